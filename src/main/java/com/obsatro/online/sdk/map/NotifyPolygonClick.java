/*
 * Applied to an OnPolygonClickListener, it calls onPolygonClick with the stored overlay. The
 * overlay must implement Polygon, or the cast throws ClassCastException.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class NotifyPolygonClick implements Block {

    private final Overlay overlay;

    private NotifyPolygonClick(Overlay overlay) {
        this.overlay = overlay;
    }

    static Block create(Overlay overlay) {
        return new NotifyPolygonClick(overlay);
    }

    @Override
    public void apply(Object input) {
        ((TomtomMapCallback.OnPolygonClickListener) input).onPolygonClick((Polygon) overlay);
    }

}
