/*
 * Keeps the routes added to the map and the route click listeners. addRoute builds a RouteImpl,
 * registers its icons, draws it through the MapViewController, and stores the controller's id on
 * it before adding it to the list. A tap asks the controller for the route ids under the point,
 * looks each one up in the list, and applies a RouteClickBlock. Activation and overview calls pass
 * ids straight to the controller.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.ArrayList;
import java.util.List;

class RouteManager implements RouteSettings {
    /**
     * This container is package-private, and RouteClickBlock reads it directly.
     */
    CallbackContainer<TomtomMapCallback.OnRouteClickListener> routeClickListeners = new ListCallbackContainer<>();
    private ArrayList<Route> routes;
    private MapViewController mapViewController;

    public RouteManager(MapViewController mapViewController) {
        this.routes = new ArrayList<>();
        this.mapViewController = mapViewController;
    }

    /**
     * A missing icon is sent to the controller as an empty name rather than as null.
     */
    private String iconName(Icon icon) {
        if (icon == null) {
            return "";
        } else {
            return icon.getName();
        }
    }

    private void applyIcons(RouteImpl route) {
        if (route.startIcon != null) {
            mapViewController.addIcon(route.startIcon, 3.5f);
        }
        if (route.endIcon != null) {
            mapViewController.addIcon(route.endIcon, 3.5f);
        }
    }


    @Override
    public void addOnRouteClickListener(TomtomMapCallback.OnRouteClickListener routeClickListener) {
        routeClickListeners.addCallback(routeClickListener);
    }

    @Override
    public Route addRoute(RouteBuilder routeBuilder) {
        RouteImpl route = routeBuilder.build();

        // contains finds the route only if this same instance is already held, because RouteImpl
        // compares by identity.
        if (routes.contains(route)) {
            return routes.get(routes.indexOf(route));
        } else {
            // Icons are registered with the controller before the route that names them is added.
            applyIcons(route);
            // The controller's id replaces whatever id the builder set, and later taps and
            // findRouteByID depend on it.
            route.setId(mapViewController.addRoute(
                    LatLng.toArray(route.getCoordinates()),
                    route.isActive(),
                    iconName(route.startIcon),
                    iconName(route.endIcon)));

            routes.add(route);
            return route;
        }
    }

    @Override
    public void clearRoute() {
        // Empties the list and then removes all routes from the map.
        routes.clear();
        mapViewController.removeAllRoutes();
    }

    @Override
    public void displayRouteOverview(long id) {
        mapViewController.displayRouteOverview(id);
    }

    @Override
    public void displayRoutesOverview() {
        mapViewController.displayAllRoutesOverview();
    }

    @Override
    public Optional<Route> findRouteByID(long routeId) {
        for (Route route : routes) {
            if (route.getId() == routeId) {
                return Optional.of(route);
            }
        }
        return Optional.absent();
    }

    @Override
    public List<Route> getRoutes() {
        return routes;
    }

    @Override
    public void onMapLongTap(Float x, Float y) {

    }

    @Override
    public void onMapTap(Float x, Float y) {
        List<Long> routeIds = mapViewController.queryRouteIdsAtPoint(x, y);
        // A null or empty result ends the tap without any lookups.
        if (routeIds == null || routeIds.isEmpty()) {
            return;
        }
        for (Long id : routeIds) {
            // An id that is not in the list gives an absent Optional to FuncUtils.apply.
            FuncUtils.apply(findRouteByID(id), RouteClickBlock.create(this));
        }
    }

    @Override
    public void onViewStateRestored(MapState state) {
        // The manager takes over the restored state's list object itself, and no routes are
        // redrawn here.
        routes = state.routes;
    }

    @Override
    public void removeOnRouteClickListener(TomtomMapCallback.OnRouteClickListener routeClickListener) {
        routeClickListeners.removeCallback(routeClickListener);
    }

    @Override
    public void removeOnRouteClickListeners() {
        routeClickListeners.removeAllCallbacks();
    }

    @Override
    public void setRouteActive(long identifier) {
        // Only the map's state changes here. The stored route's active flag has no setter and
        // stays as it was built.
        mapViewController.setRouteState(identifier, true);
    }

    @Override
    public void setRouteInactive(long identifier) {
        mapViewController.setRouteState(identifier, false);
    }

    @Override
    public void setRoutesActive() {
        // Makes one setRouteState call for each stored route, so nothing happens when the list is
        // empty.
        for (Route route : routes) {
            setRouteActive(route.getId());
        }
    }

    @Override
    public void setRoutesInactive() {
        for (Route route : routes) {
            setRouteInactive(route.getId());
        }
    }
}
