/*
 * Passes each phase of a move gesture from the multitouch MoveGestureDetector to
 * MapGestureDetector. Begin, move and end become drag started, dragging with the focus delta, and
 * drag ended.
 */
package com.obsatro.core.maps.gestures;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.obsatro.core.maps.MapGestureDetector;

class MoveGestureListener implements MoveGestureDetector.OnMoveGestureListener {

    private final MapGestureDetector mapGesturesDetector;

    MoveGestureListener(MapGestureDetector mapGesturesDetector) {
        this.mapGesturesDetector = mapGesturesDetector;
    }

    @Override
    public boolean onMoveBegin(MoveGestureDetector detector) {
        mapGesturesDetector.notifyMapDragStarted();
        // Returning true from begin accepts the gesture, so onMove and onMoveEnd follow for it.
        return  true;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        // The focus delta is the focus point's shift since the last move event, not since the
        // gesture began.
        mapGesturesDetector.notifyMapDragging(detector.getFocusDelta());
        return true;
    }

    @Override
    public void onMoveEnd(MoveGestureDetector detector) {
        mapGesturesDetector.notifyMapDragEnded();
    }
}
