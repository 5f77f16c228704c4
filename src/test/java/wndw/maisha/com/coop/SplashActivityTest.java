/*
 * Checks SplashActivity's version check against StandInServer and the screen it opens from the
 * saved "activitykey". run drives the main looper until the splash either starts a screen or shows
 * a dialog. A null result followed by a showing dialog is the version notice, which the tests then
 * click through. launchWith saves the routing keys before building a fresh splash, and each call
 * in the routing test is independent.
 */
package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The version gate and the routing by the saved state. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StandInServer server;

    @BeforeClass
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
    }

    /** Runs the main looper until the splash has started a screen or shown a dialog, or 10 s have passed. */
    static Intent run(Activity activity) throws InterruptedException {
        // 100 passes with 100 ms sleeps, about 10 s. A timeout also returns null, the same value
        // as the dialog case.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog counts only while showing, since getLatestDialog can return one already
            // dismissed.
            if (next != null || (dialog != null && dialog.isShowing())) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private Intent launchWith(String activitykey, String notifyPopup) throws InterruptedException {
        // Every routing case sets NOTIFY_POPUP to "notify", so only activitykey changes between
        // launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0).edit()
                .putString("activitykey", activitykey).putString("NOTIFY_POPUP", notifyPopup).commit();
        return run(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void currentVersionPassesTheNoticeToWelcome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, run(splash));
        // another class's screen may still be calling the shared server: pick the version check out
        assertEquals("1.1.45", new java.util.ArrayList<>(server.received).stream()
                .filter(request -> request.path.endsWith("check_app_version.php")).findFirst().get().param("version"));
        // On a current version the dialog's update button leads on to WelcomeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderVersionGetsOnlyTheUpdateDialog() throws Exception {
        // Raises the minimum above the 1.1.45 the app sends, so the version check fails.
        server.state.getAsJsonObject("settings").addProperty("min_app_version", "1.2.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, run(splash));
        Dialog update = ShadowDialog.getLatestDialog();
        // The update dialog cannot be cancelled, so the only way on is the update button.
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.update).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The button opens a VIEW link ending in the app's package id, and the splash stays open
        // behind it.
        assertTrue(store.getDataString().endsWith("id=wndw.maisha.com.coop"));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void savedStateChoosesTheScreen() throws Exception {
        // "DriverHomeActivity" opens the home screen, "UploadDocs" opens WelcomeRegister, and
        // "FacerecognizerActivity" opens the login face check. Any other value falls back to
        // WelcomeActivity.
        assertEquals(MainActivity.class.getName(), launchWith("DriverHomeActivity", "notify").getComponent().getClassName());
        assertEquals(WelcomeRegister.class.getName(), launchWith("UploadDocs", "notify").getComponent().getClassName());
        assertEquals(FacerecognizerActivityLogin.class.getName(), launchWith("FacerecognizerActivity", "notify").getComponent().getClassName());
        assertEquals(WelcomeActivity.class.getName(), launchWith("something else", "notify").getComponent().getClassName());
    }
}
