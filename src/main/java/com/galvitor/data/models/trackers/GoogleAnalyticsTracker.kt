/*
 * Builds an attribution string from the tracker's client id and a link's UTM query parameters and
 * passes it to UpdateCookie under "app_attribution". For deep links that carry query parameters,
 * it also sends a Google Analytics screen-view hit with campaign fields and the referrer host. The
 * cookie is first written at construction with empty UTM values and rewritten on every
 * trackDeepLink call. trackDeepLink passes the query through zzfu::zzf twice: first to keep a
 * fixed list of campaign keys, then to copy those keys into the hit.
 */
package com.galvitor.data.models.trackers

import android.net.Uri
import android.text.TextUtils

import com.google.android.gms.internal.gtm.zzfu
import com.galvitor.data.models.interfaces.TrackerInterface
import com.galvitor.domain.usecases.UpdateCookie

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

internal class GoogleAnalyticsTracker(
    private val googleTracker: Tracker,
    private val updateCookie: UpdateCookie
) : TrackerInterface {

    /**
     * Runs at construction with every UTM field defaulted, so the cookie exists before any deep
     * link, e.g. "123|android|||||" for client id "123".
     */
    init {
        updateGACookie()
    }

    private fun updateGACookie(
        uri: Uri
    ) {
        // Maps each query parameter name to its first value; a key that is absent later falls back
        // to an empty string.
        val parameters = uri.queryParameterNames.associateBy(
            keySelector = { it },
            valueTransform = { uri.getQueryParameter(it) }
        )
        val utmSource = parameters[UTM_SOURCE_KEY] ?: ""
        val utmMedium = parameters[UTM_MEDIUM_KEY] ?: ""
        val utmCampaign = parameters[UTM_CAMPAIGN_KEY] ?: ""
        val utmName = parameters[UTM_NAME_KEY] ?: ""
        val utmContent = parameters[UTM_CONTENT_KEY] ?: ""

        updateGACookie(utmSource, utmMedium, utmCampaign, utmName, utmContent)
    }

    private fun updateGACookie(
        utmSource: String = "",
        utmMedium: String = "",
        utmCampaign: String = "",
        utmName: String = "",
        utmContent: String = ""
    ) {
        val clientId = googleTracker.get(CLIENT_ID_KEY)

        // Fields are joined with '|' in a fixed order, so each UTM value keeps its position even
        // when it is empty.
        val value = clientId +
            '|' + "android" +
            '|' + utmSource +
            '|' + utmMedium +
            '|' + utmCampaign +
            '|' + utmName +
            '|' + utmContent

        updateCookie.execute("app_attribution", value)
    }

    override fun trackDeepLink(uri: Uri, referrerUri: Uri?) {
        // The cookie is rewritten for every deep link, so a link without query parameters resets
        // all UTM fields to empty.
        updateGACookie(uri)

        // Campaign data is only reported when the link carries query parameters
        if(uri.queryParameterNames.isNotEmpty()) {
            val hitBuilder = HitBuilders.ScreenViewBuilder()
            val campaignData = uri.takeUnless { TextUtils.isEmpty(it.toString()) }
                    ?.toString()
                    ?.let { deepLinkUrl ->
                        val siteLinkUrl =
                            if (deepLinkUrl.contains("?"))
                                deepLinkUrl.split("[\\?]".toRegex())
                                        .dropLastWhile { it.isEmpty() }
                                        .takeIf { it.size > 1 }
                                        ?.get(1)
                                        ?: deepLinkUrl
                            else
                                deepLinkUrl

                        when {
                            // A query containing "%3D" is treated as percent-encoded and decoded,
                            // a plain '=' is used as is, and anything else yields null and no
                            // campaign data.
                            siteLinkUrl.contains("%3D") -> {
                                try {
                                    URLDecoder.decode(siteLinkUrl, "UTF-8")
                                } catch (e: UnsupportedEncodingException) {
                                    null
                                }
                            }

                            siteLinkUrl.contains("=") -> {
                                siteLinkUrl
                            }

                            else -> null
                        }
                    }
                    ?.let(zzfu::zzf)
                    ?.let { campaignParams ->
                        val paramsToUseForReport = arrayOf(
                                "dclid",
                                "utm_source",
                                "gclid",
                                "aclid",
                                "utm_campaign",
                                "utm_medium",
                                "utm_term",
                                "utm_content",
                                "utm_id",
                                "anid",
                                "gmob_t"
                        )

                        val campaign = StringBuilder()
                        // Walks all 11 keys in order and appends name=value pairs, joined by '&',
                        // for each non-empty value, so other parameters are dropped; if none
                        // match, the result is an empty string.
                        for (i in 0..10) {
                            if (!TextUtils.isEmpty(campaignParams[paramsToUseForReport[i]])) {
                                if (campaign.isNotEmpty()) {
                                    campaign.append("&")
                                }

                                campaign.append(paramsToUseForReport[i]).append("=").append(campaignParams[paramsToUseForReport[i]])
                            }
                        }
                        return@let campaign.toString()
                    }

            // Empty or null campaign data skips the campaign fields, but the hit is still sent
            // below.
            if (!TextUtils.isEmpty(campaignData)) {
                campaignData?.let(zzfu::zzf)
                        ?.let { params->
                            hitBuilder.set("&cc", params["utm_content"])
                            hitBuilder.set("&cm", params["utm_medium"])
                            hitBuilder.set("&cn", params["utm_campaign"])
                            hitBuilder.set("&cs", params["utm_source"])
                            hitBuilder.set("&ck", params["utm_term"])
                            hitBuilder.set("&ci", params["utm_id"])
                            hitBuilder.set("&anid", params["anid"])
                            hitBuilder.set("&gclid", params["gclid"])
                            hitBuilder.set("&dclid", params["dclid"])
                            hitBuilder.set("&aclid", params["aclid"])
                            hitBuilder.set("&gmob_t", params["gmob_t"])
                        }
            }

            // Only the referrer's host is sent; a null referrer, or one without a host, adds
            // nothing.
            referrerUri?.host?.let { referrer ->
                hitBuilder.set(REFERRER_KEY, referrer)
            }

            googleTracker.send(hitBuilder.build())
        }
    }

    companion object{
        /**
         * This is the key under which the Tracker holds its client id, and that value starts every
         * cookie string.
         */
        private const val CLIENT_ID_KEY = "&cid"
        private const val REFERRER_KEY = "referrer"
        private const val UTM_SOURCE_KEY = "utm_source"
        private const val UTM_MEDIUM_KEY = "utm_medium"
        private const val UTM_CAMPAIGN_KEY = "utm_campaign"
        private const val UTM_NAME_KEY = "utm_name"
        private const val UTM_CONTENT_KEY = "utm_content"
    }
}
