/*
 * Block that casts its argument to an Android Location and centers the given TomtomMapImpl on that
 * latitude and longitude at zoom 14.0.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.common.func.Block;

final class CenterOnLocationBlock implements Block {

    private final TomtomMapImpl tomtomMap;

    private CenterOnLocationBlock(TomtomMapImpl tomtomMap) {
        this.tomtomMap = tomtomMap;
    }

    public static Block create(TomtomMapImpl tomtomMap) {
        return new CenterOnLocationBlock(tomtomMap);
    }

    @Override
    public void apply(Object o) {
        // Any other argument type throws ClassCastException.
        Location location = (Location) o;
        tomtomMap.centerOn(location.getLatitude(), location.getLongitude(),
                14.0);
    }
}
