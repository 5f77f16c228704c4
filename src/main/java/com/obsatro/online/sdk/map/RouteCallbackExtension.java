package com.obsatro.online.sdk.map;

/**
 * Interface offers facility for registering listeners for user
 * touch events and notifying when certain events take place, i.e. route is clicked.
 * The listener has to implement {@link TomtomMapCallback.OnRouteClickListener}.
 */
interface RouteCallbackExtension {

    void addOnRouteClickListener(TomtomMapCallback.OnRouteClickListener onRouteClickListener);

    void removeOnRouteClickListener(TomtomMapCallback.OnRouteClickListener onRouteClickListener);

    /**
     * Drops every route click listener, not just one.
     */
    void removeOnRouteClickListeners();

}
