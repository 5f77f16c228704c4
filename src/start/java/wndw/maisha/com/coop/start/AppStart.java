package wndw.maisha.com.coop.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the driver app as Android would, with Robolectric as the device: the stand-in server runs, the manifest's
 * launcher activity is launched in the app's Application, each activity the app starts is launched in turn, and the
 * screen in front is printed. -Dactivitykey=... and -Dudikey=... set the saved state first; -Dtap=id,id,... taps those
 * views of the screen in front, one after the other; an entry id=text types the text into that field (or selects
 * that position of a list), and id=@otp types the OTP the stand-in server sent to the number typed in "number".
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private Activity front;
    private Dialog dialog;
    private CharSequence toast;
    private final Map<String, String> typed = new HashMap<>();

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
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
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
    }

    private void launch(Intent intent) {
        System.out.println(">> start " + intent.getComponent().getShortClassName());
        try {
            front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println(">> " + intent.getComponent().getShortClassName() + " is not in this build yet");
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
            if (service != null && service.getComponent() != null) System.out.println(">> starts service " + service.getComponent().getShortClassName() + " (not run here)");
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
