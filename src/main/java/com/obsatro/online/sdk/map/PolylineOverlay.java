/*
 * Holds a polyline's points and stroke width. attach checks them, draws the line through the
 * controller, and replaces any id given to the constructor with the one the controller returns.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Preconditions;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
class PolylineOverlay extends AbstractOverlay implements Polyline {
    private List<LatLng> coordinates;
    private float width;

    PolylineOverlay(List<LatLng> coordinates, float width, long id, Object tag, int color, float opacity) {
        this.id = id;
        this.tag = tag;
        this.color = color;
        this.opacity = opacity;
        this.coordinates = coordinates;
        this.width = width;
    }

    @Override
    Overlay attach(MapViewController mapViewController) {
        // Both checks throw IllegalArgumentException before anything is drawn. A width of 0 fails
        // the first check, and a single point fails the second.
        Preconditions.checkArgument(width > 0, "Polyline width has to be larger then 0");
        Preconditions.checkArgument(coordinates.size() > 1, "Polyline has to have at least two coordinates");

        this.id = mapViewController.addPolyline(LatLng.toArray(coordinates), opacity, width, color);
        return this;
    }
}
