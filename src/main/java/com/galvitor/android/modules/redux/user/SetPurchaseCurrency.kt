/*
 * Action carrying the purchase currency as a Currency model, not a string.
 */
package com.galvitor.android.modules.redux.user

import com.galvitor.data.models.Currency

data class SetPurchaseCurrency(val purchaseCurrency: Currency) : UserAction
