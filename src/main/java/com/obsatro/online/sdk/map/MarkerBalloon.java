package com.obsatro.online.sdk.map;

/**
 * The data a marker's balloon shows, as named properties.
 */
public interface MarkerBalloon {

    int getIntProperty(String key);

    long getLongProperty(String key);

    String getProperty(String key);

    String getStringProperty(String key);
}
