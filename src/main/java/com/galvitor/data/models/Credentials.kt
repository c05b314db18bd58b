/*
 * Carries a login and password, which Gson maps to the j_username and j_password keys.
 */
package com.galvitor.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Suppress("ParameterWrapping")
@Serializable
data class Credentials(
    @SerializedName("j_username") val login: String,
    @SerializedName("j_password") val password: String
) {
    /**
     * Keeps both secrets out of logs.
     */
    override fun toString(): String = "Credentials([redacted])"
}
