/*
 * Action whose string userReduce copies as given into userState.accountType.
 */
package com.galvitor.android.modules.redux.user

data class SetAccountType(val accountType: String): UserAction
