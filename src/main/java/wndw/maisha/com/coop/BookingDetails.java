/*
 * Shows the details of one past booking, using string extras on the launching intent that the
 * history list adapter fills from a ride record. onCreate pins the font scale, inflates the
 * layout, binds every view and logs app events through the Facebook SDK. It then hides or fills
 * each row. A "Cancelled" status hides the distance, the wait time and the lower details card, and
 * most charge rows appear only when their extra holds a usable non-zero value. adjustFontScale
 * must run before setContentView so the inflated text ignores the user's font size setting.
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

public class BookingDetails extends AppCompatActivity {
    /**
     * View references, all assigned in onCreate right after setContentView and null before that.
     */
    TextView bookingStaus, bookingDate, bookingPickup, bookingDeatination, bookingId, bookingVehicle, bookingAmount,waitTime,distence;
    TextView totalDistence,totalwaitTime,time_total_number;
    private LinearLayout total_dis_linear,linear_wait_time,parking_linear;
    private LinearLayout toll_linear,state_linear;
    TextView toll,parking,state,coupon_code_number;
    ImageView ivstatus;
    CardView details_below;
    TextView mode_payment_number,total_earning_number,offer_applied_number,total_earning_text,coupon_code_text,commission_number;
    /**
     * Created in onCreate and used only there, to log the view-content events.
     */
    AppEventsLogger logger;
private LinearLayout  offers_linear,llback,coop_commission_linear,code_linear;
private LinearLayout cancel_linear,pickup_linear;
private  TextView cancel_charge,pickup_charge;
private LinearLayout linear_earning;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This Configuration object is handed to adjustFontScale, which overwrites its fontScale
        // in place.
        Configuration configuration = getResources().getConfiguration();
        // Runs before setContentView, so the layout is inflated with the pinned font scale.
        adjustFontScale(configuration);
        setContentView(R.layout.booking_details);

        // Each id must exist in booking_details; otherwise the field stays null and the later
        // setText or setVisibility call on it throws.
        bookingStaus = findViewById(R.id.bookig_status);
        bookingDate = findViewById(R.id.booking_date);
        bookingPickup = findViewById(R.id.booking_pickup);
        bookingDeatination = findViewById(R.id.booking_destination);
        bookingId = findViewById(R.id.booking_id);
        bookingVehicle = findViewById(R.id.booking_vehicle);
        bookingAmount = findViewById(R.id.booking_amount);
        totalwaitTime = findViewById(R.id.total_wait_time);
        waitTime = findViewById(R.id.wait_time);
        totalDistence = findViewById(R.id.total_distence);
        linear_wait_time = findViewById(R.id.linear_wait_time);
        total_dis_linear = findViewById(R.id.total_dis_linear);
        parking_linear = findViewById(R.id.parking_linear);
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
        parking = findViewById(R.id.parking);
        details_below = findViewById(R.id.details_below);
        toll = findViewById(R.id.toll);
        state = findViewById(R.id.state);
        coupon_code_number = findViewById(R.id.coupon_code_number);
        offers_linear = findViewById(R.id.offers_linear);
        llback = findViewById(R.id.llback);
        coop_commission_linear = findViewById(R.id.coop_commission_linear);
        commission_number = findViewById(R.id.commission_number);
        cancel_linear = findViewById(R.id.cancel_linear);
        pickup_linear = findViewById(R.id.pickup_linear);
        cancel_charge = findViewById(R.id.cancel_charge);
        pickup_charge = findViewById(R.id.pickup_charge);

        //initializing fb event logging

        FacebookSdk.setAutoInitEnabled(true);
        // Auto-init is turned on and the SDK initialised before the logger is created below.
        // Advertiser ID collection is then set twice, and the later false call is the setting that
        // stays in effect.
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);

        // Logs one plain view-content event, then two more with a fixed value of 54.23, currency
        // USD and the user id from ShareData among the parameters.
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters);

        // This parameter set differs from the first by carrying a content id instead of a content
        // JSON list.
        Bundle parameters2 = new Bundle();
        parameters2.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters2.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        parameters2.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters2.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters2);
        // Enables SDK debug output with the app-event logging behaviour; these calls come after
        // the three events above are logged.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        //facebook logger

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Expects a "status" extra. The match is case-sensitive, so only the exact string
        // "Cancelled" takes this branch, and any other status shows the completed icon and the
        // trip metrics.
        if (getIntent().getStringExtra("status").equals("Cancelled")) {
            ivstatus.setImageDrawable(getResources().getDrawable(R.drawable.cancelled));
            totalDistence.setVisibility(View.GONE);
            totalwaitTime.setVisibility(View.GONE);
            distence.setVisibility(View.GONE);
            waitTime.setVisibility(View.GONE);
            total_dis_linear.setVisibility(View.GONE);
            linear_wait_time.setVisibility(View.GONE);
            details_below.setVisibility(View.GONE);
        }else {
            details_below.setVisibility(View.VISIBLE);
            ivstatus.setImageDrawable(getResources().getDrawable(R.drawable.completed));
            totalDistence.setVisibility(View.VISIBLE);
            totalwaitTime.setVisibility(View.VISIBLE);
            distence.setVisibility(View.VISIBLE);
            waitTime.setVisibility(View.VISIBLE);
            total_dis_linear.setVisibility(View.VISIBLE);
            linear_wait_time.setVisibility(View.VISIBLE);
            // Units are appended to the raw extras, so a distance of "5.4" shows as "5.4  km.",
            // and a missing extra shows as "null mins" or "null  km.".
            waitTime.setText(""+getIntent().getStringExtra("wait") + " mins");
            distence.setText(""+getIntent().getStringExtra("distence") + "  km.");

        }

        // Both extras must be present. "0" in any case hides the row, and anything else, even
        // "null", shows it: "25" becomes "₹ 25".
        String cancel_charges = getIntent().getStringExtra("cancel_charge");
        String pickup_charges = getIntent().getStringExtra("pickup_charge");

        if (pickup_charges.equalsIgnoreCase("0"))
        {
            pickup_linear.setVisibility(View.GONE);
        }
        else {
            pickup_linear.setVisibility(View.VISIBLE);
            pickup_charge.setText("₹ "+pickup_charges);
        }

        if (cancel_charges.equalsIgnoreCase("0"))
        {
            cancel_linear.setVisibility(View.GONE);
        }
        else {
            cancel_linear.setVisibility(View.VISIBLE);
            cancel_charge.setText("₹ "+cancel_charges);
        }


        // History Details Set Data
        bookingDate.setText(getIntent().getStringExtra("date"));
        bookingPickup.setText(getIntent().getStringExtra("pickupLocation"));
        bookingDeatination.setText(getIntent().getStringExtra("dropLocation"));
        bookingId.setText(getIntent().getStringExtra("bookingID"));
        bookingVehicle.setText(getIntent().getStringExtra("vehicleType"));
        bookingAmount.setText("₹ " + getIntent().getStringExtra("amount"));
        // The commission row is always shown. A missing value or the text "null" in any case
        // becomes "₹ 0".
        if (getIntent().getStringExtra("commission")!=null && !getIntent().getStringExtra("commission").equalsIgnoreCase("Null"))
        {
            commission_number.setText("₹ "+getIntent().getStringExtra("commission"));
        }
        else
        {
            commission_number.setText("₹ 0");
        }


        // Total time uses the same fallback: a missing value or "null" shows "0 min", while "12"
        // shows "12 min".
        if (getIntent().getStringExtra("timeTotal")!=null && !getIntent().getStringExtra("timeTotal").equalsIgnoreCase("null"))
        {
            time_total_number.setText(""+getIntent().getStringExtra("timeTotal")+" min");
        }
        else {
            time_total_number.setText("0"+" min");
        }

        mode_payment_number.setText(getIntent().getStringExtra("mode_payment_number"));
        // below discription
        if (getIntent().getStringExtra("state")!=null && !getIntent().getStringExtra("state").equalsIgnoreCase("0") && !getIntent().getStringExtra("state").equalsIgnoreCase("Null"))
        {
            state_linear.setVisibility(View.VISIBLE);
            state.setVisibility(View.VISIBLE);
            state.setText("₹ "+getIntent().getStringExtra("state"));

        }
        else
        {
            state_linear.setVisibility(View.GONE);
            state.setVisibility(View.GONE);
        }

        if (getIntent().getStringExtra("toll")!=null && !getIntent().getStringExtra("toll").equalsIgnoreCase("0") && !getIntent().getStringExtra("toll").equalsIgnoreCase("Null"))
        {
            toll_linear.setVisibility(View.VISIBLE);
            toll.setVisibility(View.VISIBLE);
        toll.setText("₹ "+getIntent().getStringExtra("toll"));
        }
        else
        {
            toll_linear.setVisibility(View.GONE);
            toll.setVisibility(View.GONE);;
        }
        if (getIntent().getStringExtra("parking")!=null && !getIntent().getStringExtra("parking").equalsIgnoreCase("0") && !getIntent().getStringExtra("parking").equalsIgnoreCase("Null"))

        {
            parking_linear.setVisibility(View.VISIBLE);
            parking.setVisibility(View.VISIBLE);
        parking.setText("₹ "+getIntent().getStringExtra("parking"));
        }
        else {
            parking_linear.setVisibility(View.GONE);
            parking.setVisibility(View.GONE);
        }
        // Only a case-insensitive "yes" shows the offer row, with a fixed label rather than an
        // amount; the extra must be present.
        if (getIntent().getStringExtra("offers_applied").equalsIgnoreCase("yes"))
        {
            offers_linear.setVisibility(View.VISIBLE);
            offer_applied_number.setText("offer applied");

        }
        else
        {
            offers_linear.setVisibility(View.GONE);
        }
        // The literal comes first so a null extra falls through without throwing. "no", null and
        // "null" all hide the coupon row, and any other value is shown as the coupon code itself.
        if ("no".equalsIgnoreCase(getIntent().getStringExtra("coupon_applied")) )
        {
        code_linear.setVisibility(View.GONE);
        }

    else if (getIntent().getStringExtra("coupon_applied")!=null && !getIntent().getStringExtra("coupon_applied").equalsIgnoreCase("null"))
        {
            code_linear.setVisibility(View.VISIBLE);
            coupon_code_number.setText(getIntent().getStringExtra("coupon_applied"));
        }

        else
        {
            code_linear.setVisibility(View.GONE);
        }
        // The earning row appears only for a value other than null or "null" in any case.
        if (getIntent().getStringExtra("earning")!=null && !getIntent().getStringExtra("earning").equalsIgnoreCase("null"))
        {
            linear_earning.setVisibility(View.VISIBLE);
            total_earning_number.setText("₹ "+getIntent().getStringExtra("earning"));
        }
        else {
            linear_earning.setVisibility(View.GONE);
        }

    }


    /**
     * Forces the font scale to 1, refreshes the metrics from the default display when the window
     * manager is available, and recomputes scaledDensity from density so that sp sizes equal dp
     * sizes. With a density of 2.0 and a user font scale of 1.3, scaledDensity becomes 2.0 instead
     * of 2.6. The result is then pushed to the application context's resources.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm !=null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }

}
