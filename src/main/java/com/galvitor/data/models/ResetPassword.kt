/*
 * Holds a success flag, false by default, and an optional message that stays null unless given.
 */
package com.galvitor.data.models

data class ResetPassword(
        val success: Boolean = false,
        val message: String? = null
)
