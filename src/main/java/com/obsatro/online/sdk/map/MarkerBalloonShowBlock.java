/*
 * Block that renders a marker's balloon into the listener's container through the holder's
 * adapter. The container is emptied, a view is created for the marker and balloon, stored on the
 * holder and then bound.
 */
package com.obsatro.online.sdk.map;

import android.view.View;

import com.obsatro.online.sdk.common.func.Block;

final class MarkerBalloonShowBlock implements Block {

    private final MarkerBalloonSelectionListener listener;
    private final Marker marker;

    private MarkerBalloonShowBlock(MarkerBalloonSelectionListener listener, Marker marker) {
        this.listener = listener;
        this.marker = marker;
    }

    public static Block create(MarkerBalloonSelectionListener listener, Marker marker) {
        return new MarkerBalloonShowBlock(listener, marker);
    }

    @Override
    public void apply(Object object) {
        MarkerBalloon balloon = (MarkerBalloon) object;
        // Clearing first removes the previous balloon before the new view is created.
        listener.balloonContainer.removeAllViews();

        View view = listener.balloonViewHolder.getMarkerBalloonViewAdapter().onCreateView(listener.balloonContainer, marker, balloon);
        // The view is stored on the holder before binding, so the holder already points at it
        // while onBindView runs.
        listener.balloonViewHolder.view = view;
        listener.balloonViewHolder.getMarkerBalloonViewAdapter().onBindView(view, marker, balloon);
    }

}
