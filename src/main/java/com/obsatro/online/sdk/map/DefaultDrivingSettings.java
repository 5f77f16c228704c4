/*
 * Manages the chevrons shown while driving and hands tracking requests to the MapViewController.
 * addChevron builds the overlay, binds it to the controller's native handle, registers its icons
 * with the controller and stores it. At most one chevron is held at a time. Removal disposes each
 * chevron's native side, and a restored MapState replaces the list as a whole.
 */
package com.obsatro.online.sdk.map;

import java.util.ArrayList;
import java.util.List;

class DefaultDrivingSettings implements DrivingSettings {

    private List<Chevron> chevrons;

    private MapViewController mapViewController;

    public DefaultDrivingSettings(MapViewController mapViewController) {
        this.mapViewController = mapViewController;
        this.chevrons = new ArrayList<Chevron>();
    }


    /**
     * Throws whenever the list holds any chevron, so a second addChevron fails until removeChevron
     * or removeChevrons empties it.
     */
    private void checkChevronSlot() {
       if (!chevrons.isEmpty()) {
           throw new RuntimeException(
                   "At this moment, only one chevron can be added. You have already added a chevron, please remove it to add a new one.");
       }
    }

    private void updateChevronIcons(ChevronOverlay chevron) {
        if (chevron.getIcon() != null) {
            mapViewController.addIcon(chevron.getIcon(), (float) chevron.getIcon().getScale());
        }

        if (chevron.getBackgroundIcon() != null) {
            mapViewController.addIcon(chevron.getBackgroundIcon(), (float) chevron.getBackgroundIcon().getScale());
        }
    }

    @Override
    public Chevron addChevron(ChevronBuilder builder) {
        checkChevronSlot();
        // The cast fails with ClassCastException if the builder returns a Chevron that is not a
        // ChevronOverlay.
        ChevronOverlay chevron = (ChevronOverlay) builder.build();
        chevron.bind(mapViewController.getNativeHandle());
        updateChevronIcons(chevron);
        chevrons.add(chevron);
        return chevron;
    }

    @Override
    public List<Chevron> getChevrons() {
        return chevrons;
    }

    @Override
    public boolean isTracking() {
        return mapViewController.isTracking();
    }

    @Override
    public void onViewStateRestored(MapState mapState) {
        // Takes over the restored state's list reference, so later adds and removes also change
        // the list held by that MapState.
        chevrons = mapState.chevrons;
    }

    @Override
    public void removeChevron(Chevron chevron) {
        chevrons.remove(chevron);
        chevron.dispose();
    }

    @Override
    public void removeChevrons() {
        // Disposes every chevron first and clears only afterwards, so the loop never walks a list
        // that is being modified.
        for (Chevron ch : chevrons) {
            ch.dispose();
        }
        chevrons.clear();
    }

    @Override
    public void startTracking(Chevron chevron) {
        long nativeHandle = chevron.getNativeHandle();
        mapViewController.startTracking(nativeHandle);
    }

    @Override
    public void stopTracking() {
        mapViewController.stopTracking();
    }
}
