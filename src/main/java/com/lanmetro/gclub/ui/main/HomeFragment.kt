/*
 * Home screen fragment that shows a banner carousel, a hot-activity cover flow, a marquee of
 * notices, a horizontal quick-action strip, a product suggestion grid and a six-slot grid of
 * business or residence items. initView wires the views once, then triggers a pull-to-refresh;
 * both the refresh and every onResume call loadPageData, which starts separate requests for
 * cities, user info, dynamic URLs and notices. Server URLs from homeUrls overwrite the default URL
 * fields and are cached in Settings, and a successful user-info response is what starts the banner
 * request. The stored city project type, applied in updateCity, decides which quick actions and
 * grid content appear. The refresh indicator is stopped by showBanner or by the error handlers
 * that call refreshComplete.
 */
package com.lanmetro.gclub.ui.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import cn.jalvilia.marqueeview.MarqueeView
import cn.dorbeno.pedometer.lib.PedometerManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dd.ShadowLayout
import com.google.gson.JsonSyntaxException
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.data.database.DbManager
import com.lanmetro.gclub.model.CityItem
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.model.BannerModel
import com.lanmetro.gclub.network.model.DynamicUrlModel
import com.lanmetro.gclub.network.model.LabelNews
import com.lanmetro.gclub.network.model.SubjectModel
import com.lanmetro.gclub.network.request.ApiUtils
import com.lanmetro.gclub.network.retrofit.RequestHandler
import com.lanmetro.gclub.network.retrofit.mogeApi
import com.lanmetro.gclub.network.retrofit.popApi
import com.lanmetro.gclub.network.retrofit.ssoApi
import com.lanmetro.gclub.network.retrofit.otherApi
import com.lanmetro.gclub.network.retrofit.serverConfig
import com.lanmetro.gclub.network.retrofit.updateOfficeApi
import com.lanmetro.gclub.network.retrofit.updateGameApi
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.activity.CityChooseActivity
import com.lanmetro.gclub.ui.activity.DeliveryActivity
import com.lanmetro.gclub.ui.activity.MarqueeMessageActivity
import com.lanmetro.gclub.ui.activity.ScanActivity
import com.lanmetro.gclub.ui.activity.WebPageActivity
import com.lanmetro.gclub.ui.adapter.BannerAdapter
import com.lanmetro.gclub.ui.adapter.HomeHotActivityAdapter
import com.lanmetro.gclub.ui.adapter.StoreProductHolder
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.base.BaseFragment
import com.lanmetro.gclub.ui.bluetooth.OpenLockActivity
import com.lanmetro.gclub.ui.checking.CheckInActivity
import com.lanmetro.gclub.ui.cms.HomePlusActivity
import com.lanmetro.gclub.ui.cms.OfficePlusActivity
import com.lanmetro.gclub.ui.helper.GalleryTransformer
import com.lanmetro.gclub.ui.helper.GridDividerItemDecoration
import com.lanmetro.gclub.ui.helper.InfinitePagerAdapter
import com.lanmetro.gclub.ui.helper.InfiniteViewPager
import com.lanmetro.gclub.ui.officeplus.MeetingRoomChooseActivity
import com.lanmetro.gclub.ui.officeplus.WorkStationChooseActivity
import com.lanmetro.gclub.ui.parking.ParkingActivity
import com.lanmetro.gclub.ui.subject.SubjectDetailActivity
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.LocateHelper
import com.lanmetro.gclub.util.Once
import com.lanmetro.gclub.util.StatisticsEvent
import com.lanmetro.gclub.util.TaskValve
import com.lanmetro.gclub.util.ToastUtil
import com.lanmetro.gclub.util.ViewUtil
import com.lanmetro.gclub.util.adjustHeight
import com.lanmetro.gclub.util.isDevBuild
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.litesuits.orm.db.model.ConflictAlgorithm
import com.pririren.component.componentlib.ServiceFactory
import com.pririren.component.main.OsApplication
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.commonadapter.library.holder.CommonHolder
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import java.io.IOException
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.item_home_quick_action.view.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.startActivity
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1

class HomeFragment : BaseFragment() {

    /**
     * Built on first access with the synthetic banner view, so it must only be touched after the
     * view exists; setupBanner in initView is the first use.
     */
    private val bannerAdapter: BannerAdapter by lazy {
        BannerAdapter(banner)
    }

    /**
     * Two-column product grid adapter; its contents are replaced only by loadProductSuggestion.
     */
    private val selectedProductAdapter by lazy {
        CommonAdapter(hostActivity, StoreProductHolder::class.java)
    }

    /**
     * Adapter for the horizontal quick-action strip; the bind listener resizes every item so that
     * four and a half items fit across the screen.
     */
    private val quickActionAdapter by lazy {
        val once = Once.create()
        CommonAdapter(hostActivity, QuickActionHolder::class.java).apply {
            setOnBindListener { _, quickAction, holder ->
                val screenWidth = ViewUtil.getScreenWidth()
                holder.itemView.apply {
                    val layoutParams = layoutParams
                    // Width = (screen width - 32dp) / 4.5. Example: a 1080px screen at density 3
                    // gives (1080 - 96) / 4.5 = 218px per item.
                    layoutParams.width = ((screenWidth - requireActivity().dip(32)) / 4.5f).toInt()
                    this.layoutParams = layoutParams
                }
            }
        }

    }

    /**
     * Opened at the end of initView; the location task from the permission callback is submitted
     * through it.
     */
    private val taskValve = TaskValve.create()

    private var locateHelper: LocateHelper? = null

    private var surroundTypeCallback: ((String) -> Unit)? = null

    /**
     * Default H5 page URLs; applyDynamicUrls replaces each one whenever the server model carries a
     * value for it.
     */
    private var enterpriseInfoUrl = "http://h5.portal.example/html5/app/qiyeinfo.html"
    private var governmentUrl = "http://h5.portal.example/html5/app/zhengwu.html"
    private var propertyServiceUrl = "http://h5.portal.example/html5/app/wuyefuwu.html"
    private var propertyResidenceUrl = "http://auth.portal.example:8087/ldpms/html5/wuyeservice.html"

    /**
     * Starts empty and only gets a value in applyDynamicUrls.
     */
    private var laundryUrl = ""

    /**
     * These three also start empty and are only set in applyDynamicUrls, from the server config
     * branch and the evcard and free_WIFI_h5 fields.
     */
    private var oav2Url = ""
    private var evCardUrl = ""
    private var freeWifiUrl = ""

    /**
     * Lease page URLs opened from business grid slots 3 to 5; the bangongzulin, shangpuzulin and
     * tingcheczulin fields replace them.
     */
    private var officeLeaseUrl = "http://www.portal.example/APP/app-zulin-page/page/officeLeaseList.html"
    private var shopLeaseUrl = "http://www.portal.example/APP/app-zulin-page/page/shopLeaseList.html"
    private var parkingLeaseUrl = "http://www.portal.example/APP/app-zulin-page/page/parkingLeaseList.html"

    /**
     * The quick actions are created once per fragment and reused; setupDefaultQuickActions and
     * setupResidentQuickActions choose which of them the strip shows.
     */
    private val checkInAction = QuickAction("考勤", R.drawable.ic_home_checking) {
        CheckInActivity.start(hostActivity)
    }

    private val openLockAction = QuickAction("闸机", R.drawable.ic_home_lock) {
        OpenLockActivity.start(hostActivity)
    }
    private val deliveryAction = QuickAction("快递", R.drawable.ic_home_delivery) {
        DeliveryActivity.start(hostActivity)
    }

    private val parkingAction = QuickAction("停车", R.drawable.ic_home_parking) {
        ParkingActivity.start(hostActivity)
    }

    /**
     * Reads the cached H5 URL model, so the tap does nothing until homeUrls has succeeded at least
     * once; dev builds open the test game URL, others the production one.
     */
    private val gameAction = QuickAction("游戏", R.drawable.ic_home_game) {
        Settings.get().h5Urls().get()?.let {
            if (isDevBuild())
                PushDispatcher.openLinkWithoutTitle(hostActivity,
                        it.game_h5_URL_test)
            else
                PushDispatcher.openLinkWithoutTitle(hostActivity,
                        it.game_h5_URL)
        }
    }

    /**
     * Runs the chain in autoLoginSmartHome.
     */
    private val smartHomeAction = QuickAction("智能家居", R.drawable.ic_home_huixue) {
        autoLoginSmartHome()
    }

    override fun getLayoutId() = R.layout.fragment_home

    override fun getToolbarId() = R.id.toolbar

    override fun isToolbarEnabled() = false

    override fun isShowBack() = true

    // Needed for onEventMainThread(Event.ChangeProject) below.
    override fun isEventBusEnabled() = true

    /**
     * Sets up views that only need wiring once per view creation; page data is reloaded separately
     * through loadPageData.
     */
    override fun initView(view: View) {
        super.initView(view)
        ButterKnife.bind(this, view)
        // The callback's alpha value is copied onto the title, so the title fades with the scroll
        // position that setupHeaderAlpha tracks for the content, header and banner.
        ViewUtil.setupHeaderAlpha(
            msv_content,
            header_container,
            banner,
            object : ViewUtil.HeadAlphaChangeListener {
                override fun onAlphaChange(f: Float) {
                    tv_title.alpha = f
                }

            }
        )

        tv_city_choose.setOnClickListener {
            CityChooseActivity.open(context)
        }

        // Subjects and the banner setup run once here, unlike the requests in loadPageData, which
        // repeat on every refresh and resume.
        loadSubjects()
        setupBanner()

        setupRefreshLayout(refresh_layout)

        // The auto-refresh runs 100 ms later, after the handler below has been set, so it reaches
        // onRefreshBegin; ?. is used because the view may be gone by then.
        refresh_layout.postDelayed({
            refresh_layout?.autoRefresh(true)
        }, 100)

        this.refresh_layout.setPtrHandler(object : PtrDefaultHandler() {
            // Each pull refreshes the city label and action layout first, then reloads every page
            // request.
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                updateCity()
                loadPageData()
            }
        })

        iv_action_scan.setOnClickListener {
            // The cast throws if the host activity is not a BaseActivity.
            ScanActivity.start(hostActivity as BaseActivity)
        }

        // With nested scrolling off, the product grid moves with the surrounding page instead of
        // scrolling by itself.
        rv_home_products.setNestedScrollingEnabled(false)
        rv_home_products.layoutManager = GridLayoutManager(hostActivity, 2)
        rv_home_products.adapter = selectedProductAdapter

        val dimension = hostActivity.dip(12)
        val divider = GridDividerItemDecoration(dimension, 0)
        rv_home_products.addItemDecoration(divider)

        (hostActivity as BaseActivity).requestLocationPermission(Action0 {
            locateHelper?.also {
                taskValve.submit(Runnable {
                    locateHelper?.startLocating()
                })
            }
        })

        rv_quick_actions.layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false)
        rv_quick_actions.adapter = quickActionAdapter

        taskValve.open()
    }


    /**
     * Each step needs the previous one: the stored ticket, the cached H5 URL model and its
     * zhinengjiaju_getuser URL; if any is null, nothing happens. The response's username and
     * password strings are then passed to the open service.
     */
    private fun autoLoginSmartHome() {
        Settings.get().ticket().get()?.let { token ->
            Settings.get().h5Urls().get()?.let { urls ->
                urls.zhinengjiaju_getuser?.also { url ->
                    exec(otherApi.autoLoginHX(url, token)) {
                        val username = it.get("username").asString
                        val password = it.get("password").asString

                        ServiceFactory.getInstance().openService.open(hostActivity, username, password)

                    }
                }

            }
        }


    }

    private fun loadSubjects() {
        // Hands the themes list from the subjects response to showHotActivities, which rebuilds
        // the cover flow.
        exec(mogeApi.subjectsInfo) {
            showHotActivities(it.themes)
        }
    }

    /**
     * The banner autoplays every 3000 ms with a 500 ms transition; the hint dots are white for the
     * current page and half-transparent white for the others, padded 12dp from the bottom.
     */
    private fun setupBanner() {
        banner.setAdapter(bannerAdapter)
        banner.setPlayDelay(3000)
        banner.setAnimationDurtion(500)

        banner.setHintPadding(0, 0, 0, ViewUtil.dp2px(12f))
        banner.setHintView(ColorPointHintView(hostActivity,
                ContextCompat.getColor(hostActivity, R.color.white),
                ContextCompat.getColor(hostActivity, R.color.fifty_percent_transparent_white)))
        banner.adjustHeight(0.5f)
    }

    override fun onResume() {
        super.onResume()
        // Reloads all page data on every resume, including when returning from another activity.
        loadPageData()
    }

    /**
     * Starts four independent requests; the banner is not requested here but chained from
     * loadUserInfo, and the product grid is chained from loadHomeUrls.
     */
    private fun loadPageData() {
        loadCities()

        loadUserInfo()

        loadHomeUrls()

        run {
            exec(mogeApi.labelNews()) {
                showMarquee(it)
            }
        }

        // The listener is set again on every load; it replaces the earlier one instead of adding
        // another.
        ic_home_suggestion_more.setOnClickListener {
            StatisticsEvent.trackHomeSelectMore()
            // Only a MainActivity host switches to the store tab; for any other host the tap only
            // records the statistics event.
            when (hostActivity) {
                is MainActivity -> {
                    (hostActivity as MainActivity).showTab(R.id.rb_store)
                }
            }
        }
    }

    private fun loadProductSuggestion(tagId: String) {
        exec(popApi.productSuggestion(tagId)) {
            // An empty result keeps the products already shown instead of clearing the grid.
            if (it.result.isNotEmpty()) {
                selectedProductAdapter.clear()
                selectedProductAdapter.addAll(it.result)
                selectedProductAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * On success the model is cached in Settings and applied. The second callback reapplies the
     * last cached model so earlier server URLs still take effect. The third callback shows the
     * network error and stops the refresh.
     */
    private fun loadHomeUrls() {
        execWithErrors(mogeApi.homeUrls, Action1 {
            Settings.get().h5Urls().set(it)
            applyDynamicUrls(it)

        }, Action1 {
            Settings.get().h5Urls().get()?.let { applyDynamicUrls(it) }
        }, Action1 {
            showNetworkError()
        })
    }

    /**
     * Stores the SSO user. The banner is requested only when handleUserInfoError returns non-null,
     * so that result controls whether showBanner, and its refreshComplete call, are reached.
     */
    private fun loadUserInfo() {
        execWithErrors(ssoApi.userInfo(), Action1 { ssoUser ->
            Settings.get().ssoUser().set(ssoUser)
            RequestHandler.handleUserInfoError(ssoUser)?.let {
                loadBannerInfo()
            }
        }, Action1 { e ->
            showErrorToast(e)
        }, Action1 {
            showNetworkError()
        })
    }

    private fun loadBannerInfo() {
        // A null response or a null recommend0 list skips showBanner, so the refresh indicator is
        // not completed on that path.
        execWithErrors(mogeApi.bannerInfo, Action1 {
            if (it != null && it.recommend0 != null) {
                showBanner(it.recommend0)
            }
        }, Action1 { e ->
            showErrorMessage(e)
        }, Action1 {
            showNetworkError()
        })
    }

    private fun showBanner(bannerList: List<BannerModel.Data>?) {
        // A null list returns before refresh_layout.refreshComplete() runs. An empty list skips the models but
        // still reaches it.
        if (bannerList == null) return

        if (bannerList.isNotEmpty()) {
            // With a single image, the hint dots are removed and the play delay is set to 0.
            if (bannerList.size == 1) {
                banner.setHintView(null)
                banner.setPlayDelay(0)
            }

            // Each banner entry becomes a model whose click opens the entry's url, passing the
            // resolved image URL as the third argument.
            val list = bannerList.map { banner ->
                val image = ApiUtils.getImageUrl(banner.image)
                BannerAdapter.Model(image, Runnable {
                    PushDispatcher.openLinkWithTitle(hostContext, banner.url, image)
                })
            }
            bannerAdapter.setModels(list.toMutableList())
        }

        refresh_layout.refreshComplete()
    }

    override fun onStart() {
        super.onStart()
        // Marquee flipping runs only between onStart and onStop.
        marqueeView.startFlipping()
    }

    /**
     * Reads the stored project name and type. The label is set even when the name is null, but the
     * action layout is only rebuilt when both values exist. Called from the refresh handler and
     * the ChangeProject event.
     */
    fun updateCity() {
        val name = Settings.get().cityProjectName().get()
        val type = Settings.get().cityProjectType().get()
        tv_city_choose.text = name

        if (name != null && type != null) {
            applyActionLayout(type)
        }
    }

    override fun onStop() {
        super.onStop()
        marqueeView.stopFlipping()
    }

    /**
     * One strip entry: label text, drawable resource id and the click action.
     */
    class QuickAction(val name: String, val icon: Int, val action: () -> Unit)

    @LayoutId(R.layout.item_home_quick_action)
    class QuickActionHolder : CommonHolder<QuickAction>() {
        override fun bindData(data: QuickAction) {
            data.run {
                itemView.apply {
                    setOnClickListener { action() }

                    img_icon.setImageResource(icon)
                    tv_label.text = name
                }

            }
        }
    }

    /**
     * Applies a server URL model, fresh or cached. Each nullable field replaces its URL only when
     * present, so missing fields keep the previous values. It also starts the product suggestion
     * load, falling back to a fixed tag id when homeSuggestionTagId is null.
     */
    private fun applyDynamicUrls(dynamicUrlModel: DynamicUrlModel) {
        dynamicUrlModel.run {
            loadProductSuggestion(homeSuggestionTagId ?: "498")

            zhengwu?.also {
                governmentUrl = it
            }


            wuyefuwu?.also {
                propertyServiceUrl = it
            }
            wuyefuwu_zhuzhai?.also {
                propertyResidenceUrl = it
            }

            // This field is assigned without a null check, unlike the others.
            qiyezhanshi.also {
                enterpriseInfoUrl = it
            }


            washing?.also {
                laundryUrl = it
            }
            evcard?.also {
                evCardUrl = it
            }
            free_WIFI_h5?.also {
                freeWifiUrl = it
            }
            ventureService?.also {
                // Persisted to Settings rather than kept in a field.
                Settings.get().ventureService().set(it)
            }

            bangongzulin?.also {
                officeLeaseUrl = it
            }
            shangpuzulin?.also {
                shopLeaseUrl = it
            }
            tingcheczulin?.also {
                parkingLeaseUrl = it
            }

            when (serverConfig.roomRentServer().value) {
                "roomrent_testDomain" -> {
                    roomrent_testDomain?.also {
                        updateOfficeApi(it + "/")
                    }

                }
                "roomrent_prodDomain" -> {
                    roomrent_prodDomain?.also {
                        updateOfficeApi(it + "/")
                    }

                }
            }

            // Picks oav2Url the same way from the configured OA server name; other values leave it
            // unchanged.
            when (serverConfig.oaServer().value) {
                "oav2_test" -> {
                    oav2_test?.also {
                        oav2Url = it
                    }
                }
                "oav2" -> {
                    oav2?.also {
                        oav2Url = it
                    }
                }
            }

            // The game API and the pedometer both use friendShip_server_URL. The pedometer also
            // gets the stored ticket as the user id, along with the friendShip app id and token.
            updateGameApi(friendShip_server_URL)
            val baseUrl = friendShip_server_URL
            val userId = Settings.get().ticket().get()
            val appId = friendShip_appId
            val appToken = friendShip_appToken
            PedometerManager.saveStep(OsApplication.getApplication(), baseUrl, userId, appId, appToken)
        }
    }

    /**
     * Maps IO errors and JSON parse errors to fixed messages and anything else to its message, or
     * to its toString when the message is null. Every branch also stops the refresh.
     */
    private fun showErrorMessage(e: Throwable) {
        when (e) {
            is IOException -> showToastAndStopRefresh("网络请求失败")
            is JsonSyntaxException -> showToastAndStopRefresh("请求错误，服务器数据异常")
            else -> showToastAndStopRefresh(e.message ?: e.toString())
        }
    }

    private fun showToastAndStopRefresh(message: String) {
        ToastUtil.show(message)
        refresh_layout.refreshComplete()
    }

    /**
     * Uses the same mapping as showErrorMessage for the first two types, but the refresh indicator
     * keeps running because refreshComplete is not called.
     */
    private fun showErrorToast(e: Throwable) {
        when (e) {
            is IOException -> ToastUtil.show("网络请求失败")
            is JsonSyntaxException -> ToastUtil.show("请求错误，服务器数据异常")
            else -> ToastUtil.showError(e)
        }
    }

    private fun showNetworkError() {
        showToastAndStopRefresh("网络请求失败")
    }

    /**
     * A null or empty list hides the marquee. Otherwise each notice title is inflated into its own
     * row, and a click looks up the notice by the same position in noticeList.
     */
    private fun showMarquee(noticeList: List<LabelNews>?) {
        if (noticeList != null && noticeList.isNotEmpty()) {
            marqueeView.visibility = View.VISIBLE

            val inflater = LayoutInflater.from(activity)
            val messages = noticeList.map { it.title }
            val views = messages.map {
                val view = inflater.inflate(R.layout.item_marquee_message, marqueeView, false)
                view.findViewById<TextView>(R.id.tvContent).text = it
                return@map view
            }

            marqueeView.setViews(views.toMutableList())
            marqueeView.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                override fun onItemClick(position: Int, v: View) {
                    val labelNews = noticeList[position]

                    StatisticsEvent.trackHomeNotice()

                    // A "url" notice opens its link and a "content" notice opens the message
                    // screen; any other type only records the statistics event.
                    when (labelNews.type()) {
                        "url" -> {
                            PushDispatcher.openLinkWithTitle(activity, labelNews.url, null)
                        }
                        "content" -> {
                            MarqueeMessageActivity.start(activity, labelNews)
                        }
                    }
                }
            })

        } else {
            marqueeView.visibility = View.GONE
        }
    }

    /**
     * Fallback city rows, saved only when the city table is empty.
     */
    private fun defaultCities(): List<CityItem> {
        return ArrayList<CityItem>().apply {
            add(CityItem("3201", "南京"))
            add(CityItem("3203", "徐州"))
        }
    }

    /**
     * Business layout: six actions, starting with check-in.
     */
    private fun setupDefaultQuickActions() {
        quickActionAdapter.apply {
            clear()
            add(checkInAction)
            add(openLockAction)
            add(smartHomeAction)
            add(gameAction)
            add(parkingAction)
            add(deliveryAction)
            notifyDataSetChanged()
        }
    }

    /**
     * Residence layout: the same actions without check-in, five in total.
     */
    private fun setupResidentQuickActions() {
        quickActionAdapter.apply {
            clear()
            add(openLockAction)
            add(smartHomeAction)
            add(gameAction)
            add(parkingAction)
            add(deliveryAction)
            notifyDataSetChanged()
        }
    }

    /**
     * Tag "1" puts the office entry on the left and the home entry on the right; "2" swaps them.
     * Any other tag leaves both image views as they were.
     */
    private fun setupTwoActions(tag: String) {
        val setupOfficePlus: (ImageView) -> Unit = {
            it.setImageResource(R.drawable.bg_home_two_action_office)
            it.setOnClickListener {
                StatisticsEvent.trackHomeOfficePlus()
                startActivity<OfficePlusActivity>()
            }
        }
        val setupHomePlus: (ImageView) -> Unit = {
            it.setImageResource(R.drawable.bg_home_two_action_home)
            it.setOnClickListener {
                StatisticsEvent.trackHomeHomePlus()
                startActivity<HomePlusActivity>()
            }
        }

        when (tag) {
            // 两种都显示
            "1" -> {
                setupOfficePlus(layout_two_action_1)
                setupHomePlus(layout_two_action_2)
            }
            "2" -> {
                setupHomePlus(layout_two_action_1)
                setupOfficePlus(layout_two_action_2)
            }
        }
    }

    /**
     * Expects child 0 to be an ImageView and child 1 a TextView; a child of another type is
     * skipped, but the click listener is still set on the container.
     */
    private fun setupActionItem(container: ViewGroup, text: String, icon: Int, action: () -> Unit) {
        (container.getChildAt(0) as? ImageView)?.apply {
            setImageResource(icon)
        }
        (container.getChildAt(1) as? TextView)?.apply {
            this.text = text
        }
        container.setOnClickListener { action() }
    }

    /**
     * Maps a slot index to a three-column grid: the row is index / 3 and the column is index % 3,
     * so index 4 is row 1, column 1. A null image makes the slot INVISIBLE, which keeps its space
     * in the layout.
     */
    private fun setupOfficeItem(index: Int, text: String, imageResourceOrUrl: Any?, action: () -> Unit) {
        val container = layout_office_5_container
        val line = container.getChildAt(index / 3) as? LinearLayout
        val shadowContainer = line?.getChildAt(index % 3) as? ShadowLayout

        if (imageResourceOrUrl == null) {
            shadowContainer?.visibility = View.INVISIBLE
            return
        }

        shadowContainer?.visibility = View.VISIBLE

        (shadowContainer?.getChildAt(0) as? CardView)?.apply {
            val imageView = getChildAt(0) as? ImageView?
            val textView = getChildAt(1) as? TextView
            if (imageView != null && textView != null) {

                // An Int is loaded as a resource and a String as a URL, both center-cropped. Any
                // other type leaves the image as it was but still sets the text and click.
                if (imageResourceOrUrl is Int) {
                    Glide.with(this@HomeFragment).load(imageResourceOrUrl).apply(RequestOptions().centerCrop()).into(imageView)
                }
                if (imageResourceOrUrl is String) {
                    Glide.with(this@HomeFragment).load(imageResourceOrUrl).apply(RequestOptions().centerCrop()).into(imageView)
                }

                textView.text = text

                setOnClickListener { action() }
            }
        }
    }

    /**
     * Tag "1" builds the business quick actions and grid, and "2" the residence ones. Any other
     * tag only calls setupTwoActions, so the current strip and grid stay.
     */
    private fun applyActionLayout(tag: String) {
        setupTwoActions(tag)

        when (tag) {
            "1" -> {
                setupDefaultQuickActions()
                setupBusinessActions()
            }
        // 住宅
            "2" -> {
                setupResidentQuickActions()
                setupResidenceActions()
            }
        }
    }

    fun setSurroundTypeCallback(onSurroundTypeSelected: (String) -> Unit) {
        this.surroundTypeCallback = onSurroundTypeSelected
    }

    /**
     * Seeds the default cities when the table is empty, then replaces rows with the surrounding
     * cities from the server. ConflictAlgorithm.Replace overwrites rows that clash, so repeated
     * loads do not duplicate them.
     */
    private fun loadCities() {
        DbManager.getDb().apply {
            val list = query(CityItem::class.java)
            if (list == null || list.size == 0) {
                save(defaultCities())
            }
        }

        exec(mogeApi.getSurroundCities("32"), Action1 {
            if (it != null && it.isNotEmpty()) {
                // Server ids are converted to strings to match the CityItem id field.
                val list = FunctionUtils.convert(it, Func1 { surroundCity ->
                    return@Func1 CityItem(surroundCity._id.toString(), surroundCity.name)
                })
                DbManager.getDb().insert(list, ConflictAlgorithm.Replace)
            }
        })
    }

    /**
     * Shows the container and fills all six slots with fixed local images and actions.
     */
    private fun setupBusinessActions() {
        val container = layout_office_5_container
        container.visibility = View.VISIBLE

        setupOfficeItem(0, "订工位", R.drawable.img_home_business_1) {
            StatisticsEvent.trackHomeWorkplace()
            WorkStationChooseActivity.start(hostActivity)
        }

        setupOfficeItem(1, "订会议室", R.drawable.img_home_business_2) {
            StatisticsEvent.trackHomeMeeting()
            MeetingRoomChooseActivity.start(hostActivity)
        }

        // Opens the same screen as the meeting-room slot and records no statistics event.
        setupOfficeItem(2, "订培训室", R.drawable.img_home_business_3) {
            MeetingRoomChooseActivity.start(hostActivity)
        }
        setupOfficeItem(3, "办公租赁", R.drawable.img_home_business_4) {
            StatisticsEvent.trackHomeRentOffice()
            WebPageActivity.launch(hostActivity, officeLeaseUrl)
        }
        setupOfficeItem(4, "商铺租赁", R.drawable.img_home_business_5) {
            StatisticsEvent.trackHomeRentShop()
            WebPageActivity.launch(hostActivity, shopLeaseUrl)
        }
        setupOfficeItem(5, "停车场租赁", R.drawable.img_home_business_6) {
            StatisticsEvent.trackHomeRentParking()
            WebPageActivity.launch(hostActivity, parkingLeaseUrl)
        }
    }

    /**
     * Fills the same six slots from the residence ad list, or hides the whole container on an
     * empty response or a request error.
     */
    private fun setupResidenceActions() {
        val container = layout_office_5_container
        container.visibility = View.VISIBLE

        val observable = popApi.residenceHomeAd()
        execCatchError(observable, Action1 {
            // The container is hidden when there are no ads, and the slots are left as they are.
            if (it?.advList == null || it.advList.size == 0) {
                container.visibility = View.GONE
                return@Action1
            }

            // Only the first six ads are used, and slots without an ad are hidden. Example: four
            // ads fill slots 0 to 3, and slots 4 and 5 become invisible.
            for (index in 0..5) {
                if (index < it.advList.size) {
                    val advertise = it.advList[index]
                    setupOfficeItem(index, advertise.aname, advertise.image) {
                        PushDispatcher.openLink(hostActivity, advertise.url)
                    }
                } else {
                    setupOfficeItem(index, "", null) {}
                }
            }
        }, Func1 {
            container.visibility = View.GONE
            true    // 请求错误后，不显示广告
        })
    }

    /**
     * Event-bus handler, delivered on the main thread, that refreshes the city label and action
     * layout after the project changes.
     */
    fun onEventMainThread(event: Event.ChangeProject) {
        updateCity()
    }

    @SuppressLint("SetTextI18n")
    private fun showHotActivities(list: List<SubjectModel>) {
        val adapter = HomeHotActivityAdapter(hostContext, list)

        coverFlow.adapter = InfinitePagerAdapter(adapter)

        coverFlow.offscreenPageLimit = 3
        coverFlow.setPageTransformer(false, GalleryTransformer())
        coverFlow.setOnItemClickListener(object : InfiniteViewPager.OnItemClickListener {
            override fun onItemClick(position: Int) {
                StatisticsEvent.trackHomeActivity()
                SubjectDetailActivity.start(list[position % list.size]._id, context)
            }
        })

        // Shows the total as "/3" for three subjects; the index label before it shows
        // realCurrentItem + 1, so the first item reads "1".
        tv_hot_activity_sum.text = "/" + list.size

        // Old page listeners are cleared first so a reload does not stack listeners that update
        // the same label.
        coverFlow.clearOnPageChangeListeners()
        coverFlow.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(p0: Int) {
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(position: Int, p1: Float, p2: Int) {
                tv_hot_activity_index.text = (coverFlow.realCurrentItem + 1).toString()
            }
        })

        // The arrow buttons move one real item forward or back, with animation.
        gallery_next.setOnClickListener {
            val currentItem = coverFlow.realCurrentItem
            coverFlow.setRealCurrentItem(currentItem + 1, true)
        }

        gallery_previous.setOnClickListener {
            val currentItem = coverFlow.realCurrentItem
            coverFlow.setRealCurrentItem(currentItem - 1, true)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
