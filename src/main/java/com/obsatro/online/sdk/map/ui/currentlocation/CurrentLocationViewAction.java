package com.obsatro.online.sdk.map.ui.currentlocation;

/**
 * One thing the current-location button may do on a click, if it applies now.
 */
public interface CurrentLocationViewAction {

    boolean isValid();

    void perform();
}
