/*
 * Collects location fixes from either Play Services fused callbacks or the platform
 * LocationListener and passes each one to a shared list of registered LocationUpdateListener
 * objects. Fused batches arrive in onLocationResult and platform fixes arrive in
 * onLocationChanged, and both paths end in onLocationChanged, so a subclass that overrides it
 * filters both. Provider status callbacks do nothing, and starting or stopping updates is left to
 * subclasses.
 */
package com.obsatro.online.sdk.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The abstract location source for application, create a location source to offer the interface to
 * get current location and register location update callback.
 */
public abstract class AbstractLocationSource extends LocationCallback implements LocationListener,
        LocationSource {

    /**
     * Plain ArrayList, so adding the same listener twice makes it notified twice, and one removal
     * drops only one copy.
     */
    private List<LocationUpdateListener> listeners = new ArrayList<>();

    @Override
    public void addLocationUpdateListener(LocationUpdateListener listener) {
        Timber.d("addLocationUpdateListener: " + listener);

        listeners.add(listener);
    }

    @Override
    public List<LocationUpdateListener> getAllLocationUpdateListeners() {
        Timber.d("getAllLocationUpdateListeners");

        // Returns the live list, not a copy, so a caller that changes it changes who is notified.
        return listeners;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.google.android.gms.location.LocationCallback#onLocationAvailability(com.google.
     * android.gms.location.LocationAvailability)
     */
    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
        Timber.d("onLocationAvailability " + locationAvailability.isLocationAvailable());
    }

    @Override
    public void onLocationChanged(Location location) {

        // Listeners run in the order they were added; with none registered the fix goes nowhere.
        for (LocationUpdateListener listener : listeners) {
            Timber.d("onLocationChanged: " + location + " :: " + listener);

            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // Only the newest fix of the batch is forwarded and earlier entries are dropped; going
        // through onLocationChanged lets subclass overrides see fused results too.
        onLocationChanged(result.getLastLocation());
    }

    @Override
    public void onProviderDisabled(String provider) {
        // stub
    }

    @Override
    public void onProviderEnabled(String provider) {
        // stub
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // stub
    }

    @Override
    public void removeAllLocationUpdateListeners() {
        Timber.d("removeAllLocationUpdateListeners");

        listeners.clear();
    }

    @Override
    public void removeLocationUpdateListener(LocationUpdateListener listenner) {
        Timber.d("removeLocationUpdateListener: " + listenner);

        // Removes the first equal entry; a listener that was never added is ignored.
        listeners.remove(listenner);
    }

}
