/*
 * Reports the map centre, default zoom, and whether the user lies inside its bounding box.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

interface MapInfoExtension {

    LatLng getCenterOfMap();

    double getDefaultZoomLevel();

    boolean isUserLocationInMapBoundingBox();
}
