/*
 * Action replacing only userState.country, while language keeps its value.
 */
package com.galvitor.android.modules.redux.user

import com.galvitor.data.models.Country

data class SetCountry(val country: Country) : UserAction
