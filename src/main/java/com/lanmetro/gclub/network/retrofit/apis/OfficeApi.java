/*
 * Declares the Retrofit endpoints for booking workstations and meeting rooms: listing spaces,
 * checking availability, pricing, placing, listing and refunding orders, listing coupons and
 * starting payments. Each method returns an RxJava 1 Observable, so the request is made on
 * subscription rather than when the method is called. @Query values are URL-encoded and appended
 * after any query already fixed in the path. Workstation calls fix reserveType=1 and meeting-room
 * calls fix reserveType=2 on the shared reserve endpoints.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.model.OfficeOrderItem;
import com.lanmetro.gclub.model.OfficeOrderResult;
import com.lanmetro.gclub.model.PointBalanceResult;
import com.lanmetro.gclub.model.WorkStationItem;
import com.lanmetro.gclub.network.model.MeetingRoomCategoriesResult;
import com.lanmetro.gclub.network.model.MeetingRoomDailyStatus;
import com.lanmetro.gclub.network.model.MeetingRoomSelectItem;
import com.lanmetro.gclub.network.model.OfficeCoupon;
import com.lanmetro.gclub.network.model.WorkStationDetail;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OfficeApi {
    @GET("sso/getSSo")
    Observable<PointBalanceResult> pointBalanceQuery();

    @GET("reserve/list?reserveType=1")
    Observable<List<WorkStationItem>> workstationList();


    @GET("reserve/reserveDetail?reserveType=2")
    Observable<WorkStationDetail> meetingRoomDetail(@Query("reserveId") String reserveId);


    @GET("reserve/reserveDetail?reserveType=1")
    Observable<WorkStationDetail> workStationDetail(@Query("reserveId") String reserveId);

    /**
     * A null argument drops its key, so meetingRoomList("p1", null, "big") requests
     * reserve/list?reserveType=2&projId=p1&roomType=big. The keys areaType and roomType come from
     * parameters named area and name.
     */
    @GET("reserve/list?reserveType=2")
    Observable<List<MeetingRoomSelectItem>> meetingRoomList(@Query("projId") String projId, @Query("areaType") String area, @Query("roomType") String name);


    @GET("reserve/getReserveAbleDateByDay")
    Observable<List<Integer>> meetingRoomDailyStatus(@Query("reserveId") String id, @Query("time") String time);


    @GET("reserve/order/getReserveSelectInfo")
    Observable<MeetingRoomCategoriesResult> meetingRoomCategories();


    /**
     * Uses the keys startTime and endTime, as calculatePrice does, whereas the order calls send
     * times under startTimeString and endTimeString.
     */
    @GET("reserve/maxNum")
    Observable<Integer> workStationMaxNum(@Query("reserveId") String reserveId, @Query("startTime") String startTimeString, @Query("endTime") String endTimeString);


    /**
     * Shares placeOrder and isIntegral=0 with createWorkStationOrder but sends none of its five
     * extra invoice keys. The int flags isBill and isCoupon are always sent, while null Strings
     * such as userCouponId are dropped. Parameter names differ from the keys: numbers is sent as
     * shopNum, biller as billRise, taxNum as billTax and name as contactPerson.
     */
    @GET("reserve/order/placeOrder?isIntegral=0")
    Observable<OfficeOrderResult> createMeetingRoomOrder(@Query("reserveId") String reserveId,
            @Query("shopNum") int numbers,
            @Query("startTimeString") String startTimeString,
            @Query("endTimeString") String endTimeString,
            @Query("isBill") int isBill,
            @Query("billRise") String biller,
            @Query("billTax") String taxNum,
            @Query("isCoupon") int isCoupon,
            @Query("userCouponId") String userCouponId,
            @Query("remark") String remark,
            @Query("contactPerson") String name,
            @Query("contactPhone") String phone);


    /**
     * Adds billType, billAddr, billPhone, billBank and billAccount between billTax and isCoupon.
     * All of them are Strings, so swapped arguments still compile.
     */
    @GET("reserve/order/placeOrder?isIntegral=0")
    Observable<OfficeOrderResult> createWorkStationOrder(@Query("reserveId") String reserveId,
            @Query("shopNum") int numbers,
            @Query("startTimeString") String startTimeString,
            @Query("endTimeString") String endTimeString,
            @Query("isBill") int isBill,
            @Query("billRise") String biller,
            @Query("billTax") String taxNum,
            @Query("billType") String billType,
            @Query("billAddr") String billAddr,
            @Query("billPhone") String billPhone,
            @Query("billBank") String billBank,
            @Query("billAccount") String billAccount,
            @Query("isCoupon") int isCoupon,
            @Query("userCouponId") String userCouponId,
            @Query("remark") String remark,
            @Query("contactPerson") String name,
            @Query("contactPhone") String phone);

    @GET("reserve/order/orderList")
    Observable<List<OfficeOrderItem>> orderList(@Query("page") int page, @Query("limit") int limit);


    @GET("reserve/order/orderRefund")
    Observable<OfficeOrderItem> refundOrder(@Query("orderId") String orderId);


    @GET("reserve/order/orderDetail")
    Observable<OfficeOrderItem> orderDetail(@Query("orderId") String orderId);


    @GET("reserve/queryMonthReserveStatus")
    Observable<List<MeetingRoomDailyStatus>> meetingRoomMonthStatus(@Query("reserveId") String reserveId, @Query("month") String month);

    @GET("reserve/usercoupon/queryUserCouponList")
    Observable<List<OfficeCoupon>> queryUserCouponList();

    /**
     * Returns the amount as a Double. A null userCouponId omits that key, while shopNum is an int
     * and is always sent, even as 0.
     */
    @GET("reserve/getMoney")
    Observable<Double> calculatePrice(  @Query("userCouponId") String userCouponId,
                                        @Query("reserveId") String reserveId,
                                       @Query("startTime") String startTime,
                                       @Query("endTime") String endTime,
                                       @Query("shopNum") int num);


    /**
     * Under Retrofit's default string conversion, money is written with Double.toString, so 12.5
     * is sent as 12.5 and 10000000.0 as 1.0E7.
     */
    @GET("payment/alipay/prePay")
    Observable<String> alipayPay(@Query("orderNo") String ordNo , @Query("money") Double money);

    /**
     * Unlike alipayPay and wechatPay, this call sends the order number under the key orderId, and
     * its reply is left untyped as Object.
     */
    @GET("payment/integralPay/callBack")
    Observable<Object> integralPayPay(@Query("orderId") String ordNo , @Query("money") Double money);

    @GET("payment/wechat/prePay")
    Observable<String> wechatPay(@Query("orderNo") String ordNo , @Query("money") Double money);

}
