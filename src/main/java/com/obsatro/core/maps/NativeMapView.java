/*
 * Declares the operations on the native renderer: surface lifecycle, vector, raster, hybrid and
 * traffic layers, camera control, markers, shapes and routes, hit tests by screen point, styles,
 * zoom and bounds limits, and tracking. Added objects return ids that later calls use to move,
 * restyle, hit-test or remove them. As a NativeObject, each instance has a native handle and a
 * dispose step.
 */
package com.obsatro.core.maps;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;

import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.StyleProperty;
import com.obsatro.online.sdk.map.TomtomMapCallback;

import java.util.List;
import java.util.Map;

/**
 * The map renderer as the SDK's Java side sees it; NativeMapViewImpl forwards each call to native
 * code. Positions in screen pixels are given in real pixels.
 */
public interface NativeMapView extends NativeObject {

    void addMapChangedListener(TomtomMapCallback.OnMapChangedListener pMapChangedListener);

    void removeMapChangedListener(TomtomMapCallback.OnMapChangedListener pMapChangedListener);

    CallbackContainer<TomtomMapCallback.OnMapChangedListener> getMapChangedListener();

    void onPause();

    void onResume();

    void render();

    /**
     * createMap receives the surface together with the key, endpoints and style properties;
     * updateSurface and destroySurface later change or drop that surface.
     */
    void createMap(Surface surface, AssetManager assetManager, String apiKey, String url, String token, String proxy, Map<StyleProperty, String> styleProperties);

    void updateSurface(Surface surface);

    void destroySurface();

    void turnOnVector();

    void turnOffVector();

    void turnOnRaster();

    void turnOffRaster();

    void turnOnHybrid();

    void turnOffHybrid();

    void turnOnTrafficFlowRaster(String url);

    void turnOffTrafficFlowRaster();

    void turnOnTrafficFlowVector(String url);

    void turnOffTrafficFlowVector();

    void turnOnTrafficIncidentsRaster();

    void turnOnTrafficIncidentsVector();

    void turnOffTrafficIncidentsVector();

    void turnOffTrafficIncidentsRaster();

    boolean isTrafficFlowRasterEnabled();

    boolean isTrafficFlowVectorEnabled();

    boolean isTrafficIncidentsRasterEnabled();

    boolean isTrafficIncidentsVectorEnabled();

    String getTrafficRasterFlowStyle();

    String getTrafficVectorFlowStyle();

    void cancelTransitions();

    void setPitch(double pitch);

    void setPitch(double pitch, long duration);

    double getPitch();

    /**
     * flyTo sets target, zoom, pitch and bearing in one call over a duration, where each setter
     * changes a single value.
     */
    void flyTo(double latitude, double longitude, double zoom, double pitch, double bearing, long duration);

    void setZoom(double zoom);

    /**
     * MapBlockableGestureAdapter passes the gesture's pixel and a zoom it has already clamped to
     * its limits.
     */
    void setZoom(double zoom, double xpixelCoord, double ypixelCoord, long duration);

    double getZoom();

    /**
     * Corners come as southwest then northeast, the same order that setCurrentBounds and
     * setMaxBounds take.
     */
    double getZoomLevelForBounds(LatLng southwest, LatLng northeast);

    LatLng[] getCurrentBounds();

    void setCurrentBounds(LatLng southwest, LatLng northeast);

    void setCurrentBounds(List<LatLng> points);

    void zoomOut();

    void zoomIn();

    void moveBy(double dx, double dy, long duration);

    void setBearing(double rotation, double xpixelCoord, double ypixelCoord, long duration);

    double getBearing();

    LatLng getLatLng();

    LatLng getLatLngFromPx(float xpixelCoord, float ypixelCoord);

    void removeMarker(long id);

    void removeMarkers();

    /**
     * Returns the new marker's id, the value that removeMarker, moveMarker and zoomToMarkers take.
     */
    long addMarker(double latitude, double longitude, String imageId, int anchorX, int anchorY, float spriteRetinaFactor, byte[] imageData, int positionIndex, boolean anchorLeft, boolean anchorTop);

    long addAnimatedMarker(double latitude, double longitude, String imageId, float spriteRetinaFactor, byte[] imageData, int positionIndex, boolean anchorCenter, boolean anchorTop);

    void moveMarker(long id, double latitude, double longitude);

    /**
     * Points come as one flat double array; polylines, polygons and circles return ids that
     * removeShape and the per-kind hit tests use.
     */
    long addPolyline(double[] points, float baseWidth, float linePattern, int borderColor);

    long addPolygon(double[] points, float linePattern, int fillColor, int outlineColor);

    long addCircle(double latitude, double longitude, double radius, float linePattern, float opacity, boolean isBlurred, int fillColor, int outlineColor);

    PointF pixelForLatLng(double latitude, double longitude);

    void removeShape(long id);

    void removeAllShapes();

    List<MarkerCluster> getMarkerClustersByScreenPoint(double xpixelCoord, double ypixelCoord);

    List<Long> getMarkersByScreenPoint(double xpixelCoord, double ypixelCoord);

    void zoomToMarkers(long[] ids);

    void addIcon(String id, int width, int height, float scales, byte[] data);

    void setLanguage(String language);

    void setGeopoliticalView(String language);

    void invalidateMap();

    /**
     * Routes use int ids, while markers and shapes use long ids.
     */
    int addRoute(double[] coordinates, boolean isVisible, String geometryStyleId, String geometryOutlineStyleId);

    void removeRoute(int routeId);

    void setRouteState(int routeId, boolean isVisible);

    void setRouteStyle(int routeId, String geometryStyleId);

    void setRouteOutlineColor(int routeId, int outlineColor);

    void setRouteFillColor(int routeId, int fillColor);

    void setRouteWidth(int routeId, float width);

    void removeAllRoutes();

    void displayRouteOverview(int routeId);

    void displayAllRoutesOverview();

    void setPadding(double left, double right, double bottom, double top);

    List<Long> getRoutesByScreenPoint(double xpixelCoord, double ypixelCoord);

    List<Long> getCirclesByScreenPoint(double xpixelCoord, double ypixelCoord);

    List<Long> getPolylinesByScreenPoint(double xpixelCoord, double ypixelCoord);

    List<Long> getPolygonsByScreenPoint(double xpixelCoord, double ypixelCoord);

    void loadStyle(String stylePath);

    void setMarkerClustering(boolean enabled);

    void setMarkerClustering(boolean enabled, int maxZoom, int minPoints);

    /**
     * These set the limits in force. The getRenderer methods give the renderer's own limits, which
     * MapBlockableGestureAdapter restores when forceMinMaxZoom is off and uses where a settings
     * limit is unspecified.
     */
    void setMinZoom(double zoom);

    void setMaxZoom(double zoom);

    double getRendererMinZoom();

    double getRendererMaxZoom();

    /**
     * MapBlockableGestureAdapter builds southwest from the bottom-right latitude and top-left
     * longitude, and northeast from the top-left latitude and bottom-right longitude.
     */
    void setMaxBounds(LatLng southwest, LatLng northeast);

    void startTracking(long pInterval);

    void stopTracking();

    boolean isTracking();
}
