package wndw.maisha.com.coop;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import wndw.maisha.com.coop.util.ShareData;

/**
 * Reads the device's last known position and stores it as the "click" latitude and longitude,
 * which LocServ sends with the driver's status.
 */
public class GPSTracker {

    public GPSTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    ShareData.setParse_uid_lat_click_update(context, String.valueOf(location.getLatitude()));
                    ShareData.setParse_uid_log_click_update(context, String.valueOf(location.getLongitude()));
                    return;
                }
            }
        } catch (SecurityException e) {
            // no location permission: the stored position stays as it was
        }
    }
}
