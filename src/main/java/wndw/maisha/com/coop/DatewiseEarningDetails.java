/*
 * Shows one day's earnings for the signed-in user. The date arrives in the launching intent, a
 * Retrofit call fetches that day's figures, and the reply fills the summary views, the booking
 * list and an incentive breakdown dialog. onCreate wires up the views, logs app events, builds the
 * breakdown dialog and then starts the request through DayWiseEarning. The callback writes the
 * breakdown values into activity fields, and the click listener on datelinear2 reads them later,
 * so the dialog can show data only after a reply has arrived.
 */
package wndw.maisha.com.coop;

import android.app.Dialog;
import android.content.Context;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

public class DatewiseEarningDetails extends AppCompatActivity {

    /**
     * These are raw string values from the first entry of the reply, kept so that the labels and
     * the breakdown click handler can read them. All of them stay null until a response arrives.
     */
    String strincentive, strtotal_earning, strbank_transfer, strtotal_booking, strcash_collect;
    TextView detail_date, total_earning, total_booking, operator_bill, incentive, toll_parking, total_earning1, cash_collect, bank_transfer;
    LinearLayout llback;
    ImageView image;
    String strtoll_parking, stroperator_bill;
    /**
     * date_string is sent to the server and display_date_string is only shown on screen. Both come
     * from intent extras and stay null when the intent carries none.
     */
    String date_string, display_date_string, uid, opbill;
    DateDetailsHistoryRecyclerview dateDetailsHistoryRecyclerview;
    RecyclerView history_recycler;
    LinearLayoutManager mLayoutManager;

    AppEventsLogger logger;
    LinearLayout datelinear2;
    SharedPreferences preferences;
    /**
     * These are the incentive breakdown values, copied from the first incentive entry of the reply
     * and shown in the dialog when datelinear2 is tapped.
     */
    String main_incentive_str, incentive_driver, comm, tdsstr, rem, total_incentive;
    /**
     * The dialog is built once in onCreate and shown again on each qualifying tap, so its
     * TextViews keep the values from the last tap.
     */
    Dialog dialogGetlogout;
    private List<IncentiveModel> incentivedetails;
    private List<DateWiseDetailsPojo> datewisedetails = new ArrayList<>();
    private List<HistoryModel> historyDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datewise_earning_details);
        detail_date = findViewById(R.id.detail_date);
        total_earning = findViewById(R.id.total_earning);
        total_booking = findViewById(R.id.total_booking);
        operator_bill = findViewById(R.id.operator_bill);
        incentive = findViewById(R.id.incentive);
        toll_parking = findViewById(R.id.toll_parking);
        total_earning1 = findViewById(R.id.total_earning1);
        cash_collect = findViewById(R.id.cash_collect);
        bank_transfer = findViewById(R.id.bank_transfer);

        llback = findViewById(R.id.llback);
        image = findViewById(R.id.image);

        history_recycler = findViewById(R.id.history_recycler);
        history_recycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        history_recycler.setLayoutManager(mLayoutManager);
        history_recycler.setItemAnimator(new DefaultItemAnimator());
        history_recycler.setNestedScrollingEnabled(true);

        // Once any extras exist, calling toString() on each one requires both keys to be present.
        // With no extras, the date stays null and is still passed to DayWiseEarning.
        if (getIntent().getExtras() != null) {

            date_string = getIntent().getExtras().get("date_string").toString();
            display_date_string = getIntent().getExtras().get("display_date_string").toString();
            detail_date.setText(display_date_string);
        }

        // The SDK is initialised before the logger is created. Of the two advertiser-ID calls, the
        // later one sets the final state, so collection ends up disabled.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(this.getApplicationContext());
        logger.logEvent("fb_mobile_content_view");
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", "USD");
        parameters.putString("fb_content_type", "product");
        parameters.putString("fb_mobile_content_view", ShareData.getUid(DatewiseEarningDetails.this.getApplicationContext()));
        parameters.putString("fb_content", "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        // This logs the content-view event a second time, now with a value and the parameter
        // bundle above, after the plain event logged without parameters.
        logger.logEvent("fb_mobile_content_view",
                54.23,
                parameters);
        Bundle params2 = new Bundle();
        params2.putString("fb_currency", "USD");

        params2.putString("fb_mobile_content_view", ShareData.getUid(DatewiseEarningDetails.this.getApplicationContext()));

        params2.putString("fb_content_type", "product");
        params2.putString("fb_content_id", "HDFU-8452");
        logger.logEvent("fb_mobile_content_view", 54.23, params2);

        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        // The "floating_show" flag is reset to "no" every time this screen is created. apply()
        // writes the change asynchronously.
        preferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        preferences.edit().putString("floating_show", "no").apply();

        incentivedetails = new ArrayList<>();

        // The breakdown dialog has no title bar, full width, content height and a transparent
        // window background, so only the layout's own shape is visible.
        dialogGetlogout = new Dialog(this);
        dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetlogout.setContentView(R.layout.incentive_details);
        WindowManager.LayoutParams lpActivity = new WindowManager.LayoutParams();
        Window window3 = dialogGetlogout.getWindow();
        if (window3 != null) {
            lpActivity.copyFrom(window3.getAttributes());
            lpActivity.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpActivity.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window3.setAttributes(lpActivity);
            dialogGetlogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogGetlogout.setCancelable(true);
        }

        // These locals shadow the activity fields operator_bill and incentive. For the rest of
        // onCreate, including the click listener below, those names refer to the dialog's views
        // and not to the summary views.
        TextView main_incentive = dialogGetlogout.findViewById(R.id.main_incentive),
                commission = dialogGetlogout.findViewById(R.id.commission),
                remaining = dialogGetlogout.findViewById(R.id.remaining),
                operator_bill = dialogGetlogout.findViewById(R.id.operator_bill),
                tds = dialogGetlogout.findViewById(R.id.tds),
                incentive = dialogGetlogout.findViewById(R.id.incentive);

        // The click listener below can fire before the reply arrives. At that point strincentive
        // is still null, so the tap is ignored.
        uid = ShareData.getUid(this);
        DayWiseEarning(DatewiseEarningDetails.this, uid, date_string);

        datelinear2 = findViewById(R.id.datelinear2);
        datelinear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The breakdown shows only when an incentive is present. "0", in any letter case,
                // suppresses it, while a value such as "0.00" passes because the test compares
                // text and not numbers.
                if (strincentive != null && !strincentive.equalsIgnoreCase("0")) {
                    dialogGetlogout.show();
                    main_incentive.setText("₹ "+main_incentive_str);
                    commission.setText("₹ "+comm);
                    remaining.setText("₹ "+rem);
                    operator_bill.setText("₹ "+opbill);
                    tds.setText("₹ "+tdsstr);
                    incentive.setText("₹ "+incentive_driver);
                }
            }
        });


    }


    /**
     * Fetches the figures for uid and date asynchronously and fills the screen from the callback.
     * A non-cancelable progress dialog covers the screen until the call either succeeds or fails.
     */
    private void DayWiseEarning(final Context context, String uid, String date)
    {
        final Dialog dialogGetCodeViaCall = new Dialog(context);

        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);

        WindowManager.LayoutParams lpActivity = new WindowManager.LayoutParams();
        Window window3 = dialogGetCodeViaCall.getWindow();
        // The progress dialog is sized and shown only when it has a window.
        if (window3 != null) {
            lpActivity.copyFrom(window3.getAttributes());
            lpActivity.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpActivity.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window3.setAttributes(lpActivity);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }

        // A new client and a new Retrofit instance are built on every call. The 30-second connect
        // and read timeouts end a stalled request in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Retrofit requires the base URL to end in a slash so that the relative paths declared in
        // Api resolve under it. The default Gson converter ignores @Expose and maps fields by
        // their @SerializedName keys.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cab.coop-backend.example/cab_servicesnew/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        Call<DateWiseDetailsMainPojo> service = api.getJSONDaywiseDetails(uid, date);

        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse and onFailure on the main thread. That is why the callbacks can update views
        // directly.
        service.enqueue(new Callback<DateWiseDetailsMainPojo>() {
            @Override
            public void onResponse(Call<DateWiseDetailsMainPojo> call, Response<DateWiseDetailsMainPojo> response) {
                // The progress dialog is dismissed on every reply, including error status codes.
                // For those, body() is null, so nothing else changes.
                dialogGetCodeViaCall.dismiss();
                if (response.body() != null) {

                    // Only index 0 of the response list is read, so every summary value and the
                    // history list come from that single day entry.
                    datewisedetails = response.body().getResponse();


                    strtoll_parking = datewisedetails.get(0).getParking();
                    incentivedetails = datewisedetails.get(0).getIncentive_details();
                    strtotal_earning = datewisedetails.get(0).getAmount();
                    strincentive = datewisedetails.get(0).getIncentive();
                    strbank_transfer = datewisedetails.get(0).getBank();
                    strtotal_booking = datewisedetails.get(0).getTotal_booking();
                    historyDetails = datewisedetails.get(0).getHistory();
                    strcash_collect = datewisedetails.get(0).getCash();
                     stroperator_bill = datewisedetails.get(0).getOperator();

                    // These are the activity's summary fields and not the dialog views, because
                    // the dialog locals exist only inside onCreate. total_earning and
                    // total_earning1 show the same amount.
                    total_earning.setText("₹ "+strtotal_earning);
                    total_booking.setText(strtotal_booking);
                    operator_bill.setText("₹ "+stroperator_bill);
                    cash_collect.setText("₹ "+strcash_collect);
                    incentive.setText("₹ "+strincentive);
                    total_earning1.setText("₹ "+strtotal_earning);
                    bank_transfer.setText("₹ "+strbank_transfer);
                    toll_parking.setText("₹ "+strtoll_parking);

                    // When the incentive is "0" the image is hidden with INVISIBLE rather than
                    // GONE, so it still takes up its space in the layout.
                    if (strincentive.equalsIgnoreCase("0")) {
                        image.setVisibility(View.INVISIBLE);
                    } else {
                        image.setVisibility(View.VISIBLE);
                    }

                    // These values feed the breakdown dialog. They come only from the first
                    // incentive entry and are read when datelinear2 is tapped.
                    main_incentive_str = incentivedetails.get(0).getTotal_incentive();
                    comm = incentivedetails.get(0).getComm();
                    tdsstr = incentivedetails.get(0).getTds();
                    opbill = incentivedetails.get(0).getOpbill();
                    incentive_driver = incentivedetails.get(0).getIncentive_driver();
                    rem = incentivedetails.get(0).getRem();


                    // Each response builds a new adapter over the reply's history list instead of
                    // updating an existing one.
                    dateDetailsHistoryRecyclerview = new DateDetailsHistoryRecyclerview(historyDetails, DatewiseEarningDetails.this);
                    history_recycler.setAdapter(dateDetailsHistoryRecyclerview);


                }
            }

            @Override
            public void onFailure(Call<DateWiseDetailsMainPojo> call, Throwable t) {
                // On failure the progress dialog closes and the views keep whatever text the
                // layout gave them. The request is not retried.
                dialogGetCodeViaCall.dismiss();

            }
        });

    }


}
