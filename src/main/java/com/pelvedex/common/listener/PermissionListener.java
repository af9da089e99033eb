package com.pelvedex.common.listener;

import java.util.List;

/** Outcome of BaseActivity.requestRuntimePermission. */
public interface PermissionListener {
    /** Every permission asked for is granted. */
    void onGranted();

    /** The permissions the user refused. */
    void onDenied(List<String> deniedPermissions);
}
