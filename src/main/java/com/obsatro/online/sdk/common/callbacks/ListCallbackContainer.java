package com.obsatro.online.sdk.common.callbacks;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.common.func.FuncUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners in the order they were added; adding one twice keeps it twice. The blocks
 * run over a snapshot with nulls left out, so a listener may add or remove listeners while it runs.
 */
public class ListCallbackContainer<T> implements CallbackContainer<T> {

    private final CopyOnWriteArrayList<T> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addCallback(T callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(T callback) {
        callbacks.remove(callback);
    }

    @Override
    public void removeAllCallbacks() {
        callbacks.clear();
    }

    @Override
    public void doOnEachCallback(Block<T> block) {
        FuncUtils.forEach(callbacks, block);
    }
}
