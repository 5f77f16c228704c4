package com.obsatro.online.sdk.map;

/**
 * Where a map view keeps its saved map state.
 */
interface MapDatabase {

    void deleteMapStates();

    MapState getMapStates();

    void insertMapState(MapState mapState);
}
