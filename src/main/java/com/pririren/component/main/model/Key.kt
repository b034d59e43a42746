/*
 * Holds one key entry with its device and room ids, keeping isScene as a string.
 */
package com.pririren.component.main.model

data class Key(
        var controlDeviceId: String? = null,
        var keyId: String? = null,
        var keyName: String? = null,
        var roomId: String? = null,
        var roomName: String? = null,
        var isScene: String? = null
) {
}
