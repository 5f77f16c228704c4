/*
 * Pairs a style property with its string value as an immutable holder for a renderer setting;
 * nothing here checks the value against the property.
 */
package com.obsatro.core.maps;

import com.obsatro.online.sdk.map.StyleProperty;

/**
 * One style setting as handed to the renderer.
 */
public class StyleConfigValue {

    private final StyleProperty key;

    private final String value;

    public StyleConfigValue(StyleProperty key, String value) {
        this.key = key;
        this.value = value;
    }

    public StyleProperty getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
