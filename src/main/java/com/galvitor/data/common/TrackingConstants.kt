/*
 * Holds string keys and values for tracking parameters and user properties. Nested objects group
 * related ones, such as division values, data sources and the A/B test group key.
 */
package com.galvitor.data.common

object TrackingConstants {
    const val CTA: String = "cta"

    const val CTA_CLICK: String = "cta_click"

    const val CURRENCY: String = "currency"

    const val LANGUAGE: String = "language"

    const val PLATFORM: String = "platform"

    object ABTestVariant {
        const val KEY = "ab_test_group"
    }

    object Division {
        const val KEY = "division"

        const val MENS = "mens"

        const val WOMENS = "womens"

        const val OTHER = "other"
    }

    object Source {
        const val ACCOUNT = "account"

        const val CHECKOUT = "checkout"

        const val KEY = "data_source"
    }

    object UserProperty {
        const val CART_ITEMS = "cart_items"

        const val COUNTRY = "shipping_country"

        const val CURRENCY = "billing_currency"

        const val GENDER = "gender"
    }

    /**
     * These keys use different spelling and casing from the snake_case keys above, so they must be
     * sent exactly as written.
     */
    const val LOYALTY_LEVEL: String = "loyaltyLevel"

    const val USER_TYPE: String = "user_type"

    const val URN: String = "customerurn"

    const val PLATFORM_ANDROID: String = "android"

    const val USER_SENTIMENT: String = "User Sentiment"
}
