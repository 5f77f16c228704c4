/*
 * Block that hides a balloon by emptying the listener's balloon container. It ignores its argument
 * and reads the container when apply runs, so it clears whatever balloon is currently shown.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class MarkerBalloonHideBlock implements Block {

    private final MarkerBalloonSelectionListener listener;

    private MarkerBalloonHideBlock(MarkerBalloonSelectionListener listener) {
        this.listener = listener;
    }

    public static Block create(MarkerBalloonSelectionListener listener) {
        return new MarkerBalloonHideBlock(listener);
    }

    @Override
    public void apply(Object object) {
        listener.balloonContainer.removeAllViews();
    }

}
