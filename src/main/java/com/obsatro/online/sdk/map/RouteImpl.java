/*
 * A route as built by RouteBuilder and kept by RouteManager. It declares no equals of its own, so
 * lists compare RouteImpl instances by identity.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
class RouteImpl implements Route {

    private long id;
    private Object tag;
    private boolean active;

    private List<LatLng> coordinates;
    /**
     * Both icons are transient, so Java serialization skips them. They have no getters, so
     * RouteManager reads the fields directly.
     */
    @Getter(AccessLevel.NONE) transient Icon startIcon;
    @Getter(AccessLevel.NONE) transient Icon endIcon;

    public RouteImpl(long id, Serializable tag, List<LatLng> coordinates, boolean isActive, Icon startIcon, Icon endIcon) {
        this.id = id;
        this.tag = tag;
        this.active = isActive;
        this.coordinates = coordinates;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }

    public void setId(long id) {
        this.id = id;
    }
}
