/*
 * Customer groups as one String, stored as is in customerGroups.
 */
package com.galvitor.redux.user

data class SetCustomerGroups(val groups: String): UserAction
