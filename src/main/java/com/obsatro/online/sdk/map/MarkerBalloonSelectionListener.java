/*
 * Shows and hides marker balloons as markers are selected and deselected. Both paths pass the
 * marker's balloon to FuncUtils.apply together with a Block that fills or empties
 * balloonContainer. The package-private fields are read directly by those blocks.
 */
package com.obsatro.online.sdk.map;

import android.view.ViewGroup;

import com.obsatro.online.sdk.common.func.FuncUtils;

class MarkerBalloonSelectionListener implements OnMarkerSelectedListener {

    ViewGroup balloonContainer;
    BalloonViewHolder balloonViewHolder;

    public MarkerBalloonSelectionListener(ViewGroup balloonContainer, BalloonViewHolder balloonViewHolder) {
        this.balloonContainer = balloonContainer;
        this.balloonViewHolder = balloonViewHolder;
    }


    public void showBalloon(Marker marker) {
        // A marker that cannot show a balloon is skipped, and any balloon already in the container
        // stays in place.
        if (marker.canShowBalloon()) {
            FuncUtils.apply(marker.getMarkerBalloon(), MarkerBalloonShowBlock.create(this, marker));
        }
    }

    @Override
    public void onMarkerDeselected(Marker marker) {
        FuncUtils.apply(marker.getMarkerBalloon(), MarkerBalloonHideBlock.create(this));
    }

    @Override
    public void onMarkerSelected(Marker marker) {
        showBalloon(marker);
        balloonViewHolder.hide();
    }
}
