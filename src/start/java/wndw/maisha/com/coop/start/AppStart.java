package wndw.maisha.com.coop.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obsatro.example.ShadowDisplaySurfaceView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;
import standin.device.FirebaseCloudMessaging;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the driver app as Android would, with Robolectric as the device: the stand-in server runs, the manifest's
 * launcher activity is launched in the app's Application, each activity the app starts is launched in turn, and the
 * screen in front is printed. -Dactivitykey=... and -Dudikey=... set the saved state first; -Dtap=id,id,... taps those
 * views of the screen in front, one after the other; an entry id=text types the text into that field (or selects
 * that position of a list), and id=@otp types the OTP the stand-in server sent to the number typed in "number".
 * The services the app starts are run. -Dlocation=lat,lng then puts the device at that position, and
 * -Dpush=key=value;key=value delivers that data push to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowDisplaySurfaceView.class, ShadowDeviceCamera.class}) // the device's display and camera
public class AppStart {

    private Activity front;
    private Dialog dialog;
    private CharSequence toast;
    private final Map<String, String> typed = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @BeforeClass
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        for (String key : new String[]{"activitykey", "udikey"}) {
            if (System.getProperty(key) != null) {
                app.getSharedPreferences("kabitdriverpreferences", 0).edit().putString(key, System.getProperty(key)).commit();
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) continue;
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : front.getWindow().getDecorView();
            String value = id.contains("=") ? id.substring(id.indexOf('=') + 1) : null;
            if (value != null) id = id.substring(0, id.indexOf('='));
            View view = root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            if ("@otp".equals(value)) value = StandInServer.start().state.getAsJsonObject("otps").get(typed.get("number")).getAsString();
            System.out.println(">> " + (value == null ? "tap " + id : "enter " + value + " in " + id) + (view == null ? ": not on this screen" : ""));
            if (view instanceof AdapterView && value != null) ((AdapterView<?>) view).setSelection(Integer.parseInt(value));
            else if (view instanceof TextView && value != null) ((TextView) view).setText(value);
            else if (view != null) view.performClick();
            if (value != null) typed.put(id, value);
            settle();
        }
        if (System.getProperty("location") != null) {
            String[] at = System.getProperty("location").split(",");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(at[0]));
            fix.setLongitude(Double.parseDouble(at[1]));
            fix.setTime(System.currentTimeMillis());
            System.out.println(">> the device is at " + System.getProperty("location"));
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            settle();
        }
        if (System.getProperty("push") != null) {
            Map<String, String> data = new HashMap<>();
            for (String pair : System.getProperty("push").split(";")) data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            System.out.println(">> push " + data);
            FirebaseCloudMessaging.deliver(data);
            settle();
        }
    }

    private void launch(Intent intent) {
        System.out.println(">> start " + intent.getComponent().getShortClassName());
        try {
            front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println(">> " + intent.getComponent().getShortClassName() + " is not in this build yet");
        }
    }

    /** Runs a service the app starts as Android does: one instance per service, which each start reaches. */
    private void run(Intent intent) {
        String name = intent.getComponent().getShortClassName();
        System.out.println(">> starts service " + name);
        try {
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create());
            }
            services.get(name).withIntent(intent).startCommand(0, services.size());
        } catch (Exception e) {
            System.out.println(">> service " + name + " failed: " + e);
        }
    }

    /** Lets the app run until nothing changes for two seconds, launching what it starts, then prints the screen. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 20; quiet++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(front.getPackageName())) {
                launch(next);
                quiet = 0;
            } else if (next != null) {
                System.out.println(">> opens " + (next.getData() != null ? next.getData() : next.getAction()) + " (outside the app)");
            }
            Intent service = shadowOf(front.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) run(service);
            Thread.sleep(100);
        }
        dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + front.getClass().getSimpleName() + (front.isFinishing() ? " (finishing)" : "") + " ==");
        print(front.getWindow().getDecorView());
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast() != toast) {
            toast = ShadowToast.getTextOfLatestToast();
            System.out.println("-- toast: " + toast);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            if (view instanceof CompoundButton) text += ((CompoundButton) view).isChecked() ? " [on]" : " [off]";
            System.out.println(view instanceof Button ? "[" + text + "]" + id : text + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
