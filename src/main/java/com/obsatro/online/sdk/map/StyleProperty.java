package com.obsatro.online.sdk.map;

/**
 * Keys of the style settings handed to the renderer.
 */
public enum StyleProperty {
    StyleURL
}
