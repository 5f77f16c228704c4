/*
 * Activity that fetches the list of KYC centers over Retrofit, measures each center's
 * straight-line distance from a start point passed in the intent, and shows the entries in a
 * RecyclerView through Kyc_RecyclerView. onCreate pins the font scale before inflating the layout,
 * wires the back control, logs Facebook app events, and then starts loadKYCData. The response
 * callback builds one KycCenterDistPojo per center into the shared distPojos list, keeps that list
 * sorted, and attaches a new adapter over it. Whenever the connectivity check reports no network,
 * onResume shows a blocking no-connection dialog.
 */
package wndw.maisha.com.coop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wndw.maisha.com.coop.dataBase.ConnectivityReceiver;
import wndw.maisha.com.coop.util.ShareData;

public class Kyc_Center extends AppCompatActivity {

    /**
     * Paging state: isLastPage is set only when currentPage equals the center count from the last
     * response.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private static final String TAG = "Kyv_Center.class";
    private int currentPage = PAGE_START;
    String dist = "http://maps.googleapis.com/";
    String URL = "https://api.example/cab_servicesnew/";
    /**
     * Holds the built entries across responses. The adapter is given this same list object, so
     * changes to it show up in the adapter's rows.
     */
    List<KycCenterDistPojo> distPojos = new ArrayList<>();

    Intent intent;
    double latitude;
    double longitude;

    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    LinearLayout llback;

    Kyc_RecyclerView kyc_recyclerView;
    private int totalRecords = -1;


    /**
     * Set to the number of centers in the latest response, not to a page count.
     */
    public int TOTAL_PAGES;
    KycCenterDistPojo disp;

    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after the font scale has been
        // pinned to 1.
        adjustFontScale(this.getResources().getConfiguration());
        setContentView(R.layout.activity_kyc__center);


        recyclerView = findViewById(R.id.recy_kyc);
        recyclerView = findViewById(R.id.recy_kyc);
        recyclerView.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        llback = findViewById(R.id.llback);


        // The back control simply finishes this activity.
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*Facebook events record*/
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        {
            // Logs a plain viewed-content event, then the same event again with a value and a
            // parameter bundle that carries the stored user id.
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, (double) 54.23, params);
        }
        {
            // Logs a second viewed-content event with the same value and a content id.
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
            params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, (double) 54.23, params);
        }
        // Turns on SDK debug output for app-event logging.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);


        // Starts the asynchronous fetch. The list appears only when the response arrives.
        loadKYCData();

    }


    /**
     * Builds the same request that loadKYCData sends, without enqueuing it.
     */
    private Call<KYC_Pojoclass> callKycPojoClass() {
        return ApiClient.getRetrofitClient(URL).create(Api.class).getAllKYCData();
    }



    public void loadKYCData() {

        // The request is enqueued, so on Android Retrofit runs both callbacks on the main thread,
        // where touching the RecyclerView is allowed.
        ApiClient.getRetrofitClient(URL).create(Api.class).getAllKYCData().enqueue(new Callback<KYC_Pojoclass>() {
            @Override
            public void onResponse(Call<KYC_Pojoclass> call, Response<KYC_Pojoclass> response) {

                // A missing "lat_1" or "lng_1" extra defaults to 0, so distances are then measured
                // from latitude 0, longitude 0.
                intent = getIntent();
                latitude = intent.getDoubleExtra("lat_1", 0);
                longitude = intent.getDoubleExtra("lng_1", 0);

                //distance between two point
                Location startPoint = new Location("");
                startPoint.setLatitude(latitude);
                startPoint.setLongitude(longitude);

                // A non-2xx status or an empty body returns early, leaving the list and adapter
                // untouched.
                if (!response.isSuccessful() || response.body() == null) return;
                final List<Kyc_Adapter> kycAdapters = response.body().getResponse_kycs();
                TOTAL_PAGES = kycAdapters.size();

                for (int i = 0; i < kycAdapters.size(); i++) {
                    disp = new KycCenterDistPojo();
                    Location endPoint = new Location("");

                    // Center coordinates arrive as strings. A null or non-numeric value makes
                    // parseDouble throw here, which ends the callback.
                    endPoint.setLatitude(Double.parseDouble(kycAdapters.get(i).getLatitude()));
                    endPoint.setLongitude(Double.parseDouble(kycAdapters.get(i).getLongitude()));
                    // distanceTo returns meters, and dividing by 1000 gives kilometers. For
                    // example, 12345.6 m becomes 12.3456 km.
                    double distance = startPoint.distanceTo(endPoint) / 1000;

                    disp.setShop_name(kycAdapters.get(i).getShop_name());
                    disp.setContact_number(kycAdapters.get(i).getContact_number());
                    disp.setAddress(kycAdapters.get(i).getAddress());
                    disp.setZone(kycAdapters.get(i).getZone());
                    disp.setLatitude(kycAdapters.get(i).getLatitude());
                    disp.setLongitude(kycAdapters.get(i).getLongitude());
                    // The "##.##" pattern keeps at most two decimals, and US symbols force a '.'
                    // separator so parseDouble can read the result on any device locale. For
                    // example, 12.3456 is formatted as "12.35" and stored as 12.35.
                    DecimalFormat df2 = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));//showing upto 2 decimal point value
                    disp.setDistance(Double.parseDouble(df2.format(distance)));
                    distPojos.add(disp);
                    // Sorting after every add keeps distPojos in the entries' own compareTo order
                    // at each step.
                    Collections.sort(distPojos);
                }



                if (currentPage == TOTAL_PAGES) isLastPage = true;
                // Every successful response creates a new adapter over the same distPojos list.
                kyc_recyclerView = new Kyc_RecyclerView(distPojos,Kyc_Center.this);
                recyclerView.setAdapter(kyc_recyclerView);
            }

            // On failure nothing is shown, and the list stays as it was.
            @Override
            public void onFailure(Call<KYC_Pojoclass> call, Throwable t) {

            }
        });
    }




    @Override
    protected void onResume() {
        super.onResume();
        // When offline, a dialog is built from the no_connection layout.
        if (!ConnectivityReceiver.isConnected()){
            final Dialog connectioninfo = new Dialog(this);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);

            // this is the part that makes your dialog wide enough
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);


            connectioninfo.show();
            // Non-cancelable, so back presses and outside taps do not close it. Retry only
            // dismisses the dialog and does not call loadKYCData again.
            connectioninfo.setCancelable(false);
            View retry  = connectioninfo.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectioninfo.dismiss();
                }
            });
        }
    }
    /**
     * Forces the font scale to 1 and sets scaledDensity equal to density, so sp sizes render like
     * dp. For example, with density 2.0 the scaledDensity becomes 2.0 whatever the system font
     * setting is. The result is pushed into the application context's resources.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }
}
