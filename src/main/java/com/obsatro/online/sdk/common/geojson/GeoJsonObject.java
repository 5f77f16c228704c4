/*
 * Abstract base that gives each visitable GeoJSON object an optional bounding box, absent by
 * default.
 */
package com.obsatro.online.sdk.common.geojson;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.util.Visitable;

public abstract class GeoJsonObject implements Visitable<GeoJsonObjectVisitor> {

    protected Optional<BoundingBox> boundingBox = Optional.absent();

    public Optional<BoundingBox> getBoundingBox() {
        return boundingBox;
    }

    /**
     * Optional.of throws on null, so once a box is set it cannot be cleared through this method.
     */
    protected void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = Optional.of(boundingBox);
    }
}
