package com.obsatro.online.sdk.common.func;

/**
 * A piece of work applied to one value.
 */
public interface Block<T> {

    void apply(T object);
}
