package com.obsatro.online.sdk.map;

import java.util.List;

/**
 * The interface of changing and getting the driving settings from {@link MapView}.
 */
public interface DrivingSettings extends Persistable {

    /**
     * Takes a builder rather than a built chevron. The returned chevron is the one that
     * getChevrons later lists.
     */
    Chevron addChevron(ChevronBuilder chevron);

    /**
     * Provides driving chevrons that are added to driving settings via
     * {@link #addChevron(ChevronBuilder)} method.
     *
     * @return list of chevrons
     */
    List<Chevron> getChevrons();

    boolean isTracking();

    void removeChevron(Chevron chevron);

    void removeChevrons();

    void startTracking(Chevron chevron);

    void stopTracking();
}
