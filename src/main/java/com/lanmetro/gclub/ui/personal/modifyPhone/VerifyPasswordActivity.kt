/*
 * Asks the user to re-enter their password before changing the phone number; the phone field is
 * prefilled from the stored number and both values are checked by the SSO API. On success the
 * screen closes and InputNewPhoneActivity starts with that phone.
 */
package com.lanmetro.gclub.ui.personal.modifyPhone

import android.os.Bundle

import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.model.SsoLoginResult
import com.lanmetro.gclub.network.retrofit.ssoApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.checkNotEmpty
import com.norbevex.safetyparams.library.SafetyActivityParams
import com.norbevex.validator.Validator

import kotlinx.android.synthetic.main.activity_modify_phone_first.*

import org.jetbrains.anko.toast

import rx.functions.Action1

class VerifyPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_phone_first)
        et_phone.setText(Settings.get().userTel().get())

        btn_next.setOnClickListener {
            checkNotEmpty(
                    Validator(),
                    et_password,
                    "密码"
            ).run { verifyPassword() }
        }
    }

    private fun verifyPassword() {
        // The phone sent is whatever the field shows, which starts as the stored number.
        val phone = et_phone.text.toString()
        val password = et_password.text.toString()
        exec(ssoApi.verifyPassword(phone, password), Action1<SsoLoginResult> {
            // Only the code "0" counts as success.
            if (it.code == "0") {
                finish()
                InputNewPhoneActivity.Starter(phone).launch(this)
            } else {
                // The message falls back from the nested o_retmsg to msg to a fixed text, so a
                // reply carrying neither still shows something.
                toast(it.data?.o_retmsg ?: it.msg ?: "验证失败，请稍后重试")
            }
        })
    }

    class Starter : SafetyActivityParams(VerifyPasswordActivity::class.java)
}
