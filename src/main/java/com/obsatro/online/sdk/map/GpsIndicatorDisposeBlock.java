/*
 * Stateless singleton block that casts its argument to GpsIndicator and disposes it;
 * setGpsPositionIndicator uses it on the old indicator before replacing it.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class GpsIndicatorDisposeBlock implements Block {

    private static final GpsIndicatorDisposeBlock INSTANCE = new GpsIndicatorDisposeBlock();

    private GpsIndicatorDisposeBlock() {
    }

    public static Block getInstance() {
        return INSTANCE;
    }

    @Override
    public void apply(Object o) {
        GpsIndicator indicator = (GpsIndicator) o;
        indicator.dispose();
    }
}
