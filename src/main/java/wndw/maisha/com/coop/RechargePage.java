/*
 * An Android screen that lets a driver top up their balance through Paytm. It shows the id, name
 * and balance stored in shared preferences. Typing an amount or tapping one of four preset tiles
 * calls serivechecksum with a random six-character order id. That method posts the order fields to
 * ShareData.PAYMENT through Volley, reads back CHECKSUMHASH, and starts a production Paytm
 * transaction with the same fields plus that checksum. On a TXN_SUCCESS status, paymentservice
 * reports the uid loaded in onCreate and the amount to the backend through Retrofit, then shows a
 * toast with the result; Facebook app events are logged when the page opens and on every
 * transaction response.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

public class RechargePage extends AppCompatActivity {
    /**
     * Preset top-up tiles; clicking one charges whatever amount text is in its paired TextView
     * from the next line (five→feve, tene→tane, fifteene→fiftene, twentye→twntye).
     */
    LinearLayout llback, five, tene, fifteene,twentye;
    TextView tane,feve, twntye,fiftene, uidno, drivernametxt;
    TextView balancetxt;
    EditText money;
    Button add_money;
    /**
     * Filled once in onCreate from preferences; uid is later sent as the driver id when a
     * successful payment is reported.
     */
    String balance, drivername, uid;
    Context context;
    SharedPreferences preferences;
    /**
     * Created in onCreate and replaced with a new logger each time a Paytm transaction response
     * arrives.
     */
    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the font scale is forced to 1 before the layout is
        // inflated.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_recharge_page);
        context = this;
        // Every key read below falls back to an empty string when absent, so the header fields can
        // show blank text on a first run.
        preferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);

        five = findViewById(R.id.five);
        tene = findViewById(R.id.ten);
        llback = findViewById(R.id.llback);
        fifteene = findViewById(R.id.fifteen);
        twentye =  findViewById(R.id.twenty);

        feve = findViewById(R.id.feve);
        tane = findViewById(R.id.tan);
        fiftene = findViewById(R.id.fiften);
        twntye = findViewById(R.id.twnty);

        balancetxt = findViewById(R.id.txtbal);
        uidno = findViewById(R.id.uidno);
        money = findViewById(R.id.money);
        add_money = findViewById(R.id.add_money);
        drivernametxt = findViewById(R.id.pickname);

        uid = preferences.getString("udikey", "");
        balance = preferences.getString("balanceidkey", "");
        drivername = preferences.getString("driver_nme", "");
        uidno.setText(uid);
        drivernametxt.setText(drivername);
        balancetxt.setText(balance);
        // Stored with apply(), which writes asynchronously; the value is only written here, not
        // read in this class.
        preferences.edit().putString("floating_show", "no").apply();


        /**
         * Logs the content view of this page to Facebook app events.
         * */

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(this.getApplicationContext());
        // First of three viewed-content events per page open: this one has no value, and the two
        // below each carry 54.23 and a "USD" currency.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);

        Bundle fb_parameters = new Bundle();
        fb_parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        fb_parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        fb_parameters.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        fb_parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, fb_parameters);

        Bundle fb_parameter = new Bundle();
        fb_parameter.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        fb_parameter.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        fb_parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        fb_parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, fb_parameter);

        // Debug and app-event logging are switched on only after this page's events have been
        // logged, so they apply to later events such as the purchase events.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        add_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field or the exact text "0" is rejected; any other text, for
                // example "00" or "5.5", is passed through unchanged as TXN_AMOUNT.
                if (money.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(context, getResources().getString(R.string.plz_en_amout), Toast.LENGTH_SHORT).show();
                }else if (money.getText().toString().equalsIgnoreCase("0")){
                    Toast.makeText(context, getResources().getString(R.string.plz_enter_valid_amount), Toast.LENGTH_SHORT).show();
                }else {
                    // Each tap builds a fresh order id, so retrying after a failure starts a new
                    // order rather than reusing the previous one.
                    serivechecksum(getSaltString(), money.getText().toString());
                }
            }
        });
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preset tiles skip the empty and zero checks and send the tile's text as it is
                // displayed.
                serivechecksum(getSaltString(), feve.getText().toString());
            }
        });

        tene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serivechecksum(getSaltString(), tane.getText().toString());

            }
        });

        fifteene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serivechecksum(getSaltString(), fiftene.getText().toString());

            }
        });
        twentye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serivechecksum(getSaltString(), twntye.getText().toString());

            }
        });
    }

    /**
     * Starts a payment for order id res and amount amt: it shows a blocking progress dialog,
     * requests the checksum, then hands control to Paytm, whose callback decides between
     * paymentservice and a failure dialog.
     */
    private void serivechecksum(final String res, final String amt) {

        // Progress dialog shown while the checksum is fetched from the server
        final Dialog dialogGetCodeViaCall = new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        // The dialog is non-cancelable, so it is closed only by the success or error listener of
        // the request below.
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.PAYMENT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so a malformed response leaves no dialog and only a
                // printed stack trace.
                dialogGetCodeViaCall.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when the key is missing, which sends that
                    // case to the catch block; no payment is started.
                    String checksum = jsonObject.getString("CHECKSUMHASH");
                    if (checksum != null) {

                        PaytmPGService Service = PaytmPGService.getProductionService();

                        // parameters needed to construct the PaytmOrder
                        Map<String, String> paramMap = new HashMap<String, String>();

                        // These values mirror getParams below, so the order carries the same
                        // fields the checksum was requested for; changing one side without the
                        // other makes them differ.
                        paramMap.put("MID", "YOUR_PAYTM_MID");
                        paramMap.put("ORDER_ID", res);
                        paramMap.put("CUST_ID", "CUST12");
                        paramMap.put("INDUSTRY_TYPE_ID", "Retail109");
                        paramMap.put("CHANNEL_ID", "WAP");
                        paramMap.put("TXN_AMOUNT", amt); // transaction amount
                        paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
                        paramMap.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+res);
                        paramMap.put("CHECKSUMHASH", checksum);
                        PaytmOrder Order = new PaytmOrder(paramMap);

                        // The second argument passes no client certificate.
                        Service.initialize(Order, null);

                        Service.startPaymentTransaction(RechargePage.this, true, true, new PaytmPaymentTransactionCallback() {
                            @Override
                            public void onTransactionResponse(Bundle bundle) {

                                FacebookSdk.setAutoInitEnabled(true);
                                FacebookSdk.fullyInitialize();
                                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                                FacebookSdk.setAdvertiserIDCollectionEnabled(false);
                                logger = AppEventsLogger.newLogger(RechargePage.this.getApplicationContext());
                                logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED);

                                Bundle fb_parameters = new Bundle();
                                fb_parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
                                fb_parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                                fb_parameters.putString(AppEventsConstants.EVENT_NAME_PURCHASED, ShareData.getUid(getApplicationContext()));
                                fb_parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
                                logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, 54.23, fb_parameters);

                                Bundle fb_parameter = new Bundle();
                                fb_parameter.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
                                fb_parameter.putString(AppEventsConstants.EVENT_NAME_PURCHASED, ShareData.getUid(getApplicationContext()));
                                fb_parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                                fb_parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
                                logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, 54.23, fb_parameter);

                                FacebookSdk.setIsDebugEnabled(true);
                                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

                                // Only the exact status TXN_SUCCESS reports the payment to the
                                // backend; any other status shows the failure dialog and no
                                // balance update is sent.
                                if (bundle.getString("STATUS").equals("TXN_SUCCESS")) {
                                    paymentservice(uid, amt);

                                } else {
                                    // Non-cancelable, so the continue button is the only way to
                                    // close it.
                                    final Dialog dialog = new Dialog(RechargePage.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.txtfaileddialog);
                                    dialog.show();
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setCancelable(false);

                                    View btncontiue = dialog.findViewById(R.id.btncontinue);
                                    btncontiue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                }
                            }

                            // This and the other empty callbacks give the user no feedback; the
                            // progress dialog is already gone by the time Paytm runs.
                            @Override
                            public void networkNotAvailable() {
                            }

                            @Override
                            public void onErrorLoadingWebPage(int iError, String strDescription, String strFailingUrl) {

                            }

                            @Override
                            public void onBackPressedCancelTransaction() {
                            }

                            @Override
                            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                                // Uses the same failure message as a rejected backend report in
                                // paymentservice.
                                Toast.makeText(context, getResources().getString(R.string.trans_failed), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void someUIErrorOccurred(String inErrorMessage) {
                            }

                            @Override
                            public void clientAuthenticationFailed(String inErrorMessage) {
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only closes the dialog; no message is shown and no
                // payment starts.
                dialogGetCodeViaCall.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                params.put("MID", "YOUR_PAYTM_MID");
                params.put("ORDER_ID", res);
                params.put("CUST_ID", "CUST12");
                params.put("INDUSTRY_TYPE_ID", "Retail109");
                params.put("CHANNEL_ID", "WAP");
                params.put("TXN_AMOUNT", amt);
                params.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
                params.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+res);
                return params;
            }

        };

        // A new queue is created on every call rather than shared across taps.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // With caching off, every tap reaches the server and gets a checksum for its own order id.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);


    }

    /**
     * Builds a six-character id from 36 uppercase letters and digits. Each index comes from
     * nextFloat() in [0, 1) times 36, truncated to 0..35; for example, 0.5 × 36 = 18 picks 'S'.
     * That gives 36^6 = 2,176,782,336 possible ids, but nothing here checks for repeats.
     */
    protected String getSaltString() {
        String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder salt = new StringBuilder();
        Random rnd = new Random();
        while (salt.length() < 6) {
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        String saltStr = salt.toString();
        return saltStr;

    }

    /**
     * Reports a successful transaction for driverid; the second argument receives the transaction
     * amount from the Paytm callback, not the stored balance.
     */
    private void paymentservice(String driverid, String balance) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // A new Retrofit instance and Api service are built on every call.
        Api service = retrofit.create(Api.class);
        Call<PojoVerifyTxn> call = service.getPaymentSuccess(driverid, balance);
        call.enqueue(new Callback<PojoVerifyTxn>() {
            @Override
            public void onResponse(Call<PojoVerifyTxn> call, retrofit2.Response<PojoVerifyTxn> response) {
                // Any body response other than "True", compared without case, is treated as a
                // failure and gets the failed toast.
                if (response.body().getResponse().equalsIgnoreCase("True")) {
                    Toast.makeText(context, getResources().getString(R.string.trans_success), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, getResources().getString(R.string.trans_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PojoVerifyTxn> call, Throwable t) {

            }
        });

    }
    /**
     * Pins text size to the layout scale by forcing fontScale to 1 and setting scaledDensity equal
     * to density. For example, with a density of 2.0 the scaledDensity becomes 2.0 whatever the
     * user's font setting is, so 14sp renders as 28px.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // If the window manager is unavailable, the metrics from the resources are used as they
        // are.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // The changed configuration and metrics are applied to the application context's
        // resources.
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }
}
