/*
 * Mutable configuration for the map: cache and asset paths, the two online service keys, and style
 * property overrides. Lombok @Data adds getters and setters. setStyleProperty returns this for
 * chaining, and setting the same property again replaces the earlier value.
 */
package com.obsatro.online.sdk.map;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class MapConfig {
    private java.lang.String cachePath;
    private java.lang.String assetPath;
    private String onlineMapsKey;
    private String onlineTrafficKey;
    private Map<StyleProperty, String> stylePropertyStringMap = new HashMap<>();

    public MapConfig(String cachePath, String assetPath, String onlineMapsKey, String onlineTrafficKey) {
        this.cachePath = cachePath;
        this.assetPath = assetPath;
        this.onlineMapsKey = onlineMapsKey;
        this.onlineTrafficKey = onlineTrafficKey;
    }

    public MapConfig setStyleProperty(StyleProperty property, String value) {
        stylePropertyStringMap.put(property, value);
        return this;
    }
}
