/*
 * Turns each outgoing call into a POST whose JSON body is built from the URL's query parameters,
 * then checks the server's wrapped reply. intercept strips every query parameter from the URL. It
 * hands the plain ones to SsoParams.get as JSON and injects the underscore-prefixed ones through a
 * RequestBodyInterceptor, then appends an sno parameter. Unless the bare URL contains an entry of
 * noUnwrapApis, unwrapResponse replaces the body with the result's data on success, or throws one
 * of the retrofit exceptions.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.text.TextUtils
import com.google.gson.JsonObject
import com.lanmetro.gclub.model.SsoParams
import com.lanmetro.gclub.network.retrofit.exceptions.DataInvalidException
import com.lanmetro.gclub.network.retrofit.exceptions.ServerMessageException
import com.lanmetro.gclub.network.retrofit.exceptions.TokenInvalidException
import com.lanmetro.gclub.network.retrofit.mediaTypeJson
import com.lanmetro.gclub.network.retrofit.results.SsoBaseResult
import com.lanmetro.gclub.util.FunctionUtils
import com.lanmetro.gclub.util.gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

object ApiSsoInterceptor : Interceptor {
    /**
     * URLs containing any of these strings are returned as received, with no SsoBaseResult parsing
     * or error mapping.
     */
    private val noUnwrapApis = setOf("8001")

    private fun errorCodeDetail(code: String) = when (code) {
        "9001" -> "发送数据过多"
        "9002" -> "无效appid"
        "9003" -> "无效access_token"
        "9004" -> "无效参数或不符合JSON格式规范"
        "9005" -> "access_token已经过期"
        "9006" -> "APPID不存在"
        "9007" -> "数据的签名信息错误,属于非法访问"
        "9008" -> "命令不存在"
        "9009" -> "应用密钥错误"
        "9010" -> "当天获取access_token超过最大数目"
        "9011" -> "非法命令类型"
        "9012" -> "系统加载命令失败,命令配置错误"
        "9013" -> "执行SQL出现异常"
        "9014" -> "执行命令出现异常"
        "9015" -> "命令不可用状态"
        "9016" -> "一次的批量处理数据不能过多"
        "9020" -> "数据源不存在或没有加载"
        "9025" -> "没有执行命令的权限"
        "9030" -> "无效注册码"
        "9031" -> "注册码已经个过期"
        "9032" -> "超过最大终端接入数或无效注册码"
        "9901" -> "系统错误"
        "9902" -> "原始密码不对"
        "9903" -> "操作失败，无法更新、查询数据库"
        "9904" -> "用户名或者密码错"
        "9909" -> "用户ticket不存在或已过期"
        "9998" -> "非法请求"
        else -> "未知错误"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val url = origin.url()
        val queryParameterNames = url.queryParameterNames()

        val builder = url.newBuilder()

        // Each unprefixed name is removed from the builder while its first value is copied into
        // the map. queryParameterNames is a set, so a repeated name appears once.
        val jsonParams = queryParameterNames.filterNot {
            it.startsWith("_")
        }.associateWithTo(mutableMapOf()) {
            builder.removeAllQueryParameters(it)
            url.queryParameter(it)
        }

        // 以 "_" 开头的参数去掉前缀后直接写入请求 JSON
        val files = queryParameterNames.filter {
            it.startsWith("_")
        }.map {
            builder.removeAllQueryParameters(it)
            val key = it.substring(1)
            key to url.queryParameter(it)
        }.toMap()

        // With no prefixed parameters the body comes from the plain map alone. Otherwise the
        // callback writes each prefixed pair as a string property, removing any existing key of
        // that name first.
        val requestBody = if (files.isEmpty()) {
            SsoParams.get(gson.toJson(jsonParams))
        } else {
            SsoParams.get(gson.toJson(jsonParams), object : SsoParams.RequestBodyInterceptor {
                override fun process(jsonObject: JsonObject) {
                    for ((key, value) in files) {
                        jsonObject.remove(key)
                        jsonObject.addProperty(key, value)
                    }
                }
            })
        }

        // The two filters together remove every query parameter, so bareUrl has no query and sno
        // can follow a literal '?'. Example: .../api?name=a&_img=b becomes .../api?sno=<serial>,
        // with name and img moved into the body.
        val bareUrl = builder.build().url().toString()
        val resultUrl = "$bareUrl?sno=${FunctionUtils.getSerialNumber()}"
        val request = origin.newBuilder()
                .post(requestBody)
                .url(resultUrl)
                .build()

        val response = chain.proceed(request)

        // The match runs on bareUrl, so neither sno nor the moved parameters affect it.
        val needUnwrap = noUnwrapApis.none { bareUrl.contains(it) }

        return if (needUnwrap) {
            unwrapResponse(response)
        } else {
            response
        }
    }

    /**
     * Reading the body consumes it, so a success returns a rebuilt response whose new JSON body is
     * result.data's text.
     */
    private fun unwrapResponse(response: Response): Response {
        try {
            val rawBody = response.body()!!.string()
            val result = gson.fromJson(rawBody, SsoBaseResult::class.java)
            // A body that parses to null or lacks a code counts as invalid data, reported with the
            // raw text.
            val code = result?.code ?: throw DataInvalidException(rawBody)

            when (code) {
                SsoParams.CODE_SUCCESS -> {
                    if (result.data != null) {
                        val body = ResponseBody.create(mediaTypeJson, result.data.toString())
                        return response.newBuilder().body(body).build()
                    } else {
                        throw DataInvalidException(rawBody)
                    }
                }
                "9909" -> {
                    // Code 9909 gets its own exception type, apart from the ServerMessageException
                    // used for every other failure code.
                    throw TokenInvalidException("校验失败，请重新登录")
                }
                else -> {
                    val message = errorCodeDetail(code) ?: "操作失败：${result.code}"
                    // A non-empty msg from the server is preferred over the local table text.
                    val detail = if (!TextUtils.isEmpty(result.msg)) result.msg else message
                    throw ServerMessageException(code.toInt(), detail)
                }
            }
        } catch (e: IOException) {
            // A read failure is reported with the response's description, since the body text is
            // unavailable.
            throw DataInvalidException(response.toString())
        }
    }
}
