/*
 * Shows the driver's profile screen. On creation it binds the views, logs Facebook app events and
 * restores the eco switch from saved preferences; if the device is online it then fetches the
 * profile for the saved "udikey" and fills the views from the first record returned. Toggling the
 * eco switch sends "yes" or "no" through getEcoRide. The switch and the "eco_key" preference
 * change only on a "True" answer; otherwise revertSwitch restores the saved state with the
 * listener detached, so no second request fires. Both requests show a non-cancelable progress
 * dialog that their callbacks dismiss. Tapping the camera icon checks the camera and storage
 * permissions and, when both are granted and a camera exists, launches the camera to write a photo
 * to fileUri.
 */
package wndw.maisha.com.coop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.dataBase.ConnectivityReceiver;
import wndw.maisha.com.coop.util.ShareData;

/**
 * Is its own listener for the eco switch, so every change to the switch's checked state while
 * attached sends a server request.
 */
public class DriverProfile extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    TextView driver_name,driver_mobile,driver_email,driver_city,driver_dob,bank_name,bank_account_number,bank_account_name;
    TextView bank_branch_name,bank_ifsc_code,paytm_number,car_name,car_model,car_model_number,joining_date;
    TextView balacneTxt,categoryTxt;
    TextView BankNumber,addressDriver,balanceDriver,bankName,cityDriver,countryDriver,fareDriver,mailIdDriver;
    TextView nameDriver,numberDriver,rating_bar_text,serviceTexNumber,stateDriver,type;
    CardView balanceCardview,bankCardView;
    ImageView imageDriver,profile_camera;
    LinearLayout ride_coop_eco;
    SharedPreferences sharedPreferences;
    RatingBar ratingBar;
    /**
     * Shared by both network callbacks: it holds the profile's eco flag after getProfile and the
     * server's answer after getEcoRide.
     */
    String eco_type;
    SwitchCompat swt;
    /**
     * Request code passed with the permission request for camera and storage.
     */
    private final static int PERMISSION_REQUEST_CODE = 22;
    /**
     * Request code used when launching the camera app in captureImage.
     */
    private static final int CAMERA_REQUEST_CODE = 23;
    /**
     * Set in captureImage just before the camera is launched, so the chosen output location is
     * kept after that method returns.
     */
    private Uri fileUri = null;
    AppEventsLogger logger;
    /**
     * Replaced wholesale by the list from the profile response; only element 0 is ever read.
     */
    ArrayList<ProfileGetterSetter> profiledetail = new ArrayList<>();

    LinearLayout llback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();
        // Runs before setContentView so the layout is inflated with the forced font scale.
        adjustFontScale(configuration);
        setContentView(R.layout.profile_driver);
        // Same preference file that getProfile, getEcoRide and revertSwitch read and write, so
        // "eco_key" and "udikey" are shared through it.
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        // Writes "no" under "floating_show" each time this screen is created.
        sharedPreferences.edit().putString("floating_show","no").apply();
        swt = findViewById(R.id.swtch);
        driver_name = findViewById(R.id.name_txt);
        driver_mobile = findViewById(R.id.mobile_no_txt);
        driver_email  = findViewById(R.id.email_txt);
        driver_city   = findViewById(R.id.city_txt);
        driver_dob   = findViewById(R.id.dob_txt);
        bank_name    = findViewById(R.id.bank_name_txt);
        bank_account_number = findViewById(R.id.account_txt);
        bank_account_name = findViewById(R.id.account_name_txt);
        bank_branch_name  = findViewById(R.id.branch_txt);
        bank_ifsc_code    = findViewById(R.id.ifsc_txt);
        paytm_number = findViewById(R.id.paytm_number_txt);
        car_name     = findViewById(R.id.car_name_txt);
        car_model    = findViewById(R.id.model_name_txt);
        car_model_number = findViewById(R.id.model_number_txt);
        joining_date = findViewById(R.id.joining_txt);
        imageDriver  = findViewById(R.id.driver_profile_image);
        profile_camera = findViewById(R.id.camera_image_driver);
        ride_coop_eco = findViewById(R.id.ride_coop_eco);
        llback    = findViewById(R.id.llback);
        balacneTxt   = findViewById(R.id.balance_txt);
        categoryTxt = findViewById(R.id.category_txt);
        ratingBar   = findViewById(R.id.ratingBar);
        // Loads the camera icon through Picasso with CircleTrasform so it is drawn in the same
        // circular style as the profile photo.
        Picasso.with(DriverProfile.this)
                .load(R.drawable.cameraicon).transform(new CircleTrasform())
                .into(profile_camera);
        //========================Facebook Event=========================
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        // The next line disables the same setting again, so advertiser ID collection ends up
        // disabled.
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        // Logs a plain viewed-content event, then two more below that each carry a value of 54.23
        // in USD, with the driver uid from ShareData stored under the event-name key.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,"USD");
        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);
        Bundle params1 = new Bundle();
        params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params1);
        // Turns on SDK debug output for app events; it is set after the events above are logged.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // A stored "true" checks the switch and a stored "no" unchecks it; any other value,
        // including the "false" written elsewhere or a missing key, leaves the switch at its
        // layout default.
        if (sharedPreferences.getString("eco_key","").equalsIgnoreCase("true")){
            swt.setChecked(true);
        }else if (sharedPreferences.getString("eco_key","").equalsIgnoreCase("no")){
            swt.setChecked(false);
        }
        // Attached only after the saved state is restored, so restoring does not send a request to
        // the server.
        swt.setOnCheckedChangeListener(this);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        profile_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
        // Keeps the screen on for as long as this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts the profile load, or shows the offline dialog.
        checkconnection();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper.onAttach before the activity reads any
        // resources.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    /**
     * Loads the profile when online; otherwise shows a full-width, non-cancelable dialog whose
     * retry button calls this method again, so a fresh dialog appears if the device is still
     * offline.
     */
    private void checkconnection() {
        if (ConnectivityReceiver.isConnected()){
            // The key defaults to an empty string when no "udikey" has been saved.
            getProfile(sharedPreferences.getString("udikey", "")); }
        else {
            final Dialog connectioninfo = new Dialog(DriverProfile.this);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            wlmp.copyFrom(window.getAttributes());
            wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlmp);
            connectioninfo.show();
            connectioninfo.setCancelable(false);
            View retry = connectioninfo.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the check before dismissing, so the new dialog or progress dialog is
                    // already open when this one closes.
                    checkconnection();
                    connectioninfo.dismiss();
                }
            });
        }
    }
    /**
     * Requests the profile for udiKey and, on a successful non-null body, copies the first
     * record's fields into the views. Any exception while filling them is caught and printed, so
     * the remaining views keep their old values.
     */
    private void getProfile(String udiKey) {
        // Local copy of the preferences that shadows the field inside the callback; it opens the
        // same file.
        final SharedPreferences sharedPreferences = getSharedPreferences("kabitdriverpreferences",MODE_PRIVATE);
        final Dialog dialogGetCodeViaCall = new Dialog(DriverProfile.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window != null) {
            wlmp.copyFrom(window.getAttributes());
            wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlmp);
        }
        dialogGetCodeViaCall.show();
        // The transparent background leaves only the progress layout visible; setCancelable(false)
        // stops back presses from closing it while the call runs.
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<Pojo> call = api.getJSON(udiKey);
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be updated directly.
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, retrofit2.Response<Pojo> response) {
                try {
                    // Dismissed first, so the dialog closes even when parsing below throws.
                    dialogGetCodeViaCall.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        Pojo pojo = response.body();
                        profiledetail = response.body().getResponse();
                        profiledetail.toString();
                        // An empty or null list makes this line throw; the catch at the end
                        // swallows it and leaves every view unchanged.
                        String category   = profiledetail.get(0).getCategory();
                        Log.d("responsee", "" + category);
                        if (category==null) {
                            categoryTxt.setText("");
                        } else{
                            categoryTxt.setText(category);
                            // Only the exact category "Coop Plus" shows the eco row; INVISIBLE
                            // still keeps its space in the layout.
                            if(category.equals("Coop Plus")){
                                ride_coop_eco.setVisibility(View.VISIBLE);
                            }else {
                                ride_coop_eco.setVisibility(View.INVISIBLE);
                            }
                        }
                        eco_type = profiledetail.get(0).getEco_ride();
                        if (eco_type==null){
                        }else {
                            // For "Coop Auto" and "Coop Bike" the eco flag is only logged, and
                            // neither the switch nor "eco_key" changes.
                            if ("Coop Auto".equalsIgnoreCase(category)||"Coop Bike".equalsIgnoreCase(category)){
                                Log.d("profiledetail","" + category);
                            }else {
                                if (eco_type.equalsIgnoreCase("yes")) {
                                    sharedPreferences.edit().putString("eco_key","true").apply();
                                    // The listener is attached by now, so if this changes the
                                    // switch state, onCheckedChanged sends the value back to the
                                    // server through getEcoRide.
                                    swt.setChecked(true);
                                } else {
                                    sharedPreferences.edit().putString("eco_key","false").apply();
                                    swt.setChecked(false);
                                }
                            }
                        }
                        String name   = profiledetail.get(0).getName();
                        if (name==null) {
                            driver_name.setText("");
                        } else{
                            driver_name.setText(name);
                        }
                        String phoneNumber = profiledetail.get(0).getMobile();
                        if (phoneNumber==null){
                            driver_mobile.setText("");
                        }else {
                            // Inserts a dash after the first two digits and prefixes "+", e.g.
                            // "1234567" becomes "+12-34567"; a number shorter than two characters
                            // throws and is caught below.
                            StringBuilder phonenumber =new StringBuilder(phoneNumber);
                            phonenumber.insert(2,'-');
                            driver_mobile.setText("+"+phonenumber.toString());
                        }
                        String emailId = profiledetail.get(0).getEmail();
                        if (emailId==null){
                            driver_email.setText("");
                        }else {
                            driver_email.setText(emailId);
                        }
                        String city    = profiledetail.get(0).getCity();
                        // Treats the literal text "null" like a missing value; account_no below
                        // does the same, the other fields check only for a real null.
                        if (city == null || city.equalsIgnoreCase("null")) {
                            driver_city.setText("");
                        }else{
                            driver_city.setText(city);
                        }
                        String dob    = profiledetail.get(0).getDob();
                        if (dob==null) {
                            driver_dob.setText("");
                        } else{
                            driver_dob.setText(dob);
                        }
                        String bankname  = profiledetail.get(0).getBankName();
                        if(bankname==null){
                            bank_name.setText("");
                        }else{
                            bank_name.setText(bankname);
                        }
                        String account_no  =  profiledetail.get(0).getAcc_no();
                        if (account_no==null || account_no.equalsIgnoreCase("null")) {
                            bank_account_number.setText("");
                        } else{
                            bank_account_number.setText(account_no);
                        }
                        String account_name = profiledetail.get(0).getAcc_name();
                        if (account_name==null) {
                            bank_account_name.setText("");
                        } else{
                            bank_account_name.setText(account_name);
                        }
                        String bankbranch = profiledetail.get(0).getBank_branch();
                        if (bankbranch==null) {
                            bank_branch_name.setText("");
                        } else{
                            bank_branch_name.setText(bankbranch);
                        }
                        String ifsc_code = profiledetail.get(0).getIfsc_code();
                        if (ifsc_code==null) {
                            bank_ifsc_code.setText("");
                        } else{
                            bank_ifsc_code.setText(ifsc_code);
                        }
                        String paytmnumber = profiledetail.get(0).getPaytm_number();
                        if (paytmnumber==null){
                            paytm_number.setText("");
                        }else{
                            paytm_number.setText(paytmnumber);
                        }
                        // The car model goes into the car_name view and the car name into the
                        // car_model view.
                        String car_model = profiledetail.get(0).getCar_model();
                        if (car_model==null){
                            car_name.setText("");
                        }else{
                            car_name.setText(car_model);
                        }
                        String car_name_model = profiledetail.get(0).getCar_name();
                        if (car_name_model==null){
                            // Qualified with DriverProfile.this because the local String car_model
                            // declared above hides the TextView field.
                            DriverProfile.this.car_model.setText("");
                        }else{
                            DriverProfile.this.car_model.setText(car_name_model);
                        }
                        String car_number = profiledetail.get(0).getCar_number();
                        if (car_number==null){
                            car_model_number.setText("");
                        }else{
                            car_model_number.setText(car_number);
                        }
                        String jioning_date = profiledetail.get(0).getJoining_date();
                        if (jioning_date==null){
                            joining_date.setText("");
                        }else{
                            joining_date.setText(jioning_date);
                        }
                        String ratings = profiledetail.get(0).getRatings();
                        String balance = profiledetail.get(0).getBalance();
                        if (balance==null){
                            // With no balance the label shows only the rupee sign and a space.
                            balacneTxt.setText("₹ " );
                        }else {
                            balacneTxt.setText("₹ " + balance);
                        }
                        String image = profiledetail.get(0).getImage();
                        // With no image URL the camera icon is shown as the profile photo, still
                        // circled.
                        if(image==null){
                            Picasso.with(DriverProfile.this)
                                    .load(R.drawable.cameraicon).transform(new CircleTrasform())
                                    .into(imageDriver);
                        }else{
                            Picasso.with(DriverProfile.this)
                                    .load(image).transform(new CircleTrasform())
                                    .into(imageDriver);
                        }
                        // A null or empty rating shows 4 stars; any other text is parsed, e.g.
                        // "3.5" gives 3.5 stars, and text that is not a number throws and is
                        // caught below.
                        if (ratings == null || ratings.equalsIgnoreCase("")) {

                            ratingBar.setRating(4);
                        }else{
                            float mFloatVar = Float.parseFloat(ratings);
                            ratingBar.setRating(mFloatVar);
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                try {
                    dialogGetCodeViaCall.dismiss();
                } catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Sends the eco choice ("yes" or "no") for udiKey. The switch and "eco_key" are only updated
     * when the server answers "True"; otherwise the switch goes back to the state saved in "eco_key".
     */
    private void getEcoRide(String udiKey,final String value) {
        // Local copy that shadows the field; it opens the same preference file that revertSwitch
        // reads.
        final SharedPreferences sharedPreferences = getSharedPreferences("kabitdriverpreferences",MODE_PRIVATE);

        final Dialog dialogGetCodeViaCall = new Dialog(DriverProfile.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        // Unlike getProfile, the window here is used without a null check.
        wlmp.copyFrom(window.getAttributes());
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlmp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<EcoPojo> callEco = api.getEco(udiKey,value);
        callEco.enqueue(new Callback<EcoPojo>() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onResponse(Call<EcoPojo> call, retrofit2.Response<EcoPojo> response) {
                dialogGetCodeViaCall.dismiss();
                profiledetail.toString();
                // With no body the dialog is already dismissed and the switch goes back to the
                // saved state.
                if (response.body() == null) {
                    revertSwitch();
                    return;
                }
                eco_type = response.body().getResponse();
                if (eco_type==null) {
                    revertSwitch();
                } else{
                    if (eco_type.equalsIgnoreCase("True")){
                        // The toast is shown only when turning eco on; turning it off is saved
                        // silently.
                        if (value.equalsIgnoreCase("yes")) {
                            Toast.makeText(DriverProfile.this, R.string.abaap, Toast.LENGTH_SHORT).show();
                            sharedPreferences.edit().putString("eco_key", "true").apply();
                            // If the switch already shows this state, setChecked does not fire the
                            // listener again, so no request loop follows.
                            swt.setChecked(true);
                        }else if (value.equalsIgnoreCase("no")){
                            sharedPreferences.edit().putString("eco_key", "false").apply();
                            swt.setChecked(false);
                        }
                    }else if (eco_type.equalsIgnoreCase("Failure")) {
                        Toast.makeText(DriverProfile.this, R.string.tryagain, Toast.LENGTH_SHORT).show();
                        revertSwitch();
                    } else if (!eco_type.equalsIgnoreCase("True")){
                        Toast.makeText(DriverProfile.this, R.string.tryagain, Toast.LENGTH_SHORT).show();
                        revertSwitch();
                    }
                }
            }
            @Override
            public void onFailure(Call<EcoPojo> call, Throwable t) {
                dialogGetCodeViaCall.dismiss();
                // On a network failure the switch goes back to the last confirmed value without
                // any toast.
                revertSwitch();
            }
        });
    }
    /**
     * Detaches the listener while resetting the switch so the reset does not send another eco
     * request, then reattaches it. Only a stored "true" gives a checked switch; "false", "no" or a
     * missing key all uncheck it.
     */
    private void revertSwitch() {
        swt.setOnCheckedChangeListener(null);
        swt.setChecked(sharedPreferences.getString("eco_key", "").equalsIgnoreCase("true"));
        swt.setOnCheckedChangeListener(this);
    }
    /**
     * Collects whichever of the camera and storage permissions are not yet granted. If none are
     * missing it goes straight to capture; otherwise it asks the system for just the missing ones.
     * The returned value is always true and the click handler ignores it.
     */
    private boolean checkPermission() {
        ArrayList<String> permissionsNeeded = new ArrayList<>();
        final String[] permissions =getAllPermissions();
        for (String s: permissions){
            int res = checkPermission(this, s);
            if (!(res == PackageManager.PERMISSION_GRANTED)){
                permissionsNeeded.add(s);
            }
        }
        if (permissionsNeeded.size()==0){
            allPermissionGranted();
        }else {
            requestPermission(permissionsNeeded.toArray(new String[permissionsNeeded.size()]));
        }
        return true;
    }
    /**
     * Launches the camera only if the device reports a camera feature; otherwise
     * isDeviceSupportCamera shows a toast and nothing is launched.
     */
    private void allPermissionGranted() {
        if (isDeviceSupportCamera()) {
            captureImage();
        }
    }
    private void requestPermission(String[] strings) {
        ActivityCompat.requestPermissions(this, strings, PERMISSION_REQUEST_CODE);
    }
    /**
     * Static helper that returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for one
     * permission.
     */
    public static int checkPermission(final Context context, final String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
    /**
     * Checks for a camera and, when there is none, shows the R.string.apname toast before
     * returning false.
     */
    private boolean isDeviceSupportCamera() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            Toast.makeText(this, getResources().getString(R.string.apname), Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full photo to this URI given in EXTRA_OUTPUT; the URI comes
        // from CameraUtils.
        fileUri = CameraUtils.getOutputMediaFileUri(DriverProfile.this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()){
            case R.id.swtch:
                if (b==false){
                    if (ConnectivityReceiver.isConnected()){
                        getEcoRide(sharedPreferences.getString("udikey", ""),"no");
                    }else {
                        final Dialog connectioninfo = new Dialog(DriverProfile.this);
                        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        connectioninfo.setContentView(R.layout.no_connection);
                        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
                        Window window = connectioninfo.getWindow();
                        wlmp.copyFrom(window.getAttributes());
                        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(wlmp);
                        connectioninfo.show();
                        connectioninfo.setCancelable(false);
                        View retry = connectioninfo.findViewById(R.id.retry);
                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry runs checkconnection, which reloads the profile rather
                                // than resending the eco choice.
                                checkconnection();
                                connectioninfo.dismiss();
                            }
                        });
                    }
                }else {
                    if (ConnectivityReceiver.isConnected()){
                        getEcoRide(sharedPreferences.getString("udikey", ""),"yes");
                    }else {
                        final Dialog connectioninfo = new Dialog(DriverProfile.this);
                        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        connectioninfo.setContentView(R.layout.no_connection);
                        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
                        Window window = connectioninfo.getWindow();
                        wlmp.copyFrom(window.getAttributes());
                        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(wlmp);
                        connectioninfo.show();
                        connectioninfo.setCancelable(false);
                        View retry = connectioninfo.findViewById(R.id.retry);
                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkconnection();
                                connectioninfo.dismiss();
                            }
                        });
                    }
                }
                break;
            default:
            break;
        }
    }
    /**
     * Pins the font scale to 1.0 and sets scaledDensity equal to density, so sp sizes match dp
     * whatever the system font size is. For example, at density 2.0 a 16sp text is 32 pixels. The
     * change is applied to the application context's resources, so it affects more than this
     * screen.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1.0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // getDefaultDisplay refreshes the metrics with the current display before scaledDensity is
        // recomputed.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }
    /**
     * The two permissions checkPermission requires before launching the camera.
     */
    private String[] getAllPermissions() {
        return new String[] { Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
}
