/*
 * Route handling of a map: taps, route operations, route callbacks and restoring saved state.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.OnMapTapListener;

public interface RouteSettings extends OnMapTapListener, RouteExtension, RouteCallbackExtension, Persistable {
}
