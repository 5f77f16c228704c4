package com.obsatro.online.sdk.map;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base balloon view adapter including default methods of calculating offsets
 */
public abstract class BaseBalloonViewAdapter<T extends MarkerBalloon>
        implements BalloonViewAdapter<T> {

    /**
     * Set only by onCreateView, so it is null until a view is created and offsets must not be
     * computed before then.
     */
    transient View balloonView;

    private View inflateLayout(ViewGroup container, int resId) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // attachToRoot is true, so the container itself is returned, not the inflated layout's
        // root.
        return inflater.inflate(resId, container, true);
    }

    int computeVerticalOffset(Marker marker) {
        // For example, a factor of 0.5 on a 40 px tall icon with a 100 px tall balloon gives 20 -
        // 100 = -80.
        int yIconOffset = (int) (marker.getAnchor().yIconOffset * marker.getIconHeight());
        return yIconOffset - getBalloonView().getHeight();
    }

    int computeHorizontalOffset(Marker marker) {
        int xIconOffset = (int) (marker.getAnchor().xIconOffset * marker.getIconWidth());
        // For example, a factor of 0.5 on a 30 px wide icon with a 120 px wide balloon gives 15 -
        // 60 = -45.
        return xIconOffset - getBalloonView().getWidth() / 2;
    }

    @Override
    public Point getBalloonOffset(Marker marker) {
        // For decals, the anchor and icon size are ignored. The offset is just half the width to
        // the left and the full height up.
        if (marker.isDecal()) {
            return new Point(-getBalloonView().getWidth() / 2, -getBalloonView().getHeight());
        }
        return new Point(computeHorizontalOffset(marker), computeVerticalOffset(marker));
    }

    @Override
    public View getBalloonView() {
        return balloonView;
    }

    /**
     * Overrides layout for this view using Android view resource id
     *
     * @param marker the marker of the currently shown balloon
     * @param balloon balloon data
     * @return resource layout ID
     */
    public abstract <M extends T> int getLayout(Marker marker, M balloon);

    @Override
    public abstract <M extends T> void onBindView(View v, Marker marker, M balloon);

    @Override
    public <M extends T> View onCreateView(ViewGroup parent, Marker marker, M balloon) {
        this.balloonView = inflateLayout(parent, getLayout(marker, balloon));
        return balloonView;
    }

}
