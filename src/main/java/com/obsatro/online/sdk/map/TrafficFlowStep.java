package com.obsatro.online.sdk.map;

/**
 * Shortcut for changing the traffic flow representation.
 * <p/>
 * <p/>
 * Provides methods to:
 * <ul>
 * <li>Turn traffic flow off</li>
 * <li>Turn vector traffic flow on</li>
 * </ul>
 * </p>
 */
public class TrafficFlowStep {

    private UiSettings uiSettings;

    public TrafficFlowStep(final UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    /**
     * Turns the traffic flow off.
     */
    public void turnOff() {
        // Leaves traffic incidents as they are.
        this.uiSettings.turnOffTrafficFlowTiles();
    }

    /**
     * Turns the vector traffic flow on.
     */
    public void turnOn() {
        // Only vector flow can be chosen here. Incidents are not touched.
        uiSettings.turnOnVectorTrafficFlowTiles();
    }
}
