/*
 * Builds the same requestSend message as RequestSend, with added flag and index fields sent as
 * quoted strings. A non-empty session wraps the JSON in a raw HTTP/1.1 POST header block, while a
 * null or empty session keeps bare JSON. toBytes encodes the stored text as UTF-8.
 */
package com.pririren.component.main.zigbee

import android.text.TextUtils
import com.pririren.component.main.utils.LogUtils

class RequestSendPackage(session: String?, clientId: String, cmd: String, encodeType: String, jsonObject: String, flag: String, index: String) {
    private val httpMessage = StringBuilder()

    init {
        // jsonObject is spliced in unquoted as the value, so it must already be valid JSON text.
        val content = """
                 {
                  "key" : "requestSend",
                  "sessionId" : "$session",
                  "uuid" : "$clientId",
                  "flag" : "$flag",
                  "index" : "$index",
                  "data" : {
                    "cmd" : "$cmd",
                    "encodeType" : "$encodeType",
                    "value" : $jsonObject
                    },
                  "system" : {
                    "type" : "and_ab"
                    }
                }
               """
        if (!TextUtils.isEmpty(session)) {
            // The header's length is the body's UTF-8 byte count, matching the bytes toBytes emits
            // after the blank line.
            httpMessage.append("POST / HTTP/1.1\r\n").append("Accept: */*\r\n")
                    .append("Connection: keep-alive\r\n").append("Content-Length: " + content.toByteArray(Charsets.UTF_8).size + "\r\n")
                    .append("\r\n")
                    .append(content)
        } else {
            httpMessage.append(content)

        }
        LogUtils.logInfoTag("requestSend", content)
    }

    fun toBytes(): ByteArray {
        val requestContent = httpMessage.toString()
        return requestContent.toByteArray(Charsets.UTF_8)
    }
}
