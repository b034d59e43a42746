/*
 * Groups a flat device list by building name into KeyGroup entries, gives them to the adapter,
 * refreshes it, and can expand the first group.
 */
package com.lanmetro.gclub.ui.bluetooth

import com.lanmetro.btsdk.model.DeviceInfo
import com.lanmetro.gclub.network.model.KeyGroup
import java.util.ArrayList
import java.util.HashMap

fun KeyListAdapter.updateKeyListView(keyModels:List<DeviceInfo>, expandAll: Boolean) {
    //对list进行分组
    val datas = HashMap<String?,KeyGroup>()
    keyModels.forEach {
        val buildingName = it.buildingName

        // The first device of a building creates its group, taking the id from that device. Later
        // devices are only appended.
        if (datas.containsKey(buildingName)) {
            datas[buildingName]?.resourceData?.add(it)
        }else {

            val keyGroup = KeyGroup()
            keyGroup.name = buildingName
            keyGroup.id = it.buildingId.toString()
            val resourceData = arrayListOf<DeviceInfo>()
            resourceData.add(it)
            keyGroup.resourceData = resourceData

            datas[buildingName] = keyGroup
        }
    }
    // HashMap order is kept, so group 0 is not necessarily the first building in keyModels.
    setData(ArrayList(datas.values))

    notifyDataSetChanged()
    if (keyModels.isNotEmpty()) {
        if (expandAll) listView.expandGroup(0)
    }

}
