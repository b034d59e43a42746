/*
 * Checks and rewrites responses for CRM command requests, meaning any request whose URL contains
 * the CRM base URL followed by "cmd". A matching request is resent with the key from
 * ApiUtils.getKey() added to the end of its URL. The response body is read and parsed as a
 * CrmBaseResult wrapper. A known error code throws TokenInvalidException. A missing wrapper or
 * missing data throws DataInvalidException. Otherwise the body is replaced by the text of data
 * alone, so downstream parsing sees only the payload.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import com.google.gson.Gson
import com.lanmetro.gclub.config.NetConfig
import com.lanmetro.gclub.network.request.ApiUtils
import com.lanmetro.gclub.network.retrofit.mediaTypeJson
import com.lanmetro.gclub.network.retrofit.exceptions.DataInvalidException
import com.lanmetro.gclub.network.retrofit.exceptions.TokenInvalidException
import com.lanmetro.gclub.network.retrofit.results.CrmBaseResult
import com.lanmetro.gclub.util.LogUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

object ApiCrmInterceptor: UrlInterceptor() {

    /**
     * The keys are the error codes that force re-login. The values are used only as the log
     * message.
     */
    private val errorCodeDetail = mapOf(
            "9001" to "发送数据过多",
            "9002" to "无效appid",
            "9003" to "无效access_token",
            "9005" to "access_token已经过期",
            "9010" to "当天获取access_token超过最大数目",
            "9004" to "无效参数或不符合JSON格式规范",
            "9025" to "没有执行命令的权限",
            "9006" to "APPID不存在",
            "9007" to "数据的签名信息错误,属于非法访问",
            "9008" to "命令不存在",
            "9015" to "命令不可用状态",
            "9016" to "一次的批量处理数据不能过多",
            "9009" to "应用密钥错误",
            "9011" to "非法命令类型",
            "9998" to "非法请求",
            "9012" to "系统加载命令失败,命令配置错误",
            "9013" to "执行SQL出现异常",
            "9014" to "执行命令出现异常",
            "9030" to "无效注册码",
            "9031" to "注册码已经个过期",
            "9032" to "超过最大终端接入数或无效注册码",
            "9020" to "数据源不存在或没有加载",
            "9999" to "未知错误",
            "9" to "未知错误"
    )

    /**
     * Replaces the base class's prefix check with a substring check, so the CRM URL can appear
     * anywhere in the full URL.
     */
    override fun Request.isMatch(chain: Interceptor.Chain) = chain.request().url().toString().contains(NetConfig.CRM_BASE_URL + "cmd")

    override fun realIntercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // the same request with the key appended to its url
        val response = chain.proceed(Request.Builder()
                .headers(request.headers())
                .method(request.method(), request.body())
                .url(request.url().toString() + ApiUtils.getKey())
                .build())

        return unWrapResponse(response)
    }

    private fun unWrapResponse(response: Response): Response {

        try {

            // string() consumes the body, so the original response cannot be passed on, and a new
            // body must be built below.
            val dataString = response.body()!!.string()
            // Gson returns null for empty input, so an empty body ends up here and the exception
            // carries the raw text.
            val responseBaseResult = Gson().fromJson<CrmBaseResult>(dataString, CrmBaseResult::class.java) ?: throw DataInvalidException(dataString)

            if (null != responseBaseResult.code) {
                // Every listed code, including the generic "9999" and "9", counts as a login
                // failure. For example, code "9005" logs its message followed by "（9005）" and then
                // throws. Codes that are not listed fall through to the data check.
                if (errorCodeDetail.keys.contains(responseBaseResult.code)) { // 错误的code值
                    LogUtil.error(errorCodeDetail[responseBaseResult.code] + "（${responseBaseResult.code}）")
                    throw TokenInvalidException("校验失败，请重新登录")
                }
            }

            // A reply with a null or unlisted code is still rejected if it carries no data.
            if (responseBaseResult.data == null) throw DataInvalidException(dataString)

            // Keeps the status and headers of the real response and swaps in the data text as a
            // JSON-typed body.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaTypeJson, responseBaseResult.data.toString()))
                    .build()
        } catch (e: IOException) {
            // Raised when reading the body fails; the message uses the response description
            // because there is no body text.
            throw DataInvalidException(response.toString())
        }
    }
}
