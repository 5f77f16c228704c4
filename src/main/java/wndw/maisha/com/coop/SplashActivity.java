/*
 * Shows the splash screen, then on each resume asks a server whether the installed app version is
 * still accepted and sends the user on to the next screen. onCreate builds the notice popup,
 * starts Facebook app-event logging, runs a single geocoder lookup and sets the popup's key
 * handler. onResume gets the version string and passes it to check_update. Its callback shows the
 * update dialog when the reply is "False". Otherwise it shows the notice popup the first time, or
 * on later launches waits one second and then routes. Each routing path reads the stored
 * "activitykey" preference, opens the matching activity and finishes this one.
 */
package wndw.maisha.com.coop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import wndw.maisha.com.coop.util.ShareData;

public class SplashActivity extends Activity {
    private String TAG = SplashActivity.class.getSimpleName();
    /**
     * dialogGetCodeViaCall holds the update prompt, which dailog() rebuilds on each call;
     * dialogGetCodeViaCall1 is the notice popup, built once in onCreate and shown by notify_pop().
     */
    Dialog dialogGetCodeViaCall, dialogGetCodeViaCall1;
    /**
     * Opened in onCreate from "kabitdriverpreferences". Its "NOTIFY_POPUP" entry records whether
     * the notice was acknowledged, and "activitykey" picks the screen to route to.
     */
    SharedPreferences preferences;
    private GPSTracker gps;
    Context context;
    Locale langLocale;
    AppEventsLogger logger;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // These flags let the splash window appear over the lock screen and dismiss a non-secure
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        new ShareData();
        context = this;
        // This must be set before onResume runs check_update, whose callback and the key listener
        // both read it; onCreate always runs before onResume, so that order holds.
        preferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        dialogGetCodeViaCall1 = new Dialog(SplashActivity.this);
        dialogGetCodeViaCall1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall1.setContentView(R.layout.notify_popup);
        // The SDK is initialised before AppEventsLogger.newLogger below, which needs it.
        FacebookSdk.sdkInitialize(getApplicationContext());

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        // This second call overrides the one above, so advertiser ID collection ends up disabled.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(this);
        // A plain viewed-content event is logged first, then two more with value 54.23, each with
        // its own parameter bundle.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        // The user id from ShareData is stored under the event-name constant, which is used here
        // as a parameter key.
        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);

        Bundle params1 = new Bundle();
        params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params1);



        // Debug mode plus the APP_EVENTS logging behaviour make the SDK write app-event activity
        // to logcat.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
// Set dialog attributes
        Window window = dialogGetCodeViaCall1.getWindow();
        // getWindow() can return null. In that case the layout, the transparent background and the
        // non-cancelable setting are all skipped.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // ColorDrawable(0) is fully transparent, so only the layout's own background is
            // visible.
            dialogGetCodeViaCall1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Because the popup is not cancelable, back does not dismiss it by default; the key
            // listener below handles back instead.
            dialogGetCodeViaCall1.setCancelable(false);

        }

        gps = new GPSTracker(SplashActivity.this);

        Geocoder geocoder;
        List<Address> addresses;
        // The geocoder uses an English locale, and the address it finds for the fixed coordinates
        // is only logged.
        geocoder = new Geocoder(getBaseContext(), Locale.ENGLISH);

        try {
            // At most one result is requested; a null or empty list logs the fallback text instead
            // of an address line.
            addresses = geocoder
                    .getFromLocation(
                            21.1442566, 72.8799176
                            , 1);


           String address =  addresses != null && addresses.size() > 0 ? addresses.get(0).getAddressLine(0) : "Failed to retrieve address."
                    ; Log.d("geocodergeocoders", "-----------" + address.toString());
        } catch (IOException e1) {

        }

        // Pressing back while the notice popup is showing acts like tapping its button: it marks
        // the notice as seen and routes.
        dialogGetCodeViaCall1.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && dialogGetCodeViaCall1.isShowing()) {

                    // Storing "notify" makes later check_update calls skip the popup and take the
                    // delayed routing path.
                    preferences.edit().putString("NOTIFY_POPUP", "notify").apply();
                    String key = preferences.getString("activitykey", "");
                    // The raw stored key is shown as a toast and logged before routing.
                    Toast.makeText(context,key , Toast.LENGTH_SHORT).show();
                    Log.d("key",key);

                    // Routing table: empty or "null" goes to WelcomeActivity, "UploadDocs" to
                    // WelcomeRegister, "FacerecognizerActivity" to FacerecognizerActivityLogin,
                    // "DriverHomeActivity" to MainActivity, and anything else to WelcomeActivity.
                    // The same table is repeated in check_update and notify_pop, so change all
                    // three together.
                    if (key.equals("") || key.equalsIgnoreCase("null")) {
                        Intent to_register_page = new Intent(context, WelcomeActivity.class);
                        startActivity(to_register_page);
                        finish();

                    } else if (key.equals("UploadDocs")) {
                        Intent to_next = new Intent(context, WelcomeRegister.class);
                        startActivity(to_next);
                        finish();

                    } else if (key.equals("FacerecognizerActivity")) {
                        Intent map_page = new Intent(context, FacerecognizerActivityLogin.class);
                        startActivity(map_page);
                        finish();
                    } else if (key.equals("DriverHomeActivity")) {
                        Intent map_page = new Intent(context, MainActivity.class);
                        startActivity(map_page);
                        finish();

                    } else {
                        Intent to_private_page = new Intent(context, WelcomeActivity.class);
                        startActivity(to_private_page);
                        finish();
                    }

                    dialogGetCodeViaCall1.dismiss();
                }
                // Returning true consumes every key event the popup receives, not only back.
                return true;
            }
        });

        // The signing-key hashes are logged each time the activity is created.
        SplashActivity.printHashKey(this);
    }


    /**
     * For each signing certificate, computes a SHA digest of its bytes and Base64-encodes it with
     * flag 0 (DEFAULT, which appends a newline). The result is logged under the tag "TAG". Any
     * failure, such as the package not being found, is logged and not rethrown.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));
                Log.d("TAG", "printHashKey: Hash " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("TAG", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("TAG", "printHashKey()", e);
        }
    }


    /**
     * Builds a client with 30-second connect and read timeouts and a Gson-backed Retrofit service,
     * then sends result_version through getJSONVersion. enqueue returns at once, and Retrofit
     * delivers the callbacks on the Android main thread.
     */
    private void check_update(final String result_version) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        Retrofit version_check = new Retrofit.Builder().baseUrl("https://server1.cabservice.example/cab_servicesnew/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api update_api = version_check.create(Api.class);
        Call<Pojoversion> callback = update_api.getJSONVersion(result_version);
        callback.enqueue(new Callback<Pojoversion>() {
            @Override
            public void onResponse(Call<Pojoversion> call, retrofit2.Response<Pojoversion> response) {

                try {
                    // A non-2xx status or an empty body does nothing, so the user stays on the
                    // splash screen.
                    if (response.isSuccessful() && response.body() != null) {
                        String result = response.body().getResponse();
                        Log.d("result", "" + result);

                        // Only the exact string "False" opens the update prompt, and no routing
                        // follows. A null response string throws here, is caught below, and leaves
                        // the splash shown.
                        if (result.equals("False")) {
                            dailog();
                        } else {

                            // An empty or "null" value means the notice has never been
                            // acknowledged, so the popup is shown and the user chooses when to
                            // continue.
                            final String key1 = preferences.getString("NOTIFY_POPUP", "");

                            if (key1.equals("") || key1.equalsIgnoreCase("null")) {
                                notify_pop();
                            } else {
                                // The one-second pause runs on a separate thread so the main
                                // thread is not blocked. Routing sits in finally, so it still
                                // happens if the sleep is interrupted.
                                Thread welcomeThread = new Thread() {

                                    @Override
                                    public void run() {
                                        try {
                                            sleep(1000);

                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        } finally {
                                            preferences.edit().putString("NOTIFY_POPUP", "notify").apply();
                                            String key = preferences.getString("activitykey", "");
                                            Log.d("cure", key);

                                            if (key.equals("") || key.equalsIgnoreCase("null")) {
                                                Intent to_register_page = new Intent(context, WelcomeActivity.class);
                                                startActivity(to_register_page);
                                                finish();

                                            } else if (key.equals("UploadDocs")) {
                                                Intent to_next = new Intent(context, WelcomeRegister.class);
                                                startActivity(to_next);
                                                finish();

                                            } else if (key.equals("FacerecognizerActivity")) {
                                                Intent map_page = new Intent(context, FacerecognizerActivityLogin.class);
                                                startActivity(map_page);
                                                finish();
                                            } else if (key.equals("DriverHomeActivity")) {
                                                Intent map_page = new Intent(context, MainActivity.class);
                                                startActivity(map_page);
                                                finish();

                                            } else {
                                                Intent to_private_page = new Intent(context, WelcomeActivity.class);
                                                startActivity(to_private_page);
                                                finish();
                                            }


                                        }
                                    }
                                };
                                welcomeThread.start();
                            }


                        }

                    }
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<Pojoversion> call, Throwable t) {
                // On a network failure the slow-connection message is shown and nothing routes;
                // the next onResume sends a new request.
                Toast.makeText(context, getResources().getString(R.string.slow_may), Toast.LENGTH_SHORT).show();
                System.err.println("Listener " + t);
                Log.d("testingsplsh", "------" + t.toString() +"----------"+result_version.toString());
            }
        });


    }


    /* Checks the installed version against the server on every resume */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            // A new request is sent on every resume, so returning to this screen checks the
            // version again. A NullPointerException, such as one from a null versionName, is only
            // printed.
            check_update(getAppVersion(context));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns versionName with every letter and hyphen removed, so "2.1.3-beta" becomes "2.1.3".
     * It returns "" if the package lookup fails.
     */
    private String getAppVersion(Context context) {

        String result = "";
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {

        }

        return result;
    }

    /**
     * Builds a new update dialog on each call, replacing the field, and shows it as soon as its
     * layout is applied.
     */
    private void dailog() {
        dialogGetCodeViaCall = new Dialog(SplashActivity.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.update_app);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
// Set dialog attributes and show
        Window window = dialogGetCodeViaCall.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();

            // The transparent background and the non-cancelable setting are applied after show()
            // and still take effect on the visible dialog.
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialogGetCodeViaCall.setCancelable(false);

        }
        // The update button dismisses the dialog and opens the store listing through ACTION_VIEW.
        // This activity is not finished, so it stays behind.
        dialogGetCodeViaCall.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall.dismiss();
                String url = "https://play.google.com/store/apps/details?id=wndw.maisha.com.coop";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK starts the store or browser activity in its own task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });


    }

    private void notify_pop() {
        // The popup is not shown while the activity is finishing, which avoids showing a window
        // for an activity that is closing; the button listener is still attached.
        if (isFinishing()) {
           Timber.d("isfinishing");
        } else {
            dialogGetCodeViaCall1.show();

        }

        // Tapping the button does the same as the back key: it dismisses the popup, stores
        // "notify" and routes by "activitykey".
        dialogGetCodeViaCall1.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall1.dismiss();
                preferences.edit().putString("NOTIFY_POPUP", "notify").apply();
                String key = preferences.getString("activitykey", "");

                if (key.equals("") || key.equalsIgnoreCase("null")) {
                    Intent to_register_page = new Intent(context, WelcomeActivity.class);
                    startActivity(to_register_page);
                    finish();

                } else if (key.equals("UploadDocs")) {
                    Intent to_next = new Intent(context, WelcomeRegister.class);
                    startActivity(to_next);
                    finish();

                } else if (key.equals("FacerecognizerActivity")) {
                    Intent map_page = new Intent(context, FacerecognizerActivityLogin.class);
                    startActivity(map_page);
                    finish();
                } else if (key.equals("DriverHomeActivity")) {
                    Intent map_page = new Intent(context, MainActivity.class);
                    startActivity(map_page);
                    finish();

                } else {
                    Intent to_private_page = new Intent(context, WelcomeActivity.class);
                    startActivity(to_private_page);
                    finish();
                }


            }
        });


    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

}
