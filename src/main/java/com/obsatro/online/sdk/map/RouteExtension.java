/*
 * Declares map route operations: add a route from a RouteBuilder, find or list routes, show an
 * overview of one or all, set routes active or inactive singly or together, and clear them.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Optional;

import java.util.List;

interface RouteExtension {

    Route addRoute(RouteBuilder routeBuilder);

    void clearRoute();

    void displayRouteOverview(long routeId);

    void displayRoutesOverview();

    Optional<Route> findRouteByID(long id);

    List<Route> getRoutes();

    void setRouteActive(long routeId);

    void setRouteInactive(long routeId);

    void setRoutesActive();

    void setRoutesInactive();
}
