/*
 * Passes the click to a MapComponentClickCallback. It is valid only for a non-null callback, so
 * onClick never calls perform with a null callback.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import com.obsatro.online.sdk.map.ui.ClickableMapComponent;

public class MapClickAction implements CurrentLocationViewAction {


    private ClickableMapComponent.MapComponentClickCallback callback;

    public MapClickAction(ClickableMapComponent.MapComponentClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isValid() {
        return callback != null;
    }

    @Override
    public void perform() {
        callback.onMapComponentClicked();
    }
}
