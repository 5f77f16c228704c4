/*
 * Checks whether an Android app holds a fixed set of runtime permissions. Each checker keeps an
 * immutable copy of the permission names it was built with. ifNotAllPermissionGranted asks
 * ActivityCompat about each name in turn and reports true at the first one not granted. The two
 * nested subclasses preset the list, one for fine and coarse location and one for reading external
 * storage, and the static factories return them typed as the base class.
 */
package com.obsatro.online.sdk.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * This checker checks if permission is granted by an android application.
 */
public class AndroidPermissionChecker implements PermissionChecker {

    private final Context context;

    /**
     * Holds every permission name this checker tests. It is not filtered by grant state, so it can
     * include permissions the app already has.
     */
    ImmutableList<String> notGrantedPermissions;

    public static AndroidPermissionChecker createLocationChecker(Context context) {
        return new LocationChecker(context);
    }

    public static AndroidPermissionChecker createReadSDCardChecker(Context context) {
        return new ReadSDCardChecker(context);
    }

    public AndroidPermissionChecker(Context context, List<String> notGrantedPermissions) {
        this.context = context;
        // The copy keeps later changes to the caller's list from affecting this checker; Guava's
        // ImmutableList rejects null elements here.
        this.notGrantedPermissions = ImmutableList.copyOf(notGrantedPermissions);
    }

    /**
     * Returns the whole configured list, not only the names that are still missing.
     */
    public List<String> getNotGrantedPermission() {
        return notGrantedPermissions;
    }

    /**
     * Determine whether not <em>all</em> permissions are granted.
     *
     * @return <code>true</code> if at least one permission is not granted or <code>false</code> otherwise.
     */
    @Override
    public boolean ifNotAllPermissionGranted() {
        // An empty list skips the loop and yields false, meaning nothing is missing.
        for (String permission : notGrantedPermissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    public static class ReadSDCardChecker extends AndroidPermissionChecker {

        public ReadSDCardChecker(Context context) {
            super(context, ImmutableList.of(android.Manifest.permission.READ_EXTERNAL_STORAGE));
        }

    }

    public static class LocationChecker extends AndroidPermissionChecker {

        public LocationChecker(Context context) {
            // Missing either of the two location permissions makes ifNotAllPermissionGranted
            // report true.
            super(context, ImmutableList
                    .of(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION));
        }

    }
}
