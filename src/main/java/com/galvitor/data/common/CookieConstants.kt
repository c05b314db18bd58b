/*
 * Names cookie keys. COOKIE_KEYS gathers the session, locale, currency, login and attribution
 * cookie names together with the load-balancer ones. AWS_COOKIES repeats just those load-balancer
 * names on their own.
 */
package com.galvitor.data.common

object CookieConstants {
    const val HIDE_HEADER = "hideHeader"
    const val CHECKOUT_CANARY = "mf-checkout-canary"
    const val COOKIE_JSESSIONID = "JSESSIONID"
    const val COOKIE_INDCURRENCY = "indicativeCurrency"
    const val COOKIE_BILLCURRENCY = "billingCurrency"
    const val COOKIE_COUNTRY = "country"
    const val COOKIE_GENDER = "gender"
    const val COOKIE_SIZETAXONOMY = "sizeTaxonomy"
    const val COOKIE_LANGUAGE = "language"
    const val GUEST_SESSION = "GUEST_SESSION"
    const val GUEST_SESSION_EMPTY = "false"
    const val COOKIE_LOGIN = "loggedIn"
    const val COOKIE_ACCELLERATOR_SECURE_GUID = "acceleratorSecureGUID"
    const val COOKIE_USERID = "userID"
    const val COOKIE_APP_ATTRIBUTION = "app_attribution"

    @JvmField
    val COOKIE_KEYS = arrayOf(
        COOKIE_JSESSIONID,
        COOKIE_INDCURRENCY,
        COOKIE_BILLCURRENCY,
        COOKIE_COUNTRY,
        COOKIE_GENDER,
        COOKIE_SIZETAXONOMY,
        COOKIE_LOGIN,
        COOKIE_ACCELLERATOR_SECURE_GUID,
        COOKIE_USERID,
        COOKIE_LANGUAGE,
        COOKIE_APP_ATTRIBUTION,
        COOKIE_AWSALB,
        COOKIE_AWSALBAPP_0,
        COOKIE_AWSALBAPP_1,
        COOKIE_AWSALBAPP_2,
        COOKIE_AWSALBAPP_3,
        COOKIE_AWSALBCORS
    )

    /**
     * These are compile-time constants that are inlined, so COOKIE_KEYS above can use them even
     * though they are declared later.
     */
    private const val COOKIE_AWSALB = "AWSALB"
    private const val COOKIE_AWSALBAPP_0 = "AWSALBAPP-0"
    private const val COOKIE_AWSALBAPP_1 = "AWSALBAPP-1"
    private const val COOKIE_AWSALBAPP_2 = "AWSALBAPP-2"
    private const val COOKIE_AWSALBAPP_3 = "AWSALBAPP-3"
    private const val COOKIE_AWSALBCORS = "AWSALBCORS"

    /**
     * Holds the same six names as the tail of COOKIE_KEYS, so a change to one list must be made in
     * the other as well.
     */
    val AWS_COOKIES: List<String> = listOf(
        COOKIE_AWSALB,
        COOKIE_AWSALBAPP_0,
        COOKIE_AWSALBAPP_1,
        COOKIE_AWSALBAPP_2,
        COOKIE_AWSALBAPP_3,
        COOKIE_AWSALBCORS
    )
}
