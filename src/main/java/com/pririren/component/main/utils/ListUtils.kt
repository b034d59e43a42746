/*
 * Small list helpers for the main component. Each one runs a single standard collection call
 * (filter, map, all or any) on a list of model objects. Each returns either a new list or a
 * Boolean and leaves the input list as it was.
 */
package com.pririren.component.main.utils

import com.pririren.component.main.model.Action
import com.pririren.component.main.model.Device
import com.pririren.component.main.model.DeviceConfig
import com.pririren.component.main.model.GateWayInfo
import com.pririren.component.main.model.SceneAll
import com.pririren.component.main.model.TableRoomArea

object ListUtils {
    fun filterSelectedActions(list: List<Action>): List<Action> =
        list.filter { it.isSelect }

    fun excludeActionsByDeviceId(list: List<Action>, id: String): List<Action> =
        list.filter { it.controlDeviceId != id }

    fun filterSelectedDeviceConfigs(list: List<DeviceConfig>): List<DeviceConfig> =
        list.filter { it.isSelect }

    /**
     * An empty list gives true, since all has no element to fail on.
     */
    fun allHaveFeatureRealValue(list: List<DeviceConfig>): Boolean =
        list.all { it.featureRealValue != null }

    fun getRoomNames(list: List<TableRoomArea>): List<String> =
        list.map { it.roomName }

    /**
     * distinct keeps the first occurrence of each id in list order, so type ids a, b, a give [a,
     * b].
     */
    fun getDistinctDeviceTypeIds(list: List<Device>): List<String> =
        list.map { it.devicetypeid }.distinct()

    /**
     * The result keeps the input's size and order, one Const.getDeviceTypeName result per entry.
     */
    fun translateConstants(list: List<String>): List<String> =
        list.map { Const.getDeviceTypeName(it) }

    fun excludeSceneById(sceneId: String, list: List<SceneAll>): List<SceneAll> =
        list.filter { it.sceneId != sceneId }

    /**
     * An empty list gives false.
     */
    fun hasEditingScene(list: List<SceneAll>): Boolean =
        list.any { it.isEdit }

    /**
     * Matching is exact string equality on zigbeeId.
     */
    fun containsZigbeeId(zigbeeId: String, list: List<GateWayInfo>): Boolean =
        list.any { it.zigbeeId == zigbeeId }
}
