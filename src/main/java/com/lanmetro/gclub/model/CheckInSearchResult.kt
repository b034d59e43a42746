/*
 * Immutable search hit with three non-null fields; Serializable works because all three are
 * Strings.
 */
package com.lanmetro.gclub.model

import java.io.Serializable

data class CheckInSearchResult(
        val telephone: String,
        val userName: String,
        val orgName: String
) : Serializable
