/*
 * Collects circle settings through chained setters, each returning the same builder, and passes
 * them all to a new CircleOverlay in build. Unset values keep the defaults: radius 1.0, width 1,
 * no fill, white outline and color, opacity 1.0, id 0 and an empty-string tag.
 */
package com.obsatro.online.sdk.map;

import android.graphics.Color;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * <p>Serves for creating of  Circle objects.
 */
public class CircleBuilder {

    /**
     * No default, so it stays null unless position is called; build passes it on as it is.
     */
    private LatLng position;

    private double radius = 1.0;

    private float width = 1;

    private boolean fill = false;

    private int outlineColor = Color.WHITE;

    private long id;

    private Object tag = "";

    private int color = Color.WHITE;

    private float opacity = 1.0f;


    /**
     * Private, so create is the only way to get a builder.
     */
    private CircleBuilder() {
    }

    public static CircleBuilder create() {
        return new CircleBuilder();
    }

    /**
     * @return a circle with set parameters
     */
    public Circle build() {
        // Each call makes a new overlay from the current values, so a reused builder carries
        // earlier settings into later circles.
        return new CircleOverlay(position,
                radius,
                width,
                fill,
                outlineColor,
                id,
                tag,
                color,
                opacity);
    }

    public CircleBuilder color(int color) {
        this.color = color;
        return this;
    }

    public CircleBuilder fill(boolean fill) {
        this.fill = fill;
        return this;
    }

    public CircleBuilder id(long id) {
        this.id = id;
        return this;
    }

    public CircleBuilder opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public CircleBuilder outlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        return this;
    }

    public CircleBuilder position(LatLng position) {
        this.position = position;
        return this;
    }

    public CircleBuilder radius(double radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Replaces the empty-string default; null is accepted and passed through.
     */
    public CircleBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public CircleBuilder width(float width) {
        this.width = width;
        return this;
    }
}
