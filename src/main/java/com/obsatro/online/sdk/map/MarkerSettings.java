package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.OnMapDragListener;
import com.obsatro.core.maps.OnMapTapListener;

import java.util.Collection;
import java.util.List;

/**
 * Marker related settings.
 */
public interface MarkerSettings extends OnMapTapListener, MarkerExtension, MarkersCallbackExtension, Persistable, TomtomMapCallback.OnMapChangedListener {

    /**
     * These settings also receive map taps and map-change events directly, because the interface
     * extends OnMapTapListener and OnMapChangedListener.
     */
    boolean areMarkersActive();

    OnMapDragListener getDefaultOnMapDragListener();

    /**
     * Returns user set balloon view adapter.
     *
     * @return {@link BalloonViewAdapter} to be used in order to create user friendly balloon view.
     */
    BalloonViewAdapter<? extends MarkerBalloon> getMarkerBalloonViewAdapter();

    /**
     * Returns a collection, so more than one marker can be reported as selected.
     */
    Collection<Marker> getSelectedMarker();

    /**
     * Defines the default behavior when a marker is selected on the Map.
     *
     * @param defaultBehaviorWhenSelected listener to use by default
     */
    void setDefaultBehaviorWhenSelected(OnMarkerSelectedListener defaultBehaviorWhenSelected);

    /**
     * Sets the default {@link Icon} to use for the markers in case none of the markers defines a one specifically.
     *
     * @param icon the default {@link Icon} to apply
     */
    void setDefaultIconWhenNotDefinedByUser(Icon icon);

    /**
     * Sets a balloon view adapter.
     *
     * @param balloonViewAdapter {@link BalloonViewAdapter} to be used in order to create user friendly balloon view.
     */
    void setMarkerBalloonViewAdapter(final BalloonViewAdapter<? extends MarkerBalloon> balloonViewAdapter);

    /**
     * Sets markers clustering behavior.
     *
     * @param clustering must be set to {@code true} if markers are to be clustered, {@code false} otherwise.
     */
    void setMarkersClustering(boolean clustering);

    /**
     * Sets markers clustering behavior, using a customized cell size.
     *
     * @param clustering must be set to true if markers are to be clustered, false otherwise.
     * @param cellWidth  cluster bucket cell width in pixels
     * @param cellHeight cluster bucket cell height in pixels
     */
    void setMarkersClustering(boolean clustering, int cellWidth, int cellHeight);

    /**
     * Unlike zoomToAllMarkers, this takes only the given markers into account.
     */
    void zoomToMarkers(List<Marker> markers);
}
