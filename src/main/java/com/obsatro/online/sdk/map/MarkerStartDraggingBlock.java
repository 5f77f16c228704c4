/*
 * Tells one drag listener that dragging has started for a marker captured when the block is built,
 * unlike the dragging and end blocks, which read the handler's current marker.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class MarkerStartDraggingBlock implements Block<TomtomMapCallback.OnMarkerDragListener> {

    private final Marker marker;

    private MarkerStartDraggingBlock(Marker marker) {
        this.marker = marker;
    }

    public static Block<TomtomMapCallback.OnMarkerDragListener> of(Marker marker) {
        return new MarkerStartDraggingBlock(marker);
    }

    @Override
    public void apply(TomtomMapCallback.OnMarkerDragListener listener) {
        listener.onStartDragging(marker);
    }
}
