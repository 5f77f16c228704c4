/*
 * Shared overlay state (id, tag, color, opacity) with Lombok getters and equality; subclasses
 * implement attach to a MapViewController.
 */
package com.obsatro.online.sdk.map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
abstract class AbstractOverlay implements Overlay {
    long id;

    Object tag;

    int color;

    float opacity;

    public AbstractOverlay() {
    }

    abstract Overlay attach(MapViewController mapSurface);
}
