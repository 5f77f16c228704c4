/*
 * Collects marker settings through chained setters that each return this same builder, and build()
 * passes them all to a new MarkerImpl. Only the position is required, and the constructor checks
 * it. Other fields start from defaults: id -1, anchor Bottom, an empty-string tag, scale 1 and the
 * three flags false, while the icon and balloon stay null unless set. Each build() call creates a
 * separate marker from the current values.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Preconditions;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

public class MarkerBuilder {

    public static final float DEFAULT_ICON_SCALE = 1f;

    /**
     * No setter here changes this, so every marker built by this class starts with id -1.
     */
    private long id = -1;

    private LatLng position;

    private Icon icon;

    private MarkerAnchor iconAnchor = MarkerAnchor.Bottom;

    private Serializable tag = "";

    private float iconScale = DEFAULT_ICON_SCALE;

    private boolean decal = false;

    private boolean draggable = false;

    private boolean clusterable = false;

    private BaseMarkerBalloon markerBalloon;

    public MarkerBuilder(final LatLng position) {
        // A null position fails here with a NullPointerException that carries this message, before
        // any marker exists.
        Preconditions.checkNotNull(position, "Marker's position on the map has to be specified.");
        this.position = position;
    }

    public Marker build() {
        // MarkerImpl's constructor takes clusterable before draggable, so these last two arguments
        // must stay in this order.
        return new MarkerImpl(this.id,
                this.icon,
                this.position,
                this.tag,
                this.iconScale,
                this.iconAnchor,
                this.decal,
                this.markerBalloon,
                this.clusterable,
                this.draggable
        );
    }

    public MarkerBuilder decal(boolean decal) {
        this.decal = decal;
        return this;
    }

    public MarkerBuilder draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerBuilder icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public MarkerBuilder iconAnchor(MarkerAnchor iconAnchor) {
        this.iconAnchor = iconAnchor;
        return this;
    }

    /**
     * The balloon to associate with the Marker. May be null if no balloon is to be attached.
     *
     * @param markerBalloon balloon to show after marker tap action
     */
    public MarkerBuilder markerBalloon(BaseMarkerBalloon markerBalloon) {
        this.markerBalloon = markerBalloon;
        return this;
    }

    public MarkerBuilder shouldCluster(boolean clusterable) {
        this.clusterable = clusterable;
        return this;
    }

    public MarkerBuilder tag(Serializable tag) {
        this.tag = tag;
        return this;
    }

}
