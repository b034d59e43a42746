/*
 * Extensions that let an Activity or Fragment call PermissionX.request with varargs or a
 * Collection. Each passes the receiver and permissions through and returns the call's result.
 */
package com.norbevex.permissionx.kotlin

import android.app.Activity
import androidx.fragment.app.Fragment
import com.norbevex.permissionx.PermissionX

fun Activity.requestPermissions(vararg permissions: String) = PermissionX.request(this, *permissions)

fun Fragment.requestPermissions(vararg permissions: String) = PermissionX.request(this, *permissions)

fun Activity.requestPermissions(permissions: Collection<String>) = PermissionX.request(this, permissions)

fun Fragment.requestPermissions(permissions: Collection<String>) = PermissionX.request(this, permissions)
