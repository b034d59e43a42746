/*
 * Shows a consulting list and a submit box for one service category, chosen by the Type carried in
 * the intent. start puts the Type in the extras, and onCreate reads it back and passes it to
 * setupViews. setupViews attaches the adapter, adds the input header, loads the list and sets the
 * title. The Type's labelId is the label sent both when querying and when inserting consults. A
 * successful submit clears the input and reloads the list, as pull-to-refresh does.
 */
package com.lanmetro.gclub.ui.service

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.ServiceConsultingItem
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.bindCounter
import com.norbevex.commonadapter.library.adapter.WrapperAdapter
import kotlinx.android.synthetic.main.activity_service_consulting.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import rx.functions.Action1

/**
 * [法律、财务服务] 的咨询页面，由同一个 Activity 按 [Type] 呈现
 */
class ServiceConsultingActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TYPE = "type"

        @JvmStatic
        fun start(context: Context, type: Type) {
            context.startActivity<ServiceConsultingActivity>(
                    EXTRA_TYPE to type
            )
        }
    }

    /**
     * labelId is the value sent as the label to both queryConsultByLable and insertConsult.
     */
    enum class Type(val labelId: String) {
        LAW("9"),
        FINANCE("10")
    }

    private val adapter: WrapperAdapter<ServiceConsultingItem, ServiceConsultingHolder> by lazy {
        WrapperAdapter<ServiceConsultingItem, ServiceConsultingHolder>(this, ServiceConsultingHolder::class.java)
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_consulting)

        // A missing or non-Type extra returns here, after the layout is set but before the list,
        // header and title are set up.
        val type = intent.getSerializableExtra(EXTRA_TYPE) as? Type ?: return
        setupViews(type)
    }

    private fun setupViews(type: Type) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // Declared before setupHeader because a Kotlin local function is only visible after its
        // declaration, and the submit callback calls it.
        fun loadConsults() {
            // 加载列表
            exec(checkInApi.queryConsultByLable(type.labelId), Action1 {
                refreshLayout.isRefreshing = false
                // Clearing before addAll makes each load replace the list rather than append to
                // it.
                adapter.clear()
                adapter.addAll(it)
                adapter.notifyDataSetChanged()
            })
        }

        fun setupHeader() {
            val headerView = View.inflate(this, R.layout.include_service_consulting_header, null)
            val editText = headerView.findViewById<AppCompatEditText>(R.id.et_consulting)
            editText.bindCounter(headerView.findViewById<TextView>(R.id.tv_count), 200)
            headerView.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                // Rejects input over 200 characters before any request is sent.
                if (headerView.findViewById<AppCompatEditText>(R.id.et_consulting).length() > 200) {
                    toast("请不要超过 200 个字符")
                    return@setOnClickListener
                }
                exec(checkInApi.insertConsult(type.labelId, headerView.findViewById<AppCompatEditText>(R.id.et_consulting).text.toString()), Action1 {
                    headerView.findViewById<AppCompatEditText>(R.id.et_consulting).setText("")
                    toast("发布成功")
                    loadConsults()
                })
            }
            adapter.addHeaderView(headerView)
        }

        setupHeader()
        loadConsults()
        refreshLayout.setOnRefreshListener {
            loadConsults()
        }

        // 设置页面标题
        when (type) {
            // Both Type values are matched here, so every category gets a title.
            ServiceConsultingActivity.Type.LAW -> toolbar.setTitleText("法 律 服 务")
            ServiceConsultingActivity.Type.FINANCE -> toolbar.setTitleText("财 务 服 务")
        }
    }
}
