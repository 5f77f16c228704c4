/*
 * Drives the map SDK end to end under Robolectric. launchMap hosts a MapFragment and waits for the
 * getAsyncMap callback, keeping the activity controller, the MapView and the map in fields that
 * the touch helpers and tests share. Gestures are built as MotionEvents and sent to the view, and
 * idle advances the main looper's clock so the paused choreographer's frames, long-press timers
 * and posted work all run. Results are read back through the map's getters, listeners that append
 * to heard, the native shadows' static records and the requests StandInServer received. Before
 * every launch the setup resets the server and both native shadows.
 */
package com.obsatro.online.sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obsatro.core.maps.ShadowNativeGpsIndicatorWrapper;
import com.obsatro.core.maps.ShadowNativeMapViewImpl;
import com.obsatro.example.ShadowDisplaySurfaceView;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.MapLayersType;
import com.obsatro.online.sdk.map.ui.arrowbuttons.ArrowButtonsGroup;
import com.obsatro.online.sdk.map.ui.zoom.ZoomButtonsGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * The SDK as a host joins it: a MapFragment in an activity, getAsyncMap, then
 * the map's API, its controls and touches on the map view. The renderer and the display are the
 * stand-ins of stubs/shadows (a Web-Mercator screen the size of the display), the copyrights
 * service is the stand-in server's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {ShadowNativeMapViewImpl.class, ShadowNativeGpsIndicatorWrapper.class, ShadowDisplaySurfaceView.class})
public class MapJobsTest {

    // Serves as the camera target and as the position of markers, shapes, routes and the simulated
    // location fix, so after centerOn a tap at the view centre lands on it.
    static final LatLng CITY = new LatLng(12.9716, 77.5946);

    // Replaced by each launchMap call; the recreation test also saves, destroys and rebuilds the
    // activity through it.
    ActivityController<FragmentActivity> host;
    // The view that touch and tap dispatch to and that midX and midY measure; reassigned whenever
    // a new fragment is hosted.
    MapView view;
    TomtomMap map;
    // Listener log that assertions compare in order; JUnit builds a fresh test object for each
    // method, so it starts empty in every test.
    final List<String> heard = new ArrayList<>();
    StandInServer server;

    @Before
    public void launch() throws Exception {
        // the map asks the copyrights service for its caption as it binds
        server = StandInServer.start();
        server.reset();
        // These shadows keep static records (layers, indicators) that would otherwise carry over
        // from an earlier test into checks such as the exact list of layer keys.
        ShadowNativeMapViewImpl.reset();
        ShadowNativeGpsIndicatorWrapper.reset();
        map = launchMap(MapFragment.newInstance());
    }

    /** Hosts the MapFragment as an app does and returns the map handed to getAsyncMap. */
    TomtomMap launchMap(MapFragment fragment) {
        // While the choreographer is paused, frames come only as idle advances the looper clock,
        // one every 16 ms, so each test decides how many frames run.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<TomtomMap> ready = new ArrayList<>();
        // Registered before the fragment is in the activity, which covers the path where the map
        // is not ready yet when the callback is handed over.
        fragment.getAsyncMap(ready::add);
        // commitNow attaches the fragment synchronously, so its view exists before idle runs the
        // frames.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // 100 ms is about six 16 ms frames, enough for the map to bind and report ready once.
        idle(100);
        assertEquals(1, ready.size());
        // Read straight from the fragment's field, which this test can reach because it shares the
        // fragment's package.
        view = fragment.mapView;
        return ready.get(0);
    }

    static void idle(int millis) {
        // Moves the main looper's clock forward by millis and runs every task due in that span,
        // choreographer frames included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are both the current uptime, with
        // meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returned to the pool only after dispatch has finished with it.
        event.recycle();
    }

    void tap(float x, float y) {
        // The 50 ms hold stays short of a long press, and the 400 ms after the up lets any delayed
        // tap handling run before the caller asserts.
        touch(MotionEvent.ACTION_DOWN, x, y);
        idle(50);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(400);
    }

    float midX() {
        // Pixel centre of the laid-out view; after centerOn the camera target is drawn here.
        return view.getWidth() / 2f;
    }

    float midY() {
        return view.getHeight() / 2f;
    }

    // Checks latitude and longitude separately, each within tolerance degrees.
    static void near(LatLng expected, LatLng actual, double tolerance) {
        assertEquals(expected.getLatitude(), actual.getLatitude(), tolerance);
        assertEquals(expected.getLongitude(), actual.getLongitude(), tolerance);
    }

    /** Taps where the map shows the position. */
    void tap(LatLng position) {
        // Projects with the view's own controller, so the tap lands where the position is drawn
        // after any camera change.
        PointF point = view.mapViewController.toScreenPoint(position);
        tap(point.x, point.y);
    }

    /** Two fingers put down at a and b, moved in five steps by da and db, and lifted. */
    void twoFingers(float[] a, float[] b, float[] da, float[] db) {
        long down = SystemClock.uptimeMillis();
        // Seven rounds: step 0 puts both fingers down, steps 1 to 5 move them and step 6 lifts
        // them. k runs 0, 0.2, 0.4, 0.6, 0.8, 1, 1, so the lift happens at the final positions.
        for (int step = 0; step <= 6; step++) {
            float k = Math.min(step, 5) / 5f;
            float[][] at = {{a[0] + k * da[0], a[1] + k * da[1]}, {b[0] + k * db[0], b[1] + k * db[1]}};
            // OR-ing 0x100 puts 1 in the pointer-index field, which starts at bit 8, so the second
            // finger is the one that goes down and comes up.
            int[] actions = step == 0 ? new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 0x100}
                    : step == 6 ? new int[]{MotionEvent.ACTION_POINTER_UP | 0x100, MotionEvent.ACTION_UP} : new int[]{MotionEvent.ACTION_MOVE};
            for (int action : actions) {
                // ACTION_DOWN and ACTION_UP carry only pointer 0; every other action carries both
                // pointers.
                int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
                MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
                MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
                for (int i = 0; i < count; i++) {
                    properties[i] = new MotionEvent.PointerProperties();
                    properties[i].id = i;
                    coords[i] = new MotionEvent.PointerCoords();
                    coords[i].x = at[i][0];
                    coords[i].y = at[i][1];
                    coords[i].pressure = coords[i].size = 1;
                }
                // Event times advance 20 ms per step from the shared down time, matching the 20 ms
                // idle after each step, so the events keep pace with the looper clock.
                MotionEvent event = MotionEvent.obtain(down, down + step * 20L, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
                view.dispatchTouchEvent(event);
                event.recycle();
            }
            idle(20);
        }
        // Lets work posted after the lift run before the caller reads the camera.
        idle(100);
    }

    @Test
    public void mapReadyReachesEachCallbackOnceAndLateOnesAtOnce() {
        List<TomtomMap> late = new ArrayList<>();
        OnMapReadyCallback callback = late::add;
        // The fragment that launch added is the only one in the manager, at index 0.
        MapFragment fragment = (MapFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        // The map is already ready, so each call is expected to deliver it before returning;
        // passing the same callback twice delivers it twice.
        fragment.getAsyncMap(callback);
        fragment.getAsyncMap(callback);
        assertEquals(2, late.size());
        assertSame(map, late.get(0));
        // Confirms the view was measured, which the screen projections in the other tests rely on.
        assertTrue(view.getWidth() > 0);
    }

    @Test
    public void cameraMovesZoomsTurnsTiltsAndFitsBounds() {
        // Logs each viewport change as "zoom tilt bearing"; the last entry holds the latest
        // camera.
        map.addOnMapViewPortChangedListener((lat, lng, zoom, tilt, bearing) -> heard.add(zoom + " " + tilt + " " + bearing));
        map.centerOn(CITY.getLatitude(), CITY.getLongitude(), 12);
        near(CITY, map.getCenterOfMap(), 1e-4);
        assertEquals(12, map.getZoomLevel(), 1e-9);
        // From 12, in, in, out gives 13, so each step changes the zoom by exactly one level.
        map.zoomIn();
        map.zoomIn();
        map.zoomOut();
        assertEquals(13, map.getZoomLevel(), 1e-9);
        // zoomTo keeps the centre, which the next check confirms at zoom 9.
        map.zoomTo(9);
        near(CITY, map.getCenterOfMap(), 1e-4);
        map.centerOn(CITY.getLatitude(), CITY.getLongitude(), 9, 90);
        // The expected last entry shows 3D mode as a 60 degree tilt, while bearing 90 comes from
        // the centerOn call just above.
        map.set3DMode();
        // Runs frames before heard is read; its last entry must show zoom 9, tilt 60 and bearing
        // 90.
        idle(100);
        assertEquals("9.0 60.0 90.0", heard.get(heard.size() - 1));
        assertFalse(map.is2D());

        LatLng topLeft = new LatLng(13.1, 77.4);
        LatLng bottomRight = new LatLng(12.8, 77.8);
        // The box spans 0.3 degrees of latitude (13.1 to 12.8) and 0.4 of longitude (77.4 to
        // 77.8).
        map.setCurrentBounds(topLeft, bottomRight);
        BoundingBox shown = map.getCurrentBounds();
        // the box is wider than the screen is: its width fills the screen, its height fits in
        assertEquals(77.4, shown.getTopLeft().getLongitude(), 1e-6);
        assertEquals(77.8, shown.getBottomRight().getLongitude(), 1e-6);
        assertTrue(shown.getTopLeft().getLatitude() > 13.1 && shown.getBottomRight().getLatitude() < 12.8);
        // The zoom after fitting equals what getZoomLevelForBounds computes for the same corners.
        assertEquals(map.getZoomLevelForBounds(topLeft, bottomRight), map.getZoomLevel(), 1e-9);
        // CITY lies inside the two corners, so the list's extremes are the same box and the fitted
        // top latitude repeats.
        map.setCurrentBounds(Arrays.asList(CITY, topLeft, bottomRight));
        assertEquals(shown.getTopLeft().getLatitude(), map.getCurrentBounds().getTopLeft().getLatitude(), 1e-9);
    }

    @Test
    public void markerTapsShowItsBalloonAndLongPressDragsIt() {
        // At zoom 14 around CITY the centre marker sits at the view centre, and the far marker at
        // 13.2, 77.9 is about 0.2 to 0.3 degrees away from it.
        map.centerOn(CITY.getLatitude(), CITY.getLongitude(), 14);
        // Logs the tag and whether the marker is already selected when the click is reported; the
        // expected "true" means selection comes before the listeners run.
        map.addOnMarkerClickListener(marker -> heard.add("click " + marker.getTag() + " " + marker.isSelected()));
        map.addOnMarkerDragListener(new TomtomMapCallback.OnMarkerDragListener() {
            @Override public void onStartDragging(Marker marker) { heard.add("start"); }
            @Override public void onStopDragging(Marker marker) { heard.add("stop"); }
            @Override public void onDragging(Marker marker) { }
        });
        // draggable(true) allows the long-press drag below; the balloon's text is found later by
        // R.id.text.
        Marker marker = map.addMarker(new MarkerBuilder(CITY).tag("centre").draggable(true)
                .markerBalloon(BaseMarkerBalloon.ofText("City centre")));
        map.addMarker(new MarkerBuilder(new LatLng(13.2, 77.9)).tag("far"));

        // Taps 10 px above the centre, where CITY is drawn; only the centre marker is expected to
        // answer.
        tap(midX(), midY() - 10);
        assertEquals(List.of("click centre true"), heard);
        TextView balloon = view.getMarkerBalloonsLayerView().findViewById(R.id.text);
        assertEquals("City centre", balloon.getText().toString());
        assertEquals(View.VISIBLE, ((View) balloon.getParent()).getVisibility());
        // the frames keep the balloon centred over the marker
        idle(50);
        // Centred means the balloon's left edge equals midX minus half the text view's width.
        float balloonX = ((View) balloon.getParent()).getX();
        assertEquals(midX() - balloon.getWidth() / 2, balloonX, 0.5);
        // Panning the map 50 px left must move the balloon 50 px left once the next frames have
        // run.
        map.moveMapBy(-50, 0, 0);
        idle(50);
        assertEquals(balloonX - 50, ((View) balloon.getParent()).getX(), 0.5);

        PointF at = view.mapViewController.toScreenPoint(CITY);
        // The press is held 700 ms before moving, past the platform's long-press timeout, so the
        // following moves drag the marker.
        touch(MotionEvent.ACTION_DOWN, at.x, at.y - 10);
        idle(700);
        touch(MotionEvent.ACTION_MOVE, at.x + 30, at.y - 10);
        idle(16);
        touch(MotionEvent.ACTION_MOVE, at.x + 60, at.y - 10);
        // The up comes right after the last move, so the marker is dropped 60 px right of where it
        // started; moving right raises its longitude.
        touch(MotionEvent.ACTION_UP, at.x + 60, at.y - 10);
        idle(400);
        // subList limits the check to the first three entries: the earlier click, then start and
        // stop.
        assertEquals(List.of("click centre true", "start", "stop"), heard.subList(0, 3));
        assertTrue(marker.getPosition().getLongitude() > CITY.getLongitude());

        // Only the marker tagged "far" remains.
        map.removeMarkerByTag("centre");
        assertEquals(1, map.getMarkers().size());
        assertFalse(map.findMarkerByID(marker.getId()).isPresent());
    }
    @Test
    public void shapesReportTapsWithTheShapeAddedAndStopOnceRemoved() {
        map.centerOn(CITY.getLatitude(), CITY.getLongitude(), 14);
        map.addOnCircleClickListener(circle -> heard.add("circle " + circle.getTag()));
        map.addOnPolygonClickListener(polygon -> heard.add("polygon " + polygon.getTag()));
        map.addOnPolylineClickListener(polyline -> heard.add("polyline " + polyline.getTag()));
        OverlaySettings overlays = map.getOverlaySettings();
        // The returned circle is kept so it can be removed by reference; the polygon is removed by
        // tag instead.
        Circle circle = (Circle) overlays.addOverlay(CircleBuilder.create().position(CITY).radius(200).fill(true).tag("c").build());
        LatLng north = new LatLng(CITY.getLatitude() + 0.006, CITY.getLongitude());
        overlays.addOverlay(PolygonBuilder.create().tag("p")
                .coordinate(new LatLng(north.getLatitude() + 0.002, north.getLongitude() - 0.002))
                .coordinate(new LatLng(north.getLatitude() + 0.002, north.getLongitude() + 0.002))
                .coordinate(new LatLng(north.getLatitude() - 0.002, north.getLongitude() + 0.002))
                .coordinate(new LatLng(north.getLatitude() - 0.002, north.getLongitude() - 0.002)).build());
        double south = CITY.getLatitude() - 0.012;
        overlays.addOverlay(PolylineBuilder.create().tag("l").width(4)
                .coordinate(new LatLng(south, CITY.getLongitude() - 0.004))
                .coordinate(new LatLng(south, CITY.getLongitude() + 0.004)).build());

        tap(CITY);
        tap(north);
        // 0.001 east of the line's midpoint, on the line itself.
        tap(new LatLng(south, CITY.getLongitude() + 0.001));
        // Each tap reported only its own shape, in tap order.
        assertEquals(List.of("circle c", "polygon p", "polyline l"), heard);

        overlays.removeOverlayByTag("p");
        overlays.removeOverlay(circle);
        tap(CITY);
        tap(north);
        // No new entries: shapes that were removed no longer receive taps.
        assertEquals(3, heard.size());
        // Only the polyline overlay is left.
        assertEquals(1, overlays.getOverlays().size());
    }

    @Test
    public void routesAreClickableWhileActiveAndShownWhole() {
        map.centerOn(CITY.getLatitude(), CITY.getLongitude(), 14);
        map.addOnRouteClickListener(route -> heard.add("route " + route.getTag()));
        // end lies 0.5 degrees east at the same latitude, so the route is a horizontal line and a
        // point 0.002 east of CITY lies on it.
        LatLng end = new LatLng(CITY.getLatitude(), CITY.getLongitude() + 0.5);
        Route route = map.addRoute(new RouteBuilder(Arrays.asList(CITY, end)).tag("r").isActive(true));

        tap(new LatLng(CITY.getLatitude(), CITY.getLongitude() + 0.002));
        // Only an active route passes taps to the listener, so the second tap adds nothing.
        map.setRouteInactive(route.getId());
        tap(new LatLng(CITY.getLatitude(), CITY.getLongitude() + 0.002));
        assertEquals(List.of("route r"), heard);

        // The route has no latitude span, so its longitudes set the fit, and the shown left and
        // right edges equal its two ends.
        map.displayRouteOverview(route.getId());
        BoundingBox shown = map.getCurrentBounds();
        assertEquals(CITY.getLongitude(), shown.getTopLeft().getLongitude(), 1e-6);
        assertEquals(end.getLongitude(), shown.getBottomRight().getLongitude(), 1e-6);
        // findRouteByID hands back the same instance that addRoute returned.
        assertSame(route, map.findRouteByID(route.getId()).get());
        map.clearRoute();
        assertTrue(map.getRoutes().isEmpty());
    }

    @Test
    public void myLocationAsksPermissionThenShowsTheFixAndCentresOnIt() {
        FragmentActivity activity = host.get();
        // No fix has arrived yet, so the user location is not reported inside the shown box.
        assertFalse(map.isUserLocationInMapBoundingBox());
        // Without the permission, enabling only asks for it and leaves my-location off.
        map.setMyLocationEnabled(true);
        assertFalse(map.isMyLocationEnabled());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The arrays are empty; the assertion below expects the map to count as enabled because of
        // the permissions granted just above, not because of these arrays.
        map.onRequestPermissionsResult(21, new String[0], new int[0]);
        assertTrue(map.isMyLocationEnabled());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(CITY.getLatitude());
        fix.setLongitude(CITY.getLongitude());
        fix.setAccuracy(25);
        // The shadow location manager delivers the fix to the listeners registered on it; the idle
        // then runs what it posted.
        shadowOf((LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle(100);
        // The native shadow was reset before launch, so the indicator read is this map's; slots 3
        // to 6 and 8 must hold true, false, the fix's coordinates and its 25 m accuracy.
        Object[] indicator = ShadowNativeGpsIndicatorWrapper.indicators.values().iterator().next();
        assertEquals(Arrays.asList(true, false, CITY.getLatitude(), CITY.getLongitude(), 25.0),
                Arrays.asList(indicator[3], indicator[4], indicator[5], indicator[6], indicator[8]));

        // Clicking the current-location control centres on the fix at zoom 14.
        view.getCurrentLocationView().getView().performClick();
        near(CITY, map.getCenterOfMap(), 1e-4);
        assertEquals(14, map.getZoomLevel(), 1e-9);
    }

    @Test
    public void controlsZoomPanAndTurnTheMapNorthUp() {
        // Starts at zoom 10 with bearing 90, so the compass click has a turn to undo.
        map.centerOn(CITY.getLatitude(), CITY.getLongitude(), 10, 90);
        map.addOnMapViewPortChangedListener((lat, lng, zoom, tilt, bearing) -> heard.add("bearing " + bearing));
        ZoomButtonsGroup zoom = (ZoomButtonsGroup) map.getUiSettings().getZoomingControlsView().getView();
        // show() makes the zoom control visible before its buttons are clicked.
        map.getUiSettings().getZoomingControlsView().show();
        // 10 plus one is 11, then minus one twice is 9: each click moves exactly one level and
        // applies without waiting for frames.
        zoom.getZoomInButton().performClick();
        assertEquals(11, map.getZoomLevel(), 1e-9);
        zoom.getZoomOutButton().performClick();
        zoom.getZoomOutButton().performClick();
        assertEquals(9, map.getZoomLevel(), 1e-9);

        ArrowButtonsGroup arrows = (ArrowButtonsGroup) map.getUiSettings().getPanningControlsView().getView();
        // One click right and one up; at zoom 9 each moves the centre more than 0.1 degrees east
        // and north respectively.
        arrows.getArrowRightButton().performClick();
        arrows.getArrowUpButton().performClick();
        assertTrue(map.getCenterOfMap().getLongitude() > CITY.getLongitude() + 0.1);
        assertTrue(map.getCenterOfMap().getLatitude() > CITY.getLatitude() + 0.1);

        // The compass click turns the bearing back to 0; the zoom check below shows it changes
        // nothing else.
        map.getUiSettings().getCompassView().getView().performClick();
        idle(100);
        assertEquals("bearing 0.0", heard.get(heard.size() - 1));
        assertEquals(9, map.getZoomLevel(), 1e-9);
    }

    @Test
    public void panPinchRotateAndShoveMoveTheCamera() {
        map.centerOn(CITY.getLatitude(), CITY.getLongitude(), 12);
        float[] tiltAndBearing = new float[2];
        map.addOnMapViewPortChangedListener((lat, lng, zoom, tilt, bearing) -> {
            tiltAndBearing[0] = tilt;
            tiltAndBearing[1] = bearing;
        });
        LatLng before = map.getCenterOfMap();
        // A one-finger drag 40 px right and 40 px down. The content follows the finger, so the
        // centre moves west (lower longitude) and north (higher latitude).
        touch(MotionEvent.ACTION_DOWN, midX(), midY());
        touch(MotionEvent.ACTION_MOVE, midX() + 20, midY());
        touch(MotionEvent.ACTION_MOVE, midX() + 40, midY() + 40);
        touch(MotionEvent.ACTION_UP, midX() + 40, midY() + 40);
        idle(400);
        LatLng after = map.getCenterOfMap();
        assertTrue(after.getLongitude() < before.getLongitude() && after.getLatitude() > before.getLatitude());

        // Pinch out: fingers 80 px apart each move 60 px outwards, ending 200 px apart, and the
        // zoom must rise above 12.1.
        twoFingers(new float[]{midX() - 40, midY()}, new float[]{midX() + 40, midY()}, new float[]{-60, 0}, new float[]{60, 0});
        assertTrue(map.getZoomLevel() > 12.1);
        // Finger a ends 100 px above the centre and b 100 px below, so the line between them turns
        // a quarter turn with no shared vertical move; bearing must land between 270 and 330 while
        // tilt stays 0.
        twoFingers(new float[]{midX() - 60, midY()}, new float[]{midX() + 60, midY()}, new float[]{60, -100}, new float[]{-60, 100});
        assertEquals(0, tiltAndBearing[0], 0);
        assertTrue(tiltAndBearing[1] > 270 && tiltAndBearing[1] < 330);
        // Both fingers move 100 px up together, a shove that must tilt the map more than 5
        // degrees.
        twoFingers(new float[]{midX() - 60, midY()}, new float[]{midX() + 60, midY()}, new float[]{0, -100}, new float[]{0, -100});
        assertTrue(tiltAndBearing[0] > 5);
    }

    /** Runs the main looper, while the io threads work, until the condition holds (10 s at most). */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Each round runs 10 ms of the main looper and then sleeps 100 ms for the background
        // threads; 100 rounds bound the wait.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(100);
        }
        // Checked once more so that a timeout fails here.
        assertTrue(condition.getAsBoolean());
    }

    String copyrightsShown() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Returns the HTML last loaded into the dialog's WebView, or an empty string before any
        // dialog is shown, so the contains checks simply fail until it appears.
        return dialog == null ? "" : shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void copyrightsOfTheShownAreaComeFromTheServiceElseFromTheBundle() throws Exception {
        TextView caption = view.findViewById(R.id.copyright_text_view);
        await(() -> caption.getText().toString().equals("\u00a9 2026 Map data: the map data providers"));
        map.centerOn(CITY.getLatitude(), CITY.getLongitude(), 10);
        caption.performClick();
        await(() -> copyrightsShown().contains("India"));
        assertTrue(copyrightsShown().startsWith("<section><h1>General Copyrights</h1><p>\u00a9 2026 Map data providers."));
        // A region outside the shown area must not appear. The request checked next names the area
        // with its low edges rounded down and its high edges rounded up to two decimals: 77.3749
        // to 77.37, 12.6569 to 12.65, 77.8143 to 77.82 and 13.2859 to 13.29.
        assertFalse(copyrightsShown().contains("Sri Lanka"));
        // the shown area (lon 77.3749..77.8143, lat 12.6569..13.2859) rounded outwards
        assertTrue(server.received.stream().anyMatch(r -> r.path.equals("/map/1/copyrights/77.37/12.65/77.82/13.29.json")));

        server.state.remove("copyrights");
        caption.performClick();
        await(() -> copyrightsShown().contains("bundled copyright notice"));
    }

    @Test
    public void tilesLayersAndTrafficTurnOnAndOff() {
        // Raster tiles, the hybrid layer, and traffic flow plus incidents all on; the vector flow
        // style is expected to be "relative".
        map.tiles().turnOnRaster();
        map.layers().turnOnHybrid();
        map.trafficFlowAndIncidents().turnOn();
        UiSettings settings = map.getUiSettings();
        assertEquals(MapLayersType.HYBRID, settings.getMapLayersType());
        assertTrue(settings.isTrafficVectorFlowEnabled() && settings.isTrafficIncidentsEnabled());
        assertFalse(settings.isTrafficRasterFlowEnabled());
        assertEquals("relative", settings.getTrafficVectorFlowStyle().getTrafficStyle());
        // The keys follow the order the native layers were added in; traffic flow appears as the
        // vector kind and incidents as the raster kind.
        assertEquals(List.of("raster", "hybrid", "flowVector", "incidentsRaster"), new ArrayList<>(ShadowNativeMapViewImpl.layers.keySet()));

        // Turning traffic off, going back to vector tiles and removing the extra layer leaves only
        // the vector layer registered.
        map.trafficOff();
        map.tiles().turnOnVector();
        map.layers().turnOff();
        assertFalse(settings.isTrafficFlowEnabled() || settings.isTrafficIncidentsEnabled());
        assertEquals(List.of("vector"), new ArrayList<>(ShadowNativeMapViewImpl.layers.keySet()));
    }

    @Test
    public void markersShapesAndRoutesComeBackWithTheRecreatedActivity() {
        // A second launch with a style URI replaces host, view and map.
        map = launchMap(MapFragment.newInstance("asset://styles/night.json"));
        map.centerOn(CITY.getLatitude(), CITY.getLongitude(), 14);
        map.addMarker(new MarkerBuilder(CITY).tag("kept"));
        map.getOverlaySettings().addOverlay(CircleBuilder.create().position(CITY).radius(50).tag("c").build());
        map.addRoute(new RouteBuilder(Arrays.asList(CITY, new LatLng(13, 77.6))).tag("r"));

        Bundle saved = new Bundle();
        // The bundle carries the fragment's saved state; the old activity is fully destroyed
        // before the new one is built from that bundle.
        host.saveInstanceState(saved).pause().stop().destroy();
        host = Robolectric.buildActivity(FragmentActivity.class).setup(saved);
        // Runs frames so the restored map can bind.
        idle(100);
        MapFragment fragment = (MapFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        List<TomtomMap> ready = new ArrayList<>();
        // The restored map has already bound, so the callback runs at once and ready.get(0) needs
        // no idle.
        fragment.getAsyncMap(ready::add);
        TomtomMap restored = ready.get(0);
        view = fragment.mapView;
        // A different map object, yet the marker, circle and route come back with their tags.
        assertTrue(restored != map);
        assertEquals("kept", restored.getMarkers().get(0).getTag());
        assertEquals("c", restored.getOverlaySettings().getOverlays().get(0).getTag());
        assertEquals("r", restored.getRoutes().get(0).getTag());
        restored.addOnMarkerClickListener(marker -> heard.add("click " + marker.getTag()));
        // view now points at the restored fragment's view, so the projection and the tap go to the
        // new map.
        tap(CITY);
        assertEquals(List.of("click kept"), heard);
    }
}
