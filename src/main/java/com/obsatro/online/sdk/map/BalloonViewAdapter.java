package com.obsatro.online.sdk.map;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * This is a {@link MarkerBalloon} adapter for preparing a view that will be shown in {@link MapView}
 */
public interface BalloonViewAdapter<T extends MarkerBalloon> {

    /**
     * @return Returns a view of the balloon
     */
    View getBalloonView();

    /**
     * Determines the horizontal and vertical offset.
     *
     * @param marker the marker the balloon will be attached to
     * @return the offset between the marker and the tip of the balloon frame
     */
    Point getBalloonOffset(Marker marker);

    /**
     * Gives access to {@link ViewGroup} which the balloon is attached to.
     *
     * @param parent the {@link ViewGroup} to be used to create a balloon
     * @param marker the marker the balloon will be attached to
     * @param balloon the actual data of this balloon
     * @return a root {@link View} of balloon
     */
    <M extends T> View onCreateView(ViewGroup parent, Marker marker, M balloon);

    /**
     * Allows to bind a marker balloon data to the view. Here you can set the icon, text etc.
     *
     * @param view the root {@link View} for the balloon
     * @param marker the marker the balloon will be attached to
     * @param balloon the actual data of this balloon
     */
    <M extends T> void onBindView(View view, Marker marker, M balloon);

}
