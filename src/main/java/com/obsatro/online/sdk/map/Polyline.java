/*
 * An overlay line through its coordinates, drawn at a given width.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

public interface Polyline extends Overlay {

    List<LatLng> getCoordinates();

    float getWidth();
}
