/*
 * Walks the registration screen from WelcomeActivity's register button through the signup request,
 * the OTP dialog and the invite code check, with Registerclass calling StandInServer. It also
 * holds until, the polling helper the other test classes import statically. form builds a
 * filled-in form for each test. The tests then read the request the server received, the OTPs kept
 * in server.state's "otps", toasts and dialogs, and the preferences written on success.
 */
package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.facebook.FacebookSdk;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Registration from the welcome screen, invite code, OTP (new and known driver), on to the documents. */
@RunWith(RobolectricTestRunner.class)
public class RegisterclassTest {

    private StandInServer server;
    private SharedPreferences preferences;

    @BeforeClass
    public static void mainThreadCallbacks() {
        // Runs once for the class, so any code that reads java.vm.name sees "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0);
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); // as the splash does before any other screen
        Robolectric.setupContentProvider(FirebaseInitProvider.class); // as Android does at the app's start (manifest)
    }

    /**
     * Polls done up to 100 times. Each pass runs everything queued on the main looper, where
     * background replies are posted, then sleeps 50 ms, so a condition gets about 5 s of wall time
     * plus looper work. The condition is checked once more at the end, and the test fails there if
     * it is still false. An exception thrown by done propagates at once.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The registration form as the welcome screen opens it, filled in for a Cab driver who owns the car. */
    private Registerclass form(String mobile) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.register).performClick();
        // The intent the register button started is passed to buildActivity, so the form gets
        // whatever extras the welcome screen added.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Registerclass form = Robolectric.buildActivity(Registerclass.class, next).setup().get();
        ((EditText) form.findViewById(R.id.fname)).setText("Asha Patel");
        ((EditText) form.findViewById(R.id.number)).setText(mobile);
        ((EditText) form.findViewById(R.id.searchAutoComplete)).setText("Surat");
        ((Spinner) form.findViewById(R.id.spinwheel)).setSelection(1);
        ((RadioButton) form.findViewById(R.id.rdbteco)).setChecked(true);
        // The rdbteco tick is sent as coop_category "Eco", and this click as owner "self".
        form.findViewById(R.id.samedriver).performClick();
        // Runs the listeners queued by the selection and the clicks, so the form state is settled
        // before the caller submits.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private String otp(String mobile) {
        // The server keeps the latest OTP per mobile number. This throws if none has been issued
        // for the number.
        return server.state.getAsJsonObject("otps").get(mobile).getAsString();
    }

    private void submitOtp(Dialog popup, String otp) {
        ((EditText) popup.findViewById(R.id.otp)).setText(otp);
        popup.findViewById(R.id.submint).performClick();
    }

    @Test
    public void newDriverRegistersVerifiesAndGoesToDocuments() throws Exception {
        Registerclass form = form("9123456780");
        form.findViewById(R.id.Signupp).performClick();
        // The new-driver dialog is recognised by its resend view; the known-number dialog below
        // has resend1 instead.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.resend) != null);
        // Assumes the signup request is the last one the server received when the dialog appears.
        StandInServer.Request sent = server.received.get(server.received.size() - 1);
        assertEquals("Cab", sent.param("drives"));
        assertEquals("Eco", sent.param("coop_category"));
        assertEquals("self", sent.param("owner"));
        Dialog popup = ShadowDialog.getLatestDialog();

        // A wrong OTP must toast otp_is_incorrect and leave resend enabled for another try.
        submitOtp(popup, "0000");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(form.getString(R.string.otp_is_incorrect), ShadowToast.getTextOfLatestToast());
        assertTrue(popup.findViewById(R.id.resend).isEnabled());

        submitOtp(popup, otp("9123456780"));
        until(() -> form.isFinishing());
        // 1002 is the id the server gives the newly registered driver.
        assertEquals("1002", preferences.getString("udikey", ""));
        assertEquals("Asha Patel", preferences.getString("driver_nme", ""));
        assertEquals("Cab", preferences.getString("vahicle_type", ""));
        assertEquals(UploadOtherDocumentBike.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knownNumberLogsInWithTheOtp() throws Exception {
        Registerclass form = form("9876543210");
        form.findViewById(R.id.Signupp).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.resend1) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        String first = otp("9876543210");
        // Enables resend1 directly rather than waiting for the screen to enable it.
        popup.findViewById(R.id.resend1).setEnabled(true);
        popup.findViewById(R.id.resend1).performClick();
        // A resend replaces the number's OTP in state, so polling for a changed value shows the
        // request was handled.
        until(() -> !otp("9876543210").equals(first));

        submitOtp(popup, otp("9876543210"));
        until(() -> form.isFinishing());
        // A known number logs in as the existing driver 1001 instead of registering a new one.
        assertEquals("1001", preferences.getString("udikey", ""));
        assertEquals("Ravi Kumar", preferences.getString("driver_nme", ""));
        assertEquals(UploadOtherDocumentBike.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteCodeMustBeAValidDriverAndAppliedFirst() throws Exception {
        Registerclass form = form("9123456781");
        ((EditText) form.findViewById(R.id.code)).setText("999");
        // A code typed but not applied blocks signup with the apply_code toast. That toast appears
        // without any polling, so the check is made before any request is sent.
        form.findViewById(R.id.Signupp).performClick();
        assertEquals(form.getString(R.string.apply_code), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.applyinvitecode).performClick();
        // 999 is not a driver id the server knows, so the screen toasts en_val_invite_code and
        // empties the field.
        until(() -> form.getString(R.string.en_val_invite_code).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) form.findViewById(R.id.code)).getText().toString());

        ((EditText) form.findViewById(R.id.code)).setText("1001");
        form.findViewById(R.id.applyinvitecode).performClick();
        // A valid driver id shows the applied view and hides the apply button.
        until(() -> form.findViewById(R.id.applied).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.findViewById(R.id.applyinvitecode).getVisibility());
    }

    @Test
    public void autoSendsItsOwnCategoryEvenWithACabClassTicked() throws Exception {
        Registerclass form = form("9123456782");
        ((Spinner) form.findViewById(R.id.spinwheel)).setSelection(2);
        // Lets the spinner's selection listener run while Eco is still ticked.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.Signupp).performClick();
        // Filters on partnerreg.php because other requests may reach the server too. Auto must
        // send "Auto" as its category, whatever class is ticked.
        until(() -> server.received.stream().anyMatch(r -> r.path.endsWith("partnerreg.php")));
        StandInServer.Request sent = server.received.stream().filter(r -> r.path.endsWith("partnerreg.php")).findFirst().get();
        assertEquals("Auto", sent.param("drives"));
        assertEquals("Auto", sent.param("coop_category"));
    }
}
