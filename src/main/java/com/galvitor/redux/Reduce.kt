/*
 * Root reducer: each top-level action yields a copy of FashionState with one field replaced, and
 * Nuke returns a fresh default FashionState.
 */
package com.galvitor.redux

/**
 * For example, SetSearchTerm("dress") returns state.copy(searchTerm = "dress") with every other
 * field kept. Actions with no case here, such as Init, fall to else and return the same state
 * object unchanged.
 */
fun reduce(
    state: FashionState,
    action: Action,
): FashionState = when (action) {
    is Nuke ->
        FashionState()
    is SetCategoryOptions ->
        state.copy(categoryOptions = action.categoryOptions)
    is SetCurrentActiveCategoryOption ->
        state.copy(currentActiveCategoryOption = action.code)
    is SetSearchTerm ->
        state.copy(searchTerm = action.searchTerm)
    is SetMarketingCodeSent ->
        state.copy(marketingCodeSent = action.sent)
    is SetDeepLink ->
        state.copy(deepLink = action.deepLink)
    is SetUrl ->
        state.copy(url = action.url)
    is SetRiskifiedSessionID ->
        state.copy(riskifiedSessionID = action.id)
    is SetAuthenticatedWithFirebase ->
        state.copy(authenticatedWithFirebase = action.authenticatedWithFirebase)
    is SetHasSeenOrderConfirmation ->
        state.copy(hasSeenOrderConfirmation = action.hasSeenOrderConfirmation)
    else ->
        state
}
