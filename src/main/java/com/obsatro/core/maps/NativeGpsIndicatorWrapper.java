package com.obsatro.core.maps;

import android.location.Location;

import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.GpsIndicator;

/**
 * The position indicator (or the driving chevron) drawn by the native map: its natives belong to
 * the renderer. The Java side keeps what it was last told, so that the indicator can be saved with
 * the map state (Gson) and compared.
 */
public class NativeGpsIndicatorWrapper implements GpsIndicator {

    private final long nativeHandle;

    private final String iconName;

    private final String backgroundIconName;

    private final boolean chevron;

    private boolean visible;

    private boolean dimmed;

    private LatLng position;

    private double heading;

    private double accuracy;

    public NativeGpsIndicatorWrapper(NativeObject mapViewHandle, String iconName, String backgroundIconName, boolean chevron) {
        this.iconName = iconName;
        this.backgroundIconName = backgroundIconName;
        this.chevron = chevron;
        this.nativeHandle = nativeCreate(mapViewHandle.getNativeHandle(), iconName, backgroundIconName, chevron);
    }

    @Override
    public void show() {
        visible = true;
        nativeSetVisible(nativeHandle, true);
    }

    @Override
    public void hide() {
        visible = false;
        nativeSetVisible(nativeHandle, false);
    }

    @Override
    public boolean isDimmed() {
        return dimmed;
    }

    @Override
    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
        nativeSetDimmed(nativeHandle, dimmed);
    }

    @Override
    public void setLocation(Location location) {
        setLocation(new LatLng(location.getLatitude(), location.getLongitude()), location.getBearing(), location.getAccuracy());
    }

    /**
     * The second value is the heading in degrees and the third the accuracy radius in metres, as
     * both callers pass them.
     */
    @Override
    public void setLocation(LatLng position, double heading, double accuracy) {
        this.position = position;
        this.heading = heading;
        this.accuracy = accuracy;
        nativeSetLocation(nativeHandle, position.getLatitude(), position.getLongitude(), heading, accuracy);
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void dispose() {
        nativeDispose(nativeHandle);
    }

    @Override
    public boolean isAutoDisposable() {
        return false;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof NativeGpsIndicatorWrapper
                && nativeHandle == ((NativeGpsIndicatorWrapper) other).nativeHandle;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(nativeHandle).hashCode();
    }

    public static native long nativeCreate(long mapHandle, String iconName, String backgroundIconName, boolean chevron);

    public static native void nativeSetVisible(long handle, boolean visible);

    public static native void nativeSetDimmed(long handle, boolean dimmed);

    public static native void nativeSetLocation(long handle, double latitude, double longitude, double heading, double accuracy);

    public static native void nativeDispose(long handle);
}
