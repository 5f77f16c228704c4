package com.obsatro.online.sdk.common.jni;

/**
 * A request whose native data must be prepared before its handle is read.
 */
public interface JniDataModel extends NativeObject {

    void prepare();
}
