/*
 * Action updating country and language together in a single reducer step.
 */
package com.galvitor.android.modules.redux.user

import com.galvitor.data.models.Country

data class SetCountryAndLanguage(val country: Country, val language: String) : UserAction
