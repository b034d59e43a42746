/*
 * Builds the rent screen as a tabbed pager. It has five pages: a hot-sale list, a meeting-room
 * list and three web pages whose URLs come from the stored h5 URL settings. TabPagerAdapter pairs
 * each page with a title by position, and the TabLayout shows those titles as tabs.
 */
package com.lanmetro.gclub.ui.main

import android.os.Bundle
import android.view.View

import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.ui.activity.WebPageFragment
import com.lanmetro.gclub.ui.adapter.TabPagerAdapter
import com.lanmetro.gclub.ui.base.BaseFragment
import com.lanmetro.gclub.ui.cms.CmsHotSaleFragment
import com.lanmetro.gclub.ui.officeplus.MeetingRoomListFragment

import kotlinx.android.synthetic.main.fragment_rent.*

class RentFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_rent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBar.setTitleText("荟租")

        // The titles and pages lists are matched by index, so both must keep the same order and
        // length.
        val titles = listOf("热销", "会议室", "办公", "商铺", "停车场")

        // If the stored h5Urls value is null, ?. makes the URL null, and that null is passed on to
        // showWebPageActivity.
        val parkingUrl = Settings.get().h5Urls().get()?.tingcheczulin
        val rentShopUrl = Settings.get().h5Urls().get()?.shangpuzulin
        val officeUrl = Settings.get().h5Urls().get()?.bangongzulin

        val pages = listOf(
                CmsHotSaleFragment(),
                MeetingRoomListFragment(),
                WebPageFragment.showWebPageActivity(officeUrl),
                WebPageFragment.showWebPageActivity(rentShopUrl),
                WebPageFragment.showWebPageActivity(parkingUrl)
        )

        // childFragmentManager is used because the pages are fragments nested inside this one.
        val adapter = TabPagerAdapter(childFragmentManager, titles, pages)

        // The tabs are linked before the adapter is set, and they fill in from the adapter when
        // vp_rent gets it on the next step.
        tab_rent.setupWithViewPager(vp_rent)

        vp_rent.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun useDefaultSetting(): Boolean {
        return false
    }
}
