/*
 * Stand-in for the almeros android-gesture-detectors base class (no registry serves it), written
 * from the map SDK's callers: it follows the touch stream and keeps the previous and current event
 * of a gesture for its subclasses.
 */
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {

    protected final Context context;

    protected boolean gestureInProgress;

    protected MotionEvent prevEvent;

    protected MotionEvent currEvent;

    protected BaseGestureDetector(Context context) {
        this.context = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (gestureInProgress) {
            handleInProgressEvent(action, event);
        } else {
            handleStartProgressEvent(action, event);
        }
        return true;
    }

    protected abstract void handleStartProgressEvent(int action, MotionEvent event);

    protected abstract void handleInProgressEvent(int action, MotionEvent event);

    /**
     * The current event becomes the previous one and a copy of this event the current one.
     */
    protected void updateStateByEvent(MotionEvent event) {
        if (prevEvent != null) {
            prevEvent.recycle();
        }
        prevEvent = currEvent;
        currEvent = MotionEvent.obtain(event);
    }

    protected void resetState() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        gestureInProgress = false;
    }

    public boolean isInProgress() {
        return gestureInProgress;
    }

    /**
     * Mean of the pointers' x, or y, positions.
     */
    static float focus(MotionEvent event, boolean x) {
        float sum = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            sum += x ? event.getX(i) : event.getY(i);
        }
        return sum / count;
    }
}
