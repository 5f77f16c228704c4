package com.obsatro.online.sdk.map;

/**
 * A shape drawn over the map: circle, polygon or polyline.
 */
public interface Overlay {

    long getId();

    Object getTag();

    int getColor();

    float getOpacity();
}
