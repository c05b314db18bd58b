/*
 * Declares cookie names and groups them into two collections. COOKIE_KEYS holds seventeen names:
 * every one declared here except JSESSION_OLD, JSESSION_EXPIRATION and OCC_TOKEN. AWS_COOKIES
 * repeats the last six of those seventeen. Those six are private, so other code reaches them only
 * through the two collections.
 */
package com.galvitor.core.constants

// region Cookie keys
object CookieConstants {

    const val COOKIE_JSESSIONID = "JSESSIONID"

    const val COOKIE_INDCURRENCY = "indicativeCurrency"
    const val COOKIE_BILLCURRENCY = "billingCurrency"
    const val COOKIE_COUNTRY = "country"
    const val COOKIE_GENDER = "gender"
    const val COOKIE_LANGUAGE = "language"
    const val COOKIE_SIZETAXONOMY = "sizeTaxonomy"
    const val COOKIE_LOGIN = "loggedIn"
    const val COOKIE_ACCELLERATOR_SECURE_GUID = "acceleratorSecureGUID"
    const val COOKIE_USERID = "userID"
    private const val COOKIE_AWSALB = "AWSALB"

    private const val COOKIE_AWSALBAPP_0 = "AWSALBAPP-0"
    private const val COOKIE_AWSALBAPP_1 = "AWSALBAPP-1"
    private const val COOKIE_AWSALBAPP_2 = "AWSALBAPP-2"
    private const val COOKIE_AWSALBAPP_3 = "AWSALBAPP-3"

    private const val COOKIE_AWSALBCORS = "AWSALBCORS"

    const val COOKIE_APP_ATTRIBUTION = "app_attribution"

    const val JSESSION_OLD = "jsession_old"
    const val JSESSION_EXPIRATION = "jsession_expiration"
    const val OCC_TOKEN = "occToken"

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

    val AWS_COOKIES = listOf(
        COOKIE_AWSALB,
        COOKIE_AWSALBAPP_0,
        COOKIE_AWSALBAPP_1,
        COOKIE_AWSALBAPP_2,
        COOKIE_AWSALBAPP_3,
        COOKIE_AWSALBCORS
    )
}
