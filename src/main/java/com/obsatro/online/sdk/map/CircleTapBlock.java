/*
 * Applied to a tapped overlay, it wraps the overlay in a NotifyCircleClick and passes that to the
 * manager's circle listener container through doOnEachCallback. The input must be an Overlay, or
 * the cast throws.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class CircleTapBlock implements Block {

    private final OverlayManager manager;

    private CircleTapBlock(OverlayManager manager) {
        this.manager = manager;
    }

    static Block create(OverlayManager manager) {
        return new CircleTapBlock(manager);
    }

    @Override
    public void apply(Object input) {
        manager.circleClickListeners.doOnEachCallback(NotifyCircleClick.create((Overlay) input));
    }


}
