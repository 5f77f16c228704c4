/*
 * Maps a two-finger shove onto map tilt. Each shove event subtracts a tenth of the pixel delta
 * from the current tilt, clamps the result to MIN_TILT..MAX_TILT and applies it. Begin and end
 * only call the base listener.
 */
package com.obsatro.core.maps.gestures;

import com.almeros.android.multitouch.ShoveGestureDetector;
import com.obsatro.core.maps.MapGestureDetector;
import com.obsatro.core.maps.MapGesturesAdapter;

import timber.log.Timber;

public class ShoveGestureListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {

    //TODO: support custom tilt range ?
    public static final double MIN_TILT = 0.0;
    /**
     * Fixed tilt range in degrees; every tilt set by onShove lies within it.
     */
    public static final double MAX_TILT = 60.0;

    private MapGestureDetector mapGestureDetector;
    private MapGesturesAdapter mapGesturesAdapter;

    public ShoveGestureListener(MapGestureDetector mapGestureDetector, MapGesturesAdapter mapGesturesAdapter) {
        this.mapGestureDetector = mapGestureDetector;
        this.mapGesturesAdapter = mapGesturesAdapter;
    }

    @Override
    public boolean onShoveBegin(ShoveGestureDetector detector) {
        return super.onShoveBegin(detector);
    }

    @Override
    public void onShoveEnd(ShoveGestureDetector detector) {
        super.onShoveEnd(detector);
    }

    @Override
    public boolean onShove(ShoveGestureDetector detector) {

        Timber.d("onShove()");

        // A positive pixel delta lowers the tilt and a negative one raises it. Example: tilt 20
        // with delta 50 gives 20 - 5 = 15; delta -500 gives 70, which the next line clamps to 60.
        double tiltValue = mapGesturesAdapter.getTilt() - (0.1 *detector.getShovePixelsDelta());
        tiltValue = Math.max(MIN_TILT, Math.min(MAX_TILT, tiltValue));

        // Stops any running map transition before setting the tilt directly.
        mapGesturesAdapter.cancelTransitions();
        mapGesturesAdapter.setTilt(tiltValue);
        return true;
    }
}
