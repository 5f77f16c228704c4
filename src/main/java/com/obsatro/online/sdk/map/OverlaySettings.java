package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.OnMapTapListener;

import java.util.List;

/**
 * Overlay related settings.
 */
public interface OverlaySettings extends OnMapTapListener, OverlaysCallbackExtension, Persistable {

    /**
     * Check if overlays are already added to the map.
     *
     * @return true if overlays are added, false otherwise.
     */
    boolean areOverlaysActive();

    /**
     * Adds an {@link Overlay} to the map.
     *
     * @param overlay the shape to add
     *
     * @return the added {@link Overlay}
     */
    Overlay addOverlay(Overlay overlay);

    /**
     * Returns the current overlays as {@link Overlay} objects in a {@link List}.
     *
     * @return the list of {@link Overlay}.
     */
    List<Overlay> getOverlays();

    /**
     * Removes the given {@link Overlay}.
     *
     * @param overlay the {@link Overlay} to remove
     */
    void removeOverlay(Overlay overlay);

    /**
     * Removes all the {@link Overlay} with the specified tag.
     */
    void removeOverlayByTag(String tag);

    /**
     * Removes all the {@link Overlay}s.
     */
    void removeOverlays();

}
