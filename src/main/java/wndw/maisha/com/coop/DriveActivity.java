/*
 * Tracks a running ride: GPS fixes, requested every three seconds or one metre, add to metres, and
 * each accepted fix is stored with the running kilometre total. Ending goes through send, which
 * picks one of three finish calls from the out_station and rental prefs, and ended reads whichever
 * reply type comes back. The static instence lets push handling reach the live screen. The ending
 * flag stops a second end request while one is in flight, and is cleared on any failure so the
 * driver can retry.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

import wndw.maisha.com.coop.util.ShareData;

/**
 * The ride is running (from BookigAccept, extra bookingkey): each GPS fix that moves the car is
 * stored in the track (Room latlngdb, with the distance so far) and the distance is shown. Ending
 * the ride (button, or the "Driver End" push) sends distance, minutes and drop point to the
 * server of the ride type; its fare and payment mode are kept for FinishActivity, which follows.
 */
public class DriveActivity extends AppCompatActivity implements LocationListener {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points here, so an older
     * instance's teardown cannot null a newer one; null when no ride screen is alive.
     */
    public static DriveActivity instence;
    SharedPreferences preferences;
    String bookingId;
    TextView dropText, distanceText;
    EditText endOtp;
    /**
     * Last accepted fix: the base for the next distance step and the drop point sent on ending.
     * Kept across recreation through onSaveInstanceState.
     */
    Location last;
    /** Metres driven since the ride started. */
    double metres;
    /**
     * True from send until a failed or non-"True" reply; guards against double taps and a push
     * arriving during the request.
     */
    boolean ending;

    public static DriveActivity getInstence() {
        return instence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);
        instence = this;
        preferences = getSharedPreferences(ShareData.MYPREFERENCE, Context.MODE_PRIVATE);
        bookingId = getIntent().getStringExtra("bookingkey");
        // Without the extra, the booking id saved in prefs is used, or empty text if there is
        // none.
        if (bookingId == null) bookingId = preferences.getString(ShareData.BookingId, "");
        // Restoring metres and last lets the distance keep counting after recreation instead of
        // restarting at zero.
        if (savedInstanceState != null) {
            metres = savedInstanceState.getDouble("metres", 0d);
            last = savedInstanceState.getParcelable("last");
        }
        preferences.edit().putString(ShareData.currentActivity, "DriveActivity").apply();
        ((TextView) findViewById(R.id.user_name)).setText(getString(R.string.customer,
                preferences.getString(ShareData.UserName, ""), preferences.getString(ShareData.Userrate, "")));
        dropText = findViewById(R.id.drop_text);
        distanceText = findViewById(R.id.distance_text);
        endOtp = findViewById(R.id.end_otp);
        // The end OTP field shows only for outstation rides, whose finish call sends it.
        endOtp.setVisibility(preferences.getString(ShareData.out_station, "").equalsIgnoreCase("yes") ? View.VISIBLE : View.GONE);
        update_location();
        showDistance();
        findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + preferences.getString(ShareData.UserNumber, ""))));
            }
        });
        findViewById(R.id.end_ride).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                end_ride(DriveActivity.this);
            }
        });
        // requestLocationUpdates throws SecurityException without location permission; the toast
        // is then the only sign, and the distance stays at its restored value.
        try {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000L, 1f, this);
        } catch (SecurityException e) {
            Toast.makeText(this, R.string.plz_wait_geting_your_location, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("metres", metres);
        outState.putParcelable("last", last);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        if (instence == this) instence = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first fix only sets the base point; later fixes add their straight-line distance
        // from last.
        if (last != null) {
            float moved = last.distanceTo(location);
            // Steps under one metre are dropped and last is kept, so GPS jitter at rest does not
            // add up: three 0.6 m wobbles from one spot add nothing, rather than 1.8 m.
            if (moved < 1f) return;
            metres += moved;
        }
        last = location;
        UserLatlng point = new UserLatlng();
        point.lat = location.getLatitude();
        point.lng = location.getLongitude();
        // Stored in kilometres: 2450 m gives 2.45.
        point.distance = metres / 1000d;
        // Each accepted fix adds one row, so the table holds the track of the ride point by point.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertAll(point);
        showDistance();
    }

    /**
     * Locale.US keeps a dot as the decimal separator on any device locale: 2450 m becomes "2.45",
     * never "2,45", in both the server call and the prefs.
     */
    private String kms() {
        return String.format(Locale.US, "%.2f", metres / 1000d);
    }

    private void showDistance() {
        distanceText.setText(getString(R.string.distance_so_far, kms()));
    }

    /** Ends the ride with the server of its type; also called by the "Driver End" push. */
    public void end_ride(Context context) {
        // Posted to the UI thread because a push may call this from elsewhere; the check and set
        // of ending then happen on one thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ending) send();
            }
        });
    }

    private void send() {
        ending = true;
        // startride is read as epoch milliseconds; a missing or unreadable value gives 0, and the
        // ride time is then sent as 0.
        long started = (long) parse(preferences.getString(ShareData.startride, ""));
        // Whole minutes, rounded down: 150000 ms since the start gives "2".
        String rideMinutes = String.valueOf(started == 0 ? 0 : (System.currentTimeMillis() - started) / 60000L);
        String waiting = String.valueOf(preferences.getInt(ShareData.Total_waiting_time, 0));
        // With no GPS fix yet, the planned drop from prefs is sent instead; if that is unreadable
        // too, 0.0.
        double lat = last != null ? last.getLatitude() : parse(preferences.getString(ShareData.Userdrop_lat, ""));
        double lng = last != null ? last.getLongitude() : parse(preferences.getString(ShareData.Userdrop_long, ""));
        Api api = UserActivity.api(UserActivity.base(preferences));
        String la = String.valueOf(lat), ln = String.valueOf(lng);
        // Outstation wins over rental when both prefs are "yes"; the city call is the fallback for
        // everything else.
        if (preferences.getString(ShareData.out_station, "").equalsIgnoreCase("yes")) {
            enqueue(api.getJSONfinishout(bookingId, endOtp.getText().toString().trim(), la, ln, ""), lat, lng, rideMinutes);
        } else if (preferences.getString("rental", "").equalsIgnoreCase("yes")) {
            // The rental finish sends distance and waiting time but no ride minutes.
            enqueue(api.getJSONfinishRental(bookingId, kms(), waiting, la, ln, ""), lat, lng, rideMinutes);
        } else {
            enqueue(api.getJSONfinish(bookingId, kms(), rideMinutes, waiting, la, ln, "0", "", "0", "no", "no"), lat, lng, rideMinutes);
        }
    }

    private <T> void enqueue(Call<T> call, final double lat, final double lng, final String rideMinutes) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                // A null body, as on an HTTP error status, still goes to ended, where it matches
                // no type and counts as a failed reply.
                ended(response.body(), lat, lng, rideMinutes);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Clearing the flag lets the driver press end again.
                ending = false;
                Toast.makeText(DriveActivity.this, R.string.slow_may, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The end-of-ride reply of the ride type: on "True" its fare and payment mode are kept and FinishActivity follows. */
    private void ended(Object reply, double lat, double lng, String rideMinutes) {
        // The reply's class decides which getters supply result, fare, payment mode and coupon;
        // the three types name their payment-mode getter differently.
        String result = null, total = null, mode = null, coupon = null;
        Intent finish = new Intent(this, FinishActivity.class).putExtra("deslat", lat).putExtra("deslan", lng);
        if (reply instanceof Pojofinishride) {
            Pojofinishride city = (Pojofinishride) reply;
            result = city.getResponse(); total = city.getTotal(); mode = city.getPaymentmode(); coupon = city.getCoupon_applied();
            // Only city rides store offer data and pass the bonus extras on to FinishActivity.
            preferences.edit().putString("offer", city.getOffer()).putString(ShareData.OFFER_MESSAGE, city.getOffer_messaage()).apply();
            finish.putExtra("show_bonus", city.getShow_bonus()).putExtra("bonus_amt", city.getBonus_amt());
        } else if (reply instanceof PojoCompleteRental) {
            PojoCompleteRental rental = (PojoCompleteRental) reply;
            result = rental.getResponse(); total = rental.getTotal(); mode = rental.getPayment_mode(); coupon = rental.getCoupon_applied();
        } else if (reply instanceof PojoCompleteRide) {
            PojoCompleteRide out = (PojoCompleteRide) reply;
            result = out.getResponse(); total = out.getTotal(); mode = out.getPayment_mode(); coupon = out.getCoupon_applied();
        }
        // Case-insensitive match on "True"; anything else, null included, keeps the ride screen
        // open for a retry.
        if (!"True".equalsIgnoreCase(result)) {
            ending = false;
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both distance keys get the same kilometre text, and the status is written as "completed"
        // before FinishActivity starts.
        preferences.edit().putString(ShareData.Totalamtfinish, total).putString(ShareData.paymentmodeuser, mode)
                .putString("coupon_applied", coupon).putString(ShareData.Distancefinish, kms()).putString(ShareData.Distancefinish1, kms())
                .putString(ShareData.ridetime, rideMinutes).putString(ShareData.BookingStatus, "completed").apply();
        startActivity(finish);
        // Closing this screen means Back from FinishActivity does not return to the running ride;
        // onDestroy then stops the GPS updates.
        finish();
    }

    /**
     * Lenient parse: empty or non-numeric text gives 0 instead of throwing.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Destination changed by the customer (push): the prefs already hold the new drop. */
    public void update_location() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dropText.setText(preferences.getString(ShareData.UserDropAddress, ""));
            }
        });
    }

    public void update_location_cab() {
        update_location();
    }

    public void cancelPopupActivity(Context context) {
        // Hands the customer's cancellation on to UserActivity.cancelled with this activity.
        UserActivity.cancelled(this);
    }

    public void updatedocumentreject(Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WelcomeRegister.showDocumentReject(DriveActivity.this);
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
