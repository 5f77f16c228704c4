/*
 * Renders one past rental booking entirely from string extras on the launching intent. onCreate
 * binds every view, logs the same Facebook app events as the other screens, and then walks the
 * extras. For each extra it picks the text and hides or shows a row by comparing the value with
 * literals such as Cancelled, 0, no and the word null. The status, dropLocation, extra_km_charges,
 * extra_min_charges and coupon_applied extras are dereferenced before any null check, so the
 * caller must supply all five or onCreate throws NullPointerException. adjustFontScale is a
 * separate helper that pins text scaling to the default.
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
import com.facebook.appevents.AppEventsLogger;

import wndw.maisha.com.coop.util.ShareData;

public class RentalBookingDetails extends AppCompatActivity {

    TextView bookingStaus;
    TextView bookingDate;
    TextView bookingPickup;
    TextView bookingDeatination;
    TextView bookingId;
    TextView bookingVehicle;
    TextView bookingAmount;
    TextView extradurationfare;
    TextView extrakm_fare;
    private LinearLayout extraduration_fare_layout;
    private LinearLayout extrakm_fare_layout;
    private LinearLayout offers_linear;
    private LinearLayout code_linear;
    private LinearLayout linear_earning;
    private LinearLayout destination_linear;
    CardView details_below;
    TextView totalDistence;
    private LinearLayout total_dis_linear;
    TextView distence;
    /**
     * Raw extras copied in onCreate. The two charge values decide whether the extra-km and
     * extra-minute rows are shown, and the counts appear only inside those rows' labels.
     */
    private String extra_km_charges;
    private String extra_min_charges;
    private String extra_km;
    private String extra_min;
    ImageView ivstatus;

    TextView time_total_number;
    TextView mode_payment_number;
    TextView total_earning_text;
    TextView total_earning_number;
    TextView offer_applied_number;
    TextView coupon_code_text;
    TextView extra_km_text;
    TextView extra_duration;
    private String packages;
    TextView trip_package;
    TextView coupon_code_number;
    private LinearLayout llback;
    private LinearLayout coop_commission_linear;
    TextView commission_number;
    AppEventsLogger logger;
    /**
     * Order matters: every findViewById must run after setContentView, and all views must be bound
     * before the intent-driven block further down touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_booking_details);

        bookingStaus =findViewById(R.id.bookig_status);
        bookingDate =findViewById(R.id.booking_date);
        bookingPickup=findViewById(R.id.booking_pickup);
        bookingDeatination=findViewById(R.id.booking_destination);
        bookingId=findViewById(R.id.booking_id);
        bookingVehicle=findViewById(R.id.booking_vehicle);
        bookingAmount=findViewById(R.id.booking_amount);
        totalDistence=findViewById(R.id.total_distence);
        total_dis_linear=findViewById(R.id.total_dis_linear);
        distence=findViewById(R.id.distence);
        ivstatus = findViewById(R.id.ivstatus);

        time_total_number=findViewById(R.id.time_total_number);
        mode_payment_number=findViewById(R.id.mode_payment_number);
        total_earning_text=findViewById(R.id.total_earning_text);
        total_earning_number=findViewById(R.id.total_earning_number);
        offer_applied_number=findViewById(R.id.offer_applied_number);
        linear_earning=findViewById(R.id.linear_earning);
        code_linear=findViewById(R.id.code_linear);
        coupon_code_text =findViewById(R.id.coupon_code_text);
        extrakm_fare_layout=findViewById(R.id.extrakm_fare_layout);
        extra_km_text=findViewById(R.id.extra_km);
        extrakm_fare=findViewById(R.id.extrakm_fare);
        details_below=findViewById(R.id.details_below);
        destination_linear =findViewById(R.id.destination_linear);
        extra_duration =findViewById(R.id.extra_duration);
        extraduration_fare_layout=findViewById(R.id.extraduration_fare_layout);
        extradurationfare=findViewById(R.id.extradurationfare);
        trip_package=findViewById(R.id.trip_package);
        coupon_code_number=findViewById(R.id.coupon_code_number);
        offers_linear=findViewById(R.id.offers_linear);
        llback = findViewById(R.id.llback);
        coop_commission_linear =findViewById(R.id.coop_commission_linear);
        commission_number=findViewById(R.id.commission_number);



        // Initialises the Facebook SDK; of the two advertiser ID calls below, the later one wins
        // and leaves collection disabled.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        // Three view events are logged per creation, one bare here and two with the bundles below.
        logger.logEvent("fb_mobile_content_view");
        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString("fb_content_type", "product");
        params.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        params.putString("fb_content",
                "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent("fb_mobile_content_view", 54.23, params);


// Log the Viewed Content App Event with a param for content ID
        Bundle paramse = new Bundle();
        paramse.putString("fb_currency", "USD");
        paramse.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        paramse.putString("fb_content_type", "product");
        paramse.putString("fb_content_id", "HDFU-8452");
        logger.logEvent("fb_mobile_content_view", 54.23, paramse);

        FacebookSdk.setIsDebugEnabled(true);

        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);


        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps the display on only while this activity's window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The match is exact and case-sensitive. Cancelled shows the cancelled icon and hides the
        // distance rows and the details card. Any other status shows them; for example, distence
        // 12.5 is shown as 12.5 followed by two spaces and km.
        if (getIntent().getStringExtra("status").equals("Cancelled")){
            ivstatus.setImageDrawable(getResources().getDrawable(R.drawable.cancelled));
            totalDistence.setVisibility(View.GONE);
            distence.setVisibility(View.GONE);
            total_dis_linear.setVisibility(View.GONE);
            details_below.setVisibility(View.GONE);
        }else {
            details_below.setVisibility(View.VISIBLE);
            ivstatus.setImageDrawable(getResources().getDrawable(R.drawable.completed));
            totalDistence.setVisibility(View.VISIBLE);
            distence.setVisibility(View.VISIBLE);
            total_dis_linear.setVisibility(View.VISIBLE);
            distence.setText(getIntent().getStringExtra("distence")+"  km.");
        }

        // The text null in any letter case means there is no drop-off, so the destination row is
        // hidden. Its text is still set below, even when the row is hidden.
        if(getIntent().getStringExtra("dropLocation").equalsIgnoreCase("Null")){
            destination_linear.setVisibility(View.GONE);
        }else {
            destination_linear.setVisibility(View.VISIBLE);
        }
        bookingDate.setText(getIntent().getStringExtra("date"));
        bookingPickup.setText(getIntent().getStringExtra("pickupLocation"));
        bookingDeatination.setText(getIntent().getStringExtra("dropLocation"));
        bookingId.setText(getIntent().getStringExtra("bookingID"));
        bookingVehicle.setText(getIntent().getStringExtra("vehicleType"));
        bookingAmount.setText("\u20B9"+" "+getIntent().getStringExtra("amount"));
        extra_km_charges=getIntent().getStringExtra("extra_km_charges");
        extra_min_charges=getIntent().getStringExtra("extra_min_charges");
        extra_min=getIntent().getStringExtra("extra_min");
        extra_km=getIntent().getStringExtra("extra_km");
        packages=getIntent().getStringExtra("package");

        // A missing extra or the text null in any case shows a commission of 0 instead of the word
        // null. The null test runs first, so equalsIgnoreCase is never called on a missing value.
        if(getIntent().getStringExtra("commission")!= null && !getIntent().getStringExtra("commission").equalsIgnoreCase("Null")){
            commission_number.setText("\u20B9"+" "+getIntent().getStringExtra("commission"));
        }else {
            commission_number.setText("\u20B9"+" "+"0");
        }

        // Same fallback for ride time: a missing extra or the text null becomes 0 min.
        if(getIntent().getStringExtra("timeTotal")!= null &&!getIntent().getStringExtra("timeTotal").equalsIgnoreCase("null")){
            time_total_number.setText(getIntent().getStringExtra("timeTotal"));

        }else {
            time_total_number.setText("0"+" "+"min");
        }
        mode_payment_number.setText(getIntent().getStringExtra("mode_payment_number"));
        // Only the exact text 0 hides the row. A charge of 40 with extra_km 4 shows the rupee sign
        // and 40, and labels the row with the extra_km string resource followed by (4). A value
        // such as 0.00 does not match, so it shows a zero charge.
        if(extra_km_charges.equalsIgnoreCase("0")){
            extrakm_fare_layout.setVisibility(View.GONE);
        }else {
            extrakm_fare_layout.setVisibility(View.VISIBLE);
            extrakm_fare.setText("\u20B9"+" "+extra_km_charges);
            extra_km_text.setText(getString(R.string.extra_km)+"("+extra_km+")");
        }


        // Same rule for the extra-minute charge, with the count from extra_min in parentheses.
        if(extra_min_charges.equalsIgnoreCase("0")){
            extraduration_fare_layout.setVisibility(View.GONE);
        }else {
            extraduration_fare_layout.setVisibility(View.VISIBLE);
            extra_duration.setText(getString(R.string.extra_min)+"("+extra_min+")");
            extradurationfare.setText("\u20B9"+" "+extra_min_charges);
        }
        // Hidden unconditionally; no extra controls the offers row.
        offers_linear.setVisibility(View.GONE);

        // The value no hides the coupon row. Any other non-null value except the text null is
        // shown as the coupon code.
        if(getIntent().getStringExtra("coupon_applied").equalsIgnoreCase("no")){
            code_linear.setVisibility(View.GONE);
        }else if(getIntent().getStringExtra("coupon_applied")!= null && !getIntent().getStringExtra("coupon_applied").equalsIgnoreCase("null")){
            code_linear.setVisibility(View.VISIBLE);
            coupon_code_number.setText(getIntent().getStringExtra("coupon_applied"));
        }else {
            code_linear.setVisibility(View.GONE);
        }

        // Missing or null earnings hide the earnings row entirely instead of showing a zero,
        // unlike commission and time.
        if (getIntent().getStringExtra("earning")!= null && !getIntent().getStringExtra("earning").equalsIgnoreCase("null")){
            linear_earning.setVisibility(View.VISIBLE);
            total_earning_number.setText("\u20B9"+" "+getIntent().getStringExtra("earning"));
        }else {
            linear_earning.setVisibility(View.GONE);
        }

    }
    /**
     * Sets fontScale to 1.0 on the given Configuration, changing the caller's object, and then
     * sets scaledDensity to 1.0 times density so sp sizes equal dp sizes. The metrics come from
     * the default display when the window service is available. updateConfiguration applies the
     * result to the application context's resources.
     */
    public void adjustFontScale(Configuration configuration) {

        configuration.fontScale = (float) 1.0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // For example, with density 2.75 and a user font scale of 1.3, scaledDensity becomes 2.75
        // instead of 3.575.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);

    }
}
