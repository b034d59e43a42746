/*
 * Gates an action on login. The callback runs only when a phone number is stored in Settings;
 * otherwise a toast asks the user to log in and LoginActivity opens.
 */
@file:JvmName("LoginStateKt")

package com.lanmetro.gclub

import android.content.Context
import android.widget.Toast
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.ui.main.LoginActivity
import org.jetbrains.anko.startActivity

/**
 *  操作前先校验登录状态
 */
fun Context.checkLogin(checkPassed: () -> Unit) {
    val userTel: String? = Settings.get().userTel().get()
    if (userTel == null) {
        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
        startActivity<LoginActivity>()
    } else {
        checkPassed()
    }
}

/**
 * The same check as checkLogin, under the name other screens call.
 */
fun Context.requireLogin(checkPassed: () -> Unit) = checkLogin(checkPassed)
