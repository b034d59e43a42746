/*
 * Declares the single-sign-on member calls: SMS verification, registration, login, password and
 * profile changes, point, balance and income queries, balance payment and point updates. Every
 * method is a POST whose path is a bare numeric code resolved against the base URL. Every argument
 * travels as a URL-encoded query parameter, so Retrofit sends an empty request body. The
 * Observable<Void> calls signal only success or failure, with no parsed value.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.model.SsoRequestSMSResponse;
import com.lanmetro.gclub.network.model.BalanceModel;
import com.lanmetro.gclub.network.model.CrmUpdateResult;
import com.lanmetro.gclub.network.model.ExpenseOrdersModel;
import com.lanmetro.gclub.network.model.PointDetail;
import com.lanmetro.gclub.network.model.PointHistory;
import com.lanmetro.gclub.network.model.PointInfoModel;
import com.lanmetro.gclub.network.model.RegisterModel;
import com.lanmetro.gclub.network.model.RspIncomeModel;
import com.lanmetro.gclub.network.model.SsoLoginResult;
import com.lanmetro.gclub.network.model.SsoUser;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Int parameters such as pageNo, num, type, p_je and p_jf are always sent, even when 0, while a
 * null String argument drops its key from the query. balancePay and pointUpdate take their amounts
 * as ints, so fractional values cannot be passed through these declarations.
 */
public interface  SsoApi {

    /**
     * 请求验证码短信
     */
    @POST("80093")
    Observable<SsoRequestSMSResponse> requestVerifySms(@Query("mobile") String phone);

    /**
     * 检测收到的验证码是否正确
     */
    @POST("80094")
    Observable<Void> validateVerifyCode(@Query("msgId") String msgId, @Query("smsCode") String code);

    /**
     * 验证要绑定的手机号是否已经注册
     */
    @POST("80096")
    Observable<Void> verifyIsRegistered(@Query("newMobile") String phone);

    /**
     * 注册
     */
    @POST("8012")
    Observable<RegisterModel> register(@Query("p_mobile") String phone, @Query("p_name") String name, @Query("p_sex") String sex, @Query("p_pwd") String password, @Query("p_mkt") String market, @Query("p_referee") String reference);

    /**
     * 登录
     */
    @POST("8001")
    Observable<SsoLoginResult> login(@Query("p_mobile") String phone, @Query("p_pwd") String password);

    /**
     * Posts to the same 8001 code as login with the same phone and password keys, plus a fixed
     * _source=APP_VERIFY that stays ahead of the appended keys. The request becomes
     * 8001?_source=APP_VERIFY&p_mobile=...&p_pwd=..., and the reply is parsed as the same
     * SsoLoginResult.
     */
    @POST("8001?_source=APP_VERIFY")
    Observable<SsoLoginResult> verifyPassword(@Query("p_mobile") String phone, @Query("p_pwd") String password);

    /**
     * 用于更换绑定的手机号
     */
    @POST("80095")
    Observable<Void> changePhoneNumber(@Query("msgId") String msgId, @Query("smsCode") String code, @Query("newMobile") String newPhone);

    /**
     * 查询用户积分
     */
    @POST("80091")
    Observable<PointDetail> userPointDetail();

    /**
     * 查询用户积分使用记录
     */
    @POST("80092")
    Observable<PointHistory> userPointHistory(@Query("type") int type, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    /**
     * 更新用户信息（修改昵称、企业名称）
     */
    @POST("8013")
    Observable<Object> changeUserInfo(@Query("p_name") String name, @Query("p_cmptname") String company);

    /**
     * 修改或者设置密码
     */
    @POST("8002")
    Observable<Object> changePassword(@Query("p_token") String token, @Query("p_type") int type, @Query("p_oldpwd") String old, @Query("p_newpwd") String pass);

    /**
     * 重置密码
     */
    @POST("8904")
    Observable<Object> resetPassword(@Query("mobile") String phone, @Query("p_newpwd") String pass);

    /**
     * 查询用户信息
     */
    @POST("8014")
    Observable<SsoUser> userInfo();

    /**
     * 查询用户余额
     */
    @POST("8020")
    Observable<List<BalanceModel>> getBalance();

    /**
     * 查询用户余额使用记录
     */
    @POST("8021")
    Observable<List<ExpenseOrdersModel>> balanceOrder(@Query("num") int num);

    /**
     * 查询用户订单收入
     */
    @POST("8025")
    Observable<List<RspIncomeModel>> incomeOrder(@Query("num") int num);

    /**
     * 余额支付
     */
    @POST("8023")
    Observable<Void> balancePay(@Query("p_type") String type, @Query("p_djlb") String pType,
                               @Query("p_ddh") String orderId, @Query("p_mktcode") String madktcode,
                               @Query("p_paycode") String paycode, @Query("p_je") int amount);

    /**
     * 更新用户积分
     */
    @POST("8006")
    Observable<CrmUpdateResult> pointUpdate(@Query("p_type") String pType,
                                                       @Query("p_jf") int pJf,
                                                       @Query("p_memo") String pMemo,
                                                       @Query("p_no") String pNo ,
                                                       @Query("p_key") String payToken);

    /**
     * 查询积分信息
     */
    @POST("8009")
    Observable<List<PointInfoModel>> pointInfo(@Query("num") int p_num);
}
