/*
 * Applied to the marker found under a touch, it records that marker as the handler's dragged
 * marker and tells the drag listeners dragging has started, but only if the marker is draggable.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

import timber.log.Timber;

final class MarkerDragStartBlock implements Block<Marker> {

    private final MarkerDragHandler handler;

    private MarkerDragStartBlock(MarkerDragHandler handler) {
        this.handler = handler;
    }

    public static Block<Marker> of(MarkerDragHandler handler) {
        return new MarkerDragStartBlock(handler);
    }

    @Override
    public void apply(Marker marker) {
        Timber.d("onMapDragStarted");
        handler.startDragging(marker);
        // A non-draggable marker is still stored, but canDragMarker stays false, so later drag
        // events skip it.
        if (handler.canDragMarker()) {
            handler.getDragListeners().doOnEachCallback(MarkerStartDraggingBlock.of(marker));
        }
    }
}
