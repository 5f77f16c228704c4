/*
 * Block that calls onMapReady on the callback it receives with the view's tomtomMap, read when
 * apply runs rather than when the block is created; any other argument type fails the cast.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class MapViewReadyBlock implements Block {

    private final MapView mapView;

    private MapViewReadyBlock(MapView mapView) {
        this.mapView = mapView;
    }

    public static Block create(MapView mapView) {
        return new MapViewReadyBlock(mapView);
    }

    @Override
    public void apply(Object object) {
        ((OnMapReadyCallback) object).onMapReady(mapView.tomtomMap);
    }

}
