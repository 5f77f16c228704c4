package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineBuilder {

    /**
     * Stays 0 unless id() is called, unlike the -1 default in MarkerBuilder and RouteBuilder.
     */
    private long id;

    private List <LatLng> coordinates = new ArrayList<>();

    private float width = 5.0f;

    private Object tag = "";

    /**
     * -1 is 0xFFFFFFFF, with all four channels at 255, which is opaque white.
     */
    private int color = -1;

    private float opacity = 1;

    /**
     * Private, so instances come only from create().
     */
    private PolylineBuilder() {
    }

    /**
     * Creates a new {@link Polyline} builder instance.
     *
     * @return a new {@link Polyline} builder instance
     */
    public static PolylineBuilder create() {
        return new PolylineBuilder();
    }

    /**
     * Builds a new {@link Polyline} with the state held by this builder instance.
     *
     * @return a newly created {@link Polyline} instance
     */
    public  Polyline build() {
        // Nothing is validated here. An empty or null list, a zero or negative width and any
        // opacity pass through unchanged.
        return new PolylineOverlay(
                this.coordinates,
                this.width,
                this.id,
                this.tag,
                this.color,
                this.opacity);
    }

    /**
     * An {@link #id} to associate with the {@link Polyline}.
     *
     * @param id an id associated with the {@link Polyline}
     */
    public PolylineBuilder id(long id) {
        this.id = id;
        return this;
    }

    /**
     * Sets a list of {@link #coordinates}s describing the {@link Polyline} line.
     *
     * @param coordinates list of LatLng of the {@link Polyline}
     */
    public PolylineBuilder coordinates(List <LatLng> coordinates) {
        // Keeps the given list itself, so coordinate() appends to the caller's list and fails if
        // that list does not support add. A null list is replaced by a new one on the next
        // coordinate() call.
        this.coordinates = coordinates;
        return this;
    }

    /**
     * A convenience method to add 1 more {@link LatLng} coordinate in {@link #coordinates} list.
     * <p>
     * If the List is null, this method would create a new List instance and adds the {@code coordinate}.
     * </p>
     *
     * @param coordinate new coordinate to add in coordinates list.
     */
    public PolylineBuilder coordinate(LatLng coordinate) {
        if (this.coordinates == null) {
            this.coordinates = new ArrayList<>();
        }
        this.coordinates.add(coordinate);
        return this;
    }

    /**
     * The width of the {@link Polyline}.
     * <p>The default value is 5.0</p>
     *
     * @param width the width of the {@link Polyline}
     *
     */
    public PolylineBuilder width(float width) {
        this.width = width;
        return this;
    }

    /**
     * The color to draw this {@link Polyline} in.
     * <p>The default value is color white </p>
     *
     * @param color 32-bit color
     */
    public PolylineBuilder color(int color) {
        this.color = color;
        return this;
    }

    /**
     * A public {@link #tag} to associate with the {@link Polyline}.
     *
     * @param tag a tag associated with the {@link Polyline}
     */
    public PolylineBuilder tag (Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * A number between 0.0 (fully transparent) and 1.0 (fully opaque) representing the opacity of this {@link Polyline}.
     * <p>
     * The default value is 1.0 (fully opaque).
     * </p>
     *
     * @param opacity the opacity of this {@link Polyline}
     */
   public PolylineBuilder opacity(float opacity) {
        // Not clamped. Values outside 0.0 to 1.0 are stored as given.
        this.opacity = opacity;
        return this;
    }

}
