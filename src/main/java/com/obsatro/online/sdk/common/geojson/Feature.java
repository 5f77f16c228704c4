/*
 * Holds one GeoJSON feature: an optional geometry and an optional string id, both absent until the
 * package-private setters fill them, and passes itself to the visitor's Feature overload.
 */
package com.obsatro.online.sdk.common.geojson;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.geojson.geometry.Geometry;
import com.obsatro.online.sdk.common.util.Visitable;

public class Feature extends GeoJsonObject implements Visitable<GeoJsonObjectVisitor> {

    private Optional<Geometry> geometry = Optional.absent();

    private Optional<String> id = Optional.absent();

    @Override
    public void accept(GeoJsonObjectVisitor visitor) {
        visitor.visit(this);
    }

    public Optional<Geometry> getGeometry() {
        return geometry;
    }

    public Optional<String> getId() {
        return id;
    }

    /**
     * A null geometry sets the field back to absent rather than storing null; setId below does the
     * same for the id.
     */
    void setGeometry(Geometry geometry) {
        this.geometry = Optional.fromNullable(geometry);
    }

    void setId(String id) {
        this.id = Optional.fromNullable(id);
    }
}
