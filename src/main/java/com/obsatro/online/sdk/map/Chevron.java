package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.location.LocationUpdateListener;

/**
 * The interface of changing and getting the properties of Chevron
 */
public interface Chevron extends LocationUpdateListener, GpsIndicator {

    /**
     * @return location of the chevron
     */
    LatLng getLocation();
}
