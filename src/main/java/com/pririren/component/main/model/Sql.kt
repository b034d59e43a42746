/*
 * Builds SQL SELECT statements as strings for device lists, filtered by room name, device type
 * and, in some methods, a reference flag. Each public method starts from one of two fixed SELECT
 * bodies and appends a where clause chosen by two tests: whether the room name equals a sentinel,
 * and whether the type id equals "0". The gateway query is instead written out in full. Room and
 * gateway text goes through escape and sits between double quotes, while type ids go through
 * number and are spliced in as numeric literals.
 */
package com.pririren.component.main.model

class Sql {

    /**
     * controlDevice 内连接 Device，左连接 RoomArea 和 RealData
     */
    val DEVICE_SELECT_BODY =
        """
        SELECT
              TableControlDevice.cancontrol,
              TableControlDevice.controldevicetypeid,
              TableControlDevice.controldevicetypename,
              TableControlDevice.deviceid,
              TableControlDevice.devicename,
              TableControlDevice.deviceshowtypeid,
              TableControlDevice.deviceshowtypename,
              TableControlDevice.originaltypeid,
              TableControlDevice.roomid,
              TableControlDevice.roomname,
              TableControlDevice.visible,
              TableControlDevice.scenerefer,
              TableControlDevice.schedulerefer,
              TableControlDevice.linkagesrcrefer,
              TableControlDevice.linkagedstrefer,
              TableControlDevice.isthirddevice,
              TableRoomArea.floor,
              TableRoomArea.room_area_description,
              TableDevice.devicetypeid,
              TableDevice.devicetypename,
              TableDevice.devicesubtype,
              TableDevice.online,
              TableDevice.exttypeid,
              TableRealData.devicefeaturetype,
              TableRealData.devicefeaturevalue,
              TableRealData.deviceoriginaltype,
              TableRealData.devicetype,
              TableControlDevice.controldeviceid,
              TableControlDevice.extcontroldevicetype
        FROM
              TableControlDevice
              INNER JOIN TableDevice ON TableControlDevice.deviceid = TableDevice.deviceid
              LEFT JOIN TableRoomArea ON TableRoomArea.roomid = TableControlDevice.roomid
              LEFT JOIN TableRealData ON TableRealData.deviceid = TableControlDevice.controldeviceid
    """

    /**
     * Lists device columns from TableDevice alone, with no joins, for the device management query.
     * Like DEVICE_SELECT_BODY, the raw string ends with a newline and indentation, and that
     * whitespace is what separates the table name from a where clause appended directly after it.
     */
    val DEVICE_MAGEAGE_BODY =
        """
        SELECT
	          TableDevice.cancontrol,
	          TableDevice.deviceid,
	          TableDevice.devicename,
              TableDevice.devicesubtype,
	          TableDevice.deviceshowtypeid,
	          TableDevice.deviceshowtypename,
	          TableDevice.devicetypeid,
	          TableDevice.devicetypename,
	          TableDevice.online,
	          TableDevice.originaltypeid,
	          TableDevice.roomid,
	          TableDevice.roomname,
	          TableDevice.visible
        FROM
	          TableDevice
    """

    /**
     * 转义双引号字符串中的双引号，防止 SQL 注入
     */
    private fun escape(value:String):String{
        // Doubles each double quote so the value cannot close the surrounding quoted literal
        // early; for example a"b becomes a""b, which SQL reads back as a"b.
        return value.replace("\"", "\"\"")
    }

    /**
     * 将类型编号转换为数值，作为数值字面量拼入 SQL
     */
    private fun number(value:String):Long{
        // Surrounding spaces are removed before parsing, so " 12 " yields 12; an empty or
        // non-numeric string makes toLong throw NumberFormatException, so a bad type id fails
        // before any SQL is returned.
        return value.trim().toLong()
    }

    /**
     * The literal 全部 as room name drops the room condition, and the exact string "0" as type id
     * drops the type condition. This "0" test is a plain string compare made before number is
     * called, so " 0" does not skip the filter and instead produces devicetypeid = 0.
     */
    fun smartfragment(roomName:String,typeID:String):String{
        if ("全部" == roomName  && "0" == typeID){
            // Unfiltered result: every control device with a matching TableDevice row; because of
            // the LEFT JOIN on TableRealData, a control device with several real-data rows appears
            // once per row.
            return DEVICE_SELECT_BODY
        }else if ("全部" == roomName  && "0" != typeID){
            return DEVICE_SELECT_BODY +
                    "where TableDevice.devicetypeid = ${number(typeID)}"

        }else if ("全部" != roomName  && "0" == typeID){
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\""
        }else {
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\" and TableDevice.devicetypeid = ${number(typeID)}"
        }
    }

    /**
     * Restricts results to device type ids 1 and 3, within the room named by roomName unless it is
     * 全部.
     */
    fun keyDevice(roomName:String):String{
        return if ("全部" == roomName ){
            DEVICE_SELECT_BODY + "where TableDevice.devicetypeid = 1 or TableDevice.devicetypeid = 3"
        }else {
            // The parentheses around the OR are needed because AND binds tighter than OR; without
            // them every type 3 device from any room would match.
            DEVICE_SELECT_BODY + "where TableControlDevice.roomname = \"${escape(roomName)}\" and (TableDevice.devicetypeid = 1 or TableDevice.devicetypeid = 3)"
        }

    }


    /**
     * Same four-way choice as smartfragment, but the room sentinel is 全部区域 and every branch also
     * requires scenerefer = 1, so even the unfiltered case returns only flagged rows. For example,
     * roomName "Kitchen" with typeID "2" yields roomname = "Kitchen" and devicetypeid = 2 and
     * scenerefer = 1.
     */
    fun smartfragmentscenerefer(roomName:String,typeID:String):String{
        if ("全部区域" == roomName  && "0" == typeID){
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.scenerefer = 1"
        }else if ("全部区域" == roomName  && "0" != typeID){
            return DEVICE_SELECT_BODY +
                    "where TableDevice.devicetypeid = ${number(typeID)} and  TableControlDevice.scenerefer = 1"

        }else if ("全部区域" != roomName  && "0" == typeID){
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\" and  TableControlDevice.scenerefer = 1"
        }else {
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\" and TableDevice.devicetypeid = ${number(typeID)} and  TableControlDevice.scenerefer = 1"
        }
    }

    /**
     * Mirrors smartfragmentscenerefer, with schedulerefer = 1 kept in all four branches.
     */
    fun smartfragmentschedulerefer(roomName:String,typeID:String):String{
        if ("全部区域" == roomName  && "0" == typeID){
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.schedulerefer = 1"
        }else if ("全部区域" == roomName  && "0" != typeID){
            return DEVICE_SELECT_BODY +
                    "where TableDevice.devicetypeid = ${number(typeID)} and TableControlDevice.schedulerefer = 1"

        }else if ("全部区域" != roomName  && "0" == typeID){
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\" and TableControlDevice.schedulerefer = 1"
        }else {
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\" and TableDevice.devicetypeid = ${number(typeID)} and TableControlDevice.schedulerefer = 1"
        }
    }

    /**
     * Mirrors smartfragmentscenerefer, with the flag condition on linkagesrcrefer.
     */
    fun smartfragmentlinkagesrcrefer(roomName:String,typeID:String):String{
        if ("全部区域" == roomName  && "0" == typeID){
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.linkagesrcrefer = 1"
        }else if ("全部区域" == roomName  && "0" != typeID){
            return DEVICE_SELECT_BODY +
                    "where TableDevice.devicetypeid = ${number(typeID)} and  TableControlDevice.linkagesrcrefer = 1"

        }else if ("全部区域" != roomName  && "0" == typeID){
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\" and TableControlDevice.linkagesrcrefer = 1"
        }else {
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\" and TableDevice.devicetypeid = ${number(typeID)} and TableControlDevice.linkagesrcrefer = 1"
        }
    }


    /**
     * Mirrors smartfragmentscenerefer, with the flag condition on linkagedstrefer.
     */
    fun smartfragmentlinkagedstrefer(roomName:String,typeID:String):String{
        if ("全部区域" == roomName  && "0" == typeID){
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.linkagedstrefer = 1"
        }else if ("全部区域" == roomName  && "0" != typeID){
            return DEVICE_SELECT_BODY +
                    "where TableDevice.devicetypeid = ${number(typeID)} and  TableControlDevice.linkagedstrefer = 1"

        }else if ("全部区域" != roomName  && "0" == typeID){
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\" and  TableControlDevice.linkagedstrefer = 1"
        }else {
            return DEVICE_SELECT_BODY +
                    "where TableControlDevice.roomname = \"${escape(roomName)}\" and TableDevice.devicetypeid = ${number(typeID)} and TableControlDevice.linkagedstrefer = 1"
        }
    }

    /**
     * Builds on DEVICE_MAGEAGE_BODY, so the room condition tests TableDevice.roomname rather than
     * the control device's room name; the sentinel is 全部区域, and "0" again skips the type
     * condition.
     */
    fun deviceManangeActivity(roomName:String,typeID:String):String{
        if ("全部区域" == roomName  && "0" == typeID){
            return DEVICE_MAGEAGE_BODY
        }else if ("全部区域" == roomName  && "0" != typeID){
            return DEVICE_MAGEAGE_BODY +
                    "where TableDevice.devicetypeid = ${number(typeID)}"
        }else if ("全部区域" != roomName  && "0" == typeID){
            return DEVICE_MAGEAGE_BODY +
                    "where TableDevice.roomname = \"${escape(roomName)}\""
        }else {
            return DEVICE_MAGEAGE_BODY +
                    "where TableDevice.roomname = \"${escape(roomName)}\" and TableDevice.devicetypeid = ${number(typeID)}"
        }


    }


    /**
     * Returns devices attached to one gateway with a given online value; both arguments are
     * escaped and compared against quoted literals. The query is written inline because it selects
     * five columns beyond those in DEVICE_MAGEAGE_BODY.
     */
    fun gateWayDevice(gateWayId:String,onLine:String):String{
        return """
        SELECT
	          TableDevice.cancontrol,
	          TableDevice.deviceid,
	          TableDevice.devicename,
              TableDevice.devicesubtype,
	          TableDevice.deviceshowtypeid,
	          TableDevice.deviceshowtypename,
	          TableDevice.devicetypeid,
	          TableDevice.devicetypename,
	          TableDevice.online,
	          TableDevice.originaltypeid,
	          TableDevice.roomid,
	          TableDevice.roomname,
	          TableDevice.visible,
	          TableDevice.shortaddress,
	          TableDevice.softdate,
	          TableDevice.softversion,
	          TableDevice.zigbeeid,
	          TableDevice.gatewayid
        FROM
	          TableDevice
        where TableDevice.gatewayid = "${escape(gateWayId)}" and TableDevice.online = "${escape(onLine)}"
    """
    }
}
