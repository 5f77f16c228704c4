/*
 * Runs the driver sign-up screen. onCreate wires up the form: a vehicle-type spinner, an owner
 * toggle, an invite-code check and a city autocomplete. The register button validates the inputs
 * and then calls submitdriver, which posts the form with Retrofit. Depending on the server's
 * status it opens one of two OTP popups, each with a resend button gated by its own
 * CountDownTimer; the two timers share the time counter and the label. A verified OTP goes through
 * serviceverifynumber or serviceexistverifynumber to fetchdata or fetchexistuserdata, which copy
 * the driver's record into shared preferences and start UploadOtherDocumentBike.
 */
package wndw.maisha.com.coop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.dataBase.ConnectivityReceiver;
import wndw.maisha.com.coop.util.ShareData;

/**
 * All screen state lives in fields because the anonymous listeners and Retrofit callbacks created
 * in onCreate and submitdriver read and write it long after those methods return. For example, the
 * spinner listener writes pickupwheel and the register button reads it, and submitdriver's
 * callback builds the popups that the timers created in onCreate later touch.
 */
public class Registerclass extends AppCompatActivity {
    /**
     * otpEditText and otpEditText1 are not part of the activity layout. They are looked up inside
     * OTP_Popup and OTP_Popup_exist once submitdriver builds those dialogs, so both are null until
     * the first matching registration answer arrives.
     */
    EditText txtname,cabownername,txtemail,txtmobile,txtcode,otpEditText,otpEditText1,cabowner_number;
    /**
     * otpTextview is rebound to the timer label of whichever OTP popup was built last. Both
     * countdown timers write to it, so only the newest popup's label is updated.
     */
    TextView otpTextview,cab_owner_desc;
    TextView cabownertxt,txtcabowner_number;
    /**
     * applycode is the apply button and codeapplied is the marker shown once the server accepts a
     * code. The register handler reads applycode's visibility as the applied state: visible means
     * the typed code has not been accepted yet.
     */
    Button applycode,codeapplied;
    /**
     * select_cab holds the cab category radios. The spinner listener hides it for Auto and Bike
     * and shows it for every other choice.
     */
    LinearLayout linear_otp,city_spinner_lin,select_cab,apply;
    /**
     * countDownTimer drives the resend button of OTP_Popup and countDownTimer1 drives that of
     * OTP_Popup_exist. Both are created in onCreate but only started once the matching popup
     * exists, because their onFinish looks up a button inside that popup.
     */
    CountDownTimer countDownTimer,countDownTimer1;
    RadioGroup radioGroup,radioGroup2;
    RadioButton rdbtndelhi,rdbtndelhincr,rdeco,rdsuv,rdxuv,rdplus;
    /**
     * The cab category sent to the server: "Eco", "Plus", "SUV" or "XUV". It is read again from
     * the radio buttons at submit time. Auto and Bike registrations send "Auto" or "Bike" in its
     * place and never use this field.
     */
    String category;
    Button btnregister;
    /**
     * Holds the application context, used for toasts. Dialogs are built with Registerclass.this
     * instead, because a dialog needs an activity window to attach to.
     */
    Context context;
    SharedPreferences preferences;
    /**
     * Device identifier sent with the registration and with existing-user verification. onCreate
     * sets it only when READ_PHONE_STATE is already granted; otherwise it stays null for this
     * instance.
     */
    String reg_token;
    AppEventsLogger logger;
    ImageView samedriver,samedriverwithoutick;
    /**
     * Fixed city names filled in onCreate. The list feeds the autocomplete and is also the
     * whitelist the register button checks with contains, so a typed city must match an entry
     * exactly, including case.
     */
    List<String> spinner_citylist = new ArrayList<String>();
    List<String> temp = new ArrayList<String>();
    List<AllCityModel> spinner_citylistnew = new ArrayList<>();
    ImageView ecoinfo,plusinfo;
    public static Registerclass instance;
    /**
     * Each network method declares a local progress dialog with this same name, and inside those
     * methods the local shadows this field.
     */
    private Dialog dialogGetCodeViaCall;
    /**
     * OTP_Popup serves new or unverified numbers and OTP_Popup_exist serves numbers the server
     * already knows. Each is rebuilt on every matching server answer, replacing the earlier
     * reference. onDestroy dismisses whichever of them is set.
     */
    Dialog OTP_Popup,OTP_Popup_exist;

    /**
     * Vehicle types for spinnerwheeler. Position 0, "Select Type", is a placeholder that the
     * register button rejects. The other three labels are compared by text with equalsIgnoreCase,
     * so renaming one here also means updating those comparisons.
     */
    List<String> spinner_wheelerlist = new ArrayList<String>();
    Spinner_wheeler_Adapter spinner_wheeler_adapter;
    private AutoCompleteTextView autoCompleteTextView;

    /**
     * Tells recivedsSms which popup an incoming code belongs to. "not exist" targets OTP_Popup and
     * verifies at once; "exist" only fills OTP_Popup_exist. submitdriver sets it before building
     * either popup.
     */
    String flag = "not exist";
    String ownername;
    /**
     * Starts as "other", meaning a separate owner whose name and number are required. The
     * samedriver image switches it to "self", which clears those inputs and skips them in
     * validation.
     */
    String owner="other";
    String owner_number;
    String device_id;
    /**
     * pickupwheel holds the spinner label, such as "Coop Bike". wheeltype holds the short form,
     * such as "Bike", which the register handler derives from it at submit time and sends to the
     * server.
     */
    String pickupwheel;
    Spinner spinnerwheeler;
    String wheeltype;
    String secondToken ,firstToken ,thirdToken;
    String region;
    /**
     * Seconds left shown in the OTP timer label. Both timers share it; it is decremented on each
     * tick and reset to 15 on finish, cancel and submit, so every new countdown starts by showing
     * "00:15".
     */
    int time = 15;
    /**
     * Set true on a timer's first tick and false only in its onFinish. A cancel leaves the flag
     * true, which is harmless because cancelling a CountDownTimer that has stopped does nothing.
     */
    boolean isRunning = false;
    boolean isRunning1 = false;

    /**
     * HardwareIds covers the getDeviceId call in this method. SetTextI18n covers the concatenated
     * timer text set in the countdown callbacks created here.
     */
    @SuppressLint({"HardwareIds", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font scale is pinned before setContentView so the layout is inflated with
        // scaledDensity equal to density, whatever text size the user chose in the system
        // settings.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.registerlayout);
        // getInstance() returns this reference. It holds the most recently created instance, and
        // onDestroy clears it when this instance is destroyed.
        instance=this;
        /*give a local reference of your context*/
        this.context=getApplicationContext();
        /*give reference of your preferences*/
        preferences=getSharedPreferences("kabitdriverpreferences",MODE_PRIVATE);
        /*get id of register edit text*/
        txtname=findViewById(R.id.fname);
        txtemail=findViewById(R.id.emailid);
        txtmobile=findViewById(R.id.number);
        txtcode=findViewById(R.id.code);
        rdbtndelhi=findViewById(R.id.rddelhi);
        spinnerwheeler=findViewById(R.id.spinwheel);
        rdbtndelhincr=findViewById(R.id.rdbtndelhincr);

        // Owner name and number inputs, shown while owner is "other". cabownertxt and
        // txtcabowner_number are the plain labels shown in their place while owner is "self".
        cabownername=findViewById(R.id.fnamecabowner);
        cabowner_number=findViewById(R.id.cabowner_number);

        cabownertxt=findViewById(R.id.txtcabowner);
        txtcabowner_number=findViewById(R.id.txtcabowner_number);

        ecoinfo=findViewById(R.id.ecoinfoicon);
        plusinfo=findViewById(R.id.plusinfoicon);
        rdeco=findViewById(R.id.rdbteco);
        rdsuv=findViewById(R.id.rdbtsuv);
        rdxuv=findViewById(R.id.rdbtnxuv);
        rdplus=findViewById(R.id.rdbtnplus);

        applycode=findViewById(R.id.applyinvitecode);
        codeapplied=findViewById(R.id.applied);
        city_spinner_lin=findViewById(R.id.city_spinner_lin);
        select_cab=findViewById(R.id.select_cab);
        cab_owner_desc=findViewById(R.id.cab_owner_desc);
        // The Facebook SDK is initialised before the logger is created. Of the two advertiser ID
        // calls, the second runs last and leaves collection disabled.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);

        // Logs the viewed-content event three times on every onCreate: once with no extras, then
        // twice with a value and a parameter bundle. ShareData.getUid supplies the user id that
        // each bundle stores under the event-name key.
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        // Each bundle carries a currency, a content type and the uid. The first also adds a
        // content description and the second a content id. The numeric argument to logEvent is the
        // event's value to sum, reported alongside the currency.
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,54.23,params);
        Bundle params1 = new Bundle();
        params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,ShareData.getUid(getApplicationContext()));
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,54.23,params1);
        // Debug mode and APP_EVENTS logging behaviour are switched on only after the events above
        // were logged, so they apply to SDK activity from this point on.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // Prefills the mobile field from the "mon" extra. When the extra is absent, getStringExtra
        // returns null and the field shows empty text.
        Intent intent=getIntent();
        String mon=intent.getStringExtra("mon");
        txtmobile.setText(mon);

        // The initial category comes from the radios' state in the layout. The register handler
        // checks the radios again before submitting, so at submit time the category reflects what
        // the user checked last.
        if(rdeco.isChecked()){
            category="Eco";
        }if(rdplus.isChecked()){
            category="Plus";
        }if(rdsuv.isChecked()){
            category="SUV";
        }if(rdxuv.isChecked()){
            category="XUV";
        }



        /*get id of register btn*/
        btnregister=findViewById(R.id.Signupp);
        samedriver=findViewById(R.id.samedriver);
        samedriverwithoutick=findViewById(R.id.samedriverwithoutick);
        // The two images swap visibility. Tapping samedriver hides it, shows samedriverwithoutick
        // and sets owner to "self"; tapping samedriverwithoutick reverses this and sets "other".
        samedriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                samedriverwithoutick.setVisibility(View.VISIBLE);
                samedriver.setVisibility(View.GONE);
                cabownername.setVisibility(View.GONE);
                cabowner_number.setVisibility(View.GONE);
                // Clearing the texts matters because the register handler still passes ownername
                // and owner_number to submitdriver in "self" mode. Without this, values typed
                // earlier would be sent with a self-owned registration.
                cabownername.setText("");
                cabowner_number.setText("");
                cabownertxt.setVisibility(View.VISIBLE);
                txtcabowner_number.setVisibility(View.VISIBLE);
                owner="self";
            }

        });
        // Runs for 17000 ms with 1000 ms steps while the label counts down from the shared time
        // value. The first tick shows "00:15", the next "00:14", and onFinish writes "00:00".
        countDownTimer1 = new CountDownTimer(17000, 1000) {
            public void onTick(long millisUntilFinished) {
                // checkDigit pads single digits, so time 9 is shown as "00:09" rather than "00:9".
                otpTextview.setText("00:" + checkDigit(time));
                time--;
                isRunning1 = true;
            }

            // onFinish puts `time` back to 15 so the next start() counts from the top. It then
            // re-enables resend. The button stays disabled until this runs or the timer is cancelled
            // on submit, so that button never restarts a timer that is still running.
            public void onFinish() {
                countDownTimer1.cancel();
                otpTextview.setText("00:00");
                time = 15;
                isRunning1 = false;
                // OTP_Popup_exist must already exist here. It does, because countDownTimer1 is
                // only started after submitdriver has built that dialog for an "Exist" answer.
                OTP_Popup_exist.findViewById(R.id.resend1).setEnabled(true);
            }
        };
        // Twin of countDownTimer1 for OTP_Popup. It has the same 17 s span and uses the same
        // shared time counter and label, but it sets isRunning and re-enables the resend button of
        // OTP_Popup.
        countDownTimer = new CountDownTimer(17000, 1000) {
            public void onTick(long millisUntilFinished) {
                otpTextview.setText("00:" + checkDigit(time));
                time--;
                isRunning = true;
            }

            public void onFinish() {
                countDownTimer.cancel();
                otpTextview.setText("00:00");
                time = 15;
                isRunning = false;
                // The same precondition applies: start() is only called after OTP_Popup has been
                // built for a "true" or "Not Verified" answer, so this lookup finds its resend
                // button.
                OTP_Popup.findViewById(R.id.resend).setEnabled(true);
            }
        };
        samedriverwithoutick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                samedriverwithoutick.setVisibility(View.GONE);
                samedriver.setVisibility(View.VISIBLE);
                cabownername.setVisibility(View.VISIBLE);
                cabowner_number.setVisibility(View.VISIBLE);
                cabownertxt.setVisibility(View.GONE);
                txtcabowner_number.setVisibility(View.GONE);
                owner="other";
            }
        });

        // Sends a non-empty invite code to the server; an empty field only shows a toast. The
        // result arrives asynchronously in applycodeservice, which hides this button on success.
        // The register handler treats a button that is still visible as a code that was not
        // applied.
        applycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String applycode=txtcode.getText().toString();
                if (!applycode.equalsIgnoreCase("")){
                    applycodeservice(applycode,Registerclass.this);
                }else {
                    Toast.makeText(context,getResources().getString(R.string.en_invite_code), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Eco info popup. FEATURE_NO_TITLE has to be requested before setContentView. Copying the
        // current window attributes before widening keeps the dialog's other attributes unchanged.
        ecoinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog connectioninfo=new Dialog(Registerclass.this);
                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                connectioninfo.setContentView(R.layout.car_info_popup);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = connectioninfo.getWindow();
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                connectioninfo.show();
                // setCancelable(false) comes after show() but still takes effect, so back presses
                // and outside taps are ignored and only the cross button closes the popup.
                connectioninfo.setCancelable(false);
                ViewFlipper simpleViewFlipper = connectioninfo.findViewById(R.id.view_flipper);
                Animation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setDuration(700);
                fadeIn.setStartOffset(60);
                fadeIn.setRepeatMode(Animation.REVERSE);
                fadeIn.setRepeatCount(Animation.INFINITE);
                simpleViewFlipper.setAutoStart(true);
                // The flipper advances through its child views every 4000 ms for as long as the
                // dialog stays open.
                simpleViewFlipper.setFlipInterval(4000);
                simpleViewFlipper.startFlipping();
                connectioninfo.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        connectioninfo.dismiss();
                    }
                });
            }
        });
        // Same popup pattern as the Eco info above, using the Plus layout. It also closes only
        // through its cross button.
        plusinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog connectioninfo=new Dialog(Registerclass.this);
                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                connectioninfo.setContentView(R.layout.car_info_pluspopup);
                WindowManager.LayoutParams lp =new WindowManager.LayoutParams();
                Window window = connectioninfo.getWindow();
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                connectioninfo.show();
                connectioninfo.setCancelable(false);
                ViewFlipper simpleViewFlipper = connectioninfo.findViewById(R.id.view_flipper);
                Animation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setDuration(700);
                fadeIn.setStartOffset(60);
                fadeIn.setRepeatMode(Animation.REVERSE);
                fadeIn.setRepeatCount(Animation.INFINITE);
                simpleViewFlipper.setAutoStart(true);
                simpleViewFlipper.setFlipInterval(4000);
                simpleViewFlipper.startFlipping();

                connectioninfo.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        connectioninfo.dismiss();
                    }
                });
            }
        });


        // Without READ_PHONE_STATE, the permission is requested with request code 199 and this
        // branch leaves reg_token unset. With the permission granted, the token is built in the
        // else branch.
        if (ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE}, 199);
        } else {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            // From Android 10 (API 29), getDeviceId throws a SecurityException for ordinary apps.
            // From that level on, the token is instead built from Build fields, each followed by
            // "#". Below it, the telephony device id is used.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                reg_token = Build.BOARD + "#" + Build.BRAND + "#" + Build.CPU_ABI + "#" + Build.DEVICE + "#" + Build.DISPLAY +
                        "#" + Build.HOST + "#" + Build.ID + "#" + Build.MANUFACTURER + "#" + Build.MODEL + "#" + Build.PRODUCT + "#" + Build.TAGS +
                        "#" + Build.TYPE + "#" + Build.USER + "#";
                Log.d("registration token",reg_token);
            }else {
                reg_token = telephonyManager.getDeviceId();
            }
        }

        // Names are added in a fixed order and become the autocomplete suggestions. The register
        // handler compares the typed text against this list with List.contains, which uses
        // String.equals. So "Delhi" passes, while "delhi" or "Delhi " with a trailing space is
        // rejected with the select_city_option toast.
        spinner_citylist.add("Abhayapuri");
        spinner_citylist.add("Achabbal");
        spinner_citylist.add("Achhnera");
        spinner_citylist.add("Adalaj");
        spinner_citylist.add("Adari");
        spinner_citylist.add("Adilabad");
        spinner_citylist.add("Adityana");
        spinner_citylist.add("Adoni");
        spinner_citylist.add("Adoor");
        spinner_citylist.add("Adra");
        spinner_citylist.add("Agartala");
        spinner_citylist.add("Agra");
        spinner_citylist.add("Ahiwara");
        spinner_citylist.add("Ahmedabad");
        spinner_citylist.add("Ahmedgarh");
        spinner_citylist.add("Ahmednagar");
        spinner_citylist.add("Aizawl");
        spinner_citylist.add("Ajmer");
        spinner_citylist.add("Akaltara");
        spinner_citylist.add("Akathiyoor");
        spinner_citylist.add("Akhnoor");
        spinner_citylist.add("Akola");
        spinner_citylist.add("Alang");
        spinner_citylist.add("Alappuzha");
        spinner_citylist.add("Aldona");
        spinner_citylist.add("Aligarh");
        spinner_citylist.add("Alipurduar");
        spinner_citylist.add("Allahabad");
        spinner_citylist.add("Almora");
        spinner_citylist.add("Along");
        spinner_citylist.add("Alwar");
        spinner_citylist.add("Amadalavalasa");
        spinner_citylist.add("Amalapuram");
        spinner_citylist.add("Amarpur");
        spinner_citylist.add("Ambagarh Chowki");
        spinner_citylist.add("Ambaji");
        spinner_citylist.add("Ambala");
        spinner_citylist.add("Ambaliyasan");
        spinner_citylist.add("Ambikapur");
        spinner_citylist.add("Amguri");
        spinner_citylist.add("Amlabad");
        spinner_citylist.add("Amli");
        spinner_citylist.add("Amravati");
        spinner_citylist.add("Amreli");
        spinner_citylist.add("Amritsar");
        spinner_citylist.add("Amroha");
        spinner_citylist.add("Anakapalle");
        spinner_citylist.add("Anand");
        spinner_citylist.add("Anandapur");
        spinner_citylist.add("Anandnagaar");
        spinner_citylist.add("Anantapur");
        spinner_citylist.add("Anantnag");
        spinner_citylist.add("Ancharakandy");
        spinner_citylist.add("Andada");
        spinner_citylist.add("Anjar");
        spinner_citylist.add("Anklav");
        spinner_citylist.add("Ankleshwar");
        spinner_citylist.add("Antaliya");
        spinner_citylist.add("Anugul");
        spinner_citylist.add("Ara");
        spinner_citylist.add("Arakkonam");
        spinner_citylist.add("Arambagh");
        spinner_citylist.add("Arambhada");
        spinner_citylist.add("Arang");
        spinner_citylist.add("Araria");
        spinner_citylist.add("Arasikere");
        spinner_citylist.add("Arcot");
        spinner_citylist.add("Areraj");
        spinner_citylist.add("Arki");
        spinner_citylist.add("Arnia");
        spinner_citylist.add("Aroor");
        spinner_citylist.add("Arrah");
        spinner_citylist.add("Aruppukkottai");
        spinner_citylist.add("Asankhurd");
        spinner_citylist.add("Asansol");
        spinner_citylist.add("Asarganj");
        spinner_citylist.add("Ashok Nagar");
        spinner_citylist.add("Ashtamichira");
        spinner_citylist.add("Asika");
        spinner_citylist.add("Asola");
        spinner_citylist.add("Assandh");
        spinner_citylist.add("Ateli");
        spinner_citylist.add("Attingal");
        spinner_citylist.add("Atul");
        spinner_citylist.add("Aurangabad");
        spinner_citylist.add("Avinissery");
        spinner_citylist.add("Awantipora");
        spinner_citylist.add("Azamgarh");
        spinner_citylist.add("Babiyal");
        spinner_citylist.add("Baddi");
        spinner_citylist.add("Bade Bacheli");
        spinner_citylist.add("Badepalle");
        spinner_citylist.add("Badharghat");
        spinner_citylist.add("Bagaha");
        spinner_citylist.add("Bahadurganj");
        spinner_citylist.add("Bahadurgarh");
        spinner_citylist.add("Baharampur");
        spinner_citylist.add("Bahraich");
        spinner_citylist.add("Bairgania");
        spinner_citylist.add("Bakhtiarpur");
        spinner_citylist.add("Balaghat");
        spinner_citylist.add("Balangir");
        spinner_citylist.add("Balasore");
        spinner_citylist.add("Baleshwar");
        spinner_citylist.add("Bali");
        spinner_citylist.add("Ballabhgarh");
        spinner_citylist.add("Ballia");
        spinner_citylist.add("Bally");
        spinner_citylist.add("Balod");
        spinner_citylist.add("Baloda Bazar");
        spinner_citylist.add("Balrampur");
        spinner_citylist.add("Balurghat");
        spinner_citylist.add("Bamra");
        spinner_citylist.add("Banda");
        spinner_citylist.add("Bandikui");
        spinner_citylist.add("Bandipore");
        spinner_citylist.add("Bangalore");
        spinner_citylist.add("Banganapalle");
        spinner_citylist.add("Banka");
        spinner_citylist.add("Bankura");
        spinner_citylist.add("Banmankhi Bazar");
        spinner_citylist.add("Banswara");
        spinner_citylist.add("Bapatla");
        spinner_citylist.add("Barahiya");
        spinner_citylist.add("Barakar");
        spinner_citylist.add("Baramati");
        spinner_citylist.add("Baramula");
        spinner_citylist.add("Baran");
        spinner_citylist.add("Barasat");
        spinner_citylist.add("Barauli");
        spinner_citylist.add("Barbigha");
        spinner_citylist.add("Barbil");
        spinner_citylist.add("Bardhaman");
        spinner_citylist.add("Bareilly");
        spinner_citylist.add("Bargarh");
        spinner_citylist.add("Barh");
        spinner_citylist.add("Baripada");
        spinner_citylist.add("Barmer");
        spinner_citylist.add("Barnala");
        spinner_citylist.add("Barpeta");
        spinner_citylist.add("Barpeta Road");
        spinner_citylist.add("Barughutu");
        spinner_citylist.add("Barwala");
        spinner_citylist.add("Basudebpur");
        spinner_citylist.add("Batala");
        spinner_citylist.add("Bathinda");
        spinner_citylist.add("Bazpur");
        spinner_citylist.add("Begusarai");
        spinner_citylist.add("Behea");
        spinner_citylist.add("Belgaum");
        spinner_citylist.add("Bellampalle");
        spinner_citylist.add("Bellary");
        spinner_citylist.add("Belpahar");
        spinner_citylist.add("Bemetra");
        spinner_citylist.add("Bethamcherla");
        spinner_citylist.add("Bettiah");
        spinner_citylist.add("Betul");
        spinner_citylist.add("Bhabua");
        spinner_citylist.add("Bhadrachalam");
        spinner_citylist.add("Bhadrak");
        spinner_citylist.add("Bhagalpur");
        spinner_citylist.add("Bhagha Purana");
        spinner_citylist.add("Bhainsa");
        spinner_citylist.add("Bharuch");
        spinner_citylist.add("Bhatapara");
        spinner_citylist.add("Bhavani");
        spinner_citylist.add("Bhavnagar");
        spinner_citylist.add("Bhawanipatna");
        spinner_citylist.add("Bheemunipatnam");
        spinner_citylist.add("Bhimavaram");
        spinner_citylist.add("Bhiwani");
        spinner_citylist.add("Bhongir");
        spinner_citylist.add("Bhopal");
        spinner_citylist.add("Bhuban");
        spinner_citylist.add("Bhubaneswar");
        spinner_citylist.add("Bhuj");
        spinner_citylist.add("Bidhan Nagar");
        spinner_citylist.add("Bihar Sharif");
        spinner_citylist.add("Bikaner");
        spinner_citylist.add("Bikramganj");
        spinner_citylist.add("Bilasipara");
        spinner_citylist.add("Bilaspur");
        spinner_citylist.add("Biramitrapur");
        spinner_citylist.add("Birgaon");
        spinner_citylist.add("Bobbili");
        spinner_citylist.add("Bodh Gaya");
        spinner_citylist.add("Bodhan");
        spinner_citylist.add("Bokaro Steel City");
        spinner_citylist.add("Bomdila");
        spinner_citylist.add("Bongaigaon");
        spinner_citylist.add("Brahmapur");
        spinner_citylist.add("Brajrajnagar");
        spinner_citylist.add("Budhlada");
        spinner_citylist.add("Burhanpur");
        spinner_citylist.add("Buxar");
        spinner_citylist.add("Byasanagar");
        spinner_citylist.add("Calcutta");
        spinner_citylist.add("Cambay");
        spinner_citylist.add("Chaibasa");
        spinner_citylist.add("Chakradharpur");
        spinner_citylist.add("Chalakudy");
        spinner_citylist.add("Chalisgaon");
        spinner_citylist.add("Chamba");
        spinner_citylist.add("Champa");
        spinner_citylist.add("Champhai");
        spinner_citylist.add("Chamrajnagar");
        spinner_citylist.add("Chandan Bara");
        spinner_citylist.add("Chandausi");
        spinner_citylist.add("Chandigarh");
        spinner_citylist.add("Chandrapura");
        spinner_citylist.add("Changanassery");
        spinner_citylist.add("Chanpatia");
        spinner_citylist.add("Charkhi Dadri");
        spinner_citylist.add("Chatra");
        spinner_citylist.add("Cheeka");
        spinner_citylist.add("Chendamangalam");
        spinner_citylist.add("Chengalpattu");
        spinner_citylist.add("Chengannur");
        spinner_citylist.add("Chennai");
        spinner_citylist.add("Cherthala");
        spinner_citylist.add("Cheruthazham");
        spinner_citylist.add("Chhapra");
        spinner_citylist.add("Chhatarpur");
        spinner_citylist.add("Chikkaballapur");
        spinner_citylist.add("Chikmagalur");
        spinner_citylist.add("Chilakaluripet");
        spinner_citylist.add("Chinchani");
        spinner_citylist.add("Chinna salem");
        spinner_citylist.add("Chinsura");
        spinner_citylist.add("Chintamani");
        spinner_citylist.add("Chirala");
        spinner_citylist.add("Chirkunda");
        spinner_citylist.add("Chirmiri");
        spinner_citylist.add("Chitradurga");
        spinner_citylist.add("Chittoor");
        spinner_citylist.add("Chittur-Thathamangalam");
        spinner_citylist.add("Chockli");
        spinner_citylist.add("Churi");
        spinner_citylist.add("Coimbatore");
        spinner_citylist.add("Colgong");
        spinner_citylist.add("Contai");
        spinner_citylist.add("Cooch Behar");
        spinner_citylist.add("Coonoor");
        spinner_citylist.add("Cuddalore");
        spinner_citylist.add("Cuddapah");
        spinner_citylist.add("Curchorem Cacora");
        spinner_citylist.add("Cuttack");
        spinner_citylist.add("Dabra");
        spinner_citylist.add("Dadri");
        spinner_citylist.add("Dahod");
        spinner_citylist.add("Dalhousie");
        spinner_citylist.add("Dalli-Rajhara");
        spinner_citylist.add("Dalsinghsarai");
        spinner_citylist.add("Daltonganj");
        spinner_citylist.add("Daman and Diu");
        spinner_citylist.add("Darbhanga");
        spinner_citylist.add("Darjeeling");
        spinner_citylist.add("Dasua");
        spinner_citylist.add("Datia");
        spinner_citylist.add("Daudnagar");
        spinner_citylist.add("Davanagere");
        spinner_citylist.add("Debagarh");
        spinner_citylist.add("Deesa");
        spinner_citylist.add("Dehradun");
        spinner_citylist.add("Dehri-on-Sone");
        spinner_citylist.add("Delhi");
        spinner_citylist.add("Deoghar");
        spinner_citylist.add("Deoria");
        spinner_citylist.add("Devarakonda");
        spinner_citylist.add("Devgarh");
        spinner_citylist.add("Dewas");
        spinner_citylist.add("Dhaka");
        spinner_citylist.add("Dhamtari");
        spinner_citylist.add("Dhanbad");
        spinner_citylist.add("Dhar");
        spinner_citylist.add("Dharampur");
        spinner_citylist.add("Dharamsala");
        spinner_citylist.add("Dharmanagar");
        spinner_citylist.add("Dharmapuri");
        spinner_citylist.add("Dharmavaram");
        spinner_citylist.add("Dharwad");
        spinner_citylist.add("Dhekiajuli");
        spinner_citylist.add("Dhenkanal");
        spinner_citylist.add("Dholka");
        spinner_citylist.add("Dhubri");
        spinner_citylist.add("Dhule");
        spinner_citylist.add("Dhuri");
        spinner_citylist.add("Dibrugarh");
        spinner_citylist.add("Digboi");
        spinner_citylist.add("Dighwara");
        spinner_citylist.add("Dimapur");
        spinner_citylist.add("Dinanagar");
        spinner_citylist.add("Dindigul");
        spinner_citylist.add("Diphu");
        spinner_citylist.add("Dipka");
        spinner_citylist.add("Dispur");
        spinner_citylist.add("Dombivli");
        spinner_citylist.add("Dongargarh");
        spinner_citylist.add("Dumka");
        spinner_citylist.add("Dumraon");
        spinner_citylist.add("Durgapur");
        spinner_citylist.add("Durg-Bhilai Nagar");
        spinner_citylist.add("Ellenabad 2");
        spinner_citylist.add("Eluru");
        spinner_citylist.add("Erattupetta");
        spinner_citylist.add("Erode");
        spinner_citylist.add("Etawah");
        spinner_citylist.add("Faridabad");
        spinner_citylist.add("Faridkot");
        spinner_citylist.add("Farooqnagar");
        spinner_citylist.add("Fatehabad");
        spinner_citylist.add("Fatehpur");
        spinner_citylist.add("Fatwah");
        spinner_citylist.add("Fazilka");
        spinner_citylist.add("Firozpur");
        spinner_citylist.add("Firozpur Cantt.");
        spinner_citylist.add("Forbesganj");
        spinner_citylist.add("Gadag");
        spinner_citylist.add("Gadwal");
        spinner_citylist.add("Ganaur");
        spinner_citylist.add("Gandhinagar");
        spinner_citylist.add("Gangtok");
        spinner_citylist.add("Garhwa");
        spinner_citylist.add("Gauripur");
        spinner_citylist.add("Gaya");
        spinner_citylist.add("Gharaunda");
        spinner_citylist.add("Ghatshila");
        spinner_citylist.add("Giddarbaha");
        spinner_citylist.add("Giridih");
        spinner_citylist.add("Goalpara");
        spinner_citylist.add("Gobindgarh");
        spinner_citylist.add("Gobranawapara");
        spinner_citylist.add("Godda");
        spinner_citylist.add("Godhra");
        spinner_citylist.add("Gogri Jamalpur");
        spinner_citylist.add("Gohana");
        spinner_citylist.add("Golaghat");
        spinner_citylist.add("Gomoh");
        spinner_citylist.add("Gooty");
        spinner_citylist.add("Gopalganj");
        spinner_citylist.add("Greater Noida");
        spinner_citylist.add("Gudalur");
        spinner_citylist.add("Gudivada");
        spinner_citylist.add("Gudur");
        spinner_citylist.add("Gulbarga");
        spinner_citylist.add("Gumia");
        spinner_citylist.add("Gumla");
        spinner_citylist.add("Gundlupet");
        spinner_citylist.add("Guntakal");
        spinner_citylist.add("Guntur");
        spinner_citylist.add("Gunupur");
        spinner_citylist.add("Gurdaspur");
        spinner_citylist.add("Gurgaon");
        spinner_citylist.add("Guruvayoor");
        spinner_citylist.add("Guwahati");
        spinner_citylist.add("Gwalior");
        spinner_citylist.add("Haflong");
        spinner_citylist.add("Haibat(Yamuna Nagar)");
        spinner_citylist.add("Hailakandi");
        spinner_citylist.add("Hajipur");
        spinner_citylist.add("Haldia");
        spinner_citylist.add("Haldwani");
        spinner_citylist.add("Hamirpur");
        spinner_citylist.add("Hansi");
        spinner_citylist.add("Hanuman Junction");
        spinner_citylist.add("Hardoi");
        spinner_citylist.add("Haridwar");
        spinner_citylist.add("Hassan");
        spinner_citylist.add("Hazaribag");
        spinner_citylist.add("Hilsa");
        spinner_citylist.add("Himatnagar");
        spinner_citylist.add("Hindupur");
        spinner_citylist.add("Hinjilicut");
        spinner_citylist.add("Hisar");
        spinner_citylist.add("Hisua");
        spinner_citylist.add("Hodal");
        spinner_citylist.add("Hojai");
        spinner_citylist.add("Hoshiarpur");
        spinner_citylist.add("Hospet");
        spinner_citylist.add("Howrah");
        spinner_citylist.add("Hubli");
        spinner_citylist.add("Hussainabad");
        spinner_citylist.add("Hyderabad");
        spinner_citylist.add("Ichalkaranji");
        spinner_citylist.add("Ichchapuram");
        spinner_citylist.add("Idar");
        spinner_citylist.add("Imphal");
        spinner_citylist.add("Indore");
        spinner_citylist.add("Indranagar");
        spinner_citylist.add("Irinjalakuda");
        spinner_citylist.add("Islampur");
        spinner_citylist.add("Itanagar");
        spinner_citylist.add("Itarsi");
        spinner_citylist.add("Jabalpur");
        spinner_citylist.add("Jagatsinghapur");
        spinner_citylist.add("Jagdalpur");
        spinner_citylist.add("Jagdispur");
        spinner_citylist.add("Jaggaiahpet");
        spinner_citylist.add("Jagraon");
        spinner_citylist.add("Jagtial");
        spinner_citylist.add("Jaipur");
        spinner_citylist.add("Jaisalmer");
        spinner_citylist.add("Jaitu");
        spinner_citylist.add("Jajapur");
        spinner_citylist.add("Jajmau");
        spinner_citylist.add("Jalalabad");
        spinner_citylist.add("Jalandhar");
        spinner_citylist.add("Jalandhar Cantt.");
        spinner_citylist.add("Jaleswar");
        spinner_citylist.add("Jalna");
        spinner_citylist.add("Jamalpur");
        spinner_citylist.add("Jammalamadugu");
        spinner_citylist.add("Jammu");
        spinner_citylist.add("Jamnagar");
        spinner_citylist.add("Jamshedpur");
        spinner_citylist.add("Jamtara");
        spinner_citylist.add("Jamui");
        spinner_citylist.add("Jandiala");
        spinner_citylist.add("Jangaon");
        spinner_citylist.add("Janjgir");
        spinner_citylist.add("Jashpurnagar");
        spinner_citylist.add("Jaspur");
        spinner_citylist.add("Jatani");
        spinner_citylist.add("Jaunpur");
        spinner_citylist.add("Jehanabad");
        spinner_citylist.add("Jeypur");
        spinner_citylist.add("Jhajha");
        spinner_citylist.add("Jhajjar");
        spinner_citylist.add("Jhanjharpur");
        spinner_citylist.add("Jhansi");
        spinner_citylist.add("Jhargram");
        spinner_citylist.add("Jharsuguda");
        spinner_citylist.add("Jhumri Tilaiya");
        spinner_citylist.add("Jind");
        spinner_citylist.add("Joda");
        spinner_citylist.add("Jodhpur");
        spinner_citylist.add("Jogabani");
        spinner_citylist.add("Jogendranagar");
        spinner_citylist.add("Jorhat");
        spinner_citylist.add("Jowai");
        spinner_citylist.add("Junagadh");
        spinner_citylist.add("Kadapa");
        spinner_citylist.add("Kadi");
        spinner_citylist.add("Kadiri");
        spinner_citylist.add("Kadirur");
        spinner_citylist.add("Kagaznagar");
        spinner_citylist.add("Kailasahar");
        spinner_citylist.add("Kaithal");
        spinner_citylist.add("Kakching");
        spinner_citylist.add("Kakinada");
        spinner_citylist.add("Kalan Wali");
        spinner_citylist.add("Kalavad");
        spinner_citylist.add("Kalka");
        spinner_citylist.add("Kalliasseri");
        spinner_citylist.add("Kalol");
        spinner_citylist.add("Kalpetta");
        spinner_citylist.add("Kalpi");
        spinner_citylist.add("Kalyan");
        spinner_citylist.add("Kalyandurg");
        spinner_citylist.add("Kamareddy");
        spinner_citylist.add("Kanchipuram");
        spinner_citylist.add("Kandukur");
        spinner_citylist.add("Kanhangad");
        spinner_citylist.add("Kanjikkuzhi");
        spinner_citylist.add("Kanker");
        spinner_citylist.add("Kannur");
        spinner_citylist.add("Kanpur");
        spinner_citylist.add("Kantabanji");
        spinner_citylist.add("Kanti");
        spinner_citylist.add("Kapadvanj");
        spinner_citylist.add("Kapurthala");
        spinner_citylist.add("Karaikal");
        spinner_citylist.add("Karaikudi");
        spinner_citylist.add("Karanjia");
        spinner_citylist.add("Karimganj");
        spinner_citylist.add("Karimnagar");
        spinner_citylist.add("Karjan");
        spinner_citylist.add("Karkala");
        spinner_citylist.add("Karnal");
        spinner_citylist.add("Karoran");
        spinner_citylist.add("Kartarpur");
        spinner_citylist.add("Karungal");
        spinner_citylist.add("Karur");
        spinner_citylist.add("Karwar");
        spinner_citylist.add("Kasaragod");
        spinner_citylist.add("Kashipur");
        spinner_citylist.add("Kathua");
        spinner_citylist.add("Katihar");
        spinner_citylist.add("Katni");
        spinner_citylist.add("Kavali");
        spinner_citylist.add("Kavaratti");
        spinner_citylist.add("Kawardha");
        spinner_citylist.add("Kayamkulam");
        spinner_citylist.add("Kendrapara");
        spinner_citylist.add("Kendujhar");
        spinner_citylist.add("Keshod");
        spinner_citylist.add("Khagaria");
        spinner_citylist.add("Khambhalia");
        spinner_citylist.add("Khambhat");
        spinner_citylist.add("Khammam");
        spinner_citylist.add("Khanna");
        spinner_citylist.add("Kharagpur");
        spinner_citylist.add("Kharar");
        spinner_citylist.add("Kheda");
        spinner_citylist.add("Khedbrahma");
        spinner_citylist.add("Kheralu");
        spinner_citylist.add("Khordha");
        spinner_citylist.add("Khowai");
        spinner_citylist.add("Kolhapur");
        spinner_citylist.add("Khunti");
        spinner_citylist.add("kichha");
        spinner_citylist.add("Kishanganj");
        spinner_citylist.add("Kochi");
        spinner_citylist.add("Kodinar");
        spinner_citylist.add("Kodungallur");
        spinner_citylist.add("Kohima");
        spinner_citylist.add("Kokrajhar");
        spinner_citylist.add("Kolar");
        spinner_citylist.add("Kolkata");
        spinner_citylist.add("Kollam");
        spinner_citylist.add("Kollankodu");
        spinner_citylist.add("Kondagaon");
        spinner_citylist.add("Koothuparamba");
        spinner_citylist.add("Koraput");
        spinner_citylist.add("Koratla");
        spinner_citylist.add("Korba");
        spinner_citylist.add("Kot Kapura");
        spinner_citylist.add("Kota");
        spinner_citylist.add("Kotdwara");
        spinner_citylist.add("Kothagudem");
        spinner_citylist.add("Kothamangalam");
        spinner_citylist.add("Kothapeta");
        spinner_citylist.add("Kotma");
        spinner_citylist.add("Kottayam");
        spinner_citylist.add("Kovvur");
        spinner_citylist.add("Kozhikode");
        spinner_citylist.add("Kunnamkulam");
        spinner_citylist.add("Kurali");
        spinner_citylist.add("Kurnool");
        spinner_citylist.add("Kyathampalle");
        spinner_citylist.add("Lachhmangarh");
        spinner_citylist.add("Ladnu");
        spinner_citylist.add("Ladwa");
        spinner_citylist.add("Lahar");
        spinner_citylist.add("Laharpur");
        spinner_citylist.add("Lakheri");
        spinner_citylist.add("Lakhimpur");
        spinner_citylist.add("Lakhisarai");
        spinner_citylist.add("Lakshmeshwar");
        spinner_citylist.add("Lal Gopalganj Nindaura");
        spinner_citylist.add("Lalganj");
        spinner_citylist.add("Lalgudi");
        spinner_citylist.add("Lalitpur");
        spinner_citylist.add("Lalsot");
        spinner_citylist.add("Lanka");
        spinner_citylist.add("Lar");
        spinner_citylist.add("Lathi");
        spinner_citylist.add("Latur");
        spinner_citylist.add("Leh");
        spinner_citylist.add("Lilong");
        spinner_citylist.add("Limbdi");
        spinner_citylist.add("Lingsugur");
        spinner_citylist.add("Loha");
        spinner_citylist.add("Lohardaga");
        spinner_citylist.add("Lonar");
        spinner_citylist.add("Lonavla");
        spinner_citylist.add("Longowal");
        spinner_citylist.add("Loni");
        spinner_citylist.add("Losal");
        spinner_citylist.add("Lucknow");
        spinner_citylist.add("Ludhiana");
        spinner_citylist.add("Lumding");
        spinner_citylist.add("Lunawada");
        spinner_citylist.add("Lundi");
        spinner_citylist.add("Lunglei");
        spinner_citylist.add("Macherla");
        spinner_citylist.add("Machilipatnam");
        spinner_citylist.add("Madanapalle");
        spinner_citylist.add("Maddur");
        spinner_citylist.add("Madgaon");
        spinner_citylist.add("Madhepura");
        spinner_citylist.add("Madhubani");
        spinner_citylist.add("Madhugiri");
        spinner_citylist.add("Madhupur");
        spinner_citylist.add("Madikeri");
        spinner_citylist.add("Madurai");
        spinner_citylist.add("Magadi");
        spinner_citylist.add("Mahad");
        spinner_citylist.add("Mahalingpur");
        spinner_citylist.add("Maharajganj");
        spinner_citylist.add("Maharajpur");
        spinner_citylist.add("Mahasamund");
        spinner_citylist.add("Mahbubnagar");
        spinner_citylist.add("Mahe");
        spinner_citylist.add("Mahendragarh");
        spinner_citylist.add("Mahesana");
        spinner_citylist.add("Mahidpur");
        spinner_citylist.add("Mahnar Bazar");
        spinner_citylist.add("Mahuli");
        spinner_citylist.add("Mahuva");
        spinner_citylist.add("Maihar");
        spinner_citylist.add("Mainaguri");
        spinner_citylist.add("Makhdumpur");
        spinner_citylist.add("Makrana");
        spinner_citylist.add("Mal");
        spinner_citylist.add("Malajkhand");
        spinner_citylist.add("Malappuram");
        spinner_citylist.add("Malavalli");
        spinner_citylist.add("Malegaon");
        spinner_citylist.add("Malerkotla");
        spinner_citylist.add("Malkangiri");
        spinner_citylist.add("Malkapur");
        spinner_citylist.add("Malout");
        spinner_citylist.add("Malpura");
        spinner_citylist.add("Malur");
        spinner_citylist.add("Manasa");
        spinner_citylist.add("Manavadar");
        spinner_citylist.add("Manawar");
        spinner_citylist.add("Manchar");
        spinner_citylist.add("Mancherial");
        spinner_citylist.add("Mandalgarh");
        spinner_citylist.add("Mandamarri");
        spinner_citylist.add("Mandapeta");
        spinner_citylist.add("Mandawa");
        spinner_citylist.add("Mandi");
        spinner_citylist.add("Mandi Dabwali");
        spinner_citylist.add("Mandideep");
        spinner_citylist.add("Mandla");
        spinner_citylist.add("Mandsaur");
        spinner_citylist.add("Mandvi");
        spinner_citylist.add("Mandya");
        spinner_citylist.add("Maner");
        spinner_citylist.add("Mangaldoi");
        spinner_citylist.add("Mangalore");
        spinner_citylist.add("Mangalvedhe");
        spinner_citylist.add("Manglaur");
        spinner_citylist.add("Mangrol");
        spinner_citylist.add("Mangrulpir");
        spinner_citylist.add("Manihari");
        spinner_citylist.add("Manjlegaon");
        spinner_citylist.add("Mankachar");
        spinner_citylist.add("Manmad");
        spinner_citylist.add("Mansa");
        spinner_citylist.add("Manuguru");
        spinner_citylist.add("Manvi");
        spinner_citylist.add("Manwath");
        spinner_citylist.add("Mapusa");
        spinner_citylist.add("Margao");
        spinner_citylist.add("Margherita");
        spinner_citylist.add("Marhaura");
        spinner_citylist.add("Mariani");
        spinner_citylist.add("Marigaon");
        spinner_citylist.add("Markapur");
        spinner_citylist.add("Marmagao");
        spinner_citylist.add("Masaurhi");
        spinner_citylist.add("Mathabhanga");
        spinner_citylist.add("Mathura");
        spinner_citylist.add("Mattannur");
        spinner_citylist.add("Mauganj");
        spinner_citylist.add("Maur");
        spinner_citylist.add("Mavelikkara");
        spinner_citylist.add("Mavoor");
        spinner_citylist.add("Mayang Imphal");
        spinner_citylist.add("Medak");
        spinner_citylist.add("Medinipur");
        spinner_citylist.add("Meerut");
        spinner_citylist.add("Mehkar");
        spinner_citylist.add("Mehmedabad");
        spinner_citylist.add("Memari");
        spinner_citylist.add("Merta City");
        spinner_citylist.add("Mhaswad");
        spinner_citylist.add("Mhow Cantonment");
        spinner_citylist.add("Mhowgaon");
        spinner_citylist.add("Mihijam");
        spinner_citylist.add("Miraj");
        spinner_citylist.add("Mirganj");
        spinner_citylist.add("Miryalaguda");
        spinner_citylist.add("Modasa");
        spinner_citylist.add("Modinagar");
        spinner_citylist.add("Moga");
        spinner_citylist.add("Mogalthur");
        spinner_citylist.add("Mohali");
        spinner_citylist.add("Mokameh");
        spinner_citylist.add("Mokokchung");
        spinner_citylist.add("Monoharpur");
        spinner_citylist.add("Morena");
        spinner_citylist.add("Morinda");
        spinner_citylist.add("Morshi");
        spinner_citylist.add("Morvi");
        spinner_citylist.add("Motihari");
        spinner_citylist.add("Motipur");
        spinner_citylist.add("Mount Abu");
        spinner_citylist.add("Mudalgi");
        spinner_citylist.add("Mudbidri");
        spinner_citylist.add("Muddebihal");
        spinner_citylist.add("Mudhol");
        spinner_citylist.add("Mukerian");
        spinner_citylist.add("Mukhed");
        spinner_citylist.add("Muktsar");
        spinner_citylist.add("Mul");
        spinner_citylist.add("Mulbagal");
        spinner_citylist.add("Multai");
        spinner_citylist.add("Mumbai");
        spinner_citylist.add("Mundargi");
        spinner_citylist.add("Mungeli");
        spinner_citylist.add("Munger");
        spinner_citylist.add("Muradnagar");
        spinner_citylist.add("Murliganj");
        spinner_citylist.add("Murshidabad");
        spinner_citylist.add("Murtijapur");
        spinner_citylist.add("Murwara");
        spinner_citylist.add("Musabani");
        spinner_citylist.add("Mussoorie");
        spinner_citylist.add("Muvattupuzha");
        spinner_citylist.add("Muzaffarnagar");
        spinner_citylist.add("Muzaffarpur");
        spinner_citylist.add("Mysore");
        spinner_citylist.add("Nabadwip");
        spinner_citylist.add("Nabarangapur");
        spinner_citylist.add("Nabha");
        spinner_citylist.add("Nadbai");
        spinner_citylist.add("Nadiad");
        spinner_citylist.add("Nagaon");
        spinner_citylist.add("Nagapattinam");
        spinner_citylist.add("Nagar");
        spinner_citylist.add("Nagari");
        spinner_citylist.add("Nagarkurnool");
        spinner_citylist.add("Nagaur");
        spinner_citylist.add("Nagda");
        spinner_citylist.add("Nagercoil");
        spinner_citylist.add("Nagina");
        spinner_citylist.add("Nagla");
        spinner_citylist.add("Nagpur");
        spinner_citylist.add("Nahan");
        spinner_citylist.add("Naharlagun");
        spinner_citylist.add("Naihati");
        spinner_citylist.add("Naila Janjgir");
        spinner_citylist.add("Nainital");
        spinner_citylist.add("Nainpur");
        spinner_citylist.add("Najibabad");
        spinner_citylist.add("Nakodar");
        spinner_citylist.add("Nakur");
        spinner_citylist.add("Nalasopara");
        spinner_citylist.add("Nalbari");
        spinner_citylist.add("Namagiripettai");
        spinner_citylist.add("Namakkal");
        spinner_citylist.add("Nanded-Waghala");
        spinner_citylist.add("Nandgaon");
        spinner_citylist.add("Nandivaram-Guduvancheri");
        spinner_citylist.add("Nandura");
        spinner_citylist.add("Nandurbar");
        spinner_citylist.add("Nandyal");
        spinner_citylist.add("Nangal");
        spinner_citylist.add("Nanjangud");
        spinner_citylist.add("Nanjikottai");
        spinner_citylist.add("Nanpara");
        spinner_citylist.add("Narasapur");
        spinner_citylist.add("Narasaraopet");
        spinner_citylist.add("Naraura");
        spinner_citylist.add("Narayanpet");
        spinner_citylist.add("Nargund");
        spinner_citylist.add("Narkatiaganj");
        spinner_citylist.add("Narkhed");
        spinner_citylist.add("Narnaul");
        spinner_citylist.add("Narsinghgarh");
        spinner_citylist.add("Narsipatnam");
        spinner_citylist.add("Narwana");
        spinner_citylist.add("Nashik");
        spinner_citylist.add("Nasirabad");
        spinner_citylist.add("Natham");
        spinner_citylist.add("Nathdwara");
        spinner_citylist.add("Naugachhia");
        spinner_citylist.add("Naugawan Sadat");
        spinner_citylist.add("Nautanwa");
        spinner_citylist.add("Navalgund");
        spinner_citylist.add("Navi Mumbai");
        spinner_citylist.add("Navsari");
        spinner_citylist.add("Nawabganj");
        spinner_citylist.add("Nawada");
        spinner_citylist.add("Nawalgarh");
        spinner_citylist.add("Nawanshahr");
        spinner_citylist.add("Nawapur");
        spinner_citylist.add("Nedumangad");
        spinner_citylist.add("Neem-Ka-Thana");
        spinner_citylist.add("Neemuch");
        spinner_citylist.add("Nehtaur");
        spinner_citylist.add("Nelamangala");
        spinner_citylist.add("Nellikuppam");
        spinner_citylist.add("Nellore");
        spinner_citylist.add("Nepanagar");
        spinner_citylist.add("Neyveli");
        spinner_citylist.add("Neyyattinkara");
        spinner_citylist.add("Nidadavole");
        spinner_citylist.add("Nilanga");
        spinner_citylist.add("Nimbahera");
        spinner_citylist.add("Nipani");
        spinner_citylist.add("Nirmal");
        spinner_citylist.add("Niwai");
        spinner_citylist.add("Niwari");
        spinner_citylist.add("Nizamabad");
        spinner_citylist.add("Nohar");
        spinner_citylist.add("NOIDA");
        spinner_citylist.add("Nokha");
        spinner_citylist.add("Nongstoin");
        spinner_citylist.add("Noorpur");
        spinner_citylist.add("North Lakhimpur");
        spinner_citylist.add("Nowgong");
        spinner_citylist.add("Nowrozabad");
        spinner_citylist.add("Nuzvid");
        spinner_citylist.add("O' Valley");
        spinner_citylist.add("Obra");
        spinner_citylist.add("Oddanchatram");
        spinner_citylist.add("Ongole");
        spinner_citylist.add("Orai");
        spinner_citylist.add("Osmanabad");
        spinner_citylist.add("Ottappalam");
        spinner_citylist.add("Ozar");
        spinner_citylist.add("P.N.Patti");
        spinner_citylist.add("Pachora");
        spinner_citylist.add("Pachore");
        spinner_citylist.add("Pacode");
        spinner_citylist.add("Padmanabhapuram");
        spinner_citylist.add("Padra");
        spinner_citylist.add("Padrauna");
        spinner_citylist.add("Paithan");
        spinner_citylist.add("Pakaur");
        spinner_citylist.add("Palacole");
        spinner_citylist.add("Palai");
        spinner_citylist.add("Palakkad");
        spinner_citylist.add("Palani");
        spinner_citylist.add("Palanpur");
        spinner_citylist.add("Palasa Kasibugga");
        spinner_citylist.add("Palghar");
        spinner_citylist.add("Pali");
        spinner_citylist.add("Palia Kalan");
        spinner_citylist.add("Palitana");
        spinner_citylist.add("Palladam");
        spinner_citylist.add("Pallapatti");
        spinner_citylist.add("Pallikonda");
        spinner_citylist.add("Palwal");
        spinner_citylist.add("Palwancha");
        spinner_citylist.add("Panagar");
        spinner_citylist.add("Panagudi");
        spinner_citylist.add("Panaji");
        spinner_citylist.add("Panchkula");
        spinner_citylist.add("Panchla");
        spinner_citylist.add("Pandharkaoda");
        spinner_citylist.add("Pandharpur");
        spinner_citylist.add("Pandhurna");
        spinner_citylist.add("Pandua");
        spinner_citylist.add("Panipat");
        spinner_citylist.add("Panna");
        spinner_citylist.add("Panniyannur");
        spinner_citylist.add("Panruti");
        spinner_citylist.add("Panvel");
        spinner_citylist.add("Pappinisseri");
        spinner_citylist.add("Paradip");
        spinner_citylist.add("Paramakudi");
        spinner_citylist.add("Parangipettai");
        spinner_citylist.add("Parasi");
        spinner_citylist.add("Paravoor");
        spinner_citylist.add("Parbhani");
        spinner_citylist.add("Pardi");
        spinner_citylist.add("Parlakhemundi");
        spinner_citylist.add("Parli");
        spinner_citylist.add("Parola");
        spinner_citylist.add("Partur");
        spinner_citylist.add("Parvathipuram");
        spinner_citylist.add("Pasan");
        spinner_citylist.add("Paschim Punropara");
        spinner_citylist.add("Pasighat");
        spinner_citylist.add("Patan");
        spinner_citylist.add("Pathanamthitta");
        spinner_citylist.add("Pathankot");
        spinner_citylist.add("Pathardi");
        spinner_citylist.add("Pathri");
        spinner_citylist.add("Patiala");
        spinner_citylist.add("Patna");
        spinner_citylist.add("Patran");
        spinner_citylist.add("Patratu");
        spinner_citylist.add("Pattamundai");
        spinner_citylist.add("Patti");
        spinner_citylist.add("Pattukkottai");
        spinner_citylist.add("Patur");
        spinner_citylist.add("Pauni");
        spinner_citylist.add("Pauri");
        spinner_citylist.add("Pavagada");
        spinner_citylist.add("Payyannur");
        spinner_citylist.add("Pedana");
        spinner_citylist.add("Peddapuram");
        spinner_citylist.add("Pehowa");
        spinner_citylist.add("Pen");
        spinner_citylist.add("Perambalur");
        spinner_citylist.add("Peravurani");
        spinner_citylist.add("Peringathur");
        spinner_citylist.add("Perinthalmanna");
        spinner_citylist.add("Periyakulam");
        spinner_citylist.add("Periyasemur");
        spinner_citylist.add("Pernampattu");
        spinner_citylist.add("Perumbavoor");
        spinner_citylist.add("Petlad");
        spinner_citylist.add("Phagwara");
        spinner_citylist.add("Phalodi");
        spinner_citylist.add("Phaltan");
        spinner_citylist.add("Phillaur");
        spinner_citylist.add("Phulabani");
        spinner_citylist.add("Phulera");
        spinner_citylist.add("Phulpur");
        spinner_citylist.add("Phusro");
        spinner_citylist.add("Pihani");
        spinner_citylist.add("Pilani");
        spinner_citylist.add("Pilibanga");
        spinner_citylist.add("Pilibhit");
        spinner_citylist.add("Pilkhuwa");
        spinner_citylist.add("Pindwara");
        spinner_citylist.add("Pinjore");
        spinner_citylist.add("Pipar City");
        spinner_citylist.add("Pipariya");
        spinner_citylist.add("Piro");
        spinner_citylist.add("Pithampur");
        spinner_citylist.add("Pithapuram");
        spinner_citylist.add("Pithoragarh");
        spinner_citylist.add("Pollachi");
        spinner_citylist.add("Polur");
        spinner_citylist.add("Pondicherry");
        spinner_citylist.add("Pondur");
        spinner_citylist.add("Ponnani");
        spinner_citylist.add("Ponneri");
        spinner_citylist.add("Ponnur");
        spinner_citylist.add("Porbandar");
        spinner_citylist.add("Porsa");
        spinner_citylist.add("Port Blair");
        spinner_citylist.add("Powayan");
        spinner_citylist.add("Prantij");
        spinner_citylist.add("Pratapgarh");
        spinner_citylist.add("Prithvipur");
        spinner_citylist.add("Proddatur");
        spinner_citylist.add("Pudukkottai");
        spinner_citylist.add("Pudupattinam");
        spinner_citylist.add("Pukhrayan");
        spinner_citylist.add("Pulgaon");
        spinner_citylist.add("Puliyankudi");
        spinner_citylist.add("Punalur");
        spinner_citylist.add("Punch");
        spinner_citylist.add("Pune");
        spinner_citylist.add("Punganur");
        spinner_citylist.add("Punjaipugalur");
        spinner_citylist.add("Puranpur");
        spinner_citylist.add("Puri");
        spinner_citylist.add("Purna");
        spinner_citylist.add("Purnia");
        spinner_citylist.add("Purquazi");
        spinner_citylist.add("Purulia");
        spinner_citylist.add("Purwa");
        spinner_citylist.add("Pusad");
        spinner_citylist.add("Puttur");
        spinner_citylist.add("Qadian");
        spinner_citylist.add("Quilandy");
        spinner_citylist.add("Rabkavi Banhatti");
        spinner_citylist.add("Radhanpur");
        spinner_citylist.add("Rae Bareli");
        spinner_citylist.add("Rafiganj");
        spinner_citylist.add("Raghogarh-Vijaypur");
        spinner_citylist.add("Raghunathpur");
        spinner_citylist.add("Rahatgarh");
        spinner_citylist.add("Rahuri");
        spinner_citylist.add("Raichur");
        spinner_citylist.add("Raiganj");
        spinner_citylist.add("Raigarh");
        spinner_citylist.add("Raikot");
        spinner_citylist.add("Raipur");
        spinner_citylist.add("Rairangpur");
        spinner_citylist.add("Raisen");
        spinner_citylist.add("Raisinghnagar");
        spinner_citylist.add("Rajagangapur");
        spinner_citylist.add("Rajahmundry");
        spinner_citylist.add("Rajakhera");
        spinner_citylist.add("Rajaldesar");
        spinner_citylist.add("Rajam");
        spinner_citylist.add("Rajampet");
        spinner_citylist.add("Rajapalayam");
        spinner_citylist.add("Rajauri");
        spinner_citylist.add("Rajgarh");
        spinner_citylist.add("Rajgarh('Alwar')");
        spinner_citylist.add("Rajgarh('Churu')");
        spinner_citylist.add("Rajgir");
        spinner_citylist.add("Rajkot");
        spinner_citylist.add("Rajnandgaon");
        spinner_citylist.add("Rajpipla");
        spinner_citylist.add("Rajpura");
        spinner_citylist.add("Rajsamand");
        spinner_citylist.add("Rajula");
        spinner_citylist.add("Rajura");
        spinner_citylist.add("Ramachandrapuram");
        spinner_citylist.add("Ramagundam");
        spinner_citylist.add("Ramanagaram");
        spinner_citylist.add("Ramanathapuram");
        spinner_citylist.add("Ramdurg");
        spinner_citylist.add("Rameshwaram");
        spinner_citylist.add("Ramganj Mandi");
        spinner_citylist.add("Ramnagar");
        spinner_citylist.add("Ramngarh");
        spinner_citylist.add("Rampur");
        spinner_citylist.add("Rampur Maniharan");
        spinner_citylist.add("Rampura Phul");
        spinner_citylist.add("Rampurhat");
        spinner_citylist.add("Ramtek");
        spinner_citylist.add("Ranaghat");
        spinner_citylist.add("Ranavav");
        spinner_citylist.add("Ranchi");
        spinner_citylist.add("Rangia");
        spinner_citylist.add("Rania");
        spinner_citylist.add("Ranibennur");
        spinner_citylist.add("Rapar");
        spinner_citylist.add("Rasipuram");
        spinner_citylist.add("Rasra");
        spinner_citylist.add("Ratangarh");
        spinner_citylist.add("Rath");
        spinner_citylist.add("Ratia");
        spinner_citylist.add("Ratlam");
        spinner_citylist.add("Ratnagiri");
        spinner_citylist.add("Rau");
        spinner_citylist.add("Raurkela");
        spinner_citylist.add("Raver");
        spinner_citylist.add("Rawatbhata");
        spinner_citylist.add("Rawatsar");
        spinner_citylist.add("Raxaul Bazar");
        spinner_citylist.add("Rayachoti");
        spinner_citylist.add("Rayadurg");
        spinner_citylist.add("Rayagada");
        spinner_citylist.add("Reengus");
        spinner_citylist.add("Rehli");
        spinner_citylist.add("Renigunta");
        spinner_citylist.add("Renukoot");
        spinner_citylist.add("Reoti");
        spinner_citylist.add("Repalle");
        spinner_citylist.add("Revelganj");
        spinner_citylist.add("Rewa");
        spinner_citylist.add("Rewari");
        spinner_citylist.add("Rishikesh");
        spinner_citylist.add("Risod");
        spinner_citylist.add("Robertsganj");
        spinner_citylist.add("Robertson Pet");
        spinner_citylist.add("Rohtak");
        spinner_citylist.add("Ron");
        spinner_citylist.add("Roorkee");
        spinner_citylist.add("Rosera");
        spinner_citylist.add("Rudauli");
        spinner_citylist.add("Rudrapur");
        spinner_citylist.add("Rupnagar");
        spinner_citylist.add("Sabalgarh");
        spinner_citylist.add("Sadabad");
        spinner_citylist.add("Sadalgi");
        spinner_citylist.add("Sadasivpet");
        spinner_citylist.add("Sadri");
        spinner_citylist.add("Sadulshahar");
        spinner_citylist.add("Safidon");
        spinner_citylist.add("Safipur");
        spinner_citylist.add("Sagar");
        spinner_citylist.add("Sagwara");
        spinner_citylist.add("Saharanpur");
        spinner_citylist.add("Saharsa");
        spinner_citylist.add("Sahaspur");
        spinner_citylist.add("Sahaswan");
        spinner_citylist.add("Sahawar");
        spinner_citylist.add("Sahibganj");
        spinner_citylist.add("Sahjanwa");
        spinner_citylist.add("Saidpur");
        spinner_citylist.add("Saiha");
        spinner_citylist.add("Sailu");
        spinner_citylist.add("Sainthia");
        spinner_citylist.add("Sakleshpur");
        spinner_citylist.add("Sakti");
        spinner_citylist.add("Salaya");
        spinner_citylist.add("Salem");
        spinner_citylist.add("Salur");
        spinner_citylist.add("Samalkha");
        spinner_citylist.add("Samalkot");
        spinner_citylist.add("Samana");
        spinner_citylist.add("Samastipur");
        spinner_citylist.add("Sambalpur");
        spinner_citylist.add("Sambhal");
        spinner_citylist.add("Sambhar");
        spinner_citylist.add("Samdhan");
        spinner_citylist.add("Samthar");
        spinner_citylist.add("Sanand");
        spinner_citylist.add("Sanawad");
        spinner_citylist.add("Sanchore");
        spinner_citylist.add("Sandi");
        spinner_citylist.add("Sandila");
        spinner_citylist.add("Sandur");
        spinner_citylist.add("Sangamner");
        spinner_citylist.add("Sangareddy");
        spinner_citylist.add("Sangaria");
        spinner_citylist.add("Sangli");
        spinner_citylist.add("Sangole");
        spinner_citylist.add("Sangrur");
        spinner_citylist.add("Sankarankoil");
        spinner_citylist.add("Sankari");
        spinner_citylist.add("Sankeshwar");
        spinner_citylist.add("Santipur");
        spinner_citylist.add("Sarangpur");
        spinner_citylist.add("Sardarshahar");
        spinner_citylist.add("Sardhana");
        spinner_citylist.add("Sarni");
        spinner_citylist.add("Sasaram");
        spinner_citylist.add("Sasvad");
        spinner_citylist.add("Satana");
        spinner_citylist.add("Satara");
        spinner_citylist.add("Sathyamangalam");
        spinner_citylist.add("Satna");
        spinner_citylist.add("Sattenapalle");
        spinner_citylist.add("Sattur");
        spinner_citylist.add("Saunda");
        spinner_citylist.add("Saundatti-Yellamma");
        spinner_citylist.add("Sausar");
        spinner_citylist.add("Savanur");
        spinner_citylist.add("Savarkundla");
        spinner_citylist.add("Savner");
        spinner_citylist.add("Sawai Madhopur");
        spinner_citylist.add("Sawantwadi");
        spinner_citylist.add("Sedam");
        spinner_citylist.add("Sehore");
        spinner_citylist.add("Sendhwa");
        spinner_citylist.add("Seohara");
        spinner_citylist.add("Seoni");
        spinner_citylist.add("Seoni-Malwa");
        spinner_citylist.add("Shahabad");
        spinner_citylist.add("Shahade");
        spinner_citylist.add("Shahbad");
        spinner_citylist.add("Shahdol");
        spinner_citylist.add("Shahganj");
        spinner_citylist.add("Shahjahanpur");
        spinner_citylist.add("Shahpur");
        spinner_citylist.add("Shahpura");
        spinner_citylist.add("Shajapur");
        spinner_citylist.add("Shamgarh");
        spinner_citylist.add("Shamli");
        spinner_citylist.add("Shamsabad");
        spinner_citylist.add("Shegaon");
        spinner_citylist.add("Sheikhpura");
        spinner_citylist.add("Shendurjana");
        spinner_citylist.add("Shenkottai");
        spinner_citylist.add("Sheoganj");
        spinner_citylist.add("Sheohar");
        spinner_citylist.add("Sheopur");
        spinner_citylist.add("Sherghati");
        spinner_citylist.add("Sherkot");
        spinner_citylist.add("Shiggaon");
        spinner_citylist.add("Shikapur");
        spinner_citylist.add("Shikarpur");
        spinner_citylist.add("Shikohabad");
        spinner_citylist.add("Shillong");
        spinner_citylist.add("Shimla");
        spinner_citylist.add("Shimoga");
        spinner_citylist.add("Shirdi");
        spinner_citylist.add("Shirpur-Warwade");
        spinner_citylist.add("Shirur");
        spinner_citylist.add("Shishgarh");
        spinner_citylist.add("Shivpuri");
        spinner_citylist.add("Sholavandan");
        spinner_citylist.add("Sholingur");
        spinner_citylist.add("Shoranur");
        spinner_citylist.add("Shorapur");
        spinner_citylist.add("Shrigonda");
        spinner_citylist.add("Shrirampur");
        spinner_citylist.add("Shrirangapattana");
        spinner_citylist.add("Shujalpur");
        spinner_citylist.add("Siana");
        spinner_citylist.add("Sibsagar");
        spinner_citylist.add("Siddipet");
        spinner_citylist.add("Sidhi");
        spinner_citylist.add("Sidhpur");
        spinner_citylist.add("Sidlaghatta");
        spinner_citylist.add("Sihor");
        spinner_citylist.add("Sihora");
        spinner_citylist.add("Sikanderpur");
        spinner_citylist.add("Sikandra Rao");
        spinner_citylist.add("Sikandrabad");
        spinner_citylist.add("Sikar");
        spinner_citylist.add("Silao");
        spinner_citylist.add("Silapathar");
        spinner_citylist.add("Silchar");
        spinner_citylist.add("Siliguri");
        spinner_citylist.add("Sillod");
        spinner_citylist.add("Silvassa");
        spinner_citylist.add("Simdega");
        spinner_citylist.add("Sindgi");
        spinner_citylist.add("Sindhnur");
        spinner_citylist.add("Singapur");
        spinner_citylist.add("Singrauli");
        spinner_citylist.add("Sinnar");
        spinner_citylist.add("Sira");
        spinner_citylist.add("Sircilla");
        spinner_citylist.add("Sirhind Fatehgarh Sahib");
        spinner_citylist.add("Sirkali");
        spinner_citylist.add("Sirohi");
        spinner_citylist.add("Sironj");
        spinner_citylist.add("Sirsa");
        spinner_citylist.add("Sirsaganj");
        spinner_citylist.add("Sirsi");
        spinner_citylist.add("Siruguppa");
        spinner_citylist.add("Sitamarhi");
        spinner_citylist.add("Sitapur");
        spinner_citylist.add("Sitarganj");
        spinner_citylist.add("Sivaganga");
        spinner_citylist.add("Sivagiri");
        spinner_citylist.add("Sivakasi");
        spinner_citylist.add("Siwan");
        spinner_citylist.add("Sohagpur");
        spinner_citylist.add("Sohna");
        spinner_citylist.add("Sojat");
        spinner_citylist.add("Solan");
        spinner_citylist.add("Solapur");
        spinner_citylist.add("Sonamukhi");
        spinner_citylist.add("Sonepur");
        spinner_citylist.add("Songadh");
        spinner_citylist.add("Sonipat");
        spinner_citylist.add("Sopore");
        spinner_citylist.add("Soro");
        spinner_citylist.add("Soron");
        spinner_citylist.add("Soyagaon");
        spinner_citylist.add("Sri Madhopur");
        spinner_citylist.add("Srikakulam");
        spinner_citylist.add("Srikalahasti");
        spinner_citylist.add("Srinagar");
        spinner_citylist.add("Srinivaspur");
        spinner_citylist.add("Srirampore");
        spinner_citylist.add("Srivilliputhur");
        spinner_citylist.add("Suar");
        spinner_citylist.add("Sugauli");
        spinner_citylist.add("Sujangarh");
        spinner_citylist.add("Sujanpur");
        spinner_citylist.add("Sultanganj");
        spinner_citylist.add("Sultanpur");
        spinner_citylist.add("Sumerpur");
        spinner_citylist.add("Sunabeda");
        spinner_citylist.add("Sunam");
        spinner_citylist.add("Sundargarh");
        spinner_citylist.add("Sundarnagar");
        spinner_citylist.add("Supaul");
        spinner_citylist.add("Surandai");
        spinner_citylist.add("Surat");
        spinner_citylist.add("Suratgarh");
        spinner_citylist.add("Suri");
        spinner_citylist.add("Suriyampalayam");
        spinner_citylist.add("Suryapet");
        spinner_citylist.add("Tadepalligudem");
        spinner_citylist.add("Tadpatri");
        spinner_citylist.add("Taki");
        spinner_citylist.add("Talaja");
        spinner_citylist.add("Talcher");
        spinner_citylist.add("Talegaon Dabhade");
        spinner_citylist.add("Talikota");
        spinner_citylist.add("Taliparamba");
        spinner_citylist.add("Talode");
        spinner_citylist.add("Talwara");
        spinner_citylist.add("Tamluk");
        spinner_citylist.add("Tanda");
        spinner_citylist.add("Tandur");
        spinner_citylist.add("Tanuku");
        spinner_citylist.add("Tarakeswar");
        spinner_citylist.add("Tarana");
        spinner_citylist.add("Taranagar");
        spinner_citylist.add("Taraori");
        spinner_citylist.add("Tarikere");
        spinner_citylist.add("Tarn Taran");
        spinner_citylist.add("Tasgaon");
        spinner_citylist.add("Tehri");
        spinner_citylist.add("Tekkalakota");
        spinner_citylist.add("Tenali");
        spinner_citylist.add("Tenkasi");
        spinner_citylist.add("Tenu Dam-cum- Kathhara");
        spinner_citylist.add("Terdal");
        spinner_citylist.add("Tetri Bazar");
        spinner_citylist.add("Tezpur");
        spinner_citylist.add("Thakurdwara");
        spinner_citylist.add("Thammampatti");
        spinner_citylist.add("Thana Bhawan");
        spinner_citylist.add("Thanesar");
        spinner_citylist.add("Thangadh");
        spinner_citylist.add("Thanjavur");
        spinner_citylist.add("Tharad");
        spinner_citylist.add("Tharamangalam");
        spinner_citylist.add("Tharangambadi");
        spinner_citylist.add("Theni Allinagaram");
        spinner_citylist.add("Thirumangalam");
        spinner_citylist.add("Thirunindravur");
        spinner_citylist.add("Thiruparappu");
        spinner_citylist.add("Thirupuvanam");
        spinner_citylist.add("Thiruthuraipoondi");
        spinner_citylist.add("Thiruvalla");
        spinner_citylist.add("Thiruvallur");
        spinner_citylist.add("Thiruvananthapuram");
        spinner_citylist.add("Thiruvarur");
        spinner_citylist.add("Thodupuzha");
        spinner_citylist.add("Thoothukudi");
        spinner_citylist.add("Thoubal");
        spinner_citylist.add("Thrissur");
        spinner_citylist.add("Thuraiyur");
        spinner_citylist.add("Tikamgarh");
        spinner_citylist.add("Tilda Newra");
        spinner_citylist.add("Tilhar");
        spinner_citylist.add("Tindivanam");
        spinner_citylist.add("Tinsukia");
        spinner_citylist.add("Tiptur");
        spinner_citylist.add("Tirora");
        spinner_citylist.add("Tiruchendur");
        spinner_citylist.add("Tiruchengode");
        spinner_citylist.add("Tiruchirappalli");
        spinner_citylist.add("Tirukalukundram");
        spinner_citylist.add("Tirukkoyilur");
        spinner_citylist.add("Tirunelveli");
        spinner_citylist.add("Tirupathur");
        spinner_citylist.add("Tirupati");
        spinner_citylist.add("Tiruppur");
        spinner_citylist.add("Tirur");
        spinner_citylist.add("Tiruttani");
        spinner_citylist.add("Tiruvannamalai");
        spinner_citylist.add("Tiruvethipuram");
        spinner_citylist.add("Tirwaganj");
        spinner_citylist.add("Titlagarh");
        spinner_citylist.add("Tittakudi");
        spinner_citylist.add("Todabhim");
        spinner_citylist.add("Todaraisingh");
        spinner_citylist.add("Tohana");
        spinner_citylist.add("Tonk");
        spinner_citylist.add("Tuensang");
        spinner_citylist.add("Tuljapur");
        spinner_citylist.add("Tulsipur");
        spinner_citylist.add("Tumkur");
        spinner_citylist.add("Tumsar");
        spinner_citylist.add("Tundla");
        spinner_citylist.add("Tuni");
        spinner_citylist.add("Tura");
        spinner_citylist.add("Uchgaon");
        spinner_citylist.add("Udaipur");
        spinner_citylist.add("Udaipurwati");
        spinner_citylist.add("Udgir");
        spinner_citylist.add("Udhagamandalam");
        spinner_citylist.add("Udhampur");
        spinner_citylist.add("Udumalaipettai");
        spinner_citylist.add("Udupi");
        spinner_citylist.add("Ujhani");
        spinner_citylist.add("Ujjain");
        spinner_citylist.add("Umarga");
        spinner_citylist.add("Umaria");
        spinner_citylist.add("Umarkhed");
        spinner_citylist.add("Umarkote");
        spinner_citylist.add("Umbergaon");
        spinner_citylist.add("Umred");
        spinner_citylist.add("Umreth");
        spinner_citylist.add("Una");
        spinner_citylist.add("Unjha");
        spinner_citylist.add("Unnamalaikadai");
        spinner_citylist.add("Unnao");
        spinner_citylist.add("Upleta");
        spinner_citylist.add("Uran");
        spinner_citylist.add("Uran Islampur");
        spinner_citylist.add("Uravakonda");
        spinner_citylist.add("Urmar Tanda");
        spinner_citylist.add("Usilampatti");
        spinner_citylist.add("Uthamapalayam");
        spinner_citylist.add("Uthiramerur");
        spinner_citylist.add("Utraula");
        spinner_citylist.add("Vadakara");
        spinner_citylist.add("Vadakkuvalliyur");
        spinner_citylist.add("Vadalur");
        spinner_citylist.add("Vadgaon Kasba");
        spinner_citylist.add("Vadipatti");
        spinner_citylist.add("Vadnagar");
        spinner_citylist.add("Vadodara");
        spinner_citylist.add("Vaijapur");
        spinner_citylist.add("Vaikom");
        spinner_citylist.add("Valparai");
        spinner_citylist.add("Valsad");
        spinner_citylist.add("Vandavasi");
        spinner_citylist.add("Vaniyambadi");
        spinner_citylist.add("Vapi");
        spinner_citylist.add("Varanasi");
        spinner_citylist.add("Varkala");
        spinner_citylist.add("Vasai");
        spinner_citylist.add("Vedaranyam");
        spinner_citylist.add("Vellakoil");
        spinner_citylist.add("Vellore");
        spinner_citylist.add("Venkatagiri");
        spinner_citylist.add("Veraval");
        spinner_citylist.add("Vicarabad");
        spinner_citylist.add("Vidisha");
        spinner_citylist.add("Vijainagar");
        spinner_citylist.add("Vijapur");
        spinner_citylist.add("Vijayapura");
        spinner_citylist.add("Vijayawada");
        spinner_citylist.add("Vikramasingapuram");
        spinner_citylist.add("Viluppuram");
        spinner_citylist.add("Vinukonda");
        spinner_citylist.add("Viramgam");
        spinner_citylist.add("Virar");
        spinner_citylist.add("Virudhachalam");
        spinner_citylist.add("Virudhunagar");
        spinner_citylist.add("Visakhapatnam");
        spinner_citylist.add("Visnagar");
        spinner_citylist.add("Viswanatham");
        spinner_citylist.add("Vita");
        spinner_citylist.add("Vizianagaram");
        spinner_citylist.add("Vrindavan");
        spinner_citylist.add("Vyara");
        spinner_citylist.add("Wadgaon Road");
        spinner_citylist.add("Wadhwan");
        spinner_citylist.add("Wadi");
        spinner_citylist.add("Wai");
        spinner_citylist.add("Wanaparthy");
        spinner_citylist.add("Wani");
        spinner_citylist.add("Wankaner");
        spinner_citylist.add("Wara Seoni");
        spinner_citylist.add("Warangal");
        spinner_citylist.add("Wardha");
        spinner_citylist.add("Warhapur");
        spinner_citylist.add("Warisaliganj");
        spinner_citylist.add("Warora");
        spinner_citylist.add("Warud");
        spinner_citylist.add("Washim");
        spinner_citylist.add("Wokha");
        spinner_citylist.add("Yadgir");
        spinner_citylist.add("Yamunanagar");
        spinner_citylist.add("Yanam");
        spinner_citylist.add("Yavatmal");
        spinner_citylist.add("Yawal");
        spinner_citylist.add("Yellandu");
        spinner_citylist.add("Yemmiganur");
        spinner_citylist.add("Yerraguntla");
        spinner_citylist.add("Yevla");
        spinner_citylist.add("Zahirabad");
        spinner_citylist.add("Zaidpur");
        spinner_citylist.add("Zamania");
        spinner_citylist.add("Zira");
        spinner_citylist.add("Zirakpur");
        spinner_citylist.add("Zunheboto");


        // AutoCompleteAdapter receives the row layout, the id of the text view that shows each
        // match, and the city list. The chosen city is read back from autoCompleteTextView's text
        // at submit time, not from a selection callback, so typed text that was never picked is
        // checked the same way.
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(this, R.layout.search_adapter_layout, R.id.result_text, spinner_citylist);
        autoCompleteTextView = findViewById(R.id.searchAutoComplete);
        autoCompleteTextView.setAdapter(adapter);


        spinner_wheelerlist.add("Select Type");
        spinner_wheelerlist.add("Coop Cab");
        spinner_wheelerlist.add("Coop Auto");
        spinner_wheelerlist.add("Coop Bike");
        // The adapter is built with the application context and the label list. The selected label
        // is later read from spinner_wheelerlist by position.
        spinner_wheeler_adapter = new Spinner_wheeler_Adapter(context, spinner_wheelerlist);
        spinnerwheeler.setAdapter(spinner_wheeler_adapter);
        // Spinner reports its initial selection once it is laid out, so pickupwheel is normally
        // set to "Select Type" before any tap. The register handler calls equalsIgnoreCase on
        // pickupwheel, so it relies on this listener having run at least once.
        spinnerwheeler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection updates the owner hints and description right away and stores
                // the provisional vehicle type under "temp_vahicle_type", before any registration
                // is sent.
                pickupwheel = spinner_wheelerlist.get(position);

                if (pickupwheel.equalsIgnoreCase("Coop Auto")) {
                        select_cab.setVisibility(View.GONE);
                        cabownertxt.setHint(R.string.full_name_of_auto_owner);
                        cabownername.setHint(R.string.full_name_of_auto_owner);
                        txtcabowner_number.setHint(R.string.mobile_number_auto_owner);
                        cabowner_number.setHint(R.string.mobile_number_auto_owner);
                        cab_owner_desc.setText(R.string.auto_owner_is);
                        preferences.edit().putString("temp_vahicle_type","Auto").apply();
                }
                else if (pickupwheel.equalsIgnoreCase("Coop Bike")) {
                        select_cab.setVisibility(View.GONE);
                        cabownertxt.setHint(R.string.full_name_bike_owner);
                        cabownername.setHint(R.string.full_name_bike_owner);
                        txtcabowner_number.setHint(R.string.mobile_number_of_bike_owner);
                        cabowner_number.setHint(R.string.mobile_number_of_bike_owner);
                    cab_owner_desc.setText(R.string.if_bike_owner);
                    preferences.edit().putString("temp_vahicle_type","Bike").apply();
                }else {
                        cabownertxt.setHint(R.string.full_name_cab_owner);
                        cabownername.setHint(R.string.full_name_cab_owner);
                        txtcabowner_number.setHint(R.string.mobile_number_cab_owner);
                        cabowner_number.setHint(R.string.mobile_number_cab_owner);
                    cab_owner_desc.setText(R.string.if_cab_owner);
                    select_cab.setVisibility(View.VISIBLE);
                    preferences.edit().putString("temp_vahicle_type","Cab").apply();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
            /*perform tasks when we click on register btn*/
        btnregister.setOnClickListener(new View.OnClickListener() {
            // Validation runs in a fixed order and stops at the first failure with a toast or
            // field error. With an invite code, the code must be applied first; then come name,
            // mobile, region, vehicle type and cab category, then connectivity, owner details and
            // city membership. Only the last step calls submitdriver, so every earlier check has
            // to pass in the same click.
            @Override
            public void onClick(View v) {


                 /*get the string value that we enter in edit text*/
                String email=txtemail.getText().toString();
                final String mobile=txtmobile.getText().toString();
                final String applycode=txtcode.getText().toString();
                final String fname=txtname.getText().toString();
                ownername=cabownername.getText().toString();
                owner_number=cabowner_number.getText().toString();
                // The push token is cached under "device_key". An empty value or the literal text
                // "null" counts as missing and triggers a fresh FirebaseInstanceId.getToken()
                // call.
                device_id=preferences.getString("device_key","");
                if(device_id!=null&&(device_id.equalsIgnoreCase("")||device_id.equalsIgnoreCase("null"))){
                    device_id= FirebaseInstanceId.getInstance().getToken();
                }
                // getToken() returns null until the token has been generated. The loop therefore
                // calls it up to 20 more times, back to back with no wait, while the value is
                // still null, empty or "null". device_id may still be null after it.
                for (int i=0;i<20;i++){
                    if(device_id==null|| device_id.equalsIgnoreCase("")|| device_id.equalsIgnoreCase("null")) {
                        device_id = FirebaseInstanceId.getInstance().getToken();
                    }
                }
                // wheeltype is derived from the spinner label: "Coop Cab" gives "Cab", "Coop Auto"
                // gives "Auto" and "Coop Bike" gives "Bike". For "Select Type" it keeps whatever
                // value it held before, which is why the placeholder check below runs before
                // wheeltype is read.
                if(pickupwheel.equalsIgnoreCase("Coop Cab")){
                    wheeltype="Cab";
                }
                if(pickupwheel.equalsIgnoreCase("Coop Auto")){
                    wheeltype="Auto";
                }
                if(pickupwheel.equalsIgnoreCase("Coop Bike")){
                    wheeltype="Bike";
                }
                // An empty email is sent to the server as the text "no", so the request never
                // carries an empty email field.
                if (email.equals("")){
                    email="no";
                }
                /* An entered invite code has to be applied before the details are submitted */
                if(!applycode.equalsIgnoreCase("")){
                    // The apply button is hidden only after applycodeservice received "True". A
                    // visible button therefore means the typed code was never accepted, and
                    // submission is refused until it is.
                    if (Registerclass.this.applycode.getVisibility() == View.VISIBLE){
                        Toast.makeText(context,getResources().getString(R.string.apply_code),Toast.LENGTH_SHORT).show();
                    }
                    else if (!fname.equals("")){
                        // A wrong number marks the mobile field with an error instead of a toast,
                        // so the message stays attached to the input until the text changes.
                        if (!isValidMobile(mobile)){
                            txtmobile.setError(getResources().getString(R.string.en_correct_number));
                        }else {
                            // In this path an empty city field is caught here. A non-empty but
                            // unknown name passes this step and is rejected later by the city-list
                            // check.
                            if (autoCompleteTextView.getText().toString().equalsIgnoreCase("")) {
                                Toast.makeText(context, getResources().getString(R.string.select_region), Toast.LENGTH_SHORT).show();
                            }else{
                                // This placeholder check must come before the wheeltype
                                // comparison, because this click does not set wheeltype for
                                // "Select Type".
                                if(pickupwheel.equalsIgnoreCase("Select Type")){
                                    Toast.makeText(context,getResources().getString(R.string.wheeler_type),Toast.LENGTH_SHORT).show();
                                }else
                                if(wheeltype.equals("Cab")&&(rdeco.isChecked()||rdplus.isChecked()||rdsuv.isChecked()||rdxuv.isChecked())){
                                    // A cab needs one of the four category radios. A cab with none
                                    // checked falls to the else branch and, since wheeltype is
                                    // neither Auto nor Bike, shows select_cab_category. The radios
                                    // are checked in the order Eco, Plus, SUV, XUV, so if several
                                    // were checked the later one wins.
                                    if (rdeco.isChecked()){
                                        category = "Eco";
                                    }
                                    if (rdplus.isChecked()){
                                        category = "Plus";
                                    }
                                    if (rdsuv.isChecked()){
                                        category = "SUV";
                                    }
                                    if (rdxuv.isChecked()){
                                        category = "XUV";
                                    }
                                    // The connection test comes before the owner and city checks,
                                    // so a user who is offline sees the no-connection dialog even
                                    // if other fields are still wrong.
                                    if (ConnectivityReceiver.isConnected()) {
                                        if (mobile.length() < 10) {
                                            Toast.makeText(context, getResources().getString(R.string.en_valid_number), Toast.LENGTH_SHORT).show();
                                        }
                                        // For "other", both the owner name and the owner number
                                        // are required, in that order. For "self" they are skipped
                                        // and the empty strings left by the toggle are sent.
                                        if (owner.equalsIgnoreCase("other")) {
                                            if (ownername.equals("")) {
                                                Toast.makeText(context, getResources().getString(R.string.en_owner_name), Toast.LENGTH_SHORT).show();
                                            } else if (owner_number.equals("")) {
                                                Toast.makeText(context, getResources().getString(R.string.en_own_mobile_number), Toast.LENGTH_SHORT).show();
                                            }else if (spinner_citylist.contains(autoCompleteTextView.getText().toString())) {
                                                // Exact-match city check passed. submitdriver
                                                // receives the typed text itself as the city,
                                                // together with the category chosen from the radios.
                                                submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, category,device_id,owner_number);
                                            } else {
                                                Toast.makeText(context, getResources().getString(R.string.select_city_option), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else if (spinner_citylist.contains(autoCompleteTextView.getText().toString())){
                                            submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, category,device_id,owner_number);
                                        }else {
                                            Toast.makeText(context, getResources().getString(R.string.select_city_option), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // No-connection dialog. Its retry button only dismisses
                                        // it, so the user has to press register again after
                                        // reconnecting; nothing is resent automatically.
                                        final Dialog connectioninfo = new Dialog(Registerclass.this);
                                        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        connectioninfo.setContentView(R.layout.no_connection);
                                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                        Window window = connectioninfo.getWindow();
                                        // getWindow can return null, so the layout change and the
                                        // showing are both inside this check; in that case no
                                        // dialog appears.
                                        if (window != null) {
                                            lp.copyFrom(window.getAttributes());
                                            //This makes the dialog take up the full width
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            window.setAttributes(lp);
                                            // isFinishing guards against showing a dialog for an
                                            // activity that is already on its way out.
                                            if (!isFinishing()) {
                                                // Showing a dialog can still throw
                                                // BadTokenException if the window is going away.
                                                // Catching it keeps the click handler from
                                                // crashing.
                                                try {
                                                    connectioninfo.show();
                                                } catch (WindowManager.BadTokenException e) {
                                                    e.printStackTrace();
                                                }
                                                connectioninfo.setCancelable(false);
                                                connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        connectioninfo.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }else {
                                    // Auto and Bike skip the category radios and send their own
                                    // type as the category. For example, a bike registers with
                                    // wheeltype "Bike" and category "Bike".
                                    if(wheeltype.equalsIgnoreCase("Auto")||wheeltype.equalsIgnoreCase("Bike")){
                                        if (ConnectivityReceiver.isConnected()) {
                                            if (mobile.length() < 10) {
                                                Toast.makeText(context, getResources().getString(R.string.en_valid_number), Toast.LENGTH_SHORT).show();
                                            }
                                            if (owner.equalsIgnoreCase("other")) {
                                                if (ownername.equals("")) {
                                                    Toast.makeText(context, getResources().getString(R.string.en_owner_name), Toast.LENGTH_SHORT).show();
                                                } else if (owner_number.equals("")) {
                                                    Toast.makeText(context, getResources().getString(R.string.en_own_mobile_number), Toast.LENGTH_SHORT).show();
                                                }else if (spinner_citylist.contains(autoCompleteTextView.getText().toString())) {
                                                    if(wheeltype.equalsIgnoreCase("Bike")){
                                                        submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, "Bike",device_id,owner_number);
                                                    }else {
                                                        submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, "Auto",device_id,owner_number);
                                                    }
                                                } else {
                                                    Toast.makeText(context, getResources().getString(R.string.select_city_option), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (spinner_citylist.contains(autoCompleteTextView.getText().toString())){
                                                if(wheeltype.equalsIgnoreCase("Bike")){
                                                    submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, "Bike",device_id,owner_number);
                                                }else {
                                                    submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, "Auto",device_id,owner_number);
                                                }
                                            }else {
                                                Toast.makeText(context, getResources().getString(R.string.select_city_option), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            final Dialog connectioninfo = new Dialog(Registerclass.this);
                                            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            connectioninfo.setContentView(R.layout.no_connection);
                                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                            Window window = connectioninfo.getWindow();
                                            if (window != null) {
                                                lp.copyFrom(window.getAttributes());
                                                //This makes the dialog take up the full width
                                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                                window.setAttributes(lp);
                                                if (!isFinishing()) {
                                                    connectioninfo.show();
                                                    connectioninfo.setCancelable(false);
                                                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            connectioninfo.dismiss();
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }else {
                                        // Reached when the type is Cab but no category radio is
                                        // checked, since Auto and Bike were handled above.
                                        Toast.makeText(context,getResources().getString(R.string.select_cab_category),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty name in the invite-code path shows en_name and runs no further
                        // checks.
                        Toast.makeText(context, getResources().getString(R.string.en_name), Toast.LENGTH_SHORT).show();
                    }
                }
                /* Without an invite code the details are submitted directly */
                else {
                    // The checks here are the same as in the invite-code path minus the
                    // apply-button step. The order differs in one place: the mobile number is
                    // validated before the region, and a wrong number is reported at the end of
                    // this branch.
                    if (!fname.equals("")){
                        if (isValidMobile(mobile)){
                            // Here only the literal text "Select Region" is rejected. An empty
                            // city field passes this step and is caught later by the city-list
                            // check, which shows select_city_option instead of select_region.
                            if (autoCompleteTextView.getText().toString().equalsIgnoreCase("Select Region")) {
                                Toast.makeText(context, getResources().getString(R.string.select_region), Toast.LENGTH_SHORT).show();
                            }else {
                                if(pickupwheel.equalsIgnoreCase("Select Type")){
                                    Toast.makeText(context,getResources().getString(R.string.wheeler_type),Toast.LENGTH_SHORT).show();
                                }else if(wheeltype.equals("Cab")&&(rdeco.isChecked()||rdplus.isChecked()||rdsuv.isChecked()||rdxuv.isChecked())){
                                    // The same Eco, Plus, SUV, XUV precedence as in the
                                    // invite-code path sets the category before submission.
                                    if (rdeco.isChecked()) {
                                        category = "Eco";
                                    }
                                    if (rdplus.isChecked()) {
                                        category = "Plus";
                                    }
                                    if (rdsuv.isChecked()) {
                                        category = "SUV";
                                    }
                                    if (rdxuv.isChecked()) {
                                        category = "XUV";
                                    }
                                    if (ConnectivityReceiver.isConnected()) {
                                        if (mobile.length() < 10) {
                                            // Toast.makeText also accepts a string resource id
                                            // directly, which gives the same text as the getString
                                            // form used elsewhere.
                                            Toast.makeText(context, R.string.en_valid_number, Toast.LENGTH_SHORT).show();
                                        }
                                        if (owner.equalsIgnoreCase("other")) {
                                            if (ownername.equals("")) {
                                                Toast.makeText(context, getResources().getString(R.string.en_owner_name), Toast.LENGTH_SHORT).show();
                                            } else if (owner_number.equals("")) {
                                                Toast.makeText(context, getResources().getString(R.string.en_own_mobile_number), Toast.LENGTH_SHORT).show();
                                            }else if (spinner_citylist.contains(autoCompleteTextView.getText().toString())) {
                                                submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, category,device_id,owner_number);
                                            } else {
                                                Toast.makeText(context, getResources().getString(R.string.select_city_option), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else if (spinner_citylist.contains(autoCompleteTextView.getText().toString())){
                                            submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, category,device_id,owner_number);
                                        }else {
                                            Toast.makeText(context, getResources().getString(R.string.select_city_option), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        final Dialog connectioninfo = new Dialog(Registerclass.this);
                                        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        connectioninfo.setContentView(R.layout.no_connection);
                                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                        Window window = connectioninfo.getWindow();
                                        if (window != null) {
                                            lp.copyFrom(window.getAttributes());
                                            //This makes the dialog take up the full width
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            window.setAttributes(lp);
                                        }
                                        // Here cancelable and the retry listener are set even when
                                        // the dialog was not shown because the activity is
                                        // finishing.
                                        if (!isFinishing()) {
                                            connectioninfo.show();
                                        }
                                        connectioninfo.setCancelable(false);
                                        connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                connectioninfo.dismiss();
                                            }
                                        });
                                    }
                                }else {
                                    if(wheeltype.equalsIgnoreCase("Auto")||wheeltype.equalsIgnoreCase("Bike")){
                                        if (ConnectivityReceiver.isConnected()) {
                                            if (mobile.length() < 10) {
                                                Toast.makeText(context, getResources().getString(R.string.en_valid_number), Toast.LENGTH_SHORT).show();
                                            }
                                            if (owner.equalsIgnoreCase("other")) {
                                                if (ownername.equals("")) {
                                                    Toast.makeText(context, getResources().getString(R.string.en_owner_name), Toast.LENGTH_SHORT).show();
                                                } else if (owner_number.equals("")) {
                                                    Toast.makeText(context, getResources().getString(R.string.en_own_mobile_number), Toast.LENGTH_SHORT).show();
                                                }else if (spinner_citylist.contains(autoCompleteTextView.getText().toString())) {
                                                    if(wheeltype.equalsIgnoreCase("Bike")){
                                                        submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, "Bike",device_id,owner_number);
                                                    }else {
                                                        submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, "Auto",device_id,owner_number);
                                                    }
                                                } else {
                                                    Toast.makeText(context, getResources().getString(R.string.select_city_option), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (spinner_citylist.contains(autoCompleteTextView.getText().toString())){
                                                if(wheeltype.equalsIgnoreCase("Bike")){
                                                    submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, "Bike",device_id,owner_number);
                                                }else {
                                                    submitdriver(email, fname, mobile, applycode, autoCompleteTextView.getText().toString(), wheeltype, owner, ownername, "Auto",device_id,owner_number);
                                                }
                                            }else {
                                                Toast.makeText(context, getResources().getString(R.string.select_city_option), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            final Dialog connectioninfo = new Dialog(Registerclass.this);
                                            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            connectioninfo.setContentView(R.layout.no_connection);
                                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                            Window window = connectioninfo.getWindow();
                                            if (window != null) {
                                                lp.copyFrom(window.getAttributes());
                                                //This makes the dialog take up the full width
                                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                                window.setAttributes(lp);
                                            }
                                            if (!isFinishing()) {
                                                // Same catch as in the invite-code path: show()
                                                // can still fail with BadTokenException.
                                                try {
                                                    connectioninfo.show();
                                                } catch (WindowManager.BadTokenException e) {
                                                    Log.d("asdfsaf", e.toString());
                                                }
                                            }
                                            connectioninfo.setCancelable(false);
                                            connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    connectioninfo.dismiss();
                                                }
                                            });
                                        }
                                    }else {
                                        Toast.makeText(context,getResources().getString(R.string.select_cab_category),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }else {
                            // A wrong mobile number in the path without a code is reported as a
                            // field error, as in the invite-code path.
                            txtmobile.setError(getResources().getString(R.string.en_correct_number));
                        }
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.en_name), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    private boolean emailValidator(String email)
    {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
    /**
     * The length is checked first, so only inputs of exactly ten characters reach Patterns.PHONE.
     * "98765432101" (11 characters) and "987654321" (9) fail without the regex running.
     */
    private boolean isValidMobile(String phone2) {
        if (phone2.length() != 10) {
            return false;
        }
        return Patterns.PHONE.matcher(phone2).matches();
    }
    /**
     * Checks an invite code with the server and shows a non-cancelable progress dialog meanwhile,
     * dismissing it on response, on failure and in the catch. "True" locks the code field and
     * swaps the apply button for the applied marker. "False" and "Failure" clear the field with a
     * toast. Any other answer or a network failure leaves the form as it was.
     */
    private void applycodeservice(String applycode, final Context context){
        final Dialog dialogGetCodeViaCall = new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window!=null){
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // The progress dialog is only shown when it has a window. The later dismiss calls do
            // nothing if it was never shown.
            dialogGetCodeViaCall.show();
            // A transparent window background leaves only the progress layout visible over the
            // form.
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        // A new Retrofit instance with a Gson converter is built for every call. It uses
        // Retrofit's default HTTP client, unlike submitdriver, which sets 30 s timeouts.
        final Retrofit retrofit =new Retrofit.Builder()
                .baseUrl("https://server1.rideshare.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api taskAPI=retrofit.create(Api.class);
        // getapplycode only builds the call; nothing is sent until enqueue below.
        Call<Pojoapplycode> postCall=taskAPI.getapplycode(applycode);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse and onFailure on the main thread, which is why these callbacks can touch
        // views directly.
        postCall.enqueue(new Callback<Pojoapplycode>() {
            @Override
            public void onResponse(Call<Pojoapplycode> call, retrofit2.Response<Pojoapplycode> response) {
                // Everything that reads the body sits in the try so an unexpected answer cannot
                // crash the callback. The catch only dismisses the progress dialog.
                try {
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                    if(response.isSuccessful()) {
                        if (response.body() != null) {
                            String reg_status = response.body().getResponse();
                            // "True" and "False" are compared exactly, but "Failure" ignores case.
                            // For example, a lower-case "true" matches none of the three and
                            // leaves the form as it was.
                            if (reg_status.equals("True")) {
                                codeapplied.setVisibility(View.VISIBLE);
                                Registerclass.this.applycode.setVisibility(View.GONE);
                                // Removing the key listener, in addition to disabling the field,
                                // stops further typing, so the accepted code is the one
                                // submitdriver later sends.
                                txtcode.setEnabled(false);
                                txtcode.setKeyListener(null);
                            }
                            if (reg_status.equals("False")) {
                                Toast.makeText(context, getResources().getString(R.string.en_val_invite_code), Toast.LENGTH_SHORT).show();
                                txtcode.setText("");
                            }
                            if (reg_status.equalsIgnoreCase("Failure")) {
                                Toast.makeText(context, getResources().getString(R.string.en_invite_code), Toast.LENGTH_SHORT).show();
                                txtcode.setText("");
                            }}
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Pojoapplycode> call, Throwable t) {
                if(dialogGetCodeViaCall!=null){
                    dialogGetCodeViaCall.dismiss();
                }
            }
        });
    }

    /**
     * Returns the activity stored in onCreate, or null if none has been created yet or it has
     * been destroyed.
     */
    public static Registerclass getInstance(){
        return   instance;
    }
    ///////////////// Submit driver details /////////////////
    private void submitdriver(String email,String fname,final String mobile,String applycode,String city,String pickupwheel,String owner,String ownername,String category,String device_id,String owner_number){
        // Posts the registration and drives the OTP step. It shows a progress dialog and sends the
        // form plus push token, reg_token, and the device's brand, model and OS release. On "true"
        // (any case) or "Not Verified" it opens OTP_Popup; on "Exist" it opens OTP_Popup_exist; on
        // "Failure" it shows a toast. mobile is final because the popups' resend and submit
        // listeners capture it.
        Log.d("TAG", "submitdriver: CheckradioButtonValue "+category);
        // The push token sent with the form is picked by the chain below, which also records it in
        // one of the token fields; the last branch sends the text "no".
        String token;
        if(FirebaseInstanceId.getInstance().getToken()==null){
            token = FirebaseInstanceId.getInstance().getToken();
            firstToken = token;
        }else if(firstToken==null){
            token = FirebaseInstanceId.getInstance().getToken();
            secondToken = token;
        }else if(secondToken==null){
            token = FirebaseInstanceId.getInstance().getToken();
            thirdToken = token;
        }else{
            token = "no";
        }
        Log.d("Registerclass","1."+category+"2.\n"+email+"3.\n"+fname+"4.\n"+mobile+"5.\n"+applycode+"6.\n"+city+"7.\n"+pickupwheel+"8.\n"+owner+"9.\n"+ownername+"10.\n"+category+"-\n"+token+"------\n"+owner_number);
        Log.d("Registerclasssss","registers------"+token);
        // Device brand, model and OS release are sent with the registration alongside reg_token.
        String brand = Build.BRAND;
        String modelno = Build.MODEL;
        String opsys=Build.VERSION.RELEASE;

        // Progress dialog owned by this call. The callbacks dismiss it before acting on the
        // result, so it never sits under a newly opened OTP popup.
        final Dialog dialogGetCodeViaCall = new Dialog(Registerclass.this );
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window!=null){
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        // Registration gets 30 s connect and read timeouts. The client is attached to the Retrofit
        // builder below with .client(client).
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        final Retrofit retrofit =new Retrofit.Builder()
                .baseUrl("https://server1.rideshare.example/cab_servicesnew/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api taskAPI=retrofit.create(Api.class);
        // Arguments follow the Api method's parameter order. pickupwheel here is the short
        // wheeltype value passed by the register handler ("Cab", "Auto" or "Bike"), not the
        // spinner label.
        Call<PojoRegister> postCall=taskAPI.getregisterJSON(email,fname,mobile,applycode,city,
                pickupwheel,token,owner,ownername,category,reg_token,brand,modelno,opsys,owner_number);
        // The callbacks run on the main thread after the request finishes. The popups they build
        // use Registerclass.this, not the application context held in context, because a dialog
        // needs an activity window.
        postCall.enqueue(new Callback<PojoRegister>() {
            @Override
            public void onResponse(Call<PojoRegister> call, retrofit2.Response<PojoRegister> response) {
                try {
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                    if(response.isSuccessful()) {
                        if (response.body() != null) {
                            String reg_status = response.body().getResponse();
                            Log.d("testcodess", "--------" + reg_status.toString());
                            // Device info is marked as sent for any answer that has a body, before
                            // the status is examined.
                            ShareData.setDevice_info(Registerclass.this, "yes");
                            // Only a "true" status repeats the SDK set-up and logs the
                            // completed-registration event, mirroring the viewed-content logging
                            // in onCreate with the same bundle layout.
                            if (reg_status.equalsIgnoreCase("true")) {
                                FacebookSdk.setAutoInitEnabled(true);
                                FacebookSdk.fullyInitialize();
                                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                                FacebookSdk.setAdvertiserIDCollectionEnabled(false);
                                logger = AppEventsLogger.newLogger(getApplicationContext());
                                logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
                                Bundle params = new Bundle();
                                params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
                                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                                params.putString(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, ShareData.getUid(getApplicationContext()));
                                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
                                logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, 54.23, params);
                                Bundle params1 = new Bundle();
                                params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
                                params1.putString(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, ShareData.getUid(getApplicationContext()));
                                params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                                params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
                                logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, 54.23, params1);
                                FacebookSdk.setIsDebugEnabled(true);
                                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
                                // flag is set before the popup is built, so recivedsSms knows an
                                // incoming code belongs to OTP_Popup and should be verified at
                                // once.
                                flag = "not exist";
                                // A new dialog is built for each answer and kept in the field, so
                                // the timer's onFinish and onDestroy can reach it later.
                                OTP_Popup = new Dialog(Registerclass.this);
                                OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                OTP_Popup.setContentView(R.layout.otp_popup);
                                WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
                                Window window2 = OTP_Popup.getWindow();
                                if (window2 != null) {
                                    lp2.copyFrom(window2.getAttributes());
                                    //This makes the dialog take up the full width
                                    lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window2.setAttributes(lp2);
                                }
                                OTP_Popup.show();
                                OTP_Popup.setCancelable(false);
                                // These lookups have to follow setContentView on the popup; before
                                // that, the dialog has no views to find.
                                otpEditText = OTP_Popup.findViewById(R.id.otp);
                                linear_otp = OTP_Popup.findViewById(R.id.linear_otp);
                                otpTextview = OTP_Popup.findViewById(R.id.resend_otp_timer);
                                // The countdown starts as soon as the popup's label is bound.
                                // Resend stays disabled until onFinish re-enables it about 17 s
                                // later.
                                countDownTimer.start();
                                OTP_Popup.findViewById(R.id.resend).setEnabled(false);
                                // Resend checks connectivity first. When online, it restarts the
                                // countdown, disables itself and asks the server for a new code
                                // through serviceresendcode. When offline, it only shows the
                                // no-connection dialog.
                                OTP_Popup.findViewById(R.id.resend).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ConnectivityReceiver.isConnected()) {
                                            countDownTimer.start();
                                            OTP_Popup.findViewById(R.id.resend).setEnabled(false);
                                            serviceresendcode(mobile);
                                        } else {
                                            try {
                                                // The surrounding catch absorbs a
                                                // BadTokenException from show(), so the tap does
                                                // not crash.
                                                final Dialog connectioninfo = new Dialog(Registerclass.this);
                                                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                connectioninfo.setContentView(R.layout.no_connection);
                                                WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
                                                Window window = connectioninfo.getWindow();
                                                if (window != null) {
                                                    lp1.copyFrom(window.getAttributes());
                                                    //This makes the dialog take up the full width
                                                    lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                    lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                                    window.setAttributes(lp1);
                                                    connectioninfo.show();
                                                    connectioninfo.setCancelable(false);
                                                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            connectioninfo.dismiss();
                                                        }
                                                    });
                                                }
                                            } catch (WindowManager.BadTokenException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                // Cancel stops the countdown if it ever ticked, resets time to 15
                                // and closes the popup. No request is sent, and the form stays
                                // filled for another register attempt.
                                OTP_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isRunning) countDownTimer.cancel();
                                        time = 15;
                                        OTP_Popup.dismiss();
                                    }
                                });
                                // Submit ignores an empty code. Otherwise it stops the countdown
                                // and verifies through serviceverifynumber, using the number
                                // captured when this registration was sent.
                                OTP_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String otp = otpEditText.getText().toString();
                                        if (!otp.equals("")) {
                                            if (isRunning) countDownTimer.cancel();
                                            time = 15;
                                            // Re-enabling resend here lets the user request a new
                                            // code straight away if verification fails, because
                                            // the countdown that would have re-enabled it was just
                                            // cancelled.
                                            OTP_Popup.findViewById(R.id.resend).setEnabled(true);
                                            serviceverifynumber(otp, mobile);
                                        } else {
                                            Toast.makeText(context, getResources().getString(R.string.enter_otp), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else if (reg_status.equalsIgnoreCase("Exist")) {
                                // Known number: flag "exist" makes recivedsSms only fill the code
                                // into this popup and leave submission to the user.
                                flag = "exist";
                                OTP_Popup_exist = new Dialog(Registerclass.this);
                                OTP_Popup_exist.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                OTP_Popup_exist.setContentView(R.layout.alreadyuserotp_popup);
                                WindowManager.LayoutParams lp3 = new WindowManager.LayoutParams();
                                Window window3 = OTP_Popup_exist.getWindow();
                                if (window3 != null) {
                                    lp3.copyFrom(window3.getAttributes());
                                    //This makes the dialog take up the full width
                                    lp3.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp3.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window3.setAttributes(lp3);
                                    // Here show() runs only when the dialog has a window, while
                                    // OTP_Popup above is shown in every case.
                                    OTP_Popup_exist.show();
                                }
                                OTP_Popup_exist.setCancelable(false);
                                // linear_otp and otpTextview are rebound to this popup, so the
                                // shared timer label now points here.
                                linear_otp = OTP_Popup_exist.findViewById(R.id.linear_otp1);
                                otpTextview = OTP_Popup_exist.findViewById(R.id.resend_otp_timer1);
                                countDownTimer1.start();
                                OTP_Popup_exist.findViewById(R.id.resend1).setEnabled(false);
                                otpEditText1 = OTP_Popup_exist.findViewById(R.id.otp);
                                // The masked text is built from the current mobile field and
                                // expects at least ten characters. For example, "9876543210" gives
                                // frontnum "98" and lastnum "10", which are shown as "98xxxxxx10".
                                String mobile1 = txtmobile.getText().toString();
                                String frontnum = mobile1.substring(0, 2);
                                String lastnum = mobile1.substring(8, 10);
                                TextView txtnumber = OTP_Popup_exist.findViewById(R.id.number);
                                txtnumber.setText("Your number " + frontnum + "xxxxxx" + lastnum + " is already register. To login please verify.");
                                // Same resend flow as in OTP_Popup, using countDownTimer1 and the
                                // resend1 button.
                                OTP_Popup_exist.findViewById(R.id.resend1).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ConnectivityReceiver.isConnected()) {
                                            countDownTimer1.start();
                                            OTP_Popup_exist.findViewById(R.id.resend1).setEnabled(false);
                                            serviceresendcode(mobile);
                                        } else {
                                            final Dialog connectioninfo = new Dialog(Registerclass.this);
                                            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            connectioninfo.setContentView(R.layout.no_connection);
                                            WindowManager.LayoutParams lp4 = new WindowManager.LayoutParams();
                                            Window window = connectioninfo.getWindow();
                                            if (window != null) {
                                                lp4.copyFrom(window.getAttributes());
                                                //This makes the dialog take up the full width
                                                lp4.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                lp4.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                                window.setAttributes(lp4);
                                                connectioninfo.show();
                                                connectioninfo.setCancelable(false);
                                                connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        connectioninfo.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                                OTP_Popup_exist.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isRunning1) countDownTimer1.cancel();
                                        time = 15;
                                        OTP_Popup_exist.dismiss();
                                    }
                                });
                                // The code is trimmed and sent only when online. Offline, the tap
                                // does nothing and the countdown keeps running.
                                OTP_Popup_exist.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String otp = otpEditText1.getText().toString().trim();
                                        if (!otp.equals("")) {
                                            if (ConnectivityReceiver.isConnected()) {
                                                if (isRunning1) countDownTimer1.cancel();
                                                time = 15;
                                                OTP_Popup_exist.findViewById(R.id.resend1).setEnabled(true);
                                                // The device id sent here is read again from the
                                                // "device_key" preference, not taken from the
                                                // device_id captured when the form was submitted.
                                                serviceexistverifynumber(otp, mobile, preferences.getString("device_key", ""));
                                            }
                                        } else {
                                            Toast.makeText(context, getResources().getString(R.string.enter_otp), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else if (reg_status.equalsIgnoreCase("Not Verified")) {
                                // "Not Verified" is handled like a new registration: the same
                                // OTP_Popup, flag and submit flow. The differences are the
                                // isFinishing guard on show and a resend button without a
                                // connectivity check.
                                flag = "not exist";
                                OTP_Popup = new Dialog(Registerclass.this);
                                OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                OTP_Popup.setContentView(R.layout.otp_popup);
                                WindowManager.LayoutParams lp5 = new WindowManager.LayoutParams();
                                Window window5 = OTP_Popup.getWindow();
                                if (window5 != null) {
                                    lp5.copyFrom(window5.getAttributes());
                                    //This makes the dialog take up the full width
                                    lp5.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp5.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window5.setAttributes(lp5);
                                }
                                // Shown only while the activity is not finishing. The timer and
                                // listeners are still set up in either case.
                                if (!isFinishing())
                                    OTP_Popup.show();
                                OTP_Popup.setCancelable(false);
                                linear_otp = OTP_Popup.findViewById(R.id.linear_otp);
                                otpTextview = OTP_Popup.findViewById(R.id.resend_otp_timer);
                                countDownTimer.start();
                                OTP_Popup.findViewById(R.id.resend).setEnabled(false);
                                otpEditText = OTP_Popup.findViewById(R.id.otp);
                                OTP_Popup.findViewById(R.id.resend).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This resend handler does not check connectivity. When
                                        // offline, serviceresendcode's onFailure reports the error
                                        // with a toast.
                                        OTP_Popup.findViewById(R.id.resend).setEnabled(false);
                                        countDownTimer.start();
                                        serviceresendcode(mobile);
                                    }
                                });
                                OTP_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isRunning) countDownTimer.cancel();
                                        time = 15;
                                        OTP_Popup.dismiss();
                                    }
                                });
                                OTP_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String otp = otpEditText.getText().toString();
                                        if (!otp.equals("")) {
                                            if (isRunning) countDownTimer.cancel();
                                            time = 15;
                                            OTP_Popup.findViewById(R.id.resend).setEnabled(true);
                                            serviceverifynumber(otp, mobile);
                                        } else {
                                            Toast.makeText(context, getResources().getString(R.string.enter_otp), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else if (reg_status.equals("Failure")) {
                                // Only the exact string "Failure" gets a toast. Any other status
                                // leaves the screen unchanged after the progress dialog is gone.
                                Toast.makeText(context, getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PojoRegister> call, Throwable t) {
                if(dialogGetCodeViaCall!=null){
                    dialogGetCodeViaCall.dismiss();
                }
                // On a network failure or timeout the progress dialog closes and a generic toast
                // appears. The form keeps its values, so the user can press register again.
                Toast.makeText(context, getResources().getString(R.string.some_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /////////////////Service verify call with exist user///////////////
    private void serviceexistverifynumber(String otp, String mobile, String device_id){
        // Verifies the OTP for a number the server already knows, sending the code, the number,
        // the cached device key and reg_token. On "True" the returned uid is stored under "udikey"
        // and, when online, fetchexistuserdata loads the profile. "False" (any case) and "Failure"
        // (exact) show toasts. It does not cancel timers itself, because the submit button already
        // cancelled countDownTimer1.
        final Dialog dialogGetCodeViaCall = new Dialog(Registerclass.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window!=null){
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        // Built without a custom client, so Retrofit's default timeouts apply here rather than
        // submitdriver's 30 s.
        final Retrofit retrofit =new Retrofit.Builder()
                .baseUrl("https://server1.rideshare.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api taskAPI=retrofit.create(Api.class);
        Call<PojoExistuserverify> postCall=taskAPI.getverifynewotpJSON(otp,mobile,device_id,reg_token);
        postCall.enqueue(new Callback<PojoExistuserverify>() {
            @Override
            public void onResponse(Call<PojoExistuserverify> call, retrofit2.Response<PojoExistuserverify> response) {
                try {
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                    if(response.isSuccessful()) {
                        if (response.body() != null) {
                            // Status checks: "True" exact, "False" in any case, "Failure" exact;
                            // any other value is ignored.
                            String reg_status = response.body().getResponse();
                            if (reg_status.equals("True")) {
                                String uidkey=response.body().getUid();
                                // The uid is saved before the profile fetch starts, so it is kept
                                // even if fetchexistuserdata then fails.
                                preferences.edit().putString("udikey",uidkey).apply();
                                if (ConnectivityReceiver.isConnected()){
                                    // Offline at this moment means the uid is stored but no
                                    // profile is loaded, and the user stays on the popup.
                                    fetchexistuserdata(uidkey);}
                            } else if (reg_status.equalsIgnoreCase("False")) {
                                Toast.makeText(context, getResources().getString(R.string.otp_is_incorrect), Toast.LENGTH_SHORT).show();
                            } else if (reg_status.equals("Failure")) {
                                Toast.makeText(context, getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PojoExistuserverify> call, Throwable t) {
                if(dialogGetCodeViaCall!=null){
                    dialogGetCodeViaCall.dismiss();
                }
            }
        });
    }

    /**
     * Copies an existing driver's profile into preferences and opens the upload screen. Only the
     * first entry of the response list is read; an empty list throws, and the catch just dismisses
     * the progress dialog, leaving the user here. For each non-empty document list (id proof, PAN,
     * licence front, licence back, permit), the first item's status is stored together with its
     * image path, or an empty path if the status is "rejected".
     */
    private void fetchexistuserdata(String udikey) {
        final Dialog dialogGetCodeViaCall = new Dialog(Registerclass.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window!=null){
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        final Retrofit retrofit =new Retrofit.Builder()
                .baseUrl("https://server1.rideshare.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api taskAPI=retrofit.create(Api.class);
        // udikey is the uid that serviceexistverifynumber stored just before calling here.
        Call<PojoFetchexist> postCall=taskAPI.getfetchexistuserJSON(udikey);
        postCall.enqueue(new Callback<PojoFetchexist>() {
            @Override
            public void onResponse(Call<PojoFetchexist> call, retrofit2.Response<PojoFetchexist> response) {
                try {
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                    // These empty defaults are replaced by the response's own lists below.
                    List<Licensepermitback> license_permit_back=new ArrayList<>();
                    List<Licensepermitfront> license_permit_front=new ArrayList<>();
                    List<Licensepermit> lpermit=new ArrayList<>();
                    List<Pancrd> pancard=new ArrayList<>();
                    List<IdProof> idproof=new ArrayList<>();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            List<Fetchexistusergettersetter> repo = response.body().getResponse();
                            // Every profile field comes from the first element of the response
                            // list.
                            String Name = repo.get(0).getName();
                            String Email = repo.get(0).getEmail();
                            String Mobile = repo.get(0).getMobile();
                            String driver_image = repo.get(0).getDriverImage();
                            String drives=repo.get(0).getDrives();
                            String kycDone=repo.get(0).getKycDone();
                            Log.d("vahicle","2 "+drives);
                            String aadharverify=repo.get(0).getAadharverify();
                            idproof=repo.get(0).getIdproof();
                            pancard=repo.get(0).getPancard();
                            lpermit=repo.get(0).getLpermit();
                            license_permit_front=repo.get(0).getLicense_permit_front();
                            license_permit_back=repo.get(0).getLicense_permit_back();
                            // Example: an id proof with status "Rejected" stores "" under
                            // "driver_imgadhar" and "Rejected" under "aadharstatus"; with status
                            // "approved", the image path is stored instead of "".
                            if(idproof.size()>0){
                                String img=idproof.get(0).getIdimage();
                                String status = idproof.get(0).getStatus();
                                if (status.equalsIgnoreCase("rejected")){
                                    preferences.edit().putString("driver_imgadhar","").apply();
                                }else {
                                    preferences.edit().putString("driver_imgadhar",img).apply();
                                }
                                preferences.edit().putString("aadharstatus",status).apply();
                            }
                            if(pancard.size()>0){
                                String img=pancard.get(0).getIdimage();
                                String status = pancard.get(0).getStatus();
                                if (status.equalsIgnoreCase("rejected")){
                                    preferences.edit().putString("driver_nmepan","").apply();
                                }else {
                                    preferences.edit().putString("driver_nmepan",img).apply();
                                }
                                preferences.edit().putString("panstatus",status).apply();
                            }
                            if(license_permit_front.size()>0){
                                String img=license_permit_front.get(0).getIdimage();
                                String status = license_permit_front.get(0).getStatus();
                                if (status.equalsIgnoreCase("rejected")){
                                    preferences.edit().putString("driver_nmelicense_front","").apply();
                                }else {
                                    preferences.edit().putString("driver_nmelicense_front",img).apply();
                                }
                                preferences.edit().putString("dlstatus_front",status).apply();
                            }
                            if(license_permit_back.size()>0){
                                String img=license_permit_back.get(0).getIdimage();
                                String status = license_permit_back.get(0).getStatus();
                                if (status.equalsIgnoreCase("rejected")){
                                    preferences.edit().putString("driver_nmelicense_back","").apply();
                                }else {
                                    preferences.edit().putString("driver_nmelicense_back",img).apply();
                                }
                                preferences.edit().putString("dlstatus_back",status).apply();
                            }
                            if(lpermit.size()>0){
                                String img=lpermit.get(0).getIdimage();
                                String status = lpermit.get(0).getStatus();
                                if (status.equalsIgnoreCase("rejected")){
                                    preferences.edit().putString("driver_nmelicense","").apply();
                                }else {
                                    preferences.edit().putString("driver_nmelicense",img).apply();
                                }
                                preferences.edit().putString("dlstatus",status).apply();
                            }
                            if (!Name.equalsIgnoreCase(null) || Name.equalsIgnoreCase("")) {
                                preferences.edit().putString("driver_nme", Name).apply();
                            }
                            if (!Email.equalsIgnoreCase(null)) {
                                preferences.edit().putString("driver_mail", Email).apply();
                            }
                            if (!Mobile.equalsIgnoreCase(null)) {
                                preferences.edit().putString("driver_mobile", Mobile).apply();
                            }
                            // The server text "null" for the image clears both image keys. Any
                            // other value, including an empty one, is stored as driver_img.
                            if(driver_image.equalsIgnoreCase("null")){
                                preferences.edit().putString("image_key", "").apply();
                                preferences.edit().putString("driver_img","").apply();
                            }else {
                                preferences.edit().putString("driver_img", driver_image).apply();
                            }
                            // Only "Yes" (any case) stores "approved" under "kycverifyaadhar"; any
                            // other value stores an empty string.
                            if (aadharverify.equalsIgnoreCase("Yes")) {
                                preferences.edit().putString("kycverifyaadhar", "approved").apply();
                            }else {
                                preferences.edit().putString("kycverifyaadhar","").apply();
                            }

                            if (!drives.equalsIgnoreCase(null)) {
                                preferences.edit().putString("vahicle_type", drives).apply();
                            }
                            // vahicle_type is normalised. "Auto" and "Bike" stay as they are.
                            // Every other value, empty included, becomes "Cab" and opens the upload
                            // screen as a cab. The raw value written just above is overwritten in
                            // every branch.
                            if(drives.equalsIgnoreCase("Auto")){
                                // All three branches open UploadOtherDocumentBike and finish this
                                // screen; they differ only in the vehicle type stored.
                                preferences.edit().putString("vahicle_type","Auto").apply();
                                Intent intent = new Intent(Registerclass.this,UploadOtherDocumentBike.class);
                                startActivity(intent);
                                finish();
                            } else if(drives.equalsIgnoreCase("Bike")){
                                preferences.edit().putString("vahicle_type","Bike").apply();
                                Intent intent = new Intent(Registerclass.this,UploadOtherDocumentBike.class);
                                startActivity(intent);
                                finish();
                            }else {
                                preferences.edit().putString("vahicle_type","Cab").apply();
                                Intent intent = new Intent(Registerclass.this,UploadOtherDocumentBike.class);
                                startActivity(intent);
                                finish();
                            } if (kycDone.equalsIgnoreCase("yes")){
                                // finish() only schedules the end of the activity, so this KYC
                                // flag is still written after startActivity. A kycDone of "yes" in
                                // any case stores "true" under "kyc_key".
                                preferences.edit().putString("kyc_key","true").apply();
                            }

                        }

                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PojoFetchexist> call, Throwable t) {
                if(dialogGetCodeViaCall!=null){
                    dialogGetCodeViaCall.dismiss();
                }
            }
        });
    }

    /////////////////Service resend code in resendbtn popup/////////
    private void serviceresendcode(String mobile){
        // Asks the server to send a new code to mobile. Only a "Failure" status (any case) shows
        // the wrong_mobile_number toast. Success is silent, because the caller has already
        // restarted the countdown. A network failure shows the generic error toast.
        final Dialog dialogGetCodeViaCall = new Dialog(Registerclass.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window!=null){
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        final Retrofit retrofit =new Retrofit.Builder()
                .baseUrl("https://server1.rideshare.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api taskAPI=retrofit.create(Api.class);
        // Resend uses the same PojoRegister response type as registration and reads only its
        // status.
        Call<PojoRegister> postCall=taskAPI.getresendotpJSON(mobile);
        postCall.enqueue(new Callback<PojoRegister>() {
            @Override
            public void onResponse(Call<PojoRegister> call, retrofit2.Response<PojoRegister> response) {
                try {
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                    if(response.isSuccessful()) {
                        if (response.body() != null) {
                            String reg_status = response.body().getResponse();
                            if (!reg_status.equalsIgnoreCase("true") && reg_status.equalsIgnoreCase("Failure")) {
                                Toast.makeText(Registerclass.this, getResources().getString(R.string.wrong_mobile_number), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PojoRegister> call, Throwable t) {
                // The dialog is a final local created above, so no null check is needed before
                // dismissing it.
                dialogGetCodeViaCall.dismiss();
                Toast.makeText(Registerclass.this,getResources().getString(R.string.some_went_wrong),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /////////////////Service Verify call in no exist users////////////
    private void serviceverifynumber(String otp, String mobile){
        // Verifies the OTP of a new or unverified registration; both the popup's submit button and
        // recivedsSms call it. On "True" it cancels both timers if they ever ticked, stores the
        // uid under "udikey", and loads the profile through fetchdata when online. "False" (any
        // case) and "Failure" (exact) show toasts. Other answers and network failures only close
        // the progress dialog.
        final Dialog dialogGetCodeViaCall = new Dialog(Registerclass.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window!=null){
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        final Retrofit retrofit =new Retrofit.Builder()
                .baseUrl("https://server1.rideshare.example/cab_servicesnew/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api taskAPI=retrofit.create(Api.class);
        Call<PojoExistuserverify> postCall=taskAPI.getverifyotpJSON(otp,mobile);
        postCall.enqueue(new Callback<PojoExistuserverify>() {
            @Override
            public void onResponse(Call<PojoExistuserverify> call, retrofit2.Response<PojoExistuserverify> response) {
                try {
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                    if(response.isSuccessful()) {
                        if (response.body() != null) {
                            String reg_status = response.body().getResponse();
                            // Both timers are cancelled because this can be reached from
                            // recivedsSms as well as from the submit button, and only the submit
                            // button stops its timer first.
                            if (reg_status.equals("True")) {
                                if (isRunning1) countDownTimer1.cancel();
                                if (isRunning) countDownTimer.cancel();
                                String udikey=response.body().getUid();
                                preferences.edit().putString("udikey",udikey).apply();
                                if (ConnectivityReceiver.isConnected()){
                                    // Offline at this moment leaves the uid stored without loading
                                    // the profile, so the user stays on the OTP popup.
                                    fetchdata(udikey);}
                            } else if (reg_status.equalsIgnoreCase("False")) {
                                Toast.makeText(context, getResources().getString(R.string.otp_is_incorrect), Toast.LENGTH_SHORT).show();
                            } else if (reg_status.equals("Failure")) {
                                Toast.makeText(context, getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PojoExistuserverify> call, Throwable t) {
                if(dialogGetCodeViaCall!=null){
                    dialogGetCodeViaCall.dismiss();
                }
            }
        });
    }

    private void fetchdata(String udikey) {
        // Loads the newly verified driver's profile by uid and stores name, email, mobile and the
        // server's vehicle type, then opens UploadOtherDocumentBike and finishes this screen. As
        // in fetchexistuserdata, only the first list entry is read, and an empty list ends in the
        // catch with the user left on this screen.
        final Dialog dialogGetCodeViaCall = new Dialog(Registerclass.this );
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window!=null){
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }
        final Retrofit retrofit =new Retrofit.Builder()
                .baseUrl("https://server1.rideshare.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api taskAPI=retrofit.create(Api.class);
        Call<PojoFetch> postCall=taskAPI.getfetchJSON(udikey);
        postCall.enqueue(new Callback<PojoFetch>() {
            @Override
            public void onResponse(Call<PojoFetch> call, retrofit2.Response<PojoFetch> response) {
                try {
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                    if(response.isSuccessful()) {
                        List<String> listadhar = new ArrayList<>();
                        if (response.body() != null) {
                            List<Fetchgettersetter> repo = response.body().getResponse();
                            // Name, email and mobile come from the first list element and are
                            // stored under the same keys fetchexistuserdata uses, so later screens
                            // read them the same way for both paths.
                            String Name = repo.get(0).getName();
                            String Email = repo.get(0).getEmail();
                            String Mobile = repo.get(0).getMobile();
                            String drives=repo.get(0).getDrives();
                            Log.d("vahicle","1 "+drives);
                            if (!Name.equalsIgnoreCase(null) || Name.equalsIgnoreCase("")) {
                                preferences.edit().putString("driver_nme", Name).apply();
                            }
                            if (!Email.equalsIgnoreCase(null)) {
                                preferences.edit().putString("driver_mail", Email).apply();
                            }
                            if (!Mobile.equalsIgnoreCase(null)) {
                                preferences.edit().putString("driver_mobile", Mobile).apply();
                            }
                            // Unlike fetchexistuserdata, vahicle_type keeps the server's value
                            // unchanged. Any value other than "Auto" or "Bike" still opens the upload
                            // screen as a cab.
                            if (!drives.equalsIgnoreCase(null)) {
                                preferences.edit().putString("vahicle_type", drives).apply();}

                            if(drives.equalsIgnoreCase("Auto")){
                                Intent intent = new Intent(Registerclass.this,UploadOtherDocumentBike.class);
                                startActivity(intent);
                                finish();
                            }else  if(drives.equalsIgnoreCase("Bike")){
                                Intent intent = new Intent(Registerclass.this,UploadOtherDocumentBike.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(Registerclass.this,UploadOtherDocumentBike.class);
                                startActivity(intent);
                                finish();
                            }


                        }

                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    if(dialogGetCodeViaCall!=null){
                        dialogGetCodeViaCall.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<PojoFetch> call, Throwable t) {
                if(dialogGetCodeViaCall!=null){
                    dialogGetCodeViaCall.dismiss();
                }
                Toast.makeText(Registerclass.this,getResources().getString(R.string.some_went_wrong),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*=============================================================*/
    public void recivedsSms(String message) {
        // Puts an incoming code into the popup chosen by flag. For "not exist" it fills
        // otpEditText and verifies immediately with the number currently in the mobile field; an
        // empty number only shows a toast. For "exist" it only fills otpEditText1 and waits for
        // submit. Both fields are bound only when submitdriver builds the popups, so this must not
        // run before a registration answer has arrived.
        if (flag.equalsIgnoreCase("not exist")) {
            // Setting the text first and reading it back with trim means a message with
            // surrounding spaces, such as " 1234 ", is verified as "1234".
            otpEditText.setText(message);
            String number = txtmobile.getText().toString();
            String data = otpEditText.getText().toString().trim();
            if (!data.equals("")) {
                if (!number.equals("")) {
                    serviceverifynumber(data, number);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.enter_correct_mobile_number), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (flag.equalsIgnoreCase("exist")) {
            otpEditText1.setText(message);
        }
    }
    /*=============================================================*/

    @Override
    protected void onResume() {
        // Each return to this screen clears the static instance fields of WelcomeActivity and
        // WelcomeRegister.
        super.onResume();
        WelcomeActivity.instance = null;
        WelcomeRegister.instance = null;
    }

    @Override
    protected void onDestroy() {
        // Timers are stopped so onTick and onFinish no longer touch popup views after the activity
        // is gone. OTP_Popup and OTP_Popup_exist are dismissed so their windows do not stay
        // attached to a destroyed activity.
        super.onDestroy();
        if (isRunning) countDownTimer.cancel();
        if (isRunning1) countDownTimer1.cancel();
        if (OTP_Popup!=null){
            OTP_Popup.dismiss();}
        if (OTP_Popup_exist!=null){
            OTP_Popup_exist.dismiss();}
        // The check comes first because a newer Registerclass may already have replaced the
        // reference; clearing it then would hide the live instance from getInstance.
        if (instance == this) instance = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /* pads the countdown seconds to two digits */
    public String checkDigit(int number) {
        // Example: 7 gives "07" and 15 gives "15". Values of ten and above are returned unchanged
        // as text.
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    public void adjustFontScale(Configuration configuration) {
        // Forces the font scale to 1. With density 2.75 and a user font scale of 1.3, sp text then
        // scales by 2.75 instead of 3.575.
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (wm!=null){
            // The metrics are refreshed from the display before scaledDensity is derived from
            // density, so the value matches the current screen.
            wm.getDefaultDisplay().getMetrics(metrics);}
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // The adjusted configuration and metrics are pushed into the application context's
        // resources, which the activity's later layout inflation reads.
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
        }

    public void SuvDialog(View view) {

        // SUV info popup with the same no-title, full-width, non-cancelable pattern as the Eco and
        // Plus popups. The View parameter gives it the shape of an android:onClick handler, and
        // only the cross button closes it.
        final Dialog connectioninfo=new Dialog(this);
        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectioninfo.setContentView(R.layout.suv_info_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = connectioninfo.getWindow();
        lp.copyFrom(window.getAttributes());
// This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        connectioninfo.show();
        connectioninfo.setCancelable(false);

        ViewFlipper simpleViewFlipper = connectioninfo.findViewById(R.id.view_flipper);


        Animation fadeIn = new AlphaAnimation(0, 1);

        fadeIn.setDuration(700);
        fadeIn.setStartOffset(60);
        fadeIn.setRepeatMode(Animation.REVERSE);
        fadeIn.setRepeatCount(Animation.INFINITE);

        simpleViewFlipper.setAutoStart(true);
        simpleViewFlipper.setFlipInterval(4000);
        simpleViewFlipper.startFlipping();
        connectioninfo.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectioninfo.dismiss();
            }
        });
    }

    public void XUVDialog(View view) {

        // XUV info popup, built like SuvDialog with the XUV layout. Its flipper advances every
        // 4000 ms, and the cross button is the only way to close it.
        final Dialog connectioninfo=new Dialog(this);
        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectioninfo.setContentView(R.layout.xuv_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = connectioninfo.getWindow();
        lp.copyFrom(window.getAttributes());
// This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        connectioninfo.show();
        connectioninfo.setCancelable(false);

        ViewFlipper simpleViewFlipper = connectioninfo.findViewById(R.id.view_flipper);


        Animation fadeIn = new AlphaAnimation(0, 1);

        fadeIn.setDuration(700);
        fadeIn.setStartOffset(60);
        fadeIn.setRepeatMode(Animation.REVERSE);
        fadeIn.setRepeatCount(Animation.INFINITE);

        simpleViewFlipper.setAutoStart(true);
        simpleViewFlipper.setFlipInterval(4000);
        simpleViewFlipper.startFlipping();
        connectioninfo.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectioninfo.dismiss();
            }
        });
    }
}
