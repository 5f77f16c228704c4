package com.obsatro.online.sdk.map;

/**
 * MapViewExtension specifies additional methods:
 * <ul>
 * <li>setting map view in different modes (2D, 2.5D, 3D)</li>
 * <li>control over traffic flow and traffic incidents tiles</li>
 * </ul>
 */
interface MapViewExtension {

    /**
     * Interface allows to turning on map view 2D mode.
     */
    void set2DMode();

    /**
     * Interface allows to turning on map view 2.5D mode.
     */
    void set25DMode();

    /**
     * Interface allows to turning on map view 3D mode.
     */
    void set3DMode();

    /**
     * @return true if map view is in 2D mode, false otherwise.
     */
    boolean is2D();

    /**
     * Interface allows to turning off traffic tiles.
     */
    void trafficOff();

    MapLayers layers();

    MapTiles tiles();

    /**
     * Changes traffic flow and traffic incidents together. trafficFlow and trafficIncidents each
     * change only one of them.
     */
    TrafficFlowAndIncidentStep trafficFlowAndIncidents();

    TrafficFlowStep trafficFlow();

    TrafficIncidentsStep trafficIncidents();
}
