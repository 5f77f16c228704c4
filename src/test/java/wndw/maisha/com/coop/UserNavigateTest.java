/*
 * Robolectric tests drive UserNavigate, the screen a driver uses to reach a pickup, and also the
 * hand-offs to BookigAccept, RouteDetail and Test_Map, all against a local HTTP server. Setup
 * resets the server, starts the Facebook SDK and seeds booking BK5002 with pickup, drop and
 * customer details in the preferences. Location fixes are injected through the shadow
 * LocationManager, and the drawn route is read back from the polylines and markers that
 * ShadowSupportMapFragment records. The main looper runs posted and delayed work only when the
 * test idles it, so each step idles it explicitly or waits with RegisterclassTest.until.
 */
package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;
import standin.device.ShadowSupportMapFragment;

/** Drive to the pickup: the route is drawn, the customer called, a cancellation seen by the status poll. */
@RunWith(RobolectricTestRunner.class)
public class UserNavigateTest {

    private StandInServer server;
    private SharedPreferences preferences;

    @BeforeClass
    public static void mainThreadCallbacks() {
        // This is the same process-wide VM-name setting used by the other screen tests.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // The reset gives each test a fresh booking BK5002; the cancellation test changes that
        // booking's state before building the activity.
        server.reset();
        // the splash, the program's start, initialises the Facebook SDK that this screen logs to
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0);
        // Pickup at 21.1860, 72.8110 is the point the route must end at and the point an arrival
        // fix is measured against; number_key is the number dialled by the call buttons.
        preferences.edit().putString("udikey", "1001").putString("rental", "no").putString("bookingidkey", "BK5002")
                .putString("pick_lat", "21.1860").putString("pick_lng", "72.8110").putString("name_pick", "Athwa Gate, Surat")
                .putString("drop_lat", "21.2000").putString("drop_lng", "72.7900")
                .putString("name_key", "Asha Patel").putString("number_key", "9123456780").commit();
    }

    private static void grantLocation() {
        // Location permissions are granted before the activity is built, because Robolectric
        // reports permissions as denied until they are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    private static ShadowSupportMapFragment map(androidx.fragment.app.FragmentActivity activity, int id) {
        // Shadow.extract returns the shadow of the map fragment found by id, and its recorded
        // polylines and markers are what the assertions read.
        return Shadow.extract(activity.getSupportFragmentManager().findFragmentById(id));
    }

    private UserNavigate navigate() {
        grantLocation();
        UserNavigate navigate = Robolectric.buildActivity(UserNavigate.class, new Intent().putExtra("bookingkey", "BK5002")).setup().get();
        // Idling runs the work the activity posted during setup, such as the map being ready and
        // location updates being requested.
        shadowOf(Looper.getMainLooper()).idle();
        return navigate;
    }

    @Test
    public void drawsTheRouteToThePickupAndCallsTheCustomer() throws Exception {
        UserNavigate navigate = navigate();
        // This fix is about 2.7 km from the pickup (0.016 degrees of latitude is about 1.8 km and
        // 0.019 degrees of longitude at this latitude is about 2.0 km), far enough that it does
        // not count as arrival.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.1700);
        fix.setLongitude(72.8300);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) navigate.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowSupportMapFragment map = map(navigate, R.id.map);
        // The test waits for more than one polyline, and the last one drawn is taken as the
        // fetched route.
        RegisterclassTest.until(() -> map.polylines.size() > 1);
        List<?> route = (List<?>) map.polylines.get(map.polylines.size() - 1).get("points");
        // The route must start at the fix's latitude, 21.17, and end at the pickup's latitude,
        // 21.186, within 1e-5 degrees.
        assertEquals(21.17, ((LatLng) route.get(0)).latitude, 1e-5);
        assertEquals(21.186, ((LatLng) route.get(route.size() - 1)).latitude, 1e-5);
        assertEquals(new LatLng(21.186, 72.811), map.markers.get(0).get("position"));

        navigate.findViewById(R.id.call).performClick();
        // The call button dials number_key as a tel: Uri.
        assertEquals("tel:9123456780", shadowOf(navigate).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aFixAtThePickupHandsOverToTheArrivalScreen() throws Exception {
        UserNavigate navigate = navigate();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // This fix is 0.0003 degrees, about 33 m, north of the pickup and on the same longitude,
        // so it counts as arrival.
        fix.setLatitude(21.1863);
        fix.setLongitude(72.8110);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) navigate.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(navigate).getNextStartedActivity();
        assertEquals(BookigAccept.class.getName(), next.getComponent().getClassName());
        assertEquals("BK5002", next.getStringExtra("bookingkey"));
        // The hand-off starts BookigAccept with the same booking id and finishes the navigation
        // screen.
        assertTrue(navigate.isFinishing());
        // The test also waits for the server to log the json request that goes with the arrival.
        RegisterclassTest.until(() -> RideFlowTest.received(server, "json"));
    }

    @Test
    public void arrivalIsSeenAfterAFarFirstFix() throws Exception {
        UserNavigate navigate = navigate();
        LocationManager device = (LocationManager) navigate.getSystemService(Context.LOCATION_SERVICE);
        Location far = new Location(LocationManager.GPS_PROVIDER);
        far.setLatitude(21.1700);
        far.setLongitude(72.8300);
        far.setTime(System.currentTimeMillis());
        shadowOf(device).simulateLocation(far);
        ShadowSupportMapFragment map = map(navigate, R.id.map);
        RegisterclassTest.until(() -> map.polylines.size() > 1);

        Location atPickup = new Location(LocationManager.GPS_PROVIDER);
        atPickup.setLatitude(21.1863);
        atPickup.setLongitude(72.8110);
        // The main looper's clock is moved on 5 s before the second fix is stamped, so that fix
        // carries a later wall-clock time and a later elapsed-realtime time than the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        atPickup.setTime(System.currentTimeMillis());
        atPickup.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(device).simulateLocation(atPickup);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(navigate.isFinishing());
        Intent next = shadowOf(navigate).getNextStartedActivity();
        assertEquals(BookigAccept.class.getName(), next.getComponent().getClassName());
        assertEquals("BK5002", next.getStringExtra("bookingkey"));
        RegisterclassTest.until(() -> {
            // The server's thread adds to received, so the test reads it while holding the list's
            // own lock.
            synchronized (server.received) {
                // The test expects at least two json requests, one more than the arrival-only test
                // waits for.
                return server.received.stream().filter(request -> request.path.endsWith("/json")).count() > 1;
            }
        });
    }

    @Test
    public void customerCancelSeenByThePollLeadsHome() throws Exception {
        // The booking is marked cancelled on the server before the activity is built, so the first
        // status poll already sees the cancellation.
        server.state.getAsJsonObject("bookings").getAsJsonObject("BK5002").addProperty("booking_status", "cancelled");
        server.state.getAsJsonObject("bookings").getAsJsonObject("BK5002").addProperty("cancel_reason", "plans changed");
        UserNavigate navigate = navigate();
        // Moving the paused main looper's clock on 25 s lets delayed posts, such as the status
        // poll, come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        RegisterclassTest.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView reason = ShadowDialog.getLatestDialog().findViewById(R.id.cancelreason);
        // endsWith is used because the shown text has something in front of the server's reason.
        assertTrue(reason.getText().toString().endsWith("plans changed"));
        // The default "x" tells a cleared booking id ("") apart from a missing one.
        assertEquals("", preferences.getString("bookingidkey", "x"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cencle).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(navigate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tripDetailsFromTheArrivalScreenShowTheCustomer() {
        // BookigAccept is built with no intent extras, so it works only from the seeded
        // preferences.
        BookigAccept arrived = Robolectric.buildActivity(BookigAccept.class).setup().get();
        arrived.findViewById(R.id.route_detail).performClick();
        Intent next = shadowOf(arrived).getNextStartedActivity();
        // RouteDetail is built with the exact intent that BookigAccept started.
        RouteDetail detail = Robolectric.buildActivity(RouteDetail.class, next).setup().get();
        assertEquals("Asha Patel", ((TextView) detail.findViewById(R.id.pickname)).getText().toString());
        detail.findViewById(R.id.contact).performClick();
        assertEquals("tel:9123456780", shadowOf(detail).getNextStartedActivity().getData().toString());
    }

    @Test
    public void testMapFromHomeDrawsItsFixedRoute() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.test_map).performClick();
        // The location grant comes after MainActivity is built but before Test_Map, which is the
        // screen that draws the map.
        grantLocation();
        Test_Map test = Robolectric.buildActivity(Test_Map.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSupportMapFragment map = map(test, R.id.map_drive);
        // The fixed route needs more than two points, and its first marker sits at a fixed
        // coordinate that does not depend on the seeded booking.
        assertTrue(((List<?>) map.polylines.get(0).get("points")).size() > 2);
        assertEquals(new LatLng(21.1455416, 72.770783), map.markers.get(0).get("position"));
    }
}
