package com.obsatro.online.sdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import timber.log.Timber;

/**
 * Basic location source based directly on {@link LocationManager} to be used on the devices without Google Play Services.
 *
 * Location request are sent only to the most accurate provider (GPS usually). The parameters of the requests are equivalent to the setting of
 * FusedLocationSource (updates every 5 seconds) . Generally, this source ensures the best location quality (match to real track). Disadvantage
 * may be longer time to achieve first fix (about the same time as by using GPS in any other applications). One of the consequence of using only
 * GPS is that on device with only WiFi connection (i.e. not even 3G or 4G), the device may fail to locate the current position. Due to these
 * reasons, this source should be used only as a fall-back in case that Google Play Services are not available.
 */
public class BasicLocationSource extends AbstractLocationSource {

    /**
     * This is the best fix accepted so far, and each new fix is compared against it.
     */
    private Location lastLocation;

    private final LocationManager locationManager;

    /**
     * @param context the given {@link Context}
     */
    public BasicLocationSource(Context context) {
        Timber.d("FusedLocationSource created: " + toString());

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * This is null-tolerant equality, so two null providers count as the same.
     */
    private boolean isSameString(String string1, String string2) {
        return string1 == null ? string2 == null : string1.equals(string2);
    }

    @Override
    public void activate() {
        // Only GPS is asked, so no fix arrives while the GPS provider reports nothing.
        String locationProvider = LocationManager.GPS_PROVIDER;
        Timber.d("activate");
        // Requests an update every MAP_INTERVAL_MILLIS (5000 ms) with a minimum distance of 0, so
        // moves of any size are reported to onLocationChanged.
        locationManager.requestLocationUpdates(locationProvider,
                LocationRequestsFactory.MAP_INTERVAL_MILLIS, 0, this);
    }

    @Override
    public void deactivate() {
        Timber.d("deactivate");
        locationManager.removeUpdates(this);
    }

    @Override
    public Location getLastKnownLocation() {
        // The stored GPS fix is read only while no fix has been accepted. After that, the cached
        // fix is returned without asking the system.
        if (lastLocation == null) {
            final String locationProvider = LocationManager.GPS_PROVIDER;
            Location lastLocationStored = locationManager
                    .getLastKnownLocation(locationProvider);
            if (lastLocationStored != null) {
                onLocationChanged(lastLocationStored);
                lastLocation = lastLocationStored;
            }
        }
        return lastLocation;
    }

    /**
     * Determines whether one Location reading is better than the current Location fix.
     *
     * Possibly this isBetterLocation() method should be moved to the Utility class or wherever seems best from an architectural perspective.
     *
     * @param location The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     */
    boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        final long timeDelta = location.getTime() - currentBestLocation.getTime();
        // Two minutes is 120000 ms. A fix newer by 150000 ms is taken whatever its accuracy, and
        // one older by 150000 ms is always rejected.
        final boolean isSignificantlyNewer = timeDelta > 1000 * 60 * 2; // 2 minutes
        final boolean isSignificantlyOlder = timeDelta < -1000 * 60 * 2; // 2 minutes
        final boolean isNewer = timeDelta > 0;

        // If it's "significantly newer", take the update.
        if (isSignificantlyNewer) {
            return true;
        }
        // If it's "significantly older", stick to the current location.
        else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        final int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        // Accuracy is a radius, so a larger value is worse. The difference is cut to int, so 10.9
        // against 10.0 gives 0 and counts as equally accurate.
        final boolean isLessAccurate = accuracyDelta > 0;
        final boolean isMoreAccurate = accuracyDelta < 0;
        // A fix that is newer and from the same provider may still be taken when it is up to 200
        // worse.
        final boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location fixes are from the same source
        final boolean isFromSameProvider =
                isSameString(location.getProvider(), currentBestLocation.getProvider());

        // Determine the new location quality using a combination of timeliness and accuracy.
        if (isMoreAccurate) {
            /*
             * Node: If new fix is more accurate it's definitely better and it doesn't matter if it's "newer" or "older".
             *
             * It's true that in real world situations (e.g. driving down road), we should be pretty certain that an "older" location is less
             * accurate than the current one. However, in reproducing real world situations in the Android GPS Simulator, we're playing back
             * simulated reads which often have widely differing timestamps. So there's a good chance that for under normal circumstances an
             * "older" reading may represent a new "less accurate" location fix. For this reason of more accurate location is older from same
             * source we are returning true.
             */
            return true;
        } else if (isNewer && !isLessAccurate) {
            // For example, a newer fix with equal accuracy is accepted.
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {

        // A rejected fix is neither stored nor sent on. Listeners run before the field is updated,
        // so during their callback the previous fix is still stored.
        if (isBetterLocation(location, lastLocation)) {
            super.onLocationChanged(location);
            lastLocation = location;
        }
    }
}
