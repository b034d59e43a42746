/*
 * Closing screen after a phone change: it clears the stored login session as soon as it is created
 * and hides the back icon, leaving the button that opens LoginActivity as the way out.
 */
package com.lanmetro.gclub.ui.personal.modifyPhone

import android.os.Bundle

import com.lanmetro.gclub.LoginState
import com.lanmetro.gclub.R
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.main.LoginActivity

import kotlinx.android.synthetic.main.activity_change_phone_result.*

import org.jetbrains.anko.startActivity

class ChangeResultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone_result)

        LoginState.clearSession(this)
        titleBar().setBackIconVisible(false)

        btn_next.setOnClickListener {
            startActivity<LoginActivity>()
            finish()
        }
    }

    /**
     * Left empty so the back key does nothing and the user goes on through the login button.
     */
    override fun onBackPressed() {
    }

}
