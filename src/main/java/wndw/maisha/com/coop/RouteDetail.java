/*
 * Shows a booking's pickup and drop details on one screen, with names and ratings taken from saved
 * preferences, and logs content-view events through the Facebook SDK. The saved pickup coordinates
 * are parsed and reverse-geocoded on a background thread, which posts the resulting address back
 * to the UI thread. A contact button opens the dialer with the saved phone number, and the back
 * button closes the screen. Font scale is pinned to 1 before the layout is inflated, so text sizes
 * ignore the system font setting.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import wndw.maisha.com.coop.util.ShareData;

public class RouteDetail extends AppCompatActivity {
    LinearLayout back;
    TextView dropname,droprate,pickname,pickrate,pickup;
    SharedPreferences sharedPreferences;
    /**
     * Set in onCreate before the geocoding thread starts, so the thread reads a non-null value.
     */
    LatLng picupLaotion;
    AppEventsLogger logger;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView. Otherwise the layout would already be inflated with the
        // system font scale.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.bottomsheetdialog);
        sharedPreferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        dropname = findViewById(R.id.dropname);
        pickname = findViewById(R.id.pickname);
        back = findViewById(R.id.llback);
        pickup = findViewById(R.id.pickup);
        pickrate = findViewById(R.id.ratepick);
        droprate = findViewById(R.id.ratedrop);
        LinearLayout  contact = findViewById(R.id.contact);
        // The pickup and drop rows show the same saved name and rating. A missing key yields an
        // empty string rather than null.
        dropname.setText(sharedPreferences.getString("name_key",""));
        pickname.setText(sharedPreferences.getString("name_key",""));
        pickrate.setText(sharedPreferences.getString("userrate_key",""));
        droprate.setText(sharedPreferences.getString("userrate_key",""));

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        // The second call overrides the first, so advertiser ID collection ends up disabled.
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);

        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle params1 = new Bundle();
        params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        // Logs the event with a value and a parameter bundle. The second bundle below differs by
        // carrying a content ID instead of a content list.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params1);
        Bundle params2 = new Bundle();
        params2.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params2.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params2.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params2.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params2);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dnumber = sharedPreferences.getString("number_key","");
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed. An empty saved number opens the dialer
                // blank.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + dnumber));
                startActivity(intent);
            }
        });
        try {
            // A missing coordinate reads as an empty string, which Double.parseDouble rejects with
            // NumberFormatException. The catch then skips geocoding and leaves the pickup text as
            // laid out.
            double plang = Double.parseDouble(sharedPreferences.getString("pick_lat",""));
            double plong = Double.parseDouble(sharedPreferences.getString("pick_lng",""));
            picupLaotion = new LatLng(plang,plong);
            // The geocoder may look the address up over the network, so it runs off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PickupAdress(picupLaotion);
                }
            }).start();
        }catch (NumberFormatException ex){
            ex.printStackTrace();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    private void PickupAdress(LatLng latLng){
        Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
        try {
            // Asks for at most one result. This call can block, and it throws IOException when the
            // lookup service cannot be reached.
            List<Address> addresses = geocoder.getFromLocation(latLng.lat, latLng.lng, 1);
            if (addresses == null || addresses.equals("") || addresses.isEmpty() || addresses.equals("null"))
            {
                // no address found: leave the pickup text unchanged
            } else {
                Address address = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("Address:\n");
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(address.getAddressLine(i)).append("\n");
                }
                String locality = addresses.get(0).getLocality();
                String Sublocality = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String knownName = addresses.get(0).getPostalCode();
                String state = addresses.get(0).getFeatureName();
                String street = addresses.get(0).getAddressLine(1);
                // The displayed text joins the first address line with the sub-admin area,
                // sub-locality, locality and admin area, separated by single spaces.
                final String area = addresses.get(0).getAddressLine(0) + " "
                        + addresses.get(0).getSubAdminArea() + " "
                        + addresses.get(0).getSubLocality() + " "
                        + addresses.get(0).getLocality() + " "
                        + addresses.get(0).getAdminArea();

                // Views may only be changed on the UI thread, so the text update is posted there
                // from the background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pickup.setText(area);
                    }
                });
            }
        }
        catch (IOException e)
        {e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the lookup fails, the pickup field shows a fixed localized message
                    // instead of an address.
                    pickup.setText(R.string.unable_to_getaddress);
                }
            });
        }


    }



    /**
     * Forces the font scale to 1 and sets scaledDensity equal to density, so sp units render like
     * dp. At density 2.0, 14sp becomes 28 pixels whatever the user's font size setting.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // Refreshes the metrics from the default display when the window service is available.
            // Otherwise the resource metrics are used as they are.
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }

}
