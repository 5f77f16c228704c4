/*
 * Guava Function that, for each MarkerBalloon given, calls addToExistingBalloon on its holder with
 * the marker fixed at creation, and returns that call's Void result.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Function;

final class MarkerBalloonFunction implements Function<MarkerBalloon, Void> {

    private final BalloonViewHolder owner;
    private final Marker marker;

    private MarkerBalloonFunction(BalloonViewHolder owner, Marker marker) {
        this.owner = owner;
        this.marker = marker;
    }

    public static Function<MarkerBalloon, Void> create(BalloonViewHolder owner, Marker marker) {
        return new MarkerBalloonFunction(owner, marker);
    }

    @Override
    public Void apply(MarkerBalloon input) {
        return owner.addToExistingBalloon(marker, input);
    }
}
