/*
 * Guava Predicate that matches a marker against a fixed id, leaving the comparison to
 * MarkerManager.isMarkerIdEquals. of builds a new predicate for each call.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Predicate;

final class MarkerIdPredicate implements Predicate<Marker> {
    private final long markerId;

    private MarkerIdPredicate(long markerId){
        this.markerId = markerId;
    }

    public static Predicate<Marker> of(long markerId) {
        return new MarkerIdPredicate(markerId);
    }

    @Override
    public boolean apply(Marker marker) {
        return MarkerManager.isMarkerIdEquals(markerId, marker);
    }
}
