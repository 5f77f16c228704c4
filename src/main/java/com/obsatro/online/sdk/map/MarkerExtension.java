package com.obsatro.online.sdk.map;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * Interface used to operate on a marker object.
 */
interface MarkerExtension {

    /**
     * Interface used to build and add annotation to the MapView.
     */
    Marker addMarker(MarkerBuilder markerBuilder);

    /**
     * Returns an Optional, so callers test for presence instead of checking for null.
     */
    Optional<Marker> findMarkerByID(long id);

    /**
     * Finds a marker that has a {@link LatLng} position specific to the latLng argument.<br>
     * WARNING! If there's more than one marker with the same latLng values, only one of them would be returned.
     *
     * @param latLng {@link LatLng} object with latitude/longitude values.
     *
     * @return {@link Marker} object. Exists only if a marker with a specific location was found.
     */
    Optional<Marker> findMarkerByPosition(LatLng latLng);

    List<Marker> getMarkers();

    /**
     * A single marker can be removed by object, by id or by tag. removeMarkers removes them all.
     */
    void removeMarker(Marker marker);

    void removeMarkerByID(long markerID);

    /**
     * Removes a marker.
     *
     * @param markerTag identifier of the marker being removed
     */
    void removeMarkerByTag(Serializable markerTag);

    void removeMarkers();

    /**
     * Zooms the camera in order to show all the {@link Marker}s.
     */
    void zoomToAllMarkers();

}
