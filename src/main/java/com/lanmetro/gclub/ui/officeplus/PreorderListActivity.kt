/*
 * Shows a paged list of office orders. A CheckingPageHelper is built once in onCreate and ties
 * together the adapter, RecyclerView, refresh layout and the officeApi.orderList call. It switches
 * the state layout between the content and an empty view. onResume then asks it for the first
 * page.
 */
package com.lanmetro.gclub.ui.officeplus

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.OfficeOrderItem
import com.lanmetro.gclub.network.retrofit.officeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.helper.CheckingPageHelper
import com.lanmetro.gclub.ui.helper.UIHelper
import com.lanmetro.gclub.ui.widget.state.EmptyStateOptions
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.activity_office_order_list.*
import org.jetbrains.anko.startActivity

class PreorderListActivity : BaseActivity() {
    private val adapter by lazy { CommonAdapter(this, PreorderItemHolder::class.java) }
    /**
     * Assigned in onCreate; onResume depends on Android running onCreate first, because reading it
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var helper: CheckingPageHelper<OfficeOrderItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_office_order_list)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The helper passes a page number and page size to the load listener and gets back the
        // orderList call to run; when paging reaches the end, the no-more-data listener posts a
        // snackbar on container.
        helper = CheckingPageHelper
                .create<OfficeOrderItem>()
                .setAdapter(adapter)
                .setActivity(this)
                .setRecyclerView(recyclerView)
                .setRefreshLayout(refreshLayout)
                .setShowContentListener({ stateLayout.showContent() })
                .setEmptyListener({ stateLayout.showCustom(EmptyStateOptions()) })
                .setLoadDataListener({ page, perpage ->
                    officeApi.orderList(page, perpage)
                })
                .setNoMoreDataListener { UIHelper.showSnackbar(container, "没有更多订单记录") }
                .setup()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so each return to this
        // screen reloads from page one.
        helper.loadFirstPage()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity<PreorderListActivity>()
        }
    }
}
