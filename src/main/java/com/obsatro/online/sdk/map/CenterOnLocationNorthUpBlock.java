/*
 * Block that casts its argument to an Android Location and centers the given TomtomMapImpl on it
 * at zoom 14.0 with heading 0.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.common.func.Block;

final class CenterOnLocationNorthUpBlock implements Block {

    private final TomtomMapImpl tomtomMap;

    private CenterOnLocationNorthUpBlock(TomtomMapImpl tomtomMap) {
        this.tomtomMap = tomtomMap;
    }

    public static Block create(TomtomMapImpl tomtomMap) {
        return new CenterOnLocationNorthUpBlock(tomtomMap);
    }

    @Override
    public void apply(Object o) {
        Location location = (Location) o;
        // Heading 0 makes the map north-up; this overload also resets pitch to 0.0.
        tomtomMap.centerOn(location.getLatitude(), location.getLongitude(), 14.0, 0);
    }
}
