/*
 * Runs a sticky background service that follows the device's position through the fused location
 * provider and mirrors it into a Parse object whose class name and object id are held in
 * ShareData. The same service also manages a draggable overlay widget and a foreground
 * notification. onStartCommand reads the mode from shared preferences, marks the Parse record,
 * starts tracking once, and adds or removes the overlay. Each fix passes from onLocationChanged to
 * sendLocationDataToProcess and then to sendToFirebaseDatabase, which updates the stored record
 * or, when no id is stored, looks one up by uid or creates one through parsn. A handler loop
 * started in updateDisplay rewrites the last rounded coordinates every 320 seconds.
 */
package wndw.maisha.com.coop;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

/**
 * The service is also its own click listener, Play Services connection callback and fused location
 * listener, so googleApiClient and the location request both call back into this same instance.
 * Android calls onCreate before the first onStartCommand, which is why the overlay views and their
 * layout params already exist when onStartCommand tries to add them.
 */
public class LocServ extends Service implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Set on every onStartCommand and returned by getin(). It is null until the first start
     * command, and onDestroy does not clear it, so after destruction it still points at the
     * stopped service.
     */
    public static LocServ instance;
    android.location.Location parse_loation;
    private Firebase mRef, mRef1;
    private Context appContext;
    /**
     * Guards startTracking so the GoogleApiClient is built only on the first start command of this
     * instance. Nothing here sets it back to false, so if Play Services was unavailable that first
     * time, later start commands do not try again.
     */
    private boolean currentlyProcessingLocation = false;
    private GoogleApiClient googleApiClient;
    /**
     * Smallest displacement, in metres, given to the location request in onConnected: fixes closer
     * than 1 m to the previous one are not delivered. The 100 m send threshold in
     * onLocationChanged applies on top of this.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 1;
    LocationRequest locationRequest;
    LocationAssistant assistant;
    /**
     * current_date and current_time are shared by sendToFirebaseDatabase and parsn and read inside
     * their asynchronous Parse callbacks. A callback therefore writes whatever the latest call
     * stored there, which is not necessarily the value from its own call.
     */
    String stop, userId, current_date, current_time, bookingId;
    SharedPreferences sharedPreferences;

    private static final String NOTIFICATION_CHANNEL_ID = "notification_channel_id";
    private static final String NOTIFICATION_Service_CHANNEL_ID = "service_channel";
    private static int CLICK_ACTION_THRESHHOLD = 200;

    private View mFloatingView;
    private View mFloatingWidgetView;
    FirebaseApp firebaseApp;
    DatabaseReference secondaryDatabase;

    private long lastTouchDown;
    /**
     * Prints the error, schedules the service to start again through AlarmManager, and ends the
     * process with status 2. With ELAPSED_REALTIME_WAKEUP the trigger is measured from boot, so a
     * time of 1000 ms is already past and the alarm fires as soon as it is set. Request code 1001
     * with FLAG_ONE_SHOT matches onTaskRemoved, so both build the same PendingIntent.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            e.printStackTrace();
            Intent restartService = new Intent(getApplicationContext(), LocServ.class);
            PendingIntent restartServicePIntent = PendingIntent.getService(getApplicationContext(), 1001, restartService, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarmService != null) {
                alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, restartServicePIntent);
            }
            System.exit(2);
        }
    };
    public static String LOG = "Log";

    List<String> test_lat = new ArrayList<>();
    public static List<String> testing = new ArrayList<>();
    /**
     * parse is static and acts as a first-fix switch. While it holds "parse", onLocationChanged
     * sends the next fix at once and flips it to "parses"; sendToFirebaseDatabase sets it back
     * after a uid lookup. Because it is static, it keeps its value across service instances within
     * one process.
     */
    public static String parse = "parse";
    public static String parse_fetch = "parse";
    String parse_check = "parse";
    String parse_check_city = "parse";
    String parse_location = "parse";
    AppEventsLogger logger;
    /**
     * Tracks, as "yes" or "no", whether mFloatingWidgetView is currently added to the window
     * manager. Every removeView call is guarded by it, so a view that was never added is not
     * removed.
     */
    String floatingview = "no";
    boolean shouldClick = true;
    int count = 0;

    ArrayList<LatLng> points;
    private WindowManager mWindowManager;
    private Point szWindow = new Point();
    private boolean isLeft = true;
    Intent broadcastIntent;
    android.location.Location last;
    private View collapsedView;
    private View expandedView;
    /**
     * Raw touch position and window position captured on ACTION_DOWN. ACTION_MOVE and ACTION_UP
     * compute the widget's new position as these margins plus the finger's offset from the initial
     * touch.
     */
    private int x_init_cord, y_init_cord, x_init_margin, y_init_margin;
    private DefaultBinder mBinder;
    /**
     * Window layout for the overlay, built in addFloatingWidgetView during onCreate and passed to
     * addView in onStartCommand.
     */
    WindowManager.LayoutParams params;
    /**
     * Latest fix rounded to seven decimals by sendLocationDataToProcess and read by the
     * updateDisplay timer. Both stay null until the first fix passes the mode and user checks, and
     * the timer skips its write while they are null.
     */
    Double latitude_d, longitude_d;
    private View removeFloatingWidgetView;
    private ImageView remove_image_view;
    /**
     * Kept so onDestroy can remove the repeating updateDisplay runnable; without it the runnable
     * would keep reposting itself after the service is gone.
     */
    private Handler displayHandler;

    /**
     * Runs on each start request, including the call the system makes after recreating a sticky
     * service. Preferences and the Firebase reference are set before sendoffline or
     * online_offline_status use them. Tracking starts before the overlay logic, which only shows
     * or hides views and the foreground notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appContext = this.getApplicationContext();

        instance = this;
        // Firebase.setAndroidContext must run before the Firebase reference below is created;
        // sendoffline and getRide both use mRef.
        Firebase.setAndroidContext(this);

        mRef = new Firebase("https://rides-db.example/");
        // Keys read from this file fall back to "" when absent, so an unset mode_key counts as not
        // offline and takes the online branch.
        sharedPreferences = this.getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        new ShareData();
        userId = sharedPreferences.getString("udikey", "");
        bookingId = sharedPreferences.getString("bookingidkey", "");
        points = new ArrayList<>();
        Log.d("offline,", sharedPreferences.getString("mode_key", ""));
        // In offline mode, sendoffline writes the current mode_key as the record status; any other
        // value makes online_offline_status mark the record "online". Both act only when a Parse
        // id is stored and activation is "yes".
        if (sharedPreferences.getString("mode_key", "").equalsIgnoreCase("offline")) {
            sendoffline(userId);
        } else {
            online_offline_status(userId);
        }

        if (!currentlyProcessingLocation) {
            currentlyProcessingLocation = true;
            startTracking();

        }

        // In offline mode, a visible overlay is removed and the standard notification posted;
        // otherwise a pending btnpressed1 flag posts the silent notification. In online mode with
        // floating_show "yes", the overlay is shown only while MainActivity.getInstance() is null
        // and removed when it is not. With floating_show holding anything else, the overlay is
        // removed.
        if (sharedPreferences.getString("mode_key", "").equalsIgnoreCase("offline")) {
            if (floatingview.equalsIgnoreCase("yes")) {
                floatingview = "no";

                if (mFloatingWidgetView != null) mWindowManager.removeView(mFloatingWidgetView);
                startInForeground();
                Log.d("shown", "1");
            } else {
                if (sharedPreferences.getString("btnpressed1", "") != null) {
                    if (sharedPreferences.getString("btnpressed1", "").equalsIgnoreCase("yes")) {
                        // The flag is reset to "no" before posting, so one press leads to one
                        // startInForegroundnew call even if further start commands arrive.
                        sharedPreferences.edit().putString("btnpressed1", "no").apply();
                        startInForegroundnew();
                    }
                }
                Log.d("shown", "2");
            }
        } else {
            if (sharedPreferences.getString("floating_show", "").equalsIgnoreCase("yes")) {
                if (MainActivity.getInstance() == null) {
                    if (floatingview.equalsIgnoreCase("no")) {
                        try {
                            // If addView throws, the empty catch leaves floatingview at "no" and
                            // skips startInForeground. The next start command made while there is
                            // no MainActivity instance then tries to add the overlay again.
                            mWindowManager.addView(mFloatingWidgetView, params);
                            startInForeground();
                            floatingview = "yes";
                        } catch (Exception e) {

                        }
                        Log.d("shown", "3");

                    } else {
                        Log.d("shown", "4");

                    }
                } else {
                    if (floatingview.equalsIgnoreCase("yes")) {
                        floatingview = "no";

                        if (mFloatingWidgetView != null)
                            mWindowManager.removeView(mFloatingWidgetView);
                    }
                    if (sharedPreferences.getString("btnpressed1", "") != null) {
                        if (sharedPreferences.getString("btnpressed1", "").equalsIgnoreCase("yes")) {
                            sharedPreferences.edit().putString("btnpressed1", "no").apply();
                            startInForegroundnew();
                        }
                    }
                    Log.d("shown", "5");

                }
            } else {
                if (floatingview.equalsIgnoreCase("yes")) {
                    floatingview = "no";
                    if (mFloatingWidgetView != null) mWindowManager.removeView(mFloatingWidgetView);
                }
                Log.d("shown", "6");

            }
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again with a null intent. The intent is not read here, so that case
        // follows the same path.
        return START_STICKY;
    }

    /**
     * Called when the user removes the app's task. It schedules a restart through the same
     * one-shot alarm as the exception handler and also sends the START_SERVICE broadcast that
     * onDestroy sends.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Intent restartService = new Intent(getApplicationContext(), LocServ.class);
        PendingIntent restartServicePIntent = PendingIntent.getService(getApplicationContext(), 1001, restartService, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmService != null) {
            alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, restartServicePIntent);
        }
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("wndw.maisha.com.coop.START_SERVICE");
        sendBroadcast(broadcastIntent);
    }

    public static LocServ getin() {
        return instance;
    }

    /**
     * Despite its name, writes the position to Parse only. With a stored Parse object id, it
     * updates or deletes that object according to the activation flag. Without one, it searches
     * the category class by uid, keeps the first match and removes the others, or creates a new
     * object through parsn when none is found. Parameters arrive longitude before latitude.
     */
    public void sendToFirebaseDatabase(final String uid, final Double Longitude, final Double Latitude) {


        Calendar cal = Calendar.getInstance();
        // Dates use yyyy-MM-dd and times a 12-hour hh:mm a clock in the default locale, so 14:05
        // is written as 02:05 PM, with the AM/PM marker following the locale.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");

        current_date = s.format(cal.getTime());
        current_time = df.format(cal.getTime());

        Log.d("testingparsae", "Retrieved scores" + ShareData.getParse_uid_update(getApplication()) + Latitude + Longitude);

        if (ShareData.getParse_uid_update(getApplication()) != null && !ShareData.getParse_uid_update(getApplication()).equalsIgnoreCase("")) {
            Log.d("testingparsae", "Retrieved scores----");

            // Activation "yes" and "no" both update the record, and "noo" deletes it. Any other
            // value, including "", does nothing while an id is stored.
            if (ShareData.getParse_activation_update(getApplication()).equalsIgnoreCase("yes") || ShareData.getParse_activation_update(getApplication()).equalsIgnoreCase("no")) {
                Calendar cal22 = Calendar.getInstance();
                SimpleDateFormat s22 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat df22 = new SimpleDateFormat("hh:mm a");

                current_date = s22.format(cal22.getTime());
                current_time = df22.format(cal22.getTime());


                ParseQuery<ParseObject> query33 = ParseQuery.getQuery(ShareData.getParse_catogery_update(getApplication()));

                query33.getInBackground(ShareData.getParse_uid_update(getApplication()), new GetCallback<ParseObject>() {
                    @Override
                    public void done(final ParseObject object1, ParseException e) {
                        if (e == null) {

                            // ParseGeoPoint takes latitude first, the reverse of this method's
                            // parameter order, so swapping the arguments here would move the
                            // point.
                            final ParseGeoPoint point = new ParseGeoPoint(Latitude, Longitude);
                            try {
                                object1.put("lat", Latitude.toString());
                                object1.put("lng", Longitude.toString());
                                object1.put("last_update_date", current_date);
                                object1.put("last_update_time", current_time);
                                object1.put("status", sharedPreferences.getString("mode_key", ""));
                                object1.put("location", point);
                                // saveInBackground is called without a callback, so a failed save
                                // is neither reported nor retried here.
                                object1.saveInBackground();
                            } catch (NullPointerException e2) {
                                e2.printStackTrace();
                            }

                            Log.d("testinglatlong", "-----402-----" + point.toString());
                        } else {
                            Log.d("testinglatlong", "------440----" + e.toString());
                            // When the first fetch fails, the same fetch is tried once more with
                            // fresh timestamps; a second failure is only logged.
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat df = new SimpleDateFormat("hh:mm a");

                            final String current_date1 = s.format(cal.getTime());
                            final String current_time1 = df.format(cal.getTime());


                            ParseQuery<ParseObject> query = ParseQuery.getQuery(ShareData.getParse_catogery_update(getApplication()));

                            query.getInBackground(ShareData.getParse_uid_update(getApplication()), new GetCallback<ParseObject>() {
                                @Override
                                public void done(final ParseObject object2, ParseException e) {
                                    if (e == null) {

                                        final ParseGeoPoint point = new ParseGeoPoint(Latitude, Longitude);
                                        try {
                                            object2.put("lat", Latitude.toString());
                                            object2.put("lng", Longitude.toString());
                                            object2.put("last_update_date", current_date1);
                                            object2.put("last_update_time", current_time1);
                                            object2.put("status", sharedPreferences.getString("mode_key", ""));
                                            object2.put("location", point);
                                            object2.saveInBackground();
                                        } catch (NullPointerException e911) {
                                            e911.printStackTrace();
                                        }

                                        Log.d("testinglatlong", "-----402--2222------" + point.toString());


                                    } else {
                                        Log.d("testinglatlong", "------440--2222--" + e.toString());
                                    }
                                }
                            });


                        }

                    }
                });

            } else if (ShareData.getParse_activation_update(getApplication()).equalsIgnoreCase("noo")) {
                // Deletes the stored object on the server. The id kept in ShareData is left as it
                // is, so later calls still target the deleted object.
                ParseQuery<ParseObject> query3 = ParseQuery.getQuery(ShareData.getParse_catogery_update(getApplication()));
                query3.getInBackground(ShareData.getParse_uid_update(getApplication()), new GetCallback<ParseObject>() {
                    @Override
                    public void done(ParseObject object3, ParseException e) {
                        if (e == null) {
                            object3.deleteInBackground();
                            Log.d("trestingparsedata", "------440--22122222--");
                        } else {
                            Log.d("trestingparsedata", "------440--22122222--" + e.toString());
                        }
                    }
                });
            }
        } else {
            Log.d("testingparsae", "122121212");
            // With no id stored, only activation "yes", "no" or "" triggers the lookup; "noo" does
            // nothing on this path.
            if (ShareData.getParse_activation_update(getApplication()).equalsIgnoreCase("yes") || ShareData.getParse_activation_update(getApplication()).equalsIgnoreCase("no") || ShareData.getParse_activation_update(getApplication()).equalsIgnoreCase("")) {
                ParseQuery<ParseObject> query = ParseQuery.getQuery(ShareData.getParse_catogery_update(getApplication()));
                query.whereEqualTo("uid", ShareData.getUid(getApplication()));
                query.findInBackground(new FindCallback<ParseObject>() {
                    public void done(List<ParseObject> scoreList, ParseException e) {
                        if (e == null) {
                            try {
                                // scoreList.get(0) throws IndexOutOfBoundsException when no object
                                // has this uid, and the catch turns that into creating a new one
                                // through parsn. With three matches, the first id is stored and
                                // two delete fetches are issued.
                                ShareData.setParse_uid_update(getApplicationContext(), scoreList.get(0).getObjectId());


                                // the first match is kept, any duplicates are deleted
                                for (int i = 1; i < scoreList.size(); i++) {

                                    ParseQuery<ParseObject> query3 = ParseQuery.getQuery(ShareData.getParse_catogery_update(getApplication()));
                                    query3.getInBackground(scoreList.get(i).getObjectId(), new GetCallback<ParseObject>() {
                                        @Override
                                        public void done(ParseObject object5, ParseException e) {
                                            if (e == null) {
                                                object5.deleteInBackground();
                                                Log.d("trestingparsedata", "------440--22122222--");
                                            } else {
                                                Log.d("trestingparsedata", "------440--22122222--" + e.toString());
                                            }
                                        }
                                    });
                                }


                            } catch (IndexOutOfBoundsException npe) {
                                parsn(uid, Longitude, Latitude);
                            }
                            // Resetting parse makes the next onLocationChanged send at once
                            // instead of waiting for 100 m of movement. This runs after any
                            // successful query, whether or not a match was found.
                            parse = "parse";
                            Log.d("testingparsae", "-----" + ShareData.getUid(getApplicationContext()) + "----200000000000000000000000000000000000000000000000000000000000000--------" + ShareData.getParse_uid_update(getApplicationContext()));
                        } else {
                            // Any query failure, including a network error, creates a new object
                            // instead of retrying the lookup.
                            parsn(uid, Longitude, Latitude);

                            Log.d("testingparsae", "----------------" + ShareData.getUid(getApplicationContext()) + "------------" + ShareData.getParse_uid_update(getApplicationContext()));
                        }
                    }
                });
            }
        }

    }

    /**
     * Resolves a coordinate to a city label in stages: geocoder locality, falling back to admin
     * area; then a shared label for a set of listed names; then the Place_fencing polygons, which
     * win when they match. Returns null when geocoding fails or finds no address, and "" when the
     * name is empty and no polygon matches.
     */
    public String city(Double lati, Double longi) {
        LatLng coord = new LatLng(lati, longi);
        String cty = "Delhi";
        String city = null;
        Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);

        try {
            // getFromLocation is synchronous and can block on network I/O. An empty result makes
            // get(0) throw IndexOutOfBoundsException, which the catch below turns into a null
            // return.
            List<Address> addresses = geocoder.getFromLocation(lati, longi, 1);
            String address = addresses.get(0).getAddressLine(0);
            addresses.get(0).getCountryName();
            city = addresses.get(0).getLocality();
            if (city == null) {
                Log.d("testingcitya", "-----if----11111111-----" + city);
                // getAdminArea can itself return null; the equalsIgnoreCase call below then throws
                // NullPointerException, and the method returns null.
                city = addresses.get(0).getAdminArea();
                Log.d("testingcitya", "-----if------" + city);
            } else {
                Log.d("testingcitya", "-------else-----" + city);
            }

            // City names are compared ignoring case, but the address-line checks use contains and
            // are case-sensitive. A match on either side replaces the name with the cty label.
            if (city.equalsIgnoreCase("Delhi") || city.equalsIgnoreCase("Delhi Ncr") || city.equalsIgnoreCase("New Delhi") || city.equalsIgnoreCase("Noida") ||
                    city.equalsIgnoreCase("Greater Noida") || city.equalsIgnoreCase("Gurgaon") || city.equalsIgnoreCase("Gurugram") || city.equalsIgnoreCase("Ghaziabad") ||
                    city.equalsIgnoreCase("Faridabad") || city.equalsIgnoreCase("Manesar") || address.contains("Delhi") || address.contains("Delhi Ncr") || address.contains("New Delhi") ||
                    address.contains("Noida") || address.contains("Greater Noida") || address.contains("Gurgaon") || address.contains("Gurugram") || address.contains("Ghaziabad") || address.contains("Faridabad")
                    || address.contains("Manesar")) {
                city = cty;
            }

            // Polygon tests run in order after the name check and override it, so the first
            // polygon containing the point decides the label. Each test builds one Place_fencing
            // for the check and another for the polygon.
            if (new Place_fencing().isPointInPolygon(coord, new Place_fencing().surat_fen())) {
                city = "Surat";
            } else if (new Place_fencing().isPointInPolygon(coord, new Place_fencing().vadodra_fen())) {
                city = "Vadodra";
            } else if (new Place_fencing().isPointInPolygon(coord, new Place_fencing().pune_fen())) {
                city = "Pune";
            } else if (new Place_fencing().isPointInPolygon(coord, new Place_fencing().jaipur_fen())) {
                city = "Jaipur";
            } else if (new Place_fencing().isPointInPolygon(coord, new Place_fencing().ahmedabad_fen())) {
                city = "Ahmedabad";
            } else if (new Place_fencing().isPointInPolygon(coord, new Place_fencing().kanpur_fen())) {
                city = "Kanpur";
            } else {
                city = city.substring(0, 1).toUpperCase() + city.substring(1).toLowerCase();
            }

            // Every result gets an uppercase first letter and a lowercase rest, so "MUMBAI"
            // becomes "Mumbai" and "navi mumbai" becomes "Navi mumbai". On an empty name,
            // substring throws StringIndexOutOfBoundsException, a subclass of the caught
            // IndexOutOfBoundsException.
            city = city.substring(0, 1).toUpperCase() + city.substring(1).toLowerCase();


        } catch (IOException e) {
            e.printStackTrace();
            Log.d("city", "1----------" + e.toString());
        } catch (IndexOutOfBoundsException e1) {
            e1.printStackTrace();
            Log.d("city", "2----------" + e1.toString());
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            Log.d("city", "22----------" + e2.toString());
        }
        return city;
    }

    /**
     * Performs a blocking HTTP GET against the Google Geocoding API and parses the body as JSON.
     * An I/O or protocol failure leaves the body empty, the JSON parse then fails, and an empty
     * JSONObject is returned rather than null, so callers must check for the fields they need.
     */
    public static JSONObject getLocationInfo(double lat, double lng) {

        HttpGet httpGet = new HttpGet("https://maps.googleapis.com/maps/api/geocode/json?latlng="
                + lat + "," + lng + "&sensor=true&key=YOUR_GOOGLE_API_KEY");
        HttpClient client = new DefaultHttpClient();
        HttpResponse response;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            response = client.execute(httpGet);
            HttpEntity entity = response.getEntity();
            InputStream stream = entity.getContent();
            int b;
            while ((b = stream.read()) != -1) {
                stringBuilder.append((char) b);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Shutting down the connection manager in finally releases the client's connections
            // whether or not execute succeeded; the client is not reused.
            client.getConnectionManager().shutdown();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(stringBuilder.toString());
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Removes this device's object from the previous city's class when the city in ShareData has
     * changed. The class name is the previous city, an underscore and the category, and the same
     * stored object id is used there. Previous city advances only after a successful fetch, so a
     * failed fetch is retried on the next call. An empty previous city is simply set to the
     * current one.
     */
    public void parse_city() {
        if (ShareData.getcurrentcity(getApplicationContext()) != null) {
            if (ShareData.getpreviouscity(getApplicationContext()) != null && !ShareData.getpreviouscity(getApplicationContext()).equalsIgnoreCase("")) {
                if (!ShareData.getpreviouscity(getApplicationContext()).equals(ShareData.getcurrentcity(getApplicationContext()))) {
                    ParseQuery<ParseObject> query3 = ParseQuery.getQuery(ShareData.getpreviouscity(getApplicationContext()) + "_" + ShareData.getParse_catogery_update(getApplication()));
                    query3.getInBackground(ShareData.getParse_uid_update(getApplication()), new GetCallback<ParseObject>() {
                        @Override
                        public void done(ParseObject object5, ParseException e) {
                            if (e == null) {
                                object5.deleteInBackground();
                                Log.d("trestingparsedata", "------440--22122222--");
                                ShareData.setpreviouscity(getApplicationContext(), ShareData.getcurrentcity(getApplicationContext()));
                            } else {
                                Log.d("trestingparsedata", "------440--22122222--" + e.toString());
                            }
                        }
                    });
                }
            } else {
                ShareData.setpreviouscity(getApplicationContext(), ShareData.getcurrentcity(getApplicationContext()));
            }
        }
    }

    /**
     * Creates a fresh Parse object for this uid after logging app events through the Facebook SDK.
     * After the save it reports "success" or "failure" to the server. On success it queries by uid
     * to store the new object id in ShareData, so later calls update the object instead of
     * creating another.
     */
    public void parsn(final String uid, final Double longitude, final Double latitude) {

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        // Two activated-app events are logged with a value of 54.23 and bundles that put the uid
        // under the event-name key. The SDK is fully initialised again on every call to this
        // method.
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, 54.23, params);


        Bundle params1 = new Bundle();
        params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params1.putString(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, ShareData.getUid(getApplicationContext()));
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, 54.23, params1);


        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        Log.d("testingparsae", "bparsn datacount-----" + count);


        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");

        current_date = s.format(cal.getTime());
        current_time = df.format(cal.getTime());

        final ParseGeoPoint point = new ParseGeoPoint(latitude, longitude);

        // The class name comes from the stored category. The new object is marked activated "yes",
        // status "online" and busy "no", whatever mode_key currently holds.
        final ParseObject object = new ParseObject(ShareData.getParse_catogery_update(LocServ.this));


        object.put("uid", uid);
        object.put("lat", latitude.toString());
        object.put("lng", longitude.toString());
        object.put("activated", "yes");
        object.put("status", "online");
        object.put("last_update_date", current_date);
        object.put("last_update_time", current_time);
        object.put("busy", "no");
        object.put("category", ShareData.getParse_catogery_update(getApplication()));
        object.put("location", point);

        object.saveInBackground(new SaveCallback() {
            public void done(ParseException e) {
                if (e == null) {

                    sendToServer(uid, "success");

                    // The id is read back by querying on uid. If nothing matches, only a log line
                    // results and the id stays unset, so the next sendToFirebaseDatabase goes down
                    // the lookup path again.
                    ParseQuery<ParseObject> query11 = ParseQuery.getQuery(ShareData.getParse_catogery_update(LocServ.this));
                    query11.whereEqualTo("uid", ShareData.getUid(getApplication()));
                    query11.findInBackground(new FindCallback<ParseObject>() {
                        public void done(List<ParseObject> scoreList, ParseException e) {
                            if (e == null) {
                                try {
                                    ShareData.setParse_uid_update(appContext, scoreList.get(0).getObjectId());
                                } catch (IndexOutOfBoundsException e1) {
                                    Log.d("testingparsae", "tray" + e1.toString());
                                }
                            } else {
                                Log.d("testingparsae", "----------------" + ShareData.getUid(getApplicationContext()) + "------------" + ShareData.getParse_uid_update(getApplicationContext()));
                            }
                        }
                    });

                } else {
                    sendToServer(uid, "failure");
                    Log.d("testingparsae", "-----error-----------" + e.toString());
                }
            }
        });


    }


    /**
     * Reports a Parse save outcome to the backend through a Retrofit instance built on every call.
     * The call is asynchronous. A null body, any response value other than "true", or a transport
     * failure all show the same no-connection toast.
     */
    private void sendToServer(String uid, String message) {


        Retrofit retrofit = null;
        retrofit = new Retrofit.Builder()
                .baseUrl("https://server.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        // These catches only cover building and enqueueing the call; exceptions thrown later
        // inside onResponse or onFailure are not caught here.
        try {
            try {
                Call<Pojoupdateloc> call = api.sendtoserverparses(uid, message);
                call.enqueue(new Callback<Pojoupdateloc>() {
                    @Override

                    public void onResponse(Call<Pojoupdateloc> call, retrofit2.Response<Pojoupdateloc> response) {

                        if (response.body() != null && response.body().getResponse().equalsIgnoreCase("true")) {


                        } else {
                            Toast.makeText(getApplicationContext(), "No Internet connection found.Please try again.", Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<Pojoupdateloc> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), "No Internet connection found.Please try again.", Toast.LENGTH_SHORT).show();

                    }


                });
            } catch (OutOfMemoryError e) {
                e.printStackTrace();

            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Starts fused location updates once the client connects: high accuracy, every 3 s, fastest 3
     * s, and at least 1 m of movement. checkSelfPermission returns only GRANTED or DENIED, so the
     * != DENIED test is a granted check. Without the permission, no updates are requested and
     * nothing here asks again.
     */
    @Override
    public void onConnected(Bundle bundle) {

        locationRequest = LocationRequest.create();
        Log.d("testingusers", "481");
        locationRequest.setInterval(3000);
        locationRequest.setFastestInterval(3000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setSmallestDisplacement(MIN_DISTANCE_CHANGE_FOR_UPDATES);
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED)
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    //Floating Widget
    @Override
    public void onCreate() {
        // Builds the overlay views and their params without attaching them; onStartCommand adds
        // the widget later. getWindowManagerDefaultDisplay runs first so szWindow is filled.
        // addRemoveView precedes the touch listener because the listener reads remove_image_view.
        // updateDisplay starts the 320 s timer.
        super.onCreate();

        //Init the window manager
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        getWindowManagerDefaultDisplay();
        //Init LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        addRemoveView(inflater);
        addFloatingWidgetView(inflater);
        implementTouchListenerToFloatingWidgetView();
        updateDisplay();
    }

    @Override
    public void onDestroy() {

        // Cancels the timer and detaches the overlay if it is shown. It stops location updates and
        // disconnects the client only when the booking status is "started"; in other states this
        // code leaves the client as it is. It then sends the START_SERVICE broadcast, as
        // onTaskRemoved does.
        super.onDestroy();
        if (displayHandler != null) displayHandler.removeCallbacksAndMessages(null);
        if (floatingview.equalsIgnoreCase("yes")) {
            floatingview = "no";
            if (mFloatingWidgetView != null) mWindowManager.removeView(mFloatingWidgetView);
        }
        if (ShareData.getBookinstatus(this).equals("started")) {
            if (googleApiClient != null) {
                if (googleApiClient.isConnected()) {
                    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED)
                        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
                    googleApiClient.disconnect();
                } else if (googleApiClient.isConnecting()) {
                    googleApiClient.disconnect();
                }
            }
        }
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("wndw.maisha.com.coop.START_SERVICE");
        sendBroadcast(broadcastIntent);
    }

    /**
     * Connection failures are ignored: no resolution is attempted and connect is not called again,
     * so this code requests no location updates in that case.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }


    /**
     * Suspension is ignored here; GoogleApiClient tries to restore the connection itself, and
     * onConnected then requests updates again.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onLocationChanged(final android.location.Location location) {
        // The "Provider" broadcast with the latitude goes out on every fix, before the null check
        // and before any throttling, so listeners see each update.
        broadcastIntent = new Intent("Provider");
        broadcastIntent.putExtra("lat", location.getLatitude());
        sendBroadcast(broadcastIntent);
        Log.d("locatoionsaervices", "-------" + location);
        if (location != null) {

            String lat = ShareData.getParse_uid_lat_click_update(getApplication());
            String log = ShareData.getParse_uid_log_click_update(getApplicationContext());
            if (!lat.equalsIgnoreCase("0.0") && !lat.equalsIgnoreCase("") && lat != null && !log.equalsIgnoreCase("0.0") && !log.equalsIgnoreCase("") && log != null) {
                ShareData.setParse_uid_lat_click_update(getApplication(), lat);
                ShareData.setParse_uid_log_click_update(getApplication(), log);
            }
            try {
                // Runs only when the notification flag is "yes". On the first fix, parse sends
                // immediately and records the point. If parse was already spent, parse_bo records
                // the point once without sending. After that, the fix is compared with the last
                // recorded point.
                if (ShareData.getParse_notificaiton_update(getApplicationContext()).equalsIgnoreCase("yes")) {
                    if (parse.equalsIgnoreCase("parse")) {
                        Log.d("testinglatparse", "parse1");
                        parse = "parses";
                        try {
                            sendLocationDataToProcess(location);
                        } catch (NullPointerException n) {

                        }
                        ShareData.setParse_uid_lat_update(getApplicationContext(), String.valueOf(location.getLatitude()));
                        ShareData.setParse_uid_log_update(getApplicationContext(), String.valueOf(location.getLongitude()));
                    } else if (parse_bo.equalsIgnoreCase("parse")) {
                        parse_bo = "parses";
                        Log.d("testinglatparse", "parse2");
                        ShareData.setParse_uid_lat_update(getApplicationContext(), String.valueOf(location.getLatitude()));
                        ShareData.setParse_uid_log_update(getApplicationContext(), String.valueOf(location.getLongitude()));

                    }

                    // Distance from the last recorded point decides whether to send. A move of
                    // 0.001° of latitude is about 111 m, so it triggers a send and a new recorded
                    // point. A move of 0.0005°, about 56 m, does not, so slow drift builds up
                    // until it passes 99.99 m.
                    Double lat_update = Double.valueOf(ShareData.getParse_uid_lat_update(getApplicationContext()));
                    Double lng_update = Double.valueOf(ShareData.getParse_uid_log_update(getApplicationContext()));
                    float distance = cal(location.getLatitude(), location.getLongitude(), lat_update, lng_update);
                    // only send again once the driver has moved about 100 m
                    if (distance > 99.99) {
                        ShareData.setParse_uid_lat_update(getApplicationContext(), String.valueOf(location.getLatitude()));
                        ShareData.setParse_uid_log_update(getApplicationContext(), String.valueOf(location.getLongitude()));
                        try {
                            sendLocationDataToProcess(location);
                        } catch (NullPointerException n) {
                            n.printStackTrace();
                        }
                    }
                }
            } catch (NullPointerException nu) {
                nu.printStackTrace();
            }
        }
    }

    /**
     * Reloads the preferences and rounds the fix to seven decimals for latitude_d and longitude_d.
     * When a user id is stored and mode is not offline, it sends the rounded point to Parse and
     * stores the raw point in the local AppDatabase.
     */
    void sendLocationDataToProcess(android.location.Location location) {
        if (location != null) {
            try {

                sharedPreferences = this.getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
                String userId = sharedPreferences.getString("udikey", "");
                Double longitude = Double.valueOf(location.getLongitude());
                Double latitude = Double.valueOf(location.getLatitude());
                // Locale.US symbols keep '.' as the decimal separator so Double.valueOf can parse
                // the formatted text. '#' drops trailing zeros, so 12.9716000 formats as 12.9716,
                // and 77.59461234 rounds to 77.5946123.
                DecimalFormat precision = new DecimalFormat("#.#######", DecimalFormatSymbols.getInstance(Locale.US));
                try {

                    latitude_d = Double.valueOf(precision.format(location.getLatitude()));
                    longitude_d = Double.valueOf(precision.format(location.getLongitude()));


                    if (!userId.equals("") && !sharedPreferences.getString("mode_key", "").equalsIgnoreCase("offline")) {
                        sharedPreferences.getString("boomkingstatuskey", "").equals("");

                        // Argument order is longitude, then latitude, matching
                        // sendToFirebaseDatabase's parameters.
                        sendToFirebaseDatabase(userId, longitude_d, latitude_d);
                        UserLatlngnew userLatlng = new UserLatlngnew();
                        userLatlng.setLng(location.getLongitude());
                        userLatlng.setLat(location.getLatitude());
                        AppDatabase.getAppDatabase(getApplicationContext()).userDao().insertone(userLatlng);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
    }

    /**
     * Haversine great-circle distance in metres on a sphere of radius 6371 km, returned as a
     * float. One degree of longitude along the equator, (0,0) to (0,1), gives about 111195 m;
     * identical points give 0.
     */
    public static float cal(double lat1, double lon1, double lat2,
                            double lon2) {
        double R = 6371000; // Radius of earth in meters
        double dLat = java.lang.Math.toRadians(lat2 - lat1);
        double dLon = java.lang.Math.toRadians(lon2 - lon1);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(java.lang.Math.toRadians(lat1)) *
                                Math.cos(java.lang.Math.toRadians(lat2)) *
                                Math.sin(dLon / 2) *
                                Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        float d = (float) (R * c);
        return d; // returns the distance in meter


    }

    /**
     * Posts a runnable to a Handler on the calling thread, the main thread when called from
     * onCreate. It runs first after 320000 ms and then again after each run. A run writes
     * latitude_d and longitude_d with fresh timestamps to the stored Parse object only when mode
     * is "online", an id is stored, and both the activation and notification flags are "yes".
     */
    private void updateDisplay() {
        final Handler handler = new Handler();
        displayHandler = handler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sharedPreferences.getString("mode_key", "").equalsIgnoreCase("online")) {
                        if (ShareData.getParse_uid_update(getApplicationContext()) != null && !ShareData.getParse_uid_update(getApplicationContext()).equalsIgnoreCase("")) {
                            if (ShareData.getParse_activation_update(getApplicationContext()).equalsIgnoreCase("yes")) {
                                if (ShareData.getParse_notificaiton_update(getApplicationContext()).equalsIgnoreCase("yes")) {
                                    Calendar cal = Calendar.getInstance();
                                    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                                    SimpleDateFormat df = new SimpleDateFormat("hh:mm a");

                                    final String current_date1 = s.format(cal.getTime());
                                    final String current_time1 = df.format(cal.getTime());
                                    ParseQuery<ParseObject> query11 = ParseQuery.getQuery(ShareData.getParse_catogery_update(getApplication()));

                                    query11.getInBackground(ShareData.getParse_uid_update(appContext), new GetCallback<ParseObject>() {
                                        @Override
                                        public void done(ParseObject object1, ParseException e) {
                                            // The rounded fields are null until a fix has been
                                            // processed, and the save is skipped until then.
                                            // Status and the geo point are not touched by this
                                            // refresh.
                                            if (e == null && latitude_d != null && longitude_d != null) {
                                                try {
                                                    object1.put("lat", latitude_d.toString());
                                                    object1.put("lng", longitude_d.toString());
                                                    object1.put("last_update_date", current_date1);
                                                    object1.put("last_update_time", current_time1);
                                                } catch (IllegalArgumentException i) {
                                                    i.printStackTrace();
                                                }
                                                object1.saveInBackground();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();

                }

                // Reposting sits outside the try, so a NullPointerException, such as
                // sharedPreferences not yet set by onStartCommand, does not stop the loop. Only
                // removeCallbacksAndMessages in onDestroy does.
                handler.postDelayed(this, 320000);
            }
        }, 320000);
    }

    /**
     * Builds a GoogleApiClient for the fused location API only when Play Services reports SUCCESS,
     * then connects. Updates are requested later, in onConnected. If the booking status is
     * "started" and the client is already connected at this point, updates are removed and the
     * client disconnected.
     */
    private void startTracking() {

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {

            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

            if (!googleApiClient.isConnected() || !googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
            if (ShareData.getBookinstatus(this).equals("started")) {
                if (googleApiClient.isConnected()) {
                    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED)
                        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
                    googleApiClient.disconnect();
                }
            }
        }
    }

    /**
     * Marks the stored Parse object "online" with fresh timestamps, only when an id is stored and
     * activation is "yes". The click coordinates read here are only logged, and the GPSTracker
     * instance is not kept.
     */
    private void online_offline_status(final String userId1) {
        if (ShareData.getParse_uid_update(getApplicationContext()) != null && !ShareData.getParse_uid_update(getApplicationContext()).equalsIgnoreCase("")) {
            if (ShareData.getParse_activation_update(getApplicationContext()).equalsIgnoreCase("yes")) {

                new GPSTracker(this);
                String lat = String.valueOf(ShareData.getParse_uid_lat_click_update(getApplicationContext()));
                String log = String.valueOf(ShareData.getParse_uid_log_click_update(getApplicationContext()));
                Log.d("testingllat", "954----------" + lat + "-" + log);
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat df = new SimpleDateFormat("hh:mm a");

                final String current_date1 = s.format(cal.getTime());
                final String current_time1 = df.format(cal.getTime());
                ParseQuery<ParseObject> query11 = ParseQuery.getQuery(ShareData.getParse_catogery_update(getApplication()));

                query11.getInBackground(ShareData.getParse_uid_update(getApplicationContext()), new GetCallback<ParseObject>() {
                    @Override
                    public void done(ParseObject object1, ParseException e) {
                        if (e == null) {
                            object1.put("status", "online");
                            object1.put("last_update_date", current_date1);
                            object1.put("last_update_time", current_time1);

                            object1.saveInBackground();
                        }
                    }
                });
            }

        }

    }

    /**
     * parse_bo is the second first-fix switch in onLocationChanged. When parse is already spent,
     * the first fix of this instance only records its position.
     */
    String parse_bo = "parse";
    String parse_bb1 = "parse";

    /**
     * Writes the current mode_key as the record status. When the latlog flag is "offline", it also
     * writes the stored click coordinates and timestamps, then sets the flag to "online", so the
     * coordinates go out once per flag reset. If a stored coordinate is null, String.valueOf
     * produces the text "null", and that text is written.
     */
    private void sendoffline(final String userId1) {
        mRef.child("driver").child(userId1).child("status");
        if (ShareData.getParse_uid_update(getApplicationContext()) != null && !ShareData.getParse_uid_update(getApplicationContext()).equalsIgnoreCase("")) {
            if (ShareData.getParse_activation_update(getApplicationContext()).equalsIgnoreCase("yes")) {

                new GPSTracker(this);
                final String lat = String.valueOf(ShareData.getParse_uid_lat_click_update(getApplicationContext()));
                final String log = String.valueOf(ShareData.getParse_uid_log_click_update(getApplicationContext()));
                Log.d("testingllat", "990----------" + lat + "-" + log);
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat df = new SimpleDateFormat("hh:mm a");

                final String current_date1 = s.format(cal.getTime());
                final String current_time1 = df.format(cal.getTime());

                ParseQuery<ParseObject> query11 = ParseQuery.getQuery(ShareData.getParse_catogery_update(getApplication()));

                query11.getInBackground(ShareData.getParse_uid_update(getApplicationContext()), new GetCallback<ParseObject>() {
                    @Override
                    public void done(ParseObject object1, ParseException e) {
                        if (e == null) {

                            parse_fetch = "parse";
                            object1.put("status", sharedPreferences.getString("mode_key", ""));

                            if (ShareData.getParse_update_latlog_update(getApplication()).equalsIgnoreCase("offline")) {
                                object1.put("last_update_date", current_date1);
                                object1.put("last_update_time", current_time1);

                                object1.put("lat", lat.toString());
                                object1.put("lng", log.toString());
                                ShareData.setParse_update_latlog_update(getApplication(), "online");
                            }

                            object1.saveInBackground();
                        }
                    }
                });


            }

        }
    }

    /**
     * Puts the service in the foreground with notification id 121, titled "Offline mode" or
     * "Status running.." depending on mode_key. On Android O and later, the NotificationCompat
     * result is replaced by a Notification built on the service channel, which is created on every
     * call; before O the compat notification is used.
     */
    private void startInForeground() {
        if (sharedPreferences.getString("mode_key", "").equalsIgnoreCase("offline")) {
            Notification notification;


            int notificationId = 121;
            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                notification =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentIntent(pendingIntent)
                                .setContentTitle("Offline mode")
                                .build();


            } else {

                notification =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentIntent(pendingIntent)
                                .setContentTitle("Offline mode")
                                .build();

            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_Service_CHANNEL_ID, "Sync Service", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Service Name");
                NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);

                notification = new Notification.Builder(this, NOTIFICATION_Service_CHANNEL_ID)
                        .setContentTitle("Offline mode")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .build();

            }

            startForeground(notificationId, notification);

        } else {

            Intent notificationIntent;
            PendingIntent pendingIntent;
            Notification notification;

            int notificationId = 121;
            notificationIntent = new Intent(this, MainActivity.class);

            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                notification =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentIntent(pendingIntent)
                                .setContentTitle("Status running..")
                                .build();

            } else {

                notification =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentIntent(pendingIntent)
                                .setContentTitle("Status running..")
                                .build();

            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_Service_CHANNEL_ID, "Sync Service", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Service Name");
                NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);

                notification = new Notification.Builder(this, NOTIFICATION_Service_CHANNEL_ID)
                        .setContentTitle("Status running..")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .build();

            }

            startForeground(notificationId, notification);

        }

    }

    /**
     * Works like startInForeground but clears sound and vibration on both the notifications and
     * the channel. It shares id 121, so it replaces the notification posted by startInForeground
     * instead of adding a second one.
     */
    private void startInForegroundnew() {
        if (sharedPreferences.getString("mode_key", "").equalsIgnoreCase("offline")) {
            Notification notification;

            int notificationId = 121;
            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setSound(null)
                                .setVibrate(null)
                                .setContentIntent(pendingIntent)
                                .setContentTitle("Offline mode")
                                .build();


            } else {

                notification =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setSound(null)
                                .setVibrate(null)
                                .setContentIntent(pendingIntent)
                                .setContentTitle("Offline mode")
                                .build();


            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_Service_CHANNEL_ID, "Sync Service", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Service Name");
                notificationChannel.setVibrationPattern(null);
                notificationChannel.setSound(null, null);
                NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);

                notification = new Notification.Builder(this, NOTIFICATION_Service_CHANNEL_ID)
                        .setContentTitle("Offline mode")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .build();

            }
            notificationId = 121;
            startForeground(notificationId, notification);

        } else {
            Intent notificationIntent;
            PendingIntent pendingIntent;
            Notification notification;

            int notificationId = 121;
            notificationIntent = new Intent(this, MainActivity.class);

            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                notification =
                        new NotificationCompat.Builder(this)
                                .setVibrate(null)
                                .setSound(null)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentIntent(pendingIntent)
                                .setContentTitle("Status running..")
                                .build();

            } else {

                notification =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentIntent(pendingIntent)
                                .setVibrate(null)
                                .setSound(null)
                                .setContentTitle("Status running..")
                                .build();

            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_Service_CHANNEL_ID, "Sync Service", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Service Name");
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(null);

                NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);

                notification = new Notification.Builder(this, NOTIFICATION_Service_CHANNEL_ID)
                        .setContentTitle("Status running..")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .build();

            }

            startForeground(notificationId, notification);

        }

    }

    /**
     * Estimates the status bar as 25 dp rounded up to whole pixels instead of measuring it: at
     * density 2.75 that is 68.75, so 69 px.
     */
    private int getStatusBarHeight() {
        return (int) Math.ceil(25 * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Inflates the remove target shown while dragging, starts it hidden, and caches its image view
     * for the touch listener, which reads the view's size on ACTION_DOWN. paramRemove describes an
     * overlay anchored top-left.
     */
    private View addRemoveView(LayoutInflater inflater) {
        //Inflate the removing view layout we created
        removeFloatingWidgetView = inflater.inflate(R.layout.remove_floating_widget_layout, null);

        int LAYOUT_FLAG;

        // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        WindowManager.LayoutParams paramRemove = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);

        //Specify the view position
        paramRemove.gravity = Gravity.TOP | Gravity.LEFT;

        //Initially view will be invisible
        removeFloatingWidgetView.setVisibility(View.GONE);

        remove_image_view = removeFloatingWidgetView.findViewById(R.id.remove_img);

        return remove_image_view;
    }

    /**
     * Inflates the floating widget and builds its overlay params. The widget is not focusable, so
     * key input stays with the app underneath, and not touch-modal, so touches outside it pass
     * through. It starts at x 0, y 100 from the top-left and is attached later by onStartCommand.
     */
    private void addFloatingWidgetView(LayoutInflater inflater) {
        mFloatingWidgetView = inflater.inflate(R.layout.layout_floating_widget_new, null);
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        //Specify the view position
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        collapsedView = mFloatingWidgetView.findViewById(R.id.collapse_view);
        expandedView = mFloatingWidgetView.findViewById(R.id.expanded_container);

    }


    /**
     * Binding is not supported: returning null means clients can only start the service, not bind
     * to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Fills szWindow with the display size in pixels, used for drag bounds and edge snapping;
     * onConfigurationChanged calls it again after rotation.
     */
    private void getWindowManagerDefaultDisplay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
            mWindowManager.getDefaultDisplay().getSize(szWindow);
        else {
            int w = mWindowManager.getDefaultDisplay().getWidth();
            int h = mWindowManager.getDefaultDisplay().getHeight();
            szWindow.set(w, h);
        }
    }

    /**
     * Fields of the anonymous listener keep state between events. DOWN records the time, the
     * remove-image size and the start positions. MOVE follows the finger and, while isLongClick is
     * true, snaps the widget onto the remove target when the finger is in its zone. UP hides the
     * target, stops the service if released on it, opens MainActivity on a quick tap, clamps y,
     * and snaps x to the nearer edge.
     */
    private void implementTouchListenerToFloatingWidgetView() {
        //Drag and move floating view using user's touch action.
        mFloatingWidgetView.findViewById(R.id.root_container).setOnTouchListener(new View.OnTouchListener() {
            long time_start = 0, time_end = 0;
            boolean isLongClick = false, inBounded = false;
            int remove_img_width = 0, remove_img_height = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mFloatingWidgetView.getLayoutParams();

                int x_cord = (int) event.getRawX();
                int y_cord = (int) event.getRawY();

                int x_cord_Destination, y_cord_Destination;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        time_start = System.currentTimeMillis();


                        remove_img_width = remove_image_view.getLayoutParams().width;
                        remove_img_height = remove_image_view.getLayoutParams().height;

                        x_init_cord = x_cord;
                        y_init_cord = y_cord;

                        //remember the initial position.
                        x_init_margin = layoutParams.x;
                        y_init_margin = layoutParams.y;

                        return true;

                    case MotionEvent.ACTION_UP:

                        isLongClick = false;

                        removeFloatingWidgetView.setVisibility(View.GONE);

                        remove_image_view.getLayoutParams().height = remove_img_height;
                        remove_image_view.getLayoutParams().width = remove_img_width;

                        // Releasing over the remove target stops the service. The break leaves the
                        // switch, so the position reset below is skipped and onTouch returns
                        // false.
                        if (inBounded) {
                            stopSelf();
                            inBounded = false;
                            break;
                        }


                        int x_diff_move = x_cord - x_init_cord;
                        int y_diff_move = y_cord - y_init_cord;


                        // A tap is less than 5 px of movement on both axes within 300 ms: down at
                        // (300, 500) and up at (303, 498) after 250 ms opens MainActivity. The
                        // position reset below still runs after a tap.
                        if ((Math.abs(x_diff_move) < 5) && (Math.abs(y_diff_move) < 5)) {


                            time_end = System.currentTimeMillis();
                            //Also check the difference between start time and end time should be less than threashold
                            if ((time_end - time_start) < 300) {
                                Intent intent = new Intent(LocServ.this, MainActivity.class);

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                startActivity(intent);
                            }
                        }


                        y_cord_Destination = y_init_margin + y_diff_move;

                        // Clamps y to the screen. With a screen height of 1920, a widget height of
                        // 150 and a 69 px bar, the largest y is 1920 - 219 = 1701, so 1800 becomes
                        // 1701 and -20 becomes 0.
                        int barHeight = getStatusBarHeight();
                        if (y_cord_Destination < 0) {
                            y_cord_Destination = 0;
                        } else if (y_cord_Destination + (mFloatingWidgetView.getHeight() + barHeight) > szWindow.y) {
                            y_cord_Destination = szWindow.y - (mFloatingWidgetView.getHeight() + barHeight);
                        }

                        layoutParams.y = y_cord_Destination;

                        //reset position if user drags the floating view
                        inBounded = false;
                        // Snapping uses the finger's raw x, not the window's x, so the side is
                        // chosen by where the finger was released.
                        resetPosition(x_cord);

                        return true;

                    case MotionEvent.ACTION_MOVE:

                        // The widget follows the finger by its offset from the touch-down point.
                        // With the window at (0, 300) and the finger moving from (100, 400) to
                        // (160, 450), the window goes to (60, 350).
                        int x_diff = x_cord - x_init_cord;
                        int y_diff = y_cord - y_init_cord;

                        x_cord_Destination = x_init_margin + x_diff;
                        y_cord_Destination = y_init_margin + y_diff;

                        if (isLongClick) {
                            // The remove zone is a band 1.5 target widths either side of the
                            // screen centre and within 1.5 target heights of the bottom. With a
                            // screen width of 1080 and a 100 px target, x must lie between 390 and
                            // 690.
                            int x_bound_left = szWindow.x / 2 - (int) (remove_img_width * 1.5);
                            int x_bound_right = szWindow.x / 2 + (int) (remove_img_width * 1.5);
                            int y_bound_top = szWindow.y - (int) (remove_img_height * 1.5);

                            if ((x_cord >= x_bound_left && x_cord <= x_bound_right) && y_cord >= y_bound_top) {
                                inBounded = true;

                                int x_cord_remove = (int) ((szWindow.x - (remove_img_height * 1.5)) / 2);
                                int y_cord_remove = (int) (szWindow.y - ((remove_img_width * 1.5) + getStatusBarHeight()));

                                // Comparing with the original height makes the enlargement and
                                // repositioning happen only on entering the zone, not on every
                                // move inside it.
                                if (remove_image_view.getLayoutParams().height == remove_img_height) {
                                    remove_image_view.getLayoutParams().height = (int) (remove_img_height * 1.5);
                                    remove_image_view.getLayoutParams().width = (int) (remove_img_width * 1.5);

                                    WindowManager.LayoutParams param_remove = (WindowManager.LayoutParams) removeFloatingWidgetView.getLayoutParams();
                                    param_remove.x = x_cord_remove;
                                    param_remove.y = y_cord_remove;

                                    mWindowManager.updateViewLayout(removeFloatingWidgetView, param_remove);
                                }

                                // Centres the widget over the enlarged target by offsetting it by
                                // half the absolute size difference on each axis.
                                layoutParams.x = x_cord_remove + (Math.abs(removeFloatingWidgetView.getWidth() - mFloatingWidgetView.getWidth())) / 2;
                                layoutParams.y = y_cord_remove + (Math.abs(removeFloatingWidgetView.getHeight() - mFloatingWidgetView.getHeight())) / 2;

                                try {
                                    mWindowManager.updateViewLayout(mFloatingWidgetView, layoutParams);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                // Breaking here skips the normal follow-the-finger update, and
                                // onTouch returns false for this event.
                                break;
                            } else {
                                inBounded = false;
                                remove_image_view.getLayoutParams().height = remove_img_height;
                                remove_image_view.getLayoutParams().width = remove_img_width;
                            }
                        }

                        layoutParams.x = x_cord_Destination;
                        layoutParams.y = y_cord_Destination;

                        //Update the layout with new X & Y coordinate
                        mWindowManager.updateViewLayout(mFloatingWidgetView, layoutParams);

                        return true;
                }

                // Other actions, including ACTION_CANCEL, are not handled and return false.
                return false;
            }
        });
    }

    /**
     * Handles three overlay buttons: one collapses the expanded panel, one opens MainActivity and
     * stops the service, and one just stops the service.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_expanded_view:
                collapsedView.setVisibility(View.VISIBLE);
                expandedView.setVisibility(View.GONE);
                break;
            case R.id.open_activity_button:

                //close the service and remove view from the view hierarchy
                Intent intent = new Intent(LocServ.this, MainActivity.class);

                // add this flag if we are starting an activity from outside an activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);

                //Return to Stopping Service
                stopSelf();
                break;
            case R.id.close_floating_view:

                //close the service and removing(stopping) it
                stopSelf();
                break;
        }
    }

    //Reset position of Floating Widget view on dragging
    private void resetPosition(int x_cord_now) {
        // Snaps to the nearer side by comparing with half the screen width: on a 1080 px screen, x
        // 540 goes left and 541 goes right.
        if (x_cord_now <= szWindow.x / 2) {
            isLeft = true;
            moveToLeft(x_cord_now);
        } else {
            isLeft = false;
            moveToRight(x_cord_now);
        }

    }

    //Method to move the Floating widget view to Left
    private void moveToLeft(final int current_x_cord) {
        final int x = szWindow.x;

        // Slides the widget to x 0 over 500 ms with a tick every 5 ms. step is the elapsed time in
        // 5 ms units, about 0 to 100, so x moves linearly: from 400, step 50 gives 400 -
        // 400*50/100 = 200. onFinish sets exactly 0 because ticks can be skipped or arrive late.
        new CountDownTimer(500, 5) {
            //get params of Floating Widget view
            WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) mFloatingWidgetView.getLayoutParams();

            @Override
            public void onTick(long t) {
                long step = (500 - t) / 5;

                //Slide the widget left from current position.
                mParams.x = (int) (current_x_cord - current_x_cord * step / 100);

                //Update window manager for Slide.
                try {
                    mWindowManager.updateViewLayout(mFloatingWidgetView, mParams);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                mParams.x = 0;
                //Reset position of Floating Widget view
                try {
                    mWindowManager.updateViewLayout(mFloatingWidgetView, mParams);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    //Method to move the Floating widget view to Right
    private void moveToRight(final int current_x_cord) {
        // Mirrors moveToLeft toward the right edge, szWindow.x minus the widget width. On a 1080
        // px screen with a 150 px widget starting at 600, step 50 gives 600 + (930 - 600)*50/100 =
        // 765, and onFinish sets 930.
        new CountDownTimer(500, 5) {
            //get params of Floating Widget view
            WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) mFloatingWidgetView.getLayoutParams();

            @Override
            public void onTick(long t) {
                long step = (500 - t) / 5;

                mParams.x = (int) (current_x_cord + (szWindow.x - mFloatingWidgetView.getWidth() - current_x_cord) * step / 100);

                //Update window manager for Slide.
                try {
                    mWindowManager.updateViewLayout(mFloatingWidgetView, mParams);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                mParams.x = szWindow.x - mFloatingWidgetView.getWidth();
                //Reset position of Floating Widget view
                try {
                    mWindowManager.updateViewLayout(mFloatingWidgetView, mParams);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Refreshes the screen size, then waits for the next layout pass, when the widget has its new
     * height, to fix its position. In landscape it pulls y back on screen and snaps right if x is
     * between 1 and the new width. In portrait it snaps right if x lies past the new width. For
     * any positive width, resetPosition(szWindow.x) lands on the right edge, since szWindow.x
     * exceeds half of itself.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Get new device dimensions
        getWindowManagerDefaultDisplay();
        if (newConfig != null) {
            ViewTreeObserver observer = mFloatingWidgetView.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int viewHeight = mFloatingWidgetView.getHeight();
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mFloatingWidgetView.getLayoutParams();
                        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            if (mFloatingWidgetView != null && szWindow != null) {
                                if (params.y + (viewHeight + getStatusBarHeight()) > szWindow.y) {
                                    params.y = szWindow.y - (viewHeight + getStatusBarHeight());
                                    try {
                                        mWindowManager.updateViewLayout(mFloatingWidgetView, params);
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (params.x != 0 && params.x < szWindow.x) {
                                    resetPosition(szWindow.x);
                                }
                            }
                        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            if (params.x > szWindow.x) {
                                resetPosition(szWindow.x);
                            }
                        }
                        // The listener removes itself once the widget has a non-zero height, so
                        // the adjustment runs once per configuration change; layout passes with
                        // zero height keep it registered.
                        if (viewHeight != 0 && mFloatingWidgetView != null)
                            mFloatingWidgetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    /**
     * Listens continuously to the user's node in the Realtime Database. When status is "yes" and
     * the Ride_Yes preference is "yes", it opens MainActivity on a fresh task. The preference is
     * set to "no" before launching, so further data changes do not relaunch until it is set again.
     * This class never removes the listener.
     */
    private void getRide() {
        mRef.child("user").child(userId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    User1 details = dataSnapshot.getValue(User1.class);
                    if (details.getStatus().equalsIgnoreCase("yes")) {
                        if (sharedPreferences.getString(ShareData.Ride_Yes, "").equalsIgnoreCase("yes")) {
                            sharedPreferences.edit().putString(ShareData.Ride_Yes, "no").apply();
                            Intent intent = new Intent(appContext, MainActivity.class);
                            // add this flag if we are starting an activity from outside an activity
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            LocServ.this.startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
}
