/*
 * Uses the balloon_layout layout and, on each bind, puts the balloon's "text" property, the one
 * SimpleMarkerBalloon sets, into its text view.
 */
package com.obsatro.online.sdk.map;

import android.view.View;
import android.widget.TextView;

public class TextBalloonViewAdapter extends SingleLayoutBalloonViewAdapter {

    /**
     * Holds only the view from the most recent bind, since each onBindView call replaces it.
     */
    TextView textView;

    public TextBalloonViewAdapter() {
        super(R.layout.balloon_layout);
    }

    @Override
    public void onBindView(View rootView, Marker marker, BaseMarkerBalloon markerBalloon) {
        textView = rootView.findViewById(R.id.text);
        textView.setText(markerBalloon.getStringProperty("text"));
    }
}
