/*
 * Handles one-finger gestures from Android's GestureDetector. A double tap zooms by 1 around the
 * tap over 800 ms. A single tap or long press converts the touch pixel to a LatLng and reports it
 * to MapGestureDetector. A scroll pans at once by the finger's movement, and a fast enough fling
 * pans over 1000 ms. Every handler except onDoubleTap, onDown and onShowPress cancels running
 * transitions before acting.
 */
package com.obsatro.core.maps.gestures;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.MapGesturesAdapter;
import com.obsatro.online.sdk.common.location.LatLng;

import timber.log.Timber;

public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Zoom amount and animation lengths in milliseconds; a scroll duration of 0 makes each step
     * immediate.
     */
    public static final long DOUBLE_TAP_ZOOM_PROGRESS = 1L;
    public static final long DOUBLE_TAP_ANIMATION_DURATION_TIME = 800L;
    public static final long SCROLL_FLOW_DURATION_TIME = 0L;
    public static final long PAN_ANIMATION_DURATION_TIME = 1000L;

    /**
     * Minimum fling speed in dp per second, measured on the combined x and y velocity.
     */
    private final float FLING_VELOCITY_THRESH = 1000;
    private DisplayMetrics displayMetrics;
    private MapGesturesAdapter mapGesturesAdapter;
    private MapGestureDetector mapGestureDetector;

    public TouchGestureListener(MapGestureDetector mapGestureDetector,
                                MapGesturesAdapter mapGesturesAdapter,
                                DisplayMetrics displayMetrics) {
        this.mapGesturesAdapter = mapGesturesAdapter;
        this.displayMetrics = displayMetrics;
        this.mapGestureDetector = mapGestureDetector;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        Timber.d("onDoubleTap()");

        mapGesturesAdapter.zoomBy(DOUBLE_TAP_ZOOM_PROGRESS, e.getX(), e.getY(), DOUBLE_TAP_ANIMATION_DURATION_TIME);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {

        Timber.d("onSingleTapUp on point x="+ event.getX() + " y=" + event.getY());

        mapGesturesAdapter.cancelTransitions();
        // Turns the tap's screen pixel into map coordinates, which are reported along with the raw
        // pixel.
        LatLng latLng = mapGesturesAdapter.getLatLngFromPx(event.getX(), event.getY());
        mapGestureDetector.notifyMapClicked(latLng.getLatitude(), latLng.getLongitude(), event.getX(), event.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent eStart, MotionEvent eCurrent, float distanceX, float distanceY) {
        Timber.d("onScroll()");
        mapGesturesAdapter.cancelTransitions();
        // distanceX and distanceY are the previous position minus the current one, so negating
        // them makes the map follow the finger.
        mapGesturesAdapter.moveBy(-distanceX, -distanceY, SCROLL_FLOW_DURATION_TIME);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Timber.d("onLongPress");
        mapGesturesAdapter.cancelTransitions();
        // Works like onSingleTapUp but reports a long click.
        LatLng latLng = mapGesturesAdapter.getLatLngFromPx(e.getX(), e.getY());
        mapGestureDetector.notifyMapLongClicked(latLng.getLatitude(), latLng.getLongitude(), e.getX(), e.getY());
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX, float velocityY) {
        Timber.d("onFling()");
        // calculate the fling velocity in dp units
        if (Math.hypot(velocityX / displayMetrics.density, velocityY / displayMetrics.density) < FLING_VELOCITY_THRESH) {
            Timber.d("onFling(): ignore gesture, lower than thresh");
            return false;
        }

        // convert px/s to dp/s
        float dpVelocityX = velocityX / displayMetrics.density;
        float dpVelocityY = velocityY / displayMetrics.density;

        mapGesturesAdapter.cancelTransitions();
        // The dp-per-second velocity itself is the pan distance, with the finger's direction,
        // animated over one second.
        mapGesturesAdapter.moveBy(dpVelocityX, dpVelocityY, PAN_ANIMATION_DURATION_TIME);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets GestureDetector go on to deliver scroll, fling and tap
        // callbacks for the gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        //NOP
    }
}
