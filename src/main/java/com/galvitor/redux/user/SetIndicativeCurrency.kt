package com.galvitor.redux.user

/**
 * Indicative Currency for currency conversion
 *
 * @property indicativeCurrency String
 */
data class SetIndicativeCurrency(val indicativeCurrency: String) : UserAction
