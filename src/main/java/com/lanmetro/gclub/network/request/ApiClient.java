/*
 * Static entry points for the app's server calls. Each request method joins a base address with a
 * path and raw query text: nURL for the main server, nPayUrl for payments, gCmd for numbered
 * commands and nTUrl for the partner service. It then builds a fresh MGRequest, optionally chains
 * setContentJSON or setReqTye, and calls start last with the given Context, Activity or Fragment.
 * Request methods return nothing, so outcomes reach only the MGResponseListener. Numbered commands
 * also append getKey(), which reads the stored access token at call time.
 */
package com.lanmetro.gclub.network.request;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;

import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.enums.RequestType;
import com.lanmetro.gclub.util.FunctionUtils;

public class ApiClient {

    /**
     * HTTP method codes passed as MGRequest's first argument. Their values 0 to 3 equal Volley's
     * Request.Method GET, POST, PUT and DELETE, and MGRequest's getHeaders declares Volley's
     * AuthFailureError.
     */
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;
    /**
     * Partner-service base, used in this class by getTSLPubKey and toTSLRegister.
     */
    public static final String nTUrl="http://open.partner-test.example";
    public static final String nDeliveryImageUrl = "http://img.cdn-host.example/";
    public static final String nImageUrl = "http://admin.club-host.example";
    public static final String nGegeURL = "http://api.gift-dev.example";
    /**
     * Main server base; every path joined to it starts with "/", e.g. nURL + "/v1/login".
     */
    public static final String nURL = NetConfig.gegeAddress;//主服务器
    /**
     * Payment server base, joined with /v1/pay by createOrder and tradingFinishOrderRequest.
     */
    public static final String nPayUrl = NetConfig.gegePayAddress;//support服务器
    public static final String gUrl = NetConfig.gUrl;
    public static final String gToken = NetConfig.gToken;
    /**
     * Prefix for numbered commands: gCmd + "8001" + getKey() yields gUrl +
     * "cmd/8001?appid=test&ACCESS_TOKEN=<token>&sno=<unique>". Because "cmd/" is appended
     * directly, gUrl needs a trailing slash for it to form its own path segment.
     */
    public static final String gCmd =gUrl + "cmd/";

    /**
     * Shared mutable fields that every getKey call overwrites, so they hold the appid and token of
     * the most recently built key.
     */
    public static String appid="";
    public static String accessToken="";

    /**
     * POSTs params as a non-JSON body to /v1/lvdi/address. gegeGetAddress reads the same path with
     * GET, and gegePutAddress and gegeDeleteAddress append an id to it.
     */
    public static void gegeAddAddress(Context tag,MGRequestParams mgRequestParams,MGResponseListener listener){
        new MGRequest(POST, nURL+"/v1/lvdi/address", mgRequestParams, listener).setContentJSON(false).start(tag);
    }

    /**
     * 获取精选的现金抵用规则
     */
    public static void gegeGetHotJfRule(Context tag, MGResponseListener listener){
        // Select-goods counterpart of getJfRule, which reads its rule under /v1/coffee/ instead.
        new MGRequest(GET, nURL+"/v1/select/goods/jifen/rule", "", listener).start(tag);
    }

    /**
     * 获取精选的订单
     */
    public static void gegeGetGhotOrders(Context tag,String userid, int page, MGResponseListener listener){
        // Logs the same URL it then requests. userid and page are concatenated as raw text, so
        // userid "42" with page 2 gives .../orders?userid=42&page=2, and a null userid becomes
        // "null".
        MGLogUtil.i("GhotOrders:"+nURL+"/v1/select/goods/orders?userid="+userid+"&page="+page);
        new MGRequest(GET, nURL+"/v1/select/goods/orders?userid="+userid+"&page="+page, "", listener).start(tag);
    }

    /**
     * 获取收货地址
     */
    public static void gegeGetAddress(Context context,MGResponseListener listener){
        new MGRequest(GET, nURL+"/v1/lvdi/address", "", listener).start(context);
    }

    /**
     * @param context
     * @param _id
     * @param mgRequestParams
     * @param listener
     * 如果需要是json格式setContentJSON(true),否则为setContentJSON(false)
     */
    public static void gegePutAddress(Context context,String _id,MGRequestParams mgRequestParams,MGResponseListener listener){
        // _id is appended as a path segment, so "5" targets /v1/lvdi/address/5 and a null id
        // becomes /address/null.
        new MGRequest(PUT, nURL+"/v1/lvdi/address/"+_id, mgRequestParams, listener).setContentJSON(false).start(context);
    }

    /**
     * 删除收货地址
     * @param context
     * @param _id
     * @param listener
     */
    public static void gegeDeleteAddress(Context context,String _id,MGResponseListener listener){
        // DELETE on the same per-id path as gegePutAddress, with an empty body string.
        new MGRequest(DELETE, nURL+"/v1/lvdi/address/"+_id, "", listener).setContentJSON(false).start(context);
    }

    /**
     * 签到
     */
    public static void gegeActiveSign(Context tag,int active_id,MGRequestParams params,MGResponseListener listener){
        // active_id becomes a path segment, so 7 gives /v1/activity/7/sign. gegeActiveLogin posts
        // the same kind of body to the sibling /v1/activity/7/apply.
        new MGRequest(POST, nURL+"/v1/activity/"+active_id+"/sign", params, listener).setContentJSON(false).start(tag);
    }

    /**
     * 报名加入某一活动
     */
    public static void gegeActiveLogin(Context tag,int active_id,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST, nURL+"/v1/activity/"+active_id+"/apply", params, listener).setContentJSON(false).start(tag);
    }

    /*
     * 获取精选订单详情
     * @param context
     * @param orderid
     * @param listener
     * */
    public static void gegeGetOrderDetail(Context context,String orderid,MGResponseListener listener){
        // orderid is a path segment under /v1/select/goods/orders, the path that gegeGetGhotOrders
        // pages by userid and page instead.
        MGLogUtil.i("OrderDetails;+"+nURL+"/v1/select/goods/orders/"+orderid);
        new MGRequest(GET, nURL+"/v1/select/goods/orders/"+orderid, "", listener).start(context);
    }

    /**
     * Non-JSON POST, like gegeConfirmReceived; both target the main server under /v1/lvdi/.
     */
    public static void gegeToRefund(Context tag,MGRequestParams mgRequestParams,MGResponseListener listener){
        new MGRequest(POST, nURL+"/v1/lvdi/apply/return/goods", mgRequestParams, listener).setContentJSON(false).start(tag);
    }

    /**
     * 确认收货
     */
    public static void gegeConfirmReceived(Context tag,MGRequestParams mgRequestParams,MGResponseListener listener){
        new MGRequest(POST, nURL+"/v1/lvdi/confirm/delivery", mgRequestParams, listener).setContentJSON(false).start(tag);
    }

    /* 获取未领取订单列表
     * @param cursor
     * @param listener
     */
    public static void gegeUnpick(Context tag, String cursor, MGResponseListener listener){
        // istake=0 here and istake=1 in gegePicked split the /v1/user/delivery list. getUnpick and
        // getPicked build the same two URLs for Activity callers. A null cursor is sent as the
        // text "null".
        new MGRequest(GET, nURL+"/v1/user/delivery?istake=0&cursor="+cursor, "", listener).start(tag);
    }

    /* 获取领取订单列表
     * @param cursor
     * @param listener
     */
    public static void gegePicked(Context tag,String cursor,MGResponseListener listener){
        new MGRequest(GET, nURL+"/v1/user/delivery?istake=1&cursor="+cursor, "", listener).start(tag);
    }

    /**
     * 获取智尚购订单号
     * @param tag
     * @param mgRequestParams
     * @param listener
     */
    public static void createOrder(Activity tag, MGRequestParams mgRequestParams, MGResponseListener listener){
        // Logs the JSON form of params first. Unlike most requests here, it is sent to nPayUrl as
        // a JSON body.
        MGLogUtil.i("GPayOrderActivity Apiclient  提交订单"+mgRequestParams.getParamsJsonString());
        new MGRequest(POST, nPayUrl+"/v1/pay", mgRequestParams, listener).setContentJSON(true).start(tag);
    }


    /**
     * 升级接口请求
     * @param tag
     * @param params
     * @param listener
     */
    public static void getVersionInfo(Activity tag, MGRequestParams params, MGResponseListener listener){
        // The only /v2/ path in this class.
        new MGRequest(GET,nURL+"/v2/operator/app/version",params,listener).start(tag);
    }

    /**
     * 对【用户、密码】进行认证
     * @param tag
     * @param params
     * @param listener
     */
    public static void checkGegeToken(Activity tag,MGRequestParams params,MGResponseListener listener){
        // Non-JSON POST to /v1/auth on the main server, whereas gLogin sends JSON command 8001 to
        // the gUrl host.
        new MGRequest(POST,nURL+"/v1/auth",params,listener).setContentJSON(false).start(tag);
    }

    /**获取智尚购列表
     *
     * @param tag
     * @param cursor
     * @param listener
     */
    public static void getGCoffee(Context tag, String cursor, MGResponseListener listener){
        // cursor pages the coffee goods list; getHomeGCoffee pages /v1/coffee/index/goods the same
        // way.
        new MGRequest(GET, nURL+"/v1/coffee/goods?cursor="+cursor, "", listener).start(tag);
    }

    /**
     * 获取首页智尚购热销商品
     * @param tag
     * @param listener
     */
    public static void getHomeGCoffee(Context tag,String cursor,MGResponseListener listener){
        new MGRequest(GET, nURL+"/v1/coffee/index/goods?cursor="+cursor,"", listener).start(tag);
    }

    /**获取精选：精选商品+Banner
     * @param context
     * @param listener
     */
    public static void getGhotSelect(Context context,MGResponseListener listener){
        // One unpaged GET; getGhot continues with cursor-paged results from /v1/select/goods.
        new MGRequest(GET, nURL + "/v1/select/index/goods", "", listener).start(context);
    }

    /* 获取更多精选商品
    *
    */
    public static void getGhot(Context context,String cursor,MGResponseListener listener){
        new MGRequest(GET, nURL + "/v1/select/goods?cursor="+cursor, "", listener).start(context);
    }

    /**根据商品id获取商品详情
     *
     * @param tag
     * @param listener
     */
    public static void getShop(Activity tag, String goodsid, String cursor, MGResponseListener listener){
        // goodsid fills the goodsids query parameter, so "12" gives /v1/coffee/shop?goodsids=12.
        new MGRequest(GET, nURL+"/v1/coffee/shop?goodsids="+goodsid, "", listener).start(tag);
    }

    /**获取订单列表
     *
     * @param tag
     * @param listener
     */
    public static void getOrderList(Activity tag,String userid,int page,MGResponseListener listener){
        // Uses the same userid and page query as gegeGetGhotOrders, but for coffee orders;
        // getOrderDetails reads one order by id under this path.
        new MGRequest(GET, nURL+"/v1/coffee/orders?userid="+userid+"&page="+page, "", listener).start(tag);

    }

    /**获取订单详情
     *
     * @param tag
     * @param listener
     */
    public static void getOrderDetails(Activity tag, String order_id,MGResponseListener listener){
        new MGRequest(GET, nURL+"/v1/coffee/orders/"+order_id, "", listener).start(tag);
    }

    /**智尚购订单支付
     *
     * @param tag
     * @param params
     * @param listener
     */
    public static void tradingFinishOrderRequest(Activity tag, String payId, MGRequestParams params, MGResponseListener listener){
        // payId becomes a path segment on the payment server, so "P1" gives nPayUrl +
        // "/v1/pay/P1", a child of the path createOrder posts to. The body is sent as JSON.
        String url = ApiClient.nPayUrl + "/v1/pay/" + payId;
        new MGRequest(POST, url, params, listener).setContentJSON(true).start(tag);
    }

    /**获取积分兑换规则
     *
     * @param tag
     * @param listener
     */
    public static void getJfRule(Context tag ,MGResponseListener listener){
        new MGRequest(GET,nURL+"/v1/coffee/jifen/rule","",listener).start(tag);
    }

    //<editor-fold desc="g接口请求">

    /**返回ACCESS_TOKEN
     *
     * @param tag
     * @param listener
     */
    public static void getAccessToken(Context tag,MGResponseListener listener,String unique){
        // gToken is joined with "&sno=", so it must already carry a query string; unique is
        // appended verbatim. No getKey suffix is added here. The listener comes before unique in
        // this method's arguments.
        new MGRequest(GET,gToken+"&sno="+unique,"",listener).start(tag);
    }

    /**g商城的登陆接口
     *
     * @param tag
     * @param params
     * @param listener
     */
    public static void gLogin(Activity tag,MGRequestParams params,MGResponseListener listener){
        // Command 8001 is sent as a JSON POST. Every numbered-command method in this class appends
        // getKey(), so each one reads the access token stored at the moment of the call.
        new MGRequest(POST,gCmd+"8001"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    /**g商城获取个人信息
     *
     * @param tag
     * @param params
     * @param listener
     */
    public static void getUserHouseInfo(Activity tag , MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8015"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    /**g商城用户修改密码
     *
     * @param tag
     * @param params
     * @param listener
     */
    public static void gChangePassword(Activity tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8002"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    /**g商城用户信息修改
     *
     * @param tag
     * @param params
     * @param listener
     */
    public  static void gChangeUserInfo(Activity tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8013"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    /**g商城查询合并用户状态
     *
     * @param tag
     * @param params
     * @param listener
     */
    public static void gUserMerge(Activity tag, MGRequestParams params, MGResponseListener listener){
        new MGRequest(POST,gCmd+"8003"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    /**g商城 拆分用户
     *
     * @param tag
     * @param params
     * @param listener
     */
    public static void gUserSplit(Activity tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8004"+getKey(),params,listener).setContentJSON(true).start(tag);
    }


    /**g商城 充值返回订单号
     *
     * @param tag
     * @param params
     * @param listener
     */
    public static void gIntegralRecharge(Activity tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8008"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    /**
     * g商城 积分支付
     * @param tag
     * @param params
     * @param listener
     */
    public static void gIntegralInfo(Context tag,MGRequestParams params,MGResponseListener listener){
        // Command 8009, the same command and JSON POST that gGoodsSyn sends; the two differ only
        // in taking a Context or an Activity.
        new MGRequest(POST,gCmd+"8009"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    /**
     * g商城 商品同步
     * @param tag
     * @param params
     * @param listener
     */
    public static void gGoodsSyn(Activity tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8009"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    /**
     * g商城 查询积分充值结果
     * @param tag
     * @param params
     * @param listener
     */
    public static void gIntegralUpdate(Context tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8006"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    public static void gRegiste(Activity tag,MGRequestParams params,MGResponseListener listener){
        // The log line prints the command URL without the getKey() query, so the access token is
        // not part of it.
        MGLogUtil.i("Key+"+gCmd+"8012");
        new MGRequest(POST,gCmd+"8012"+getKey(),params,listener).setContentJSON(true).start(tag);
    }

    public static void gUserInfo(Context tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8014"+getKey(),params,listener).setContentJSON(true).start(tag);
    }
    /**
     * g商城 查询余额
     * @param tag
     * @param params
     * @param listener
     */
    public static void getBalance(Context tag,MGRequestParams params,MGResponseListener listener){
        // This command and the next three (8021, 8025 and 8023) never call setContentJSON, so
        // their bodies use MGNetworkRequest's default format rather than the explicit JSON of the
        // other numbered commands.
        new MGRequest(POST,gCmd+"8020"+getKey(),params,listener).start(tag);
    }
    /**
     * g商城 查询余额列表
     * @param tag
     * @param params
     * @param listener
     */
    public static void gBalanceOrder(Context tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8021"+getKey(),params,listener).start(tag);
    }
    /**
     * 分享收益列表
     * @param tag
     * @param params
     * @param listener
     */
    public static void gIncomeOrder(Context tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8025"+getKey(),params,listener).start(tag);
    }
    /**
     * 余额支付
     * @param tag
     * @param params
     * @param listener
     */
    public static void gBalancePay(Context tag,MGRequestParams params,MGResponseListener listener){
        new MGRequest(POST,gCmd+"8023"+getKey(),params,listener).start(tag);
    }




    /**
     * Rebuilds the command query on every call. It sets appid to "test", reloads the access token
     * from PersistentData and adds a fresh FunctionUtils.getUnique() value as sno, returning
     * "?appid=test&ACCESS_TOKEN=<token>&sno=<unique>". Since the result starts with "?", it can
     * only follow a URL that has no query of its own.
     */
    public static String getKey(){
        appid = "test";
        // The token is read on every call, so a token saved later is used by the next command; a
        // null token would be concatenated as "null".
        accessToken= PersistentData.instance().getAccessToken();


        return "?appid="+appid+"&ACCESS_TOKEN="+accessToken+"&sno="+ FunctionUtils.getUnique();
    }
    //</editor-fold>

    //<editor-fold desc="既存接口请求">

    /**
     * 获取启动页的图标和广告数据
     * @param tag
     * @param params
     * @param listener
     */
    public static void getAppInit(Context tag, MGRequestParams params,
                                  MGResponseListener listener) {
        new MGRequest(GET, nURL + "/v1/app/init", params, listener).start(tag);

    }

    /**
     * 验证下载地址
     *
     * @param tag
     * @param path
     * @param params
     * @param listener
     */
    public static void signIn(Activity tag, String path, String params,
                              MGResponseListener listener) {
        String url;
        // A null path leaves out the query; otherwise path becomes sign=path verbatim, so "abc"
        // gives /v1/signin?sign=abc.
        if (path == null) {
            url = nURL + "/v1/signin";
        }
        else {
            url = nURL + "/v1/signin?sign=" + path;
        }
        // params is a ready-made String body, and the request is tagged TYPE_SIGNIN (3) before
        // start.
        new MGRequest(POST, url, params, listener).setReqTye(RequestType.TYPE_SIGNIN).start(tag);

    }


    /**
     * 获取短信验证码
     *
     * @param tag
     * @param phone
     * @param params
     * @param listener
     */
    public static void getSmsCode(Activity tag, String phone,
                                  MGRequestParams params, MGResponseListener listener) {
        // GET on /v1/mobile/send/code/{phone}, tagged TYPE_GETSMS (4). verifyCode POSTs to this
        // same path, so the two calls differ only in HTTP method and body.
        new MGRequest(GET, nURL + "/v1/mobile/send/code/" + phone, params, listener).setReqTye(RequestType.TYPE_GETSMS)
                .start(tag);
    }

    /**
     * 验证验证码是否正确
     *
     * @param tag
     * @param phone
     * @param params
     * @param listener
     */
    public static void verifyCode(Activity tag, String phone,
                                  MGRequestParams params, MGResponseListener listener) {
        new MGRequest(POST, nURL + "/v1/mobile/send/code/" + phone, params, listener).setContentJSON(false).start(tag);
    }

    /**
     * 获取语音验证码
     *
     * @param tag
     * @param phone
     * @param params
     * @param listener
     */
    public static void getVoiceCode(Context tag, String phone,
                                    MGRequestParams params, MGResponseListener listener) {
        // Voice variant under /v1/mobile/voice/, tagged TYPE_GETVOICE (5).
        new MGRequest(GET, nURL + "/v1/mobile/voice/send/code/" + phone, params, listener)
                .setReqTye(RequestType.TYPE_GETVOICE).start(tag);
    }

    /**
     * 用户登录
     *
     * @param tag
     * @param params
     * @param listener
     */
    public static void login(Context tag, MGRequestParams params,
                             MGResponseListener listener) {
        // Non-JSON POST tagged TYPE_LOGIN (1); both setters are chained before start.
        new MGRequest(POST, nURL + "/v1/login", params, listener)
                .setReqTye(RequestType.TYPE_LOGIN).setContentJSON(false).start(tag);
    }


    /**
     * 获取首页的banner
     *
     * @param tag
     * @param listener
     */
    public static void getBanner(Context tag, MGResponseListener listener) {
        new MGRequest(GET, nURL + "/v1/index/recommends", "", listener)
                .setReqTye(RequestType.TYPE_GETBANNER).start(tag);
    }

    /**
     * 获取掌上通行二维码，图片
     *
     * @param tag
     * @param listener
     */
    public static void getQrcode(Context tag, MGResponseListener listener) {
        new MGRequest(GET, nURL + "/v1/gglock/qrcode", "", listener).start(tag);
    }

    /**
     * 获取交易购买列表
     *
     * @param tag
     * @param longitude
     * @param latitude
     * @param listener
     */
    public static void getCoffeeList(Fragment tag, String cursor, float longitude , float latitude, String filterType, String categoryId, MGResponseListener listener) {
        // Takes a Fragment as tag. Float.toString writes the coordinates, so 121.47f gives
        // "121.47". filterType is sent as sort and categoryId as category_id, all as raw text, so
        // a null String arrives as "null". The request is tagged TYPE_GETCOFFEELIST (7).
        new MGRequest(GET, nURL + "/v1/trading?cursor=" + cursor + "&longitude=" + longitude + "&latitude=" + latitude + "&sort=" + filterType + "&category_id=" + categoryId, "", listener)
                .setReqTye(RequestType.TYPE_GETCOFFEELIST).start(tag);
    }

    /**
     * 获取配送记录列表
     *
     * @param tag
     * @param cursor
     * @param listener
     */
    public static void getDeliveryList(Activity tag, String cursor, MGResponseListener listener) {
        // Same /v1/user/delivery list as getUnpick and getPicked but without an istake filter,
        // tagged Type_getDeliveryList (9).
        new MGRequest(GET, nURL + "/v1/user/delivery?cursor=" + cursor, "",
                          listener).setReqTye(RequestType.Type_getDeliveryList).start(tag);
    }

    /**
     * 获取活动列表
     *
     * @param tag
     * @param cursor
     * @param listener
     */
    public static void getActiveList(Context tag, String cursor, MGResponseListener listener) {
        // Pages activities by cursor; getActiveState reads a single activity at
        // /v1/activity/{active_id}.
        new MGRequest(GET, nURL + "/v1/activity?cursor=" + cursor, "",
                listener).start(tag);
    }

    /**
     * 获取活动签到状态
     *
     * @param tag
     * @param active_id
     * @param listener
     */
    public static void getActiveState(Activity tag, String active_id, MGResponseListener listener) {
        new MGRequest(GET, nURL + "/v1/activity/" + active_id, "",
                listener).start(tag);
    }

    /**
     *配送员获取订单详情
     *
     * @param tag
     * @param order_id
     * @param listener
     */
    public static void getDeliveryOrder(Activity tag , String order_id , MGResponseListener listener) {
        // order_id becomes a path segment under /v1/user/delivery, and the request is tagged
        // Type_Deliveryorder (100).
        new MGRequest(GET, nURL + "/v1/user/delivery/" + order_id, "" , listener).setReqTye(RequestType.Type_Deliveryorder).start(tag);
    }

    /**
     * 获取未领取订单列表
     *
     * @param tag
     * @param cursor
     * @param listener
     */
    public static void getUnpick(Activity tag, String cursor, MGResponseListener listener){
        // Builds the same URL as gegeUnpick (istake=0) but accepts only an Activity.
        new MGRequest(GET, nURL+"/v1/user/delivery?istake=0&cursor="+cursor, "", listener).start(tag);
    }

    /**
     * 获取领取订单列表
     *
     * @param tag
     * @param cursor
     * @param listener
     */
    public static void getPicked(Activity tag,String cursor,MGResponseListener listener){
        new MGRequest(GET, nURL+"/v1/user/delivery?istake=1&cursor="+cursor, "", listener).start(tag);
    }

    /**
     *获取物流公司信息
     *
     * @param tag
     * @param listener
     */
    public static void getDeliveryCompany(Context tag,  MGResponseListener listener) {
        // Tagged TYPE_GETDELIVERYCOMPANY (102).
        new MGRequest(GET, nURL + "/v1/delivery/company", "", listener)
                .setReqTye(RequestType.TYPE_GETDELIVERYCOMPANY).start(tag);
    }

    /**
     * 获取物流查询结果
     *
     * @param tag
     * @param deliveryNumber
     * @param company
     * @param listener
     */
    public static void deliveryQuery(Context tag, String deliveryNumber, String company, MGResponseListener listener){
        // number and company are appended as raw text, so "123" and "abc" give
        // ?number=123&company=abc. The request is tagged TYPE_DELIVERYQUERY (103).
        new MGRequest(GET, nURL + "/v1/delivery/query?number="+deliveryNumber+"&company="+company,"",listener)
                .setReqTye(RequestType.TYPE_DELIVERYQUERY).start(tag);

    }

    /**
     * 获取公钥
     * @param context
     * @param mgRequestParams
     * @param listener
     */
    public static void getTSLPubKey(Context context,String mgRequestParams, MGResponseListener listener){
        // Non-JSON POST of the caller's pre-built String body to nTUrl rather than the main
        // server.
        new MGRequest(POST, nTUrl + "/auth/publiclist", mgRequestParams, listener).setContentJSON(false).start(context);
    }


    /**
     * 发送注册包
     * @param context
     * @param params
     * @param listener
     */
    public static void toTSLRegister(Context context,String params,MGResponseListener listener){
        // Same partner host and String-body POST as getTSLPubKey, at /user/register.
        new MGRequest(POST, nTUrl+"/user/register", params, listener).setContentJSON(false).start(context);
    }

}
