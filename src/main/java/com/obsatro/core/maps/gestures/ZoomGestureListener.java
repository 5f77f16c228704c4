/*
 * Converts pinch scaling from Android's ScaleGestureDetector into zoom steps, anchored at the
 * point where the pinch began. onScaleBegin resets the running factor to 1 and records the focus
 * point. onScale multiplies in each event's factor and skips events while the product stays in
 * 0.95..1.05. Otherwise it turns that event's own factor into a zoom delta with log10 and the
 * screen density. Package-private accessors expose the running factor and anchor point.
 */
package com.obsatro.core.maps.gestures;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

import com.google.common.collect.Range;
import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.MapGesturesAdapter;

import timber.log.Timber;

public class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    /**
     * A closed range, so a product of exactly 0.95 or 1.05 is still ignored.
     */
    private final Range<Float> SCALE_IGNORE_RANGE = Range.closed(0.95f, 1.05f);
    private float screenDensity;
    private final float SCALE_VELOCITY_MULTIPLIER = 2;
    private MapGesturesAdapter mapGesturesAdapter;
    private float scaleFactor;
    private PointF scalePoint;
    private MapGestureDetector mapGestureDetector;

    public ZoomGestureListener(MapGestureDetector mapGestureDetector, MapGesturesAdapter mapGesturesAdapter, float screenDensity) {
        this.mapGesturesAdapter = mapGesturesAdapter;
        this.screenDensity = screenDensity;
        this.mapGestureDetector = mapGestureDetector;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Timber.d("onScaleBegin()");
        scaleFactor = 1f;
        scalePoint = new PointF(detector.getFocusX(), detector.getFocusY());

        return super.onScaleBegin(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Timber.d("onScaleEnd()");
        super.onScaleEnd(detector);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Timber.d("onScale(): detectorScale %f", detector.getScaleFactor());

        // Example: factors of 1.02 give products 1.02 and 1.0404, both ignored, then 1.0612, which
        // zooms. Nothing latches, so if the product returns to the range, events are skipped
        // again.
        scaleFactor *= detector.getScaleFactor();
        Timber.d("onScale(): scaleFactor %f", scaleFactor);

        //only zoom the map once the accumulated scale leaves the 5% ignore range.
        if (SCALE_IGNORE_RANGE.contains(scaleFactor)) {
            Timber.d("onScale(): not in scale range");
            return false;
        }

        // Only this event's factor is used. Example: factor 1.03 gives 2 × log10(1.03) ≈ 0.0257,
        // and density 2 doubles that to about 0.051. Factors below 1 give negative values and zoom
        // out.
        double newZoom = SCALE_VELOCITY_MULTIPLIER * Math.log10(detector.getScaleFactor());
        newZoom = newZoom * screenDensity;
        //Set zoom level while handling gestures, can be not smooth.
        mapGesturesAdapter.cancelTransitions();
        // The anchor is the focus point saved at begin, not the current focus. The duration of 0
        // applies each step at once.
        mapGesturesAdapter.zoomBy(newZoom, scalePoint.x, scalePoint.y, 0L);
        return true;
    }

    float getScaleFactor() {
        return scaleFactor;
    }

    void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    PointF getScalePoint() {
        return scalePoint;
    }

    void setScalePoint(PointF scalePoint) {
        this.scalePoint = scalePoint;
    }
}
