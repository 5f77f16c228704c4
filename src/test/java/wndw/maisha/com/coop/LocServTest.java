package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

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

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import wndw.maisha.com.coop.util.ShareData;

/** Job A7: LocServ keeps each fix in Room and in the driver's Parse row, reports the new row, and follows offline mode. */
@RunWith(RobolectricTestRunner.class)
public class LocServTest {

    private StandInServer server;
    private Application app;
    private SharedPreferences preferences;

    @BeforeClass
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        preferences = app.getSharedPreferences("kabitdriverpreferences", 0);
        preferences.edit().putString("udikey", "1001").commit();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The device's GPS reports a position (a few seconds after the last one). */
    private void device(double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private JsonObject row() {
        JsonObject rows = server.state.has("parse") ? server.state.getAsJsonObject("parse").getAsJsonObject("Eco") : null;
        if (rows == null) return null;
        for (Map.Entry<String, JsonElement> row : rows.entrySet()) {
            if ("1001".equals(row.getValue().getAsJsonObject().get("uid").getAsString())) return row.getValue().getAsJsonObject();
        }
        return null;
    }

    /** Home learns the driver's Parse class, goes online and starts LocServ, as the app does. */
    private LocServ goOnline() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> "Eco".equals(ShareData.getParse_catogery_update(app)));
        home.findViewById(R.id.online_switch).performClick();
        until(() -> "online".equals(preferences.getString("mode_key", "")));
        Intent started = shadowOf(home).getNextStartedService();
        return Robolectric.buildService(LocServ.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void fixesReachRoomAndTheParseRow() throws Exception {
        goOnline();
        device(12.9716, 77.5946);
        until(() -> row() != null && server.state.getAsJsonObject("drivers").getAsJsonObject("1001").has("parse_row"));
        assertEquals("success", server.state.getAsJsonObject("drivers").getAsJsonObject("1001").get("parse_row").getAsString());
        assertEquals("online", row().get("status").getAsString());
        assertEquals(12.9716, AppDatabase.getAppDatabase(app).userDao().getone().get(0).getLat(), 0);
        until(() -> !ShareData.getParse_uid_update(app).isEmpty());

        device(12.9730, 77.5946);
        until(() -> "12.973".equals(row().get("lat").getAsString()));
        assertEquals(1, server.state.getAsJsonObject("parse").getAsJsonObject("Eco").size());
    }
}
