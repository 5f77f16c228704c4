package com.obsatro.online.sdk.location;

import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.TimeUnit;

/**
 * Defines predefined {@link LocationRequest}
 */
public class LocationRequestsFactory {

    /**
     * 5000 ms. This value is also BasicLocationSource's GPS update interval.
     */
    static final long MAP_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * 2000 ms, used by the driving request.
     */
    static final long DRIVING_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(2);

    /**
     * Package-private, so outside code gets instances through create().
     */
    LocationRequestsFactory() {
    };

    public static LocationRequestsFactory create() {
        return new LocationRequestsFactory();
    }

    /**
     * @return a {@link LocationRequest} to be used for driving applications
     */
    public LocationRequest createDrivingLocationRequest() {
        LocationRequest drivingLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(DRIVING_INTERVAL_MILLIS);
        return drivingLocationRequest;
    }

    /**
     * @return a {@link LocationRequest} to be used for showing user position on map
     */
    public LocationRequest createMapLocationRequest() {
        LocationRequest mapLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(MAP_INTERVAL_MILLIS);
        return mapLocationRequest;
    }

    /**
     * @return a {@link LocationRequest} to be used for search around me
     */
    public LocationRequest createSearchLocationRequest() {
        // PRIORITY_NO_POWER only receives fixes that other requests trigger, so 5 s is not a
        // guaranteed rate here.
        LocationRequest searchLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_NO_POWER)
                .setInterval(MAP_INTERVAL_MILLIS);
        return searchLocationRequest;
    }


}
