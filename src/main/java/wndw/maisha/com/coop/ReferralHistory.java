/*
 * Fetches the referral history for the id stored under udikey once, shows each referral in a
 * RecyclerView with a rupee total, and lets the user narrow the list to an inclusive From–To date
 * range. The fetched rows are kept in usernamemain, while username is the list the adapter
 * displays; the Submit handler refills username from usernamemain and then notifies the adapter,
 * so the adapter must keep that same list instance. The two date-picker listeners set startmili
 * and endmili and also save the chosen dates to shared preferences, and onCreate restores them the
 * next time the screen opens. Several app events are also logged when the screen opens.
 */
package wndw.maisha.com.coop;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

public class ReferralHistory extends AppCompatActivity {
    TextView total_amount_txt,submit,start_date_text,end_date_text;
    ImageView no_referral;
    RecyclerView userRecyclerview;
    RefferalHistoryModel user;
    /**
     * Rows currently displayed; the adapter is built on this very list, so it is only cleared and
     * refilled, never reassigned.
     */
    private List<RefferalHistoryModel> username = new ArrayList<RefferalHistoryModel>();
    /**
     * Scratch list of rows that pass the Submit filter, copied into username afterwards.
     */
    private List<RefferalHistoryModel> username1 = new ArrayList<RefferalHistoryModel>();
    /**
     * Every row from the fetch, untouched by filtering, so each Submit filters the full set again
     * and a wider range brings earlier hidden rows back.
     */
    private List<RefferalHistoryModel> usernamemain = new ArrayList<RefferalHistoryModel>();
    UserNameAdapter userNameAdapter;
    SharedPreferences sharedPreferences;
    /**
     * Sum of the amounts shown; the fetch adds to it from 0, and Submit resets it before summing
     * the matches.
     */
    int total_amount=0;
    LinearLayout start_date,end_date,llback;
    /**
     * Instants of the chosen From and To dates, keeping the time of day at which each was picked;
     * 0 means that side was never chosen.
     */
    private long endmili,startmili;
    private String end;
    private boolean num=false;
    AppEventsLogger logger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_history);
        // The same preferences file holds the udikey id sent with the request and the saved date
        // range.
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        userRecyclerview = findViewById(R.id.referral_history);
        no_referral=findViewById(R.id.no_referral);
        submit=findViewById(R.id.submit);
        start_date=findViewById(R.id.start_date);
        end_date_text=findViewById(R.id.end_date_text);
        end_date=findViewById(R.id.end_date);
        llback=findViewById(R.id.llback);
        total_amount_txt=findViewById(R.id.total_amount_txt);
        start_date_text=findViewById(R.id.start_date_text);
        userRecyclerview.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ReferralHistory.this);
        userRecyclerview.setLayoutManager(mLayoutManager);
        userRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // Saved range strings, empty when no range has been chosen before.
        String frm_date=sharedPreferences.getString("referral_from_date","");
        String to_date=sharedPreferences.getString("referral_to_date","");
        sharedPreferences.edit().putString("floating_show","no").apply();
        // Starts the asynchronous fetch; the restore below touches only the date fields and
        // millis, not the lists the fetch fills.
        Referral_History(ReferralHistory.this);

        // Enables automatic SDK start-up and initializes at once, so the logger created below can
        // send events.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        // The second call is the one that stands, leaving advertiser-ID collection off.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");

        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters);
        Bundle parameters1 = new Bundle();
        parameters1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        parameters1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters1);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        // Restores both sides if either string is set; a side never saved comes back as empty text
        // and 0, and a 0 endmili makes Submit reject the range.
        if (!frm_date.equals("") || !to_date.equals("")) {

            start_date_text.setText(sharedPreferences.getString("referral_from_date", ""));
            end_date_text.setText(sharedPreferences.getString("referral_to_date", ""));
            startmili = sharedPreferences.getLong("referral_from_date_time",0);
            endmili = sharedPreferences.getLong("referral_to_date_time",0);
        }

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                num=false;

                // Compares the picked days, ignoring the time of day at which each date was
                // picked. The same day is accepted, while a To date that was never set is rejected.
                if(endmili!=0 && dayStart(endmili)>=dayStart(startmili))
                {
                    Log.d("subitbtn", "122");
                    username.clear();
                    username1.clear();
                    total_amount=0;
                    for(int s=0;s<usernamemain.size();s++)
                    {
                        RefferalHistoryModel user=usernamemain.get(s);

                        Log.d("timestamp", ""+user.getTimestamp());
                        String stamp=user.getTimestamp();
                        // Parsed as double before truncating to long, so "1.5E12" or
                        // "1500000000000.0" both give 1500000000000 ms; a non-numeric stamp throws
                        // NumberFormatException here.
                        double dstamp=Double.parseDouble(stamp);
                        Long lstamp=(long)dstamp;
                        Calendar calendar  = Calendar.getInstance();
                        // The day of month is read in the device's default zone, as for calendar1
                        // and calendar2.
                        calendar.setTimeZone(TimeZone.getDefault());
                        calendar.setTimeInMillis(lstamp);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        long mis=calendar.getTimeInMillis();
                        Calendar calendar1  = Calendar.getInstance();
                        calendar1.setTimeInMillis(startmili);
                        long timeMilli = calendar1.getTimeInMillis();
                        // year1 and year2 hold Calendar.DATE, the day of month of the From and To
                        // instants, and are used only by the fallback test below.
                        int year1 = calendar1.get(Calendar.DATE);
                        Calendar calendar2  = Calendar.getInstance();
                        calendar2.setTimeInMillis (endmili);
                        int year2 = calendar2.get(Calendar.DATE);
                        long timeMilli2 = calendar2.getTimeInMillis();
                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date1 = null;
                        Date date2 = null;
                        Date date3 = null;

                        try {
                            // The From text is yyyy-M-d without zero padding, such as "2024-3-5";
                            // SimpleDateFormat still reads the one-digit month and day because a
                            // '-' or the end follows each, giving local midnight of that day. On a
                            // parse failure the stack trace is printed and date1 stays null.
                            date1 = myFormat.parse(start_date_text.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat myFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            date2 = myFormat1.parse(end_date_text.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat myFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Only the leading yyyy-MM-dd of the row's datetime is read;
                            // parse(String) ignores any text after it, so every row compares as
                            // local midnight of its date.
                            date3 = myFormat2.parse(user.getDatetime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Both bounds are inclusive and all three dates sit at midnight, so a row
                        // dated 2024-03-05 matches a range from "2024-3-5" to "2024-3-5".
                        if((date3.after(date1) || date3.equals(date1)) && (date3.before(date2) || date3.equals(date2)))
                        {
                            username1.add(user);
                            Log.d("userna", ""+usernamemain.get(0).name);
                        }
                        else
                        {
                            // Outside the range: kept only when its date is that of both the start and the end date
                            if(day == year1 && day==year2 && calendar.get(Calendar.MONTH)==calendar1.get(Calendar.MONTH) && calendar.get(Calendar.YEAR)==calendar1.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH)==calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.YEAR)==calendar2.get(Calendar.YEAR))
                            {
                                Log.d("username", ""+usernamemain.get(0).name);
                                username1.add(user);
                            }
                            else
                            {
                                System.out.println("hello");
                            }
                        }
                    }
                    // With no match the placeholder shows and the total reads ₹ 0, since
                    // total_amount was reset above.
                    if(username1.size()==0)
                    {
                        no_referral.setVisibility(View.VISIBLE);
                        total_amount_txt.setText("₹ "+total_amount);
                    }
                    else
                    {
                        no_referral.setVisibility(View.GONE);
                        // Fresh model objects are copied into username, which the adapter reads;
                        // each amount must be a whole-number string, so "50" adds 50 while "50.5"
                        // throws.
                        for(int i=0;i<username1.size();i++)
                        {
                            String timestamp=username1.get(i).getTimestamp();
                            String name = username1.get(i).getName();
                            String datetime = username1.get(i).getDatetime();
                            String amount = username1.get(i).getAmount();
                            total_amount += Integer.parseInt(amount);
                            RefferalHistoryModel referral_model=new RefferalHistoryModel(name,datetime,timestamp,amount);
                            username.add(referral_model);
                        }
                        total_amount_txt.setText("₹ "+total_amount);
                    }

                    // userNameAdapter is set only once the fetch returns a body, so a Submit
                    // before that throws NullPointerException here, which is caught and ignored.
                    try {
                        userNameAdapter.notifyDataSetChanged();
                    }catch (NullPointerException e)
                    {
                        e.printStackTrace();
                    }

                }
                else
                {
                    // Reached when the To date is unset (endmili is 0) or falls on an earlier day
                    // than the From date.
                    Toast.makeText(ReferralHistory.this,getResources().getString(R.string.to_date_smaller),Toast.LENGTH_SHORT).show();
                }


            }
        });

        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The To picker is refused until the From field has text.
                end=start_date_text.getText().toString();
                if(end.equals(""))
                {
                    Toast.makeText(ReferralHistory.this,getResources().getString(R.string.plz_select_from_date),Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Month 0 is January, so the picker allows dates from 1 January 2018 through
                    // today and opens on today.
                    GregorianCalendar cal = new GregorianCalendar(2018,0,1);//set any date
                    Calendar today = Calendar.getInstance();//get present date
                    int year = today.get(Calendar.YEAR);
                    int month = today.get(Calendar.MONTH);
                    int day = today.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(ReferralHistory.this, new ReferralHistory.mDateSetListener1(), year, month, day);

                    //Minimum Date timestamp in milliseconds
                    datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());

                    //Maximum Date timestamp in milliseconds
                    datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
                    datePickerDialog.show();
                }

            }
        });
        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 (M) on, only the upper limit of today is set; earlier versions also
                // get the 1 January 2018 lower limit used by the To picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {

                    Calendar futureDate = Calendar.getInstance();
                    futureDate.add(Calendar.ERA, 1);
                    Calendar activeDate = Calendar.getInstance();
                    int year = activeDate.get(Calendar.YEAR);
                    int month = activeDate.get(Calendar.MONTH);
                    int day = activeDate.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(ReferralHistory.this, new ReferralHistory.mDateSetListener(), year, month, day);
                    datePickerDialog.getDatePicker().setMaxDate(activeDate.getTimeInMillis());
                    datePickerDialog.show();
                }
                else
                {
                    GregorianCalendar cal = new GregorianCalendar(2018,0,1);//set any date
                    Calendar today = Calendar.getInstance();//get present date
                    int year = today.get(Calendar.YEAR);
                    int month = today.get(Calendar.MONTH);
                    int day = today.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(ReferralHistory.this, new ReferralHistory.mDateSetListener(), year, month, day);

                    //Minimum Date timestamp in milliseconds
                    datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());

                    //Maximum Date timestamp in milliseconds
                    datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
                    datePickerDialog.show();
                }
            }
        });

    }



    /**
     * Shows a cancelable, full-width progress dialog, then fetches the whole list with Retrofit
     * and Gson; a readable body builds the adapter and dismisses the dialog, while each other
     * outcome goes through showLoadError.
     */
    private void Referral_History(Context context)
    {
        final Dialog dialogGetCodeViaCall=new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams windowManagerParams= new WindowManager.LayoutParams();
        Window window=dialogGetCodeViaCall.getWindow();
        if(window!=null)
        {
            windowManagerParams.copyFrom(window.getAttributes());
            windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowManagerParams);
        }
        dialogGetCodeViaCall.show();
        // The dialog window background is cleared so only the progressbarlayout content is drawn.
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(true);

        // Connecting and reading each wait up to 30 seconds; a timeout reaches onFailure below.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit builder = new Retrofit.Builder()
                .baseUrl("https://cab.example/cab_servicesnew/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api=builder.create(Api.class);
        // The id comes from the udikey preference; when it is absent, an empty string is sent.
        Call<ReferralHistoryPojo> listCall= api.referral_history(sharedPreferences.getString("udikey",""));
        listCall.enqueue(new Callback<ReferralHistoryPojo>() {
            @Override
            public void onResponse(Call<ReferralHistoryPojo> call, retrofit2.Response<ReferralHistoryPojo> response) {
                try {
                    // A non-2xx status or a null body goes to the error path; a null list from
                    // getResponse() throws inside the try and ends in the catch as well.
                    if(response.isSuccessful()) {
                        if(response.body()!= null) {
                            List<ReferralHistoryModel> referral_history = response.body().getResponse();
                            if(referral_history.size() >0) {
                                Log.d("subitbtn", "322");
                                for (int i = 0; i < referral_history.size(); i++) {
                                    // Fields are trimmed, and the timestamp also loses every inner
                                    // whitespace character, so Submit can parse it as a number.
                                    String timestamp=referral_history.get(i).getTimestamp().trim();
                                    String name = referral_history.get(i).getName().trim();
                                    String datetime = referral_history.get(i).getDatetime().trim();
                                    String amount = referral_history.get(i).getAmount().trim();
                                    // A non-integer amount throws and falls to the catch below;
                                    // rows added before it stay in both lists and in the total.
                                    total_amount += Integer.parseInt(amount);
                                    RefferalHistoryModel referral_model=new RefferalHistoryModel(name,datetime,timestamp.replaceAll("\\s+",""),amount);
                                    // The same model object goes into the displayed list and the
                                    // full list, so both start equal.
                                    username.add(referral_model);
                                    usernamemain.add(referral_model);
                                    Log.d("time", ""+name);

                                }
                                total_amount_txt.setText("₹ "+total_amount);
                            }
                            else
                            {
                                Log.d("subitbtn", "341");
                                // An empty list only shows the placeholder; the adapter is still
                                // built and the dialog closed below.
                                no_referral.setVisibility(View.VISIBLE);
                            }


                            // The adapter keeps a reference to username itself, which is why
                            // Submit refills that list in place.
                            userNameAdapter= new UserNameAdapter(username);
                            userRecyclerview.setAdapter(userNameAdapter);
                            dialogGetCodeViaCall.dismiss();
                        }
                        else
                        {
                            showLoadError(dialogGetCodeViaCall);
                        }
                    }
                    else
                    {
                        showLoadError(dialogGetCodeViaCall);
                    }
                }
                catch (Exception e)
                {
                    // Any exception while reading the body, including the parse failures above,
                    // closes the dialog with the error toast.
                    Log.d("subitbtn","354");
                    e.printStackTrace();
                    showLoadError(dialogGetCodeViaCall);
                }
            }

            @Override
            public void onFailure(Call<ReferralHistoryPojo> call, Throwable t) {

                // Called on network errors and timeouts; the lists stay empty and no adapter is
                // set.
                Log.d("subitbtn", "362");
                showLoadError(dialogGetCodeViaCall);

            }
        });
    }

    /**
     * Used by each failure path: closes the progress dialog and tells the user the history could
     * not be loaded.
     */
    private void showLoadError(Dialog dialog)
    {
        dialog.dismiss();
        Toast.makeText(ReferralHistory.this,"Unable to load referral history",Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns local midnight of the day containing mili, in the device's default zone; for example
     * 18:40 on 5 March maps to 00:00 on 5 March, so two picks on the same day compare equal
     * whatever their times.
     */
    private static long dayStart(long mili)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mili);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    private void loadList(int size)
    {
    }


    //Date picker From Date
    class mDateSetListener implements DatePickerDialog.OnDateSetListener
    {

        /**
         * Handles the From picker: stores the picked date as startmili, shows it as yyyy-M-d text
         * and saves both to preferences for onCreate to restore.
         */
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            int dd = datePicker.getDayOfMonth();
            // DatePicker months run 0 to 11, so one is added for the text; March is shown as 3.
            int mm = datePicker.getMonth() + 1;
            int yy = datePicker.getYear();

            int day=datePicker.getDayOfMonth();
            int month=datePicker.getMonth();
            int year=datePicker.getYear();

            // Starting from now and replacing only day, month and year keeps the current time of
            // day in startmili; Submit removes it with dayStart.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.DATE,day);
            calendar1.set(Calendar.MONTH,month);
            calendar1.set(Calendar.YEAR,year);

            Calendar calendar3 = Calendar.getInstance();
            calendar3.set(Calendar.DATE,dd);
            calendar3.set(Calendar.MONTH,mm);
            calendar3.set(Calendar.YEAR,yy);
            int maxDay = calendar3.get(Calendar.DAY_OF_MONTH);

            startmili=calendar1.getTimeInMillis();
            start_date_text.setText(yy+"-"+mm+"-"+dd+"");

            // The text and the instant are saved under separate keys because onCreate restores the
            // field text and startmili separately.
            sharedPreferences.edit().putString("referral_from_date",start_date_text.getText().toString()).apply();
            sharedPreferences.edit().putLong("referral_from_date_time",startmili).apply();

        }
    }
    //Date picker To date
    class mDateSetListener1 implements DatePickerDialog.OnDateSetListener
    {

        /**
         * Mirror of the From listener for the To date, writing endmili and the referral_to_date
         * keys; a non-zero endmili is what lets Submit filter.
         */
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            int dd = datePicker.getDayOfMonth();
            int mm = datePicker.getMonth() + 1;
            int yy = datePicker.getYear();

            int day=datePicker.getDayOfMonth();
            int month=datePicker.getMonth();
            int year=datePicker.getYear();

            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.DATE,day);
            calendar1.set(Calendar.MONTH,month);
            calendar1.set(Calendar.YEAR,year);

            Calendar calendar3 = Calendar.getInstance();
            calendar3.set(Calendar.DATE,dd);
            calendar3.set(Calendar.MONTH,mm);
            calendar3.set(Calendar.YEAR,yy);
            int maxDay = calendar3.get(Calendar.DAY_OF_MONTH);

            // Keeps the current time of day, as startmili does, so Submit compares only the days.
            endmili=calendar1.getTimeInMillis();
            end_date_text.setText(yy+"-"+mm+"-"+dd+"");

            sharedPreferences.edit().putString("referral_to_date",end_date_text.getText().toString()).apply();
            sharedPreferences.edit().putLong("referral_to_date_time",endmili).apply();

        }
    }

    /**
     * Shows each referral as a round letter icon, name, date and rupee amount, reading straight
     * from the list it was given.
     */
    private class UserNameAdapter extends RecyclerView.Adapter<UserNameAdapter.MyViewHolder> {
        private List<RefferalHistoryModel> all_contact_List=new ArrayList<>();

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView name,date_time,amount;
            public ImageView title;

            public MyViewHolder(View view) {
                super(view);
                title=view.findViewById(R.id.title);
                name = view.findViewById(R.id.name);
                date_time = view.findViewById(R.id.date_time);
                amount=view.findViewById(R.id.amount);

            }

        }
        public UserNameAdapter(List<RefferalHistoryModel> all_contact_List) {
            // Keeps the caller's list rather than a copy, so later changes to that list appear
            // after notifyDataSetChanged.
            this.all_contact_List = all_contact_List;
        }
        public void updateList(List<RefferalHistoryModel> list) {
            all_contact_List = list;
            notifyDataSetChanged();
        }
        @Override
        public ReferralHistory.UserNameAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.referral_history_adapter_layout, parent, false);

            return new UserNameAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ReferralHistory.UserNameAdapter.MyViewHolder holder, int position) {
            RefferalHistoryModel user = all_contact_List.get(position);
            if(all_contact_List.size()>0) {
                //to set rounded icons
                String noData = String.valueOf(user.getName().split(" ")[0].charAt(0)).toUpperCase();
                // The color is chosen from the name, so the same name gets the same color on every
                // bind.
                int color = ColorGenerator.MATERIAL.getColor(user.getName());
                TextDrawable drawable = TextDrawable.builder()
                        .buildRound(noData, color);
                holder.title.setImageDrawable(drawable);
            }
            holder.name.setText(user.getName());
            holder.date_time.setText(user.getDatetime());
            holder.amount.setText("₹ "+user.getAmount());
        }

        @Override
        public int getItemCount() {
            return all_contact_List.size();
        }
    }




}
