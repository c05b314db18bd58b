package com.galvitor.data.models

import kotlinx.serialization.Serializable

/**
 * Defaults describe an en_GB site for country GBR priced in GBP; indicativeCurrency and gender
 * stay null unless set.
 */
@Serializable
data class AppSettings(
        // language format `language_COUNTRY` ISO 639 and ISO 3166
        val language : String = "en_GB",
        /**
         * ISO 3166 A-3 country code
         * @see com.galvitor.data.models.SiteCountry
         **/
        val country : String = "GBR",
        /**
         * Currency code used for displaying product prices.
         **/
        val currency : String = "GBP",
        val indicativeCurrency: String? = null,
        val gender : Gender? = null,
) {
    /**
     *  Convenience accessor to get the site parameter for [country]
     *
     * @see [com.galvitor.data.models.SiteCountry]
     **/
    val siteParameter get() = SiteCountry.getSiteParameter(country)
}
