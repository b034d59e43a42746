/*
 * Shows the member profile page. Each time the page resumes, it requests user info and balance
 * through the SSO API and fills in the name, points, growth value, level badge, avatar and
 * balance, and it caches the user and the formatted balance in Settings. Row clicks are wired once
 * when the view is created, and most of them also send a category tracking event. The H5 URL model
 * in Settings supplies the background image, the game link and the about page. If the user
 * response is null, a re-login dialog is shown and no views are updated.
 */
package com.lanmetro.gclub.ui.fragment

import android.view.View
import com.lanmetro.gclub.LoginState
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.model.BalanceModel
import com.lanmetro.gclub.network.model.DynamicUrlModel
import com.lanmetro.gclub.network.model.SsoUser
import com.lanmetro.gclub.network.retrofit.getSsoApi
import com.lanmetro.gclub.service.PushDispatcher
import com.lanmetro.gclub.ui.activity.MyLittleEssayActivity
import com.lanmetro.gclub.ui.base.BaseFragment
import com.lanmetro.gclub.ui.helper.CustomDialog
import com.lanmetro.gclub.ui.helper.UIHelper
import com.lanmetro.gclub.ui.main.LoginActivity
import com.lanmetro.gclub.ui.main.PayCodeActivity
import com.lanmetro.gclub.ui.officeplus.PreorderListActivity
import com.lanmetro.gclub.ui.parking.ParkingActivity
import com.lanmetro.gclub.ui.personal.AddressManageActivity
import com.lanmetro.gclub.ui.personal.MemberPointsActivity
import com.lanmetro.gclub.ui.personal.MyAccountActivity
import com.lanmetro.gclub.ui.personal.MyBalanceActivity
import com.lanmetro.gclub.ui.personal.MyCollectionActivity
import com.lanmetro.gclub.ui.personal.MyCouponActivity
import com.lanmetro.gclub.ui.store.StoreOrderListActivity
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.StatisticsEvent
import com.lanmetro.gclub.util.ToastUtil
import com.lanmetro.gclub.util.ViewUtil
import com.lanmetro.gclub.util.isDevBuild
import com.lanmetro.gclub.util.loadImage
import com.lanmetro.gclub.util.loadImageOrPlaceholder
import com.lanmetro.gclub.util.setOnClickAll
import com.norbevex.envvariable.EnvVariable
import kotlinx.android.synthetic.main.fragment_mine.*
import org.jetbrains.anko.support.v4.startActivity
import rx.functions.Action1

class MineFragment : BaseFragment() {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupPageRouter()
        // The header row gets top padding equal to the status bar height, so its content sits
        // below the status bar.
        val padding = ViewUtil.getStatusBarHeight(hostActivity)
        ll_modify.setPadding(0, padding, 0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Account data is reloaded on every resume, so changes made on the screens opened from
        // here show up when the user returns.
        loadAccountData()
        val urlModel: DynamicUrlModel? = Settings.get().h5Urls().get()
        // The background image changes only when both the URL model and its image field are
        // non-null. Otherwise the image already in the view stays.
        urlModel?.profileBackgroundImage?.let {
            img_mine_bg.loadImage(it)
        }
    }

    private fun loadAccountData() {
        // The two requests are independent. Neither callback depends on the other, so they can
        // complete in either order.
        exec(getSsoApi().userInfo(), Action1 { updateUserInfo(it) })
        exec(getSsoApi().getBalance(), Action1 { updateBalance(it) })
    }

    private fun setupPageRouter() {
        // The header row and the name text share one click action.
        setOnClickAll(ll_modify, tv_fm_name) {
            MyAccountActivity.start(context)
        }
        setOnClickAll(rl_points) {
            MemberPointsActivity.Starter().launch(fragmentContext)
        }
        setOnClickAll(ll_balance) {
            MyBalanceActivity.start(context)
        }
        setOnClickAll(rl_fm_my_collection) {
            MyCollectionActivity.start(context)
            StatisticsEvent.trackMineCategory("我的收藏")
        }
        setOnClickAll(rl_fm_coupon) {
            StatisticsEvent.trackMineCategory("我的优惠券")
            MyCouponActivity.start(context)
        }
        setOnClickAll(rl_fm_address) {
            StatisticsEvent.trackMineCategory("地址管理")
            AddressManageActivity.start(context)
        }
        setOnClickAll(rl_fm_ghot) {
            StatisticsEvent.trackMineCategory("我的订单")
            StoreOrderListActivity.start(context)
        }
        setOnClickAll(rl_fm_tiezi) {
            StatisticsEvent.trackMineCategory("我的帖子")
            startActivity<MyLittleEssayActivity>()
        }
        setOnClickAll(rl_fm_preorder) {
            startActivity<PreorderListActivity>()
            StatisticsEvent.trackMineCategory("工位/会议室预定")
        }
        setOnClickAll(rl_fm_park) {
            startActivity<ParkingActivity>()
            StatisticsEvent.trackMineCategory("停车记录")
        }
        setOnClickAll(rl_fm_game) {
            // The model is read at click time rather than cached. If it is null, the click does
            // nothing.
            val urlModel: DynamicUrlModel? = Settings.get().h5Urls().get()
            urlModel?.apply {
                // Dev builds open the test game link, and all other builds open the regular one.
                if (isDevBuild()) {
                    PushDispatcher.openLinkWithoutTitle(hostActivity, game_h5_URL_test)
                } else {
                    PushDispatcher.openLinkWithoutTitle(hostActivity, game_h5_URL)
                }
            }
        }
        setOnClickAll(rl_fm_gclub) {
            openAboutPage()
            StatisticsEvent.trackMineCategory("关于星河俱乐部")
        }

        setOnClickAll(layout_pay_code) {
            PayCodeActivity.launch(hostActivity)
        }

        // Long press shows the app version
        rl_fm_gclub.setOnLongClickListener {
            ToastUtil.show(String.format("版本：%s(%s)", "5.0.7", 47.toString()))
            true
        }
        // The environment switch dialog is reachable only in dev builds, because the long-press
        // listener is never set otherwise.
        if (isDevBuild()) {
            iv_fm_header.setOnLongClickListener {
                EnvVariable.showSwitchDialog(hostActivity)
                true
            }
        }
    }

    private fun openAboutPage() {
        val urlModel: DynamicUrlModel? = Settings.get().h5Urls().get()
        // Only a null value falls back to the fixed address. An empty string is passed on
        // unchanged.
        var aboutUrl: String? = urlModel?.aboutlvdi
        if (aboutUrl == null) {
            aboutUrl = "http://about.example/html5/about/index.html"
        }
        UIHelper.openUrl(fragmentContext, aboutUrl)
    }

    private fun updateUserInfo(user: SsoUser?) {
        // A null user is treated as the session having been taken over elsewhere. Confirming the
        // dialog logs out and opens login, and the return skips all view updates.
        if (user == null) {
            CustomDialog.Builder(hostActivity)
                    .setTitle("您的账户已在其他地方登录，请重新登录或重置密码")
                    .setPositiveButton("确认") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        LoginState.logout(hostActivity)
                        startActivity<LoginActivity>()
                    }
                    .setMessage(null).create().show()
            return
        }
        // The user is stored in Settings, and the cmptname field is stored as the head image URL.
        Settings.get().ssoUser().set(user)
        Settings.get().headImageUrl().set(user.cmptname)
        tv_fm_name.text = user.wrapName()
        // The value goes through Double before Int, so "120.5" shows as 120. The fraction is cut
        // off, not rounded. Null or empty points text leaves the view as it is.
        if (!user.cmtotjf.isNullOrEmpty()) tv_points.text = user.cmtotjf.toDouble().toInt().toString()
        iv_fm_header.loadImageOrPlaceholder(user.avatarUrl(), R.drawable.default_avatar)
        // A null growth value is shown as 0.
        tv_gronwup.text = "当前成长值：" + (user.cmczz ?: 0).toString()
        // Level codes 01 to 04 map to their badges. Any other code, including null, falls back to
        // the first level badge.
        iv_fm_level.setImageResource(
                when (user.cdmtype) {
                    "01" -> R.drawable.level1
                    "02" -> R.drawable.level2
                    "03" -> R.drawable.level3
                    "04" -> R.drawable.level4
                    else -> R.drawable.level1
                }
        )
    }

    private fun updateBalance(list: List<BalanceModel>?) {
        // A null or empty list leaves the balance view and the cached balance unchanged.
        list?.let {
            if (it.isNotEmpty()) {
                // Only the first entry is read. The raw value is divided by 100 before formatting,
                // so 12345 becomes 123.45.
                val balance = it[0].cmlczhye
                val ssoBalance = FunctionUtils.formatAmount(balance / 100f)
                // The formatted string is cached in Settings as well as shown, so other code
                // reading the balance gets the same text.
                Settings.get().balance().set(ssoBalance)
                tv_balance.text = ssoBalance
            }
        }
    }

    companion object {
        /**
         * Returns the fragment typed as BaseFragment.
         */
        fun newInstance(): BaseFragment = MineFragment()
    }

    override fun getLayoutId(): Int {
        // Supplies the layout whose views the synthetic references above resolve against.
        return R.layout.fragment_mine
    }
}
