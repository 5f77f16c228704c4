/*
 * Thin on/off switch over a UiSettings: turnOn enables raster traffic incidents and turnOff
 * disables traffic incidents.
 */
package com.obsatro.online.sdk.map;

public class TrafficIncidentsStep {

    private UiSettings uiSettings;

    public TrafficIncidentsStep(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    public void turnOff() {
        uiSettings.turnOffTrafficIncidents();
    }

    public void turnOn() {
        uiSettings.turnOnRasterTrafficIncidents();
    }
}
