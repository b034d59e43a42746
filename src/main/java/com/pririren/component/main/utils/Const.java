/*
 * Holds string and int constants, a few mutable static fields that act as process-wide shared
 * values, and stateless lookup helpers that convert device-type labels, key-function ids and
 * weekday numbers to and from Chinese display text. Other classes read the constants directly. The
 * helpers compare with equals or a string switch, so every lookup is exact and sensitive to case
 * and whitespace. The mutable statics have no synchronization or reset logic here, so the last
 * write wins for every reader in the process.
 */
package com.pririren.component.main.utils;

/**
 * 此类为全局常量类，包括了所有可能用到的常量定义。
 */
public class Const {

    /**
     * Every code, the numeric ones included, is a String and must be compared with equals against
     * incoming text. An int comparison would not match, and == would miss strings built at
     * runtime.
     */
    public static final String defaultCode = "000000";
    /**
     * Changing a literal here changes what every user of the constant sends, stores or compares.
     * References to the Java name still compile, so the compiler reports nothing.
     */
    public static final String cmdKey = "cmd";
    public static final String queryInfoCmd = "queryInfo";
    public static final String valueKey = "value";
    public static final String scheduleTodayCmd = "scheduleToday";
    public static final String scheduleAllCmd = "scheduleAll";
    public static final String sceneAllCmd = "sceneAll";
    public static final String linkageAllCmd = "linkageAll";
    public static final String roomAreaInfoCmd = "roomAreaInfo";
    public static final String thirdDeviceTypeCmd = "thirdDeviceType";
    public static final String thirdDeviceInfoCmd = "thirdDeviceInfo";
    public static final String keyAllCmd = "keyAll";
    public static final String doorUserCmd = "doorUser";
    public static final String requestFeaOrAttrCmd = "requestFeaOrAttr";
    public static final String sceneConfigCmd = "sceneConfig";
    public static final String userInfoCmd = "userInfo";
    public static final String homePageCmd = "homePage";
    public static final String thirdDevStatusCmd = "thirdDevStatus";
    /**
     * The status codes form a three-value set, "0", "1" and "2". A received value outside that set
     * matches none of these constants.
     */
    public static final String statusOffCode = "0";
    public static final String statusOnCode = "1";
    public static final String statusPendingCode = "2";
    /**
     * The literal "0" is shared by statusOffCode, resultOkCode and defaultCodeAlt. A value of "0"
     * alone cannot tell these meanings apart; only the field being read decides.
     */
    public static final String resultOkCode = "0";
    public static final String resultCode302 = "302";
    public static final String resultCode301 = "301";
    /**
     * Each cmdCode and levelCode name only restates its literal. Check what a code means at its
     * use sites before changing it. The declarations are not in numeric order, so searching by
     * value is more reliable than scanning.
     */
    public static final String cmdCode2371 = "2371";
    public static final String cmdCode2307 = "2307";
    public static final String mqttBrokerUrl = "tcp://mqtt3.vendor.example:1883";
    public static final String cmdCode2506 = "2506";
    public static final String cmdCode2507 = "2507";
    public static final String cmdCode2051 = "2051";
    public static final String cmdCode2511 = "2511";
    public static final String cmdCode2509 = "2509";
    public static final String cmdCode2508 = "2508";
    public static final String cmdCode2510 = "2510";
    public static final String cmdCode2512 = "2512";
    public static final String cmdCode2513 = "2513";
    public static final String cmdCode2338 = "2338";
    public static final String cmdCode2329 = "2329";
    public static final String cmdCode2432 = "2432";
    /**
     * The level codes jump from "3" to "16", so values 4 through 15 have no constant here.
     */
    public static final String levelCode1 = "1";
    public static final String levelCode2 = "2";
    public static final String levelCode3 = "3";
    public static final String levelCode16 = "16";
    public static final String levelCode17 = "17";
    public static final String levelCode18 = "18";
    public static final String levelCode19 = "19";
    public static final String levelCode20 = "20";
    public static final String levelCode21 = "21";
    public static final String cmdCode2305 = "2305";
    public static final String cmdCode2369 = "2369";
    public static final String cmdCode2370 = "2370";
    public static final String cmdCode2306 = "2306";
    public static final String cmdCode2402 = "2402";
    public static final String cmdCode2049 = "2049";
    public static final String cmdCode257 = "257";
    public static final String cmdCode258 = "258";
    public static final String cmdCode2373 = "2373";
    public static final String cmdCode2405 = "2405";
    public static final String cmdCode561 = "561";
    public static final String defaultCodeAlt = "0";
    public static final String cmdCode2326 = "2326";
    public static final String cmdCode2435 = "2435";
    public static final String cmdCode2436 = "2436";
    public static final String cmdCode259 = "259";
    public static final String cmdCode2311 = "2311";
    public static final String cmdCode2315 = "2315";
    public static final String cmdCode2482 = "2482";
    public static final String cmdCode2050 = "2050";
    public static final String cmdCode2485 = "2485";
    public static final String cmdCode2484 = "2484";
    public static final String cmdCode2486 = "2486";
    public static final String cmdCode2490 = "2490";
    public static final String cmdCode560 = "560";
    public static final String cmdCode2499 = "2499";
    public static final String cmdCode2501 = "2501";
    public static final String cmdCode2502 = "2502";
    public static final String cmdCode2503 = "2503";
    public static final String cmdCode2504 = "2504";
    public static final String cmdCode2505 = "2505";
    public static final String apiBaseUrl = "https://api3.vendor.example/";
    public static final String cmdCode2325 = "2325";
    public static final String cmdCode2328 = "2328";
    public static final String cmdCode2340 = "2340";
    public static final String cmdCode2372 = "2372";
    public static final String cmdCode2308 = "2308";
    public static final String cmdCode2309 = "2309";
    public static final String cmdCode2374 = "2374";
    public static final String cmdCode2314 = "2314";
    public static final String cmdCode2327 = "2327";
    public static final String cmdCode2487 = "2487";
    public static final String cmdCode2488 = "2488";
    public static final String cmdCode2489 = "2489";
    public static final String cmdCode2497 = "2497";
    public static final String cmdCode2438 = "2438";
    public static final String appCode = "and_ab";
    public static final String connectInfoKey = "ConnectInfo";
    public static final String loginInfoKey = "loginInfo";
    public static final String isFingerKey = "isFinger";
    public static final String loginStateKey = "LoginState";
    public static final String loginKey = "Login";
    public static final String sceneTipKey = "sceneTip";
    public static final String tipHideKey = "tipHide";
    public static final String notifyKey = "notify";

    //全局常量
    public static final String emptyString = "";
    /**
     * Unlike the final constants, pendingValue, tempString, counter and the cached fields are
     * mutable statics that live until the process ends. They start as empty strings, and counter
     * starts at the int default of 0.
     */
    public static String pendingValue = "";

    /**
     * Both timeouts are 5000 ms, that is 5 seconds each. The retry interval of 3000 ms is 3
     * seconds.
     */
    public static final int connectTimeoutMs = 5000;
    public static final int readTimeoutMs = 5000;
    public static final int portNumber = 9888;
    public static final int retryIntervalMs = 3000;

    public static final String appName = "AutoBee";


    public static String tempString = "";
    public static int counter;



    /**
     * Nothing in this class fills these fields; they hold values only after outside assignment. A
     * reader that runs earlier sees an empty string, not null, so a missing value shows up through
     * isEmpty rather than a null test.
     */
    public static String cachedToken = "";
    public static String cachedHomeId = "";
    public static String cachedHost = "";
    public static String cachedAccount = "";
    public static String cachedSecret = "";



    public static final String zeroPhoneNumber = "00000000000";

    /**
     * 获取设备类型对应的编号
     *
     */
    public static String getDeviceTypeCode(String deviceType) {
        // Starts from "0" so that "全部设备", any unlisted label and null all return "0". Because
        // equals is called on the literal, a null argument returns "0" instead of throwing. For
        // example, "面板" gives "1" and "红外" gives "11".
        String typeCode = "0";
        if ("全部设备".equals(deviceType)) typeCode = "0";
        else if ("面板".equals(deviceType)) typeCode = "1";
        else if ("窗帘".equals(deviceType)) typeCode = "2";
        else if ("插座".equals(deviceType)) typeCode = "3";
        else if ("安防".equals(deviceType)) typeCode = "4";
        else if ("环境监测".equals(deviceType)) typeCode = "5";
        else if ("门锁".equals(deviceType)) typeCode = "6";
        else if ("温控类".equals(deviceType)) typeCode = "7";
        else if ("影音类".equals(deviceType)) typeCode = "8";
        else if ("家电类".equals(deviceType)) typeCode = "9";
        else if ("健康类".equals(deviceType)) typeCode = "10";
        else if ("红外".equals(deviceType)) typeCode = "11";
        return typeCode;
    }

    /**
     * 获取设备类型编号对应的名称
     *
     */
    public static String getDeviceTypeName(String typeCode) {
        // Reverses getDeviceTypeCode for codes "1" to "11", for example "6" gives "门锁". Code "0"
        // has no branch and returns "", so "全部设备" does not come back from a round trip. Null and
        // unknown codes also give "".
        String typeName = "";
        if ("1".equals(typeCode)) typeName = "面板";
        else if ("2".equals(typeCode)) typeName = "窗帘";
        else if ("3".equals(typeCode)) typeName = "插座";
        else if ("4".equals(typeCode)) typeName = "安防";
        else if ("5".equals(typeCode)) typeName = "环境监测";
        else if ("6".equals(typeCode)) typeName = "门锁";
        else if ("7".equals(typeCode)) typeName = "温控类";
        else if ("8".equals(typeCode)) typeName = "影音类";
        else if ("9".equals(typeCode)) typeName = "家电类";
        else if ("10".equals(typeCode)) typeName = "健康类";
        else if ("11".equals(typeCode)) typeName = "红外";
        return typeName;
    }

    /**
     * 获取按键功能编号对应的名称
     */
    public static String getKeyFunctionName(String funcId) {
        String funcName = "";
        // A switch on a String calls hashCode on funcId, so null throws NullPointerException,
        // unlike the equals-based lookups above. Ids without a case, such as 0, 17 to 21, 24, 26
        // to 33 or anything above 34, return "".
        switch (funcId) {
            case "1":
                funcName = "背光休眠";
                break;
            case "2":
                funcName = "未配置按键显示背光";
                break;
            case "3":
                funcName = "清洁模式";
                break;
            case "4":
                funcName = "通电保持";
                break;
            case "5":
                funcName = "打开";
                break;
            case "6":
                funcName = "峰谷使能";
                break;
            case "7":
                funcName = "开关屏蔽";
                break;
            case "8":
                funcName = "窗帘开合";
                break;
            case "9":
                funcName = "窗帘换向";
                break;
            case "10":
                funcName = "窗帘校准";
                break;
            case "11":
                funcName = "调光";
                break;
            case "12":
                funcName = "红外发射(酷控)";
                break;
            case "13":
                funcName = "红外发射(学习)";
                break;
            case "14":
                funcName = "设备寻址";
                break;
            case "15":
                funcName = "门锁控制";
                break;
            case "16":
                funcName = "低电量提示";
                break;
            case "22":
                funcName = "电机运行时间";
                break;
            case "23":
                funcName = "布防撤防";
                break;
            case "25":
                funcName = "过流保护";
                break;
            case "34":
                funcName = "窗帘行程";
                break;
        }
        return funcName;
    }

    /**
     * 获取按键功能编号对应的说明
     */
    public static String getKeyFunctionDescription(String funcId) {
        String funcName = "";
        // Covers the same ids as getKeyFunctionName except "34", which returns "" here while the
        // name lookup gives "窗帘行程". For ids 8, 14, 15, 16 and 23 the description repeats the name
        // text. A null id throws as in getKeyFunctionName.
        switch (funcId) {
            case "1":
                funcName = "启用后，面板所有按键背光在无按键操作30秒后关闭；触碰面板后，背光点亮";
                break;
            case "2":
                funcName = "启用后，面板未配置按键将白光提示";
                break;
            case "3":
                funcName = "启用后，面板蓝色背光全部开启，此时按键无效，可进行面板擦拭清洁";
                break;
            case "4":
                funcName = "启用后，如发生停电，当电力恢复后将保持原状态（不启用时，发生停电，恢复电力后将断开供电）";
                break;
            case "5":
                funcName = "状态设置, 点控";
                break;
            case "6":
                funcName = "启用后，插座面板计量电力消耗会根据峰谷用电情况进行统计";
                break;
            case "7":
                funcName = "启用后，插座面板上开关触碰按键将不起作用";
                break;
            case "8":
                funcName = "窗帘开合";
                break;
            case "9":
                funcName = "换向操作可改变窗帘停止位置";
                break;
            case "10":
                funcName = "窗帘使用过程中出现不能开闭完全或行程位置不准时，可点击校准进行行程自我修复";
                break;
            case "11":
                funcName = "调节灯光明暗程度";
                break;
            case "12":
                funcName = "红外发射, 选择你要发出的红外指令名称";
                break;
            case "13":
                funcName = "红外发射时, 选择你要发出的红外指令名称";
                break;
            case "14":
                funcName = "设备寻址";
                break;
            case "15":
                funcName = "门锁控制";
                break;
            case "16":
                funcName = "低电量提示";
                break;
            case "22":
                funcName = "改变电机运行时间";
                break;
            case "23":
                funcName = "布防撤防";
                break;
            case "25":
                funcName = "启用后，当插座上的电流超过10.5A时，插座自动跳闸，保护设备";
                break;
        }
        return funcName;
    }

    /**
     * Maps 1 to 6 onto 一 through 六 and maps 7 to 日, so the input is a weekday numbered Monday=1 to
     * Sunday=7. Zero and any value outside 1 to 7 return "". java.util.Calendar numbers Sunday as
     * 1, so its DAY_OF_WEEK must be shifted first; passing Calendar.SUNDAY directly would give 一.
     */
    public static String getChineseNumeral(int dayOfWeek) {
        String name = "";
        switch (dayOfWeek) {
            case 1:
                name = "一";
                break;
            case 2:
                name = "二";
                break;
            case 3:
                name = "三";
                break;
            case 4:
                name = "四";
                break;
            case 5:
                name = "五";
                break;
            case 6:
                name = "六";
                break;
            case 7:
                name = "日";
                break;
        }
        return name;
    }

}
