package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.model.MapTilesType;

/**
 * Switches the tile layer by setting the tile type on the given UiSettings; this class keeps no
 * state of its own.
 */
public class MapTiles {

    private UiSettings uiSettings;

    public MapTiles(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    /**
     * switch on the vector map tile layer
     */
    public void turnOnVector() {
        uiSettings.setMapTilesType(MapTilesType.VECTOR);
    }

    /**
     * switch on the raster map tile layer
     */
    public void turnOnRaster() {
        uiSettings.setMapTilesType(MapTilesType.RASTER);
    }

    /**
     * switch off the map tile layer
     */
    public void turnOff() {
        uiSettings.setMapTilesType(MapTilesType.NONE);
    }
}
