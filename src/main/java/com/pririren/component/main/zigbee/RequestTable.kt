/*
 * Builds a requestTable query message carrying queryInfo and an unquoted JSON value, then
 * serialises it with toBytes. A non-empty session prefixes raw HTTP/1.1 POST headers whose
 * Content-Length is the body's UTF-8 byte count. A null or empty session leaves just the JSON.
 */
package com.pririren.component.main.zigbee

import android.text.TextUtils
import com.pririren.component.main.utils.LogUtils

class RequestTable(session: String?, clientId: String, info: String, jsonObject: String) {
    private val httpMessage = StringBuilder()

    init {
        val content = """
                 {
                  "key" : "requestTable",
                  "sessionId" : "$session",
                  "uuid" : "$clientId",
                  "data" : {
                    "queryInfo" : "$info",
                    "value" : $jsonObject
                    },
                  "system" : {
                    "type" : "and_ab"
                        }
                }
               """
        if (!TextUtils.isEmpty(session)) {
            httpMessage.append("POST / HTTP/1.1\r\n").append("Accept: */*\r\n")
                    .append("Connection: keep-alive\r\n").append("Content-Length: " + content.toByteArray(Charsets.UTF_8).size + "\r\n")
                    .append("\r\n")
                    .append(content)
        } else {
            httpMessage.append(content)
        }
        // Logs the JSON body only, never the HTTP headers.
        LogUtils.logInfoTag("requestTable", content)
    }

    fun toBytes(): ByteArray {
        val requestContent = httpMessage.toString()
        return requestContent.toByteArray(Charsets.UTF_8)
    }
}
