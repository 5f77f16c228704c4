/*
 * Receives notice when the user does not grant a requested permission.
 */
package com.obsatro.online.sdk.common.permission;

public interface PermissionCallback {

    void onPermissionNotGrantedByUser();
}
