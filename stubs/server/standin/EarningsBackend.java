/*
 * Stand-in for the driver app's PHP backend: the endpoints of the earnings, ride-history, rate-sheet, passbook,
 * wallet recharge, payout, referral and duty screens. State (stubs/server/data.json): "rides" (the drivers' finished
 * and cancelled rides, each dated "days_ago" + "at" from today), "wallet" (passbook figures, transactions and bank
 * details by uid), "referrals" (by uid), "tariffs" (by vehicle type), "settings".incentive_per_ride, and the driver's
 * "balance", "ratings" and "duty" in "drivers". Every reply is computed from these and the request.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class EarningsBackend {

    static void register(StandInServer s) {
        s.route("newearningdash.php", r -> dashboard(s, r));
        s.route("partnerdayearning.php", r -> dayWise(s, r));
        s.route("check_earning.php", r -> oneDay(s, r));
        s.route("driverbookinghistory.php", r -> history(s, r, "city"));
        s.route("driverouthistorynew.php", r -> history(s, r, "outstation"));
        s.route("driverrentalhistory.php", r -> history(s, r, "rental"));
        s.route("coopratesheet.php", r -> s.state.getAsJsonObject("tariffs").get("Cab").toString());
        s.route("autoratesheetnew.php", r -> s.state.getAsJsonObject("tariffs").get("Auto").toString());
        s.route("bikeratesheet.php", r -> s.state.getAsJsonObject("tariffs").get("Bike").toString());
        s.route("driverwallet.php", r -> passbook(s, r, false));
        s.route("checkpassbook.php", r -> passbook(s, r, true));
        s.route("generateChecksum.php", r -> checksum(r));
        s.route("driver_recharge.php", r -> recharge(s, r));
        s.route("bank_details.php", r -> bank(s, r));
        s.route("paymentrequest.php", r -> payout(s, r));
        s.route("driverinvites.php", r -> referrals(s, r));
        s.route("duty_setting.php", r -> duty(s, r));
        s.route("update_duty.php", r -> updateDuty(s, r));
    }

    /** When a ride or transaction happened: "days_ago" days before today at "at" (HH:mm). */
    static Date when(JsonObject o) throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -o.get("days_ago").getAsInt());
        String[] hm = o.get("at").getAsString().split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }

    /** The rides of driver uid of one type ("all" for every type), optionally only those from..to (yyyy-M-d). */
    static JsonArray rides(StandInServer s, String uid, String type, String from, String to) throws Exception {
        JsonArray out = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.US);
        for (JsonElement e : s.state.getAsJsonArray("rides")) {
            JsonObject ride = e.getAsJsonObject();
            if (!ride.get("driver").getAsString().equals(uid)) continue;
            if (!"all".equals(type) && !ride.get("type").getAsString().equals(type)) continue;
            String d = day(when(ride));
            if (from != null && (d.compareTo(day(f.parse(from))) < 0 || d.compareTo(day(f.parse(to))) > 0)) continue;
            out.add(ride);
        }
        return out;
    }

    static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).getAsString().matches("|null|no") ? Double.parseDouble(o.get(key).getAsString()) : 0;
    }

    static boolean completed(JsonObject ride) {
        return ride.get("booking_status").getAsString().equalsIgnoreCase("Completed");
    }

    static boolean cash(JsonObject ride) {
        return ride.get("payment_mode").getAsString().equalsIgnoreCase("cash");
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    static JsonObject driver(StandInServer s, String uid) {
        JsonObject drivers = s.state.getAsJsonObject("drivers");
        return uid != null && drivers.has(uid) ? drivers.getAsJsonObject(uid) : null;
    }

    static JsonObject wallet(StandInServer s, String uid) {
        JsonObject wallets = s.state.getAsJsonObject("wallet");
        if (!wallets.has(uid)) {
            JsonObject w = new JsonObject();
            for (String key : new String[]{"Incentive", "Referral", "rk", "rkprofit"}) w.addProperty(key, "0");
            w.addProperty("pay_request", "no");
            w.add("transactions", new JsonArray());
            wallets.add(uid, w);
        }
        return wallets.getAsJsonObject(uid);
    }

    static String reply(String key, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.add(key, value);
        return reply.toString();
    }

    static String reply(String key, String value) {
        JsonObject reply = new JsonObject();
        reply.addProperty(key, value);
        return reply.toString();
    }

    /** Sums over the driver's rides of the period and type; today's cash and online payments whatever the period. */
    static String dashboard(StandInServer s, StandInServer.Request r) throws Exception {
        JsonObject driver = driver(s, r.param("uid"));
        if (driver == null) return reply("response", new JsonArray());
        double cash = 0, online = 0, commission = 0, taxes = 0, earning = 0, operator = 0, cashToday = 0, onlineToday = 0;
        int bookings = 0, done = 0;
        for (JsonElement e : rides(s, r.param("uid"), r.param("type"), r.param("from_date"), r.param("to_date"))) {
            JsonObject ride = e.getAsJsonObject();
            bookings++;
            if (!completed(ride)) continue;
            done++;
            if (cash(ride)) cash += num(ride, "amount"); else online += num(ride, "amount");
            if (!cash(ride)) operator += num(ride, "earning");
            commission += num(ride, "commission");
            taxes += num(ride, "toll") + num(ride, "parking") + num(ride, "state");
            earning += num(ride, "earning");
        }
        String today = day(new Date());
        for (JsonElement e : rides(s, r.param("uid"), "all", today, today)) {
            JsonObject ride = e.getAsJsonObject();
            if (completed(ride) && cash(ride)) cashToday += num(ride, "amount");
            else if (completed(ride)) onlineToday += num(ride, "amount");
        }
        JsonObject row = new JsonObject();
        row.add("balance", driver.get("balance"));
        row.addProperty("cash_today", money(cashToday));
        row.addProperty("coop_today", money(onlineToday));
        row.addProperty("cash", money(cash));
        row.addProperty("coop", money(online));
        row.addProperty("total_bookings", String.valueOf(bookings));
        row.addProperty("coop_bill", money(commission));
        row.addProperty("operator", money(operator));
        row.addProperty("net_earning", money(earning));
        row.addProperty("complete_bookings", String.valueOf(done));
        row.add("ratings", driver.get("ratings"));
        row.addProperty("taxes", money(taxes));
        JsonArray list = new JsonArray();
        list.add(row);
        return reply("response", list);
    }

    /** The days with completed rides of the type, newest first, with the day's earning. */
    static String dayWise(StandInServer s, StandInServer.Request r) throws Exception {
        TreeMap<String, Double> days = new TreeMap<>();
        for (JsonElement e : rides(s, r.param("uid"), r.param("type"), null, null)) {
            JsonObject ride = e.getAsJsonObject();
            if (completed(ride)) days.merge(day(when(ride)), num(ride, "earning"), Double::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Double> d : days.descendingMap().entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", d.getKey());
            row.addProperty("display_date", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(d.getKey())));
            row.addProperty("amount", money(d.getValue()));
            list.add(row);
        }
        return reply("response", list);
    }

    /** One day's totals, the incentive earned per completed ride and the day's bookings. */
    static String oneDay(StandInServer s, StandInServer.Request r) throws Exception {
        double amount = 0, cash = 0, bank = 0, operator = 0, parking = 0;
        int done = 0;
        JsonArray history = new JsonArray();
        for (JsonElement e : rides(s, r.param("uid"), "all", r.param("date"), r.param("date"))) {
            JsonObject ride = e.getAsJsonObject();
            boolean ok = completed(ride);
            double fare = ok ? num(ride, "amount") : 0;
            JsonObject h = new JsonObject();
            h.add("booking_id", ride.get("booking_id"));
            h.addProperty("booking_time", new SimpleDateFormat("hh:mm a", Locale.US).format(when(ride)));
            h.add("booking_status", ride.get("booking_status"));
            h.addProperty("coop_cash", money(ok && cash(ride) ? fare : 0));
            h.addProperty("coop_money", money(ok && !cash(ride) ? fare : 0));
            h.addProperty("coop_comm", money(ok ? num(ride, "commission") : 0));
            h.addProperty("driver_bill", money(ok ? num(ride, "earning") : 0));
            history.add(h);
            if (!ok) continue;
            done++;
            amount += num(ride, "earning");
            if (cash(ride)) cash += fare; else bank += fare;
            operator += num(ride, "commission");
            parking += num(ride, "toll") + num(ride, "parking");
        }
        double incentive = done * s.state.getAsJsonObject("settings").get("incentive_per_ride").getAsDouble(), tds = incentive / 100;
        JsonObject details = new JsonObject();
        details.addProperty("total_incentive", money(incentive));
        details.addProperty("comm", money(operator));
        details.addProperty("tds", money(tds));
        details.addProperty("opbill", money(operator));
        details.addProperty("incentive_driver", money(incentive - tds));
        details.addProperty("rem", money(incentive - tds - operator));
        JsonArray incentives = new JsonArray();
        incentives.add(details);
        JsonObject row = new JsonObject();
        row.addProperty("amount", money(amount + incentive - tds));
        row.addProperty("cash", money(cash));
        row.addProperty("bank", money(bank));
        row.addProperty("operator", money(operator));
        row.addProperty("parking", money(parking));
        row.addProperty("incentive", money(incentive));
        row.addProperty("total_booking", String.valueOf(history.size()));
        row.add("incentive_details", incentives);
        row.add("history", history);
        JsonArray list = new JsonArray();
        list.add(row);
        return reply("response", list);
    }

    /** The driver's rides of one type, newest first, with booking_time as text and calculated_time in ms. */
    static String history(StandInServer s, StandInServer.Request r, String type) throws Exception {
        JsonArray rides = rides(s, r.param("uid"), type, null, null), list = new JsonArray();
        TreeMap<Long, JsonObject> sorted = new TreeMap<>();
        for (JsonElement e : rides) {
            JsonObject ride = e.getAsJsonObject().deepCopy();
            Date at = when(ride);
            for (String key : new String[]{"driver", "type", "days_ago", "at"}) ride.remove(key);
            ride.addProperty("booking_time", new SimpleDateFormat("EEE, dd MMM, yyyy, hh:mm a", Locale.US).format(at));
            ride.addProperty("calculated_time", String.valueOf(at.getTime()));
            sorted.put(at.getTime(), ride);
        }
        for (JsonObject ride : sorted.descendingMap().values()) list.add(ride);
        return reply("response", list);
    }

    /** Balance (the driver's), RK figures, and for the details the transactions newest first. */
    static String passbook(StandInServer s, StandInServer.Request r, boolean details) throws Exception {
        JsonObject driver = driver(s, r.param("uid"));
        if (driver == null) return reply("Passbook", "0");
        JsonObject w = wallet(s, r.param("uid")), reply = new JsonObject();
        reply.add("Passbook", driver.get("balance"));
        reply.add("rk", w.get("rk"));
        if (!details) return reply.toString();
        for (String key : new String[]{"Incentive", "Referral", "rkprofit", "pay_request"}) reply.add(key, w.get(key));
        TreeMap<Long, JsonObject> sorted = new TreeMap<>();
        for (JsonElement e : w.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            Date at = when(t);
            t.remove("days_ago");
            t.remove("at");
            t.addProperty("transaction_date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(at));
            t.addProperty("transaction_time", new SimpleDateFormat("hh:mm a", Locale.US).format(at));
            sorted.put(at.getTime() * 100 + sorted.size(), t);
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : sorted.descendingMap().values()) list.add(t);
        reply.add("response", list);
        return reply.toString();
    }

    static void transaction(StandInServer s, String uid, String amount, String type, String orderType) {
        JsonObject t = new JsonObject();
        t.addProperty("amount", amount);
        t.addProperty("transaction_type", type);
        t.addProperty("order_id", Long.toString(System.nanoTime(), 36).toUpperCase(Locale.US));
        t.addProperty("order_type", orderType);
        t.addProperty("days_ago", 0);
        t.addProperty("at", new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
        wallet(s, uid).getAsJsonArray("transactions").add(t);
    }

    /** The payment gateway's checksum of the order: SHA-256 over the sorted form fields. */
    static String checksum(StandInServer.Request r) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> p : new TreeMap<>(r.params).entrySet()) text.append(p.getKey()).append('=').append(p.getValue()).append('|');
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes("UTF-8"))) hex.append(String.format("%02x", b));
        return reply("CHECKSUMHASH", hex.toString());
    }

    /** Credits a paid recharge to the driver's balance. */
    static String recharge(StandInServer s, StandInServer.Request r) {
        JsonObject driver = driver(s, r.param("uid"));
        if (driver == null || !r.param("amount").matches("\\d+(\\.\\d+)?")) return reply("Response", "Failure");
        driver.addProperty("balance", money(Double.parseDouble(driver.get("balance").getAsString()) + Double.parseDouble(r.param("amount"))));
        transaction(s, r.param("uid"), r.param("amount"), "Credit", "Wallet recharge");
        StandInServer.tell("driver " + r.param("uid") + " recharged " + r.param("amount") + ", balance " + driver.get("balance").getAsString());
        return reply("Response", "True");
    }

    /** The account of the last payout, else the one given at registration (upload_bank_details.php, with the documents). */
    static String bank(StandInServer s, StandInServer.Request r) {
        JsonArray list = new JsonArray();
        JsonObject w = wallet(s, r.param("uid")), driver = driver(s, r.param("uid"));
        if (w.has("bank")) list.add(w.get("bank"));
        else if (driver != null && driver.has("documents") && driver.getAsJsonObject("documents").has("bank")) {
            JsonObject given = driver.getAsJsonObject("documents").getAsJsonObject("bank"), bank = new JsonObject();
            for (String[] key : new String[][]{{"acc_name", "account_name"}, {"acc_no", "account_number"}, {"bank_name", "bank_name"}, {"ifsc_code", "ifsc_code"}}) {
                bank.add(key[0], given.get(key[1]));
            }
            list.add(bank);
        }
        return reply("Response", list);
    }

    /** A payout request: refused while another is pending or beyond the balance; else the bank details are kept. */
    static String payout(StandInServer s, StandInServer.Request r) {
        JsonObject driver = driver(s, r.param("uid"));
        if (driver == null || !r.param("amount").matches("\\d+(\\.\\d+)?")) return reply("Response", "Failure");
        JsonObject w = wallet(s, r.param("uid"));
        double amount = Double.parseDouble(r.param("amount"));
        if ("yes".equals(w.get("pay_request").getAsString()) || amount > Double.parseDouble(driver.get("balance").getAsString())) {
            return reply("Response", "Failure");
        }
        JsonObject bank = new JsonObject();
        for (String key : new String[]{"acc_name", "acc_number", "bank_name", "ifsc_code"}) bank.addProperty(key.equals("acc_number") ? "acc_no" : key, r.param(key));
        w.add("bank", bank);
        w.addProperty("pay_request", "yes");
        StandInServer.tell("payout request of driver " + r.param("uid") + ": " + r.param("amount") + " to " + r.param("acc_number") + " (" + r.param("ifsc_code") + ")");
        return reply("Response", "True");
    }

    /** The drivers who joined with this driver's code, with the bonus each brought. */
    static String referrals(StandInServer s, StandInServer.Request r) throws Exception {
        JsonArray list = new JsonArray();
        JsonObject all = s.state.getAsJsonObject("referrals");
        if (all.has(r.param("uid"))) {
            for (JsonElement e : all.getAsJsonArray(r.param("uid"))) {
                JsonObject ref = e.getAsJsonObject();
                Date at = when(ref);
                JsonObject row = new JsonObject();
                row.add("name", ref.get("name"));
                row.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(at));
                row.addProperty("timestamp", String.valueOf(at.getTime()));
                row.add("amount", ref.get("amount"));
                list.add(row);
            }
        }
        return reply("response", list);
    }

    static String duty(StandInServer s, StandInServer.Request r) {
        JsonArray list = new JsonArray();
        JsonObject driver = driver(s, r.param("uid"));
        if (driver != null) list.add(driver.get("duty"));
        return reply("response", list);
    }

    /** Applies the ride types; city and outstation may not both be off. */
    static String updateDuty(StandInServer s, StandInServer.Request r) {
        JsonObject driver = driver(s, r.param("uid"));
        if (driver == null || ("no".equals(r.param("city_driver")) && "no".equals(r.param("outstation_driver")))) return reply("Response", "Failure");
        JsonObject duty = driver.getAsJsonObject("duty");
        String[][] keys = {{"city_driver", "city_ride"}, {"outstation_driver", "outstation_ride"}, {"rental_driver", "rental_ride"},
                {"city_eco_ride", "city_ride_eco"}, {"outstation_eco_ride", "outstation_ride_eco"}, {"rental_eco_ride", "rental_ride_eco"}};
        for (String[] k : keys) duty.addProperty(k[1], r.param(k[0]));
        StandInServer.tell("driver " + r.param("uid") + " duty: " + duty);
        return reply("Response", "True");
    }
}
