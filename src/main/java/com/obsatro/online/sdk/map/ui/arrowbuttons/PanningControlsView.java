/*
 * A control of four arrow buttons over the map; one listener gets a callback for each direction.
 */
package com.obsatro.online.sdk.map.ui.arrowbuttons;

import com.obsatro.online.sdk.map.ui.MapComponentView;

public interface PanningControlsView extends MapComponentView {

    void setArrowButtonsClickListener(ArrowButtonsClickListener listener);

    interface ArrowButtonsClickListener {

        void onArrowDown();

        void onArrowLeft();

        void onArrowRight();

        void onArrowUp();
    }
}
