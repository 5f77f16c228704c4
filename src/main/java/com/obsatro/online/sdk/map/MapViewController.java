package com.obsatro.online.sdk.map;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;

import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.MarkerCluster;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.MapTilesType;
import com.obsatro.online.sdk.map.model.TrafficFlowTilesType;
import com.obsatro.online.sdk.map.model.TrafficIncidentsTilesType;

import java.util.Collection;
import java.util.List;

/**
 * This interface contains methods to communicate with the MapView.
 */
interface MapViewController {

    /**
     * Package-private bridge to the native map view. Positions cross it mostly as raw latitude and
     * longitude doubles. Items added to the map come back as numeric ids rather than objects.
     */
    void setMapStyleUrl(String s);

    void invalidateView();

    void setCameraPosition(CameraPosition position);

    void addMapChangedListener(TomtomMapCallback.OnMapChangedListener listener);

    /**
     * The detector follows the map's camera and initialisation events.
     */
    void setGestureDetector(MapGestureDetector gestureDetector);

    /**
     * The marker settings follow the rendered frames, to keep balloons on their markers.
     */
    void setMarkerSettings(MarkerSettings markerSettings);

    void setTilesType(MapTilesType tileType);

    void setTrafficFlowTiles(TrafficFlowTilesType trafficFlowTilesType, String trafficFlowTilesTypeText);

    void setTrafficIncidentsTiles(TrafficIncidentsTilesType trafficIncidentsTiles);

    void setLocale(String locale);

    void setStyle(String style);

    float[] getViewMatrix();

    CallbackContainer<TomtomMapCallback.OnMapChangedListener> getMapChangedCallbacks();

    void initialize(Surface nativeWindowHandle, AssetManager assets, MapConfig mapConfig);

    void start();

    void setDefaultIcon(Icon icon, float iconScale);

    List<MarkerCluster> queryClustersAtPoint(double latitude, double longitude);

    void pause();

    void resume();

    boolean isReady();

    void stop();

    void destroyNative();

    /**
     * iconAnchorCode is an int, not a MarkerAnchor. The returned long has the same type as the
     * internalId taken by moveMarker and the layer methods.
     */
    long addIconMarker(
            double markerLatitude, double markerLongitude, Icon icon, float iconScale,
            int iconAnchorCode, boolean shouldCluster, boolean decal);

    List<Long> queryIdsAtPoint(double markerLatitude, double markerLongitude);

    void moveMarker(long internalId, double updatedLatitude, double updatedLongitude);

    void removeLayer(long internalId);

    void showLayer(long internalId);

    void hideLayer(long internalId);

    void setZoom(float zoomLevel);

    void clearTiles();

    void animateTo(double latitude, double longitude, long durationMs);

    /**
     * The argument order is top, left, bottom, right.
     */
    void setViewport(double top, double left, double bottom, double right);

    boolean supportsTrafficFlow(TrafficFlowTilesType trafficFlowTilesType);

    double measureDistance(LatLng position1, LatLng position2);

    /**
     * Returns an int id, unlike the long ids returned by addMarker, addCircle, addPolyline and
     * addPolygon.
     */
    int addGeoJsonLayer(double[] doubleCoords, boolean bool, String featurePropertiesKey, String featurePropertiesValue);

    List<Long> queryRouteIdsAtPoint(double latitude, double longitude);

    BoundingBox getViewBounds();

    PointF toScreenPoint(LatLng position);

    /**
     * Inverse direction of toScreenPoint: it turns a screen pixel position into a geographic
     * position.
     */
    LatLng toGeoPoint(PointF position);

    String getStyleUrl();

    long addCircle(double latitude, double longitude, double radius, float strokeWidth, float opacity, boolean dash, int userOverlayId, int color);

    List<Long> queryOverlayIdsAtPoint(double latitude, double longitude);

    List<Long> queryPolygonIdsAtPoint(double latitude, double longitude);

    List<Long> queryPolylineIdsAtPoint(double latitude, double longitude);

    void onLowMemory();

    void setInteractive(boolean isEnabled);

    void setClusterGrid(boolean enabled, int iconWidth, int iconHeight);

    /**
     * Bulk form of removeLayer that takes a whole list of ids.
     */
    void removeLayers(List<Long> layerIds);

    void fitBounds(LatLng southWest, LatLng northEast);

    void setTrafficVisible(boolean visible);

    String getVersion();

    void setPathCoordinates(List<LatLng> latLngs);

    long addPolyline(double[] doubleCoords, float opacity, float width, int color);

    long addPolygon(double[] doubleCoords, float opacity, int color, int outlineColor);

    void flushPendingEvents();

    void attachSurface(Surface surface);

    boolean hasTrafficFlowTiles(TrafficFlowTilesType flowTiles);

    void reloadMap();

    NativeObject getNativeHandle();

    void highlightMarkers(Collection<Marker> markersToHighlight);

    void syncState();

    double getZoomLevel();

    /**
     * Flag form of showLayer and hideLayer for one layer id.
     */
    void setLayerVisible(long internalId, boolean visible);

    void release();
}
