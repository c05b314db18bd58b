/*
 * Middleware that watches locale, customer group and URL actions and keeps the private sale
 * listing in step with them. It reloads the listing when the incoming or current URL is a private
 * sale page and otherwise clears it, then always hands the action to the next stage.
 */
package com.galvitor.redux.listing

import com.galvitor.redux.Action
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import com.galvitor.redux.SetUrl
import com.galvitor.redux.user.SetCountry
import com.galvitor.redux.user.SetCountryAndLanguage
import com.galvitor.redux.user.SetCustomerGroups
import com.galvitor.redux.user.SetLanguage
import com.galvitor.redux.user.userReduce

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ListingMiddleware : KoinComponent {

    fun listingMiddleware(
        fashionState: FashionState,
        action: Action,
        dispatch: (Action) -> Unit,
        next: (FashionState, Action, (Action) -> Unit) -> Action
    ): Action {
        // Locale, customer group or URL changes affect the private sale listing
        if (action is SetLanguage || action is SetCountry || action is SetCountryAndLanguage || action is SetCustomerGroups || action is SetUrl) {
            updatePrivateSaleListing(action, dispatch)
        }
        return next.invoke(fashionState, action, dispatch)
    }

    private fun updatePrivateSaleListing(action: Action, dispatch: (Action) -> Unit) {
        if (shouldLoadPrivateSale(action)) loadPrivateSale(action, dispatch)
        else clearPrivateSale(dispatch)
    }

    /**
     * Example: the store URL is a private sale page and a SetUrl to another page arrives, which
     * gives false and clears the listing; a SetLanguage on that page gives true and reloads.
     */
    private fun shouldLoadPrivateSale(action: Action): Boolean {
        if (isPrivateSaleUrl(action)) return true
        else if (isPrivateSaleUrl(FashionStore.state.url)) {
            if (action is SetUrl) return isPrivateSaleUrl(action)
            else return true
        }
        return false
    }

    private fun loadPrivateSale(action: Action, dispatch: (Action) -> Unit) {
        // The reducers run only after the middleware, so the locale and groups are read from the
        // state this action makes.
        val user = userReduce(FashionStore.state, action).userState
        // Explicit arguments replace the defaults, which would read the store state from before
        // this action.
        get<ListingActionCreator>().getPrivateSaleListing(
            dispatch,
            language = user.language.substring(0, 2),
            country = user.country.isoCode,
            customerGroup = user.customerGroups
        )
    }

    private fun clearPrivateSale(dispatch: (Action) -> Unit) {
        dispatch.invoke(SetPrivateSaleListingRequest(null))
    }

    /**
     * Match is a case-insensitive substring test; a null URL never counts as a private sale page.
     */
    private fun isPrivateSaleUrl(url: String?) = url?.contains("private-sale", ignoreCase = true)
        ?: false

    private fun isPrivateSaleUrl(action: Action) =
        action is SetUrl && isPrivateSaleUrl(action.url)

}
