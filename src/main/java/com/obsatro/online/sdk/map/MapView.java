/*
 * Hosts a SurfaceView that a native map renders into, and links it to TomtomMap, UI controls,
 * gestures and a state database. Construction runs initialize, which inflates the layout, opens
 * the database, builds the native view, controller, gesture detector and TomtomMap, then loads the
 * default config and registers the surface callback; a style URL from attributes or the
 * constructor is then written into that config. Surface callbacks initialise or reattach the
 * native map. When the native map finishes initialising, MapReadyListener marks the view ready,
 * adds the GPS indicator, activates location and runs queued ready callbacks. Saved state goes to
 * the database, not the Parcelable.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.obsatro.core.maps.MapChangedListenerAdapter;
import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.core.maps.NativeMapView;
import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.gestures.MultitouchMapGestureDetector;
import com.obsatro.online.sdk.common.config.Configuration;
import com.obsatro.online.sdk.common.config.provider.PriorityConfigProvider;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.util.AssetUtils;
import com.obsatro.online.sdk.common.util.GpsUtils;
import com.obsatro.online.sdk.common.util.ResourceUtils;
import com.obsatro.online.sdk.location.LocationSource;
import com.obsatro.online.sdk.map.ui.arrowbuttons.PanningControlsView;
import com.obsatro.online.sdk.map.ui.compass.CompassView;
import com.obsatro.online.sdk.map.ui.currentlocation.CurrentLocationView;
import com.obsatro.online.sdk.map.ui.zoom.ZoomingControlsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Interactive View that shows map and provides methods to interact with it and gather interaction feedback.
 */
@SuppressWarnings("all")
public class MapView extends FrameLayout implements Choreographer.FrameCallback, UIMapSettings, UiComponentsLayer {

    /**
     * Holds map state from onSaveInstanceState until onRestoreInstanceState reads it back and
     * deletes it.
     */
    private MapDatabase mapDatabase;

    /**
     * Built in initMap with this view serving as both its UI components layer and its UI map
     * settings.
     */
    TomtomMap tomtomMap;

    /**
     * After setDefaultMapConfig this and activeMapConfig refer to the same object, so a style
     * written through either shows in both.
     */
    MapConfig mapConfig = null;

    /**
     * The config that surfaceCreated passes to the native map, so a style must be set here before
     * the surface exists to be used on first load.
     */
    MapConfig activeMapConfig = null;

    MapViewController mapViewController;

    MapChangedListenerAdapter mapChangedListener;

    private MapGestureDetector gestureDetector;

    /**
     * Set to true only by MapReadyListener; until then, callbacks wait in mapReadyCallbacks.
     */
    private boolean mapReady;

    private List<OnMapReadyCallback> mapReadyCallbacks = new ArrayList<>();

    private MapUiController mapComponents;

    /**
     * Set in initMap; getConfiguration, and so setDefaultMapConfig, depend on it having run first.
     */
    private PriorityConfigProvider configProvider;

    private SurfaceView surfaceView;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initialize has to run before applyAttributes, because applyAttributes writes into
        // activeMapConfig, which initialize creates.
        initialize(context);
        applyAttributes(context, attrs);
    }

    /**
     * Constructor that accepts a map style url to be used.
     *
     * @param context  Context in which map view to be created
     * @param styleUrl map style to be applied on map view
     */
    public MapView(Context context, String styleUrl) {
        super(context);

        initialize(context);
        // The check comes after initialize, so a null url throws only once the map, database and
        // surface callback are already set up.
        checkNotNull(styleUrl, "Style url can not be null");

        Timber.d("load style " + styleUrl);

        activeMapConfig.setStyleProperty(StyleProperty.StyleURL, styleUrl);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
        applyAttributes(context, attrs);
    }

    public MapView(Context context) {
        super(context);

        initialize(context);
    }


    private void activateLocationSource() {
        tomtomMap.getLocationSource().activate();
    }

    private void deactivateLocationSource() {
        tomtomMap.getLocationSource().deactivate();
    }

    private void notifyMapReady() {
        Timber.d("notifyMapReady()");

        if (!mapReady) {
            Timber.d("notifyMapReady(): not ready yet");
            return;
        }

        // The callbacks are copied and the list cleared before any of them runs, so each added
        // callback runs once. One added from inside a callback lands in the cleared list and,
        // since mapReady is already true, runs at once through addOnMapReadyCallback.
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mapReadyCallbacks);

        mapReadyCallbacks.clear();
        FuncUtils.forEach(callbacks, MapViewReadyBlock.create(this));
    }

    /**
     * Allows to add {@link OnMapReadyCallback} that should be called when map will be ready.
     *
     * @param mapReadyCallback callback to be called, when {@link TomtomMap} and it's elements will be accessible
     */
    public void addOnMapReadyCallback(OnMapReadyCallback mapReadyCallback) {
        Timber.d("setOnMapReadyCallback()");

        // contains uses equals, so adding the same callback twice before the map is ready still
        // runs it only once.
        if (!mapReadyCallbacks.contains(mapReadyCallback)) {
            mapReadyCallbacks.add(mapReadyCallback);
        }
        // Runs the callback right away when the map is already ready; otherwise it stays queued.
        notifyMapReady();
    }

    MapViewController createMapViewController(NativeMapView mapView) {
        return new NativeMapViewController(mapView);
    }

    protected void inflateLayout() {
        setSaveEnabled(true);
        inflate(getContext(), R.layout.map_view, this);

        // surfaceView must be found here, since setDefaultMapConfig later registers the surface
        // callback on it.
        surfaceView = findViewById(R.id.mapSurfaceView);
    }


    protected void applyAttributes(Context context, AttributeSet attrs) {
        // Attributes are read through the theme with no default style; the finally recycles the
        // array even when reading throws.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MapView, 0, 0);
        try
        {
            String styleUrl = array.getString(R.styleable.MapView_styleUrl);
            // A missing or empty styleUrl attribute leaves the default style in activeMapConfig
            // untouched.
            if (!Strings.isNullOrEmpty(styleUrl)) {
                activeMapConfig.setStyleProperty(StyleProperty.StyleURL, styleUrl);
            }

        } finally
        {
            array.recycle();
        }
    }

    protected void initialize(final Context context) {

        // The order matters: the layout provides surfaceView, and initMap sets configProvider and
        // mapViewController, all of which setDefaultMapConfig and the surface callbacks need.
        inflateLayout();

        createDatabase(context);

        initMap();

        setDefaultMapConfig();

    }

    /**
     * loads default config (cache database, style location and API keys)
     * and registers the surface callback
     **/
    void setDefaultMapConfig() {
        activeMapConfig = mapConfig = new MapConfig(
                getContext().getCacheDir() + File.separator + "tomtom-cache.db",
                "asset://",
                getConfiguration().get("OnlineMaps.Key").getValue(),
                getConfiguration().get("OnlineTraffic.Key").getValue()
        );

        // The callback drives surfaceCreated and surfaceChanged, so the native map is initialised
        // only once a surface exists.
        surfaceView.getHolder().addCallback(new MapSurfaceCallback(this));
    }


    protected void surfaceCreated(SurfaceHolder surfaceHolder) {
        checkNotNull(surfaceHolder, "surface holder cannot be null");
        checkNotNull(surfaceHolder.getSurface(), "surface cannot be null");

        // Passes the surface, the app's assets and the current config to the controller, which
        // starts the native map.
        mapViewController.initialize(surfaceHolder.getSurface(), getResources().getAssets(), activeMapConfig);
    }

    protected void surfaceChanged(SurfaceHolder surfaceHolder) {
        checkNotNull(surfaceHolder, "surface holder cannot be null");
        checkNotNull(surfaceHolder.getSurface(), "surface cannot be null");

        // On a surface change, only the new surface is attached; the map is not initialised again.
        mapViewController.attachSurface(surfaceHolder.getSurface());
    }

    MapGestureDetector createGestureDetector(NativeMapView nativeMapView) {
        return new MultitouchMapGestureDetector(getContext(), nativeMapView);
    }

    Configuration getConfiguration() {
        return configProvider.provideConfiguration();
    }

    /**
     * Create instance of {@link NativeMapView}
     * FOR INTERNAL SDK USE ONLY
     *
     * @return New instance of NativeMapView
     */
    NativeMapView createNativeMapView() {
        Resources resources = getContext().getResources();

        // Passes screen density, a fixed SDK version string, the app's user agent and version, and
        // the app data dir, where prepareMapAssets has already copied cacert.pem.
        return new NativeMapViewImpl(
                resources.getDisplayMetrics().density,
                "2.1.2282",
                ResourceUtils.getApplicationUserAgent(getContext()),
                ResourceUtils.getApplicationVersion(getContext()),
                getContext().getApplicationInfo().dataDir);
    }

    /**
     * FOR THE SDK INTERNAL USE ONLY
     * @return {@link TomtomMap} instance.
     */
    TomtomMap createTomtomMap(MapViewController mapViewController, MarkerSettings markerSettings,
                              UiSettings uiSettings, OverlaySettings overlaysSettings, LocationSource locationSource,
                              RouteSettings mapRouteSettings) {
        return new TomtomMapImpl(mapViewController, markerSettings, uiSettings, overlaysSettings, locationSource, mapRouteSettings);
    }

    TomtomMap createTomtomMap(MapViewController mapViewController, UiComponentsLayer uiComponentsLayer,
                              UIMapSettings uiMapSettings) {
        return new TomtomMapImpl(mapViewController, uiComponentsLayer, uiMapSettings);
    }

    /**
     * Create instance of MapComponents
     * FOR INTERNAL SDK USE ONLY
     *
     * @return New instance of {@link MapUiController}
     */
    MapUiController createMapComponents() {
        return new MapUiController(this);
    }


    protected void initMap() {
        // Reset first, so the view counts as not ready until the native map reports it has
        // finished initialising.
        mapReady = false;

        // Runs before the native view is created, so the certificate file already exists when that
        // view is built.
        prepareMapAssets();

        NativeMapView mapView = createNativeMapView();

        mapComponents = createMapComponents();
        // The gesture detector and the controller wrap the same NativeMapView instance.
        gestureDetector = createGestureDetector(mapView);

        mapViewController = createMapViewController(mapView);
        configProvider = PriorityConfigProvider.createProviderManifestFirst(getContext().getApplicationContext());

        // Uses the overload that takes this view as both the UI components layer and the UI map
        // settings.
        tomtomMap = createTomtomMap(mapViewController, this, this);

        tomtomMap.setGestureDetector(gestureDetector);
        // Created here but registered with the controller only in onResume.
        mapChangedListener = new MapReadyListener(this);
    }

    protected void createDatabase(Context context) {
        mapDatabase = new RoomMapDatabase(context);
    }

    /**
     * Called on each frame.
     *
     * @param frameTimeNanos frame time in nanos
     */
    @Override
    public void doFrame(long frameTimeNanos) {
        // Re-posting first keeps this callback running on every frame once it has been posted;
        // each frame then checks the logo and renders.
        Choreographer.getInstance().postFrameCallback(this);
        mapComponents.checkLogoVisible();
        mapViewController.render();
    }

    protected void addGpsIndicator() {
        // Returns when an indicator already exists, for example one set from restored state, so
        // its icons are not registered a second time.
        if (tomtomMap.getGpsPositionIndicator().isPresent()) {
            return;
        }

        Icon icon1 = Icon.Factory.fromDrawable("position_color",
                ContextCompat.getDrawable(getContext(), R.drawable.ic_current_position_color));

        Icon icon2 = Icon.Factory.fromDrawable("position_shadow",
                ContextCompat.getDrawable(getContext(), R.drawable.ic_current_position_shadow));

        // Both icons are registered at scale 1.0 under the names the indicator refers to, before
        // the indicator is created.
        mapViewController.addIcon(icon1, 1.0f);
        mapViewController.addIcon(icon2, 1.0f);

        tomtomMap.setGpsPositionIndicator(
                new NativeGpsIndicatorWrapper(
                        mapViewController.getNativeHandle(),
                        "position_color",
                        "position_shadow",
                        false));

    }

    protected void hideGpsIndicatorIfNoGps() {
        // Only when GPS can't be used is GpsIndicatorBlock applied to the value of
        // getGpsPositionIndicator.
        if (!GpsUtils.canUseGps(getContext())) {
            FuncUtils.apply(tomtomMap.getGpsPositionIndicator(), GpsIndicatorBlock.getInstance());
        }
    }

    @Override
    public CompassView getCompassView() {
        return mapComponents.getCompassView();
    }

    @Override
    public CurrentLocationView getCurrentLocationView() {
        return mapComponents.getCurrentLocationView();
    }

    /**
     * For internal purposes only.
     *
     * @return MapChangedListenerAdapter instance
     */
    MapChangedListenerAdapter getMapChangedListener() {
        return mapChangedListener;
    }

    @Override
    public ViewGroup getMarkerBalloonsLayerView() {
        return mapComponents.getMarkerBalloonsLayerView();
    }

    @Override
    public PanningControlsView getPanningControlsView() {
        return mapComponents.getPanningControlsView();
    }

    @Override
    public ZoomingControlsView getZoomingControlsView() {
        return mapComponents.getZoomingControlsView();
    }

    /**
     * Allows to inform view about pause. Tells to stop view processing;
     */
    public void onPause() {
        // Stops location updates and unbinds the UI controls; the native controller keeps running
        // until onStop.
        deactivateLocationSource();
        mapComponents.unbindMap();
    }

    /**
     * Allows to inform view about restore instance state;
     * the map state is read from the map database.
     *
     * @param state saved state passed on to the superclass
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State comes from the database, not from the Parcelable; null means nothing was stored.
        MapState mapStates = mapDatabase.getMapStates();

        if (mapStates != null) {
            tomtomMap.getMarkerSettings().onViewStateRestored(mapStates);
            tomtomMap.getOverlaySettings().onViewStateRestored(mapStates);
            tomtomMap.getRouteSettings().onViewStateRestored(mapStates);
            tomtomMap.getDrivingSettings().onViewStateRestored(mapStates);

            // Applied directly from the stored fields, which may be null when they were not set at
            // save time.
            tomtomMap.updateGesturesDetectionSettings(mapStates.gesturesDetectionSettings);
            tomtomMap.setGpsPositionIndicator(mapStates.gpsPositionIndicator);
        }

        // Rows are deleted whether or not state was found, so a later restore cannot reapply old
        // state.
        mapDatabase.deleteMapStates();

        super.onRestoreInstanceState(state);
    }

    /**
     * Allows to inform view about resume. Tells to start view processing;
     */
    public void onResume() {
        // The detector, change listener and marker settings are handed to the controller before
        // resume; this change listener is what later reports that the map is ready.
        mapViewController.setGestureDetector(gestureDetector);
        mapViewController.addMapChangedListener(mapChangedListener);

        mapViewController.setMarkerSettings(tomtomMap.getMarkerSettings());
        mapViewController.resume();

        // UI controls are bound last, after the controller has resumed.
        mapComponents.bindMap(tomtomMap);
    }

    /**
     * Stores the current map state in the map database.
     *
     * @return state returned by the superclass
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        MapState state = new MapState();
        // Each list is copied, so later changes to the map don't alter the state being stored.
        state.routes = new ArrayList<>(tomtomMap.getRoutes());
        state.markers = new ArrayList<>(tomtomMap.getMarkerSettings().getMarkers());
        state.overlays = new ArrayList<>(tomtomMap.getOverlaySettings().getOverlays());
        state.chevrons = new ArrayList<>((tomtomMap.getDrivingSettings().getChevrons()));
        state.gesturesDetectionSettings = tomtomMap.getGesturesDetectionSettings();

        if (tomtomMap.getGpsPositionIndicator().isPresent()) {
            // The stored indicator must be a NativeGpsIndicatorWrapper for this cast; with no
            // indicator present, the field stays null.
            state.gpsPositionIndicator = (NativeGpsIndicatorWrapper) tomtomMap.getGpsPositionIndicator().get();
        }
        mapDatabase.insertMapState(state);
        return super.onSaveInstanceState();
    }

    /**
     * Allows to inform view about stop.
     */
    public void onStop() {
        // The native controller is paused here in onStop, not in onPause.
        mapViewController.onPause();
    }

    /**
     * Process touch event
     *
     * @param event MotionEvent instance
     * @return true, if view handled event, false otherwise
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector first; FrameLayout's handling runs only when
        // the detector returns false.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * FOR INTERNAL SDK USE ONLY
     */
    void prepareMapAssets() {
        try {
            // Copies cacert.pem into the app data dir, the same directory passed to the native map
            // view.
            AssetUtils.copyAssetFile(getContext(), "cacert.pem", getContext().getApplicationInfo().dataDir);
        } catch (Exception e) {
            Timber.w(e, "prepareAssets(): failed to copy CA CERT");

            // A failure is logged with its cause and rethrown, so the view cannot be constructed
            // without the certificate.
            throw new RuntimeException("Failed to copy CA CERT");
        }
    }


    /**
     * Allows to set custom style url for this map view
     * should be called after {@link #initialize(Context)} to define this parameter
     *
     * @param styleUrl to load map
     */
    @Override
    public void setStyleUrl(String styleUrl) {
        // Falls back to the default config when activeMapConfig is unset, then updates both the
        // stored config and the running map.
        if (activeMapConfig == null)
            activeMapConfig = mapConfig;

        activeMapConfig.setStyleProperty(StyleProperty.StyleURL, styleUrl);
        mapViewController.setMapStyleUrl(styleUrl);
    }

    /**
     * Registered in onResume; turns the native map's initialisation-finished event into the view's
     * ready state.
     */
    static class MapReadyListener extends MapChangedListenerAdapter {
        private MapView mapView;

        public MapReadyListener(MapView mapView) {
            this.mapView = mapView;
        }

        @Override
        public void onDidFinishInitializingMap() {
            Timber.d(" MapReady onDidFinishInitializingMap");

            // mapReady is set first; then the GPS indicator is added and checked against GPS
            // availability, and location is activated. Only after that are waiting callbacks run,
            // so they see the indicator and an active location source.
            mapView.mapReady = true;
            mapView.addGpsIndicator();
            mapView.hideGpsIndicatorIfNoGps();
            mapView.activateLocationSource();

            mapView.notifyMapReady();
        }
    }
}
