package com.obsatro.online.sdk.common.geojson.geometry;

import com.obsatro.online.sdk.common.geojson.GeoJsonObject;

/**
 * Base of the GeoJSON geometry types.
 */
public abstract class Geometry extends GeoJsonObject {
}
