/*
 * Stand-in for the almeros ShoveGestureDetector (no registry serves it), written from the map
 * SDK's callers: two fingers side by side moving up or down together. The shove starts once both
 * have moved, mostly vertically and in the same direction, by more than the touch slop since the
 * second finger went down; then each event reports the change of the fingers' mean y.
 */
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ShoveGestureDetector extends BaseGestureDetector {

    /**
     * The line through the fingers may lean at most this much from the horizontal.
     */
    private static final double MAX_FINGER_LINE_ANGLE = 45;

    private final OnShoveGestureListener listener;

    private final int touchSlop;

    private MotionEvent startEvent;

    private float shovePixelsDelta;

    public ShoveGestureDetector(Context context, OnShoveGestureListener listener) {
        super(context);
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void handleStartProgressEvent(int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            startEvent = MotionEvent.obtain(event);
        } else if (action == MotionEvent.ACTION_MOVE && startEvent != null && event.getPointerCount() == 2
                && isShove(startEvent, event)) {
            resetState();
            updateStateByEvent(startEvent);
            updateStateByEvent(event);
            shovePixelsDelta = 0;
            gestureInProgress = listener.onShoveBegin(this);
        } else if (action != MotionEvent.ACTION_MOVE && startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onShoveEnd(this);
                resetState();
                startEvent.recycle();
                startEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                updateStateByEvent(event);
                shovePixelsDelta = focus(currEvent, false) - focus(prevEvent, false);
                listener.onShove(this);
                break;
            default:
                break;
        }
    }

    private boolean isShove(MotionEvent start, MotionEvent now) {
        double lean = Math.toDegrees(Math.atan2(Math.abs(now.getY(1) - now.getY(0)), Math.abs(now.getX(1) - now.getX(0))));
        if (lean > MAX_FINGER_LINE_ANGLE) {
            return false;
        }
        float dy0 = now.getY(0) - start.getY(0);
        float dy1 = now.getY(1) - start.getY(1);
        return Math.signum(dy0) == Math.signum(dy1)
                && Math.abs(dy0) > touchSlop && Math.abs(dy1) > touchSlop
                && Math.abs(dy0) > Math.abs(now.getX(0) - start.getX(0))
                && Math.abs(dy1) > Math.abs(now.getX(1) - start.getX(1));
    }

    /**
     * The fingers' vertical move since the previous event, in pixels (down is positive).
     */
    public float getShovePixelsDelta() {
        return shovePixelsDelta;
    }

    public interface OnShoveGestureListener {

        boolean onShoveBegin(ShoveGestureDetector detector);

        boolean onShove(ShoveGestureDetector detector);

        void onShoveEnd(ShoveGestureDetector detector);
    }

    public static class SimpleOnShoveGestureListener implements OnShoveGestureListener {

        @Override
        public boolean onShoveBegin(ShoveGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }

        @Override
        public void onShoveEnd(ShoveGestureDetector detector) {
        }
    }
}
