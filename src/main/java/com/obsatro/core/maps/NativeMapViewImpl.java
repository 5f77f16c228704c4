/*
 * Connects a map engine exposed through static JNI methods to the NativeMapView interface, and
 * loads the native library when the class is first initialized. Most instance methods forward
 * directly to a matching native call. Methods that take screen coordinates, offsets or padding
 * first divide those values by the pixelRatio given at construction, so the native side receives
 * device pixels scaled down by that ratio. createMap turns a style property map into an array,
 * then starts analytics with the stored version and client strings. Map-change listeners live in
 * one callback container that the notifyOn methods fan out to, and onPause empties that container.
 */
package com.obsatro.core.maps;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;

import com.obsatro.core.maps.traffic.TrafficFlow;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.StyleProperty;
import com.obsatro.online.sdk.map.TomtomMapCallback;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Every native method here is static and none receives this object, so the per-instance state
 * shown is the listener container, the pixel ratio and the four strings captured by the
 * constructor.
 */
public class NativeMapViewImpl implements NativeMapView {

    static {
        // A static initializer runs once, during class initialization and before any constructor.
        // The library is therefore loaded before the constructor's nativeInit call or any other
        // native method can run.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-android");
    }

    /**
     * This single container collects all registered map-change listeners. The notifyOn methods
     * iterate it, onPause clears it, and getMapChangedListener hands out this same object.
     */
    private CallbackContainer<TomtomMapCallback.OnMapChangedListener> mapChangedListener = new ListCallbackContainer<>();

    /**
     * sdkVersion, applicationClientId and applicationClientVer are only read by their getters and
     * by the nativeInitializeAnalytics call in createMap.
     */
    protected final String sdkVersion;
    protected final String applicationClientId;
    protected final String applicationClientVer;
    /**
     * Sent to the native side only through nativeCreateMap, as its last argument.
     */
    protected final String applicationDataDir;
    /**
     * This is the divisor applied to every screen-space value before it crosses to native code.
     * For example, with pixelRatio 2.0 a tap at (400, 300) is sent as (200, 150). Only the
     * constructor assigns it, and nativeCreateMap receives it unscaled.
     */
    private float pixelRatio;
    /**
     * Pick tolerance for polylines and routes, in device pixels. It is scaled like coordinates, so
     * with pixelRatio 2.0 the native side receives 50 and with 4.0 it receives 25.
     */
    private static final double POLYLINE_CLICK_OFFSET = 100;

    public NativeMapViewImpl(final float pPixelRatio, final String sdkVersion,
                             final String applicationClientId,
                             final String applicationClientVer,
                             final String applicationDataDir) {
        // nativeInit receives this instance first. The fields below are assigned only after that
        // call returns.
        nativeInit(this);
        this.pixelRatio = pPixelRatio;
        this.sdkVersion = sdkVersion;
        this.applicationClientId = applicationClientId;
        this.applicationClientVer = applicationClientVer;
        this.applicationDataDir = applicationDataDir;
    }
    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getApplicationClientId() {
        return applicationClientId;
    }

    public String getApplicationClientVer() {
        return applicationClientVer;
    }

    @Override
    public void addMapChangedListener(TomtomMapCallback.OnMapChangedListener pMapChangedListener) {
        // Listeners added here are dropped by the next onPause, so they must be registered again
        // after the map resumes.
        mapChangedListener.addCallback(pMapChangedListener);
    }

    @Override
    public void removeMapChangedListener(TomtomMapCallback.OnMapChangedListener pMapChangedListener) {
        mapChangedListener.removeCallback(pMapChangedListener);
    }

    @Override
    public CallbackContainer<TomtomMapCallback.OnMapChangedListener> getMapChangedListener() {
        return mapChangedListener;
    }

    @Override
    public void onPause() {
        // Listeners are removed before nativeOnPause runs. Any map-change notification raised from
        // that point on reaches no listener.
        mapChangedListener.removeAllCallbacks();
        nativeOnPause();
    }

    @Override
    public void onResume() {
        // Nothing here restores the listeners cleared by onPause. The caller has to add them
        // again.
        nativeOnResume();
    }

    @Override
    public void render() {
        nativeRender();
    }

    @Override
    public void createMap(Surface surface, AssetManager assetManager, String apiKey, String url, String token, String proxy, Map<StyleProperty, String> styleProperties) {
        // The array has exactly as many slots as the map has entries. An empty map produces a
        // zero-length array rather than null, so nativeCreateMap always receives an array.
        StyleConfigValue[] styleConfigValues = new StyleConfigValue[styleProperties.size()];
        if (!styleProperties.isEmpty()) {
            int i = 0;
            // Slots are filled in the map's own entrySet iteration order. With two entries, the
            // first visited goes to index 0 and the second to index 1; no sorting is applied.
            for (Map.Entry<StyleProperty, String> entry : styleProperties.entrySet()) {
                styleConfigValues[i] = new StyleConfigValue(entry.getKey(), entry.getValue());
                i++;
            }
        }
        // The long returned by nativeCreateMap is not stored here. getNativeHandle asks the native
        // side for the handle each time it is called instead.
        nativeCreateMap(surface, assetManager, pixelRatio, apiKey, url, token, proxy, styleConfigValues, applicationDataDir);
        // Analytics starts only after nativeCreateMap has returned, and it runs again on every
        // createMap call.
        nativeInitializeAnalytics(sdkVersion, applicationClientId, applicationClientVer);
    }

    @Override
    public void updateSurface(Surface surface) {
        nativeUpdateSurface(surface);
    }

    @Override
    public void destroySurface() {
        nativeDestroySurface();
    }

    @Override
    public void turnOnVector() {
        nativeTurnOnVector();
    }

    @Override
    public void turnOffVector() {
        Timber.d("turnOffVector()");
        nativeTurnOffVector();
    }

    @Override
    public void turnOnRaster() {
        nativeTurnOnRaster();
    }

    @Override
    public void turnOffRaster() {
        Timber.d("turnOffRaster()");
        nativeTurnOffRaster();
    }

    @Override
    public void turnOnHybrid() {
        Timber.d("turnOnHybrid()");
        nativeTurnOnHybrid();
    }

    @Override
    public void turnOffHybrid() {
        nativeTurnOffHybrid();
    }

    @Override
    public void turnOnTrafficFlowRaster(String url) {
        nativeTurnOnTrafficFlowRaster(url);
    }

    @Override
    public void turnOffTrafficFlowRaster() {
        nativeTurnOffTrafficFlowRaster();
    }

    @Override
    public void turnOnTrafficFlowVector(String url) {
        nativeTurnOnTrafficFlowVector(url);
    }

    @Override
    public void turnOffTrafficFlowVector() {
        nativeTurnOffTrafficFlowVector();
    }

    @Override
    public void turnOnTrafficIncidentsRaster() {
        nativeTurnOnTrafficIncidentsRaster();
    }

    @Override
    public void turnOnTrafficIncidentsVector() {
        // Vector incidents are made up of two native layers, a flow layer and a POI layer. Both
        // are switched on here, and turnOffTrafficIncidentsVector switches off the same pair.
        nativeTurnOnTrafficIncidentsFlowVectorDefault();
        nativeTurnOnTrafficIncidentsPoiVector();
    }

    @Override
    public void turnOffTrafficIncidentsVector() {
        nativeTurnOffTrafficIncidentsFlowVector();
        nativeTurnOffTrafficIncidentsPoiVector();
    }

    @Override
    public void turnOffTrafficIncidentsRaster() {
        nativeTurnOffTrafficIncidentsRaster();
    }

    @Override
    public boolean isTrafficFlowRasterEnabled() {
        return nativeIsTrafficFlowRasterEnabled();
    }

    @Override
    public boolean isTrafficFlowVectorEnabled() {
        return nativeIsTrafficFlowVectorEnabled();
    }

    @Override
    public boolean isTrafficIncidentsRasterEnabled() {
        return nativeIsTrafficIncidentsRasterEnabled();
    }

    @Override
    public boolean isTrafficIncidentsVectorEnabled() {
        // A single native query answers for the incident vector state, even though two separate
        // calls turn it on and off.
        return nativeIsTrafficIncidentsVectorEnabled();
    }

    @Override
    public String getTrafficRasterFlowStyle() {
        return nativeGetTrafficRasterFlowStyle();
    }
    @Override
    public String getTrafficVectorFlowStyle() {
        return nativeGetTrafficVectorFlowStyle();
    }

    @Override
    public void cancelTransitions() {
        nativeCancelTransitions();
    }

    @Override
    public void setPitch(double pitch) {
        // This overload has no duration. The two-argument overload below passes a duration to
        // native code unchanged.
        nativeSetPitch(pitch);
    }

    @Override
    public void setPitch(double pitch, long duration) {
        nativeSetPitch(pitch, duration);
    }

    @Override
    public double getPitch() {
        return nativeGetPitch();
    }

    @Override
    public void flyTo(double latitude, double longitude, double zoom, double pitch, double bearing, long duration) {
        // None of these values is a screen coordinate, so all of them are passed without
        // pixelRatio scaling.
        nativeFlyTo(latitude, longitude, zoom, pitch, bearing, duration);
    }

    @Override
    public void setZoom(double zoom) {
        // Sent unscaled and with no anchor point, unlike the four-argument overload below.
        nativeSetZoom(zoom);
    }

    @Override
    public void setZoom(double zoom, double xpixelCoord, double ypixelCoord, long duration) {
        // Only the anchor point is scaled. With pixelRatio 2.5, an anchor at (500, 250) becomes
        // (200, 100), while zoom and duration pass through unchanged.
        nativeSetZoom(zoom, xpixelCoord / (double) pixelRatio, ypixelCoord / (double) pixelRatio, duration);
    }

    @Override
    public double getZoom() {
        return nativeGetZoom();
    }

    @Override
    public double getZoomLevelForBounds(LatLng southwest, LatLng northeast) {
        return nativeGetZoomForBounds(southwest, northeast);
    }

    @Override
    public LatLng[] getCurrentBounds() {
        // Returns whatever array the native side builds; this method adds no checks or copying.
        return nativeGetCurrentBounds();
    }

    @Override
    public void setCurrentBounds(LatLng southwest, LatLng northeast) {
        nativeSetCurrentBounds(southwest, northeast);
    }

    @Override
    public void setCurrentBounds(List<LatLng> points) {
        // The list is turned into the double[] form that nativeSetCoordinatesToBounds takes, using
        // LatLng.toArray.
        nativeSetCoordinatesToBounds(LatLng.toArray(points));
    }

    @Override
    public void zoomOut() {
        nativeZoomOut();
    }

    @Override
    public void zoomIn() {
        nativeZoomIn();
    }

    @Override
    public void moveBy(double dx, double dy, long duration) {
        // Both deltas are divided by pixelRatio, so with a ratio of 3.0 a drag of (300, -90) is
        // sent as (100, -30). The duration is not scaled.
        nativeMoveBy(dx / pixelRatio, dy / pixelRatio, duration);
    }

    @Override
    public void setBearing(double rotation, double xpixelCoord, double ypixelCoord, long duration) {
        // Only the pivot point is scaled. The rotation angle and duration reach native code as
        // given.
        nativeSetBearing(rotation, xpixelCoord / pixelRatio, ypixelCoord / pixelRatio, duration);
    }

    @Override
    public double getBearing() {
        return nativeGetBearing();
    }

    @Override
    public LatLng getLatLng() {
        return nativeGetLatLng();
    }

    @Override
    public LatLng getLatLngFromPx(float xpixelCoord, float ypixelCoord) {
        // The division is done in float because the native method takes float coordinates.
        return nativeGetLatLngFromPx(xpixelCoord / pixelRatio, ypixelCoord / pixelRatio);
    }

    @Override
    public void removeMarker(long id) {
        nativeRemoveMarker(id);
    }

    @Override
    public void removeMarkers() {
        nativeRemoveMarkers();
    }

    @Override
    public long addMarker(double latitude, double longitude, String imageId, int anchorX, int anchorY, float spriteRetinaFactor, byte[] imageData, int positionIndex, boolean anchorLeft, boolean anchorTop) {
        // The sprite scale sent to native is pixelRatio divided by spriteRetinaFactor. For
        // example, 3.0 / 2.0 gives 1.5 and 2.0 / 2.0 gives 1.0. By float rules a factor of 0
        // yields Infinity rather than an exception. anchorX and anchorY are passed unscaled.
        return nativeAddMarker(latitude, longitude, imageId, anchorX, anchorY, pixelRatio / spriteRetinaFactor, imageData, positionIndex, anchorLeft, anchorTop);
    }

    @Override
    public long addAnimatedMarker(double latitude, double longitude, String imageId, float spriteRetinaFactor, byte[] imageData, int positionIndex, boolean anchorCenter, boolean anchorTop) {
        // Computes the same pixelRatio / spriteRetinaFactor sprite scale as addMarker, but there
        // are no pixel anchor offsets, only the two boolean anchor flags.
        return nativeAddAnimatedMarker(latitude, longitude, imageId, pixelRatio / spriteRetinaFactor, imageData, positionIndex, anchorCenter, anchorTop);
    }

    @Override
    public void moveMarker(long id, double latitude, double longitude) {
        nativeMoveMarker(id, latitude, longitude);
    }

    @Override
    public long addPolyline(double[] points, float baseWidth, float linePattern, int borderColor) {
        // Width and pattern are sent as given, and the returned long is the id that removeShape
        // accepts.
        return nativeAddPolyline(points, baseWidth, linePattern, borderColor);
    }

    @Override
    public long addPolygon(double[] points, float linePattern, int fillColor, int outlineColor) {
        return nativeAddPolygon(points, linePattern, fillColor, outlineColor);
    }

    @Override
    public long addCircle(double latitude, double longitude, double radius, float linePattern, float opacity, boolean isBlurred, int fillColor, int outlineColor) {
        return nativeAddCircle(latitude, longitude, radius, linePattern, opacity, isBlurred, fillColor, outlineColor);
    }


    @Override
    public PointF pixelForLatLng(double latitude, double longitude) {
        // The PointF is returned exactly as native code produces it; no pixelRatio factor is
        // applied to it in this method.
        return nativePixelForLatLng(latitude, longitude);
    }

    @Override
    public void removeShape(long id) {
        nativeRemoveShape(id);
    }

    @Override
    public void removeAllShapes() {
        nativeRemoveAllShapes();
    }

    @Override
    public List<MarkerCluster> getMarkerClustersByScreenPoint(double xpixelCoord, double ypixelCoord) {
        // Clusters and markers are both picked at a point scaled by pixelRatio, with no extra
        // tolerance argument.
        return nativeGetMarkerClustersByScreenPoint(xpixelCoord / pixelRatio, ypixelCoord / pixelRatio);
    }

    @Override
    public List<Long> getMarkersByScreenPoint(double xpixelCoord, double ypixelCoord) {
        return nativeGetMarkersByScreenPoint(xpixelCoord / pixelRatio, ypixelCoord / pixelRatio);
    }

    @Override
    public void zoomToMarkers(long[] ids) {
        nativeZoomToMarkers(ids);
    }

    @Override
    public void addIcon(String id, int width, int height, float scales, byte[] data) {
        // The scales value is forwarded unchanged to the native parameter named r.
        nativeAddIconToStyle(id, width, height, scales, data);
    }

    @Override
    public void setLanguage(String language) {
        nativeSetLanguage(language);
    }

    @Override
    public void setGeopoliticalView(String language) {
        nativeSetGeopoliticalView(language);
    }

    @Override
    public void invalidateMap() {
        nativeInvalidateMap();
    }

    /**
     * The body is empty, and isAutoDisposable below returns false.
     */
    @Override
    public void dispose() {
        //Nothing needed to dispose
    }

    @Override
    public boolean isAutoDisposable() {
        return false;
    }

    @Override
    public int addRoute(double[] coordinates, boolean isVisible, String geometryStyleId, String geometryOutlineStyleId) {
        // Routes are identified by int ids here, while getRoutesByScreenPoint returns their hits
        // as a List of Long.
        return nativeAddRoute(coordinates, isVisible, geometryStyleId, geometryOutlineStyleId);
    }

    @Override
    public void removeRoute(int routeId) {
        nativeRemoveRoute(routeId);
    }

    @Override
    public void setRouteState(int routeId, boolean isVisible) {
        nativeSetRouteState(routeId, isVisible);
    }

    @Override
    public void setRouteStyle(int routeId, String geometryStyleId) {
        nativeSetRouteStyle(routeId, geometryStyleId);
    }

    @Override
    public void setRouteOutlineColor(int routeId, int outlineColor) {
        nativeSetRouteOutlineColor(routeId, outlineColor);
    }

    @Override
    public void setRouteFillColor(int routeId, int fillColor) {
        nativeSetRouteFillColor(routeId, fillColor);
    }

    @Override
    public void setRouteWidth(int routeId, float width) {
        nativeSetRouteWidth(routeId, width);
    }

    @Override
    public void removeAllRoutes() {
        nativeRemoveAllRoutes();
    }

    @Override
    public void displayRouteOverview(int routeId) {
        nativeDisplayRouteOverview(routeId);
    }

    @Override
    public void displayAllRoutesOverview() {
        nativeDisplayAllRoutesOverview();
    }

    @Override
    public void setPadding(double left, double right, double bottom, double top) {
        // Each padding edge is divided by pixelRatio, so with a ratio of 2.0 a padding of 80
        // becomes 40.
        nativeSetPadding(left/ pixelRatio, right/ pixelRatio, bottom/ pixelRatio, top/ pixelRatio);
    }

    @Override
    public List<Long> getRoutesByScreenPoint(double xpixelCoord, double ypixelCoord) {
        // Routes share POLYLINE_CLICK_OFFSET with polylines, scaled by the same pixelRatio as the
        // tap point.
        return nativeGetRoutesByScreenPoint(xpixelCoord / pixelRatio, ypixelCoord / pixelRatio, POLYLINE_CLICK_OFFSET/ pixelRatio);
    }

    @Override
    public List<Long> getCirclesByScreenPoint(double xpixelCoord, double ypixelCoord) {
        // Circle picking, like polygon picking below, sends only the scaled point and no
        // tolerance.
        return nativeGetCirclesByScreenPoint(xpixelCoord / pixelRatio, ypixelCoord / pixelRatio);
    }

    @Override
    public List<Long> getPolylinesByScreenPoint(double xpixelCoord, double ypixelCoord) {
        return nativeGetPolylinesByScreenPoint(xpixelCoord / pixelRatio, ypixelCoord / pixelRatio, POLYLINE_CLICK_OFFSET /pixelRatio);
    }

    @Override
    public List<Long> getPolygonsByScreenPoint(double xpixelCoord, double ypixelCoord) {
        return nativeGetPolygonsByScreenPoint(xpixelCoord / pixelRatio, ypixelCoord / pixelRatio);
    }

    @Override
    public void loadStyle(String stylePath) {
        nativeLoadStyle(stylePath);
    }

    @Override
    public void setMarkerClustering(boolean enabled) {
        nativeSetMarkerClustering(enabled);
    }

    @Override
    public void setMarkerClustering(boolean enabled, int maxZoom, int minPoints) {
        // This overload forwards the enabled flag together with maxZoom and minPoints to a
        // separate native method. The one-argument version sends only the flag.
        nativeSetMarkerClusteringParameters(enabled, maxZoom, minPoints);
    }

    @Override
    public void setMinZoom(final double zoom) {
        // Zoom limits are not screen values, so neither setMinZoom nor setMaxZoom applies
        // pixelRatio.
        nativeSetMinZoom(zoom);
    }

    @Override
    public void setMaxZoom(final double zoom) {
        nativeSetMaxZoom(zoom);
    }

    @Override
    public double getRendererMinZoom() {
        // Both renderer limits are read from native code on every call and are not cached.
        return nativeGetRendererMinZoom();
    }

    @Override
    public double getRendererMaxZoom() {
        return nativeGetRendererMaxZoom();
    }

    @Override
    public void setMaxBounds(LatLng southwest, LatLng northeast) {
        nativeSetMaxBounds(southwest, northeast);
    }

    @Override
    public void startTracking(long pInterval) {
        // The interval is passed through as given; no unit conversion happens in this class.
        nativeStartTracking(pInterval);
    }

    @Override
    public void stopTracking() {
        nativeStopTracking();
    }

    @Override
    public boolean isTracking() {
        return nativeIsTracking();
    }
    /********************/
    /* Callback methods */
    /********************/

    public void notifyOnCameraWillChange() {
        // Each notifyOn method calls the named listener method on every callback in the container,
        // through doOnEachCallback. After onPause the container is empty, so these calls reach
        // nobody until listeners are added again.
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onCameraWillChange);
    }

    public void notifyOnCameraIsChanging() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onCameraIsChanging);
    }

    public void notifyOnCameraDidChange() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onCameraDidChange);
    }

    public void notifyOnWillStartLoadingMap() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onWillStartLoadingMap);
    }

    public void notifyOnDidFinishLoadingMap() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onDidFinishLoadingMap);
    }

    public void notifyOnDidFailLoadingMap() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onDidFailLoadingMap);
    }

    public void notifyOnWillStartRenderingFrame() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onWillStartRenderingFrame);
    }

    public void notifyOnDidFinishRenderingFrame() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onDidFinishRenderingFrame);
    }

    public void notifyOnWillStartRenderingMap() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onWillStartRenderingMap);
    }

    public void notifyOnDidFinishRenderingMap() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onDidFinishRenderingMap);
    }

    public void notifyOnDidFinishLoadingStyle() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onDidFinishLoadingStyle);
    }

    public void notifyOnSourceChanged() {
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onSourceChanged);
    }

    public void notifyOnDidFinishInitializingMap() {
        // Follows the same fan-out pattern as the other notifyOn methods, so a listener registered
        // after this event was sent does not receive it.
        mapChangedListener.doOnEachCallback(TomtomMapCallback.OnMapChangedListener::onDidFinishInitializingMap);
    }

    /********************/
    /* Getter methods */
    /********************/
    @Override
    public long getNativeHandle() {
        // The handle is queried from native code on each call instead of being kept from
        // nativeCreateMap.
        return nativeGetMapHandle();
    }

    /********************/
    /* Map initialization methods */
    /********************/

    public static native long nativeCreateMap(Surface surface, AssetManager assetManager, float pixelRatio, String apiKey, String url, String token, String proxy, StyleConfigValue[] styleConfigValues, String pApplicationDataDir);

    /**
     * Pairs with nativeUpdateSurface, which hands a new Surface to the native side after createMap
     * has supplied the first one.
     */
    public static native void nativeDestroySurface();

    public static native void nativeUpdateSurface(Surface surface);

    /**
     * Called from createMap only after nativeCreateMap, with the three strings stored by the
     * constructor.
     */
    public static native void nativeInitializeAnalytics(String sdkVersion, String applicationClientId, String applicationClientVer);

    public static native void nativeLoadStyle(String stylePath);

    /********************/
    /* Map layer methods */
    /********************/

    public static native void nativeTurnOnVector();

    public static native void nativeTurnOffVector();

    public static native void nativeTurnOnRaster();

    public static native void nativeTurnOffRaster();

    public static native void nativeTurnOnHybrid();

    public static native void nativeTurnOffHybrid();

    /**
     * Both traffic flow layers take a URL when turned on, while the incident layers below take
     * none.
     */
    public static native void nativeTurnOnTrafficFlowVector(String url);

    public static native void nativeTurnOffTrafficFlowVector();

    public static native void nativeTurnOnTrafficFlowRaster(String url);

    public static native void nativeTurnOffTrafficFlowRaster();

    /**
     * This is the first half of turnOnTrafficIncidentsVector; the second half is
     * nativeTurnOnTrafficIncidentsPoiVector.
     */
    public static native void nativeTurnOnTrafficIncidentsFlowVectorDefault();

    public static native void nativeTurnOffTrafficIncidentsFlowVector();

    public static native void nativeTurnOnTrafficIncidentsPoiVector();

    public static native void nativeTurnOffTrafficIncidentsPoiVector();

    public static native void nativeTurnOnTrafficIncidentsRaster();

    public static native void nativeTurnOffTrafficIncidentsRaster();

    public static native boolean nativeIsTrafficFlowVectorEnabled();

    public static native boolean nativeIsTrafficFlowRasterEnabled();

    public static native String nativeGetTrafficRasterFlowStyle();

    public static native String nativeGetTrafficVectorFlowStyle();

    public static native boolean nativeIsTrafficIncidentsVectorEnabled();

    public static native boolean nativeIsTrafficIncidentsRasterEnabled();

    /********************/
    /* Camera methods */
    /********************/
    public static native void nativeCancelTransitions();

    public static native void nativeSetZoom(double zoom);

    /**
     * The anchor coordinates arrive already divided by pixelRatio from setZoom.
     */
    public static native void nativeSetZoom(double zoom, double xx_pixelCoord, double ypixelCoord, long duration);

    public static native double nativeGetZoom();

    public static native double nativeGetZoomForBounds(LatLng southwest, LatLng northeast);

    public static native LatLng[] nativeGetCurrentBounds();

    public static native void nativeSetCurrentBounds(LatLng southwest, LatLng northeast);

    public static native void nativeSetCoordinatesToBounds(double[] coordinates);

    public static native void nativeZoomOut();

    public static native void nativeZoomIn();

    /**
     * The deltas arrive already divided by pixelRatio from moveBy.
     */
    public static native void nativeMoveBy(double dx, double dy, long duration);

    public static native void nativeFlyTo(double latitude, double longitude, double zoom, double pitch, double bearing, long duration);

    public static native void nativeSetPitch(double pitch);

    public static native void nativeSetPitch(double pitch, long duration);

    public static native double nativeGetPitch();

    /**
     * The pivot arrives scaled from setBearing, while the rotation is raw.
     */
    public static native void nativeSetBearing(double rotation, double xx_pixelCoord, double ypixelCoord, long duration);

    public static native double nativeGetBearing();

    public static native LatLng nativeGetLatLng();

    /**
     * Expects float coordinates already divided by pixelRatio, as getLatLngFromPx sends them.
     */
    public static native LatLng nativeGetLatLngFromPx(float xx_pixelCoord, float ypixelCoord);

    public static native PointF nativePixelForLatLng(double latitude, double longitude);

    /********************/
    /* Marker methods */
    /********************/

    public static native long nativeAddMarker(double latitude, double longitude, String imageId, int anchorX, int anchorY, float spriteRetinaFactor, byte[] imageData, int positionIndex, boolean anchorLeft, boolean anchorTop);

    /**
     * Also receives the computed ratio, from addAnimatedMarker, in its spriteRetinaFactor slot.
     */
    public static native long nativeAddAnimatedMarker(double latitude, double longitude, String imageId, float spriteRetinaFactor, byte[] imageData, int positionIndex, boolean anchorCenter, boolean anchorTop);

    public static native void nativeMoveMarker(long id, double latitude, double longitude);

    public static native void nativeRemoveMarker(long id);

    public static native void nativeRemoveMarkers();

    public static native void nativeZoomToMarkers(long[] ids);

    public static native void nativeAddIconToStyle(String id, int width, int height, float r, byte[] data);

    /********************/
    /* Shape methods */
    /********************/

    public static native long nativeAddPolyline(double[] points, float baseWidth, float linePattern, int borderColor);

    public static native long nativeAddPolygon(double[] points, float linePattern, int fillColor, int outlineColor);

    public static native long nativeAddCircle(double latitude, double longitude, double radius, float linePattern, float opacity, boolean isBlurred, int fillColor, int outlineColor);

    public static native void nativeRemoveShape(long id);

    public static native void nativeRemoveAllShapes();

    /********************/
    /* Object picking */
    /********************/

    public static native List<Long> nativeGetMarkersByScreenPoint(double xpixelCoord, double ypixelCoord);

    public static native List<MarkerCluster> nativeGetMarkerClustersByScreenPoint(double xpixelCoord, double ypixelCoord);

    public static native List<Long> nativeGetCirclesByScreenPoint(double xpixelCoord, double ypixelCoord);

    /**
     * The offset arrives as POLYLINE_CLICK_OFFSET divided by pixelRatio, on the same scale as the
     * point.
     */
    public static native List<Long> nativeGetPolylinesByScreenPoint(double xpixelCoord, double ypixelCoord, double offset);

    public static native List<Long> nativeGetPolygonsByScreenPoint(double xpixelCoord, double ypixelCoord);

    /********************/
    /* Configuration methods */
    /********************/

    public static native void nativeSetLanguage(String language);

    public static native void nativeSetGeopoliticalView(String language);

    /********************/
    /* Route methods */
    /********************/
    public static native int nativeAddRoute(double[] points, boolean isVisible, String geometryStyleId, String geometryOutlineStyleId);

    public static native void nativeRemoveRoute(int routeId);

    public static native void nativeSetRouteState(int routeId, boolean isVisible);

    public static native void nativeSetRouteStyle(int routeId, String geometryStyleId);

    public static native void nativeSetRouteOutlineColor(int routeId, int occurencesColor);

    public static native void nativeSetRouteFillColor(int routeId, int occurencesColor);

    public static native void nativeSetRouteWidth(int routeId, float widthFactor);

    public static native void nativeRemoveAllRoutes();

    public static native void nativeDisplayRouteOverview(int routeId);

    public static native void nativeDisplayAllRoutesOverview();

    public static native void nativeSetPadding(double top, double left, double down, double right);

    /********************/
    /* Lifecycle methods */
    /********************/

    public static native void nativeInit(NativeMapViewImpl nativeMapView);

    /**
     * Reached from onPause only after the listener container has been emptied.
     */
    public static native void nativeOnPause();

    public static native void nativeOnResume();

    public static native void nativeRender();

    public static native void nativeInvalidateMap();

    public static native long nativeGetMapHandle();

    /********************/
    /* Advanced native map settings */
    /********************/
    public static native List<Long> nativeGetRoutesByScreenPoint(double xpixelCoord, double ypixelCoord, double shapeClickOffset);

    /**
     * The single-flag form of clustering; nativeSetMarkerClusteringParameters carries maxZoom and
     * minPoints as well.
     */
    public static native void nativeSetMarkerClustering(boolean enabled);

    public static native void nativeSetMarkerClusteringParameters(boolean enabled, int maxZoom, int minPoints);

    public static native void nativeSetMinZoom(double zoom);

    public static native void nativeSetMaxZoom(double zoom);

    public static native double nativeGetRendererMinZoom();

    public static native double nativeGetRendererMaxZoom();

    public static native void nativeSetMaxBounds(LatLng southwest, LatLng northeast);

    /********************/
    /* Tracking mode methods */
    /********************/
    public static native void nativeStartTracking(long pInterval);

    public static native void nativeStopTracking();

    public static native boolean nativeIsTracking();

    /**
     * This method is not part of the NativeMapView overrides. Every argument, including
     * proportion, is forwarded unchanged with no pixelRatio scaling.
     */
    public List<TrafficFlow> getTrafficFlow(String url, double left_longitude, double top_latitude, int proportion){
        return nativeGetTrafficFlow(url, left_longitude, top_latitude, proportion);
    }

    /**
     * Returns the native list directly to getTrafficFlow, which hands it on to the caller as is.
     */
    public static native List<TrafficFlow> nativeGetTrafficFlow(String url, double left_longitude, double top_latitude, int proportion);
}
