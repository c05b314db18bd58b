package com.galvitor.redux.user

/**
 * userReduce writes urn into userState.customerUrn, a field with a different name.
 */
data class SetCustomerUrn(val urn: String) : UserAction
