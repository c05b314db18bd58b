/*
 * Pushes the signed-in user's profile attributes to the injected FentetecMobile client: the user
 * id, shipping country, gender, language, consent, login and register dates, and push notification
 * preferences. Every setter writes into one shared AttributeMap and then sends the whole map, so
 * earlier keys are resent until clearUserDetails empties it. render compares incoming store state
 * with the cached language and country, and calls the matching setter only when a value differs.
 */
package com.galvitor.domain.managers

import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.models.NotificationSetting
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.usecases.GetCookie
import com.galvitor.ui.base.BaseManager

import com.fentetec.mobile.sdk.model.AttributeMap

import fentetec.mobile.DateValue
import fentetec.mobile.TypedAttribute

import com.fentetec.mobile.sdk.FentetecMobile

import java.util.Date
import java.util.Locale

import org.koin.core.component.inject

class FentetecManager : BaseManager(), FentetecManagerInterface {

    private val fentetecMobile: FentetecMobile by inject()
    private val getCookie: GetCookie by inject()
    private val genderStateObserver: GenderStateObserver by inject()

    /**
     * One map is shared by every setter until clearUserDetails, so each b(map) call also passes
     * the keys set by earlier calls since then.
     */
    private val map = AttributeMap()

    /**
     * Both caches start empty, so the first render with a non-empty language and country sends
     * both values.
     */
    private var currentLanguage = ""
    private var currentCountry = ""

    override fun setUserDetails() {

        // The userID cookie is lowercased with the default locale, and that one value is used as
        // both the id and the email. Neither is set when the cookie is empty.
        var fid = getCookie.execute("userID").lowercase(Locale.getDefault())

        if (fid.isNotEmpty()) {
            fentetecMobile.setUserId(fid)
            fentetecMobile.setUserEmail(fid)
        }

        setShippingCountry()
        setGender()
        setLanguage()
    }

    /**
     * Clearing the map here means the next setter sends only its own key, not the earlier profile.
     */
    override fun clearUserDetails() {
        fentetecMobile.setUserId(null)
        fentetecMobile.setUserEmail(null)
        map.attributes.clear()
    }

    override fun render(state: FashionState) {

        // The value compared here is state.userState.language, but setLanguage sends
        // FashionStore.state.userState.languageParameter instead.
        if (state.userState.language != currentLanguage) {
            currentLanguage = state.userState.language
            setLanguage()
        }

        if (state.userState.country.isoCode != currentCountry) {
            currentCountry = state.userState.country.isoCode
            setShippingCountry()
        }
    }

    override fun setLanguage() {
        val userLanguage = FashionStore.state.userState.languageParameter

        map.putString("selectedLanguage", userLanguage)
        fentetecMobile.setAttributes(map)

        MLog.i {
            "Saving language [$userLanguage]"
        }
    }

    override fun setConsent() {
        // Consent is recorded as a typed boolean plus a timestamp of the current moment, and both
        // go out in the same send.
        map.attributes["gdpr_user_consent"] = TypedAttribute("boolean", true)
        map.attributes["gdpr_user_consent_given"] = DateValue(Date())
        fentetecMobile.setAttributes(map)
    }

    override fun setShippingCountry() {
        val isoCode = FashionStore.state.userState.country.isoCode

        map.putString("shippingCountryCode", isoCode)
        fentetecMobile.setAttributes(map)

        MLog.i {
            "Saving country [$isoCode]"
        }
    }

    override fun setGender() {
        // An empty string is sent when the observer has no gender value.
        val gender = genderStateObserver.value?.value.orEmpty()

        map.putString("gender", gender)
        fentetecMobile.setAttributes(map)
    }

    override fun setLoginDate() {
        map.attributes["loginDate"] = DateValue(Date())
        fentetecMobile.setAttributes(map)
    }

    override fun setRegisteredDate() {
        map.attributes["registerDate"] = DateValue(Date())
        fentetecMobile.setAttributes(map)
    }

    override fun setNotificationSettings(settings: List<NotificationSetting>) {

        // setAttributes is called once per setting, each time with the full map. For three
        // settings, the third call carries all three keys; an empty list sends nothing.
        settings.forEach {
            val key = "pushNotificationPreference_${it.keyName}"
            map.attributes[key] = TypedAttribute("boolean", it.isEnabled)
            fentetecMobile.setAttributes(map)
        }
    }
}
