package com.obsatro.online.sdk.map;

/**
 * Called once with the map when it is ready to use.
 */
public interface OnMapReadyCallback {

    void onMapReady(TomtomMap map);
}
