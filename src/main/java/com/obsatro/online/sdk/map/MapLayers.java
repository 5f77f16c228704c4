/*
 * Switches the map layer mode by writing NONE or HYBRID into the shared UiSettings; it keeps no
 * state of its own, so the last call wins.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.model.MapLayersType;

public class MapLayers {

    private UiSettings uiSettings;

    public MapLayers(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    public void turnOff() {
        uiSettings.setMapLayersType(MapLayersType.NONE);
    }

    public void turnOnHybrid() {
        uiSettings.setMapLayersType(MapLayersType.HYBRID);
    }
}
