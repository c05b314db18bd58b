/*
 * Serializable two-value user answer: accepted or rejected, nothing else.
 */
package com.galvitor.data.models.config

import kotlinx.serialization.Serializable

@Serializable
enum class UserResponse() {
    ACCEPTED, REJECTED
}
