/*
 * Shows the full details of one outstation ride, taking every value from string extras on the
 * Intent that started it, with no network or database access. onCreate first forces the font
 * scale, then inflates the layout, binds the views, logs app events through the Facebook SDK and
 * wires the back control. It then shows or hides rows from the ride status and from whether each
 * charge is "0" or the literal text "null". adjustFontScale must run before setContentView so the
 * inflated views pick up the fixed scaling.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import wndw.maisha.com.coop.util.ShareData;

public class OutstationRideDetails extends AppCompatActivity {
    /**
     * Each view is bound once in onCreate; an id missing from activity_outstation_ride_details
     * leaves its field null, and the later setText or setVisibility calls would throw.
     */
    TextView bookingStaus, bookingDate, bookingPickup, bookingDeatination, bookingId, bookingVehicle, bookingAmount, totalDistence, total_base_fare, night_charge, toll, state, distence, coupon_code_number, time_total_number, mode_payment_number, total_earning_text, total_earning_number, offer_applied_number, coupon_code_text, remaining_fare, commission_number, driver_charge;
    ImageView ivstatus;
    private LinearLayout total_dis_linear, coop_commission_linear, offers_linear, night_linear, toll_linear, state_linear, linear_earning, code_linear, driver_linear, linear_remaining_fare, linear_wait_time;
    private LinearLayout llback;
    CardView outridedetails_below;
    /**
     * Created in onCreate after the SDK is initialized and used only there.
     */
    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // core setting of font
        adjustFontScale( getResources().getConfiguration());
        setContentView(R.layout.activity_outstation_ride_details);
        bookingStaus = findViewById(R.id.bookig_status);
        bookingDate = findViewById(R.id.booking_date);
        bookingPickup = findViewById(R.id.booking_pickup);
        bookingDeatination = findViewById(R.id.booking_destination);
        bookingId = findViewById(R.id.booking_id);
        bookingVehicle = findViewById(R.id.booking_vehicle);
        bookingAmount = findViewById(R.id.booking_amount);
        total_base_fare = findViewById(R.id.total_base_fare);
        totalDistence = findViewById(R.id.total_distence);
        linear_wait_time = findViewById(R.id.linear_wait_time);
        total_dis_linear = findViewById(R.id.total_dis_linear);
        night_linear = findViewById(R.id.night_linear);
        toll_linear = findViewById(R.id.toll_linear);
        state_linear = findViewById(R.id.state_linear);
        distence = findViewById(R.id.distence);
        ivstatus = findViewById(R.id.ivstatus);
        time_total_number = findViewById(R.id.time_total_number);
        mode_payment_number = findViewById(R.id.mode_payment_number);
        total_earning_text = findViewById(R.id.total_earning_text);
        total_earning_number = findViewById(R.id.total_earning_number);
        offer_applied_number = findViewById(R.id.offer_applied_number);
        linear_earning = findViewById(R.id.linear_earning);
        code_linear = findViewById(R.id.code_linear);
        coupon_code_text = findViewById(R.id.coupon_code_text);
        night_charge = findViewById(R.id.night_charge);
        toll = findViewById(R.id.toll);
        state = findViewById(R.id.state);
        coupon_code_number = findViewById(R.id.coupon_code_number);
        remaining_fare = findViewById(R.id.remaining_fare);
        offers_linear = findViewById(R.id.offers_linear);
        llback = findViewById(R.id.llback);
        outridedetails_below = findViewById(R.id.outridedetails_below);
        coop_commission_linear = findViewById(R.id.coop_commission_linear);
        commission_number = findViewById(R.id.commission_number);
        driver_linear = findViewById(R.id.driver_linear);
        linear_remaining_fare = findViewById(R.id.linear_remaining_fare);
        driver_charge = findViewById(R.id.driver_charge);

        // code for facebook integration

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        // This later call overrides the one two lines up, so advertiser-id collection ends up
        // disabled.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());

        // Each opening of the screen logs three viewed-content events: this plain one, then one
        // with the first bundle and one with the second, both with value 54.23.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        // Attaches the user id from ShareData, using the viewed-content event name as the bundle
        // key.
        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);

        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");

        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters);

        // Turns on SDK debug output with app-event logging behaviour.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        //back press on custom activity
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this activity returns to whichever screen launched it.
                finish();
            }
        });

        //keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // booking_status must be present, because a null extra throws NullPointerException on
        // equals. The match is case-sensitive, so any value other than exactly "Cancelled" takes
        // the completed branch.
        if (getIntent().getStringExtra("booking_status").equals("Cancelled")) {
            ivstatus.setImageDrawable(getResources().getDrawable(R.drawable.cancelled));
            // A cancelled ride hides distance, base fare, waiting time, remaining fare and driver
            // rows, plus the lower card.
            totalDistence.setVisibility(View.GONE);
            total_base_fare.setVisibility(View.GONE);
            distence.setVisibility(View.GONE);
            total_dis_linear.setVisibility(View.GONE);
            linear_wait_time.setVisibility(View.GONE);
            linear_remaining_fare.setVisibility(View.GONE);
            driver_linear.setVisibility(View.GONE);
            outridedetails_below.setVisibility(View.GONE);
        } else {
            ivstatus.setImageDrawable(getResources().getDrawable(R.drawable.completed));
            totalDistence.setVisibility(View.VISIBLE);
            total_base_fare.setVisibility(View.VISIBLE);
            distence.setVisibility(View.VISIBLE);
            total_dis_linear.setVisibility(View.VISIBLE);
            linear_wait_time.setVisibility(View.VISIBLE);
            linear_remaining_fare.setVisibility(View.VISIBLE);
            driver_linear.setVisibility(View.VISIBLE);
            outridedetails_below.setVisibility(View.VISIBLE);
            // For kms "120" this shows "120  km." with two spaces.
            distence.setText(getIntent().getStringExtra("kms") + "  km.");
            // trip is read only for non-cancelled rides and must then be present; only the exact
            // value "round" can show the remaining fare.
            if (getIntent().getStringExtra("trip").equals("round")) {
                // remaining_kms_charges is read only for round trips; any value other than "0" in
                // any case is shown, for example "250" becomes "₹ 250".
                if (!getIntent().getStringExtra("remaining_kms_charges").equalsIgnoreCase("0")) {
                    linear_remaining_fare.setVisibility(View.VISIBLE);
                    remaining_fare.setText("₹ " + getIntent().getStringExtra("remaining_kms_charges"));
                }
            } else {
                // Every trip type other than "round" hides the remaining fare row.
                linear_remaining_fare.setVisibility(View.GONE);
            }
        }

        // ride details
        bookingDate.setText(getIntent().getStringExtra("booking_time"));
        bookingPickup.setText(getIntent().getStringExtra("departure"));
        bookingDeatination.setText(getIntent().getStringExtra("destination"));
        bookingId.setText(getIntent().getStringExtra("booking_id"));
        bookingVehicle.setText(getIntent().getStringExtra("category"));
        bookingAmount.setText("₹ " + getIntent().getStringExtra("amount"));
        // Set even when the row was hidden above, so it shows correctly if the row is made
        // visible.
        total_base_fare.setText("₹ " + getIntent().getStringExtra("base_km_charges"));
        driver_charge.setText("₹ " + getIntent().getStringExtra("driver_charges"));
        // commission must be present; the text "null" in any case is shown as "₹ 0" instead.
        if (getIntent().getStringExtra("commission").equalsIgnoreCase("null")) {
            commission_number.setText("₹ " + 0);
        } else {
            commission_number.setText("₹ " + getIntent().getStringExtra("commission"));
        }
        // Unlike the commission check, this match is case-sensitive: only "null" gives "0 min",
        // while "45" shows as "45 min".
        if (getIntent().getStringExtra("duration").equals("null")) {
            time_total_number.setText("0 min");
        } else {
            time_total_number.setText(getIntent().getStringExtra("duration") + " min");
        }
        // A missing extra shows as empty text.
        mode_payment_number.setText(getIntent().getStringExtra("mode_payment_number"));
        //driver charges

        if (!getIntent().getStringExtra("driver_charges").equalsIgnoreCase("0") && !getIntent().getStringExtra("driver_charges").equalsIgnoreCase("Null")) {
            driver_linear.setVisibility(View.VISIBLE);
            driver_charge.setVisibility(View.VISIBLE);
            driver_charge.setText("₹ " + getIntent().getStringExtra("driver_charges"));
        } else {
            driver_linear.setVisibility(View.GONE);
            driver_charge.setVisibility(View.GONE);
        }

        //night charges

        if (!getIntent().getStringExtra("night_charges").equalsIgnoreCase("0") && !getIntent().getStringExtra("night_charges").equalsIgnoreCase("Null")) {
            night_linear.setVisibility(View.VISIBLE);
            night_charge.setVisibility(View.VISIBLE);
            night_charge.setText("₹ " + getIntent().getStringExtra("night_charges"));
        } else {
            night_linear.setVisibility(View.GONE);
            night_charge.setVisibility(View.GONE);
        }


        //coupon code
        if (getIntent().getStringExtra("coupon_applied").equalsIgnoreCase("no")) {

            code_linear.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("coupon_applied").equalsIgnoreCase("null")) {

            code_linear.setVisibility(View.GONE);
        } else {
            code_linear.setVisibility(View.VISIBLE);
            coupon_code_number.setText(getIntent().getStringExtra("coupon_applied"));
        }

        //total earning
        if (getIntent().getStringExtra("earning").equalsIgnoreCase("null")) {
            linear_earning.setVisibility(View.GONE);
        } else {
            linear_earning.setVisibility(View.VISIBLE);
            total_earning_number.setText("₹ " + getIntent().getStringExtra("earning"));
        }

    }

    /**
     * Makes sp units scale like dp, so text sizes ignore the user's system font-size setting; it
     * changes the Configuration object passed in.
     */
    public void adjustFontScale(Configuration configuration) {

        // Forcing 1 removes any system font enlargement or reduction.
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // If no WindowManager is returned, the metrics already held by the resources are kept.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // For example, density 3.0 gives scaledDensity 3.0, so 16sp text renders at 48 px whatever
        // the system font setting.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // Pushes the changed configuration and metrics into the application context's resources.
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }
}
