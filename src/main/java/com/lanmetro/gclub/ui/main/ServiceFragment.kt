/*
 * Builds the service home screen: a header that reacts to scrolling, a three-column grid of
 * suggested services, eight category shortcuts, three fixed action tiles, four header buttons and
 * a featured banner with a horizontal tag row. On view creation it wires the fixed click handlers
 * and requests a URL set from mogeApi.homeUrls, which it caches in Settings and rebinds from the
 * cache when the request fails. On every resume it fetches the special-server list for the stored
 * community id and refills both the grid adapter and the banner. The grid adapter is the one piece
 * of state shared between the setup and reload paths.
 */
package com.lanmetro.gclub.ui.main

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.model.ServiceHomeBanner
import com.lanmetro.gclub.model.ServiceHomeItem
import com.lanmetro.gclub.model.ServiceTagItem
import com.lanmetro.gclub.network.model.DynamicUrlModel
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.network.retrofit.mogeApi
import com.lanmetro.gclub.ui.activity.WebPageActivity
import com.lanmetro.gclub.ui.base.BaseFragment
import com.lanmetro.gclub.ui.helper.GridDividerItemDecoration
import com.lanmetro.gclub.ui.service.ServiceConsultingActivity
import com.lanmetro.gclub.ui.service.business.ServiceApplyActivity
import com.lanmetro.gclub.ui.service.business.ServiceCustomActivity
import com.lanmetro.gclub.ui.service.business.ServiceDetailActivity
import com.lanmetro.gclub.ui.service.business.ServiceListActivity
import com.lanmetro.gclub.ui.service.business.ServiceTagLightHolder
import com.lanmetro.gclub.util.ViewUtil
import com.lanmetro.gclub.util.loadImage
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.fragment_service.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.startActivity
import rx.functions.Action1

class ServiceFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_service
    }

    /**
     * Created on first access. setupServiceGrid attaches it to rv_services, and loadSpecialServers
     * refills it on each resume.
     */
    private val adapter by lazy {
        CommonAdapter<ServiceHomeItem, ServiceSuggestionHolder>(activity, ServiceSuggestionHolder::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.bindHeaderScroll(scrollView, header_container, bg_image)
        setupServiceGrid()
        setupActionShortcuts()

        rl_ch_back.setOnClickListener {
            activity?.onBackPressed()
        }
        layout_action_1.setOnClickListener {
            startActivity<ServiceApplyActivity>()
        }
        layout_action_2.setOnClickListener {
            Settings.get().ventureService().get()?.let {
                WebPageActivity.launch(activity, it)
            }
        }
        layout_action_3.setOnClickListener {
            ServiceCustomActivity.launch(activity)
        }

        // On success the fresh set is stored before binding. On failure the stored copy is used,
        // so if nothing was ever stored the four header buttons are left with no listeners.
        exec(mogeApi.homeUrls, Action1 { response ->
            Settings.get().h5Urls().set(response)
            bindActionButtons(response)
        }, Action1 {
            Settings.get().h5Urls().get()?.let {
                bindActionButtons(it)
            }
        })
    }

    /**
     * Each listener captures h5Urls. With a null set, buttons 2 and 4 do nothing when tapped.
     * Calling this again replaces the earlier listeners.
     */
    private fun bindActionButtons(h5Urls: DynamicUrlModel?) {
        fun openUrl(url: String) {
            WebPageActivity.launchCanDirect(activity, url, true)
        }

        service_action_head_1.setOnClickListener {
            ServiceConsultingActivity.start(activity, ServiceConsultingActivity.Type.LAW)
        }

        service_action_head_2.setOnClickListener {
            h5Urls?.zhengwu?.let(::openUrl)
        }

        service_action_head_3.setOnClickListener {
            ServiceConsultingActivity.start(activity, ServiceConsultingActivity.Type.FINANCE)
        }

        service_action_head_4.setOnClickListener {
            h5Urls?.let { openCommunityWeb(it) }
        }
    }

    private fun openCommunityWeb(h5Urls: DynamicUrlModel) {
        // Type "1" uses wuyefuwu with communityCode and communityType=0. Type "2" uses
        // wuyefuwu_zhuzhai and also adds ssoTicket and userMobile, with communityType=1. Any other
        // value, including null, returns without opening a page. For example, type "2" with
        // community id 12 yields a URL ending in
        // communityCode=12&ssoTicket=…&userMobile=…&communityType=1.
        val url = when (Settings.get().cityProjectType().get()) {
            "1" -> Uri
                    .parse(h5Urls.wuyefuwu)
                    .buildUpon()
                    .appendQueryParameter("communityCode", Settings.get().communityId().get())
                    .appendQueryParameter("communityType", "0")
                    .build()
            "2" -> Uri
                    .parse(h5Urls.wuyefuwu_zhuzhai)
                    .buildUpon()
                    .appendQueryParameter("communityCode", Settings.get().communityId().get())
                    .appendQueryParameter("ssoTicket", Settings.get().ticket().get())
                    .appendQueryParameter("userMobile", Settings.get().userTel().get())
                    .appendQueryParameter("communityType", "1")
                    .build()
            else -> return
        }

        // Passes false here, while openUrl in bindActionButtons passes true.
        WebPageActivity.launchCanDirect(activity, url.toString(), false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on the first one, so each return to the fragment
        // refetches the list.
        loadSpecialServers()
    }

    private fun loadSpecialServers() {
        exec(checkInApi.searchSpecialServerList(
                Settings.get().communityId().get()),
                Action1 { response ->
                    adapter.clear()
                    // The list is cleared first, so repeated resumes replace the grid contents
                    // instead of appending to them.
                    adapter.addAll(response.selectServerList)
                    adapter.notifyDataSetChanged()
                    bindBanner(response.bigSelectServer)
                })
    }

    private fun bindBanner(bannerData: ServiceHomeBanner?) {
        loadImage(img_special_logo, bannerData?.picUrl)

        tv_special_name_short.text = bannerData?.orgName
        // Falls back to address when shortName is null. The short-name view shows orgName.
        tv_special_name_full.text = bannerData?.shortName ?: bannerData?.address
        layout_special.setOnClickListener {
            bannerData?.orgId?.let {
                ServiceDetailActivity.start(activity, it)
            }
        }

        // Setup happens only on the first call. Later calls reuse the adapter and do not stack
        // another divider decoration on each reload.
        if (rv_special_tags.adapter == null) {
            rv_special_tags.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            rv_special_tags.addItemDecoration(GridDividerItemDecoration(requireActivity().dip(3), Colors.TRANSPARENT_WHITE))
            rv_special_tags.adapter = CommonAdapter(activity, ServiceTagLightHolder::class.java)
        }
        (rv_special_tags.adapter as? CommonAdapter<ServiceTagItem, *>)?.let {
            it.clear()
            bannerData?.serverTipList?.let { tags -> it.addAll(tags) }
            it.notifyDataSetChanged()
        }
    }

    private fun setupServiceGrid() {
        rv_services.layoutManager = GridLayoutManager(context, 3)
        rv_services.adapter = adapter
        val gridDividerItemDecoration = GridDividerItemDecoration(
                requireActivity().dip(6), Colors.TRANSPARENT_WHITE)
        rv_services.addItemDecoration(gridDividerItemDecoration)
        // Turned off so the grid scrolls with the enclosing scrollView instead of on its own.
        rv_services.isNestedScrollingEnabled = false
        adapter.setOnItemClickListener(CommonAdapter.OnItemClickListener { position, item ->
            item.orgId?.let {
                ServiceDetailActivity.start(activity, it)
            }
        })
    }

    private fun setupActionShortcuts() {
        // Maps each shortcut view to the category code handed to ServiceListActivity. The eighth
        // view uses "0", not "8".
        mapOf(
                service_action1 to "1",
                service_action2 to "2",
                service_action3 to "3",
                service_action4 to "4",
                service_action5 to "5",
                service_action6 to "6",
                service_action7 to "7",
                service_action8 to "0"
        ).forEach { (view, code) ->
            view.setOnClickListener {
                ServiceListActivity.Starter(code).launch(activity)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): ServiceFragment {
            return ServiceFragment()
        }
    }
}
