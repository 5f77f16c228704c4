/*
 * A shared, stateless Guava Predicate that accepts a Marker only when its isViewHolderSet returns
 * true; instance returns the same object every time.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Predicate;

final class MarkerFilter implements Predicate<Marker> {

    private static final MarkerFilter INSTANCE = new MarkerFilter();

    private MarkerFilter() {
    }

    public static Predicate<Marker> instance() {
        return INSTANCE;
    }

    @Override
    public boolean apply(Marker input) {
        return input.isViewHolderSet();
    }
}
