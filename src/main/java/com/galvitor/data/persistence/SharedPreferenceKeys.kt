/*
 * Groups string keys for stored preferences and cached data by feature in nested objects, so every
 * caller uses the same spelling for each key.
 */
package com.galvitor.data.persistence

object SharedPreferenceKeys {

    object AppConfiguration {

        const val BANNER = "Banner"
        const val GENDER = "gender"

        /**
         * Builds a per-language cache key: language "en" gives "AppConfigV3_en.json".
         */
        fun buildAppConfigKey(language: String): String =
            "AppConfigV3_$language.json"

        /**
         * Follows the same pattern for the menu: "de" gives "MainMenu_de.json".
         */
        fun buildMegaNavKey(language: String): String =
            "MainMenu_$language.json"
    }

    object Campaign {
        const val MESSAGE_PREVIEW_ID = "campaign_message_preview_id"
    }

    object Debug {
        /**
         * Each string is stored exactly as written, so changing one leaves values saved under the
         * old key unreachable.
         */
        const val MATCHES_API_ENVIRONMENT = "matches-api-environment"
        const val AB_TESTING = "debug_ab_testing"
        const val CANARY = "canary"
        const val NATIVE_DRAWER = "native-drawer"
        const val FORCE_IN_APP_FEEDBACK = "force_in_app_feedback"
        const val FORCE_IN_APP_REVIEW = "force_in_app_review"
    }

    object DrawerCache {
        const val LAST_DRAWER_FETCH_KEY = "last_drawer_fetch"
        const val DRAWER_DATA_KEY = "drawer"
    }

    object InAppFeedbackConditions {

        const val APP_OPEN_COUNT_KEY = "app_open_count_key"
        const val PLP_OPEN_COUNT_KEY = "plp_open_count_key"
        const val ENJOYING_THE_APP_DIALOG_LAST_SHOWN = "enjoying_the_app_dialog_last_shown"
        const val ENJOYING_THE_APP_DIALOG_ACKNOWLEDGED = "enjoying_the_app_dialog_acknowledged"
    }

    object InAppReviewConditions {

        const val IN_APP_REVIEW_ELIGIBLE = "in_app_review_eligible"
        const val IN_APP_REVIEW_SEEN = "in_app_review_seen"
    }

    object Listings {
        const val IMAGE_SWIPE_LAST_INTERACTION = "image_swipe_last_interaction"
    }

    object Network {
        const val COOKIE_MIGRATION_COMPLETED = "cookie_migration_completed"
    }

    object Session {
        /**
         * ID and PERSISTED_ID are distinct keys, so the two session ids are stored separately.
         */
        const val ID = "session_id"
        const val PERSISTED_ID = "persisted_session_id"
    }
}
