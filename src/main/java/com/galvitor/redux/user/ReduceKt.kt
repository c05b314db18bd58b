/*
 * Reducer for the user slice of FashionState. Each matched action replaces one or more fields of
 * userState by copying userState and then copying the whole state around it, so earlier state
 * objects are left intact. Unmatched actions, including the profiler actions, return the incoming
 * state object unchanged.
 */
package com.galvitor.redux.user

import com.galvitor.core.models.user.UsersName
import com.galvitor.redux.Action
import com.galvitor.redux.FashionState

/**
 * Each branch stores values exactly as the action gives them, with no validation. SetEmail and
 * SetResetPasswordEmail both carry an email but write different fields. SetCountryAndLanguage sets
 * two fields in one copy, and SetUsersName builds a UsersName from displayName, firstName and
 * lastName in that order.
 */
fun userReduce(state: FashionState, action: Action): FashionState {
    // A repeated action with the same values still produces a new state object, equal to the
    // previous one, because copy runs even when nothing changes.
    return when (action) {
        is SetCustomerUrn -> state.copy(userState = state.userState.copy(customerUrn = action.urn))
        is SetEmail -> state.copy(userState = state.userState.copy(email = action.email))
        is SetEmailHash -> state.copy(userState = state.userState.copy(emailHash = action.emailHash))
        is SetAdvertisingId -> state.copy(userState = state.userState.copy(advertisingId = action.advertisingId))
        is SetGenderString -> state.copy(userState = state.userState.copy(genderString = action.gender))
        is SetPurchaseCurrency -> state.copy(userState = state.userState.copy(purchaseCurrency = action.purchaseCurrency))
        is SetIndicativeCurrency -> state.copy(userState = state.userState.copy(indicativeCurrency = action.indicativeCurrency))
        is SetCountry -> state.copy(userState = state.userState.copy(country = action.country))
        is SetLanguage -> state.copy(userState = state.userState.copy(language = action.language))
        is SetCountryAndLanguage -> state.copy(userState = state.userState.copy(country = action.country, language = action.language))
        is SetLoyaltyLevel -> state.copy(userState = state.userState.copy(loyaltyLevel = action.loyaltyLevel))
        is SetAccountType -> state.copy(userState = state.userState.copy(accountType = action.accountType))
        is SetPurchaseAccountType -> state.copy(userState = state.userState.copy(purchaseAccountType = action.type))
        is SetResetPasswordEmail -> state.copy(userState = state.userState.copy(resetPasswordEmail = action.email))
        is SetResetPasswordRequest -> state.copy(userState = state.userState.copy(resetPasswordRequest = action.request))
        is SetUsersName -> state.copy(userState = state.userState.copy(name = UsersName(action.displayName, action.firstName, action.lastName)))
        is SetCustomerGroups -> state.copy(userState = state.userState.copy(customerGroups = action.groups))
        else -> state
    }
}
