/*
 * Drives MainActivity under Robolectric against StandInServer, with driver id 1001 saved under
 * "udikey" before each test so the screen acts as that driver. Each test builds the activity,
 * clicks what it needs to, and polls with until while the main looper handles the server replies.
 * It then checks the outcome in three places: driver and booking nodes in server.state, the
 * "kabitdriverpreferences" file, and the screens or services the activity started.
 */
package wndw.maisha.com.coop;

import static wndw.maisha.com.coop.RegisterclassTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The home screen resumes the current booking and switches the driver online and offline. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;
    private SharedPreferences preferences;

    @BeforeClass
    public static void mainThreadCallbacks() {
        // Runs once for the class, so any code that reads the java.vm.name property sees "Dalvik"
        // rather than the desktop JVM's name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
        // Mode 0 is MODE_PRIVATE, and this is the file the assertions below expect the app to
        // write. commit is synchronous, so the driver id is in place before any activity is built.
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0);
        preferences.edit().putString("udikey", "1001").commit();
    }

    private String status() {
        // Reads driver 1001's status straight from server.state. It throws if that node is
        // missing, and inside until such an exception ends the test at once rather than being
        // retried.
        return server.state.getAsJsonObject("drivers").getAsJsonObject("1001").get("status").getAsString();
    }

    @Test
    public void resumesTheBookingAndGoesOnlineAndOffline() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The booking id reaches preferences only after the server reply is handled on the main
        // looper, so the test polls instead of asserting right after setup.
        until(() -> "BK5001".equals(preferences.getString("bookingidkey", "")));
        assertTrue(((TextView) home.findViewById(R.id.booking_text)).getText().toString().contains("BK5001"));

        Switch online = home.findViewById(R.id.online_switch);
        online.performClick();
        // Both the server status and the local mode_key must change; checking only one could pass
        // before the other write lands.
        until(() -> "online".equals(status()) && "online".equals(preferences.getString("mode_key", "")));
        // getNextStartedService removes the oldest recorded service intent, so going online must
        // have started LocServ before any other service.
        assertEquals(LocServ.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

        online.performClick();
        until(() -> "offline".equals(status()) && "offline".equals(preferences.getString("mode_key", "")));
        assertEquals("yes", preferences.getString("btnpressed1", ""));
    }

    private String resumedScreen() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peek leaves the intent queued, so the get on the next line still returns it.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void resumesTheRideScreenOfTheBookingsState() throws Exception {
        // With no saved currentactivity and the booking as set up, home resumes UserNavigate. Each
        // later step changes one input and builds a fresh activity.
        assertEquals(UserNavigate.class.getName(), resumedScreen());
        preferences.edit().putString("currentactivity", "BookigAccept").commit();
        assertEquals(BookigAccept.class.getName(), resumedScreen());
        server.state.getAsJsonObject("bookings").getAsJsonObject("BK5001").addProperty("booking_status", "started");
        assertEquals(DriveActivity.class.getName(), resumedScreen());
        server.state.getAsJsonObject("bookings").getAsJsonObject("BK5001").addProperty("booking_status", "cancelled");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A filled balance shows the server reply was handled, so the null check on the started
        // activity is not racing that reply.
        until(() -> ((TextView) home.findViewById(R.id.balance_text)).length() > 0);
        assertEquals(home.getString(R.string.no_booking), ((TextView) home.findViewById(R.id.booking_text)).getText().toString());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void refusedSwitchStaysOffline() throws Exception {
        // An id the server has no driver for makes the online request fail.
        preferences.edit().putString("udikey", "no such driver").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch online = home.findViewById(R.id.online_switch);
        online.performClick();
        // The click turns the switch on; the refusal must turn it back off, leave mode_key unset
        // and start no LocServ.
        until(() -> !online.isChecked());
        assertEquals("", preferences.getString("mode_key", ""));
        assertEquals(null, shadowOf(home).getNextStartedService());
    }
}
