package com.obsatro.online.sdk.map;

import com.google.common.base.Objects;

import java.io.Serializable;

/**
 * Per-marker steps of BalloonViewHolder, run through the marker predicates and blocks.
 */
final class MarkerManager {

    private MarkerManager() {
    }

    static boolean isMarkerIdEquals(long markerId, Marker marker) {
        return marker.getId() == markerId;
    }

    static boolean isMarkerKeyEqualsObject(Serializable key, Marker marker) {
        return Objects.equal(key, marker.getTag());
    }

    /**
     * The marker no longer belongs to a holder, so frames no longer move its balloon.
     */
    static void clearViewHolder(Marker marker) {
        ((MarkerImpl) marker).setViewHolder(null);
    }

    /**
     * A selected marker is deselected, which takes its balloon down.
     */
    static void hide(Marker marker) {
        if (marker.isSelected()) {
            marker.deselect();
        }
    }

    /**
     * Moves the marker's balloon to where the marker now is on screen.
     */
    static void update(Marker marker) {
        ((MarkerImpl) marker).getViewHolder().placeBalloon(marker);
    }
}
