package com.obsatro.core.maps;

import android.graphics.PointF;

/**
 * A one-finger move across the map, by screen pixel deltas.
 */
public interface OnMapDragListener {

    void onMapDragStarted();

    void onMapDragging(PointF delta);

    void onMapDragEnded();
}
