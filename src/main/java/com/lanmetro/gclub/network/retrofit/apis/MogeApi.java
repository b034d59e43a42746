/*
 * Declares the Retrofit client for the main backend: login and SMS codes, app start-up data,
 * themes and activities, goods and coffee orders, delivery addresses, attendance, meeting rooms
 * and workspaces, parcels, and car parking. Identifiers travel as @Path segments and list filters
 * as @Query values. Writes mostly go as form fields under @FormUrlEncoded; createOrder uses @Body,
 * and @QueryMap or @FieldMap serve where the caller builds a free-form map. List endpoints page
 * either with an opaque cursor string or with an int page. Calls typed Observable<Void> keep no
 * response data, so their only signals are completion or an error.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.model.SurroundCity;
import com.lanmetro.gclub.network.model.ActivityDetailParent;
import com.lanmetro.gclub.network.model.ActivityListModel;
import com.lanmetro.gclub.network.model.AddAddressModel;
import com.lanmetro.gclub.network.model.AddressUpdateResultModel;
import com.lanmetro.gclub.network.model.AddressesModel;
import com.lanmetro.gclub.network.model.AvailableResourceModel;
import com.lanmetro.gclub.network.model.BannerModel;
import com.lanmetro.gclub.network.model.CarParkModel;
import com.lanmetro.gclub.network.model.CheckInScheduleModel;
import com.lanmetro.gclub.network.model.ChoiceGoodModel;
import com.lanmetro.gclub.network.model.CoffeeHomeModel;
import com.lanmetro.gclub.network.model.CoffeeItemModel;
import com.lanmetro.gclub.network.model.DeliveryBoxListModel;
import com.lanmetro.gclub.network.model.DeliveryCompanyListModel;
import com.lanmetro.gclub.network.model.DeliveryDetailModel;
import com.lanmetro.gclub.network.model.DynamicUrlModel;
import com.lanmetro.gclub.network.model.ExchangeRateModel;
import com.lanmetro.gclub.network.model.GoodOrderDetailsModel;
import com.lanmetro.gclub.network.model.GoodOrdersModel;
import com.lanmetro.gclub.network.model.GoodsBean;
import com.lanmetro.gclub.network.model.HomeProductsModel;
import com.lanmetro.gclub.network.model.HomeSurroundModel;
import com.lanmetro.gclub.network.model.InitModel;
import com.lanmetro.gclub.network.model.LabelNews;
import com.lanmetro.gclub.network.model.MeetingRoom;
import com.lanmetro.gclub.network.model.MyPreorderListModel;
import com.lanmetro.gclub.network.model.MyPreorderModel;
import com.lanmetro.gclub.network.model.OAAuthModel;
import com.lanmetro.gclub.network.model.OfficeOrderConfirmModel;
import com.lanmetro.gclub.network.model.OfficeProjectModel;
import com.lanmetro.gclub.network.model.OrderDetailModel;
import com.lanmetro.gclub.network.model.OrdersModel;
import com.lanmetro.gclub.network.model.PunchDeviceModel;
import com.lanmetro.gclub.network.model.RecordsData;
import com.lanmetro.gclub.network.model.SampleRoomModel;
import com.lanmetro.gclub.network.model.ShopsDataModel;
import com.lanmetro.gclub.network.model.SignActiveModel;
import com.lanmetro.gclub.network.model.StartupProjectModel;
import com.lanmetro.gclub.network.model.SubjectDetail;
import com.lanmetro.gclub.network.model.SubjectPageModel;
import com.lanmetro.gclub.network.model.UserModel;
import com.lanmetro.gclub.network.model.VersionInfoModel;
import com.lanmetro.gclub.network.retrofit.results.MogeBaseResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MogeApi {

    /**
     * 登陆
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/auth")
    Observable<UserModel> getToken(@Field("mobile") String mobile, @Field("token") String token,
                                   @Field("token2") String token2);

    @FormUrlEncoded
    @POST("/v1/auth")
    Observable<UserModel> getTokenNG(@Field("mobile") String mobile, @Field("sno") String sno,
                                     @Field("ticket") String ticket);
    /**
     * 获取短信验证码接口
     *
     * @param mobile
     * @param params
     * @return
     */
    @GET("/v1/mobile/send/code/{mobile}")
    Observable<Void> getSmsCode(@Path("mobile") String mobile,
                                                  @QueryMap Map<String, Object> params);

    /**
     * 提交短信验证码接口
     *
     * @param mobile
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/v1/mobile/send/code/{mobile}")
    Observable<Void> verifyCode(@Path("mobile") String mobile, @Field("code") String code);

    /**
     * 获取app初始化数据
     *
     * @param date
     * @return
     */
    @GET("/v1/app/init")
    Observable<InitModel> getAppInit(
            @QueryMap Map<String, Object> date);

    //获取版本信息
    @GET("/v2/operator/app/version")
    Observable<VersionInfoModel> getVersionInfo(@Query("client_os") int clientOs);


    /**
     * 获取首页网页url
     *
     * @return
     */
    @GET("/v1/dynamicurl")
    Observable<DynamicUrlModel> getHomeUrls();

    //获取主题列表
    @GET("/v1/theme/index")
    Observable<SubjectPageModel> getSubjectsInfo();

    /**
     * Pages through themes by an opaque cursor string and shares the SubjectPageModel response
     * type with getSubjectsInfo, which reads the fixed /v1/theme/index path instead. Passing null
     * leaves cursor out of the query, so the request becomes a bare /v1/theme with no paging
     * parameter.
     */
    @GET("/v1/theme")
    Observable<SubjectPageModel> getSubjectList(@Query("cursor") String cursor);
    //获取主题详情
    @GET("/v1/theme/{subject_id}")
    Observable<SubjectDetail> getSubjectDetail(@Path("subject_id") String sId);

    //获取首页Banner信息
    @GET("/v1/index/recommends")
    Observable<BannerModel> getBannerInfo();

    //首页获取标签新闻的数据：
    @GET("v1/index/tickers/{id}")
    Observable<List<LabelNews>> labelNews(@Path("id") String id);

    //首页获取标签新闻的数据：
    @GET("v1/index/tickers")
    Observable<List<LabelNews>> labelNews();

    //获取精选好物列表
    @GET("/v1/select/goods")
    Observable<ChoiceGoodModel> getChoiceGoodList(@Query("cursor") String cursor);

    //获取精选商品详情
    @GET("/v1/select/goods/{good_id}")
    Observable<GoodsBean> getGoodDetail(@Path("good_id") String goodId);

    //获取首页精选商品
    @GET("/v1/select/index/goods")
    Observable<HomeProductsModel> getHomeProducts();

    /**
     * L空间
     * 获取周边城市
     *
     * @return
     */
    @GET("/v1/surrounding/citys")
    Observable<List<SurroundCity>> getSurroundCities(@Query("pid") String pid);

    /**
     * L空间
     * 获取周边信息
     *
     * @param cityId
     * @param communityId
     * @return
     */
    @GET("/v1/surrounding")
    Observable<HomeSurroundModel> getHomeSurround(@Query("city_id") String cityId,
                                                  @Query("community_id") String communityId);

    //获取点咖啡

    @GET("/v1/coffee/goods")
    Observable<CoffeeItemModel> getGoodList(@Query("cursor") String cursor);

    //获取点咖啡 首页
    @GET("/v1/coffee/index/goods")
    Observable<CoffeeHomeModel> getHomeCoffees(@Query("cursor") String cursor);

    //获取门店信息
    @GET("/v1/coffee/shop")
    Observable<ShopsDataModel> getShopDetail(@Query("goodsids") String goodsIds);

    //话题详情接口
    @GET("/v1/activity/{activity_id}")
    Observable<ActivityDetailParent> getActivityDetail(@Path("activity_id") String activityId);

    //提交订单接口
    @POST("/v1/startup/order")
    Observable<OfficeOrderConfirmModel> createOrder(@Body Map<String, Object> map);

    //话题 中签
    @FormUrlEncoded
    @POST("/v1/activity/{activity_id}/apply")
    Observable<Void> loginActivity(@Path("activity_id") int activityId,
                                                     @Field("mobile") String mobile);

    //话题列表
    @GET("/v1/activity")
    Observable<ActivityListModel> getActivityList(@Query("cursor") String cursor);

    /**
     * Hits the same /v1/activity path as getActivityList but sends its argument, named cursor
     * here, as the theme_id filter. It parses the reply into SignActiveModel rather than
     * ActivityListModel. No paging parameter is sent, so a null argument requests /v1/activity
     * with no query at all.
     */
    @GET("/v1/activity")
    Observable<SignActiveModel> getActivityListBySubject(@Query("theme_id") String cursor);

    //话题签到
    @FormUrlEncoded
    @POST("/v1/activity/{activity_id}/sign")
    Observable<Void> signActivity(@Path("activity_id") int activityId,
                                                    @Field("mobile") String mobile);

    //获取地址列表
    @GET("/v1/lvdi/address")
    Observable<AddressesModel> getAddresses();

    /**
     * Creates an address by posting six form fields; the province, city and district identifiers
     * are sent as strings exactly as given. Each null argument drops its field from the form body,
     * so a partial record reaches the server without that key rather than with an empty value. The
     * reply is parsed into AddAddressModel.
     */
    @FormUrlEncoded
    @POST("/v1/lvdi/address")
    Observable<AddAddressModel> addAddress(@Field("name") String name, @Field("mobile") String mobile,
                                                             @Field("province_id") String province_id, @Field("city_id") String city_id,
                                                             @Field("district_id") String district_id, @Field("address") String address);

    /**
     * Updates one address with a form-encoded PUT that carries the same six fields as addAddress,
     * with the record chosen by the address_id path segment. Retrofit URL-encodes the path value,
     * and a null address_id makes it fail with IllegalArgumentException instead of sending a
     * request. Null field arguments are omitted from the body. The reply is parsed into
     * AddressUpdateResultModel.
     */
    @FormUrlEncoded
    @PUT("/v1/lvdi/address/{address_id}")
    Observable<AddressUpdateResultModel> updateAddress(@Path("address_id") String address_id, @Field("name") String name, @Field("mobile") String mobile,
                                                                         @Field("province_id") String province_id, @Field("city_id") String city_id, @Field("district_id") String district_id, @Field("address") String address);

    /**
     * Deletes an address with a bodyless DELETE to its address_id path. Unlike the add and update
     * calls, it parses the reply into the shared MogeBaseResult type. The id must be non-null for
     * Retrofit to build the URL.
     */
    @DELETE("/v1/lvdi/address/{address_id}")
    Observable<MogeBaseResult> removeAddress(@Path("address_id") String addressId);

    /**
     * 获取订单列表
     *
     * @param userId
     * @param page
     * @return
     */
    @GET("/v1/coffee/orders")
    Observable<OrdersModel> getOrderList(@Query("userid") String userId, @Query("page") int page);

    //获取订单详情
    @GET("/v1/coffee/orders/{order_id}")
    Observable<OrderDetailModel> getCoffeeOrderDetail(@Path("order_id") String orderId);

    //退款申请
    @FormUrlEncoded
    @POST("/v1/lvdi/apply/return/goods")
    Observable<Void> toRefund(@Field("orderid") String orderId);

    //确认收货
    @FormUrlEncoded
    @POST("/v1/lvdi/confirm/delivery")
    Observable<Void> confirmReceived(@Field("orderid") String orderId);

    //获取积分规则
    @GET("/v1/coffee/jifen/rule")
    Observable<ExchangeRateModel> getPointRule();

    //获取精选商品积分规则
    @GET("/v1/select/goods/jifen/rule")
    Observable<ExchangeRateModel> getExchangeRate();

    //蓝牙开门 数据提交
    @FormUrlEncoded
    @POST("/v1/bluetooth/commute/open")
    Observable<Void> submitOpenLockLog(@FieldMap Map<String, Object> map);

    //签到 上下班
    @FormUrlEncoded
    @POST("/v1/attendence")
    Observable<Void> checkIn(@FieldMap Map<String, Object> map);

    //获取打卡设备
    @GET("/v1/punchdevice")
    Observable<PunchDeviceModel> getPunchDevices();

    //签到数据统计
    @GET("/v1/schedule")
    Observable<CheckInScheduleModel> getSchedule(@Query("date") String date);

    //获取驻扎项目
    @GET("/v1/startup/projects")
    Observable<List<StartupProjectModel>> getProjectList();

    //商品兑换
    @GET("/v1/select/goods/orders")
    Observable<GoodOrdersModel> getGoodOrderList(@Query("userid") String userid,
                                                 @Query("page") int page);

    //获取商品订单详情
    @GET("/v1/select/goods/orders/{order_id}")
    Observable<GoodOrderDetailsModel> getOrderDetail(@Path("order_id") String orderId);

    //获取会议室列表 办公室加号页面
    @GET("/v1/startup/projects/{project_id}/meetup")
    Observable<List<MeetingRoom>> getMeetingRoomList(@Path("project_id") String projectId);

    //获取会议室是否可预订信息
    @FormUrlEncoded
    @POST("/v1/startup/projects/{project_id}/meetup/{room_id}/reserve")
    Observable<Integer> getAvailableMeetingRoom(@Path("project_id") String id,
                                                                   @Path("room_id") String roomId,
                                                                   @Field("begin") long begin,
                                                                   @Field("end") long end);

    //获取可用健身房数
    @GET("/v1/startup/projects/{project_id}/gym")
    Observable<AvailableResourceModel> getGymNum(@Path("project_id") String projectId,
                                                                 @Query("until_time") long untilTime);

    //获取可用工位数
    @GET("/v1/startup/projects/{project_id}/work/station")
    Observable<AvailableResourceModel> getWorkStationNum(@Path("project_id") String projectId,
                                                                         @Query("until_time") long untilTime);

    //手机端预定创创空间列表
    @GET("/v1/startup/orders")
    Observable<MyPreorderListModel> getMyPreorder(@Query("cursor")String cursor);

    /**
     * 获取OA IT项目详情介绍
     *
     * @return
     */
    @GET("/v1/startup/projects/{project_id}")
    Observable<OfficeProjectModel> getOfficePlus(@Path("project_id") String projectId);

    //手机端办公项目详情
    @GET("/v1/startup/orders/{pay_id}")
    Observable<MyPreorderModel> getPreorderDetail(@Path("pay_id") String orderId);

    //获取快递公司列表
    @GET("/v1/delivery/company")
    Observable<DeliveryCompanyListModel> getDeliveryCompany();

    //查询快递结果
    @GET("/v1/delivery/query")
    Observable<DeliveryDetailModel> deliveryQuery(@Query("number") String number,
                                                  @Query("company") String company);

    //查询快递详情
    @GET("/v1/user/delivery/{order_id}")
    Observable<DeliveryDetailModel> getDeliveryOrder(@Path("order_id") String orderId);

    //获取未取快递列表
    @GET("/v1/user/delivery")
    Observable<DeliveryBoxListModel> getUnpick(@Query("istake") int istake,
                                               @Query("cursor") String cursor);

    /**
     * 获取样板房信息列表
     *
     * @return
     */
    @GET("/v1/sample/house")
    Observable<List<SampleRoomModel>> getHomePlusInfo();

    /**
     * Posts username and password as form-encoded body fields to /v1/sso/auth, so neither value
     * appears in the URL or query string, and parses the reply into OAAuthModel. A null argument
     * drops that field from the body rather than sending an empty one.
     */
    @FormUrlEncoded
    @POST("/v1/sso/auth")
    Observable<OAAuthModel> getOAAuth(@Field("username") String username,
                                      @Field("password") String password);

    /**
     * 获取车辆对象
     * @param cursor
     * @return
     */
    @GET("/v1/carpark/query/car")
    Observable<RecordsData> queryCarPark(@Query("cursor") String cursor);

    /**
     * 获取车辆缴费数据
     * @param car
     * @return
     */
    @GET("/v1/carpark/query/fee")
    Observable<CarParkModel> queryCarParkFee(@Query("car") String car);

}
