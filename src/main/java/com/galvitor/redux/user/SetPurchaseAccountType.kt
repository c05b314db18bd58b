package com.galvitor.redux.user

/**
 * User's Account Type
 *
 * @property type AccountType?
 */
data class SetPurchaseAccountType(val type: AccountType?) : UserAction
