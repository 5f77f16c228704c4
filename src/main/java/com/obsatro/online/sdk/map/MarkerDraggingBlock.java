/*
 * Tells one drag listener that a drag step is under way, passing the handler's current dragged
 * marker.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class MarkerDraggingBlock implements Block<TomtomMapCallback.OnMarkerDragListener> {


    private final MarkerDragHandler handler;

    private MarkerDraggingBlock(MarkerDragHandler handler) {
        this.handler = handler;
    }

    public static Block<TomtomMapCallback.OnMarkerDragListener> of(MarkerDragHandler handler) {
        return new MarkerDraggingBlock(handler);
    }

    /**
     * Reads handler.draggedMarker at apply time, which is before the current delta moves the
     * marker.
     */
    @Override
    public void apply(TomtomMapCallback.OnMarkerDragListener listener) {
        listener.onDragging(handler.draggedMarker);
    }
}
