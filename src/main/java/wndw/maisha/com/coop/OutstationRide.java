/*
 * Fetches the user's ride bookings from a server by uid, then shows them ten to a page in a
 * RecyclerView, with numbered page buttons and menu filters for the last 7, 15 or 30 days or a
 * picked date range. Server rows land in cabDetials, are copied as OutRideDetails1 into
 * cabDetialsMain, and filters copy matching rows into cabDetialsMain1. loadList then refills
 * cabDetials1, the adapter's own list, with one page, taken from cabDetials when showingAll is
 * true and from cabDetialsMain1 otherwise. Callers always rebuild the buttons with Btnfooter
 * before highlighting one with CheckBtnBackGroud, and the range filters read the shared startmili
 * and endmili bounds.
 */
package wndw.maisha.com.coop;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.dataBase.ConnectivityReceiver;
import wndw.maisha.com.coop.util.ShareData;

public class OutstationRide extends AppCompatActivity {
    /**
     * Rows built from the server response, in arrival order. The fetch methods only append to this
     * list and never clear it, and loadList pages straight from it while showingAll is true.
     */
    private List<OutRideDetails> cabDetials = new ArrayList<>();
    /**
     * The list handed to the adapter in onCreate. Every table state is made by clearing and
     * refilling this same list, then calling notifyDataSetChanged, so the adapter always sees the
     * current page.
     */
    private List<OutRideDetails1> cabDetials1 = new ArrayList<>();
    /**
     * An OutRideDetails1 copy of every fetched ride. The date filters and the "all" menu item
     * always start from this full set.
     */
    private List<OutRideDetails1> cabDetialsMain = new ArrayList<>();
    /**
     * The rows kept by the most recent date filter. loadList pages through them when showingAll is
     * false.
     */
    private List<OutRideDetails1> cabDetialsMain1 = new ArrayList<>();
    private List<OutRideDetails1> songMainList;
    RecyclerView recyclerView;
    OutstationrideRecyclerview madpter;
    TextView textView;
    DatePickerDialog mDatePickerDialog;
    SharedPreferences sharedPreferences;
    private int startingPageIndex = 0;
    int totalItemCount;
    private int previousTotal = 0;
    int visibleItemCount, firstVisibleItem;
    private int visibleThreshold = 5, currentPage = 0, previousTotalItemCount = 0;
    private boolean loading = true;
    private Handler handler;
    int itemCount = 0;
    /**
     * Rebuilt by Btnfooter and read by CheckBtnBackGroud. noOfBtns starts at 0, so highlighting
     * before any buttons exist loops zero times instead of touching the null array.
     */
    private Button btns[];
    private int noOfBtns;
    LinearLayoutManager mLayoutManager;
    LinearLayout llback, nohistory;
    HorizontalScrollView horizontalScrollView;
    String end;
    /**
     * NUM_ITEMS_PAGE is the page size loadList uses. Btnfooter counts pages with a literal 10
     * rather than this field, so the two values must change together.
     */
    public int TOTAL_LIST_ITEMS = 1030, NUM_ITEMS_PAGE = 10;
    private TextView title;
    /**
     * Both are bound to views inside the per-month dialog each time it opens. The date-set
     * listeners write into them, so those listeners assume the dialog has been opened first.
     */
    TextView start, endDate;
    String str = "true";

    /**
     * The bounds of the active date range, in epoch milliseconds. They are set by the date
     * pickers, by the day-count filters and from saved preferences. The range filter and loadList
     * accept a ride only when endmili > startmili.
     */
    long startmili, endmili;
    /**
     * Chooses the paging source in loadList: true pages the unfiltered cabDetials, and false pages
     * the filtered cabDetialsMain1 within startmili and endmili.
     */
    boolean showingAll = true;
    AppEventsLogger logger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated with the font scale already forced
        // to 1.0.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_outstation_ride);
        textView = findViewById(R.id.text);

        // This preferences file also holds the saved from/to dates that the per-month dialog
        // reloads.
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        recyclerView = findViewById(R.id.reycleview);
        // The adapter keeps a reference to cabDetials1. The code therefore mutates that list in
        // place instead of replacing it.
        madpter = new OutstationrideRecyclerview(cabDetials1, this);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(OutstationRide.this);
        recyclerView.setLayoutManager(mLayoutManager);

        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(madpter);
        nohistory = findViewById(R.id.layoutnohistory);
        nohistory.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);

        // Writes "no" under floating_show every time this screen is created.
        sharedPreferences
                .edit()
                .putString("floating_show", "no")
                .apply();
        handler = new Handler();
        llback = findViewById(R.id.llback);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        // These two calls run one after the other, so collection ends up disabled by the second
        // one.
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);


        logger = AppEventsLogger.newLogger(getApplicationContext());

        // Logs one bare view-content event, then two more that carry the user's uid and a fixed
        // value in their parameter bundles.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD"); // Currency code
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product"); // Content Type
        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]"); // Data return contents viewed
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);

        Bundle params1 = new Bundle();
        params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD"); // Currency code
        params1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product"); // Content Type
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params1);


        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // Called last, after every view field is bound, because the fetch callbacks write to
        // recyclerView, nohistory and horizontalScrollView.
        checkconnection();
    }

    private void checkconnection() {
        // When online, the fetch starts at once. Otherwise a blocking dialog offers a retry that
        // runs this same check again.
        if (ConnectivityReceiver.isConnected()) {
            getHistoryDetails_New(this);
        } else {
            final Dialog connectioninfo = new Dialog(this);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            wmlp.copyFrom(window.getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);
            connectioninfo.show();
            // Not cancelable, so the retry button is the only way to leave the dialog.
            connectioninfo.setCancelable(false);
            connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs before the dismiss below, so if the device is still offline a fresh
                    // dialog appears before this one closes.
                    checkconnection();
                    connectioninfo.dismiss();

                }
            });
        }
    }

    private void getHistoryDetails_New(final Context context) {

        // A progress dialog covers the request. It is cancelable, so pressing back hides it while
        // the request keeps running and its callback still fills the list.
        final Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.progressbarlayout);
        final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        final Window window = mDialog.getWindow();
        if (window != null) {
            wmlp.copyFrom(window.getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);
        }
        mDialog.show();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(true);

        // Connect and read each time out after 30 seconds, and either timeout ends in onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/cab_servicesnew/outstation/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = mRetrofit.create(Api.class);
        // The user's uid from ShareData selects whose bookings the server returns.
        Call<Ride_history_outstation> call = api.Out_history_pojo(ShareData.getUid(context));
        // Retrofit on Android runs these callbacks on the main thread, which is why they can touch
        // views directly.
        call.enqueue(new Callback<Ride_history_outstation>() {
            @Override
            public void onResponse(Call<Ride_history_outstation> call, retrofit2.Response<Ride_history_outstation> response) {
                try {
                    // An unsuccessful status or an empty body skips the list-building and only
                    // shows the no-history view.
                    if (response.isSuccessful() && response.body() != null) {

                        // If the body carries no response list, size() below throws, and the catch
                        // block shows the no-history view.
                        List<Outhistorymodel> response1 = response.body().getResponse();
                        // Each server model is copied field by field into an OutRideDetails. The
                        // rows are appended, so calling this method again adds the same bookings a
                        // second time.
                        for (int i = 0; i < response1.size(); i++) {
                            String booking_id = response1.get(i).getBooking_id();
                            String pickup_lat = response1.get(i).getPickup_lat();
                            String pickup_lng = response1.get(i).getPickup_lng();
                            String drop_lat = response1.get(i).getDrop_lat();
                            String drop_lng = response1.get(i).getDrop_lng();
                            String departure = response1.get(i).getDeparture();
                            String destination = response1.get(i).getDestination();
                            String trip = response1.get(i).getTrip();
                            String booking_status = response1.get(i).getBooking_status();
                            String booking_time = response1.get(i).getBooking_time();
                            String category = response1.get(i).getCategory();
                            String amount = response1.get(i).getAmount();
                            String earning = response1.get(i).getEarning();
                            String kms = response1.get(i).getKms();
                            String base_km = response1.get(i).getBase_km();
                            String base_km_charges = response1.get(i).getBase_km_charges();
                            String remaining_kms = response1.get(i).getRemaining_kms();
                            String remaining_kms_charges = response1.get(i).getRemaining_kms_charges();
                            String duration = response1.get(i).getDuration();
                            String duration_charges = response1.get(i).getDuration_charges();
                            String driver_charges = response1.get(i).getDriver_charges();
                            String night_charges = response1.get(i).getNight_charges();
                            String coupon_applied = response1.get(i).getCoupon_applied();
                            String commission = response1.get(i).getCommission();
                            String calculated_time = response1.get(i).getCalculated_time();
                            OutRideDetails book = new OutRideDetails(booking_id, pickup_lat, pickup_lng, drop_lat, drop_lng,
                                    departure, destination, trip, booking_status, booking_time,
                                    category, amount, earning, kms, base_km, base_km_charges
                                    , remaining_kms, remaining_kms_charges, duration, duration_charges,
                                    driver_charges, night_charges, coupon_applied, commission, calculated_time);

                            cabDetials.add(book);
                        }
                        // An empty response hides both the list and the page buttons and shows
                        // only the no-history layout.
                        if (cabDetials.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            horizontalScrollView.setVisibility(View.GONE);
                            nohistory.setVisibility(View.VISIBLE);
                        } else {
                            // A second pass converts every raw row into an OutRideDetails1, the
                            // type the adapter and filters work with.
                            for (int i = 0; i < cabDetials.size(); i++) {
                                OutRideDetails outRideDetails = cabDetials.get(i);
                                String booking_id = outRideDetails.getBooking_id();
                                String pickup_lat = outRideDetails.getPickup_lat();
                                String pickup_lng = outRideDetails.getPickup_lng();
                                String drop_lat = outRideDetails.getDrop_lat();
                                String drop_lng = outRideDetails.getDrop_lng();
                                String departure = outRideDetails.getDeparture();
                                String destination = outRideDetails.getDestination();
                                String trip = outRideDetails.getTrip();
                                String booking_status = outRideDetails.getBooking_status();
                                String booking_time = outRideDetails.getBooking_time();
                                String category = outRideDetails.getCategory();
                                String amount = outRideDetails.getAmount();
                                String earning = outRideDetails.getEarning();
                                String kms = outRideDetails.getKms();
                                String base_km = outRideDetails.getBase_km();
                                String base_km_charges = outRideDetails.getBase_km_charges();
                                String remaining_kms = outRideDetails.getRemaining_kms();
                                String remaining_kms_charges = outRideDetails.getRemaining_kms_charges();
                                String duration = outRideDetails.getDuration();
                                String duration_charges = outRideDetails.getDuration_charges();
                                String driver_charges = outRideDetails.getDriver_charges();
                                String night_charges = outRideDetails.getNight_charges();
                                String coupon_applied = outRideDetails.getCoupon_applied();
                                String commission = outRideDetails.getCommission();
                                String calculated_time = outRideDetails.getCalculated_time();
                                OutRideDetails1 book = new OutRideDetails1(booking_id, pickup_lat, pickup_lng, drop_lat, drop_lng,
                                        departure, destination, trip, booking_status, booking_time,
                                        category, amount, earning, kms, base_km, base_km_charges
                                        , remaining_kms, remaining_kms_charges, duration, duration_charges,
                                        driver_charges, night_charges, coupon_applied, commission, calculated_time);
                                cabDetialsMain.add(book);
                            }
                            // Builds one button per ten rows and fills page 0 from cabDetials,
                            // then marks button 0 as current. For 23 rides this gives 3 buttons,
                            // and page 0 shows rows 0 to 9.
                            itemCount = cabDetialsMain.size();
                            Btnfooter(cabDetialsMain.size());
                            loadList(0);
                            showingAll = true;
                            CheckBtnBackGroud(0);
                        }
                    } else {
                        // This path leaves the RecyclerView visible and shows the no-history
                        // layout as well.
                        nohistory.setVisibility(View.VISIBLE);
                    }
                    mDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    mDialog.dismiss();
                    nohistory.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Ride_history_outstation> call, Throwable t) {
                mDialog.dismiss();
                nohistory.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Volley version of the same fetch. It posts the uid as a form field, parses the JSON by hand,
     * then fills the lists the same way getHistoryDetails_New does.
     */
    private void getHistoryDetails(final Context context) {

        final Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        if (window != null) {
            wmlp.copyFrom(window.getAttributes());
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);
        }
        mDialog.show();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(true);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ShareData.History_DetailsOut,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The body must be a JSON object holding a "response" array, and every
                            // element must have all the string keys read below.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String booking_id = jsonObject1.getString("booking_id");
                                String pickup_lat = jsonObject1.getString("pickup_lat");
                                String pickup_lng = jsonObject1.getString("pickup_lng");
                                String drop_lat = jsonObject1.getString("drop_lat");
                                String drop_lng = jsonObject1.getString("drop_lng");
                                String departure = jsonObject1.getString("departure");
                                String destination = jsonObject1.getString("destination");
                                String trip = jsonObject1.getString("trip");
                                String booking_status = jsonObject1.getString("booking_status");
                                String booking_time = jsonObject1.getString("booking_time");
                                String category = jsonObject1.getString("category");

                                String amount = jsonObject1.getString("amount");
                                String earning = jsonObject1.getString("earning");
                                String kms = jsonObject1.getString("kms");
                                String base_km = jsonObject1.getString("base_km");
                                String base_km_charges = jsonObject1.getString("base_km_charges");
                                String remaining_kms = jsonObject1.getString("remaining_kms");
                                String remaining_kms_charges = jsonObject1.getString("remaining_kms_charges");
                                String duration = jsonObject1.getString("duration");
                                String duration_charges = jsonObject1.getString("duration_charges");
                                String driver_charges = jsonObject1.getString("driver_charges");
                                String night_charges = jsonObject1.getString("night_charges");
                                String coupon_applied = jsonObject1.getString("coupon_applied");
                                String commission = jsonObject1.getString("commission");

                                String calculated_time = jsonObject1.getString("calculated_time");
                                OutRideDetails book = new OutRideDetails(booking_id, pickup_lat, pickup_lng, drop_lat, drop_lng,
                                        departure, destination, trip, booking_status, booking_time,
                                        category, amount, earning, kms, base_km, base_km_charges
                                        , remaining_kms, remaining_kms_charges, duration, duration_charges,
                                        driver_charges, night_charges, coupon_applied, commission, calculated_time);

                                cabDetials.add(book);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs even after a parse error, so a body that fails to parse at its
                        // first row leads to the no-history view.
                        if (cabDetials.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            horizontalScrollView.setVisibility(View.GONE);
                            nohistory.setVisibility(View.VISIBLE);
                        } else {
                            for (int i = 0; i < cabDetials.size(); i++) {
                                OutRideDetails outRideDetails = cabDetials.get(i);
                                String booking_id = outRideDetails.getBooking_id();
                                String pickup_lat = outRideDetails.getPickup_lat();
                                String pickup_lng = outRideDetails.getPickup_lng();
                                String drop_lat = outRideDetails.getDrop_lat();
                                String drop_lng = outRideDetails.getDrop_lng();
                                String departure = outRideDetails.getDeparture();
                                String destination = outRideDetails.getDestination();
                                String trip = outRideDetails.getTrip();
                                String booking_status = outRideDetails.getBooking_status();
                                String booking_time = outRideDetails.getBooking_time();
                                String category = outRideDetails.getCategory();
                                String amount = outRideDetails.getAmount();
                                String earning = outRideDetails.getEarning();
                                String kms = outRideDetails.getKms();
                                String base_km = outRideDetails.getBase_km();
                                String base_km_charges = outRideDetails.getBase_km_charges();
                                String remaining_kms = outRideDetails.getRemaining_kms();
                                String remaining_kms_charges = outRideDetails.getRemaining_kms_charges();
                                String duration = outRideDetails.getDuration();
                                String duration_charges = outRideDetails.getDuration_charges();
                                String driver_charges = outRideDetails.getDriver_charges();
                                String night_charges = outRideDetails.getNight_charges();
                                String coupon_applied = outRideDetails.getCoupon_applied();
                                String commission = outRideDetails.getCommission();
                                String calculated_time = outRideDetails.getCalculated_time();
                                OutRideDetails1 book = new OutRideDetails1(booking_id, pickup_lat, pickup_lng, drop_lat, drop_lng,
                                        departure, destination, trip, booking_status, booking_time,
                                        category, amount, earning, kms, base_km, base_km_charges
                                        , remaining_kms, remaining_kms_charges, duration, duration_charges,
                                        driver_charges, night_charges, coupon_applied, commission, calculated_time);
                                cabDetialsMain.add(book);
                            }

                            itemCount = cabDetialsMain.size();
                            Btnfooter(cabDetialsMain.size());
                            loadList(0);
                            showingAll = true;
                            CheckBtnBackGroud(0);
                        }

                        mDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
                nohistory.setVisibility(View.VISIBLE);
            }
        }) {
            // Volley sends these pairs as the POST form body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", ShareData.getUid(context));
                return params;
            }
        };
        // A new request queue is made on each call. Caching is turned off so every call goes to
        // the server.
        RequestQueue replyCrash = Volley.newRequestQueue(OutstationRide.this);
        stringRequest.setShouldCache(false);
        replyCrash.add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calender, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is tested in its own if block, and every path falls through to the
        // superclass call at the end.
        int id = item.getItemId();


        // "All" copies every ride into the adapter list. loadList(0) then clears it and refills it
        // with the first page of cabDetials, because showingAll is true.
        if (id == R.id.action_all) {
            cabDetials1.clear();
            cabDetials1.addAll(cabDetialsMain);
            // With no rides fetched, this hides the list and the page buttons instead of building
            // zero buttons.
            if (cabDetials1.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                nohistory.setVisibility(View.VISIBLE);
                horizontalScrollView.setVisibility(View.GONE);
            } else {
                Btnfooter(cabDetials1.size());
                itemCount = cabDetials1.size();
                showingAll = true;
                loadList(0);

                CheckBtnBackGroud(0);
            }
        }

        if (id == R.id.action_7days) {

            // Both branches compute the same cutoff, one with the ICU calendar and one with
            // java.util.Calendar. The cutoff is now minus seven days at the current time of day,
            // so on day 10 of a month at 14:00 it is day 3 at 14:00.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                android.icu.util.Calendar lastweek = android.icu.util.Calendar.getInstance();
                lastweek.add(android.icu.util.Calendar.DAY_OF_MONTH, -7);
                int year = lastweek.get(android.icu.util.Calendar.YEAR);
                int month = lastweek.get(android.icu.util.Calendar.MONTH);
                int day = lastweek.get(android.icu.util.Calendar.DAY_OF_MONTH);
                long oninmilei = lastweek.getTimeInMillis();
                System.out.println("the selected " + day);
                // The month passed on is zero-based, as Calendar returns it. week adds 1 only for
                // the label.
                week(year, month, day, oninmilei);
            } else {

                java.util.Calendar lastweek = java.util.Calendar.getInstance();
                lastweek.add(java.util.Calendar.DAY_OF_MONTH, -7);
                int year = lastweek.get(java.util.Calendar.YEAR);
                int month = lastweek.get(java.util.Calendar.MONTH);
                int day = lastweek.get(java.util.Calendar.DAY_OF_MONTH);
                long oninmilei = lastweek.getTimeInMillis();
                System.out.println("the selected " + day);
                week(year, month, day, oninmilei);
            }
        }
        // Same as the seven-day branch with a 15-day cutoff, handed to last15dayes.
        if (id == R.id.action_15days) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                android.icu.util.Calendar lastweek = android.icu.util.Calendar.getInstance();
                lastweek.add(android.icu.util.Calendar.DAY_OF_MONTH, -15);
                int year = lastweek.get(android.icu.util.Calendar.YEAR);
                int month = lastweek.get(android.icu.util.Calendar.MONTH);
                int day = lastweek.get(android.icu.util.Calendar.DAY_OF_MONTH);
                long oninmilei = lastweek.getTimeInMillis();
                System.out.println("the selected " + day);
                last15dayes(year, month, day, oninmilei);

            } else {

                java.util.Calendar lastweek = java.util.Calendar.getInstance();
                lastweek.add(java.util.Calendar.DAY_OF_MONTH, -15);
                int year = lastweek.get(java.util.Calendar.YEAR);
                int month = lastweek.get(java.util.Calendar.MONTH);
                int day = lastweek.get(java.util.Calendar.DAY_OF_MONTH);
                long oninmilei = lastweek.getTimeInMillis();
                System.out.println("the selected " + day);
                last15dayes(year, month, day, oninmilei);
            }

        }
        // Same again with a 30-day cutoff, handed to last30dayes. Thirty days back may land in the
        // previous month, and Calendar.add rolls the month and year over.
        if (id == R.id.last_30_days) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                android.icu.util.Calendar lastweek = android.icu.util.Calendar.getInstance();
                lastweek.add(android.icu.util.Calendar.DAY_OF_MONTH, -30);
                int year = lastweek.get(android.icu.util.Calendar.YEAR);
                int month = lastweek.get(android.icu.util.Calendar.MONTH);
                int day = lastweek.get(android.icu.util.Calendar.DAY_OF_MONTH);
                long oninmilei = lastweek.getTimeInMillis();
                System.out.println("the selected " + day);
                last30dayes(year, month, day, oninmilei);

            } else {

                java.util.Calendar lastweek = java.util.Calendar.getInstance();
                lastweek.add(java.util.Calendar.DAY_OF_MONTH, -30);
                int year = lastweek.get(java.util.Calendar.YEAR);
                int month = lastweek.get(java.util.Calendar.MONTH);
                int day = lastweek.get(java.util.Calendar.DAY_OF_MONTH);
                long oninmilei = lastweek.getTimeInMillis();
                System.out.println("the selected " + day);
                last30dayes(year, month, day, oninmilei);
            }
        }
        // Opens a dialog for choosing a from/to date range. Its OK button filters cabDetialsMain
        // into cabDetialsMain1 and the visible list.
        if (id == R.id.action_per_month) {

            calendarDialog = new Dialog(this);
            calendarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            calendarDialog.setContentView(R.layout.calendar_popup1);
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            Window window = calendarDialog.getWindow();
            wmlp.copyFrom(window.getAttributes());
            wmlp.gravity = 21;
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);
            calendarDialog.show();
            calendarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            calendarDialog.setCancelable(true);

            start = calendarDialog.findViewById(R.id.start_date_text);
            endDate = calendarDialog.findViewById(R.id.end_date_text);
            // Saved dates are read back so the dialog reopens showing the last chosen range, and
            // the matching millisecond bounds are restored too.
            String startDate = sharedPreferences.getString("from_date", "");
            String endDate1 = sharedPreferences.getString("to_date", "");

            // If either saved text exists, both texts and both bounds are reloaded. A missing
            // bound reads as 0.
            if (!startDate.equals("") || !endDate1.equals("")) {
                start.setText(sharedPreferences.getString("from_date", ""));
                endDate.setText(sharedPreferences.getString("to_date", ""));
                startmili = sharedPreferences.getLong("from_date_time", 0);
                endmili = sharedPreferences.getLong("to_date_time", 0);
            }


            calendarDialog.findViewById(R.id.start_date).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a from date enables the to-date control.
                    calendarDialog.findViewById(R.id.end_date).setEnabled(true);
                    // The picker is limited to dates from a fixed earliest day up to today, and
                    // month 0 means January in these calendars.
                    Calendar mincal = new GregorianCalendar(2018, 0, 1);
                    Calendar maxCal = Calendar.getInstance();


                    int year = maxCal.get(Calendar.YEAR);
                    int month = maxCal.get(Calendar.MONTH);
                    int dayOfMonth = maxCal.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(OutstationRide.this, new mDateSetListener(), year, month, dayOfMonth);
                    datePickerDialog.getDatePicker().setMinDate(mincal.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());

                    datePickerDialog.show();

                }
            });
            calendarDialog.findViewById(R.id.end_date).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The from-date text serves as the signal that a start was chosen. With it
                    // empty, only a toast is shown.
                    end = start.getText().toString();
                    if (end.equals("")) {
                        // its mean you haven't select the start date yet
                        Toast.makeText(OutstationRide.this, "Please Select From Date First", Toast.LENGTH_SHORT).show();
                    } else {
                        Calendar mincal = new GregorianCalendar(2018, 0, 1);
                        Calendar maxCal = Calendar.getInstance();
                        int year = maxCal.get(Calendar.YEAR);
                        int month = maxCal.get(Calendar.MONTH);
                        int dayOfMonth = maxCal.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(OutstationRide.this, new mDateSetListener1(), year, month, dayOfMonth);
                        datePickerDialog.getDatePicker().setMinDate(mincal.getTimeInMillis());
                        datePickerDialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
                        datePickerDialog.show();
                    }

                }
            });

            calendarDialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarDialog.dismiss();
                }
            });

            calendarDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The range is applied only when endmili is strictly larger than startmili.
                    // Otherwise a toast is shown and both lists stay as they were.
                    if (endmili > startmili) {
                        showingAll = false;

                        cabDetials1.clear();
                        cabDetialsMain1.clear();
                        // Filters the full ride set, filling the visible list and cabDetialsMain1
                        // together.
                        for (int i = 0; i < cabDetialsMain.size(); i++) {

                            OutRideDetails1 outRideDetails = cabDetialsMain.get(i);
                            String calculated_time = outRideDetails.getCalculated_time();
                            // calculated_time is parsed as a double and truncated to whole
                            // milliseconds, so "12.9" gives 12. A non-numeric or null value throws
                            // here, and this handler has no catch.
                            Double d = Double.parseDouble(calculated_time);

                            Long aLong = d.longValue();

                            Calendar cal = android.icu.util.Calendar.getInstance();
                            // The ride's calendar uses the device's default zone, as the picked
                            // bounds do.
                            cal.setTimeZone(TimeZone.getDefault());
                            cal.setTimeInMillis(aLong);
                            int day = cal.get(Calendar.DAY_OF_MONTH);
                            long timeInMillis = cal.getTimeInMillis();
                            Calendar cal1 = Calendar.getInstance();
                            cal1.setTimeInMillis(startmili);
                            long timeInMillis1 = cal1.getTimeInMillis();
                            int day1 = cal1.get(Calendar.DAY_OF_MONTH);
                            Calendar cal2 = Calendar.getInstance();
                            cal2.setTimeInMillis(endmili);
                            int day2 = cal2.get(Calendar.DAY_OF_MONTH);
                            long timeInMillis2 = cal2.getTimeInMillis();

                            // A ride strictly between the bounds is kept. A ride exactly at a
                            // bound is still kept when it falls on the same day, month and year as
                            // both bounds, as when one day is picked for both ends.
                            if (timeInMillis > timeInMillis1 && timeInMillis < timeInMillis2) {
                                cabDetials1.add(outRideDetails);
                                cabDetialsMain1.add(outRideDetails);
                            } else if ((day == day1) && (day == day2)
                                    && cal.get(Calendar.MONTH) == cal1.get(Calendar.MONTH) && cal.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                                    && cal.get(Calendar.YEAR) == cal1.get(Calendar.YEAR) && cal.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
                                // Example: with from and to both set to one day, startmili is its
                                // midnight and endmili is 23:59:59.999. A ride stamped exactly at
                                // midnight fails the strict test above but passes here.
                                cabDetials1.add(outRideDetails);
                                cabDetialsMain1.add(outRideDetails);
                            } else {
                                System.out.println("hello");
                            }
                        }
                        // A non-empty result rebuilds the buttons, and loadList(0) pages
                        // cabDetialsMain1 because showingAll was set to false above.
                        if (cabDetials1.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            horizontalScrollView.setVisibility(View.GONE);
                            nohistory.setVisibility(View.VISIBLE);
                        } else {
                            Btnfooter(cabDetials1.size());
                            loadList(0);
                            CheckBtnBackGroud(0);
                        }
                        // Notifies the adapter even when nothing matched, so the cleared list is
                        // drawn.
                        madpter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(OutstationRide.this, R.string.to_date_smaller, Toast.LENGTH_SHORT).show();
                    }
                    // Closes the dialog whether or not the range was applied.
                    calendarDialog.dismiss();
                }
            });

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the rides stamped after the seven-days-ago cutoff and shows the cutoff date in
     * textView.
     */
    private void week(int year, int month, int dayOfMonth, long thisDayWeekeAgo) {
        // showingAll is set to true first. If no ride matches, it stays true and the range bounds
        // are left unchanged.
        showingAll = true;
        // The label is month/day/year with a one-based month, so month index 0 with day 5 reads
        // "1/5/<year> ".
        textView.setText((month + 1) + "/" + dayOfMonth + "/" + year + " ");
        System.out.println(textView.getText().toString());


        cabDetials1.clear();
        for (int i = 0; i < cabDetialsMain.size(); i++) {

            OutRideDetails1 outRideDetails = cabDetialsMain.get(i);
            String calculated_time = outRideDetails.getCalculated_time();
            // The ride time is parsed the same way as in the range filter: a double truncated to
            // epoch milliseconds.
            Double d = Double.parseDouble(calculated_time);
            Long aLong = d.longValue();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(aLong);
            long timeInMillis = cal.getTimeInMillis();
            // Strictly after the cutoff. A ride stamped exactly at the cutoff millisecond is
            // dropped.
            if (timeInMillis > thisDayWeekeAgo) {
                cabDetials1.add(outRideDetails);
            } else {
                System.out.println("jhbh");
            }
        }

        // With no match, the list and buttons are hidden and the earlier button row is left in
        // place.
        if (cabDetials1.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.GONE);
            nohistory.setVisibility(View.VISIBLE);
        } else {
            Btnfooter(cabDetials1.size());
            itemCount = cabDetials1.size();
            // the filtered rows are the ones paged
            cabDetialsMain1.clear(); cabDetialsMain1.addAll(cabDetials1);
            // Sets the range to run from the cutoff to now and switches loadList to the filtered
            // source, so page buttons from this point re-check these same bounds.
            startmili = thisDayWeekeAgo; endmili = System.currentTimeMillis(); showingAll = false;
            loadList(0);
            CheckBtnBackGroud(0);
        }
    }

    /**
     * Same flow as week, with a 15-day cutoff.
     */
    private void last15dayes(int year, int month, int dayOfMonth, long thisDayLast15days) {
        showingAll = true;
        textView.setText((month + 1) + "/" + dayOfMonth + "/" + year + " ");
        System.out.println(textView.getText().toString());


        cabDetials1.clear();
        for (int i = 0; i < cabDetialsMain.size(); i++) {

            OutRideDetails1 outRideDetails = cabDetialsMain.get(i);
            String calculated_time = outRideDetails.getCalculated_time();
            Double d = Double.parseDouble(calculated_time);
            Long aLong = d.longValue();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(aLong);
            long timeInMillis = cal.getTimeInMillis();
            if (timeInMillis > thisDayLast15days) {
                cabDetials1.add(outRideDetails);
            } else {
                System.out.println();
            }
        }

        if (cabDetials1.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            nohistory.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.GONE);
        } else {
            Btnfooter(cabDetials1.size());
            itemCount = cabDetials1.size();
            // the filtered rows are the ones paged
            cabDetialsMain1.clear(); cabDetialsMain1.addAll(cabDetials1);
            startmili = thisDayLast15days; endmili = System.currentTimeMillis(); showingAll = false;
            loadList(0);
            CheckBtnBackGroud(0);
        }
        // Notifies the adapter in both outcomes, so an empty result also clears what was on
        // screen.
        madpter.notifyDataSetChanged();
    }

    /**
     * Same flow as week, with a 30-day cutoff.
     */
    private void last30dayes(int year, int month, int dayOfMonth, long thisDayLast30days) {
        showingAll = true;
        textView.setText((month + 1) + "/" + dayOfMonth + "/" + year + " ");
        System.out.println(textView.getText().toString());
        cabDetials1.clear();
        for (int i = 0; i < cabDetialsMain.size(); i++) {
            OutRideDetails1 outRideDetails = cabDetialsMain.get(i);
            String calculated_time = outRideDetails.getCalculated_time();
            Double d = Double.parseDouble(calculated_time);
            Long aLong = d.longValue();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(aLong);
            long timeInMillis = cal.getTimeInMillis();
            if (timeInMillis > thisDayLast30days) {
                cabDetials1.add(outRideDetails);
            } else {
                System.out.println();
            }
        }

        if (cabDetials1.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            nohistory.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.GONE);
        } else {
            Btnfooter(cabDetials1.size());
            itemCount = cabDetials1.size();
            // the filtered rows are the ones paged
            cabDetialsMain1.clear(); cabDetialsMain1.addAll(cabDetials1);
            startmili = thisDayLast30days; endmili = System.currentTimeMillis(); showingAll = false;
            loadList(0);
            CheckBtnBackGroud(0);
        }
        // As in last15dayes, the adapter is refreshed even when the filtered list is empty.
        madpter.notifyDataSetChanged();
    }

    // For button footer.......................

    private void Btnfooter(int length) {
        // Page count is ceil(length / 10): 23 gives 2 full pages plus 1 for the remainder, so 3
        // buttons, and 20 gives exactly 2. A length of 0 gives no buttons.
        int pages = length % 10;
        int flag;
        if (pages == 0) {
            flag = 0;
        } else {
            flag = 1;
        }
        noOfBtns = (length / 10 + flag);
        // Old buttons are removed first, so each call replaces the row instead of adding to it.
        final LinearLayout ll = findViewById(R.id.btnLay);
        ll.removeAllViews();
        btns = new Button[noOfBtns];
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setText("" + (i + 1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addView(btns[i], params);
            // Each listener captures its own final copy of the index, so button k loads page k and
            // highlights itself.
            final int j = i;
            btns[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadList(j);
                    CheckBtnBackGroud(j);
                }
            });
        }
    }

    private void CheckBtnBackGroud(int index) {
        // Gives the button at index the circle background and white text, and makes every other
        // button transparent with black text. An index outside 0..noOfBtns-1 leaves every button
        // unhighlighted.
        for (int i = 0; i < noOfBtns; i++) {
            if (i == index) {
                btns[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.circle));
                btns[i].setTextColor(getResources().getColor(android.R.color.white));
            } else {
                btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
                btns[i].setTextColor(getResources().getColor(android.R.color.black));
            }
        }
    }

    // Fills cabDetials1 with the page of NUM_ITEMS_PAGE items selected by number
    private void loadList(int number) {
        // The page is rows number*NUM_ITEMS_PAGE up to ten further, clipped to the source size.
        ArrayList<OutRideDetails1> sort = new ArrayList<>();
        // While showingAll is true, the page comes from the unfiltered cabDetials, with each row
        // converted to a fresh OutRideDetails1.
        if (showingAll) {
            cabDetials1.clear();
            // Page index 2 gives start 20, so rows 20 to 29 are taken, and only 20 to 22 exist
            // when there are 23 rows.
            int start = number * NUM_ITEMS_PAGE;

            for (int i = start; i < (start + NUM_ITEMS_PAGE); i++) {

                if (i < cabDetials.size()) {
                    if (cabDetials.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        nohistory.setVisibility(View.VISIBLE);
                        horizontalScrollView.setVisibility(View.GONE);

                    } else {

                        OutRideDetails outRideDetails = cabDetials.get(i);
                        // Any row found makes the list and the button row visible again after an
                        // earlier empty filter.
                        nohistory.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        horizontalScrollView.setVisibility(View.VISIBLE);
                        String booking_id = outRideDetails.getBooking_id();
                        String pickup_lat = outRideDetails.getPickup_lat();
                        String pickup_lng = outRideDetails.getPickup_lng();
                        String drop_lat = outRideDetails.getDrop_lat();
                        String drop_lng = outRideDetails.getDrop_lng();
                        String departure = outRideDetails.getDeparture();
                        String destination = outRideDetails.getDestination();
                        String trip = outRideDetails.getTrip();
                        String booking_status = outRideDetails.getBooking_status();
                        String booking_time = outRideDetails.getBooking_time();
                        String category = outRideDetails.getCategory();
                        String amount = outRideDetails.getAmount();
                        String earning = outRideDetails.getEarning();
                        String kms = outRideDetails.getKms();
                        String base_km = outRideDetails.getBase_km();
                        String base_km_charges = outRideDetails.getBase_km_charges();
                        String remaining_kms = outRideDetails.getRemaining_kms();
                        String remaining_kms_charges = outRideDetails.getRemaining_kms_charges();
                        String duration = outRideDetails.getDuration();
                        String duration_charges = outRideDetails.getDuration_charges();
                        String driver_charges = outRideDetails.getDriver_charges();
                        String night_charges = outRideDetails.getNight_charges();
                        String coupon_applied = outRideDetails.getCoupon_applied();

                        String commission = outRideDetails.getCommission();
                        String calculated_time = outRideDetails.getCalculated_time();
                        OutRideDetails1 book = new OutRideDetails1(booking_id, pickup_lat, pickup_lng, drop_lat, drop_lng,
                                departure, destination, trip, booking_status, booking_time,
                                category, amount, earning, kms, base_km, base_km_charges
                                , remaining_kms, remaining_kms_charges, duration, duration_charges,
                                driver_charges, night_charges, coupon_applied, commission, calculated_time);

                        cabDetials1.add(book);
                        // Called once for each added row, so the adapter redraws after every row
                        // of the page.
                        madpter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // The filtered branch needs a valid range. With endmili not above startmili, it shows
            // a toast and leaves cabDetials1 as it was.
            if (endmili > startmili) {
                cabDetials1.clear();
                int start = number * NUM_ITEMS_PAGE;

                for (int i = start; i < (start + NUM_ITEMS_PAGE); i++) {
                    // Rows are read from cabDetialsMain1 and tested against the bounds again
                    // before being added to the page.
                    if (i < cabDetialsMain1.size()) {

                        OutRideDetails1 outRideDetails = cabDetialsMain1.get(i);
                        String calculated_time = outRideDetails.getCalculated_time();
                        Double d = Double.parseDouble(calculated_time);

                        Long aLong = d.longValue();

                        Calendar cal = android.icu.util.Calendar.getInstance();
                        cal.setTimeZone(TimeZone.getDefault());
                        cal.setTimeInMillis(aLong);
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        long timeInMillis = cal.getTimeInMillis();
                        Calendar cal1 = Calendar.getInstance();
                        cal1.setTimeInMillis(startmili);
                        long timeInMillis1 = cal1.getTimeInMillis();
                        int day1 = cal1.get(Calendar.DAY_OF_MONTH);
                        Calendar cal2 = Calendar.getInstance();
                        cal2.setTimeInMillis(endmili);
                        int day2 = cal2.get(Calendar.DAY_OF_MONTH);
                        long timeInMillis2 = cal2.getTimeInMillis();

                        // Same strict between-the-bounds test as the dialog filter. The fallback
                        // here compares only the day of month against both bounds, not the month
                        // or year.
                        if (timeInMillis > timeInMillis1 && timeInMillis < timeInMillis2) {
                            cabDetials1.add(outRideDetails);
                        } else if ((day == day1) && (day == day2)) {
                            cabDetials1.add(outRideDetails);
                        } else {
                            System.out.println("hello");
                        }
                        // Visibility is updated after each examined row, so it reflects whether
                        // this page has any rows so far.
                        if (cabDetials1.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            horizontalScrollView.setVisibility(View.GONE);
                            nohistory.setVisibility(View.VISIBLE);
                        } else {
                            nohistory.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            horizontalScrollView.setVisibility(View.VISIBLE);
                        }
                        madpter.notifyDataSetChanged();
                    }
                }
            } else {
                // Shown whenever a page is requested in filtered mode with invalid bounds.
                Toast.makeText(OutstationRide.this, R.string.to_date_smaller, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Shared by the per-month dialog and its button listeners. Each menu tap creates a new dialog
     * and replaces this reference.
     */
    Dialog calendarDialog;

    /**
     * Handles the from-date picker. It sets startmili to local midnight of the picked day and
     * saves both the text and the millisecond value.
     */
    class mDateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            int expireDay = view.getDayOfMonth();
            // The picker's month is zero-based, so 1 is added for the displayed text only.
            int expireMonth = view.getMonth() + 1;
            int expireYear = view.getYear();

            int day1 = view.getDayOfMonth();
            int month1 = view.getMonth();
            int year1 = view.getYear();
            // The calendar starts at now, and the day, month and year are replaced. The time is
            // set to midnight, so startmili marks the start of the picked day.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, day1);
            cal.set(Calendar.MONTH, month1);
            cal.set(Calendar.YEAR, year1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Calendar cal1 = Calendar.getInstance();
            cal1.set(Calendar.DAY_OF_MONTH, expireDay);
            cal1.set(Calendar.MONTH, expireMonth);
            cal1.set(Calendar.YEAR, expireYear);
            int i = cal1.get(Calendar.DAY_OF_MONTH);
            // Taken from cal, which uses the zero-based month, so it marks the picked day itself.
            startmili = cal.getTimeInMillis();

            // Displayed as day/month/year, so day 5 of month index 0 reads "5/1/<year>". The
            // end-date button checks only that this text is non-empty.
            start.setText(expireDay + "/" + expireMonth + "/" + expireYear + "");
            // Saved so the dialog can restore the range the next time it opens.
            sharedPreferences.edit().putString("from_date", start.getText().toString()).apply();
            sharedPreferences.edit().putLong("from_date_time", startmili).apply();
        }
    }

    /**
     * Handles the to-date picker. It sets endmili to the last millisecond of the picked day in
     * local time and saves it.
     */
    class mDateSetListener1 implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            int expireDay = view.getDayOfMonth();
            // One-based month, for the label only.
            int expireMonth = view.getMonth() + 1;
            int expireYear = view.getYear();

            int day1 = view.getDayOfMonth();
            int month1 = view.getMonth();
            int year1 = view.getYear();
            // The time of day is set to the last millisecond of the picked day, so a to date on the
            // same day as the from date still gives a larger endmili.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, day1);
            cal.set(Calendar.MONTH, month1);
            cal.set(Calendar.YEAR, year1);
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);
            Calendar cal1 = Calendar.getInstance();
            cal1.set(Calendar.DAY_OF_MONTH, expireDay);
            cal1.set(Calendar.MONTH, expireMonth);
            cal1.set(Calendar.YEAR, expireYear);
            int i = cal1.get(Calendar.DAY_OF_MONTH);
            // Because this is 23:59:59.999, picking the same day for both ends still passes the
            // endmili > startmili check.
            endmili = cal.getTimeInMillis();
            endDate.setText(expireDay + "/" + expireMonth + "/" + expireYear + "");
            // Saved under the to_date keys that the per-month dialog reads back.
            sharedPreferences.edit().putString("to_date", endDate.getText().toString()).apply();
            sharedPreferences.edit().putLong("to_date_time", endmili).apply();
        }
    }


    /**
     * Forces a font scale of 1.0 so that sp-sized text keeps the same size whatever font setting
     * the user has chosen.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1.0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // Making scaledDensity equal density makes one sp equal one dp, and the result is written
        // into the application's resources.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }
}
