/*
 * Holds nested geometries in insertion order, added through the protected addGeometry, and passes
 * itself to the visitor's GeometryCollection overload.
 */
package com.obsatro.online.sdk.common.geojson.geometry;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.geojson.GeoJsonObjectVisitor;

import java.util.ArrayList;
import java.util.List;

public class GeometryCollection extends Geometry {

    private List<Geometry> geometries = new ArrayList<>();

    @Override
    public void accept(GeoJsonObjectVisitor visitor) {
        visitor.visit(this);
    }

    protected void addGeometry(Geometry geometry){
        geometries.add(geometry);
    }

    /**
     * Returns a new immutable copy on each call, so geometries added later do not show up in a
     * list already returned.
     */
    public ImmutableList<Geometry> getGeometries() {
        return ImmutableList.copyOf(geometries);
    }
}
