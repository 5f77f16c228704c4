/*
 * Stand-in for the driver app's PHP backend endpoints of a ride (cab_servicesnew/..., .../outstation/..., .../rental/...):
 * booking details, accept, reject, OTP start, ride status, end of ride with the fare, fare details, cash confirmation
 * and the track upload; and for Google's Directions web API (maps/api/directions/json), which answers a straight
 * route from origin to destination. State: "bookings" (the customer, trip, OTP and fare of each) and "tariffs" (by
 * category) of stubs/server/data.json. The OTPs the customer would get by SMS, where a driver accepted, and the
 * length of each uploaded track, are told on the console.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Random;

final class RideBackend {

    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        for (String name : new String[]{"citybookingdetails.php", "outbookingdetails.php", "rentalbookingdetails.php"}) {
            server.route(name, request -> details(server, request));
        }
        server.route("cabrideaccept.php", request -> accept(server, request));
        server.route("acceptride.php", request -> accept(server, request));
        server.route("acceptance_loc.php", request -> acceptedAt(server, request));
        server.route("acceptedloc.php", request -> acceptedAt(server, request));
        server.endpoints.putIfAbsent("driverloopcancellatest.php", request -> reject(server, request));
        server.route("riderejectlooplatest.php", request -> reject(server, request));
        server.route("driverrejectlatest.php", request -> reject(server, request));
        for (String name : new String[]{"check_booking.php", "checkbooking.php", "ridestart.php"}) {
            server.route(name, request -> start(server, request));
        }
        server.route("check_ride_status.php", request -> status(server, request));
        server.route("checkridestatus.php", request -> status(server, request));
        server.route("partnercityridecomplete.php", request -> complete(server, request, "response"));
        server.route("ridecomplete.php", request -> complete(server, request, "response"));
        server.route("completeridenew.php", request -> complete(server, request, "Response"));
        server.route("driverrideinfo.php", request -> fareDetails(server, request, "Response", "earning", "base_fare", "km_charges", "minute_charges",
                "coupon_applied", "coupon_price", "coupon_code", "offer_applied", "offer_message", "state_mcd", "toll_tax", "parking", "gst", "offer_text",
                "cancel_fees", "cancel_charge", "waiting_charges", "minimum_fare", "minimumfare_charges"));
        server.route("paymentdetailsnew.php", request -> fareDetails(server, request, "response", "kms", "base_km", "night_charges", "driver_charges",
                "duration", "tax", "base_km_charges", "duration_charges", "remaining_kms", "trip", "remaining_kms_charges", "coupon_code", "coupon_price", "coupon_applied"));
        server.route("rentalrideinfo.php", request -> fareDetails(server, request, "Response", "package", "extra_min", "extra_min_charges", "kms",
                "duration", "extra_km_chrages", "extra_km", "gst", "earning", "base_fare", "coupon_code", "coupon_price", "coupon_applied"));
        for (String name : new String[]{"cashaccepted.php", "acceptcashnew.php", "rentaldriverscash.php"}) {
            server.route(name, request -> cash(server, request));
        }
        server.route("storedistancenew.php", request -> {
            JsonObject booking = booking(server, request.param("booking_id"));
            if (booking == null) return reply("Response", "false");
            JsonArray track = com.google.gson.JsonParser.parseString(request.param("distance")).getAsJsonArray();
            booking.add("track", track);
            double metres = 0;
            for (int i = 1; i < track.size(); i++) {
                JsonObject a = track.get(i - 1).getAsJsonObject(), b = track.get(i).getAsJsonObject();
                metres += metres(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
            }
            StandInServer.tell("booking " + request.param("booking_id") + ": track of " + track.size() + " fixes, "
                    + String.format(Locale.US, "%.2f km", metres / 1000));
            return reply("Response", "true");
        });
        server.route("fetch_address_new.php", request -> address(server, request));
        server.route("json", request -> directions(request));
    }

    static JsonObject booking(StandInServer server, String id) {
        JsonObject bookings = server.state.getAsJsonObject("bookings");
        return id != null && bookings.has(id) ? bookings.getAsJsonObject(id) : null;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String reply(String key, String value) {
        JsonObject reply = new JsonObject();
        reply.addProperty(key, value);
        return reply.toString();
    }

    /** The customer and trip of a booking, as one row of "response". */
    private static String details(StandInServer server, StandInServer.Request request) {
        JsonObject booking = booking(server, request.param("booking_id"));
        JsonArray rows = new JsonArray();
        if (booking != null) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"name", "mobile", "rating", "category", "approx", "pickup", "pickup_lat", "pickup_lng", "drop", "drop_lat", "drop_lng"}) {
                row.addProperty(key, text(booking, key));
            }
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("response", rows);
        return reply.toString();
    }

    /** The driver the booking was offered to takes it, if nobody has; the customer is sent the start OTP. */
    private static String accept(StandInServer server, StandInServer.Request request) {
        JsonObject booking = booking(server, request.param("booking_id"));
        if (booking == null || !"searching".equals(text(booking, "booking_status")) || text(booking, "offered_to").isEmpty()) {
            return reply("Response", "False");
        }
        booking.addProperty("driver", text(booking, "offered_to"));
        booking.addProperty("booking_status", "accepted");
        booking.addProperty("ride_accepted", "yes");
        booking.addProperty("otp", String.format(Locale.US, "%04d", RANDOM.nextInt(10000)));
        StandInServer.tell("booking " + request.param("booking_id") + " accepted by driver " + text(booking, "driver")
                + "; OTP sent to the customer: " + text(booking, "otp"));
        return reply("Response", "True");
    }

    private static String acceptedAt(StandInServer server, StandInServer.Request request) {
        JsonObject booking = booking(server, request.param("booking_id"));
        if (booking == null) return reply("Response", "False");
        booking.addProperty("accept_latitude", request.param("accept_latitude"));
        booking.addProperty("accept_longitude", request.param("accept_longitude"));
        booking.addProperty("accept_address", request.param("accept_address"));
        StandInServer.tell("booking " + request.param("booking_id") + " accepted at " + request.param("accept_latitude") + "," + request.param("accept_longitude"));
        return reply("Response", "True");
    }

    /** The driver passes: the offer goes back to the loop, no other driver is named here. */
    private static String reject(StandInServer server, StandInServer.Request request) {
        JsonObject booking = booking(server, request.param("booking_id"));
        if (booking == null || !text(booking, "offered_to").equals(request.param("uid"))) return reply("Response", "False");
        booking.addProperty("offered_to", "");
        booking.addProperty("booking_status", "searching");
        StandInServer.tell("driver " + request.param("uid") + " rejected booking " + request.param("booking_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("Response", "True");
        reply.addProperty("driver", "No");
        return reply.toString();
    }

    /** The customer's OTP starts the ride; an outstation trip's customer then gets the OTP that ends it. */
    private static String start(StandInServer server, StandInServer.Request request) {
        JsonObject booking = booking(server, request.param("booking_id"));
        if (booking == null || !"accepted".equals(text(booking, "booking_status")) || !text(booking, "otp").equals(request.param("digit_code"))) {
            return reply("Response", "False");
        }
        booking.addProperty("booking_status", "started");
        booking.addProperty("waiting_time", request.param("waiting_time"));
        if ("outstation".equals(text(booking, "book_type"))) {
            booking.addProperty("end_otp", String.format(Locale.US, "%04d", RANDOM.nextInt(10000)));
            StandInServer.tell("booking " + request.param("booking_id") + ": OTP to end the trip sent to the customer: " + text(booking, "end_otp"));
        }
        StandInServer.tell("booking " + request.param("booking_id") + " started");
        return reply("Response", "True");
    }

    private static String status(StandInServer server, StandInServer.Request request) {
        JsonObject booking = booking(server, request.param("booking_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("Response", booking == null ? "Failure" : "cancelled".equals(text(booking, "booking_status")) ? "Cancelled" : "Pending");
        reply.addProperty("reason", booking == null ? "" : text(booking, "cancel_reason"));
        return reply.toString();
    }

    /**
     * End of a started ride. City and rental: the category's tariff (base fare, per km, per ride minute for city,
     * per waiting minute beyond the first 5) over what the driver sent; outstation: the quoted fare, once the
     * customer's end OTP matches. The booking keeps its booked drop, whose name fetch_address_new.php answers only
     * near it.
     */
    private static String complete(StandInServer server, StandInServer.Request request, String resultKey) {
        JsonObject booking = booking(server, request.param("booking_id"));
        JsonObject reply = new JsonObject();
        if (booking == null || !"started".equals(text(booking, "booking_status"))
                || request.params.containsKey("otp") && !text(booking, "end_otp").equals(request.param("otp"))) {
            reply.addProperty(resultKey, "False");
            return reply.toString();
        }
        JsonObject fare = new JsonObject();
        double total;
        if (request.params.containsKey("otp")) {
            total = number(text(booking, "approx"));
        } else {
            JsonObject tariff = server.state.getAsJsonObject("tariffs").getAsJsonObject(text(booking, "category"));
            double kms = number(request.param("kms")), minutes = number(request.param("ride_min"));
            double waiting = Math.max(0, number(request.param("waiting_min")) - 5); // the first 5 minutes are free, as FinishActivity shows them
            fare.addProperty("base_fare", text(tariff, "base_fare"));
            fare.addProperty("km_charges", Math.round(kms * number(text(tariff, "km"))));
            fare.addProperty("minute_charges", Math.round(minutes * number(text(tariff, "minute"))));
            fare.addProperty("waiting_charges", Math.round(waiting * number(text(tariff, "waiting"))));
            total = number(text(tariff, "base_fare"));
            for (String part : new String[]{"km_charges", "minute_charges", "waiting_charges"}) total += fare.get(part).getAsDouble();
            fare.addProperty("kms", request.param("kms"));
        }
        fare.addProperty("total", String.valueOf(Math.round(total)));
        booking.add("fare", fare);
        booking.addProperty("booking_status", "completed");
        StandInServer.tell("booking " + request.param("booking_id") + " completed, fare " + text(fare, "total"));
        reply.addProperty(resultKey, "True");
        reply.addProperty("total", text(fare, "total"));
        reply.addProperty("payment_mode", text(booking, "payment_mode"));
        reply.addProperty("coupon_applied", "no");
        reply.addProperty("offer", "no");
        reply.addProperty("offer_messaage", "");
        reply.addProperty("show_bonus", "no");
        reply.addProperty("bonus_amt", "0");
        return reply.toString();
    }

    /** A finished ride's fare, one row: each key from the fare worked out at its end, else the booking, else "0". */
    private static String fareDetails(StandInServer server, StandInServer.Request request, String listKey, String... keys) {
        JsonObject booking = booking(server, request.param("booking_id"));
        JsonArray rows = new JsonArray();
        if (booking != null && booking.has("fare")) {
            JsonObject fare = booking.getAsJsonObject("fare"), row = new JsonObject();
            row.addProperty("pickup", text(booking, "pickup"));
            row.addProperty("dropoff", text(booking, "drop"));
            row.addProperty("total", text(fare, "total"));
            for (String key : keys) {
                String value = fare.has(key) ? text(fare, key) : booking.has(key) ? text(booking, key) : key.endsWith("_applied") ? "no" : "0";
                row.addProperty(key, key.equals("earning") ? text(fare, "total") : value);
            }
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add(listKey, rows);
        return reply.toString();
    }

    /** The driver of a completed ride confirms the cash was collected. */
    private static String cash(StandInServer server, StandInServer.Request request) {
        JsonObject booking = booking(server, request.param("booking_id"));
        if (booking == null || !"completed".equals(text(booking, "booking_status")) || !text(booking, "driver").equals(request.param("uid"))) {
            return reply("Response", "False");
        }
        booking.addProperty("payment_status", "cash collected");
        StandInServer.tell("booking " + request.param("booking_id") + ": driver " + request.param("uid") + " collected ₹" + text(booking.getAsJsonObject("fare"), "total"));
        return reply("Response", "True");
    }

    /** Reverse geocoding from what the server knows: the booking address nearest the point (within about 1 km), else the coordinates. */
    private static String address(StandInServer server, StandInServer.Request request) {
        double lat = number(request.param("drop_lat")), lng = number(request.param("drop_long")), best = 0.01;
        String found = request.param("drop_lat") + ", " + request.param("drop_long");
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> entry : server.state.getAsJsonObject("bookings").entrySet()) {
            JsonObject b = entry.getValue().getAsJsonObject();
            for (String place : new String[]{"pickup", "drop"}) {
                double d = Math.hypot(number(text(b, place + "_lat")) - lat, number(text(b, place + "_lng")) - lng);
                if (b.has(place) && d < best) {
                    best = d;
                    found = text(b, place);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Pick", "");
        reply.addProperty("drop", found);
        return reply.toString();
    }

    /** The great-circle distance in metres between two points. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Google Directions: one route, the straight line from origin to destination, with its length and a 30 km/h time. */
    private static String directions(StandInServer.Request request) {
        JsonObject reply = new JsonObject();
        String[] from = request.param("origin") == null ? new String[0] : request.param("origin").split(",");
        String[] to = request.param("destination") == null ? new String[0] : request.param("destination").split(",");
        if (!request.path.contains("/directions/") || from.length != 2 || to.length != 2) {
            reply.addProperty("status", "INVALID_REQUEST");
            reply.add("routes", new JsonArray());
            return reply.toString();
        }
        double lat1 = number(from[0]), lng1 = number(from[1]), lat2 = number(to[0]), lng2 = number(to[1]);
        long metres = Math.round(metres(lat1, lng1, lat2, lng2));
        long seconds = Math.round(metres / (30000d / 3600));
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(new double[][]{{lat1, lng1}, {lat2, lng2}}));
        JsonObject step = new JsonObject();
        step.add("polyline", polyline);
        step.add("distance", value(String.format(Locale.US, "%.1f km", metres / 1000d), metres));
        step.add("duration", value((seconds / 60) + " mins", seconds));
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject leg = new JsonObject();
        leg.add("steps", steps);
        leg.add("distance", step.get("distance"));
        leg.add("duration", step.get("duration"));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        JsonArray routes = new JsonArray();
        routes.add(route);
        reply.add("routes", routes);
        reply.addProperty("status", "OK");
        return reply.toString();
    }

    private static JsonObject value(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    /** Google's encoded polyline format: each coordinate's difference from the last, in 1e-5 degrees, 5 bits a char. */
    static String encode(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
