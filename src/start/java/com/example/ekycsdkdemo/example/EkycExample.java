/*
 * Runs one eKYC round trip in a single test, step by step. Caller asks for WebViewActivity with an
 * EkycData, and the screen is built from that recorded intent. The test then reads what the portal
 * received and what the page shows. Next it calls the page's bridge in the page's order: device
 * check, capture, then the auth response. Last, it hands the screen's result back to Caller. The
 * main looper is idled between steps so that posted work runs before the next call.
 */
package com.example.ekycsdkdemo.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.ekycsdkdemo.Commons;
import com.example.ekycsdkdemo.CryptLib;
import com.example.ekycsdkdemo.R;
import com.example.ekycsdkdemo.WebViewActivity;
import com.example.ekycsdkdemo.mantra.model.EkycData;
import com.example.ekycsdkdemo.mantra.model.ResponseModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.PortalWebView;
import standin.RdService;
import standin.StandInServer;

/**
 * Example caller of the eKYC screen, run under Robolectric (README, "eKYC screen"). It plays the calling app: it
 * starts WebViewActivity for a result with an EkycData and prints the result that comes back. The device's RD
 * service app, the KYC portal and the WebView's network side are stand-ins (stubs/server/standin). The WebView runs
 * no page script, so this host makes the JavaScript-interface calls that the KYC page makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = PortalWebView.class)
public class EkycExample {

    /** The calling app: prints what the eKYC screen hands back. */
    public static class Caller extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A null intent is possible, as on a cancelled return, so the ResponseModel is read
            // only when an intent came back.
            ResponseModel result = data == null ? null : (ResponseModel) data.getSerializableExtra("RESULT");
            System.out.println("caller got: " + (resultCode == RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED"));
            if (result != null) {
                System.out.println("  TransType=" + result.getTransType() + " Status=" + result.getStatus() + " TxnId=" + result.getTxnId()
                        + " ErrorCode=" + result.getErrorCode() + "\n  KycInfo=" + result.getKycInfo());
            }
        }
    }

    @Test
    public void run() throws Exception {
        // Started before the screen is built, since the POST read below is the last one the server
        // received once setup has run.
        StandInServer server = StandInServer.start();
        RdService device = RdService.install("READY", "com.mantra.rdservice", "com.mantra.clientmanagement");

        EkycData data = new EkycData();
        data.setKey("Kx7pQ2vL9sT4wZ1mN8bR3cF6hJ0dG5yA");
        data.setLicKey("CALLER-LICENCE-0042");
        data.setTransactionType("E");
        data.setTransactionID("TXN-20261217-01");
        data.setAadharNumber("999941057058");
        data.setDeviceType("FP");
        data.setExtraParam1("branch-12");
        Activity caller = Robolectric.setupActivity(Caller.class);
        // Under Robolectric this only records the intent. The screen is then built by hand from
        // that same intent, so its ARGUMENT_DATA extra and request code 7 stay paired for the
        // receiveResult at the end.
        caller.startActivityForResult(new Intent(caller, WebViewActivity.class).putExtra("ARGUMENT_DATA", data), 7);
        ShadowActivity.IntentForResult start = shadowOf(caller).getNextStartedActivityForResult();
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, start.intent).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        // The shadow registered in @Config. It records the loaded HTML, the evaluated script and
        // the JavaScript interfaces added to this WebView.
        PortalWebView page = Shadow.extract(webView);

        StandInServer.Request post = server.received.get(server.received.size() - 1);
        System.out.println("portal got: POST " + post.path + " LicKey=" + post.param("LicKey") + " Iv=" + post.param("Iv")
                + " AuthData=" + post.param("AuthData"));
        // A regex turns each tag into a space, so only the page's text is printed.
        System.out.println("page shown: " + page.getLastLoadDataWithBaseURL().data.replaceAll("<[^>]+>", " ").trim());

        System.out.println("-- the KYC page's calls (no page script runs under Robolectric):");
        // The bridge object the screen registered under the name JSInterface. The cast throws if
        // something else was registered under that name.
        WebViewActivity.JavaScriptInterface bridge = (WebViewActivity.JavaScriptInterface) page.getJavascriptInterface("JSInterface");
        bridge.Hello("Mantra(MFS100)|P|demo-wadh");
        // Two seconds of main-looper time let the screen's delayed work run before the device
        // answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        device.answer(screen);
        System.out.println("Hello(Mantra(MFS100)|P|demo-wadh): " + status(screen));
        // The click starts a second device request. Its answer reaches the page as evaluated
        // script, which is printed after the device replies.
        screen.findViewById(R.id.action_capture).performClick();
        device.answer(screen);
        System.out.println("capture: the page got " + page.getLastEvaluatedJavascript());

        // A fresh 16-character IV. It both encrypts KycInfo under the caller's key and travels in
        // the Iv field, so the two must match.
        String iv = CryptLib.generateRandomIV(16);
        // Masks all but the last four digits: a 12-digit number becomes eight x's followed by its
        // last four.
        String kyc = "<KycRes ret=\"Y\" txn=\"" + data.getTransactionID() + "\"><UidData uid=\"xxxxxxxx" + data.getAadharNumber().substring(8) + "\"/></KycRes>";
        JSONObject answer = new JSONObject().put("TransType", "E").put("Iv", iv).put("Status", "1").put("ErrorCode", "")
                .put("ErrorMessage", "").put("AadhaarTxnId", "").put("AadhaarTs", "").put("TxnId", data.getTransactionID()).put("Uuid", "")
                .put("KycInfo", Commons.encryptionMethod(kyc, data.getKey(), iv));
        // The answer carries CustomData1 through CustomData10, all empty.
        for (int i = 1; i <= 10; i++) {
            answer.put("CustomData" + i, "");
        }
        bridge.GetAuthResponse(answer.toString());

        // Delivers the screen's result code and intent to Caller as Android would, which runs
        // Caller.onActivityResult and prints it. start.intent is the recorded request, so request
        // code 7 is matched.
        shadowOf(caller).receiveResult(start.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The status panel's three states and the Capture button, as the screen shows them. */
    private static String status(Activity screen) {
        StringBuilder shown = new StringBuilder();
        // Reads the three status views in panel order. Line breaks are turned into spaces, so
        // "A\nB" prints as "A B".
        for (int id : new int[]{R.id.service_status, R.id.dev_connect_status, R.id.dev_readiness_status}) {
            shown.append(((TextView) screen.findViewById(id)).getText().toString().replace('\n', ' ')).append(", ");
        }
        return shown.append("Capture ").append(screen.findViewById(R.id.action_capture).isEnabled() ? "enabled" : "disabled").toString();
    }
}
