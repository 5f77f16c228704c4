/*
 * Contract for reading and changing a map's camera, mode, layers, tile type, my-location flag and
 * on-screen controls. It also carries the traffic operations and style URL setter inherited from
 * TrafficExtensions and UIMapSettings.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.model.MapLayersType;
import com.obsatro.online.sdk.map.model.MapModeType;
import com.obsatro.online.sdk.map.model.MapTilesType;
import com.obsatro.online.sdk.map.ui.arrowbuttons.PanningControlsView;
import com.obsatro.online.sdk.map.ui.compass.CompassView;
import com.obsatro.online.sdk.map.ui.currentlocation.CurrentLocationView;
import com.obsatro.online.sdk.map.ui.zoom.ZoomingControlsView;

public interface UiSettings extends TrafficExtensions, UIMapSettings {
    CameraPosition getCameraPosition();

    /**
     * Gets current values for compass viewType.
     *
     * @return current value.
     */
    CompassView getCompassView();

    CurrentLocationView getCurrentLocationView();

    MapLayersType getMapLayersType();

    MapModeType getMapModeType();

    PanningControlsView getPanningControlsView();

    /**
     * Get current value of zoom.
     *
     * @return current value.
     */
    double getZoomLevel();

    ZoomingControlsView getZoomingControlsView();

    /**
     * In UiSettingsImpl this follows the last mode set, or the 2D default.
     */
    boolean is2D();

    boolean isMyLocationEnabled();

    void setCameraPosition(CameraPosition cameraPosition);

    void setMapLayersType(MapLayersType value);

    void setMapModeType(MapModeType value);

    void setMapTilesType(MapTilesType value);

    /**
     * In UiSettingsImpl this only changes the flag that isMyLocationEnabled reads back.
     */
    void setMyLocation(boolean isEnabled);

    /**
     * In UiSettingsImpl this turns off flow tiles only, and leaves incidents as they are.
     */
    @Override
    void turnOffTrafficFlowTiles();

}
