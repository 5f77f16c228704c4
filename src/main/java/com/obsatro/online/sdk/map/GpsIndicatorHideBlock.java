/*
 * A single shared, stateless Block that hides whichever GpsIndicator it is applied to, and
 * instance returns that same object on every call.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class GpsIndicatorHideBlock implements Block<GpsIndicator> {
    private static final GpsIndicatorHideBlock INSTANCE = new GpsIndicatorHideBlock();

    private GpsIndicatorHideBlock() {
    }

    public static Block<GpsIndicator> instance() {
        return INSTANCE;
    }

    @Override
    public void apply(GpsIndicator obj) {
        obj.hide();
    }
}
