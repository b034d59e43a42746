/*
 * Handles sign-in with a phone number and password. Tapping login asks for the phone-state
 * permission, validates the fields and starts the request chain. If a ticket is stored, it is
 * exchanged straight for a user token; otherwise an SSO login first fetches a ticket and saves it.
 * When the token call succeeds, a password equal to digits 6 to 11 of the phone number sends the
 * user to reset it. Any other password saves the login state, sends the ticket to the community
 * server and opens the main screen.
 */
package com.lanmetro.gclub.ui.main

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import butterknife.ButterKnife

import com.lanmetro.btsdk.ctrl.LDSDKManager
import com.lanmetro.gclub.AppApplication
import com.lanmetro.gclub.LoginState
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.model.SsoLoginResult
import com.lanmetro.gclub.network.model.UserModel
import com.lanmetro.gclub.network.retrofit.CrmParams
import com.lanmetro.gclub.network.retrofit.getFeedCheckApi
import com.lanmetro.gclub.network.retrofit.getMogeApi
import com.lanmetro.gclub.network.retrofit.getSsoApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.personal.ForgetPwdActivity
import com.lanmetro.gclub.ui.personal.GRegisterActivity
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.ToastUtil
import com.lanmetro.gclub.util.afterTextChanged
import com.lanmetro.gclub.util.checkNotEmpty
import com.lanmetro.gclub.util.checkPhoneFormat
import com.lanmetro.gclub.util.isDevBuild
import com.norbevex.envvariable.EnvVariable
import com.norbevex.permissionx.functions.PermissionOnGranted
import com.norbevex.permissionx.kotlin.requestPermissions
import com.norbevex.validator.Validator

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_login.*

import okhttp3.ResponseBody

import org.jetbrains.anko.startActivity

import rx.functions.Action1

class LoginActivity : BaseActivity() {

    companion object {
        private const val TAG = "LoginActivity"
    }

    /**
     * Holds the time of the last back press that showed the quit hint; starting at 0 makes the
     * first press always show it.
     */
    private var lastBackPressTime: Long = 0

    // Set by ButterKnife.bind(this) through LoginActivity_ViewBinding; the code uses the synthetic views.
    @JvmField var etPhone: android.widget.EditText? = null
    @JvmField var etPwd: android.widget.EditText? = null
    @JvmField var btLogin: android.widget.Button? = null
    @JvmField var tvForgetPwd: android.widget.TextView? = null
    @JvmField var tvRegister: android.widget.TextView? = null

    override fun initTitleBar() {
        getTitleBar().setBackIconVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        ButterKnife.bind(this)
        initView()

        AppApplication.getInstance().isOnLoginPage = true

        // Each creation of this screen posts a logout event to the default EventBus.
        EventBus.getDefault().post(Event.LogoutEvent())
    }

    override fun onResume() {
        super.onResume()

        // 记录当前版本号
        Settings.get().versionName().set("5.0.7")
    }

    override fun initView() {
        super.initView()
        initTitleBar()

        bt_login.setOnClickListener {
            // Login runs only after the permission is granted and canPerformAction returns true.
            requestPermissions(Manifest.permission.READ_PHONE_STATE).onGranted(PermissionOnGranted {
                if (canPerformAction()) {
                    loginWithValidate()
                }
            })
        }

        tv_forget_pwd.setOnClickListener {
            // 忘记密码
            startActivity<ForgetPwdActivity>()
        }

        tv_register.setOnClickListener {
            // 注册
            startActivity<GRegisterActivity>()
        }

        afterTextChanged(et_phone) {
            // An 11-digit number is complete, so focus moves on to the password field.
            if (it.length == 11) {
                et_pwd.requestFocus()
            }
        }

        // Unlike the button, the keyboard's Done action calls loginWithValidate directly, without
        // the permission request or the canPerformAction check.
        et_pwd.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginWithValidate()
                true
            } else false
        }

        // Dev builds prefill both fields, and a long press on the login button opens the
        // environment switch dialog.
        if (isDevBuild()) {
            ToastUtil.show("测试版本自动填充测试账号")
            et_phone.setText("13000000000")
            et_pwd.setText("your_password")

            bt_login.setOnLongClickListener {
                EnvVariable.showSwitchDialog(this@LoginActivity)
                true
            }
        }
    }

    private fun doLoginRequest() {
        // Stored settings and the SDK's cached device data are cleared before the new login
        // starts.
        Settings.clearData()
        LDSDKManager.cleanCacheDeviceData(this)
        val phone = et_phone.text.toString()
        val password = et_pwd.text.toString()
        val params = CrmParams.paramsWithoutToken()
        params["params"] = mapOf("p_mobile" to phone, "p_pwd" to password)
        // The Elvis operator turns a missing ticket into an empty string, so isEmpty sends both
        // null and blank to password login.
        val token = Settings.get().ticket().get() ?: ""
        // 先尝试使用缓存中的 token 获取
        if (TextUtils.isEmpty(token)) {
            loginWithPassword(phone, password)
        } else {
            val timestamp = FunctionUtils.getUnique()
            requestToken(phone, timestamp, token)
        }

    }

    private fun loginWithPassword(phone: String, password: String) {
        exec(getSsoApi().login(phone, password), Action1<SsoLoginResult> {
            // A code of "0" means success and stores the ticket for the token request. Any other
            // code shows o_retmsg, or msg when data or o_retmsg is null.
            when (it.code) {
                "0" -> {
                    Settings.get().ticket().set(it.ticket)
                    val timestamp = FunctionUtils.getUnique()
                    requestToken(phone, timestamp, it.ticket)
                }
                else -> {
                    Toast.makeText(this, it.data?.o_retmsg
                            ?: it.msg, Toast.LENGTH_SHORT)
                            .show()
                }
            }
        })

    }

    private fun requestToken(phone: String, timestamp: String, token: String) {
        exec(getMogeApi().getTokenNG(phone, timestamp, token), Action1<UserModel> {
            val password = et_pwd.text.toString()
            val phoneStr = et_phone.text.toString()
            // The fields are read again when the response arrives. For example, 13812345678 gives
            // substring(5, 11) = "345678", which is the value the password is compared with.
            val originPwd = phoneStr.substring(5, 11)
            if (password == originPwd) {
                ToastUtil.show("请修改默认密码")
                ForgetPwdActivity.start(this, phoneStr, "设置新密码")
                et_pwd.setText("")
            } else {
                // 保存用户数据
                Settings.get().userTel().set(phone)
                Settings.get().isLogin().set(true)

                LoginState.login(it)

                // This call reads the user id and ticket from Settings, not from arguments, so it
                // runs after LoginState.login.
                postTicketToCommunityServer()

                // 跳转至主页
                startActivity<MainActivity>()
                // Finishing removes the login screen from the back stack, so pressing back on the
                // main screen does not return here.
                finish()
            }

        })

    }

    /**
     * 将 ticket 传给社区服务端
     */
    private fun postTicketToCommunityServer() {
        // When no user info is stored, the safe call passes null as the id.
        val id = Settings.get().userInfo().get()?.get_id()
        val ticket = Settings.get().ticket().get()
        exec(getFeedCheckApi().postTicket(id, ticket), Action1<ResponseBody> {
            Log.i(TAG, "postTicketToCommunityServer: " + it)
        })
    }

    private fun loginWithValidate() {
        // The checks are chained in this order: phone present, phone format, password present.
        // doLoginRequest is the run block.
        Validator()
                .checkNotEmpty(et_phone, "号码")
                .checkPhoneFormat(et_phone)
                .checkNotEmpty(et_pwd, "密码")
                .run {
                    doLoginRequest()
                }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 ignores auto-repeats from a held key. A press at t=0 shows the hint, one
        // at t=1500 exits the app, and one at t=2500 shows the hint again and resets the time.
        // Returning true consumes the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            val curTime = System.currentTimeMillis()
            if (curTime - lastBackPressTime > 2000) {
                ToastUtil.show(getString(R.string.repeat_quit_confirm))
                lastBackPressTime = curTime
            } else {
                AppApplication.getInstance().exit()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
