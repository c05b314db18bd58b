/*
 * Account type as a raw String, which userReduce stores unchanged in accountType.
 */
package com.galvitor.redux.user

data class SetAccountType(val accountType: String) : UserAction
