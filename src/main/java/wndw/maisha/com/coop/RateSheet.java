/*
 * Shows the fare table for the driver's vehicle type, filled in from a server response. onCreate
 * binds the views, hides the threshold rows and both vehicle containers, and logs content-view
 * events. It then reads "vahicle_type" from preferences and starts one of three loaders: auto,
 * bike, or cab. Each loader shows a progress dialog that the user cannot cancel and sends one
 * Retrofit request keyed by the "udikey" preference. Its callback dismisses the dialog and writes
 * the first entry of each returned list into TextViews, with a rupee sign before each amount. Any
 * exception in the callback, or any network failure, dismisses the dialog and shows a toast
 * instead.
 */
package wndw.maisha.com.coop;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

/**
 * Views are only filled in from the callbacks of the loader chosen in onCreate, and the screen
 * does not reload after that first request.
 */
public class RateSheet extends AppCompatActivity {
    /**
     * Container that acts as the back control; a click on it finishes the activity.
     */
    LinearLayout llback;
    /**
     * Holds "vahicle_type", which picks the loader, and "udikey", which is sent with each request;
     * onCreate also writes "floating_show" into it.
     */
    SharedPreferences sharedPreferences;
    /**
     * Day-rate text views; the auto and bike loaders both write into the base_fare_auto group, and
     * the cab loader writes into the cab* group.
     */
    TextView base_fare_auto, minute_fare_auto, waiting_charges, before_km, after_km, min_fare,
            kmthreshold,cabkmthreshold,cabkmthreshold_plus,before_km_text,after_km_text,
            cabbefore_km_plus,cabafter_km_text_plus, cabafter_km_plus, cabbefore_km_text_plus,
            cabbefore_km,cabafter_km_text,cabafter_km,cabbefore_km_text,cancel_charge_eco,cancel_charge_plus,
            cancel_charge_eco_night,cancel_charge_plus_night;
    /**
     * Night-rate text views for the cab tiers and for the auto/bike sheet, filled only when the
     * response has a night entry.
     */
    private TextView cab_type,cab_type_night
            ,cabbefore_km_night,cabafter_km_night,cabkmthreshold_night,cabbefore_km_text_night,
            cabafter_km_text_night,km_fare_eco_night,km_fare_plus_night,base_fare_eco_night,minute_fare_eco_night,
            minute_fare_plus_night,base_fare_plus_night,cabbefore_km_text_plus_night,
            cabafter_km_text_plus_night,cabkmthreshold_plus_night,cabbefore_km_plus_night,cabafter_km_plus_night,
            before_km_text_night, after_km_text_night, kmthreshold_night,
            base_fare_auto_night,minute_fare_auto_night,cancel_charge_auto,
            waiting_charges_night,cancel_charge_auto_night,before_km_night,after_km_night,min_fare_night;
    /**
     * Progress dialog shared between a loader and its callbacks; each loader creates a new one,
     * and onResponse, the catch block and onFailure all dismiss it.
     */
    private   Dialog dialogGetCodeViaCall;
    /**
     * Containers whose visibility is switched by the vehicle type and by each tier's threshold
     * flag.
     */
    LinearLayout auto_linear,cab_linear,km_threshold_linear_eco,km_threshold_linear_plus,before_linear_eco,before_linear_plus,after_linear_eco,after_linear_plus
            ,city_night_layout;
    private LinearLayout auto_linear_night,before_linear_eco_night,after_linear_eco_night,before_linear_plus_night,after_linear_plus_night,
            km_threshold_linear_eco_night,km_threshold_linear_plus_night;
    TextView base_fare_eco,minute_fare_eco,km_fare_eco,base_fare_plus,minute_fare_plus,km_fare_plus,
        minute_fare_eco_out,km_fare_eco_out,minute_fare_plus_out,km_fare_plus_out;
    List<Eco> ecoList=new ArrayList<>();
    List<Plu> pluList=new ArrayList<>();
    /**
     * Replaced as a whole by the cab response's city-ride list; only element 0 is read.
     */
    List<RatePojo> cityride=new ArrayList<>();
    /**
     * Replaced by the auto response; only element 0 is displayed.
     */
    List<AutoRateSheet> auto=new ArrayList<>();
    /**
     * Replaced by the bike response; only element 0 is displayed.
     */
    List<BikeRateSheet> bike=new ArrayList<>();
    /**
     * Night rates; both the auto and the bike responses write into this same field.
     */
    List<AutoNight> night=new ArrayList<>();
    /**
     * Replaced by the cab response's outstation list; only element 0 is read.
     */
    List<RateOutPojo> outstation=new ArrayList<>();
    /**
     * App-events logger created in onCreate and used for the content-view events.
     */
    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout inflates with the font scale forced to 1.0 and
        // the text sizes ignore the system font-size setting.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_rate_sheet);

        llback=findViewById(R.id.llback);
        // Private preferences file that supplies the vehicle type and the key sent with each rate
        // request.
        sharedPreferences=getSharedPreferences("kabitdriverpreferences",MODE_PRIVATE);
        base_fare_auto=findViewById(R.id.base_fare_auto);
        minute_fare_auto=findViewById(R.id.minute_fare_auto);
        waiting_charges=findViewById(R.id.waiting_charges);
        kmthreshold=findViewById(R.id.kmthreshold);
        before_km=findViewById(R.id.before_km);
        after_km=findViewById(R.id.after_km);
        min_fare=findViewById(R.id.min_fare);
        cabbefore_km_text_plus_night=findViewById(R.id.cabbefore_km_text_plus_night);
        cabafter_km_text_plus_night=findViewById(R.id.cabafter_km_text_plus_night);
        cabkmthreshold_plus_night=findViewById(R.id.cabkmthreshold_plus_night);
        cabbefore_km_plus_night=findViewById(R.id.cabbefore_km_plus_night);
        cabafter_km_plus_night=findViewById(R.id.cabafter_km_plus_night);
        after_km_text=findViewById(R.id.after_km_text);
        before_km_text=findViewById(R.id.before_km_text);
        cab_linear=findViewById(R.id.cab_linear);
        cab_type=findViewById(R.id.cab_type);
        cab_type_night=findViewById(R.id.cab_type_night);
        base_fare_eco_night=findViewById(R.id.base_fare_eco_night);
        km_fare_eco_night=findViewById(R.id.km_fare_eco_night);
        minute_fare_eco_night=findViewById(R.id.minute_fare_eco_night);
        base_fare_plus_night=findViewById(R.id.base_fare_plus_night);
        minute_fare_plus_night=findViewById(R.id.minute_fare_plus_night);
        km_fare_plus_night=findViewById(R.id.km_fare_plus_night);
        after_linear_eco_night=findViewById(R.id.after_linear_eco_night);
        before_linear_eco_night=findViewById(R.id.before_linear_eco_night);
        km_threshold_linear_eco_night=findViewById(R.id.km_threshold_linear_eco_night);
        cabbefore_km_text_night=findViewById(R.id.cabbefore_km_text_night);
        cabafter_km_text_night=findViewById(R.id.cabafter_km_text_night);
        cabkmthreshold_night=findViewById(R.id.cabkmthreshold_night);
        cabbefore_km_night=findViewById(R.id.cabbefore_km_night);
        cabafter_km_night=findViewById(R.id.cabafter_km_night);
        km_threshold_linear_plus_night=findViewById(R.id.km_threshold_linear_plus_night);
        before_linear_plus_night=findViewById(R.id.before_linear_plus_night);
        after_linear_plus_night=findViewById(R.id.after_linear_plus_night);
        cancel_charge_auto=findViewById(R.id.cancel_charge_auto);
        auto_linear_night=findViewById(R.id.auto_linear_night);
        base_fare_auto_night=findViewById(R.id.base_fare_auto_night);
        minute_fare_auto_night=findViewById(R.id.minute_fare_auto_night);
        waiting_charges_night=findViewById(R.id.waiting_charges_night);
        cancel_charge_auto_night=findViewById(R.id.cancel_charge_auto_night);
        before_km_night=findViewById(R.id.before_km_night);
        after_km_night=findViewById(R.id.after_km_night);
        min_fare_night=findViewById(R.id.min_fare_night);
        before_km_text_night=findViewById(R.id.before_km_text_night);
        after_km_text_night=findViewById(R.id.after_km_text_night);
        kmthreshold_night=findViewById(R.id.kmthreshold_night);
        auto_linear=findViewById(R.id.auto_linear);
        cabkmthreshold=findViewById(R.id.cabkmthreshold);
        cabkmthreshold_plus=findViewById(R.id.cabkmthreshold_plus);
        cabbefore_km_text=findViewById(R.id.cabbefore_km_text);
        cabbefore_km_text_plus=findViewById(R.id.cabbefore_km_text_plus);
        cabbefore_km=findViewById(R.id.cabbefore_km);
        cabbefore_km_plus=findViewById(R.id.cabbefore_km_plus);
        cabafter_km_text=findViewById(R.id.cabafter_km_text);
        cabafter_km_text_plus=findViewById(R.id.cabafter_km_text_plus);
        cabafter_km=findViewById(R.id.cabafter_km);
        cabafter_km_plus=findViewById(R.id.cabafter_km_plus);
        km_threshold_linear_eco=findViewById(R.id.km_threshold_linear_eco);
        km_threshold_linear_plus=findViewById(R.id.km_threshold_linear_plus);
        before_linear_eco=findViewById(R.id.before_linear_eco);
        before_linear_plus=findViewById(R.id.before_linear_plus);
        after_linear_eco=findViewById(R.id.after_linear_eco);
        after_linear_plus=findViewById(R.id.after_linear_plus);
        city_night_layout=findViewById(R.id.city_night_layout);
        cancel_charge_eco=findViewById(R.id.cancel_charge_eco);
        cancel_charge_eco_night=findViewById(R.id.cancel_charge_eco_night);
        cancel_charge_plus=findViewById(R.id.cancel_charge_plus);
        cancel_charge_plus_night=findViewById(R.id.cancel_charge_plus_night);
        // Every threshold row and both vehicle containers start hidden; the chosen branch below
        // reveals one container, and the cab callback reveals threshold rows only when the server
        // flags them.
        km_threshold_linear_eco.setVisibility(View.GONE);
        km_threshold_linear_plus.setVisibility(View.GONE);
        before_linear_eco.setVisibility(View.GONE);
        before_linear_plus.setVisibility(View.GONE);
        after_linear_eco.setVisibility(View.GONE);
        after_linear_plus.setVisibility(View.GONE);
        auto_linear.setVisibility(View.GONE);
        cab_linear.setVisibility(View.GONE);
        base_fare_eco=findViewById(R.id.base_fare_eco);
        minute_fare_eco=findViewById(R.id.minute_fare_eco);
        minute_fare_eco_out=findViewById(R.id.minute_fare_eco_out);
        km_fare_eco=findViewById(R.id.km_fare_eco);
        km_fare_eco_out=findViewById(R.id.km_fare_eco_out);
        base_fare_plus=findViewById(R.id.base_fare_plus);
        minute_fare_plus=findViewById(R.id.minute_fare_plus);
        minute_fare_plus_out=findViewById(R.id.minute_fare_plus_out);
        km_fare_plus=findViewById(R.id.km_fare_plus);
        km_fare_plus_out=findViewById(R.id.km_fare_plus_out);
        // Records "no" under "floating_show" each time this screen opens.
        sharedPreferences.edit().putString("floating_show","no").apply();
        FacebookSdk.setAutoInitEnabled(true);
        // Initialises the SDK before the logger is created; of the two advertiser-ID calls that
        // follow, the second one is the setting that stays in effect.
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);

        // Logs one plain content-view event, then two more that carry a value of 54.23, currency
        // USD and the uid from ShareData.
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent("fb_mobile_content_view");

        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString("fb_content_type", "product");
        params.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        params.putString("fb_content", "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent("fb_mobile_content_view",54.23,params);

        Bundle parms = new Bundle();
        parms.putString("fb_currency","USD");
        parms.putString("fb_mobile_content_view",ShareData.getUid(getApplicationContext()));
        parms.putString("fb_content_type", "product");
        parms.putString("fb_content_id", "HDFU-8452");
        logger.logEvent("fb_mobile_content_view",54.23,parms);
        // Turns on SDK debug output for app events, so the events above can be seen in the log.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // The back container closes the screen without any extra handling.
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The vehicle type is compared case-insensitively: "auto" or "AUTO" goes to the auto
        // loader and "Bike" to the bike loader. Any other value, including a missing one that
        // falls back to "", goes to the cab loader.
        if (sharedPreferences.getString("vahicle_type","").equalsIgnoreCase("Auto"))
        {
            auto_linear.setVisibility(View.VISIBLE);
            cab_type.setText(R.string.coop_auto);
            cab_type_night.setText(R.string.coop_auto);
            rateSheetauto();
        }
        else if (sharedPreferences.getString("vahicle_type","").equalsIgnoreCase("Bike"))
        {
            // The bike sheet reuses the auto container and its text views; only the vehicle label
            // differs.
            auto_linear.setVisibility(View.VISIBLE);
            cab_type.setText(R.string.coop_bike);
            cab_type_night.setText(R.string.coop_bike);
            rateSheetbike();

        }
        else
        {
            // The cab path shows the cab container, which holds the eco and plus tiers for city
            // rides and outstation trips.
            cab_linear.setVisibility(View.VISIBLE);
            rateSheet();
        }

    }

    /**
     * Loads the bike day and night rates into the shared auto views. The method returns as soon as
     * the request is queued, and the work continues in the callback.
     */
    private void rateSheetbike() {
        // A fresh dialog each call; the field is overwritten, so the callbacks dismiss whichever
        // dialog was stored last.
        dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window =dialogGetCodeViaCall.getWindow();
        // The dialog is full width with wrapped height, and it is shown only when it has a window.
        if(window!=null)
        {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            dialogGetCodeViaCall.show();
            // A transparent background leaves only the progress layout visible, and with
            // setCancelable(false) the back key cannot close it until a callback runs.
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        // Connect and read timeouts of 30 seconds each; if either runs out, the request ends in
        // onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The Gson converter maps the JSON body onto BikeRateSheetPojo and its nested lists.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cab.example/cab_servicesnew/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // Sends the stored "udikey" value, or an empty string when none is stored.
        Call<BikeRateSheetPojo> call = api.getRatebike(
                sharedPreferences.getString("udikey", "")
        );

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views are updated directly.
        call.enqueue(new Callback<BikeRateSheetPojo>() {
            @Override
            public void onResponse(Call<BikeRateSheetPojo> call, retrofit2.Response<BikeRateSheetPojo> response) {

                try {
                    // The dialog is dismissed before anything else, so it closes on every
                    // response. A response that is not successful falls through and leaves the
                    // views unchanged.
                    dialogGetCodeViaCall.dismiss();
                    if (response.isSuccessful()) {
                        // A null body or a null list throws a NullPointerException here, which
                        // reaches the catch block and its toast.
                        bike = response.body().getBike();
                        night = response.body().getNight();
                        // With an empty bike list, the day rows keep the text from the layout.
                        if (bike.size()==0&&bike.size()==0)
                        {

                        }
                        else {
                            if (bike.size()!=0)
                            {
                                // Each amount is shown with the rupee sign U+20B9 and a space
                                // before it; for example, a base fare of "25" shows as "₹ 25".
                                base_fare_auto.setText("\u20b9 " + bike.get(0).getBase_fare());
                                minute_fare_auto.setText("\u20b9 " + bike.get(0).getMinute());
                                waiting_charges.setText("\u20b9 " + bike.get(0).getWaitingcharges());
                                cancel_charge_auto.setText("\u20b9 " + bike.get(0).getCancel());
                                before_km.setText("\u20b9 " + bike.get(0).getBefore_km());
                                after_km.setText("\u20b9 " + bike.get(0).getAfter_km());
                                min_fare.setText("\u20b9 " + bike.get(0).getMin_fare());
                                // Builds the labels from string resources and the threshold: a
                                // threshold of 3 gives the bfore text followed by " 3 KM ".
                                before_km_text.setText(getResources().getString(R.string.bfore)+" "+ bike.get(0).getKmthreshold() + " KM ");
                                after_km_text.setText(getResources().getString(R.string.after)+" "+ bike.get(0).getKmthreshold() + " KM ");
                                kmthreshold.setText(bike.get(0).getKmthreshold() + " KM");
                            }


                        }

                        // With no night entry the night container is hidden; otherwise the first
                        // night entry fills the night views with the same formatting as the day
                        // rows.
                        if (night.size()==0)
                        {
                            auto_linear_night.setVisibility(View.GONE);
                        }
                        else {
                            if (night.size()!=0)
                            {
                                base_fare_auto_night.setText("\u20b9 " + night.get(0).getBase_fare());
                                minute_fare_auto_night.setText("\u20b9 " + night.get(0).getMinute());
                                waiting_charges_night.setText("\u20b9 " + night.get(0).getWaitingcharges());
                                cancel_charge_auto_night.setText("\u20b9 " + night.get(0).getCancel());
                                before_km_night.setText("\u20b9 " + night.get(0).getBefore_km());
                                after_km_night.setText("\u20b9 " + night.get(0).getAfter_km());
                                min_fare_night.setText("\u20b9 " + night.get(0).getMin_fare());
                                before_km_text_night.setText(getResources().getString(R.string.bfore)+" "+ night.get(0).getKmthreshold() + " KM ");
                                after_km_text_night.setText(getResources().getString(R.string.after)+" "+ night.get(0).getKmthreshold() + " KM ");
                                kmthreshold_night.setText(night.get(0).getKmthreshold() + " KM");
                            }


                        }


                    }

                } catch (Exception e) {
                    // Reached on a null body, on a null list, or on any other error while filling
                    // the views; fields set before the error keep their new text.
                    e.printStackTrace();
                    dialogGetCodeViaCall.dismiss();
                    Toast.makeText(RateSheet.this, "Unable to load rate sheet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BikeRateSheetPojo> call, Throwable t) {
                // Called on a network error or timeout; the screen keeps the text from the layout.
                dialogGetCodeViaCall.dismiss();
                System.out.println("error" + t.getMessage());
                Toast.makeText(RateSheet.this, "Unable to load rate sheet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as the bike loader, but it calls getRateauto and reads AutoRateSheetPojo into the
     * same auto views.
     */
    private void rateSheetauto() {
        dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window =dialogGetCodeViaCall.getWindow();
        if(window!=null)
        {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cab.example/cab_servicesnew/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // The auto request also sends "udikey", with an empty string as the default.
        Call<AutoRateSheetPojo> call = api.getRateauto(
                sharedPreferences.getString("udikey", "")
        );

        call.enqueue(new Callback<AutoRateSheetPojo>() {
            @Override
            public void onResponse(Call<AutoRateSheetPojo> call, retrofit2.Response<AutoRateSheetPojo> response) {

                try {
                    // Dismissed first so the dialog closes whatever the response holds.
                    dialogGetCodeViaCall.dismiss();
                    if (response.isSuccessful()) {
                        // Both lists come from one body; a null body throws into the catch block.
                        auto = response.body().getAuto();
                        night = response.body().getNight();
                        if (auto.size()==0&&auto.size()==0)
                        {

                        }
                        else {
                            if (auto.size()!=0)
                            {
                                // Only the first auto entry is shown; for example, a minute rate
                                // of "1.5" shows as "₹ 1.5".
                                base_fare_auto.setText("\u20b9 " + auto.get(0).getBase_fare());
                                minute_fare_auto.setText("\u20b9 " + auto.get(0).getMinute());
                                waiting_charges.setText("\u20b9 " + auto.get(0).getWaitingcharges());
                                cancel_charge_auto.setText("\u20b9 " + auto.get(0).getCancel());
                                before_km.setText("\u20b9 " + auto.get(0).getBefore_km());
                                after_km.setText("\u20b9 " + auto.get(0).getAfter_km());
                                min_fare.setText("\u20b9 " + auto.get(0).getMin_fare());
                                // The before and after labels and the threshold cell all use the
                                // same getKmthreshold value.
                                before_km_text.setText(getResources().getString(R.string.bfore)+" "+ auto.get(0).getKmthreshold() + " KM ");
                                after_km_text.setText(getResources().getString(R.string.after)+" "+ auto.get(0).getKmthreshold() + " KM ");
                                kmthreshold.setText(auto.get(0).getKmthreshold() + " KM");

                            }


                        }

                        // An empty night list hides the night container, and the day rows stay as
                        // filled above.
                        if (night.size()==0)
                        {
                            auto_linear_night.setVisibility(View.GONE);
                        }
                        else {
                            if (night.size()!=0)
                            {
                                base_fare_auto_night.setText("\u20b9 " + night.get(0).getBase_fare());
                                minute_fare_auto_night.setText("\u20b9 " + night.get(0).getMinute());
                                waiting_charges_night.setText("\u20b9 " + night.get(0).getWaitingcharges());
                                cancel_charge_auto_night.setText("\u20b9 " + night.get(0).getCancel());
                                before_km_night.setText("\u20b9 " + night.get(0).getBefore_km());
                                after_km_night.setText("\u20b9 " + night.get(0).getAfter_km());
                                min_fare_night.setText("\u20b9 " + night.get(0).getMin_fare());
                                before_km_text_night.setText(getResources().getString(R.string.bfore)+" "+ night.get(0).getKmthreshold() + " KM ");
                                after_km_text_night.setText(getResources().getString(R.string.after)+" "+ night.get(0).getKmthreshold() + " KM ");
                                kmthreshold_night.setText(night.get(0).getKmthreshold() + " KM");
                            }


                        }


                    }

                } catch (Exception e) {
                    // Shows the same toast as a network failure, so the two cases look the same to
                    // the user.
                    e.printStackTrace();
                    dialogGetCodeViaCall.dismiss();
                    Toast.makeText(RateSheet.this, "Unable to load rate sheet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AutoRateSheetPojo> call, Throwable t) {
                // Prints the failure message to standard output and shows the toast.
                dialogGetCodeViaCall.dismiss();
                System.out.println("error" + t.getMessage());
                Toast.makeText(RateSheet.this, "Unable to load rate sheet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the cab fares: eco and plus tiers for city rides, their night variants, and outstation
     * per-minute and per-km rates.
     */
    private void rateSheet() {
        dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window =dialogGetCodeViaCall.getWindow();
        if(window!=null)
        {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cab.example/cab_servicesnew/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // Same key and client setup as the other loaders, but the response is a RatePojoNew.
        Call<RatePojoNew> call = api.getRate(
                sharedPreferences.getString("udikey", "")
        );

        call.enqueue(new Callback<RatePojoNew>() {
            @Override
            public void onResponse(Call<RatePojoNew> call, retrofit2.Response<RatePojoNew> response) {

                try {
                    // The dialog is closed first, so it cannot stay up on any path through this
                    // callback.
                    dialogGetCodeViaCall.dismiss();
                    if (response.isSuccessful()) {
                         // Every get(0) call below assumes the nested eco, plus and outstation
                         // lists each have at least one element. An empty one throws an
                         // IndexOutOfBoundsException, which the catch block turns into a toast.
                         cityride= response.body().getCity_Rides();
                        outstation= response.body().getOutstation();
                        // When both lists are empty nothing is filled. An outstation-only response
                        // also shows nothing, because all filling happens inside the city-ride
                        // branch.
                        if ((cityride.size()==0&&outstation.size()==0))
                        {

                        }
                        else {
                            if (cityride.size()!=0)
                            {
                                // Logs the plus tier's threshold flag under the tag "threshold".
                                Log.d("threshold",cityride.get(0).getPlus().get(0).getThreshold()+"");
                                // A threshold flag equal to "yes" in any case reveals the eco
                                // threshold rows. For example, threshold_value "3", km "12" and
                                // kmabove "10" give the labels "… 3 KM ", the prices "₹ 12" and "₹
                                // 10", and the cell "3 KM".
                                if (cityride.get(0).getEco().get(0).getThreshold().equalsIgnoreCase("yes"))
                                {
                                    km_threshold_linear_eco.setVisibility(View.VISIBLE);
                                    before_linear_eco.setVisibility(View.VISIBLE);
                                    after_linear_eco.setVisibility(View.VISIBLE);
                                    cabbefore_km_text.setText(getResources().getString(R.string.bfore)+" "+cityride.get(0).getEco().get(0).getThreshold_value()+" KM ");
                                    cabafter_km_text.setText(getResources().getString(R.string.after)+" "+cityride.get(0).getEco().get(0).getThreshold_value()+" KM ");
                                    cabkmthreshold.setText(cityride.get(0).getEco().get(0).getThreshold_value()+" KM");
                                    cabbefore_km.setText("\u20b9 "+cityride.get(0).getEco().get(0).getKm());
                                    cabafter_km.setText("\u20b9 "+cityride.get(0).getEco().get(0).getKmabove());
                                }
                                else {
                                    // Any other flag value hides the three eco threshold rows.
                                    km_threshold_linear_eco.setVisibility(View.GONE);
                                    before_linear_eco.setVisibility(View.GONE);
                                    after_linear_eco.setVisibility(View.GONE);
                                }
                                // Same rule for the plus tier, using the plus entry's flag,
                                // threshold value and per-km prices.
                                if (cityride.get(0).getPlus().get(0).getThreshold().equalsIgnoreCase("yes"))
                                {
                                    km_threshold_linear_plus.setVisibility(View.VISIBLE);
                                    before_linear_plus.setVisibility(View.VISIBLE);
                                    after_linear_plus.setVisibility(View.VISIBLE);
                                    cabbefore_km_text_plus.setText(getResources().getString(R.string.bfore)+" "+cityride.get(0).getPlus().get(0).getThreshold_value()+" KM ");
                                    cabafter_km_text_plus.setText(getResources().getString(R.string.after)+" "+cityride.get(0).getPlus().get(0).getThreshold_value()+" KM ");
                                    cabkmthreshold_plus.setText(cityride.get(0).getPlus().get(0).getThreshold_value()+" KM");
                                    cabbefore_km_plus.setText("\u20b9 "+cityride.get(0).getPlus().get(0).getKm());
                                    cabafter_km_plus.setText("\u20b9 "+cityride.get(0).getPlus().get(0).getKmabove());
                                }
                                else
                                {
                                    km_threshold_linear_plus.setVisibility(View.GONE);
                                    before_linear_plus.setVisibility(View.GONE);
                                    after_linear_plus.setVisibility(View.GONE);
                                }
                                // A non-empty eco night list shows the shared night layout and
                                // fills the eco night fares; the night cancel charge is read from
                                // the day eco entry.
                                if (cityride.get(0).getEco_night().size()>0)
                                {
                                    city_night_layout.setVisibility(View.VISIBLE);
                                    base_fare_eco_night.setText("\u20b9 "+cityride.get(0).getEco_night().get(0).getBase_fare());
                                    minute_fare_eco_night.setText("\u20b9 "+cityride.get(0).getEco_night().get(0).getMinute());
                                    km_fare_eco_night.setText("\u20b9 "+cityride.get(0).getEco_night().get(0).getKm());
                                    cancel_charge_eco_night.setText("\u20b9 "+cityride.get(0).getEco().get(0).getCancel());
                                    // The night threshold rows follow the eco night entry's own
                                    // flag, which is independent of the day flag.
                                    if (cityride.get(0).getEco_night().get(0).getThreshold().equalsIgnoreCase("yes"))
                                    {
                                        km_threshold_linear_eco_night.setVisibility(View.VISIBLE);
                                        before_linear_eco_night.setVisibility(View.VISIBLE);
                                        after_linear_eco_night.setVisibility(View.VISIBLE);
                                        cabbefore_km_text_night.setText(getResources().getString(R.string.bfore)+" "+cityride.get(0).getEco_night().get(0).getThreshold_value()+" KM ");
                                        cabafter_km_text_night.setText(getResources().getString(R.string.after)+" "+cityride.get(0).getEco_night().get(0).getThreshold_value()+" KM ");
                                        cabkmthreshold_night.setText(cityride.get(0).getEco_night().get(0).getThreshold_value()+" KM");
                                        cabbefore_km_night.setText("\u20b9 "+cityride.get(0).getEco_night().get(0).getKm());
                                        cabafter_km_night.setText("\u20b9 "+cityride.get(0).getEco_night().get(0).getKmabove());
                                    }
                                    else {
                                        km_threshold_linear_eco_night.setVisibility(View.GONE);
                                        before_linear_eco_night.setVisibility(View.GONE);
                                        after_linear_eco_night.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    // Hidden here, but the plus night branch below can make it
                                    // visible again.
                                    city_night_layout.setVisibility(View.GONE);
                                }
                                // The night layout ends up visible if either night list has an
                                // entry: an empty eco night list hides it, and a non-empty plus
                                // night list then shows it again.
                                if (cityride.get(0).getPlus_night().size()>0)
                                {
                                    city_night_layout.setVisibility(View.VISIBLE);
                                    base_fare_plus_night.setText("\u20b9 "+cityride.get(0).getPlus_night().get(0).getBase_fare());
                                    minute_fare_plus_night.setText("\u20b9 "+cityride.get(0).getPlus_night().get(0).getMinute());
                                    km_fare_plus_night.setText("\u20b9 "+cityride.get(0).getPlus_night().get(0).getKm());
                                    // The plus night cancel charge likewise comes from the day
                                    // plus entry.
                                    cancel_charge_plus_night.setText("\u20b9 "+cityride.get(0).getPlus().get(0).getCancel());
                                    if (cityride.get(0).getPlus_night().get(0).getThreshold().equalsIgnoreCase("yes"))
                                    {
                                        km_threshold_linear_plus_night.setVisibility(View.VISIBLE);
                                        before_linear_plus_night.setVisibility(View.VISIBLE);
                                        after_linear_plus_night.setVisibility(View.VISIBLE);
                                        cabbefore_km_text_plus_night.setText(getResources().getString(R.string.bfore)+" "+cityride.get(0).getPlus_night().get(0).getThreshold_value()+" KM ");
                                        cabafter_km_text_plus_night.setText(getResources().getString(R.string.after)+" "+cityride.get(0).getPlus_night().get(0).getThreshold_value()+" KM ");
                                        cabkmthreshold_plus_night.setText(cityride.get(0).getPlus_night().get(0).getThreshold_value()+" KM");
                                        cabbefore_km_plus_night.setText("\u20b9 "+cityride.get(0).getPlus_night().get(0).getKm());
                                        cabafter_km_plus_night.setText("\u20b9 "+cityride.get(0).getPlus_night().get(0).getKmabove());
                                    }
                                    else {
                                        km_threshold_linear_plus_night.setVisibility(View.GONE);
                                        before_linear_plus_night.setVisibility(View.GONE);
                                        after_linear_plus_night.setVisibility(View.GONE);
                                    }
                                }
                                else if (cityride.get(0).getEco_night().size()==0) {
                                    city_night_layout.setVisibility(View.GONE);
                                }
                                // The day fares are written after the threshold and night blocks,
                                // so an exception in those blocks leaves these cells with their
                                // layout text.
                                base_fare_eco.setText("\u20b9 "+cityride.get(0).getEco().get(0).getBase_fare());
                                minute_fare_eco.setText("\u20b9 "+cityride.get(0).getEco().get(0).getMinute());
                                km_fare_eco.setText("\u20b9 "+cityride.get(0).getEco().get(0).getKm());
                                cancel_charge_eco.setText("\u20b9 "+cityride.get(0).getEco().get(0).getCancel());
                                base_fare_plus.setText("\u20b9 "+cityride.get(0).getPlus().get(0).getBase_fare());
                                minute_fare_plus.setText("\u20b9 "+cityride.get(0).getPlus().get(0).getMinute());
                                km_fare_plus.setText("\u20b9 "+cityride.get(0).getPlus().get(0).getKm());
                                cancel_charge_plus.setText("\u20b9 "+cityride.get(0).getPlus().get(0).getCancel());
                                // Outstation shows only the per-minute and per-km rates for each
                                // tier, taken from element 0 of the outstation list.
                                if (outstation.size()!=0) {
                                minute_fare_eco_out.setText("\u20b9 "+outstation.get(0).getEco().get(0).getMinute());
                                km_fare_eco_out.setText("\u20b9 "+outstation.get(0).getEco().get(0).getKm());
                                minute_fare_plus_out.setText("\u20b9 "+outstation.get(0).getPlus().get(0).getMinute());
                                km_fare_plus_out.setText("\u20b9 "+outstation.get(0).getPlus().get(0).getKm());
                                }
                            }


                        }

                    }

                } catch (Exception e) {
                    // An IndexOutOfBoundsException from an empty nested list also lands here;
                    // cells already written keep their new values.
                    e.printStackTrace();
                    dialogGetCodeViaCall.dismiss();
                    Toast.makeText(RateSheet.this, "Unable to load rate sheet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RatePojoNew> call, Throwable t) {
                // Network failure or timeout: the dialog closes, the message is printed, and a
                // toast is shown.
                dialogGetCodeViaCall.dismiss();
                System.out.println("error" + t.getMessage());
                Toast.makeText(RateSheet.this, "Unable to load rate sheet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forces text to scale 1:1 with display density. The passed Configuration has its fontScale
     * set to 1.0, and scaledDensity becomes 1.0 × density, so for a density of 2.75 sp and dp both
     * map to 2.75 px. The result is pushed into the application context's resources.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1.0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // When the window service is unavailable, the metrics from the resources are used without
        // being refreshed from the display.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // Must be recomputed after fontScale changes; otherwise scaledDensity keeps the user's
        // font scale and sp sizes still grow or shrink.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }
}
