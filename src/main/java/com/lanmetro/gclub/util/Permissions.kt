package com.lanmetro.gclub.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private const val PERMISSION_FRAGMENT_TAG = "com.lanmetro.gclub.util.permissions"
private const val PERMISSION_REQUEST_CODE = 0x5e7

/**
 * Asks for the permissions that are not granted yet and reports whether all of them are granted
 * (true at once when nothing is missing). The answer arrives through a headless fragment, so the
 * activity must be a FragmentActivity; any other activity only gets the current state.
 */
fun Activity.requestPermissions(permissions: Array<String>, callback: (Boolean) -> Unit) {
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) {
        callback(true)
        return
    }
    val host = this as? FragmentActivity
    if (host == null || host.isFinishing) {
        callback(false)
        return
    }
    val fragment = PermissionRequestFragment()
    fragment.permissions = missing.toTypedArray()
    fragment.callback = callback
    host.supportFragmentManager.beginTransaction()
            .add(fragment, PERMISSION_FRAGMENT_TAG)
            .commitAllowingStateLoss()
}

/**
 * Runs one permission request and removes itself when the answer comes.
 */
class PermissionRequestFragment : Fragment() {
    internal var permissions: Array<String> = emptyArray()
    internal var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null || permissions.isEmpty()) {
            // Re-created after a configuration change: the caller is gone.
            finish()
            return
        }
        @Suppress("DEPRECATION")
        requestPermissions(permissions, PERMISSION_REQUEST_CODE)
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return
        }
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        val result = callback
        callback = null
        finish()
        result?.invoke(granted)
    }

    private fun finish() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
