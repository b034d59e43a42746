/*
 * Carries a result string and a JSON object, both fixed at construction.
 */
package com.pririren.component.main.model

import org.json.JSONObject

class RequestTableEvent(val result: String, val data: JSONObject) {}
