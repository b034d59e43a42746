@file:JvmName("CommonKt")

package com.lanmetro.gclub.ui.cms

import com.lanmetro.gclub.data.Settings

/**
 * Fills the {ticket} and {infoId} placeholders of a link; without a ticket the stored one is used.
 */
fun String.appendParams(infoId: String? = null, ticket: String? = null): String {
    // An explicit ticket wins over the stored one. With neither, {ticket} is replaced by an empty
    // string.
    val ticketValue = ticket ?: Settings.get().ticket().get() ?: ""
    var text = this.replace("{ticket}", ticketValue)
    // A null infoId leaves {infoId} in the text as is.
    if (infoId != null) {
        text = text.replace("{infoId}", infoId)
    }
    return text
}
