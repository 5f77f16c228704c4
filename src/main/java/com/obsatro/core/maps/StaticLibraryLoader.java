package com.obsatro.core.maps;

import timber.log.Timber;

/**
 * Loads the SDK's native libraries on Android (Dalvik / ART) only, so that its classes can also be
 * loaded on a plain JVM, where the natives are bound by other means.
 */
public final class StaticLibraryLoader {

    private StaticLibraryLoader() {
    }

    public static void loadLibraryOnlyForDalvik(String libraryName) {
        if (!"Dalvik".equals(System.getProperty("java.vm.name"))) {
            Timber.d("Not on Dalvik, %s is not loaded", libraryName);
            return;
        }
        System.loadLibrary(libraryName);
    }
}
