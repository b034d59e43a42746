/*
 * Looks up an employee's check-in records from one text query sent to checkInApi.queryUserList,
 * then routes by how many matches come back. One match opens CheckInDetailActivity with that
 * match's telephone. Several matches go to CheckInQueryResultActivity as a list, and this screen
 * closes.
 */
package com.lanmetro.gclub.ui.checking

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInSearchResult
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import rx.functions.Action1

class CheckInQueryActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity<CheckInQueryActivity>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_query)
        findViewById<AppCompatButton>(R.id.tv_search).setOnClickListener {
            val query = findViewById<AppCompatEditText>(R.id.et_query).text.toString()
            // An empty query stops here with a prompt toast, so no request is sent.
            if (query.isEmpty()) {
                toast("请输入员工名或手机号")
                return@setOnClickListener
            }

            var telephone: String? = query
            var name: String? = null

            // Input made only of digits, such as 13800000000, is sent as telephone with a null
            // name. Anything else, such as abc12, is sent as name with a null telephone, so
            // exactly one of the two is non-null.
            if (!TextUtils.isDigitsOnly(query)) {
                telephone = null
                name = query
            }

            // search
            exec(checkInApi.queryUserList(telephone, name), Action1<List<CheckInSearchResult>> {
                if (it.isEmpty()) {
                    toast("未找到该员工")
                    return@Action1
                }

                if (it.size == 1) {
                    CheckInDetailActivity.startWithUserAndDate(this, it[0].telephone)
                } else {
                    // The list is copied into an ArrayList because start takes an ArrayList and
                    // the result screen reads the extra back as one.
                    CheckInQueryResultActivity.start(this, ArrayList(it))
                    finish()
                }
            })
        }

    }

}
