/*
 * Keeps a map's UI settings in fields and forwards most changes to a MapViewController. On-screen
 * controls come from a UiComponentsLayer, and style URLs go to a separate UIMapSettings. create
 * builds an empty instance and copies the DEFAULTS values into it along with the controller.
 * setUiComponentsLayer and setUiMapSettings must be called before the control getters or
 * setStyleUrl, which dereference those fields. Camera, mode, layers, tiles and my-location are
 * cached here, whereas zoom and all traffic state are read live from the controller.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.MapLayersType;
import com.obsatro.online.sdk.map.model.MapModeType;
import com.obsatro.online.sdk.map.model.MapTilesType;
import com.obsatro.online.sdk.map.model.TrafficFlowTilesType;
import com.obsatro.online.sdk.map.model.TrafficIncidentsTilesType;
import com.obsatro.online.sdk.map.ui.arrowbuttons.PanningControlsView;
import com.obsatro.online.sdk.map.ui.compass.CompassView;
import com.obsatro.online.sdk.map.ui.currentlocation.CurrentLocationView;
import com.obsatro.online.sdk.map.ui.zoom.ZoomingControlsView;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@SuppressWarnings("ALL")
@Getter
@Builder
@EqualsAndHashCode
class UiSettingsImpl implements UiSettings {

    /**
     * Built once with the camera at latitude 0.0, longitude 0.0 and zoom 14.0, 2D mode, no layers,
     * vector tiles and my-location off. It has no controller and is only read by resetToDefaults
     * as a source of values.
     */
    private static UiSettingsImpl DEFAULTS = builder()
            .cameraPosition(CameraPosition.builder(new LatLng(0.0, 0.0)).zoom(14.0).build())
            .mapModeType(MapModeType.MODE_2D)
            .mapLayersType(MapLayersType.NONE)
            .mapTilesFormat(MapTilesType.VECTOR)
            .isMyLocationEnabled(false)
            .build();

    private MapModeType mapModeType;
    private MapLayersType mapLayersType;
    /**
     * Set by create through resetToDefaults, and called by the zoom and traffic queries and by
     * most setters.
     */
    private MapViewController mapViewController;
    private boolean isMyLocationEnabled;
    /**
     * Holds the MapTilesType, and Lombok names its getter getMapTilesFormat.
     */
    private MapTilesType mapTilesFormat;
    private CameraPosition cameraPosition;
    private UiComponentsLayer uiComponentsLayer;
    private UIMapSettings uiMapSettings;

    public static UiSettingsImpl create(final MapViewController mapViewController) {
        // builder().build() leaves every field null or false, and resetToDefaults then fills them.
        // The result has a controller but no components layer or UIMapSettings yet.
        return builder().build().resetToDefaults(mapViewController);
    }

    private UiSettingsImpl resetToDefaults(MapViewController mapViewController) {
        this.mapViewController = mapViewController;

        // Assigns the same CameraPosition object that DEFAULTS holds, not a new one.
        cameraPosition = DEFAULTS.cameraPosition;
        mapModeType = DEFAULTS.getMapModeType();
        mapLayersType = DEFAULTS.getMapLayersType();
        mapTilesFormat = DEFAULTS.getMapTilesFormat();
        isMyLocationEnabled = DEFAULTS.isMyLocationEnabled();
        return this;
    }

    /**
     * Returns this, so the call can be chained after create.
     */
    UiSettingsImpl setUiMapSettings(UIMapSettings uiMapSettings) {
        this.uiMapSettings = uiMapSettings;
        return this;
    }

    UiSettingsImpl setUiComponentsLayer(UiComponentsLayer uiComponentsLayer) {
        this.uiComponentsLayer = uiComponentsLayer;
        return this;
    }

    @Override
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    @Override
    public CompassView getCompassView() {
        // uiComponentsLayer is null until setUiComponentsLayer is called, and then this and the
        // other control getters throw NullPointerException.
        return uiComponentsLayer.getCompassView();
    }

    @Override
    public CurrentLocationView getCurrentLocationView() {
        return uiComponentsLayer.getCurrentLocationView();
    }

    @Override
    public PanningControlsView getPanningControlsView() {
        return uiComponentsLayer.getPanningControlsView();
    }

    @Override
    public TrafficFlowType.RasterTrafficFlowType getTrafficRasterFlowStyle() {
        // The controller's flow style is used as the style name. It must equal a raster style
        // name exactly, or the factory throws UnsupportedOperationException.
        String style = mapViewController.getTrafficRasterFlowStyle();
        return TrafficFlowType.RasterTrafficFlowType.Factory.create(style);
    }

    @Override
    public TrafficFlowType.VectorTrafficFlowType getTrafficVectorFlowStyle() {
        // The flow style must equal a vector style name exactly. Any other value, including null,
        // throws UnsupportedOperationException.
        String style = mapViewController.getTrafficVectorFlowStyle();
        return TrafficFlowType.VectorTrafficFlowType.Factory.create(style);
    }


    @Override
    public double getZoomLevel() {
        // Read live from the controller, not from the cached cameraPosition.
        return mapViewController.getZoomLevel();
    }

    @Override
    public ZoomingControlsView getZoomingControlsView() {
        return uiComponentsLayer.getZoomingControlsView();
    }

    @Override
    public boolean is2D() {
        // Uses the cached mode, so this reflects the last setMapModeType call or the 2D default.
        return mapModeType == MapModeType.MODE_2D;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return isMyLocationEnabled;
    }

    @Override
    public boolean isTrafficFlowEnabled() {
        // True when either vector or raster flow is enabled.
        return mapViewController.isTrafficFlowEnabled(TrafficFlowTilesType.VECTOR) ||
                mapViewController.isTrafficFlowEnabled(TrafficFlowTilesType.RASTER);
    }

    @Override
    public boolean isTrafficIncidentsEnabled() {
        // True when incidents are on for either tile kind.
        return mapViewController.isTrafficIncidentsEnabled(TrafficFlowTilesType.VECTOR) ||
                mapViewController.isTrafficIncidentsEnabled(TrafficFlowTilesType.RASTER);
    }

    @Override
    public boolean isTrafficRasterFlowEnabled() {
        return mapViewController.isTrafficFlowEnabled(TrafficFlowTilesType.RASTER);
    }

    @Override
    public boolean isTrafficVectorFlowEnabled() {
        return mapViewController.isTrafficFlowEnabled(TrafficFlowTilesType.VECTOR);
    }

    @Override
    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        // The cache is updated before the controller call, so if that call throws, the cached
        // position is already the new one.
        mapViewController.setCameraPosition(cameraPosition);
    }

    @Override
    public void setStyleUrl(String styleUrl) {
        // Goes to the separately set UIMapSettings, which is null until setUiMapSettings is
        // called.
        uiMapSettings.setStyleUrl(styleUrl);
    }

    @Override
    public void setMapLayersType(MapLayersType value) {
        // The value is cached before the switch, so even values the switch ignores change what
        // getMapLayersType returns. A null value is stored, and then the switch throws
        // NullPointerException.
        this.mapLayersType = value;
        // Only NONE and HYBRID reach the controller: NONE turns hybrid off and HYBRID turns
        // it on. Other values return with no effect.
        switch (value) {
            case NONE:
                mapViewController.setHybridEnabled(false);
                break;
            case HYBRID:
                mapViewController.setHybridEnabled(true);
                break;
            default:
                return;
        }
    }

    @Override
    public void setMapModeType(MapModeType value) {
        this.mapModeType = value;
        // MODE_2D gives setPitchMode(0.0F), and any other mode, null included, gives 1.0F.
        mapViewController.setPitchMode(mapModeType == MapModeType.MODE_2D ? 0.0F : 1.0F);
    }

    @Override
    public void setMapTilesType(MapTilesType mapTilesFormat) {
        this.mapTilesFormat = mapTilesFormat;
        // Cached, then passed on unchanged.
        mapViewController.setTilesType(mapTilesFormat);
    }

    @Override
    public void setMyLocation(boolean myLocationEnabled) {
        // Only the cached flag changes; the controller is not called.
        this.isMyLocationEnabled = myLocationEnabled;
    }

    @Override
    public String toString() {
        // Lists every field through its own toString, including the controller, the components
        // layer and UIMapSettings.
        final StringBuilder sb = new StringBuilder("UiSettingsImpl(");
        sb.append("mapModeType=").append(mapModeType);
        sb.append(", mapLayersType=").append(mapLayersType);
        sb.append(", mapViewController=").append(mapViewController);
        sb.append(", isMyLocationEnabled=").append(isMyLocationEnabled);
        sb.append(", mapTilesFormat=").append(mapTilesFormat);
        sb.append(", cameraPosition=").append(cameraPosition);
        sb.append(", uiComponentsLayer=").append(uiComponentsLayer);
        sb.append(", uiMapSettings=").append(uiMapSettings);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void turnOffTraffic() {
        // Flow tiles are turned off first, then incidents.
        turnOffTrafficFlowTiles();
        turnOffTrafficIncidents();
    }

    @Override
    public void turnOffTrafficFlowTiles() {
        // Turns off flow only, and incidents are left as they are.
        mapViewController.turnOffTrafficFlow();
    }

    @Override
    public void turnOffTrafficIncidents() {
        mapViewController.turnOffTrafficIncidents();
    }

    @Override
    public void turnOnRasterTrafficFlowTiles() {
        // The default raster style is relative, so the controller receives RASTER with "relative".
        TrafficFlowType.RelativeTrafficFlowStyle relativeTrafficFlowStyle = new TrafficFlowType.RelativeTrafficFlowStyle();
        mapViewController.setTrafficFlowTiles(TrafficFlowTilesType.RASTER, relativeTrafficFlowStyle.getTrafficStyle());
    }

    @Override
    public void turnOnRasterTrafficFlowTiles(TrafficFlowType.RasterTrafficFlowType trafficFlowType) {
        // Any raster-capable style is accepted, including reduced-sensitivity, whose string is
        // passed as is.
        mapViewController.setTrafficFlowTiles(TrafficFlowTilesType.RASTER, trafficFlowType.getTrafficStyle());
    }

    @Override
    public void turnOnRasterTrafficIncidents() {
        // Incidents take only a tile type and no style string, unlike flow.
        mapViewController.setTrafficIncidentsTiles(TrafficIncidentsTilesType.RASTER);
    }

    @Override
    public void turnOnVectorTrafficFlowTiles() {
        TrafficFlowType.RelativeTrafficFlowStyle relativeTrafficFlowStyle = new TrafficFlowType.RelativeTrafficFlowStyle();
        // Vector counterpart of the raster default: the controller receives VECTOR with
        // "relative".
        mapViewController.setTrafficFlowTiles(TrafficFlowTilesType.VECTOR, relativeTrafficFlowStyle.getTrafficStyle());
    }

    @Override
    public void turnOnVectorTrafficFlowTiles(TrafficFlowType.VectorTrafficFlowType trafficFlowType) {
        // Only vector-capable styles fit this parameter type, so reduced-sensitivity cannot reach
        // this call.
        mapViewController.setTrafficFlowTiles(TrafficFlowTilesType.VECTOR, trafficFlowType.getTrafficStyle());
    }

    @Override
    public void turnOnVectorTrafficIncidents() {
        mapViewController.setTrafficIncidentsTiles(TrafficIncidentsTilesType.VECTOR);
    }

}
