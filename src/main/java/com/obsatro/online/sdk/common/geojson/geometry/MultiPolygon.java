/*
 * Collects polygons in insertion order through the protected addPolygon and passes itself to the
 * visitor's MultiPolygon overload.
 */
package com.obsatro.online.sdk.common.geojson.geometry;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.geojson.GeoJsonObjectVisitor;

import java.util.ArrayList;
import java.util.List;

public class MultiPolygon extends Geometry {

    private final List<Polygon> polygons = new ArrayList<>();

    @Override
    public void accept(GeoJsonObjectVisitor visitor) {
        visitor.visit(this);
    }

    protected void addPolygon(Polygon polygon){
        polygons.add(polygon);
    }

    /**
     * Builds a fresh immutable copy on each call, so callers cannot add polygons through it.
     */
    public ImmutableList<Polygon> getPolygons() {
        return ImmutableList.copyOf(polygons);
    }
}
