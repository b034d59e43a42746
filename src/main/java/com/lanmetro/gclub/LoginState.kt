/*
 * Ties the user session to push delivery. login stores the user model in Settings, then registers
 * the username as alias with both JPushInterface and PushManager and switches push on for each.
 * logout and clearSession work in reverse: they wipe stored data and the shop cart and stop both
 * push services. logout then opens the login screen and finishes the current activity.
 */
package com.lanmetro.gclub

import android.app.Activity
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.model.UserModel
import com.lanmetro.gclub.ui.main.LoginActivity
import com.igexin.sdk.PushManager
import org.jetbrains.anko.startActivity

/**
 *  记录登录状态
 */
object LoginState {

    @JvmStatic
    fun login(model: UserModel) {
        val context = AppApplication.getInstance()
        Settings.get().userInfo().set(model)
        JPushInterface.init(context)
        JPushInterface.setAlias(context, 0, model.username)
        Log.i("JPush", "设置 Alias 成功：" + model.username)
        JPushInterface.resumePush(context)
        val pushManager = PushManager.getInstance()
        pushManager.initialize(context, null)
        pushManager.bindAlias(context, model.username)
        pushManager.turnOnPush(context)
    }

    @JvmStatic
    fun logout(activity: Activity) {
        // clearSession runs before the new screen starts, so LoginActivity opens with stored data
        // and the shop cart already cleared.
        LoginState.clearSession(activity)
        activity.startActivity<LoginActivity>()
        activity.finish()
    }

    @JvmStatic
    fun clearSession(activity: Activity) {
        Settings.clearData()
        Settings.clearShopCar()
        JPushInterface.clearAllNotifications(AppApplication.getInstance())
        JPushInterface.stopPush(activity)
        PushManager.getInstance().turnOffPush(activity.applicationContext)
    }
}
