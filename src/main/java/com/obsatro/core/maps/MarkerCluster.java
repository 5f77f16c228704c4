package com.obsatro.core.maps;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * A group of markers the renderer draws as one, as it reports it: where, and which markers.
 */
public class MarkerCluster {

    private final LatLng position;

    private final long[] markerIds;

    public MarkerCluster(LatLng position, long[] markerIds) {
        this.position = position;
        this.markerIds = markerIds;
    }

    public LatLng getPosition() {
        return position;
    }

    public long[] getMarkerIds() {
        return markerIds;
    }
}
