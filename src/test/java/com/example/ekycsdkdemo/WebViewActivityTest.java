/*
 * Drives WebViewActivity under Robolectric and checks its eKYC work. Each test launches the
 * activity with an EkycData extra, then looks at what it posted to StandInServer, what it loaded
 * or evaluated in the PortalWebView shadow, which intents it started for the RD service, and what
 * result it finished with. The aes helper uses the same KEY that launch hands to the activity. A
 * test can therefore decrypt the posted AuthData, or encrypt a KycInfo that the activity must
 * decrypt. Device tests call the JSInterface bridge directly, idle the main looper so delayed work
 * runs, then let RdService answer the intent the activity started.
 */
package com.example.ekycsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.example.ekycsdkdemo.mantra.model.EkycData;
import com.example.ekycsdkdemo.mantra.model.ResponseModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.PortalWebView;
import standin.RdService;
import standin.StandInServer;

/** Jobs E1-E3 of the eKYC screen, with the KYC portal and the RD service stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = PortalWebView.class)
public class WebViewActivityTest {

    /**
     * KEY is 32 ASCII characters, so its UTF-8 bytes make a 256-bit AES key; both the activity
     * (through launch) and the aes helper use it.
     */
    private static final String KEY = "0123456789abcdef0123456789ABCDEF";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A server is started and reset before every test, and the first test expects exactly one
        // recorded request after a single launch.
        server = StandInServer.start();
        server.reset();
    }

    /**
     * Every field that goes into AuthData is set here, and only the transaction type varies;
     * setup() carries the activity through create, start and resume, so the auth post has already
     * happened when launch returns.
     */
    private WebViewActivity launch(String type) {
        EkycData data = new EkycData();
        data.setKey(KEY);
        data.setLicKey("LIC-1");
        data.setTransactionType(type);
        data.setTransactionID("TXN-9");
        data.setAadharNumber("999941057058");
        data.setDeviceType("FP");
        data.setExtraParam2("x2");
        Intent intent = new Intent().putExtra("ARGUMENT_DATA", data);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * CBC mode with PKCS5 padding; the IV string's UTF-8 bytes must be 16 long, as
     * "fedcba9876543210" is, or init rejects them.
     */
    private static byte[] aes(int mode, String iv, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(input);
    }

    private static PortalWebView page(Activity activity) {
        return Shadow.extract((WebView) activity.findViewById(R.id.webView));
    }

    @Test
    public void typeEPostsEncryptedAuthDataAndShowsTheRefusal() throws Exception {
        WebViewActivity activity = launch("E");

        // The posted Iv parameter is the IV needed to decrypt AuthData, so the activity must send
        // the same IV it encrypted with.
        assertEquals(1, server.received.size());
        StandInServer.Request post = server.received.get(0);
        assertEquals("/EkycAuth.aspx", post.path);
        assertEquals("LIC-1", post.param("LicKey"));
        String auth = new String(aes(Cipher.DECRYPT_MODE, post.param("Iv"), Base64.getDecoder().decode(post.param("AuthData"))), StandardCharsets.UTF_8);
        // AuthData is 16 pipe-separated fields: type, transaction ID, Aadhaar number, device type,
        // the package name twice, an empty field, extraParam2, then eight empty fields.
        assertEquals("E|TXN-9|999941057058|FP|com.example.ekycsdkdemo|com.example.ekycsdkdemo||x2||||||||", auth);
        assertTrue(page(activity).getLastLoadDataWithBaseURL().data.contains("Licence refused"));
    }

    @Test
    public void typeAPostsToTheAuthPage() {
        // A lower-case "a" still reaches the Aadhaar auth page, so choosing the page does not
        // depend on the case of the type letter.
        launch("a");
        assertEquals("/AuthAadhaar.aspx", server.received.get(0).path);
    }

    @Test
    public void readyDeviceCapturesWithTheOptionsBuiltForItAndHandsPidDataToThePage() throws Exception {
        RdService device = RdService.install("READY", "com.mantra.rdservice", "com.mantra.clientmanagement");
        WebViewActivity activity = launch("E");
        // Hello takes "device|env|wadh"; the env and wadh given here reappear in the PID options
        // built later.
        activity.JSInterface.Hello("Mantra(MFS100)|P|WADH-7");
        // Idling two seconds lets the activity's delayed device check start its intent before the
        // device answers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, device.answer(activity));
        assertTrue(activity.actionCapture.isEnabled());

        activity.actionCapture.performClick();
        Intent capture = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(RdService.CAPTURE, capture.getAction());
        // The options must be a single Opts element inside PidOptions version 1.0, carrying the
        // env from Hello's second field.
        assertTrue(capture.getStringExtra("PID_OPTIONS").matches("<PidOptions ver=\"1.0\">\\s*<Opts .*env=\"P\".*/>\\s*</PidOptions>"));
        assertTrue(capture.getStringExtra("PID_OPTIONS").contains("wadh=\"WADH-7\""));
        device.answer(activity);

        String script = page(activity).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("CaptureMobileFP(\"<PidData><Resp errCode=\\\"0\\\""));
        // The regex pulls the Base64 text of the Data element of type X out of the escaped script
        // and decodes it; the test expects it to carry the capture options that were sent.
        String pid = new String(Base64.getDecoder().decode(script.replaceAll(".*<Data type=\\\\\"X\\\\\">([^<]*)<.*", "$1")), StandardCharsets.UTF_8);
        assertTrue(pid, pid.contains("env=\"P\" wadh=\"WADH-7\""));
    }

    @Test
    public void notReadyDeviceLeavesCaptureDisabled() throws Exception {
        // A NOTREADY status from an installed service must keep capture disabled and show the
        // two-line status text.
        RdService device = RdService.install("NOTREADY", "com.acpl.registersdk");
        WebViewActivity activity = launch("E");
        activity.JSInterface.Hello("Startek(FM220)|P|W");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, device.answer(activity));
        assertFalse(activity.actionCapture.isEnabled());
        assertEquals("DEVICE\nNOT READY", activity.tvStatusDevReady.getText().toString());
    }

    @Test
    public void missingRdServiceSendsToTheStore() {
        WebViewActivity activity = launch("E");
        // No RdService is installed for Secugen here, so the activity must open the store page of
        // com.secugen.rdservice.
        activity.JSInterface.Hello("Secugen(HU20)|P|W");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("market://details?id=com.secugen.rdservice", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("TAP TO\nINSTALL RD SERVICES", activity.tvServiceInstalled.getText().toString());
    }

    @Test
    public void captureDoneCalledFromThePageThreadHidesTheDeviceStatus() throws Exception {
        WebViewActivity activity = launch("E");
        activity.JSInterface.Hello("Secugen(HU20)|P|W");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.statusView.getVisibility());
        // A one-element array lets the lambda report an exception, since one thrown on another
        // thread would not fail the test.
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                activity.JSInterface.captureDone("done");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        // join waits for the call to end, and idling afterwards runs whatever it posted to the
        // main thread, which is what hides statusView.
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown[0]);
        assertEquals(View.GONE, activity.statusView.getVisibility());
    }

    @Test
    public void downloadStartedByThePageGoesToDownloadsUnderItsFileName() {
        WebViewActivity activity = launch("E");
        // The page's content-disposition header names the file, and the request must save it as
        // receipt.pdf in the public Downloads directory.
        shadowOf((WebView) activity.findViewById(R.id.webView)).getDownloadListener().onDownloadStart(
                "https://kyc-portal.example/files/receipt.pdf", "agent", "attachment; filename=receipt.pdf", "application/pdf", 10);
        DownloadManager.Request request = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals(Uri.fromFile(new File(downloads, "receipt.pdf")), shadowOf(request).getDestination());
    }

    @Test
    public void typeEAnswerReturnsTheDecryptedKycInfo() throws Exception {
        WebViewActivity activity = launch("E");
        // KycInfo is encrypted with the answer's own Iv, so the activity must decrypt with KEY and
        // the Iv found in the answer, not with the one it posted.
        JSONObject answer = new JSONObject().put("TransType", "E").put("Iv", "fedcba9876543210").put("Status", "1")
                .put("KycInfo", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, "fedcba9876543210", "<KycRes ret=\"Y\"/>".getBytes(StandardCharsets.UTF_8))));
        for (String key : new String[]{"ErrorCode", "AadhaarTxnId", "AadhaarTs", "ErrorMessage", "TxnId", "Uuid"}) {
            // Each field's value is its own name in lower case, so for example TxnId must come
            // back as "txnid", which shows how the field was mapped.
            answer.put(key, key.toLowerCase());
        }
        for (int i = 1; i <= 10; i++) {
            answer.put("CustomData" + i, "c" + i);
        }
        activity.JSInterface.GetAuthResponse(answer.toString());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ResponseModel result = (ResponseModel) shadowOf(activity).getResultIntent().getSerializableExtra("RESULT");
        assertEquals("<KycRes ret=\"Y\"/>", result.getKycInfo());
        assertEquals("txnid", result.getTxnId());
        assertEquals("c10", result.getCustomData10());
    }

    @Test
    public void answerWithoutTransTypeCancels() {
        WebViewActivity activity = launch("A");
        // An answer without TransType must end the activity as cancelled, with no ResponseModel
        // under "RESULT".
        activity.JSInterface.GetAuthResponse("{\"Status\":\"0\"}");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent().getSerializableExtra("RESULT"));
    }
}
