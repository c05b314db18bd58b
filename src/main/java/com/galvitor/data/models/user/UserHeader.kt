/*
 * Holds a single auth type string as an immutable value object.
 */
package com.galvitor.data.models.user

data class UserHeader(val authType: String)
