/*
 * Shows the driver's passbook balance and a second amount fetched from the server. onCreate binds
 * the views, reads the stored user id from the "kabitdriverpreferences" store, logs Facebook app
 * events and wires the buttons. It then calls passbook, which shows a blocking progress dialog and
 * enqueues a Retrofit request. The response fills both amounts, colours the balance and saves it
 * to the same preference store. The dialog is dismissed in both the success and the failure
 * callback.
 */
package wndw.maisha.com.coop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

public class Passbook extends AppCompatActivity {
    
    TextView passbook_balance, rk2_profit;
    SharedPreferences sharedPreferences;
    LinearLayout passbook_go_detail, rk2_profit_linear;
    ImageView back_pass;
    AppEventsLogger logger;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passbook);
        
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        
        passbook_balance = findViewById(R.id.passbook_balance);
        passbook_go_detail = findViewById(R.id.passbook_go_detail);
        back_pass = findViewById(R.id.back_pass);
        rk2_profit = findViewById(R.id.rk2_profit);
        rk2_profit_linear = findViewById(R.id.rk2_profit_linear);
        
        // Falls back to an empty string when no id is stored, and that value is sent to the server
        // unchecked.
        String udi = sharedPreferences.getString("udikey", "");
        
        
        /*Facebook*/
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        // The later call wins, so advertiser ID collection ends up disabled.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent("fb_mobile_content_view");
        
        
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        // The user id is sent under a custom key that shares the event's name.
        bundle.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));//send user id
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, bundle);
        
        
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);
        
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        /*end facebook*/
        
        sharedPreferences.edit().putString("floating_show", "no").apply();
        
        
        // Each row opens its own screen on top of this one; back_pass finishes this one.
        passbook_go_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Passbook.this, Passbook_Details.class));
            }
        });
        
        rk2_profit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Passbook.this, RK2Profit.class));
            }
        });
        
        back_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        
        // Started after all views are bound and listeners set, because the async callback writes
        // into these views.
        passbook(udi);
    }
    
    
    private void passbook(String udid) {
        // Shadows the field but opens the same named store, so writes land in the same
        // preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        
        // Non-cancelable full-width dialog, so the user cannot leave the wait with back; only the
        // Retrofit callbacks close it.
        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        // Copies the window's current attributes first so that only width and height change.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
        
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cab.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        
        Api api = retrofit.create(Api.class);
        Call<PassbookMainPojo> call = api.passbook(udid);
        // enqueue returns at once; on Android Retrofit delivers the callback on the main thread,
        // so views can be touched there.
        call.enqueue(new Callback<PassbookMainPojo>() {
            @Override
            public void onResponse(Call<PassbookMainPojo> call, Response<PassbookMainPojo> response) {
                try {
                    // If dismiss throws IllegalArgumentException, it is logged and dismiss is
                    // called a second time.
                    dialogGetCodeViaCall.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    dialogGetCodeViaCall.dismiss();
                }
                try {
                    
                    // Views are updated only for an HTTP success with a body; otherwise they keep
                    // whatever the layout shows.
                    if (response.isSuccessful() && response.body() != null) {
                        String pas = response.body().getPassbook();
                        String rk2 = response.body().getRk();
                        
                        // A "-" anywhere marks the balance red, e.g. "-150.00" is red and "320.50"
                        // is black. A null balance throws here, and the catch below leaves the
                        // views unchanged.
                        if (pas.contains("-")) {
                            passbook_balance.setTextColor(getResources().getColor(R.color.red1));
                        } else passbook_balance.setTextColor(getResources().getColor(R.color.black));
                        
                        // String concatenation renders a null rk as "₹ null".
                        rk2_profit.setText("₹ " + rk2);
                        
                        // Stores the raw balance without the currency sign.
                        sharedPreferences.edit().putString("balanceidkey", pas).apply();
                        passbook_balance.setText("₹ " + pas);
                        
                        
                    }
                    
                } catch (Exception e) {
                    // Any failure while reading the body or updating views is printed and dropped.
                    e.printStackTrace();
                    
                }
                
            }
            
            @Override
            public void onFailure(Call<PassbookMainPojo> call, Throwable t) {
                try {
                    dialogGetCodeViaCall.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    dialogGetCodeViaCall.dismiss();
                }
            }
        });
    }
    
}
