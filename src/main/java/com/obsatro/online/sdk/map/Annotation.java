package com.obsatro.online.sdk.map;

/**
 * Something drawn on the map under a native id, with the caller's tag.
 */
public interface Annotation {

    long getId();

    Object getTag();
}
