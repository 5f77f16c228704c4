package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonBuilder {

    /**
     * Stays 0 unless id() is called, unlike the -1 default in MarkerBuilder and RouteBuilder.
     */
    private long id;

    private List<LatLng> coordinates = new ArrayList<>();

    /**
     * -1 is 0xFFFFFFFF with every channel at 255, which is the opaque white named in the docs. The
     * inside color uses the same default.
     */
    private int outlineColor = -1;

    private float opacity = 1f;

    /**
     * Defaults to an empty string rather than null when no tag is set.
     */
    private Object tag = "";

    private int color = -1;

    /**
     * Private, so instances come only from create().
     */
    private PolygonBuilder() {
    }

    /**
     * Creates a new {@link Polygon} builder instance.
     *
     * @return a new {@link Polygon} builder instance
     */
    public static PolygonBuilder create() {
        return new PolygonBuilder();
    }

    /**
     * Builds a new {@link Polygon} with the state held by this builder instance.
     *
     * @return a newly created {@link Polygon} instance
     */
    public Polygon build() {
        // Nothing is validated here. An empty or null coordinate list and any opacity value reach
        // the polygon exactly as given.
        return new PolygonOverlay(
                coordinates,
                outlineColor,
                id,
                tag,
                color,
                opacity);
    }

    /**
     * The outline color to draw this {@link Polygon} in.
     * <p>The default value is color white
     *
     * @param color 32 bit color
     *
     * @return self to use in a chain
     */
    public PolygonBuilder outlineColor(int color) {
        this.outlineColor = color;
        return this;
    }

    /**
     * An id to associate with the {@link Polygon}.
     *
     * @param id an id associated with the {@link Polygon}
     *
     * @return self to use in a chain
     */
    public PolygonBuilder id(long id) {
        this.id = id;
        return this;
    }

    /**
     * Sets a list of {@code coordinates}s of the vertices of this {@link Polygon}.
     *
     * @param coordinates coordinates list of the vertices of this {@link Polygon}
     *
     * @return self to use in a chain
     */
    public PolygonBuilder coordinates(List<LatLng> coordinates) {
        // Keeps the given list itself, so coordinate() appends to the caller's list and fails if
        // that list does not support add. A null list is accepted and replaced by a new one on the
        // next coordinate() call.
        this.coordinates = coordinates;
        return this;
    }

    /**
     * A convenience method to add 1 more {@link LatLng} coordinate in {@link #coordinates} list.
     * <p>
     * If the list is null, a new list is created first.
     * </p>
     *
     * @param coordinate new coordinate to add in coordinates list.
     *
     * @return self to use in a chain
     */
    public PolygonBuilder coordinate(LatLng coordinate) {
        if (this.coordinates == null) {
            this.coordinates = new ArrayList<>();
        }
        this.coordinates.add(coordinate);
        return this;
    }

    /**
     * A number between 0.0 (fully transparent) and 1.0 (fully opaque) representing the opacity of this {@link Polygon}.
     * <p>
     * The default value is 1.0 (fully opaque).
     * </p>
     *
     * @param opacity the opacity of this {@link Polygon}
     *
     * @return self to use in a chain
     */
    public PolygonBuilder opacity(float opacity) {
        // Not clamped. Values outside 0.0 to 1.0 are stored as given.
        this.opacity = opacity;
        return this;
    }

    /**
     * The inside color to draw this {@link Polygon} in.
     *
     * <p>The default value is color white </p>
     *
     * @param color 32 bit color
     *
     * @return self to use in a chain
     */
    public PolygonBuilder color(int color) {
        this.color = color;
        return this;
    }

    /**
     * A public tag to associate with the {@link Polygon}.
     *
     * @param tag a tag associated with the {@link Polygon}
     *
     * @return self to use in a chain
     *
     * @see Overlay#getTag()
     */
    public PolygonBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

}
