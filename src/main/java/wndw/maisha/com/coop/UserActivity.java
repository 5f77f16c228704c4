/*
 * Loads the offered booking's customer and trip, choosing the city, outstation or rental endpoint
 * from the ride-type prefs, and fills the screen from the first returned row. Accept needs that
 * row first: it asks the server to accept, then stores the trip in prefs, reports the last known
 * position, clears notifications and opens UserNavigate. Reject reports the refusal and, on
 * success, wipes the booking prefs and returns to MainActivity. The static instance and helpers
 * let push handlers and other screens reach the live screen, go home, or show a cancel or document
 * rejection.
 */
package wndw.maisha.com.coop;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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
 * A booking offered by push (extra bookingkey): shows the customer and the trip, and accepts or
 * rejects it. The ride type comes from the prefs the push stored (out_station, rental). On accept
 * the customer and trip are kept in the prefs the ride screens read and UserNavigate starts.
 */
public class UserActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy only by the same object, so it is null while no
     * offer screen is alive; getInstance callers must check for null.
     */
    public static UserActivity instance;
    SharedPreferences preferences;
    String bookingId;
    /**
     * First row of the details reply. It stays null until loadDetails succeeds with at least one
     * row, and accept will not proceed while it is null.
     */
    Responseuserdetail detail;
    TextView nameText, pickupText, dropText, fareText;

    public static UserActivity getInstance() {
        return instance;
    }

    /** City bookings live under BASEURL, outstation and rental ones under their own folders. */
    static String base(SharedPreferences preferences) {
        // Outstation is tested before rental, so if both prefs read yes in any case, e.g. "YES",
        // the outstation base wins. Any other value, including a missing pref read as "", falls
        // back to the city base.
        if (preferences.getString(ShareData.out_station, "").equalsIgnoreCase("yes")) return ShareData.BASEURLOUTSTATION;
        if (preferences.getString("rental", "").equalsIgnoreCase("yes")) return ShareData.BASEURL_RENTAL;
        return ShareData.BASEURL;
    }

    static Api api(String base) {
        // Each call builds a new client and Retrofit instance with 30 second connect and read
        // limits; Gson maps the JSON replies onto the Pojo classes.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        return new Retrofit.Builder().baseUrl(base).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        instance = this;
        preferences = getSharedPreferences(ShareData.MYPREFERENCE, Context.MODE_PRIVATE);
        // An offer opened without the extra falls back to the stored booking id, and to "" when
        // none was stored.
        bookingId = getIntent().getStringExtra("bookingkey");
        if (bookingId == null) bookingId = preferences.getString(ShareData.BookingId, "");
        nameText = findViewById(R.id.user_name);
        pickupText = findViewById(R.id.pickup_text);
        dropText = findViewById(R.id.drop_text);
        fareText = findViewById(R.id.fare_text);
        ((TextView) findViewById(R.id.booking_text)).setText(getString(R.string.ride_offer, bookingId));
        findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accept();
            }
        });
        findViewById(R.id.reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reject();
            }
        });
        // Details are requested at once so that a tap on accept usually finds detail already set.
        loadDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clear the static if it still points here, so an older screen being destroyed does
        // not wipe a newer screen's reference.
        if (instance == this) instance = null;
    }

    private void loadDetails() {
        Api api = api(base(preferences));
        // Same precedence as base(): outstation, then rental, then city, so the chosen endpoint
        // and its base URL always match.
        Call<PojoUserDetail> call = preferences.getString(ShareData.out_station, "").equalsIgnoreCase("yes") ? api.getJSONuserOutStation(bookingId)
                : preferences.getString("rental", "").equalsIgnoreCase("yes") ? api.getJSONuserRental(bookingId) : api.getJSONuser(bookingId);
        call.enqueue(new Callback<PojoUserDetail>() {
            @Override
            public void onResponse(Call<PojoUserDetail> call, retrofit2.Response<PojoUserDetail> response) {
                List<Responseuserdetail> rows = response.body() == null ? null : response.body().getResponse();
                // A missing body or an empty list leaves the screen blank and detail null, with no
                // message shown.
                if (rows == null || rows.isEmpty()) return;
                detail = rows.get(0);
                nameText.setText(getString(R.string.customer, detail.getName(), detail.getRating()));
                pickupText.setText(detail.getPickup());
                dropText.setText(detail.getDrop());
                fareText.setText(getString(R.string.approx_fare, detail.getCategory(), detail.getApprox()));
            }

            @Override
            public void onFailure(Call<PojoUserDetail> call, Throwable t) {
                Toast.makeText(UserActivity.this, R.string.slow_may, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void accept() {
        // Without details there is nothing to store for the ride screens, so the tap only retries
        // the load; the driver must tap accept again once the details arrive.
        if (detail == null) {
            loadDetails();
            return;
        }
        final Api api = api(base(preferences));
        boolean rental = preferences.getString("rental", "").equalsIgnoreCase("yes");
        Call<Pojoacceptride> call = preferences.getString(ShareData.out_station, "").equalsIgnoreCase("yes") ? api.getJSONrideacceptoutstation(bookingId)
                : rental ? api.getJSONrideacceptrental(bookingId) : api.getJSONrideaccept(bookingId);
        call.enqueue(new Callback<Pojoacceptride>() {
            @Override
            public void onResponse(Call<Pojoacceptride> call, retrofit2.Response<Pojoacceptride> response) {
                // Only a reply of "True", in any case, counts as accepted. Any other reply or an
                // empty body means the booking is no longer available, and the driver is sent
                // home.
                if (response.body() != null && "True".equalsIgnoreCase(response.body().getResponse())) {
                    accepted(api);
                } else {
                    Toast.makeText(UserActivity.this, R.string.booking_gone, Toast.LENGTH_LONG).show();
                    home(UserActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Pojoacceptride> call, Throwable t) {
                Toast.makeText(UserActivity.this, R.string.slow_may, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Keeps the trip for the ride screens, tells the server where the driver accepted, and drives to the pickup. */
    private void accepted(Api api) {
        // Everything the ride screens read is written through one editor. apply() updates memory
        // at once and saves to disk later, so UserNavigate, started just below, already sees these
        // values.
        preferences.edit().putString(ShareData.BookingId, bookingId).putString(ShareData.BookingStatus, "accepted")
                .putString(ShareData.UserName, detail.getName()).putString(ShareData.UserNumber, detail.getMobile())
                .putString(ShareData.Userrate, detail.getRating()).putString(ShareData.Category, detail.getCategory())
                .putString(ShareData.UserPickupAddress, detail.getPickup()).putString(ShareData.UserDropAddress, detail.getDrop())
                .putString(ShareData.Userpick_lat, detail.getPickupLat()).putString(ShareData.Userpick_long, detail.getPickupLng())
                .putString(ShareData.Userdrop_lat, detail.getDropLat()).putString(ShareData.Userdrop_long, detail.getDropLng()).apply();
        // The position report uses the first stored last known position. With none stored the
        // report is skipped, but the ride still starts.
        List<UserLatlngnew> fixes = AppDatabase.getAppDatabase(getApplicationContext()).userDao().getone();
        if (!fixes.isEmpty()) {
            UserLatlngnew here = fixes.get(0);
            // Only rental has its own position call; city and outstation both use getrideaccept
            // against the base chosen in accept. The reply is ignored either way.
            Call<Pojoacceptride> at = preferences.getString("rental", "").equalsIgnoreCase("yes")
                    ? api.getrideacceptrental(bookingId, here.getLat(), here.getLng(), "")
                    : api.getrideaccept(bookingId, here.getLat(), here.getLng(), "");
            at.enqueue(new Callback<Pojoacceptride>() {
                @Override
                public void onResponse(Call<Pojoacceptride> call, retrofit2.Response<Pojoacceptride> response) {
                }

                @Override
                public void onFailure(Call<Pojoacceptride> call, Throwable t) {
                }
            });
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // All of the app's notifications are cleared just before this, so the offer's push no
        // longer shows; finish() removes the offer from the back stack.
        startActivity(new Intent(this, UserNavigate.class).putExtra("bookingkey", bookingId));
        finish();
    }

    /** City offers go back into the server's loop for the next driver; outstation and rental have their own. */
    private void reject() {
        // Each ride type has its own refusal call. City refusals also report the last known
        // position, or "no" for both coordinates when none is stored.
        String uid = ShareData.getUid(this);
        Call<PojoCancel> call;
        if (preferences.getString(ShareData.out_station, "").equalsIgnoreCase("yes")) {
            call = api(ShareData.BASEURLOUTSTATION).getdrivercancelJSONOutStationold(uid, bookingId, "rejected");
        } else if (preferences.getString("rental", "").equalsIgnoreCase("yes")) {
            call = api(ShareData.BASEURL_RENTAL).getdrivercancelJSONRentalold(uid, bookingId, "rejected");
        } else {
            List<UserLatlngnew> fixes = AppDatabase.getAppDatabase(getApplicationContext()).userDao().getone();
            String lat = fixes.isEmpty() ? "no" : String.valueOf(fixes.get(0).getLat());
            String lng = fixes.isEmpty() ? "no" : String.valueOf(fixes.get(0).getLng());
            call = api("https://rides.example/cab_servicesnew/").getdrivercancelJSONold(uid, bookingId, "rejected", lat, lng);
        }
        call.enqueue(new Callback<PojoCancel>() {
            @Override
            public void onResponse(Call<PojoCancel> call, retrofit2.Response<PojoCancel> response) {
                if (response.body() != null && "True".equalsIgnoreCase(response.body().getResponse())) {
                    // Only a "True" reply clears the booking prefs and leaves; otherwise the
                    // screen stays so the driver can reject again.
                    clearBooking(preferences);
                    home(UserActivity.this);
                } else {
                    Toast.makeText(UserActivity.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PojoCancel> call, Throwable t) {
                Toast.makeText(UserActivity.this, R.string.slow_may, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The booking's keys that the ride screens read. */
    static void clearBooking(SharedPreferences preferences) {
        // Keys are set to "" rather than removed, which readers that use "" as their default
        // cannot tell apart from an absent key.
        preferences.edit().putString(ShareData.BookingId, "").putString(ShareData.BookingStatus, "")
                .putString(ShareData.bookingstatus_driver, "").putString(ShareData.UserName, "").putString(ShareData.UserNumber, "")
                .putString(ShareData.Userrate, "").putString(ShareData.UserPickupAddress, "").putString(ShareData.UserDropAddress, "")
                .putString(ShareData.Userpick_lat, "").putString(ShareData.Userpick_long, "")
                .putString(ShareData.Userdrop_lat, "").putString(ShareData.Userdrop_long, "").apply();
    }

    static void home(Activity activity) {
        // CLEAR_TOP brings an existing MainActivity forward and closes the activities above it in
        // the task; the caller is then finished as well.
        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    /** Customer cancelled (push): the reason the push stored is shown and the driver goes home. */
    static void cancelled(final Activity activity) {
        // Posted to the UI thread so it can be called from a push handler on any thread. The toast
        // shows the cancelled booking id and message that the push stored, then the driver goes
        // home.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = activity.getSharedPreferences(ShareData.MYPREFERENCE, Context.MODE_PRIVATE);
                Toast.makeText(activity, activity.getString(R.string.booking_cancelled, preferences.getString(ShareData.cancelbookid, ""),
                        preferences.getString(ShareData.cancelmsg, "")), Toast.LENGTH_LONG).show();
                home(activity);
            }
        });
    }

    public void cancelPopupActivity(Context context) {
        // The context argument is not used; this screen itself is the one sent home.
        cancelled(this);
    }

    public void updatedocumentreject(Context context) {
        // Delegates on the UI thread to the dialog of WelcomeRegister, which shows nothing when no
        // rejection reason is stored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WelcomeRegister.showDocumentReject(UserActivity.this);
            }
        });
    }
}
