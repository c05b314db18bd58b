package com.galvitor.redux.user

/**
 * User's Name
 *
 * @property displayName String
 * @property firstName String
 * @property lastName String
 */
data class SetUsersName(
    val displayName: String,
    val firstName: String,
    val lastName: String
) : UserAction
