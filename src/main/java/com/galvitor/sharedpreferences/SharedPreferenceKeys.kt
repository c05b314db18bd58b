/*
 * Collects the string keys used to read and write persisted values, grouped by feature area, so
 * every caller shares one spelling of each key. The strings are stored as written, so changing a
 * value orphans data already saved under the old key.
 */
package com.galvitor.sharedpreferences

// Keys for persisted data, including debug and user configuration.
object SharedPreferenceKeys {
    /**
     * Values mix underscores and hyphens, so each must be copied exactly rather than rebuilt from
     * a pattern.
     */
    object Debug {
        const val AB_TESTING = "debug_ab_testing"
        const val CANARY = "canary"
        const val FORCE_IN_APP_FEEDBACK = "force_in_app_feedback"
        const val FORCE_IN_APP_REVIEW = "force_in_app_review"
        const val ENABLE_NEW_SEARCH_API = "enable_new_search_api"
        const val ENABLE_FH_LISTINGS = "enable-fh-listings"
        const val MATCHES_API_ENVIRONMENT = "matches-api-environment"
        const val TEST_ENVIRONMENT = "test-environment"
    }

    object InAppFeedbackConditions {
        const val APP_OPEN_COUNT_KEY = "app_open_count_key"
        const val PLP_OPEN_COUNT_KEY = "plp_open_count_key"
        const val ENJOYING_THE_APP_DIALOG_ACKNOWLEDGED = "enjoying_the_app_dialog_acknowledged"
        const val ENJOYING_THE_APP_DIALOG_LAST_SHOWN = "enjoying_the_app_dialog_last_shown"
    }

    object InAppReviewConditions {
        const val IN_APP_REVIEW_SEEN = "in_app_review_seen"
        const val IN_APP_REVIEW_ELIGIBLE = "in_app_review_eligible"
    }

    object AppConfiguration {
        /**
         * Inserts the language unchanged, e.g. "en" gives "AppConfigV3_en.json".
         */
        fun buildAppConfigKey(language: String) = "AppConfigV3_$language.json"
        fun buildMegaNavKey(language: String) = "MainMenu_$language.json"

        const val BANNER = "Banner"
    }

    object Session {
        /**
         * GetSessionId reads and overwrites this key, including on every forced refresh.
         */
        const val ID = "session_id"
        /**
         * GetPersistedSessionId only writes this key when it is empty, so the ID survives
         * refreshes.
         */
        const val PERSISTED_ID = "persisted_session_id"
    }

    object Campaign {
        const val MESSAGE_PREVIEW_ID = "campaign_message_preview_id"
    }
}
