package wndw.maisha.com.coop;

import static wndw.maisha.com.coop.RegisterclassTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;
import wndw.maisha.com.coop.util.ShareData;

/** LocServ keeps each fix in Room and in the driver's Parse row, reports the new row, follows offline mode and shows its bubble. */
@RunWith(RobolectricTestRunner.class)
public class LocServTest {

    private StandInServer server;
    private Application app;
    private SharedPreferences preferences;
    /**
     * home and service are created lazily by switchMode and reused for the rest of one test, so a
     * second switch drives the same activity and service.
     */
    private ActivityController<MainActivity> home;
    private ServiceController<LocServ> service;

    @BeforeClass
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // Setting up the Facebook content provider initialises the SDK, as app start would.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // Fine location is granted so the service is allowed to receive the simulated fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        preferences = app.getSharedPreferences("kabitdriverpreferences", 0);
        preferences.edit().putString("udikey", "1001").commit();
    }

    /** The device's GPS reports a position (a few seconds after the last one). */
    private void device(double lat, double lng) {
        // Each fix comes four seconds of looper time after the previous one, so pending delayed
        // work runs in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private JsonObject row() {
        // This is null until the server has stored any Parse data.
        JsonObject rows = server.state.has("parse") ? server.state.getAsJsonObject("parse").getAsJsonObject("Eco") : null;
        if (rows == null) return null;
        for (Map.Entry<String, JsonElement> row : rows.entrySet()) {
            // A row is matched by its uid field, not its key.
            if ("1001".equals(row.getValue().getAsJsonObject().get("uid").getAsString())) return row.getValue().getAsJsonObject();
        }
        return null;
    }

    /** Home learns the driver's Parse class and switches the mode, which (re)starts LocServ, as the app does. */
    private void switchMode(String mode) throws InterruptedException {
        if (home == null) home = Robolectric.buildActivity(MainActivity.class).setup();
        // Home learns the driver's Parse class asynchronously, so the test waits for it before
        // switching.
        until(() -> "Eco".equals(ShareData.getParse_catogery_update(app)));
        home.get().findViewById(R.id.online_switch).performClick();
        until(() -> mode.equals(preferences.getString("mode_key", "")));
        Intent started = shadowOf(home.get()).getNextStartedService();
        // The service is created only once; later calls deliver each new intent to the same
        // instance.
        if (service == null) service = Robolectric.buildService(LocServ.class, started).create();
        service.withIntent(started).startCommand(0, 1);
    }

    @Test
    public void fixesReachRoomAndTheParseRowUntilOffline() throws Exception {
        switchMode("online");
        device(12.9716, 77.5946);
        // The test waits both for the Parse row and for the server to record a parse_row result on
        // the driver.
        until(() -> row() != null && server.state.getAsJsonObject("drivers").getAsJsonObject("1001").has("parse_row"));
        assertEquals("success", server.state.getAsJsonObject("drivers").getAsJsonObject("1001").get("parse_row").getAsString());
        assertEquals("online", row().get("status").getAsString());
        // The first Room entry holds exactly the first fix's latitude, hence the delta of 0.
        assertEquals(12.9716, AppDatabase.getAppDatabase(app).userDao().getone().get(0).getLat(), 0);
        // ShareData's Parse uid is filled once the service has learned the new row's id.
        until(() -> !ShareData.getParse_uid_update(app).isEmpty());

        device(12.9730, 77.5946);
        // The second fix of 12.9730 is stored as "12.973", the double's string form without the
        // trailing zero.
        until(() -> "12.973".equals(row().get("lat").getAsString()));
        // One row after two fixes means the second fix updated the existing row rather than adding
        // one.
        assertEquals(1, server.state.getAsJsonObject("parse").getAsJsonObject("Eco").size());

        switchMode("offline");
        until(() -> "offline".equals(row().get("status").getAsString()));
        // After switching offline, the foreground notification shows the offline title.
        assertEquals("Offline mode", shadowOf(service.get()).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void fixesReachTheServerInACommaDecimalLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // Under the German locale decimals format with a comma; the test passes only if a row
        // still reaches the server.
        Locale.setDefault(Locale.GERMANY);
        try {
            switchMode("online");
            device(12.9716, 77.5946);
            device(12.9730, 77.5946);
            until(() -> row() != null);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void bubbleLeadsBackHomeOnceHomeIsGone() throws Exception {
        switchMode("online");
        // Home is destroyed first, so that tapping the bubble has to start it again.
        home.pause().stop().destroy();
        service.startCommand(0, 2);
        // The bubble is taken to be the last view added to the window manager.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE))).getViews();
        View bubble = windows.get(windows.size() - 1).findViewById(R.id.root_container);
        // A down and an up at the same point and time make a tap with no drag.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
