/*
 * Stores marketing attribution from deep links and reports campaigns to a Google Analytics
 * tracker. On construction and on every deep link, it writes one string to preferences under
 * GA_COOKIE. That string joins the tracker's client id, "android" and five UTM values with "|".
 * For links that have query parameters, it also sends a campaign event. Construction writes empty
 * UTM fields, so each new tracker resets the stored value.
 */
package com.galvitor.tracking.trackers

import android.net.Uri

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.tracking.interfaces.TrackerInterface

/**
 * Preferences key under which the joined attribution string is stored.
 */
private const val GA_COOKIE = "app_attribution"

private const val COOKIE_VALUES_SEPARATOR = "|"

class GoogleAnalyticsTracker(
    private val googleTracker: Tracker,
    private val preferences: KeyValueDatabase
) : TrackerInterface {

    /**
     * Runs with all UTM values empty, so the stored value becomes the client id followed by
     * "|android|||||".
     */
    init {
        updateGACookie()
    }

    override fun trackDeepLink(uri: Uri, referrerUri: Uri?) {
        // The stored value is rewritten for every deep link; a link without query parameters
        // writes empty UTM fields.
        updateGACookie(uri)

        if (uri.queryParameterNames.isNotEmpty()) {
            // Campaign parameters are parsed from the full URL, and the referrer's host is added
            // under "referrer" only when the referrer has a host.
            googleTracker.send(
                HitBuilders.EventBuilder()
                    .setCampaignParamsFromUrl(uri.toString())
                    .also { referrerUri?.host?.let { host -> it[REFERRER_KEY] = host } }
                    .build()
            )
        }
    }

    private fun updateGACookie(uri: Uri) {
        // A missing key gives an empty string below; for a repeated key, getQueryParameter returns
        // its first value.
        val queryParams = uri.queryParameterNames.associate { it to uri.getQueryParameter(it) }

        updateGACookie(
            utmSource = queryParams[UTM_SOURCE_KEY].orEmpty(),
            utmMedium = queryParams[UTM_MEDIUM_KEY].orEmpty(),
            utmCampaign = queryParams[UTM_CAMPAIGN_KEY].orEmpty(),
            utmName = queryParams[UTM_NAME_KEY].orEmpty(),
            utmContent = queryParams[UTM_CONTENT_KEY].orEmpty()
        )
    }

    /**
     * The output always has seven fields in a fixed order separated by six "|" characters. For
     * example, utm_source=news and utm_medium=email produce the client id followed by
     * "|android|news|email|||".
     */
    private fun updateGACookie(
        utmSource: String = "",
        utmMedium: String = "",
        utmCampaign: String = "",
        utmName: String = "",
        utmContent: String = ""
    ) {
        preferences.put(
            GA_COOKIE,
            buildString {
                // The client id is read from the tracker's "&cid" field.
                append(googleTracker.get(CLIENT_ID_KEY))
                append(COOKIE_VALUES_SEPARATOR)
                append("android")
                append(COOKIE_VALUES_SEPARATOR)
                append(utmSource)
                append(COOKIE_VALUES_SEPARATOR)
                append(utmMedium)
                append(COOKIE_VALUES_SEPARATOR)
                append(utmCampaign)
                append(COOKIE_VALUES_SEPARATOR)
                append(utmName)
                append(COOKIE_VALUES_SEPARATOR)
                append(utmContent)
            }
        )
    }

    companion object {
        private const val CLIENT_ID_KEY = "&cid"

        // deeplink keys
        private const val REFERRER_KEY = "referrer"
        private const val UTM_SOURCE_KEY = "utm_source"
        private const val UTM_MEDIUM_KEY = "utm_medium"
        private const val UTM_CAMPAIGN_KEY = "utm_campaign"
        private const val UTM_NAME_KEY = "utm_name"
        private const val UTM_CONTENT_KEY = "utm_content"
    }
}
