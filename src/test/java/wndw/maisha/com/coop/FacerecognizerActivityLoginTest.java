package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static wndw.maisha.com.coop.RegisterclassTest.until;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import standin.StandInServer;

/** The selfie is uploaded; "Success" leads to the home screen, a refusal keeps the driver here. */
@RunWith(RobolectricTestRunner.class)
public class FacerecognizerActivityLoginTest {

    private SharedPreferences preferences;

    @BeforeClass
    public static void mainThreadCallbacks() {
        // Set once before any activity is built, so that libraries which pick their platform from
        // this property see Android, which the method's name ties to main-thread callbacks.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        // reset() puts the server's data back to its starting state, so that a test never sees
        // bookings or rows left by another.
        StandInServer.start().reset();
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); // as the splash does before any other screen
        // The preference file name must match the one the app reads, or the uid written below
        // would never reach the screen.
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0);
    }

    /** The screen after the camera has delivered a JPEG selfie. */
    private FacerecognizerActivityLogin selfieTaken(String uid) {
        // commit() writes synchronously, so the uid is stored before the activity is created and
        // reads it.
        preferences.edit().putString("udikey", uid).commit();
        FacerecognizerActivityLogin login = Robolectric.buildActivity(FacerecognizerActivityLogin.class).setup().get();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 48x64 bitmap compressed at quality 90 yields real JPEG bytes in place of a
        // camera capture.
        Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The callback is invoked directly with a null camera, as if the shutter had fired.
        login.myPictureCallback_JPG.onPictureTaken(jpeg.toByteArray(), null);
        login.findViewById(R.id.layoutsubmit).performClick();
        return login;
    }

    @Test
    public void successLeadsHome() throws Exception {
        FacerecognizerActivityLogin login = selfieTaken("1001");
        // The upload answers asynchronously, so the test waits for the activity to finish before
        // checking what it stored.
        until(login::isFinishing);
        assertEquals("DriverHomeActivity", preferences.getString("activitykey", ""));
        assertEquals("online", preferences.getString("mode_key", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownDriverIsRefused() throws Exception {
        FacerecognizerActivityLogin login = selfieTaken("4040");
        // A refusal does not finish the screen, so the toast text is the signal to wait for.
        until(() -> "failure".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("FacerecognizerActivity", preferences.getString("activitykey", ""));
    }
}
