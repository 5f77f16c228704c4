/*
 * Screen where the user enters an amount and bank account details and sends a withdrawal request
 * to the backend. On start it reads the stored balance and user id from shared preferences, logs
 * view events, and fetches the user's saved bank details to prefill the account fields and
 * bank_name. While an amount is typed, a watcher shows the balance that would remain or flags an
 * amount above the balance. Proceed checks the fields and, while the clicked flag allows it, posts
 * the request; a successful reply opens Passbook_Details and closes this screen.
 */
package wndw.maisha.com.coop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

public class SendMoneyToBank extends AppCompatActivity {
    ImageView back;
    TextView balance_send,balance_desc,diff_bal,remaining_balance;
    EditText account_number,account_holder_name,account_ifsc,amount,optional;
    Button proceed;
    /**
     * bank_name has no input on this screen; getDutySetting fills it from the first saved bank
     * record, and requestMoneytobank sends whatever it holds at that moment.
     */
    String desc,bank_name;
    SharedPreferences sharedPreferences;
    /**
     * Replaced by the fetched list in getDutySetting; only element 0 is read.
     */
    List<BankDetailsModel> bankdetail=new ArrayList<>();
    /**
     * Gate for Proceed: true means a new request may start, requestMoneytobank sets it false
     * before calling, and its callbacks set it true again after a failure so the user can retry.
     */
    Boolean clicked=true;
    /**
     * Balance parsed once in onCreate; the watcher compares and subtracts typed amounts against
     * this copy, not against preferences.
     */
    float balancemain;
    AppEventsLogger logger;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money_to_bank);
        back=findViewById(R.id.back);
        balance_send=findViewById(R.id.balance_send);
        balance_desc=findViewById(R.id.balance_desc);
        account_number=findViewById(R.id.account_number);
        account_holder_name=findViewById(R.id.account_holder_name);
        account_ifsc=findViewById(R.id.account_ifsc);
        amount=findViewById(R.id.amount);
        optional=findViewById(R.id.optional);
        proceed=findViewById(R.id.proceed);
        // Starts the Facebook SDK and builds the app-events logger; the second
        // setAdvertiserIDCollectionEnabled call overrides the first, so collection ends up off.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        // Two more viewed-content events carry the user id from ShareData under the event-name key
        // with a fixed value of 54.23; one lists content items, the other a content id.
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);
        Bundle params1 = new Bundle();
        params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params1);
        // Debug output for app events is switched on only after the events above were logged.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        diff_bal=findViewById(R.id.diff_bal);
        remaining_balance=findViewById(R.id.remaining_balance);
        // The same preference file holds the balance under "balanceidkey" and the user id under
        // "udikey"; both read as "" when missing.
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        // diff_bal starts at the full balance and shows the remainder once an amount is typed.
        balance_send.setText(""+getText(R.string.inr)+sharedPreferences.getString("balanceidkey", ""));
        balance_desc.setText(R.string.you_can_send);
        // Requires the stored balance to be a decimal string such as "500" or "250.50".
        balancemain=Float.parseFloat(sharedPreferences.getString("balanceidkey", ""));
        diff_bal.setText("₹ "+sharedPreferences.getString("balanceidkey", ""));
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Non-empty text shows the remaining-balance row; clearing the field resets
                // diff_bal to the full balance and hides the row.
                if(s.length()>0){
                    remaining_balance.setVisibility(View.VISIBLE);
                    float entered;
                    // Text that is not a number, such as a lone ".", leaves the display as it was.
                    try {
                        entered=Float.parseFloat(amount.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Example with balance 500: typing 650 sets the error and turns diff_bal red
                    // while keeping its previous text; typing 120 shows "₹ 380.0".
                    if(entered>balancemain){

                        amount.setError(getResources().getString(R.string.insufficient_balance));
                        diff_bal.setTextColor(Color.RED);

                    }else{
                        // The same text parsed above, so this parse cannot fail here.
                        float diff=balancemain-Float.parseFloat(amount.getText().toString());
                        diff_bal.setText("₹ "+diff);
                        diff_bal.setTextColor(getResources().getColor(R.color.black));
                    }
                }else{
                    diff_bal.setText("₹ "+sharedPreferences.getString("balanceidkey", ""));
                    diff_bal.setTextColor(getResources().getColor(R.color.black));
                    remaining_balance.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount2=amount.getText().toString().trim();
                String account_holder_name2=account_holder_name.getText().toString().trim();
                String account_no=account_number.getText().toString().trim();
                String ifsc=account_ifsc.getText().toString().trim();
                String optional2=optional.getText().toString().trim();

                // Checks run in this order and stop at the first empty or invalid field, so one
                // tap shows one error; only the exact text "0" is rejected as zero, while "0.0"
                // passes.
                if(amount2.equalsIgnoreCase("")){
                    amount.setError(getResources().getString(R.string.plz_en_amout));

                }else if(amount2.equalsIgnoreCase("0")){
                    amount.setError(getResources().getString(R.string.plz_enter_valid_amount));

                }else if(account_holder_name2.equalsIgnoreCase("")){
                    account_holder_name.setError(getResources().getString(R.string.plz_en_account_holder_name));

                }else if(account_no.equalsIgnoreCase("")){
                    account_number.setError(getResources().getString(R.string.plz_en_ac_number));

                }else if(ifsc.equalsIgnoreCase("")){
                    account_ifsc.setError(getResources().getString(R.string.plz_enter_account_ifsc));

                }else {

                    // While a request is in flight clicked is false, and further taps only show
                    // the please-wait toast.
                    if (clicked) {
                        // A blank note is sent as the literal "no".
                        if (optional2.equalsIgnoreCase("")) {
                            requestMoneytobank(sharedPreferences.getString("udikey", ""), amount2, account_holder_name2, account_no, bank_name, ifsc, "no");
                        } else {
                            requestMoneytobank(sharedPreferences.getString("udikey", ""), amount2, account_holder_name2, account_no, bank_name, ifsc, optional2);
                        }
                    } else {
                        Toast.makeText(SendMoneyToBank.this, getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after starting Passbook_Details keeps this screen off the back stack.
                startActivity(new Intent(SendMoneyToBank.this,Passbook_Details.class));
                finish();
            }
        });
        // Uses the stored user id to prefill the account fields and bank_name.
        getDutySetting(sharedPreferences.getString("udikey",""));
    }







    /**
     * Shows a blocking progress dialog, clears clicked, and enqueues the request through Retrofit;
     * the callbacks run on the main thread, dismiss the dialog and decide whether clicked is
     * reset.
     */
    private void requestMoneytobank(String udi, String amount2, String account_holder_name2, String account_no, String bank_name, String ifsc, final String optional2) {
        getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        final Dialog progressDialog = new Dialog(SendMoneyToBank.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        progressDialog.setContentView(R.layout.progressbarlayout);
        // Set the width and height of the dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = progressDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // Cleared here, before the call is built, so taps during the request are turned away by
        // onClick.
        clicked=false;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        progressDialog.show();
        // Transparent dialog background
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Not cancellable, so back or outside touches cannot hide it while the request runs.
        progressDialog.setCancelable(false);

        // A fresh Retrofit client is built per call, using the same base URL as getDutySetting.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<MoneyRequestPojo> call = api.
                getJSONRequest(udi, amount2, account_holder_name2, account_no, bank_name, ifsc, optional2
                );
        call.enqueue(new Callback<MoneyRequestPojo>() {
            @Override
            public void onResponse(Call<MoneyRequestPojo> call, Response<MoneyRequestPojo> response) {
                progressDialog.dismiss();
                try {
                    // A "True" reply toasts success, opens the passbook and finishes; "Failure"
                    // re-enables Proceed; any other reply string leaves clicked false.
                    if (response.isSuccessful()) {
                        // A null body or response string throws here, and the catch below then
                        // re-enables Proceed.
                        if (response.body().getResponse().equalsIgnoreCase("True")) {
                            Toast.makeText(SendMoneyToBank.this, getResources().getString(R.string.rqt_send_successful), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(SendMoneyToBank.this, Passbook_Details.class));
                            finish();
                            clicked=false;
                        } else if (response.body().getResponse().equalsIgnoreCase("Failure")) {
                            clicked=true;
                        }
                    }else{
                        clicked=true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    clicked=true;
                }
            }

            @Override
            public void onFailure(Call<MoneyRequestPojo> call, Throwable t) {
                progressDialog.dismiss();
                clicked=true;
            }
        });
    }

    /**
     * Loads the user's saved bank details behind the same blocking dialog and copies the first
     * record into the account, holder and IFSC fields and bank_name; on failure or an empty list
     * the fields stay as typed.
     */
    private void getDutySetting(String udi) {
        final Dialog progressDialog = new Dialog(SendMoneyToBank.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        progressDialog.setContentView(R.layout.progressbarlayout);
        // Set the width and height of the dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = progressDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        progressDialog.show();
        // Transparent dialog background
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        progressDialog.setCancelable(false);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<BankDetailsPojo> call = api.
                getJSONBankDetails(udi
                );
        call.enqueue(new Callback<BankDetailsPojo>() {
            @Override
            public void onResponse(Call<BankDetailsPojo> call, Response<BankDetailsPojo> response) {
                progressDialog.dismiss();
                // Each part is checked before get(0), so a missing body or empty list skips the
                // prefill.
                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null && !response.body().getResponse().isEmpty()) {
                    bankdetail = response.body().getResponse();
                    account_number.setText(bankdetail.get(0).getAcc_no());
                    account_holder_name.setText(bankdetail.get(0).getAcc_name());
                    account_ifsc.setText(bankdetail.get(0).getIfsc_code());
                    bank_name=bankdetail.get(0).getBank_name();
                }
            }

            @Override
            public void onFailure(Call<BankDetailsPojo> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
