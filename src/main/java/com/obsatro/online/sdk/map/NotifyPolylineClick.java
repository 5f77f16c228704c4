/*
 * Applied to an OnPolylineClickListener, it calls onPolylineClick with the stored overlay. The
 * overlay must implement Polyline, or the cast throws ClassCastException.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class NotifyPolylineClick implements Block {

    private final Overlay overlay;

    private NotifyPolylineClick(Overlay overlay) {
        this.overlay = overlay;
    }

    static Block create(Overlay overlay) {
        return new NotifyPolylineClick(overlay);
    }

    @Override
    public void apply(Object input) {
        ((TomtomMapCallback.OnPolylineClickListener) input).onPolylineClick((Polyline) overlay);
    }
}
