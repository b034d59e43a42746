/*
 * Builds a requestSend message once, in the constructor, and returns it as UTF-8 bytes from
 * toBytes. With a non-empty session the JSON is framed as a raw HTTP/1.1 POST; a null or empty
 * session keeps bare JSON. jsonObject is inserted unquoted, so it must already be JSON text.
 */
package com.pririren.component.main.zigbee

import android.text.TextUtils
import com.pririren.component.main.utils.LogUtils

class RequestSend(session: String?, clientId: String, cmd: String, encodeType: String, jsonObject: String) {
    private val httpMessage = StringBuilder()

    init {
        val content = """
                 {
                  "key" : "requestSend",
                  "sessionId" : "$session",
                  "uuid" : "$clientId",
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
            // Content-Length counts UTF-8 bytes of the whole raw string, indentation included, so
            // a non-ASCII character adds more than one.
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
