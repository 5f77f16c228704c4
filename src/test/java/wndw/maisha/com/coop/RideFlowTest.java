/*
 * Runs the ride screens in order against the server's booking BK5002: UserActivity for the offer,
 * BookigAccept for the start OTP, and DriveActivity for the ride and its end. Each test saves
 * driver 1001 and marks the trip as neither outstation nor rental. It then edits booking() in
 * server.state to set up the case, builds one screen with the booking key, and clicks through,
 * polling with until. Outcomes are read from the booking JSON, preferences, the Room table of
 * location fixes, and the next screen started.
 */
package wndw.maisha.com.coop;

import static wndw.maisha.com.coop.RegisterclassTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;

/** Accept or reject an offer, start the ride with the customer's OTP, drive and end the ride. */
@RunWith(RobolectricTestRunner.class)
public class RideFlowTest {

    private StandInServer server;
    private SharedPreferences preferences;

    @BeforeClass
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0);
        preferences.edit().putString("udikey", "1001").putString("out_station", "no").putString("rental", "no").commit();
    }

    /** Whether the server has had a request for this endpoint (the last part of its path). */
    static boolean received(StandInServer server, String endpoint) {
        // Holds the list's monitor while streaming over it. This only keeps out concurrent appends
        // if the writer locks the same list.
        synchronized (server.received) {
            // Matching on "/" + endpoint means the name must be the whole last path segment.
            return server.received.stream().anyMatch(request -> request.path.endsWith("/" + endpoint));
        }
    }

    private JsonObject booking() {
        return server.state.getAsJsonObject("bookings").getAsJsonObject("BK5002");
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives null rather than throwing when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private UserActivity offer() throws InterruptedException {
        UserActivity offer = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("bookingkey", "BK5002")).setup().get();
        TextView pickup = offer.findViewById(R.id.pickup_text);
        // The offer screen loads the booking from the server; the pickup text filling in shows
        // that load is done.
        until(() -> "Athwa Gate, Surat".equals(pickup.getText().toString()));
        return offer;
    }

    @Test
    public void acceptedOfferLeadsToThePickupWithTheTripKept() throws Exception {
        UserLatlngnew here = new UserLatlngnew();
        here.setLat(21.1700);
        here.setLng(72.8300);
        // This stored fix is what the accept click sends as the acceptance position.
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao().insertone(here);
        UserActivity offer = offer();
        offer.findViewById(R.id.accept).performClick();
        until(() -> offer.isFinishing() && booking().has("accept_latitude"));
        // The stored double 21.1700 is sent and kept as "21.17".
        assertEquals("21.17", booking().get("accept_latitude").getAsString());
        assertEquals("1001", booking().get("driver").getAsString());
        assertEquals("BK5002", preferences.getString("bookingidkey", ""));
        assertEquals("21.1860", preferences.getString("pick_lat", ""));
        assertEquals("9123456780", preferences.getString("number_key", ""));
        assertEquals(UserNavigate.class.getName(), started(offer));
    }

    @Test
    public void rejectedOfferGoesBackToTheLoopAndHome() throws Exception {
        UserActivity offer = offer();
        offer.findViewById(R.id.reject).performClick();
        until(offer::isFinishing);
        // Rejecting clears offered_to, so the booking can be offered to another driver.
        assertEquals("", booking().get("offered_to").getAsString());
        assertEquals(MainActivity.class.getName(), started(offer));
    }

    @Test
    public void acceptingATakenOfferGoesHome() throws Exception {
        // A booking already accepted makes this accept fail, and the screen goes home instead of
        // to navigation.
        booking().addProperty("booking_status", "accepted");
        UserActivity offer = offer();
        offer.findViewById(R.id.accept).performClick();
        until(offer::isFinishing);
        assertEquals(MainActivity.class.getName(), started(offer));
    }

    @Test
    public void otpStartsTheRideAndTheEndSendsTheTrackedDistance() throws Exception {
        booking().addProperty("booking_status", "accepted");
        booking().addProperty("otp", "4321");
        preferences.edit().putString("bookingidkey", "BK5002").commit();
        BookigAccept arrived = Robolectric.buildActivity(BookigAccept.class, new Intent().putExtra("bookingkey", "BK5002")).setup().get();
        EditText otp = arrived.findViewById(R.id.otp);
        otp.setText("1111");
        arrived.findViewById(R.id.start_ride).performClick();
        // The wrong OTP sets an error on the field and leaves the booking accepted on the server.
        until(() -> otp.getError() != null);
        assertEquals("accepted", booking().get("booking_status").getAsString());

        otp.setText("4321");
        arrived.findViewById(R.id.start_ride).performClick();
        until(arrived::isFinishing);
        assertEquals("started", preferences.getString("boomkingstatuskey", ""));
        assertEquals(DriveActivity.class.getName(), started(arrived));

        // Granted before DriveActivity is built, so the screen can register for location updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DriveActivity drive = Robolectric.buildActivity(DriveActivity.class, new Intent().putExtra("bookingkey", "BK5002")).setup().get();
        LocationManager locations = (LocationManager) drive.getSystemService(Context.LOCATION_SERVICE);
        // Three fixes 0.009° of latitude apart, 0.018° from first to last. Near latitude 21° a
        // degree of latitude is about 110.7 km, so the span is about 1.99 km.
        for (double lat : new double[]{21.1860, 21.1950, 21.2040}) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(72.8110);
            // Moves the looper clock 5 s before stamping each fix, so consecutive fixes are 5 s
            // apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            fix.setTime(System.currentTimeMillis());
            // Both timestamps are taken fresh for each fix.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each accepted fix is stored as one row, giving 3.
        assertEquals(3, AppDatabase.getAppDatabase(drive).userDao().getAll().size());
        drive.findViewById(R.id.end_ride).performClick();
        until(drive::isFinishing);
        // Eco: 40 base + 10 a km over 1.99 km (ride and waiting minutes are 0 in a test)
        assertEquals("60", booking().getAsJsonObject("fare").get("total").getAsString());
        assertEquals("60", preferences.getString("totalamtfinish", ""));
        assertEquals("cash", preferences.getString("totalamtpayment", ""));
        // Matches the 1.99 km between the first and last fix.
        assertEquals("1.99", preferences.getString("distancefinishekey", ""));
        // Strips the package, so only the simple class name is compared.
        assertEquals("FinishActivity", started(drive).replaceAll(".*\\.", ""));
        // Empties the fix table after the ride.
        AppDatabase.getAppDatabase(drive).userDao().delete();
    }

    @Test
    public void outstationTripEndsOnlyWithTheCustomersSecondOtp() throws Exception {
        // An outstation booking already started by 1001, whose end needs the customer's end_otp.
        booking().addProperty("book_type", "outstation");
        booking().addProperty("driver", "1001");
        booking().addProperty("booking_status", "started");
        booking().addProperty("end_otp", "2468");
        preferences.edit().putString("out_station", "yes").putString("bookingidkey", "BK5002").putString("drop_lat", "21.2000")
                .putString("drop_lng", "72.7900").commit();
        DriveActivity drive = Robolectric.buildActivity(DriveActivity.class).setup().get();
        EditText otp = drive.findViewById(R.id.end_otp);
        otp.setText("1357");
        // Calls end_ride directly. The ending flag going false marks the end of the wrong-OTP
        // attempt, after which the booking must still be started.
        drive.end_ride(drive);
        until(() -> !drive.ending);
        assertEquals("started", booking().get("booking_status").getAsString());

        otp.setText("2468");
        drive.end_ride(drive);
        until(drive::isFinishing);
        assertEquals("180", preferences.getString("totalamtfinish", ""));
        // no fix during the ride: the drop point stands for where it ended
        assertEquals(21.2, shadowOf(drive).getNextStartedActivity().getDoubleExtra("deslat", 0), 0);
    }
}
