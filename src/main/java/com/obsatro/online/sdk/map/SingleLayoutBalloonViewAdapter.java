/*
 * Returns the same layout resource id for every marker and balloon and binds nothing into the
 * inflated view. Subclasses such as TextBalloonViewAdapter override onBindView to fill that view.
 */
package com.obsatro.online.sdk.map;

import android.view.View;

public class SingleLayoutBalloonViewAdapter extends BaseBalloonViewAdapter<BaseMarkerBalloon> {

    private int layoutResId;

    public SingleLayoutBalloonViewAdapter(final int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public int getLayout(final Marker marker, final BaseMarkerBalloon markerBalloon) {
        return this.layoutResId;
    }

    @Override
    public void onBindView(final View rootView, final Marker marker, final BaseMarkerBalloon markerBalloon) {
    }
}
