/*
 * Redux-style middleware that keeps user settings in a key-value store and sends some of them to
 * tracking. Actions that are neither user actions nor Init go straight to next. On Init it reads
 * the saved values, dispatches a set-action for each non-empty one and starts an asynchronous
 * advertising-id lookup. On the user actions it handles, it writes the new value to preferences
 * and, for gender, currency and country, updates other services. Every path then hands the action
 * to next, so the reducer runs after these side effects.
 */
package com.galvitor.android.user

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.galvitor.android.FenleRa
import com.galvitor.core.models.Country
import com.galvitor.core.models.Currency
import com.galvitor.redux.Action
import com.galvitor.redux.FashionState
import com.galvitor.redux.Init
import com.galvitor.redux.user.SetAdvertisingId
import com.galvitor.redux.user.SetCountry
import com.galvitor.redux.user.SetCustomerUrn
import com.galvitor.redux.user.SetEmail
import com.galvitor.redux.user.SetEmailHash
import com.galvitor.redux.user.SetGenderString
import com.galvitor.redux.user.SetIndicativeCurrency
import com.galvitor.redux.user.SetLanguage
import com.galvitor.redux.user.SetPurchaseCurrency
import com.galvitor.redux.user.UserAction
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.state.containers.GenderStateModifier
import com.galvitor.tracking.trackers.Tracker
import com.galvitor.user.models.enums.Gender

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

object UserMiddleware : KoinComponent {

    /**
     * Koin resolves each dependency lazily, on first access, so the object can exist before the
     * container is ready.
     */
    private val context: Context by inject()
    private val preferences: KeyValueDatabase by inject()
    private val genderStateModifier: GenderStateModifier by inject()
    private val tracker: Tracker by inject()
    private val applicationScope: CoroutineScope by inject()

    fun userMiddleware(
        fashionState: FashionState,
        action: Action,
        dispatch: (Action) -> Unit,
        next: (FashionState, Action, (Action) -> Unit) -> Action,
    ): Action {
        // Early exit: only user actions and Init need side effects here.
        if (action !is UserAction && action !is Init)
            return next(fashionState, action, dispatch)

        if (action is Init) {
            preferences.getString("customer_urn").let { urn ->
                if (urn.isNotEmpty())
                    dispatch(SetCustomerUrn(urn))
            }

            // The email is stored under the "userID" key, not an email key.
            preferences.getString("userID").let { email ->
                if (email.isNotEmpty())
                    dispatch(SetEmail(email))
            }

            preferences.getString("email_hash").let { hash ->
                if (hash.isNotEmpty())
                    dispatch(SetEmailHash(hash))
            }

            // The lookup is only launched here, so Init reaches next before any SetAdvertisingId
            // arrives.
            loadAdvertisingId(dispatch)

            preferences.getString("gender").let { gender ->
                if (gender.isNotEmpty())
                    dispatch(SetGenderString(gender))
            }

            preferences.getString("billingCurrency").let { currency ->
                if (currency.isNotEmpty())
                    dispatch(SetPurchaseCurrency(Currency(isoCode = currency)))
            }

            preferences.getString("country").let { country ->
                if (country.isNotEmpty())
                    dispatch(SetCountry(Country(isoCode = country)))
            }

            // With the "en" default, a fresh install still dispatches SetLanguage("en"). Only an
            // explicitly stored empty string skips it.
            preferences.getString("language", "en").let { language ->
                if (language.isNotEmpty())
                    dispatch(SetLanguage(language))
            }
        }
        else if (action is SetCustomerUrn) {
            preferences.put("customer_urn", action.urn)
        }
        else if (action is SetEmailHash) {
            preferences.put("email_hash", action.emailHash)
        }
        else if (action is SetGenderString) {
            // The gender container is updated from the parsed enum, but the raw string is what
            // gets persisted and sent to the tracker.
            genderStateModifier.update(Gender.fromValue(action.gender))

            preferences.put("gender", action.gender)

            // Skipped silently while fentetecManager is null.
            FenleRa.fentetecManager?.setGender()
            tracker.setGender(action.gender)
        }
        else if (action is SetPurchaseCurrency) {
            // Only the ISO code is stored, so Init rebuilds the Currency from its ISO code alone.
            // The tracker receives the name instead.
            preferences.put("billingCurrency", action.purchaseCurrency.isoCode)
            tracker.setCurrency(action.purchaseCurrency.name)
        }
        else if (action is SetIndicativeCurrency) {
            preferences.put("indicativeCurrency", action.indicativeCurrency)
        }
        else if (action is SetCountry) {
            // As with currency, the country is saved by ISO code and tracked by name.
            preferences.put("country", action.country.isoCode)
            tracker.setCountry(action.country.name)
        }
        else if (action is SetLanguage) {
            preferences.put("language", action.language)
        }

        // Handled actions are persisted before next passes them on.
        return next(fashionState, action, dispatch)
    }

    private fun loadAdvertisingId(dispatch: (Action) -> Unit) {
        // getAdvertisingIdInfo blocks, so it runs inside a coroutine on the application scope
        // rather than inline in the middleware.
        applicationScope.launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val adId = adInfo.id

                if (adId != null) {
                    // Dispatch is moved to the main thread, because the store is driven from
                    // there.
                    withContext(Dispatchers.Main) {
                        dispatch(SetAdvertisingId(adId))
                    }
                }
            }
            catch (e: IOException) {
                Timber.e(e)
            }
            catch (e: GooglePlayServicesNotAvailableException) {
                Timber.e(e)
            }
        }
    }
}
