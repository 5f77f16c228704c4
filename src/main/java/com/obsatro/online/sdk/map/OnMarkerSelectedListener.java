/*
 * Told when a marker becomes selected or deselected.
 */
package com.obsatro.online.sdk.map;

public interface OnMarkerSelectedListener {

    void onMarkerSelected(Marker marker);

    void onMarkerDeselected(Marker marker);
}
