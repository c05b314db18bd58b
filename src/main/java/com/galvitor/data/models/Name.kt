/*
 * Serializable person name whose first and last parts default to empty strings.
 */
package com.galvitor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Name (
        val first: String = "",
        val last: String = ""
)
