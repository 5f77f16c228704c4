/*
 * Shows the passbook balance, four earning totals and a transaction list that can be filtered by
 * debit or credit. onCreate binds views, builds a reusable filter bottom sheet, logs Facebook
 * events, wires listeners, then calls passbookDetails. On a successful response the totals are
 * filled, pay_request is kept, and each transaction is copied into a Passbookmodel and added to
 * both passbookmodel1 and passbookmodel2. The filter shows passbookmodel2 for "all" and a
 * substring match over passbookmodel1 for debit or credit. Sending money needs the displayed
 * balance to parse above 200 and pay_request to not be "yes".
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

public class Passbook_Details extends AppCompatActivity {
    
    RelativeLayout send_money_to_bank, add_money_topassbook;
    ImageView back_detail, info_image, filer_img;
    TextView balance_p_details;
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    ProgressBar progress_balance, progress_recycler, incentive_progress, refer_progress, rk2_progress, rk2_profit_progress;
    SharedPreferences sharedPreferences;
    AppEventsLogger logger;
    PassbookdetailsRecycler passbookdetailsRecycler;
    /**
     * Source of the first adapter and of every debit or credit filter; it is filled once per
     * successful response and never cleared.
     */
    List<Passbookmodel> passbookmodel1 = new ArrayList<>();
    /**
     * Holds the same objects as passbookmodel1 and is what the "all" choice shows again.
     */
    List<Passbookmodel> passbookmodel2 = new ArrayList<>();
    TextView incentive, reffer_amount, rk2, rk2_profit;
    /**
     * Stays null until a successful response sets it.
     */
    String pay_request;
    String click = "no";
    BottomSheetDialog mBottomSheetDialog;
    ImageView cross;
    RadioGroup radioGroup;
    RadioButton all;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passbook__details);
        
        send_money_to_bank = findViewById(R.id.send_money_to_bank);
        add_money_topassbook = findViewById(R.id.add_money_topassbook);
        back_detail = findViewById(R.id.back_detail);
        balance_p_details = findViewById(R.id.balance_p_details);
        
        recyclerView = findViewById(R.id.pass_recyclerview);
        progress_recycler = findViewById(R.id.progress_recycler);
        
        incentive = findViewById(R.id.incentive);
        incentive_progress = findViewById(R.id.incentive_progress);
        
        reffer_amount = findViewById(R.id.reffer_amount);
        refer_progress = findViewById(R.id.refer_progress);
        
        rk2 = findViewById(R.id.rk2);
        rk2_progress = findViewById(R.id.rk2_progress);
        
        rk2_profit = findViewById(R.id.rk2_profit);
        rk2_profit_progress = findViewById(R.id.rk2_profit_progress);
        
        progress_balance = findViewById(R.id.progress_balance);
        info_image = findViewById(R.id.info_image);
        filer_img = findViewById(R.id.filer_img);
        
        // Built once and shown again on every filter tap, so the radio choice persists between
        // openings.
        mBottomSheetDialog = new BottomSheetDialog(Passbook_Details.this);
        mBottomSheetDialog.setContentView(R.layout.filter_layout);
        radioGroup = mBottomSheetDialog.findViewById(R.id.radio_group);
        all = mBottomSheetDialog.findViewById(R.id.all);
        cross = mBottomSheetDialog.findViewById(R.id.cross);
        /*Facebook*/
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent("fb_mobile_content_view");
        
        
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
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
        
        
        info_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Passbook_Details.this, RK2Profit.class));
            }
        });
        
        
        add_money_topassbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                Intent paymentintent = new Intent(Passbook_Details.this, RechargePage.class);
                startActivity(paymentintent);
            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        
        // Checked before the listener is attached, so this does not trigger a refilter at start.
        all.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup fires only on a change, so picking the already checked option does
                // nothing and the sheet stays open.
                if (checkedId == R.id.all) {
                    
                    // A fresh adapter over the full list replaces any filtered one.
                    passbookdetailsRecycler = new PassbookdetailsRecycler(passbookmodel2, Passbook_Details.this);
                    recyclerView.setAdapter(passbookdetailsRecycler);
                    passbookdetailsRecycler.notifyDataSetChanged();
                    mBottomSheetDialog.dismiss();
                    
                } else if (checkedId == R.id.debit) {
                    
                    // The match is a case-insensitive substring, so a type such as "debit" or
                    // "Debited" is kept.
                    filter("Debit");
                    mBottomSheetDialog.dismiss();
                    
                } else if (checkedId == R.id.credit) {
                    
                    filter("Credit");
                    mBottomSheetDialog.dismiss();
                    
                }
            }
        });
        filer_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.show();
            }
        });
        
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        String udii = sharedPreferences.getString("udikey", "");
        
        send_money_to_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty balance text means the response has not arrived; the literal "null" is
                // also treated as not loaded.
                if (!balance_p_details.getText().toString().equalsIgnoreCase("") && !balance_p_details.getText().toString().equalsIgnoreCase("null")) {
                    
                    // The balance text is the raw server string without a currency sign, so
                    // "250.5" parses to 250.5. Non-numeric text would throw here.
                    float a = Float.parseFloat(balance_p_details.getText().toString());
                    // The check is strictly greater, so a balance of exactly 200 shows the minimum
                    // message.
                    if (a > 200) {
                        
                        // "yes" in any case shows the request_already_processed message. Otherwise
                        // SendMoneyToBank opens and this screen finishes, so returning reloads it
                        // fresh.
                        if (pay_request.equalsIgnoreCase("yes")) {
                            Toast.makeText(Passbook_Details.this, getResources().getString(R.string.request_already_processed), Toast.LENGTH_SHORT).show();
                            
                        } else {
                            startActivity(new Intent(Passbook_Details.this, SendMoneyToBank.class));
                            finish();
                        }
                    } else
                        Toast.makeText(Passbook_Details.this, getResources().getString(R.string.minimum_two_hundred), Toast.LENGTH_SHORT).show();
                    
                } else {
                    Toast.makeText(Passbook_Details.this, getResources().getString(R.string.fetching_passbook), Toast.LENGTH_SHORT).show();
                    
                }
                
            }
        });
        
        back_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        // The request starts last, after every view and listener is ready for the callback.
        passbookDetails(udii);
        
    }
    
    /**
     * Unlike Passbook, there is no dialog here; inline progress bars are swapped for content when
     * the callback runs.
     */
    private void passbookDetails(String udi) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cab.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        
        Api api = retrofit.create(Api.class);
        Call<Passbookdetailsmodel> call = api.passbookdetails(udi);
        call.enqueue(new Callback<Passbookdetailsmodel>() {
            @Override
            public void onResponse(Call<Passbookdetailsmodel> call, Response<Passbookdetailsmodel> response) {
                // The balance and list are revealed for any HTTP response, even an unsuccessful
                // one, before the body is checked; the four total spinners are hidden only on
                // success.
                balance_p_details.setVisibility(View.VISIBLE);
                progress_balance.setVisibility(View.GONE);
                
                progress_recycler.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                
                
                try {
                    
                    if (response.isSuccessful() && response.body() != null) {
                        click = "yes";
                        String p = response.body().getPassbook();
                        String i = response.body().getIncentive();
                        String r = response.body().getReferral();
                        String r2p = response.body().getRk();
                        String r2 = response.body().getRkprofit();
                        
                        incentive_progress.setVisibility(View.GONE);
                        refer_progress.setVisibility(View.GONE);
                        rk2_progress.setVisibility(View.GONE);
                        rk2_profit_progress.setVisibility(View.GONE);
                        
                        incentive.setVisibility(View.VISIBLE);
                        reffer_amount.setVisibility(View.VISIBLE);
                        rk2.setVisibility(View.VISIBLE);
                        rk2_profit.setVisibility(View.VISIBLE);
                        
                        // Null totals display as "₹ null" through string concatenation.
                        incentive.setText("₹ " + i);
                        reffer_amount.setText("₹ " + r);
                        rk2.setText("₹ " + r2p);
                        rk2_profit.setText("₹ " + r2);
                        
                        pay_request = response.body().getPay_request();
                        
                        // Only ever set to red and never reset, and a "-" anywhere counts as
                        // negative.
                        if (p.contains("-")) {
                            balance_p_details.setTextColor(Color.RED);
                        }
                        
                        // Shown without the currency sign because the send-money check parses this
                        // text as a number.
                        balance_p_details.setText(p);
                        
                        // A null list throws inside the loop, and the catch leaves the totals
                        // already set but no list adapter.
                        List<Passbookdetailspojo> passbookmodel = response.body().getResponse();
                        
                        for (int i1 = 0; i1 < passbookmodel.size(); i1++) {
                            Passbookmodel passbookmodel1 = new Passbookmodel();
                            passbookmodel1.setAmount(passbookmodel.get(i1).getAmount());
                            passbookmodel1.setTransaction_type(passbookmodel.get(i1).getTransaction_type());
                            // The prefix is baked into the stored value, so the adapter receives
                            // the full label.
                            passbookmodel1.setOrder_id("Transaction id: " + passbookmodel.get(i1).getOrder_id());
                            passbookmodel1.setOrder_type(passbookmodel.get(i1).getOrder_type());
                            passbookmodel1.setTransaction_date(passbookmodel.get(i1).getTransaction_date());
                            passbookmodel1.setTransaction_time(passbookmodel.get(i1).getTransaction_time());
                            
                            // Qualified with the class name because the loop's local variable
                            // shadows the field of the same name.
                            Passbook_Details.this.passbookmodel1.add(passbookmodel1);
                            
                            // The same object goes into both lists, so a change to one entry is
                            // seen through both.
                            passbookmodel2.add(passbookmodel1);
                            //Data added to List
                            
                        }
                        
                        //Adapter class is initialized and list is passed in the param.
                        passbookdetailsRecycler = new PassbookdetailsRecycler(passbookmodel1, Passbook_Details.this);
                        // The first adapter shows passbookmodel1, which at this point holds the
                        // same entries as the "all" list.
                        recyclerView.setAdapter(passbookdetailsRecycler);
                    }
                    
                } catch (Exception e) {
                    // Exceptions are printed and swallowed, keeping any views already updated.
                    e.printStackTrace();
                    
                }
            }
            
            @Override
            public void onFailure(Call<Passbookdetailsmodel> call, Throwable t) {
                // On failure the spinners for balance and list hide, but the balance and list stay
                // hidden and the four total spinners keep spinning.
                progress_balance.setVisibility(View.GONE);
                progress_recycler.setVisibility(View.GONE);
            }
        });
    }
    
    /**
     * Copies the entries of passbookmodel1 whose type contains text, ignoring case, into a new
     * list. No match gives an empty list, and passbookmodel1 itself is untouched.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<Passbookmodel> filteredNames = new ArrayList<>();
        
        //looping through existing elements
        for (Passbookmodel s : passbookmodel1) {
            //if the existing elements contains the search input
            if (s.getTransaction_type().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filteredNames.add(s);
            }
        }
        
        //creating a new adapter with the filtered list
        passbookdetailsRecycler = new PassbookdetailsRecycler(filteredNames, Passbook_Details.this);
        // A new adapter is set on each call rather than updating the existing one.
        recyclerView.setAdapter(passbookdetailsRecycler);
    }
    
}
