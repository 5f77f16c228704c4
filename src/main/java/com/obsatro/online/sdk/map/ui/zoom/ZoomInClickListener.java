/*
 * Click listener for the zoom-in button that calls onZoomIn on whatever listener the group holds
 * at click time. It is made only through the static create factory.
 */
package com.obsatro.online.sdk.map.ui.zoom;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener {

    private final ZoomButtonsGroup zoomButtonsGroup;

    private ZoomInClickListener(ZoomButtonsGroup zoomButtonsGroup) {
        this.zoomButtonsGroup = zoomButtonsGroup;
    }

    public static View.OnClickListener create(ZoomButtonsGroup zoomButtonsGroup) {
        return new ZoomInClickListener(zoomButtonsGroup);
    }

    @Override
    public void onClick(View v) {
        zoomButtonsGroup.clickListener.onZoomIn();
    }

}
