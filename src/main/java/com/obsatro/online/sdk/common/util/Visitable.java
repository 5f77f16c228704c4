/*
 * Takes a visitor of type V, as in the visitor pattern.
 */
package com.obsatro.online.sdk.common.util;

public interface Visitable<V> {

    void accept(V visitor);
}
