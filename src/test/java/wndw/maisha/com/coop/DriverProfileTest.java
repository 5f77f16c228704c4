/*
 * Opens DriverProfile the way home does, with udikey 1001 in the app's preferences, and checks the
 * fields filled from StandInServer's answer. It then flips the Eco switch and checks both the
 * stored preference and the server's driver record.
 */
package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static wndw.maisha.com.coop.RegisterclassTest.until;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The driver's profile from the server, and the Eco switch. */
@RunWith(RobolectricTestRunner.class)
public class DriverProfileTest {

    private StandInServer server;

    @BeforeClass
    public static void mainThreadCallbacks() {
        // Set before any test runs, so code that reads the VM name sees Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); // as the splash does before any other screen
    }

    @Test
    public void profileShowsTheDriverAndTheEcoSwitchIsSaved() throws Exception {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0);
        // commit writes synchronously, so the activities created next read this driver id.
        preferences.edit().putString("udikey", "1001").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.profile).performClick();
        // Built from the intent that home started when its profile button was clicked.
        DriverProfile profile = Robolectric.buildActivity(DriverProfile.class,
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        TextView name = profile.findViewById(R.id.name_txt);
        until(() -> "Ravi Kumar".equals(name.getText().toString()));
        assertEquals("+91-9876543210", ((TextView) profile.findViewById(R.id.mobile_no_txt)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ride_coop_eco).getVisibility());
        SwitchCompat eco = profile.findViewById(R.id.swtch);
        assertFalse(eco.isChecked());
        // The preference mirrors the switch and is stored as the string "false".
        assertEquals("false", preferences.getString("eco_key", ""));

        eco.performClick();
        // After the switch is flipped, the preference must turn "true" and the server must store
        // "yes" for driver 1001.
        until(() -> "true".equals(preferences.getString("eco_key", "")));
        assertEquals("yes", server.state.getAsJsonObject("drivers").getAsJsonObject("1001").get("eco_ride").getAsString());
    }
}
