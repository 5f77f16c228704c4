/*
 * Declares a single boolean permission check, named for the case where not every permission is
 * granted.
 */
package com.obsatro.online.sdk.common.permission;

public interface PermissionChecker {

    boolean ifNotAllPermissionGranted();
}
