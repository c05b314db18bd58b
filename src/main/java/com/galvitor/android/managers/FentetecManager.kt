/*
 * Mirrors the signed-in user's profile into the Fentetec SDK as attributes. render gets each
 * FashionState and pushes language and country only when they differ from the cached copies.
 * setUserDetails sends identity and then the three profile attributes. Each setter reads
 * FashionStore.state or the clock, writes one key into the shared map and calls setAttributes at
 * once. clearUserDetails empties identity and map, so the next setter starts from scratch.
 */
package com.galvitor.android.managers

import com.galvitor.core.base.BaseManager
import com.galvitor.core.models.NotificationSetting
import com.galvitor.redux.FashionState
import com.galvitor.redux.FashionStore
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.fentetec.mobile.sdk.FentetecMobile
import com.fentetec.mobile.sdk.model.AttributeMap
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Date
import java.util.Locale

/**
 * One AttributeMap is reused until clearUserDetails, so every setAttributes call resends all keys
 * set since then, not only the newest.
 */
class FentetecManager : BaseManager() {

    // Shared preferences
    private val preferences: KeyValueDatabase by inject()

    // Fentetec SDK Manager
    private val fentetecMobile: FentetecMobile by inject()

    // Fentetec Attribute Map
    private var map: AttributeMap = AttributeMap()

    // MARK: - Cached data
    private var currentLanguage: String = ""
    /**
     * Both caches start empty, so the first render whose state has a non-empty language or country
     * pushes it.
     */
    private var currentCountry: String = ""

    override fun render(state: FashionState) {
        // Check changes in language
        if (state.userState.language != this.currentLanguage) {
            currentLanguage = state.userState.language
            // setLanguage sends languageParameter from FashionStore.state, not the language field
            // compared above, so the sent value can differ from the cached one.
            setLanguage()
        }

        // Check changes in country
        if (state.userState.country.isoCode != this.currentCountry) {
            currentCountry = state.userState.country.isoCode
            setShippingCountry()
        }
    }

    fun setUserDetails() {
        // The stored value is lowercased with the device locale and sent as both user id and
        // email; when it is empty both calls are skipped, but the attributes below still go out.
        val userEmail = preferences.getString("userID", "")!!.lowercase(Locale.getDefault())
        if (userEmail.isNotEmpty()) {
            fentetecMobile.setUserId(userEmail, null)
            fentetecMobile.setUserEmail(userEmail, null)
        }

        // Each of these three calls runs its own setAttributes, so the SDK receives three sends
        // with a growing map.
        setShippingCountry()
        setGender()
        setLanguage()
    }

    /**
     * The id and email are cleared and the shared map is replaced, so earlier keys do not go out
     * with the next setAttributes.
     */
    fun clearUserDetails() {
        fentetecMobile.setUserId(null, null)
        fentetecMobile.setUserEmail(null, null)
        map = AttributeMap()
    }

    fun setGender() {
        val value = FashionStore.state.userState.genderString
        map.putString("gender", value)
        fentetecMobile.setAttributes(map, null)
    }

    fun setShippingCountry() {
        val value = FashionStore.state.userState.country.isoCode
        map.putString("shippingCountryCode", value)
        fentetecMobile.setAttributes(map, null)
        Timber.i("Saving country [$value]")
    }

    fun setLanguage() {
        val value = FashionStore.state.userState.languageParameter
        map.putString("selectedLanguage", value)
        fentetecMobile.setAttributes(map, null)
        Timber.i("Saving language [$value]")
    }

    fun setRegisteredDate() {
        // Date() is taken when the method runs, so the value records the moment of this call.
        val value = Date()
        map.putDate("registerDate", value)
        fentetecMobile.setAttributes(map, null)
    }

    fun setLoginDate() {
        val value = Date()
        map.putDate("loginDate", value)
        fentetecMobile.setAttributes(map, null)
    }

    fun setConsent() {
        val value = Date()
        // Flag and timestamp go into the map before the single send, so they always arrive
        // together.
        map.putBoolean("gdpr_user_consent", true)
        map.putDate("gdpr_user_consent_given", value)
        fentetecMobile.setAttributes(map, null)
    }

    fun setNotificationSettings(settings: List<NotificationSetting>) {
        for (item in settings) {
            // Keys are the prefix plus each keyName; the map is sent once per item, e.g. three
            // settings give three sends, and an empty list sends nothing.
            map.putBoolean("pushNotificationPreference_" + item.keyName, item.isEnabled)
            fentetecMobile.setAttributes(map, null)
        }
    }
}
