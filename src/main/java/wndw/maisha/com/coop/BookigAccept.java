/*
 * Screen state lives in shared preferences under ShareData keys, and a static instence field lets
 * push handlers reach the live screen through update_location, updatepickupactivity,
 * cancelPopupActivity and updatedocumentreject. The OTP request goes to one of three start-ride
 * endpoints, chosen by booking kind.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;

import wndw.maisha.com.coop.util.ShareData;

/**
 * The driver has reached the pickup (from UserNavigate, extra bookingkey): the customer's OTP
 * starts the ride. The waiting time runs from arrival and is sent with the OTP; on success the
 * ride is marked started, the old track is cleared and DriveActivity takes over.
 */
public class BookigAccept extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer screen's reference survives an older one's teardown.
     */
    public static BookigAccept instence;
    SharedPreferences preferences;
    String bookingId;
    TextView pickupText, dropText;
    EditText otp;

    public static BookigAccept getInstence() {
        return instence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookig_accept);
        instence = this;
        preferences = getSharedPreferences(ShareData.MYPREFERENCE, Context.MODE_PRIVATE);
        bookingId = getIntent().getStringExtra("bookingkey");
        // Falls back to the stored booking id when launched without the extra; empty if neither
        // exists.
        if (bookingId == null) bookingId = preferences.getString(ShareData.BookingId, "");
        // Arrival is stamped only on a fresh start, so a recreated screen keeps counting from the
        // first arrival.
        if (savedInstanceState == null) ShareData.SetWaitingTime(this, System.currentTimeMillis());
        // Marks the booking as arrived and this as the current screen.
        preferences.edit().putString(ShareData.currentActivity, "BookigAccept").putString(ShareData.BookingStatus, "arrived").apply();
        ((TextView) findViewById(R.id.user_name)).setText(getString(R.string.customer,
                preferences.getString(ShareData.UserName, ""), preferences.getString(ShareData.Userrate, "")));
        pickupText = findViewById(R.id.pickup_text);
        dropText = findViewById(R.id.drop_text);
        otp = findViewById(R.id.otp);
        // Must run after pickupText and dropText are found, since update_location writes to them.
        update_location();
        findViewById(R.id.route_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BookigAccept.this, RouteDetail.class));
            }
        });
        findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the customer's number; the driver still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + preferences.getString(ShareData.UserNumber, ""))));
            }
        });
        findViewById(R.id.start_ride).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so spaces alone count as empty.
                startRide(otp.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instence == this) instence = null;
    }

    /** Whole minutes since the driver arrived. */
    int waitingMinutes() {
        // Integer division drops partial minutes: arrival 150000 ms ago gives 2.
        return (int) ((System.currentTimeMillis() - ShareData.getWaitingTime(this)) / 60000L);
    }

    private void startRide(String code) {
        // An empty code is refused here without any request.
        if (code.isEmpty()) {
            otp.setError(getString(R.string.enter_customer_otp));
            return;
        }
        // Computed once, so the minutes sent and the minutes stored on success match.
        final int waiting = waitingMinutes();
        Api api = UserActivity.api(UserActivity.base(preferences));
        // Out-station wins over rental, otherwise the plain endpoint; both flags match yes in any
        // case, and a missing flag reads as empty.
        Call<Pojostartride> call = preferences.getString(ShareData.out_station, "").equalsIgnoreCase("yes")
                ? api.getJSONstartrideoutstation(bookingId, code, String.valueOf(waiting))
                : preferences.getString("rental", "").equalsIgnoreCase("yes")
                ? api.getJSONstartrideRental(bookingId, code, String.valueOf(waiting))
                : api.getJSONstartride(bookingId, code, String.valueOf(waiting));
        call.enqueue(new Callback<Pojostartride>() {
            @Override
            public void onResponse(Call<Pojostartride> call, retrofit2.Response<Pojostartride> response) {
                // Only a body whose response equals True in any case starts the ride; a null body
                // or any other value is shown as a wrong OTP.
                if (response.body() != null && "True".equalsIgnoreCase(response.body().getResponse())) {
                    started(waiting);
                } else {
                    otp.setError(getString(R.string.wrong_otp));
                }
            }

            @Override
            public void onFailure(Call<Pojostartride> call, Throwable t) {
                // A network failure only shows a toast; the screen stays for another try.
                Toast.makeText(BookigAccept.this, R.string.slow_may, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void started(int waiting) {
        // Stores the start time in milliseconds as a string and the waiting minutes twice, as an
        // int and as a string, under separate keys.
        preferences.edit().putString(ShareData.BookingStatus, "started")
                .putString(ShareData.startride, String.valueOf(System.currentTimeMillis()))
                .putInt(ShareData.Total_waiting_time, waiting).putString(ShareData.ridewaitime, String.valueOf(waiting)).apply();
        // Clears the stored track on the main thread, which AppDatabase allows.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().delete();
        startActivity(new Intent(this, DriveActivity.class).putExtra("bookingkey", bookingId));
        // Finishing keeps Back from returning to the OTP screen.
        finish();
    }

    /** Destination changed by the customer (push): the prefs already hold the new drop. */
    public void update_location() {
        // runOnUiThread lets push handlers on other threads call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pickupText.setText(preferences.getString(ShareData.UserPickupAddress, ""));
                dropText.setText(preferences.getString(ShareData.UserDropAddress, ""));
            }
        });
    }

    public void update_location_cab() {
        // Does the same refresh as update_location.
        update_location();
    }

    /** Pickup moved by the customer (push): kept for the ride and shown. */
    public void updatepickupactivity(Context context, double lat, double lng, String address) {
        // Coordinates are stored as strings; apply updates the in-memory prefs at once, so the
        // refresh below already reads the new address.
        preferences.edit().putString(ShareData.Userpick_lat, String.valueOf(lat)).putString(ShareData.Userpick_long, String.valueOf(lng))
                .putString(ShareData.UserPickupAddress, address).apply();
        update_location();
    }

    public void cancelPopupActivity(Context context) {
        // Hands this screen to UserActivity.cancelled.
        UserActivity.cancelled(this);
    }

    public void updatedocumentreject(Context context) {
        // The reject dialog is shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WelcomeRegister.showDocumentReject(BookigAccept.this);
            }
        });
    }
}
