package com.lanmetro.gclub.network;

/**
 * 接口返回错误码
 */
public interface ErrorCode {
    /**
     * Int form of success; Code_OK is the same zero for string status fields.
     */
    int Code_Success = 0;
    int Code_200 = 200;// token过期或未登录 ticket请求带上token参数 暂时不用
    int GENERAL_ERROR = 99;//统一错误code
    int Code_300 = 300;// token过期或未登录 登录页面接口直接返回 目前使用图形验证码要用到
    int Code_400 = 400;// 请求参数错误 登录接口直接返回 入参为userInfo参数
    int Code_500 = 500;//服务器异常   登录接口直接返回 入参为userInfo参数
    String Code_OK = "0";
}
