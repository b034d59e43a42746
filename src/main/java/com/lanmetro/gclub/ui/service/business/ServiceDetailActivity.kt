/*
 * Shows the detail page for one service company. onCreate reads the company id from the intent and
 * passes the serverDetail request to exec with a callback into bindDetail. bindDetail then fills
 * the text views and a horizontal tag list from the response. start is the entry point, and it
 * stores the id under the same key that onCreate reads.
 */
package com.lanmetro.gclub.ui.service.business

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.model.ServiceDetail
import com.lanmetro.gclub.model.ServiceTagItem
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.helper.GridDividerItemDecoration
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import rx.functions.Action1

class ServiceDetailActivity : BaseActivity() {

    /**
     * Created lazily, so the adapter is first built inside bindDetail, when the activity already
     * exists as its context.
     */
    private val tagAdapter: CommonAdapter<ServiceTagItem, ServiceTagHolder> by lazy {
        CommonAdapter(this, ServiceTagHolder::class.java)
    }

    companion object {

        private const val EXTRA_COMPANY_ID = "companyId"

        /**
         * The id goes under EXTRA_COMPANY_ID, which is the key onCreate reads back.
         */
        fun start(context: Context, companyId: String) {
            context.startActivity<ServiceDetailActivity>(EXTRA_COMPANY_ID to companyId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_detail)

        (intent.getStringExtra(EXTRA_COMPANY_ID))?.apply {
            // Runs only when the extra is present; inside apply, this is the id string, and the
            // callback hands the response to bindDetail.
            exec(checkInApi.serverDetail(this), Action1 { bindDetail(it) })
        }
    }

    private fun bindDetail(data: ServiceDetail?) {
        // A null response binds nothing, so the views keep their layout defaults.
        data?.apply {
            findViewById<TextView>(R.id.tv_service_name).text = this.name
            findViewById<AppCompatTextView>(R.id.tv_service_address).text = this.detail?.address
            findViewById<AppCompatTextView>(R.id.tv_service_desc).text = this.detail?.description

            findViewById<TextView>(R.id.tv_service_person_name).text = "联系方式：　${this.detail?.leadermobile}"
            // A null website is shown as "-".
            findViewById<TextView>(R.id.tv_service_site).text = "官　　网：　${this.detail?.website ?: "-"}"

            // An isAll flag of "Y" takes precedence over the list; otherwise a list of "A" and "B"
            // becomes "A, B", and a null list falls back to the all-communities text.
            findViewById<TextView>(R.id.tv_service_communities).text = when {
                this.detail?.isAll == "Y" -> "全部社区"
                else -> this.communityList?.joinToString(", ") ?: "全部社区"
            }

            findViewById<TextView>(R.id.tv_score).text = this.detail?.score ?: "-"
            findViewById<TextView>(R.id.tv_visitor).text = this.detail?.viewTimes ?: "-"

            // Horizontal orientation lays the tags out in one scrolling row; dip(6) converts 6 dp
            // to pixels for the gap drawn by the decoration.
            findViewById<RecyclerView>(R.id.rv_tags).layoutManager = LinearLayoutManager(this@ServiceDetailActivity, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.rv_tags).addItemDecoration(GridDividerItemDecoration(dip(6), Colors.TRANSPARENT_WHITE))
            findViewById<RecyclerView>(R.id.rv_tags).adapter = tagAdapter
            // addAll appends the tips to the adapter's items, and the following notify call makes
            // the list redraw with them.
            tagAdapter.addAll(this.tipList)
            tagAdapter.notifyDataSetChanged()
        }
    }
}
