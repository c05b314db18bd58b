/*
 * Action carrying the user's loyalty level as an unparsed string.
 */
package com.galvitor.android.modules.redux.user

data class SetLoyaltyLevel(val loyaltyLevel: String) : UserAction
