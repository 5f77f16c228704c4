/*
 * Collects route settings through chained setters, and build() hands them to a new RouteImpl.
 * Coordinates are required and checked in the constructor. The id stays -1 because no setter
 * changes it, active defaults to false, and the icons and tag stay null unless set.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Preconditions;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.List;

public class RouteBuilder {

    private long id = -1;

    private List<LatLng> coordinates;

    private boolean active;

    private Icon endIcon;

    private Icon startIcon;

    private Serializable tag;

    public RouteBuilder(final List<LatLng> coordinates) {
        // A null list fails here with a NullPointerException that carries this message; an empty
        // list is accepted.
        Preconditions.checkNotNull(coordinates, "Route coordinates on the map has to be specified.");
        this.coordinates = coordinates;
    }

    public RouteImpl build() {
        // Arguments go id, tag, coordinates, active, start icon, end icon, which differs from the
        // field order, so the two icons must not be swapped.
        return new RouteImpl(
                this.id,
                this.tag,
                this.coordinates,
                this.active,
                this.startIcon,
                this.endIcon);
    }

    public RouteBuilder endIcon(Icon endIcon) {
        this.endIcon = endIcon;
        return this;
    }

    public RouteBuilder isActive(boolean active) {
        this.active = active;
        return this;
    }

    public RouteBuilder startIcon(Icon startIcon) {
        this.startIcon = startIcon;
        return this;
    }

    public RouteBuilder tag(Serializable tag) {
        this.tag = tag;
        return this;
    }
}
