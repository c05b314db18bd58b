/*
 * Redux-style middleware that performs side effects for user actions and for Init, then always
 * hands the action on unchanged. On Init it restores the stored customer urn and email hash and
 * starts a background lookup of the advertising ID. Later SetCustomerUrn and SetEmailHash actions
 * write those values back, so they are there on the next Init. Currency, country and language
 * actions update cookies, and some also update the tracker or refresh language data. Koin injects
 * every collaborator lazily.
 */
package com.galvitor.data.models

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.Init
import com.galvitor.android.modules.redux.user.SetAdvertisingId
import com.galvitor.android.modules.redux.user.SetCountry
import com.galvitor.android.modules.redux.user.SetCountryAndLanguage
import com.galvitor.android.modules.redux.user.SetCustomerUrn
import com.galvitor.android.modules.redux.user.SetEmailHash
import com.galvitor.android.modules.redux.user.SetIndicativeCurrency
import com.galvitor.android.modules.redux.user.SetLanguage
import com.galvitor.android.modules.redux.user.SetPurchaseCurrency
import com.galvitor.android.modules.redux.user.UserAction
import com.galvitor.data.models.trackers.Tracker
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.usecases.RefreshLanguage
import com.galvitor.domain.usecases.UpdateCookie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UserMiddleware : KoinComponent {

    private val context: Context by inject()

    private val preferences: KeyValueDatabase by inject()

    private val updateCookie: UpdateCookie by inject()

    private val tracker: Tracker by inject()

    private val applicationScope: CoroutineScope by inject()

    private val refreshLanguage: RefreshLanguage by inject()

    @Suppress("SwallowedException")
    private fun loadAdvertisingId(
        dispatch: (Action) -> Unit,
    ) {
        // The lookup runs in the application-wide scope, so it can finish after this call has
        // returned and the middleware has moved on.
        applicationScope.launch {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                info.id?.apply {
                    // The result is dispatched on the main thread. A null ID dispatches nothing.
                    withContext(Dispatchers.Main) {
                        dispatch(SetAdvertisingId(this@apply))
                    }
                }
            } catch (gpse: GooglePlayServicesNotAvailableException) {
                // A missing Play services install only logs a warning, and the ID stays unset.
                MLog.w { "Unable to load advertising ID: $gpse" }
            } catch (e: Exception) {
                // Any other failure is logged and the advertising ID is skipped.
                MLog.log(e)
            }
        }
    }

    @Suppress("ComplexMethod")
    fun userMiddleware(
        fashionState: FashionState,
        action: Action,
        dispatch: (Action) -> Unit,
        next: (FashionState, Action, (Action) -> Unit) -> Action,
    ): Action {
        // Only user actions and Init trigger side effects here. All other actions skip straight to
        // next.
        if (action is UserAction || action is Init) {
            when {
                action is Init -> {
                    val urn = preferences.getString("customer_urn")
                    // Only non-empty stored values are dispatched, so an absent key leaves the
                    // state as it is.
                    if (urn.isNotEmpty()) dispatch(SetCustomerUrn(urn))
                    val emailHash = preferences.getString("email_hash")
                    if (emailHash.isNotEmpty()) dispatch(SetEmailHash(emailHash))
                    // This call does not wait for the lookup. The ID arrives later as a separate
                    // SetAdvertisingId action.
                    loadAdvertisingId(dispatch)
                }
                action is SetCustomerUrn -> preferences.put(
                    "customer_urn",
                    action.urn
                )
                action is SetEmailHash -> preferences.put(
                    "email_hash",
                    action.emailHash
                )
                action is SetPurchaseCurrency -> {
                    // The cookie gets the currency's ISO code, while the tracker gets its name.
                    updateCookie.execute("billingCurrency", action.purchaseCurrency.isoCode)
                    tracker.setCurrency(action.purchaseCurrency.name)
                }
                action is SetIndicativeCurrency -> {
                    updateCookie.execute("indicativeCurrency", action.indicativeCurrency)
                }
                action is SetCountry -> {
                    updateCookie.execute("country", action.country.isoCode)
                    tracker.setCountry(action.country.name)
                }
                action is SetLanguage -> {
                    updateCookie.execute("language", action.language)
                    // The refresh is launched without waiting, so next may run before it
                    // completes.
                    applicationScope.launch {
                        refreshLanguage.execute(action.language)
                    }
                }
                // This repeats the SetCountry and SetLanguage effects in that order, in a single
                // action.
                action is SetCountryAndLanguage -> {
                    updateCookie.execute("country", action.country.isoCode)
                    tracker.setCountry(action.country.name)
                    updateCookie.execute("language", action.language)
                    applicationScope.launch {
                        refreshLanguage.execute(action.language)
                    }
                }
            }
        }
        // The result of next is returned as it is, so this middleware never drops or replaces an
        // action.
        return next(fashionState, action, dispatch)
    }
}
