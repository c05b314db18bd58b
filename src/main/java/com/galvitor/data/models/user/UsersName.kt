/*
 * Three name fields, each defaulting to empty so any can be omitted.
 */
package com.galvitor.data.models.user

data class UsersName(val displayName: String = "", val firstName: String = "", val lastName: String = "")
