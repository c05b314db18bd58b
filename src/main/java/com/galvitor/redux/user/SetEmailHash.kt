package com.galvitor.redux.user

/**
 * Hash of the user's email
 *
 * @property emailHash [String]
 */
data class SetEmailHash(val emailHash: String) : UserAction
