/*
 * Applied to a tapped overlay, it wraps the overlay in a NotifyPolylineClick and passes that to
 * the manager's polyline listener container through doOnEachCallback. The input must be an
 * Overlay, or the cast throws.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class PolylineTapBlock implements Block {

    private final OverlayManager manager;

    private PolylineTapBlock(OverlayManager manager) {
        this.manager = manager;
    }

    static Block create(OverlayManager manager) {
        return new PolylineTapBlock(manager);
    }

    @Override
    public void apply(Object input) {
        manager.polylineClickListeners.doOnEachCallback(NotifyPolylineClick.create((Overlay) input));
    }

}
