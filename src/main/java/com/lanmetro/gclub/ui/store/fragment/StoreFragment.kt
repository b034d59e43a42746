/*
 * Builds the store home screen: an auto-playing image banner, a four-column grid of malls for the
 * current city and a two-column grid of featured products. initViews wires the layouts, adapters
 * and click handlers, then calls setupData, which sends the three network requests.
 * Pull-to-refresh simply runs setupData again. The banner and mall requests stop the refresh
 * spinner, and the featured-product request never does. The cart badge is refreshed on every
 * resume.
 */
package com.lanmetro.gclub.ui.store.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.lanmetro.gclub.R
import com.lanmetro.gclub.config.Colors
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.model.CityItem
import com.lanmetro.gclub.network.model.ShopMall
import com.lanmetro.gclub.network.model.StoreAdvertise
import com.lanmetro.gclub.network.model.StoreProduct
import com.lanmetro.gclub.network.model.SurroundPageModel
import com.lanmetro.gclub.network.retrofit.popApi
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.adapter.BannerAdapter
import com.lanmetro.gclub.ui.adapter.StoreProductHolder
import com.lanmetro.gclub.ui.base.BaseFragment
import com.lanmetro.gclub.ui.base.showFragmentInContainer
import com.lanmetro.gclub.ui.helper.GridDividerItemDecoration
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration
import com.lanmetro.gclub.ui.store.ShopCartHelper
import com.lanmetro.gclub.ui.store.StoreCartActivity
import com.lanmetro.gclub.ui.store.StoreSearchActivity
import com.lanmetro.gclub.ui.store.SuggestionShopActivity
import com.lanmetro.gclub.ui.store.adapter.StoreMallHolder
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.StatisticsEvent
import com.lanmetro.gclub.util.adjustHeight
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import kotlinx.android.synthetic.main.fragment_store.*
import org.jetbrains.anko.dip
import rx.functions.Action1
import rx.functions.Func1

class StoreFragment : BaseFragment() {
    //商场列表
    private val mallAdapter by lazy {
        CommonAdapter<ShopMall, StoreMallHolder>(activity, StoreMallHolder::class.java)
    }

    //商铺精选
    private val selectedProductAdapter by lazy {
        CommonAdapter<StoreProduct, StoreProductHolder>(activity, StoreProductHolder::class.java)
    }

    /**
     * Holds a reference to the banner view, so it must first be read only after the layout exists;
     * setupBanner is the first reader.
     */
    private val mBannerAdapter by lazy {
        BannerAdapter(banner)
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        // Binds the @OnClick handler below. The other views are reached through synthetic
        // properties instead.
        ButterKnife.bind(this, view!!)
        refreshLayout.setColorSchemeColors(Colors.PRIMARY)
        refreshLayout.setOnRefreshListener { setupData() }
        rv_mall_list.isNestedScrollingEnabled = false
        rv_mall_list.addItemDecoration(VerticalSpaceItemDecoration(4))
        // Four columns fit the mall list exactly: setupData shows at most seven malls plus one
        // extra cell, which makes two full rows.
        rv_mall_list.layoutManager = GridLayoutManager(activity, 4)
        rv_mall_list.adapter = mallAdapter
        rv_home_products.isNestedScrollingEnabled = false
        rv_home_products.layoutManager = GridLayoutManager(activity, 2)
        rv_home_products.adapter = selectedProductAdapter
        // Converts 12 dp to pixels for the divider, so the spacing looks the same on every screen
        // density.
        rv_home_products.addItemDecoration(GridDividerItemDecoration(activity.dip(12), 0))
        tv_search.setOnClickListener {
            StoreSearchActivity.start(activity)
        }
        setupBanner()
        setupData()
        setupCartClick()
    }

    private fun setupCartClick() {
        fl_cart.setOnClickListener {
            StoreCartActivity.start(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in the cart screen appear when the user comes
        // back.
        ShopCartHelper.showCartCount(this, tv_cart_num)
    }


    private fun setupBanner() {
        banner.setAdapter(mBannerAdapter)
        banner.setPlayDelay(3000)
        banner.setAnimationDurtion(500)
        banner.setHintPadding(5, 0, 15, 28)
        banner.setHintView(ColorPointHintView(mContext, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.fifty_percent_transparent_white)))
        banner.gravity = android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.BOTTOM
        banner.adjustHeight(0.46666667f)
    }

    private fun setupData() {
        execCatchError(popApi.advertisement(), Action1<StoreAdvertise> {
            // Replaces the whole banner list. Inside the Runnable, `it` is the advertisement item,
            // so a tap opens that ad's url, with its image passed as the title argument.
            mBannerAdapter.models = it.advList.map {
                BannerAdapter.Model(it.image, Runnable {
                    PushDispatcher.openLinkWithTitle(mContext, it.url, it.image)
                })
            }.toList()
        }, Func1 {
            // Only the error path stops the spinner here; a successful banner load leaves it to
            // the mall request.
            refreshLayout.isRefreshing = false
            false
        })

        FunctionUtils.subscribeCityChange(Action1<CityItem> {
            // Mall data depends on the city, so the request is made inside the city-change
            // callback, using that city's wrapName.
            execCatchError(popApi.getShopMallList(it.wrapName), Action1 {
                refreshLayout.isRefreshing = false
                mallAdapter.clear()
                // Caps the list at seven entries. For example, 10 malls gives 7 plus the extra
                // entry (8 cells), and 3 malls gives 4 cells.
                if(it.size >= 7) {
                    mallAdapter.addAll(it.take(7))
                } else {
                    mallAdapter.addAll(it)
                }
                // Adds an empty ShopMall as the last cell after the real malls.
                mallAdapter.add(ShopMall())
                mallAdapter.notifyDataSetChanged()
                // The listener is set again on every load; it replaces the previous one instead of
                // stacking.
                mallAdapter.setOnItemClickListener(CommonAdapter.OnItemClickListener<ShopMall> { position, item ->
                    (item as ShopMall).let {
                        StatisticsEvent.trackStoreCategory(it.classify_name)
                        // An entry without sclassify_id opens SurroundFragment titled "周边" instead
                        // of a catalog page, and returns before the catalog branch.
                        if (it.sclassify_id == null) {
                            val fragment = SurroundFragment.newInstance()
                            showFragmentInContainer(fragment, activity, "周边")
                            return@OnItemClickListener
                        }
                        showFragmentInContainer(SurroundPageFragment.newInstanceByCatalog(it.sclassify_id), mContext, it.classify_name)
                    }
                })
            }, Func1 {
                refreshLayout.isRefreshing = false
                false
            })
        })
        // 精选商品的 tagId 取自动态 URL 配置，缺省为 503
        val urls = Settings.get().h5Urls().get()
        val tagId = urls?.storeSuggestionTagId ?: "503"
        exec(popApi.productSuggestion(tagId), Action1<SurroundPageModel<StoreProduct>> {
            // An empty result keeps the previous products, so a refresh that returns nothing
            // leaves the grid as it was.
            if(it.result.isNotEmpty()) {
                selectedProductAdapter.clear()
                selectedProductAdapter.addAll(it.result)
                selectedProductAdapter.notifyDataSetChanged()
            }
        })
    }

    @OnClick(R.id.iv_suggestion_shop)
    fun onSuggestionShopClick() {
        SuggestionShopActivity.start(getActivity())
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_store

    override fun isLazyLoad(): Boolean {
        return true
    }

    /**
     * Only delegates to the base class; nothing extra is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): StoreFragment {
            return StoreFragment()
        }
    }
}
