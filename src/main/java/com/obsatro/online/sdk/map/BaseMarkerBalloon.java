package com.obsatro.online.sdk.map;

import java.util.HashMap;

/**
 * Base entry for holding map marker balloon data. The balloon data is set through
 * {@link BalloonViewAdapter} and displayed in {@link MapView} as an AndroidView.
 */
public class BaseMarkerBalloon implements MarkerBalloon {

    public static final String KEY_TEXT = "text";

    /**
     * Every value is stored as a string. Numeric setters convert the value, and numeric getters
     * parse it back.
     */
    HashMap<String, String> properties = new HashMap<>();

    /**
     * Create a marker balloon with simple text property
     *
     * @param text the title of the balloon
     * @return default {@link BaseMarkerBalloon} filled only with text property
     */
    public static BaseMarkerBalloon ofText(String text) {
        BaseMarkerBalloon markerBalloon = new BaseMarkerBalloon();
        markerBalloon.addProperty(KEY_TEXT, text);
        return markerBalloon;
    }

    /**
     * Helper method for adding new properties to balloon data
     */
    public void addProperty(String key, int value) {
        properties.put(key, String.valueOf(value));
    }

    /**
     *  Helper method for adding new properties to balloon data
     */
    public void addProperty(String key, long value) {
        properties.put(key, String.valueOf(value));
    }

    /**
     *  Helper method for adding new properties to balloon data
     */
    public void addProperty(String key, String value) {
        // An existing key is overwritten, and a null value is stored as is.
        properties.put(key, value);
    }

    @Override
    public int getIntProperty(String key) {
        // Throws NumberFormatException when the key is absent or the value is not an int, such as
        // a long stored beyond the int range.
        return Integer.valueOf(properties.get(key));
    }

    @Override
    public long getLongProperty(String key) {
        // Throws NumberFormatException when the key is absent or the value is not a long.
        return Long.valueOf(properties.get(key));
    }

    @Override
    public String getProperty(String key) {
        return properties.get(key);
    }

    @Override
    public String getStringProperty(String key) {
        return properties.get(key);
    }

    /**
     * Sets the text default property that is to be displayed in the balloon.
     */
    public void setText(String text) {
        // Uses the same key as ofText, so this replaces any text set there.
        addProperty(KEY_TEXT, text);
    }
}
