/*
 * Shows the screen confirming a booking. start packs the office type, order id, price and image
 * into intent extras, and onCreate reads them back under the same keys to fill the title, order
 * number, price and banner. The time shown is the moment the screen is created. The confirm button
 * only closes the screen.
 */
package com.lanmetro.gclub.ui.officeplus

import android.content.Context
import android.os.Bundle
import com.bumptech.glide.Glide
import com.lanmetro.gclub.R
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.TimeUtil
import com.lanmetro.gclub.util.loadImageWith
import kotlinx.android.synthetic.main.activity_office_preorder_success.*
import org.jetbrains.anko.startActivity
import java.util.Date

class OfficePaySuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_office_preorder_success)

        // A missing extra, or one of another type, gives null through as? and leads to the generic
        // success title.
        val type = intent.getSerializableExtra(typeExtra) as? OfficeType

        if (type == null) {
            tv_title.text = "您已预定成功"

        } else {
            when (type) {
                OfficeType.WorkStation -> tv_title.text = "您的工位已预定成功"
                OfficeType.MeetingRoom -> tv_title.text = "您的会议室已预定成功"
            }
        }

        // A missing orderId extra reads as null, which leaves the order number blank.
        tv_order_no.text = intent.getStringExtra(orderIdExtra)
        tv_time.text = TimeUtil.formatDateTime(Date())
        // A missing price extra reads as 0.0.
        tv_price.text = FunctionUtils.formatPrice(intent.getDoubleExtra(priceExtra, 0.0))
        val img = intent.getStringExtra(imgExtra)
        iv_banner.loadImageWith(img, Glide.with(this), R.drawable.banner_default)

        btn_confirm.setOnClickListener { finish() }
    }

    companion object {
        private const val typeExtra = "type"
        private const val orderIdExtra = "orderId"
        private const val priceExtra = "price"
        private const val imgExtra = "img"
        /**
         * The keys must match the constants that onCreate reads; orderId and img may be null.
         */
        fun start(context: Context, type: OfficeType, orderId: String?, price: Double, img: String?) {
            context.startActivity<OfficePaySuccessActivity>(
                    typeExtra to type,
                    orderIdExtra to orderId,
                    priceExtra to price,
                    imgExtra to img)
        }
    }

}
