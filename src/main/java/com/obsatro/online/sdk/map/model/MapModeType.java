/*
 * Whether the map is shown in two or three dimensions.
 */
package com.obsatro.online.sdk.map.model;

public enum MapModeType {
    MODE_2D,
    MODE_3D
}
