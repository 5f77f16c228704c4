/*
 * Applied to a tapped overlay, it wraps the overlay in a NotifyPolygonClick and passes that to the
 * manager's polygon listener container through doOnEachCallback. The input must be an Overlay, or
 * the cast throws.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class PolygonTapBlock implements Block {

    private final OverlayManager manager;

    private PolygonTapBlock(OverlayManager manager) {
        this.manager = manager;
    }

    static Block create(OverlayManager manager) {
        return new PolygonTapBlock(manager);
    }

    @Override
    public void apply(Object input) {
        manager.polygonClickListeners.doOnEachCallback(NotifyPolygonClick.create((Overlay) input));
    }


}
