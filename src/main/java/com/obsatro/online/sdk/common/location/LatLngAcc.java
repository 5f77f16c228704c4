/*
 * Adds a fixed accuracy value to a LatLng and reports it as the radius.
 */
package com.obsatro.online.sdk.common.location;

public class LatLngAcc extends LatLng {

    final float accuracy;

    public LatLngAcc(double latitude, double longitude, float accuracy) {
        super(latitude, longitude);
        this.accuracy = accuracy;
    }

    /**
     * Copying a plain position gives zero accuracy.
     */
    public LatLngAcc(LatLng position) {
        super(position.latitude, position.longitude);
        this.accuracy = 0;
    }

    public LatLngAcc(LatLng position, float accuracy) {
        super(position.latitude, position.longitude);
        this.accuracy = accuracy;
    }

    /**
     * Returns this object itself, so the accuracy stays; equals, inherited unchanged, still
     * ignores accuracy.
     */
    public LatLng getPosition() {
        return this;
    }

    @Override
    public float getRadius() {
        return accuracy;
    }
}
