/*
 * Action whose emailHash userReduce stores in userState.emailHash, unchanged.
 */
package com.galvitor.android.modules.redux.user

data class SetEmailHash(val emailHash: String) : UserAction
