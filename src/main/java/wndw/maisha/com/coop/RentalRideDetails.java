/*
 * Shows a driver's rental ride history as a list of ten rows per page, with numbered footer
 * buttons to move between pages, and lets the menu narrow the list to the last 7, 15 or 30 days or
 * to a picked From/To range. onCreate sets up the views and analytics, then calls checkconnection,
 * which either starts the one history request or shows a retry dialog. The response fills
 * cabDetials, and a converted copy goes into cabDetialsMain. Every filter then rebuilds
 * cabDetials1, the list handed to the adapter, and loadList cuts one page out of the chosen
 * source. showAll, startmili and endmili decide whether loadList pages the unfiltered server rows
 * or the filtered set cabDetialsMain1. Btnfooter must run before CheckBtnBackGroud, because it
 * creates the button array that CheckBtnBackGroud recolours.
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
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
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

import wndw.maisha.com.coop.dataBase.ConnectivityReceiver;
import wndw.maisha.com.coop.util.ShareData;

/**
 * All list and filter state lives in the fields below and is rebuilt from the network in onCreate;
 * only the picked range is kept in SharedPreferences.
 */
public class RentalRideDetails extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayout llback;

    LinearLayout nohistory;
    /**
     * Rows exactly as parsed from the response, in server order; the showAll branch of loadList
     * pages from this list.
     */
    private List<RentalRideDetailsPojo> cabDetials = new ArrayList<>();
    /**
     * The list given to the adapter at construction; filters and loadList only clear and refill it
     * before calling notifyDataSetChanged, so this one instance is the one the adapter was built
     * with.
     */
    private List<RentalRideDetailsPojo1> cabDetials1 = new ArrayList<>();
    RentalRideRecyclerview madpter;
    /**
     * Every server row converted to RentalRideDetailsPojo1; the source that the All entry and
     * every date filter scan.
     */
    private List<RentalRideDetailsPojo1> cabDetialsMain = new ArrayList<>();
    /**
     * Rows that passed the most recent range or day filter; loadList pages this list when showAll
     * is false.
     */
    private  List<RentalRideDetailsPojo1>cabDetialsMain1=new ArrayList<>();
    /**
     * Holds the floating_show flag and the picked range under from_date, to_date, from_date_time
     * and to_date_time.
     */
    SharedPreferences sharedPreferences;

    TextView textView;
    //pagination variable

    private int previousTotal = 0;
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    private int startingPageIndex = 0;
    LinearLayoutManager mLayoutManager;
    int itemCount = 0;
    /**
     * The range dialog, assigned anew each time the range menu entry is chosen; its button
     * listeners read this field at click time, so they act on the dialog opened last.
     */
    Dialog dialogGetCodeViaCall;
    TextView start, endDate;
    /**
     * Range bounds in epoch milliseconds: the start of the From day and the end of the To day when
     * picked, or the quick-filter cutoff and the current time. loadList's filtered branch reads
     * both and shows a toast instead of a page unless endmili is greater.
     */
    long startmili, endmili;
    String end;
    DatePickerDialog mDatePickerDialog;
    HorizontalScrollView horizontalScrollView;
     AppEventsLogger logger;
    /**
     * Selects loadList's source: true pages cabDetials, the unfiltered server rows; false pages
     * cabDetialsMain1 and applies the range test.
     */
    boolean showAll = true;
    public int TOTAL_LIST_ITEMS = 1030;
    /**
     * Rows per page; Btnfooter and loadList both divide by it, so changing it changes the button
     * count and the page slices together.
     */
    public int NUM_ITEMS_PAGE = 10;
    /**
     * Number of footer buttons built by the last Btnfooter call; CheckBtnBackGroud loops over
     * exactly this many entries of btns.
     */
    private int noOfBtns;
    private Button[] btns;

    private TextView title;
    private Handler handler;
    String trueValue="true";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and pins the font scale to 1 for this app's resources.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_rental_ride_details);


        textView = findViewById(R.id.text);
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        recyclerView = findViewById(R.id.reycleview);
        // Built around the still-empty cabDetials1; rows appear only after loadList fills it and
        // notifies.
        madpter = new RentalRideRecyclerview(cabDetials1, RentalRideDetails.this);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(madpter);
        nohistory = findViewById(R.id.layoutnohistory);

        // Facebook app events
        handler = new Handler();
        // Resets the floating_show flag to "no" each time this screen is created.
        sharedPreferences.edit().putString("floating_show","no").apply();

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        // Logs a plain viewed-content event, then two more with a value and a parameter bundle
        // each; both bundles carry the uid from ShareData.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle params1 = new Bundle();

        params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");

        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");

        params1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));

        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT,
                "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params1);

        Bundle params = new Bundle();

        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");

        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");

        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);

        // log app events in the debug console
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        llback = findViewById(R.id.llback);
        // The back layout simply closes the activity.
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Loading starts only after every view that the network callback touches has been found.
        checkconnection();



    }

    /**
     * Starts the history request when ConnectivityReceiver reports a connection; otherwise shows a
     * full-width no-connection dialog. Retry re-runs this check before it dismisses its own
     * dialog, so a retry that is still offline opens a fresh dialog while the old one closes.
     */
    private void checkconnection() {
        if (ConnectivityReceiver.isConnected()) {
            getHistoryDetails_new(RentalRideDetails.this);
        } else {
            final Dialog connectioninfo = new Dialog(RentalRideDetails.this);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            connectioninfo.show();
            // Back presses and outside touches do not close it; only the retry button does.
            connectioninfo.setCancelable(false);

            Button retry = connectioninfo.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkconnection();
                    connectioninfo.dismiss();
                }
            });

        }


    }

    /**
     * Shows a transparent progress dialog, then asks the rental history endpoint for the rides of
     * the uid from ShareData. The callback dismisses that dialog on every path: rows found, an
     * empty list, an error status, an exception or a transport failure.
     */
    private void getHistoryDetails_new(final Context context) {
        // A local dialog that shadows the field of the same name, so the range dialog held in the
        // field is not touched here.
        final Dialog dialogGetCodeViaCall = new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancellable, so the user can hide it while the request is still running; the callback
        // still dismisses it and updates the views later.
        dialogGetCodeViaCall.setCancelable(true);
        // Connect and read each time out after 30 seconds, which ends in onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
        // Retrofit resolves endpoint paths relative to this base URL, which needs its trailing
        // slash for that to work.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://rides.example/cab_servicesnew/rental/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
        Api apiService = retrofit.create(Api.class);
        Call<RentalRideMainPojo> call1 = apiService.Ride_history_pojo_rental(ShareData.getUid(context));
        call1.enqueue(new Callback<RentalRideMainPojo>() {
            @Override
            public void onResponse(Call<RentalRideMainPojo> call, Response<RentalRideMainPojo> response) {
                // Any exception while building the lists is printed and swallowed. The progress
                // dialog is then dismissed and the no-history layout is shown.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // If getResponse returns null, the size call below throws, and the
                            // catch sends the screen to the no-history layout.
                            List<RentalRideDetailsPojo> abc = response.body().getResponse();


                            //list loop
                            for (int i = 0; i < abc.size(); ++i) {

                                String booking_id1 = abc.get(i).getBooking_id();
                                String pickup_lat = abc.get(i).getPickup_lat();
                                String pickup_lng = abc.get(i).getPickup_lng();
                                String drop_lat = abc.get(i).getDrop_lat();
                                String drop_lng = abc.get(i).getDrop_lng();
                                String booking_status = abc.get(i).getBooking_status();
                                String booking_time = abc.get(i).getBooking_time();
                                String calculated_time = abc.get(i).getCalculated_time();
                                String category = abc.get(i).getCategory();
                                String amount = abc.get(i).getAmount();
                                String departure = abc.get(i).getDeparture();
                                String destination = abc.get(i).getDestination();
                                String kms = abc.get(i).getKms();
                                String ride_time = abc.get(i).getRide_time();
                                String payment_mode = abc.get(i).getPayment_mode();
                                String earning = abc.get(i).getEarning();
                                String coupon_applied = abc.get(i).getCoupon_applied();
                                String packages = abc.get(i).getPackages();
                                String commission = abc.get(i).getCommission();
                                String extra_min = abc.get(i).getExtra_min();
                                String extra_min_charges = abc.get(i).getExtra_min_charges();
                                String extra_km_charges = abc.get(i).getExtra_km_charges();
                                String extra_km = abc.get(i).getExtra_km();

                                RentalRideDetailsPojo d = new RentalRideDetailsPojo(pickup_lat, pickup_lng, amount, payment_mode, packages, destination, extra_min, drop_lng, extra_min_charges, booking_time, booking_status, calculated_time, extra_km_charges, booking_id1, kms, drop_lat, extra_km, ride_time, commission, departure, category, earning, coupon_applied);

                                cabDetials.add(d);

                            }
                            // An empty response hides the list and the footer; cabDetialsMain
                            // stays empty, so every later filter also finds nothing.
                            if (cabDetials.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                horizontalScrollView.setVisibility(View.GONE);
                                nohistory.setVisibility(View.VISIBLE);
                            } else {
                                // The second pass converts each stored row to
                                // RentalRideDetailsPojo1 for cabDetialsMain, the list that every
                                // filter scans.
                                for (int j = 0; j < cabDetials.size(); ++j) {

                                    RentalRideDetailsPojo rentalRideDetailsPojo = cabDetials.get(j);
                                    String booking_id1 = rentalRideDetailsPojo.getBooking_id();
                                    String pickup_lat = rentalRideDetailsPojo.getPickup_lat();
                                    String pickup_lng = rentalRideDetailsPojo.getPickup_lng();
                                    String drop_lat = rentalRideDetailsPojo.getDrop_lat();
                                    String drop_lng = rentalRideDetailsPojo.getDrop_lng();
                                    String booking_status = rentalRideDetailsPojo.getBooking_status();
                                    String booking_time = rentalRideDetailsPojo.getBooking_time();
                                    String calculated_time = rentalRideDetailsPojo.getCalculated_time();
                                    String category = rentalRideDetailsPojo.getCategory();
                                    String amount = rentalRideDetailsPojo.getAmount();
                                    String departure = rentalRideDetailsPojo.getDeparture();
                                    String destination = rentalRideDetailsPojo.getDestination();
                                    String kms = rentalRideDetailsPojo.getKms();
                                    String ride_time = rentalRideDetailsPojo.getRide_time();
                                    String payment_mode = rentalRideDetailsPojo.getPayment_mode();
                                    String earning = rentalRideDetailsPojo.getEarning();
                                    String coupon_applied = rentalRideDetailsPojo.getCoupon_applied();
                                    String packages = rentalRideDetailsPojo.getPackages();
                                    String commission = rentalRideDetailsPojo.getCommission();
                                    String extra_min = rentalRideDetailsPojo.getExtra_min();
                                    String extra_min_charges = rentalRideDetailsPojo.getExtra_min_charges();
                                    String extra_km_charges = rentalRideDetailsPojo.getExtra_km_charges();
                                    String extra_km = rentalRideDetailsPojo.getExtra_km();

                                    RentalRideDetailsPojo1 cabRideHistoryPojo_new = new RentalRideDetailsPojo1(pickup_lat, pickup_lng, amount, payment_mode, packages, destination, extra_min, drop_lng, extra_min_charges, booking_time, booking_status, calculated_time, extra_km_charges, booking_id1, kms, drop_lat, extra_km, ride_time, commission, departure, category, earning, coupon_applied);

                                    cabDetialsMain.add(cabRideHistoryPojo_new);

                                }
                                // Sets up paging in the order Btnfooter, loadList,
                                // CheckBtnBackGroud. With 23 rows that gives three buttons, rows 0
                                // to 9 shown and button 1 highlighted.
                                itemCount = cabDetialsMain.size();
                                Btnfooter(cabDetialsMain.size());
                                loadList(0);
                                showAll = true;
                                CheckBtnBackGroud(0);

                            }


                            // Dismissing and returning here means the fallback below, which hides
                            // the list, runs only for error statuses, null bodies and exceptions.
                            dialogGetCodeViaCall.dismiss();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // Error status, missing body or a failure while building the lists.
                dialogGetCodeViaCall.dismiss();
                recyclerView.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.GONE);
                nohistory.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<RentalRideMainPojo> call, Throwable t) {
                // On a transport failure only a toast appears; the list, the footer and the
                // no-history layout keep their current visibility.
                dialogGetCodeViaCall.dismiss();
                Toast.makeText(RentalRideDetails.this, "Could not load ride history", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Inflates the calender menu whose entries action_all, action_7days, action_15days,
     * last_30_days and action_per_month are handled below.
     */
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.calender, menu);

        return true;
    }


    /**
     * Each branch matches one menu id. The quick filters pass their cutoff as year, zero-based
     * month, day and epoch millis. The super call's result is returned for every id.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_all) {
            // Refills the adapter list from cabDetialsMain and resets paging; loadList with
            // showAll true then rebuilds the page rows from cabDetials, the unconverted server
            // list.
            cabDetials1.clear();
            cabDetials1.addAll(cabDetialsMain);
            if (cabDetials1.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                nohistory.setVisibility(View.VISIBLE);
                horizontalScrollView.setVisibility(View.GONE);
            } else {
                Btnfooter(cabDetials1.size());
                itemCount = cabDetials1.size();
                showAll = true;
                loadList(0);
                CheckBtnBackGroud(0);
            }
        }

        if (id == R.id.action_7days) {
            // The cutoff is now minus seven calendar days at the current clock time. For example,
            // at 14:00 it is 14:00 seven days earlier, and a ride at exactly that millisecond is
            // excluded by the strict test in week.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -7);
            int fromYear = c.get(Calendar.YEAR);
            int fromMonth = (c.get(Calendar.MONTH));
            int todate = (c.get(Calendar.DAY_OF_MONTH));
            System.out.println("the selected " + todate);
            long startTime = c.getTimeInMillis();
            week(fromYear, fromMonth, todate, startTime);
        }
        if (id == R.id.action_15days) {
            Calendar c = Calendar.getInstance();

            // Same cutoff rule with 15 days, passed to last15dayes.
            c.add(Calendar.DAY_OF_MONTH, -15);
            int fromYear = c.get(Calendar.YEAR);
            int fromMonth = (c.get(Calendar.MONTH));
            int todate = (c.get(Calendar.DAY_OF_MONTH));
            System.out.println("the selected " + todate);
            long startTime = c.getTimeInMillis();
            last15dayes(fromYear, fromMonth, todate, startTime);
        }
        if (id == R.id.last_30_days) {
            Calendar c = Calendar.getInstance();
            // Same rule with 30 days; Calendar.add rolls over month and year boundaries, so the
            // year and month passed on belong to the cutoff day.
            c.add(Calendar.DAY_OF_MONTH, -30);
            int fromYear = c.get(Calendar.YEAR);
            int fromMonth = (c.get(Calendar.MONTH));
            int todate = (c.get(Calendar.DAY_OF_MONTH));
            System.out.println("the selected " + todate);
            long startTime = c.getTimeInMillis();
            last30dayes(fromYear, fromMonth, todate, startTime);
        }
        if (id == R.id.action_per_month) {
            // The range dialog has From and To pickers, Cancel and OK. It is centred vertically on
            // the right edge at full width.
            dialogGetCodeViaCall = new Dialog(RentalRideDetails.this);
            dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogGetCodeViaCall.setContentView(R.layout.calendar_popup1);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialogGetCodeViaCall.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(true);

            start = dialogGetCodeViaCall.findViewById(R.id.start_date_text);
            endDate = dialogGetCodeViaCall.findViewById(R.id.end_date_text);

            // Restores the last picked range so the dialog reopens with it. If either text is
            // saved, both texts and both millis are reloaded, with 0 for a missing millis value.
            String startdate = sharedPreferences.getString("from_date", "");
            String enddate = sharedPreferences.getString("to_date", "");

            if (!startdate.equals("") || !enddate.equals("")) {

                start.setText(sharedPreferences.getString("from_date", ""));
                endDate.setText(sharedPreferences.getString("to_date", ""));
                startmili = sharedPreferences.getLong("from_date_time", 0);
                endmili = sharedPreferences.getLong("to_date_time", 0);
            }

            dialogGetCodeViaCall.findViewById(R.id.start_date).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping From enables the To button.
                    dialogGetCodeViaCall.findViewById(R.id.end_date).setEnabled(true);

                    // The picker is limited to a fixed earliest date and today, so future days
                    // cannot be chosen; it opens on today.
                    Calendar minDate = new GregorianCalendar(2018, 0, 1);
                    Calendar maxDate = Calendar.getInstance();

                    final int year = maxDate.get(Calendar.YEAR);
                    final int month = maxDate.get(Calendar.MONTH);
                    final int day = maxDate.get(Calendar.DAY_OF_MONTH);
                    mDatePickerDialog = new DatePickerDialog(RentalRideDetails.this, new mDateSetListener(), year, month, day);

                    mDatePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                    mDatePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

                    mDatePickerDialog.show();
                }
            });

            dialogGetCodeViaCall.findViewById(R.id.end_date).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // To can be picked only once the From text is non-empty, whether it was picked
                    // in this session or restored from preferences.
                    end = start.getText().toString();
                    if (end.equals("")) {
                        Toast.makeText(RentalRideDetails.this, getResources().getString(R.string.plz_select_from_date), Toast.LENGTH_SHORT).show();
                    } else {

                        Calendar minDate = new GregorianCalendar(2018, 0, 1);
                        Calendar maxDate = Calendar.getInstance();

                        final int year = maxDate.get(Calendar.YEAR);
                        final int month = maxDate.get(Calendar.MONTH);
                        final int day = maxDate.get(Calendar.DAY_OF_MONTH);
                        mDatePickerDialog = new DatePickerDialog(RentalRideDetails.this, new mDateSetListener1(), year, month, day);

                        mDatePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                        mDatePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

                        mDatePickerDialog.show();
                    }

                }
            });
            dialogGetCodeViaCall.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Cancel keeps the picked bounds in the fields and in preferences; only OK
                    // applies them to the list.
                    dialogGetCodeViaCall.dismiss();
                }
            });
            dialogGetCodeViaCall.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Strictly greater. From is taken at the start of its day and To at the end
                    // of its day, so choosing the same day for both ends passes.
                    if (endmili > startmili) {
                        // Set only once the range is accepted.
                        showAll = false;

                        // Both lists restart empty: cabDetials1 receives the matches for display,
                        // and cabDetialsMain1 keeps them for later paging.
                        cabDetials1.clear();
                        cabDetialsMain1.clear();
                        for (int i = 0; i < cabDetialsMain.size(); i++) {


                            RentalRideDetailsPojo1 rentalRideDetailsPojo1 = cabDetialsMain.get(i);

                            // calculated_time is parsed as a decimal string and truncated to epoch
                            // milliseconds; a value that Double.parseDouble rejects throws from
                            // this click handler.
                            Long dateTime = (long) (Double.parseDouble(rentalRideDetailsPojo1.getCalculated_time()));
                            Calendar c2 = Calendar.getInstance();
                            c2.setTimeZone(TimeZone.getDefault());
                            c2.setTimeInMillis(dateTime);
                            int todate = (c2.get(Calendar.DAY_OF_MONTH));
                            long startTime = c2.getTimeInMillis();

                            Calendar c3 = Calendar.getInstance();
                            c3.setTimeInMillis(startmili);
                            long startTime1 = c3.getTimeInMillis();
                            int todate1 = (c3.get(Calendar.DAY_OF_MONTH));

                            Calendar c4 = Calendar.getInstance();
                            c4.setTimeInMillis(endmili);

                            int todate2 = (c4.get(Calendar.DAY_OF_MONTH));
                            long endTime = c4.getTimeInMillis();

                            // Open interval: a ride exactly at startmili or endmili fails this
                            // test and falls through to the same-day comparison.
                            if (startTime > startTime1 && startTime < endTime) {

                                cabDetials1.add(rentalRideDetailsPojo1);
                                cabDetialsMain1.add(rentalRideDetailsPojo1);
                            } else {
                                // This fallback keeps a ride only when it falls on the same
                                // calendar day as both bounds, which needs From and To to be the
                                // same day. For example, with both set to the 4th, a ride stamped
                                // exactly at that day's midnight fails the open test but passes
                                // here.
                                if (sameDay(c2, c3) && sameDay(c2, c4)) {
                                    cabDetials1.add(rentalRideDetailsPojo1);
                                    cabDetialsMain1.add(rentalRideDetailsPojo1);
                                } else {
                                    System.out.println("hello");
                                }

                            }
                        }
                        if (cabDetials1.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            horizontalScrollView.setVisibility(View.GONE);
                            nohistory.setVisibility(View.VISIBLE);
                        } else {
                            // Paging restarts at page one. showAll is now false, so loadList pages
                            // cabDetialsMain1 and tests it again against the same bounds.
                            Btnfooter(cabDetials1.size());

                            loadList(0);
                            CheckBtnBackGroud(0);



                        }
                    } else {
                        // If no picker was used, both bounds are 0 and this toast is shown; the
                        // list keeps its current rows, and the dialog still closes below.
                        Toast.makeText(RentalRideDetails.this, getResources().getString(R.string.to_date_smaller), Toast.LENGTH_SHORT).show();

                    }
                    dialogGetCodeViaCall.dismiss();
                }
            });
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the From picker, reading the values from the DatePicker itself. The picker's month
     * is zero-based, so month1 adds one for the text (index 2 shows as 3), while c1 takes the raw
     * index.
     */
    class mDateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            int day = view.getDayOfMonth();
            int month1 = view.getMonth() + 1;
            int year1 = view.getYear();
            int day1 = view.getDayOfMonth();
            int month2 = view.getMonth();
            int year2 = view.getYear();

            Calendar c1 = Calendar.getInstance();
            // c1 starts from the current instant; its time of day is reset to the start of the
            // day before startmili is taken.
            c1.set(Calendar.DAY_OF_MONTH, day1);
            c1.set(Calendar.MONTH, month2);
            c1.set(Calendar.YEAR, year2);

            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.MONTH, month1);
            c.set(Calendar.YEAR, year1);
            int myDate = c.get(Calendar.DATE);

            c1.set(Calendar.HOUR_OF_DAY, 0);
            c1.set(Calendar.MINUTE, 0);
            c1.set(Calendar.SECOND, 0);
            c1.set(Calendar.MILLISECOND, 0);
            // startmili is local midnight of the picked day, the lower bound used by the OK
            // handler and by loadList.
            startmili = c1.getTimeInMillis();

            // The text has the form day/month/year with a one-based month; both the text and the
            // millis are saved so the dialog can restore them.
            start.setText(day + "/" + month1 + "/" + year1 + "");
            sharedPreferences.edit().putString("from_date", start.getText().toString()).apply();
            sharedPreferences.edit().putLong("from_date_time", startmili).apply();

        }

    }

    /**
     * Handles the To picker like the From picker, but sets c1 to 23:59:59.999 so that endmili
     * covers the whole picked day. c1 starts from the current instant, and those time fields then
     * overwrite its clock time.
     */
    class mDateSetListener1 implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


            int day = view.getDayOfMonth();
            int month1 = view.getMonth() + 1;
            int year1 = view.getYear();
            int day1 = view.getDayOfMonth();
            int month2 = view.getMonth();
            int year2 = view.getYear();

            Calendar c1 = Calendar.getInstance();
            c1.set(Calendar.DAY_OF_MONTH, day1);
            c1.set(Calendar.MONTH, month2);
            c1.set(Calendar.YEAR, year2);

            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.MONTH, month1);
            c.set(Calendar.YEAR, year1);
            int mydate = c.get(Calendar.DATE);

            c1.set(Calendar.HOUR_OF_DAY, 23);
            c1.set(Calendar.MINUTE, 59);
            c1.set(Calendar.SECOND, 59);
            c1.set(Calendar.MILLISECOND, 999);
            endmili = c1.getTimeInMillis();

            // Saved like the From values, under to_date and to_date_time.
            endDate.setText(day + "/" + month1 + "/" + year1 + "");

            sharedPreferences.edit().putString("to_date", endDate.getText().toString()).apply();
            sharedPreferences.edit().putLong("to_date_time", endmili).apply();
        }
    }

    /**
     * Keeps rows whose calculated_time is strictly after the cutoff and shows the cutoff in
     * textView as month/day/year. When something matches, paging switches to the filtered rows,
     * bounded by the cutoff and now. When nothing matches, showAll stays true, and startmili,
     * endmili and cabDetialsMain1 keep their earlier values.
     */
    private void week(int fromYear1, int month, int todate, long todateinmili1) {

        showAll = true;
        textView.setText((month + 1) + "/" + todate + "/" + fromYear1 + " ");
        System.out.println(textView.getText().toString());

        cabDetials1.clear();
        for (int i = 0; i < cabDetialsMain.size(); i++) {

            RentalRideDetailsPojo1 rentalRideDetailsPojo1 = cabDetialsMain.get(i);

            Long dateTime = (long) (Double.parseDouble(rentalRideDetailsPojo1.getCalculated_time()));
            Calendar c2 = Calendar.getInstance();

            c2.setTimeInMillis(dateTime);

            if (c2.getTimeInMillis() > todateinmili1) {
                cabDetials1.add(rentalRideDetailsPojo1);
            } else {
                System.out.println();
            }
        }
        if (cabDetials1.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.GONE);
            nohistory.setVisibility(View.VISIBLE);
        } else {
            Btnfooter(cabDetials1.size());
            itemCount = cabDetials1.size();
            // the filtered rows are the ones paged
            cabDetialsMain1.clear(); cabDetialsMain1.addAll(cabDetials1);
            // With these bounds, loadList's open test keeps the same rows this loop selected,
            // those after the cutoff and before the current time.
            startmili = todateinmili1; endmili = System.currentTimeMillis(); showAll = false;
            loadList(0);
            CheckBtnBackGroud(0);
        }

    }

    /**
     * Same steps as week, applied to the 15-day cutoff.
     */
    private void last15dayes(int fromYear1, int month, int todate, long todateinmili1) {

        showAll = true;
        textView.setText((month + 1) + "/" + todate + "/" + fromYear1 + " ");
        System.out.println(textView.getText().toString());
        cabDetials1.clear();
        for (int i = 0; i < cabDetialsMain.size(); i++) {

            RentalRideDetailsPojo1 rentalRideDetailsPojo1 = cabDetialsMain.get(i);

            Long dateTime = (long) (Double.parseDouble(rentalRideDetailsPojo1.getCalculated_time()));
            Calendar c2 = Calendar.getInstance();

            c2.setTimeInMillis(dateTime);


            if (c2.getTimeInMillis() > todateinmili1) {
                cabDetials1.add(rentalRideDetailsPojo1);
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
            startmili = todateinmili1; endmili = System.currentTimeMillis(); showAll = false;
            loadList(0);
            CheckBtnBackGroud(0);
        }
    }

    /**
     * Same steps as week, applied to the 30-day cutoff.
     */
    private void last30dayes(int fromYear1, int month, int todate, long todateinmili1) {

        showAll = true;
        textView.setText((month + 1) + "/" + todate + "/" + fromYear1 + " ");
        System.out.println(textView.getText().toString());
        cabDetials1.clear();
        for (int i = 0; i < cabDetialsMain.size(); i++) {

            RentalRideDetailsPojo1 rentalRideDetailsPojo1 = cabDetialsMain.get(i);


            Long dateTime = (long) (Double.parseDouble(rentalRideDetailsPojo1.getCalculated_time()));
            Calendar c2 = Calendar.getInstance();

            c2.setTimeInMillis(dateTime);

            if (c2.getTimeInMillis() > todateinmili1) {
                cabDetials1.add(rentalRideDetailsPojo1);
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
            startmili = todateinmili1; endmili = System.currentTimeMillis(); showAll = false;
            loadList(0);
            CheckBtnBackGroud(0);
        }
    }

    /**
     * Builds one footer button per page, the ceiling of rows divided by NUM_ITEMS_PAGE. For
     * example, 23 rows leave a remainder of 3 and give 2 + 1 = 3 buttons, 20 give 2, and 0 give
     * none. Old buttons are removed first so repeated filters do not stack footers.
     */
    private void Btnfooter(int responseCount) {

        int reminder = responseCount % NUM_ITEMS_PAGE;
        noOfBtns = reminder == 0 ? responseCount / NUM_ITEMS_PAGE : (responseCount / NUM_ITEMS_PAGE) + 1;
        LinearLayout ll = findViewById(R.id.btnLay);
        ll.removeAllViews();
        btns = new Button[noOfBtns];
        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(this);

            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));

            btns[i].setText((i + 1) + "");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.addView(btns[i], params);

            // j is a final copy of the index for the listener, so each button loads its own page
            // and highlights itself.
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

    /**
     * Gives the button at index the circle drawable and white text, and every other button a
     * transparent background and black text. Every caller reaches this only with a non-empty list,
     * so index 0 always has a button.
     */
    private void CheckBtnBackGroud(int index) {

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

    /**
     * Fills cabDetials1 with page number: up to NUM_ITEMS_PAGE rows starting at NUM_ITEMS_PAGE
     * times number, clipped to the list size. For example, page 2 of 23 rows covers indices 20 to
     * 29, of which only 20, 21 and 22 exist.
     */
    private void loadList(int number) {
        int start  ;
        int end  = 0;

        List<RentalRideDetailsPojo> realmResults = new ArrayList<>();

        // For an unfiltered page, each RentalRideDetailsPojo from cabDetials is copied into a new
        // RentalRideDetailsPojo1, and the adapter is notified after each row.
        if (showAll) {

            cabDetials1.clear();
            start = NUM_ITEMS_PAGE * number;
            for (int i = start; i < (start + NUM_ITEMS_PAGE); i++) {
                if (i < cabDetials.size()) {
                    if (cabDetials.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        nohistory.setVisibility(View.VISIBLE);
                        horizontalScrollView.setVisibility(View.GONE);
                    } else {
                        RentalRideDetailsPojo realmResultsObj = cabDetials.get(i);
                        nohistory.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        horizontalScrollView.setVisibility(View.VISIBLE);

                        String booking_id1 = realmResultsObj.getBooking_id();
                        String pickup_lat = realmResultsObj.getPickup_lat();
                        String pickup_lng = realmResultsObj.getPickup_lng();
                        String drop_lat = realmResultsObj.getDrop_lat();
                        String drop_lng = realmResultsObj.getDrop_lng();
                        String booking_status = realmResultsObj.getBooking_status();
                        String booking_time = realmResultsObj.getBooking_time();
                        String calculated_time = realmResultsObj.getCalculated_time();
                        String category = realmResultsObj.getCategory();
                        String amount = realmResultsObj.getAmount();
                        String departure = realmResultsObj.getDeparture();
                        String destination = realmResultsObj.getDestination();
                        String kms = realmResultsObj.getKms();
                        String ride_time = realmResultsObj.getRide_time();
                        String payment_mode = realmResultsObj.getPayment_mode();
                        String earning = realmResultsObj.getEarning();
                        String coupon_applied = realmResultsObj.getCoupon_applied();
                        String packages = realmResultsObj.getPackages();
                        String commission = realmResultsObj.getCommission();
                        String extra_min = realmResultsObj.getExtra_min();
                        String extra_min_charges = realmResultsObj.getExtra_min_charges();
                        String extra_km_charges = realmResultsObj.getExtra_km_charges();
                        String extra_km = realmResultsObj.getExtra_km();

                        RentalRideDetailsPojo1 d = new RentalRideDetailsPojo1(pickup_lat, pickup_lng, amount,
                                payment_mode, packages, destination, extra_min, drop_lng, extra_min_charges,
                                booking_time, booking_status, calculated_time, extra_km_charges, booking_id1,
                                kms, drop_lat, extra_km, ride_time, commission, departure, category, earning,
                                coupon_applied);

                        cabDetials1.add(d);
                        madpter.notifyDataSetChanged();
                    }

                }
            }
        }
            else {
                // A filtered page over cabDetialsMain1. Unless endmili is greater than startmili,
                // only a toast appears and cabDetials1 keeps the previous page.
                if (endmili > startmili) {

                    cabDetials1.clear();
                    start = NUM_ITEMS_PAGE * number;
                    end = start + NUM_ITEMS_PAGE;
                    for (int i = start; i < end; i++) {

                        if (i < cabDetialsMain1.size()) {
                            RentalRideDetailsPojo1 rentalRideDetailsPojo1 = cabDetialsMain1.get(i);

                            // Applies the same open-interval and same-day test as the OK
                            // handler, so only rows that pass are shown.
                            Long dateTime = (long) (Double.parseDouble(rentalRideDetailsPojo1.getCalculated_time()));
                            Calendar c2 = Calendar.getInstance();
                            c2.setTimeZone(TimeZone.getDefault());
                            c2.setTimeInMillis(dateTime);
                            int todate = (c2.get(Calendar.DAY_OF_MONTH));
                            long startTime = c2.getTimeInMillis();

                            Calendar c3 = Calendar.getInstance();
                            c3.setTimeInMillis(startmili);
                            long startTime1 = c3.getTimeInMillis();
                            int todate1 = (c3.get(Calendar.DAY_OF_MONTH));

                            Calendar c4 = Calendar.getInstance();

                            c4.setTimeInMillis(endmili);

                            int todate2 = (c4.get(Calendar.DAY_OF_MONTH));
                            long endTime = c4.getTimeInMillis();

                            if (startTime > startTime1 && startTime < endTime) {


                                cabDetials1.add(rentalRideDetailsPojo1);
                            } else {
                                if (sameDay(c2, c3) && sameDay(c2, c4)) {
                                    cabDetials1.add(rentalRideDetailsPojo1);

                                } else {
                                    System.out.println("hello");
                                }
                            }
                            // Visibility is set again for each row inside the loop, so after the
                            // loop it reflects whether any row of this page passed.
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
                    Toast.makeText(this, getResources().getString(R.string.to_date_smaller), Toast.LENGTH_SHORT).show();
                }

            }
        }
    /**
     * Two calendars are on the same day when their year and day of year match, each read in its
     * own time zone; every caller passes calendars in the default zone.
     */
    private boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Pins the font scale to 1 and sets scaledDensity equal to density, so sp sizes render like dp
     * whatever the system text size. The change is applied to the application context's resources.
     */
    public void adjustFontScale(Configuration config) {
        config.fontScale = 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = config.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(config, metrics);
    }
}
