/*
 * Stores the given text in the balloon's properties under the "text" key, which
 * TextBalloonViewAdapter reads back.
 */
package com.obsatro.online.sdk.map;

public class SimpleMarkerBalloon extends BaseMarkerBalloon {

    public SimpleMarkerBalloon(final String text) {
        this.properties.put("text", text);
    }
}
