/*
 * Groups line strings in insertion order; addCoordinates and getCoordinates take and return whole
 * LineString objects, not single points.
 */
package com.obsatro.online.sdk.common.geojson.geometry;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.geojson.GeoJsonObjectVisitor;

import java.util.ArrayList;
import java.util.List;

public class MultiLineString extends Geometry {

    private List<LineString> coordinates = new ArrayList<>();

    @Override
    public void accept(GeoJsonObjectVisitor visitor) {
        visitor.visit(this);
    }


    protected void addCoordinates(LineString latLng){
        coordinates.add(latLng);
    }

    /**
     * Each call returns a new immutable copy, so callers cannot add lines through it.
     */
    public ImmutableList<LineString> getCoordinates() {
        return ImmutableList.copyOf(coordinates);
    }
}
