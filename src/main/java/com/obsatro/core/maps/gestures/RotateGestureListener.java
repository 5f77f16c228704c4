/*
 * Turns two-finger rotation into map bearing changes, but only after the rotation within one
 * gesture adds up to 30 degrees. Begin and end reset the running sum and the inProgress flag.
 * onRotate adds each delta to the sum and latches inProgress once the sum crosses the threshold.
 * After that, each delta is applied to the adapter's raw bearing around the focus point.
 * Package-private accessors let same-package code read or seed this state.
 */
package com.obsatro.core.maps.gestures;

import com.almeros.android.multitouch.RotateGestureDetector;
import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.MapGesturesAdapter;

import timber.log.Timber;

public class RotateGestureListener extends RotateGestureDetector.SimpleOnRotateGestureListener {

    private final float MIN_DEGREES_TO_START = 30;
    private double rotationDeltaSum;
    private boolean inProgress;

    private MapGestureDetector mapGestureDetector;
    private MapGesturesAdapter mapGesturesAdapter;

    public RotateGestureListener(MapGestureDetector mapGestureDetector, MapGesturesAdapter mapGesturesAdapter) {
        this.mapGestureDetector = mapGestureDetector;
        this.mapGesturesAdapter = mapGesturesAdapter;
    }

    @Override
    public boolean onRotateBegin(RotateGestureDetector detector) {
        Timber.d("onRotateBegin()");
        rotationDeltaSum = 0;
        inProgress = false;
        return super.onRotateBegin(detector);
    }

    @Override
    public void onRotateEnd(RotateGestureDetector detector) {
        Timber.d("onRotateEnd()");
        inProgress = false;
        rotationDeltaSum = 0;
        super.onRotateEnd(detector);
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        Timber.d("onRotate(): %f", detector.getRotationDegreesDelta());

        // Example: deltas 12, 10 and 9 give sums 12, 22 and 31. The first two calls return false;
        // the third starts rotating.
        rotationDeltaSum += detector.getRotationDegreesDelta();

        // The flag latches. Once set, it stays true even if later deltas bring the sum back under
        // 30, until the next begin or end.
        if(isRotateInProgress())
            inProgress = true;

        if(!inProgress)
            return false;

        // Only this event's delta is added to the bearing, not the sum. The degrees twisted before
        // the latch are never applied to the map.
        double rotationDegrees = mapGesturesAdapter.getRawBearing() + detector.getRotationDegreesDelta();

        mapGesturesAdapter.cancelTransitions();
        mapGesturesAdapter.setBearing(rotationDegrees, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    private boolean isRotateInProgress() {
        return Math.abs(rotationDeltaSum) >= MIN_DEGREES_TO_START;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    double getRotationDeltaSum() {
        return rotationDeltaSum;
    }

    void setRotationDeltaSum(double rotationDeltaSum) {
        this.rotationDeltaSum = rotationDeltaSum;
    }

    void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
