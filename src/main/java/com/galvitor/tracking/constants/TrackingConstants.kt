/*
 * Holds the string keys and fixed values used in tracking payloads, with nested objects grouping a
 * key together with the values it may take.
 */
package com.galvitor.tracking.constants

object TrackingConstants {
    const val CTA: String = "cta"
    const val URN: String = "customerurn"
    const val PLATFORM: String = "platform"
    const val PLATFORM_ANDROID: String = "android"
    const val USER_TYPE: String = "user_type"
    const val LANGUAGE: String = "language"
    const val CURRENCY: String = "currency"
    const val LOYALTY_LEVEL: String = "loyaltyLevel"
    /**
     * Unlike the other keys, this one has a space and capital letters, and RateTheAppTracker sends
     * it as a payload key exactly as written.
     */
    const val USER_SENTIMENT: String = "User Sentiment"

    object UserProperty {
        /**
         * UserProperty.CURRENCY holds a different string from the top-level CURRENCY, so the two
         * are not interchangeable.
         */
        const val CURRENCY: String = "billing_currency"
        const val GENDER: String = "gender"
        const val COUNTRY: String = "shipping_country"
        const val CART_ITEMS: String = "cart_items"
    }

    object Division {
        const val KEY: String = "division"
        const val WOMENS: String = "womens"
        const val MENS: String = "mens"
        const val OTHER: String = "other"
    }

    /**
     * AuthenticationTracker sends these values under Source.KEY to tell a plain login from a
     * checkout login.
     */
    object Source {
        const val KEY: String = "data_source"
        const val ACCOUNT: String = "account"
        const val CHECKOUT: String = "checkout"
    }

    object ABTestVariant {
        const val KEY: String = "ab_test_group"
    }

}
