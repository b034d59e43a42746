package com.norbevex.permissionx.functions;

/**
 * Called when at least one requested permission is refused.
 */
public interface PermissionOnDenied {
    void onDenied();
}
