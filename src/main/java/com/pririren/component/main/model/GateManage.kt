/*
 * Holds one gateway's details as nullable strings, even count and flag values such as deviceCount
 * and isMain, so readers must convert them.
 */
package com.pririren.component.main.model

data class GateManage(var channel: String? = null,
                      var coorSoftVersion: String? = null,
                      var deviceCount: String? = null,
                      var gatewayId: String? = null,
                      var gatewayName: String? = null,
                      var gatewayVersion: String? = null,
                      var isMain: String? = null,
                      var mac: String? = null,
                      var zigbeeId: String? = null

)
