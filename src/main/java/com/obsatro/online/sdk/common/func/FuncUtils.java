package com.obsatro.online.sdk.common.func;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.lang.ref.WeakReference;

/**
 * Helpers that run a callback over Guava optionals and iterables while skipping absent or null
 * values.
 */
public class FuncUtils {

    /**
     * Does nothing when the optional is absent.
     */
    public static <T> void apply(Optional<? extends T> object, Block<T> block) {
        if (object.isPresent()) {
            block.apply(object.get());
        }
    }

    /**
     * Exactly one of the two callbacks runs.
     */
    public static <T> void apply(Optional<? extends T> object, Block<T> ifNotEmptyblock, Runnable nullBlock) {
        if (object.isPresent()) {
            ifNotEmptyblock.apply(object.get());
        } else {
            nullBlock.run();
        }
    }

    /**
     * Execute block for each element from the input, except null values.
     *
     * @param input  - input iterable object
     * @param forEach - block executed for each not null element
     * @param <T> - type of iterable objects
     */
    public static <T> void forEach(Iterable<? extends T> input, Block<T> forEach) {
        // Nulls are filtered before copying because ImmutableList rejects null elements. The copy
        // is a snapshot, so the block may change the input without disturbing this loop.
        for (final T t : ImmutableList.copyOf(Iterables.filter(input, Predicates.notNull()))) {
            forEach.apply(t);
        }
    }

    /**
     * Execute block for each element from the input, except null values and not accessible references.
     *
     * @param forEach - block executed for each not null element
     */
    public static <T> void forWeekEach(Iterable<WeakReference<? extends T>> input, Block<WeakReference<? extends T>> forEach) {
        // The block receives the reference, not its referent. A referent can still be cleared
        // after this check, so the block must tolerate get() returning null.
        for (final WeakReference<? extends T> t : ImmutableList.copyOf(Iterables.filter(input, Predicates.notNull()))) {
            if (t.get() != null) {
                forEach.apply(t);
            }
        }
    }
}
