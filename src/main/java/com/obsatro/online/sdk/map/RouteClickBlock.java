/*
 * Applied to a tapped route, it wraps the route in a NotifyRouteClick and passes that to the
 * RouteManager's routeClickListeners through doOnEachCallback.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class RouteClickBlock implements Block {

    private final RouteManager manager;

    private RouteClickBlock(RouteManager manager) {
        this.manager = manager;
    }

    static Block create(RouteManager manager) {
        return new RouteClickBlock(manager);
    }

    @Override
    public void apply(Object input) {
        manager.routeClickListeners.doOnEachCallback(NotifyRouteClick.create((Route) input));
    }
}
