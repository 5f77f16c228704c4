/*
 * Shows a driver's earnings summary for a chosen date range and trip type, fetched from a remote
 * service and written into dashboard text views and a rating bar. The date range comes from a
 * period spinner (today, last 7, 15 or 30 days, or a custom range) and the trip type from a radio
 * group; both feed the fields from_date, to_date and all, which every reload passes to
 * coopCabEarningData. Each reload shows a non-cancelable progress dialog that the response, a
 * failure, or a lost connection dismisses. Phone data-state and connectivity listeners are
 * registered during the lifecycle and released in onDestroy.
 */
package wndw.maisha.com.coop;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import connectivitycheck.ConnectionListener;
import connectivitycheck.ConnectivityReceiver;
import connectivitycheck.CustomPhoneStateListner;
import connectivitycheck.MobileConnectionListner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

/**
 * Activity whose shared fields hold the current query (from_date, to_date, all) so that spinner,
 * radio and dialog handlers can each rebuild the request from the same state.
 */
public class Earning_Page extends AppCompatActivity {

    private Spinner earnSelectSpinner;
    private TextView selectedTextDate, selectedNumberDate;
    String date = "";
    private int mYear, mMonth, mDay;
    /**
     * Current query bounds as yyyy-MM-dd strings; the spinner and the custom picker set them, and
     * the radio handler reuses them when from_date_save is "yes".
     */
    String from_date, to_date, endDate, startDate;
    String spinnertext = "";
    String dateCurremt = "";
    /**
     * Holds "yes" once any spinner choice has set from_date and to_date; while it is still "no", a
     * radio change falls back to today's date instead of the range fields.
     */
    String from_date_save = "no";
    LinearLayout dateSelectionLayout, dateLayout;
    CardView cardTripEarnings, cardTripDetail, dashboardTotalTrips, dashboardRatings;
    /**
     * Trip type sent with every request; the radio handler sets it to "all", "city" or
     * "outstation", and the day-wise screen reads it from preferences.
     */
    String all = "all";
    private TextView currentBalance, todayspaymentbycash, todayspaymentthroughcoobcap, coopCabbill;
    private TextView totalBookings, cashCollected, onlinePaymentbyCoopcab, operatorPayment, netEarnings;
    private TextView totaltrip, textrating;
    private RatingBar ratingBar;
    private TextView tax;
    TelephonyManager tManager;
    CustomPhoneStateListner customPhoneStateListner;
    LinearLayout bank_transfer;
    LinearLayout day_wise_earning;
    /**
     * Progress dialog that coopCabEarningData shows before each request and that the callbacks and
     * connection-loss listeners dismiss.
     */
    Dialog dialogGetCodeViaCall;
    /**
     * Bottom sheet offering the day-wise earnings and bank-transfer entries, opened from the trip
     * earning row.
     */
    BottomSheetDialog dialogGetCodeViaCall_Earning;
    RadioGroup radio_group;
    RadioButton radio_all;
    ConnectivityReceiver connectivityReceiver1;
    LinearLayout llback;
    RelativeLayout trip_earning;
    LinearLayout current_balance_linear;
    SharedPreferences sharedPreferences;
    AppEventsLogger logger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with the fixed font scale rather
        // than the user's system font size.
        adjustFontScale(this.getResources().getConfiguration());
        setContentView(R.layout.earningpage);

        // Looks up the dashboard views first, because the initial load below writes into them and
        // the listeners further down use the spinner.
        startUpValues();
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);

        // Built before the first coopCabEarningData call, which shows this dialog and would
        // otherwise use a null field.
        dialogGetCodeViaCall = new Dialog(Earning_Page.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        radio_group = findViewById(R.id.radio_group);

        connectivityReceiver1 = new ConnectivityReceiver();
        // getDate(0) gives today's date, so the first load covers a single day, with today as both
        // the start and end date, for all trip types.
        String date = getDate(0);
        coopCabEarningData(date, date, all);
        customPhoneStateListner = new CustomPhoneStateListner(Earning_Page.this);
        llback = findViewById(R.id.llback);
        trip_earning = findViewById(R.id.trip_earning);
        radio_all = findViewById(R.id.all);
        // Checked before the radio listener is attached at the group below, so this default does
        // not start a second request.
        radio_all.setChecked(true);
        tax = findViewById(R.id.tax);
        current_balance_linear = findViewById(R.id.current_balance_linear);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Stores "no" under the "floating_show" key in the app preferences each time this screen
        // is created.
        sharedPreferences.edit().putString("floating_show", "no").apply();

        current_balance_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance text starts with the rupee symbol, so a negative amount is detected
                // by the "-" it contains; only then does a tap open the recharge screen.
                if (currentBalance.getText().toString().contains("-")) {
                    Intent intent = new Intent(Earning_Page.this, RechargePage.class);
                    startActivity(intent);
                }

            }
        });
        // Initialises the Facebook SDK and turns on automatic initialisation; advertiser ID
        // collection is enabled and then disabled again straight after, so it ends up off.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(this.getApplicationContext());
        // Logs one viewed-content event with no parameters, then two more carrying the value
        // 54.23, the user id from ShareData and currency and content fields in a bundle.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle bundle2 = new Bundle();
        bundle2.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        bundle2.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        bundle2.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(this.getApplicationContext()));
        bundle2.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, bundle2);
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        bundle.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(this.getApplicationContext()));
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, bundle);
        // Turns on SDK debug mode and app-event logging output for events sent after this point.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // Each branch first sets all to the chosen trip type and then reloads. If a period was
        // already chosen, the stored range is kept; otherwise the spinner is reset to position 0
        // and today's single day is requested.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.all) {
                    if (from_date_save.equalsIgnoreCase("yes")) {
                        getDate(0);
                        all = "all";
                        coopCabEarningData(from_date, to_date, all);
                    } else {
                        String date = getDate(0);
                        all = "all";
                        // Resetting the spinner can fire its own selection handler, which also
                        // calls coopCabEarningData for today with the type just set.
                        earnSelectSpinner.setSelection(0);
                        coopCabEarningData(date, date, all);
                    }


                }
                if (checkedId == R.id.city) {
                    if (from_date_save.equalsIgnoreCase("yes")) {
                        all = "city";
                        coopCabEarningData(from_date, to_date, all);
                    } else {
                        String date = getDate(0);
                        all = "city";
                        earnSelectSpinner.setSelection(0);
                        coopCabEarningData(date, date, all);
                    }
                }
                if (checkedId == R.id.outstation) {
                    if (from_date_save.equalsIgnoreCase("yes")) {
                        all = "outstation";
                        coopCabEarningData(from_date, to_date, all);
                    } else {
                        String date = getDate(0);
                        all = "outstation";
                        earnSelectSpinner.setSelection(0);
                        coopCabEarningData(date, date, all);
                    }
                }
            }
        });
        // The bottom sheet is configured once here and reused for every tap on the trip earning
        // row.
        dialogGetCodeViaCall_Earning = new BottomSheetDialog(Earning_Page.this);
        dialogGetCodeViaCall_Earning.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall_Earning.setContentView(R.layout.trip_earning_popup);
        // Copies the current window attributes and widens them to full width, with a transparent
        // background so the popup layout's own shape shows through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall_Earning.getWindow();
        if (window != null) {
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialogGetCodeViaCall_Earning.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall_Earning.setCancelable(true);
        }
        // Looked up on the dialog, not the activity, because these rows belong to the popup layout
        // set just above.
        day_wise_earning = dialogGetCodeViaCall_Earning.findViewById(R.id.day_wise_earning);
        bank_transfer = dialogGetCodeViaCall_Earning.findViewById(R.id.bank_transfer);
        bank_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        day_wise_earning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current trip type under "type" before the day-wise screen starts, so
                // that screen can read which filter is active.
                sharedPreferences.edit().putString("type", all).apply();
                startActivity(new Intent(Earning_Page.this, DayWiseEarningDatePage.class));

            }
        });

        tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The two listen flags are separate bits, so adding them gives the same mask as a bitwise
        // OR; onDestroy later replaces this mask with LISTEN_NONE.
        tManager.listen(customPhoneStateListner, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE + PhoneStateListener.LISTEN_DATA_ACTIVITY);
        customPhoneStateListner.setMobileConnectionListner(new MobileConnectionListner() {
            @Override
            public void internetIsOff() {
                // When mobile data drops, the non-cancelable progress dialog is dismissed so the
                // screen does not stay blocked waiting for a response that may never come.
                if (dialogGetCodeViaCall.isShowing()) {
                    try {
                        dialogGetCodeViaCall.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        dialogGetCodeViaCall.dismiss();
                    }
                }

            }

            @Override
            public void internetIsOn() {

            }
        });
        trip_earning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall_Earning.show();
            }
        });

        // Maps spinner positions to date ranges: 0 and 1 are today, 2 is from seven days back, 3
        // from fifteen, 4 from thirty, each up to today, and 5 opens a custom range dialog. Every
        // preset marks from_date_save as "yes" and reloads with the current trip type.
        earnSelectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                Log.d("AdapterView", "" + position);
                switch (parent.getSelectedItemPosition()) {
                    case 0:
                        selectedTextDate.setVisibility(View.VISIBLE);
                        from_date = getDate(0);
                        to_date = getDate(0);
                        from_date_save = "yes";
                        // Position 0 shows the label of item 1, so the default entry and the
                        // second entry display the same text and the same single-day range.
                        spinnertext = parent.getItemAtPosition(1).toString();
                        selectedTextDate.setText(spinnertext);
                        selectedNumberDate.setText(from_date);
                        coopCabEarningData(from_date, to_date, all);
                        break;
                    case 1:
                        selectedTextDate.setVisibility(View.VISIBLE);
                        from_date = getDate(0);
                        to_date = getDate(0);
                        spinnertext = parent.getSelectedItem().toString();
                        from_date_save = "yes";
                        selectedTextDate.setText(spinnertext);
                        selectedNumberDate.setText(from_date);
                        coopCabEarningData(from_date, to_date, all);
                        break;
                    case 2:
                        selectedTextDate.setVisibility(View.VISIBLE);
                        // getDate(-7) moves the calendar back seven days, so the range runs from
                        // seven days before today through today.
                        from_date = getDate(-7);
                        to_date = getDate(0);
                        from_date_save = "yes";
                        spinnertext = parent.getSelectedItem().toString();
                        selectedTextDate.setText(spinnertext);
                        // Ranges longer than one day show both ends, as "start To end".
                        selectedNumberDate.setText(from_date + " To" + " " + to_date);
                        coopCabEarningData(from_date, to_date, all);
                        break;
                    case 3:
                        selectedTextDate.setVisibility(View.VISIBLE);

                        from_date = getDate(-15);
                        to_date = getDate(0);
                        spinnertext = parent.getSelectedItem().toString();
                        from_date_save = "yes";
                        selectedTextDate.setText(spinnertext);
                        selectedNumberDate.setText(from_date + " To" + " " + to_date);
                        coopCabEarningData(from_date, to_date, all);
                        break;

                    case 4:
                        selectedTextDate.setVisibility(View.VISIBLE);
                        to_date = getDate(0);
                        from_date = getDate(-30);
                        from_date_save = "yes";
                        spinnertext = parent.getSelectedItem().toString();
                        selectedTextDate.setText(spinnertext);
                        selectedNumberDate.setText(from_date + " To" + " " + to_date);
                        coopCabEarningData(from_date, to_date, all);
                        break;

                    case 5:
                        // The custom range dialog cannot be dismissed by tapping outside it. Its
                        // start and end labels both begin at today, and Ok is the only path that
                        // applies the range.
                        LayoutInflater inflater = LayoutInflater.from(Earning_Page.this);
                        @SuppressLint("InflateParams") final View customDateView = inflater.inflate(R.layout.customdatepicker, null);
                        // Pattern used at Ok to parse from_date and to_date so the two can be
                        // compared as dates.
                        @SuppressLint("SimpleDateFormat") final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        final AlertDialog customDialog = new AlertDialog.Builder(Earning_Page.this).create();
                        customDialog.setView(customDateView);
                        customDialog.setCancelable(false);
                        from_date = getDate(0);

                        ((TextView) customDateView.findViewById(R.id.start_date_text)).setText(from_date);
                        from_date_save = "yes";
                        ((TextView) customDateView.findViewById(R.id.end_date_text)).setText(from_date);
                        customDateView.findViewById(R.id.start_date).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Calendar c = Calendar.getInstance();
                                // Seeds the picker with today's date; the mYear, mMonth and mDay
                                // fields are only used as the picker's starting values.
                                mYear = c.get(Calendar.YEAR);
                                mMonth = c.get(Calendar.MONTH);
                                mDay = c.get(Calendar.DAY_OF_MONTH);

                                DatePickerDialog datePickerDialog = new DatePickerDialog(Earning_Page.this,
                                        new DatePickerDialog.OnDateSetListener() {

                                            @Override
                                            public void onDateSet(DatePicker view, int year,
                                                                  int monthOfYear, int dayOfMonth) {
                                                // DatePicker months are zero-based, hence the +1.
                                                // Parts are not zero-padded, so month 2 and day 5
                                                // give "-2-5". SimpleDateFormat parsing still
                                                // accepts the single digits because the '-'
                                                // separators delimit each field.
                                                from_date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                                ((TextView) customDateView.findViewById(R.id.start_date_text)).setText(from_date);
                                            }
                                        }, mYear, mMonth, mDay);
                                // Limits the picker to today or earlier, so a custom range cannot
                                // reach into the future.
                                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                                datePickerDialog.show();
                            }
                        });
                        customDateView.findViewById(R.id.end_date).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Calendar c = Calendar.getInstance();
                                mYear = c.get(Calendar.YEAR);
                                mMonth = c.get(Calendar.MONTH);
                                mDay = c.get(Calendar.DAY_OF_MONTH);
                                DatePickerDialog datePickerDialog = new DatePickerDialog(Earning_Page.this,
                                        new DatePickerDialog.OnDateSetListener() {

                                            @Override
                                            public void onDateSet(DatePicker view, int year,
                                                                  int monthOfYear, int dayOfMonth) {

                                                // Same zero-based month handling as for the start
                                                // date, stored in to_date.
                                                to_date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                                ((TextView) customDateView.findViewById(R.id.end_date_text)).setText(to_date);
                                            }
                                        }, mYear, mMonth, mDay);
                                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                                datePickerDialog.show();

                            }
                        });
                        //Handle the cancel button of custom date picker
                        customDateView.findViewById(R.id.canclee).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Returning the spinner to position 0 fires its handler, which
                                // reloads today's earnings and stores today's range in place of
                                // the abandoned custom one.
                                parent.setSelection(0);
                                try {
                                    // A second dismiss runs only if the first throws
                                    // IllegalArgumentException, which the platform can raise when
                                    // the dialog's window is no longer attached.
                                    customDialog.dismiss();

                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    customDialog.dismiss();
                                }
                            }
                        });


                        // Handle the Ok button
                        customDateView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Date startDate = null;
                                Date endDate = null;


                                try {
                                    // Both strings are parsed with the yyyy-MM-dd pattern so the
                                    // range can be checked in date order rather than string order.
                                    startDate = simpleDateFormat.parse(from_date);
                                    endDate = simpleDateFormat.parse(to_date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Accepts the range when the start is on or before the end,
                                // including a one-day range where both are equal; otherwise the
                                // dialog stays open and the start field is flagged.
                                if (startDate.before(endDate) || startDate.equals(endDate)) {
                                    // For a custom range the period label is hidden and the date
                                    // text is centred in its layout, since only the date span is
                                    // shown.
                                    selectedTextDate.setVisibility(View.GONE);
                                    dateLayout.setGravity(Gravity.CENTER);
                                    selectedNumberDate.setText(from_date + " To" + " " + to_date);
                                    coopCabEarningData(from_date, to_date, all);

                                    try {
                                        customDialog.dismiss();

                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        customDialog.dismiss();
                                    }
                                } else {
                                    // Reveals the error field inside the dialog and gives the
                                    // start-date box an error background, leaving the user to pick
                                    // new dates.
                                    TextView fromDateError = customDateView.findViewById(R.id.from_date);
                                    fromDateError.setVisibility(View.VISIBLE);
                                    fromDateError.setError("2131755627");
                                    ((LinearLayout) customDateView.findViewById(R.id.start_date)).setBackgroundResource(R.drawable.errorback);
                                }
                            }
                        });

                        customDialog.show();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        cardTripEarnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cardTripDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    /**
     * Returns the local date shifted by day days, formatted yyyy-MM-dd. Calendar.add rolls across
     * month and year ends, so a shift of -30 near the start of a month lands in the previous
     * month.
     */
    private String getDate(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, day);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTime());
    }

    /**
     * Binds the dashboard and period-selection views by id; it must run after setContentView, and
     * the listeners in onCreate depend on these fields being set.
     */
    private void startUpValues() {
        earnSelectSpinner = findViewById(R.id.earn_select_period);
        selectedTextDate = findViewById(R.id.selected_date_text);
        selectedNumberDate = findViewById(R.id.selected_date_number);
        dateLayout = findViewById(R.id.date_layout);
        cardTripEarnings = findViewById(R.id.card_trip_earnings);
        cardTripDetail = findViewById(R.id.card_trip_details);
        dashboardTotalTrips = findViewById(R.id.dashboard_totaltrips);
        dashboardRatings = findViewById(R.id.dashboard_ratings);
        currentBalance = findViewById(R.id.current_balance1);
        todayspaymentbycash = findViewById(R.id.today_payment_cash1);
        todayspaymentthroughcoobcap = findViewById(R.id.today_payment_coopcab1);
        coopCabbill = findViewById(R.id.coop_bill_view1);
        totalBookings = findViewById(R.id.coopcab_booking1);
        cashCollected = findViewById(R.id.coopcab_dashboard_cashcollected1);
        onlinePaymentbyCoopcab = findViewById(R.id.coop_online_payment11);
        netEarnings = findViewById(R.id.dashboard_netearning1);
        operatorPayment = findViewById(R.id.dashboard_opratortransfer1);
        totaltrip = findViewById(R.id.total_trips_number1);
        textrating = findViewById(R.id.coopcab_rating1);
        ratingBar = findViewById(R.id.ratingBar_coopcab1);

    }

    /**
     * Shows the progress dialog, builds a Retrofit client with 30-second connect and read
     * timeouts, and requests earnings for the user id from ShareData with the given range and
     * type. Retrofit runs the callback on the main thread, which is why the callback can update
     * views directly.
     */
    private void coopCabEarningData(String fromDate, String toDate, String type) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window != null) {
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // The dialog is made non-cancelable after it is shown, so the user can't back out of a
        // pending request; only the callbacks and the connectivity listeners close it.
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
        // A new OkHttp client and Retrofit instance are built on every reload, one per request.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/cab_servicesnew/").client(okClient).addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<PojoEarningDashboard> call = api.getDriverEarning(ShareData.getUid(getApplicationContext()), fromDate, toDate, type);
        call.enqueue(new Callback<PojoEarningDashboard>() {
            @Override
            public void onResponse(Call<PojoEarningDashboard> call, retrofit2.Response<PojoEarningDashboard> response) {

                // On success the dialog closes before the body is read, so it is not left showing
                // if reading the body throws.
                if (response.isSuccessful()) {
                    try {
                        dialogGetCodeViaCall.dismiss();
                    } catch (IllegalArgumentException e) {
                        dialogGetCodeViaCall.dismiss();
                    }

                    List<Response> response1 = response.body().getResponse();
                    // Each entry in the list overwrites the same views, so with several entries
                    // the last one is what the user sees.
                    for (int i = 0; i < response1.size(); i++) {
                        // Amounts come back as strings, and a leading "-" marks a negative value;
                        // a negative balance is shown in red and any other in black.
                        if (response1.get(i).getBalance().contains("-")) {
                            currentBalance.setTextColor(getResources().getColor(R.color.red1));
                        } else {
                            currentBalance.setTextColor(getResources().getColor(R.color.black));
                        }
                        currentBalance.setText(getResources().getString(R.string.rupee_symbol) + response1.get(i).getBalance());
                        todayspaymentbycash.setText(getResources().getString(R.string.rupee_symbol) + response1.get(i).getCash_today());
                        // Today's online payment uses green for a non-negative amount, while the
                        // overall online payment below uses gray; both turn red when negative.
                        if (response1.get(i).getCoop_today().contains("-")) {
                            todayspaymentthroughcoobcap.setTextColor(getResources().getColor(R.color.red1));
                        } else {
                            todayspaymentthroughcoobcap.setTextColor(getResources().getColor(R.color.green));
                        }
                        todayspaymentthroughcoobcap.setText(getResources().getString(R.string.rupee_symbol) + response1.get(i).getCoop_today());
                        cashCollected.setText(getResources().getString(R.string.rupee_symbol) + response1.get(i).getCash());
                        if (response1.get(i).getCoop().contains("-")) {
                            onlinePaymentbyCoopcab.setTextColor(getResources().getColor(R.color.red1));
                        } else {
                            onlinePaymentbyCoopcab.setTextColor(getResources().getColor(R.color.gray));
                        }

                        onlinePaymentbyCoopcab.setText(getResources().getString(R.string.rupee_symbol) + response1.get(i).getCoop());
                        tax.setText(getResources().getString(R.string.rupee_symbol) + response1.get(i).getTaxes());
                        // Booking and trip counts are set without the currency symbol, as they are
                        // counts, not amounts.
                        totalBookings.setText(response1.get(i).getTotal_bookings());
                        coopCabbill.setText(getResources().getString(R.string.rupee_symbol) + response1.get(i).getCoop_bill());
                        operatorPayment.setText(getResources().getString(R.string.rupee_symbol) + response1.get(i).getOperator());
                        netEarnings.setText(getResources().getString(R.string.rupee_symbol) + response1.get(i).getNet_earning());
                        totaltrip.setText(response1.get(i).getComplete_bookings());
                        // The rating string is parsed as a float for the bar, while the same
                        // string is shown as text beside it.
                        ratingBar.setRating(Float.parseFloat(response1.get(i).getRatings()));
                        textrating.setText(response1.get(i).getRatings());

                    }
                } else {
                    try {
                        dialogGetCodeViaCall.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        dialogGetCodeViaCall.dismiss();
                    }
                    // A non-2xx response and a transport failure both end the same way: the dialog
                    // closes and a short toast suggests a slow connection.
                    Toast.makeText(Earning_Page.this, R.string.internet_connection_may_slow, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PojoEarningDashboard> call, Throwable t) {
                try {
                    dialogGetCodeViaCall.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    dialogGetCodeViaCall.dismiss();
                }
                Toast.makeText(Earning_Page.this, R.string.internet_connection_may_slow, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for connectivity broadcasts on each resume; onDestroy holds the matching
        // unregisterReceiver call.
        registerReceiver(connectivityReceiver1, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        connectivityReceiver1.setConnectionListener(new ConnectionListener() {
            @Override
            public void onWifiTurnedOn() {

            }

            @Override
            public void onWifiTurnedOff() {
                // Dismisses the progress dialog when Wi-Fi goes off, mirroring the mobile-data
                // handler set in onCreate.
                if (dialogGetCodeViaCall.isShowing()) {
                    try {
                        dialogGetCodeViaCall.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        dialogGetCodeViaCall.dismiss();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the phone listener's mask to LISTEN_NONE, which stops data-state callbacks reaching
        // this activity once it is destroyed.
        tManager.listen(customPhoneStateListner, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(connectivityReceiver1);
    }

    /**
     * Forces font scale to 1.0 and sets scaledDensity equal to density, so sp units render like
     * dp. With density 2.0, scaledDensity becomes 2.0 and 14sp draws 28 px whatever the system
     * font size.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1.0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // Refreshes the metrics from the default display before scaledDensity is overwritten,
            // so density reflects the actual screen.
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }


    /**
     * Asks the service whether the earnings popup should appear, and shows the bottom sheet only
     * when the response text equals "yes" in any letter case.
     */
    public void getShowEarning() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/cab_servicesnew/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<ShowEarningPojo> call = api.ShowEarning();
        call.enqueue(new Callback<ShowEarningPojo>() {
            @Override
            public void onResponse(Call<ShowEarningPojo> call, retrofit2.Response<ShowEarningPojo> response) {
                // A missing body, a non-"yes" answer, or an exception while reading the response
                // all leave the popup hidden, and a failed call does nothing.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResponse().equalsIgnoreCase("yes")) {
                                dialogGetCodeViaCall_Earning.show();

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ShowEarningPojo> call, Throwable t) {

            }
        });
    }
}
