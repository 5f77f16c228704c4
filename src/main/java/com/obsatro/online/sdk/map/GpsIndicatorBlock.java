/*
 * Shared stateless Block that hides the GpsIndicator it receives; apply casts its argument, so any
 * other type fails with ClassCastException.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class GpsIndicatorBlock implements Block {

    private static final GpsIndicatorBlock INSTANCE = new GpsIndicatorBlock();

    private GpsIndicatorBlock() {
    }

    public static Block getInstance() {
        return INSTANCE;
    }

    @Override
    public void apply(Object object) {
        ((GpsIndicator) object).hide();
    }

}
