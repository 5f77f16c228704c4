/*
 * Declares how touch events on the map view become taps, long taps, drags and viewport changes
 * that reach registered listeners. The notify methods deliver a gesture to its listeners, and the
 * getters expose the click, long-click and viewport containers so that callers can run a block on
 * each listener. Because it extends the map-changed listener, an implementation can also be
 * registered with the native map view to receive camera and loading events.
 */
package com.obsatro.core.maps;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.obsatro.core.maps.gestures.GesturesDetectionSettings;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.map.TomtomMapCallback;

/**
 * Turns the map view's touches into map gestures and hands them to its listeners. It follows the
 * map's events as a map-changed listener.
 */
public interface MapGestureDetector extends TomtomMapCallback.OnMapChangedListener {

    /**
     * The boolean follows Android's touch convention of reporting whether the event was consumed.
     */
    boolean onTouchEvent(MotionEvent motionEvent);

    void addOnMapTapListener(OnMapTapListener listener);

    void removeOnMapTapListener(OnMapTapListener listener);

    void addOnMapDragListener(OnMapDragListener listener);

    void removeOnMapDragListener(OnMapDragListener listener);

    void addOnMapClickListener(TomtomMapCallback.OnMapClickListener listener);

    void removeOnMapClickListener(TomtomMapCallback.OnMapClickListener listener);

    void addOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener listener);

    void removeOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener listener);

    void addOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged listener);

    void removeOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged listener);

    /**
     * The position is given as latitude and longitude; the screen coordinates are boxed Float, so
     * a caller may pass null.
     */
    void notifyMapClicked(double lat, double lng, Float screenX, Float screenY);

    void notifyMapLongClicked(double lat, double lng, Float screenX, Float screenY);

    void notifyMapDragStarted();

    void notifyMapDragging(PointF delta);

    void notifyMapDragEnded();

    void notifyMapViewPortChanged();

    CallbackContainer<TomtomMapCallback.OnMapClickListener> getOnMapClickListeners();

    CallbackContainer<TomtomMapCallback.OnMapLongClickListener> getOnMapLongClickListeners();

    CallbackContainer<TomtomMapCallback.OnMapViewPortChanged> getOnMapViewPortChangedListeners();

    GesturesDetectionSettings getGesturesDetectionSettings();

    /**
     * Settings are replaced as one object, not field by field.
     */
    void updateGesturesDetectionSettings(GesturesDetectionSettings gesturesDetectionSettings);
}
