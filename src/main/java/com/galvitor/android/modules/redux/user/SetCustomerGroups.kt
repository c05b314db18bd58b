/*
 * Action whose groups string userReduce stores in userState.customerGroups.
 */
package com.galvitor.android.modules.redux.user

data class SetCustomerGroups(val groups: String) : UserAction
