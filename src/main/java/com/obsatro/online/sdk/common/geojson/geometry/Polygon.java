/*
 * Models a polygon as one exterior ring plus any number of interior rings, each of them a
 * LineString.
 */
package com.obsatro.online.sdk.common.geojson.geometry;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.geojson.GeoJsonObjectVisitor;

import java.util.ArrayList;
import java.util.List;

public class Polygon extends Geometry {

    protected final LineString exteriorRing = new LineString();

    protected final List<LineString> interiorRings = new ArrayList<>();

    @Override
    public void accept(GeoJsonObjectVisitor visitor) {
        visitor.visit(this);
    }

    protected void addInteriorRing(LineString interiorRing) {
        interiorRings.add(interiorRing);
    }

    /**
     * Returns the ring object itself rather than a copy; it starts empty and is never replaced.
     */
    public LineString getExteriorRing() {
        return exteriorRing;
    }

    /**
     * Interior rings come back as a new immutable copy on each call.
     */
    public ImmutableList<LineString> getInteriorRings() {
        return ImmutableList.copyOf(interiorRings);
    }
}
