/*
 * Action whose urn userReduce stores in userState.customerUrn, as given.
 */
package com.galvitor.android.modules.redux.user

data class SetCustomerUrn(val urn: String) : UserAction
