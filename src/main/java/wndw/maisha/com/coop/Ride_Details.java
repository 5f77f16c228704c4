/*
 * Shows a driver's ride history as a list paged ten rows at a time, with a row of numbered page
 * buttons beneath it. onCreate checks connectivity, and getHistoryDetails_new then fetches the
 * rides over Retrofit into cabDetials, with RideDetails1 copies in cabDetialsMain. Menu items
 * narrow the rides to the last 7, 15 or 30 days, or to a start and end date picked in a dialog.
 * The kept rows go to cabDetialsMain1 and the bounds to startmili and endmili. Btnfooter builds
 * the page buttons, and loadList refills cabDetials1, the list the adapter shows, from cabDetials
 * or cabDetialsMain1 depending on num.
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
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.dataBase.ConnectivityReceiver;
import wndw.maisha.com.coop.util.ShareData;

public class Ride_Details extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    /**
     * Bound once in onCreate to cabDetials1, so every screen update changes that list in place and
     * then calls notifyDataSetChanged. Assigning a new list to cabDetials1 would leave the adapter
     * showing the old one.
     */
    CabDetialsAdpter madpter;
     /**
      * Page-button count from the last Btnfooter call. CheckBtnBackGroud loops over this many
      * entries of btns, so the two are always replaced together.
      */
     private int noOfBtns;
    private Button[] btns;
     private List<RideDetails1> songMainList;
    /**
     * Rides as parsed from the server response, in response order. Whole-history paging in
     * loadList reads this list directly. Entries are only ever appended.
     */
    private List<RideDetails>cabDetials=new ArrayList<>();
    /**
     * The rows the adapter displays: one page after loadList runs, though the filters first fill
     * it with every matching row to test for emptiness and count pages.
     */
    private List<RideDetails1>cabDetials1= new ArrayList<>();
    /**
     * RideDetails1 copy of every ride in cabDetials, in the same order. Every date filter reads
     * from it.
     */
    private List<RideDetails1>cabDetialsMain=new ArrayList<>();
    /**
     * Rows kept by the active date range. loadList pages this list when num is false.
     */
    private List<RideDetails1>cabDetialsMain1=new ArrayList<>();
    int itemCount=0;
    SharedPreferences sharedPreferences;
    /**
     * True means loadList pages the whole history. False means a range (custom or last 7 / 15 /
     * 30 days) is active and loadList pages cabDetialsMain1.
     */
    boolean num=true;
    LinearLayout nohistory;
    public int TOTAL_LIST_ITEMS = 1030;
    /**
     * Rows per page used by loadList. Btnfooter divides by a literal 10, so the button count
     * matches the pages only while this stays 10.
     */
    public int NUM_ITEMS_PAGE = 10;
    HorizontalScrollView horizontalScrollView;
    DatePickerDialog mDatePickerDialog;
    String str = "true";
    LinearLayout llback;
    /**
     * Range-picker dialog opened from the menu. Its button listeners read this field when they
     * run, so it always refers to the most recently opened picker. The progress dialog in
     * getHistoryDetails_new is a separate local of the same name.
     */
    Dialog dialogGetCodeViaCall;
    AppEventsLogger logger;
     /**
      * textView shows the cutoff of the last fixed window. start and endDate are looked up again
      * in each newly opened range dialog and are written by the date listeners.
      */
     TextView textView,start,endDate;
    /**
     * Range bounds in epoch milliseconds. They are set by the date listeners, restored from
     * preferences, or set to cutoff and now by the fixed windows. The OK handler and loadList read
     * them.
     */
    long startmili,endmili;
    String end;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with the font scale already pinned
        // to 1.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.details_ride);
        textView=findViewById(R.id.text);
        // The same preferences file keeps the range dialog's saved from and to dates between
        // openings.
        sharedPreferences=getSharedPreferences("kabitdriverpreferences",MODE_PRIVATE);
        recyclerView = findViewById(R.id.reycleview);
        madpter = new CabDetialsAdpter(cabDetials1,this);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        horizontalScrollView=findViewById(R.id.horizontalScrollView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(madpter);
        nohistory = findViewById(R.id.layoutnohistory);
        sharedPreferences.edit().putString("floating_show","no").apply();
        llback=findViewById(R.id.llback);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        // The later call decides the setting, so advertiser ID collection ends up disabled.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent("fb_mobile_content_view");

        Bundle fb_params = new Bundle();
        fb_params.putString("fb_currency", "USD");
        fb_params.putString("fb_content_type", "product");
        // Only the user id from ShareData varies between users; the currency, value and content
        // fields of both events are fixed literals.
        fb_params.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        fb_params.putString("fb_content", "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, fb_params);

        Bundle fb_param_ = new Bundle();
        fb_param_.putString("fb_currency", "USD");
        fb_param_.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        fb_param_.putString("fb_content_type", "product");
        fb_param_.putString("fb_content_id", "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, fb_param_);

        // Debug logging of app events is switched on only after the events above were already
        // sent.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loading starts only from here, so the list stays empty until the request completes.
        checkconnection();

    }

    /**
     * Starts the history request when ConnectivityReceiver reports a connection. Otherwise it
     * shows a non-cancelable dialog whose Retry button calls this method again, so the prompt
     * repeats until a connection is found.
     */
    private void checkconnection() {
        if (ConnectivityReceiver.isConnected()){
            getHistoryDetails_new(this);
        }else {
            final Dialog connectioninfo = new Dialog(this);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams lParams = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            if (window != null) {
                lParams.copyFrom(connectioninfo.getWindow().getAttributes());
                lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lParams);
             }
            connectioninfo.show();
            // With back press and outside taps disabled, Retry is the only way to close this
            // dialog.
            connectioninfo.setCancelable(false);
            connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recheck runs before this dialog is dismissed, so when still offline the
                    // new dialog appears first and this one then closes.
                    checkconnection();
                    connectioninfo.dismiss();
                }
            });
        }

    }


    /**
     * Shows a progress dialog and requests the driver's history. It then builds cabDetials and
     * cabDetialsMain and shows page 0. The spinner is dismissed after a successful response
     * with a body, or with a message when the request fails. On an unsuccessful response or a
     * failure while building the lists it is dismissed and the no-history layout is shown.
     */
    private void getHistoryDetails_new(Context context) {
        // Local progress dialog. It shadows the field, so this request never touches the range
        // picker dialog.
        Dialog dialogGetCodeViaCall = new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window != null) {
            lParams.copyFrom(dialogGetCodeViaCall.getWindow().getAttributes());
            lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lParams);
            }
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The user can cancel the spinner while the request keeps running, and the callback still
        // fills the lists.
        dialogGetCodeViaCall.setCancelable(true);
        // Connecting and reading each wait up to 30 seconds before the call ends in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://cab.example/cab_servicesnew/").client(client)

                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api=retrofit.create(Api.class);


        // Requests the history for the user id kept by ShareData. enqueue runs the call in the
        // background, and Retrofit delivers the callbacks on the Android main thread, so they may
        // touch views.
        Call<Ride_history_pojo> Responso = api.Ride_history_pojo(ShareData.getUid(context));
        Responso.enqueue(new Callback<Ride_history_pojo>() {
            @Override
            public void onResponse(Call<Ride_history_pojo> call, final retrofit2.Response<Ride_history_pojo> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // A null list inside a non-null body throws on the size call below. The
                        // catch then leads to the no-history layout.
                        List<CabHistoryModel> cabHistoryModel = response.body().getResponse();

                        for (int i=0;i<cabHistoryModel.size();i++){

                            String booking_id = cabHistoryModel.get(i).getBooking_id();
                            String pickup_lat = cabHistoryModel.get(i).getPickup_lat();
                            String pickup_lng = cabHistoryModel.get(i).getPickup_lng();
                            String drop_lat = cabHistoryModel.get(i).getDrop_lat();
                            String drop_lng = cabHistoryModel.get(i).getDrop_lng();
                            String booking_status = cabHistoryModel.get(i).getBooking_status();
                            String booking_time = cabHistoryModel.get(i).getBooking_time();
                            String calculated_time = cabHistoryModel.get(i).getCalculated_time();
                            String category = cabHistoryModel.get(i).getCategory();
                            String amount = cabHistoryModel.get(i).getAmount();
                            String departure = cabHistoryModel.get(i).getDeparture();
                            String destination = cabHistoryModel.get(i).getDestination();
                            String waiting_time = cabHistoryModel.get(i).getWaiting_time();
                            String kms = cabHistoryModel.get(i).getKms();
                            String ride_time = cabHistoryModel.get(i).getRide_time();
                            String payment_mode = cabHistoryModel.get(i).getPayment_mode();
                            String earning = cabHistoryModel.get(i).getEarning();
                            String offer_applied = cabHistoryModel.get(i).getOffer_applied();
                            String coupon_applied = cabHistoryModel.get(i).getCoupon_applied();
                            String state = cabHistoryModel.get(i).getState();
                            String toll = cabHistoryModel.get(i).getToll();
                            String parking = cabHistoryModel.get(i).getParking();
                            String commission = cabHistoryModel.get(i).getCommission();
                            String cancel_Charges = cabHistoryModel.get(i).getCancel_Charges();
                            String pickup_Charge = cabHistoryModel.get(i).getPickup_Charge();
                            // Values go in the constructor's own order, which puts parking before
                            // toll and state, unlike the order they were read above.
                            RideDetails rideDetails = new RideDetails(booking_id,pickup_lat,pickup_lng,drop_lat,drop_lng,booking_status,booking_time,calculated_time,category,amount,
                                    departure,destination,waiting_time,kms,ride_time,payment_mode,earning,offer_applied,coupon_applied,parking,toll,state,commission,cancel_Charges,pickup_Charge);
                            // Appended without clearing; nothing in this class ever clears
                            // cabDetials.
                            cabDetials.add(rideDetails);

                        }

                     // An empty response list takes the no-history path here, yet still reaches
                     // the dismiss below.
                     if (cabDetials.size()==0){
                            recyclerView.setVisibility(View.GONE);
                            horizontalScrollView.setVisibility(View.GONE);
                            nohistory.setVisibility(View.VISIBLE);
                        }else {

                         for (int i=0;i<cabDetials.size();i++){
                             RideDetails rideDetails=cabDetials.get(i);

                             String pickUpLocation=rideDetails.getPickUpLocation();
                             String dropLocation=rideDetails.getDropLocation();
                             String status=rideDetails.getBooking_status();
                             String time=rideDetails.getBooking_time();
                             String booking=rideDetails.getBooking_id();
                             String category=rideDetails.getCategory();
                             String amount=rideDetails.getAmount();
                             String calculated =rideDetails.getCalculated_time();
                             String  waitingTime=rideDetails.getWaitingTime();
                             String distence=rideDetails.getDistence();
                             String time1=rideDetails.getTimeTotal();
                             String  mode_payment_number=rideDetails.getMode_payment_number();
                             String Earning=rideDetails.getEarning();
                             String offer=rideDetails.getOffer_applied();
                             String offer1=rideDetails.getCoupon_applied();
                             String state=rideDetails.getState();
                             String toll=rideDetails.getToll();
                             String parking=rideDetails.getParking();
                             String commision=rideDetails.getCommission();
                             String cancel=rideDetails.getCancel_Charges();
                             String pickup=rideDetails.getPickup_Charge();
                             // Same getter-to-constructor mapping as in loadList, so a field added
                             // to RideDetails1 has to be added in both places.
                             RideDetails1 rideDetails1=new RideDetails1(status,time,pickUpLocation,dropLocation,booking,category,amount,calculated,waitingTime,distence,time1,mode_payment_number,Earning,offer,offer1,parking,toll,state,commision,cancel,pickup);
                             cabDetialsMain.add(rideDetails1);


                         }
                            itemCount=cabDetialsMain.size();
                         // Buttons are built for the full count and page 0 is loaded from
                         // cabDetials, since num still holds its initial true. The first button is
                         // then highlighted.
                         Btnfooter(cabDetialsMain.size());
                         loadList(0);
                            num=true;

                            CheckBtnBackGroud(0);

                        }

                        dialogGetCodeViaCall.dismiss();
                        return;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // Reached after an unsuccessful response, a null body or an exception while
                // parsing; the successful path returned above.
                dialogGetCodeViaCall.dismiss();
                recyclerView.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.GONE);
                nohistory.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<Ride_history_pojo> call, Throwable t) {
                // A network failure only shows a toast. The list and the no-history layout keep
                // their current visibility.
                dialogGetCodeViaCall.dismiss();
                Toast.makeText(Ride_Details.this, "Could not load ride history", Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calender, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch tests the id separately. Resource ids are distinct, so at most one branch
        // runs, and every case ends in the superclass call.
        int id = item.getItemId();
        if (id ==R.id.action_all){
            // The full copy is used only to test for emptiness and to count pages. loadList then
            // clears cabDetials1 and refills it with page 0 from cabDetials.
            cabDetials1.clear();
                  cabDetials1.addAll(cabDetialsMain);

                if(cabDetials1.size()==0){
                    recyclerView.setVisibility(View.GONE);
                 nohistory.setVisibility(View.VISIBLE);
                 horizontalScrollView.setVisibility(View.GONE);
               }else {

                   Btnfooter(cabDetials1.size());
                 itemCount=cabDetials1.size();
                  // Setting num back to true returns loadList to whole-history paging and drops
                  // any active range. textView keeps the last cutoff text.
                  num=true;
                 loadList(0);
                  CheckBtnBackGroud(0);
               }
         }
        if (id ==R.id.action_7days){

            Calendar calendar = Calendar.getInstance();
            // Calendar.add keeps the current time of day, so the cutoff is the same clock time
            // seven days back. A ride 6 days 23 hours old is kept; one 7 days 1 hour old is not.
            calendar.add(Calendar.DATE,-7);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            System.out.println("the selected " + day);
           week(year, month, day,calendar.getTimeInMillis());

        }
        if(id==R.id.action_15days){

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE,-15);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            System.out.println("the selected " + day);
           last15dayes(year, month, day,calendar.getTimeInMillis());

        }
        if(id==R.id.last_30_days){
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE,-30);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            System.out.println("the selected " + day);
           last30dayes(year, month, day,calendar.getTimeInMillis());
        }

        if (id==R.id.action_per_month){
            // Assigned to the field because the OK, Cancel and date listeners below reach the
            // dialog through it.
            dialogGetCodeViaCall = new Dialog(this);
            dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogGetCodeViaCall.setContentView(R.layout.calendar_popup1);
            WindowManager.LayoutParams lParams = new WindowManager.LayoutParams();
            Window window = dialogGetCodeViaCall.getWindow();
            lParams.copyFrom(window.getAttributes());
            // Centred vertically, pinned to the right edge and stretched to full width.
            lParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lParams);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(true);
            // Rebinds start and endDate to this dialog's views, so the date listeners write into
            // the dialog that opened last.
            start=dialogGetCodeViaCall.findViewById(R.id.start_date_text);
            endDate=dialogGetCodeViaCall.findViewById(R.id.end_date_text);
           String date1 =sharedPreferences.getString("from_date","");
           String date2=sharedPreferences.getString("to_date","");
           // Saved texts and bounds come back when either text was saved before, so a reopened
           // dialog shows the last picked range. Otherwise startmili and endmili keep their
           // current values, which a 7, 15 or 30-day filter may have set.
           if(!date1.equals("")||!date2.equals("")){
               start.setText(sharedPreferences.getString("from_date",""));
               endDate.setText(sharedPreferences.getString("to_date",""));
               startmili=sharedPreferences.getLong("from_date_time",0);
               endmili=sharedPreferences.getLong("to_date_time",0);
           }

            dialogGetCodeViaCall.findViewById(R.id.start_date).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the start picker enables the end date button.
                    dialogGetCodeViaCall.findViewById(R.id.end_date).setEnabled(true);

                    // Picks are bounded below by this fixed GregorianCalendar and above by now,
                    // and the picker opens on today.
                    GregorianCalendar cal = new GregorianCalendar(2018, 0, 1);
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(Ride_Details.this, new mDateSetListener(), year,
                            month, day);
                    datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                    datePickerDialog.show();
                }
            });


            dialogGetCodeViaCall.findViewById(R.id.end_date).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // end gets the start text only to test that a start date exists. A start
                    // restored from preferences also counts, and the end picker stays closed until
                    // one is present.
                    end=start.getText().toString();

                    if (end.equals("")){
                        Toast.makeText(Ride_Details.this,getResources().getString(R.string.plz_select_from_date),Toast.LENGTH_SHORT).show();

                    }else {
                        GregorianCalendar cal = new GregorianCalendar(2018, 0, 1);
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog datePickerDialog = new DatePickerDialog(Ride_Details.this, new mDateSetListener1(), year,
                                month, day);
                        datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                        datePickerDialog.show();
                    }

                }
            });

            dialogGetCodeViaCall.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGetCodeViaCall.dismiss();

                }
            });
            // OK applies the range. A valid range switches loadList to the range list, and the
            // dialog closes whether or not the range was valid.
            dialogGetCodeViaCall.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Equal or reversed bounds fail here. A start and end on the same day still
                    // pass, because the start listener uses midnight and the end listener uses
                    // 23:59:59.999.
                    if (endmili>startmili){
                        num=false;
                        cabDetials1.clear();
                        cabDetialsMain1.clear();
                        for (int i=0;i<cabDetialsMain.size();i++){

                            RideDetails1 rideDetails1=cabDetialsMain.get(i);
                            // Booking times are parsed as numbers and truncated to whole epoch
                            // milliseconds. A non-numeric time throws NumberFormatException out of
                            // this click handler.
                            Long time=(long) Double.parseDouble(rideDetails1.getTime());
                            Calendar calin = Calendar.getInstance();
                            calin.setTimeZone(TimeZone.getDefault());
                            calin.setTimeInMillis(time);
                            int month=calin.get(Calendar.DAY_OF_MONTH);
                            long recent=calin.getTimeInMillis();

                            Calendar calend = Calendar.getInstance();
                            calend.setTimeInMillis(startmili);
                            long select=calend.getTimeInMillis();
                            int date1=calend.get(Calendar.DAY_OF_MONTH);

                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(endmili);
                            int date2=cal.get(Calendar.DAY_OF_MONTH);
                            long select2=cal.getTimeInMillis();

                            // Keeps only rides strictly between the bounds. With startmili 1000
                            // and endmili 5000, rides at 1001 and 4999 are kept, while rides at
                            // 1000 and 5000 are not.
                            if (recent>select&&recent<select2){
                                cabDetials1.add(rideDetails1);
                                cabDetialsMain1.add(rideDetails1);

                            }else
                            if (month==date1&&month==date2&&calin.get(Calendar.MONTH)==calend.get(Calendar.MONTH)&&calin.get(Calendar.MONTH)==cal.get(Calendar.MONTH)&&calin.get(Calendar.YEAR)==calend.get(Calendar.YEAR)&&calin.get(Calendar.YEAR)==cal.get(Calendar.YEAR)){
                                cabDetials1.add(rideDetails1);
                                cabDetialsMain1.add(rideDetails1);
                            }else {
                                System.out.println("hello");
                            }

                        }

                        // An empty result hides the list and the page buttons, while num stays
                        // false.
                        if (cabDetials1.size()==0){
                            recyclerView.setVisibility(View.GONE);
                            horizontalScrollView.setVisibility(View.GONE);
                            nohistory.setVisibility(View.VISIBLE);
                        }else {
                            Btnfooter(cabDetials1.size());
                            loadList(0);
                            CheckBtnBackGroud(0);
                        }




                    }else
                        Toast.makeText(Ride_Details.this, getResources().getString(R.string.to_date_smaller),Toast.LENGTH_SHORT).show();
                    dialogGetCodeViaCall.dismiss();


                }
            });

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Start date callback. The date comes from the picker and the time of day is set to the start
     * of that day.
     */
    class mDateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {

            // Day, month and year are read back from the picker instead of from the callback
            // arguments. _year and year_ both hold the day of month; mon is the 1-based month for
            // display, and month_ stays 0-based for Calendar.
            int _year = view.getDayOfMonth();
            int mon = view.getMonth() + 1;
            int yr = view.getYear();

            int year_ = view.getDayOfMonth();
            int month_ = view.getMonth() ;
            int yr_ = view.getYear();


            // calcal starts from now with its date fields replaced, so only the time fields below
            // are left to reset.
            Calendar calcal = Calendar.getInstance();
            calcal.set(Calendar.DATE,year_);
            calcal.set(Calendar.MONTH,month_);
            calcal.set(Calendar.YEAR, yr_);

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DATE,_year);
            cal.set(Calendar.MONTH,mon);
            cal.set(Calendar.YEAR, yr);
            cal.get(Calendar.DAY_OF_MONTH);



            calcal.set(Calendar.HOUR_OF_DAY, 0);
            calcal.set(Calendar.MINUTE, 0);
            calcal.set(Calendar.SECOND, 0);
            calcal.set(Calendar.MILLISECOND, 0);
            // The first millisecond of the picked day in the default time zone.
            startmili=calcal.getTimeInMillis();
            // Shown as day/month/year with a 1-based month: day 5 of month index 2 reads 5/3/
            // followed by the year.
            start.setText(_year + "/" + mon + "/" + yr + "");
            // The text and the millis are both stored so the next opening of the range dialog
            // restores them. apply writes in the background.
            sharedPreferences.edit().putString("from_date",start.getText().toString()).apply();
            sharedPreferences.edit().putLong("from_date_time",startmili).apply();



        }
    }

    /**
     * End date callback, built the same way as the start one, with the time of day set to the end
     * of the picked day.
     */
    class mDateSetListener1 implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {

            int _year = view.getDayOfMonth();
            int mon = view.getMonth() + 1;
            int yr = view.getYear();

            int year_ = view.getDayOfMonth();
            int month_ = view.getMonth() ;
            int yr_ = view.getYear();


            Calendar calcal = Calendar.getInstance();
            calcal.set(Calendar.DATE,year_);
            calcal.set(Calendar.MONTH,month_);
            calcal.set(Calendar.YEAR, yr_);

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DATE,_year);
            cal.set(Calendar.MONTH,mon);
            cal.set(Calendar.YEAR, yr);
            cal.get(Calendar.DAY_OF_MONTH);



            calcal.set(Calendar.HOUR_OF_DAY, 23);
            calcal.set(Calendar.MINUTE, 59);
            calcal.set(Calendar.SECOND, 59);
            calcal.set(Calendar.MILLISECOND, 999);
            // The last millisecond of the picked day. Picking one day for both ends normally gives
            // bounds 86,399,999 ms apart, which passes the OK check.
            endmili=calcal.getTimeInMillis();
            endDate.setText(_year + "/" + mon + "/" + yr + "");
            // Stored under the to_date keys that the range dialog reads when it opens.
            sharedPreferences.edit().putString("to_date",endDate.getText().toString()).apply();
            sharedPreferences.edit().putLong("to_date_time",endmili).apply();

        }
    }

    /**
     * Keeps rides booked strictly after mili, shows the cutoff date in textView, and repaginates
     * them: they are paged as a range from mili to now.
     */
    private void week(int year,int month,int day,long mili) {

        // num is set true first and switched to false only after a non-empty result, so an empty
        // result leaves whole-history paging selected.
        num=true;
        // Shows the cutoff month first with a 1-based month, the reverse of the day-first text in
        // the range dialog.
        textView.setText(month+1+"/"+day+"/"+year+" ");
        System.out.println(textView.getText().toString());
        cabDetials1.clear();
        for (int i=0;i<cabDetialsMain.size();i++){

            RideDetails1 rideDetails1=cabDetialsMain.get(i);
            // Same numeric parsing as the OK handler, so a non-numeric booking time throws here
            // too.
            Long time=(long) Double.parseDouble(rideDetails1.getTime());
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            long recent=cal.getTimeInMillis();
            // Strict comparison: a ride booked at exactly the cutoff millisecond is dropped.
            if (recent>mili){
                cabDetials1.add(rideDetails1);
            }else {
                System.out.println();
            }

        }

        if(cabDetials1.size()==0){
            recyclerView.setVisibility(View.GONE);
           horizontalScrollView.setVisibility(View.GONE);
            nohistory.setVisibility(View.VISIBLE);
        }else {

            // Buttons are counted from the filtered rows, which are the rows copied into
            // cabDetialsMain1 just below.
            Btnfooter(cabDetials1.size());
           itemCount=cabDetials1.size();
           // the filtered rows are the ones paged
           cabDetialsMain1.clear(); cabDetialsMain1.addAll(cabDetials1);
           // endmili is now and mili lies in the past, so loadList takes its range branch rather
           // than its toast. These bounds also stay in place for the range dialog when no dates
           // were saved.
           startmili = mili; endmili = System.currentTimeMillis(); num = false;
           loadList(0);
            CheckBtnBackGroud(0);
        }
    }


    /**
     * Same steps as week, given the 15-day cutoff computed by the menu branch. A change to week,
     * last15dayes or last30dayes reaches the other two only if it is copied there.
     */
    private void last15dayes(int year,int month,int day,long mili) {
        num=true;
        textView.setText(month+1+"/"+day+"/"+year+" ");
        System.out.println(textView.getText().toString());
        cabDetials1.clear();
        for (int i=0;i<cabDetialsMain.size();i++){

            RideDetails1 rideDetails1=cabDetialsMain.get(i);
            Long time=(long) Double.parseDouble(rideDetails1.getTime());
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            long recent=cal.getTimeInMillis();
            // With mili 1000, a ride at 1000 is dropped and one at 1001 is kept.
            if (recent>mili){
                cabDetials1.add(rideDetails1);
            }else {
                System.out.println();
            }

        }

        if(cabDetials1.size()==0){
            recyclerView.setVisibility(View.GONE);
              nohistory.setVisibility(View.VISIBLE);
              horizontalScrollView.setVisibility(View.GONE);
        }else {

            Btnfooter(cabDetials1.size());
           itemCount=cabDetials1.size();
            // the filtered rows are the ones paged
            cabDetialsMain1.clear(); cabDetialsMain1.addAll(cabDetials1);
            startmili = mili; endmili = System.currentTimeMillis(); num = false;
            loadList(0);
           CheckBtnBackGroud(0);
        }

    }

    /**
     * Same steps as week and last15dayes, given the 30-day cutoff computed by the caller.
     */
    private void last30dayes(int year,int month,int day,long mili) {
        num=true;
        textView.setText(month+1+"/"+day+"/"+year+" ");
        System.out.println(textView.getText().toString());
        cabDetials1.clear();
        for (int i=0;i<cabDetialsMain.size();i++){

            RideDetails1 rideDetails1=cabDetialsMain.get(i);
            Long time=(long) Double.parseDouble(rideDetails1.getTime());
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            long recent=cal.getTimeInMillis();
            if (recent>mili){
                cabDetials1.add(rideDetails1);
            }else {
                System.out.println();
            }
        }

        if(cabDetials1.size()==0){
            recyclerView.setVisibility(View.GONE);
              nohistory.setVisibility(View.VISIBLE);
             horizontalScrollView.setVisibility(View.GONE);
        }else {
            Btnfooter(cabDetials1.size());
           itemCount=cabDetials1.size();
           // the filtered rows are the ones paged
           cabDetialsMain1.clear(); cabDetialsMain1.addAll(cabDetials1);
           startmili = mili; endmili = System.currentTimeMillis(); num = false;
           loadList(0);
            CheckBtnBackGroud(0);

        }

    }

/**
 * Rebuilds the page-button row in btnLay for size rows and keeps the buttons in btns. Each button
 * loads its own page and highlights itself.
 */
private void Btnfooter(int size){
    // one button per page of 10 items
    noOfBtns = size / 10 + (size%10 == 0 ? 0 : 1);
    final LinearLayout ll = findViewById(R.id.btnLay);
    // Old buttons are removed first, so the row always reflects the latest count.
    ll.removeAllViews();
    btns = new Button[noOfBtns];
    for (int i = 0; i < noOfBtns; i++) {
        btns[i] = new Button(Ride_Details.this);
        btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btns[i].setText("" + (i + 1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

                ll.addView(btns[i], params);

        // The loop variable is copied into a final local so each listener captures its own page
        // index.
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
     * Gives the button at index the circle drawable and white text and resets every other button
     * to transparent with black text. An index at or beyond noOfBtns highlights nothing.
     */
    private void CheckBtnBackGroud(int index)
    {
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
     * Replaces cabDetials1 with the 0-based page number. With num true it converts rows start to
     * start+9 of cabDetials, so page 2 of 25 rides covers rows 20 to 24. Otherwise, when endmili
     * is after startmili, it takes the same slice of cabDetialsMain1 and re-tests each row against
     * the bounds.
     */
    private void loadList(int number) {
        List<RideDetails1> subItemList = new ArrayList<>();
        if (num==true){
            cabDetials1.clear();
            int start = number * NUM_ITEMS_PAGE;
            // The loop stops at the end of cabDetials, so the last page may hold fewer than ten
            // rows and a page past the end leaves cabDetials1 empty.
            for (int i = start; i < (start) + NUM_ITEMS_PAGE && i < cabDetials.size(); i++) {
                    if(cabDetials.size()==0){
                        recyclerView.setVisibility(View.GONE);
                        nohistory.setVisibility(View.VISIBLE);
                        horizontalScrollView.setVisibility(View.GONE);
                    }



                    else {
                        // Rows come from cabDetials rather than cabDetialsMain. Both hold the same
                        // rides in the same order, so the page matches buttons counted from either
                        // list.
                        RideDetails rideDetails=cabDetials.get(i);
                        // Visibility is reset on each row, which brings the list back after an
                        // earlier empty filter.
                        nohistory.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        horizontalScrollView.setVisibility(View.VISIBLE);

                        String pickUpLocation=rideDetails.getPickUpLocation();
                        String dropLocation=rideDetails.getDropLocation();
                        String status=rideDetails.getBooking_status();
                        String time=rideDetails.getBooking_time();
                        String booking=rideDetails.getBooking_id();
                        String category=rideDetails.getCategory();
                        String amount=rideDetails.getAmount();
                        String calculated =rideDetails.getCalculated_time();
                        String  waitingTime=rideDetails.getWaitingTime();
                        String distence=rideDetails.getDistence();
                        String time1=rideDetails.getTimeTotal();
                        String  mode_payment_number=rideDetails.getMode_payment_number();
                        String Earning=rideDetails.getEarning();
                        String offer=rideDetails.getOffer_applied();
                        String offer1=rideDetails.getCoupon_applied();
                        String state=rideDetails.getState();
                        String toll=rideDetails.getToll();
                        String parking=rideDetails.getParking();
                        String commision=rideDetails.getCommission();
                        String cancel=rideDetails.getCancel_Charges();
                        String pickup=rideDetails.getPickup_Charge();
                        RideDetails1 rideDetails1=new RideDetails1(status,time,pickUpLocation,dropLocation,booking,category,amount,calculated,waitingTime,distence,time1,mode_payment_number,Earning,offer,offer1,parking,toll,state,commision,cancel,pickup);
                        cabDetials1.add(rideDetails1);
                        madpter.notifyDataSetChanged();
                    }
            }
        }else if (endmili>startmili){
            cabDetials1.clear();
            int start = number * NUM_ITEMS_PAGE;
            // The size check sits inside the loop here but gives the same slice: page 1 of 12 rows
            // covers indexes 10 and 11.
            for (int i = start; i < (start) + NUM_ITEMS_PAGE; i++) {
                if (i < cabDetialsMain1.size()) {
                    RideDetails1 rideDetails1 = cabDetialsMain1.get(i);
                    // Same parsing and tests as the OK handler, except that the same-day fallback
                    // compares only the day of month.
                    Long time = (long) Double.parseDouble(rideDetails1.getTime());
                    Calendar calin = Calendar.getInstance();
                    calin.setTimeZone(TimeZone.getDefault());
                    calin.setTimeInMillis(time);
                    int month = calin.get(Calendar.DAY_OF_MONTH);
                    long recent = calin.getTimeInMillis();

                    Calendar calend = Calendar.getInstance();
                    calend.setTimeInMillis(startmili);
                    long select = calend.getTimeInMillis();
                    int date1 = calend.get(Calendar.DAY_OF_MONTH);

                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(endmili);
                    int date2 = cal.get(Calendar.DAY_OF_MONTH);
                    long select2 = cal.getTimeInMillis();

                    // The OK handler applied a stricter form of this test, so every row copied into
                    // cabDetialsMain1 passes it again here.
                    if (recent > select && recent < select2) {
                        cabDetials1.add(rideDetails1);

                    } else if (month == date1 && month == date2) {
                        cabDetials1.add(rideDetails1);
                    } else {
                        System.out.println("hello");
                    }
                    // Visibility follows whether this page holds any row so far and is updated
                    // after every row.
                    if(cabDetials1.size()==0){
                        recyclerView.setVisibility(View.GONE);
                         horizontalScrollView.setVisibility(View.GONE);
                        nohistory.setVisibility(View.VISIBLE);
                    }else {
                        nohistory.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                       horizontalScrollView.setVisibility(View.VISIBLE);
                    }


                    madpter.notifyDataSetChanged();
                }
            }

        }else
            Toast.makeText(Ride_Details.this, getResources().getString(R.string.to_date_smaller),Toast.LENGTH_SHORT).show();


    }




    /**
     * Pins the font scale to 1 and sets scaledDensity equal to density, so sp sizes render like dp
     * sizes whatever the system font setting. The changed configuration is written to the
     * application's resources.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Metrics are refreshed from the default display when the window service is available;
        // otherwise the resource metrics are used as they are.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }





}
