/*
 * Represents a path as an ordered list of LatLng points appended one at a time through the
 * protected addCoordinates; the list reference is final but its contents grow.
 */
package com.obsatro.online.sdk.common.geojson.geometry;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.geojson.GeoJsonObjectVisitor;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LineString extends Geometry {

    private final List<LatLng> coordinates = new ArrayList<>();

    @Override
    public void accept(GeoJsonObjectVisitor visitor) {
        visitor.visit(this);
    }

    protected void addCoordinates(LatLng latLng){
        coordinates.add(latLng);
    }

    /**
     * Copies the whole list on every call, so the cost grows with the number of points.
     */
    public ImmutableList<LatLng> getCoordinates() {
        return ImmutableList.copyOf(coordinates);
    }
}
