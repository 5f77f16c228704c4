/*
 * Stand-in for the almeros RotateGestureDetector (no registry serves it), written from the map
 * SDK's callers: while two fingers are down, the turn of the line through them between two events
 * (degrees, counter-clockwise on screen positive) about their midpoint.
 */
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends BaseGestureDetector {

    private final OnRotateGestureListener listener;

    private float rotationDegreesDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void handleStartProgressEvent(int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            resetState();
            updateStateByEvent(event);
            rotationDegreesDelta = 0;
            gestureInProgress = listener.onRotateBegin(this);
        }
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onRotateEnd(this);
                resetState();
                break;
            case MotionEvent.ACTION_MOVE:
                updateStateByEvent(event);
                double turn = Math.toDegrees(angle(prevEvent) - angle(currEvent));
                // Keep the step within -180..180 when the line crosses the +-180 degree direction.
                rotationDegreesDelta = (float) (turn - 360 * Math.rint(turn / 360));
                // The value onRotate returns is ignored in this stub, so the previous event always
                // moves on and each delta is one event's step. In the almeros library, returning
                // false keeps the previous event, so the next delta adds up the turn since then.
                listener.onRotate(this);
                break;
            default:
                break;
        }
    }

    private static double angle(MotionEvent event) {
        return Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    public float getRotationDegreesDelta() {
        return rotationDegreesDelta;
    }

    public float getFocusX() {
        return focus(currEvent, true);
    }

    public float getFocusY() {
        return focus(currEvent, false);
    }

    public interface OnRotateGestureListener {

        boolean onRotateBegin(RotateGestureDetector detector);

        boolean onRotate(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {

        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }
}
