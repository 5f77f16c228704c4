package com.obsatro.online.sdk.map;

/**
 * Takes back its objects from a saved map state.
 */
public interface Persistable {

    void onViewStateRestored(MapState state);
}
