package com.galvitor.redux.user

import com.galvitor.core.models.Currency

/**
 * Purchase [Currency]
 *
 * @property purchaseCurrency Currency
 */
data class SetPurchaseCurrency(val purchaseCurrency: Currency) : UserAction
