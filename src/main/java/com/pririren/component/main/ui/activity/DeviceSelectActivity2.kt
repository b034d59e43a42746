/*
 * Lets the user pick devices for a scene: device rows read from the LitePal database are grouped
 * by room into header items with device sub-items and shown in the RecyclerView. The actions list,
 * taken from the incoming intent, is the running selection. loadScenes marks rows whose
 * controlDeviceId matches an action as selected and copies that action's settings onto them. Item
 * clicks and the select-all and unselect-all buttons keep actions and each row's isSelect in step,
 * and the two drop-down filters reload the list through onFilterDone. Pressing done packs the
 * selected rows into DeviceScene objects and opens DeviceConfigActivity2 with the scene id, name
 * and image id.
 */
package com.pririren.component.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.pririren.component.R
import com.pririren.component.main.adapter.DeviceSceneSelectAdapter
import com.pririren.component.main.adapter.DropMenuAdapter
import com.pririren.component.main.base.BaseActivity
import com.pririren.component.main.baseadapter.BaseQuickAdapter
import com.pririren.component.main.baseadapter.BaseViewHolder
import com.pririren.component.main.baseadapter.entity.MultiItemEntity
import com.pririren.component.main.model.Action
import com.pririren.component.main.model.DeviceScene
import com.pririren.component.main.model.DeviceSelectFirstItem
import com.pririren.component.main.model.DeviceSelectSecondItem
import com.pririren.component.main.model.Sql
import com.pririren.component.main.utils.AppUtils
import com.pririren.component.main.utils.Const
import com.pririren.component.main.utils.filterview.DropDownMenu
import com.pririren.component.main.utils.filterview.entity.FilterUrl
import com.pririren.component.main.utils.filterview.interfaces.OnFilterDoneListener

import kotlinx.android.synthetic.main.os_device_select.*

import org.litepal.LitePal

/**
 * 设备选择页面
 */

class DeviceSelectActivity2: BaseActivity(), OnFilterDoneListener {

    /**
     * Created in initView and refreshed by loadScenes, so loadScenes must not run before initView
     * has assigned it.
     */
    private lateinit var adapter: DeviceSceneSelectAdapter

    private var dropMenuAdapter: DropMenuAdapter? = null

    private var sceneId: String? = null
    private var imageId: String? = null
    private var sceneName: String? = null

    /**
     * Scratch counter used only by updateSelectedCount, which sets it back to 0 after each count
     * so counts do not pile up across calls.
     */
    private var selectedCount = 0

    /**
     * Index 0 is the area menu and index 1 the device-type menu; the same strings are the
     * unfiltered starting values passed to loadScenes.
     */
    private var menuTitles = arrayOf("全部区域", "全部设备")
    /**
     * Adapter data, refilled in place by loadScenes; loops over it look only at entries with
     * itemType 0, cast them to DeviceSelectFirstItem and reach devices through subItems.
     */
    private val items: ArrayList<MultiItemEntity> = ArrayList()

    /**
     * Current area and device-type filter titles, kept so that changing one menu reloads with the
     * other menu's last choice.
     */
    private var allAreasTitle: String = ""
    private var allDevicesTitle: String = ""

    /**
     * Raw rows from the last query, cleared and rebuilt on every loadScenes call.
     */
    private val scenes = ArrayList<DeviceScene>()
    /**
     * Selection keyed by controlDeviceId; replaced wholesale by the intent's actionList, and its
     * entries' settings are copied onto matching rows in loadScenes.
     */
    private var actions = ArrayList<Action>()

    override fun getLayoutId(): Int {
        return R.layout.os_device_select
    }

    override fun readIntent(intent: Intent) {
        sceneId = intent.getStringExtra("sceneId")
        sceneName = intent.getStringExtra("sceneName")
        imageId = intent.getStringExtra("imageId")
        // The caller's count is shown as text until updateSelectedCount first recounts from the
        // rows.
        val size = intent.getStringExtra("size")

        actions = intent.getSerializableExtra("actionList") as ArrayList<Action>
        tv_num.text  = size

    }

    override fun initView() {
        allAreasTitle = menuTitles[0]
        allDevicesTitle = menuTitles[1]

        // The adapter holds the same items list that loadScenes clears and refills, so
        // notifyDataSetChanged is enough to show new data.
        adapter = DeviceSceneSelectAdapter(items)
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        adapter.setEmptyView(AppUtils.getEmptyView(this, recycleView))
        // One span, and every position takes one span, so rows lay out as a single column.
        val gridLayoutManager = GridLayoutManager(this, 1)
        gridLayoutManager!!.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        })
        recycleView.layoutManager = gridLayoutManager
        recycleView.adapter = adapter

        dropMenuAdapter = DropMenuAdapter(this, menuTitles, this)

        dropDownMenu.setMenuAdapter(dropMenuAdapter)

        // Toggles one device row: deselecting drops every action with that controlDeviceId,
        // selecting appends a new Action carrying only the controlDeviceId. The icon is set right
        // away, then the whole list is refreshed and the counter recomputed.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                var data = adapter.getItem(position) as DeviceSelectSecondItem
                val selectIcon: ImageView = adapter.getViewByPosition(recycleView, position, R.id.iv_select) as ImageView
                if (data.isSelect) {
                    data.isSelect = false
                    val tempArrayList = actions.filter {
                        it.controlDeviceId!= data.controldeviceid
                    }
                    actions.clear()
                    actions.addAll(tempArrayList)
                    selectIcon.setImageResource(R.mipmap.icon_un_select)
                } else {
                    data.isSelect = true
                    val action = Action()
                    action.controlDeviceId = data.controldeviceid
                    actions.add(action)
                    selectIcon.setImageResource(R.mipmap.icon_select)
                }
                adapter.notifyDataSetChanged()
                updateSelectedCount()
            }
        })
    }

    /**
     * The callback's own parameters are not read; position and title come from
     * FilterUrl.instance(). For example, with position 1 only allDevicesTitle changes and
     * allAreasTitle keeps its last value, so the reload applies both filters.
     */
    override fun onFilterDone(i: Int, positionTitle: String, urlValue: String) {
        dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle)
        val value = FilterUrl.instance().position
        if (value == 0) {
            allAreasTitle = FilterUrl.instance().positionTitle
            loadScenes(allAreasTitle, allDevicesTitle)
        } else if (value == 1) {
            allDevicesTitle = FilterUrl.instance().positionTitle
            loadScenes(allAreasTitle, allDevicesTitle)
        }
        dropDownMenu.close()
    }

    /**
     * Starts unfiltered, using the default titles of both menus.
     */
    override fun loadData() {
        loadScenes(menuTitles[0], menuTitles[1])

        bindClickListeners()
    }

    private fun bindClickListeners() {
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Clears isSelect and isSetting on every loaded row and empties actions completely,
        // including entries for devices the current filter hides.
        tv_un_select_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                iv_un_select_all.setImageResource(R.mipmap.icon_select)
                iv_select_all.setImageResource(R.mipmap.icon_un_select)
                for (item in items) {
                    if (item.itemType == 0) {
                        val entity = item as DeviceSelectFirstItem
                        for (entitySecond in entity.subItems) {
                            entitySecond.isSelect = false
                            entitySecond.isSetting = false
                        }
                    }
                }
                adapter.notifyDataSetChanged()
                actions.clear()
                updateSelectedCount()
            }
        })

        // Adds an Action only for devices that have none, so existing settings are kept and no
        // device gets a second entry.
        tv_select_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                iv_un_select_all.setImageResource(R.mipmap.icon_un_select)
                iv_select_all.setImageResource(R.mipmap.icon_select)
                val tempList = ArrayList<Action>()
                for (item in items) {
                    if (item.itemType == 0) {
                        val entity = item as DeviceSelectFirstItem
                        for (entitySecond in entity.subItems) {
                            if (actions.none { it.controlDeviceId == entitySecond.controldeviceid }) {
                                val action = Action()
                                action.controlDeviceId = entitySecond.controldeviceid
                                tempList.add(action)
                            }
                            entitySecond.isSelect = true
                        }
                    }
                }
                actions.addAll(tempList)
                adapter.notifyDataSetChanged()
                updateSelectedCount()
            }
        })

        // Only rows in the currently loaded items are sent; each selected row's fields, including
        // its delay and feature settings, are copied into a fresh DeviceScene.
        tv_done.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val selectDevices = ArrayList<DeviceScene>()
                for (item in items) {
                    if (item.itemType == 0) {
                        val entity = item as DeviceSelectFirstItem
                        for (entitySecond in entity.subItems) {
                            if (entitySecond.isSelect) {
                                val device = DeviceScene()
                                device.controldeviceid = entitySecond.controldeviceid
                                device.devicename = entitySecond.devicename
                                device.roomname = entitySecond.roomname
                                device.devicetypeid = entitySecond.devicetypeid
                                device.isthirddevice = entitySecond.isthirddevice
                                device.deviceOrigin = entitySecond.deviceOrigin
                                device.featureType = entitySecond.featureType
                                device.featureValue = entitySecond.featureValue
                                device.delayTime = entitySecond.delayTime
                                device.isSetting = entitySecond.isSetting

                                selectDevices.add(device)
                            }
                        }
                    }
                }
                val bundle = Bundle()
                bundle.putString("sceneId", sceneId)
                bundle.putSerializable("selectDevice", selectDevices)

                bundle.putString("sceneName", sceneName)
                bundle.putString("imageId", imageId)

                openActivity(DeviceConfigActivity2::class.java, bundle)
            }
        })
    }

    /**
     * Counts selected rows across all headers; with two rooms holding 2 and 1 selected devices the
     * label shows 3.
     */
    private fun updateSelectedCount() {
        for (item in items) {
            if (item.itemType == 0) {
                val entity = item as DeviceSelectFirstItem
                for (entitySecond in entity.subItems) {
                    if (entitySecond.isSelect) {
                        selectedCount++
                    }
                }
            }
        }
        tv_num.text = selectedCount.toString()
        selectedCount = 0
    }

    /**
     * Rebuilds items from the database for the given area and device-type titles; the device title
     * is first mapped to a type code by Const.getDeviceTypeCode.
     */
    private fun loadScenes(allAreasTitle: String, allDevicesTitle: String) {
        items.clear()
        scenes.clear()
        val sql = Sql()
        val devicetypeid = Const.getDeviceTypeCode(allDevicesTitle)
        val cursor = LitePal.findBySQL(sql.smartfragmentscenerefer(allAreasTitle, devicetypeid))
        // A null cursor or one with no rows leaves scenes empty, so the adapter shows its empty
        // view.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val controldeviceid = AppUtils.getCursorString(cursor, "controldeviceid")
                    val deviceid = AppUtils.getCursorString(cursor, "deviceid")
                    val devicename = AppUtils.getCursorString(cursor, "devicename")
                    val originaltypeid = AppUtils.getCursorString(cursor, "originaltypeid")
                    val devicetypeid = cursor.getString(cursor.getColumnIndex("devicetypeid"))
                    var roomname: String? = AppUtils.getCursorString(cursor, "roomname")
                    // A missing room becomes an empty string here, and the loop below turns every
                    // empty room into 其他 so such devices share one header.
                    if (TextUtils.isEmpty(roomname)) {
                        roomname = ""
                    }
                    val isthirddevice = cursor.getString(cursor.getColumnIndex("isthirddevice"))

                    val item = DeviceScene()
                    item.controldeviceid = controldeviceid
                    item.deviceid = deviceid
                    item.originaltypeid = originaltypeid
                    item.devicetypeid = devicetypeid
                    item.devicename = devicename
                    item.roomname = roomname
                    item.isthirddevice = isthirddevice
                    scenes.add(item)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        for (item in scenes) {
            if (TextUtils.isEmpty(item.roomname)) {
                item.roomname = "其他"
            }
        }

        // Every action matching a row is applied in turn, so if several share a controlDeviceId
        // the last one's settings remain on the row.
        for (item in scenes) {
                for(action in actions) {
                    if (item.controldeviceid == action.controlDeviceId) {
                        item.deviceOrigin = action.deviceOrigin
                        item.featureType = action.featureType
                        item.featureValue = action.featureValue
                        item.delayTime = action.delayTime

                        item.isSelect = true
                        item.isSetting = true
                    }
                }
        }

        // group scenes by room, keeping the order in which rooms first appear
        val listMap = linkedMapOf<String, ArrayList<DeviceScene>>()
        for (i in scenes) {
            val key: String = i.roomname
            var arrayList: ArrayList<DeviceScene>? = listMap.get(key)
            if (null == arrayList) {
                arrayList = ArrayList<DeviceScene>()
                listMap.put(key, arrayList)
            }
            arrayList.add(i)
        }
        // One header per room in first-seen order, each holding a sub-item per device that carries
        // over selection and settings from the matched row.
        for ((key, value) in listMap) {
            val entity = DeviceSelectFirstItem(key)
            for (index in value.indices) {
                val item = DeviceSelectSecondItem()
                item.isthirddevice = value[index].isthirddevice
                item.roomname = value[index].roomname

                item.controldeviceid = value[index].controldeviceid
                item.deviceid = value[index].deviceid
                item.devicename = value[index].devicename
                item.devicetypeid = value[index].devicetypeid
                item.deviceOrigin = value[index].originaltypeid
                item.featureType = value[index].featureType
                item.featureValue = value[index].featureValue
                item.delayTime = value[index].delayTime

                item.isSelect = value[index].isSelect
                item.isSetting = value[index].isSetting

                entity.addSubItem(item)
            }
            items.add(entity)
        }
        adapter.notifyDataSetChanged()
        // Expands all headers so every device row is visible without tapping a room.
        adapter.expandAll()
    }

    /**
     * Clears the filter state held by FilterUrl.instance(), which onFilterDone reads for position
     * and title.
     */
    override fun onDestroy() {
        super.onDestroy()
        FilterUrl.instance().clear()
    }

}
