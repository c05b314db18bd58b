/*
 * Changes only country, while SetCountryAndLanguage sets both fields in one reduction.
 */
package com.galvitor.redux.user

import com.galvitor.core.models.Country

data class SetCountry(val country: Country) : UserAction
