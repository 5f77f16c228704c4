/*
 * Applied to an OnCircleClickListener, it calls onCircleClick with the stored overlay. The overlay
 * must implement Circle, or the cast throws ClassCastException.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class NotifyCircleClick implements Block {

    private final Overlay overlay;

    private NotifyCircleClick(Overlay overlay) {
        this.overlay = overlay;
    }

    static Block create(Overlay overlay) {
        return new NotifyCircleClick(overlay);
    }

    @Override
    public void apply(Object input) {
        ((TomtomMapCallback.OnCircleClickListener) input).onCircleClick((Circle) overlay);
    }

}
