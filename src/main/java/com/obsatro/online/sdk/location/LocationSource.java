package com.obsatro.online.sdk.location;

import android.location.Location;

import java.util.List;

/**
 * A source of the user's position: once activated it hands each fix to its update listeners.
 */
public interface LocationSource {

    void activate();

    void deactivate();

    Location getLastKnownLocation();

    void addLocationUpdateListener(LocationUpdateListener listener);

    void removeLocationUpdateListener(LocationUpdateListener listener);

    void removeAllLocationUpdateListeners();

    List<LocationUpdateListener> getAllLocationUpdateListeners();
}
