/*
 * Hosts the app's main tabbed screen: a radio group of tab buttons switches between fragments that
 * are created on first use, cached by type, and shown one at a time while all others are hidden in
 * the same transaction. On creation it prefetches two advertisement images into settings, opens
 * any URL passed in the intent, asks the presenter to initialise, and requests phone and location
 * permissions. Location runs from a GPS check through LocateHelper to the presenter, which answers
 * through showCityLocation or showLocationError; these may rewrite the stored city and community
 * settings and post a ChangeProject event. Back must be pressed twice within two seconds to exit
 * the app.
 */
package com.lanmetro.gclub.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.widget.RadioButton

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.baidu.location.BDLocation
import com.bumptech.glide.Glide
import com.lanmetro.gclub.AppApplication
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.model.CityLocationModel
import com.lanmetro.gclub.network.model.StoreAdvertise
import com.lanmetro.gclub.network.retrofit.popApi
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.activity.CityChooseActivity
import com.lanmetro.gclub.ui.base.BaseMVPActivity
import com.lanmetro.gclub.ui.fragment.MineFragment
import com.lanmetro.gclub.ui.fragment.TopicFragment
import com.lanmetro.gclub.ui.helper.CustomDialog
import com.lanmetro.gclub.ui.store.fragment.StoreFragment
import com.lanmetro.gclub.ui.store.fragment.SurroundFragment
import com.lanmetro.gclub.util.LocateHelper
import com.lanmetro.gclub.util.StatisticsEvent
import com.lanmetro.gclub.util.ToastUtil
import com.norbevex.permissionx.functions.PermissionOnGranted
import com.norbevex.permissionx.kotlin.requestPermissions

import de.greenrobot.event.EventBus

import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_main.*

import rx.functions.Action0
import rx.functions.Action1

class MainActivity : BaseMVPActivity<MainContract.View, MainContract.Presenter>(), MainContract.View {

    /**
     * Time in milliseconds of the last back press that showed the quit toast; it is zero before
     * any press, so the first press always falls outside the two-second window.
     */
    private var lastBackPressTime: Long = 0

    companion object {
        private const val TAB_EXTRA_KEY = "initTab"
        private const val URL_EXTRA_KEY = "url"
        private const val GPS_REQUEST_CODE: Int = 1000

        /**
         * Kept in the companion, so these coordinates are shared by every MainActivity instance in
         * the process; startLocating overwrites both when a fix arrives.
         */
        private var longitude = 118.799351
        private var latitude = 31.976663

        /**
         * tab is a radio-button view id such as R.id.rb_store, not a FragmentType ordinal;
         * initViews or onNewIntent passes it on to showTab.
         */
        fun startWithTab(context: Context, tab: Int) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(MainActivity.TAB_EXTRA_KEY, tab)
            context.startActivity(intent)
        }

        /**
         * handleUrlExtra opens this string through PushDispatcher, both in onCreate and in
         * onNewIntent when the intent carries no tab extra.
         */
        fun startWithUrl(context: Context, uri: String) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(URL_EXTRA_KEY, uri)
            context.startActivity(intent)
        }
    }

    /**
     * Keys of mFragmentMap, so at most one cached fragment exists per type; getFragmentType
     * chooses the key from a tab id.
     */
    enum class FragmentType {
        Home, Topic, Store, Residence, Surround, Mine
    }

    override fun createPresenter(): MainContract.Presenter {
        return MainContract.Presenter()
    }

    override fun createView(): MainContract.View {
        return this
    }

    /**
     * Filled only by showTab on the first selection of each type; onDestroy removes every value
     * from the fragment manager.
     */
    private val mFragmentMap = LinkedHashMap<FragmentType, Fragment>()
    /**
     * Every fragment added so far, in creation order; showTab hides all of them before it shows
     * the selected one.
     */
    private val mFragmentStack = LinkedList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must run first, since it adds the initial fragment and installs the tab listener.
        initViews()
        loadStartPageAds()
        handleUrlExtra(intent)
        presenter.loadAppInit()
        requestPhonePermission()
    }

    private fun requestPhonePermission() {
        // Only a full grant makes the presenter check the login; a denial is not handled here.
        requestPermissions(Manifest.permission.READ_PHONE_STATE).onGranted(object : PermissionOnGranted {
            override fun onAllGranted() {
                presenter.checkLoginAndRefresh()
            }
        })
        // Location is requested only while needLocate is set; checkGpsAndLocate clears it once
        // locating starts or the user declines GPS. The first action runs the GPS check, and the
        // second opens city choice only when no community id is stored.
        if (AppApplication.instance().needLocate) {
            requestLocationPermission(object : Action0 {
                override fun call() {
                    checkGpsAndLocate()
                }
            }, object : Action0 {

                override fun call() {
                    // 首次定位取消则选择小区
                    if (Settings.get().communityId().get() == null) {
                        CityChooseActivity.open(this@MainActivity)
                    }
                }

            })
        }
    }

    private fun loadStartPageAds() {
        // Both requests follow the same path: selectAdItem picks one item from the response, the
        // item is stored even when null, and a non-null item's image is preloaded with Glide.
        exec(popApi.startAdPage(), Action1<StoreAdvertise> { ad ->
            val item = SplashAdActivity.selectAdItem(ad)
            Settings.get().startPageAd().set(item)
            if (item != null) {
                Glide.with(this).load(item.image).preload()
            }
        })
        exec(popApi.passageBackground(), Action1<StoreAdvertise> { ad ->
            val item = SplashAdActivity.selectAdItem(ad)
            Settings.get().passageBackground().set(item)
            if (item != null) {
                Glide.with(this).load(item.image).preload()
            }
        })
    }

    /**
     * Returns true when the intent carries a tab id, which lets onNewIntent skip the URL extra; -1
     * is the "no tab" sentinel.
     */
    private fun handleInitTab(intent: Intent): Boolean {
        val initTab = intent.getIntExtra(TAB_EXTRA_KEY, -1)
        if (initTab != -1) {
            showTab(initTab)
            checkTabButton(initTab)
            return true
        }
        return false
    }

    private fun startLocating() {
        // Each call builds a new LocateHelper; the callback stores the fix in the companion and
        // hands it to the presenter, which replies through showCityLocation or showLocationError.
        LocateHelper(mActivity, object : LocateHelper.OnReceiveLocationInfoListener {
            override fun onReceiveLocationInfo(bdLocation: BDLocation, latitudeLongitudeInfo: String, latitude: Double, longitude: Double) {
                Companion.latitude = latitude
                Companion.longitude = longitude
                presenter.checkUserAndLocate(Companion.latitude, Companion.longitude)
            }
        }).startLocating()
    }

    private fun isGpsEnabled(): Boolean {
        val systemService = getSystemService(Context.LOCATION_SERVICE)
        // Returns false when the service is missing or is not a LocationManager.
        return (systemService as? LocationManager)?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    private fun checkGpsAndLocate() {
        // This guard makes repeat calls do nothing, for example on returning from the settings
        // screen after locating has already started.
        if (!AppApplication.instance().needLocate) {
            return
        }
        if (isGpsEnabled()) {
            startLocating()
            // The flag is cleared only once locating has started, so if GPS is still off after
            // returning from settings, the dialog is shown again.
            AppApplication.instance().needLocate = false
        } else {
            val dialog = CustomDialog.Builder(this)
                .setMessageCentered(true)
                .setMessageTextSize(16)
                .setMessage("是否打开GPS定位小区")
                .setPositiveButton("是", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        // The result comes back through onActivityResult, which re-runs this check
                        // whatever the resultCode is.
                        startActivityForResult(intent, GPS_REQUEST_CODE)
                        dialogInterface.dismiss()
                    }
                })
                .setNegativeButton("否", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        // Declining clears the flag, so the user is not prompted again and picks a
                        // city by hand.
                        AppApplication.instance().needLocate = false
                        startActivity(Intent(this@MainActivity, CityChooseActivity::class.java))
                        dialogInterface.dismiss()
                    }
                })
                .create()
            dialog.show()
            // A non-cancelable dialog can close only through one of its two buttons.
            dialog.setCancelable(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GPS_REQUEST_CODE) {
            checkGpsAndLocate()
        }
    }

    override fun initViews() {
        super.initViews()

        // Same rule as handleInitTab; with no tab extra the home tab is shown.
        val initTab = intent.getIntExtra(TAB_EXTRA_KEY, -1)
        if (initTab != -1) {
            showTab(initTab)
            checkTabButton(initTab)
        } else {
            showTab(R.id.rb_home)
            checkTabButton(R.id.rb_home)
        }

        // This listener is installed after the initial check, so that check triggers no tracking
        // and no second showTab. Later checkTabButton calls that change the selection do reach it,
        // which runs showTab again; the fragment is then found in the map and simply shown.
        radio_group.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_community -> StatisticsEvent.trackTabCommunity()
                R.id.rb_mine -> StatisticsEvent.trackTabMine()
                R.id.rb_store -> StatisticsEvent.trackTabStore()
                R.id.rb_surround -> StatisticsEvent.trackTabSurround()
            }
            showTab(checkedId)
        }
    }

    fun showTab(tabId: Int) {

        val beginTransaction = supportFragmentManager.beginTransaction()
        beforeSwitchTab()
        // Hiding every known fragment and then showing or adding the selected one in a single
        // transaction leaves exactly one tab visible.
        for (fragment in mFragmentStack) {
            beginTransaction.hide(fragment)
        }

        val type = getFragmentType(tabId)
        var isNew = false

        var fragment: Fragment? = mFragmentMap[type]
        if (fragment != null) {//fragment存在
            beginTransaction.show(fragment)
        } else { //fragment 不存在
            isNew = true
            fragment = createFragment(tabId)
            mFragmentMap.put(type, fragment)

            trackFragment(fragment)
            beginTransaction.add(R.id.fl_ah_content, fragment)
        }

        // commitAllowingStateLoss lets the switch happen even after state saving, and
        // executePendingTransactions applies it at once, so handleFragmentSelected sees the
        // fragment already attached.
        beginTransaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()

        handleFragmentSelected(beginTransaction, fragment, isNew)
    }

    /**
     * Any unknown id maps to Home, just as createFragment builds a HomeFragment for it.
     */
    private fun getFragmentType(tabId: Int): FragmentType {
        val type = when (tabId) {
            R.id.rb_home -> FragmentType.Home
            R.id.rb_store -> FragmentType.Store
            R.id.rb_surround -> FragmentType.Surround
            R.id.rb_community -> FragmentType.Topic
            R.id.rb_mine -> FragmentType.Mine
            else -> FragmentType.Home
        }
        return type
    }

    private fun handleFragmentSelected(beginTransaction: FragmentTransaction, fragment: Fragment, isNew: Boolean) {
        // An empty type is posted on every selection of this fragment; when the home callback
        // switches tabs, the real type is posted afterwards and so arrives last.
        if (fragment is SurroundFragment) {
            EventBus.getDefault().post(Event.OnSelectSurroundType(""))
        }
        // Only a reused HomeFragment that is already added gets onReshown and the callback; a
        // HomeFragment created by this selection gets neither until it is shown again.
        if (fragment is HomeFragment && !isNew && fragment.isAdded) {
            fragment.onReshown()
            fragment.setSurroundTypeCallback {
                showTab(R.id.rb_surround)
                checkTabButton(R.id.rb_surround)
                // Flushes the tab switch so the surround fragment is attached before the event is
                // posted.
                supportFragmentManager.executePendingTransactions()
                EventBus.getDefault().post(Event.OnSelectSurroundType(it))
            }
        }
    }


    private fun createFragment(tabId: Int): Fragment = when (tabId) {
        R.id.rb_community -> TopicFragment.newInstance()
        R.id.rb_mine -> MineFragment.newInstance()
        R.id.rb_store -> StoreFragment.newInstance()
        // The surround tab is backed by a RentFragment instance.
        R.id.rb_surround -> RentFragment()
        R.id.rb_home -> HomeFragment.newInstance()
        else -> HomeFragment.newInstance()
    }

    fun checkTabButton(tabId: Int) {
        // Assumes tabId names a RadioButton in this layout.
        findViewById<RadioButton>(tabId).isChecked = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A tab extra takes precedence; a URL in the same intent is then ignored.
        if (handleInitTab(intent)) return
        handleUrlExtra(intent)
    }

    private fun handleUrlExtra(intent: Intent) {
        val url = intent.getStringExtra(URL_EXTRA_KEY)
        // isEmpty treats both null and "" as no URL.
        if (!TextUtils.isEmpty(url)) {
            PushDispatcher.openLinkWithTitle(mActivity, url, null)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 ignores auto-repeat while the key is held. Example: a press at t=0 shows
        // the toast, a press at t=1500 exits, and a press at t=2500 shows the toast again and
        // resets the time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime > 2000) {
                ToastUtil.show(getString(R.string.repeat_quit_confirm))
                lastBackPressTime = currentTime
            } else {
                AppApplication.instance().exit()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        // Hides any loading indicator before the activity goes to the background.
        hideLoading()
        super.onStop()
    }

    override fun showCityLocation(cityLocation: CityLocationModel) {
        hideLoading()
        val cityName = Settings.get().cityProjectName().get()
        // A distance over 3000 sends the user to city choice without changing any settings.
        if (cityLocation.data.distance > 3000) {
            startActivity(Intent(this, CityChooseActivity::class.java))
            return
        }
        // A differing or missing stored name asks whether to switch projects.
        if (cityLocation.data.name != cityName) {
            val dialog = CustomDialog.Builder(this)
                .setMessageCentered(true)
                .setMessageTextSize(16)
                .setMessage("是否切换到" + cityLocation.data.name + "项目")
                .setNegativeButton("否", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        // Declining when no project is stored yet forces city choice.
                        if (TextUtils.isEmpty(cityName)) {
                            CityChooseActivity.open(this@MainActivity)
                        }
                        dialogInterface.dismiss()
                    }
                })
                .setPositiveButton("是", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        // Accepting writes four settings, then posts ChangeProject so listeners
                        // reload.
                        Settings.get().selectedCityId().set(cityLocation.data.parentid.toString())
                        Settings.get().cityProjectType().set(cityLocation.data.type.toString())
                        Settings.get().cityProjectName().set(cityLocation.data.name)
                        Settings.get().communityId().set(cityLocation.data.id.toString())
                        EventBus.getDefault().post(Event.ChangeProject())
                        dialogInterface.dismiss()
                    }
                })
                .create()
            dialog.setCancelable(false)
            dialog.show()
        } else {
            // With the same name, only the name and type are refreshed; the city and community ids
            // stay as they were, and the event is still posted.
            Settings.get().cityProjectName().set(cityLocation.data.name)
            Settings.get().cityProjectType().set(cityLocation.data.type.toString())
            EventBus.getDefault().post(Event.ChangeProject())
        }
    }

    /**
     * greenrobot EventBus delivers LogoutEvent on the main thread to methods with this name when
     * the activity is registered.
     */
    fun onEventMainThread(event: Event.LogoutEvent) {
        finish()
    }

    override fun showLocationError() {
        hideLoading()
        ToastUtil.show("定位失败")
        val cityName = Settings.get().cityProjectName().get()
        // Only a null name opens the chooser here, while the negative button in showCityLocation
        // also treats an empty name that way.
        if (cityName == null) {
            startActivity(Intent(this, CityChooseActivity::class.java))
        }
    }

    private fun trackFragment(fragment: Fragment) {
        // The contains check keeps the list free of duplicates.
        if (!mFragmentStack.contains(fragment)) {
            mFragmentStack.add(fragment)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Instance state is deliberately not saved
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Runs after super.onDestroy; any exception from building or committing the removal is
            // logged at info level and not rethrown.
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            for (value in mFragmentMap.values) {
                fragmentTransaction.remove(value)
            }
            fragmentTransaction.commit()
        } catch (e: Exception) {
            Log.i(MainActivity::class.java.simpleName, e.message)
        }
    }
}
