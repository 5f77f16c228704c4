/*
 * Adapts the MapViewController interface onto a single NativeMapView, and most methods forward
 * their arguments unchanged. The few that do more make small conversions along the way. An icon
 * marker goes down one of two native paths depending on whether its icon is animated. A pitch mode
 * becomes a fixed pitch, and long route ids are narrowed to int. Tile-type enums choose between
 * raster and vector native switches. Bounds and centre results are repacked into Java types.
 * Listener registration removes a listener before adding it, so repeated calls leave it registered
 * once.
 */
package com.obsatro.online.sdk.map;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Longs;
import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.MarkerCluster;
import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.MapTilesType;
import com.obsatro.online.sdk.map.model.TrafficFlowTilesType;
import com.obsatro.online.sdk.map.model.TrafficIncidentsTilesType;

import java.util.Collection;
import java.util.List;

import timber.log.Timber;

class NativeMapViewController implements MapViewController {

    /**
     * The only state; every method works through it, and getNativeHandle hands it out as the
     * native handle.
     */
    private NativeMapView nativeMapView;

    public NativeMapViewController(NativeMapView nativeMapView) {

        this.nativeMapView = nativeMapView;
    }

    @Override
    public double getZoomLevelForBounds(LatLng topLeft, LatLng bottomRight) {
        return nativeMapView.getZoomLevelForBounds(topLeft, bottomRight);
    }

    @Override
    public int addRoute(double[] path, boolean showAll, String path1, String ref2) {
        return nativeMapView.addRoute(path, showAll,
                path1, ref2);
    }

    @Override
    public long addCircle(double latitude, double longitude, double radius, float lineWidth, float opacity, boolean dash, int fillColor, int lineColor) {
        return nativeMapView.addCircle(latitude, longitude, radius, lineWidth, opacity, dash, fillColor, lineColor);
    }

    @Override
    public long addIconMarker(double latitude, double longitude, Icon icon, float scale, int anchor, boolean cluster, boolean drag) {
        // Animated icons go through addAnimatedMarker without width and height; static icons pass
        // their dimensions as well. Both return the native marker id.
        if (icon.isAnimated()) {

            return nativeMapView.addAnimatedMarker(latitude, longitude, icon.getName(), scale, icon.getData(), anchor, cluster, drag);
        } else {

            return nativeMapView.addMarker(latitude, longitude, icon.getName(), icon.getWidth(), icon.getHeight(), scale, icon.getData(), anchor, cluster, drag);
        }
    }

    @Override
    public long addPolyline(double[] path, float opacity, float lineWidth, int lineColor) {
        return nativeMapView.addPolyline(path, opacity, lineWidth, lineColor);
    }

    @Override
    public long addPolygon(double[] path, float z, int fillColor, int lineColor) {
        return nativeMapView.addPolygon(path, z, fillColor, lineColor);
    }

    @Override
    public PointF toScreenPoint(LatLng latLng) {
        // A null argument throws NullPointerException here, before the native call.
        // MarkerDragHandler pairs this with toGeoPoint to shift a marker by a pixel delta.
        Preconditions.checkNotNull(latLng);
        return nativeMapView.pixelForLatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    @Override
    public LatLng toGeoPoint(PointF point) {
        Preconditions.checkNotNull(point);
        return nativeMapView.getLatLngFromPx(point.x, point.y);
    }

    @Override
    public List<Long> getMarkersByScreenPoint(double x, double y) {
        // The string is built even when debug logging is off. The ids come back in native order,
        // and MarkerDragHandler uses only the first.
        Timber.d("getMarkersByScreenPoint x=" + x + " y=" + y);
        return nativeMapView.getMarkersByScreenPoint(x, y);
    }

    @Override
    public void render() {
        nativeMapView.render();
    }


    @Override
    public void setPadding(double left, double top, double right, double bottom) {
        nativeMapView.setPadding(left, top, right, bottom);
    }

    @Override
    public void moveBy(double dx, double dy, long period) {
        nativeMapView.moveBy(dx, dy, period);
    }

    @Override
    public void setPitchMode(float mode) {
        // The float is compared exactly with 1.0: mode 1.0 gives pitch 60, and any other value,
        // such as 0.5 or 2, gives 0.
        double pitch = mode == 1.0 ? 60 : 0.0;
        nativeMapView.setPitch(pitch);
    }

    @Override
    public void removeShape(long id) {
        nativeMapView.removeShape(id);
    }

    @Override
    public void moveMarker(long id, double latitude, double longitude) {
        nativeMapView.moveMarker(id, latitude, longitude);
    }

    @Override
    public void setRouteState(long routeId, boolean visible) {
        // The (int) cast keeps the low 32 bits, so an id of 4294967301 reaches the native side as
        // 5; displayRouteOverview narrows the same way.
        nativeMapView.setRouteState((int) routeId, visible);
    }

    @Override
    public void attachSurface(Surface surface) {
        nativeMapView.updateSurface(surface);
    }

    @Override
    public void initialize(Surface surface, AssetManager assetManager,
                           MapConfig mapConfig) {

        // Values are read from MapConfig in the order the native createMap takes them: cache path,
        // asset path, maps key, traffic key, then style properties.
        nativeMapView.createMap(surface,
                assetManager,
                mapConfig.getCachePath(),
                mapConfig.getAssetPath(),
                mapConfig.getOnlineMapsKey(),
                mapConfig.getOnlineTrafficKey(),
                mapConfig.getStylePropertyStringMap());
    }

    @Override
    public void setCameraPosition(CameraPosition cameraPosition) {
        // Uses flyTo, so the move runs over the camera position's animation duration rather than
        // jumping.
        nativeMapView.flyTo(cameraPosition.getFocusLatitude(),
                cameraPosition.getFocusLongitude(),
                cameraPosition.getZoom(),
                cameraPosition.getPitch(),
                cameraPosition.getBearing(),
                cameraPosition.getAnimationDuration());
    }

    @Override
    public void addIcon(Icon icon, float scale) {
        Preconditions.checkNotNull(icon);
        nativeMapView.addIcon(icon.getName(), icon.getWidth(),
                icon.getHeight(),
                scale,
                icon.getData());
    }

    @Override
    public void addMapChangedListener(TomtomMapCallback.OnMapChangedListener listener) {
        nativeMapView.addMapChangedListener(listener);
    }

    @Override
    public void setGestureDetector(MapGestureDetector gestureDetector) {
        // Removed first so that a resume without a stop in between does not register it twice.
        nativeMapView.removeMapChangedListener(gestureDetector);
        nativeMapView.addMapChangedListener(gestureDetector);
    }

    @Override
    public void setMarkerSettings(MarkerSettings markerSettings) {
        // Same remove-then-add pattern as the gesture detector, so the marker settings get each
        // map change once, however often this is called.
        nativeMapView.removeMapChangedListener(markerSettings);
        nativeMapView.addMapChangedListener(markerSettings);
    }


    @Override
    public void setTilesType(MapTilesType type) {
        // RASTER and VECTOR each switch one mode on without switching the other off. Any other
        // type turns both off.
        switch (type) {
            case RASTER:
                nativeMapView.turnOnRaster();
                break;
            case VECTOR:
                nativeMapView.turnOnVector();
                break;

            default:
                nativeMapView.turnOffRaster();
                nativeMapView.turnOffVector();
                break;
        }
    }

    @Override
    public void setTrafficFlowTiles(TrafficFlowTilesType type, String path) {
        // Only RASTER takes the raster path; every other value turns on vector flow with the given
        // path.
        switch (type) {
            case RASTER:
                nativeMapView.turnOnTrafficFlowRaster(path);
                break;

            default:
                nativeMapView.turnOnTrafficFlowVector(path);
                break;
        }
    }

    @Override
    public void setTrafficIncidentsTiles(TrafficIncidentsTilesType type) {
        // Any value other than RASTER selects vector incidents.
        switch (type) {
            case RASTER:
                nativeMapView.turnOnTrafficIncidentsRaster();
                break;

            default:
                nativeMapView.turnOnTrafficIncidentsVector();
                break;
        }
    }

    @Override
    public void setLanguage(String language) {
        // The language is set first and then invalidateMap is called, the same pairing
        // setGeopoliticalView uses.
        nativeMapView.setLanguage(language);
        nativeMapView.invalidateMap();
    }

    @Override
    public void removeMarkers(Collection<Marker> list) {
        // One native call per marker, by id. An empty collection makes no calls.
        for (Marker marker : list) {
            nativeMapView.removeMarker(marker.getId());
        }
    }

    @Override
    public void setCurrentBounds(List<LatLng> coordinates) {
        nativeMapView.setCurrentBounds(coordinates);
    }

    @Override
    public void setHybridEnabled(boolean interactive) {

        // True turns the hybrid layer on and false turns it off.
        if (interactive) {
            nativeMapView.turnOnHybrid();
        } else {
            nativeMapView.turnOffHybrid();
        }

    }


    @Override
    public void setMarkerClustering(boolean b, int density, int padding) {
        // This overload also passes density and padding; the one-argument overload at the end only
        // toggles clustering.
        nativeMapView.setMarkerClustering(b, density, padding);
    }

    @Override
    public boolean isTrafficFlowEnabled(TrafficFlowTilesType type) {
        // RASTER asks about raster flow; any other value asks about vector flow.
        switch (type) {
            case RASTER:
                return nativeMapView.isTrafficFlowRasterEnabled();
            default:
                return nativeMapView.isTrafficFlowVectorEnabled();
        }
    }

    @Override
    public List<Long> queryRouteIdsAtPoint(double x, double y) {
        return nativeMapView.getRoutesByScreenPoint(x, y);
    }

    @Override
    public void destroySurface() {
        nativeMapView.destroySurface();
    }

    @Override
    public void displayRouteOverview(long routeId) {
        nativeMapView.displayRouteOverview((int) routeId);
    }


    @Override
    public void fitBounds(LatLng topLeft, LatLng bottomRight) {
        // Uses the two-corner form of setCurrentBounds, while setCurrentBounds above passes a
        // whole coordinate list.
        nativeMapView.setCurrentBounds(topLeft, bottomRight);
    }

    @Override
    public void setGeopoliticalView(String locale) {
        nativeMapView.setGeopoliticalView(locale);
        nativeMapView.invalidateMap();
    }

    @Override
    public void zoomToMarkers(List<Long> markerIds) {
        // Longs.toArray unboxes the list into a long[]; a null element throws
        // NullPointerException.
        nativeMapView.zoomToMarkers(Longs.toArray(markerIds));
    }

    @Override
    public void setMarkerClustering(boolean enabled) {
        nativeMapView.setMarkerClustering(enabled);
    }

    @Override
    public boolean isTrafficIncidentsEnabled(TrafficFlowTilesType type) {
        // The type picks raster or vector incident state, with every non-RASTER value treated as
        // vector.
        switch (type) {
            case RASTER:
                return nativeMapView.isTrafficIncidentsRasterEnabled();
            default:
                return nativeMapView.isTrafficIncidentsVectorEnabled();
        }
    }

    @Override
    public List<Long> getCirclesByScreenPoint(double x, double y) {
        return nativeMapView.getCirclesByScreenPoint(x, y);
    }

    @Override
    public void resume() {
        nativeMapView.onResume();
    }

    @Override
    public void startTracking(long pathId) {
        nativeMapView.startTracking(pathId);
    }


    @Override
    public void setMapStyleUrl(String styleUrl) {
        nativeMapView.loadStyle(styleUrl);
    }

    @Override
    public List<Long> queryPolylineIdsAtPoint(double x, double y) {
        return nativeMapView.getPolylinesByScreenPoint(x, y);
    }

    @Override
    public void onPause() {
        nativeMapView.onPause();
    }

    @Override
    public CallbackContainer<TomtomMapCallback.OnMapChangedListener> getMapChangedCallbacks() {
        // Returns the native view's own callback container, so listeners added through it go
        // straight to the native side.
        return nativeMapView.getMapChangedListener();
    }

    @Override
    public List<Long> getPolygonsByScreenPoint(double x, double y) {
        return nativeMapView.getPolygonsByScreenPoint(x, y);
    }

    @Override
    public List<MarkerCluster> queryClustersAtPoint(double x, double y) {
        return nativeMapView.getMarkerClustersByScreenPoint(x, y);
    }

    @Override
    public void zoomOut() {
        nativeMapView.zoomOut();
    }

    @Override
    public void zoomIn() {
        nativeMapView.zoomIn();
    }

    @Override
    public double getZoomLevel() {
        return nativeMapView.getZoom();
    }

    @Override
    public void turnOffTrafficFlow() {
        // Both flow variants are turned off whichever one is active, so a single call clears
        // traffic flow.
        nativeMapView.turnOffTrafficFlowRaster();
        nativeMapView.turnOffTrafficFlowVector();
    }

    @Override
    public void turnOffTrafficIncidents() {
        // Like turnOffTrafficFlow, it turns off both raster and vector incidents.
        nativeMapView.turnOffTrafficIncidentsRaster();
        nativeMapView.turnOffTrafficIncidentsVector();
    }

    @Override
    public String getTrafficVectorFlowStyle() {
        return nativeMapView.getTrafficVectorFlowStyle();
    }

    @Override
    public String getTrafficRasterFlowStyle() {
        return nativeMapView.getTrafficRasterFlowStyle();
    }

    @Override
    public float[] getLatLng() {
        LatLng latLng = nativeMapView.getLatLng();
        // The native doubles are narrowed to floats, which keep about seven significant digits, so
        // 52.3791283 comes back close to 52.37913.
        return new float[]{(float) latLng.getLatitude(), (float) latLng.getLongitude()};
    }


    @Override
    public void removeAllRoutes() {
        nativeMapView.removeAllRoutes();
    }

    @Override
    public void removeAllMarkers() {
        nativeMapView.removeMarkers();
    }

    @Override
    public BoundingBox getViewBounds() {
        LatLng[] bounds = nativeMapView.getCurrentBounds();
        // Only the first two array entries are used, as the box's corners; an array with fewer
        // than two throws ArrayIndexOutOfBoundsException.
        return new BoundingBox(bounds[0], bounds[1]);
    }

    @Override
    public void displayAllRoutesOverview() {
        nativeMapView.displayAllRoutesOverview();
    }

    @Override
    public boolean isTracking() {
        return nativeMapView.isTracking();
    }

    @Override
    public NativeObject getNativeHandle() {
        // Returns the wrapped view itself, so callers share the same native instance rather than a
        // copy.
        return nativeMapView;
    }

    @Override
    public void stopTracking() {
        nativeMapView.stopTracking();
    }
}
