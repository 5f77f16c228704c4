/*
 * Stand-in for the driver app's PHP backend (cab_servicesnew/... on the placeholder hosts): the endpoints of the app's
 * start, version gate and home screen. State: "settings", "drivers" (by uid) and "bookings" (by booking id) of
 * stubs/server/data.json, and the drivers' online time in "realtime"."app-database".driver. Later jobs add their
 * endpoints here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class AppBackend {

    static void register(StandInServer server) {
        server.route("check_app_version.php", request -> {
            String minimum = server.state.getAsJsonObject("settings").get("min_app_version").getAsString();
            boolean old = older(request.param("version"), minimum);
            StandInServer.tell("app version " + request.param("version") + (old ? " is older than " : " is at least ") + minimum);
            return reply("Response", old ? "False" : "True");
        });
        server.route("driverstatusnew.php", request -> setStatus(server, request));
        server.route("driver_status.php", request -> setStatus(server, request));
        server.route("driverbookinfo.php", request -> bookingInfo(server, request));
    }

    /** Whether a dotted version such as "1.1.45" comes before another, part by part as numbers. */
    static boolean older(String version, String minimum) {
        String[] a = version.split("\\."), b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /**
     * Duty status change (online / offline) of a known driver. Going offline adds the whole minutes since going online
     * to the driver's online time, the node driver/<uid> of the realtime database "app-database", dated today.
     */
    private static String setStatus(StandInServer server, StandInServer.Request request) {
        JsonObject driver = driver(server, request.param("uid"));
        if (driver == null) return reply("Response", "Failure");
        driver.addProperty("status", request.param("status"));
        long now = System.currentTimeMillis();
        if (request.param("status").equals("online")) {
            driver.addProperty("online_since", now);
        } else if (driver.has("online_since")) {
            JsonObject times = server.state.getAsJsonObject("realtime").getAsJsonObject("app-database").getAsJsonObject("driver");
            if (!times.has(request.param("uid"))) times.add(request.param("uid"), new JsonObject());
            JsonObject time = times.getAsJsonObject(request.param("uid"));
            long minutes = (now - driver.remove("online_since").getAsLong()) / 60000;
            time.addProperty("total_time", String.valueOf(minutes + (time.has("total_time") ? time.get("total_time").getAsLong() : 0)));
            time.addProperty("current_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now)));
        }
        StandInServer.tell("driver " + request.param("uid") + " is now " + request.param("status"));
        return reply("Response", "True");
    }

    /** The driver's state and the bookings assigned to the driver that are not finished yet. */
    private static String bookingInfo(StandInServer server, StandInServer.Request request) {
        JsonObject driver = driver(server, request.param("uid"));
        if (driver == null) return reply("status", "Failure");
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"status", "drives", "activated", "balance"}) reply.add(key, driver.get(key));
        JsonArray current = new JsonArray();
        for (Map.Entry<String, JsonElement> booking : server.state.getAsJsonObject("bookings").entrySet()) {
            JsonObject b = booking.getValue().getAsJsonObject().deepCopy();
            if (request.param("uid").equals(b.remove("driver").getAsString()) && !b.get("booking_status").getAsString().matches("completed|cancelled")) {
                b.addProperty("booking_id", booking.getKey());
                current.add(b);
            }
        }
        reply.add("response", current);
        return reply.toString();
    }

    private static JsonObject driver(StandInServer server, String uid) {
        JsonObject drivers = server.state.getAsJsonObject("drivers");
        return uid != null && drivers.has(uid) ? drivers.getAsJsonObject(uid) : null;
    }

    private static String reply(String key, String value) {
        JsonObject reply = new JsonObject();
        reply.addProperty(key, value);
        return reply.toString();
    }
}
