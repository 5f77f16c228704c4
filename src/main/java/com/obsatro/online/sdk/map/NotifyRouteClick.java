/*
 * Applied to an OnRouteClickListener, it passes the stored route to onRouteClick. RouteClickBlock
 * creates one for each tapped route.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.func.Block;

final class NotifyRouteClick implements Block {

    private final Route route;

    private NotifyRouteClick(Route route) {
        this.route = route;
    }

    static Block create(Route route) {
        return new NotifyRouteClick(route);
    }

    @Override
    public void apply(Object input) {
        ((TomtomMapCallback.OnRouteClickListener) input).onRouteClick(route);
    }
}
