package com.obsatro.online.sdk.map;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Implemented by MarkerImpl, where equality depends only on the runtime class and the id. Balloons
 * may be shown by default there, and a new marker starts deselected. getIconHeight and
 * getIconWidth read the icon, so they need one to be set. The builder does not require an icon.
 */
public interface Marker extends Annotation {

    /**
     * Enables or disables balloon view for markerBalloon.
     *
     * @param canShowBalloon flag enabling balloon view
     */
    void canShowBalloon(boolean canShowBalloon);

    /**
     * @return is balloon view for marker enabled
     */
    boolean canShowBalloon();

    /**
     * @return anchor point for marker
     */
    MarkerAnchor getAnchor();

    /**
     * @return icon height for marker
     */
    int getIconHeight();

    /**
     * @return icon width for marker
     */
    int getIconWidth();

    /**
     * @return {@link Optional}: absent if no markerBalloon was configured for this {@link Marker}
     */
    Optional<? extends MarkerBalloon> getMarkerBalloon();

    /**
     * @return is marker draggable
     */
    boolean isDraggable();

    /**
     * @return {@code true} if this marker is decal
     */
    boolean isDecal();

    /**
     * @return {@code true} if this {@link Marker} is currently selected
     */
    boolean isSelected();

    /**
     * @return {@code true} while this marker is shown by a map's marker holder
     */
    boolean isViewHolderSet();

    /**
     * @return {@code true} if this marker can be clustered.
     */
    boolean shouldCluster();

    /**
     * Sets the marker as draggable.
     */
    void markAsDraggable();

    /**
     * Unmarks the marker as draggable.
     */
    void unmarkAsDraggable();

    /**
     * Deselects this marker.
     * <p>
     * If an {@link OnMarkerSelectedListener} is set on this {@link Marker} using {@link Marker#setSelectedListener(OnMarkerSelectedListener)},
     * it will be called, passing this {@link Marker} as argument.
     */
    void deselect();

    /**
     * Selects this marker.
     * <p>
     * If an {@link OnMarkerSelectedListener} is set on this {@link Marker} using {@link Marker#setSelectedListener(OnMarkerSelectedListener)},
     * it will be called, passing this {@link Marker} as argument.
     */
    void select();

    /**
     * Returns the geographic icon point of this {@link Marker}.
     */
    LatLng getPosition();

    /**
     * Sets {@link OnMarkerSelectedListener} on this {@link Marker}. This listeners will be used to receive notifications when this {@link Marker} gets selected or deselected.
     *
     * @param onMarkerSelectedListener the {@link OnMarkerSelectedListener} to set on this {@link Marker} or {@code null} to unregister the current one.
     */
    void setSelectedListener(OnMarkerSelectedListener onMarkerSelectedListener);

}
