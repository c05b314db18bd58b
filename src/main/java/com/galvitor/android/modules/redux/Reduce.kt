/*
 * Handles the root-level FashionState actions. Nuke rebuilds a default state, each Set action
 * copies its one payload into the matching field, and any other action returns the same state
 * object unchanged.
 */
package com.galvitor.android.modules.redux

/**
 * copy keeps every untouched field, so SetSearchTerm("boots") changes only searchTerm. Nuke
 * instead resets url, deepLink and every other field to its default.
 */
fun reduce(state: FashionState, action: Action): FashionState =
    when (action) {
        is Nuke -> FashionState()
        is SetCategoryOptions -> state.copy(
            categoryOptions = action.categoryOptions,
        )
        is SetCurrentActiveCategoryOption -> state.copy(
            currentActiveCategoryOption = action.code,
        )
        is SetSearchTerm -> state.copy(
            searchTerm = action.searchTerm,
        )
        is SetMarketingCodeSent -> state.copy(
            marketingCodeSent = action.sent,
        )
        is SetDeepLink -> state.copy(
            deepLink = action.deepLink,
        )
        is SetUrl -> state.copy(
            url = action.url,
        )
        is SetRiskifiedSessionID -> state.copy(
            riskifiedSessionID = action.id,
        )
        is SetAuthenticatedWithFirebase -> state.copy(
            authenticatedWithFirebase = action.authenticatedWithFirebase
        )
        is SetHasSeenOrderConfirmation -> state.copy(
            hasSeenOrderConfirmation = action.hasSeenOrderConfirmation
        )
        else -> state
    }
