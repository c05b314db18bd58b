/*
 * Carries an auth type decoded with kotlinx.serialization; the default makes the field optional,
 * yielding null.
 */
package com.galvitor.data.api.responses

import kotlinx.serialization.Serializable

@Serializable
data class UserHeaderResponse(
    val authType: String? = null
)
