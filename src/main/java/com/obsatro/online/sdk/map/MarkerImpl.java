/*
 * Holds a marker's state as plain fields: position, icon, tag, scale, anchor, flags and an
 * optional balloon. The selection listener and the balloon view holder are marked transient, so
 * serialization that honours that keyword skips them. select and deselect set the flag first and
 * then notify the listener, if one is set. Equality and hash code use the id only, so a marker's
 * id must not change while it sits in a hash-based collection. Package-private setters let the map
 * change the id, position, icon and view holder after construction.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

class MarkerImpl implements Marker {

    private transient OnMarkerSelectedListener selectedListener;

    private long id;

    private LatLng position;

    private Icon icon;

    private Object tag;

    private float iconScale;

    private MarkerAnchor anchor;

    private boolean decal;

    private boolean draggable;

    private boolean clustering;


    /**
     * New markers start unselected; only select and deselect change this flag.
     */
    private boolean selected = false;

    /**
     * Balloons are allowed by default; canShowBalloon(false) turns them off for this marker.
     */
    private boolean balloonVisible = true;

    private BaseMarkerBalloon markerBalloon;

    /**
     * The holder that shows this marker; transient like the listener.
     */
    private transient BalloonViewHolder viewHolder;

    /**
     * Leaves every field at its default: id 0, null icon, position, anchor and balloon, with
     * balloonVisible still true.
     */
    public MarkerImpl() {
    }

    public MarkerImpl(final long id, final Icon icon, final LatLng position, final Serializable tag,
                      final float iconScale, final MarkerAnchor iconAnchor, final boolean decal,
                      final BaseMarkerBalloon markerBalloon,
                      final boolean clustering, final boolean draggable) {
        this.id = id;
        this.icon = icon;
        this.position = position;
        this.tag = tag;
        this.iconScale = iconScale;
        this.anchor = iconAnchor;
        this.decal = decal;
        this.markerBalloon = markerBalloon;
        this.clustering = clustering;
        this.draggable = draggable;
    }

    MarkerAnchor anchor() {
        return this.anchor;
    }

    void setId(final long id) {
        this.id = id;
    }

    void setPosition(LatLng position) {
        this.position = position;
    }

    void setIcon(Icon icon) {
        this.icon = icon;
    }

    void setViewHolder(BalloonViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    BalloonViewHolder getViewHolder() {
        return this.viewHolder;
    }

    @Override
    public boolean isViewHolderSet() {
        // True once setViewHolder has given a holder; passing null to setViewHolder makes this
        // false again.
        return this.viewHolder != null;
    }

    Icon getIcon() {
        return this.icon;
    }

    float getIconScale() {
        return this.iconScale;
    }

    @Override
    public void canShowBalloon(final boolean canShow) {
        this.balloonVisible = canShow;
    }

    @Override
    public boolean canShowBalloon() {
        return this.balloonVisible;
    }

    @Override
    public void deselect() {
        // The flag is cleared before the listener runs, so a listener that calls isSelected sees
        // false.
        this.selected = false;
        if (null != this.selectedListener) {
            this.selectedListener.onMarkerDeselected(this);
        }
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        } else if (this.getClass() != object.getClass()) {
            return false;
        } else {
            // Only ids are compared, so two markers both built by MarkerBuilder with its default
            // id of -1 are equal.
            final Annotation other = (Annotation) object;
            return this.id == other.getId();
        }
    }

    @Override
    public MarkerAnchor getAnchor() {
        return this.anchor;
    }

    @Override
    public int getIconHeight() {
        // Requires an icon; with none given, this.icon is null and the call throws a
        // NullPointerException.
        return this.icon.getHeight();
    }

    @Override
    public int getIconWidth() {
        return this.icon.getWidth();
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public Optional<? extends MarkerBalloon> getMarkerBalloon() {
        // A null balloon becomes an absent Optional, so this never returns null.
        return Optional.fromNullable(this.markerBalloon);
    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    @Override
    public Object getTag() {
        return this.tag;
    }

    @Override
    public int hashCode() {
        // Based on the id only, consistent with equals()
        return Objects.hashCode(this.id);
    }

    @Override
    public boolean isDecal() {
        return this.decal;
    }

    @Override
    public boolean isDraggable() {
        return this.draggable;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void markAsDraggable() {
        this.draggable = true;
    }

    @Override
    public void unmarkAsDraggable() {
        this.draggable = false;
    }

    @Override
    public void select() {
        // The flag is set before the listener runs, so the listener sees isSelected() return true.
        this.selected = true;
        if (null != this.selectedListener) {
            this.selectedListener.onMarkerSelected(this);
        }
    }

    @Override
    public void setSelectedListener(final OnMarkerSelectedListener selectedListener) {
        // Passing null removes the listener, and select and deselect then only change the flag.
        this.selectedListener = selectedListener;
    }

    @Override
    public boolean shouldCluster() {
        return this.clustering;
    }

}
