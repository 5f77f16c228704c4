package wndw.maisha.com.coop.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obsatro.example.ShadowDisplaySurfaceView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.device.FirebaseCloudMessaging;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the driver app as Android would, with Robolectric as the device: the stand-in server runs, the device's clock
 * is set to now, the manifest's launcher activity is launched in the app's Application, each activity the app starts
 * is launched in turn (and the one it covers paused and stopped), and the screen in front is printed (a list with its
 * number of rows, then the rows in view; and any window shown over other apps). Before the
 * launch, -Dactivitykey=..., -Dudikey=... and -Dpref.NAME=... set the app's saved preferences, and -Dlocation=lat,lng
 * is the device's last known position. -Dtap=step,step,... then plays the user and the world, one step after the
 * other (a comma written \, stays in its step), printing the screen after each:
 * <ul>
 * <li>{@code id} taps that view (an id of the app, else of Android) of the dialog on top of the screen in front, else
 * of the screen; a name that is no id taps the view showing that text; a view not shown or not enabled is not
 * reached;</li>
 * <li>{@code id=text} types the text into that field; {@code id=N} selects row N of a spinner, or clicks row N of a
 * list, or turns a date picker N days from today; {@code id=@otp} types the OTP the stand-in server sent to the number
 * typed in "number";</li>
 * <li>{@code swipe:id=N} swipes row N of that list to the left; {@code menu:id} picks that options-menu item;</li>
 * <li>{@code back} presses the back key (a dialog on top that can be cancelled takes it); {@code notification} taps
 * the app's latest notification;</li>
 * <li>{@code fix:lat;lng} puts the device at that position; {@code push:key=value;key=value} delivers that data
 * push to the app; {@code wait:N} lets N seconds pass; {@code server:path=value;path=value} sets values in the stand-in
 * server's state as the other side would (the customer, say: {@code server:bookings.BK5001.booking_status=cancelled});
 * {@code network:off} / {@code network:on} sets the device's active network, which the app's connectivity receivers
 * are told of.</li>
 * </ul>
 * The app's classes and the stand-in server read the device's clock, which {@code wait:} moves. The services the app
 * starts are run. A runtime permission the app asks for is allowed, as is drawing over other apps; the gallery and
 * camera apps are played by {@link DeviceApps}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowDisplaySurfaceView.class, ShadowDeviceCamera.class}, // the device's display and camera
        instrumentedPackages = {"wndw.maisha.com.coop", "connectivitycheck", "standin"}) // their System.currentTimeMillis() reads the device's clock
public class AppStart {

    private Application app;
    private Activity front;
    private ShadowActivity.PermissionsRequest asked;
    private int toasts; // the toasts printed so far
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final Map<String, String> typed = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @BeforeClass
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void start() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        for (String key : System.getProperties().stringPropertyNames()) {
            String name = key.startsWith("pref.") ? key.substring(5) : key.equals("activitykey") || key.equals("udikey") ? key : null;
            if (name != null) app.getSharedPreferences("kabitdriverpreferences", 0).edit().putString(name, System.getProperty(key)).commit();
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true); // the device has a camera
        if (System.getProperty("location") != null) locate(System.getProperty("location").replace(',', ';'));
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        for (String step : System.getProperty("tap", "").split("(?<!\\\\),")) { // a comma written \\, stays in its step
            if (!step.isEmpty()) play(step.replace("\\,", ","));
            settle();
        }
    }

    private void play(String step) throws Exception {
        String kind = step.matches("(swipe|menu|fix|push|wait|server|network):.*") ? step.substring(0, step.indexOf(':')) : "";
        String id = step.substring(kind.isEmpty() ? 0 : kind.length() + 1);
        String value = id.contains("=") && !kind.matches("push|server") ? id.substring(id.indexOf('=') + 1) : null;
        if (value != null) id = id.substring(0, id.indexOf('='));
        if (kind.equals("fix")) {
            locate(id);
        } else if (kind.equals("push")) {
            Map<String, String> data = new HashMap<>();
            for (String pair : id.split(";")) data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            System.out.println(">> push " + data);
            FirebaseCloudMessaging.deliver(data);
        } else if (kind.equals("server")) {
            System.out.println(">> on the server's side " + id);
            StandInServer server = StandInServer.start();
            synchronized (server) {
                for (String pair : id.split(";")) {
                    String[] path = pair.substring(0, pair.indexOf('=')).split("\\.");
                    JsonObject at = server.state;
                    for (int i = 0; i < path.length - 1; i++) at = at.getAsJsonObject(path[i]);
                    at.addProperty(path[path.length - 1], pair.substring(pair.indexOf('=') + 1));
                }
            }
        } else if (kind.equals("wait")) {
            System.out.println(">> " + id + " s pass");
            for (int second = 0; second < Integer.parseInt(id); second++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }
        } else if (kind.equals("network")) {
            System.out.println(">> the network is " + id);
            boolean on = id.equals("on");
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, on));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (step.equals("back")) {
            System.out.println(">> back");
            if (onTop() != null && shadowOf(onTop()).isCancelable()) onTop().onBackPressed(); // the dialog takes the back key
            else if (front != null) front.onBackPressed();
        } else if (step.equals("notification")) {
            Notification latest = null;
            for (Notification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                if (latest == null || shown.when >= latest.when) latest = shown;
            }
            PendingIntent opens = latest == null ? null : latest.contentIntent != null ? latest.contentIntent : latest.fullScreenIntent;
            System.out.println(">> tap the latest notification" + (latest == null ? ": none is shown" : ""));
            if (opens != null) opens.send();
        } else if (kind.equals("menu")) {
            System.out.println(">> menu " + id);
            shadowOf(front).clickMenuItem(idOf(id));
        } else {
            View root = front == null ? null : onTop() != null ? onTop().getWindow().getDecorView() : front.getWindow().getDecorView();
            View view = root == null ? null : idOf(id) != 0 ? root.findViewById(idOf(id)) : withText(root, id);
            if ("@otp".equals(value)) value = StandInServer.start().state.getAsJsonObject("otps").get(typed.get("number")).getAsString();
            String what = kind.equals("swipe") ? "swipe row " + value + " of " : value == null ? "tap "
                    : view instanceof AdapterView || view instanceof RecyclerView ? "pick row " + value + " of " : "enter " + value + " in ";
            System.out.println(">> " + what + id + (view == null ? ": not on this screen" : !view.isShown() ? ": not shown" : view.isEnabled() ? "" : ": not enabled"));
            if (view == null || !view.isShown()) return;
            if (view instanceof RecyclerView && value != null) row((RecyclerView) view, Integer.parseInt(value), kind.equals("swipe"));
            else if (view instanceof AbsListView && value != null) {
                int position = Integer.parseInt(value);
                View shown = ((AbsListView) view).getChildAt(position - ((AbsListView) view).getFirstVisiblePosition());
                ((AbsListView) view).performItemClick(shown, position, ((AbsListView) view).getItemIdAtPosition(position));
            } else if (view instanceof AdapterView && value != null) ((AdapterView<?>) view).setSelection(Integer.parseInt(value));
            else if (view instanceof DatePicker && value != null) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(value));
                ((DatePicker) view).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            }
            else if (view instanceof TextView && value != null) ((TextView) view).setText(value);
            else if (view.isEnabled()) view.performClick();
            if (value != null) typed.put(id, value);
        }
    }

    /** Puts the device at "lat;lng": a fix of its GPS provider, which is also its last known position. */
    private void locate(String at) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at.split(";")[0]));
        fix.setLongitude(Double.parseDouble(at.split(";")[1]));
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        System.out.println(">> the device is at " + at.replace(';', ','));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Clicks row N of a list as a finger would, or swipes it to the left. */
    private void row(RecyclerView list, int position, boolean swipe) throws Exception {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) return;
        if (!swipe) {
            holder.itemView.performClick();
            return;
        }
        float y = holder.itemView.getTop() + holder.itemView.getHeight() / 2f, x = list.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int move = 1; move <= 10; move++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + move * 10, MotionEvent.ACTION_MOVE, x - move * list.getWidth() * 0.08f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x - list.getWidth() * 0.8f, y, 0));
        for (int frame = 0; frame < 20; frame++) shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private int idOf(String name) {
        if (name.matches("\\d+")) return 0; // a number is a text (a page button), which getIdentifier would take for an id
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The dialog showing on top of the screen in front, if any. */
    private Dialog onTop() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && owner == front) return shown.get(i);
        }
        return null;
    }

    private void launch(Intent intent) {
        System.out.println(">> start " + intent.getComponent().getShortClassName());
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            for (int i = screens.size() - 1; i >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0; i--) screens.get(i).get().finish();
            for (int i = screens.size() - 1; clearTop && i >= 0 && screens.stream().anyMatch(c -> c.get().getClass() == screen); i--) {
                screens.get(i).get().finish();
                if (screens.get(i).get().getClass() == screen) break;
            }
            if (front != null && !front.isFinishing()) screens.get(screens.size() - 1).pause().stop();
            screens.add(Robolectric.buildActivity(screen, intent).setup());
            front = screens.get(screens.size() - 1).get();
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

    /** Closes the screens that finished, handing a result to the screen below; the top one left comes to the front. */
    private boolean close() {
        boolean closed = false;
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i).get();
            if (!screen.isFinishing()) continue;
            screens.remove(i).close();
            closed = true;
            if (i > 0) {
                try {
                    shadowOf(screens.get(i - 1).get()).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // the screen below did not start it for a result
                }
            }
        }
        Activity top = screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
        if (top != front && top != null) screens.get(screens.size() - 1).restart().resume();
        front = top;
        return closed;
    }

    /** Lets the app run until nothing changes for two seconds, launching what it starts, then prints the screen. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 20; quiet++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                launch(next);
                quiet = 0;
            } else if (next != null && front != null && DeviceApps.answer(front, next)) {
                quiet = 0;
            } else if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                System.out.println(">> opens " + (next.getData() != null ? next.getData() : next.getAction()) + " (outside the app)");
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) run(service);
            if (front != null && shadowOf(front).getLastRequestedPermission() != asked && shadowOf(front).getLastRequestedPermission() != null) {
                asked = shadowOf(front).getLastRequestedPermission();
                System.out.println(">> allow " + String.join(", ", asked.requestedPermissions));
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                front.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                quiet = 0;
            }
            if (close()) quiet = 0;
            Thread.sleep(100);
        }
        if (front == null) {
            System.out.println("== no screen of the app is open ==");
        } else {
            System.out.println("== " + front.getClass().getSimpleName() + " ==");
            print(front.getWindow().getDecorView());
        }
        if (onTop() != null) {
            System.out.println("-- dialog --");
            print(onTop().getWindow().getDecorView());
        }
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (window.getVisibility() == View.VISIBLE && ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                System.out.println("-- over other apps" + (window.getId() == View.NO_ID ? "" : ": #" + window.getResources().getResourceEntryName(window.getId())));
                print(window);
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        Field text = ShadowToast.class.getDeclaredField("text"); // a toast's text, kept by its shadow
        text.setAccessible(true);
        for (; toasts < shown.size(); toasts++) System.out.println("-- toast: " + text.get(Shadow.extract(shown.get(toasts))));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            if (view instanceof CompoundButton) text += ((CompoundButton) view).isChecked() ? " [on]" : " [off]";
            System.out.println(view instanceof Button ? "[" + text + "]" + id : text + id);
        }
        int rows = view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null ? ((RecyclerView) view).getAdapter().getItemCount()
                : view instanceof AbsListView && ((AbsListView) view).getAdapter() != null ? ((AbsListView) view).getAdapter().getCount() : -1;
        if (rows >= 0) System.out.println("(" + rows + (rows == 1 ? " row" : " rows") + " in the list; those in view follow)" + (view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId())));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
