package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * <p>Instances of the {@code Circle} class can be added to a {@link MapView}. A circle is a
 * perfectly round filled area with a line of constant color and fill - opacity.</p>
 *
 * <p>The circle is drawn on top of all map elements including markers and routes. </p>
 *
 */
public interface Circle extends Overlay {

    /**
     * Gets the outline or stroke color of the circle.
     *
     * @return integer defining the ARGB color (alpha, red, green, blue). The default color is white
     * and is represented by the integer 0xffffffff.
     */
    public int getOutlineColor();

    /**
     * @return The geographic {@link LatLng} center of the circle.
     */
    public LatLng getPosition();

    /**
     * @return The radius of the circle, defined in meters.
     */
    public double getRadius();

    /**
     * @return The outline width of the circle
     */
    public float getWidth();

    /**
     * @return true if the area inside the circle should be filled, otherwise false.
     */
    public boolean isFill();
}
