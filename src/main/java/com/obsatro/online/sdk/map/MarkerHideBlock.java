/*
 * Stateless singleton Block that hides the marker it is applied to through MarkerManager.hide;
 * instance() returns one shared object.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class MarkerHideBlock implements Block<Marker> {

    private static final MarkerHideBlock INSTANCE = new MarkerHideBlock();

    private MarkerHideBlock() {
    }

    public static Block<Marker> instance() {
        return INSTANCE;
    }

    @Override
    public void apply(Marker marker) {
        MarkerManager.hide(marker);
    }
}
