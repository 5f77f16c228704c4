/*
 * Stand-in for the fingerprint RD service apps of the device (and the reader behind them), which a Robolectric run
 * lacks. install() puts the given RD packages on the device so that the screen's package queries find them; answer()
 * answers the INFO and CAPTURE intents that an activity has started, as the RD app would: INFO with the service's
 * status (READY or NOTREADY) and its device info, CAPTURE with PID data built from the PID options it was sent
 * (an error in Resp when the options carry no Opts).
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public final class RdService {

    public static final String INFO = "in.gov.uidai.rdservice.fp.INFO";
    public static final String CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";

    private final String status;
    private final String[] packages;
    private int captures;

    private RdService(String status, String[] packages) {
        this.status = status;
        this.packages = packages;
    }

    /** Installs the RD apps' packages, each with one activity that takes the INFO and CAPTURE intents. */
    public static RdService install(String status, String... packages) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String name : packages) {
            ApplicationInfo app = new ApplicationInfo();
            app.packageName = name;
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = app;
            pm.installPackage(info);
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = name;
            resolve.activityInfo.name = name + ".RdServiceActivity";
            resolve.activityInfo.applicationInfo = app;
            pm.addResolveInfoForIntent(new Intent().setPackage(name), resolve);
        }
        return new RdService(status, packages);
    }

    /** Answers the INFO and CAPTURE intents the activity has started since the last call; returns how many. */
    public int answer(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        int answered = 0;
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
            Intent request = started.intent;
            if (INFO.equals(request.getAction())) {
                shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                        .putExtra("RD_SERVICE_INFO", "<RDService status=\"" + status + "\" info=\"stand-in RD service\">"
                                + "<Interface id=\"DEVICEINFO\" path=\"" + INFO + "\"/><Interface id=\"CAPTURE\" path=\"" + CAPTURE + "\"/></RDService>")
                        .putExtra("DEVICE_INFO", deviceInfo()));
            } else if (CAPTURE.equals(request.getAction())) {
                shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                        .putExtra("PID_DATA", pidData(request.getStringExtra("PID_OPTIONS"))));
            } else {
                continue;
            }
            answered++;
        }
        return answered;
    }

    private String deviceInfo() {
        return "<DeviceInfo dpId=\"STANDIN\" rdsId=\"" + packages[0] + "\" rdsVer=\"1.0\" mi=\"STANDIN-FP\" mc=\"\" dc=\"standin-0001\"/>";
    }

    /** PID data whose Resp, Data type and Data block come from the options' Opts (fCount, fType, format, pidVer, env, wadh, posh). */
    private String pidData(String options) throws Exception {
        Element opts = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(options.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("Opts").item(0);
        if (opts == null) {
            return "<PidData><Resp errCode=\"710\" errInfo=\"PID options without Opts\" fCount=\"0\" fType=\"0\" nmPoints=\"0\" qScore=\"0\"/></PidData>";
        }
        captures++;
        String pid = "<Pid ts=\"capture-" + captures + "\" ver=\"" + opts.getAttribute("pidVer") + "\" env=\"" + opts.getAttribute("env")
                + "\" wadh=\"" + opts.getAttribute("wadh") + "\"><Bios><Bio type=\"FMR\" posh=\"" + opts.getAttribute("posh") + "\"/></Bios></Pid>";
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + opts.getAttribute("fCount") + "\" fType=\""
                + opts.getAttribute("fType") + "\" nmPoints=\"30\" qScore=\"80\"/>" + deviceInfo()
                + "<Data type=\"" + ("1".equals(opts.getAttribute("format")) ? "P" : "X") + "\">"
                + Base64.encodeToString(pid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "</Data></PidData>";
    }
}
