package com.obsatro.online.sdk.map;

/**
 * UiSettingsImpl forwards this call to the delegate set through setUiMapSettings.
 */
public interface UIMapSettings {

    /**
     * set map style from url
     *
     * @param styleUrl to take map style
     */
    void setStyleUrl(String styleUrl);

}
