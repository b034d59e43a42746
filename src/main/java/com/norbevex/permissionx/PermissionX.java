package com.norbevex.permissionx;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Collection;

/**
 * Entry point for runtime permission requests: {@code PermissionX.request(activity, perms)
 * .onGranted(onGranted).onDenied(onDenied)}. The request runs on the next main-loop turn, after the callbacks
 * are attached.
 */
public final class PermissionX {

    private PermissionX() {
    }

    public static PermissionRequest request(Activity activity, String... permissions) {
        return new PermissionRequest(activity, permissions);
    }

    public static PermissionRequest request(Activity activity, Collection<String> permissions) {
        return request(activity, permissions.toArray(new String[0]));
    }

    public static PermissionRequest request(Fragment fragment, String... permissions) {
        return request(fragment.requireActivity(), permissions);
    }

    public static PermissionRequest request(Fragment fragment, Collection<String> permissions) {
        return request(fragment.requireActivity(), permissions);
    }
}
