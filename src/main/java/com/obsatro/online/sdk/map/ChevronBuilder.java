package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Serves for creating of {@link Chevron}.
 */
public class ChevronBuilder {

    private Icon icon;

    private LatLng location;

    private Icon secondaryIcon;

    private ChevronBuilder(Icon icon, Icon secondaryIcon) {
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
    }

    /**
     * Icons are stored without checks, and the location stays null unless location() is called.
     */
    public static ChevronBuilder create(Icon icon, Icon secondaryIcon) {
        return new ChevronBuilder(icon, secondaryIcon);
    }

    /**
     * @return a chevron with set parameters
     */
    public Chevron build() {
        // Each call makes a new ChevronOverlay from the current values, so one builder can produce
        // several chevrons.
        return new ChevronOverlay(icon, secondaryIcon, location);
    }

    /**
     * @param location location of the created chevron
     * @return this chevron builder for making chain methods call
     */
    public ChevronBuilder location(LatLng location) {
        this.location = location;
        return this;
    }

}
