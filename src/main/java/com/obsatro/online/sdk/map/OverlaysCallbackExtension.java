package com.obsatro.online.sdk.map;

/**
 * Interface offers facility for registering listeners for user
 * touch events and notifying when certain events take place, i.e. circle is clicked.
 * The listener has to implement one of the {@link TomtomMapCallback}
 */
interface OverlaysCallbackExtension {

    /**
     * Adds an {@link TomtomMapCallback.OnCircleClickListener} to the map, such as the provided {@code onCircleClickListener} is called when the user clicks on a {@link Circle}.
     *
     * @param onCircleClickListener the {@link TomtomMapCallback.OnCircleClickListener} to add
     */
    void addOnCircleClickListener(TomtomMapCallback.OnCircleClickListener onCircleClickListener);

    /**
     * Adds an {@link TomtomMapCallback.OnPolygonClickListener} to the map, such as the provided {@code onPolygonClickListener} is called when the user clicks on a {@link Polygon}.
     *
     * @param onPolygonClickListener the {@link TomtomMapCallback.OnPolygonClickListener} to add
     */
    void addOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener onPolygonClickListener);

    /**
     * Adds an {@link TomtomMapCallback.OnPolylineClickListener} to the map, such as the provided {@code onPolylineClickListener} is called when the user clicks on a {@link Polyline}.
     *
     * @param onPolylineClickListener the {@link TomtomMapCallback.OnPolylineClickListener} to add
     */
    void addOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener onPolylineClickListener);

    /**
     * Removes the given {@link TomtomMapCallback.OnCircleClickListener}.
     *
     * @param onCircleClickListener the {@link TomtomMapCallback.OnCircleClickListener} to remove
     */
    void removeOnCircleClickListener(TomtomMapCallback.OnCircleClickListener onCircleClickListener);


    /**
     * Removes all the previously registered {@link TomtomMapCallback.OnCircleClickListener}s.
     */
    void removeOnCircleClickListeners();

    /**
     * Removes the given {@link TomtomMapCallback.OnPolygonClickListener}.
     *
     * @param onPolygonClickListener the {@link TomtomMapCallback.OnPolygonClickListener} to remove
     */
    void removeOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener onPolygonClickListener);


    /**
     * Removes all the previously registered {@link TomtomMapCallback.OnPolygonClickListener}s.
     */
    void removeOnPolygonClickListeners();

    /**
     * Removes the given {@link TomtomMapCallback.OnPolylineClickListener}.
     *
     * @param onPolylineClickListener the {@link TomtomMapCallback.OnPolylineClickListener} to remove
     */
    void removeOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener onPolylineClickListener);


    /**
     * Removes all the previously registered {@link TomtomMapCallback.OnPolylineClickListener}s.
     */
    void removeOnPolylineClickListeners();

}
