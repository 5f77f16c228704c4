/*
 * Zoom buttons shown over the map; one listener gets both zoom-in and zoom-out clicks.
 */
package com.obsatro.online.sdk.map.ui.zoom;

import com.obsatro.online.sdk.map.ui.MapComponentView;

public interface ZoomingControlsView extends MapComponentView {

    void setZoomButtonsClickListener(ZoomButtonsClickListener listener);

    interface ZoomButtonsClickListener {

        void onZoomIn();

        void onZoomOut();
    }
}
