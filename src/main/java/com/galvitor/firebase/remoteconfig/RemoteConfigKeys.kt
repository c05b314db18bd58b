/*
 * Holds the key strings for remote config lookups, grouped into nested objects by feature so
 * callers write, for example, RemoteConfigKeys.Listings.PAGE_SIZE.
 */
package com.galvitor.firebase.remoteconfig

object RemoteConfigKeys {
    const val NEW_SEARCH_API_ENABLED = "new_search_api_enabled"

    object InAppFeedback {
        const val ENABLED = "in_app_feedback_enabled"
        /**
         * The two thresholds are separate entries, so app opens and PLP opens can be tuned
         * independently.
         */
        const val REQUIRED_APP_OPENS = "in_app_feedback_app_opens"
        const val REQUIRED_PLP_OPENS = "in_app_feedback_plp_opens"
    }

    object InAppReview {
        const val ENABLED = "in_app_review_enabled"
    }

    object ABTesting {
        const val BASELINE = "ab_testing_baseline"
    }


    object Campaigns {
        const val MESSAGES_LIST_API_KEY = "messages_list_api_key"
    }

    object Listings {
        const val PAGE_SIZE = "listing_page_size"
    }

    object Attraqt {
        const val TRACKER_KEY ="attraqt_tracker_key"
    }
}
