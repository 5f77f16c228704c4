package com.obsatro.online.sdk.common.callbacks;

import com.obsatro.online.sdk.common.func.Block;

/**
 * Holds listeners of one kind and runs a block on each of them.
 */
public interface CallbackContainer<T> {

    void addCallback(T callback);

    void removeCallback(T callback);

    void removeAllCallbacks();

    void doOnEachCallback(Block<T> block);
}
