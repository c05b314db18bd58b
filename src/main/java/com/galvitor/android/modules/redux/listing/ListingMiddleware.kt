/*
 * Reloads or clears the private sale listing when locale, customer-group or URL actions arrive,
 * and then passes each action on unchanged. The decision compares the action with the store's
 * current URL. A URL containing "private-sale", in any letter case, triggers a load. Locale or
 * group changes reload the listing only while the current URL is a private-sale one. Loading reads
 * the user state as the action will leave it, then hands dispatch to a ListingActionCreator
 * obtained from Koin.
 */
package com.galvitor.android.modules.redux.listing

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.SetUrl
import com.galvitor.android.modules.redux.user.SetCountry
import com.galvitor.android.modules.redux.user.SetCountryAndLanguage
import com.galvitor.android.modules.redux.user.SetCustomerGroups
import com.galvitor.android.modules.redux.user.SetLanguage
import com.galvitor.android.modules.redux.user.userReduce
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ListingMiddleware : KoinComponent {

    private fun isPrivateSaleUrl(url: String?): Boolean = url?.run {
        contains("private-sale", true)
    } ?: false

    private fun ((Action) -> Unit).clearPrivateSale() {
        invoke(SetPrivateSaleListingRequest(null))
    }

    private fun ((Action) -> Unit).loadPrivateSale(action: Action) {
        // The reducers run only after the middleware, so the locale and groups are read from the
        // state this action makes.
        val user = userReduce(FashionStore.state, action).userState
        get<ListingActionCreator>().getPrivateSaleListing(
            this,
            language = user.language.substring(0, 2),
            country = user.country.isoCode,
            customerGroup = user.customerGroups
        )
    }

    private fun Action.isPrivateSaleUrl(): Boolean = this is SetUrl && isPrivateSaleUrl(url)

    /**
     * Example: on a private-sale page, a SetUrl to another page returns false, so the listing is
     * cleared. A SetLanguage on the same page returns true, so the listing reloads.
     */
    private fun shouldLoadPrivateSale(action: Action): Boolean = when {
        action.isPrivateSaleUrl() -> true
        isPrivateSaleUrl(FashionStore.state.url) -> when (action) {
            is SetUrl -> action.isPrivateSaleUrl()
            else -> true
        }
        else -> false
    }

    private fun ((Action) -> Unit).updatePrivateSaleListing(action: Action) {
        if (shouldLoadPrivateSale(action)) {
            loadPrivateSale(action)
        } else {
            clearPrivateSale()
        }
    }

    fun listingMiddleware(
        fashionState: FashionState,
        action: Action,
        dispatch: (Action) -> Unit,
        next: (FashionState, Action, (Action) -> Unit) -> Action
    ) = action.apply {
        when (this) {
            is SetLanguage,
            is SetCountry,
            is SetCountryAndLanguage,
            is SetCustomerGroups,
            is SetUrl -> dispatch.updatePrivateSaleListing(this)
        }
    }.let {
        // Every action, whether or not it was handled above, reaches next with the original state
        // and dispatch.
        next(fashionState, action, dispatch)
    }
}
