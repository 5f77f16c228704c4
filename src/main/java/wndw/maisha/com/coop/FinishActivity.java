/*
 * Shows the driver's end-of-ride summary, uploads the recorded route, fetches the fare breakdown
 * and lets the driver confirm payment before returning to MainActivity. onCreate reads the ride
 * values from the "kabitdriverpreferences" store, sends the Room route points once, then picks one
 * of three fetch and finish pairs by the out_station and rental flags; the same flag order picks
 * the breakdown dialog. The click field is shared state: fetch callbacks set it, and it gates both
 * the breakdown dialog and the finish button, which clears it until its own request answers. After
 * a confirmed finish the ride keys are cleared and a five second timer, or the return button,
 * opens MainActivity once txtcashaccepted shows the cash accepted or ride completed label.
 * updateactivity, reachable through the static instance, shows a payment result dialog and clears
 * the ride keys.
 */
package wndw.maisha.com.coop;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.dataBase.LocationsDB;
import wndw.maisha.com.coop.util.ShareData;

/**
 * The fields below are written by the fetch callbacks and read later by the breakdown dialogs on
 * info_linear, so nothing in those dialogs has data until a fetch has answered; click records that
 * moment.
 */
public class FinishActivity extends AppCompatActivity {
/**
 * Shows the seconds left of the 15 second countdown started in onCreate; its parent llTimertask is
 * hidden when the countdown ends.
 */
TextView tv_counttimer;
    /**
     * Regular and rental fare values copied from the first entry of the fetch responses as text.
     * They stay null until a fetch succeeds, and the breakdown dialogs treat null or the exact
     * text "0" as reasons to hide a row. coupon_applied and offer_message start from preferences
     * in onCreate, and fetchdetails overwrites both with server values.
     */
    String  gst,km_charges,state_mcd,offer_message,offer_applied,offer_text,parking,toll_tax,minute_charges,coupon_applied,coupon_price,base_fare,earning,total_rental,
    extra_km_chrages_rental,extra_km_rental,extra_min_charges_rental,extra_min_rental,coupon_applied_rental,coupon_code,ridetotaltime,cancel_fare,cancel_charge,waiting_charges,minimumfare_charges, minimum_fare,coupon_price_rental,coupon_code_rental,base_fare_rental,gst_rental,package_rental,kms_rental,duration_rental,dropoff_rental,earning_rental,strtotal;
    int amnt1,amnt;
    RelativeLayout appfinish;
    Dialog dialogGetCodeViaCall;
    /**
     * totalAmount holds the total from the totalamtfinish preference. The exact text "0" means
     * nothing is to be collected and switches labels and toasts to the ride completed wording; an
     * empty value lets a fetched total fill the amount view instead.
     */
    String totalAmount,totalDistence1;
    TextView txtacceptedmode;
    int myNum;
    /**
     * Created only on API 26 and later. Both places that use it, onBackPressed and
     * onUserLeaveHint, check the same version first, so the null value on older devices is never
     * read.
     */
    private PictureInPictureParams.Builder pictureInPictureParamsBuilder;
    ImageView checkcash, overlapImage;
    String pickup;
    LinearLayout info_linear;
    TextView txtcashaccepted;
    Dialog dialogue_bonuss;
    private Intent intent;
    TextView destinationText, waitTimeText, toatldistenceText, pickupText, totalAmoutText, returnHome, ridetotaltimetxt;
    ArrayList<LatLng> points = new ArrayList<>();
    LocationsDB mLocationsDB;
    /**
     * Route points read from Room in onCreate; each one becomes a lat and lng object in jsonArray,
     * which is uploaded as text by sendDistanceLatLangToServer.
     */
    List<UserLatlng> pointroom = new ArrayList<>();
    SharedPreferences sharedPreferences;
    Context context;
    LinearLayout lv;
    private static final String TAG = "FinishActivity";
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no
     * FinishActivity is alive; callers must check for null before calling updateactivity.
     */
    public static FinishActivity instance;
    /**
     * Parsed from the pick_lat and pick_lng preferences in onCreate; both stay 0.0 when the stored
     * text is empty or cannot be parsed in the default locale.
     */
    double picLat, picLang;
    /**
     * False until a fetch call answers. It guards the breakdown dialog and the finish button; the
     * finish button sets it false before sending so a second tap is ignored, and each finish
     * callback, success or failure, sets it true again so the driver can retry.
     */
    boolean click = false;
    /**
     * Both booking id fields read bookingidkey in onCreate: bookingID goes to the route upload,
     * bookingid to the finish request sent from the lv button.
     */
    String bookingid;
    private String bookingID;
    BroadcastReceiver broadcastReceiver;
    /**
     * Holds the five second redirect timer started after a confirmed finish. onDestroy cancels it
     * so it cannot start MainActivity after this screen is gone; the 15 second countdown in
     * onCreate is not stored here.
     */
    CountDownTimer countDownTimer;
    LinearLayout coupon_message_layout, llTimertask;
    TextView coupon_message;
    LinearLayout tolltaxlayout, cancel_fare_layout, totalfarelayout, basefarelayout, kmchargeLayout;
    LinearLayout minimum_fare_layout, waittime_layout, minutechargelayout, statemcdtaxlayout, parkinglayout, couponappliedlayout, offerlayout, gstlayout;
    AppEventsLogger logger;
    JSONArray jsonArray;
    /**
     * Formats distances with at most two decimals and no trailing zeros: 3.14159 gives "3.14", 5.0
     * gives "5".
     */
    DecimalFormat df2 = new DecimalFormat("#.##");
    /**
     * True while the destination text is limited to one line; each tap on the text flips between
     * one line and unlimited lines. maxlinepick does the same for the pickup text.
     */
    boolean maxlineDestination = true;
    boolean maxlinepick = true;
    /**
     * Outstation fare values from fetchdetailsout. trip turning non-null is what lets the
     * outstation breakdown dialog open, and base_km_charges and remaining_kms_charges are summed
     * as integers for round trips.
     */
    private String driver_charges,night_charges,duration_charges,base_km_charges,base_km,tax,trip,
            duration,kms,remaining_kms_charges,remaining_kms;
    /**
     * Outstation coupon values; coupon_code_status "yes" shows the coupon row with
     * coupon_price_out and coupon_code_out.
     */
    private String coupon_code_out, coupon_price_out, coupon_code_status;
    String distance;
    ImageView iv_Congratulation;
    /**
     * Shown while a fare fetch is in flight and hidden by its callbacks.
     */
    RelativeLayout progress_layout;

    /**
     * Builds the summary in a fixed order: font scale, layout, bonus dialog, preference resets,
     * route upload, service switch, fare fetch, click listeners, payment mode text, payment result
     * dialog, destination address, wait time, amount and distance. Most values come from
     * preferences written before this screen opened; the fare breakdown arrives later through one
     * of the three fetch methods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Font scale is pinned to 1.0 before setContentView, so the layout is inflated with the
        // fixed scale instead of the system font size setting.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.actiivity_finish);
        // instance is set early so that updateactivity can be reached through getInstance while
        // the rest of onCreate runs.
        instance = this;
        context = this;
        // showdialoguebox builds its Dialog from the context field, so it has to run after context
        // is assigned on the line above.
        showdialoguebox();
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        destinationText = findViewById(R.id.destination_location);
        returnHome = findViewById(R.id.return_home);
        waitTimeText = findViewById(R.id.wait_time);
        toatldistenceText = findViewById(R.id.total_distence);
        totalAmoutText = findViewById(R.id.total_amount);
        txtcashaccepted = findViewById(R.id.txtcashaccepted);
        overlapImage = findViewById(R.id.overlapImage);
        checkcash = findViewById(R.id.checkcash);
        txtacceptedmode = findViewById(R.id.txtcaccepted);
        ridetotaltimetxt = findViewById(R.id.ride_time);
        appfinish = findViewById(R.id.appfinish);
        coupon_message = findViewById(R.id.coupon_message);
        coupon_message_layout = findViewById(R.id.coupon_message_layout);
        pickupText = findViewById(R.id.pickup_location);
        info_linear = findViewById(R.id.info_linear);
        llTimertask = findViewById(R.id.llTimertask);
        tv_counttimer = findViewById(R.id.tv_counttimer);
        iv_Congratulation = findViewById(R.id.iv_Congratulation);




        // Holds back the finish button lv and the payment mode text for 15 seconds while the
        // countdown shows the seconds left; with 9400 ms remaining the integer division gives " 9
        // Sec". The timer is not kept in a field, so onDestroy does not cancel it.
        new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                tv_counttimer.setText(" "+millisUntilFinished / 1000+" Sec");

            }

            public void onFinish() {
                llTimertask.setVisibility(View.GONE);
                // lv is assigned only after this timer is started; that works because onFinish
                // runs 15 seconds later, after onCreate has returned and lv is set.
                lv.setVisibility(View.VISIBLE);
                txtacceptedmode.setVisibility(View.VISIBLE);
            }

        }.start();
        lv = findViewById(R.id.lv);
        // Keeps the display awake while the summary is on screen, so the driver can watch the
        // countdown and the payment state without touching the device.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
        }
        // Resets these ride keys as soon as the summary opens; floating_show_new is set to "no"
        // rather than emptied.
        sharedPreferences.edit().putString(ShareData.NearToDist, "").apply();
        sharedPreferences.edit().putString(ShareData.Rental_lat, "").apply();
        sharedPreferences.edit().putString(ShareData.Rental_lng, "").apply();
        sharedPreferences.edit().putString(ShareData.Userpick_lat_temp, "").apply();
        sharedPreferences.edit().putString(ShareData.Userpick_long_temp, "").apply();
        sharedPreferences.edit().putString("floating_show_new", "no").apply();
//used shared preference
        String timers = sharedPreferences.getString("ridewait", "");
        // ridewait and ridetime are read as text. waitTimeText gets ridewait first but is
        // overwritten further down from the integer total_waiting_time, while ridetime ends up in
        // the travel time line.
        String timer = sharedPreferences.getString("ridetime", "");
        totalAmount = sharedPreferences.getString("totalamtfinish", "");
        // The payment mode text chooses the line shown under the amount: "card", two named wallet
        // values, and anything else, including an empty value, shows the cash wording.
        String totalAmoutpayment = sharedPreferences.getString("totalamtpayment", "");

        // Two distance keys are used: distancefinishekey is shown normally, and distancefinisheke,
        // read into totalDistence1, replaces it when the first holds exactly "0".
        String distencefinish = sharedPreferences.getString("distancefinishekey", "");
        Log.d("disadtrack", "170" + distencefinish);
        // Clears currentactivity and end_ride so the ride is no longer marked as in progress in
        // these keys.
        sharedPreferences.edit().putString("currentactivity", "").apply();
        sharedPreferences.edit().putString("end_ride", "").apply();
        totalDistence1 = sharedPreferences.getString("distancefinisheke", "");
        // Missing deslat or deslan extras default to 0, so the address lookup below then runs for
        // latitude 0, longitude 0.
        Double des_lat = getIntent().getDoubleExtra("deslat", 0);
        Double des_lang = getIntent().getDoubleExtra("deslan", 0);
        bookingID = sharedPreferences.getString("bookingidkey", "");
        points = new ArrayList<>();
        jsonArray = new JSONArray();
        // Resets the KMS counter to "0" for the next ride.
        sharedPreferences.edit().putString(ShareData.KMS, "0").apply();

//this db set for location
        mLocationsDB = LocationsDB.getInstence(this);
        // Runs the Room query on the main thread; the list holds each route point stored for the
        // ride and is empty when none were recorded.
        pointroom = AppDatabase.getAppDatabase(getApplicationContext()).userDao().getAll();
        // Sets mock back to "no" for the next ride.
        sharedPreferences.edit().putString("mock", "no").apply();
        progress_layout=findViewById(R.id.progress_layout);

        // Turns each point into an object, for example
        // [{"lat":12.97,"lng":77.59},{"lat":12.98,"lng":77.60}]. A point whose value cannot be
        // written, such as NaN, throws inside put; it is skipped and the rest are still added.
        for (int i = 0; i < pointroom.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("lat", pointroom.get(i).getLat());
                object.put("lng", pointroom.get(i).getLng());
                jsonArray.put(object);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Tapping the destination shows the full address or collapses it back to a single line,
        // tracked by maxlineDestination.
        destinationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (maxlineDestination == true) {
                    maxlineDestination = false;
                    destinationText.setMaxLines(Integer.MAX_VALUE);
                } else {
                    maxlineDestination = true;
                    destinationText.setMaxLines(1);
                }
            }
        });
        // Same one-line or full toggle for the pickup address, tracked by maxlinepick.
        pickupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (maxlinepick == true) {
                    maxlinepick = false;
                    pickupText.setMaxLines(Integer.MAX_VALUE);
                } else {
                    maxlinepick = true;
                    pickupText.setMaxLines(1);
                }
            }


        });

        // The upload runs only while ride_distance_status_key is not "true". The success callback
        // sets that key, so a recreated activity does not send the same route twice; the return
        // button and the redirect timers clear it for the next ride.
        if (!(sharedPreferences.getString("ride_distance_status_key", "").equalsIgnoreCase("true"))) {
            String version = getAppVersion(context);
            if (jsonArray != null) {
                sendDistanceLatLangToServer(jsonArray.toString(), bookingID, version);
            } else {
                sendDistanceLatLangToServer("[]", bookingID, version);
            }
        }
        // Stops LogServTom when isMyServiceRunning finds it among the running services, then
        // starts LocServ.
        if (isMyServiceRunning(LogServTom.class)) {
            stopService(new Intent(FinishActivity.this, LogServTom.class));
        }
        // Lifts the thread policy so that the synchronous Geocoder lookup further down may do
        // network and disk work on the main thread without a StrictMode penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        startService(new Intent(FinishActivity.this, LocServ.class));
        offer_message = sharedPreferences.getString("offer_message", "");
        coupon_applied = sharedPreferences.getString("coupon_applied", "");
        // When the offer flag is "yes", a non-cancelable popup shows offer_message until the
        // driver taps its OK button.
        if (sharedPreferences.getString("offer", "").equals("yes")) {
            below_5km(offer_message);

        }
        // out_station is tested before rental, so a booking with both flags uses the outstation
        // endpoints. info_linear and lv test the flags in the same order, so fetch, breakdown
        // dialog and finish request all use one booking type. bookingidkey is read again here at
        // call time.
        if(sharedPreferences.getString("out_station","").equalsIgnoreCase("yes"))
        {
            String bookidkey=sharedPreferences.getString("bookingidkey","");
            fetchdetailsout(bookidkey);
        }
        else if(sharedPreferences.getString("rental","").equalsIgnoreCase("yes"))
        {
            String bookidkey=sharedPreferences.getString("bookingidkey","");
            fetchdetailsRental(bookidkey);

        }

        else
        {
            String bookidkey=sharedPreferences.getString("bookingidkey","");
            fetchdetails(bookidkey);

        }

        // The coupon banner follows the coupon_applied preference read above, not the later server
        // value from fetchdetails.
        if (coupon_applied.equalsIgnoreCase("yes")) {
            coupon_message_layout.setVisibility(View.VISIBLE);

        } else {
            coupon_message_layout.setVisibility(View.GONE);
        }
        // Nothing happens until click is true. Each branch inflates a full-width, transparent,
        // cancelable dialog and fills it from the fields the matching fetch stored; a new dialog
        // is created on every tap.
        info_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (click == true) {
                    if (sharedPreferences.getString("out_station", "").equalsIgnoreCase("yes")) {
                        final Dialog dialog_out_payment = new Dialog(context);
                        dialog_out_payment.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog_out_payment.setContentView(R.layout.final_fare_details);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = dialog_out_payment.getWindow();
                        TextView remaining_text, base_fare_text;
                        TextView basefare, remaining_fare, driver_fare, night_fare, duration_fare, trip_text, tax_text, trip_package, km_fare, coupon, coupon_code;
                        LinearLayout remaining_layout, night_fare_layout, duration_fare_layout, coupon_fare_layout;
                        // trip is only set by fetchdetailsout, so before that data arrives the
                        // outstation dialog is never shown even when click is true.
                        if (window != null && trip != null) {
                            lp.copyFrom(window.getAttributes());

                            //This makes the dialog take up the full width

                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp); // set the layout parameters to the window
                            dialog_out_payment.show();
                            dialog_out_payment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_out_payment.setCancelable(true);

                            basefare = dialog_out_payment.findViewById(R.id.basicfare);
                            remaining_fare = dialog_out_payment.findViewById(R.id.remaining_fare);
                            driver_fare = dialog_out_payment.findViewById(R.id.driverfare);
                            night_fare = dialog_out_payment.findViewById(R.id.nightfare);
                            duration_fare = dialog_out_payment.findViewById(R.id.durationfare);
                            trip_text = dialog_out_payment.findViewById(R.id.trip);
                            tax_text = dialog_out_payment.findViewById(R.id.tax);
                            trip_package = dialog_out_payment.findViewById(R.id.trip_package);
                            km_fare = dialog_out_payment.findViewById(R.id.km_fare);
                            remaining_text = dialog_out_payment.findViewById(R.id.remaining_fare_text);
                            remaining_layout = dialog_out_payment.findViewById(R.id.remaining_layout);
                            base_fare_text = dialog_out_payment.findViewById(R.id.base_fare_text);
                            night_fare_layout = dialog_out_payment.findViewById(R.id.night_fare_layout);
                            duration_fare_layout = dialog_out_payment.findViewById(R.id.duration_fare_layout);
                            coupon_fare_layout = dialog_out_payment.findViewById(R.id.coupon_fare_layout);
                            coupon = dialog_out_payment.findViewById(R.id.coupon);
                            coupon_code = dialog_out_payment.findViewById(R.id.coupon_code);

                            // A Single trip hides the remaining distance row and shows only
                            // base_km_charges as the kilometre fare.
                            if(trip.equalsIgnoreCase("Single"))
                            {
                                remaining_layout.setVisibility(View.GONE);
                                km_fare.setText("₹ "+base_km_charges);
                            }

                                else {
                                // For other trips, e.g. base_km_charges "1200" and
                                // remaining_kms_charges "300" give a kilometre fare of ₹ 1500.
                                // Both values have to be whole-number text for Integer.parseInt,
                                // and the remaining row hides when its charge is exactly "0".
                                if (remaining_kms_charges.equalsIgnoreCase("0")) {
                                    remaining_layout.setVisibility(View.GONE);
                                } else {
                                    remaining_layout.setVisibility(View.VISIBLE);
                                    remaining_text.setText("2131755658" + remaining_kms + " Km ) ");
                                    remaining_fare.setText("₹ " + remaining_kms_charges);
                                }
                                base_fare_text.setText("2131755131" + base_km + " Km )");
                                km_fare.setText("₹ " + String.valueOf(Integer.parseInt(base_km_charges) + Integer.parseInt(remaining_kms_charges)));
                            }

                            // coupon_code_status is compared with equalsIgnoreCase, so "yes" in
                            // any letter case shows the outstation coupon row.
                            if (coupon_code_status.equalsIgnoreCase("yes")) {
                                coupon_fare_layout.setVisibility(View.VISIBLE);
                                coupon.setText("₹ " + coupon_price_out);
                                coupon_code.setText("(" + coupon_code_out + ")");
                            } else {
                                coupon_fare_layout.setVisibility(View.GONE);
                            }
                            // Night and duration rows hide on the exact text "0"; their amounts
                            // are still written below, so a hidden row keeps its text.
                            if (night_charges.equalsIgnoreCase("0")) {
                                night_fare_layout.setVisibility(View.GONE);
                            } else {
                                night_fare_layout.setVisibility(View.VISIBLE);
                            }
                            if (duration_charges.equalsIgnoreCase("0")) {
                                duration_fare_layout.setVisibility(View.GONE);
                            } else {
                                duration_fare_layout.setVisibility(View.VISIBLE);
                            }

                            basefare.setText("₹ " + base_km_charges);
                            driver_fare.setText("₹ " + driver_charges);
                            night_fare.setText("₹ " + night_charges);
                            duration_fare.setText("₹ " + duration_charges);
                            trip_text.setText(trip);
                            tax_text.setText("₹ " + tax);
                            // Builds the package line from three values, e.g. duration "2 Days",
                            // trip "Round", kms "500" give "2 Days Round trip of 500 Km".
                            trip_package.setText(duration + " " + trip + " trip of " + kms + " Km");


                        }
                    }
                    else if (sharedPreferences.getString("rental", "").equalsIgnoreCase("yes")) {
                        // The rental dialog reads the fields set by fetchdetailsRental; unlike the
                        // outstation branch it opens even before that data arrives, and then its
                        // null values hide the optional rows.
                        final Dialog dialog_rental_payment = new Dialog(context);
                        dialog_rental_payment.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog_rental_payment.setContentView(R.layout.rental_fare_details);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = dialog_rental_payment.getWindow();
                        TextView basefare, driver_fare, trip, extra_duration, gst_rental_text, trip_package;
                        TextView extra_km, extra_km_text, total_earning, extra_duration_text, coupon, coupon_code;
                        LinearLayout extra_duration_fare_layout, coupon_fare_layout, gst_fare_layout, total_fare_layout, extra_km_fare_layout;
                        if (window != null) {
                            lp.copyFrom(window.getAttributes());

                            //This makes the dialog take up the full width

                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp); // set the layout parameters to the window
                            dialog_rental_payment.show();
                            dialog_rental_payment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_rental_payment.setCancelable(true);

                            basefare = dialog_rental_payment.findViewById(R.id.basicfare);
                            driver_fare = dialog_rental_payment.findViewById(R.id.driverfare);
                            trip = dialog_rental_payment.findViewById(R.id.trip);
                            extra_duration = dialog_rental_payment.findViewById(R.id.extradurationfare);
                            gst_rental_text = dialog_rental_payment.findViewById(R.id.gst_rental);
                            trip_package = dialog_rental_payment.findViewById(R.id.trip_package);
                            extra_duration_fare_layout = dialog_rental_payment.findViewById(R.id.extraduration_fare_layout);
                            coupon_fare_layout = dialog_rental_payment.findViewById(R.id.coupon_fare_layout);
                            gst_fare_layout = dialog_rental_payment.findViewById(R.id.gst_fare_layout);
                            total_fare_layout = dialog_rental_payment.findViewById(R.id.total_fare_layout);
                            extra_km_fare_layout = dialog_rental_payment.findViewById(R.id.extrakm_fare_layout);
                            coupon = dialog_rental_payment.findViewById(R.id.coupon);
                            coupon_code = dialog_rental_payment.findViewById(R.id.coupon_code);
                            total_earning = dialog_rental_payment.findViewById(R.id.total_earning);
                            extra_duration_text = dialog_rental_payment.findViewById(R.id.extra_duration);
                            extra_km = dialog_rental_payment.findViewById(R.id.extrakm_fare);
                            extra_km_text = dialog_rental_payment.findViewById(R.id.extra_km);

                            // The rental coupon row follows coupon_applied, which holds the
                            // preference value for rental rides since fetchdetails does not run
                            // for them, while the price and code come from the rental fetch.
                            if (coupon_applied != null) {
                                if (coupon_applied.equals("yes")) {
                                    coupon_fare_layout.setVisibility(View.VISIBLE);
                                    coupon.setText("₹ " + coupon_price_rental);
                                    coupon_code.setText("(" + coupon_code_rental + ")");
                                } else {
                                    coupon_fare_layout.setVisibility(View.GONE);

                                }
                            }
                            // Rental rows also hide on exact "0" text or when unset. The extra km and extra
                            // minute rows show their amounts when visible.
                            if (extra_km_chrages_rental == null || extra_km_chrages_rental.equalsIgnoreCase("0")) {
                                extra_km_fare_layout.setVisibility(View.GONE);
                            } else {
                                extra_km_fare_layout.setVisibility(View.VISIBLE);
                                extra_km.setText("₹ " + extra_km_chrages_rental);
                                extra_km_text.setText("2131755399(" + extra_km_rental + ")");
                            }
                            if (extra_min_charges_rental == null || extra_min_charges_rental.equalsIgnoreCase("0")) {
                                extra_duration_fare_layout.setVisibility(View.GONE);
                            } else {
                                extra_duration_fare_layout.setVisibility(View.VISIBLE);
                                extra_duration_text.setText("2131755397(" + extra_min_rental + ")");
                                extra_duration.setText("₹ " + extra_min_charges_rental);
                            }
                            if (gst_rental == null || gst_rental.equalsIgnoreCase("0")) {
                                gst_fare_layout.setVisibility(View.GONE);
                            } else {
                                gst_fare_layout.setVisibility(View.VISIBLE);
                                gst_rental_text.setText("₹ " + gst_rental);
                            }
                            if (earning_rental == null || earning_rental.equalsIgnoreCase("0")) {
                                total_fare_layout.setVisibility(View.GONE);
                            } else {
                                total_fare_layout.setVisibility(View.VISIBLE);
                                total_earning.setText("₹ " + earning_rental);
                            }
                            // The package row and the base fare are always written, so before the
                            // rental fetch answers they show the text null after their prefixes.
                            trip_package.setText("2131755673" + package_rental);
                            basefare.setText("₹ " + base_fare_rental);

                        }

                    }
                    else
                     {
                        // The regular fare dialog; its layouts are also stored in fields, which
                        // are replaced on each opening.
                        final Dialog dialogGetlogout = new Dialog(context);
                        dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogGetlogout.setContentView(R.layout.payment_info);

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = dialogGetlogout.getWindow();

                        TextView totalfares, basicfares, kmfares, statefares, minutefares, tollfares, parkingfares, gstfares, coupon, offer, coupon_code_text, cancel_fare_text, minimum_fare_text, waittime;

                        if (window != null) {
                            lp.copyFrom(window.getAttributes());
                            //This makes the dialog take up the full width
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                            dialogGetlogout.show();
                            dialogGetlogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogGetlogout.setCancelable(true);
                            totalfares = dialogGetlogout.findViewById(R.id.totalfare);
                            basicfares = dialogGetlogout.findViewById(R.id.basicfare);
                            kmfares = dialogGetlogout.findViewById(R.id.kmfare);
                            minutefares = dialogGetlogout.findViewById(R.id.minutefare);
                            coupon = dialogGetlogout.findViewById(R.id.coupon);
                            statefares = dialogGetlogout.findViewById(R.id.statefare);
                            tollfares = dialogGetlogout.findViewById(R.id.tollfare);
                            parkingfares = dialogGetlogout.findViewById(R.id.parking);
                            gstfares = dialogGetlogout.findViewById(R.id.gst);
                            offer = dialogGetlogout.findViewById(R.id.offer);
                            coupon_code_text = dialogGetlogout.findViewById(R.id.coupon_code);
                            cancel_fare_text = dialogGetlogout.findViewById(R.id.cancelfare);
                            minimum_fare_text = dialogGetlogout.findViewById(R.id.minimum_fare);
                            waittime = dialogGetlogout.findViewById(R.id.waittime);
                            totalfarelayout = dialogGetlogout.findViewById(R.id.total_fare_layout);
                            minimum_fare_layout = dialogGetlogout.findViewById(R.id.minimum_fare_layout);
                            waittime_layout = dialogGetlogout.findViewById(R.id.waittime_layout);
                            basefarelayout = dialogGetlogout.findViewById(R.id.basic_fare_layout);
                            kmchargeLayout = dialogGetlogout.findViewById(R.id.km_fare_layout);
                            minutechargelayout = dialogGetlogout.findViewById(R.id.min_fare_layout);
                            statemcdtaxlayout = dialogGetlogout.findViewById(R.id.state_fare_layout);
                            tolltaxlayout = dialogGetlogout.findViewById(R.id.toll_fare_layout);
                            parkinglayout = dialogGetlogout.findViewById(R.id.parking_fare_layout);
                            couponappliedlayout = dialogGetlogout.findViewById(R.id.coupon_fare_layout);
                            offerlayout = dialogGetlogout.findViewById(R.id.offer_fare_layout);
                            gstlayout = dialogGetlogout.findViewById(R.id.gst_fare_layout);
                            cancel_fare_layout = dialogGetlogout.findViewById(R.id.cancel_fare_layout);
                            // Every amount is written before the visibility checks, so a row that
                            // is hidden later still holds its text.
                            totalfares.setText("₹ " + earning);
                            basicfares.setText("₹ " + base_fare);
                            kmfares.setText("₹ " + km_charges);
                            minutefares.setText("₹ " + minute_charges);
                            statefares.setText("₹ " + state_mcd);
                            tollfares.setText("₹ " + toll_tax);
                            parkingfares.setText("₹ " + parking);
                            gstfares.setText("₹ " + gst);
                            // The cancel fare view is checked for null before use, so a layout
                            // without that view still opens the dialog.
                            if (cancel_fare_text != null)
                            {
                                cancel_fare_text.setText("₹ " + cancel_fare);
                            }
                            // The offer row shows offer_text only when offer_applied is exactly
                            // "yes"; a null value leaves the row as the layout declares it.
                            if (offer_applied != null) {
                                if (offer_applied.equals("yes")) {
                                    offerlayout.setVisibility(View.VISIBLE);
                                    offer.setText(offer_text);

                                } else {
                                    offerlayout.setVisibility(View.GONE);

                                }
                            }
                            // The minimum fare row appears when minimum_fare is "yes" in any case
                            // and then shows minimumfare_charges.
                            if (minimum_fare != null) {
                                if (minimum_fare.equalsIgnoreCase("yes")) {
                                    minimum_fare_layout.setVisibility(View.VISIBLE);
                                    minimum_fare_text.setText("₹ " + minimumfare_charges);
                                } else {
                                    minimum_fare_layout.setVisibility(View.GONE);

                                }

                            }
                            // The wait charge row hides on exactly "0"; any other text, for
                            // example "15", is shown as ₹ 15.
                            if (waiting_charges != null) {
                                if (waiting_charges.equalsIgnoreCase("0")) {
                                    waittime_layout.setVisibility(View.GONE);
                                } else {
                                    waittime.setText("₹ " + waiting_charges);
                                    waittime_layout.setVisibility(View.VISIBLE);

                                }

                            }
                            // The regular coupon row needs the exact lowercase "yes" and shows the
                            // coupon price and its code in brackets.
                            if (coupon_applied != null) {
                                if (coupon_applied.equals("yes")) {
                                    couponappliedlayout.setVisibility(View.VISIBLE);
                                    coupon.setText("₹ " + coupon_price);
                                    coupon_code_text.setText("(" + coupon_code + ")");
                                } else {
                                    couponappliedlayout.setVisibility(View.GONE);

                                }
                            }
                            // From here gst, base fare, kilometre, minute and state rows each hide
                            // on the exact text "0"; a null value leaves the row as the layout
                            // declares it.
                            if (gst != null) {
                                if (gst.equals("0")) {
                                    gstlayout.setVisibility(View.GONE);
                                } else {
                                    gstlayout.setVisibility(View.VISIBLE);

                                }

                            }
                            if (base_fare != null) {
                                if (base_fare.equals("0")) {
                                    basefarelayout.setVisibility(View.GONE);
                                } else {
                                    basefarelayout.setVisibility(View.VISIBLE);

                                }

                            }
                            if (km_charges != null) {
                                if (km_charges.equals("0")) {
                                    kmchargeLayout.setVisibility(View.GONE);
                                } else {
                                    kmchargeLayout.setVisibility(View.VISIBLE);

                                }

                            }


                            if (minute_charges != null) {
                                if (minute_charges.equals("0")) {
                                    minutechargelayout.setVisibility(View.GONE);
                                } else {
                                    minutechargelayout.setVisibility(View.VISIBLE);

                                }

                            }
                            if (state_mcd != null) {
                                if (state_mcd.equals("0")) {
                                    statemcdtaxlayout.setVisibility(View.GONE);
                                } else {
                                    statemcdtaxlayout.setVisibility(View.VISIBLE);

                                }

                            }
                            // toll_tax, parking and cancel_charge stay null when the fetch failed
                            // or returned no entry, so a null value hides the row as "0" does.
                            if (toll_tax == null || toll_tax.equals("0")) {
                                tolltaxlayout.setVisibility(View.GONE);
                            } else {
                                tolltaxlayout.setVisibility(View.VISIBLE);

                            }
                            if (parking == null || parking.equals("0")) {
                                parkinglayout.setVisibility(View.GONE);
                            } else {
                                parkinglayout.setVisibility(View.VISIBLE);

                            }

                            // The cancel fare row is shown only when cancel_charge is exactly
                            // "yes"; its amount was written earlier from cancel_fare.
                            if (cancel_charge != null && cancel_charge.equals("yes")) {
                                cancel_fare_layout.setVisibility(View.VISIBLE);
                            } else {
                                cancel_fare_layout.setVisibility(View.GONE);
                            }

                        }


                    }


                }


            }
        });
        // NumberFormat follows the default locale. An empty or non-numeric value throws
        // ParseException, which is caught; when the first parse fails the second is not tried, so
        // both stay 0.0.
        NumberFormat format = NumberFormat.getInstance();
        try {
            picLat = format.parse(sharedPreferences.getString("pick_lat", "")).doubleValue();
            picLang = format.parse(sharedPreferences.getString("pick_lng", "")).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The finish button sends this booking id; it is read once here, so later changes to
        // bookingidkey do not affect it.
        bookingid = sharedPreferences.getString("bookingidkey", "");
        // The finish button. click is cleared before the request so repeated taps do nothing until
        // a finish callback sets it again; the flag order picks the endpoint for the booking type.
        lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("cashcheck","622"+ txtcashaccepted.getText().toString() + "--------" + txtcashaccepted.getText().toString() + "---------" + txtcashaccepted.getText().toString());
                Log.d("cashcheck","629"+ click);
                if (click == true) {
                    click = false;
                    if (sharedPreferences.getString("out_station", "").equalsIgnoreCase("yes")) {
                        finishRidecashout(bookingid, FinishActivity.this);
                    }
                    else if (sharedPreferences.getString("rental", "").equalsIgnoreCase("yes")) {
                        finishRidecashRental(bookingid, FinishActivity.this);
                    }

                    else {
                        finishRidecash(bookingid, FinishActivity.this);

                    }

                }

            }
        });
        // This wait text is a placeholder; the wait time block further down always overwrites it.
        waitTimeText.setText(timers);
        Log.d("waitisdfjsf","647"+ timer);
        // For a stored ridetime of "12" the line reads the travel time label, " 12" and "  mins";
        // fetchdetailsout replaces it for outstation rides.
        ridetotaltimetxt.setText(getResources().getString(R.string.travel_time) + " " + timer + "  mins");
        if (totalAmoutpayment.equalsIgnoreCase("card")) {
            txtacceptedmode.setText(R.string.user_have_selected);
        } else if (totalAmoutpayment.equalsIgnoreCase("paytm")) {
            txtacceptedmode.setText(R.string.user_have_selected_paytm);
        }
        else if (totalAmoutpayment.equalsIgnoreCase("Coop Wallet")) {
            txtacceptedmode.setText(R.string.user_have_selected_coop_wallet);
        } else {
            txtacceptedmode.setText(R.string.cash_mode_selected);
        }
        // pay_mode "true" means a payment result was stored before this screen opened. The dialog
        // is non-cancelable, and pay_mode is cleared at once so the dialog is shown a single time.
        if (sharedPreferences.getString("pay_mode", "").equalsIgnoreCase("true")) {
            final Dialog dialogGetlogout = new Dialog(FinishActivity.this);
            dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogGetlogout.setContentView(R.layout.paymentuserdialog);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialogGetlogout.getWindow();
            TextView cancelreason, bookingid,payment, cencle;
            if (window != null) {
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(lp);
                dialogGetlogout.show();
                dialogGetlogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogGetlogout.setCancelable(false);
                cancelreason = dialogGetlogout.findViewById(R.id.cancelreason);

                payment = dialogGetlogout.findViewById(R.id.payment_txt);
                bookingid = dialogGetlogout.findViewById(R.id.bookingid);
                String successmassage = sharedPreferences.getString("pay_msg", "");
                // Clearing pay_mode here keeps updateactivity from showing the same result again
                // if it is called later.
                sharedPreferences.edit().putString("pay_mode", "").apply();
                String pay_book = sharedPreferences.getString("pay_book", "");
                if (pay_book != null) {
                    bookingid.setText(pay_book);

                } else {
                    bookingid.setText("");
                }
                // The payment line inside the dialog is shown only for one wallet payment mode
                // value and hidden for every other mode.
                if (totalAmoutpayment.equalsIgnoreCase("Coop Wallet")) {
                    payment.setVisibility(View.VISIBLE);

                } else {

                    payment.setVisibility(View.GONE);


                }
                // fb code
                FacebookSdk.setAutoInitEnabled(true);
                FacebookSdk.fullyInitialize();
                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                FacebookSdk.setAdvertiserIDCollectionEnabled(false);
                logger = AppEventsLogger.newLogger(getApplicationContext());
                logger.logEvent("fb_mobile_content_view");
                Bundle parameter1 = new Bundle();
                parameter1.putString("fb_currency", "USD");
                parameter1.putString("fb_content_type", "product");
                parameter1.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
                parameter1.putString("fb_content",
                        "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
                logger.logEvent("fb_mobile_content_view", 54.23,
                        parameter1);

                Bundle parameter = new Bundle();
                parameter.putString("fb_currency", "USD");
                parameter.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
                parameter.putString("fb_content_type", "product");
                parameter.putString("fb_content_id", "HDFU-8452");
                logger.logEvent("fb_mobile_content_view", 54.23,
                        parameter);

                FacebookSdk.setIsDebugEnabled(true);
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
                // The dialog text is the transaction success string followed directly by the
                // stored pay_msg, with no separator added.
                cancelreason.setText(getString(R.string.transaction_success) + successmassage);

                cencle = dialogGetlogout.findViewById(R.id.cencle);
                // Closing the dialog opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, finishes
                // this screen and clears pay_book and pay_msg; the ride keys stay as they are on
                // this path.
                cencle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                                    dialogGetlogout.dismiss();
                                    Intent intent = new Intent(FinishActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                    sharedPreferences.edit().putString("pay_book", "").apply();
                                    sharedPreferences.edit().putString("pay_msg", "").apply();

                    }
                });


            }

        }
        // Resolves the drop-off coordinates to a readable destination. The Geocoder lookup blocks
        // the main thread, which the thread policy set above permits.
        LatLng dest = new LatLng(des_lat, des_lang);
        String add = "";
        Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
        try {
            List<Address> list = geocoder.getFromLocation(
                    dest.latitude, dest.longitude, 1);

            // Only the first result is used; its first address line, sub-admin area, sub-locality,
            // locality and admin area are joined with single spaces.
            if (list != null && list.size() > 0) {
                Address obj = list.get(0);

                StringBuilder sb = new StringBuilder();
                sb.append("Address:\n");
                for (int i = 0; i < obj.getMaxAddressLineIndex(); i++) {
                    sb.append(obj.getAddressLine(i)).append("\n");
                }
                add = list.get(0).getAddressLine(0) + " " + list.get(0).getSubAdminArea() + " " + list.get(0).getSubLocality() + " " + list.get(0).getLocality() + " " + list.get(0).getAdminArea();
                destinationText.setText(add);
            } else {

                // No result from the Geocoder falls back to finishRid, which asks the server for
                // an address and fills destinationText when the reply arrives.
                finishRid(String.valueOf(des_lat),String.valueOf(des_lang));
            }

        } catch (IOException ex) {
               // An IOException from the Geocoder, for example when no network is available, takes
               // the same server fallback.
               finishRid(String.valueOf(des_lat),String.valueOf(des_lang));
        }

        // The first five waiting minutes are not shown: a total_waiting_time of 8 shows 3 mins,
        // while 5 or less, or a missing key that defaults to -1, shows 0 mins.
        if (sharedPreferences.getInt("total_waiting_time", -1) > 5) {
            int time = sharedPreferences.getInt("total_waiting_time", -1)-5;
            waitTimeText.setText(getResources().getString(R.string.wait_time_e) + " " + time + "  mins");
            Log.d("waitisdfjsf","748"+ time);

        } else {
            waitTimeText.setText(getResources().getString(R.string.wait_time_e) + " 0  mins");

        }

        // A total of "0" means there is nothing to collect, so the label starts as ride completed
        // and the return button works at once.
        if (totalAmount.equalsIgnoreCase("0")) {
            txtcashaccepted.setText(getResources().getString(R.string.ride_completed));
        }
        // The amount view shows the stored total; when it is empty, a fetch callback fills the
        // view with the server total.
        totalAmoutText.setText(totalAmount);
        //set total distance
        if (sharedPreferences.getString("rental", "").equalsIgnoreCase("yes")) {
            Log.d("disadtrack", "757");
            Log.d("disadtrack", "758" + totalDistence1);
            Log.d("disadtrack", "759" + distencefinish);
            Log.d("disadtrack", "760" + sharedPreferences.getString("rental", ""));


            // When distancefinishekey is "0" the other key is shown; e.g. "3.14159" becomes
            // "3.14". Text that Double.valueOf cannot parse, including an empty value, is shown
            // unformatted.
            if (distencefinish.equals("0")) {
                try {
                    toatldistenceText.setText(getResources().getString(R.string.total_distancee) + " " + df2.format(Double.valueOf(totalDistence1)) + "  KM");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    toatldistenceText.setText(getResources().getString(R.string.total_distancee) + " " + totalDistence1 + "  KM");

                }
                Log.d("disadtrack", "0763" + toatldistenceText.getText());

            } else {
                try {
                    toatldistenceText.setText(getResources().getString(R.string.total_distancee) + " " + df2.format(Double.valueOf(distencefinish)) + "  KM");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    toatldistenceText.setText(getResources().getString(R.string.total_distancee) + " " + distencefinish + "  KM");

                }
                Log.d("disadtrack", "0766" + toatldistenceText.getText());


            }
        } else {
            Log.d("disadtrack", "762" + totalDistence1);
            Log.d("disadtrack", "763" + distencefinish);
            Log.d("disadtrack", "764" + sharedPreferences.getString("rental", ""));


            // Same rule for other ride types: the "0" case shows totalDistence1, and an unparsable
            // value is shown as it is stored.
            if (distencefinish.equals("0")) {
                try {
                    toatldistenceText.setText(getResources().getString(R.string.total_distancee) + " " + df2.format(Double.valueOf(totalDistence1)) + "  KM");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    toatldistenceText.setText(getResources().getString(R.string.total_distancee) + " " + totalDistence1 + "  KM");


                }
            } else {
                try {
                    toatldistenceText.setText(getResources().getString(R.string.total_distancee) + " " + df2.format(Double.valueOf(distencefinish)) + "  KM");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    toatldistenceText.setText(getResources().getString(R.string.total_distancee) + " " + distencefinish + "  KM");
                }

            }
        }

        // The pickup name comes from name_pick; fetchdetailsout replaces it with the server pickup
        // for outstation rides.
        String propic = sharedPreferences.getString("name_pick", "");

        pickupText.setText(propic);


        // Lets the driver leave only after the label shows cash accepted or ride completed. It
        // then clears the ride keys, including ride_distance_status_key so the next ride's route
        // is uploaded, and opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Otherwise a toast
        // explains the missing step, chosen by whether totalAmount is "0".
        returnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (txtcashaccepted.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cash_accepted)) || txtcashaccepted.getText().toString().equalsIgnoreCase(getResources().getString(R.string.ride_completed))) {
                    Intent intent = new Intent(FinishActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                    sharedPreferences.edit().putString("ridewait", "").apply();
                    sharedPreferences.edit().putString("start_ride", "").apply();
                    sharedPreferences.edit().putString("pick_lat", "").apply();
                    sharedPreferences.edit().putString("pick_lng", "").apply();
                    sharedPreferences.edit().putString("drop_lat", "").apply();
                    sharedPreferences.edit().putString("drop_lng", "").apply();
                    sharedPreferences.edit().putString("name_pick", "").apply();
                    sharedPreferences.edit().putString("name_drop", "").apply();
                    sharedPreferences.edit().putString("name_key", "").apply();
                    sharedPreferences.edit().putString("number_key", "").apply();
                    sharedPreferences.edit().putString("flag_key", "").apply();
                    sharedPreferences.edit().putString("userrate_key", "").apply();
                    sharedPreferences.edit().putString("distancefinishekey", "").apply();
                    sharedPreferences.edit().putString("totalamtfinish", "").apply();
                    sharedPreferences.edit().putString("totalamtpayment", "").apply();
                    sharedPreferences.edit().putString("offer", "").apply();
                    sharedPreferences.edit().putString("address_pick_lat", "").apply();
                    sharedPreferences.edit().putString("address_pick_lng", "").apply();
                    sharedPreferences.edit().putString("address_pick_up", "").apply();
                    sharedPreferences.edit().putString("pick_send", "").apply();
                    sharedPreferences.edit().putString("offer_message", "").apply();
                    sharedPreferences.edit().putString("coupon_applied", "").apply();
                    sharedPreferences.edit().putString("bookingidkey", "").apply();
                    sharedPreferences.edit().putString("bookingstatus_driver", "").apply();
                    sharedPreferences.edit().putString("ride_distance_status_key", "").apply();
                    startActivity(intent);
                    finish();

                } else {

                    if (totalAmount.equalsIgnoreCase("0")) {
                        Toast.makeText(FinishActivity.this, getResources().getString(R.string.checked_ride_complete), Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(FinishActivity.this, getResources().getString(R.string.cash_plz_check), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Shows a non-cancelable bonus dialog when the launching intent carries show_bonus "yes"; the
     * text appends bonus_amt as given. If extras exist but show_bonus is absent, getString returns
     * null, equals throws NullPointerException and the catch skips the dialog.
     */
    private void showdialoguebox() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                if (bundle.getString("show_bonus").equals("yes")) {
                    dialogue_bonuss = new Dialog(context);
                    dialogue_bonuss.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogue_bonuss.setContentView(R.layout.dialogue_bonus);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = dialogue_bonuss.getWindow();
                    lp.copyFrom(window.getAttributes());
                    //This makes the dialog take up the full width
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    dialogue_bonuss.show();
                    dialogue_bonuss.setCancelable(false);
                    TextView txt_bonus = dialogue_bonuss.findViewById(R.id.txtBonusAmt);
                    Button btnOkays = dialogue_bonuss.findViewById(R.id.btnCollect);
                    txt_bonus.setText("You just received a ride bonus of Rs " + bundle.getString("bonus_amt"));
                    txt_bonus.setGravity(Gravity.CENTER);
                    btnOkays.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue_bonuss.dismiss();
                        }
                    });
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Outstation finish request. A non-cancelable progress dialog blocks the screen until the
     * server answers; a "True" reply marks payment confirmed, clears the ride keys and starts the
     * five second redirect to MainActivity.
     */
    private void finishRidecashout(String bookingid, Context context) {
        Log.d("cashcheck","847");
        // Opens the same preference file as the sharedPreferences field, so writes through either
        // name end up in one store.
        SharedPreferences sharedPreferencess = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        final Dialog dialogGetCodeViaCall = new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();

        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);


        // Retrofit is built for each call against the outstation base URL, and replies are parsed
        // with Gson into Pojofinishridecash.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://cab.example/cab_servicesnew/outstation/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        // Sends the booking id and the udikey preference. enqueue runs the call in the background,
        // and Retrofit delivers both callbacks on the Android main thread, so they can touch views
        // directly.
        retrofit2.Call<Pojofinishridecash> call = retrofit.create(Api.class).getJSONfinishcashout(bookingid, sharedPreferences.getString("udikey", ""));
        call.enqueue(new Callback<Pojofinishridecash>() {
            @Override
            public void onResponse(retrofit2.Call<Pojofinishridecash> call, retrofit2.Response<Pojofinishridecash> response) {
                // The spinner is closed and click restored on every reply, so the driver can tap
                // again whatever the result.
                dialogGetCodeViaCall.dismiss();
                click = true;
                if (response.isSuccessful()) {
                    String message = response.body().getResponse();
                    // A null message leaves the screen unchanged apart from the closed spinner;
                    // any message hides the overlay image.
                    if (message != null) {
                        overlapImage.setVisibility(View.GONE);

                        // Only the exact text "True" counts as success; "true" or any other text
                        // shows the try again toast.
                        if (message.equals("True")) {
                            txtacceptedmode.setVisibility(View.GONE);
                            checkcash.setImageResource(R.drawable.checkbox_tick);
                            // The label set here is what the return button and the redirect timer
                            // test: "0" gives ride completed, any other total gives cash accepted.
                            if (totalAmount.equalsIgnoreCase("0")) {
                                txtcashaccepted.setText(getResources().getString(R.string.ride_completed));
                                Toast.makeText(context, getResources().getString(R.string.ride_completed), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, getResources().getString(R.string.cash_accep), Toast.LENGTH_SHORT).show();
                                txtcashaccepted.setText(getResources().getString(R.string.cash_accepted));
                            }
                            // Ride keys are cleared right after the confirmation; the timer below
                            // clears them again together with bookingidkey and
                            // ride_distance_status_key.
                            sharedPreferencess.edit().putString("start_ride", "").apply();
                            sharedPreferencess.edit().putString("ridetime", "").apply();
                            sharedPreferencess.edit().putString("bookingidkey", "").apply();
                            sharedPreferencess.edit().putString("pick_lat", "").apply();
                            sharedPreferencess.edit().putString("pick_lng", "").apply();
                            sharedPreferencess.edit().putString("drop_lat", "").apply();
                            sharedPreferencess.edit().putString("drop_lng", "").apply();
                            sharedPreferencess.edit().putString("userrate_key", "").apply();
                            sharedPreferencess.edit().putString("distancefinishekey", "").apply();
                            sharedPreferencess.edit().putString("totalamtfinish", "").apply();
                            sharedPreferencess.edit().putString("totalamtpayment", "").apply();
                            sharedPreferencess.edit().putString("bookingstatus_driver", "").apply();

                            sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                            sharedPreferences.edit().putString("ridewait", "").apply();
                            sharedPreferences.edit().putString("name_pick", "").apply();
                            sharedPreferences.edit().putString("name_drop", "").apply();
                            sharedPreferences.edit().putString("name_key", "").apply();
                            sharedPreferences.edit().putString("number_key", "").apply();
                            sharedPreferences.edit().putString("flag_key", "").apply();
                            sharedPreferences.edit().putString("offer", "").apply();
                            sharedPreferences.edit().putString("address_pick_lat", "").apply();
                            sharedPreferences.edit().putString("address_pick_lng", "").apply();
                            sharedPreferences.edit().putString("address_pick_up", "").apply();
                            sharedPreferences.edit().putString("pick_send", "").apply();
                            sharedPreferences.edit().putString("offer_message", "").apply();
                            sharedPreferences.edit().putString("coupon_applied", "").apply();
                            // Five seconds later the same test as the return button runs. The
                            // label set just above passes it, so the timer clears the keys and
                            // opens MainActivity; the ticks do nothing.
                            countDownTimer = new CountDownTimer(5000, 1000) {
                                @Override
                                public void onTick(long l) {


                                }

                                @Override
                                public void onFinish() {

                                    if (txtcashaccepted.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cash_accepted)) || txtcashaccepted.getText().toString().equalsIgnoreCase(getResources().getString(R.string.ride_completed))) {
                                        Intent intent = new Intent(FinishActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                                        sharedPreferences.edit().putString("ridewait", "").apply();
                                        sharedPreferences.edit().putString("start_ride", "").apply();
                                        sharedPreferences.edit().putString("pick_lat", "").apply();
                                        sharedPreferences.edit().putString("pick_lng", "").apply();
                                        sharedPreferences.edit().putString("drop_lat", "").apply();
                                        sharedPreferences.edit().putString("drop_lng", "").apply();
                                        sharedPreferences.edit().putString("name_pick", "").apply();
                                        sharedPreferences.edit().putString("name_drop", "").apply();
                                        sharedPreferences.edit().putString("name_key", "").apply();
                                        sharedPreferences.edit().putString("number_key", "").apply();
                                        sharedPreferences.edit().putString("flag_key", "").apply();
                                        sharedPreferences.edit().putString("userrate_key", "").apply();
                                        sharedPreferences.edit().putString("distancefinishekey", "").apply();
                                        sharedPreferences.edit().putString("totalamtfinish", "").apply();
                                        sharedPreferences.edit().putString("totalamtpayment", "").apply();
                                        sharedPreferences.edit().putString("offer", "").apply();
                                        sharedPreferences.edit().putString("address_pick_lat", "").apply();
                                        sharedPreferences.edit().putString("address_pick_lng", "").apply();
                                        sharedPreferences.edit().putString("address_pick_up", "").apply();
                                        sharedPreferences.edit().putString("pick_send", "").apply();
                                        sharedPreferences.edit().putString("offer_message", "").apply();
                                        sharedPreferences.edit().putString("coupon_applied", "").apply();
                                        sharedPreferences.edit().putString("bookingidkey", "").apply();
                                        sharedPreferences.edit().putString("bookingstatus_driver", "").apply();
                                        sharedPreferences.edit().putString("ride_distance_status_key", "").apply();
                                        startActivity(intent);
                                        finish();
                                    } else {

                                        if (totalAmount.equalsIgnoreCase("0")) {
                                            Toast.makeText(FinishActivity.this, getResources().getString(R.string.checked_ride_complete), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(FinishActivity.this, getResources().getString(R.string.cash_plz_check), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                }
                            };
                            countDownTimer.start();
                        } else {
                            // Any message other than "True" keeps the driver here with the try
                            // again toast; click is already true, so the button can be pressed
                            // again.
                            Toast.makeText(context, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Pojofinishridecash> call, Throwable t) {
                // A network failure shows the overlay image again and re-enables the finish button
                // so the request can be retried.
                dialogGetCodeViaCall.dismiss();
                overlapImage.setVisibility(View.VISIBLE);
                click = true;
            }
        });
    }


    /**
     * Rental finish request: the same flow as finishRidecashout against the rental endpoint,
     * except that it also clears ride_time and its zero-total toast uses the ride string.
     */
    private void finishRidecashRental(String bookingid, Context context) {
        Log.d("cashcheck","1022");
        SharedPreferences sharedPreferencess = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        final Dialog dialogGetCodeViaCall = new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();

        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);


        // The rental base URL is used for the finish call, and the reply type matches the other
        // finish requests.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://cab.example/cab_servicesnew/rental/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        retrofit2.Call<Pojofinishridecash> call = retrofit.create(Api.class).getJSONfinishcashRental(bookingid, sharedPreferences.getString("udikey", ""));
        call.enqueue(new Callback<Pojofinishridecash>() {
            @Override
            public void onResponse(retrofit2.Call<Pojofinishridecash> call, retrofit2.Response<Pojofinishridecash> response) {
              dialogGetCodeViaCall.dismiss();
                click = true;
                if (response.isSuccessful()) {
                    String message = response.body().getResponse();
                    if (message != null) {
                        overlapImage.setVisibility(View.GONE);

                        if (message.equals("True")) {
                            txtacceptedmode.setVisibility(View.GONE);
                            checkcash.setImageResource(R.drawable.checkbox_tick);
                            if (totalAmount.equalsIgnoreCase("0")) {
                                txtcashaccepted.setText(getResources().getString(R.string.ride_completed));
                                Toast.makeText(context, getResources().getString(R.string.ride), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, getResources().getString(R.string.cash_accep), Toast.LENGTH_SHORT).show();
                                txtcashaccepted.setText(getResources().getString(R.string.cash_accepted));
                            }
                            sharedPreferencess.edit().putString("start_ride", "").apply();
                            sharedPreferencess.edit().putString("ridetime", "").apply();
                            sharedPreferencess.edit().putString("bookingidkey", "").apply();
                            sharedPreferencess.edit().putString("pick_lat", "").apply();
                            sharedPreferencess.edit().putString("pick_lng", "").apply();
                            sharedPreferencess.edit().putString("drop_lat", "").apply();
                            sharedPreferencess.edit().putString("drop_lng", "").apply();
                            sharedPreferencess.edit().putString("userrate_key", "").apply();
                            sharedPreferencess.edit().putString("distancefinishekey", "").apply();
                            sharedPreferencess.edit().putString("totalamtfinish", "").apply();
                            sharedPreferencess.edit().putString("totalamtpayment", "").apply();
                            sharedPreferencess.edit().putString("bookingstatus_driver", "").apply();

                            sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                            sharedPreferences.edit().putString("ridewait", "").apply();
                            sharedPreferences.edit().putString("name_pick", "").apply();
                            sharedPreferences.edit().putString("name_drop", "").apply();
                            sharedPreferences.edit().putString("name_key", "").apply();
                            sharedPreferences.edit().putString("number_key", "").apply();
                            sharedPreferences.edit().putString("flag_key", "").apply();
                            sharedPreferences.edit().putString("offer", "").apply();
                            sharedPreferences.edit().putString("address_pick_lat", "").apply();
                            sharedPreferences.edit().putString("address_pick_lng", "").apply();
                            sharedPreferences.edit().putString("address_pick_up", "").apply();
                            sharedPreferences.edit().putString("pick_send", "").apply();
                            sharedPreferences.edit().putString("offer_message", "").apply();
                            sharedPreferences.edit().putString("coupon_applied", "").apply();
                            // ride_time is cleared here and in the timer below; the outstation
                            // finish path does not clear this key.
                            sharedPreferences.edit().putString("ride_time", "").apply();
                            countDownTimer = new CountDownTimer(5000, 1000) {
                                @Override
                                public void onTick(long l) {


                                }

                                @Override
                                public void onFinish() {

                                    if (txtcashaccepted.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cash_accepted)) || txtcashaccepted.getText().toString().equalsIgnoreCase(getResources().getString(R.string.ride_completed))) {
                                        Intent intent = new Intent(FinishActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                                        sharedPreferences.edit().putString("ridewait", "").apply();
                                        sharedPreferences.edit().putString("start_ride", "").apply();
                                        sharedPreferences.edit().putString("pick_lat", "").apply();
                                        sharedPreferences.edit().putString("pick_lng", "").apply();
                                        sharedPreferences.edit().putString("drop_lat", "").apply();
                                        sharedPreferences.edit().putString("drop_lng", "").apply();
                                        sharedPreferences.edit().putString("name_pick", "").apply();
                                        sharedPreferences.edit().putString("name_drop", "").apply();
                                        sharedPreferences.edit().putString("name_key", "").apply();
                                        sharedPreferences.edit().putString("number_key", "").apply();
                                        sharedPreferences.edit().putString("flag_key", "").apply();
                                        sharedPreferences.edit().putString("userrate_key", "").apply();
                                        sharedPreferences.edit().putString("distancefinishekey", "").apply();
                                        sharedPreferences.edit().putString("totalamtfinish", "").apply();
                                        sharedPreferences.edit().putString("totalamtpayment", "").apply();
                                        sharedPreferences.edit().putString("offer", "").apply();
                                        sharedPreferences.edit().putString("address_pick_lat", "").apply();
                                        sharedPreferences.edit().putString("address_pick_lng", "").apply();
                                        sharedPreferences.edit().putString("address_pick_up", "").apply();
                                        sharedPreferences.edit().putString("pick_send", "").apply();
                                        sharedPreferences.edit().putString("offer_message", "").apply();
                                        sharedPreferences.edit().putString("coupon_applied", "").apply();
                                        sharedPreferences.edit().putString("bookingidkey", "").apply();
                                        sharedPreferences.edit().putString("bookingstatus_driver", "").apply();
                                        sharedPreferences.edit().putString("ride_distance_status_key", "").apply();
                                        sharedPreferences.edit().putString("ride_time", "").apply();
                                        startActivity(intent);
                                        finish();
                                    } else {

                                        if (totalAmount.equalsIgnoreCase("0")) {
                                            Toast.makeText(FinishActivity.this, getResources().getString(R.string.checked_ride_complete), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(FinishActivity.this, getResources().getString(R.string.cash_plz_check), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                }
                            };
                            countDownTimer.start();
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Pojofinishridecash> call, Throwable t) {
              dialogGetCodeViaCall.dismiss();
                overlapImage.setVisibility(View.VISIBLE);
                click = true;
            }
        });
    }


    /**
     * Regular ride finish request: same flow as the rental one against the base endpoint, with
     * extra log lines around each decision.
     */
    private void finishRidecash(String bookingid, Context context) {
        Log.d("cashcheck","1170");
        SharedPreferences sharedPreferencess = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        final Dialog dialogGetCodeViaCall = new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();

        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);


        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://cab.example/cab_servicesnew/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        // The regular endpoint takes the same booking id and udikey pair as the outstation and
        // rental ones.
        retrofit2.Call<Pojofinishridecash> call = retrofit.create(Api.class).getJSONfinishcash(bookingid, sharedPreferences.getString("udikey", ""));
        call.enqueue(new Callback<Pojofinishridecash>() {
            @Override
            public void onResponse(retrofit2.Call<Pojofinishridecash> call, retrofit2.Response<Pojofinishridecash> response) {
                dialogGetCodeViaCall.dismiss();
                click = true;
                if (response.isSuccessful()) {
                    Log.d("cashcheck","1198"+click);
                    String message = response.body().getResponse();
                    if (message != null) {
                        Log.d("cashcheck","1201"+message);
                        overlapImage.setVisibility(View.GONE);

                        if (message.equals("True")) {
                            Log.d("cashcheck","1204"+message);
                            txtacceptedmode.setVisibility(View.GONE);
                            checkcash.setImageResource(R.drawable.checkbox_tick);

                            if (totalAmount.equalsIgnoreCase("0")) {
                                Log.d("cashcheck","1208"+totalAmount);

                                txtcashaccepted.setText(getResources().getString(R.string.ride_completed));
                                Toast.makeText(context, getResources().getString(R.string.ride), Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("cashcheck","1212"+totalAmount);

                                Toast.makeText(context, getResources().getString(R.string.cash_accep), Toast.LENGTH_SHORT).show();
                                txtcashaccepted.setText(getResources().getString(R.string.cash_accepted));
                            }
                            sharedPreferencess.edit().putString("start_ride", "").apply();
                            sharedPreferencess.edit().putString("ridetime", "").apply();
                            sharedPreferencess.edit().putString("bookingidkey", "").apply();
                            sharedPreferencess.edit().putString("pick_lat", "").apply();
                            sharedPreferencess.edit().putString("pick_lng", "").apply();
                            sharedPreferencess.edit().putString("drop_lat", "").apply();
                            sharedPreferencess.edit().putString("drop_lng", "").apply();
                            sharedPreferencess.edit().putString("userrate_key", "").apply();
                            sharedPreferencess.edit().putString("distancefinishekey", "").apply();
                            sharedPreferencess.edit().putString("totalamtfinish", "").apply();
                            sharedPreferencess.edit().putString("totalamtpayment", "").apply();
                            sharedPreferencess.edit().putString("bookingstatus_driver", "").apply();

                            sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                            sharedPreferences.edit().putString("ridewait", "").apply();
                            sharedPreferences.edit().putString("name_pick", "").apply();
                            sharedPreferences.edit().putString("name_drop", "").apply();
                            sharedPreferences.edit().putString("name_key", "").apply();
                            sharedPreferences.edit().putString("number_key", "").apply();
                            sharedPreferences.edit().putString("flag_key", "").apply();
                            sharedPreferences.edit().putString("offer", "").apply();
                            sharedPreferences.edit().putString("address_pick_lat", "").apply();
                            sharedPreferences.edit().putString("address_pick_lng", "").apply();
                            sharedPreferences.edit().putString("address_pick_up", "").apply();
                            sharedPreferences.edit().putString("pick_send", "").apply();
                            sharedPreferences.edit().putString("offer_message", "").apply();
                            sharedPreferences.edit().putString("coupon_applied", "").apply();
                            sharedPreferences.edit().putString("ride_time", "").apply();
                            countDownTimer = new CountDownTimer(5000, 1000) {
                                @Override
                                public void onTick(long l) {


                                }

                                @Override
                                public void onFinish() {
                                    Log.d("cashcheck","1254"+ txtcashaccepted.getText().toString() + "---------" + txtcashaccepted.getText().toString());

                                    // The label check decides between redirecting and a toast;
                                    // since the success path above always sets one of the two
                                    // labels, the redirect normally happens.
                                    if (txtcashaccepted.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cash_accepted)) || txtcashaccepted.getText().toString().equalsIgnoreCase(getResources().getString(R.string.ride_completed))) {
                                        Log.d("cashcheck","1256"+ txtcashaccepted.getText().toString() + "---------" + txtcashaccepted.getText().toString());

                                        Intent intent = new Intent(FinishActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                                        sharedPreferences.edit().putString("ridewait", "").apply();
                                        sharedPreferences.edit().putString("start_ride", "").apply();
                                        sharedPreferences.edit().putString("pick_lat", "").apply();
                                        sharedPreferences.edit().putString("pick_lng", "").apply();
                                        sharedPreferences.edit().putString("drop_lat", "").apply();
                                        sharedPreferences.edit().putString("drop_lng", "").apply();
                                        sharedPreferences.edit().putString("name_pick", "").apply();
                                        sharedPreferences.edit().putString("name_drop", "").apply();
                                        sharedPreferences.edit().putString("name_key", "").apply();
                                        sharedPreferences.edit().putString("number_key", "").apply();
                                        sharedPreferences.edit().putString("flag_key", "").apply();
                                        sharedPreferences.edit().putString("userrate_key", "").apply();
                                        sharedPreferences.edit().putString("distancefinishekey", "").apply();
                                        sharedPreferences.edit().putString("totalamtfinish", "").apply();
                                        sharedPreferences.edit().putString("totalamtpayment", "").apply();
                                        sharedPreferences.edit().putString("offer", "").apply();
                                        sharedPreferences.edit().putString("address_pick_lat", "").apply();
                                        sharedPreferences.edit().putString("address_pick_lng", "").apply();
                                        sharedPreferences.edit().putString("address_pick_up", "").apply();
                                        sharedPreferences.edit().putString("pick_send", "").apply();
                                        sharedPreferences.edit().putString("offer_message", "").apply();
                                        sharedPreferences.edit().putString("coupon_applied", "").apply();
                                        sharedPreferences.edit().putString("bookingidkey", "").apply();
                                        sharedPreferences.edit().putString("bookingstatus_driver", "").apply();
                                        sharedPreferences.edit().putString("ride_distance_status_key", "").apply();
                                        sharedPreferences.edit().putString("ride_time", "").apply();
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Log.d("cashcheck","1292"+ totalAmount);

                                        if (totalAmount.equalsIgnoreCase("0")) {
                                            Log.d("cashcheck","1295"+ totalAmount);

                                            Toast.makeText(FinishActivity.this, getResources().getString(R.string.checked_ride_complete), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Log.d("cashcheck","1299"+ totalAmount);

                                            Toast.makeText(FinishActivity.this, getResources().getString(R.string.cash_plz_check), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                }
                            };
                            countDownTimer.start();
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Pojofinishridecash> call, Throwable t) {
                dialogGetCodeViaCall.dismiss();
                overlapImage.setVisibility(View.VISIBLE);
                click = true;
            }
        });
    }


    /**
     * Returns the live activity or null once onDestroy has run or before onCreate.
     */
    public static FinishActivity getInstance() {

        return instance;
    }

    /**
     * Public entry that posts its work with runOnUiThread, so it can be called from a background
     * thread. It cancels every notification of the app and, when pay_mode is "true", shows the
     * payment result dialog and clears the ride keys.
     */
    public void updateactivity(final Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes every notification posted by this app, not only payment ones.
                manager.cancelAll();
                // Without pay_mode "true" the method only clears notifications.
                if (sharedPreferences.getString("pay_mode", "").equalsIgnoreCase("true")) {

                    final Dialog dialogGetlogout = new Dialog(FinishActivity.this);
                    dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogGetlogout.setContentView(R.layout.paymentuserdialog);

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = dialogGetlogout.getWindow();
                    TextView cancelreason, bookingid, cencle;
                    if (window != null) {
                        lp.copyFrom(window.getAttributes());
                        //This makes the dialog take up the full width
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                        window.setAttributes(lp);
                        dialogGetlogout.show();
                        dialogGetlogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogGetlogout.setCancelable(false);
                        cancelreason = dialogGetlogout.findViewById(R.id.cancelreason);

                        bookingid = dialogGetlogout.findViewById(R.id.bookingid);
                        sharedPreferences.edit().putString("pay_mode", "").apply();
                        // Hides the overlay image as the payment result arrives.
                        overlapImage.setVisibility(View.GONE);

                        String pay_book = sharedPreferences.getString("pay_book", "");

                        // An empty pay_book shows an empty booking id line.
                        if (!pay_book.equalsIgnoreCase("")) {
                            bookingid.setText(pay_book);

                        } else {


                            bookingid.setText("");

                        }

                        // The message combines the transaction success text with pay_msg, read
                        // before pay_msg is cleared a few lines below.
                        cancelreason.setText(getResources().getString(R.string.transaction_success) + sharedPreferences.getString("pay_msg", ""));

                        cencle = dialogGetlogout.findViewById(R.id.cencle);

                        // Ride keys are cleared as soon as the dialog is shown, and again when it
                        // is closed.
                        sharedPreferences.edit().putString("pay_book", "").apply();
                        sharedPreferences.edit().putString("pay_msg", "").apply();
                        sharedPreferences.edit().putString("ridewait", "").apply();
                        sharedPreferences.edit().putString("start_ride", "").apply();
                        sharedPreferences.edit().putString("ridetime", "").apply();
                        sharedPreferences.edit().putString("pick_lat", "").apply();
                        sharedPreferences.edit().putString("pick_lng", "").apply();
                        sharedPreferences.edit().putString("drop_lat", "").apply();
                        sharedPreferences.edit().putString("drop_lng", "").apply();
                        sharedPreferences.edit().putString("number_key", "").apply();
                        sharedPreferences.edit().putString("userrate_key", "").apply();
                        sharedPreferences.edit().putString("distancefinishekey", "").apply();
                        sharedPreferences.edit().putString("totalamtfinish", "").apply();
                        sharedPreferences.edit().putString("totalamtpayment", "").apply();
                        sharedPreferences.edit().putString("name_drop", "").apply();
                        sharedPreferences.edit().putString("bookingstatus_driver", "").apply();
                        sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                        sharedPreferences.edit().putString("name_pick", "").apply();
                        sharedPreferences.edit().putString("name_key", "").apply();
                        sharedPreferences.edit().putString("number_key", "").apply();
                        sharedPreferences.edit().putString("flag_key", "").apply();
                        sharedPreferences.edit().putString("offer", "").apply();
                        sharedPreferences.edit().putString("address_pick_lat", "").apply();
                        sharedPreferences.edit().putString("address_pick_lng", "").apply();
                        sharedPreferences.edit().putString("address_pick_up", "").apply();
                        sharedPreferences.edit().putString("pick_send", "").apply();
                        sharedPreferences.edit().putString("offer_message", "").apply();
                        sharedPreferences.edit().putString("coupon_applied", "").apply();


                        // Closing opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes
                        // this screen; the dialog reference is final and never null here.
                        cencle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialogGetlogout != null) {
                                    dialogGetlogout.dismiss();
                                }

                                Intent intent = new Intent(FinishActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                sharedPreferences.edit().putString("pay_book", "").apply();
                                sharedPreferences.edit().putString("pay_msg", "").apply();

                                sharedPreferences.edit().putString("ridewait", "").apply();
                                sharedPreferences.edit().putString("start_ride", "").apply();
                                sharedPreferences.edit().putString("ridetime", "").apply();
                                sharedPreferences.edit().putString("pick_lat", "").apply();
                                sharedPreferences.edit().putString("pick_lng", "").apply();
                                sharedPreferences.edit().putString("drop_lat", "").apply();
                                sharedPreferences.edit().putString("drop_lng", "").apply();
                                sharedPreferences.edit().putString("number_key", "").apply();
                                sharedPreferences.edit().putString("userrate_key", "").apply();
                                sharedPreferences.edit().putString("distancefinishekey", "").apply();
                                sharedPreferences.edit().putString("totalamtfinish", "").apply();
                                sharedPreferences.edit().putString("totalamtpayment", "").apply();
                                sharedPreferences.edit().putString("name_drop", "").apply();
                                sharedPreferences.edit().putString("bookingstatus_driver", "").apply();
                                sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                                sharedPreferences.edit().putString("name_pick", "").apply();
                                sharedPreferences.edit().putString("name_key", "").apply();
                                sharedPreferences.edit().putString("number_key", "").apply();
                                sharedPreferences.edit().putString("flag_key", "").apply();
                                sharedPreferences.edit().putString("offer", "").apply();
                                sharedPreferences.edit().putString("address_pick_lat", "").apply();
                                sharedPreferences.edit().putString("address_pick_lng", "").apply();
                                sharedPreferences.edit().putString("address_pick_up", "").apply();
                                sharedPreferences.edit().putString("pick_send", "").apply();
                                sharedPreferences.edit().putString("offer_message", "").apply();
                                sharedPreferences.edit().putString("coupon_applied", "").apply();
                            }

                        });


                    }

                }

            }
        });
    }

    /**
     * super is not called, so the back key never closes this screen. On API 26 and later it enters
     * picture-in-picture; on older versions it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            pictureInPictureMode();
        }
    }
    /**
     * Fallback address lookup: sends the coordinates as text and shows the reply's drop field as
     * the destination. A failed call is ignored, leaving the destination text unchanged.
     */
    private void finishRid(String lat,String log)
    {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://server1.example/cab_servicesnew/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        retrofit2.Call<PojoGetAddressFromService> call = retrofit.create(Api.class).getJSON1(lat,log);
        call.enqueue(new Callback<PojoGetAddressFromService>() {
            @Override
            public void onResponse(retrofit2.Call<PojoGetAddressFromService> call, retrofit2.Response<PojoGetAddressFromService> response) {

                // A reply without a body leaves the destination text unchanged.
                if(response.body()!=null)
                {
                    response.body().getPick();
                    String drop=response.body().getDrop();
                    destinationText.setText(drop);


                }

            }

            @Override
            public void onFailure(retrofit2.Call<PojoGetAddressFromService> call, Throwable t) {


            }
        });
    }
    /**
     * Shows a non-cancelable popup with the given message; only its OK button closes it. onCreate
     * calls it when the offer preference is "yes".
     */
    private  void below_5km(String message)
    {

        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.below_5km_popup);

        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
        TextView txt=dialogGetCodeViaCall.findViewById(R.id.msg);
        txt.setText(message);

        dialogGetCodeViaCall.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogGetCodeViaCall.dismiss();

            }
        });

    }
    /**
     * Fetches the rental fare breakdown with 30 second connect and read timeouts. Only the first
     * response entry is read; its values fill the rental fields, may fill the amount and always
     * replace the distance line.
     */
    private void fetchdetailsRental(String bookingid)
    {
        progress_layout.setVisibility(View.VISIBLE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://cab.example/cab_servicesnew/rental/").addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient);

        Retrofit retrofit = builder.build();
        retrofit2.Call<PaymentDetailFetchRental> call = retrofit.create(Api.class).getpaymentdetailRental(bookingid);
        call.enqueue(new Callback<PaymentDetailFetchRental>() {
            @Override
            public void onResponse(retrofit2.Call<PaymentDetailFetchRental> call, retrofit2.Response<PaymentDetailFetchRental> response) {
                try {
                    // A non-2xx reply or an empty body leaves the spinner showing and click false,
                    // so the breakdown and finish controls stay inactive.
                    if(response.isSuccessful()&& response.body()!=null)
                    {
                        progress_layout.setVisibility(View.GONE);
                        click=true;
                        List<String> list=new ArrayList<>();
                        toatldistenceText.setVisibility(View.VISIBLE);
                        List<PaymentDetailgettersetterRental> setterRentals=response.body().getResponse();
                        // get(0) on an empty list throws; the catch swallows it after the spinner
                        // is hidden and click is set, so the rental fields stay null and the
                        // dialog hides those rows.
                        String pick=setterRentals.get(0).getPickup();
                        String drop=setterRentals.get(0).getDropoff();
                        strtotal =setterRentals.get(0).getTotal();
                        // Only when no stored total exists is the server total shown; a "0" total
                        // then switches the label to ride completed. totalAmount itself is not
                        // changed.
                        if (totalAmount.equalsIgnoreCase("")) {
                            if (strtotal.equalsIgnoreCase("0")) {
                                txtcashaccepted.setText(getResources().getString(R.string.ride_completed));
                            }
                            totalAmoutText.setText(strtotal);
                        }
                        earning_rental=setterRentals.get(0).getEarning();
                        base_fare_rental=setterRentals.get(0).getBase_fare();
                        coupon_applied_rental=setterRentals.get(0).getCoupon_applied();
                        coupon_price_rental=setterRentals.get(0).getCoupon_price();
                        coupon_code_rental=setterRentals.get(0).getCoupon_code();
                        gst_rental=setterRentals.get(0).getGst();
                        package_rental=setterRentals.get(0).getPackages();
                        dropoff_rental=setterRentals.get(0).getDropoff();
                        extra_min_rental=setterRentals.get(0).getExtra_min();
                        extra_min_charges_rental=setterRentals.get(0).getExtra_min_charges();
                        kms_rental=setterRentals.get(0).getKms();
                        duration_rental=setterRentals.get(0).getDuration();
                        total_rental=setterRentals.get(0).getTotal();
                        extra_km_chrages_rental=setterRentals.get(0).getExtra_km_chrages();
                        extra_km_rental=setterRentals.get(0).getExtra_km();

                        try {
                            // Replaces the distance line with the rental kilometres, e.g. "42.567"
                            // shows as "42.57", with no space between label and number. Text
                            // Double.valueOf cannot parse is shown unchanged.
                            toatldistenceText.setText(getResources().getString(R.string.total_distancee) + df2.format(Double.valueOf(kms_rental)) + "  KM");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            toatldistenceText.setText(getResources().getString(R.string.total_distancee) + kms_rental + "  KM");
                        }
                        Log.d("disadtrack", "1525"+ toatldistenceText.getText());
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PaymentDetailFetchRental> call, Throwable t) {
                // A network failure shows the throwable's text in a toast and still enables the
                // dialog and finish controls, which then work with empty fields.
                Toast.makeText(FinishActivity.this,""+t,Toast.LENGTH_SHORT).show();
                progress_layout.setVisibility(View.GONE);
                click=true;

            }
        });

    }
    /**
     * Fetches the regular fare breakdown with 30 second timeouts. The first response entry fills
     * the fare fields read by the regular breakdown dialog; coupon_applied and offer_message are
     * overwritten with server values.
     */
    private void fetchdetails(String bookingid)
    {
        progress_layout.setVisibility(View.VISIBLE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://server1.example/cab_servicesnew/").addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient);

        Retrofit retrofit = builder.build();
        retrofit2.Call<PaymentDetailFetch> call = retrofit.create(Api.class).getpaymentdetail(bookingid);
        call.enqueue(new Callback<PaymentDetailFetch>() {
            @Override
            public void onResponse(retrofit2.Call<PaymentDetailFetch> call, retrofit2.Response<PaymentDetailFetch> response) {
                try {
                    // As in the rental fetch, a non-2xx reply or an empty body leaves the spinner
                    // visible and click false.
                    if(response.isSuccessful()&& response.body()!=null)
                    {
                        progress_layout.setVisibility(View.GONE);
                        click=true;
                        List<String> list=new ArrayList<>();
                        toatldistenceText.setVisibility(View.VISIBLE);
                        List<PaymentDetailgettersetter> setterList=response.body().getResponse();
                        // An empty response list throws at get(0) after click is already true, so
                        // the dialog then opens with null fields.
                        String pick=setterList.get(0).getPickup();
                        String drop=setterList.get(0).getDropoff();
                        strtotal =setterList.get(0).getTotal();
                        // The server total replaces the amount text only when the stored total was
                        // empty; "0" there sets the ride completed label.
                        if (totalAmount.equalsIgnoreCase("")) {
                            if (strtotal.equalsIgnoreCase("0")) {
                                txtcashaccepted.setText(getResources().getString(R.string.ride_completed));
                            }
                            totalAmoutText.setText(strtotal);
                        }
                        earning=setterList.get(0).getEarning();
                        base_fare=setterList.get(0).getBase_fare();
                        km_charges=setterList.get(0).getKm_charges();
                        minute_charges=setterList.get(0).getMinute_charges();
                        coupon_applied=setterList.get(0).getCoupon_applied();
                        coupon_price=setterList.get(0).getCoupon_price();
                        coupon_code=setterList.get(0).getCoupon_code();
                        offer_applied=setterList.get(0).getOffer_applied();
                        offer_message=setterList.get(0).getOffer_message();
                        state_mcd=setterList.get(0).getState_mcd();
                        toll_tax=setterList.get(0).getToll_tax();
                        parking=setterList.get(0).getParking();
                        gst=setterList.get(0).getGst();
                        offer_text=setterList.get(0).getOffer_text();
                        cancel_fare=setterList.get(0).getCancel_fees();
                        cancel_charge=setterList.get(0).getCancel_charge();
                        waiting_charges=setterList.get(0).getWaiting_charges();
                        minimum_fare=setterList.get(0).getMinimum_fare();
                        minimumfare_charges=setterList.get(0).getMinimumfare_charges();
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PaymentDetailFetch> call, Throwable t) {
                Toast.makeText(FinishActivity.this,""+t,Toast.LENGTH_SHORT).show();
                progress_layout.setVisibility(View.GONE);
                click=true;

            }
        });

    }


    /**
     * Walks the services reported by ActivityManager and compares fully qualified class names,
     * returning true on the first match and false when the manager is missing or none match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

//this for destroy activity
    @Override
    protected void onDestroy() {
        // Cancels the five second redirect timer so it cannot open MainActivity after this screen
        // is gone, then clears the static instance.
        super.onDestroy();
        if(countDownTimer !=null)
        {
            countDownTimer.cancel();
        }
        instance = null;
    }
    /**
     * Forces the font scale to 1.0 and sets scaledDensity to the display density, so sp units
     * render like dp: with density 2.75, scaledDensity becomes 2.75 whatever the system font
     * setting. The change goes to the application resources.
     */
    public void adjustFontScale(Configuration configuration) {

        configuration.fontScale = (float) 1.0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);

    }
    /**
     * Returns the app's versionName with letters and hyphens removed, or an empty text when the
     * package lookup fails.
     */
    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // The regex deletes every letter and every hyphen, so "2.1.3-beta" becomes "2.1.3";
            // digits and dots stay.
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
        }

        return result;
    }

    /**
     * Uploads the recorded route for the booking together with the device brand and model and the
     * cleaned app version, using 60 second connect and read timeouts.
     */
    private void sendDistanceLatLangToServer(String appliedLatLang, String bookingId, String version) {
            String brand_model = sharedPreferences.getString("operatordevicebrandmodel", "");
            // An empty brand and model is sent as an empty text.
            if (brand_model.equalsIgnoreCase("")) {
                brand_model = "";
            }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://cab.example/cab_servicesnew/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        // Sends the booking id, the JSON array text, the brand and model and the version.
        retrofit2.Call<PojoStoreLatLng> call = retrofit.create(Api.class).getStoreResponseLatLang(bookingId,appliedLatLang,brand_model,version);
        call.enqueue(new Callback<PojoStoreLatLng>() {
            @Override
            public void onResponse(retrofit2.Call<PojoStoreLatLng> call, retrofit2.Response<PojoStoreLatLng> response) {
                try {
                    // A failed status, an empty body or a null message leaves the points and the
                    // status key as they are; an exception thrown here is logged and swallowed.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {


                            String message = response.body().getResponse();



                            // The local point stores are emptied only when the server answered
                            // true, which ride_distance_status_key also records.
                            if (message.equalsIgnoreCase("true")) {
                                LocationsDB.getInstence(FinishActivity.this).del();
                                UserLatlng userLatlng = new UserLatlng();
                                AppDatabase.getAppDatabase(getApplicationContext()).userDao().delete();

                                sharedPreferences.edit().putString("ride_distance_status_key", "true").apply();

                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(retrofit2.Call<PojoStoreLatLng> call, Throwable t) {
                // Points are kept on failure. The status key stays unset, so the next onCreate
                // sends the recorded points again.


            }


        });

    }
    /**
     * Called from onBackPressed on API 26 and later. It sizes the floating window from the
     * appfinish layout; devices without the feature stay on the normal screen. An aspect ratio
     * outside the range the platform accepts makes enterPictureInPictureMode throw
     * IllegalArgumentException, which is logged.
     */
    private void pictureInPictureMode() {
        //Use rational object to calculate the aspect_ratio between width and height for picture in picture window
        Rational rational = new Rational(appfinish.getWidth(), appfinish.getHeight());

        //this step will modify the width and height with the arguments found in rational
        pictureInPictureParamsBuilder.setAspectRatio(rational).build();


        //Check if the feature picture in picture is supported by user device or not
        if (getApplicationContext().getPackageManager().hasSystemFeature
                (PackageManager.FEATURE_PICTURE_IN_PICTURE)) {

            // Any other exception from entering picture-in-picture is also logged, and the screen
            // stays as it is.
            try {
                //call this new method in android API level 26 or above to activate the picture in picture mode
                enterPictureInPictureMode(pictureInPictureParamsBuilder.build());

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs when the user leaves the app, such as with the home key. On API 26 and later it enters
     * picture-in-picture using the full window size, unless the activity is already in that mode.
     */
    @Override
    public void onUserLeaveHint() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
            //Use rational object to calculate the aspect_ratio between width and height for picture in picture window
            Rational rational = new Rational(getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight());

            //this step will modify the width and height with the arguments found in rational
            pictureInPictureParamsBuilder.setAspectRatio(rational).build();

            //Check if the feature picture in picture is supported by user device or not
            if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.
                    FEATURE_PICTURE_IN_PICTURE)) {

                // Failures to enter picture-in-picture are logged and the activity keeps running
                // in the background.
                try {
                    //call this new method in android API level 26 or above to activate the picture in picture mode
                    enterPictureInPictureMode(pictureInPictureParamsBuilder.build());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Fetches the outstation fare breakdown with 30 second timeouts. Unlike the other two fetches
     * it hides the spinner and sets click on any reply, before checking success, and it hides the
     * distance line.
     */
    private void fetchdetailsout(String bookingid)
    {
        progress_layout.setVisibility(View.VISIBLE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://cab.example/cab_servicesnew/outstation/").addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient);

        Retrofit retrofit = builder.build();
        retrofit2.Call<PaymentDetailFetchOut> call = retrofit.create(Api.class).getpaymentdetailout(bookingid);
        call.enqueue(new Callback<PaymentDetailFetchOut>() {
            @Override
            public void onResponse(retrofit2.Call<PaymentDetailFetchOut> call, retrofit2.Response<PaymentDetailFetchOut> response) {
                progress_layout.setVisibility(View.GONE);
                click=true;
                try {
                    if(response.isSuccessful()&& response.body()!=null)
                    {
                        // Outstation rides show no distance line; the travel time and pickup come
                        // from the server instead.
                        toatldistenceText.setVisibility(View.GONE);
                        List<String> list=new ArrayList<>();

                        List<PaymentDetailgettersetter_out> setterList=response.body().getResponse();
                        // Only the first entry is read. With an empty list no outstation fields
                        // are set, and the outstation dialog then does not open.
                        if(setterList.size()>0) {
                            String pick = setterList.get(0).getPickup();
                            String drop = setterList.get(0).getDropoff();
                            strtotal = setterList.get(0).getTotal();
                            // The server total replaces the amount text only when no total was
                            // stored; a "0" total sets the ride label.
                            if (totalAmount.equalsIgnoreCase("")) {
                                if (strtotal.equalsIgnoreCase("0")) {
                                    txtcashaccepted.setText(R.string.ride);
                                }
                                totalAmoutText.setText(strtotal);
                            }

                            kms = setterList.get(0).getKms();
                            base_km = setterList.get(0).getBase_km();
                            night_charges = setterList.get(0).getNight_charges();
                            driver_charges = setterList.get(0).getDriver_charges();
                            duration = setterList.get(0).getDuration();
                            tax = setterList.get(0).getTax();
                            base_km_charges = setterList.get(0).getBase_km_charges();
                            duration_charges = setterList.get(0).getDuration_charges();
                            remaining_kms = setterList.get(0).getRemaining_kms();
                            trip = setterList.get(0).getTrip();
                            remaining_kms_charges = setterList.get(0).getRemaining_kms_charges();
                            coupon_code_out = setterList.get(0).getCoupon_code();
                            coupon_price_out = setterList.get(0).getCoupon_price();
                            coupon_code_status = setterList.get(0).getCoupon_applied();

                            // Replaces the travel time line, e.g. duration "2 Days" shows the
                            // travel time label followed directly by "2 Days", with no space or
                            // minutes unit.
                            ridetotaltimetxt.setText(getResources().getString(R.string.travel_time) + duration);
                            pickupText.setText(pick);
                            // The wait time line is hidden for outstation rides.
                            waitTimeText.setVisibility(View.GONE);
                        }

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PaymentDetailFetchOut> call, Throwable t) {
                // A network failure still enables the controls; since trip stays null, the
                // outstation breakdown dialog does not open.
                progress_layout.setVisibility(View.GONE);
                click=true;

            }
        });

    }
}
