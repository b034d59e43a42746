/*
 * Builds, once in the constructor, a raw HTTP POST request. Its JSON body carries the account,
 * password and client id under the "requestAuth" key. toBytes returns the whole request as bytes,
 * ready to write to a socket.
 */
package com.pririren.component.main.socket

import org.json.JSONObject

class Auth(name: String, password: String, clientId: String) {
    private val httpMessage = StringBuilder()

    init {
        // JSONObject.quote adds the surrounding quotes and escapes each value, so a password that
        // contains quotes still yields valid JSON.
        val message = """
                {
                  "data" : {
                    "account" : ${JSONObject.quote(name)},
                    "password" : ${JSONObject.quote(password)}
                  },
                  "key" : "requestAuth",
                  "system" : {
                    "type" : "and_ab"
                  },
                  "uuid" : ${JSONObject.quote(clientId)}
                }
                """

        httpMessage.append("POST / HTTP/1.1\r\n")
            .append("Connection: keep-alive\r\n")
            .append("Content-Length: " + message.toByteArray(Charsets.UTF_8).size + "\r\n")
            .append("\r\n")
            .append(message)
    }

    fun toBytes(): ByteArray {
        return httpMessage.toString().toByteArray()
    }
}
