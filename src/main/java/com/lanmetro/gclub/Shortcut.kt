/*
 * Rebuilds the launcher's dynamic shortcuts from the login state, only on API 25 and up. When a
 * phone number is stored, it clears existing dynamic shortcuts. For numbers on a fixed list, it
 * then adds three shortcuts to the scan, lock and parking screens, each built by createShortcut.
 */
package com.lanmetro.gclub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.ui.activity.ScanActivity
import com.lanmetro.gclub.ui.bluetooth.OpenLockActivity
import com.lanmetro.gclub.ui.parking.ParkingActivity

/**
 *  应用快捷方式
 */
object Shortcut {
    @JvmStatic
    fun refreshShortcuts(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        // With no stored number the method returns early and leaves any existing dynamic shortcuts
        // in place.
        val userTel: String? = Settings.get().userTel().get()
        if (userTel != null) {
            val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager
            shortcutManager?.let {

                // Removal comes before the list check, so a logged-in number not on the list ends
                // with no dynamic shortcuts. The return below leaves refreshShortcuts itself,
                // because let is inline.
                shortcutManager.removeAllDynamicShortcuts()

                // 仅对名单内的账号开放动态快捷方式
                if (userTel !in listOf("13000000001", "13000000002")) return

                shortcutManager.addDynamicShortcuts(listOf(
                        createShortcut(context, "扫一扫", "scan", R.drawable.shortcut_scan, ScanActivity::class.java),
                        createShortcut(context, "闸机/电梯", "lick", R.drawable.shortcut_lock, OpenLockActivity::class.java),
                        createShortcut(context, "停车缴费", "park", R.drawable.shortcut_park, ParkingActivity::class.java)))
            }
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createShortcut(context: Context, label: String, id: String, iconRes: Int, activityClass: Class<out Activity>): ShortcutInfo {
        val intent = Intent(context, activityClass)
                .setAction(Intent.ACTION_VIEW)
        return ShortcutInfo.Builder(context, id)
                .setShortLabel(label)
                .setIcon(Icon.createWithResource(context, iconRes))
                .setIntent(intent)
                .build()
    }
}
