/*
 * Tells one drag listener that a drag has stopped, passing the marker the MarkerDragHandler holds
 * at the moment the block is applied.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class MarkerDragEndBlock implements Block<TomtomMapCallback.OnMarkerDragListener> {


    private final MarkerDragHandler handler;

    private MarkerDragEndBlock(MarkerDragHandler handler){
        this.handler = handler;
    }

    public static Block<TomtomMapCallback.OnMarkerDragListener> of(MarkerDragHandler handler) {
        return new MarkerDragEndBlock(handler);
    }

    /**
     * Reads handler.draggedMarker at apply time, not at construction, so it must run before the
     * handler clears its drag state.
     */
    @Override
    public void apply(TomtomMapCallback.OnMarkerDragListener listener) {
        listener.onStopDragging(handler.draggedMarker);
    }
}
