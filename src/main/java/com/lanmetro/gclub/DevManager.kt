/*
 * Gives callers one init overload for an Application and another for any Context.
 */
package com.lanmetro.gclub

import android.app.Application
import android.content.Context

/**
 * 开发调试相关的初始化入口，当前两个初始化方法均为空实现。
 */
object DevManager {

    private const val debug = false

    fun init(context: Application) {
    }

    fun init(context: Context) {
    }
}
