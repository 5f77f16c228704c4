/*
 * Robolectric tests of the KYC centre list opened from the home screen. Each test stores a last
 * known position in ShareData, builds MainActivity and taps the kyc_centres entry. It then builds
 * Kyc_Center from the intent home started, so the screen gets whatever extras home passes. After
 * polling until the adapter holds three centres, the RecyclerView is measured and laid out by hand
 * at 1080x1920 so that its rows exist. The first test checks the nearest centre and its dial and
 * direction actions; the second repeats the ordering check under a German locale.
 */
package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static wndw.maisha.com.coop.RegisterclassTest.until;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import standin.StandInServer;
import wndw.maisha.com.coop.util.ShareData;

/** The KYC centres, opened from home, nearest to the driver's last position first, with dial and directions. */
@RunWith(RobolectricTestRunner.class)
public class Kyc_CenterTest {

    @BeforeClass
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        StandInServer.start().reset();
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); // as the splash does before any other screen
    }

    @Test
    public void centresNearestFirstWithDialAndDirections() throws Exception {
        ShareData.setParse_uid_lat_click_update(RuntimeEnvironment.getApplication(), "21.2090"); // the last position, as GPSTracker stores it
        ShareData.setParse_uid_log_click_update(RuntimeEnvironment.getApplication(), "72.8640");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.kyc_centres).performClick();
        Intent near = shadowOf(home).getNextStartedActivity();
        Kyc_Center screen = Robolectric.buildActivity(Kyc_Center.class, near).setup().get();
        RecyclerView list = screen.findViewById(R.id.recy_kyc);
        // The adapter arrives asynchronously from the server, and the three centres come from its
        // reset data.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // RecyclerView creates its row views only during layout; without this measure and layout,
        // getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        // The position 21.2090, 72.8640 lies about 0.001 degree from Varachha's 21.2100, 72.8650
        // in each axis, so that centre sorts first.
        assertEquals("Coop KYC Varachha", ((TextView) first.findViewById(R.id.shop_name)).getText().toString());

        first.findViewById(R.id.call_layout).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the first centre's number as a tel: URI and only opens the
        // dialer, it does not place a call.
        assertEquals("tel:9800000002", dial.getDataString());

        first.findViewById(R.id.direction_layout).performClick();
        // The navigation URI carries the first centre's own coordinates and asks for driving mode.
        assertEquals("google.navigation:q=21.2100,72.8650&mode=d", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void centresListedInACommaDecimalLocale() throws Exception {
        Locale previous = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // distances then format with a comma, e.g. "0,15"
        try {
            ShareData.setParse_uid_lat_click_update(RuntimeEnvironment.getApplication(), "21.2090");
            ShareData.setParse_uid_log_click_update(RuntimeEnvironment.getApplication(), "72.8640");
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(R.id.kyc_centres).performClick();
            Kyc_Center screen = Robolectric.buildActivity(Kyc_Center.class, shadowOf(home).getNextStartedActivity()).setup().get();
            RecyclerView list = screen.findViewById(R.id.recy_kyc);
            until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals("Coop KYC Varachha", ((TextView) list.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());
        } finally {
            // The default locale is global to the JVM, so it is restored even if the test fails,
            // to keep later tests unaffected.
            Locale.setDefault(previous);
        }
    }
}
