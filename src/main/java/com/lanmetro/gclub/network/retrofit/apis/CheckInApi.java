/*
 * Declares the Retrofit endpoints for attendance, field-work records and approvals, service
 * merchants, advice, and phone-rebinding flows. Each returns an RxJava Observable of the converted
 * response. Every method is a POST but passes all its arguments as @Query values, so they travel
 * in the URL and no body parameter is declared. Paths are relative to the client's base URL and
 * grouped by prefix: mongo/ for attendance, attenceAbroad/ and api/flow/ for field work, Serve/
 * and consult/ for merchants, and api/flow/changphone/ for rebinding a phone.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.model.ChangePhoneReviewers;
import com.lanmetro.gclub.model.CheckInApplyItem;
import com.lanmetro.gclub.model.CheckInCompanyDailyReport;
import com.lanmetro.gclub.model.CheckInEmployee;
import com.lanmetro.gclub.model.CheckInExceptionData;
import com.lanmetro.gclub.model.CheckInMonthDepartmentReport;
import com.lanmetro.gclub.model.CheckInMonthReport;
import com.lanmetro.gclub.model.CheckInOutApplyDetail;
import com.lanmetro.gclub.model.CheckInSearchResult;
import com.lanmetro.gclub.model.CheckInSummary;
import com.lanmetro.gclub.model.CheckOutReviewer;
import com.lanmetro.gclub.model.DailyDepartmentReport;
import com.lanmetro.gclub.model.ServiceConsultingItem;
import com.lanmetro.gclub.model.ServiceDetail;
import com.lanmetro.gclub.model.ServiceHomeData;
import com.lanmetro.gclub.model.ServiceListResponse;
import com.lanmetro.gclub.model.ServiceTagItem;
import com.lanmetro.gclub.network.model.CheckInRecord;
import com.lanmetro.gclub.network.model.WorkState;
import com.lanmetro.gclub.network.retrofit.results.CheckInResult;

import java.util.List;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 打卡的接口
 */
public interface CheckInApi {

    /**
     * Takes no arguments, and the response is converted straight to a Boolean. Only queryWorkState
     * below adds a header, RawResponse: true. Retrofit leaves a null String or Long argument out
     * of the URL, so a null tipId in searchServerList drops that key, while an empty string is
     * still sent as tipId=. int arguments such as status, pageNo and pageSize are always sent;
     * status 2 becomes status=2.
     */
    @POST("mongo/queryIsCanQuery")
    Observable<Boolean> queryIsCanQuery();

    //        查看个人排班情况
    @POST("mongo/queryCurrentUser")
    @Headers({"RawResponse: true"})
    Observable<WorkState> queryWorkState();

    //  查看个人本月打卡记录
    @POST("mongo/queryPersonMonthException")
    Observable<List<CheckInExceptionData>> queryPersonMonthException(@Query("month") String month);

    //  查看个人本月打卡记录
    @POST("mongo/queryPersonMonthExceptionByMobile")
    Observable<List<CheckInExceptionData>> queryPersonMonthExceptionByMobile(@Query("month") String month,
            @Query("userMobile") String mobile);

    //        通过手机型号和udid来判断登录者是否可以进行签到。
//        手机型号：manufacture（如：HUAWEI,SAMSUNG,OPPO等等）phonemodel（手机型号，如：HUAWEI:MT7-TL00）udid（用户的UDID）
    @POST("mongo/queryDeviceJurisdiction")
    Observable<CheckInResult> queryCheckInPermission(@Query("manufacture") String manufacture,
            @Query("phonemodel") String phonemodel,
            @Query("udid") String udid);

    //       查看管理者月报表
    @POST("mongo/queryManagerMonthReport")
    Observable<CheckInMonthReport> queryManagerMonthReport(@Query("month") String month);

    //        查看部门本月明细
    @POST("mongo/queryDepartmentMonthDetails")
    Observable<List<CheckInEmployee>> queryDepartmentMonthDetails(@Query("month") String month,
            @Query("companyName") String companyName,
            @Query("departmentId") String departmentId,
            @Query("status") int status
    );

    //  查看各项目个人的月排班表
    @POST("mongo/queryCompanyMonthDetails")
    Observable<CheckInMonthDepartmentReport> queryCompanyMonthDetails(@Query("month") String month,
            @Query("companyName") String companyName);

    //  查看部门每天的排班
    @POST("mongo/queryDepartmentDailyReport")
    Observable<DailyDepartmentReport> queryDepartmentDailyReport(@Query("orgId") String orgId,
            @Query("date") String date,
            @Query("status") int status);

    //        查看公司部门每天的排班
    @POST("mongo/queryStaffDailyReport")
    Observable<List<CheckInEmployee>> queryStaffDailyReport(@Query("companyId") String companyId,
            @Query("departId") String departId,
            @Query("date") String date,
            @Query("status") int status);

    //    管理层补卡 查看具体某一天的排班情况（H5页面）
    @POST("mongo/queryDailySummary")
    Observable<CheckInCompanyDailyReport> queryDailySummary(@Query("date") String date);


    //      查看管理层月报表
    @POST("mongo/queryAttenceSummary")
    Observable<CheckInSummary> queryAttenceSummary(@Query("month") String month);

    //    管理层补卡 查看单个人的信息汇总（H5页面）
    @POST("mongo/queryAttenceSummaryByMobile")
    Observable<CheckInSummary> queryAttenceSummaryByMobile(@Query("month") String month,
            @Query("userMobile") String mobile);

    //     管理层员工打卡明细
    @POST("mongo/queryDailySummaryByOrgId")
    Observable<CheckInCompanyDailyReport> queryDailySummaryByOrgId(@Query("orgId") String phone,
            @Query("date") String date);

    //   管理层员工搜索
    @POST("mongo/queryUserList")
    Observable<List<CheckInSearchResult>> queryUserList(@Query("telephone") String phone,
            @Query("userName") String userName);

    //     摇一摇详情
    @POST("attenceAbroad/saveAttenceAbroad")
    Observable<Object> saveAttenceAbroad(
            @Query("checkTime") Long edtDate,
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("address") String address,
            @Query("deviceInfo") String deviceInfo
    );

    /**
     * The date string is passed through as given; no format is checked here. Several writes, such
     * as saveAttenceAbroad, wqApply, examApply and insertConsult, declare Observable<Object>, so
     * their responses have no typed fields. The two changePhoneApply overloads differ only in
     * arity: four arguments post to gbApply and two post to examChangePhoneApply. Some names
     * differ from their keys: queryDailySummaryByOrgId sends phone as orgId, and
     * queryConsultByLable sends orgId as labelId.
     */
    @POST("attenceAbroad/queryWorkFromRecord")
    Observable<List<CheckInRecord>> queryWorkFromRecord(@Query("date") String date);//获取出外勤记录

    //    问题建议详情
    @POST("advice/save")
    Observable<Object> addAdvice(
            @Query("adviceContent")
                    String content
    );

    //     外勤上报
    @POST("api/flow/wqApply")
    Observable<Object> wqApply(
            @Query("startTimeStr") String startTimeStr,
            @Query("endTimeStr") String endTimeStr,
            @Query("startType") String startType,
            @Query("endType") String endType,
            @Query("content") String content
    );

    // 获取可加入的审核流程列表
    @POST("api/flow/getWqApplyJoin")
    Observable<List<CheckInApplyItem>> queryOutWorkApply();

    // 获取可进行审核的流程列表
    @POST("api/flow/getMyWqApply")
    Observable<List<CheckInApplyItem>> myOutWorkApply();

    //     外勤审批详情
    @POST("api/flow/getWqFormInfo")
    Observable<CheckInOutApplyDetail> outApplyDetail(
            @Query("flowRecordId") String flowRecordId
    );

    //     外勤流程审批
    @POST("api/flow/examApply")
    Observable<Object> examApply(
            @Query("flowRecordId") String flowRecordId,
            @Query("checkResult") String checkResult
    );

    //     外勤流程审批时，获取审核人列表
    @POST("api/flow/getLeaderList")
    Observable<List<CheckOutReviewer>> getLeaderList();


    // 获取服务标签列表
    @POST("Serve/queryTagList")
    Observable<List<ServiceTagItem>> queryTagList();

    // 申请为service 商家
    @POST("Serve/applyServeSave")
    Observable<Object> applyServeSave(@Query("orgName") String orgName,//服务商家名称
            @Query("shortName") String shortName,//服务商家简称
            @Query("description") String description,//服务内容描述
            @Query("tagContent") String tagContent,//标签内容
            @Query("website") String website,//网址
            @Query("leaderName") String leaderName,//负责人姓名
            @Query("leaderMobile") String leaderMobile//负责人手机号
    );

    // 搜索列表
    @POST("Serve/searchServerList")
    Observable<ServiceListResponse> searchServerList(@Query("communityId") String communityId,//项目id
            @Query("tipId") String tipId,//标签id 为空时是查询所有
            @Query("isSpecial") String isSpecial,//是否是 本地好物
            @Query("pageNo") int pageNo,//分页查询
            @Query("pageSize") int pageSize//分页大小
    );

    // 服务商家详情
    @POST("Serve/serverDetail")
    Observable<ServiceDetail> serverDetail(@Query("orgId") String orgId);

    // 服务商家首页
    @POST("Serve/searchSpicalServerList")
    Observable<ServiceHomeData> searchSpecialServerList(@Query("communityId") String communityId//项目id
    );

    // 服务商家详情 获取关键词列表
    @POST("consult/queryConsultByLable")
    Observable<List<ServiceConsultingItem>> queryConsultByLable(@Query("labelId") String orgId);

    // 服务商家详情 咨询
    @POST("consult/insertConsult")
    Observable<Object> insertConsult(@Query("labelId") String labelId, @Query("content") String content);

    // 更换手机业务 获取可加入的审核流程列表
    @POST("api/flow/changphone/getChangePhoneApplyJoin")
    Observable<List<CheckInApplyItem>> queryChangePhoneApply();

    // 更换手机业务 获取我的换绑申请列表
    @POST("api/flow/changphone/getMyGbPhoneApply")
    Observable<List<CheckInApplyItem>> myChangePhoneApply();

    // 更换手机业务 获取第一审核人信息
    @POST("api/flow/changphone/getFristExamer")
    Observable<ChangePhoneReviewers> getChangePhoneReviewer();

    // 换绑手机申请流程
    @POST("api/flow/changphone/gbApply")
    Observable<Object> changePhoneApply(@Query("manufacture") String manufacture,
            @Query("phonemodel") String phonemodel, @Query("udid") String udid,
            @Query("applyReason") String applyReason);

    // 换绑手机申请详情
    @POST("api/flow/changphone/getGhPhoneFormInfo")
    Observable<CheckInOutApplyDetail> changePhoneApplyDetail(@Query("guid") String guid);

    // 换绑手机申请审核 guid 当前流程guid    checkResult  审核结果  true/false
    @POST("api/flow/changphone/examChangePhoneApply")
    Observable<Object> changePhoneApply(@Query("guid") String guid, @Query("checkResult") String checkResult);
}
