/*
 * Keeps the app's persisted settings behind the typed interface Items, whose accessors each return
 * a Preference for one stored value. RetroPreference.create builds the single Items instance from
 * the application context in private mode, on the first call to get(). clearData wipes every item
 * except versionName by reading the kept values, clearing the store, and then writing those values
 * back. clearShopCar is separate from the preferences: it empties the cart from DbManager's
 * database and through DbManager.clearGoods().
 */
package com.lanmetro.gclub.data

import android.content.Context
import com.lanmetro.gclub.AppApplication
import com.lanmetro.gclub.data.database.DbManager
import com.lanmetro.gclub.data.database.ShopDbModel
import com.lanmetro.gclub.network.model.AddressModel
import com.lanmetro.gclub.network.model.DynamicUrlModel
import com.lanmetro.gclub.network.model.PayCodeList
import com.lanmetro.gclub.network.model.SsoUser
import com.lanmetro.gclub.network.model.StoreAdvertise
import com.lanmetro.gclub.network.model.UserModel
import com.norbevex.retropreference.Clearable
import com.norbevex.retropreference.Preference
import com.norbevex.retropreference.RetroPreference

object Settings {

    /**
     * Each method names one stored value and its type, and nullable type arguments let that value
     * be null. Clearable is the only supertype, so the clear() used by clearExcludeItems comes
     * from it.
     */
    interface Items : Clearable {

        fun versionName(): Preference<String>

        fun isLogin(): Preference<Boolean>

        fun firstLaunch(): Preference<Boolean>

        fun userInfo(): Preference<UserModel>

        fun ventureService(): Preference<String> //风险服务

        fun cartTotalNum(): Preference<Int>  //会员总的在购物车的产品数量

        fun selectedAddress(): Preference<AddressModel?>

        fun ticket(): Preference<String>   //登录web用的ticket

        fun ssoUser(): Preference<SsoUser>

        fun startPageAd(): Preference<StoreAdvertise.Item?>

        fun passageBackground(): Preference<StoreAdvertise.Item?>   //通道背景

        fun communityId(): Preference<String>   //小区id

        fun balance(): Preference<String>  //面值余额

        fun userTel(): Preference<String>   //初始选择的地址的电话

        fun payCodes(): Preference<ArrayList<PayCodeList.ContentBean>>  //设置页面保存支付条形码

        fun selectedCityId(): Preference<String>  //选择的社区所在的城市id

        fun oToken(): Preference<String>

        fun scoreRule(): Preference<Float>  //1m扣几个星币

        fun carNumber(): Preference<String>  //车牌号

        fun headImageUrl(): Preference<String>  //用户头像

        fun vipLevel(): Preference<String>

        fun cityProjectName(): Preference<String> //切换城市后保存城市工程名称

        fun cityProjectType(): Preference<String> //切换城市后保存城市工程类型

        fun h5Urls(): Preference<DynamicUrlModel?>  //动态h5地址

        fun hasCheckInReportPermission(): Preference<Boolean>   //是否有入住报事权限
    }

    /**
     * Created lazily, so AppApplication.getContext() must already return a context by the first
     * call to get(). Every caller shares this one instance.
     */
    private val sSettingItems by lazy {
        RetroPreference.create(
                AppApplication.getContext(),
                Items::class.java,
                Context.MODE_PRIVATE
        )
    }

    /**
     * JvmStatic lets Java code call Settings.get() directly instead of going through INSTANCE.
     */
    @JvmStatic
    fun get(): Items = sSettingItems

    /**
     * 清空所有设置项，但保留 excludeItems 返回的设置项的值
     */
    private fun clearExcludeItems(
            items: Items,
            excludeItems: Items.() -> Array<Preference<*>>
    ) {
        // The lambda runs with items as receiver, so callers name accessors directly, as in
        // arrayOf(versionName()). The cast to Preference<Any> lets set() accept the captured
        // values.
        @Suppress("UNCHECKED_CAST")
        val excludes = excludeItems.invoke(items) as Array<Preference<Any>>
        // The excluded values are captured before items.clear() runs, so what is written back is the
        // value from before the clear.
        val values = excludes.map { it.get() }.toList()

        // The clear must come after the values are captured and before they are written back, or
        // it would erase the restored items too.
        items.clear()
        // zip pairs each preference with its captured value by position. Both lists have the same
        // length, because values was mapped from excludes.
        excludes.zip(values).forEach {
            it.first.set(it.second)
        }
    }

    /**
     * 打开应用初始不需要清空版本名称
     */
    fun clearData() {
        // Only versionName survives. Login state, user info, tokens and every other item go
        // through items.clear().
        clearExcludeItems(get()) { arrayOf(versionName()) }
    }

    @JvmStatic
    fun clearShopCar() {
        DbManager.getDb().deleteAll(ShopDbModel::class.java)
        DbManager.clearGoods()
    }
}
