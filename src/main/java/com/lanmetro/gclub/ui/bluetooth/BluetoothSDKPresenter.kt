/*
 * Runs Bluetooth door and ground-lock operations for an open-lock view and reports results back to
 * it. initSdk must run first: it creates sdkManager and operateDevice, and until then loadKeys and
 * openDoor do nothing. loadKeys shows the keys fetched for the current building. startSearch scans
 * into the shared devices list and pushes every hit to the view. openDoor picks the operation by
 * device type, turns result codes into text through statusText, shows the final outcome and
 * uploads a timing log. detachView unbinds the operator.
 */
package com.lanmetro.gclub.ui.bluetooth

import android.app.Activity
import android.widget.Toast
import com.lanmetro.btsdk.bean.ResourceKey
import com.lanmetro.btsdk.callback.FetchKeysCallback
import com.lanmetro.btsdk.callback.ResultCallback
import com.lanmetro.btsdk.callback.SearchBleCallback
import com.lanmetro.btsdk.ctrl.BluetoothSearch
import com.lanmetro.btsdk.ctrl.LDSDKManager
import com.lanmetro.btsdk.ctrl.OperateDevice
import com.lanmetro.btsdk.model.DeviceInfo
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.model.GameRequest
import com.lanmetro.gclub.network.request.BaseRequestParams
import com.lanmetro.gclub.network.retrofit.mogeApi
import com.lanmetro.gclub.ui.base.BasePresenter
import com.lanmetro.gclub.ui.view.IOpenLockView
import rx.functions.Action1
import java.util.ArrayList
import java.util.HashMap

/**
 * 蓝牙SDK Presenter
 */
class BluetoothSDKPresenter(private val activity: Activity, private var buildingId: String?) : BasePresenter<IOpenLockView>() {



    /**
     * Read only once, on first use. Later changes in Settings are not seen here, while
     * uploadOpenLockLog reads the phone number afresh on each call.
     */
    private val userMobile: String? by lazy {
        Settings.get().userTel().get()
    }

    private var sdkManager: LDSDKManager? = null
    private var operateDevice: OperateDevice? = null
    private var bluetoothSearch: BluetoothSearch? = null
    /**
     * The same list instance is handed to the view, and it is cleared at each startSearch. Results
     * from two scans therefore never mix.
     */
    private val devices = ArrayList<DeviceInfo>()

    fun initSdk() {
        sdkManager = LDSDKManager(activity)
        // 获取Key (初始化数据)
        sdkManager?.getAllKeys(null, userMobile, object : FetchKeysCallback {
            override fun onFetched(success: Boolean, hasOnlineData: Boolean, keysByBuilding: Map<Int, List<DeviceInfo>>?) {
            }

        })
        operateDevice = LDSDKManager.getOperateDevice(activity)
    }

    fun setBuildingId(buildingId: String?) {
        this.buildingId = buildingId
    }

    fun loadKeys() {
        // A null buildingId passes null. A non-numeric id makes toInt throw before the fetch
        // starts.
        sdkManager?.getAllKeys(buildingId?.toInt(), userMobile, object : FetchKeysCallback {
            override fun onFetched(success: Boolean, hasOnlineData: Boolean, keysByBuilding: Map<Int, List<DeviceInfo>>?) {
                if (!success) {
                    Toast.makeText(activity, "获取钥匙失败，请检查网络", Toast.LENGTH_SHORT).show()
                    return
                }

                // On offline data the toast is only a warning, and the cached keys are still shown
                // below.
                if (!hasOnlineData) {
                    Toast.makeText(activity, "无网络，使用缓存数据", Toast.LENGTH_SHORT).show()
                }

                // Keys from every building in the map are merged into one flat list.
                getView()?.showScannedDevices(keysByBuilding!!.values.flatten())

            }

        })
    }

    /**
     * 停止搜索
     */
    fun stopSearch() {
        bluetoothSearch?.stopScanBleDevice()
    }

    /**
     * 开门动作
     *
     * @param deviceInfo 设备信息
     */
    fun openDoor(deviceInfo: DeviceInfo?) {
        if (deviceInfo == null) {
            getView()?.onLockOpened(false, "设备数据验证失败[NULL]")
            return
        }

        getView()?.showError(null)

        val start = System.currentTimeMillis();
        // With no operator the method returns silently, after the error has already been cleared.
        val device = operateDevice ?: return
        // Both operations take the same arguments, so only the function reference changes. A
        // typeId of 4 selects the ground-lock call.
        var service = device::openDoor
        if (deviceInfo.typeId == 4)
            service = device::ctrlGroundLock

        // Captured by the callback and kept across its calls. If code 11 arrives and then 0, the
        // view gets onLockOpened(true, "地锁开启成功") instead of "操作成功".
        var msg: String? = null

        service.invoke(deviceInfo, 20, 2000, object : ResultCallback {
            override fun onResult(resultCode: Int, key: ResourceKey?) {
                getView()?.run {
                    // Codes 10 and 11 are progress states. They only show text and are neither
                    // reported as final nor logged.
                    if (resultCode == 10) {
                        showError(statusText(resultCode))
                        msg = "地锁关闭成功"
                    }
                    else if (resultCode == 11) {
                        showError(statusText(resultCode))
                        msg = "地锁开启成功"
                    }
                    else {
                        val success = resultCode == 0
                        val message = if (success) {
                            GameRequest.log("3")
                            msg ?: "操作成功"
                        }else statusText(resultCode)

                        onLockOpened(success, message)

                        // Measured from before the operation was invoked, so it covers the whole
                        // Bluetooth exchange.
                        val spendTime = System.currentTimeMillis() - start;
                        // Failures are logged too. For codes outside statusText the msg field is
                        // null.
                        uploadOpenLockLog(key?.mac, deviceInfo.name, spendTime, resultCode, statusText(resultCode))
                    }
                }


            }
        })
    }

    private fun uploadOpenLockLog(macAdress: String?, name: String?, spend_time: Long, status: Int, msg: String?) {
        val objectMap = HashMap<String, Any?>()
        val deviceInfoObject = BaseRequestParams.getDeviceInfoObject(activity)
        objectMap["mac_addr"] = macAdress
        objectMap["name"] = name
        objectMap["status"] = status
        objectMap["spend_time"] = spend_time
        objectMap["msg"] = msg
        objectMap["phone_type"] = deviceInfoObject["phonemodel"]
        objectMap["os"] = "android"
        objectMap["phone"] = Settings.get().userTel().get()
        objectMap["os_version"] = deviceInfoObject["osver"]

        // The server response is ignored.
        exec(mogeApi.submitOpenLockLog(objectMap), Action1<Void> {

        })
    }

    /**
     * 开始搜索
     */
    fun startSearch() {
        // The previous search is stopped before it is replaced, so its callback no longer feeds
        // the cleared list.
        bluetoothSearch?.stopScanBleDevice()
        devices.clear()
        bluetoothSearch = BluetoothSearch(activity, object : SearchBleCallback {
            override fun onSearchBle(deviceInfo: DeviceInfo) {
                devices.add(deviceInfo)
                getView()?.showDevices(devices)
            }

            override fun stopSearchBle() {
                // An empty scan is reported as a failed open through onLockOpened, not as an empty
                // list.
                if (devices.size == 0) {
                    getView()?.onLockOpened(false, "没有搜索到可用资源")
                } else getView()?.showDevices(devices)

            }
        }, userMobile)
        bluetoothSearch?.scanBleDevice(5000)
        getView()?.showLoading()
    }

    override fun detachView() {
        super.detachView()
        operateDevice?.unBindService()
    }


    /**
     * 将返回码转换为文本
     *
     * @param code 返回码
     * @return 文本
     */
    private fun statusText(code: Int): String? {
        // Covers codes 0–8, 10 and 11. Code 9 and any other value give null.
        val msg: String?
        when (code) {
            0 -> msg = "开门成功"
            1 -> msg = "密码错误"
            2 -> msg = "蓝牙中断"
            3 -> msg = "超时"
            4 -> msg = "蓝牙设备异常"
            5 -> msg = "钥匙被禁用"
            6 -> msg = "钥匙被清除"
            7 -> msg = "mac地址错误"
            8 -> msg = "设备不支持4.0蓝牙"
            10 -> msg = "地锁关闭中，请稍候"
            11 -> msg = "地锁开启中，请稍候"
            else -> msg = null
        }
        return msg
    }

}
