/*
 * The location side of a map: adding and removing update listeners, the LocationSource in use and
 * the default one, and the user's location.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.location.LocationSource;
import com.obsatro.online.sdk.location.LocationUpdateListener;

interface LocationSourceExtension {

    void addLocationUpdateListener(LocationUpdateListener listener);

    void removeLocationUpdateListener(LocationUpdateListener listener);

    LocationSource getLocationSource();

    void setLocationSource(LocationSource locationSource);

    LocationSource getDefaultLocationSource();

    Location getUserLocation();
}
