/*
 * Lists the account's gateways and lets the user open, rename or inspect one. onPostInit sends a
 * request with cmd "2488" through CoreService; the reply comes back as a RequestSendEvent on
 * EventBus, and its "value" array is parsed into gateList and shown by GateManageAdapter. A rename
 * sends cmd "2489", and a successful reply to it clears the list and sends "2488" again so the
 * screen reloads. The activity is registered with EventBus from initView until onDestroy, and the
 * loading dialog is shown for each "2488" request and dismissed when its successful reply is
 * handled.
 */
package com.pririren.component.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pririren.component.R
import com.pririren.component.main.adapter.GateManageAdapter
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.baseadapter.BaseQuickAdapter
import com.pririren.component.main.baseadapter.BaseViewHolder
import com.pririren.component.main.model.GateManage
import com.pririren.component.main.model.RequestSendEvent
import com.pririren.component.main.service.CoreService
import com.pririren.component.main.utils.AppUtils
import com.pririren.component.main.utils.Const
import com.pririren.component.main.utils.DialogUtils
import com.pririren.component.main.utils.LoadingDialog
import com.pririren.component.main.zigbee.RequestSend
import kotlinx.android.synthetic.main.os_activity_gate_manage.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class GateManageActivity : BaseActivity() {

    private lateinit var app: CoreService
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Backing list shared with the adapter; being a val it is only mutated in place and then
     * followed by notifyDataSetChanged, so the adapter always sees the current contents.
     */
    private val gateList = mutableListOf<GateManage>()
    private lateinit var adapter: GateManageAdapter

    override fun getLayoutId(): Int {
        return R.layout.os_activity_gate_manage
    }

    override fun initView() {
        // Paired with unregister in onDestroy; registering here, before the first request goes out
        // in onPostInit, keeps its reply from being posted with no subscriber and dropped.
        EventBus.getDefault().register(this)
        loadingDialog = LoadingDialog(this@GateManageActivity)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        recycleView.layoutManager = LinearLayoutManager(this@GateManageActivity)
        adapter = GateManageAdapter(R.layout.os_item_gate_manage, gateList)
        recycleView.adapter = adapter
        //绑定空布局
        adapter.setEmptyView(AppUtils.getEmptyView(this@GateManageActivity,recycleView))
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                val gateManage = adapter.getItem(position) as GateManage
                val bundle = Bundle()
                // The gateway id goes under the same key literal that
                // GateManageDetailActivity.handleIntent reads it back with; name and count use
                // "name" and "count".
                bundle.putString("", gateManage.gatewayId)
                bundle.putString("name", gateManage.gatewayName)
                bundle.putString("count", gateManage.deviceCount)
                openActivity(GateManageDetailActivity::class.java, bundle)
            }

        })
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                val gateManage = adapter.getItem(position) as GateManage
                // A tap on a child view of the row, not the row itself, opens the rename dialog
                // for that row's gateway id.
                showModifyNameDialog(gateManage.gatewayId.toString())
            }

        })
        adapter.setOnItemLongClickListener(itemLongClickListener)
    }

    // Shows the gateway's mac, zigbee id and version
    private val itemLongClickListener = object : BaseQuickAdapter.OnItemLongClickListener {
        override fun onItemLongClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>,
            view: View?,
            position: Int
        ): Boolean {

            val gateManage = adapter.getItem(position) as GateManage
            // The three lines are joined with newlines into a single dialog message.
            val strBuilder = arrayOf(
                "mac = " + gateManage.mac,
                "" + gateManage.zigbeeId,
                "gatewayVersion = " + gateManage.gatewayVersion
            )

            DialogUtils.showDialog(this@GateManageActivity, "", strBuilder.joinToString("\n"), object : DialogUtils.DialogSureClickListener {
                // Confirm does nothing, so the dialog is for reading only.
                override fun onSure(editInused: String?) {

                }

            })

            // Consumed, so the tap that ends the long press does not also open the detail screen.
            return true
        }

    }

    private fun showModifyNameDialog(gatewayId: String) {
        DialogUtils.showEditDialog(this@GateManageActivity, getString(R.string.modify_name), "", getString(R.string.sure),

            object : DialogUtils.DialogSureClickListener {
                override fun onSure(editInused: String?) {
                    // Only a non-empty name is sent; an empty entry sends no request.
                    if (editInused!!.length > 0) {

                        // Gateway id "12" and name "Hall", for example, become a two-key JSON
                        // object sent together with the account and secret cached in Const.
                        val hashMap = hashMapOf<String, Any>()
                        hashMap["gatewayId"] = gatewayId
                        hashMap["gatewayName"] = editInused
                        app.sendData(RequestSend(Const.cachedAccount, Const.cachedSecret, "2489", "0", JSONObject(hashMap).toString()).toBytes())
                    }
                }
            })
    }

    override fun onPostInit() {
        iv_back.setOnClickListener { finish() }
        // app is first assigned here; the rename dialog and the "2489" reply branch both use it,
        // so they depend on onPostInit having run.
        app = CoreService.getInstance()
        // Dismissed in requestSendResponse once a successful "2488" reply has been handled.
        loadingDialog.show()
        app.sendData(RequestSend(Const.cachedAccount, Const.cachedSecret, "2488", "0", JSONObject().toString()).toBytes())
    }

    /**
     * Delivered on the main thread, so the adapter and dialog calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestSendResponse(event: RequestSendEvent) {

        // Replies whose result is not "0" are ignored for both commands.
        if ("0" == event.result) {
            val cmd = event.data.optString("cmd")
            if ("2488" == cmd) {
                // Cleared first so the list holds only this reply's gateways; without a "value"
                // array it stays empty.
                gateList.clear()
                val valueArray = event.data.optJSONArray("value")
                if (valueArray != null) {
                    // This local list shadows the field, which is why the next line writes through
                    // this.gateList.
                    val gateList = Gson().fromJson<List<GateManage>>(valueArray.toString(), object : TypeToken<List<GateManage>>() {}.type)
                    // sortedByDescending is stable, so gateways with the higher isMain value come
                    // first and the rest keep the reply's order.
                    this.gateList.addAll(gateList.sortedByDescending { it.isMain })
                }
                adapter.notifyDataSetChanged()
                loadingDialog.dismiss()

            } else if ("2489" == cmd) {

                // After a successful rename the list is emptied and reloaded from a fresh "2488"
                // request rather than patched locally; that reply takes the branch above and
                // dismisses the dialog.
                gateList.clear()
                adapter.notifyDataSetChanged()
                loadingDialog.show()
                app.sendData(RequestSend(Const.cachedAccount, Const.cachedSecret, "2488", "0", JSONObject().toString()).toBytes())
            }
        }
    }

    override fun handleIntent(intent: Intent) {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
