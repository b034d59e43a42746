package com.pririren.component.main.zigbee

import android.text.TextUtils
import com.pririren.component.main.utils.LogUtils

/**
 * Asks the gateway for its whole configuration (devices, control devices, rooms). The reply comes
 * back as "requestConfig" packets, compressed and numbered (see OsMainActivity). Framed like
 * RequestTable: POST header lines only when a session is given.
 */
class RequestConfig(session: String?, clientId: String?) {
    private val httpMessage = StringBuilder()

    init {
        val content = """
                 {
                  "key" : "requestConfig",
                  "sessionId" : "$session",
                  "uuid" : "$clientId",
                  "data" : {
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
        LogUtils.logInfoTag("requestConfig", content)
    }

    fun toBytes(): ByteArray {
        return httpMessage.toString().toByteArray(Charsets.UTF_8)
    }

    fun build(): ByteArray = toBytes()
}
