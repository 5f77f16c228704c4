/*
 * Wraps a native GPS indicator that draws a chevron with a background icon on the map. The
 * constructor only stores the icons and the starting location. The native indicator exists only
 * after bind or setNativeGpsIndicator has run, and every method that delegates to it dereferences
 * it. Android location updates arrive through onLocationChanged or setLocation(Location), become a
 * LatLng plus bearing and accuracy, are cached locally and then forwarded to the native side.
 * Equality and hashing follow the native wrapper alone, not the icons or the location.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;

class ChevronOverlay extends MapNativeObject {

    private Icon icon;
    private Icon backgroundIcon;
    private LatLng location;
    private NativeGpsIndicatorWrapper nativeIndicator;

    public ChevronOverlay(Icon icon, Icon backgroundIcon, LatLng location) {
        this.icon = icon;
        this.backgroundIcon = backgroundIcon;
        this.location = location;
    }

    Icon getIcon() {
        return icon;
    }

    @Override
    void bind(NativeObject nativeMapViewHandle) {
        // Builds the native indicator from the names of both icons, so a null icon or background
        // icon makes bind fail before anything is created.
        this.nativeIndicator = new NativeGpsIndicatorWrapper(nativeMapViewHandle, icon.getName(), backgroundIcon.getName(), true);
    }

    Icon getBackgroundIcon() {
        return backgroundIcon;
    }


    @Override
    public void dispose() {
        nativeIndicator.dispose();
    }

    @Override
    public boolean equals(Object other) {
        // Two overlays are equal only when they hold equal native indicators; the cast follows the
        // exact-class check, so it cannot fail.
        return this == other || other != null && this.getClass() == other.getClass() && this.nativeIndicator
                .equals(((ChevronOverlay) other).nativeIndicator);
    }

    @Override
    public LatLng getLocation() {
        return location;
    }

    @Override
    public long getNativeHandle() {
        return nativeIndicator.getNativeHandle();
    }


    @Override
    public int hashCode() {
        return nativeIndicator.hashCode();
    }


    @Override
    public void hide() {
        nativeIndicator.hide();
    }


    @Override
    public boolean isAutoDisposable() {
        return nativeIndicator.isAutoDisposable();
    }


    @Override
    public boolean isDimmed() {
        return nativeIndicator.isDimmed();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.setLocation(location);
    }

    @Override
    public void setDimmed(boolean dimmed) {
        nativeIndicator.setDimmed(dimmed);
    }

    @Override
    public void setLocation(Location location) {
        // Bearing becomes the heading and accuracy passes straight through, both widened from
        // float to double.
        this.setLocation(new LatLng(location.getLatitude(), location.getLongitude()), location.getBearing(), location.getAccuracy());
    }

    @Override
    public void setLocation(LatLng location, double headingInDegrees, double accuracy) {
        // Caches the position before forwarding it, so getLocation answers without asking the
        // native side.
        this.location = location;
        this.nativeIndicator.setLocation(location, headingInDegrees, accuracy);
    }

    /**
     * Replaces the wrapper that bind creates; whichever of the two runs last decides the indicator
     * used by every delegating method.
     */
    void setNativeGpsIndicator(NativeGpsIndicatorWrapper nativeGPSIndicator) {
        nativeIndicator = nativeGPSIndicator;
    }

    @Override
    public void show() {
        nativeIndicator.show();
    }
}
