/*
 * Declares the camera operations the map offers: centering by coordinates, LatLng or
 * CameraPosition, optionally with zoom and orientation. It also covers fitting the view to bounds,
 * padding, and zoom control. The overloads let callers leave out trailing zoom and orientation.
 * The interface is package-private, so implementations live in this package.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

interface MapManipulationExtension {
    void centerOn(double latitude, double longitude, double zoomLevel, int orientation);

    void centerOn(double latitude, double longitude, double zoomLevel);

    void centerOn(double latitude, double longitude);

    void centerOnMyLocation();

    void centerOnMyLocationWithNorthUp();

    void centerOn(LatLng latLng);

    void centerOn(LatLng latLng, double zoomLevel);

    void centerOn(CameraPosition cameraPosition);

    void centerOnWithDefaultZoom(double latitude, double longitude);

    void setCurrentBounds(LatLng topLeft, LatLng bottomRight);

    void setCurrentBounds(List<LatLng> latLngs);

    double getZoomLevelForBounds(LatLng topLeft, LatLng bottomRight);

    void setPadding(double left, double top, double right, double bottom);

    BoundingBox getCurrentBounds();

    void zoomIn();

    void zoomOut();

    void zoomTo(double zoomLevel);

    double getZoomLevel();
}
