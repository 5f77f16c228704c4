/*
 * Stateless singleton Block that passes the marker it is applied to into MarkerManager.update;
 * instance() always returns the same shared object.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class MarkerUpdateBlock implements Block<Marker> {

    private static final MarkerUpdateBlock INSTANCE = new MarkerUpdateBlock();

    private MarkerUpdateBlock() {
    }

    public static Block<Marker> instance() {
        return INSTANCE;
    }

    @Override
    public void apply(Marker marker) {
        MarkerManager.update(marker);
    }
}
