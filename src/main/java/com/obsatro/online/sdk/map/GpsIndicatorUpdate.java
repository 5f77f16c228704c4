/*
 * Carries one GPS fix (dim flag, position and accuracy) and writes it onto the GpsIndicator it is
 * applied to.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.common.location.LatLng;

final class GpsIndicatorUpdate implements Block {

    private final boolean dimmed;
    private final LatLng location;
    private final double accuracy;

    private GpsIndicatorUpdate(boolean dimmed, LatLng location, double accuracy) {
        this.dimmed = dimmed;
        this.location = location;
        this.accuracy = accuracy;
    }

    public static Block create(boolean dimmed, LatLng location, double accuracy) {
        return new GpsIndicatorUpdate(dimmed, location, accuracy);
    }

    @Override
    public void apply(Object input) {
        // The input must be a GpsIndicator. show() runs before the dim flag and location are set,
        // so every update also calls show on the indicator.
        GpsIndicator indicator = (GpsIndicator) input;
        indicator.show();
        indicator.setDimmed(dimmed);
        indicator.setLocation(location, 0, accuracy);
    }
}
