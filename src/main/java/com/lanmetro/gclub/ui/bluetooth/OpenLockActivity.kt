/*
 * Opens a door lock over Bluetooth. When the screen is created it checks Bluetooth, starts the
 * wave animation and asks the presenter to search; keys the presenter returns appear in a bottom
 * sheet, and tapping one stops the search and asks the presenter to open that door. The toggle
 * button's click listener is swapped between "start scan" and "cancel" as the state changes, and
 * resetState puts everything back to idle. When Bluetooth is off, the action to run is parked in
 * pendingAction and run from onActivityResult once the system prompt returns RESULT_OK.
 */
package com.lanmetro.gclub.ui.bluetooth

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.lanmetro.btsdk.model.DeviceInfo
import com.lanmetro.gclub.R
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.requireLogin
import com.lanmetro.gclub.ui.base.BaseMVPActivity
import com.lanmetro.gclub.ui.view.IOpenLockView
import com.lanmetro.gclub.util.StatisticsEvent
import com.lanmetro.gclub.util.ToastUtil
import com.lanmetro.gclub.util.ViewUtil
import com.lanmetro.gclub.util.defaultIfEmpty
import com.lanmetro.gclub.util.doOnGlobalLayout
import kotlinx.android.synthetic.main.activity_open_lock.*

class OpenLockActivity : BaseMVPActivity<IOpenLockView, BluetoothSDKPresenter>(), IOpenLockView {
    /**
     * 蓝牙 Presenter
     */
    override fun createPresenter(): BluetoothSDKPresenter {
        return BluetoothSDKPresenter(this, null)
    }

    override fun createView(): IOpenLockView {
        // The activity itself implements IOpenLockView, so it is the view the presenter reports
        // back to.
        return this@OpenLockActivity
    }

    // Lazy, so lv_keys is looked up only on first use, after setContentView in onCreate has
    // inflated the layout.
    private val mKeyListAdapter: KeyListAdapter by lazy {
        KeyListAdapter(lv_keys)
    }

    private val waveAnimationHelper: WaveAnimationHelper by lazy {
        WaveAnimationHelper(wave_default, waveView)
    }
    private val bottomSheetHelper: KeysBottomSheetHelper by lazy {
        KeysBottomSheetHelper(layout_mask, layout_keys)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_lock)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // initSdk runs inside requireLogin's block on every resume, which comes after the scan
        // that initViews already started in onCreate.
        requireLogin {
            presenter.initSdk()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        titleBar.setRightImage(R.drawable.ic_bluetooth_key)
        titleBar.setRightClickListener(View.OnClickListener {
            presenter.loadKeys()
        })
        startScanning()

        view_blank.setOnClickListener {
            resetState()
        }

        lv_keys.setAdapter(mKeyListAdapter)
        val screenWidth = ViewUtil.screenWidth()
        // Puts the group indicator between 50dp and 10dp from the right edge. For example, a
        // 1080px-wide screen at 3x density gives bounds of 930 to 1050 px.
        lv_keys.setIndicatorBounds(screenWidth - ViewUtil.dpToPx(50f), screenWidth - ViewUtil.dpToPx(10f))
        mKeyListAdapter.setOnItemClickListener(object : KeyListAdapter.OnItemClickListener {
            override fun onItemClick(info: DeviceInfo) {
                // The sheet is hidden and the search stopped before openDoor is called for the
                // chosen key.
                bottomSheetHelper.hideSheet()
                presenter.stopSearch()
                presenter.openDoor(info)
            }
        })


        // Caps the key sheet at 400dp once it has been laid out, and shorter content keeps its own
        // height. For example, at 2x density the limit is 800px, so a 1000px sheet is set to 800.
        layout_keys.doOnGlobalLayout {
            val maxHeight = ViewUtil.dpToPx(400f)
            if (layout_keys.height > maxHeight) {
                layout_keys.layoutParams.height = maxHeight
            }
        }
        // Optional custom background. Only a successful load replaces layout_background and hides
        // wave_footer, and a failure leaves the default look.
        val image = Settings.get().passageBackground().get()?.image
        if (image != null) {
            Glide.with(this).load(image).into(object : CustomViewTarget<View, Drawable>(layout_background) {
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onResourceCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    layout_background.background = resource
                    wave_footer.visibility = View.GONE
                }
            })
        }
    }

    /**
     * 开始扫描蓝牙设备
     */
    private fun startScanning() {
        openWithEnvCheck {
            showLoading()
            presenter.startSearch()
        }
    }

    private fun showOpenButton() {
        btn_state.text = "开启"
        // From here the toggle starts a fresh scan through the same environment checks.
        btn_toggle.setOnClickListener { startScanning() }
    }

    /**
     * 重置扫描的状态
     */
    private fun resetState() {
        // The shared return-to-idle path, used by a tap on the blank area, onPause, an open result
        // and an empty scan.
        tv_state.text = ""
        bottomSheetHelper.hideSheet()
        waveAnimationHelper.stopWave()
        presenter.stopSearch()
        showOpenButton()
    }

    /**
     * 展示门禁权限列表
     *
     * @param list 门禁权限的列表
     */
    override fun showDevices(list: List<DeviceInfo>?) {
        // A null or empty list is ignored here and the current UI stays as it is, unlike
        // showScannedDevices, which resets.
        if (list != null && (!list.isEmpty())) {
            // This path passes true, while showScannedDevices passes false to the same adapter.
            mKeyListAdapter.updateKeyListView(list, true)
            bottomSheetHelper.showSheet()
        }
    }

    /**
     * 开门的结果
     */
    override fun onLockOpened(success: Boolean, message: String) {
        resetState()
        // resetState clears tv_state first, so the message is written afterwards. An empty message
        // falls back to the success or failure text chosen by the flag.
        tv_state.text = message.defaultIfEmpty(if (success) "操作成功" else "操作失败")
    }

    @SuppressLint("SetTextI18n")
    override fun showLoading() {
        waveAnimationHelper.startWave()
        tv_state.text = "正在搜索设备"
        showCancelButton()
    }

    override fun showError(s: String?) {
        // A null or empty text falls back to a default status, and the animation and the cancel
        // toggle are shown as in showLoading.
        tv_state.text = s.defaultIfEmpty("正在开启设备")
        waveAnimationHelper.startWave()
        showCancelButton()
    }

    private fun showCancelButton() {
        btn_state.text = "取消"
        // Cancel stops the animation and the search, then re-arms the toggle to start a scan.
        btn_toggle.setOnClickListener {
            cancelOperation()
            showOpenButton()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun cancelOperation() {
        tv_state.text = "成功取消操作"
        waveAnimationHelper.stopWave()
        presenter.stopSearch()
    }

    /**
     * 扫描的结果
     */
    @SuppressLint("SetTextI18n")
    override fun showScannedDevices(list: List<DeviceInfo>?) {
        if (list != null && !list.isEmpty()) {
            mKeyListAdapter.updateKeyListView(list, false)
            bottomSheetHelper.showSheet()
        } else {
            // A null or empty scan result shows a toast and goes back to idle.
            ToastUtil.show(R.string.no_canuse_key)
            resetState()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the search and the animation whenever the screen pauses. This includes when the
        // Bluetooth prompt opens, and afterwards the pending action restarts the scan.
        resetState()
    }

    private fun openWithEnvCheck(action: () -> Unit) {
        // The action runs only through runAfterCheck's callback and then the Bluetooth check, in
        // that order.
        runAfterCheck {
            requestBluetoothEnable {
                action()
            }
        }
    }

    // Set only when Bluetooth is off, and each new request overwrites it.
    private var pendingAction: (() -> Unit)? = null

    /**
     * @param action 蓝牙打开之后需要执行的操作
     */
    private fun requestBluetoothEnable(action: () -> Unit) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // No adapter means the device has no Bluetooth, so the action is dropped after the toast.
        if (bluetoothAdapter == null) {
            ToastUtil.show("设备不支持蓝牙")
            return
        }
        if (bluetoothAdapter.isEnabled) {
            action()
        } else {
            pendingAction = action
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK runs the stored action, and a refusal leaves the screen idle.
            REQUEST_ENABLE_BLUETOOTH -> if (resultCode == Activity.RESULT_OK) {
                pendingAction?.invoke()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the Bluetooth enable prompt.
         */
        private const val REQUEST_ENABLE_BLUETOOTH = 1001

        fun start(context: Context) {
            // Records the statistics event before the screen is launched.
            StatisticsEvent.trackHomePassage()
            val intent = Intent(context, OpenLockActivity::class.java)
            context.startActivity(intent)
        }
    }
}
