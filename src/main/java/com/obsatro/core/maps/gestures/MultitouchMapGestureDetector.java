/*
 * Feeds each touch event through a fixed chain of gesture detectors (shove, then rotate and zoom,
 * then move and tap/long press) and reports map taps, long presses, drags and viewport changes to
 * listener containers. Each detector is paired with a listener that is given this detector, and
 * most also get the MapGesturesAdapter. Viewport changes from camera callbacks are reported only
 * after onDidFinishInitializingMap has run, and they pass through a Throttle. The package-private
 * constructor takes ready-made detectors and listeners from ForTestCreator.
 */
package com.obsatro.core.maps.gestures;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.almeros.android.multitouch.RotateGestureDetector;
import com.almeros.android.multitouch.ShoveGestureDetector;
import com.android.email.Throttle;
import com.obsatro.core.maps.MapBlockableGestureAdapter;
import com.obsatro.core.maps.MapChangedListenerAdapter;
import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.MapGesturesAdapter;
import com.obsatro.core.maps.NativeMapView;
import com.obsatro.core.maps.OnMapDragListener;
import com.obsatro.core.maps.OnMapTapListener;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.TomtomMapCallback;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import timber.log.Timber;

public class MultitouchMapGestureDetector extends MapChangedListenerAdapter implements MapGestureDetector {

    private static final String VIEW_THROTTLE_EVENTS_NAME = "viewChangeThrottle";
    /**
     * Used with MAX_EVENT_TIMEOUT as the two timeout bounds of the viewport throttle; the units
     * are set by Throttle.
     */
    public static final int MIN_EVENT_TIMEOUT = 25;
    public static final int MAX_EVENT_TIMEOUT = 35;
    /**
     * Detector and listener fields are paired and package-private; either constructor fills all
     * ten.
     */
    RotateGestureDetector rotateGestureDetector;
    RotateGestureListener rotateGestureListener;
    ShoveGestureDetector shoveGestureDetector;
    ShoveGestureListener shoveGestureListener;
    ScaleGestureDetector zoomGestureDetector;
    ZoomGestureListener zoomGestureListener;
    TouchGestureListener gestureListener;
    GestureDetectorCompat gestureCompat;
    MoveGestureDetector moveGestureDetector;
    MoveGestureListener moveGestureListener;
    /**
     * The private tap and drag listeners receive screen coordinates or points, while
     * onMapClickListener and onMapLongClickListener receive LatLng values.
     */
    CallbackContainer<OnMapTapListener> onPrivateMapClickListener = new ListCallbackContainer<>();
    CallbackContainer<OnMapDragListener> onPrivateMapDragListeners = new ListCallbackContainer<>();
    private CallbackContainer<TomtomMapCallback.OnMapClickListener> onMapClickListener = new ListCallbackContainer<>();
    private CallbackContainer<TomtomMapCallback.OnMapLongClickListener> onMapLongClickListener = new
            ListCallbackContainer<>();
    private CallbackContainer<TomtomMapCallback.OnMapViewPortChanged> onMapViewPortChangedListeners = new
            ListCallbackContainer<>();
    private MapGesturesAdapter mapGesturesAdapter;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the constructor must run on
     * a thread that has one.
     */
    private Handler throttleHandler;
    private Throttle mapViewPortChangedThrottle;
    /**
     * Read in notifyMapViewPortChanged to find the screen centre that is converted to a LatLng.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Stays false until onDidFinishInitializingMap runs; until then both camera callbacks skip
     * viewport notification.
     */
    private boolean mapLoaded = false;

    public MultitouchMapGestureDetector(Context context, MapGesturesAdapter mapGesturesAdapter) {
        this.mapGesturesAdapter = mapGesturesAdapter;
        this.throttleHandler = new Handler();
        this.mapViewPortChangedThrottle = new Throttle(VIEW_THROTTLE_EVENTS_NAME, throttleHandler, MIN_EVENT_TIMEOUT,
                MAX_EVENT_TIMEOUT);
        displayMetrics = context.getResources().getDisplayMetrics();
        this.shoveGestureListener = new ShoveGestureListener(this, this.mapGesturesAdapter);
        this.shoveGestureDetector = new ShoveGestureDetector(context, shoveGestureListener);
        this.rotateGestureListener = new RotateGestureListener(this, this.mapGesturesAdapter);
        // The rotate and move detectors get the application context, while the shove, tap and
        // scale detectors get the context that was passed in.
        this.rotateGestureDetector = new RotateGestureDetector(context.getApplicationContext(), rotateGestureListener);
        this.gestureListener = new TouchGestureListener(this, this.mapGesturesAdapter, displayMetrics);
        this.gestureCompat = new GestureDetectorCompat(context, gestureListener);
        // Lets gestureListener receive long presses, which feed notifyMapLongClicked.
        this.gestureCompat.setIsLongpressEnabled(true);
        this.moveGestureListener = new MoveGestureListener(this);
        this.moveGestureDetector = new MoveGestureDetector(context.getApplicationContext(), this.moveGestureListener);

        // Screen density goes to the zoom listener, so its scaling can account for pixel density.
        this.zoomGestureListener = new ZoomGestureListener(this, this.mapGesturesAdapter, displayMetrics.density);
        this.zoomGestureDetector = new ScaleGestureDetector(context, zoomGestureListener);

        // setQuickScaleEnabled exists only from KitKat (API 19), so older versions keep the
        // platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // disables the double tap and drag (quick scale) gesture
            zoomGestureDetector.setQuickScaleEnabled(false);
        }
    }

    /**
     * for test creator.
     */
    MultitouchMapGestureDetector(ForTestCreator creator) {
        // Only the detector and listener fields are set here. mapGesturesAdapter, the throttle,
        // the handler and displayMetrics stay null, so the settings and viewport methods need the
        // public constructors.
        this.shoveGestureListener = creator.getShoveGestureListener();
        this.shoveGestureDetector = creator.getShoveGestureDetector();
        this.rotateGestureListener = creator.getRotateGestureListener();
        this.rotateGestureDetector = creator.getRotateGestureDetector();
        this.gestureListener = creator.getGestureListener();
        this.gestureCompat = creator.getGestureCompat();
        this.zoomGestureListener = creator.getZoomGestureListener();
        this.zoomGestureDetector = creator.getZoomGestureDetector();
        this.moveGestureDetector = creator.getMoveGestureDetector();
        this.moveGestureListener = creator.getMoveGestureListener();
    }

    public MultitouchMapGestureDetector(Context context, NativeMapView mapView) {
        // Wraps the native view in a MapBlockableGestureAdapter, which every listener and the
        // viewport code then use.
        this(context, new MapBlockableGestureAdapter(mapView));
    }

    @Override
    public void addOnMapTapListener(OnMapTapListener listener) {
        //otherwise may be duplicated
        onPrivateMapClickListener.removeCallback(listener);
        onPrivateMapClickListener.addCallback(listener);
    }

    @Override
    public void removeOnMapTapListener(OnMapTapListener listener) {
        onPrivateMapClickListener.removeCallback(listener);
    }

    @Override
    public void addOnMapDragListener(OnMapDragListener mapDragListener) {
        //otherwise may be duplicated
        onPrivateMapDragListeners.removeCallback(mapDragListener);
        onPrivateMapDragListeners.addCallback(mapDragListener);
    }

    @Override
    public void removeOnMapDragListener(OnMapDragListener mapDragListener) {
        onPrivateMapDragListeners.removeCallback(mapDragListener);
    }

    @Override
    public void addOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged viewPortChangeListener) {
        // Unlike tap and drag listeners, there is no remove before add here.
        onMapViewPortChangedListeners.addCallback(viewPortChangeListener);
    }

    @Override
    public void removeOnMapClickListener(TomtomMapCallback.OnMapClickListener listener) {
        onMapClickListener.removeCallback(listener);
    }

    @Override
    public void removeOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener listener) {
        onMapLongClickListener.removeCallback(listener);
    }

    @Override
    public void removeOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged viewPortChangeListener) {
        onMapViewPortChangedListeners.removeCallback(viewPortChangeListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The shove detector sees every event first; while a shove is in progress the event is
        // consumed and no other detector sees it.
        shoveGestureDetector.onTouchEvent(motionEvent);
        if (shoveGestureDetector.isInProgress()) {
            Timber.d("onTouchEvent(): shove in progress");
            return true;
        }

        // Rotate and zoom both receive the event before either is checked, so both can follow the
        // same two-finger gesture. Rotation is tested through its listener's isInProgress, zoom
        // through the detector's.
        rotateGestureDetector.onTouchEvent(motionEvent);
        zoomGestureDetector.onTouchEvent(motionEvent);
        if (rotateGestureListener.isInProgress() || zoomGestureDetector.isInProgress()) {
            Timber.d("onTouchEvent(): rotate or zoom in progress");
            return true;
        }
        // The move detector's result is ignored; only the tap/long-press detector's return value
        // decides whether the event counts as handled.
        moveGestureDetector.onTouchEvent(motionEvent);

        return gestureCompat.onTouchEvent(motionEvent);
    }

    @Override
    public void addOnMapClickListener(TomtomMapCallback.OnMapClickListener onMapClickListener) {
        this.onMapClickListener.addCallback(onMapClickListener);
    }

    @Override
    public void addOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener onMapClickListener) {
        this.onMapLongClickListener.addCallback(onMapClickListener);
    }

    @Override
    public void notifyMapClicked(double lat, double lng, final Float screenX, final Float screenY) {
        // Private tap listeners are notified before public click listeners, and each public
        // listener gets its own new LatLng.
        onPrivateMapClickListener.doOnEachCallback( listener -> listener.onMapTap(screenX, screenY));
        onMapClickListener.doOnEachCallback(listener ->
                listener.onMapClick(new LatLng(lat, lng)));
    }

    @Override
    public void notifyMapLongClicked(double lat, double lng, final Float screenX, final Float screenY) {
        // Long presses go to the same private container as taps, through onMapLongTap.
        onPrivateMapClickListener.doOnEachCallback( listener ->
                listener.onMapLongTap(screenX, screenY));
        onMapLongClickListener.doOnEachCallback( listener ->
                listener.onMapLongClick(new LatLng(lat, lng)));

    }

    @Override
    public void notifyMapDragging(PointF point) {
        onPrivateMapDragListeners.doOnEachCallback( listener ->
                listener.onMapDragging(point));
    }

    @Override
    public void notifyMapDragEnded() {
        onPrivateMapDragListeners.doOnEachCallback(OnMapDragListener::onMapDragEnded);
    }

    @Override
    public CallbackContainer<TomtomMapCallback.OnMapLongClickListener> getOnMapLongClickListeners() {
        return onMapLongClickListener;
    }

    @Override
    public CallbackContainer<TomtomMapCallback.OnMapClickListener> getOnMapClickListeners() {
        return onMapClickListener;
    }

    @Override
    public void notifyMapDragStarted() {
        onPrivateMapDragListeners.doOnEachCallback(
                OnMapDragListener::onMapDragStarted
        );
    }

    @Override
    public CallbackContainer<TomtomMapCallback.OnMapViewPortChanged> getOnMapViewPortChangedListeners() {
        return onMapViewPortChangedListeners;
    }

    @Override
    public GesturesDetectionSettings getGesturesDetectionSettings() {
        return this.mapGesturesAdapter.getGesturesDetectionSettings();
    }

    @Override
    public void updateGesturesDetectionSettings(GesturesDetectionSettings gesturesDetectionSettings) {
        mapGesturesAdapter.updateGesturesDetectionSettings(gesturesDetectionSettings);
    }

    @Override
    public void onCameraIsChanging() {
        // Camera movement before map initialization produces no viewport event.
        if (mapLoaded) {
            notifyMapViewPortChanged();
        }
    }

    @Override
    public void onCameraDidChange() {
        if (mapLoaded) {
            notifyMapViewPortChanged();
        }
    }

    @Override
    public void onDidFinishInitializingMap() {
        // The superclass handler runs before the flag is set.
        super.onDidFinishInitializingMap();
        mapLoaded = true;
    }

    @Override
    public void notifyMapViewPortChanged() {

        // The display centre, not the view's, is converted. For example, on a 1080 by 1920 display
        // the pixel is (540, 960).
        LatLng center = mapGesturesAdapter.getLatLngFromPx(displayMetrics.widthPixels / 2f, displayMetrics.heightPixels / 2f);

        int zoom = mapGesturesAdapter.getZoom();
        // Zoom, tilt, centre and bearing are copied into local variables now. The throttled lambda
        // therefore reports the camera state from this call, even if it runs later.
        float tilt = (float) mapGesturesAdapter.getTilt();
        float centerLat = (float) center.getLatitude();
        float centerLng = (float) center.getLongitude();
        float rotation = (float) mapGesturesAdapter.getRawBearing();

        if (onMapViewPortChangedListeners != null) {
            // Listeners are notified only through the throttle's onEvent, never directly from this
            // method.
            mapViewPortChangedThrottle.onEvent(
                    () -> onMapViewPortChangedListeners.doOnEachCallback(
                            listener -> listener.onMapViewPortChanged(centerLat, centerLng, zoom, tilt, rotation)
                    ));
        }

    }

    /**
     * Lombok generates a builder and a package-private all-args constructor, so tests can supply
     * any subset of detectors and listeners; fields left unset stay null.
     */
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @Builder
    static class ForTestCreator {
        private RotateGestureDetector rotateGestureDetector;
        private RotateGestureListener rotateGestureListener;
        private ShoveGestureDetector shoveGestureDetector;
        private ShoveGestureListener shoveGestureListener;
        private ScaleGestureDetector zoomGestureDetector;
        private ZoomGestureListener zoomGestureListener;
        private TouchGestureListener gestureListener;
        private GestureDetectorCompat gestureCompat;
        private MoveGestureDetector moveGestureDetector;
        private MoveGestureListener moveGestureListener;

        public RotateGestureDetector getRotateGestureDetector() {
            return rotateGestureDetector;
        }

        public RotateGestureListener getRotateGestureListener() {
            return rotateGestureListener;
        }

        public ShoveGestureDetector getShoveGestureDetector() {
            return shoveGestureDetector;
        }

        public ShoveGestureListener getShoveGestureListener() {
            return shoveGestureListener;
        }

        public ScaleGestureDetector getZoomGestureDetector() {
            return zoomGestureDetector;
        }

        public ZoomGestureListener getZoomGestureListener() {
            return zoomGestureListener;
        }

        public TouchGestureListener getGestureListener() {
            return gestureListener;
        }

        public GestureDetectorCompat getGestureCompat() {
            return gestureCompat;
        }

        public MoveGestureDetector getMoveGestureDetector() {
            return moveGestureDetector;
        }

        public MoveGestureListener getMoveGestureListener() {
            return moveGestureListener;
        }
    }
}
