/*
 * Declares the operations the map SDK performs on its native map view. Lifecycle calls hand over a
 * Surface, assets and config, then pause, resume, render or destroy the view. Other calls move and
 * zoom the camera, choose style, language, base tiles and traffic layers, convert between screen
 * points and geographic positions, and add, query and remove markers, circles, polylines, polygons
 * and routes. addIconMarker, addCircle, addPolyline and addPolygon return long ids, the type that
 * moveMarker and removeShape take and the screen-point queries return. addRoute returns an int
 * instead. getNativeHandle exposes the underlying NativeObject.
 */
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

    void setMapStyleUrl(String s);

    void zoomIn();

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

    /**
     * Takes the flow tile type together with a separate text form of it, so callers must supply
     * both.
     */
    void setTrafficFlowTiles(TrafficFlowTilesType trafficFlowTilesType, String trafficFlowTilesTypeText);

    void setTrafficIncidentsTiles(TrafficIncidentsTilesType trafficIncidentsTiles);

    void setGeopoliticalView(String locale);

    void setLanguage(String language);

    /**
     * Returns a raw float array rather than a LatLng, so callers depend on the element order the
     * implementation fills in.
     */
    float[] getLatLng();

    CallbackContainer<TomtomMapCallback.OnMapChangedListener> getMapChangedCallbacks();

    /**
     * Receives the Surface, the AssetManager and the MapConfig in one call, while attachSurface
     * and destroySurface each deal with a Surface on its own.
     */
    void initialize(Surface nativeWindowHandle, AssetManager assets, MapConfig mapConfig);

    void onPause();

    void addIcon(Icon icon, float iconScale);

    List<MarkerCluster> queryClustersAtPoint(double x, double y);

    void destroySurface();

    void resume();

    boolean isTracking();

    void zoomOut();

    void removeAllMarkers();

    /**
     * iconAnchorCode is an int, not a MarkerAnchor. The returned long has the same type as the
     * internalId taken by moveMarker, removeShape, startTracking, displayRouteOverview and
     * setRouteState.
     */
    long addIconMarker(
            double markerLatitude, double markerLongitude, Icon icon, float iconScale,
            int iconAnchorCode, boolean shouldCluster, boolean decal);

    List<Long> getMarkersByScreenPoint(double markerLatitude, double markerLongitude);

    void moveMarker(long internalId, double updatedLatitude, double updatedLongitude);

    void removeShape(long internalId);

    void startTracking(long internalId);

    void displayRouteOverview(long internalId);

    void setPitchMode(float mode);

    void turnOffTrafficFlow();

    void moveBy(double dx, double dy, long durationMs);

    /**
     * Arguments go top, left, bottom, right, so right comes last rather than second.
     */
    void setPadding(double top, double left, double bottom, double right);

    boolean isTrafficFlowEnabled(TrafficFlowTilesType trafficFlowTilesType);

    double getZoomLevelForBounds(LatLng position1, LatLng position2);

    /**
     * Returns an int id, unlike the long ids returned by addIconMarker, addCircle, addPolyline and
     * addPolygon.
     */
    int addRoute(double[] doubleCoords, boolean bool, String featurePropertiesKey, String featurePropertiesValue);

    List<Long> queryRouteIdsAtPoint(double x, double y);

    BoundingBox getViewBounds();

    PointF toScreenPoint(LatLng position);

    LatLng toGeoPoint(PointF position);

    String getTrafficVectorFlowStyle();

    long addCircle(double latitude, double longitude, double radius, float strokeWidth, float opacity, boolean dash, int userOverlayId, int color);

    List<Long> getPolygonsByScreenPoint(double x, double y);

    List<Long> getCirclesByScreenPoint(double x, double y);

    List<Long> queryPolylineIdsAtPoint(double x, double y);

    void displayAllRoutesOverview();

    void setHybridEnabled(boolean isEnabled);

    /**
     * This overload sets clustering together with an icon width and height; the single-flag
     * overload below passes no size.
     */
    void setMarkerClustering(boolean enabled, int iconWidth, int iconHeight);

    /**
     * Takes marker ids as Long values, the type addIconMarker returns, unlike removeMarkers, which
     * takes Marker objects.
     */
    void zoomToMarkers(List<Long> markerIds);

    void fitBounds(LatLng southWest, LatLng northEast);

    void setMarkerClustering(boolean enabled);

    String getTrafficRasterFlowStyle();

    /**
     * Accepts any number of positions, whereas fitBounds takes only a south-west and a north-east
     * corner.
     */
    void setCurrentBounds(List<LatLng> latLngs);

    long addPolyline(double[] doubleCoords, float opacity, float width, int color);

    long addPolygon(double[] doubleCoords, float opacity, int color, int outlineColor);

    void removeAllRoutes();

    void attachSurface(Surface surface);

    boolean isTrafficIncidentsEnabled(TrafficFlowTilesType flowTiles);

    void turnOffTrafficIncidents();

    NativeObject getNativeHandle();

    /**
     * Takes Marker objects, whereas removeShape and moveMarker work with long ids.
     */
    void removeMarkers(Collection<Marker> markers);

    void stopTracking();

    double getZoomLevel();

    void setRouteState(long internalId, boolean visible);

    void render();
}
