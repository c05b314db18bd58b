/*
 * userReduce sets country and language together in a single userState copy.
 */
package com.galvitor.redux.user

import com.galvitor.core.models.Country

data class SetCountryAndLanguage(val country: Country, val language: String) : UserAction
