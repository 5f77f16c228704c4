/*
 * Implements the TomtomMap facade by routing each call to one of several collaborators: marker,
 * overlay, route, UI and driving settings, the MapViewController, the gesture detector and the
 * current LocationSource. Camera moves are built as CameraPosition objects and handed to
 * UiSettings. Location is a swappable source: a StaticLocationSource stands for my-location off,
 * and enabling it asks for permissions and, once they are granted, activates a default source. The
 * gesture detector is not created here; setGestureDetector must run before any click, long-click,
 * viewport or gesture-settings call, and it wires the settings objects in as tap and drag
 * listeners.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.location.Location;

import com.google.common.base.Optional;
import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.gestures.GesturesDetectionSettings;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.config.provider.ConfigProvider;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.permission.AndroidPermissionChecker;
import com.obsatro.online.sdk.common.permission.AppPermissionHandler;
import com.obsatro.online.sdk.common.permission.PermissionChecker;
import com.obsatro.online.sdk.common.permission.PermissionHandler;
import com.obsatro.online.sdk.location.LocationSource;
import com.obsatro.online.sdk.location.LocationSourceFactory;
import com.obsatro.online.sdk.location.LocationUpdateListener;
import com.obsatro.online.sdk.map.model.MapModeType;

import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

class TomtomMapImpl implements TomtomMap {

    private MapViewController mapViewController;

    private MarkerSettings markerSettings;

    private UiSettings uiSettings;

    private OverlaySettings overlaySettings;

    /**
     * Replaced outside the constructors only through setLocationSource, which stops the old source
     * before starting the new one; a StaticLocationSource here means my-location is off.
     */
    private LocationSource locationSource;

    private RouteSettings routeSettings;

    private Context context;

    /**
     * Null until setGestureDetector is called; every gesture listener method dereferences it.
     */
    private MapGestureDetector gestureDetector;

    /**
     * Optional; replacing it through setGpsPositionIndicator disposes the previous one.
     */
    private GpsIndicator gpsPositionIndicator;

    private DrivingSettings drivingSettings;

    /**
     * Both permission objects stay null when built through the protected constructor.
     */
    private PermissionHandler permissionHandler;

    private PermissionChecker permissionChecker;

    /**
     * Injects collaborators directly; context, drivingSettings, gestureDetector,
     * gpsPositionIndicator and both permission objects stay null, so methods that read them need
     * those set some other way.
     */
    protected TomtomMapImpl(MapViewController mapViewController, MarkerSettings markerSettings,
            UiSettings uiSettings, OverlaySettings overlaySettings, LocationSource locationSource,
            RouteSettings routeSettings) {
        this.mapViewController = mapViewController;
        this.markerSettings = markerSettings;
        this.uiSettings = uiSettings;
        this.overlaySettings = overlaySettings;
        this.locationSource = locationSource;
        this.routeSettings = routeSettings;
    }

    /**
     * Builds the full object graph from the balloon layer view. The order matters: uiSettings must
     * exist before BalloonViewHolder, which takes it, and markerSettings must exist before its
     * default icon is set. The map starts with a StaticLocationSource, so isMyLocationEnabled is
     * false until setMyLocationEnabled(true) gets through its permission check.
     */
    public TomtomMapImpl(MapViewController mapViewController, UiComponentsLayer uiComponentsLayer,
            UIMapSettings uiMapSettings) {
        this.mapViewController = mapViewController;
        // The application context is kept for the icon, location sources and permission checks, so
        // no view is held through this field.
        context = uiComponentsLayer.getMarkerBalloonsLayerView().getContext().getApplicationContext();
        routeSettings = new RouteManager(mapViewController);
        overlaySettings = new OverlayManager(mapViewController);
        uiSettings = UiSettingsImpl.create(mapViewController).setUiComponentsLayer(uiComponentsLayer)
                .setUiMapSettings(uiMapSettings);
        markerSettings = new BalloonViewHolder(mapViewController, uiSettings,
                uiComponentsLayer.getMarkerBalloonsLayerView());
        markerSettings.setDefaultIconWhenNotDefinedByUser(
                Icon.Factory.fromResources(context, R.drawable.ic_markedlocation));
        drivingSettings = new DefaultDrivingSettings(mapViewController);
        locationSource = new StaticLocationSource(new GpsLocationListener(this));
        // The two create calls are overridable hooks that run during construction, so an
        // overriding subclass method executes before that subclass's own field initializers.
        permissionHandler = createPermissionHandler(uiComponentsLayer.getMarkerBalloonsLayerView().getContext());
        permissionChecker = createPermissionChecker(context);
    }

    /**
     * Package-private hook so a subclass can supply another handler.
     */
    PermissionHandler createPermissionHandler(Context context) {
        return new AppPermissionHandler(context);
    }

    /**
     * Ignored when no source is set; the listener is attached only to the current source, so after
     * setLocationSource swaps sources it must be added again.
     */
    @Override
    public void addLocationUpdateListener(LocationUpdateListener locationListener) {
        if (locationSource != null) {
            locationSource.addLocationUpdateListener(locationListener);
        }
    }

    @Override
    public Marker addMarker(MarkerBuilder builder) {
        return getMarkerSettings().addMarker(builder);
    }

    @Override
    public void addOnCircleClickListener(TomtomMapCallback.OnCircleClickListener onCircleClickListener) {
        getOverlaySettings().addOnCircleClickListener(onCircleClickListener);
    }

    /**
     * Throws NullPointerException if setGestureDetector has not been called yet; the same holds
     * for the other gesture detector methods below.
     */
    @Override
    public void addOnMapClickListener(TomtomMapCallback.OnMapClickListener listener) {
        gestureDetector.addOnMapClickListener(listener);
    }

    @Override
    public void addOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener onMapLongClickListener) {
        gestureDetector.addOnMapLongClickListener(onMapLongClickListener);
    }

    @Override
    public void addOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged listener) {
        gestureDetector.addOnMapViewPortChangedListener(listener);
    }

    @Override
    public void addOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener onMarkerClickListener) {
        getMarkerSettings().addOnMarkerClickListener(onMarkerClickListener);
    }

    @Override
    public void addOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener onMarkerDragListener) {
        getMarkerSettings().addOnMarkerDragListener(onMarkerDragListener);
    }

    @Override
    public void addOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener onPolygonClickListener) {
        getOverlaySettings().addOnPolygonClickListener(onPolygonClickListener);
    }

    @Override
    public void addOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener onPolylineClickListener) {
        getOverlaySettings().addOnPolylineClickListener(onPolylineClickListener);
    }

    @Override
    public void addOnRouteClickListener(TomtomMapCallback.OnRouteClickListener onRouteClickListener) {
        getRouteSettings().addOnRouteClickListener(onRouteClickListener);
    }

    @Override
    public Route addRoute(RouteBuilder builder) {
        return getRouteSettings().addRoute(builder);
    }

    PermissionChecker createPermissionChecker(Context context) {
        return AndroidPermissionChecker.createLocationChecker(context);
    }

    /**
     * Builds a position with only the target, so zoom, bearing and pitch are whatever the
     * CameraPosition builder defaults to.
     */
    @Override
    public void centerOn(double latitude, double longitude) {
        Timber.d("centerOn(): %f, %f", latitude, longitude);
        CameraPosition cameraPosition = CameraPosition.builder(new LatLng(latitude, longitude)).build();
        uiSettings.setCameraPosition(cameraPosition);
    }

    @Override
    public void centerOn(double latitude, double longitude, double zoomLevel) {
        Timber.d("centerOn(): %f, %f, %f", latitude, longitude, zoomLevel);
        CameraPosition cameraPosition = CameraPosition.builder(new LatLng(latitude, longitude)).zoom(zoomLevel).build();
        uiSettings.setCameraPosition(cameraPosition);
    }

    /**
     * Sets bearing to heading and forces pitch to 0.0, flattening any tilt; heading 0 gives the
     * north-up view used by CenterOnLocationNorthUpBlock.
     */
    @Override
    public void centerOn(double latitude, double longitude, double zoomLevel, int heading) {
        Timber.d("centerOn(): %f, %f, %f %d", latitude, longitude, zoomLevel, heading);
        CameraPosition cameraPosition =
                CameraPosition.builder(new com.obsatro.online.sdk.common.location.LatLng(latitude, longitude))
                              .zoom(zoomLevel).bearing(heading).pitch(0.0).build();
        uiSettings.setCameraPosition(cameraPosition);
    }

    /**
     * Delegates to the two-double overload, so zoom is left to the builder default.
     */
    @Override
    public void centerOn(LatLng coordinate) {
        Timber.d("centerOn(): coordinate: " + coordinate);
        centerOn(coordinate.getLatitude(), coordinate.getLongitude());
    }

    @Override
    public void centerOn(LatLng coordinate, double zoomLevel) {
        Timber.d("centerOn(): coordinate " + coordinate + ", zoomLevel " + zoomLevel);
        centerOn(coordinate.getLatitude(), coordinate.getLongitude(), zoomLevel);
    }

    @Override
    public void centerOn(CameraPosition cameraPosition) {
        Timber.d("centerOnCameraPosition()");
        uiSettings.setCameraPosition(cameraPosition);
    }

    /**
     * getUserLocation may return null, so it is wrapped in Optional and passed with the block to
     * FuncUtils.apply; the block centers at zoom 14.0.
     */
    @Override
    public void centerOnMyLocation() {
        Optional<Location> location = Optional.fromNullable(getUserLocation());
        FuncUtils.apply(location, CenterOnLocationBlock.create(this));
    }

    @Override
    public void centerOnMyLocationWithNorthUp() {
        Optional<Location> location = Optional.fromNullable(getUserLocation());
        FuncUtils.apply(location, CenterOnLocationNorthUpBlock.create(this));
    }

    /**
     * Same literal 14.0 as getDefaultZoomLevel and the centering blocks; changing one default does
     * not change the others.
     */
    @Override
    public void centerOnWithDefaultZoom(double latitude, double longitude) {
        Timber.d("centerOnWithDefaultZoom()");
        centerOn(latitude, longitude, 14.0);
    }

    /**
     * Removes overlays, markers, chevrons and routes in that order; drivingSettings must be
     * non-null, which the protected constructor does not ensure.
     */
    @Override
    public void clear() {
        getOverlaySettings().removeOverlays();
        getMarkerSettings().removeMarkers();
        getDrivingSettings().removeChevrons();
        getRouteSettings().clearRoute();
    }

    @Override
    public void clearRoute() {
        getRouteSettings().clearRoute();
    }

    @Override
    public void displayRouteOverview(long routeIdentifier) {
        getRouteSettings().displayRouteOverview(routeIdentifier);
    }

    @Override
    public void displayRoutesOverview() {
        routeSettings.displayRoutesOverview();
    }

    @Override
    public Optional<Marker> findMarkerByID(long id) {
        return getMarkerSettings().findMarkerByID(id);
    }

    @Override
    public Optional<Marker> findMarkerByPosition(LatLng position) {
        return getMarkerSettings().findMarkerByPosition(position);
    }

    @Override
    public Optional<Route> findRouteByID(long routeIdentifier) {
        return getRouteSettings().findRouteByID(routeIdentifier);
    }

    /**
     * The controller returns a float array read as index 0 latitude and index 1 longitude, so
     * precision is that of float, about seven significant digits.
     */
    @Override
    public LatLng getCenterOfMap() {
        float[] target = mapViewController.getLatLng();
        return new LatLng(target[0], target[1]);
    }

    @Override
    public ConfigProvider getConfigProvider() {
        return null;
    }

    @Override
    public BoundingBox getCurrentBounds() {
        return mapViewController.getViewBounds();
    }

    /**
     * Creates a new source on every call, bound to a GpsLocationListener2 for this map; it is not
     * activated until passed to setLocationSource.
     */
    @Override
    public LocationSource getDefaultLocationSource() {
        LocationSourceFactory locationSourceFactory = new LocationSourceFactory();
        return locationSourceFactory.createDefaultLocationSource(context, new GpsLocationListener2(this));
    }

    /**
     * Matches the literal 14.0 used by centerOnWithDefaultZoom and the centering blocks.
     */
    @Override
    public double getDefaultZoomLevel() {
        return 14.0;
    }

    @Override
    public DrivingSettings getDrivingSettings() {
        return drivingSettings;
    }

    @Override
    public MapGestureDetector getGestureDetector() {
        return gestureDetector;
    }

    @Override
    public GesturesDetectionSettings getGesturesDetectionSettings() {
        return gestureDetector.getGesturesDetectionSettings();
    }

    /**
     * Empty when no indicator has been set or after setGpsPositionIndicator(null).
     */
    @Override
    public Optional<GpsIndicator> getGpsPositionIndicator() {
        return Optional.fromNullable(gpsPositionIndicator);
    }

    @Override
    public LocationSource getLocationSource() {
        return locationSource;
    }

    @Override
    public MarkerSettings getMarkerSettings() {
        return markerSettings;
    }

    @Override
    public List<Marker> getMarkers() {
        return getMarkerSettings().getMarkers();
    }

    @Override
    public CallbackContainer<TomtomMapCallback.OnMapChangedListener> getOnMapChangedListener() {
        return mapViewController.getMapChangedCallbacks();
    }

    @Override
    public CallbackContainer<TomtomMapCallback.OnMapClickListener> getOnMapClickListener() {
        return gestureDetector.getOnMapClickListeners();
    }

    @Override
    public CallbackContainer<TomtomMapCallback.OnMapLongClickListener> getOnMapLongClickListener() {
        return gestureDetector.getOnMapLongClickListeners();
    }

    @Override
    public CallbackContainer<TomtomMapCallback.OnMapViewPortChanged> getOnMapViewPortChangedListener() {
        return gestureDetector.getOnMapViewPortChangedListeners();
    }

    @Override
    public OverlaySettings getOverlaySettings() {
        return overlaySettings;
    }

    @Override
    public RouteSettings getRouteSettings() {
        return routeSettings;
    }

    @Override
    public List<Route> getRoutes() {
        return getRouteSettings().getRoutes();
    }

    @Override
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Reads the current source's last known location, which may be null; unlike the listener
     * methods there is no null check on locationSource.
     */
    @Override
    public android.location.Location getUserLocation() {
        return locationSource.getLastKnownLocation();
    }

    @Override
    public double getZoomLevel() {
        return mapViewController.getZoomLevel();
    }

    @Override
    public double getZoomLevelForBounds(LatLng point1, LatLng point2) {
        return mapViewController.getZoomLevelForBounds(point1, point2);
    }

    @Override
    public boolean is2D() {
        return getUiSettings().is2D();
    }

    /**
     * True only for a non-null source that is not a StaticLocationSource, so the result follows
     * the source type rather than the UI flag set in setMyLocationEnabled.
     */
    @Override
    public boolean isMyLocationEnabled() {
        return locationSource != null && !(locationSource instanceof StaticLocationSource);
    }

    /**
     * Bounds are inclusive: latitude must lie between the bottom-right and top-left latitudes and
     * longitude between the top-left and bottom-right longitudes. For a box from (52.5, 4.8) to
     * (52.3, 5.0), a location at (52.4, 4.9) passes all four checks and returns true, while (52.6,
     * 4.9) fails the first check. A null location returns false.
     */
    @Override
    public boolean isUserLocationInMapBoundingBox() {
        BoundingBox boundingBox = getCurrentBounds();
        Location myLocation = getUserLocation();
        if (myLocation == null) {
            return false;
        }
        if (myLocation.getLatitude() > boundingBox.getTopLeft().getLatitude()) {
            return false;
        }
        if (myLocation.getLongitude() < boundingBox.getTopLeft().getLongitude()) {
            return false;
        }
        if (myLocation.getLatitude() < boundingBox.getBottomRight().getLatitude()) {
            return false;
        }
        if (myLocation.getLongitude() > boundingBox.getBottomRight().getLongitude()) {
            return false;
        }
        return true;}

    /**
     * Returns a fresh MapLayers wrapper over the shared uiSettings on each call; tiles and the
     * traffic step methods below follow the same pattern.
     */
    @Override
    public MapLayers layers() {
        return new MapLayers(getUiSettings());
    }

    /**
     * Deltas and duration go to the controller unchanged.
     */
    @Override
    public void moveMapBy(double latChange, double lonChange, long duration) {
        this.mapViewController.moveBy(latChange, lonChange, duration);
    }

    /**
     * requestCode, permissions and grantResults are ignored; permission state is re-read through a
     * new checker on the application context. When ifNotAllPermissionGranted returns false, the
     * default source replaces the current one, which follows up setMyLocationEnabled(true)
     * returning early while permissions were missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        if (!AndroidPermissionChecker.createLocationChecker(context).ifNotAllPermissionGranted()) {
            setLocationSource(getDefaultLocationSource());
        }
    }

    @Override
    public void removeLocationUpdateListener(LocationUpdateListener locationListener) {
        if (locationSource != null) {
            locationSource.removeLocationUpdateListener(locationListener);
        }
    }

    @Override
    public void removeMarker(Marker marker) {
        getMarkerSettings().removeMarker(marker);
    }

    @Override
    public void removeMarkerByID(long id) {
        getMarkerSettings().removeMarkerByID(id);
    }

    @Override
    public void removeMarkerByTag(Serializable tag) {
        getMarkerSettings().removeMarkerByTag(tag);
    }

    @Override
    public void removeMarkers() {
        getMarkerSettings().removeMarkers();
    }

    @Override
    public void removeOnCircleClickListener(TomtomMapCallback.OnCircleClickListener circleClickListener) {
        getOverlaySettings().removeOnCircleClickListener((circleClickListener));
    }

    @Override
    public void removeOnCircleClickListeners() {
        getOverlaySettings().removeOnCircleClickListeners();
    }

    @Override
    public void removeOnMapClickListener(TomtomMapCallback.OnMapClickListener mapClickListener) {
        gestureDetector.removeOnMapClickListener(mapClickListener);
    }

    @Override
    public void removeOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener mapLongClickListener) {
        gestureDetector.removeOnMapLongClickListener(mapLongClickListener);
    }

    @Override
    public void removeOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged listener) {
        gestureDetector.removeOnMapViewPortChangedListener(listener);
    }

    @Override
    public void removeOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener markerClickListener) {
        getMarkerSettings().removeOnMarkerClickListener(markerClickListener);
    }

    @Override
    public void removeOnMarkerClickListeners() {
        getMarkerSettings().removeOnMarkerClickListeners();
    }

    @Override
    public void removeOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener markerDragListener) {
        getMarkerSettings().removeOnMarkerDragListener(markerDragListener);
    }

    @Override
    public void removeOnMarkerDragListeners() {
        getMarkerSettings().removeOnMarkerDragListeners();
    }

    @Override
    public void removeOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener polygonClickListener) {
        getOverlaySettings().removeOnPolygonClickListener(polygonClickListener);
    }

    @Override
    public void removeOnPolygonClickListeners() {
        getOverlaySettings().removeOnPolygonClickListeners();
    }

    @Override
    public void removeOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener polylineClickListener) {
        getOverlaySettings().removeOnPolylineClickListener(polylineClickListener);
    }

    @Override
    public void removeOnPolylineClickListeners() {
        getOverlaySettings().removeOnPolylineClickListeners();
    }

    @Override
    public void removeOnRouteClickListener(TomtomMapCallback.OnRouteClickListener routeClickListener) {
        getRouteSettings().removeOnRouteClickListener(routeClickListener);
    }

    @Override
    public void removeOnRouteClickListeners() {
        getRouteSettings().removeOnRouteClickListeners();
    }

    /**
     * Uses MODE_3D; set3DMode delegates here, so both give the same mode.
     */
    @Override
    public void set25DMode() {
        getUiSettings().setMapModeType(MapModeType.MODE_3D);
    }

    @Override
    public void set2DMode() {
        getUiSettings().setMapModeType(MapModeType.MODE_2D);
    }

    @Override
    public void set3DMode() {
        set25DMode();
    }

    @Override
    public void setConfigProvider(ConfigProvider configProvider) {
    }

    /**
     * Two corners go to fitBounds, while the list overload below goes to the controller's
     * setCurrentBounds.
     */
    @Override
    public void setCurrentBounds(LatLng topLeft, LatLng bottomRight) {
        mapViewController.fitBounds(topLeft, bottomRight);
    }

    @Override
    public void setCurrentBounds(List<LatLng> coordinates) {
        mapViewController.setCurrentBounds(coordinates);
    }

    @Override
    public void setGeopoliticalView(String region) {
        mapViewController.setGeopoliticalView(region);
    }

    /**
     * Registers route, marker and overlay settings as tap listeners and the marker settings'
     * default drag listener. Registrations on a previously set detector are not removed, and a
     * null argument throws at the first registration after the field is already overwritten.
     */
    @Override
    public void setGestureDetector(MapGestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
        gestureDetector.addOnMapTapListener(routeSettings);
        gestureDetector.addOnMapTapListener(markerSettings);
        gestureDetector.addOnMapTapListener(overlaySettings);
        gestureDetector.addOnMapDragListener(markerSettings.getDefaultOnMapDragListener());
    }

    /**
     * Disposes the current indicator, if any, before storing the new one; passing the instance
     * that is already set disposes it and then keeps it.
     */
    @Override
    public void setGpsPositionIndicator(GpsIndicator gpsPositionIndicator) {
        FuncUtils.apply(getGpsPositionIndicator(), GpsIndicatorDisposeBlock.getInstance());
        this.gpsPositionIndicator = gpsPositionIndicator;
    }

    @Override
    public void setLanguage(String locale) {
        mapViewController.setLanguage(locale);
    }

    /**
     * Deactivates the old source before activating the new one, so the old one stops before the
     * new one starts. A null argument throws NullPointerException at activate, after the old
     * source has been deactivated and replaced. Listeners on the old source are not carried over.
     */
    @Override
    public void setLocationSource(LocationSource locationSource) {
        Timber.d("New location source " + locationSource);
        if (this.locationSource != null) {
            this.locationSource.deactivate();
        }
        this.locationSource = locationSource;
        this.locationSource.activate();
    }

    /**
     * The UI flag is set first and stays set even when this returns early. On enable, permissions
     * are requested and then checked at once; if ifNotAllPermissionGranted reports true, nothing
     * else changes and onRequestPermissionsResult can later install the default source. On
     * disable, a fresh StaticLocationSource replaces the current one, which isMyLocationEnabled
     * reads as off.
     */
    @Override
    public void setMyLocationEnabled(boolean enabled) {
        getUiSettings().setMyLocation(enabled);
        LocationSource locationSource = null;
        if (enabled) {
            permissionHandler.askForNotGrantedPermissions();
            if (permissionChecker.ifNotAllPermissionGranted()) {
                return;
            }
            locationSource = getDefaultLocationSource();
        } else {
            locationSource = new StaticLocationSource(new GpsLocationListener(this));
        }
        setLocationSource(locationSource);
    }

    /**
     * Adds to the controller's callback container, so earlier listeners stay registered.
     */
    @Override
    public void setOnMapChangedListener(TomtomMapCallback.OnMapChangedListener mapChangedListener) {
        mapViewController.addMapChangedListener(mapChangedListener);
    }

    @Override
    public void setPadding(double top, double left, double bottom, double right) {
        mapViewController.setPadding(top, left, bottom, right);
    }

    @Override
    public void setRouteActive(long routeCode) {
        getRouteSettings().setRouteActive(routeCode);
    }

    @Override
    public void setRouteInactive(long routeCode) {
        getRouteSettings().setRouteInactive(routeCode);
    }

    @Override
    public void setRoutesActive() {
        getRouteSettings().setRoutesActive();
    }

    @Override
    public void setRoutesInactive() {
        getRouteSettings().setRoutesInactive();
    }

    @Override
    public MapTiles tiles() {
        return new MapTiles(getUiSettings());
    }

    @Override
    public TrafficFlowStep trafficFlow() {
        return new TrafficFlowStep(getUiSettings());
    }

    @Override
    public TrafficFlowAndIncidentStep trafficFlowAndIncidents() {
        return new TrafficFlowAndIncidentStep(getUiSettings());
    }

    @Override
    public TrafficIncidentsStep trafficIncidents() {
        return new TrafficIncidentsStep(getUiSettings());
    }

    @Override
    public void trafficOff() {
        getUiSettings().turnOffTraffic();
    }

    @Override
    public void updateGesturesDetectionSettings(GesturesDetectionSettings gesturesDetectionSettings) {
        gestureDetector.updateGesturesDetectionSettings(gesturesDetectionSettings);
    }

    @Override
    public void zoomIn() {
        mapViewController.zoomIn();
    }

    @Override
    public void zoomOut() {
        mapViewController.zoomOut();
    }

    /**
     * Keeps the current center from getCenterOfMap and changes only the zoom; bearing and pitch
     * come from the builder defaults.
     */
    @Override
    public void zoomTo(double zoom) {
        CameraPosition cameraPosition = CameraPosition.builder(getCenterOfMap()).zoom(zoom).build();
        uiSettings.setCameraPosition(cameraPosition);
    }

    @Override
    public void zoomToAllMarkers() {
        getMarkerSettings().zoomToAllMarkers();
    }
}
