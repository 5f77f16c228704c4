/*
 * Block that registers the OnMapReadyCallback it receives on the fragment's map view, which sends
 * the fragment's ready-callbacks to its MapView; any other argument type fails the cast.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class MapFragmentReadyBlock implements Block {

    private final MapFragment fragment;

    private MapFragmentReadyBlock(MapFragment fragment) {
        this.fragment = fragment;
    }

    public static Block create(MapFragment fragment) {
        return new MapFragmentReadyBlock(fragment);
    }

    @Override
    public void apply(Object object) {
        fragment.mapView.addOnMapReadyCallback((OnMapReadyCallback) object);

    }
}
