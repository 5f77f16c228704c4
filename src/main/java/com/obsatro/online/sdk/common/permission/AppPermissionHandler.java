/*
 * Asks the user for missing runtime permissions through the Activity it wraps.
 * askForNotGrantedPermissions collects the lists of every checker that reports a missing
 * permission; only the location checker is built at present. If nothing is missing it returns at
 * once. If the framework says a rationale should be shown for every collected permission, the
 * callback is told instead. Otherwise the framework dialog is launched with request code 21, and
 * the answer comes back through the Activity's permission-result callback rather than through this
 * class.
 */
package com.obsatro.online.sdk.common.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This permission handler calls Android framework to ask for permissions.
 */
public class AppPermissionHandler implements PermissionHandler {

    private final Activity activity;

    public AppPermissionHandler(Context context) {

        // An Activity is required because both the rationale query and requestPermissions take
        // one.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Argument has to be an Activity");
        }

        activity = (Activity) context;
    }

    /**
     * True only when a rationale applies to every permission, false at the first one that does
     * not. An empty list would give true, but the caller returns before that case.
     */
    private boolean shouldShowRationaleForAll(List<String> permissions) {

        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void askForNotGrantedPermissions() {

        // With a null callback, the rationale case ends silently.
        askForNotGrantedPermissions(null);
    }

    @Override
    public void askForNotGrantedPermissions(PermissionCallback callback) {

        List<String> notGrantedPermission = new ArrayList<>();

        // Further checkers would be added to this builder so that their permissions join the same
        // request.
        ImmutableList<AndroidPermissionChecker> permissions = ImmutableList.<AndroidPermissionChecker>builder()
                .add(AndroidPermissionChecker.createLocationChecker(activity))
                .build();

        for (AndroidPermissionChecker permissionChecker : permissions) {

            if (permissionChecker.ifNotAllPermissionGranted()) {

                List<String> permissionsToAsk = permissionChecker.getNotGrantedPermission();
                Timber.d("Permission to ask: " + permissionsToAsk);
                notGrantedPermission.addAll(permissionsToAsk);
            }
        }

        int length = notGrantedPermission.size();
        if (length == 0) {
            return;
        }

        Timber.d("PERMISSION_REQUEST_ID 21");
        // A rationale flag is set for a permission the user has denied before. When that holds for
        // all collected permissions, no dialog is launched and the callback is told instead.
        if (shouldShowRationaleForAll(notGrantedPermission)) {

            if (callback != null) {

                callback.onPermissionNotGrantedByUser();
            }
            return;
        }

        // The code 21 identifies this request when its result reaches the activity, and matches
        // the value logged above.
        ActivityCompat.requestPermissions(activity, notGrantedPermission.toArray(new String[length]), 21);
    }
}
