/*
 * Shows and edits the duty settings for the id stored under udikey: which ride kinds are on (city,
 * outstation, rental) and whether each takes eco rides. onCreate starts an asynchronous fetch
 * whose callback sets the switches and checkboxes. Those setChecked calls run through
 * onCheckedChanged, which keeps six yes/no String fields in step with the views. Apply sends those
 * six fields back to the server. User taps pass through onClick and mark the screen as changed, so
 * leaving before a successful apply shows the back popup dialog instead of finishing.
 */
package wndw.maisha.com.coop;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

/**
 * Registered as both listeners on the three switches and three eco checkboxes: onCheckedChanged
 * fires for user and programmatic changes alike, while onClick fires only for taps, which is how
 * user edits are told apart from state loaded from the server.
 */
public class DutySettings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{
    SwitchCompat swtch_city,swtch_out,swtch_rental;
    TextView cartype;
    LinearLayout city_checkbok_linear,out_checkbok_linear,rental_checkbok_linear;
    ImageView car_image_new;
    CheckBox checkbox_eco_city,checkbox_plus_city,
            checkbox_eco_out,checkbox_plus_out,
            checkbox_eco_rental,checkbox_plus_rental;
    SharedPreferences sharedPreferences;
    /**
     * Current setting for each ride kind as "yes" or "no", the exact text passed to getDutyApply;
     * they stay null until the load response or a check change sets them.
     */
    String city_ride,outstation_ride,
    rental_ride,city_ride_eco,
    rental_ride_eco,outstation_ride_eco;
    LinearLayout apply,llback;
    Dialog dialogGetlogout;
    /**
     * Unsaved-changes flag, "yes" or "no": set to "yes" by onClick, reset to "no" here in onCreate
     * and after an apply the server answers with True.
     */
    String popupshow;
    Button cancel_btn;
    AppEventsLogger logger;
    /**
     * Replaced wholesale by each load response; only element 0 is read.
     */
    List<DutyPojoModel>dutydetail=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duty_settings);
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        swtch_city=findViewById(R.id.swtch_city);
        swtch_out=findViewById(R.id.swtch_out);
        swtch_rental=findViewById(R.id.swtch_rental);
        cartype=findViewById(R.id.cartype);
        city_checkbok_linear=findViewById(R.id.city_checkbok_linear);
        out_checkbok_linear=findViewById(R.id.out_checkbok_linear);
        rental_checkbok_linear=findViewById(R.id.rental_checkbok_linear);
        car_image_new=findViewById(R.id.car_image_new);
        checkbox_eco_city=findViewById(R.id.checkbox_eco_city);
        checkbox_plus_city=findViewById(R.id.checkbox_plus_city);
        checkbox_eco_out=findViewById(R.id.checkbox_eco_out);
        checkbox_plus_out=findViewById(R.id.checkbox_plus_out);
        checkbox_eco_rental=findViewById(R.id.checkbox_eco_rental);
        checkbox_plus_rental=findViewById(R.id.checkbox_plus_rental);
        apply=findViewById(R.id.apply);
        llback=findViewById(R.id.llback);
// Runs before the listeners below are attached, but the request is enqueued and Retrofit delivers
// its callback later on the main thread, so by the time the views are set from the response the
// listeners are in place and update the String fields.
getDutySetting(sharedPreferences.getString("udikey", ""));
        sharedPreferences.edit().putString("floating_show", "no").apply();
        popupshow="no";

        // Built once and reused by llback and onBackPressed; it is made non-cancelable only when
        // its window exists, in which case a back press or outside touch cannot close it and only
        // cancel_btn dismisses it.
        dialogGetlogout = new Dialog(this);
        dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetlogout.setContentView(R.layout.duty_back_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetlogout.getWindow();
        if (window != null) {
            layoutParams.copyFrom(dialogGetlogout.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialogGetlogout.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogGetlogout.setCancelable(false);

        }
        cancel_btn = dialogGetlogout.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetlogout.dismiss();
            }
        });
        // Logs content-view analytics events through the Facebook SDK, tagged with the uid from
        // ShareData; the settings logic below does not read anything back from it.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent("fb_mobile_content_view");
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", "USD");
        parameters.putString("fb_content_type", "product");
        parameters.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        parameters.putString("fb_content", "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent("fb_mobile_content_view", 54.23, parameters);
        Bundle parameters1 = new Bundle();
        parameters1.putString("fb_currency", "USD");
        parameters1.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        parameters1.putString("fb_content_type", "product");
        parameters1.putString("fb_content_id", "HDFU-8452");
        logger.logEvent("fb_mobile_content_view", 54.23, parameters1);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        // Same rule as onBackPressed: show the popup when there are unsaved taps, otherwise close.
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupshow.equalsIgnoreCase("yes")) {
                    dialogGetlogout.show();
                } else {
                    finish();

                }
            }
        });

        // Sends whatever the six fields hold at the moment of the tap, so the server receives the
        // state built up by the load and any later check changes.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDutyApply(sharedPreferences.getString("udikey", ""),city_ride,outstation_ride,rental_ride,city_ride_eco,outstation_ride_eco,rental_ride_eco);
            }
        });

        // Only the switches and eco checkboxes get listeners; the plus checkboxes are only shown,
        // checked and disabled by the load, so they never change any field.
        swtch_city.setOnCheckedChangeListener(this);
        swtch_out.setOnCheckedChangeListener(this);
        swtch_rental.setOnCheckedChangeListener(this);
        checkbox_eco_city.setOnCheckedChangeListener(this);
        checkbox_eco_out.setOnCheckedChangeListener(this);
        checkbox_eco_rental.setOnCheckedChangeListener(this);

        // Click listeners are what set popupshow to "yes"; setChecked from code does not call
        // them, so the load itself leaves the screen unmarked.
        swtch_city.setOnClickListener(this);
        swtch_out.setOnClickListener(this);
        swtch_rental.setOnClickListener(this);
        checkbox_eco_city.setOnClickListener(this);
        checkbox_eco_out.setOnClickListener(this);
        checkbox_eco_rental.setOnClickListener(this);

    }

    /**
     * Posts the six yes/no values for uid and shows a non-cancelable progress dialog until the
     * call ends. A True response clears popupshow and confirms with a toast, and Failure shows an
     * error toast. Any other value, an unsuccessful HTTP status, or an exception while reading the
     * body (such as a null body) leaves the state unchanged with no message.
     */
    private void getDutyApply(String uid, String city_ride, String outstation_ride, String rental_ride, String city_ride_eco, String outstation_ride_eco, String rental_ride_eco) {
        getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        final Dialog dialogGetCodeViaCall = new Dialog(DutySettings.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams();
        Window window1 = dialogGetCodeViaCall.getWindow();
        layoutParams1.copyFrom(window1.getAttributes());
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window1.setAttributes(layoutParams1);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
        // A new Retrofit instance and Api service are built for every call; the base URL ends in a
        // slash so that relative paths in Api resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://rides.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        Call<DutyApplyPojo> call = service.getJSONDutyApply(uid,city_ride,outstation_ride,rental_ride,
                city_ride_eco,outstation_ride_eco,rental_ride_eco
                );


        call.enqueue(new Callback<DutyApplyPojo>() {

            @Override
            public void onResponse(Call<DutyApplyPojo> call, Response<DutyApplyPojo> response) {
                try {
                    dialogGetCodeViaCall.dismiss();
                } catch (IllegalArgumentException e) {
                    dialogGetCodeViaCall.dismiss();
                }
                try {
                    if (response.isSuccessful()) {
                        String success = response.body().getResponse();
                        // Compared ignoring case, so "true" or "TRUE" also count as success.
                        if (success.equalsIgnoreCase("True")) {
                            popupshow="no";
                            Toast.makeText(DutySettings.this, getResources().getString(R.string.duty_sett_updated), Toast.LENGTH_SHORT).show();
                        } else if (success.equalsIgnoreCase("Failure")) {
                            Toast.makeText(DutySettings.this, getResources().getString(R.string.smthng_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DutyApplyPojo> call, Throwable t) {
                try {
                    dialogGetCodeViaCall.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    dialogGetCodeViaCall.dismiss();
                }
                // Network or conversion failures always end with the error toast, unlike
                // getDutySetting, which only closes its dialog.
                Toast.makeText(DutySettings.this, getResources().getString(R.string.smthng_went_wrong), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Fetches the duty settings for uid and applies the first record to the screen; an empty list,
     * an unsuccessful status or a failure leaves the views and fields as they were.
     */
    private void getDutySetting(String uid) {
        getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        final Dialog dialogGetCodeViaCall = new Dialog(DutySettings.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams();
        Window window1 = dialogGetCodeViaCall.getWindow();
        layoutParams1.copyFrom(window1.getAttributes());
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window1.setAttributes(layoutParams1);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://rides.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        Call<DutyPojo> call = service.getJSONDuty(uid);


        call.enqueue(new Callback<DutyPojo>() {

            @Override
            public void onResponse(Call<DutyPojo> call, Response<DutyPojo> response) {
                try {
                    dialogGetCodeViaCall.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    dialogGetCodeViaCall.dismiss();
                }
                try {
                    if (response.isSuccessful()) {
                        dutydetail=response.body().getResponse();
                        if(dutydetail.size()>0){
                            // Category decides which row of checkboxes is fixed. "Plus" (any case)
                            // checks and locks the plus boxes; anything else hides the plus boxes
                            // and shows the eco boxes checked and locked. A null category throws
                            // here, and the catch below skips all remaining updates.
                            if(dutydetail.get(0).getCategory().equalsIgnoreCase("Plus")){
                                car_image_new.setImageResource(R.drawable.car_image_new);

                                checkbox_plus_city.setVisibility(View.VISIBLE);
                                checkbox_plus_out.setVisibility(View.VISIBLE);
                                checkbox_plus_rental.setVisibility(View.VISIBLE);
                                checkbox_plus_city.setChecked(true);
                                checkbox_plus_out.setChecked(true);
                                checkbox_plus_rental.setChecked(true);
                                checkbox_plus_city.setEnabled(false);
                                checkbox_plus_out.setEnabled(false);
                                checkbox_plus_rental.setEnabled(false);
                            }else {
                                car_image_new.setImageResource(R.drawable.ecocar);
                                //Eco-friendly selected
                                //ECO-Friendly checkbox only show
                                checkbox_plus_city.setVisibility(View.INVISIBLE);
                                checkbox_plus_out.setVisibility(View.INVISIBLE);
                                checkbox_plus_rental.setVisibility(View.INVISIBLE);
                                checkbox_eco_city.setVisibility(View.VISIBLE);
                                checkbox_eco_out.setVisibility(View.VISIBLE);
                                checkbox_eco_rental.setVisibility(View.VISIBLE);
                                //ECO-Friendly checkbox checked
                                checkbox_eco_city.setChecked(true);
                                checkbox_eco_out.setChecked(true);
                                checkbox_eco_rental.setChecked(true);
                                //ECO-Friendly checkbox disable
                                checkbox_eco_city.setEnabled(false);
                                checkbox_eco_out.setEnabled(false);
                                checkbox_eco_rental.setEnabled(false);
                            }

                            // Joins the prefix directly to the category with no space, e.g. "Plus"
                            // gives "CoopPlus".
                            cartype.setText("Coop" + dutydetail.get(0).getCategory());

                            // The fields are copied only after the forced setChecked(true) calls,
                            // whose listener set each eco field to "yes"; copying here restores
                            // the server values. Example: with city_ride_eco "no" from the server,
                            // the forced check sets the field to "yes", this copy sets it back to
                            // "no", and the unchecking below runs the listener, which writes "no"
                            // again.
                            city_ride=dutydetail.get(0).getCity_ride();
                            city_ride_eco=dutydetail.get(0).getCity_ride_eco();
                            outstation_ride=dutydetail.get(0).getOutstation_ride();
                            outstation_ride_eco=dutydetail.get(0).getOutstation_ride_eco();
                            rental_ride=dutydetail.get(0).getRental_ride();
                            rental_ride_eco=dutydetail.get(0).getRental_ride_eco();
                            // Each setChecked runs onCheckedChanged only when the state actually
                            // changes, and the listener writes the same value just copied, so
                            // fields and views agree afterwards.
                            if(city_ride_eco.equalsIgnoreCase("yes")){
                                checkbox_eco_city.setChecked(true);
                            }else {
                                checkbox_eco_city.setChecked(false);
                            }
                            if (outstation_ride_eco.equalsIgnoreCase("yes")){
                                checkbox_eco_out.setChecked(true);
                            }else {
                                checkbox_eco_out.setChecked(false);
                            }
                            if (rental_ride_eco.equalsIgnoreCase("yes")){
                                checkbox_eco_rental.setChecked(true);
                            }else {
                                checkbox_eco_rental.setChecked(false);
                            }
                            // The city switch is set before the outstation switch, so when the
                            // city value is "no" the outstation-off rule in onCheckedChanged is
                            // checked against the outstation switch's state from before this load.
                            if(city_ride.equalsIgnoreCase("yes")){
                                city_checkbok_linear.setVisibility(View.VISIBLE);
                                swtch_city.setChecked(true);
                            }else {
                                city_checkbok_linear.setVisibility(View.GONE);
                                swtch_city.setChecked(false);
                            }
                            if(outstation_ride.equalsIgnoreCase("yes")){
                                out_checkbok_linear.setVisibility(View.VISIBLE);
                                swtch_out.setChecked(true);
                            }else {
                                out_checkbok_linear.setVisibility(View.GONE);
                                swtch_out.setChecked(false);
                            }
                            if(rental_ride.equalsIgnoreCase("yes")){
                                rental_checkbok_linear.setVisibility(View.VISIBLE);
                                swtch_rental.setChecked(true);
                            }else {
                                rental_checkbok_linear.setVisibility(View.GONE);
                                swtch_rental.setChecked(false);
                            }
                        }

                    }

                } catch (Exception e) {
                    // Any exception while reading the response, such as a null body or a null
                    // field compared with equalsIgnoreCase, stops the remaining view updates and
                    // is only printed.
                    e.printStackTrace();
                }
            }

            // A failed load only closes the progress dialog; no message is shown and the fields
            // keep their values.
            @Override
            public void onFailure(Call<DutyPojo> call, Throwable t) {
                try {
                    dialogGetCodeViaCall.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    dialogGetCodeViaCall.dismiss();
                }

            }
        });
    }

    /**
     * Keeps the six String fields and the option rows in step with the views. At least one of city
     * and outstation stays on: turning city off is refused while outstation is off, and turning
     * outstation off switches city back on.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.swtch_city:
                if(isChecked==true){
                    city_checkbok_linear.setVisibility(View.VISIBLE);
                    city_ride="yes";
                }else{
                    // Example: city on, outstation off, user turns city off. This branch shows the
                    // toast, and setChecked(true) re-enters this method with isChecked true, which
                    // shows the row and sets city_ride "yes". The two lines after it then repeat
                    // that.
                    if(swtch_out.isChecked()==true){
                        city_checkbok_linear.setVisibility(View.GONE);
                        city_ride="no";
                    }else {
                        // city rides stay on while outstation rides are off
                        Toast.makeText(this, getResources().getString(R.string.city_ride_and_outstation_band), Toast.LENGTH_SHORT).show();
                        swtch_city.setChecked(true);
                        city_checkbok_linear.setVisibility(View.VISIBLE);
                        city_ride="yes";
                    }
                }

                break;
            case R.id.swtch_out:
                if(isChecked==true){
                    out_checkbok_linear.setVisibility(View.VISIBLE);
                    outstation_ride="yes";
                }else{
                    out_checkbok_linear.setVisibility(View.GONE);
                    // Turning city on here re-enters this method under swtch_city with isChecked
                    // true, so city_ride becomes "yes" and its row is shown.
                    if(swtch_city.isChecked()==false){
                        swtch_city.setChecked(true);
                    }
                    outstation_ride="no";
                }
                break;
            case R.id.swtch_rental:
                if(isChecked==true){
                    rental_checkbok_linear.setVisibility(View.VISIBLE);
                    rental_ride="yes";
                }else{
                    rental_checkbok_linear.setVisibility(View.GONE);
                    rental_ride="no";
                }
                break;
            // The eco cases only mirror the box into its field; they have no cross-rules and do
            // not depend on whether the ride kind's switch is on.
            case R.id.checkbox_eco_city:
                if(isChecked==true){
                    city_ride_eco="yes";
                }else{
                    city_ride_eco="no";
                }
                break;
            case R.id.checkbox_eco_out:
                if(isChecked==true){
                    outstation_ride_eco="yes";
                }else {
                    outstation_ride_eco="no";
                }
                break;
            case R.id.checkbox_eco_rental:
                if(isChecked==true){
                    rental_ride_eco="yes";
                }else {
                    rental_ride_eco="no";
                }
                break;
        }


    }
    /**
     * Back press shows the popup only while popupshow is "yes"; after a successful apply, or with
     * no taps since opening, the screen just finishes.
     */
    @Override
    public void onBackPressed() {
        if (popupshow.equalsIgnoreCase("yes")) {
            dialogGetlogout.show();
        } else {
            finish();

        }
    }

    /**
     * Any tap on one of the six listened views marks unsaved changes, even one that
     * onCheckedChanged reverts, such as the refused attempt to turn city rides off.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.swtch_city:
                popupshow="yes";
                break;
            case R.id.swtch_out:
                popupshow="yes";
                break;
            case R.id.swtch_rental:
                popupshow="yes";
                break;
            case R.id.checkbox_eco_city:
                popupshow="yes";
                break;
            case R.id.checkbox_eco_out:
                popupshow="yes";
                break;
            case R.id.checkbox_eco_rental:
                popupshow="yes";
                break;
        }
    }
}
