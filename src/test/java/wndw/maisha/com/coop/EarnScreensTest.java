/*
 * Walks the screens reachable from MainActivity as driver 1001, against StandInServer. open builds
 * home, drains the booking activity home starts first, clicks a button and builds whatever screen
 * that asked for; next builds the screen any activity started last. Results are read from text
 * views, list adapters, dialogs, toasts, started intents and the server's JSON state, with until
 * waiting on background answers. Setup resets the server, stores the driver id and vehicle type
 * and initialises the Facebook SDK; the After step clears the payment gateway's test flag.
 */
package wndw.maisha.com.coop;

import static wndw.maisha.com.coop.RegisterclassTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import standin.StandInServer;
import wndw.maisha.com.coop.dataBase.DBHandler;

/** The screens home opens, run against the stand-in server as driver 1001. */
@RunWith(RobolectricTestRunner.class)
public class EarnScreensTest {

    private StandInServer server;
    /**
     * The preferences file the screens read the driver id, vehicle type, balance and date ranges
     * from.
     */
    private SharedPreferences preferences;

    @BeforeClass
    public static void mainThreadCallbacks() {
        // Set before any test runs, so code that reads the VM name sees Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0);
        // Vehicle type Cab picks the cab rate sheet; one test switches it to Bike.
        preferences.edit().putString("udikey", "1001").putString("vahicle_type", "Cab").commit();
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); // as the splash screen does at every start
    }

    @After
    public void unpaid() {
        // paidForTests is static, so a test that sets it would otherwise leave the next tests
        // paid.
        PaytmPGService.paidForTests = false;
    }

    /** Starts the activity that `from` asked for last, with its intent. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component name, and the intent is passed along so the
        // new screen sees its extras.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Taps home's button for a screen and opens it. */
    private static Activity open(int button) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> shadowOf(home).peekNextStartedActivity() != null); // home first resumes driver 1001's booking
        // Drains that booking intent so next returns the screen the button opens.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(button).performClick();
        return next(home);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView.Adapter<?> adapter(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // An empty adapter counts as none, so until waits for rows rather than just for an
        // adapter.
        return adapter == null || adapter.getItemCount() == 0 ? null : adapter;
    }

    /** Taps row `row` of a list; its click listener sits on the row's `target` view. */
    private static void tapRow(Activity a, int list, int row, int target) {
        RecyclerView view = a.findViewById(list);
        // A RecyclerView creates view holders only once laid out, so it is measured and laid out
        // 1080 wide and 20000 tall, room for every row these lists hold.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        view.findViewHolderForAdapterPosition(row).itemView.findViewById(target).performClick();
    }

    private JsonObject driver() {
        // Driver 1001's node in the server state, read again on each call so it reflects changes.
        return server.state.getAsJsonObject("drivers").getAsJsonObject("1001");
    }

    @Test
    public void earningsOfTodayThenDayWiseThenOneDay() throws Exception {
        Activity earnings = open(R.id.earnings);
        // Net earning 150 and cash 180 are the dashboard's figures for today.
        until(() -> text(earnings, R.id.dashboard_netearning1).equals("₹ 150"));
        assertEquals("₹ 180", text(earnings, R.id.today_payment_cash1));
        earnings.findViewById(R.id.trip_earning).performClick();
        // The trip-earning dialog offers the day-wise view.
        ShadowDialog.getLatestDialog().findViewById(R.id.day_wise_earning).performClick();
        Activity days = next(earnings);
        ListView list = days.findViewById(R.id.day_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Position 2 of the four days opens that day's details.
        list.performItemClick(null, 2, 0);
        Activity day = next(days);
        until(() -> text(day, R.id.total_booking).equals("1"));
        assertEquals("₹ 240", text(day, R.id.bank_transfer));
        assertEquals("₹ 20", text(day, R.id.toll_parking));
    }

    @Test
    public void rideHistoriesOpenTheRidesDetails() throws Exception {
        // the device clock (Android's own calendar reads it) at today, as the server's ride dates are
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()));
        // With the clocks aligned, the rides screen's date range covers the server's ride dates.
        Activity rides = open(R.id.rides);
        until(() -> adapter(rides, R.id.reycleview) != null);
        assertEquals(3, adapter(rides, R.id.reycleview).getItemCount());
        // Row 1's listener sits on main_layout; the intent it starts carries booking id, parking
        // and state as extras.
        tapRow(rides, R.id.reycleview, 1, R.id.main_layout);
        Intent ride = shadowOf(rides).peekNextStartedActivity();
        assertEquals("BK4102", ride.getStringExtra("bookingID"));
        assertEquals("20", ride.getStringExtra("parking"));
        assertEquals("0", ride.getStringExtra("state"));
        assertTrue(text(next(rides), R.id.booking_id).contains("BK4102"));
        // The 7-day filter leaves two rides and the 15-day filter all three.
        shadowOf(rides).clickMenuItem(R.id.action_7days);
        assertEquals(2, adapter(rides, R.id.reycleview).getItemCount());
        shadowOf(rides).clickMenuItem(R.id.action_15days);
        assertEquals(3, adapter(rides, R.id.reycleview).getItemCount());

        Activity outstation = open(R.id.out_rides);
        until(() -> adapter(outstation, R.id.reycleview) != null);
        // Outstation rows take clicks on main_layoutout instead.
        tapRow(outstation, R.id.reycleview, 0, R.id.main_layoutout);
        assertTrue(text(next(outstation), R.id.booking_id).contains("OS3101"));

        Activity rental = open(R.id.rental_rides);
        until(() -> adapter(rental, R.id.reycleview) != null);
        tapRow(rental, R.id.reycleview, 0, R.id.main_layout);
        Activity details = next(rental);
        assertTrue(text(details, R.id.booking_id).contains("RN2101"));
        // A rental ride shows no destination row.
        assertEquals(View.GONE, details.findViewById(R.id.destination_linear).getVisibility());
    }

    @Test
    public void rateSheetFollowsTheVehicleType() throws Exception {
        Activity cab = open(R.id.rates);
        // Cab shows the eco base fare and the eco km threshold but not the plus one.
        until(() -> text(cab, R.id.base_fare_eco).contains("50"));
        assertEquals(View.VISIBLE, cab.findViewById(R.id.km_threshold_linear_eco).getVisibility());
        assertEquals(View.GONE, cab.findViewById(R.id.km_threshold_linear_plus).getVisibility());

        // Bike switches the sheet to the auto fares, with no night row.
        preferences.edit().putString("vahicle_type", "Bike").commit();
        Activity bike = open(R.id.rates);
        until(() -> text(bike, R.id.base_fare_auto).contains("15"));
        assertEquals(View.GONE, bike.findViewById(R.id.auto_linear_night).getVisibility());
    }

    @Test
    public void passbookDetailsFilterDebits() throws Exception {
        Activity passbook = open(R.id.passbook);
        until(() -> text(passbook, R.id.passbook_balance).equals("₹ 250"));
        passbook.findViewById(R.id.passbook_go_detail).performClick();
        Activity details = next(passbook);
        until(() -> adapter(details, R.id.pass_recyclerview) != null);
        assertEquals(3, adapter(details, R.id.pass_recyclerview).getItemCount());
        // Checking debit in the filter dialog narrows the three entries to one.
        details.findViewById(R.id.filer_img).performClick();
        ((CompoundButton) ShadowDialog.getLatestDialog().findViewById(R.id.debit)).setChecked(true);
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.pass_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void rechargeCreditsOnlyWhatTheGatewayPaid() throws Exception {
        Activity passbook = open(R.id.passbook);
        until(() -> text(passbook, R.id.passbook_balance).equals("₹ 250"));
        passbook.findViewById(R.id.passbook_go_detail).performClick();
        Activity details = next(passbook);
        details.findViewById(R.id.add_money_topassbook).performClick();
        Activity recharge = next(details);
        ((EditText) recharge.findViewById(R.id.money)).setText("100");
        recharge.findViewById(R.id.add_money).performClick();
        // Without a gateway payment the screen only shows the continue dialog, and the balance
        // stays 250.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btncontinue) != null);
        assertEquals("250", driver().get("balance").getAsString());

        // Once the gateway reports payment, the same 100 is credited: 250 + 100 = 350.
        PaytmPGService.paidForTests = true;
        recharge.findViewById(R.id.add_money).performClick();
        until(() -> driver().get("balance").getAsString().equals("350"));
    }

    @Test
    public void sendMoneyToBankRequestsThePayout() throws Exception {
        Activity passbook = open(R.id.passbook);
        until(() -> text(passbook, R.id.passbook_balance).equals("₹ 250"));
        passbook.findViewById(R.id.passbook_go_detail).performClick();
        Activity details = next(passbook);
        until(() -> adapter(details, R.id.pass_recyclerview) != null);
        details.findViewById(R.id.send_money_to_bank).performClick();
        Activity send = next(details);
        // The saved account loads first; 100 is then requested.
        until(() -> text(send, R.id.account_number).equals("50100234567890"));
        ((EditText) send.findViewById(R.id.amount)).setText("100");
        send.findViewById(R.id.proceed).performClick();
        // The server's pay_request must turn "yes" before the screen goes back to
        // Passbook_Details.
        until(() -> "yes".equals(server.state.getAsJsonObject("wallet").getAsJsonObject("1001").get("pay_request").getAsString()));
        until(() -> shadowOf(send).peekNextStartedActivity() != null);
        assertEquals(Passbook_Details.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendMoneyToBankWithoutSavedAccount() throws Exception {
        server.state.getAsJsonObject("wallet").getAsJsonObject("1001").remove("bank"); // bank_details.php answers an empty list
        preferences.edit().putString("balanceidkey", "250").commit(); // as the passbook stores it
        Activity send = Robolectric.buildActivity(SendMoneyToBank.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        until(() -> !loading.isShowing()); // the bank details have been answered
        // With no saved bank account the field stays empty. The test then types "." and passes
        // only if the amount field takes it without throwing.
        assertEquals("", text(send, R.id.account_number));
        ((EditText) send.findViewById(R.id.amount)).setText("."); // the start of ".5"
    }

    @Test
    public void payoutNeedsMoreThanTwoHundredAndNoPendingRequest() throws Exception {
        // Two cases: balance 200 with no pending request (200 is not more than 200), and balance
        // 250 with a request already pending. Each must show its own toast and start nothing.
        for (String[] c : new String[][]{{"200", "no", "minimum_two_hundred"}, {"250", "yes", "request_already_processed"}}) {
            driver().addProperty("balance", c[0]);
            server.state.getAsJsonObject("wallet").getAsJsonObject("1001").addProperty("pay_request", c[1]);
            // Built fresh each round so it reads the changed server state.
            Activity details = Robolectric.buildActivity(Passbook_Details.class).setup().get();
            until(() -> adapter(details, R.id.pass_recyclerview) != null);
            details.findViewById(R.id.send_money_to_bank).performClick();
            assertEquals(details.getString(c[2].equals("minimum_two_hundred") ? R.string.minimum_two_hundred : R.string.request_already_processed),
                    ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(details).getNextStartedActivity());
        }
    }

    @Test
    public void negativeBalanceOnTheDashboardLeadsToRecharge() throws Exception {
        driver().addProperty("balance", "-40");
        Activity earnings = open(R.id.earnings);
        // A negative balance is shown with its sign, and tapping it opens RechargePage.
        until(() -> text(earnings, R.id.current_balance1).equals("₹ -40"));
        earnings.findViewById(R.id.current_balance_linear).performClick();
        assertEquals(RechargePage.class.getName(), shadowOf(earnings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referAFriendAndReferralHistory() throws Exception {
        Activity refer = open(R.id.refer);
        // The referral code shown is the driver id.
        assertEquals("1001", text(refer, R.id.refer_code));
        refer.findViewById(R.id.share_btn).performClick();
        // The share goes through a chooser, which wraps the send intent in EXTRA_INTENT.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use Code 1001"));

        // a range the ride histories stored (d/M/yyyy) and the referral range of the last ten days
        long now = System.currentTimeMillis(), tenDaysAgo = now - 10 * 86_400_000L;
        // tenDaysAgo is now minus 10 × 86,400,000 ms; the referral dates are formatted as
        // yyyy-M-d.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d", Locale.US);
        // The ride-history range is stored as d/M/yyyy text with times 1 and 2; the referral range
        // is stored both as formatted text and in milliseconds.
        preferences.edit().putString("from_date", "1/12/2026").putString("to_date", "17/12/2026").putLong("from_date_time", 1L).putLong("to_date_time", 2L)
                .putString("referral_from_date", day.format(tenDaysAgo)).putLong("referral_from_date_time", tenDaysAgo)
                .putString("referral_to_date", day.format(now)).putLong("referral_to_date_time", now).commit();
        Activity history = open(R.id.referrals);
        until(() -> adapter(history, R.id.referral_history) != null);
        // Two referrals in the ten days total 150; submit applies the stored range and leaves one
        // referral of 100.
        assertEquals(2, adapter(history, R.id.referral_history).getItemCount());
        assertTrue(text(history, R.id.total_amount_txt).contains("150"));
        history.findViewById(R.id.submit).performClick();
        assertEquals(1, adapter(history, R.id.referral_history).getItemCount());
        assertEquals("₹ 100", text(history, R.id.total_amount_txt));
    }

    @Test
    public void inboxListsOpensAndMarksRead() throws Exception {
        // Two unread notifications go straight into the local database before the inbox opens.
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication()).openToWrite();
        db.insert_Notification_into_database("Coop", "Messaged", "Documents verified", "false", "17/12/2026 10:00");
        db.insert_Notification_into_database("Coop", "Referral", "You earned a referral bonus", "false", "17/12/2026 11:00");
        db.close();
        Activity inbox = open(R.id.inbox);
        assertEquals(2, adapter(inbox, R.id.rec).getItemCount());
        // Row 0 holds the second one inserted, the referral message.
        tapRow(inbox, R.id.rec, 0, R.id.card);
        Activity message = next(inbox);
        assertEquals("You earned a referral bonus", text(message, R.id.msg));
        // Opening it turns its status column to "true".
        Cursor row = new DBHandler(RuntimeEnvironment.getApplication()).openToRead().getDetails(message, "Referral");
        row.moveToLast();
        assertEquals("true", row.getString(row.getColumnIndex("_notification_status")));
        row.close();

        // a swipe to the left, as the list's touch helper reports it, then "ok" deletes the row
        RecyclerView list = inbox.findViewById(R.id.rec);
        // ItemTouchHelper attaches itself as the list's first item decoration; its callback is
        // read by reflection so onSwiped can be called as a left swipe would.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0))).onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        // The delete needs ok in the confirm dialog; afterwards the list and the table each hold
        // one row.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        Cursor left = new DBHandler(RuntimeEnvironment.getApplication()).openToRead().fetch_notification_details_from_NOTIFICATION_TABLE();
        assertEquals(1, left.getCount());
        left.close();
    }

    @Test
    public void dutySettingsLoadAndApply() throws Exception {
        Activity duty = open(R.id.duty);
        CompoundButton city = duty.findViewById(R.id.swtch_city), rental = duty.findViewById(R.id.swtch_rental);
        // City is on after loading and rental off.
        until(city::isChecked);
        assertTrue(!rental.isChecked());
        rental.performClick();
        duty.findViewById(R.id.apply).performClick();
        // Apply sends the switches, and the server's rental_ride becomes "yes".
        until(() -> "yes".equals(driver().getAsJsonObject("duty").get("rental_ride").getAsString()));

        ((CompoundButton) duty.findViewById(R.id.swtch_out)).performClick();
        // With outstation switched on, a click that would turn city off leaves it checked and
        // shows the toast.
        city.performClick();
        assertTrue(city.isChecked());
        assertEquals(duty.getString(R.string.city_ride_and_outstation_band), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void informationScreens() throws Exception {
        // ReminderClass shows the message it gets as an extra.
        Activity reminder = Robolectric.buildActivity(ReminderClass.class,
                new Intent(RuntimeEnvironment.getApplication(), ReminderClass.class).putExtra("message", "Renew your permit")).setup().get();
        assertEquals("Renew your permit", text(reminder, R.id.msg));

        Activity passbook = open(R.id.passbook);
        passbook.findViewById(R.id.rk2_profit_linear).performClick();
        Activity rk2 = next(passbook);
        // check_target makes its data block visible.
        rk2.findViewById(R.id.check_target).performClick();
        assertEquals(View.VISIBLE, rk2.findViewById(R.id.check_target_data).getVisibility());

        Activity online = open(R.id.online_time);
        // The online-time button opens OnlineTime itself.
        assertEquals(OnlineTime.class, online.getClass());
    }

    @Test
    public void onlineTimeOfADriverNeverOnline() throws Exception {
        preferences.edit().putString("udikey", "1020").commit(); // no node under app-database's driver
        Activity never = Robolectric.buildActivity(OnlineTime.class).setup().get();
        // Read at once, before any answer arrives, to compare at the end.
        String shown = text(never, R.id.total_online_time);
        preferences.edit().putString("udikey", "1001").commit();
        Activity online = Robolectric.buildActivity(OnlineTime.class).setup().get();
        until(() -> text(online, R.id.total_online_time).equals("2 hr  15 Min")); // answered after 1020's listen
        // The never-online screen still shows what it showed at start.
        assertEquals(shown, text(never, R.id.total_online_time));
    }
}
