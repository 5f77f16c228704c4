package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.location.LocationManager;

import com.obsatro.online.sdk.common.permission.AndroidPermissionChecker;

/**
 * Whether the device's GPS can give the map a position: the provider is on and the app holds the
 * location permissions.
 */
public final class GpsUtils {

    private GpsUtils() {
    }

    public static boolean canUseGps(Context context) {
        return isGpsOn(context) && areGpsPermissionsGranted(context);
    }

    public static boolean isGpsOn(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean areGpsPermissionsGranted(Context context) {
        return !AndroidPermissionChecker.createLocationChecker(context).ifNotAllPermissionGranted();
    }
}
