/*
 * Declares the camera operations that gesture handlers call: bearing, tilt, zoom and panning, with
 * bearing and zoom changes taking a screen pixel, plus pixel-to-coordinate lookup and the settings
 * that may block a gesture.
 */
package com.obsatro.core.maps;

import com.obsatro.core.maps.gestures.GesturesDetectionSettings;
import com.obsatro.online.sdk.common.location.LatLng;

/**
 * What the gesture listeners do to the map's camera. Positions are screen pixels.
 */
public interface MapGesturesAdapter {

    void cancelTransitions();

    double getRawBearing();

    void setBearing(double degrees, float x, float y);

    double getTilt();

    void setTilt(double tilt);

    /**
     * Zoom comes back as a whole number, while zoomBy takes a fractional delta.
     */
    int getZoom();

    void zoomBy(double delta, float x, float y, long duration);

    void moveBy(double dx, double dy, long duration);

    LatLng getLatLngFromPx(float x, float y);

    GesturesDetectionSettings getGesturesDetectionSettings();

    void updateGesturesDetectionSettings(GesturesDetectionSettings gesturesDetectionSettings);
}
