package com.obsatro.online.sdk.map;

import androidx.core.app.ActivityCompat;

import com.google.common.base.Optional;
import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.gestures.GesturesDetectionSettings;
import com.obsatro.online.sdk.common.config.provider.ConfigProvider;

/**
 * Defines an object that can be used to manipulate the map view of that {@link TomtomMap} object.
 * <p>
 * Any change to this {@link TomtomMap} object directly impacts its view.
 * </p>
 */
public interface TomtomMap extends ActivityCompat.OnRequestPermissionsResultCallback, LocationSourceExtension, MapCallbacksExtension, MapInfoExtension, MapManipulationExtension, MapViewExtension, MarkerExtension, MarkersCallbackExtension, OverlaysCallbackExtension, RouteCallbackExtension, RouteExtension {

    /**
     * TomtomMap gathers location, callbacks, map view, marker, route and overlay operations into
     * one interface through the extension interfaces it extends.
     */
    void clear();

    /**
     * Deprecated together with setConfigProvider.
     */
    @Deprecated
    ConfigProvider getConfigProvider();

    DrivingSettings getDrivingSettings();

    MapGestureDetector getGestureDetector();

    GesturesDetectionSettings getGesturesDetectionSettings();

    /**
     * Returns an Optional, so callers test for presence rather than checking for null.
     */
    Optional<GpsIndicator> getGpsPositionIndicator();

    /**
     * Settings are grouped by feature: markers, routes, overlays and UI each have their own
     * object.
     */
    MarkerSettings getMarkerSettings();
    /**
     * Returns the {@link RouteSettings} to use.
     *
     * @return the {@link RouteSettings} to use.
     *
     * @see #getMarkerSettings()
     */
    RouteSettings getRouteSettings();

    OverlaySettings getOverlaySettings();

    UiSettings getUiSettings();

    boolean isMyLocationEnabled();

    /**
     * Calling this method the user can move map by the specified deltas.
     *
     * @param deltaX   change in position along the x axis
     * @param deltaY   change in position along the y axis
     * @param duration animation time in milliseconds
     */
    void moveMapBy(double deltaX, double deltaY, long duration);

    /**
     * Configures an object implementing {@link ConfigProvider} to be used in order to set custom values for the components of TomTom SDK.
     *
     * @param configProvider object to be used for the map and its components.
     */
    @Deprecated
    void setConfigProvider(ConfigProvider configProvider);

    void setGeopoliticalView(String view);

    /**
     * The replacement can be read back through getGestureDetector. Detection settings are changed
     * separately through updateGesturesDetectionSettings.
     */
    void setGestureDetector(MapGestureDetector gestureDetector);

    void setGpsPositionIndicator(GpsIndicator gpsPositionIndicator);

    void setLanguage(String languageCode);

    /**
     * Sets whether we show the GPS indicator or not.
     *
     * @param enabled {@code true} in order to show the GPS indicator, or {@code false} to hide it
     *
     * @see #isMyLocationEnabled()
     */
    void setMyLocationEnabled(boolean enabled);

    /**
     * Updates the gestures detection settings.
     *
     * @param gesturesDetectionSettings new {@link GesturesDetectionSettings} to apply.
     */
    void updateGesturesDetectionSettings(GesturesDetectionSettings gesturesDetectionSettings);

}
