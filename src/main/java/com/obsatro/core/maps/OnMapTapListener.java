package com.obsatro.core.maps;

/**
 * Taps at screen pixels, for the map's own objects (markers, shapes, routes).
 */
public interface OnMapTapListener {

    void onMapTap(Float x, Float y);

    void onMapLongTap(Float x, Float y);
}
