/*
 * Reducer for the user slice of FashionState: each recognised user action replaces one or two
 * fields of userState through nested data-class copies, producing a new FashionState while other
 * slices keep their values. Any action it does not match, including every non-user action, returns
 * the incoming state object itself, so running it on unrelated actions leaves state unchanged.
 */
package com.galvitor.android.modules.redux.user

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.data.models.user.UsersName

/**
 * Each branch overwrites only the fields named there. SetCountryAndLanguage sets country and
 * language together in one copy, and SetUsersName builds a fresh UsersName from displayName,
 * firstName and lastName, replacing any earlier name as a whole. Values are stored as given, and
 * SetResetPasswordEmail writes to resetPasswordEmail rather than email.
 */
fun userReduce(state: FashionState, action: Action) = when (action) {
    is SetCustomerUrn -> state.copy(userState = state.userState.copy(customerUrn = action.urn))
    is SetEmail -> state.copy(userState = state.userState.copy(email = action.email))
    is SetEmailHash -> state.copy(userState = state.userState.copy(emailHash = action.emailHash))
    is SetAdvertisingId -> state.copy(userState = state.userState.copy(advertisingId = action.advertisingId))
    is SetPurchaseCurrency -> state.copy(userState = state.userState.copy(purchaseCurrency = action.purchaseCurrency))
    is SetIndicativeCurrency -> state.copy(userState = state.userState.copy(indicativeCurrency = action.indicativeCurrency))
    is SetCountry -> state.copy(userState = state.userState.copy(country = action.country))
    is SetLanguage -> state.copy(userState = state.userState.copy(language = action.language))
    is SetCountryAndLanguage -> state.copy(userState = state.userState.copy(country = action.country, language = action.language))
    is SetLoyaltyLevel -> state.copy(userState = state.userState.copy(loyaltyLevel = action.loyaltyLevel))
    is SetAccountType -> state.copy(userState = state.userState.copy(accountType = action.accountType))
    is SetResetPasswordEmail -> state.copy(userState = state.userState.copy(resetPasswordEmail = action.email))
    is SetResetPasswordRequest -> state.copy(userState = state.userState.copy(resetPasswordRequest = action.request))
    is SetUsersName -> state.copy(userState = state.userState.copy(
        name = UsersName(action.displayName, action.firstName, action.lastName)))
    is SetCustomerGroups -> state.copy(userState = state.userState.copy(customerGroups = action.groups))
    else -> state
}
