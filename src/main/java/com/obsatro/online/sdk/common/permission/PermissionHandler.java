/*
 * Asks the user for any permissions not yet granted, with or without a callback.
 */
package com.obsatro.online.sdk.common.permission;

public interface PermissionHandler {

    void askForNotGrantedPermissions();

    void askForNotGrantedPermissions(PermissionCallback callback);
}
