/*
 * Shows an outside-work check-in screen with a fixed, gesture-less map centred on the device, a
 * ticking clock and today's check-in records. onCreate builds the map first, which requests
 * permissions and starts locating. It then runs setupViews, which starts the timer, wires the
 * check-in button and loads the records. The location callback fills currentLocation, and the
 * button refuses to submit until that is set. A successful submission reloads the list. The timer
 * created in setupViews is cancelled in onDestroy.
 */
package com.lanmetro.gclub.ui.checking

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.lanmetro.gclub.R
import com.lanmetro.gclub.network.model.CheckInRecord
import com.lanmetro.gclub.network.model.GameRequest
import com.lanmetro.gclub.network.request.BaseRequestParams
import com.lanmetro.gclub.network.retrofit.checkInApi
import com.lanmetro.gclub.ui.base.BaseActivity
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.LocateHelper
import com.lanmetro.gclub.util.TimeUtil
import com.norbevex.commonadapter.library.adapter.CommonAdapter
import com.norbevex.permissionx.functions.PermissionOnDenied
import com.norbevex.permissionx.functions.PermissionOnGranted
import com.norbevex.permissionx.kotlin.requestPermissions
import kotlinx.android.synthetic.main.activity_check_in_outside.*
import org.jetbrains.anko.toast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

class CheckInOutsideActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CheckInOutsideActivity::class.java))
        }
    }

    /**
     * Holds the rows shown in rv_records. Each query result replaces its contents wholesale.
     */
    private val recordAdapter by lazy {
        CommonAdapter<CheckInRecord, CheckInOutsideRecordHolder>(this, CheckInOutsideRecordHolder::class.java)
    }

    /**
     * Null until the first location callback after the permissions are granted. If the permissions
     * are denied it stays null, which keeps check-in blocked.
     */
    private var currentLocation: BDLocation? = null

    /**
     * Assigned in setupViews, so the cancel in onDestroy relies on setupViews having run from
     * onCreate.
     */
    private lateinit var timer: Timer

    // 测试模式：0 真实数据，1 无记录，2 一条记录，3 两条记录，4 三条记录
    internal var dataMode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_outside)
        initMap()
        setupViews()
    }

    override fun setupViews() {
        tv_date.text = TimeUtil.formatDateWithWeekday()
        // Shows the time immediately rather than waiting for the first timer tick.
        clock_time.updateTime(Date())
        timer = FunctionUtils.interval(1000, true, Runnable {
            clock_time.updateTime(Date())
        })
        // 签到
        iv_check_in.setOnClickListener {
            // A local copy lets the null check smart-cast. The submitted fields also all come from
            // one fix, even if the callback replaces currentLocation meanwhile.
            val location = currentLocation
            if (location == null) {
                toast("尚未定位成功，请稍候")
                return@setOnClickListener
            }
            // Submits the current time in milliseconds, longitude and latitude as strings, the
            // street address and the device info object converted to a string.
            exec(checkInApi.saveAttenceAbroad(
                    System.currentTimeMillis(),
                    location.longitude.toString(),
                    location.latitude.toString(),
                    location.addrStr,
                    BaseRequestParams.getDeviceInfoObject(this).toString()
            )) {
                toast("签到成功")
                // Reloads so that the new check-in appears in the list.
                queryRecords()
                GameRequest.log("4")
            }
        }
        queryRecords()
        rv_records.layoutManager = LinearLayoutManager(this)
        rv_records.adapter = recordAdapter
    }

    private fun initMap() {
        mapView.showZoomControls(false)
        mapView.showScaleControl(false)
        mapView.setLogoPosition(LogoPosition.logoPostionCenterBottom)
        val baiduMap = mapView.map
        baiduMap.setCompassEnable(false)
        // 最大/小缩放值
        baiduMap.setMaxAndMinZoomLevel(20f, 12f)
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f))
        baiduMap.isMyLocationEnabled = true
        // 禁止所有手势（地图无法拖动）
        baiduMap.uiSettings.setAllGesturesEnabled(false)
        // 申请权限，授权后开始定位
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(PermissionOnGranted {
                    LocateHelper(this, object : LocateHelper.OnReceiveLocationInfoListener {
                        override fun onReceiveLocationInfo(location: BDLocation, extra: String?, latitude: Double, longitude: Double) {
                            // Every fix recentres the map, updates the address label and replaces
                            // the stored location used by the check-in button.
                            mapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(latitude, longitude)))
                            tv_check_in_outside_location.text = location.addrStr
                            currentLocation = location
                        }
                    }).startLocating()
                }).onDenied(PermissionOnDenied {
                    toast("请允许定位权限和存储权限，否则不能正常定位和显示地图")
                })
    }

    internal fun queryRecords() {
        // Only today's records are requested, keyed by the device's local date.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        exec(checkInApi.queryWorkFromRecord(date)) {
            // An empty result only hides the list, and the adapter keeps its previous rows.
            if (it.isNotEmpty()) {
                rv_records.visibility = View.VISIBLE
                recordAdapter.clear()
                recordAdapter.addAll(it)
                recordAdapter.notifyDataSetChanged()
            } else {
                rv_records.visibility = View.GONE
            }
        }
    }

    @Suppress("unused")
    private fun fillTestRecords(list: MutableList<CheckInRecord>) {
        when (dataMode) {
            0 -> toast("真实数据")
            1 -> {
                toast("测试数据：空")
                list.clear()
            }
            2 -> {
                toast("测试数据：1 条")
                list.clear()
                CheckInRecord().apply {
                    attendence_time = System.currentTimeMillis()
                    address = "示例市示范区样板路 100 号"
                }.let { list.add(it) }
            }
            3 -> {
                toast("测试数据：2 条")
                list.clear()
                Array(2) {
                    CheckInRecord().apply {
                        attendence_time = System.currentTimeMillis()
                        address = "示例市示范区样板路 100 号"
                    }
                }.let { list.addAll(it) }

            }
            4 -> {
                toast("测试数据：3 条")
                list.clear()
                Array(3) {
                    CheckInRecord().apply {
                        attendence_time = System.currentTimeMillis()
                        address = "示例市示范区样板路 100 号"
                    }
                }.let { list.addAll(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the per-second clock updates once the screen is gone.
        timer.cancel()
    }
}
