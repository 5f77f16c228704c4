package com.obsatro.core.maps;

import com.obsatro.core.maps.gestures.GesturesDetectionSettings;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Moves the camera of the native map for the gesture listeners. A gesture that the detection
 * settings turn off (rotation, zoom, panning) is blocked here, and gesture zoom stays within the
 * settings' zoom limits (the renderer's own limits where a limit is unspecified). With
 * forceMinMaxZoom the renderer itself holds the limits, so they bind every camera change; the
 * settings' max bounds always go to the renderer.
 */
public class MapBlockableGestureAdapter implements MapGesturesAdapter {

    private final NativeMapView nativeMapView;

    private GesturesDetectionSettings settings = GesturesDetectionSettings.createDefault();

    public MapBlockableGestureAdapter(NativeMapView nativeMapView) {
        this.nativeMapView = nativeMapView;
    }

    @Override
    public void cancelTransitions() {
        nativeMapView.cancelTransitions();
    }

    @Override
    public double getRawBearing() {
        return nativeMapView.getBearing();
    }

    @Override
    public void setBearing(double degrees, float x, float y) {
        if (settings.isRotationEnabled()) {
            nativeMapView.setBearing(degrees, x, y, 0L);
        }
    }

    @Override
    public double getTilt() {
        return nativeMapView.getPitch();
    }

    @Override
    public void setTilt(double tilt) {
        nativeMapView.setPitch(tilt);
    }

    @Override
    public int getZoom() {
        return (int) nativeMapView.getZoom();
    }

    @Override
    public void zoomBy(double delta, float x, float y, long duration) {
        if (!settings.isZoomEnabled()) {
            return;
        }
        double zoom = Math.max(minZoom(), Math.min(maxZoom(), nativeMapView.getZoom() + delta));
        nativeMapView.setZoom(zoom, x, y, duration);
    }

    @Override
    public void moveBy(double dx, double dy, long duration) {
        if (settings.isPanningEnabled()) {
            nativeMapView.moveBy(dx, dy, duration);
        }
    }

    @Override
    public LatLng getLatLngFromPx(float x, float y) {
        return nativeMapView.getLatLngFromPx(x, y);
    }

    @Override
    public GesturesDetectionSettings getGesturesDetectionSettings() {
        return settings;
    }

    @Override
    public void updateGesturesDetectionSettings(GesturesDetectionSettings gesturesDetectionSettings) {
        settings = gesturesDetectionSettings;
        boolean force = settings.isForceMinMaxZoom();
        nativeMapView.setMinZoom(force ? minZoom() : nativeMapView.getRendererMinZoom());
        nativeMapView.setMaxZoom(force ? maxZoom() : nativeMapView.getRendererMaxZoom());
        BoundingBox bounds = settings.getMaxBounds();
        nativeMapView.setMaxBounds(
                new LatLng(bounds.getBottomRight().getLatitude(), bounds.getTopLeft().getLongitude()),
                new LatLng(bounds.getTopLeft().getLatitude(), bounds.getBottomRight().getLongitude()));
    }

    private double minZoom() {
        double min = settings.getMinZoom();
        return min == GesturesDetectionSettings.UNSPECIFIED_ZOOM_LEVEL ? nativeMapView.getRendererMinZoom() : min;
    }

    private double maxZoom() {
        double max = settings.getMaxZoom();
        return max == GesturesDetectionSettings.UNSPECIFIED_ZOOM_LEVEL ? nativeMapView.getRendererMaxZoom() : max;
    }
}
