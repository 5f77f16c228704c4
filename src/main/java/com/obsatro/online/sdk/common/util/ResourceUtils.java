package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Optional;

import timber.log.Timber;

public class ResourceUtils {

    private static Optional<String> readMetaData(Context context, String key) throws PackageManager.NameNotFoundException {

        PackageManager manager = context.getPackageManager();
        ApplicationInfo ai = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // metaData is null when the manifest declares no meta-data, which is treated as absent.
        if (ai.metaData != null) {
            // Bundle.getString returns null for a missing key or a non-string value, and both
            // become absent.
            return Optional.fromNullable(ai.metaData.getString(key));
        }
        return Optional.absent();
    }

    private static boolean isInvalidInput(Context context, String key) {
        // A null context or an empty key is rejected before the PackageManager is touched.
        return context == null || TextUtils.isEmpty(key);
    }

    public static String getApplicationID(Context context) {
        return context.getPackageName();
    }

    /**
     * <p> Returns the application user agent, which is the application ID </p>
     *
     * @param context - context that refers to application
     *
     * @return string with proper application user agent
     */
    public static String getApplicationUserAgent(Context context) {
        // The user agent is just the package name.
        return getApplicationID(context);
    }

    /**
     * @param context context where the resource is searched
     *
     * @return version of application as a string
     */
    public static String getApplicationVersion(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d(e, "Version of app not available");
            // Fallback returned when the package lookup fails.
            versionName = "NO_VERSION";
        }
        return versionName;
    }

    /**
     * <p> Reads metadata from application context </p>
     *
     * @param context context where the resource is searched
     * @param key resource to be searched
     *
     * @return String with resource placed in metadata if available otherwise absent
     */
    public static Optional<String> getMetaData(Context context, String key) {

        if (isInvalidInput(context, key)) {
            return Optional.absent();
        }

        try {
            return readMetaData(context, key);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged and reported as absent rather than thrown.
            Log.e("ResourceUtils", "Error when reading metadata " + key, e);
        }

        return Optional.absent();
    }
}
