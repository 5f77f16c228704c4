/*
 * Guava Predicate that matches a marker against a fixed Serializable key. Equality is decided by
 * MarkerManager.isMarkerKeyEqualsObject, and the key is stored as given.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Predicate;

import java.io.Serializable;

final class MarkerKeyPredicate implements Predicate<Marker> {
    private final Serializable key;

    private MarkerKeyPredicate(Serializable key){
        this.key = key;
    }

    public static Predicate<Marker> of(Serializable key) {
        return new MarkerKeyPredicate(key);
    }

    @Override
    public boolean apply(Marker marker) {
        return MarkerManager.isMarkerKeyEqualsObject(key, marker);
    }
}
