/*
 * Collects features in insertion order through the protected addFeature and passes itself to
 * visitors.
 */
package com.obsatro.online.sdk.common.geojson;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class FeatureCollection extends GeoJsonObject {

    private List<Feature> features = new ArrayList<>();

    @Override
    public void accept(GeoJsonObjectVisitor visitor) {
        visitor.visit(this);
    }

    protected void addFeature(Feature feature){
        this.features.add(feature);
    }

    /**
     * Each call builds a new immutable snapshot; a null feature added earlier makes copyOf throw
     * here.
     */
    public ImmutableList<Feature> getFeatures() {
        return ImmutableList.copyOf(features);
    }
}
