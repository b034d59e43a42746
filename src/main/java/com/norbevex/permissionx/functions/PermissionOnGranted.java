package com.norbevex.permissionx.functions;

/**
 * Called once every requested permission is granted.
 */
public interface PermissionOnGranted {
    void onAllGranted();
}
