package com.galvitor.redux.user

import com.galvitor.android.modules.redux.user.AccountType
import com.galvitor.android.modules.redux.user.UserAction

/**
 * User's Account Type
 *
 * @property type AccountType?
 */
data class SetPurchaseAccountType(val type: AccountType?) : UserAction
