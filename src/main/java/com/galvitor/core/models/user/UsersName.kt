package com.galvitor.core.models.user

/**
 * Model class representing the names of the user
 */
data class UsersName(
    val displayName: String = "",
    val firstName: String = "",
    val lastName: String = ""
)
