/*
 * Holds a polygon's vertices and outline color. attach draws the polygon through the controller,
 * which returns the id the overlay then carries.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
class PolygonOverlay extends AbstractOverlay implements Polygon {
    private List<LatLng> coordinates;
    private int outlineColor;

    PolygonOverlay(List<LatLng> coordinates, int outlineColor, long id, Object tag, int color, float opacity) {
        this.id = id;
        this.tag = tag;
        this.color = color;
        this.opacity = opacity;
        this.coordinates = coordinates;
        this.outlineColor = outlineColor;
    }

    @Override
    Overlay attach(MapViewController mapViewController) {
        // Any id given to the constructor is overwritten here by the controller's id. Later taps
        // and removeShape calls use that id.
        this.id = mapViewController.addPolygon(LatLng.toArray(coordinates), opacity, color, outlineColor);
        return this;
    }
}
