/*
 * Location listener bound to one map: each location update hands the map's GPS position indicator
 * to FuncUtils.apply with the shared hide block.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.google.common.base.Preconditions;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.location.LocationUpdateListener;

class GpsLocationListener implements LocationUpdateListener {

    private TomtomMap map;

    public GpsLocationListener(TomtomMap tomtomMap) {
        // A null map fails here with NullPointerException, at construction rather than on the
        // first location update.
        Preconditions.checkNotNull(tomtomMap);
        map = tomtomMap;
    }

    @Override
    public void onLocationChanged(Location location) {
        FuncUtils.<GpsIndicator>apply(map.getGpsPositionIndicator(), GpsIndicatorHideBlock.instance());

    }
}
