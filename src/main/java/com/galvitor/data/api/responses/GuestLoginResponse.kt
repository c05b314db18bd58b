/*
 * Serializable guest login reply with an optional result and reason.
 */
package com.galvitor.data.api.responses

import kotlinx.serialization.Serializable

@Serializable
data class GuestLoginResponse (
    val result: String ? = null,
    val reason: String? = null,
) {
    /**
     * The check is case-sensitive, so a null result or "ok" counts as failure.
     */
    fun isSuccessful(): Boolean {
        return this.result == "OK"
    }
}
