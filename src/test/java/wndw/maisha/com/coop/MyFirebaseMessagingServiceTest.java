/*
 * Feeds data messages to the app through FirebaseCloudMessaging.deliver and checks what the
 * messaging service does for each "title". A Booking offer is either opened or passed to another
 * driver, depending on how far the pickup is from the driver's last stored position. Other titles
 * write preferences or the notification table, start LocServ, cancel a booking or log the driver
 * out. Driver 1001 is saved as the user before each test, and driverAt fills the Room table the
 * position is read from. Results are read from server.state (including its optional "realtime"
 * subtree), from preferences, and from intents Robolectric recorded on the application.
 */
package wndw.maisha.com.coop;

import static wndw.maisha.com.coop.RegisterclassTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;
import standin.device.FirebaseCloudMessaging;
import wndw.maisha.com.coop.dataBase.DBHandler;
import wndw.maisha.com.coop.util.ShareData;

/** A booking in range opens the offer, one out of range is passed on; the other pushes change the app's state. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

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
        preferences = app.getSharedPreferences("kabitdriverpreferences", 0);
        preferences.edit().putString("udikey", "1001").commit();
    }

    /** Where LocServ last saw the driver. */
    private void driverAt(double lat, double lng) {
        UserLatlngnew position = new UserLatlngnew();
        position.setLat(lat);
        position.setLng(lng);
        // Writes the row through the same AppDatabase DAO the app uses, so the service reads it as
        // the driver's position.
        AppDatabase.getAppDatabase(app).userDao().insertone(position);
    }

    private static void push(String... pairs) throws Exception {
        Map<String, String> data = new HashMap<>();
        // Arguments alternate key, value. push("title", "Booking", "message", "BK5002") gives
        // {title=Booking, message=BK5002}. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        // The assertions that follow push with no until rely on the message having been handled by
        // the time deliver returns.
        FirebaseCloudMessaging.deliver(data);
    }

    private String offeredTo() {
        return server.state.getAsJsonObject("bookings").getAsJsonObject("BK5002").get("offered_to").getAsString();
    }

    private String realtime(String path) {
        // Starts at realtime → rides-db, or at null when the realtime subtree has not been added.
        JsonElement node = server.state.has("realtime") ? server.state.getAsJsonObject("realtime").get("rides-db") : null;
        // Walks the slash-separated path one key at a time. "user/1010/status" reads rides-db →
        // user → 1010 → status. A missing or non-object step gives null instead of throwing, so
        // the poll can run before the node exists.
        for (String part : path.split("/")) node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
        return node == null ? null : node.getAsString();
    }

    @Test
    public void bookingInRangeOpensTheOffer() throws Exception {
        // About 1.76 km north-south and 2.08 km east-west of the pickup sent below, roughly 2.7 km
        // in all, which the test expects to count as within range 5.
        driverAt(21.1702, 72.8311);
        push("title", "Booking", "message", "BK5002", "lat", "21.1860", "long", "72.8110", "range", "5");
        // The service starts the offer screen from its own context, so the intent is recorded on
        // the application rather than on an activity.
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("BK5002", offer.getStringExtra("bookingkey"));
        assertEquals("21.1860", preferences.getString("pick_lat", ""));

        // an outstation offer has no range check
        push("title", "Outstaion", "message", "OS7001", "city", "Vadodara", "category", "Eco", "pickup", "Athwa Gate", "approx", "2400",
                "lat", "21.1860", "long", "72.8110", "range", "5");
        assertEquals("OS7001", shadowOf(app).getNextStartedActivity().getStringExtra("bookingkey"));
        assertEquals("yes", preferences.getString("out_station", ""));
        assertEquals("Vadodara", preferences.getString("OUTSTATION_CITY", ""));
    }

    @Test
    public void bookingOutOfRangeIsPassedOn() throws Exception {
        // Roughly 125 km north-south and 38 km east-west of the pickup, about 130 km away, far
        // outside range 5.
        driverAt(22.3072, 73.1812);
        // Gives the server a second online driver for the booking to be passed to.
        server.state.getAsJsonObject("drivers").getAsJsonObject("1010").addProperty("status", "online");
        push("title", "Booking", "message", "BK5002", "lat", "21.1860", "long", "72.8110", "range", "5");
        until(() -> "1010".equals(offeredTo()) && "yes".equals(realtime("user/1010/status")));
        assertEquals("no", realtime("user/1001/status"));
        // Driver 1001 gets no offer screen, and its realtime status is set to "no".
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // with the last booking's pickup and radius kept, the drivers online near the pickup are asked first
        server.reset();
        preferences.edit().putString("pick_lat", "21.17").putString("radius", "5").commit();
        // Seeds driver 1003 as online in the realtime database node the app reads.
        server.state.add("realtime", JsonParser.parseString("{\"rides-db\":{\"driver\":{\"1003\":{\"status\":\"online\"}}}}"));
        // A separately named FirebaseApp aimed at the rides-db URL. It writes the geofire location
        // the app is expected to query, without touching the default app.
        FirebaseApp drivers = FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setDatabaseUrl("https://rides-db.example/").build(), "drivers");
        // Driver 1003 sits about 0.15 km from the pickup (0.001° in each axis at latitude 21°),
        // inside radius 5. The empty completion listener leaves waiting to the poll below.
        new GeoFire(FirebaseDatabase.getInstance(drivers).getReference().child("geofire")).setLocation("1003", new GeoLocation(21.1870, 72.8120), (key, error) -> { });
        push("title", "Booking", "message", "BK5002", "lat", "21.1860", "long", "72.8110", "range", "5");
        until(() -> "1003".equals(offeredTo()));
    }

    @Test
    public void bookingOutOfRangeWithNoDriverNearThePickupIsReleased() throws Exception {
        // Same far position, kept pickup and radius as the second half above, but with no geofire
        // entry near the pickup. The offer must still end with the server's online driver 1010.
        driverAt(22.3072, 73.1812);
        preferences.edit().putString("pick_lat", "21.17").putString("radius", "5").commit();
        server.state.getAsJsonObject("drivers").getAsJsonObject("1010").addProperty("status", "online");
        push("title", "Booking", "message", "BK5002", "lat", "21.1860", "long", "72.8110", "range", "5");
        until(() -> "1010".equals(offeredTo()) && "yes".equals(realtime("user/1010/status")));
    }

    @Test
    public void otherPushesChangeTheAppsState() throws Exception {
        push("title", "Messaged", "message", "Your documents are verified");
        // Reads the inbox through the app's own DBHandler. moveToFirst assumes the pushed message
        // is the first row.
        Cursor inbox = new DBHandler(app).openToRead().fetch_notification_details_from_NOTIFICATION_TABLE();
        inbox.moveToFirst();
        assertEquals("Your documents are verified", inbox.getString(inbox.getColumnIndexOrThrow(DBHandler.NOTIFICATION_MESSAGE)));
        // The badge count is kept as a string, "1" after one message.
        assertEquals("1", preferences.getString("badgeskey", ""));

        // A Parse push carries its value under "update" rather than "message".
        push("title", "Parse", "update", "no");
        assertEquals("no", ShareData.getParse_notificaiton_update(app));

        push("title", "Pan Card", "message", "a blurred photo");
        // startsWith, because the stored text continues after the reason.
        assertTrue(preferences.getString("doc_rejy", "").startsWith("Pan Card has been rejected due to a blurred photo"));

        // The message packs lat,lng,address into one string. The address keeps its own comma, as
        // "Athwa Gate, Surat", so only the first two commas split fields.
        push("title", "Pickup", "message", "21.1900,72.8200,Athwa Gate, Surat");
        assertEquals("Athwa Gate, Surat", preferences.getString("name_pick", ""));
        push("title", "Destination", "message", "changed", "address_lat", "21.2049", "address_long", "72.8411", "address", "Surat Railway Station");
        assertEquals("21.2049", preferences.getString("drop_lat", ""));
        assertEquals("Surat Railway Station", preferences.getString("name_drop", ""));

        // A Silent push carries only a title and must start LocServ.
        push("title", "Silent");
        assertEquals(LocServ.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        preferences.edit().putString("bookingidkey", "BK5001").putString("cancelkey", "yes").commit();
        // The home screen is up while the cancel push arrives, and it is destroyed before the
        // logout push below.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // A title equal to the saved booking id, with cancelkey "yes", clears bookingidkey and
        // toasts the message.
        push("title", "BK5001", "message", "plans changed");
        assertEquals("", preferences.getString("bookingidkey", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("plans changed"));
        home.pause().stop().destroy();

        // Clear logs the driver out: udikey is emptied, mode_key becomes offline, and
        // WelcomeActivity is started.
        push("title", "Clear");
        assertEquals("", preferences.getString("udikey", ""));
        assertEquals("offline", preferences.getString("mode_key", ""));
        // Earlier pushes may have queued other starts ahead of WelcomeActivity, so the loop pops
        // intents until it finds one. Running out gives null, and the loop then throws
        // NullPointerException.
        Intent welcome = shadowOf(app).getNextStartedActivity();
        while (!WelcomeActivity.class.getName().equals(welcome.getComponent().getClassName())) welcome = shadowOf(app).getNextStartedActivity();
        assertTrue(welcome.getBooleanExtra("isNotification", false));
    }
}
