package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

/**
 * The interface of changing and getting the properties of GpsIndicator
 */
public interface GpsIndicator extends NativeObject, Serializable {

    boolean isDimmed();
    void hide();
    void setDimmed(boolean setDimmed);

    void setLocation(Location location);
    /**
     * This is an alternative to setLocation(Location) for a raw position with heading and
     * accuracy.
     */
    void setLocation(LatLng pos, double heading, double acc);

    void show();
}
