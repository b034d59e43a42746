/*
 * Shows one office preorder, fetched by the order id that start puts into the intent. The order is
 * requested again on every onResume, on pull-to-refresh and in onPaySuccess, and each result goes
 * through bindOrder. bindOrder fills the text views, picks the time format by reserveType and sets
 * up the single action button by payStatus. An unpaid order's button opens the payment screen. A
 * paid order's button asks for confirmation, calls refund, then fetches the detail again and
 * rebinds it.
 */
package com.lanmetro.gclub.ui.officeplus

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.OfficeOrderItem
import com.lanmetro.gclub.network.Event
import com.lanmetro.gclub.network.retrofit.getOfficeApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.FunctionUtils

import kotlinx.android.synthetic.main.activity_office_preorder_detail.*

import org.jetbrains.anko.startActivity

class PreorderDetailActivity : BaseActivity() {

    companion object {
        /**
         * start writes the id under this key and loadOrder reads it back, so both must use the
         * same key.
         */
        private const val EXTRA_ID = "id"
        fun start(context: Context, orderId: String) {
            context.startActivity<PreorderDetailActivity>(Pair(EXTRA_ID, orderId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_office_preorder_detail)
        refreshLayout.setOnRefreshListener {
            // The spinner is cleared at once, because loadOrder does not report back when its
            // request ends.
            refreshLayout.isRefreshing = false
            loadOrder()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onCreate on first display and again on return from another screen,
        // such as payment, so loading here covers both cases.
        loadOrder()
    }

    private fun loadOrder() {
        // The value is null if the activity was started without this extra, and it is passed on
        // unchanged.
        val orderId = intent.getStringExtra(EXTRA_ID)
        exec(getOfficeApi().orderDetail(orderId)) {
            bindOrder(it)
        }
    }

    private fun bindOrder(order: OfficeOrderItem) {
        tv_name.text = order.reserveName
        tv_order_number.text = order.orderId
        // Type 1 shows the workstation time format and a count, and type 2 shows the meeting-room
        // format and hides ll_order_number. For any other type the time and count views keep their
        // previous text.
        if (order.reserveType == 1) {
            tv_order_time.text = (order.startTime to order.endTime).toWorkStationPreorderTime()
            tv_count.text = "${order.shopNum} 个"
        }
        if (order.reserveType == 2) {
            tv_order_time.text = (order.startTime to order.endTime).toMeetingRoomPreorderTime()
            ll_order_number.visibility = View.GONE
        }
        // A null money is shown as a price of zero.
        tv_price.text = "￥${FunctionUtils.formatPrice(order.money ?: 0.0)}"
        tv_order_state.text = order.payStatusString
        tv_contact_name.text = order.contactPerson
        tv_contact_phone.text = order.contactPhone

        // Status 0 means unpaid and 1 leads to refund. Every other status hides the button.
        when (order.payStatus) {
            0 -> bindPayButton(order)
            1 -> bindRefundButton(order)
            else -> {
                btn_pay.visibility = View.GONE
            }
        }
    }

    private fun bindPayButton(order: OfficeOrderItem) {
        btn_pay.text = "确 认 并 支 付"
        btn_pay.setOnClickListener {
            // Both ids are required, because OfficePayActivity.Starter takes both of them.
            if (order.orderId == null || order.orderNo == null) {
                Toast.makeText(this@PreorderDetailActivity, "订单号不存在", Toast.LENGTH_SHORT).show()
            } else {
                OfficePayActivity.Starter(
                    order.orderId,
                    order.orderNo,
                    order.money ?: 0.0,
                    order.localReserveType,
                    order.bigImg
                ).launch(this)

            }
        }
    }

    private fun bindRefundButton(order: OfficeOrderItem) {
        btn_pay.text = "我 要 退 订"
        btn_pay.setOnClickListener {
            if (order.orderId == null || order.orderNo == null) {
                Toast.makeText(this@PreorderDetailActivity, "订单号不存在", Toast.LENGTH_SHORT).show()
            } else {
                // The refund request runs only after the user confirms in the dialog. The cancel
                // button has no listener, so it just closes the dialog.
                AlertDialog.Builder(this)
                    .setMessage("是否确认退订")
                    .setPositiveButton("确认") { _, _ ->
                        exec(getOfficeApi().refundOrder(order.orderId)) {
                            // Fetching the detail again after the refund lets the status text and
                            // the button follow the order's new payStatus.
                            exec(getOfficeApi().orderDetail(order.orderId)) {
                                bindOrder(it)
                            }
                        }
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }

    fun onPaySuccess(event: Event.OfficePreorderPaySuccess) {
        // Reloads the same way as onResume.
        loadOrder()
    }
}
