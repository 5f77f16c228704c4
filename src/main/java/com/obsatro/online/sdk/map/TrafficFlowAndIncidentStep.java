package com.obsatro.online.sdk.map;

/**
 * Shortcut for changing the traffic flow and incidents representation.
 *
 * <p/>
 * <p/>
 * Provides methods to:
 * <ul>
 * <li>Turn traffic flow and incidents off</li>
 * <li>Turn vector traffic flow and raster traffic incidents on</li>
 * </ul>
 * </p>
 */
public class TrafficFlowAndIncidentStep {

    private UiSettings uiSettings;

    public TrafficFlowAndIncidentStep(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    /**
     * Turns the traffic flow and traffic incidents off.
     */
    public void turnOff() {
        // Both calls are unconditional, whichever layer is currently on.
        uiSettings.turnOffTrafficFlowTiles();
        uiSettings.turnOffTrafficIncidents();
    }

    /**
     * Turns the vector traffic flow and raster traffic incidents on.
     */
    public void turnOn() {
        // Always chooses vector flow and raster incidents. This class offers no other combination.
        uiSettings.turnOnVectorTrafficFlowTiles();
        uiSettings.turnOnRasterTrafficIncidents();
    }
}
