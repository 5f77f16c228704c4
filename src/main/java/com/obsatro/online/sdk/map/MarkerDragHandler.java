/*
 * Turns map pan gestures into marker drags. selectMarkerAt picks the first marker under a screen
 * point and, through MarkerDragStartBlock, records it with startDragging. While a draggable marker
 * is held, each drag delta first notifies the listeners and then moves the marker by the same
 * pixel offset. Drag end notifies the listeners before clearing the state. markerSelected and
 * draggedMarker are set and cleared together, and the drag blocks read draggedMarker directly from
 * this object.
 */
package com.obsatro.online.sdk.map;

import android.graphics.PointF;

import com.google.common.base.Optional;
import com.obsatro.core.maps.OnMapDragListener;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

import timber.log.Timber;

class MarkerDragHandler implements OnMapDragListener {

    private final MapViewController mapViewController;

    private CallbackContainer<TomtomMapCallback.OnMarkerDragListener> dragListeners;

    private final MarkerSettings markerSettings;

    private boolean markerSelected;

    /**
     * Package-private so that the drag blocks can read it. It is set by startDragging and set back
     * to null by resetDragState, together with markerSelected.
     */
    Marker draggedMarker;


    MarkerDragHandler(MapViewController mapViewController, MarkerSettings markerSettings) {
        this.mapViewController = mapViewController;
        this.dragListeners = new ListCallbackContainer<>();
        this.markerSettings = markerSettings;
    }


    @Override
    public void onMapDragStarted() {

    }

    @Override
    public void onMapDragging(PointF delta) {
        if (canDragMarker()) {
            Timber.d("onMapDragging");
            // Listeners are notified before dragMarker runs, so they see the marker at its
            // position before this delta is applied.
            getDragListeners().doOnEachCallback(MarkerDraggingBlock.of(this));
            dragMarker(delta);
        }
    }

    @Override
    public void onMapDragEnded() {
        if (canDragMarker()) {
            Timber.d("onMapDragEnded");

            // Listeners run before resetDragState because MarkerDragEndBlock reads draggedMarker
            // when applied; in the other order they would receive null.
            getDragListeners().doOnEachCallback(MarkerDragEndBlock.of(this));
            resetDragState();
        }
    }

    private void dragMarker(PointF delta) {

        if (!markerSelected) {
            return;
        }

        // Works in screen space: the geo position is projected to pixels, shifted by delta, and
        // projected back. For example, a marker at (100, 200) with delta (5, -3) moves to the geo
        // point under (105, 197).
        PointF oldMarkerPosition = mapViewController.toScreenPoint(draggedMarker.getPosition());
        PointF newMarkerPosition = new PointF(oldMarkerPosition.x + delta.x, oldMarkerPosition.y + delta.y);
        LatLng geoPoint = mapViewController.toGeoPoint(newMarkerPosition);

        // Both the native marker and the Java-side position are updated, so the next delta is
        // measured from the new spot.
        mapViewController.moveMarker(draggedMarker.getId(), geoPoint.getLatitude(), geoPoint.getLongitude());

        ((MarkerImpl) draggedMarker).setPosition(geoPoint);
    }

    void startDragging(Marker marker) {
        this.draggedMarker = marker;
        markerSelected = true;
    }

    public CallbackContainer<TomtomMapCallback.OnMarkerDragListener> getDragListeners() {
        return dragListeners;
    }

    void selectMarkerAt(Float x, Float y) {
        Optional<Marker> markerOptional = findMarkerAt(x, y);


        FuncUtils.apply(markerOptional, MarkerDragStartBlock.of(this));
    }

    private Optional<Marker> findMarkerAt(Float x, Float y) {
        // Only the first id returned for the point is used. With no hit, the result is absent.
        List<Long> ids = mapViewController.getMarkersByScreenPoint(x, y);
        if (!ids.isEmpty()) {
            long id = ids.get(0);
            return markerSettings.findMarkerByID(id);
        }
        return Optional.absent();
    }

    private void resetDragState() {
        draggedMarker = null;
        markerSelected = false;
    }

    boolean canDragMarker() {
        // The && stops before draggedMarker is dereferenced when nothing is selected.
        return markerSelected && draggedMarker.isDraggable();
    }

}
