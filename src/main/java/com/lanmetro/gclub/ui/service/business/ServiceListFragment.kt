/*
 * Shows a paged, pull-to-refresh list of service items filtered by the stored community id, a
 * label id and a special flag. newInstance stores the label id and flag in the arguments, and
 * onViewCreated reads them back. It then builds a CheckingPageHelper that ties together the
 * adapter, refresh layout, RecyclerView and a page loader calling the check-in API. Callbacks
 * either switch the state view between empty and content or show a snackbar when paging runs out.
 * Nothing is fetched until the lazy-load base calls loadData, which asks the helper for the first
 * page.
 */
package com.lanmetro.gclub.ui.service.business

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.model.ServiceItem
import com.lanmetro.gclub.network.retrofit.getCheckInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.base.LazyLoadFragment
import com.lanmetro.gclub.ui.helper.CheckingPageHelper
import com.lanmetro.gclub.ui.helper.UIHelper
import com.lanmetro.gclub.ui.widget.state.CheckInEmptyLayout
import com.lanmetro.gclub.util.loadImageWith
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.fragment_service_list.*
import kotlinx.android.synthetic.main.item_service_list.view.*
import rx.Observable

class ServiceListFragment : LazyLoadFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_service_list

    private var pageHelper: CheckingPageHelper<ServiceItem>? = null

    /**
     * Built on first access, which happens in onViewCreated; activity!! throws if that access
     * comes while the fragment is detached.
     */
    private val adapter by lazy {
        CommonAdapter(activity!!, ServiceListHolder::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv_services.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ServiceListFragment.adapter
        }
        // Both values come back as Strings, with the flag as "Y" or "N" from newInstance, and both
        // are null if the arguments were never set; they go to the API unchanged.
        val isSpecial = arguments?.getString(ARG_IS_SPECIAL)
        val labelId = arguments?.getString(ARG_LABEL_ID)
        // Read once per view creation, so loadPage keeps using this community id even if the
        // setting changes later.
        val communityId = Settings.get().communityId().get()
        val manager = Glide.with(this)
        pageHelper = CheckingPageHelper.create<ServiceItem>()
                .setAdapter(adapter)
                .setRefreshLayout(refreshLayout)
                .setActivity(activity as BaseActivity)
                .setLoadDataListener(object : CheckingPageHelper.OnLoadDataListener<ServiceItem> {
                    // The helper supplies page and pageSize, and each response is reduced to its
                    // orgList.
                    override fun loadPage(page: Int, pageSize: Int): Observable<List<ServiceItem>> {
                        return getCheckInApi().searchServerList(communityId, labelId, isSpecial, page, pageSize).map {
                            it.orgList
                        }
                    }
                })
                .setNoMoreDataListener(object : CheckingPageHelper.OnNoMoreDataListener {
                    override fun onNoMoreData() {
                        UIHelper.showSnackbar(rv_services, "没有更多数据")
                    }
                })
                .setEmptyListener(object : CheckingPageHelper.OnEmptyListener {
                    override fun onEmpty() {
                        state.showCustom(CheckInEmptyLayout())
                    }
                })
                .setShowContentListener(object : CheckingPageHelper.OnShowContentListener {
                    override fun onShowContent() {
                        state.showContent()
                    }
                })
                .setRecyclerView(rv_services)
                .setup()

        // Loads each row's logo through the Glide manager tied to this fragment, falling back to
        // icon_default.
        adapter.setOnBindListener { _, data, view ->
            val imgLogo = view.itemView.img_service_logo
            imgLogo.loadImageWith(data.detail?.picUrl, manager, R.drawable.icon_default)
        }
    }

    override fun loadData() {
        // pageHelper is null until onViewCreated has run, so this call does nothing if the base
        // fragment asks for data earlier.
        pageHelper?.loadFirstPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val ARG_LABEL_ID = "labelId"
        private const val ARG_IS_SPECIAL = "isSpecial"

        fun newInstance(labelId: String, isSpecial: Boolean): ServiceListFragment {
            val fragment = ServiceListFragment()
            val args = Bundle()
            args.putString(ARG_LABEL_ID, labelId)
            // The Boolean is stored as text, for example true becomes "Y" and false becomes "N",
            // which is how onViewCreated reads it.
            args.putString(ARG_IS_SPECIAL, if (isSpecial) "Y" else "N")
            fragment.arguments = args
            return fragment
        }
    }
}
