/*
 * Whether traffic incident tiles are raster images or vector data.
 */
package com.obsatro.online.sdk.map.model;

public enum TrafficIncidentsTilesType {
    RASTER,
    VECTOR
}
