/*
 * Stand-in for the almeros MoveGestureDetector (no registry serves it), written from the map SDK's
 * callers: a move of one or more fingers, reported as the shift of the fingers' mean position
 * between two events.
 */
package com.almeros.android.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector extends BaseGestureDetector {

    private final OnMoveGestureListener listener;

    private final PointF focusDelta = new PointF();

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void handleStartProgressEvent(int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_DOWN) {
            resetState();
            updateStateByEvent(event);
            focusDelta.set(0, 0);
            gestureInProgress = listener.onMoveBegin(this);
        }
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onMoveEnd(this);
                resetState();
                break;
            case MotionEvent.ACTION_MOVE:
                updateStateByEvent(event);
                // A finger added or lifted shifts the mean without a move, so that step counts 0.
                if (prevEvent.getPointerCount() == currEvent.getPointerCount()) {
                    focusDelta.set(focus(currEvent, true) - focus(prevEvent, true),
                            focus(currEvent, false) - focus(prevEvent, false));
                } else {
                    focusDelta.set(0, 0);
                }
                listener.onMove(this);
                break;
            default:
                break;
        }
    }

    public PointF getFocusDelta() {
        return new PointF(focusDelta.x, focusDelta.y);
    }

    public interface OnMoveGestureListener {

        boolean onMoveBegin(MoveGestureDetector detector);

        boolean onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }
}
