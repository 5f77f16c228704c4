package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * Built by RouteBuilder, which rejects a null coordinate list but accepts an empty one.
 */
public interface Route extends Annotation {

    /**
     * A list of all coordinates of the {@link Route}.
     *
     * @return a list of all the coordinates of the {@link Route}.
     */
    List<LatLng> getCoordinates();

    /**
     * @return {@code true} if this {@link Route} is active.
     */
    boolean isActive();
}
