/*
 * Receives push data messages for a driver app and dispatches on the payload's "title" field. The
 * titles cover city, outstation and rental ride offers, a full reset, silent wake-ups that start
 * location services, drop and pickup changes, document and account status texts, payments,
 * reminders and cancellation of the current booking. All state lives in one SharedPreferences
 * store reached through two handles, and open screens are reached through their static
 * getInstance/getInstence accessors; screens that are not open are started directly or through
 * notifications. A city offer is accepted only if its pickup lies within the pushed range of the
 * first stored location row. Otherwise the booking is rejected to the server through Retrofit,
 * either directly or after a GeoFire search for online drivers around the pickup, whose keys are
 * sent with the rejection. On a "True" reply, driver status nodes in the realtime database are
 * updated and the ride keys are cleared.
 */
package wndw.maisha.com.coop;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQuery;
import com.firebase.geofire.GeoQueryDataEventListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.compatibility.Compatibility;
import wndw.maisha.com.coop.dataBase.DBHandler;
import wndw.maisha.com.coop.dataBase.LocationsDB;
import wndw.maisha.com.coop.util.ShareData;

/**
 * Every message enters through onMessageReceived. The fields below carry state between it, the
 * notification helpers and the asynchronous search and reject callbacks, which can run after
 * onMessageReceived has returned.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Both fields are opened on the same preferences name and mode, so they read and write one
     * store; which handle a line uses makes no difference to the data.
     */
    SharedPreferences sharedPreferences, preferences;
    /**
     * Keys of online drivers found by searchNearby, rebuilt in SortPlaces order after each hit and
     * sent as JSON text by cancelReasonswwdriver1. searchNearby resets it to an empty array at the
     * start of each search.
     */
    private JSONArray driverarray;
    /**
     * Read flag stored with each inserted notification row. Every branch that inserts sets it to
     * "false" just before the insert, so new rows start unread.
     */
    String readstatus;
    /**
     * Launcher badge count. It is loaded from the "badgeskey" preference, raised by one and
     * written back on each insert_Notification_into_databases call.
     */
    int badgeCount;
    /**
     * Replaced with a new handler on each insert; that same call opens it for writing and closes
     * it.
     */
    DBHandler dbHandler;
    TextView txtbookingid;
    /**
     * Points at the "geofire" child of the database behind the named app "third"; searchNearby
     * sets it and builds its GeoFire from it.
     */
    private DatabaseReference mDatabaseRefernace;
    /**
     * Scratch intent shared by sendNotificationPickUp and sendNotificationuploaddoc, each of which
     * assigns it on every path before using it.
     */
    Intent intent;
    /**
     * Online drivers collected by one searchNearby run. It is cleared when a search starts, and
     * finishNearbySearch picks the rejection call by whether it ended up empty.
     */
    private ArrayList<PlaceModel> places = new ArrayList<>();

    /**
     * Root reference of the legacy realtime-database client. cancelReasonswwdriver,
     * cancelReasonswwdriver1 and searchNearby each assign a new one, and their callbacks read this
     * field at the time they fire.
     */
    private Firebase mRef;
    /**
     * Id of the notification channel that the channel-setting helpers here register and post to;
     * every registration block uses the same name and high importance.
     */
    private final static String NOTIFICATION_CHANNEL_ID="10002";
    /**
     * Dispatches on the data payload's "title" through a chain of tests tried top to bottom, so
     * the first match wins. Most tests are case-insensitive equality, but "Invite", "payment" and
     * "Reminder" are case-sensitive substring tests. The test against the stored current booking
     * id runs only after every named title has failed, and a title that matches nothing does
     * nothing. The notification payload, if present, is only printed.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Both handles are re-fetched on every message so they are set before any helper or
        // callback that uses them runs.
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        preferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        // The legacy Firebase client needs an Android context before the new Firebase(...) calls
        // in the reject and search helpers; setting it here covers every path that reaches them.
        Firebase.setAndroidContext(this);
        // Only data messages are dispatched; a message whose data map is empty falls straight
        // through to the notification check at the end.
        if (remoteMessage.getData().size() > 0) {
            String LOG_DATE_FORMAT_TIME = "dd/MM/yyyy HH:mm";
            // Timestamp stored with inserted notification rows, formatted in the device's default
            // time zone as day/month/year and 24-hour time to the minute.
            String dateTime = new SimpleDateFormat(LOG_DATE_FORMAT_TIME).format(new Date());
            String Title = remoteMessage.getData().get("title");
            // Without a title no branch runs, and the message is ignored apart from the
            // notification-payload check.
            if (Title != null) {
                Log.d("parsetesting", "" + Title.toString());
                // City ride offer: it is accepted only when the pushed pickup lies within the
                // pushed range of the first stored location row; otherwise the booking is turned
                // down to the server.
                if (Title.equalsIgnoreCase("Booking")) {
                    String message = remoteMessage.getData().get("message");

                    // Id of the last offer this driver was shown; an equal id means a repeat of
                    // the same offer, which is ignored.
                    String cancelbook_key = sharedPreferences.getString("bookingidkeynew", "");

                    // A non-empty booking status means the driver already has a booking, so new
                    // offers are ignored.
                    String status = sharedPreferences.getString("bookingstatus_driver", "");
                    String lat = remoteMessage.getData().get("lat");
                    String lng = remoteMessage.getData().get("long");
                    String range = remoteMessage.getData().get("range");

                    if (message != null) {
                        // Both guards must pass: a new booking id and an idle driver. If either
                        // fails, the offer is only logged and no reply is sent to the server.
                        if (!message.equalsIgnoreCase(cancelbook_key) && status.equalsIgnoreCase("")) {

                            // current_location holds the pickup from the push and desti_location
                            // the first row from the local table. The provider string passed to
                            // Location plays no part in distanceTo.
                            Location current_location=new Location("pickup_location");
                            Location desti_location=new Location("pickup_location");

                            // Reads the stored location rows synchronously on the thread
                            // delivering the message; only the first row is used below.
                            List<UserLatlngnew> nameList = AppDatabase.getAppDatabase(getApplicationContext()).userDao().getone();

                            // A missing coordinate or an empty table rejects the offer straight
                            // away. desti_location then still has the 0.0 latitude and longitude a
                            // new Location starts with, and that is what gets sent.
                            if (lat != null && lng != null && nameList.size()>0) {
                                current_location.setLatitude(Double.parseDouble(lat));
                                current_location.setLongitude(Double.parseDouble(lng));

                                desti_location.setLatitude(nameList.get(0).getLat());
                                desti_location.setLongitude(nameList.get(0).getLng());

                                // Without a range the offer cannot be measured, so the else branch
                                // rejects it directly.
                                if (range!=null){
                                    double range_value=Double.parseDouble(range);
                                    Log.d("Booking Id1:","Booking ID:"+range_value);
                                    Log.d("Booking Id1:","Booking ID:"+current_location.distanceTo(desti_location));

                                    // distanceTo returns metres, so dividing by 1000 compares the
                                    // pushed range as kilometres. Example: range "3" with a
                                    // distance of 2500 m gives 3 >= 2.5, so the offer is accepted;
                                    // 3500 m gives 3 >= 3.5, false, so it is rejected. A distance
                                    // exactly equal to the range is accepted.
                                    if (range_value>=(current_location.distanceTo(desti_location))/1000){

                                        // Accepting stores the offer as a city ride: bookingidkey
                                        // and bookingidkeynew both take the id, and out_station
                                        // and rental are "no". The outstation detail keys are
                                        // reset to "No" so values from an earlier outstation or
                                        // rental offer do not carry over. The pickup and radius
                                        // are kept for a later rejection search.
                                        sharedPreferences.edit().putString("bookingidkey", message).apply();
                                        sharedPreferences.edit().putString("out_station", "no").apply();
                                        sharedPreferences.edit().putString("rental", "no").apply();
                                        sharedPreferences.edit().putString("bookingidkeynew", message).apply();
                                        sharedPreferences.edit().putString("category_out", "No").apply();
                                        sharedPreferences.edit().putString("pickup_out", "No").apply();
                                        sharedPreferences.edit().putString("approx_out", "No").apply();
                                        sharedPreferences.edit().putString("night_charges_out", "No").apply();
                                        sharedPreferences.edit().putString("kms_out", "No").apply();
                                        sharedPreferences.edit().putString("trip_out", "No").apply();
                                        sharedPreferences.edit().putString("duration_out", "No").apply();
                                        sharedPreferences.edit().putString("when_out", "No").apply();
                                        sharedPreferences.edit().putString("ride_time", "").apply();
                                        sharedPreferences.edit().putString("package_detail", "no").apply();
                                        sharedPreferences.edit().putString("pick_lat", lat).apply();
                                        sharedPreferences.edit().putString("pick_lng", lng).apply();
                                        sharedPreferences.edit().putString(ShareData.Radius, range).apply();
                                        // CancelKey "yes" arms the cancel branch near the end of
                                        // onMessageReceived, which then notifies the driver and
                                        // updates the open screen; with "no" the same cancel push
                                        // only clears keys.
                                        sharedPreferences.edit().putString(ShareData.CancelKey, "yes").apply();
                                        // Posts the offer or opens the ride screen;
                                        // sendNotifications chooses the target from udikey and the
                                        // live screens.
                                        sendNotifications(message);
                                        Log.d("Booking Id2:","Booking ID:"+message);
                                    }else{
                                        // Out of range: disarm the cancel notice, then pick how to
                                        // reject. pick_lat has not been written for this offer, so
                                        // it still holds the previous ride's pickup, or empty
                                        // after a reset or a successful rejection.
                                        sharedPreferences.edit().putString(ShareData.CancelKey, "no").apply();
                                        String status_key=sharedPreferences.getString("pick_lat", "");
                                        // With no earlier pickup stored, the offer is rejected
                                        // directly without a driver search.
                                        if (status_key.equalsIgnoreCase("")){
                                            cancelReasonswwdriver(sharedPreferences.getString("udikey", ""),"na",message,desti_location);

                                        }else {
                                            // The radius saved with an earlier offer drives the
                                            // search; the current push's own range is not used on
                                            // this path.
                                            String range_out=sharedPreferences.getString(ShareData.Radius, "");
                                            if (range_out.equalsIgnoreCase("")){
                                                cancelReasonswwdriver(sharedPreferences.getString("udikey", ""),"na",message,desti_location);

                                            }else {
                                                // Searches around this push's pickup with the stored
                                                // radius. The rejection is sent later from
                                                // finishNearbySearch or the query's error callback,
                                                // not here. The empty-string case was handled above,
                                                // so parseDouble gets a non-empty value.
                                                double range_new=Double.parseDouble(sharedPreferences.getString(ShareData.Radius, ""));
                                                searchNearby(range_new,lat,lng,message,desti_location);
                                            }

                                        }
                                        Log.d("Booking Id1:","rangenew:"+lat+","+lng+","+nameList.size());

                                    }
                                }else {
                                    // No range in the push: the offer is rejected directly,
                                    // sending the stored row's position.
                                    Log.d("Booking Id1:","range:"+lat+","+lng+","+nameList.size());
                                    cancelReasonswwdriver(sharedPreferences.getString("udikey", ""),"na",message,desti_location);

                                }


                            } else {
                                // Missing coordinates or no stored rows: the offer is rejected
                                // with whatever desti_location holds.
                                Log.d("Booking Id1:","pick_lat:"+lat+","+lng+","+nameList.size());
                                cancelReasonswwdriver(sharedPreferences.getString("udikey", ""),"na",message,desti_location);

                            }

                        } else {

                            // Repeated offer or busy driver: logged only, and the server gets no
                            // answer from this device.
                            Log.d("Booking Id1:","Booking ID:"+message);
                        }
                    }
                } else if (Title.equalsIgnoreCase("Outstaion")) {

                    // Outstation offer: the title must match the literal above letter for letter,
                    // apart from case. All trip details come from the payload and are copied into
                    // the outstation keys. There is no distance check, unlike the city branch, so
                    // a new offer reaches the driver whenever they are idle.
                    String message = remoteMessage.getData().get("message");

                    String city = remoteMessage.getData().get("city");

                    String category_out = remoteMessage.getData().get("category");

                    String pickup_out = remoteMessage.getData().get("pickup");

                    String approx_out = remoteMessage.getData().get("approx");

                    String night_charges_out = remoteMessage.getData().get("night_charges");

                    String kms_out = remoteMessage.getData().get("kms");

                    String trip_out = remoteMessage.getData().get("trip");

                    String duration_out = remoteMessage.getData().get("duration");

                    String when_out = remoteMessage.getData().get("when");
                    String lat = remoteMessage.getData().get("lat");
                    String lng = remoteMessage.getData().get("long");
                    String range = remoteMessage.getData().get("range");

                    // The city is saved before the repeat and busy checks, so it is updated even
                    // for an offer that is then ignored.
                    if (city != null) {
                        sharedPreferences.edit().putString("OUTSTATION_CITY", city).apply();
                    }

                    String cancelbook_key = sharedPreferences.getString("bookingidkeynew", "");

                    String status = sharedPreferences.getString("bookingstatus_driver", "");

                    // Repeat check first, then the busy check, with the same meaning as in the
                    // city branch; a failed check drops the offer silently.
                    if (!message.equalsIgnoreCase(cancelbook_key)) {
                        if (status.equalsIgnoreCase("")) {

                            // out_station "yes" and rental "no" record the trip type. A null
                            // payload value removes its key, since putString with null acts as
                            // remove, and later reads then get their default.
                            sharedPreferences.edit().putString("bookingidkey", message).apply();
                            sharedPreferences.edit().putString("out_station", "yes").apply();
                            sharedPreferences.edit().putString("rental", "no").apply();
                            sharedPreferences.edit().putString("bookingidkeynew", message).apply();
                            sharedPreferences.edit().putString("category_out", category_out).apply();
                            sharedPreferences.edit().putString("pickup_out", pickup_out).apply();
                            sharedPreferences.edit().putString("approx_out", approx_out).apply();
                            sharedPreferences.edit().putString("night_charges_out", night_charges_out).apply();
                            sharedPreferences.edit().putString("kms_out", kms_out).apply();
                            sharedPreferences.edit().putString("trip_out", trip_out).apply();
                            sharedPreferences.edit().putString("duration_out", duration_out).apply();
                            sharedPreferences.edit().putString("when_out", when_out).apply();
                            sharedPreferences.edit().putString("pick_lat", lat).apply();
                            sharedPreferences.edit().putString("pick_lng", lng).apply();
                            sharedPreferences.edit().putString("ride_time", "").apply();
                            sharedPreferences.edit().putString("package_detail", "no").apply();
                            sharedPreferences.edit().putString(ShareData.Radius, range).apply();
                            // Arms the cancel notice, as in the city branch.
                            sharedPreferences.edit().putString(ShareData.CancelKey, "yes").apply();

                            // Uses sendNotification, the singular helper, which the rental branch
                            // shares.
                            sendNotification(message);

                        }

                    }


                } else if (Title.equalsIgnoreCase("Clear")) {

                    // Full reset: wipes the ride and session keys, sets mode_key offline, stops
                    // the floating-view and location services, removes every notification and
                    // brings up WelcomeActivity. udikey is emptied too, so later helpers take
                    // their unregistered WelcomeRegister path until it is set again.
                    Log.d("Clear", "teating");

                    // cancelbook_key receives the literal title text of this message rather than a
                    // booking id.
                    sharedPreferences.edit().putString("cancelbook_key", Title).apply();
                    // Written through preferences, which opens the same store as
                    // sharedPreferences.
                    preferences.edit().putString("mode_key", "offline").apply();
                    sharedPreferences.edit().putString("flag_key", "").apply();
                    sharedPreferences.edit().putString("pick_lat", "").apply();
                    sharedPreferences.edit().putString("name_pick", "").apply();
                    sharedPreferences.edit().putString("name_drop", "").apply();
                    sharedPreferences.edit().putString("pick_lng", "").apply();
                    sharedPreferences.edit().putString("drop_lat", "").apply();
                    sharedPreferences.edit().putString("drop_lng", "").apply();
                    sharedPreferences.edit().putString("name_key", "").apply();
                    sharedPreferences.edit().putString("number_key", "").apply();
                    sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                    sharedPreferences.edit().putString("userrate_key", "").apply();


                    sharedPreferences.edit().putString("address_pick_lat", "").apply();
                    sharedPreferences.edit().putString("address_pick_lng", "").apply();
                    sharedPreferences.edit().putString("address_pick_up", "").apply();
                    sharedPreferences.edit().putString("pick_send", "").apply();
                    sharedPreferences.edit().putString("currentactivity", "").apply();
                    sharedPreferences.edit().putString("ride_time", "").apply();
                    preferences.edit().putString("bookingstatus_driver", "").apply();
                    sharedPreferences.edit().putString("timer", "").apply();
                    sharedPreferences.edit().putString("next_timer", "").apply();
                    preferences.edit().putString("bookingidkey", "").apply();
                    sharedPreferences.edit().putString(ShareData.CancelKey, "no").apply();
                    sharedPreferences.edit().putString("udikey", "").apply();
                    preferences.edit().putString("driver_nme", "").apply();
                    sharedPreferences.edit().putString("cidkey", "").apply();
                    sharedPreferences.edit().putString("activitykey", "").apply();


                    sharedPreferences.edit().putString("udikey", "").apply();

                    // The nested handlers catch IllegalArgumentException, then
                    // IllegalStateException, then any other Exception, and each only prints it. A
                    // failure to stop a service therefore does not prevent the notification purge
                    // and the activity launch below.
                    try {
                        try {
                            try {
                                // Lifts all StrictMode checks for the thread handling this
                                // message; the policy stays on that thread after this branch ends.
                                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                StrictMode.setThreadPolicy(policy);
                                // stopService on a service that is not running just returns false,
                                // so these calls also run when nothing is active.
                                stopService(new Intent(MyFirebaseMessagingService.this, FloatingViewService.class));
                                stopService(new Intent(MyFirebaseMessagingService.this, LocServ.class));

                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Removes every notification this app has posted, including offers and updates
                    // from earlier messages.
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                    }

                    // A service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to
                    // start an activity from here; the isNotification extra is set to true for
                    // WelcomeActivity to read.
                    Intent back_In = new Intent(this, WelcomeActivity.class);
                    back_In.putExtra("isNotification", true);
                    back_In.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(back_In);


                } else if (Title.equalsIgnoreCase("Rental")) {
                    // Rental offer: handled like the outstation branch, with no distance check.
                    // The package text goes to package_detail and the outstation-only fields are
                    // set to "no".
                    String message = remoteMessage.getData().get("message");
                    String category_rental = remoteMessage.getData().get("category");
                    String pickup_rental = remoteMessage.getData().get("pickup");
                    String approx_rental = remoteMessage.getData().get("approx");
                    String package_rental = remoteMessage.getData().get("package");
                    String pick_lat = remoteMessage.getData().get("lat");
                    String pick_lng = remoteMessage.getData().get("long");
                    String range = remoteMessage.getData().get("range");

                    String cancelbook_key = sharedPreferences.getString("bookingidkeynew", "");

                    String status = sharedPreferences.getString("bookingstatus_driver", "");

                    // Same repeat and busy guards as the city branch, joined in one test; a
                    // failure is only logged.
                    if (!message.equalsIgnoreCase(cancelbook_key) && status.equalsIgnoreCase("")) {
                        sharedPreferences.edit().putString("bookingidkey", message).apply();
                        // rental "yes" with out_station "no" records the trip type. Category,
                        // pickup and approx reuse the *_out keys that the outstation branch
                        // writes.
                        sharedPreferences.edit().putString("rental", "yes").apply();
                        sharedPreferences.edit().putString("out_station", "no").apply();
                        sharedPreferences.edit().putString("bookingidkeynew", message).apply();
                        sharedPreferences.edit().putString("category_out", category_rental).apply();
                        sharedPreferences.edit().putString("pickup_out", pickup_rental).apply();
                        sharedPreferences.edit().putString("approx_out", approx_rental).apply();
                        sharedPreferences.edit().putString("night_charges_out", "no").apply();
                        sharedPreferences.edit().putString("kms_out", "no").apply();
                        sharedPreferences.edit().putString("trip_out", "no").apply();
                        sharedPreferences.edit().putString("duration_out", "no").apply();
                        sharedPreferences.edit().putString("when_out", "no").apply();
                        sharedPreferences.edit().putString("package_detail", package_rental).apply();
                        sharedPreferences.edit().putString("pick_lat", pick_lat).apply();
                        sharedPreferences.edit().putString("pick_lng", pick_lng).apply();
                        sharedPreferences.edit().putString("ride_time", "").apply();
                        // Keeps the pushed radius; a later out-of-range city offer reuses it for
                        // its driver search.
                        sharedPreferences.edit().putString(ShareData.Radius, range).apply();
                        sharedPreferences.edit().putString(ShareData.CancelKey, "yes").apply();
                        // Same singular helper as the outstation branch.
                        sendNotification(message);
                    } else {
                        Log.d("Booking Id1:","Booking ID:"+message);
                    }
                } else if (Title.equalsIgnoreCase("English")) {
                    // Registration welcome: the stored temp_vahicle_type picks the text, with
                    // separate wording for "Auto", "Bike" and any other value, each listing a
                    // different set of documents. The payload's message is not used.
                    String message1;
                    if (sharedPreferences.getString("temp_vahicle_type", "").equalsIgnoreCase("Auto")) {
                        message1 = "Welcome to Coop, You have successfully register with us. Now, please upload required documents i.e. Aadhar Card, License, Police Verification details in order to process your application further. Please do not share any OTP and Aadhar card number with any one. COOP does not ask for any aadhar card OTP verification. Coop neither charge nor gives any registration amount to register on Coop My Partner App.(For any details :0123456789).";
                    } else if (sharedPreferences.getString("temp_vahicle_type", "").equalsIgnoreCase("Bike")) {
                        message1 = "Welcome to Coop, You have successfully register with us. Now, please upload required documents i.e. Aadhar Card, License  in order to process your application further. Please do not share any OTP and Aadhar card number with any one. COOP does not ask for any aadhar card OTP verification. Coop neither charge nor gives any registration amount to register on Coop My Partner App.(For any details :0123456789).";
                    } else {
                        message1 = "Welcome to Coop, You have successfully register with us. Now, please upload required documents i.e. Aadhar Card, Pan Card, Driving License, Police Verification details in order to process your application further. Please do not share any OTP and Aadhar card number with any one. COOP does not ask for any aadhar card OTP verification. Coop neither charge nor gives any registration amount to register on Coop My Partner App.(For any details :0123456789).";
                    }
                    // Posts first, then stores the row and raises the badge. The content title is
                    // the fixed label passed as the second argument; the push title goes only into
                    // the click intent and the stored row.
                    sendNotificationenglish(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);

                } else if (Title.equalsIgnoreCase("Silent")) {

                    // Silent wake-up: no notification, only a service start. The test uses
                    // case-sensitive equals, so only the exact value "started" picks LogServTom;
                    // anything else, including an empty status, picks LocServ.
                    if (sharedPreferences.getString("boomkingstatuskey", "").equals("started")) {

                        try {
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                            // On Android 8.0 and later, startService from the background can throw
                            // IllegalStateException; it is caught and printed, and no service is
                            // started for this message.
                            startService(new Intent(MyFirebaseMessagingService.this, LogServTom.class));
                            Log.d("service12", "LogServTom");
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                            // Same start-up and failure handling as above, for every status other
                            // than "started".
                            startService(new Intent(MyFirebaseMessagingService.this, LocServ.class));
                            Log.d("service12", "LocServ");
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else if (Title.equalsIgnoreCase("Driver End")) {
                    // The ride-end push stores its own title under end_ride and passes that title,
                    // not a payload message, to sendNotification_ride as the text.
                    sharedPreferences.edit().putString("end_ride", Title).apply();
                    sendNotification_ride(Title);
                } else if (Title.equalsIgnoreCase("Destination")) {

                    // Rental drop change: the payload supplies the new drop coordinates and
                    // address.
                    String message = remoteMessage.getData().get("message");

                    String destiLat = remoteMessage.getData().get("address_lat");
                    String destiLong = remoteMessage.getData().get("address_long");
                    String destiAddress = remoteMessage.getData().get("address");

                    // The notification helper runs before the drop keys below are written. Any
                    // update_location call it makes on a live screen therefore reads the previous
                    // drop values; the calls after the writes see the new ones.
                    NotificationcabUpdateAddresrental(destiAddress, "Coop");

                    // A missing payload field passes null to putString, which removes that key.
                    sharedPreferences.edit().putString("drop_lat", destiLat).apply();
                    sharedPreferences.edit().putString("drop_lng", destiLong).apply();
                    sharedPreferences.edit().putString("name_drop", destiAddress).apply();

                    // Empties both local location stores. The city offer branch reads the first
                    // row of the userDao table, so until rows are stored again every city offer
                    // takes the immediate rejection path.
                    LocationsDB.getInstence(MyFirebaseMessagingService.this).del();
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().delete();

                    // getInstence serves only as a null test; the call then goes through the
                    // static instence field directly.
                    if (DriveActivity.getInstence() != null) {
                        DriveActivity.instence.update_location();
                    }

                    if (BookigAccept.getInstence() != null) {
                        BookigAccept.instence.update_location();
                    }


                    Log.d("kms_total", "dest " + destiAddress);

                } else if (Title.equalsIgnoreCase("Cab Destination")) {

                    // City-ride drop change: stores the new drop point and, while the ride is
                    // started, adds the pushed kms to the running total in ShareData.KMS before
                    // posting the notice.
                    String message = remoteMessage.getData().get("message");

                    String destiLat = remoteMessage.getData().get("address_lat");
                    String destiLong = remoteMessage.getData().get("address_long");
                    String destiAddress = remoteMessage.getData().get("address");
                    String kms_total = remoteMessage.getData().get("kms");

                    Log.d("kms_total", "" + kms_total);

                    sharedPreferences.edit().putString("drop_lat", destiLat).apply();
                    sharedPreferences.edit().putString("drop_lng", destiLong).apply();
                    sharedPreferences.edit().putString("name_drop", destiAddress).apply();
                    String boomkingstatuskey = sharedPreferences.getString("boomkingstatuskey", "");

                    if (boomkingstatuskey.equalsIgnoreCase("started")) {

                        Log.d("kms_total", "yes " + kms_total);
                        // The running total is kept as text and parsed as a float on each update.
                        String kms_in = sharedPreferences.getString(ShareData.KMS, "");

                        // The total grows only when a non-zero total already exists. Example:
                        // stored "4.5" and pushed "2" give 6.5, stored as "6.5"; a pushed "0"
                        // leaves add at 0 and rewrites the total unchanged. A value that fails to
                        // parse throws NumberFormatException, which is printed, and the stored
                        // total stays as it was.
                        if (!kms_in.equalsIgnoreCase("0") && !kms_in.equalsIgnoreCase("")) {
                            float add = 0;
                            try {
                                if (!kms_total.equalsIgnoreCase("0")) {
                                    add = Float.parseFloat(kms_total);

                                }
                                float deli_km = Float.parseFloat(sharedPreferences.getString(ShareData.KMS, ""));

                                add = add + deli_km;

                                sharedPreferences.edit().putString(ShareData.KMS, String.valueOf(add)).apply();

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            Log.d("kms_total", "total " + kms_total);
                        } else {
                            // No total yet, or "0": the pushed value is stored as it is, without
                            // parsing.
                            sharedPreferences.edit().putString(ShareData.KMS, kms_total).apply();
                            Log.d("kms_total", "00, " + kms_total);
                        }

                    } else {
                        // Not started: the distance is not counted, though the drop fields above
                        // are already updated.
                        Log.d("kms_total", "not " + kms_total);
                    }

                    // The notice goes out after the drop keys are written, so update_location_cab
                    // on a live screen reads the new values.
                    NotificationcabUpdateAddres(destiAddress, "Coop");
                } else if (Title.contains("Invite")) {
                    String message = remoteMessage.getData().get("message");
                    NotificationcabRefer(message, "Coop");
                } else if (Title.equalsIgnoreCase("Referral")) {
                    // Referral credit: fixed text, posted with its own time-based id and saved as
                    // an unread row.
                    String message1 = "You have successfully earn 1 refer.";
                    readstatus = "false";
                    sendNotificationReferrel(Title, "Coop", message1);
                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);
                } else if (Title.equalsIgnoreCase("Hindi")) {
                    // Hindi welcome: the same three-way choice by temp_vahicle_type as the English
                    // branch, posted and stored the same way.
                    String message1;
                    if (sharedPreferences.getString("temp_vahicle_type", "").equalsIgnoreCase("Auto")) {
                        message1 = "COOP में आपका स्वागत है, आपने सफलतापूर्वक हमारे साथ रजिस्टर किया है अब, कृपया अपने आवेदन को आगे बढ़ाने के लिए आवश्यक दस्तावेज अपलोड करें, अर्थात आधार कार्ड, ड्राइविंग लाइसेंस, पुलिस सत्यापन विवरण। कृपया किसी से भी OTP और आधार कार्ड नंबर को शेयर न करें। COOP किसी भी आधार कार्ड OTP verification के लिए नहीं पूछता है। COOP DRIVER APP पर REGISTRATION करने के लिए न तो कोई registration amount लिया जाता है और ना ही दिया जाता है यह बिलकुल फ्री है। (अधिक जानकारी के लिए संपर्क करें :0123456789).";

                    } else if (sharedPreferences.getString("temp_vahicle_type", "").equalsIgnoreCase("Bike")) {
                        message1 = "COOP में आपका स्वागत है, आपने सफलतापूर्वक हमारे साथ रजिस्टर किया है अब, कृपया अपने आवेदन को आगे बढ़ाने के लिए आवश्यक दस्तावेज अपलोड करें, अर्थात आधार कार्ड, ड्राइविंग लाइसेंस  कृपया किसी से भी OTP और आधार कार्ड नंबर को शेयर न करें। COOP किसी भी आधार कार्ड OTP verification के लिए नहीं पूछता है। COOP DRIVER APP पर REGISTRATION करने के लिए न तो कोई registration amount लिया जाता है और ना ही दिया जाता है यह बिलकुल फ्री है। (अधिक जानकारी के लिए संपर्क करें :0123456789).";
                    } else {
                        message1 = "COOP में आपका स्वागत है, आपने सफलतापूर्वक हमारे साथ रजिस्टर किया है अब, कृपया अपने आवेदन को आगे बढ़ाने के लिए आवश्यक दस्तावेज अपलोड करें, अर्थात आधार कार्ड, पैन कार्ड, ड्राइविंग लाइसेंस, पुलिस सत्यापन विवरण। कृपया किसी से भी OTP और आधार कार्ड नंबर को शेयर न करें। COOP किसी भी आधार कार्ड OTP verification के लिए नहीं पूछता है। COOP DRIVER APP पर REGISTRATION करने के लिए न तो कोई registration amount लिया जाता है और ना ही दिया जाता है यह बिलकुल फ्री है। (अधिक जानकारी के लिए संपर्क करें :0123456789)";
                    }
                    sendNotificationenglish(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);
                } else if (Title.equalsIgnoreCase("Englishm")) {
                    // Document upload confirmation: the text embeds the stored driver name and
                    // udikey, which are empty strings when unset.
                    String message1 = "Dear " + sharedPreferences.getString("driver_nme", "") + ",You have successfully updated the required documents. Your Unique Identification ID for Coop is " + sharedPreferences.getString("udikey", "") + ". For further procedures, You have to visit our office to complete KYC verification.";
                    sendNotificationenglish(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);
                    // kyc_key "true" is set after the row is stored; the document screen, if open,
                    // is told next.
                    sharedPreferences.edit().putString("kyc_key", "true").apply();

                    // Every vehicle-type arm makes the same call, so a live
                    // UploadOtherDocumentBike screen gets updateContinueActivity whatever the
                    // type.
                    if (sharedPreferences.getString("temp_vahicle_type", "").equalsIgnoreCase("Auto")) {
                        if (UploadOtherDocumentBike.getInstance() != null) {
                            UploadOtherDocumentBike.getInstance().updateContinueActivity(MyFirebaseMessagingService.this);
                        }
                    } else if (sharedPreferences.getString("temp_vahicle_type", "").equalsIgnoreCase("Bike")) {
                        if (UploadOtherDocumentBike.getInstance() != null) {
                            UploadOtherDocumentBike.getInstance().updateContinueActivity(MyFirebaseMessagingService.this);
                        }
                    } else {
                        if (UploadOtherDocumentBike.getInstance() != null) {
                            UploadOtherDocumentBike.getInstance().updateContinueActivity(MyFirebaseMessagingService.this);
                        }
                    }
                } else if (Title.equalsIgnoreCase("Hindim")) {
                    // Hindi counterpart of the confirmation above, with the same kyc_key write and
                    // screen update.
                    String message1 = "प्रिय " + sharedPreferences.getString("driver_nme", "") + ", आपने आवश्यक दस्तावेजों को सफलतापूर्वक अद्यतन किया है| कूप कैब  के लिए आपकी विशिष्ट पहचान आईडी " + sharedPreferences.getString("udikey", "") + " है। आगे की प्रक्रियाओं के लिए, आपको केवाईसी सत्यापन को पूरा करने के लिए हमारे कार्यालय में जाना होगा।";

                    sendNotificationenglish(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);
                    sharedPreferences.edit().putString("kyc_key", "true").apply();
                    if (sharedPreferences.getString("temp_vahicle_type", "").equalsIgnoreCase("Auto")) {
                        if (UploadOtherDocumentBike.getInstance() != null) {
                            UploadOtherDocumentBike.getInstance().updateContinueActivity(MyFirebaseMessagingService.this);
                        }
                    } else if (sharedPreferences.getString("temp_vahicle_type", "").equalsIgnoreCase("Bike")) {
                        if (UploadOtherDocumentBike.getInstance() != null) {
                            UploadOtherDocumentBike.getInstance().updateContinueActivity(MyFirebaseMessagingService.this);
                        }
                    } else {
                        if (UploadOtherDocumentBike.getInstance() != null) {
                            UploadOtherDocumentBike.getInstance().updateContinueActivity(MyFirebaseMessagingService.this);
                        }
                    }
                } else if (Title.equalsIgnoreCase("reg_english")) {
                    // The four reg_ and kyc_ titles take their texts from string resources rather
                    // than literals and otherwise follow the English welcome path.
                    String message1 = getString(R.string.reg_english);
                    sendNotificationenglish(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);

                } else if (Title.equalsIgnoreCase("reg_hindi")) {
                    String message1 = getString(R.string.reg_hindi);

                    sendNotificationenglish(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);

                } else if (Title.equalsIgnoreCase("kyc_english")) {
                    String message1 = getString(R.string.kyc_english);
                    sendNotificationenglish(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);

                } else if (Title.equalsIgnoreCase("kyc_hindi")) {
                    String message1 = getString(R.string.kyc_hindi);
                    sendNotificationenglish(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);
                } else if (Title.equalsIgnoreCase("Approved_English")) {
                    // Approval: the notice opens the document screen through
                    // sendNotificationupload, and the text ends with the stored udikey.
                    String message1 = "Dear " + sharedPreferences.getString("driver_nme", "") + ", Congratulations your KYC verification of your account has been successfully done and verified. Now you can can login to our Coop My Partner App and start drive with us.Your Uid For Login: " + sharedPreferences.getString("udikey", "");
                    sendNotificationupload(Title, "Coop", message1);

                    readstatus = "false";
                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);
                } else if (Title.equalsIgnoreCase("Approved_Hindi")) {
                    String message1 = "प्रिय " + sharedPreferences.getString("driver_nme", "") + ", बधाई आपके खाते के केवाईसी सत्यापन को सफलतापूर्वक पूरा और सत्यापित किया गया है। अब आप हमारे कूप टैब्ब में मेरा ड्राइवर ऐप में प्रवेश कर सकते हैं और हमारे साथ ड्राइव शुरू कर सकते हैं। लॉगिन के लिए आपका यूआईडी: " + sharedPreferences.getString("udikey", "");
                    sendNotificationupload(Title, "Coop", message1);

                    readstatus = "false";
                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);

                } else if (Title.equalsIgnoreCase("Activate_English")) {
                    // Activation: posts through sendNotificationhome, whose target depends on
                    // udikey. It also sets allupload_key "true" and lets a live MainActivity react
                    // through updatePopupActivity.
                    String message1 = "Dear " + sharedPreferences.getString("driver_nme", "") + ", Congratulations your application for Coop has been successfully verified. Your account has been activated and you are ready to Drive. Happy Wheeling\n";
                    sendNotificationhome(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);
                    sharedPreferences.edit().putString("allupload_key", "true").apply();
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().updatePopupActivity(MyFirebaseMessagingService.this);
                    }
                } else if (Title.equalsIgnoreCase("Activate_Hindi")) {
                    String message1 = "प्रिय " + sharedPreferences.getString("driver_nme", "") + ", " + " बधाई आपके कूप कैब के लिए आवेदन सफलतापूर्वक सत्यापित किया गया है| आपका खाता सक्रिय कर दिया गया है और आप ड्राइव के लिए तैयार हैं। हैप्पी व्हीलिंग |";
                    sendNotificationhome(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);
                    sharedPreferences.edit().putString("allupload_key", "true").apply();
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().updatePopupActivity(MyFirebaseMessagingService.this);
                    }
                } else if (Title.equalsIgnoreCase("Messaged")) {
                    // Free-form message from the payload, shown and stored like the welcome texts.
                    String message1 = remoteMessage.getData().get("message");
                    sendNotificationenglish(Title, "Coop", message1);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message1, readstatus, dateTime);
                }
                // a rejected document
                else if (Title.equalsIgnoreCase("Pan Card") || Title.equalsIgnoreCase("Aadhar Card") || Title.equalsIgnoreCase("Owner Aadhar Card") || Title.equalsIgnoreCase("Driving License") || Title.equalsIgnoreCase("Police verification") || Title.equalsIgnoreCase("Number plate") || Title.equalsIgnoreCase("Contract carriage permit") || Title.equalsIgnoreCase("Certificate of registration") || Title.equalsIgnoreCase("Motor insurance certificate") || Title.equalsIgnoreCase("Bank details")) {
                    // Document rejection: the title names the document and the payload message
                    // gives the reason. Example: title "Pan Card" with message "blurred photo"
                    // yields "Pan Card has been rejected due to blurred photo,please upload the
                    // Pan Card again in order to verify your account". The second variant, stored
                    // in doc_rejy1, asks the driver to log in first.
                    String message = remoteMessage.getData().get("message");
                    String driver_nme = sharedPreferences.getString("driver_nme", "");
                    String uid_kabit = sharedPreferences.getString("udikey", "");
                    String docy_rej = Title + " has been rejected due to " + message + ",please upload the " + Title + " again in order to verify your account";
                    String docy_rej1 = Title + " has been rejected due to " + message + ",Please Login and upload the " + Title + " again in order to verify your account";
                    sharedPreferences.edit().putString("doc_rejy", docy_rej).apply();
                    sharedPreferences.edit().putString("doc_rejy1", docy_rej1).apply();
                    // Only the first variant is shown and saved as a row.
                    sendNotificationuploaddoc(Title, "Coop", docy_rej);

                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", docy_rej, readstatus, dateTime);

                    // The chain stops at the first live screen in the order written, so at most
                    // one screen gets updatedocumentreject. No screen is told if none of those
                    // listed is live.
                    if (WelcomeRegister.getInstance() != null) {
                        WelcomeRegister.getInstance().updatedocumentreject(MyFirebaseMessagingService.this);
                    } else if (UploadOtherDocumentBike.getInstance() != null) {
                        UploadOtherDocumentBike.getInstance().updatedocumentreject(MyFirebaseMessagingService.this);
                    } else if (UploadOtherDocumentBike.getInstance() != null) {
                        UploadOtherDocumentBike.getInstance().updatedocumentreject(MyFirebaseMessagingService.this);
                    } else if (UploadOtherDocumentBike.getInstance() != null) {
                        UploadOtherDocumentBike.getInstance().updatedocumentreject(MyFirebaseMessagingService.this);
                    } else if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().updatedocumentreject(MyFirebaseMessagingService.this);
                    } else if (UploadOtherDocumentBike.getInstance() != null) {
                        UploadOtherDocumentBike.getInstance().updatedocumentreject(MyFirebaseMessagingService.this);
                    } else if (UploadOtherDocumentBike.getInstance() != null) {
                        UploadOtherDocumentBike.getInstance().updatedocumentreject(MyFirebaseMessagingService.this);
                    } else if (UserActivity.getInstance() != null) {
                        UserActivity.getInstance().updatedocumentreject(MyFirebaseMessagingService.this);
                    } else if (UserNavigate.getInstance() != null) {
                        UserNavigate.getInstance().updatedocumentreject(MyFirebaseMessagingService.this);
                    }
                    else if (BookigAccept.getInstence() != null) {
                        BookigAccept.getInstence().updatedocumentreject(MyFirebaseMessagingService.this);
                    }
                    else if (DriveActivity.getInstence() != null) {
                        DriveActivity.getInstence().updatedocumentreject(MyFirebaseMessagingService.this);
                    }
                } else if (Title.equalsIgnoreCase("Pickup")) {
                    // Pickup change: the payload message is "lat,lng,address", split into at most
                    // three parts so commas inside the address survive. Example: "12.9,77.6,Gate
                    // 2, Bay 5" gives "12.9", "77.6" and "Gate 2, Bay 5".
                    String message = remoteMessage.getData().get("message");
                    String[] separated = new String[0];
                    if (message != null) {
                        separated = message.split(",", 3);
                    }
                    String pick_lat = separated[0];
                    String pick_lng = separated[1];
                    String pick_up = separated[2];
                    // Stores the new pickup and posts the notice before the live screen is
                    // updated.
                    sendNotificationPickUp(pick_lat, pick_lng, pick_up);
                    // Elements of a split array are never null, so this test passes whenever the
                    // three parts exist.
                    if (pick_lat != null && pick_lng != null && pick_up != null) {
                        try {
                            // The open acceptance screen gets the new point; otherwise it goes to
                            // UserNavigate. If that is not live either, its null instance throws
                            // NullPointerException, which the catch below prints.
                            if (BookigAccept.getInstence() != null) {

                                BookigAccept.getInstence().updatepickupactivity(MyFirebaseMessagingService.this, Double.parseDouble(pick_lat), Double.parseDouble(pick_lng), pick_up);
                            } else {

                                UserNavigate.getInstance().updatepickupactivity(MyFirebaseMessagingService.this, Double.parseDouble(pick_lat), Double.parseDouble(pick_lng), pick_up);

                            }
                        }
                        catch (NullPointerException e){
                            e.printStackTrace();
                        }

                    }

                } else if (Title.contains("payment")) {

                    // Payment titles carry the booking id before the first comma: "B17,payment"
                    // gives "B17", and a title without a comma gives the whole title. The test
                    // above is case-sensitive.
                    String[] id = Title.split(",", 2);
                    String id_book = id[0];
                    String message = remoteMessage.getData().get("message");

                    // The first argument becomes the notification title, and the payload message
                    // is appended to the fixed text.
                    sendNotificationpayment("Coop", id_book, message);

                    sharedPreferences.edit().putString("pay_mode", "true").apply();
                    sharedPreferences.edit().putString("pay_book", id_book).apply();
                    sharedPreferences.edit().putString("pay_msg", message).apply();
                    // Clearing the booking status lets the next city, outstation or rental offer
                    // pass the busy check.
                    sharedPreferences.edit().putString("bookingstatus_driver", "").apply();


                    // Only a live FinishActivity is refreshed; otherwise the stored pay_* keys are
                    // the only record of the payment.
                    if (FinishActivity.getInstance() == null) {
                        Log.d("firbasedk","firbasedk638");
                    } else {
                        Log.d("firbasedk","firbasedk640");
                        FinishActivity.getInstance().updateactivity(MyFirebaseMessagingService.this);
                    }

                }else if (Title.contains("Reminder")) {

                    // Reached only when the title contains "Reminder" but matched none of the
                    // tests above, "payment" included. The reminder is posted, the waiting time is
                    // stamped and a row is stored.
                    String message = remoteMessage.getData().get("message");
                    sendNotificationReminder("Coop", message);
                    readstatus = "false";

                    insert_Notification_into_databases(Title, "Coop", message, readstatus, dateTime);

                }
                else if (Title.equalsIgnoreCase(sharedPreferences.getString("bookingidkey", ""))) {
                    // The title equals the stored current booking id, so this booking was
                    // cancelled. CancelKey decides whether the driver is told; either way the ride
                    // keys are cleared.
                    String status_cancel=sharedPreferences.getString(ShareData.CancelKey, "");
                    if (status_cancel.equalsIgnoreCase("yes")){

                        // Disarmed before anything else. bookingidkey is also cleared below, so a
                        // repeat cancel for the same id no longer matches this branch.
                        sharedPreferences.edit().putString(ShareData.CancelKey, "no").apply();
                        String message = remoteMessage.getData().get("message");
                        // With udikey set, this also writes mainbookkey "finish", and the notice
                        // opens MainActivity with the message and booking id as extras.
                        sendNotificationcancel(message, Title);

                        // The cancelled id and reason are kept while the ride keys below are
                        // wiped.
                        sharedPreferences.edit().putString("cancelbook_key", Title).apply();
                        sharedPreferences.edit().putString("cancelmsg_key", message).apply();


                        sharedPreferences.edit().putString("flag_key", "").apply();
                        sharedPreferences.edit().putString("pick_lat", "").apply();
                        sharedPreferences.edit().putString("name_pick", "").apply();
                        sharedPreferences.edit().putString("name_drop", "").apply();
                        sharedPreferences.edit().putString("pick_lng", "").apply();
                        sharedPreferences.edit().putString("drop_lat", "").apply();
                        sharedPreferences.edit().putString("drop_lng", "").apply();
                        sharedPreferences.edit().putString("name_key", "").apply();
                        sharedPreferences.edit().putString("number_key", "").apply();
                        sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                        sharedPreferences.edit().putString("userrate_key", "").apply();


                        sharedPreferences.edit().putString("address_pick_lat", "").apply();
                        sharedPreferences.edit().putString("address_pick_lng", "").apply();
                        sharedPreferences.edit().putString("address_pick_up", "").apply();
                        sharedPreferences.edit().putString("pick_send", "").apply();
                        sharedPreferences.edit().putString("currentactivity", "").apply();
                        sharedPreferences.edit().putString("ride_time", "").apply();
                        preferences.edit().putString("bookingstatus_driver", "").apply();
                        sharedPreferences.edit().putString("timer", "").apply();
                        sharedPreferences.edit().putString("next_timer", "").apply();
                        preferences.edit().putString("bookingidkey", "").apply();



                        // The nested checks tell only the first live screen in the order
                        // MainActivity, UserActivity, UserNavigate, BookigAccept, DriveActivity.
                        // With none live, a line is printed and nothing else happens.
                        if (MainActivity.getInstance() != null) {
                            MainActivity.getInstance().cancelPopupActivity(MyFirebaseMessagingService.this);
                        } else {
                            if (UserActivity.getInstance() != null) {
                                UserActivity.getInstance().cancelPopupActivity(MyFirebaseMessagingService.this);
                            } else {
                                if (UserNavigate.getInstance() != null) {
                                    UserNavigate.getInstance().cancelPopupActivity(MyFirebaseMessagingService.this);
                                }
                                else {
                                    if (BookigAccept.getInstence() != null) {
                                        BookigAccept.getInstence().cancelPopupActivity(MyFirebaseMessagingService.this);
                                    }
                                    else {
                                        if (DriveActivity.getInstence() != null) {
                                            DriveActivity.getInstence().cancelPopupActivity(MyFirebaseMessagingService.this);
                                        }
                                        else {
                                            System.out.println("check call intent notification");
                                        }
                                    }
                                }

                            }

                        }
                    }
                    else {
                        // Cancel notice not armed: the same keys are cleared with no notification,
                        // no screen update and no cancelbook_key or cancelmsg_key write.
                        sharedPreferences.edit().putString("flag_key", "").apply();
                        sharedPreferences.edit().putString("pick_lat", "").apply();
                        sharedPreferences.edit().putString("name_pick", "").apply();
                        sharedPreferences.edit().putString("name_drop", "").apply();
                        sharedPreferences.edit().putString("pick_lng", "").apply();
                        sharedPreferences.edit().putString("drop_lat", "").apply();
                        sharedPreferences.edit().putString("drop_lng", "").apply();
                        sharedPreferences.edit().putString("name_key", "").apply();
                        sharedPreferences.edit().putString("number_key", "").apply();
                        sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                        sharedPreferences.edit().putString("userrate_key", "").apply();


                        sharedPreferences.edit().putString("address_pick_lat", "").apply();
                        sharedPreferences.edit().putString("address_pick_lng", "").apply();
                        sharedPreferences.edit().putString("address_pick_up", "").apply();
                        sharedPreferences.edit().putString("pick_send", "").apply();
                        sharedPreferences.edit().putString("currentactivity", "").apply();
                        sharedPreferences.edit().putString("ride_time", "").apply();
                        preferences.edit().putString("bookingstatus_driver", "").apply();
                        sharedPreferences.edit().putString("timer", "").apply();
                        sharedPreferences.edit().putString("next_timer", "").apply();
                        preferences.edit().putString("bookingidkey", "").apply();
                    }
                }

                else if (Title.equalsIgnoreCase("Parse")) {
                    // Stores the payload's "update" string through ShareData; the log reads it
                    // back.
                    String newdata=remoteMessage.getData().get("update");
                    ShareData.setParse_notificaiton_update(MyFirebaseMessagingService.this,newdata);

                    Log.d("parsetesting", "----"+ShareData.getParse_notificaiton_update(MyFirebaseMessagingService.this).toString());
                }

            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            System.out.println("check call intent notification " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Payment notice that opens FinishActivity with the message and booking id as extras.
     * Notification id 0 and request code 0 are shared with the pickup, address, booking-offer and
     * referral-link notices, so this replaces whichever of them is showing. PendingIntent matching
     * ignores extras, so FLAG_UPDATE_CURRENT swaps this call's extras into any existing request-0
     * intent for the same screen.
     */
    private void sendNotificationpayment(String driver_nme, String book_id, String message) {

        Log.d("firbasedk","firbasedk745");

        Intent intent = new Intent(this, FinishActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("id", book_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Built without a channel id; on Android 8.0 and later the block below assigns the channel
        // before building. setDefaults(DEFAULT_ALL) comes last and replaces the earlier
        // DEFAULT_SOUND. On those newer versions the channel's settings decide sound, light and
        // vibration.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo_shadow)
                .setContentTitle(driver_nme)
                .setContentText("Payment is successfully done by " + message)
                .setAutoCancel(true)
                .setFullScreenIntent(pendingIntent, true)

                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVibrate(new long[]{0, 500, 1000})

                .setSound(defaultSoundUri).setDefaults(Notification.DEFAULT_SOUND)
                .setDefaults(Notification.DEFAULT_ALL)

                .setLights(Color.BLUE, 1000, 1000)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // createNotificationChannel with an id that already exists updates only user-visible text,
        // not lights or vibration. The pattern here therefore takes effect only if this is the
        // channel's first registration on the device.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O ){
            NotificationChannel notificationChannel =new NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME_1",NotificationManager.IMPORTANCE_HIGH );

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (notificationManager != null) {
            notificationManager.notify(0, notificationBuilder.build());

        }
    }

    /**
     * Stores the new pickup and posts a notice that opens BookigAccept when it is live,
     * UserNavigate otherwise. String.valueOf(...).trim() strips spaces around the numbers, so "
     * 12.9" becomes "12.9".
     */
    private void sendNotificationPickUp(String pick_lat, String pick_lng, String pick_upp) {
        Log.d("firbasedk","firbasedk783");
        if (BookigAccept.getInstence() != null) {
            intent = new Intent(this, BookigAccept.class);
            sharedPreferences.edit().putString("pick_lat", String.valueOf(pick_lat).trim()).apply();
            sharedPreferences.edit().putString("pick_lng", String.valueOf(pick_lng).trim()).apply();
            sharedPreferences.edit().putString("name_pick", pick_upp).apply();

        } else {
            intent = new Intent(this, UserNavigate.class);
            sharedPreferences.edit().putString("pick_lat", String.valueOf(pick_lat).trim()).apply();
            sharedPreferences.edit().putString("pick_lng", String.valueOf(pick_lng).trim()).apply();
            sharedPreferences.edit().putString("name_pick", pick_upp).apply();
        }
        // CLEAR_TOP removes activities above an existing instance of the target in its task when
        // the notice is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Uses the channel-id constructor, so the channel is named on every version; below Android
        // 8.0 the name is ignored.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_shadow)
                .setFullScreenIntent(pendingIntent, true)
                .setContentTitle("Pick up Location Change")
                .setContentText("Customer Pick up Location has been changed ,please click to know new Address :" + pick_upp)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Registers the channel before notify; on Android 8.0 and later a post to an unregistered
        // channel is not shown.
        ensureNotificationChannel(notificationManager);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Approval notice that opens UploadOtherDocumentBike and is styled to show the whole text when
     * expanded; the id argument supplies the heading and desc the body.
     */
    private void sendNotificationupload(String title, String id, String desc) {
        Log.d("firbasedk","firbasedk820");

        // Because only the last five digits are kept, ids repeat every 100,000 ms and lose leading
        // zeros: a time string ending in 04217 gives 4217. The same number is the request code, so
        // each notice keeps its own PendingIntent unless two collide.
        String number=String.valueOf(new Date().getTime());
        // the last five digits of the current time serve as notification id
        int notiid= Integer.valueOf(number.substring(number.length() - 5));

        Intent intent = new Intent(this, UploadOtherDocumentBike.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, notiid /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(id)

                .setFullScreenIntent(pendingIntent, true)
                .setContentText(desc)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        // BigTextStyle lets the expanded notice show all of desc instead of one truncated line.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(id);
        bigStyle.bigText(desc);
        notificationBuilder.setStyle(bigStyle);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        ensureNotificationChannel(notificationManager);
        notificationManager.notify(notiid, notificationBuilder.build());
    }

    /**
     * Rejection notice whose target follows the stored activitykey. Empty or the text "null" opens
     * WelcomeRegister, and "DriverHomeActivity" opens UploadOtherDocumentBike whatever
     * vehicle_type holds. Any other value opens WelcomeRegister.
     */
    private void sendNotificationuploaddoc(String title, String id, String desc) {
        Log.d("firbasedk","firbasedk850");
        // Time-derived id and request code, as in sendNotificationupload.
        String number = String.valueOf(new Date().getTime());
        int notiid = Integer.valueOf(number.substring(number.length() - 5));
        String activity = preferences.getString("activitykey", "");

        if (activity.equals("") || activity.equalsIgnoreCase("null")) {
            intent = new Intent(this, WelcomeRegister.class);
        } else {
            if (activity.equals("DriverHomeActivity")) {
                if (sharedPreferences.getString("vahicle_type", "").equalsIgnoreCase("Bike")) {
                    intent = new Intent(this, UploadOtherDocumentBike.class);
                } else {
                    intent = new Intent(this, UploadOtherDocumentBike.class);
                }
            } else {
                intent = new Intent(this, WelcomeRegister.class);
            }

        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notiid/* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(id)
                .setContentText(desc)
                .setFullScreenIntent(pendingIntent, true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(id);
        bigStyle.bigText(desc);
        notificationBuilder.setStyle(bigStyle);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        ensureNotificationChannel(notificationManager);
        if (notificationManager != null) {
            notificationManager.notify(notiid, notificationBuilder.build());
        }
    }


    /**
     * Activation notice: an empty udikey sends the tap to WelcomeRegister, otherwise to
     * MainActivity. Both arms build the same styled notice with the same time-derived id.
     */
    private void sendNotificationhome(String title, String id, String desc) {

        Log.d("firbasedk","firbasedk910");
        String number = String.valueOf(new Date().getTime());
        int notiid = Integer.valueOf(number.substring(number.length() - 5));
        String udi_key = sharedPreferences.getString("udikey", "");
        if (udi_key.equals("")) {
            Intent intent = new Intent(this, WelcomeRegister.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notiid /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(id)

                    .setFullScreenIntent(pendingIntent, true)
                    .setContentText(desc)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent);

            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.setBigContentTitle(id);
            bigStyle.bigText(desc);
            notificationBuilder.setStyle(bigStyle);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            ensureNotificationChannel(notificationManager);
            if (notificationManager != null) {
                notificationManager.notify(notiid, notificationBuilder.build());
            }
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notiid /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(id)
                    .setContentText(desc)
                    .setFullScreenIntent(pendingIntent, true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent);

            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.setBigContentTitle(id);
            bigStyle.bigText(desc);
            notificationBuilder.setStyle(bigStyle);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            ensureNotificationChannel(notificationManager);
            if (notificationManager != null) {
                notificationManager.notify(notiid, notificationBuilder.build());
            }
        }

    }


    /**
     * Raises the launcher badge, refreshes the visible screen and writes one row to the local
     * notification table. The caller's push title arrives as table_name and the fixed label as
     * title, and they are passed on in title, table_name order.
     */
    private void insert_Notification_into_databases(String table_name, String title, String message, String read_status, String date_time) {
        Log.d("firbasedk","firbasedk980");
        String badge_count = sharedPreferences.getString("badgeskey", "");
        // Empty or the text "null" counts as zero, so the first stored notification sets the badge
        // to 1; a stored "4" becomes 5.
        if (badge_count.equals("null") || badge_count.equals("")) {
            badgeCount = 0;
        } else {
            badgeCount = Integer.parseInt(badge_count);
        }

        badgeCount = badgeCount + 1;
        // ShortcutBadger sets the count shown on the launcher icon where the launcher supports
        // badges.
        ShortcutBadger.applyCount(MyFirebaseMessagingService.this, badgeCount);
        sharedPreferences.edit().putString("badgeskey", String.valueOf(badgeCount)).apply();
        // UploadOtherDocumentBike takes priority; MainActivity is refreshed only when the document
        // screen is not live.
        if (UploadOtherDocumentBike.getInstance() == null) {
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().updateMyActivity(MyFirebaseMessagingService.this);
            }
        } else {
            UploadOtherDocumentBike.getInstance().updateMyActivity(MyFirebaseMessagingService.this);
        }


        // Any exception while opening or inserting is printed and swallowed; the badge update
        // above has already happened by then.
        try {
            dbHandler = new DBHandler(this);
            dbHandler.openToWrite();
            //inserting notification into database
            dbHandler.insert_Notification_into_database(title, table_name, message, read_status, date_time);
            dbHandler.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reminder notice that opens ReminderClass with the message as an extra. It is built by
     * Compatibility.createSimpleNotification with an empty title and posted under id 1, and the
     * current time is stored with ShareData.SetWaitingTime.
     */
    private void sendNotificationReminder(String reminder, String message) {
        Log.d("firbasedk","firbasedk1014");

        Intent intent = new Intent(this, ReminderClass.class);
        intent.putExtra("message", message);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is added because a service starts activities outside any task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Notification mNotification = Compatibility.createSimpleNotification(this,
                "",message,
                PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Id 1 is shared with the cancel notice, the unregistered booking notices and the
            // ride-end notice, so each replaces the other.
            notificationManager.notify(1, mNotification);
        }

        ShareData.SetWaitingTime(MyFirebaseMessagingService.this, System.currentTimeMillis());

    }

    /**
     * Cancel notice. With no udikey it is a simple notice to WelcomeRegister under id 1. Otherwise
     * it opens MainActivity with the message and booking id and sets mainbookkey "finish", also
     * under id 1. Both arms stamp the waiting time.
     */
    private void sendNotificationcancel(String message, String id) {
        Log.d("firbasedk","firbasedk1036");
        String udi_key = sharedPreferences.getString("udikey", "");
        if (udi_key.equals("")) {
            Intent intent = new Intent(this, WelcomeRegister.class);
            Log.d("firbasedk","firbasedk1042");

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Notification mNotification = Compatibility.createSimpleNotification(this,
                    "",message,
                    PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(1, mNotification);
            }

            ShareData.SetWaitingTime(MyFirebaseMessagingService.this, System.currentTimeMillis());
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            Log.d("firbasedk1",message+"\n"+id);

            intent.putExtra("message", message);
            intent.putExtra("bookingid", id);
            Log.d("firbasedk","firbasedk1055");
            sharedPreferences.edit().putString("mainbookkey", "finish").apply();

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The builder is created on a channel id equal to the channel's name string. On
            // Android 8.0 and later, setChannelId below replaces it with NOTIFICATION_CHANNEL_ID;
            // older versions ignore channels.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"NOTIFICATION_CHANNEL_NAME_1")
                    .setSmallIcon(R.drawable.logo_shadow)
                    .setContentTitle(id)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setFullScreenIntent(pendingIntent, true)

                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setVibrate(new long[]{0, 500, 1000})

                    .setSound(defaultSoundUri).setDefaults(Notification.DEFAULT_SOUND)
                    .setDefaults(Notification.DEFAULT_ALL)

                    .setLights(Color.BLUE, 1000, 1000)

                    .setContentIntent(pendingIntent);


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O ){
                NotificationChannel notificationChannel =new NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME_1",NotificationManager.IMPORTANCE_HIGH );

                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            if (notificationManager != null) {
                Log.d("firbasedk","firbasedk10");

                notificationManager.notify(1, notificationBuilder.build());
            }

            ShareData.SetWaitingTime(MyFirebaseMessagingService.this, System.currentTimeMillis());

        }

    }


    /**
     * Rental drop-change notice. While the booking is "started" the target is DriveActivity,
     * otherwise BookigAccept. A live target is told update_location and only gets the notice; a
     * target that is not live is started at once in a fresh task and also gets the notice.
     */
    private void NotificationcabUpdateAddresrental(String msg_out, String title) {

        Log.d("firbasedk","firbasedk1078");

        Intent intent_voice;

        if (sharedPreferences.getString("boomkingstatuskey", "").equalsIgnoreCase("started")) {

            if (DriveActivity.getInstence() != null) {

                DriveActivity.instence.update_location();

                intent_voice = new Intent(MyFirebaseMessagingService.this, DriveActivity.class);

                System.out.println("call MatchVerify 2");
            } else {
                intent_voice = new Intent(MyFirebaseMessagingService.this, DriveActivity.class);
                // NEW_TASK with CLEAR_TASK clears any existing task for the activity before it
                // starts, so it comes up as the only activity there.
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent_voice.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_voice.addFlags(Intent.FLAG_FROM_BACKGROUND);
                startActivity(intent_voice);
                System.out.println("call MatchVerify 1");
            }

        } else {

            if (BookigAccept.getInstence() != null) {

                BookigAccept.instence.update_location();


                intent_voice = new Intent(MyFirebaseMessagingService.this, BookigAccept.class);

                System.out.println("call MatchVerify 2");
            } else {
                intent_voice = new Intent(MyFirebaseMessagingService.this, BookigAccept.class);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent_voice.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_voice.addFlags(Intent.FLAG_FROM_BACKGROUND);
                startActivity(intent_voice);
                System.out.println("call MatchVerify 1");
            }
        }

        // These flags are added after any startActivity above, so they affect only the tap intent.
        // In the not-live case the intent also keeps the earlier flags, CLEAR_TASK included.
        intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent_voice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent_voice.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent3 = PendingIntent.getActivity(this, 0, intent_voice, PendingIntent.FLAG_UPDATE_CURRENT);


        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Built without a channel id, which the block below sets on Android 8.0 and later.
        NotificationCompat.Builder intentBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText(msg_out)
                .setContentTitle(title)
                .setFullScreenIntent(pendingIntent3, true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent3)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(sound);
        NotificationManager notificationManager_out = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O ){
            NotificationChannel notificationChannel =new NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME_1",NotificationManager.IMPORTANCE_HIGH );

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            intentBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager_out.createNotificationChannel(notificationChannel);
        }
        if (notificationManager_out != null) {
            // Id 0, shared with the payment, pickup, booking-offer and referral-link notices.
            notificationManager_out.notify(0, intentBuilder.build());
        }
    }


    /**
     * Same flow as NotificationcabUpdateAddresrental, but a live screen is told
     * update_location_cab instead of update_location.
     */
    private void NotificationcabUpdateAddres(String msg_out, String title) {
        Log.d("firbasedk","firbasedk1151");
        Intent intent_voice;

        if (sharedPreferences.getString("boomkingstatuskey", "").equalsIgnoreCase("started")) {

            if (DriveActivity.getInstence() != null) {

                DriveActivity.instence.update_location_cab();

                intent_voice = new Intent(MyFirebaseMessagingService.this, DriveActivity.class);

                System.out.println("call MatchVerify 2");
            } else {
                intent_voice = new Intent(MyFirebaseMessagingService.this, DriveActivity.class);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent_voice.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_voice.addFlags(Intent.FLAG_FROM_BACKGROUND);
                startActivity(intent_voice);
                System.out.println("call MatchVerify 1");
            }

        } else {

            if (BookigAccept.getInstence() != null) {

                BookigAccept.instence.update_location_cab();


                intent_voice = new Intent(MyFirebaseMessagingService.this, BookigAccept.class);

                System.out.println("call MatchVerify 2");
            } else {
                intent_voice = new Intent(MyFirebaseMessagingService.this, BookigAccept.class);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent_voice.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_voice.addFlags(Intent.FLAG_FROM_BACKGROUND);
                startActivity(intent_voice);
                System.out.println("call MatchVerify 1");
            }
        }

        intent_voice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent_voice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent_voice.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent3 = PendingIntent.getActivity(this, 0, intent_voice, PendingIntent.FLAG_UPDATE_CURRENT);


        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder intentBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText(msg_out)
                .setContentTitle(title)
                .setFullScreenIntent(pendingIntent3, true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent3)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(sound);
        NotificationManager notificationManager_out = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O ){
            NotificationChannel notificationChannel =new NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME_1",NotificationManager.IMPORTANCE_HIGH );

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            intentBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager_out.createNotificationChannel(notificationChannel);
        }
        if (notificationManager_out != null) {
            notificationManager_out.notify(0, intentBuilder.build());
        }
    }

    /**
     * City offer handling. Unregistered drivers get a simple "Booking" notice to WelcomeRegister
     * under id 1. Otherwise, if MainActivity is not live, UserActivity is started directly with
     * the booking id; a live MainActivity is told updateNewActivity instead. Then, if UserActivity
     * is not live, a full-screen notice to it is posted under id 0. Each posting arm stamps the
     * waiting time.
     */
    private void sendNotifications(String message) {
        Log.d("firbasedk","firbasedk12244444");
        String udi_key = sharedPreferences.getString("udikey", "");

        if (udi_key.equals("")) {
            Intent intent = new Intent(this, WelcomeRegister.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Notification mNotification = Compatibility.createSimpleNotification(this,
                    "Booking",message,
                    PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(1, mNotification);

            ShareData.SetWaitingTime(MyFirebaseMessagingService.this, System.currentTimeMillis());
        } else {

            // Ride_Yes "no" is written before UserActivity opens, on both the direct start and the
            // notice path.
            if (MainActivity.getInstance() == null) {
                Log.d("firbasedk","MainActivity.getInstance()== null");

                preferences.edit().putString(ShareData.Ride_Yes, "no").apply();
                Intent intent = new Intent(this, UserActivity.class);
                intent.putExtra("bookingkey", message);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                // startActivity only queues the launch, so the UserActivity check below can still
                // find no instance and post the notice as well.
                startActivity(intent);
                System.out.println("call MatchVerify 1");

            } else {
                Log.d("firbasedk","MainActivity.getInstance()!= null");

                MainActivity.getInstance().updateNewActivity(MyFirebaseMessagingService.this);
                System.out.println("call MatchVerify 2");

            }

            if (UserActivity.getInstance() == null) {
                Log.d("firbasedk","UserActivity.getInstance()==null");

                preferences.edit().putString(ShareData.Ride_Yes, "no").apply();
                Intent intent = new Intent(this, UserActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                // bookingkey carries the offer id to UserActivity.
                intent.putExtra("bookingkey", message);

                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                System.out.println("call MatchVerify 3");
                // No content title is set; the notice shows the booking id as its text. The
                // full-screen intent can open UserActivity at once where the system permits it.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)

                        .setAutoCancel(true)


                        .setFullScreenIntent(pendingIntent, true)
                        .setContentText(message)


                        .setVibrate(new long[]{0, 500, 1000})

                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setDefaults(Notification.DEFAULT_ALL)

                        .setLights(Color.BLUE, 1000, 1000)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent);


                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O ){
                    NotificationChannel notificationChannel =new NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME_1",NotificationManager.IMPORTANCE_HIGH );

                    notificationChannel.enableLights(true);
                    // Public lock-screen visibility is set only in this copy of the channel setup.
                    // An existing channel keeps its first settings, so it applies only if this
                    // helper registers the channel first.
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
                    notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                if (notificationManager != null) {
                    notificationManager.notify(0, notificationBuilder.build());

                }
                ShareData.SetWaitingTime(MyFirebaseMessagingService.this, System.currentTimeMillis());
            } else {
                Log.d("firbasedk","UserActivity.getInstance()==null---------------");

            }

        }
    }

    /**
     * Outstation and rental offer handling, with the same flow as sendNotifications. Its notice
     * sets DEFAULT_ALL without a custom vibration, light or lock-screen setting.
     */
    private void sendNotification(String message) {
        Log.d("firbasedk","firbasedk1224");
        String udi_key = sharedPreferences.getString("udikey", "");
        if (udi_key.equals("")) {
            Intent intent = new Intent(this, WelcomeRegister.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Notification mNotification = Compatibility.createSimpleNotification(this,
                    "Booking",message,
                    PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(1, mNotification);
            ShareData.SetWaitingTime(MyFirebaseMessagingService.this, System.currentTimeMillis());
        } else {
            if (MainActivity.getInstance() == null) {

                preferences.edit().putString(ShareData.Ride_Yes, "no").apply();

                Intent intent = new Intent(this, UserActivity.class);
                intent.putExtra("bookingkey", message);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                startActivity(intent);
                System.out.println("call MatchVerify 1");

            } else {

                MainActivity.getInstance().updateNewActivity(MyFirebaseMessagingService.this);
                System.out.println("call MatchVerify 2");

            }
            if (UserActivity.getInstance() == null) {

                preferences.edit().putString(ShareData.Ride_Yes, "no").apply();

                Intent intent = new Intent(this, UserActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("bookingkey", message);


                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                System.out.println("call MatchVerify 3");
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)

                        .setAutoCancel(true)


                        .setFullScreenIntent(pendingIntent, true)
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_ALL)

                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent);


                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O ){
                    NotificationChannel notificationChannel =new NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME_1",NotificationManager.IMPORTANCE_HIGH );

                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
                    notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                if (notificationManager != null) {
                    notificationManager.notify(0, notificationBuilder.build());
                }
                ShareData.SetWaitingTime(MyFirebaseMessagingService.this, System.currentTimeMillis());
            }

        }
    }

    /**
     * Ride-end handling. Unregistered drivers get a simple notice to WelcomeRegister. Otherwise a
     * live DriveActivity is told end_ride. If no DriveActivity is live after that, a simple notice
     * that opens DriveActivity with the text as bookingkey is posted under id 1.
     */
    private void sendNotification_ride(String message) {

        Log.d("firbasedk","firbasedk1310");

        String udi_key = sharedPreferences.getString("udikey", "");
        if (udi_key.equals("")) {
            Intent intent = new Intent(this, WelcomeRegister.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Notification mNotification = Compatibility.createSimpleNotification(this,
                    "Booking",message,
                    PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            if (notificationManager != null) {
                notificationManager.notify(1, mNotification);
            }

            ShareData.SetWaitingTime(MyFirebaseMessagingService.this, System.currentTimeMillis());
        } else {

            if (DriveActivity.getInstence() != null) {
                DriveActivity.getInstence().end_ride(MyFirebaseMessagingService.this);

            }

            // Checked again after end_ride, so this arm runs only when no DriveActivity instance
            // is found at this point.
            if (DriveActivity.getInstence() == null) {
                Intent intent = new Intent(this, DriveActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("bookingkey", message);


                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                System.out.println("call MatchVerify 3");

                // Compatibility.createSimpleNotification builds the posted notice around
                // pendingIntent.
                Notification mNotification = Compatibility.createSimpleNotification(this,
                        "Booking",message,
                        pendingIntent);
                new NotificationCompat.Builder(this)


                        .setContentText(message)

                        .setFullScreenIntent(pendingIntent, true)


                        .setPriority(NotificationCompat.PRIORITY_HIGH)

                        .setContentIntent(pendingIntent);


                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (notificationManager != null) {
                    notificationManager.notify(1, mNotification);

                }
                ShareData.SetWaitingTime(MyFirebaseMessagingService.this, System.currentTimeMillis());
            }

        }
    }


    /**
     * Posts an informational notice that opens Notificationclick with the push title and action
     * "firebase" as extras. The second argument is the heading and message1 the expanded body. The
     * welcome, confirmation, resource-text and free-message branches use it.
     */
    private void sendNotificationenglish(String Title, String profile_directory, String message1) {
        Log.d("firbasedk","firbasedk1336");
        String number = String.valueOf(new Date().getTime());
        // Time-derived id and request code, so these notices stack instead of replacing one
        // another, apart from collisions.
        int notiid = Integer.valueOf(number.substring(number.length() - 5));


        Intent intent = new Intent(this, Notificationclick.class);
        intent.putExtra("title", Title);
        intent.putExtra("action", "firebase");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notiid /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(profile_directory)
                .setFullScreenIntent(pendingIntent, true)
                .setContentText(message1)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(profile_directory);
        bigStyle.bigText(message1);
        notificationBuilder.setStyle(bigStyle);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O ){
            NotificationChannel notificationChannel =new NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME_1",NotificationManager.IMPORTANCE_HIGH );

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (notificationManager != null) {
            notificationManager.notify(notiid, notificationBuilder.build());

        }
    }

    /**
     * Referral notice with the same content and target as sendNotificationenglish, built on the
     * channel id and registered through ensureNotificationChannel.
     */
    private void sendNotificationReferrel(String Title, String profile_directory, String message1) {
        Log.d("firbasedk","firbasedk1411");
        // If building the id throws, notiid stays 0 and the notice shares id 0 with the ride
        // notices.
        int notiid = 0;
        try {
            String number = String.valueOf(new Date().getTime());
            notiid = Integer.valueOf(number.substring(number.length() - 5));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, Notificationclick.class);
        intent.putExtra("title", Title);
        intent.putExtra("action", "firebase");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notiid /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(profile_directory)
                .setFullScreenIntent(pendingIntent, true)
                .setContentText(message1)
                .setDefaults(Notification.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(profile_directory);
        bigStyle.bigText(message1);
        notificationBuilder.setStyle(bigStyle);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        ensureNotificationChannel(notificationManager);
        notificationManager.notify(notiid, notificationBuilder.build());
    }

    /**
     * Referral-link notice that opens Passbook with the payload text, posted under id 0 with the
     * default notification sound.
     */
    private void NotificationcabRefer(String msg_out, String title) {

        Log.d("firbasedk","firbasedk1444");
        Intent intent = new Intent(MyFirebaseMessagingService.this, Passbook.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent3 = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText(msg_out)
                .setContentTitle(title)
                .setFullScreenIntent(pendingIntent3, true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent3)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(sound);
        NotificationManager notificationManager_out = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O ){
            NotificationChannel notificationChannel =new NotificationChannel(NOTIFICATION_CHANNEL_ID,"NOTIFICATION_CHANNEL_NAME_1",NotificationManager.IMPORTANCE_HIGH );

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager_out.createNotificationChannel(notificationChannel);
        }
        if (notificationManager_out != null) {
            notificationManager_out.notify(0, builder.build());
        }
    }

    /**
     * Turns a booking down on the server without a driver list. Each call builds a new OkHttp
     * client with 30-second connect and read timeouts and a new Retrofit instance. It then sends
     * uid, booking id, "na" and the position asynchronously. Retrofit on Android runs the callback
     * on the main thread after this method has returned.
     */
    private void cancelReasonswwdriver(String uid, String cancelreve, String bookingid, Location location) {
        Log.d("firbasedk","firbasedk1482");
        //sending canceled reason to server
        mRef = new Firebase("https://rides-db.example/");

        String lat_pick,lng_pick;
        // A null location sends "no" for both coordinates; otherwise they are sent as decimal
        // strings.
        if (location != null){
            lat_pick=String.valueOf(location.getLatitude());
            lng_pick=String.valueOf(location.getLongitude());

        }
        else {
            lat_pick="no";
            lng_pick="no";
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://rides.example/cab_servicesnew/")

                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        Api api = retrofit.create(Api.class);

        Call<PojoCancel> call = api.getdrivercancelJSONold(uid,bookingid,"na",lat_pick,lng_pick);

        call.enqueue(new Callback<PojoCancel>() {
            @Override
            public void onResponse(Call<PojoCancel> call, retrofit2.Response<PojoCancel> response) {
                try {

                    if (response.body() != null) {
                        // Only the exact, case-sensitive text "True" counts; any other reply, a
                        // null body or a failure leaves every key as it was.
                        if (response.body().getResponse().equals("True")) {
                            NotificationManager notificationManager =
                                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                            if (notificationManager != null) {
                                // All of this app's notifications, including the offer just
                                // refused, are removed.
                                notificationManager.cancelAll();
                            }

                            // This driver's status under user/<udikey> becomes "no"; udikey is
                            // read when the reply arrives, not when the call was made.
                            mRef.child("user").child(sharedPreferences.getString("udikey", "")).child("status").setValue("no");
                            String driverid = response.body().getDriver();

                            // A driver id other than "No" in the reply gets status "yes" under
                            // user/<id>.
                            if (!driverid.equalsIgnoreCase("No")) {
                                mRef.child("user").child(driverid).child("status").setValue("yes");
                            }
                            // Clears the ride keys. With pick_lat empty, the next out-of-range
                            // city offer is rejected directly instead of searching.
                            // bookingidkeynew is kept, so a repeat of the refused offer is still
                            // ignored.
                            sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                            sharedPreferences.edit().putString("ridewait", "").apply();
                            sharedPreferences.edit().putString("offer", "").apply();
                            sharedPreferences.edit().putString("start_ride", "").apply();
                            sharedPreferences.edit().putString("bookingidkey", "").apply();
                            sharedPreferences.edit().putString("pick_lat", "").apply();
                            sharedPreferences.edit().putString("name_pick", "").apply();
                            sharedPreferences.edit().putString("name_drop", "").apply();
                            sharedPreferences.edit().putString("pick_lng", "").apply();
                            sharedPreferences.edit().putString("drop_lat", "").apply();
                            sharedPreferences.edit().putString("drop_lng", "").apply();
                            sharedPreferences.edit().putString("name_key", "").apply();
                            sharedPreferences.edit().putString("number_key", "").apply();
                            sharedPreferences.edit().putString("flag_key", "").apply();
                            sharedPreferences.edit().putString("userrate_key", "").apply();


                            // Written through preferences, which is the same store.
                            preferences.edit().putString("address_pick_lat", "").apply();
                            preferences.edit().putString("address_pick_lng", "").apply();
                            preferences.edit().putString("address_pick_up", "").apply();
                            preferences.edit().putString("pick_send", "").apply();
                            preferences.edit().putString("ride_time", "").apply();
                            preferences.edit().putString("bookingstatus_driver", "").apply();

                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a missing field in the body,
                    // is printed and the remaining steps are skipped.
                    e.printStackTrace();

                }

            }

            // A failed call is ignored: nothing is retried and no key changes.
            @Override
            public void onFailure(Call<PojoCancel> call, Throwable t) {

            }

        });

    }

    /**
     * Variant of cancelReasonswwdriver used when searchNearby found online drivers. It calls
     * getdrivercancelJSON with the reason argument and the JSON text of driverarray, such as
     * ["k4","k1"] in SortPlaces order, and handles the reply the same way.
     */
    private void cancelReasonswwdriver1(String uid, String cancelreve, String bookingid, Location location) {
        Log.d("firbasedk","firbasedk1565");
        //sending canceled reason to server
        mRef = new Firebase("https://rides-db.example/");
        String lat_pick,lng_pick;
        if (location != null){
            lat_pick=String.valueOf(location.getLatitude());
            lng_pick=String.valueOf(location.getLongitude());

        }
        else {
            lat_pick="no";
            lng_pick="no";
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://rides.example/cab_servicesnew/")

                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        Api api = retrofit.create(Api.class);

        // driverarray is read when the call is built, after finishNearbySearch has seen every
        // pending lookup finish.
        Call<PojoCancel> call = api.getdrivercancelJSON(uid,bookingid,cancelreve,driverarray.toString(),lat_pick,lng_pick);

        call.enqueue(new Callback<PojoCancel>() {
            @Override
            public void onResponse(Call<PojoCancel> call, retrofit2.Response<PojoCancel> response) {
                try {

                    if (response.body() != null) {
                        if (response.body().getResponse().equals("True")) {
                            NotificationManager notificationManager =
                                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                            if (notificationManager != null) {
                                notificationManager.cancelAll();
                            }

                            mRef.child("user").child(sharedPreferences.getString("udikey", "")).child("status").setValue("no");
                            String driverid = response.body().getDriver();

                            if (!driverid.equalsIgnoreCase("No")) {
                                mRef.child("user").child(driverid).child("status").setValue("yes");
                            }
                            sharedPreferences.edit().putString("boomkingstatuskey", "").apply();
                            sharedPreferences.edit().putString("ridewait", "").apply();
                            sharedPreferences.edit().putString("offer", "").apply();
                            sharedPreferences.edit().putString("start_ride", "").apply();
                            sharedPreferences.edit().putString("bookingidkey", "").apply();
                            sharedPreferences.edit().putString("pick_lat", "").apply();
                            sharedPreferences.edit().putString("name_pick", "").apply();
                            sharedPreferences.edit().putString("name_drop", "").apply();
                            sharedPreferences.edit().putString("pick_lng", "").apply();
                            sharedPreferences.edit().putString("drop_lat", "").apply();
                            sharedPreferences.edit().putString("drop_lng", "").apply();
                            sharedPreferences.edit().putString("name_key", "").apply();
                            sharedPreferences.edit().putString("number_key", "").apply();
                            sharedPreferences.edit().putString("flag_key", "").apply();
                            sharedPreferences.edit().putString("userrate_key", "").apply();


                            preferences.edit().putString("address_pick_lat", "").apply();
                            preferences.edit().putString("address_pick_lng", "").apply();
                            preferences.edit().putString("address_pick_up", "").apply();
                            preferences.edit().putString("pick_send", "").apply();
                            preferences.edit().putString("ride_time", "").apply();
                            preferences.edit().putString("bookingstatus_driver", "").apply();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<PojoCancel> call, Throwable t) {

            }

        });


    }


    /**
     * Registers the shared channel with the same settings as the inline blocks, on Android 8.0 and
     * later only and only when a manager was obtained. Repeated calls leave an existing channel's
     * lights and vibration unchanged.
     */
    private void ensureNotificationChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME_1", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Sends the rejection once the search is complete. state[0] means the query has reported
     * ready, state[1] that a rejection has been sent, and pending counts driver lookups still
     * running. Example: two drivers enter, so pending is 2; ready arrives and returns; the first
     * lookup leaves 1 and returns; the second leaves 0 and sends. If both lookups finish before
     * ready, the ready callback sends instead.
     */
    private void finishNearbySearch(int pending, boolean[] state, String message, Location current_location) {
        if (!state[0] || state[1] || pending > 0) {
            return;
        }
        // Marked before the call, so a late callback re-entering this method returns at the first
        // test.
        state[1] = true;
        // No online driver found: plain rejection; otherwise the variant that sends the driver
        // list.
        if (places.isEmpty()) {
            cancelReasonswwdriver(sharedPreferences.getString("udikey", ""), "na", message, current_location);
        } else {
            cancelReasonswwdriver1(sharedPreferences.getString("udikey", ""), "na", message, current_location);
        }
    }

    /**
     * Looks for online drivers near the pickup, then rejects the booking through
     * finishNearbySearch. It queries GeoFire locations under the "geofire" node of the named app
     * "third" within range_new kilometres. For each key that enters, it reads the record under
     * driver/<key> and keeps those whose status is "online".
     */
    public void searchNearby(double range_new, String pick_lat, String pick_lng, String message, Location current_location) {
        mRef = new Firebase("https://rides-db.example/");

        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApplicationId("YOUR_FIREBASE_APP_ID")
                .setDatabaseUrl("https://rides-db.example/")
                .build();

        try {
            // initializeApp throws IllegalStateException when an app named "third" already exists,
            // as after an earlier search; the catch deletes that app and initialises it again.
            FirebaseApp.initializeApp(this, options, "third");
            mDatabaseRefernace = FirebaseDatabase.getInstance(FirebaseApp.getInstance("third")).getReference().child("geofire");

        } catch (IllegalStateException e) {
            FirebaseApp.getInstance("third").delete();
            FirebaseApp.initializeApp(this, options, "third");
            mDatabaseRefernace = FirebaseDatabase.getInstance(FirebaseApp.getInstance("third")).getReference().child("geofire");

        }

        // Reset so this search starts from an empty list.
        driverarray = new JSONArray();
        Log.d("driverarray", "" + driverarray.toString());
        // Parses the pushed coordinates, which the city offer branch has already parsed from the
        // same strings.
        LatLng pickUpLocationlatlang = new LatLng(Double.parseDouble(pick_lat), Double.parseDouble(pick_lng));

        GeoFire geoFire = new GeoFire(mDatabaseRefernace);
        // GeoFire takes the radius in kilometres, matching the kilometre comparison in the city
        // offer branch.
        GeoQuery geoQuery = geoFire.queryAtLocation(new GeoLocation(pickUpLocationlatlang.latitude, pickUpLocationlatlang.longitude), range_new);

        // Cleared here, before any callback can add to it.
        places.clear();
        // One-element arrays act as mutable counters and flags that the anonymous listeners can
        // change, since captured locals must be effectively final.
        final int[] pending = {0};
        final boolean[] state = {false, false};
        geoQuery.addGeoQueryDataEventListener(new GeoQueryDataEventListener() {
            @Override
            public void onDataEntered(DataSnapshot dataSnapshot, GeoLocation location) {

                // Each key inside the radius raises pending before its lookup starts, so
                // finishNearbySearch waits for it.
                if (dataSnapshot.exists()) {
                    pending[0]++;
                    mRef.child("driver").child(dataSnapshot.getKey()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                User mModel = dataSnapshot.getValue(User.class);
                                // Only drivers whose status equals "online", ignoring case, are
                                // kept; the others still lower pending below.
                                if (mModel.getStatus().equalsIgnoreCase("online")) {
                                    Log.i("Places before sorting", "Place11: " + dataSnapshot.getKey() + " location " + location);
                                    places.add(new PlaceModel(dataSnapshot.getKey(), new LatLng(location.latitude, location.longitude)));

                                    // The whole list is re-sorted with SortPlaces around the
                                    // pickup after every addition, and driverarray is rebuilt from
                                    // it.
                                    Collections.sort(places, new SortPlaces(new LatLng(pickUpLocationlatlang.latitude, pickUpLocationlatlang.longitude)));
                                    // Display the list with nearest place on top.
                                    driverarray = new JSONArray();
                                    for (PlaceModel place : places) {

                                        Log.i("Places after sorting", "Place: " + place.getName());
                                        driverarray.put(place.getName());
                                    }
                                }
                            }
                            // Lowered on both success and cancellation, so a failed lookup cannot
                            // stall the search.
                            pending[0]--;
                            finishNearbySearch(pending[0], state, message, current_location);
                        }

                        @Override
                        public void onCancelled(FirebaseError firebaseError) {
                            pending[0]--;
                            finishNearbySearch(pending[0], state, message, current_location);

                        }
                    });
                }
            }

            @Override
            public void onDataChanged(DataSnapshot dataSnapshot, GeoLocation location) {

            }

            @Override
            public void onDataExited(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onDataMoved(DataSnapshot dataSnapshot, GeoLocation location) {

            }

            @Override
            public void onGeoQueryReady() {
                // Ready means the initial matches have been delivered; removing the listeners
                // stops later entries from changing pending.
                state[0] = true;
                geoQuery.removeAllListeners();
                finishNearbySearch(pending[0], state, message, current_location);
            }

            @Override
            public void onGeoQueryError(DatabaseError error) {
                // On a query error, state[1] is set first so lookups finishing later do not send a
                // second rejection; the plain rejection goes out at once.
                state[1] = true;
                geoQuery.removeAllListeners();
                cancelReasonswwdriver(sharedPreferences.getString("udikey", ""), "na", message, current_location);

            }
        });

    }
}
