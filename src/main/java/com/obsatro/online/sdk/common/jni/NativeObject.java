package com.obsatro.online.sdk.common.jni;

/**
 * An object with a counterpart in native code.
 */
public interface NativeObject {

    long getNativeHandle();

    void dispose();

    boolean isAutoDisposable();
}
