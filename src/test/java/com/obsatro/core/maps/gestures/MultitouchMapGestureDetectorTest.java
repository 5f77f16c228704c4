/*
 * Feeds synthetic MotionEvents and camera callbacks to MultitouchMapGestureDetector and collects
 * listener output in heard. Camera stands behind the detector as a MapGesturesAdapter that maps
 * pixels linearly to coordinates and logs pans. Helpers idle the main looper so that delayed
 * callbacks run before the checks. The last test drives MapBlockableGestureAdapter over a
 * NativeMapViewImpl under ShadowNativeMapViewImpl instead, checking how GesturesDetectionSettings
 * limit zoom, rotation, pan and the camera bounds.
 */
package com.obsatro.core.maps.gestures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;

import com.obsatro.core.maps.MapBlockableGestureAdapter;
import com.obsatro.core.maps.MapGesturesAdapter;
import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.OnMapDragListener;
import com.obsatro.core.maps.OnMapTapListener;
import com.obsatro.core.maps.ShadowNativeMapViewImpl;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.TomtomMapCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The gesture detector: touches become map clicks, pans and drags, and
 * camera changes become viewport reports; the listener containers they rest on; the gesture limits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultitouchMapGestureDetectorTest {

    /** A camera whose screen maps pixel (x, y) to (y / 100, x / 100); it logs pans. */
    static class Camera implements MapGesturesAdapter {
        /**
         * Records every moveBy delta in call order, so pans can be compared with drag deltas.
         */
        final List<String> log = new ArrayList<>();
        /**
         * Set by the test or by setBearing and read back through getRawBearing, which is how the
         * bearing reaches viewport reports.
         */
        double bearing;
        GesturesDetectionSettings settings = GesturesDetectionSettings.createDefault();

        @Override public void cancelTransitions() { }
        @Override public double getRawBearing() { return bearing; }
        @Override public void setBearing(double degrees, float x, float y) { bearing = degrees; }
        @Override public double getTilt() { return 30; }
        @Override public void setTilt(double tilt) { }
        @Override public int getZoom() { return 7; }
        @Override public void zoomBy(double delta, float x, float y, long duration) { }
        @Override public void moveBy(double dx, double dy, long duration) { log.add("move " + dx + "," + dy); }
        /**
         * Example: pixel (250, 120) becomes latitude 1.2, longitude 2.5.
         */
        @Override public LatLng getLatLngFromPx(float x, float y) { return new LatLng(y / 100.0, x / 100.0); }
        @Override public GesturesDetectionSettings getGesturesDetectionSettings() { return settings; }
        @Override public void updateGesturesDetectionSettings(GesturesDetectionSettings s) { settings = s; }
    }

    private final Camera camera = new Camera();
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh detector, camera and
     * heard list.
     */
    private final MultitouchMapGestureDetector detector =
            new MultitouchMapGestureDetector(RuntimeEnvironment.getApplication(), camera);
    private final List<String> heard = new ArrayList<>();

    private void touch(int action, float x, float y, long time) {
        // Down time 0 and meta state 0; the event is recycled right after use because obtain draws
        // from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        detector.onTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y, 0);
        // The up follows the down by 50 ms, and idling 400 ms afterwards delivers the delayed tap
        // callbacks before the next tap starts.
        touch(MotionEvent.ACTION_UP, x, y, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void tapsReachMapObjectsOnceAndClickListenersAsRegistered() {
        OnMapTapListener markers = new OnMapTapListener() {
            @Override public void onMapTap(Float x, Float y) { heard.add("tap " + x + "," + y); }
            @Override public void onMapLongTap(Float x, Float y) { heard.add("long tap"); }
        };
        TomtomMapCallback.OnMapClickListener twice = latLng -> heard.add("click " + latLng.getLatitude() + "," + latLng.getLongitude());
        TomtomMapCallback.OnMapClickListener oneShot = new TomtomMapCallback.OnMapClickListener() {
            @Override public void onMapClick(LatLng latLng) {
                heard.add("one shot");
                detector.removeOnMapClickListener(this);
            }
        };
        // markers is added twice but heard once per tap, while twice is added twice and heard
        // twice. So tap listeners ignore duplicates and click listeners keep them, and tap
        // listeners run before click listeners.
        detector.addOnMapTapListener(markers);
        detector.addOnMapTapListener(markers);
        // oneShot removes itself while the first click is being dispatched; twice still gets both
        // its calls on that tap, so removal during dispatch skips no other listener.
        detector.addOnMapClickListener(oneShot);
        detector.addOnMapClickListener(twice);
        detector.addOnMapClickListener(twice);

        tap(250, 120);
        tap(250, 120);

        // "click 1.2,2.5" is the tap at (250, 120) passed through Camera's pixel mapping.
        List<String> once = List.of("tap 250.0,120.0", "one shot", "click 1.2,2.5", "click 1.2,2.5");
        List<String> expected = new ArrayList<>(once);
        expected.addAll(List.of("tap 250.0,120.0", "click 1.2,2.5", "click 1.2,2.5"));
        assertEquals(expected, heard);
    }

    @Test
    public void oneFingerMovePansTheMapAndDragsByTheFingersShift() {
        detector.addOnMapDragListener(new OnMapDragListener() {
            @Override public void onMapDragStarted() { heard.add("start"); }
            @Override public void onMapDragging(PointF delta) { heard.add("drag " + delta.x + "," + delta.y); }
            @Override public void onMapDragEnded() { heard.add("end"); }
        });

        // Deltas are between consecutive points, not from the down point: (130−100, 90−100) = (30,
        // −10), then (150−130, 95−90) = (20, 5). The camera pans by the same deltas.
        touch(MotionEvent.ACTION_DOWN, 100, 100, 0);
        touch(MotionEvent.ACTION_MOVE, 130, 90, 200);
        touch(MotionEvent.ACTION_MOVE, 150, 95, 400);
        touch(MotionEvent.ACTION_UP, 150, 95, 600);

        assertEquals(List.of("start", "drag 30.0,-10.0", "drag 20.0,5.0", "end"), heard);
        assertEquals(List.of("move 30.0,-10.0", "move 20.0,5.0"), camera.log);
    }

    @Test
    public void viewportIsReportedOnlyOnceTheMapIsReadyAndOncePerBurst() {
        detector.addOnMapViewPortChangedListener((lat, lng, zoom, tilt, bearing) ->
                heard.add(lat + "," + lng + " z" + zoom + " t" + tilt + " b" + bearing));
        // This change comes before onDidFinishInitializingMap, and the expected list has no report
        // for it, even after 100 ms.
        camera.bearing = 5;
        detector.onCameraIsChanging();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        detector.onDidFinishInitializingMap();
        // Three changes in a row are expected to give a single report that carries the last
        // bearing, 30.
        for (int bearing = 10; bearing <= 30; bearing += 10) {
            camera.bearing = bearing;
            detector.onCameraIsChanging();
        }
        // The reported position is the screen centre (160, 235) through Camera, giving 2.35, 1.6;
        // zoom 7 and tilt 30 are Camera's fixed values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the display centre of Robolectric's default 320x470 screen
        assertEquals(List.of("2.35,1.6 z7.0 t30.0 b30.0"), heard);
    }
    @Test
    @Config(shadows = ShadowNativeMapViewImpl.class)
    public void gestureLimitsBlockTurnedOffGesturesAndHoldZoomAndBounds() {
        ShadowNativeMapViewImpl.reset();
        NativeMapViewImpl renderer = new NativeMapViewImpl(1, "test", "test", "1", "/tmp");
        MapBlockableGestureAdapter adapter = new MapBlockableGestureAdapter(renderer);
        // Starts at zoom 7, so zooming by +3 would reach 10 and by −9 would reach −1 without the
        // 5..8 limits.
        renderer.flyTo(12.97, 77.59, 7, -1, -1, 0);
        BoundingBox box = new BoundingBox(new LatLng(13.5, 77), new LatLng(12.5, 78));
        adapter.updateGesturesDetectionSettings(new GesturesDetectionSettings(false, true, false, 5, 8, false, box));

        // Under the first settings, zoom gestures clamp to 5..8, while the rotation and pan
        // gestures below leave bearing and centre unchanged.
        adapter.zoomBy(3, 100, 100, 0);
        assertEquals(8, renderer.getZoom(), 1e-9);
        adapter.zoomBy(-9, 100, 100, 0);
        assertEquals(5, renderer.getZoom(), 1e-9);
        LatLng centre = renderer.getLatLng();
        adapter.setBearing(90, 100, 100);
        adapter.moveBy(50, 50, 0);
        assertEquals(0, renderer.getBearing(), 0);
        assertEquals(centre, renderer.getLatLng());
        // unforced limits bind gestures only; the max bounds hold every camera move
        renderer.flyTo(20, 70, 12, -1, -1, 0);
        assertEquals(12, renderer.getZoom(), 1e-9);
        assertEquals(List.of(13.5, 77.0), List.of(renderer.getLatLng().getLatitude(), renderer.getLatLng().getLongitude()));

        // Under the second settings, a direct flyTo to zoom 12 ends at 8, so the zoom limit now
        // binds the renderer as well as gestures.
        adapter.updateGesturesDetectionSettings(new GesturesDetectionSettings(true, false, true, 5, 8, true, box));
        adapter.zoomBy(-1, 100, 100, 0);
        renderer.flyTo(13, 77.5, 12, -1, -1, 0);
        assertEquals(8, renderer.getZoom(), 1e-9);
    }
}
