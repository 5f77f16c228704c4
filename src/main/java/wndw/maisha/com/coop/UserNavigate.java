/*
 * Guides a driver to a booking's pickup point on a map and hands the ride over to BookigAccept
 * once the driver is close. onCreate reads the booking from shared preferences, connects
 * GoogleApiClient for fused location updates and posts a ride-status poll every 25 s. Each fix
 * flows through sendLocationDataToProcess, which requests a directions route; DownloadTask fetches
 * the JSON and ParserTask parses it and draws the markers, the route line and an animated dashed
 * arc. A cancellation, from the poll or from cancelPopupActivity, shows a dialog, clears the
 * booking preferences and sets failure1 so the 5 s timer speaks the reason. Other components reach
 * the activity through the static instance.
 */
package wndw.maisha.com.coop;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

/**
 * Each library callback is registered with this instance: the map fragment, GoogleApiClient, the
 * fused location provider, the map's camera listener and TextToSpeech. The methods below are
 * therefore driven by those libraries rather than called from this class.
 */
public class UserNavigate extends AppCompatActivity
        implements OnMapReadyCallback, LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraMoveStartedListener,
        ResultCallback, TextToSpeech.OnInitListener {
ImageView circleImageViewProfile;
Handler handler;
/**
 * Status poll that re-posts itself every 25 s on handler. It stops only through
 * handler.removeCallbacks, which happens on cancellation, on the hand-off within 100 m and in
 * onDestroy.
 */
Runnable runnable;
    /**
     * Route line, added on the first ParserTask result; later results replace its points with the
     * newest route.
     */
    Polyline polyline1;
    /**
     * Request code that ties the overlay-permission settings screen to its branch in
     * onActivityResult.
     */
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 1L;
    private Context appContext;
    String bookingID;
    Dialog dialogGetCodeViaCall;
    Context context;
    TextView destinationAdress2;
    /**
     * Driver-to-pickup distance in metres, rounded to one decimal, set when the profile image is
     * tapped.
     */
    Double distance1;
    double longitude;
    android.location.Location last;
    android.location.Location location;
    AppEventsLogger logger;
    private ValueEventListener mListener;
    private GoogleMap mMap;
    /**
     * Pickup point, reparsed from "pick_lat"/"pick_lng" on every fix and replaced when a pickup
     * change is confirmed.
     */
    LatLng picupLaotion;
    /**
     * marker is the vehicle icon, animated toward each new route start; marker1 is the pickup
     * icon, removed and re-added on every route draw so only one exists.
     */
    Marker marker, marker1;
    TextView nametxt;
    private GoogleApiClient googleApiClient;
    private PictureInPictureParams.Builder pictureInPictureParamsBuilder;
    /**
     * Set after a confirmed pickup change so the next ParserTask result redraws the curved arc
     * once; ParserTask clears it after that redraw.
     */
    boolean pickchange = false;
    /**
     * Allows only one camera animation at a time in animateMarkerNew; the CancelableCallback
     * clears it on finish or cancel.
     */
    boolean animationInProgress = false;
    /**
     * Only ever set to true, so startTracking runs at most once per instance.
     */
    private boolean currentlyProcessingLocation = false;
    /**
     * Location interval in seconds; onConnected multiplies it by 1000, giving 5000 ms.
     */
    private int mInterval = 5;
    /**
     * coordinate is the latest driver position from a fix, but ParserTask also overwrites it with
     * the first point of the parsed route.
     */
    LatLng coordinate, dropLocation, car_loc;
    double latitude, deslat, deslng, piclat, piclng;
    RelativeLayout userdetail;
    LinearLayout call;
    SharedPreferences sharedPreferences, preferences;
    /**
     * Static handle set in onCreate and cleared in onDestroy; other components call the public
     * dialog methods through getInstance.
     */
    public static UserNavigate instance = null;
    ImageView myLocationCustomButton;
    /**
     * greyPolyLine holds the full dashed arc; blackPolyline holds a growing prefix of it, fed by
     * polyLineAnimator.
     */
    private Polyline blackPolyline, greyPolyLine;
    private ValueAnimator polyLineAnimator;
    RelativeLayout appnavigate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.user_navigate);
        context = this;
        handler = new Handler();
        // Published before any callback can fire, so services can reach the activity as soon as it
        // exists.
        instance = this;
       // Keeps the display awake for as long as this window is shown.
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


        // Both sharedPreferences and preferences open the same file, so a write through either one
        // is visible to the other.
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);

        userdetail = findViewById(R.id.userdetail);
        nametxt = findViewById(R.id.nametxt);
       call = findViewById(R.id.call);
       circleImageViewProfile = findViewById(R.id.circleImageViewProfile);
        preferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        // Records which screen is active; the cancellation handlers in checkridestatus and
        // checkridestatusRental reset it to "".
        preferences.edit().putString("currentactivity", "UserNavigate").apply();

        nametxt.setText(sharedPreferences.getString("name_key", ""));
        destinationAdress2 = findViewById(R.id.destinati_adress2);
        // Marks a booking as in progress for the driver; every cancellation path resets it to "".
        preferences.edit().putString("bookingstatus_driver", "true").apply();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The booking id is read only here; both status polls send this value, even after the
        // preference is cleared.
        bookingID = sharedPreferences.getString("bookingidkey", "");

        // Resets the ride-end and ride-time markers and sets the cancel key to "yes" for this
        // ride.
        preferences.edit().putString("end_ride", "").apply();
        sharedPreferences.edit().putString(ShareData.CancelKey, "yes").apply();
        // The last of the two advertiser-ID calls takes effect, so collection ends up off.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);

        // Logs a plain content-view event, then a viewed-content event worth 54.23 tagged with the
        // user id from ShareData; a second one with parameters1 follows after parsing.
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent("fb_mobile_content_view");
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        parameters.putString("fb_content", "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters);

        Bundle parameters1 = new Bundle();
        parameters1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters1.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        parameters1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        // The NumberFormat parse reads '.' separators, as the values are stored. An empty value throws
        // ParseException; because all four coordinates share one try, the first failure leaves it
        // and the rest keep their previous values (0.0 on a fresh instance).
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            deslat = nf.parse(sharedPreferences.getString("drop_lat", "")).doubleValue();
            deslng = nf.parse(sharedPreferences.getString("drop_lng", "")).doubleValue();
            piclat = nf.parse(sharedPreferences.getString("pick_lat", "")).doubleValue();
            piclng = nf.parse(sharedPreferences.getString("pick_lng", "")).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dropLocation = new LatLng(deslat,deslng);

        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters1);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        appnavigate = findViewById(R.id.appnavigate);
        // The builder exists only on API 26+, and both methods that use it, onBackPressed and
        // onUserLeaveHint, check the same level first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
        }

        // Resets the floating-view and ride-time flags that belong to this ride.
        preferences.edit().putString("floating_show", "no").apply();

        sharedPreferences.edit().putString("ride_time", "").apply();

        myLocationCustomButton = findViewById(R.id.myLocationCustomButton);

        Log.d("firbasedk", "trst" + getIntent().getStringExtra("test"));

        if (getIntent().getStringExtra("test") != null) {
            getIntent().getStringExtra("test").equalsIgnoreCase("test");
        }

        // Starts the GoogleApiClient connection; onConnected then requests the location updates.
        if (!currentlyProcessingLocation) {
            currentlyProcessingLocation = true;
            startTracking();

        }
        // Clears the static handles of the other ride screens. This matters for the poll, which
        // checks ride status only while BookigAccept.getInstence() returns null.
        if ((UserActivity.getInstance() != null)) {
            UserActivity.instance = null;
        }
        if ((BookigAccept.getInstence() != null)) {
            BookigAccept.instence = null;
        }
        if ((MainActivity.getInstance() != null)) {
            MainActivity.instance = null;
        }
        if ((DriveActivity.getInstence() != null)) {
            DriveActivity.instence = null;
        }

        // An empty or malformed pickup throws NumberFormatException, which leaves picupLaotion
        // null until the first location fix parses it again.
        if ((sharedPreferences.getString("pick_lat", "") != null) && (sharedPreferences.getString("pick_lat", "") != null)) {
            try {
                picupLaotion = new LatLng(
                        Double.parseDouble(sharedPreferences.getString("pick_lat", "").trim()),
                        Double.parseDouble(sharedPreferences.getString("pick_lng", "").trim()));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        } else {
            picupLaotion = new LatLng(Double.parseDouble(sharedPreferences.getString("pick_lat", "").trim()),
                    Double.parseDouble(sharedPreferences.getString("pick_lng", "").trim()));
        }
        // TextToSpeech reports readiness asynchronously through onInit; until then failure stays
        // false and nothing is spoken.
        if (tts == null) {
            tts = new TextToSpeech(this, this);
        }
        // The view named for the destination shows the stored pickup name.
        String pickadress = sharedPreferences.getString("name_pick", "");
        destinationAdress2.setText(pickadress);

        // ACTION_DIAL only fills in the dialer, so no call permission is needed; an empty
        // "number_key" opens a dialer with no number.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String call = sharedPreferences.getString("number_key", "");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + call));
                startActivity(intent);

            }
        });


        // Every 25 s, while no BookigAccept instance is registered, polls the rental or the
        // regular status endpoint depending on the "rental" preference. It re-posts itself
        // unconditionally, so it keeps running until removeCallbacks is called.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (BookigAccept.getInstence() == null) {
                    if (preferences.getString("rental", "").equalsIgnoreCase("yes")) {
                        checkridestatusRental();
                    } else {
                        checkridestatus();
                    }
                }
                handler.postDelayed(this, 25000);

            }
        };

        // The first poll runs 25 s after creation, not immediately.
        handler.postDelayed(runnable, 25000);
        // Raises the music stream to its maximum; flag 0 means no volume panel is shown.
        AudioManager audio123 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audio123.setStreamVolume(AudioManager.STREAM_MUSIC,
                audio123.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // Runs from time 0 every 5 s and hops to the UI thread. It speaks only when failure (the
        // TTS language is ready) and failure1 (the ride was cancelled) are both true. count1
        // starts at 1, so the message is spoken at counts 1, 2 and 3, 5 s apart; at 4 the timer is
        // cancelled and TTS is shut down.
        timer2 = new Timer();
        timer2.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (failure && failure1) {
                            if (count1 < 4) {
                                // The spoken text is the localized cancel prefix followed by the
                                // stored reason, which the status handlers save before setting
                                // failure1.
                                speak(getResources().getString(R.string.user_cancel) + sharedPreferences.getString("cancelmsg_key", ""));
                                count1++;
                            } else {
                                if (timer2 != null) {
                                    timer2.cancel();
                                }

                                if (tts != null) {
                                    tts.stop();
                                    tts.shutdown();
                                }
                            }
                        }
                    }
                });

            }
        }, 0, 5000);

        // Manual hand-off. It does nothing until the first fix sets coordinate; then it measures
        // the distance to the pickup, stops the timer and TTS, and opens BookigAccept regardless
        // of that distance.
        circleImageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coordinate != null) {
                    android.location.Location locationB,locationA;
                locationA=new android.location.Location("locationA");
                locationA.setLatitude(coordinate.latitude);
                locationA.setLongitude(coordinate.longitude);
                 locationB = new android.location.Location("locationB");

                    if (picupLaotion != null) {
                       try{
                           locationB.setLatitude(picupLaotion.latitude);
                        locationB.setLongitude(picupLaotion.longitude);}
                       catch (NumberFormatException ex)
                       {
                           ex.printStackTrace();
                       }
                    } else {

                        // Falls back to the stored pickup when none has been parsed yet; if
                        // parsing fails, locationB keeps its default 0,0.
                        try {
                            locationB.setLatitude(Double.parseDouble(sharedPreferences.getString("pick_lat", "").trim()));
                            locationB.setLongitude(Double.parseDouble(sharedPreferences.getString("pick_lng", "").trim()));
                        }  catch (NumberFormatException  ex)
                        {
                            ex.printStackTrace();
                        }
                    }


                        if (timer2 != null) {
                        timer2.cancel();
                    }
                    if (tts != null) {
                        tts.stop();
                        tts.shutdown();
                    }
                    // The distance is in metres. Formatting with US symbols keeps '.' as the
                    // separator, so Double.valueOf can parse it back: 123.46 becomes "123.5". With
                    // a comma separator the parse would throw, and the catch would skip the
                    // hand-off.
                    double my_data = locationA.distanceTo(locationB);
                    DecimalFormat precision = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
                   try{ distance1 = Double.valueOf((precision.format(my_data)));

                    Intent i = new Intent(UserNavigate.this, BookigAccept.class);
                    // If BookigAccept is already in the task, the activities above it are cleared
                    // instead of a new copy being stacked.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("bookingkey", sharedPreferences.getString("bookingidkey", ""));

                    startActivity(i);
                    finish();}
                    catch (NumberFormatException ex)
                    {
                        ex.printStackTrace();
                    }


                }
            }
        });
        // Recentres on the driver at zoom 20, rotated to face the pickup, and hides the button;
        // onCameraMoveStarted shows it again after a user gesture.
        myLocationCustomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coordinate != null) {
                    android.location.Location locationA = new android.location.Location("startingPoint");
                    try {
                        locationA.setLatitude(coordinate.latitude);
                    }
                    catch (NullPointerException ex)
                    {
                        ex.printStackTrace();

                    }

                    try {
                        locationA.setLongitude(coordinate.longitude);
                    }
                    catch (NullPointerException ex)
                    {
                        ex.printStackTrace();

                    }



                    // If picupLaotion is still null, the NullPointerException is caught and
                    // locationB stays at 0,0, so the bearing points toward that point.
                    android.location.Location locationB = new android.location.Location("endingPoint");
                    try {
                        locationB.setLatitude(picupLaotion.latitude);
                        locationB.setLongitude(picupLaotion.longitude);
                    }
                    catch (NullPointerException ex)
                    {
                        ex.printStackTrace();

                    }

                    // bearingTo gives the initial bearing in degrees east of true north, which the
                    // camera uses as its rotation.
                    float bearing = locationA.bearingTo(locationB);

                    CameraPosition cameraPosition = new CameraPosition.Builder().
                            target(coordinate).
                            zoom(20).
                            bearing(bearing).
                            build();
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    myLocationCustomButton.setVisibility(View.GONE);

                }
            }
        });

        // From API 23 the overlay permission must be granted before the navigation button is
        // wired. Otherwise the user is sent to the system settings screen, and onActivityResult
        // continues the flow. Below 23 there is no runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intentcall = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intentcall, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
            } else {
                initializeView();
            }
        } else {
            initializeView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the overlay screen returns RESULT_OK the navigation button is wired; any other
        // result shows a toast and closes the activity.
        if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
            if (resultCode == RESULT_OK) {
                initializeView();
            } else {
                Toast.makeText(this,
                        "Draw over other app permission not available. Closing the application",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Wires only the navigation button. When a maps app accepts the intent, the button starts
     * FloatingViewService; the early return in the catch means the service starts only after that
     * app has opened.
     */
    private void initializeView() {
        findViewById(R.id.navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "onClick: Vcc Ride Accept");

                // "mode=d" asks for driving directions to the current pickup coordinates.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + picupLaotion.latitude + "," + picupLaotion.longitude + "&mode=d");
                Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                intent.setPackage("com.google.android.apps.maps");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can show the directions; the tap is ignored.
                    return;
                }

                // The service is started from a background thread, so the tap returns immediately.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        startService(new Intent(UserNavigate.this, FloatingViewService.class));
                    }
                }).start();

                Log.d("tesingsklssdasdsd", "-------" + picupLaotion.latitude + "," + picupLaotion.longitude);
            }
        });

    }

    /**
     * Does nothing unless Play services reports SUCCESS, in which case no fixes arrive and the
     * automatic hand-off cannot happen. The client is built once and reused by later calls.
     */
    private void startTracking() {
        int resp = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resp == ConnectionResult.SUCCESS) {
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
            }

            if (!googleApiClient.isConnected() || !googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        }

    }

    /**
     * Without fine or coarse location permission the method returns early, leaving the map with no
     * location layer and no camera listener.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mMap = googleMap;

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The blue dot is shown only until the first fix, when sendLocationDataToProcess turns it
        // off in favour of the vehicle marker.
        mMap.setMyLocationEnabled(true);
        mMap.setBuildingsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        // The camera starts at the center of these bounds at zoom 4: ((7.2 + 36.5) / 2, (67.8 +
        // 93.8) / 2) = (21.85, 80.8).
        LatLngBounds AUSTRALIA = new LatLngBounds(
                new LatLng(7.2, 67.8), new LatLng(36.5, 93.8));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(AUSTRALIA.getCenter(), 4));

        mMap.setOnCameraMoveStartedListener(this);
    }

    /**
     * Can be called from any thread, since all work is posted to the UI thread. It shows a dialog
     * only when "doc_rejy" is non-empty; the dialog cannot be dismissed without its button.
     */
    public void updatedocumentreject(final Context mContext) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!preferences.getString("doc_rejy", "").equalsIgnoreCase("")) {

                    dialogGetCodeViaCall = new Dialog(UserNavigate.this);
                    dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogGetCodeViaCall.setContentView(R.layout.docrejectdialog);
                    dialogGetCodeViaCall.show();
                    dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogGetCodeViaCall.setCancelable(false);

                    TextView bookingid = dialogGetCodeViaCall.findViewById(R.id.cancelreason);
                    TextView bookingiddd = dialogGetCodeViaCall.findViewById(R.id.bookingid);
                    Button btn = dialogGetCodeViaCall.findViewById(R.id.cencleeee);
                    bookingid.setText(preferences.getString("doc_rejy", ""));
                    String textdel = preferences.getString("doc_rejy", "");
                    String inputString = textdel;
                    // The value must contain at least one space, because index 1 is read; "Pan
                    // rejected" splits into "Pan" and "rejected".
                    String[] newString = inputString.split(" ");
                    final String beforeFirstDot = newString[0];
                    final String afterFirstDot = newString[1];

                    // The first word is matched without regard to case; a word matching none of
                    // these leaves the label's layout text unchanged.
                    if (beforeFirstDot.equalsIgnoreCase("pan")) {

                        bookingiddd.setText(R.string.pan);


                    } else if (beforeFirstDot.equalsIgnoreCase("aadhar")) {

                        bookingiddd.setText(R.string.adhar);


                    } else if (beforeFirstDot.equalsIgnoreCase("driving")) {
                        bookingiddd.setText(R.string.driving_license);

                    } else if (beforeFirstDot.equalsIgnoreCase("Police")) {
                        bookingiddd.setText(R.string.pv);


                    } else if (beforeFirstDot.equalsIgnoreCase("Number")) {

                        bookingiddd.setText(R.string.numplate);


                    } else if (beforeFirstDot.equalsIgnoreCase("Contract")) {

                        bookingiddd.setText(R.string.contract);


                    } else if (beforeFirstDot.equalsIgnoreCase("Certificate")) {
                        bookingiddd.setText(R.string.reg);


                    } else if (beforeFirstDot.equalsIgnoreCase("Motor")) {

                        bookingiddd.setText(R.string.cert);

                    } else if (beforeFirstDot.equalsIgnoreCase("Bank")) {

                        bookingiddd.setText(R.string.bank);

                    } else if (beforeFirstDot.equalsIgnoreCase("Owner")) {
                        bookingiddd.setText(R.string.oac);

                    }

                    // Clearing "doc_rejy" here makes later calls skip the dialog until a new
                    // rejection is stored. The status key of the matched document kind is then
                    // marked rejected.
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogGetCodeViaCall.dismiss();


                            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notificationManager != null) {
                                notificationManager.cancelAll();
                            }

                            preferences.edit().putString("doc_rejy", "").apply();
                            preferences.edit().putString("doc_rejy1", "").apply();
                            if (beforeFirstDot.equalsIgnoreCase("Pan")) {
                                preferences.edit().putString("panstatus", "Rejected").apply();

                            } else if (beforeFirstDot.equalsIgnoreCase("Driving")) {
                                preferences.edit().putString("dlstatus", "rejected").apply();

                            } else if (beforeFirstDot.equalsIgnoreCase("Aadhar")) {
                                preferences.edit().putString("aadharstatus", "Rejected").apply();

                            } else if (beforeFirstDot.equalsIgnoreCase("Police")) {
                                preferences.edit().putString("policestatus", "Rejected").apply();
                            } else if (beforeFirstDot.equalsIgnoreCase("Number")) {

                                preferences.edit().putString("number_platestatus", "Rejected").apply();

                            } else if (beforeFirstDot.equalsIgnoreCase("Contract")) {
                                preferences.edit().putString("permitstatus", "Rejected").apply();

                            } else if (beforeFirstDot.equalsIgnoreCase("Certificate")) {
                                preferences.edit().putString("rcstatus", "Rejected").apply();


                            } else if (beforeFirstDot.equalsIgnoreCase("Motor")) {


                                preferences.edit().putString("insurancestatus", "Rejected").apply();
                            } else if (beforeFirstDot.equalsIgnoreCase("Bank")) {

                                preferences.edit().putString("bankstatus", "Rejected").apply();

                            } else if (beforeFirstDot.equalsIgnoreCase("Owner")) {
                                preferences.edit().putString("onwerstatus", "Rejected").apply();
                            }

                        }
                    });

                }


            }
        });
    }

    /**
     * Static, so it outlives the activity and is shared across instances; each fix appends two
     * entries.
     */
    public static List<String> list = new ArrayList<>();

    @Override
    public void onLocationChanged(android.location.Location location) {
            sendLocationDataToProcess(location);
        list.add("-----" + location);
    }

    /**
     * Handles each fix: stores it in coordinate, rereads the pickup from preferences, requests a
     * route and hands off to BookigAccept once within 100 m. Location updates are removed at the
     * hand-off.
     */
    private void sendLocationDataToProcess(android.location.Location location) {
        if (location != null) {
            // Each fix replaces coordinate; ParserTask may overwrite it shortly afterwards with
            // the start of the downloaded route.
            coordinate = new LatLng(location.getLatitude(), location.getLongitude());


            String format = String.valueOf(coordinate.longitude);
            String format1 = String.valueOf(coordinate.latitude);

            Log.i("asd", String.valueOf(format1));
            Log.i("asd", String.valueOf(format));

            try {
                // Turns off the location dot once the vehicle marker takes over. The
                // NullPointerException catch covers a fix that arrives before onMapReady has set
                // mMap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(false);
                    }
                } else {
                    mMap.setMyLocationEnabled(false);
                }
            }
            catch (NullPointerException ex)
            {
                ex.printStackTrace();

            }

            android.location.Location locationA = new android.location.Location("locationA");
            locationA.setLatitude(coordinate.latitude);
            locationA.setLongitude(coordinate.longitude);
            // If parsing the pickup fails, locationB keeps 0,0, so the distance is measured to
            // that point and no hand-off happens unless the driver is within 100 m of it.
            android.location.Location locationB = new android.location.Location("locationA");

            try {
                picupLaotion = new LatLng(
                        Double.parseDouble(sharedPreferences.getString("pick_lat", "").trim()),
                        Double.parseDouble(sharedPreferences.getString("pick_lng", "").trim()));

                locationB.setLatitude(picupLaotion.latitude);
                locationB.setLongitude(picupLaotion.longitude);

                // Every fix starts a new directions download; fixes arrive at most every 5 s and
                // only after at least 1 m of movement.
                String url = getDirectionsUrl(coordinate, picupLaotion);
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.execute(url);

            }
            catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

           // Distance in metres: 85.0 triggers the hand-off, while 100.0 does not, because the
           // check is strictly less than 100.
           double my_data = locationA.distanceTo(locationB);

           list.add("dis---" + my_data + "---------");

            if (my_data < 100) {

                // The poll is stopped before the hand-off, so no cancellation dialog can open on
                // this activity once it is handing over.
                handler.removeCallbacks(runnable);

                // If neither location permission is held, the method returns before stopping
                // updates, so the hand-off is skipped and fixes keep arriving.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                stopLocationUpdates();
                draw_destination_map();
            }


        }
    }

    /**
     * googleApiClient is non-null here, since fixes come only through it. Nothing is done when it
     * is already disconnected.
     */
    private void stopLocationUpdates() {
        if (googleApiClient.isConnected()) {
            //Request a disconnection
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        // The animator is cancelled after the polylines are removed; its listener reads
        // greyPolyLine on every frame.
        super.onDestroy();
        if (this.greyPolyLine != null) {
            this.greyPolyLine.remove();
        }

        if (this.blackPolyline != null) {
            this.blackPolyline.remove();
        }

        if (polyLineAnimator != null) {
            polyLineAnimator.cancel();
        }

        // Unlike onStop, this also disconnects a client that is still connecting.
        if (googleApiClient != null && (googleApiClient.isConnected() || googleApiClient.isConnecting())) {
            //Request a disconnection
            googleApiClient.disconnect();
        }
        if (handler!=null)
        {
            handler.removeCallbacks(runnable);
        }

        // Cancelling the timer and shutting down TTS here stops cancellation speech once the
        // screen is gone, and clearing instance makes getInstance return null.
        if (timer2 != null) {
            timer2.cancel();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        instance = null;
    }

    /**
     * super is not called, so Back does not close this screen; on API 26+ it enters
     * picture-in-picture, and on older versions it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pictureInPictureMode();
        }
    }

    /**
     * Runs when the driver is within 100 m. It turns off the location layer, silences the timer
     * and TTS, passes the booking id to BookigAccept and finishes this activity. Unlike the
     * profile tap, it adds no CLEAR_TOP flag.
     */
    private void draw_destination_map() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(false);
            }
        } else {
            mMap.setMyLocationEnabled(false);
        }

        if (timer2 != null) {
            timer2.cancel();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        list.add("----service--------");
        Intent i = new Intent(UserNavigate.this, BookigAccept.class);
        i.putExtra("bookingkey", sharedPreferences.getString("bookingidkey", ""));
        startActivity(i);
        finish();

    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("testingusers", "834");
        // Requests high-accuracy fixes every 5000 ms, with the fastest rate also 5000 ms and a
        // minimum movement of 1 m. A driver moving less than 1 m gets no new fix, so no new route
        // is requested.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(mInterval * 1000);
        locationRequest.setFastestInterval(mInterval * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setSmallestDisplacement(1);
        // Only the coarse permission is checked, and "not denied" means granted; without it no
        // updates are requested and the screen never hands off on its own.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_DENIED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    /**
     * Connection failures are ignored, with no retry and no user message.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * A suspended connection is left alone; no reconnect is made here.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    private void drawmapsroute() {

    }

    /**
     * Null until the first route is drawn. ParserTask uses null to choose the first-draw branch,
     * which fits the camera, over the update branch, which animates the marker.
     */
    LatLng startPosition;

    /**
     * Builds a Directions web-service URL. Origin (12.9, 77.6) and destination (13.0, 77.7) give
     * "origin=12.9,77.6&destination=13.0,77.7&sensor=false&mode=driving&key=" followed by the key
     * resource. Double-to-string conversion always uses '.', so the locale cannot break the query.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {

        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;

        // API key
        String sensor = "key=" + getResources().getString(R.string.google_map_nonrestricted_key);

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + "sensor=false" + "&mode=driving&" + sensor;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;

        return url;
    }

    private ArrayList<com.google.maps.model.LatLng> points;

    /**
     * Linear interpolation between two positions, used by animateMarkerNew to slide the vehicle
     * marker.
     */
    private interface LatLngInterpolatorNew {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolatorNew {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                // From longitude 170 to -170 the raw delta is -340. It becomes -340 + 360 = 20, so
                // at fraction 0.5 the longitude is 180 instead of 0.
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }


    /**
     * Runs the HTTP request off the UI thread. Any exception yields "", and onPostExecute still
     * passes that result on to ParserTask.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {

            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {

            }
            return data;
        }

        /**
         * Reads the body line by line and joins the lines without newlines, which does not change
         * the JSON. An exception mid-read is logged and "" is returned, because data is set only
         * after the loop. The finally block closes the stream and disconnects in every case.
         */
        private String downloadUrl(String strUrl) throws IOException {
            String data = "";
            InputStream iStream = null;
            HttpURLConnection urlConnection = null;

            try {
                URL url = new URL(strUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                iStream = urlConnection.getInputStream();

                BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

                StringBuffer sb = new StringBuffer();

                String line = "";
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                data = sb.toString();
                Log.d("downloadUrl", data);
                br.close();

            } catch (Exception e) {
                Log.d("Excepti downloading url", e.toString());
            } finally {
                if (iStream != null) {
                    iStream.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // Parsing runs as a second background task; drawing happens only in
            // ParserTask.onPostExecute on the UI thread.
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);

        }
    }

    /**
     * Turns the directions JSON into routes, each a list of point maps with "lat" and "lng"
     * strings. Any failure, including an empty download, returns null.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions polyLineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();
            String distance = "";
            String duration = "";

            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<LatLng>();
                    polyLineOptions = new PolylineOptions();

                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        distance = (String) point.get("distance");
                        duration = (String) point.get("duration");

                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    }
                    // coordinate becomes the first point of the route, which becomes the marker
                    // and camera target below rather than the raw fix.
                    coordinate = new LatLng(Double.parseDouble(((HashMap<String, String>) result.get(i).get(0)).get("lat")), Double.parseDouble(((HashMap<String, String>) result.get(i).get(0)).get("lng")));

                    polyLineOptions.addAll(points);
                    polyLineOptions.width(8);
                    polyLineOptions.color(Color.BLACK);
                }

            }
            // The pickup icon is rebuilt on every result, so it tracks a changed picupLaotion.
            if (marker1 != null) {
                marker1.remove();
            }
            MarkerOptions mark = new MarkerOptions();

            mark.position(picupLaotion).infoWindowAnchor(0.0f, 0.0f).icon(BitmapDescriptorFactory.fromResource(R.drawable.rrrrrr));

            marker1 = mMap.addMarker(mark);


            // On later draws the existing vehicle marker slides to the route start. After a pickup
            // change the arc is redrawn once, from the pickup to the route's last point.
            if (startPosition != null) {
                android.location.Location me   = new android.location.Location("");
                me.setLatitude(coordinate.latitude);
                me.setLongitude(coordinate.longitude);

                if (marker != null) {
                    animateMarkerNew(me, marker);

                    if (pickchange) {
                        if (points != null) {
                            if (greyPolyLine != null) {
                                greyPolyLine.remove();
                            }

                            if (blackPolyline != null) {
                                blackPolyline.remove();
                            }
                            showCurvedPolyline(picupLaotion, points.get(points.size() - 1));

                        }

                        pickchange = false;
                    }

                } else {


                    // The "category" preference picks the icon: Plus uses car, Auto uses auto,
                    // Bike uses bike, anything else car_eco_new. Flat markers centred at 0.5,0.5
                    // turn with the map and rotate around their middle.
                    if (sharedPreferences.getString("category", "").equalsIgnoreCase("Plus")) {
                        marker = mMap.addMarker(new MarkerOptions().
                                position(coordinate).flat(true)
                                .anchor((float) 0.5, (float) 0.5)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.car)));

                    } else if (sharedPreferences.getString("category", "").equalsIgnoreCase("Auto")) {
                        marker = mMap.addMarker(new MarkerOptions().
                                position(coordinate).flat(true).
                                anchor((float) 0.5, (float) 0.5).
                                icon(BitmapDescriptorFactory.fromResource(R.drawable.auto)));

                    } else if (sharedPreferences.getString("category", "").equalsIgnoreCase("Bike")) {
                        marker = mMap.addMarker(new MarkerOptions().
                                position(coordinate).flat(true).
                                anchor((float) 0.5, (float) 0.5).
                                icon(BitmapDescriptorFactory.fromResource(R.drawable.bike)));

                    } else {
                        marker = mMap.addMarker(new MarkerOptions().
                                position(coordinate).flat(true).anchor((float) 0.5, (float) 0.5).
                                icon(BitmapDescriptorFactory.fromResource(R.drawable.car_eco_new)));

                    }
                }

            } else {

                if (sharedPreferences.getString("category", "").equalsIgnoreCase("Plus")) {
                    marker = mMap.addMarker(new MarkerOptions().
                            position(coordinate).flat(true)
                            .anchor((float) 0.5, (float) 0.5).icon(BitmapDescriptorFactory.fromResource(R.drawable.car)));

                } else if (sharedPreferences.getString("category", "").equalsIgnoreCase("Auto")) {
                    marker = mMap.addMarker(new MarkerOptions().
                            position(coordinate).flat(true)
                            .anchor((float) 0.5, (float) 0.5)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto)));

                } else if (sharedPreferences.getString("category", "").equalsIgnoreCase("Bike")) {
                    marker = mMap.addMarker(new MarkerOptions().
                            position(coordinate).flat(true)
                            .anchor((float) 0.5, (float) 0.5)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.bike)));

                } else {
                    marker = mMap.addMarker(new MarkerOptions().
                            position(coordinate).flat(true)
                            .anchor((float) 0.5, (float) 0.5)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_eco_new)));

                }
                // Fits the pickup and the driver on screen with padding of 12% of the shorter
                // side; a 1080 × 2340 screen gives (int)(1080 × 0.12) = 129 px.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(picupLaotion);
                builder.include(coordinate);
                LatLngBounds bounds = builder.build();

                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                int padding = (int) (Math.min(width, height) * 0.12); // offset from edges of the map, 12% of screen

                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);


                mMap.animateCamera(cu);
                startPosition = coordinate;
                if (points != null) {
                    // Only the first draw adds the arc here; later draws add it only when
                    // pickchange is set.
                    showCurvedPolyline(picupLaotion, points.get(points.size() - 1));

                }
            }
            // Assigned on both branches, so every later result takes the marker-animation path.
            startPosition = coordinate;

            try {
                if (polyline1 == null) {
                    // The first result creates the line; later results replace its points with the
                    // newest route.
                    polyline1 = mMap.addPolyline(polyLineOptions);

                } else {
                    Toast.makeText(context, "llo", Toast.LENGTH_SHORT).show();

                    List<LatLng> yourcoordinates = polyline1.getPoints();

                    yourcoordinates.add(points.get(points.size() - 1));


                    polyline1.setPoints(points);
                    polyline1.isVisible();


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from outside with a new pickup and moved to the UI thread. The non-cancelable dialog
     * acts only once a fix exists: it stores the pickup so the next fix parses the same value,
     * redraws the pickup marker, saves the address, requests a new route and sets pickchange.
     * Without a fix it shows a wait toast and keeps the dialog open.
     */
    public void updatepickupactivity(Context mContext, final double new_lat, final double new_lng, final String address) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }

                final Dialog dialogGetlogout = new Dialog(UserNavigate.this);
                dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogGetlogout.setContentView(R.layout.pick_up_change);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialogGetlogout.getWindow();
                if (window != null) {
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    // The dialog is shown only when it has a window; the view lookups below still
                    // run either way.
                    dialogGetlogout.show();
                    dialogGetlogout.setCancelable(false);
                }

                    TextView pickup_adress = dialogGetlogout.findViewById(R.id.address);
                    View yes = dialogGetlogout.findViewById(R.id.confirm);

                    pickup_adress.setText("New Address: " + address);
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (coordinate != null) {
                                dialogGetlogout.dismiss();
                                // Saved with Double.toString and trimmed, so Double.parseDouble in
                                // sendLocationDataToProcess reads back exactly new_lat and
                                // new_lng.
                                sharedPreferences.edit().putString("pick_lat",String.valueOf(new_lat).trim()).apply();
                                sharedPreferences.edit().putString("pick_lng",String.valueOf(new_lng).trim()).apply();
                                picupLaotion = new LatLng(new_lat, new_lng);
                                if (marker1 != null) {
                                    marker1.remove();
                                }
                                MarkerOptions mark = new MarkerOptions();

                                mark.position(picupLaotion).infoWindowAnchor(0.0f, 0.0f).icon(BitmapDescriptorFactory.fromResource(R.drawable.rrrrrr));

                                marker1 = mMap.addMarker(mark);


                                sharedPreferences.edit().putString("name_pick", address).apply();

                                String url = getDirectionsUrl(coordinate, picupLaotion);
                                DownloadTask downloadTask = new DownloadTask();
                                downloadTask.execute(url);

                                pickchange = true;
                            } else {
                                Toast.makeText(mContext, getResources().getString(R.string.plz_wait_geting_your_location), Toast.LENGTH_SHORT).show();
                            }


                        }
                    });

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh client with 30 s connect and read timeouts on each poll, then queries the
     * rental status asynchronously. "Cancelled" stops the poll, sets failure1 so the timer starts
     * speaking, shows the dialog and clears the booking preferences. "Pending", "Failure" and any
     * other value change nothing, and the next poll runs 25 s later.
     */
    private void checkridestatusRental() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://server1.rides.example/cab_servicesnew/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api retro = retrofit.create(Api.class);
        Call<PojoRideStatus> phoneCall = retro.getridestatusRental(bookingID);
        phoneCall.enqueue(new Callback<PojoRideStatus>() {
            @Override
            public void onResponse(Call<PojoRideStatus> call, retrofit2.Response<PojoRideStatus> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responesstatus = response.body().getResponse();
                            String reason = response.body().getReason();
                            if (responesstatus.equalsIgnoreCase("Cancelled")) {
                                handler.removeCallbacks(runnable);
                                failure1 = true;

                                // The dialog is skipped once the activity is finishing or
                                // destroyed, but the preferences below are cleared either way.
                                if (!isFinishing() && !isDestroyed()) {

                                final Dialog dialogGetlogout = new Dialog(UserNavigate.this);
                                dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogGetlogout.setContentView(R.layout.cancelleduserdialog);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();


                                Window window = dialogGetlogout.getWindow();
                                if (window != null) {

                                    lp.copyFrom(window.getAttributes());
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                                    window.setAttributes(lp);

                                    dialogGetlogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialogGetlogout.setCancelable(false);
                                    dialogGetlogout.show();
                                }
                                TextView bookingid = dialogGetlogout.findViewById(R.id.cancelreason);
                                TextView bookingiddd = dialogGetlogout.findViewById(R.id.bookingid);
                                // Clearing "mainbookkey" keeps cancelPopupActivity from opening a
                                // second dialog for the same cancellation.
                                sharedPreferences.edit().putString("mainbookkey", "").apply();
                                String key = sharedPreferences.getString("cancelbook_key", "");
                                if (key != null) {
                                    bookingiddd.setText(key);
                                } else {
                                    bookingiddd.setText("");
                                }
                                // Saved before the timer's next tick, which reads it to build the
                                // spoken message.
                                sharedPreferences.edit().putString("cancelmsg_key", reason).apply();
                                String stringToBe = "2131755818" + reason;
                                bookingid.setText(stringToBe);
                                TextView btn = dialogGetlogout.findViewById(R.id.cencle);
                                btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The only way out of the dialog: it clears notifications,
                                        // stops the speech, returns to MainActivity and clears the
                                        // stored cancel reason and booking key.
                                        dialogGetlogout.dismiss();
                                        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                        if (notificationManager != null) {
                                            notificationManager.cancelAll();
                                        }
                                        if (timer2 != null) {
                                            timer2.cancel();
                                        }
                                        if (tts != null) {
                                            tts.stop();
                                            tts.shutdown();
                                        }

                                        Intent i = new Intent(UserNavigate.this, MainActivity.class);
                                        startActivity(i);
                                        finish();
                                        sharedPreferences.edit().putString("cancelmsg_key", "").apply();
                                        sharedPreferences.edit().putString("cancelbook_key", "").apply();
                                    }
                                });
                                }

                                // Wipes the booking's pickup, drop, rider and address data so no
                                // other screen picks up this ride.
                                sharedPreferences.edit().putString("pick_lat", "").apply();
                                sharedPreferences.edit().putString("pick_lng", "").apply();
                                sharedPreferences.edit().putString("drop_lat", "").apply();
                                sharedPreferences.edit().putString("drop_lng", "").apply();
                                sharedPreferences.edit().putString("name_key", "").apply();
                                sharedPreferences.edit().putString("userrate_key", "").apply();
                                sharedPreferences.edit().putString("number_key", "").apply();
                                sharedPreferences.edit().putString("flag_key", "").apply();
                                sharedPreferences.edit().putString("userrate_key", "").apply();
                                sharedPreferences.edit().putString("name_pick", "").apply();
                                sharedPreferences.edit().putString("name_drop", "").apply();
                                sharedPreferences.edit().putString("address_pick_lat", "").apply();
                                sharedPreferences.edit().putString("address_pick_lng", "").apply();
                                sharedPreferences.edit().putString("address_pick_up", "").apply();
                                sharedPreferences.edit().putString("pick_send", "").apply();
                                preferences.edit().putString("bookingstatus_driver", "").apply();
                                sharedPreferences.edit().putString("currentactivity", "").apply();
                                sharedPreferences.edit().putString("bookingidkey", "").apply();


                            } else if (responesstatus.equalsIgnoreCase("Pending")) {
                            } else if (responesstatus.equalsIgnoreCase("Failure")) {

                            }

                        }
                    }

                } catch (Exception e) {
                    // Any exception in handling, such as a null status, is swallowed, and the poll
                    // keeps running.
                    e.printStackTrace();

                }


            }

            @Override
            public void onFailure(Call<PojoRideStatus> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Same flow as checkridestatusRental but calls the regular status method. A change to
     * cancellation handling belongs in both methods and in cancelPopupActivity.
     */
    private void checkridestatus() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://server1.rides.example/cab_servicesnew/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api retro = retrofit.create(Api.class);
        Call<PojoRideStatus> phoneCall = retro.getridestatus(bookingID);
        phoneCall.enqueue(new Callback<PojoRideStatus>() {
            @Override
            public void onResponse(Call<PojoRideStatus> call, retrofit2.Response<PojoRideStatus> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String responesstatus = response.body().getResponse();
                            String reason = response.body().getReason();
                            if (responesstatus.equalsIgnoreCase("Cancelled")) {
                                handler.removeCallbacks(runnable);
                                failure1 = true;

                                if (!isFinishing() && !isDestroyed()) {
                                final Dialog dialogGetlogout = new Dialog(UserNavigate.this);
                                dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogGetlogout.setContentView(R.layout.cancelleduserdialog);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();


                                Window window = dialogGetlogout.getWindow();
                                if (window != null) {

                                    lp.copyFrom(window.getAttributes());
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                                    window.setAttributes(lp);

                                    dialogGetlogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialogGetlogout.setCancelable(false);
                                    dialogGetlogout.show();
                                }
                                TextView bookingid = dialogGetlogout.findViewById(R.id.cancelreason);
                                TextView bookingiddd = dialogGetlogout.findViewById(R.id.bookingid);
                                sharedPreferences.edit().putString("mainbookkey", "").apply();
                                String key = sharedPreferences.getString("cancelbook_key", "");
                                if (key != null) {
                                    bookingiddd.setText(key);
                                } else {
                                    bookingiddd.setText("");
                                }
                                sharedPreferences.edit().putString("cancelmsg_key", reason).apply();
                                String stringToBe = "2131755818" + reason;
                                bookingid.setText(stringToBe);
                                TextView btn = dialogGetlogout.findViewById(R.id.cencle);
                                btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogGetlogout.dismiss();
                                        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                        if (notificationManager != null) {
                                            notificationManager.cancelAll();
                                        }
                                        if (timer2 != null) {
                                            timer2.cancel();
                                        }
                                        if (tts != null) {
                                            tts.stop();
                                            tts.shutdown();
                                        }

                                        Intent i = new Intent(UserNavigate.this, MainActivity.class);
                                        startActivity(i);
                                        finish();
                                        sharedPreferences.edit().putString("cancelmsg_key", "").apply();
                                        sharedPreferences.edit().putString("cancelbook_key", "").apply();
                                    }
                                });
                                }

                                sharedPreferences.edit().putString("pick_lat", "").apply();
                                sharedPreferences.edit().putString("pick_lng", "").apply();
                                sharedPreferences.edit().putString("drop_lat", "").apply();
                                sharedPreferences.edit().putString("drop_lng", "").apply();
                                sharedPreferences.edit().putString("name_key", "").apply();
                                sharedPreferences.edit().putString("userrate_key", "").apply();
                                sharedPreferences.edit().putString("number_key", "").apply();
                                sharedPreferences.edit().putString("flag_key", "").apply();
                                sharedPreferences.edit().putString("userrate_key", "").apply();
                                sharedPreferences.edit().putString("name_pick", "").apply();
                                sharedPreferences.edit().putString("name_drop", "").apply();
                                sharedPreferences.edit().putString("address_pick_lat", "").apply();
                                sharedPreferences.edit().putString("address_pick_lng", "").apply();
                                sharedPreferences.edit().putString("address_pick_up", "").apply();
                                sharedPreferences.edit().putString("pick_send", "").apply();
                                preferences.edit().putString("bookingstatus_driver", "").apply();
                                sharedPreferences.edit().putString("currentactivity", "").apply();
                                sharedPreferences.edit().putString("bookingidkey", "").apply();
                            }else if (responesstatus.equalsIgnoreCase("Pending")) {
                            }else if (responesstatus.equalsIgnoreCase("Failure")) {
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onFailure(Call<PojoRideStatus> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Slides the vehicle marker from its current position to destination over 2000 ms, linearly,
     * with its rotation fixed to the start-to-end bearing. The camera follows at zoom 18 only when
     * no earlier camera animation is still running.
     */
    private void animateMarkerNew(final android.location.Location destination, final Marker marker) {
        final LatLng startPosition = marker.getPosition();
        final LatLng endPosition = new LatLng(destination.getLatitude(), destination.getLongitude());
        final LatLngInterpolatorNew latLngInterpolator = new LatLngInterpolatorNew.LinearFixed();

        android.location.Location locationA = new android.location.Location("startingPoint");
        locationA.setLatitude(coordinate.latitude);
        locationA.setLongitude(coordinate.longitude);

        android.location.Location locationB = new android.location.Location("endingPoint");
        locationB.setLatitude(destination.getLatitude());
        locationB.setLongitude(destination.getLongitude());

        GoogleMap.CancelableCallback cancelableCallback = new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                animationInProgress = false;
            }

                    @Override
                    public void onCancel() {
                        animationInProgress = false;
                    }

        };

        // The flag is set before animateCamera, and only the callback clears it, so fixes arriving
        // mid-animation move the marker without restarting the camera.
        if (!animationInProgress) {
            animationInProgress = true;
            CameraPosition cameraPosition = new CameraPosition.Builder().
                    target(coordinate).
                    zoom(18).
                    bearing(getBearing(startPosition, new LatLng(destination.getLatitude(), destination.getLongitude()))).
                    build();

            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), cancelableCallback);
        }


        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                try {
                    // The fraction runs 0 to 1; at 1000 ms it is 0.5 and the marker sits halfway.
                    float v = valueAnimator.getAnimatedFraction();
                    LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                    marker.setPosition(newPosition);
                    marker.setRotation(getBearing(startPosition, new LatLng(destination.getLatitude(), destination.getLongitude())));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnecting stops location updates while the activity is stopped.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            //Request a disconnection
            googleApiClient.disconnect();
        }
    }

    private TextToSpeech tts;
    /**
     * failure means TTS is ready with a usable language; failure1 means the ride was cancelled.
     * The timer speaks only when both are true.
     */
    private boolean failure = false, failure1 = false;

    private Timer timer2;
    /**
     * Starting at 1 limits the cancel announcement to three repeats.
     */
    int count1 = 1;

    /**
     * failure is set only on successful init with the default locale's language available;
     * otherwise cancellation is never spoken.
     */
    @Override
    public void onInit(int tt) {

        if (tt == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.getDefault());

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {


            } else {

                failure = true;

            }

        }

    }

    /**
     * QUEUE_FLUSH drops anything still queued. The second call runs only if speech has not started
     * right after the first. A null message is ignored.
     */
    @SuppressWarnings("deprecation")
    private void speak(String message) {
        if (message != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("utteranceId", "repeat");
            tts.speak(message, TextToSpeech.QUEUE_FLUSH, map);
            if (!tts.isSpeaking()) {
                tts.speak(message, TextToSpeech.QUEUE_FLUSH, map);
            }
        }
    }

    /**
     * Converts the two coordinate differences into a compass angle by quadrant. (0,0) to (1,1)
     * gives atan(1) = 45; to (-1,1) gives 90 - 45 + 90 = 135; to (1,-1) gives 90 - 45 + 270 = 315.
     * Identical points divide 0 by 0 and return NaN.
     */
    private float getBearing(LatLng myPosition, LatLng finalPosition) {
        double lat = Math.abs(myPosition.latitude - finalPosition.latitude);
        double lng = Math.abs(myPosition.longitude - finalPosition.longitude);

        if (myPosition.latitude < finalPosition.latitude && myPosition.longitude < finalPosition.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (myPosition.latitude >= finalPosition.latitude && myPosition.longitude < finalPosition.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (myPosition.latitude >= finalPosition.latitude && myPosition.longitude >= finalPosition.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (myPosition.latitude < finalPosition.latitude && myPosition.longitude >= finalPosition.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        }
        return -1;
    }

    @Override
    public void onCameraMoveStarted(int reason) {

        // Only user gestures show the recentre button; camera moves made by the code leave it
        // hidden.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {

            myLocationCustomButton.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Draws a circular arc from p1 to p2 as 100 points on a circle whose center lies to the right
     * of the direction of travel. The loop runs i = 0 to 99, so the last point is one step short
     * of p2.
     */
    private void showCurvedPolyline(LatLng p1, LatLng p2) {
        //Calculate distance and heading between two points
        double d = SphericalUtil.computeDistanceBetween(p1, p2);
        double h = SphericalUtil.computeHeading(p1, p2);

        //Midpoint position
        LatLng p = SphericalUtil.computeOffset(p1, d * 0.5, h);

        //Apply some mathematics to calculate position of the circle center
        double x = (1 - Math.pow(0.5, 2)) * d * 0.5 / (2 * 0.5);
        double r = (1 + Math.pow(0.5, 2)) * d * 0.5 / (2 * 0.5);

        LatLng c = SphericalUtil.computeOffset(p, x, h + 90.0);

        PolylineOptions options = new PolylineOptions();
        // Dashes of 30 px with gaps of 20 px, shared by both arc lines.
        List<PatternItem> pattern = Arrays.asList(new Dash(30), new Gap(20));
        double h1 = SphericalUtil.computeHeading(c, p1);
        double h2 = SphericalUtil.computeHeading(c, p2);
        double hDistance = h2 - h1;
        PolylineOptions options2 = new PolylineOptions();

        options2.color(context.getResources().getColor(R.color.colorPrimar));
        options2.pattern(pattern);
        options2.width(6);

        int numpoints = 100;
        double step = hDistance / numpoints;

        for (int i = 0; i < numpoints; i++) {
            LatLng pi = SphericalUtil.computeOffset(c, r, h1 + (i * step));
            options.add(pi);
            options2.add(pi);
        }

        // The grey line holds the full arc and fixes the point list that the animator slices.
        greyPolyLine = mMap.addPolyline(options2);

        PolylineOptions options3 = new PolylineOptions();
        options3.width(6);
        options3.color(context.getResources().getColor(R.color.colorPrimaryDark)).
                pattern(pattern);
        // Starts with no points; the animator fills it from greyPolyLine.
        blackPolyline = mMap.addPolyline(options3);

        // Runs in 2000 ms cycles until cancelled. At value 50 with 100 arc points, the black line
        // shows the first 50 points. It then restarts from empty.
        if (polyLineAnimator != null) {
            polyLineAnimator.cancel();
        }
        polyLineAnimator = ValueAnimator.ofInt(0, 100);
        polyLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        polyLineAnimator.setDuration(2000);
        polyLineAnimator.setRepeatMode(ValueAnimator.RESTART);
        polyLineAnimator.setInterpolator(new LinearInterpolator());
        polyLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                List<LatLng> points = greyPolyLine.getPoints();
                int percentValue = (int) animation.getAnimatedValue();
                int size = points.size();
                // The int cast rounds down: 100 points at value 37 shows 37 points, and value 0
                // gives an empty sublist.
                int newPoints = (int) (size * (percentValue / 100.0f));
                List<LatLng> p = points.subList(0, newPoints);
                blackPolyline.setPoints(p);
            }
        });
        polyLineAnimator.start();

    }

    /**
     * Only RESOLUTION_REQUIRED acts: it launches the settings resolution under
     * REQUEST_CHECK_SETTINGS, whose non-OK result finishes the activity. The other codes only
     * print.
     */
    @Override
    public void onResult(Result result) {
        final Status status = result.getStatus();
        System.out.println("hrllo");
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                System.out.println("hrllo");
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                System.out.println("hrllo");

                System.out.println("hrllo");

                try {
                    System.out.println("hrllo");

                    status.startResolutionForResult(UserNavigate.this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                System.out.println("hrllo");
                break;
        }
    }

    /**
     * Must differ from CODE_DRAW_OVER_OTHER_APP_PERMISSION (2084) so onActivityResult can tell the
     * two results apart.
     */
    int REQUEST_CHECK_SETTINGS = 100;

    /**
     * Returns null before onCreate and after onDestroy, so callers must check before using it.
     */
    public static UserNavigate getInstance() {
        return instance;
    }

    /**
     * Called from outside and run on the UI thread. It acts only when "mainbookkey" equals
     * "finish", ignoring case, and uses the reason already stored in "cancelmsg_key" rather than
     * one from the server.
     */
    public void cancelPopupActivity(Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sharedPreferences.getString("mainbookkey", "").equalsIgnoreCase("finish")) {
                    handler.removeCallbacks(runnable);

                    final Dialog dialogGetlogout = new Dialog(UserNavigate.this);
                    dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogGetlogout.setContentView(R.layout.cancelleduserdialog);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();


                    Window window = dialogGetlogout.getWindow();
                    if (window != null) {

                        lp.copyFrom(window.getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                        window.setAttributes(lp);

                        dialogGetlogout.show();
                        dialogGetlogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogGetlogout.setCancelable(false);
                    }
                    // Setting failure1 makes the 5 s timer start announcing the cancellation.
                    failure1 = true;
                    TextView bookingid = dialogGetlogout.findViewById(R.id.cancelreason);
                    TextView bookingiddd = dialogGetlogout.findViewById(R.id.bookingid);
                    // Clearing the key turns later calls into no-ops until it is set to "finish"
                    // again.
                    sharedPreferences.edit().putString("mainbookkey", "").apply();
                    String key = sharedPreferences.getString("cancelbook_key", "");
                    if (key != null) {
                        bookingiddd.setText(key);
                    } else {
                        bookingiddd.setText("");
                    }
                    String reason = sharedPreferences.getString("cancelmsg_key", "");
                    String stringToBe = "2131755818" + reason;
                    bookingid.setText(stringToBe);
                    TextView btn = dialogGetlogout.findViewById(R.id.cencle);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogGetlogout.dismiss();
                            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notificationManager != null) {
                                notificationManager.cancelAll();
                            }
                            if (timer2 != null) {
                                timer2.cancel();
                            }
                            if (tts != null) {
                                tts.stop();
                                tts.shutdown();
                            }

                            Intent i = new Intent(UserNavigate.this, MainActivity.class);
                            startActivity(i);
                            finish();
                            sharedPreferences.edit().putString("cancelmsg_key", "").apply();
                            sharedPreferences.edit().putString("cancelbook_key", "").apply();
                        }
                    });

                    sharedPreferences.edit().putString("pick_lat", "").apply();
                    sharedPreferences.edit().putString("pick_lng", "").apply();
                    sharedPreferences.edit().putString("drop_lat", "").apply();
                    sharedPreferences.edit().putString("drop_lng", "").apply();
                    sharedPreferences.edit().putString("name_key", "").apply();
                    sharedPreferences.edit().putString("userrate_key", "").apply();
                    sharedPreferences.edit().putString("number_key", "").apply();
                    sharedPreferences.edit().putString("flag_key", "").apply();
                    sharedPreferences.edit().putString("userrate_key", "").apply();
                    sharedPreferences.edit().putString("name_pick", "").apply();
                    sharedPreferences.edit().putString("name_drop", "").apply();
                    sharedPreferences.edit().putString("address_pick_lat", "").apply();
                    sharedPreferences.edit().putString("address_pick_lng", "").apply();
                    sharedPreferences.edit().putString("address_pick_up", "").apply();
                    sharedPreferences.edit().putString("pick_send", "").apply();
                    preferences.edit().putString("bookingstatus_driver", "").apply();


                }
            }
        });

    }

    // Enters picture-in-picture mode
    private void pictureInPictureMode() {//for backpressed
        // The ratio comes from the current size of the navigation layout. setAspectRatio stores it
        // on the builder, so the build in the try uses it. A ratio the platform rejects throws
        // IllegalArgumentException, which is caught, and the activity stays as it is.
        Rational aspectRatio = new Rational(appnavigate.getWidth(), appnavigate.getHeight());
        pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
        boolean supportsPIP = false;

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            supportsPIP = true;
        }
        if (supportsPIP) {
            try {
                enterPictureInPictureMode(pictureInPictureParamsBuilder.build());
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }


    /**
     * Home press. On API 26+, when not already in picture-in-picture, it enters that mode with the
     * same steps as pictureInPictureMode.
     */
    @Override
    public void onUserLeaveHint() {
        //for home press

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {

            Rational aspectRatio = new Rational(appnavigate.getWidth(), appnavigate.getHeight());
            pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
            boolean supportsPIP = false;

            if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                supportsPIP = true;
            }
            if (supportsPIP) {
                try {
                    enterPictureInPictureMode(pictureInPictureParamsBuilder.build());

                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }

    }

    /**
     * Forces the font scale to 1.0 and sets scaledDensity equal to density, so sp sizes match dp
     * sizes. With density 2.75, 14 sp renders as 14 × 2.75 = 38.5 px whatever the system font size
     * is.
     */
    public void adjustFontScale(Configuration configuration) {
        final float FONTSCALE = 1.0f;
        configuration.fontScale = FONTSCALE;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }

}
