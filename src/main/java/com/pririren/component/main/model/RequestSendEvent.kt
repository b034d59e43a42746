/*
 * Pairs a result string with a JSON payload; both are required and non-null.
 */
package com.pririren.component.main.model

import org.json.JSONObject

class RequestSendEvent(val result: String, val data: JSONObject) {}
