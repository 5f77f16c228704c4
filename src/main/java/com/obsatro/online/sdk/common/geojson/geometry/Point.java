/*
 * Wraps a single LatLng position that stays null until a subclass or code in this package assigns
 * the protected field.
 */
package com.obsatro.online.sdk.common.geojson.geometry;

import com.obsatro.online.sdk.common.geojson.GeoJsonObjectVisitor;
import com.obsatro.online.sdk.common.location.LatLng;

public class Point extends Geometry {

    protected LatLng coordinates;

    @Override
    public void accept(GeoJsonObjectVisitor visitor) {
        visitor.visit(this);
    }

    public LatLng getCoordinates() {
        return coordinates;
    }
}
