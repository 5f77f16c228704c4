/*
 * Abstract map type that combines NativeObject and Chevron and adds a package-private bind to
 * another native object.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.jni.NativeObject;

abstract class MapNativeObject implements NativeObject, Chevron {
    /**
     * For internal use only.
     */
    abstract void bind(NativeObject nativeObject);

}
