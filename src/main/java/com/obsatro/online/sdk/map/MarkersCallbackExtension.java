/*
 * Registers marker click and drag listeners one at a time or removes them all; BalloonViewHolder
 * keeps clicks itself and drags in MarkerDragHandler.
 */
package com.obsatro.online.sdk.map;

interface MarkersCallbackExtension {

    void addOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener listener);

    void removeOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener listener);

    void removeOnMarkerClickListeners();

    void addOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener listener);

    void removeOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener listener);

    void removeOnMarkerDragListeners();
}
