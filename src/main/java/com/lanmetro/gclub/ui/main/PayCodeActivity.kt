/*
 * Shows a payment code as a QR code and a barcode, then polls the server for that code's state.
 * loadPayCode fetches a batch of codes, shows the first and caches the rest in Settings. When the
 * fetch fails or comes back empty, showNextCachedCode shows the next cached code instead. showCode
 * records the token, bumps pollChain and calls startRefreshState, which re-queries once a second
 * through the Handler until status 1 or 3 opens PayCodeResultActivity.
 */
package com.lanmetro.gclub.ui.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.model.PayCodeState
import com.lanmetro.gclub.network.retrofit.payCodeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.QrCodeUtils
import kotlinx.android.synthetic.main.activity_pay_code.*
import org.jetbrains.anko.startActivity
import rx.functions.Action1
import rx.functions.Func1

class PayCodeActivity : BaseActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity<PayCodeActivity>()
        }
    }

    /**
     * Gate for polling: set by showCode and cleared when no code is left or the activity is
     * destroyed, so queued polls stop on their next run.
     */
    private var refreshing = false
    /**
     * Generation counter bumped by each showCode, so a delayed poll continues only while it still
     * matches. Example: a poll captured 1, a refresh makes it 2, and that poll's callback sees 1
     * != 2 and stops.
     */
    private var pollChain = 0
    private var code: String? = null
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_code)

        loadPayCode()
        btn_refresh.setOnClickListener { loadPayCode() }
    }

    private fun loadPayCode() {
        mask.visibility = View.VISIBLE
        execCatchError(payCodeApi.refreshPointPayCode(),
                Action1 {
                    if (it.status == 0) {
                        if (it.content != null && it.content.size > 0) {
                            val payCode = it.content[0]
                            val payToken = payCode.payToken
                            showCode(payToken)
                            // The cache keeps the server list minus the code just shown, so it
                            // holds only codes not yet displayed.
                            val payCodes = ArrayList(it.content)
                            payCodes.remove(payCode)
                            Settings.get().payCodes().set(payCodes)
                        } else {
                            showNextCachedCode()
                        }
                    } else {
                        showNextCachedCode()
                    }
                },
                Func1 { e ->
                    Log.e("PayCodeActivity", e.message, e)
                    showNextCachedCode()
                    true
                })
    }

    private fun startRefreshState() {
        // 未启动刷新
        if (!refreshing) {
            return
        }
        // token 未设置
        val currentCode = code ?: return
        val chain = pollChain

        val continueRefresh = {
            runAfterDelay(1000) {
                if (chain == pollChain) startRefreshState()
            }
        }

        execCatchError(payCodeApi.queryCodeState(currentCode),
                Action1 {
                    when (it.status) {
                        // Status 1 or 3 ends polling and leaves this screen; any other status, or
                        // a failed query, retries after 1000 ms.
                        1, 3 -> openResult(it.content)
                        else -> continueRefresh()
                    }
                },
                Func1 {
                    continueRefresh()
                    true
                }
        )
    }

    private fun openResult(payResult: PayCodeState.ContentBean) {
        PayCodeResultActivity.Starter(payResult).launch(this)

        // Finishing removes the pay code screen, so going back from the result does not return to
        // a spent code.
        finish()
    }

    private fun showNextCachedCode() {
        val payCodes = Settings.get().payCodes().get()
        if (payCodes == null || payCodes.size == 0) {
            // With no cached code left, the mask stays up and polling stops until the user taps
            // refresh.
            val toast = Toast.makeText(this, "网络无法访问，请稍后重试", Toast.LENGTH_SHORT)
            toast.show()
            mask.visibility = View.VISIBLE
            refreshing = false
        } else {
            val payCode = payCodes[0]
            val payToken = payCode.payToken
            showCode(payToken)
            // Removing the shown code means each cached code is displayed at most once.
            payCodes.remove(payCode)
            Settings.get().payCodes().set(payCodes)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A post already queued still runs once, but startRefreshState returns at once.
        refreshing = false
    }

    private fun showCode(payToken: String) {
        // The order matters: code and pollChain must be set before startRefreshState, which reads
        // both.
        refreshing = true
        code = payToken
        pollChain++
        startRefreshState()

        loadAvatarBitmap { bitmap ->
            mask.visibility = View.GONE

            // 生成二维码
            val qrcodeBitmap = if (bitmap != null) {
                QrCodeUtils.createQrCodeWithLogo(payToken, bitmap)
            } else {
                QrCodeUtils.createQrCode(payToken)
            }

            // 生成条形码
            val barcodeBitmap = QrCodeUtils.createBarcode(payToken)

            img_qrcode.setImageBitmap(qrcodeBitmap)
            img_barcode.setImageBitmap(barcodeBitmap)
        }
    }

    private fun runAfterDelay(delay: Long, function: (() -> Unit)?) {
        handler.postDelayed(function, delay)
    }

    override fun isLoginRequired(): Boolean = false

    private fun loadAvatarBitmap(onLoaded: (Bitmap?) -> Unit) {
        val ssoUserBean = Settings.get().ssoUser().get()
        val avatarUrl = ssoUserBean?.avatarUrl()

        // 未登陆时使用默认 logo
        if (TextUtils.isEmpty(avatarUrl)) {
            onLoaded(null)
            return
        }

        Glide.with(this)
                .asBitmap()
                .load(avatarUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onLoaded(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        onLoaded(null)
                    }
                })
    }
}
