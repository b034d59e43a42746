package com.norbevex.permissionx.kotlin

import android.app.Activity
import com.norbevex.permissionx.PermissionX

/**
 * Short forms of [requestPermissions]: `a(perm1, perm2)` inside an activity, or
 * `a(activity, perm)` anywhere. The first form needs at least one permission, so a bare `a()`
 * inside an activity still means whatever else is imported under that name.
 */
fun Activity.a(permission: String, vararg permissions: String) = requestPermissions(permission, *permissions)

fun a(activity: Activity, vararg permissions: String) = PermissionX.request(activity, *permissions)
