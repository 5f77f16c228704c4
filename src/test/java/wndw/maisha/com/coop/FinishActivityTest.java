package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/** The fare summary after a city ride: track upload, fare details, cash confirmation, online payment. */
@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {

    private StandInServer server;
    private SharedPreferences preferences;

    @BeforeClass
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void endedRide() throws Exception {
        server = StandInServer.start();
        server.reset();
        // This assumes the reset state already contains booking BK5002; the test only changes it.
        JsonObject booking = server.state.getAsJsonObject("bookings").getAsJsonObject("BK5002");
        booking.addProperty("driver", "1001");
        booking.addProperty("booking_status", "completed");
        // The fare parts add up to the total: 40 + 20 + 0 + 0 = 60, matching totalamtfinish below.
        booking.add("fare", JsonParser.parseString("{\"total\":\"60\",\"base_fare\":\"40\",\"km_charges\":\"20\",\"minute_charges\":\"0\",\"waiting_charges\":\"0\"}"));
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0);
        // out_station and rental set to "no" make this a city ride, and totalamtpayment "cash"
        // selects the cash-confirmation path.
        preferences.edit().putString("udikey", "1001").putString("out_station", "no").putString("rental", "no").putString("bookingidkey", "BK5002")
                .putString("totalamtfinish", "60").putString("totalamtpayment", "cash").putString("distancefinishekey", "1.99")
                .putString("ridetime", "12").putString("name_pick", "Athwa Gate, Surat").commit();
        UserLatlng point = new UserLatlng();
        point.lat = 21.1860;
        point.lng = 72.8110;
        // Exactly one point goes into Room, so the server's track for the booking should end up
        // with one entry.
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao().insertAll(point);
    }

    private FinishActivity finish() throws InterruptedException {
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class,
                new Intent().putExtra("deslat", 21.2001).putExtra("deslan", 72.7901)).setup().get();
        TextView destination = finish.findViewById(R.id.destination_location);
        View loading = finish.findViewById(R.id.progress_layout);
        // The three conditions are checked together because the address lookup, the loading layout
        // and the track upload finish independently.
        RegisterclassTest.until(() -> destination.getText().toString().equals("Adajan, Surat") && loading.getVisibility() == View.GONE
                && AppDatabase.getAppDatabase(finish).userDao().getAll().isEmpty());
        return finish;
    }

    @Test
    public void uploadsTheTrackShowsTheFareAndConfirmsTheCash() throws Exception {
        FinishActivity finish = finish();
        // The one uploaded point is the one inserted in setup.
        assertEquals(1, server.state.getAsJsonObject("bookings").getAsJsonObject("BK5002").getAsJsonArray("track").size());
        assertEquals("60", ((TextView) finish.findViewById(R.id.total_amount)).getText().toString());

        finish.findViewById(R.id.info_linear).performClick();
        // The km_charges of 20 set on the booking appear as "₹ 20" in the fare dialog.
        assertEquals("₹ 20", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.kmfare)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Advancing the main looper by fifteen seconds runs delayed tasks; the confirm button is
        // expected to be visible only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        View confirm = finish.findViewById(R.id.lv);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        TextView label = finish.findViewById(R.id.txtcashaccepted);
        // Tapping confirm reports the cash to the server, so the label change is awaited rather
        // than checked at once.
        RegisterclassTest.until(() -> label.getText().toString().equals(finish.getString(R.string.cash_accepted)));
        assertEquals("cash collected", server.state.getAsJsonObject("bookings").getAsJsonObject("BK5002").get("payment_status").getAsString());
        // Return home is only expected to open MainActivity now that the cash is confirmed;
        // compare the refusal test below.
        finish.findViewById(R.id.return_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fareDetailsWithoutFareDataHideTheTollParkingAndCancelRows() throws Exception {
        server.state.getAsJsonObject("bookings").getAsJsonObject("BK5002").remove("fare"); // the fare lookup then answers an empty list
        FinishActivity finish = finish();
        finish.findViewById(R.id.info_linear).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        // With no fare data, the toll, parking and cancellation rows are all hidden rather than
        // shown empty.
        assertEquals(View.GONE, details.findViewById(R.id.toll_fare_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.parking_fare_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.cancel_fare_layout).getVisibility());
    }

    @Test
    public void leavingBeforeTheCashIsConfirmedIsRefused() throws Exception {
        FinishActivity finish = finish();
        finish.findViewById(R.id.return_home).performClick();
        // No activity is started, because the cash was never confirmed.
        assertEquals(null, shadowOf(finish).getNextStartedActivity());
    }

    @Test
    public void onlinePaymentPushShowsTheMessage() throws Exception {
        FinishActivity finish = finish();
        // These are the preference values an online payment push leaves behind; updateactivity is
        // then called directly to react to them.
        preferences.edit().putString("pay_mode", "true").putString("pay_book", "BK5002").putString("pay_msg", "₹60 paid by card").commit();
        finish.updateactivity(finish);
        // Running the main looper lets the posted dialog appear before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.cancelreason);
        assertEquals("Payment received. ₹60 paid by card", message.getText().toString());
    }
}
