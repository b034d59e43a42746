/*
 * Runs a Bluetooth door-opening screen: the user scans for nearby lock devices, picks a key from
 * an expandable list in a bottom sheet, and asks the presenter to open that door. Any step needing
 * Bluetooth goes through openWithEnvCheck, which needs the host activity's environment check to
 * pass and the adapter to be enabled, or holds the step in pendingAction until the system enable
 * dialog returns. The toggle button swaps its click listener between an idle role that starts a
 * scan and a cancel role that stops it. The presenter reports back through the IOpenLockView
 * methods, which update the status text, the spin animation and the sheet.
 */
package com.lanmetro.gclub.ui.fragment

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ExpandableListView
import android.widget.LinearLayout
import com.lanmetro.btsdk.model.DeviceInfo
import com.lanmetro.gclub.R
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.ui.base.BaseMVPFragment
import com.lanmetro.gclub.ui.base.BasePresenter
import com.lanmetro.gclub.ui.base.IBaseView
import com.lanmetro.gclub.ui.bluetooth.BluetoothSDKPresenter
import com.lanmetro.gclub.ui.bluetooth.KeyListAdapter
import com.lanmetro.gclub.ui.bluetooth.KeysBottomSheetHelper
import com.lanmetro.gclub.ui.bluetooth.updateKeyListView
import com.lanmetro.gclub.ui.view.IOpenLockView
import com.lanmetro.gclub.util.ToastUtil
import com.lanmetro.gclub.util.ViewUtil
import kotlinx.android.synthetic.main.fragment_passage.*

class PassageFragment : BaseMVPFragment<IOpenLockView, BluetoothSDKPresenter>(), IOpenLockView {
    override fun getLayoutId(): Int = R.layout.fragment_passage

    override fun createPresenter(): BluetoothSDKPresenter = createBluetoothPresenter()

    override fun createView(): IOpenLockView = asFragment()

    fun asFragment(): PassageFragment = this

    // The presenter gets the hosting activity and null as its second argument, and is built only
    // through createPresenter.
    private fun createBluetoothPresenter(): BluetoothSDKPresenter {
        return BluetoothSDKPresenter(activity, null)
    }

    companion object {

        /**
         * onActivityResult matches this request code to pick out the enable-Bluetooth result from
         * other results.
         */
        private const val REQUEST_ENABLE_BLUETOOTH = 1001
        private const val BUILDING_ID_KEY = "buildingId"

        // 创建实例，接受 buildingId 参数
        fun newInstance(buildingId: String): PassageFragment {
            val fragment = PassageFragment()
            val args = Bundle()
            args.putString(BUILDING_ID_KEY, buildingId)
            fragment.arguments = args
            return fragment
        }
    }

    // Holds the action given to enableBluetoothThen while the system dialog is open; it runs only
    // if that dialog returns RESULT_OK.
    private var pendingAction: (() -> Unit) ? =null


    // Read once, on first access; it is null if the fragment was built without newInstance.
    private val buildingId: String? by lazy {
        arguments?.getString(BUILDING_ID_KEY)
    }

    // These lazies use synthetic view references, so their first access must come after the view
    // exists; setupKeyList in onViewCreated touches them first.
    private val keyListAdapter by lazy { KeyListAdapter(lv_keys as ExpandableListView) }
    private val bottomSheetHelper by lazy {
        KeysBottomSheetHelper(layout_mask as LinearLayout, layout_keys as LinearLayout)
    }
    private val mAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.pub_loading_animation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupKeyList()
        // The building id reaches the presenter only after the checks pass; if the activity is not
        // a BaseActivity, nothing runs.
        openWithEnvCheck {
            (presenter as BluetoothSDKPresenter).setBuildingId(buildingId)
        }
    }

    private fun setupKeyList() {
        // Puts the group indicator between 50 dp and 10 dp from the right edge, e.g. 930 to 1050
        // px on a 1080 px screen at 3 px per dp.
        lv_keys.setIndicatorBounds(
            ViewUtil.getScreenWidth() - ViewUtil.dp2px(50f),
            ViewUtil.getScreenWidth() - ViewUtil.dp2px(10f)
        )
        lv_keys.setAdapter(keyListAdapter)
        keyListAdapter.setOnItemClickListener(object : KeyListAdapter.OnItemClickListener {
            override fun onItemClick(info: DeviceInfo) {
                // The sheet hides before the open request; the result comes back through
                // onLockOpened.
                bottomSheetHelper.hideSheet()
                (presenter as BluetoothSDKPresenter).openDoor(info)
            }
        })
        setupIdleToggle()
        view_blank.setOnClickListener {
            resetState()
        }
    }

    private fun startScan() {
        openWithEnvCheck {
            showLoading()
            (presenter as BluetoothSDKPresenter).startSearch()
        }
    }

    // Each setup method replaces the toggle's listener, so the button has one role at a time.
    private fun setupIdleToggle() {
        btn_state.setImageResource(R.drawable.ble_open_state)
        btn_toggle.setOnClickListener {
            startScan()
        }
    }

    private fun setupCancelToggle() {
        btn_state.setImageResource(R.drawable.ble_cancel_state)
        btn_toggle.setOnClickListener {
            showCancelled()
            setupIdleToggle()
        }
    }

    private fun showCancelled() {
        tv_state.text = "成功取消操作"
        btn_toggle.clearAnimation()
        (presenter as BluetoothSDKPresenter).stopSearch()
    }
    // The SDK is initialised on every resume, while onPause stops any search through resetState.
    override fun onResume() {
        super.onResume()
        (presenter as BluetoothSDKPresenter).initSdk()
    }

    // 环境检查通过后，确保蓝牙已开启再执行操作
    private fun openWithEnvCheck(action: () -> Unit) {
        (activity as? BaseActivity)?.checkEnvironment { enableBluetoothThen(action) }
    }

    // With no adapter, only a toast shows; with it enabled, the action runs now; otherwise it
    // waits for the enable result.
    private fun enableBluetoothThen(action: () -> Unit) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            ToastUtil.show("设备不支持蓝牙")
            return
        }
        if (bluetoothAdapter.isEnabled) {
            action()
        } else {
            pendingAction = action
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                pendingAction?.invoke()
            }
        }
    }

    // Stops the spin and restores the idle image before filling the list; the toggle keeps its
    // current listener.
    override fun showDevices(models: List<DeviceInfo>) {
        resetOpenState()
        keyListAdapter.updateKeyListView(models, true)
        bottomSheetHelper.showSheet()
    }

    override fun onPause() {
        super.onPause()
        resetState()
    }

    // Order: clear text, hide sheet, stop search, stop spin, then restore the idle toggle role.
    private fun resetState(){
        tv_state.text = ""
        bottomSheetHelper.hideSheet()
        (presenter as BluetoothSDKPresenter).stopSearch()
        resetOpenState()
        setupIdleToggle()
    }

    override fun onLockOpened(success: Boolean, message: String) {
        resetState()
        // Written after resetState, which clears the text, so this status stays visible.
        tv_state.text = if (success) "开门成功" else message
    }

    override fun showLoading() {
        tv_state.text = "正在搜索设备"
        btn_toggle.startAnimation(mAnimation)
        btn_state.setImageResource(R.drawable.ble_cancel_state)
        setupCancelToggle()
    }

    // Uses the same spin and cancel role as showLoading, with its own status text.
    override fun showError(message: String?) {
        tv_state.text = "正在开启设备"
        btn_toggle.startAnimation(mAnimation)
        btn_state.setImageResource(R.drawable.ble_cancel_state)
        setupCancelToggle()
    }

    override fun showScannedDevices(list: List<DeviceInfo>?) {
        // A null list only shows a toast and leaves the sheet alone; an empty list still opens the
        // sheet.
        if (list != null) {
            keyListAdapter.updateKeyListView(list, false)
            bottomSheetHelper.showSheet()
        } else {
            ToastUtil.showToast("当前没有可用钥匙")
        }
    }

    // Changes only the animation and the image, not the listener, so resetState follows it with
    // setupIdleToggle.
    private fun resetOpenState() {
        if (mAnimation != null) {
            btn_toggle.clearAnimation()
            btn_state.setImageResource(R.drawable.ble_open_state)
        }
    }
}
