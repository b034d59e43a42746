package com.norbevex.permissionx;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norbevex.permissionx.functions.PermissionOnDenied;
import com.norbevex.permissionx.functions.PermissionOnGranted;

import java.util.ArrayList;
import java.util.List;

/**
 * One pending permission request. Permissions already granted are not asked again; the rest go to
 * the system dialog through a headless fragment of the activity.
 */
public final class PermissionRequest {

    private static final String FRAGMENT_TAG = "com.norbevex.permissionx.request";
    private static final int REQUEST_CODE = 0x5e1;

    private final Activity activity;
    private final String[] permissions;
    private PermissionOnGranted onGranted;
    private PermissionOnDenied onDenied;

    PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        new Handler(Looper.getMainLooper()).post(this::run);
    }

    public PermissionRequest onGranted(PermissionOnGranted listener) {
        onGranted = listener;
        return this;
    }

    public PermissionRequest onDenied(PermissionOnDenied listener) {
        onDenied = listener;
        return this;
    }

    private void run() {
        if (activity.isFinishing()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            deliver(true);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(activity instanceof FragmentActivity)) {
            // Nothing can be asked here: before M a permission is granted at install, and only a
            // FragmentActivity can host the request fragment.
            deliver(false);
        } else {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.request = this;
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private void deliver(boolean allGranted) {
        if (allGranted) {
            if (onGranted != null) {
                onGranted.onAllGranted();
            }
        } else if (onDenied != null) {
            onDenied.onDenied();
        }
    }

    /**
     * Headless fragment that receives the dialog result and removes itself.
     */
    public static class RequestFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system without its request: nothing left to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionRequest finished = request;
            request = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            finished.deliver(allGranted);
        }
    }
}
