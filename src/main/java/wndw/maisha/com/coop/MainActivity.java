/*
 * onCreate builds one Retrofit Api client, wires the switch and each menu entry, and shows any
 * stored document rejection. onResume then asks the server again for the booking and the
 * activation state. Results pass through the shared preferences, which LocServ and the ride
 * screens read. Each call is asynchronous and updates the views when its reply arrives, so the
 * screen shows stored values until then.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

/**
 * The driver's home: the online / offline switch (sent to the server, kept in mode_key and told to
 * LocServ), the current booking resumed from driverbookinfo.php (its ride screen opened), and the way to the other screens.
 * Pushes reach the open home screen through getInstance() and the update* members.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and again in each onResume, and cleared in onDestroy only while it still
     * points at this activity. Destroying an older home screen therefore never unsets a newer one,
     * and getInstance() returns null while no home screen exists.
     */
    public static MainActivity instance;
    SharedPreferences preferences;
    Api api;
    Switch onlineSwitch;
    TextView statusText, bookingText, balanceText;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        preferences = getSharedPreferences(ShareData.MYPREFERENCE, Context.MODE_PRIVATE);
        // LocServ shows its bubble back to home once home is gone; the other screens set "no".
        preferences.edit().putString(ShareData.Floating_show, "yes").apply();
        // Connecting and reading each time out after 30 seconds. A slower reply ends in onFailure,
        // which for a mode change puts the switch back.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        api = new Retrofit.Builder().baseUrl(ShareData.BASEURL).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        onlineSwitch = findViewById(R.id.online_switch);
        statusText = findViewById(R.id.status_text);
        bookingText = findViewById(R.id.booking_text);
        balanceText = findViewById(R.id.balance_text);
        // The switch starts from the stored mode, which is "offline" when none was ever saved; the
        // server is not asked here.
        showMode(preferences.getString(ShareData.DriverMode, "offline"));
        onlineSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked() already shows the tapped state, so this requests the new mode, and
                // the switch shows it before the reply arrives.
                changeMode(onlineSwitch.isChecked() ? "online" : "offline");
            }
        });
        findViewById(R.id.achievement).setOnClickListener(open(Achievement.class));
        findViewById(R.id.rk_scheme).setOnClickListener(open(RkScheme.class));
        findViewById(R.id.testing).setOnClickListener(open(Testing.class));
        findViewById(R.id.profile).setOnClickListener(open(DriverProfile.class));
        findViewById(R.id.kyc_centres).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kyc_Center measures from "lat_1"/"lng_1": the last position GPSTracker or LocServ stored.
                String lat = ShareData.getParse_uid_lat_click_update(MainActivity.this);
                String lng = ShareData.getParse_uid_log_click_update(MainActivity.this);
                // Each ternary has type double, so an empty stored value is sent as 0.0 and any
                // other text goes through Double.parseDouble.
                startActivity(new Intent(MainActivity.this, Kyc_Center.class)
                        .putExtra("lat_1", lat.isEmpty() ? 0 : Double.parseDouble(lat))
                        .putExtra("lng_1", lng.isEmpty() ? 0 : Double.parseDouble(lng)));
            }
        });
        findViewById(R.id.earnings).setOnClickListener(open(Earning_Page.class));
        findViewById(R.id.rides).setOnClickListener(open(Ride_Details.class));
        findViewById(R.id.out_rides).setOnClickListener(open(OutstationRide.class));
        findViewById(R.id.rental_rides).setOnClickListener(open(RentalRideDetails.class));
        findViewById(R.id.rates).setOnClickListener(open(RateSheet.class));
        findViewById(R.id.passbook).setOnClickListener(open(Passbook.class));
        findViewById(R.id.refer).setOnClickListener(open(RefferPage.class));
        findViewById(R.id.referrals).setOnClickListener(open(ReferralHistory.class));
        findViewById(R.id.inbox).setOnClickListener(open(Notificationdetail.class));
        findViewById(R.id.duty).setOnClickListener(open(DutySettings.class));
        findViewById(R.id.online_time).setOnClickListener(open(OnlineTime.class));
        findViewById(R.id.test_map).setOnClickListener(open(Test_Map.class));
        // Shows any stored rejection reason at startup, not only when the push arrives while home
        // is open.
        updatedocumentreject(this);
        // When opened with a "message" extra, home reports that the booking in "bookingid" was
        // cancelled, with that message as the reason.
        if (getIntent().hasExtra("message")) {
            cancelled(getIntent().getStringExtra("bookingid"), getIntent().getStringExtra("message"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen registers it for pushes again and refetches the booking and
        // activation, so changes made on other screens show up here.
        instance = this;
        findBooking();
        checkActivation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

    private View.OnClickListener open(final Class<?> screen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        };
    }

    private void showMode(String mode) {
        // The comparison ignores case, so "Online" also counts; any other value, an empty one
        // included, shows offline.
        boolean online = mode.equalsIgnoreCase("online");
        onlineSwitch.setChecked(online);
        statusText.setText(online ? R.string.online : R.string.offline);
    }

    /** Online goes to driverstatusnew.php, offline to driver_status.php; LocServ follows mode_key. */
    private void changeMode(final String mode) {
        String uid = ShareData.getUid(this);
        // Here mode is only ever "online" or "offline", as chosen from the switch.
        Call<Pojooffline> call = mode.equals("online") ? api.getJSONonline(uid, mode) : api.getJSONoffline(uid, mode);
        call.enqueue(new Callback<Pojooffline>() {
            @Override
            public void onResponse(Call<Pojooffline> call, retrofit2.Response<Pojooffline> response) {
                // Success needs an HTTP success code, a body, and a Response of "True" in any
                // case. Anything else counts as a failure, and the stored mode stays unchanged.
                if (response.isSuccessful() && response.body() != null && "True".equalsIgnoreCase(response.body().getResponse())) {
                    // apply() updates the in-memory preferences at once, so the LocServ started
                    // just below already reads the new mode.
                    preferences.edit().putString(ShareData.DriverMode, mode).apply();
                    // Set only when going offline; going online leaves any earlier value as it
                    // was.
                    if (mode.equals("offline")) preferences.edit().putString(ShareData.BTNPRESSED, "yes").apply();
                    startService(new Intent(MainActivity.this, LocServ.class));
                    showMode(mode);
                } else {
                    failed();
                }
            }

            @Override
            public void onFailure(Call<Pojooffline> call, Throwable t) {
                failed();
            }
        });
    }

    /**
     * The switch already flipped on the tap, so it is reset from the stored mode, which a failed
     * change never touched.
     */
    private void failed() {
        showMode(preferences.getString(ShareData.DriverMode, "offline"));
        Toast.makeText(this, R.string.status_failed, Toast.LENGTH_SHORT).show();
    }

    /** Resumes the booking the server still holds for this driver; the ride screens read these prefs. */
    private void findBooking() {
        api.getJSONfindbooking(ShareData.getUid(this)).enqueue(new Callback<PojofindBooking>() {
            @Override
            public void onResponse(Call<PojofindBooking> call, retrofit2.Response<PojofindBooking> response) {
                PojofindBooking reply = response.body();
                // A null body, as after an HTTP error, changes nothing on screen, not even the
                // balance.
                if (reply == null) return;
                balanceText.setText(getString(R.string.balance, reply.getBalance()));
                List<Responsefind> bookings = reply.getResponsefindlist();
                // With no booking only the text changes; the booking keys stored earlier stay in
                // the preferences.
                if (bookings == null || bookings.isEmpty()) {
                    bookingText.setText(R.string.no_booking);
                    return;
                }
                // Only the first booking in the list is used; any others are ignored.
                Responsefind booking = bookings.get(0);
                preferences.edit().putString(ShareData.BookingId, booking.getBookingId())
                        .putString(ShareData.BookingStatus, booking.getBookingStatus())
                        .putString(ShareData.Userpick_lat, booking.getPickupLat()).putString(ShareData.Userpick_long, booking.getPickupLng())
                        .putString(ShareData.Userdrop_lat, booking.getDropLat()).putString(ShareData.Userdrop_long, booking.getDropLng())
                        .putString(ShareData.out_station, "outstation".equalsIgnoreCase(booking.getBook_type()) ? "yes" : "no")
                        .putString("rental", "rental".equalsIgnoreCase(booking.getBook_type()) ? "yes" : "no").apply();
                bookingText.setText(getString(R.string.current_booking, booking.getBookingId(), booking.getCategory(), booking.getBookingStatus()));
                // Back into the ride: the server knows accepted and started; arrival at the pickup only BookigAccept keeps.
                if ("started".equalsIgnoreCase(booking.getBookingStatus())) startActivity(new Intent(MainActivity.this, DriveActivity.class));
                else if ("accepted".equalsIgnoreCase(booking.getBookingStatus())) startActivity(new Intent(MainActivity.this,
                        "BookigAccept".equals(preferences.getString(ShareData.currentActivity, "")) ? BookigAccept.class : UserNavigate.class));
            }

            @Override
            public void onFailure(Call<PojofindBooking> call, Throwable t) {
                // Only a toast is shown; the balance and booking texts keep what they showed.
                Toast.makeText(MainActivity.this, R.string.slow_may, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** LocServ keeps the driver's position in the Parse class of the driver's category while activated. */
    private void checkActivation() {
        api.getCheckactivation(ShareData.getUid(this)).enqueue(new Callback<Check_activation_Pojo>() {
            @Override
            public void onResponse(Call<Check_activation_Pojo> call, retrofit2.Response<Check_activation_Pojo> response) {
                Check_activation_Pojo reply = response.body();
                // A reply without a category stores nothing, so the activation flag is never saved
                // on its own.
                if (reply == null || reply.getCategory() == null) return;
                ShareData.setParse_activation_update(MainActivity.this, reply.getActivated());
                ShareData.setParse_catogery_update(MainActivity.this, reply.getCategory());
            }

            @Override
            public void onFailure(Call<Check_activation_Pojo> call, Throwable t) {
            }
        });
    }

    /** Account activated push. */
    public void updatePopupActivity(Context context) {
        Toast.makeText(context, R.string.account_activated, Toast.LENGTH_LONG).show();
        findBooking();
    }

    /** Document rejected push: the reason stored under doc_rejy is shown once. */
    public void updatedocumentreject(Context context) {
        // Also run from onCreate. The reason is read through WelcomeRegister with this activity,
        // not with the context passed in.
        WelcomeRegister.showDocumentReject(this);
    }

    /** Inbox push: the unread count stored under badgeskey. */
    public void updateMyActivity(Context context) {
        // The count comes from the preferences and is "0" when none is stored, so after a push
        // stores 3 the title ends in "(3)".
        setTitle(getString(R.string.home_title) + " (" + preferences.getString(ShareData.Badges, "0") + ")");
    }

    /** Booking offer push while home is open. */
    public void updateNewActivity(Context context) {
        // Shows the booking id that the push stored, or an empty id when none is stored.
        bookingText.setText(getString(R.string.new_booking, preferences.getString(ShareData.BookingId, "")));
    }

    /** Customer cancelled the booking: its id and reason, as the push stored them. */
    public void cancelPopupActivity(Context context) {
        // Missing keys give empty strings, so the toast still shows. The booking is then fetched
        // again, so the on-screen booking and balance follow the server.
        cancelled(preferences.getString(ShareData.cancelbookid, ""), preferences.getString(ShareData.cancelmsg, ""));
        findBooking();
    }

    private void cancelled(String bookingId, String reason) {
        Toast.makeText(this, getString(R.string.booking_cancelled, bookingId, reason), Toast.LENGTH_LONG).show();
    }
}
