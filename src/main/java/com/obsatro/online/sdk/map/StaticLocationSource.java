/*
 * Location source that reports no real positions. Activating it passes one blank Location with
 * provider "empty" to the base class's onLocationChanged, for the listener registered at
 * construction. Deactivating only logs, and getLastKnownLocation always returns null.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.location.AbstractLocationSource;

import timber.log.Timber;

class StaticLocationSource extends AbstractLocationSource {

    public StaticLocationSource(final GpsLocationListener locationListener) {
        super.addLocationUpdateListener(locationListener);
    }

    @Override
    public void activate() {
        Timber.d("activate");
        super.onLocationChanged(new Location("empty"));
    }

    @Override
    public void deactivate() {
        Timber.d("deactivate");
    }

    @Override
    public Location getLastKnownLocation() {
        return null;
    }
}
