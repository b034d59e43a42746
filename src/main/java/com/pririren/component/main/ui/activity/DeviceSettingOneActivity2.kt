/*
 * Lets the user choose values for one device feature and returns the chosen setting to the caller.
 * initData reads the device name, flags and a DeviceConfig from the launching Intent, and
 * initAdapter needs that config. For feature types 19, 36 and 37, initAdapter expands a JSON
 * object of options into one selectable row per key; for other types it shows the config as a
 * single row. Row clicks change the DeviceConfig objects in configList in place, through an option
 * sheet, a select toggle or a switch. The done button either merges the selected rows' values into
 * one DeviceConfig or returns the first row, finishing with result code 100.
 */
package com.pririren.component.main.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pririren.component.R
import com.pririren.component.main.adapter.DeviceSettingOneAdapter
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.baseadapter.BaseQuickAdapter
import com.pririren.component.main.baseadapter.BaseViewHolder
import com.pririren.component.main.model.DeviceConfig
import com.pririren.component.main.utils.ListUtils
import com.pririren.component.main.utils.ThirdConst
import com.pririren.component.main.utils.ToastUtils
import com.pririren.component.main.utils.alertview.AlertView
import com.pririren.component.main.utils.alertview.OnItemClickListener

class DeviceSettingOneActivity2: BaseActivity(){

    private lateinit var mAdapter: DeviceSettingOneAdapter
    private var deviceOrigin: String? = null
    private var alertView: AlertView? = null
    /**
     * Value label of the row that was clicked last, looked up by position; the option sheet writes
     * the chosen label here.
     */
    private lateinit var tvValueContent: TextView
    /**
     * Read from the Intent as text and parsed with toInt when done is pressed; a value above zero
     * selects the merging path.
     */
    private var isThirdDevice:String=""
    /**
     * Rows shown by the adapter; the click handlers change these same objects, and done reads them
     * back.
     */
    private var configList = ArrayList<DeviceConfig>()
    /**
     * Row touched by the last child click; the option sheet callback stores its chosen value in
     * this row.
     */
    private var item = DeviceConfig()
    private lateinit var deviceConfig: DeviceConfig

    override fun getLayoutId(): Int {
        return R.layout.os_activity_device_config_setting_one
    }

    override fun initData(intent: Intent) {

        val deviceName = intent.getStringExtra("deviceName")
        deviceOrigin =  intent.getStringExtra("deviceOrigin")
        isThirdDevice = intent.getStringExtra("isThirdDevice")
        // initAdapter reads this field, so initData has to run first.
        deviceConfig = intent.getSerializableExtra("deviceConfigList") as DeviceConfig
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = deviceName
    }

    override fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)


        val recyclerView = findViewById<RecyclerView>(R.id.recycleView)
        recyclerView.layoutManager = layoutManager
    }

    override fun initAdapter() {
        val featureType = deviceConfig.featureType
        val gson = Gson()
        val mArrayList: ArrayList<DeviceConfig>
        // These types carry featureValue as a JSON object that maps each key to its comma
        // separated options, such as {"mode":"0,1,2"}.
        if (featureType != null && (featureType == "19" || featureType == "36" || featureType == "37")) {
            mArrayList = ArrayList()
            val map = gson.fromJson(deviceConfig.featureValue, HashMap::class.java)
            for (key in map.keys) {
                // Values are cast to String, so each option list must be a JSON string.
                val value = map[key] as String?
                val rowConfig = DeviceConfig()
                rowConfig.controlDeviceId = deviceConfig.controlDeviceId
                rowConfig.featureType = deviceConfig.featureType
                rowConfig.delayTime = deviceConfig.delayTime
                rowConfig.isSelect = false
                // Stored as key=options, such as mode=0,1,2; the tv_value handler splits this back
                // apart.
                rowConfig.featureValue = "$key=$value"
                // A key that also appears in featureRealValue starts selected, with its current
                // value kept as a one-pair JSON object such as {"mode":"1"}.
                if (!TextUtils.isEmpty(deviceConfig.featureRealValue)) {
                    val realValueMap = gson.fromJson(deviceConfig.featureRealValue, HashMap::class.java)
                    for (realKey in realValueMap.keys) {
                        val realValue = realValueMap[realKey] as String?
                        if (key == realKey) {
                            rowConfig.featureRealValue = "{\"" + realKey + "\":\"" + realValue + "\"}"
                            rowConfig.delayTime = deviceConfig.delayTime
                            rowConfig.isSelect = true
                        }
                    }
                }
                mArrayList.add(rowConfig)
            }
            configList.addAll(mArrayList)
        } else {
            // Other types show the incoming config itself as the only row, so edits change that
            // object directly.
            configList.add(deviceConfig)
        }
        mAdapter = DeviceSettingOneAdapter(R.layout.os_item_device_setting_one, configList)
        mAdapter.setOnItemChildClickListener(itemChildClickListener)
        val recyclerView = findViewById<RecyclerView>(R.id.recycleView)
        recyclerView.adapter = mAdapter
        // Listeners are bound only after configList has been filled.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val back = findViewById<ImageView>(R.id.iv_back)
        back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        val suerAdd = findViewById<TextView>(R.id.tv_done)
        suerAdd.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Merge path: only selected rows count, and each of them must already have a value
                // chosen.
                if (isThirdDevice.toInt() > 0) {
                    val mArrayList = ListUtils.filterSelectedDeviceConfigs(configList)
                    if (!ListUtils.allHaveFeatureRealValue(mArrayList)) {
                        ToastUtils.showLongDirectFormatStr( "已勾选的选择没有设置属性")
                        return
                    }

                    // The merged config takes its id, type and delay from the first selected row.
                    val deviceConfig = DeviceConfig()
                    if (mArrayList.size == 1) {
                        deviceConfig.controlDeviceId = mArrayList[0].controlDeviceId
                        deviceConfig.featureType = mArrayList[0].featureType
                        deviceConfig.featureRealValue = mArrayList[0].featureRealValue
                        deviceConfig.delayTime = mArrayList[0].delayTime
                        deviceConfig.isSelect = true
                    } else if (mArrayList.size == 2) {
                        val sbEnable = StringBuilder()
                        for (n in mArrayList.indices) {
                            if (n == 0) {
                                deviceConfig.controlDeviceId = mArrayList[0].controlDeviceId
                                deviceConfig.featureType = mArrayList[0].featureType
                                sbEnable.append(mArrayList[0].featureRealValue.replace("}", ","))
                                deviceConfig.delayTime = mArrayList[0].delayTime
                                deviceConfig.isSelect = true
                            } else {
                                sbEnable.append(mArrayList[1].featureRealValue.replace("{", ""))
                                deviceConfig.featureRealValue = sbEnable.toString()
                            }
                        }
                    } else {
                        val sbEnable = StringBuilder()
                        for (n in mArrayList.indices) {
                            if (n == 0) {
                                deviceConfig.controlDeviceId = mArrayList[0].controlDeviceId
                                deviceConfig.featureType = mArrayList[0].featureType
                                sbEnable.append(mArrayList[0].featureRealValue.replace("}", ","))
                                deviceConfig.delayTime = mArrayList[0].delayTime
                                deviceConfig.isSelect = true
                            } else {
                                // Middle rows lose both braces and end in a comma, so {"a":"1"},
                                // {"b":"2"} and {"c":"3"} become {"a":"1","b":"2","c":"3"}.
                                if (n < mArrayList.size - 1) {
                                    sbEnable.append(mArrayList[n].featureRealValue
                                        .replace("{", "").replace("}", ","))
                                } else {
                                    sbEnable.append(mArrayList[n].featureRealValue
                                        .replace("{", ""))
                                    deviceConfig.featureRealValue = sbEnable.toString()
                                }
                            }
                        }
                    }

                    val intent = Intent()
                    intent.putExtra("deviceConfig", deviceConfig)
                    // The caller receives result code 100, with the config under the extra name
                    // deviceConfig.
                    setResult(100, intent)
                    finish()
                } else {
                    // Otherwise the first row is returned unmerged, with whatever switch or option
                    // value it now holds.
                    val intent = Intent()
                    intent.putExtra("deviceConfig", configList[0])
                    setResult(100, intent)
                    finish()
                }
            }

        })
    }

    private val itemChildClickListener: BaseQuickAdapter.OnItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

            // Both fields are overwritten on every child click, so the option sheet's callback
            // acts on the row that was clicked last.
            item = baseQuickAdapter.getItem(position) as DeviceConfig
            val recyclerView = findViewById<RecyclerView>(R.id.recycleView)
            tvValueContent = baseQuickAdapter.getViewByPosition(recyclerView, position, R.id.tv_value_content) as TextView

            when (view.id) {
                R.id.tv_value -> {
                    // featureValue has the form key=option1,option2,...
                    val stringSplitList = item.featureValue.split("=")
                    val mStringList2 = stringSplitList.dropLastWhile { it.isEmpty() }
                    val mStringArray = mStringList2.toTypedArray()
                    // For mode=0,1,2, mStringArray[0] is mode and mStringList becomes [0, 1, 2].
                    val mStringList = mStringArray[1].split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

                    for (index in mStringList.indices) {
                        // Each raw option is replaced by its display label for this feature type
                        // and key, so the sheet lists labels rather than raw values.
                        mStringList[index] = mStringList[index].replace(mStringList[index], ThirdConst.getFeatureStateLabel(item.featureType,mStringArray[0],mStringList[index]))
                    }

                    alertView = AlertView(null,
                            null, getString(R.string.cancel), null, mStringList,
                            this@DeviceSettingOneActivity2, AlertView.Style.ActionSheet, object :
                            OnItemClickListener {
                        override  fun onItemClick(o: Any?, position: Int) {
                            // Position -1 only dismisses the sheet; any other position is an index
                            // into mStringList.
                            if (o === alertView && position == -1) {
                                alertView!!.dismiss()
                            } else if (o === alertView && position != -1) {
                                // The label is written straight to the row's view as well as
                                // stored in item.
                                tvValueContent.setText(mStringList[position])
                                // The chosen label is mapped back to its raw value and stored as a
                                // one-pair JSON object such as {"mode":"1"}, which is the form the
                                // done merge splices together.
                                item.setFeatureRealValue("{\"" + mStringArray[0] + "\":\"" +
                                        ThirdConst.getFeatureStateValue(item.getFeatureType(),mStringArray[0],tvValueContent.getText().toString()) + "\"}")
                            }
                        }
                    })
                    alertView!!.show()
                }
                R.id.iv_select -> {
                    // Selection only matters on the merge path, which keeps only rows whose
                    // isSelect is true.
                    item.isSelect = !item.isSelect
                }
                R.id.sw -> {
                    // Type 8 switches between 3 and 2, and 0 moves to 3; any other stored value is
                    // left unchanged.
                    if ("8" == item.featureType) {
                        if ("3" == item.featureRealValue) {
                            item.setFeatureRealValue("2")
                        } else if ("2" == item.featureRealValue || "0" == item.featureRealValue) {
                            item.setFeatureRealValue("3")
                        }
                    } else {
                        // Other types switch between 1 and 0; any value other than 1 becomes 1.
                        if ("1" == item.featureRealValue) {
                            item.setFeatureRealValue("0")
                        } else {
                            item.setFeatureRealValue("1")
                        }
                    }
                }
            }
            // Redraws every row so that selection and switch changes appear.
            mAdapter.notifyDataSetChanged()
        }
    }
}
