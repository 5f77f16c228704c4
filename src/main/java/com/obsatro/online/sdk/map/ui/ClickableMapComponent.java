package com.obsatro.online.sdk.map.ui;

/**
 * A map control that reports its clicks.
 */
public interface ClickableMapComponent {

    void setOnMapComponentClickCallback(MapComponentClickCallback callback);

    interface MapComponentClickCallback {

        void onMapComponentClicked();
    }
}
