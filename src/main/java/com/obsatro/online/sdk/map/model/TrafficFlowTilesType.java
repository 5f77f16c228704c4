/*
 * Whether traffic flow tiles are raster images or vector data.
 */
package com.obsatro.online.sdk.map.model;

public enum TrafficFlowTilesType {
    RASTER,
    VECTOR
}
