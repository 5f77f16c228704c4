/*
 * Switches traffic flow tiles and incidents on and off, each as raster or vector, and reports
 * which are on and the flow style in use.
 */
package com.obsatro.online.sdk.map;

/**
 * Traffic flow and incident layers.
 */
public interface TrafficExtensions {

    boolean isTrafficFlowEnabled();

    boolean isTrafficIncidentsEnabled();

    boolean isTrafficRasterFlowEnabled();

    boolean isTrafficVectorFlowEnabled();

    TrafficFlowType.RasterTrafficFlowType getTrafficRasterFlowStyle();

    TrafficFlowType.VectorTrafficFlowType getTrafficVectorFlowStyle();

    void turnOffTraffic();

    void turnOffTrafficFlowTiles();

    void turnOffTrafficIncidents();

    void turnOnRasterTrafficFlowTiles();

    /**
     * This overload takes the raster flow style to show.
     */
    void turnOnRasterTrafficFlowTiles(TrafficFlowType.RasterTrafficFlowType trafficFlowType);

    void turnOnRasterTrafficIncidents();

    void turnOnVectorTrafficFlowTiles();

    void turnOnVectorTrafficFlowTiles(TrafficFlowType.VectorTrafficFlowType trafficFlowType);

    void turnOnVectorTrafficIncidents();
}
