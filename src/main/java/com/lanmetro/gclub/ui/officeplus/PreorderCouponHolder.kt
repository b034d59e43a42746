/*
 * Binds one OfficeCoupon into a coupon list row: its name, a start-to-end validity range, a check
 * icon and a look chosen by couponType. Type "1" gets the free-order style, with the description
 * hidden and fixed text in place of a price, while type "2" gets the cash style, showing the
 * description and couponPrice. Any other type changes none of those views, so they keep whatever
 * an earlier bind set.
 */
package com.lanmetro.gclub.ui.officeplus

import android.view.View

import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.OfficeCoupon
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

import kotlinx.android.synthetic.main.item_preorder_coupon.view.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@LayoutId(R.layout.item_preorder_coupon)
class PreorderCouponHolder : CommonHolder<OfficeCoupon>() {

    /**
     * Shared by both dates in a bind; the pattern gives a four-digit year, then two-digit month
     * and day, joined by slashes, in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    override fun bindData(obj: OfficeCoupon?) {
        // A null coupon binds nothing and leaves the row as it was.
        obj?.run {
            itemView.apply {
                tv_coupon_name.text = couponName
                // Date(long) reads startTime and endTime as milliseconds since the epoch, and both
                // ends use the same pattern.
                tv_date_limit.text = "使用期限：${dateFormat.format(Date(startTime))} -- ${dateFormat.format(Date(endTime))}"
                iv_check.setImageResource(if (isCheck) R.drawable.icon_checked else R.drawable.icon_check)
                // No else branch, so coupon types other than "1" and "2" skip the background,
                // icon, description and price updates.
                when (couponType) {
                    "1" -> {
                        layout_coupon_bg.setBackgroundResource(R.drawable.shape_preorder_coupon_free_item)
                        iv_icon.setImageResource(R.drawable.ic_preorder_coupon_free)
                        iv_price.setImageResource(R.drawable.ic_preorder_free_icon)
                        tv_coupon_desc.visibility = View.GONE
                        tv_coupon_price.text = "本单全免"
                    }
                    "2" -> {
                        layout_coupon_bg.setBackgroundResource(R.drawable.shape_preorder_coupon_cash_item)
                        iv_icon.setImageResource(R.drawable.ic_preorder_coupon_cash)
                        iv_price.setImageResource(R.drawable.ic_preorder_cash_icon)
                        tv_coupon_desc.visibility = View.VISIBLE
                        tv_coupon_price.text = "$couponPrice"
                    }
                }
            }
        }

    }

}
