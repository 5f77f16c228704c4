/*
 * Stand-in for the renderer's position-indicator natives of NativeGpsIndicatorWrapper (the native
 * map renderer is not available here): a Robolectric shadow keeping each indicator's state by
 * handle.
 */
package com.obsatro.core.maps;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.LinkedHashMap;
import java.util.Map;

@Implements(value = NativeGpsIndicatorWrapper.class, isInAndroidSdk = false)
public class ShadowNativeGpsIndicatorWrapper {

    /** Icon, background icon, chevron flag, visible, dimmed, latitude, longitude, heading, accuracy. */
    public static final Map<Long, Object[]> indicators = new LinkedHashMap<>();

    static long nextHandle = 1;

    @Resetter
    public static void reset() {
        indicators.clear();
        nextHandle = 1;
    }

    @Implementation
    protected static long nativeCreate(long mapHandle, String iconName, String backgroundIconName, boolean chevron) {
        long handle = nextHandle++;
        indicators.put(handle, new Object[]{iconName, backgroundIconName, chevron, false, false, 0d, 0d, 0d, 0d});
        return handle;
    }

    @Implementation
    protected static void nativeSetVisible(long handle, boolean visible) {
        set(handle, 3, visible);
    }

    @Implementation
    protected static void nativeSetDimmed(long handle, boolean dimmed) {
        set(handle, 4, dimmed);
    }

    @Implementation
    protected static void nativeSetLocation(long handle, double latitude, double longitude, double heading, double accuracy) {
        set(handle, 5, latitude);
        set(handle, 6, longitude);
        set(handle, 7, heading);
        set(handle, 8, accuracy);
    }

    @Implementation
    protected static void nativeDispose(long handle) {
        indicators.remove(handle);
    }

    private static void set(long handle, int slot, Object value) {
        Object[] state = indicators.get(handle);
        if (state != null) {
            state[slot] = value;
        }
    }
}
