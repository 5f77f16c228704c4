package com.obsatro.online.sdk.location;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;

import timber.log.Timber;

/**
 * Serves for creating of default location source.
 */
public class LocationSourceFactory {

    /**
     * The source is returned holding the listener but not activated. The caller must still call
     * activate().
     */
    BasicLocationSource createBasicLocationSource(Context context,
            LocationUpdateListener listener) {
        BasicLocationSource basicLocationSource = new BasicLocationSource(context);
        basicLocationSource.addLocationUpdateListener(listener);

        return basicLocationSource;
    }

    /**
     * Creates the location source using driving request settings. If the system does not have
     * Google Play Services installed, the source is based on classic Android platform which is more
     * adapted to driving scenario.
     *
     * @param context the given {@link Context} to be used by the source
     * @param locationUpdateListener {@link LocationUpdateListener} that is registered after source
     * is created.
     * @return instance of {@link LocationSource}
     */
    public LocationSource createDefaultLocationSource(Context context,
            LocationUpdateListener locationUpdateListener) {
        LocationSource result;

        // Any result other than SUCCESS, such as services present but disabled or outdated, falls
        // back to BasicLocationSource.
        if (getGoogleAdiAvailability(context)) {
            Timber.d("Google Play Services available. Using FusedLocationSource.");
            // The default is the driving request: high accuracy every 2000 ms.
            result = createFusedLocationSource(context, locationUpdateListener,
                    LocationRequestsFactory.create().createDrivingLocationRequest());
        } else {
            Timber.d("Google Play Services unavailable. Using BasicLocationSource.");
            // The fallback has no driving settings. BasicLocationSource always uses GPS every 5000
            // ms.
            result = createBasicLocationSource(context, locationUpdateListener);
        }

        return result;
    }

    /**
     * If the system does not have Google Play Services installed, the source is based on classic
     * Android platform.
     *
     * @param context the given {@link Context} to be used by the source
     * @param locationUpdateListener {@link LocationUpdateListener} that is registered after source
     * is created.
     * @param locationRequest {@link LocationRequest} to be taken into account otherwise.
     * @return instance of {@link LocationSource}
     */
    public LocationSource createDefaultLocationSource(Context context,
            LocationUpdateListener locationUpdateListener,
            LocationRequest locationRequest) {
        LocationSource result;

        if (getGoogleAdiAvailability(context)) {
            Timber.d("Google Play Services available. Using FusedLocationSource.");
            result = createFusedLocationSource(context, locationUpdateListener, locationRequest);
        } else {
            Timber.d("Google Play Services unavailable. Using BasicLocationSource.");
            // locationRequest is ignored here because the basic source takes no request.
            result = createBasicLocationSource(context, locationUpdateListener);
        }

        return result;
    }

    /**
     * Creates the location source of the Google play services type.
     *
     * @param context the given {@link Context} to be used by the source
     * @param locationUpdateListener {@link LocationUpdateListener} that is registered after source
     * is created.
     * @param locationRequest {@link LocationRequest} to be taken into account.
     * @return instance of {@link LocationSource}
     */
    FusedLocationSource createFusedLocationSource(Context context,
            LocationUpdateListener locationUpdateListener,
            LocationRequest locationRequest) {
        FusedLocationSource fusedApiSource = new FusedLocationSource(context, locationRequest);
        fusedApiSource.addLocationUpdateListener(locationUpdateListener);

        return fusedApiSource;
    }

    boolean getGoogleAdiAvailability(Context context) {
        // Only ConnectionResult.SUCCESS counts as available.
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
