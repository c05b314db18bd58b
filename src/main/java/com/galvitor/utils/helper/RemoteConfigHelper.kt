/*
 * Reads app settings and texts from Firebase Remote Config. initialiseRemoteConfig sets a one-hour
 * minimum fetch interval, installs the bundled defaults, fetches and activates server values, and
 * registers a listener that only logs real-time updates. Fetched values are only available to the
 * getters after it finishes. Every getter reads its key at call time, so results follow whatever
 * values are active then, and JSON-valued keys are decoded with kotlinx.serialization.
 */
package com.galvitor.utils.helper

import com.galvitor.data.models.config.LocalisedUpgradeMessage
import com.galvitor.android.R
import com.galvitor.data.models.AppVersion
import com.galvitor.data.models.shoppingbag.SubtotalsTax
import com.galvitor.data.utilities.logging.MLog
import com.google.firebase.FirebaseException
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class RemoteConfigHelper(
    private val remoteConfig: FirebaseRemoteConfig,
    private val json: Json
) {

    suspend fun initialiseRemoteConfig() {
        val configSettings = remoteConfigSettings {
            // Within an hour of the last successful fetch, fetchAndActivate serves cached values
            // instead of contacting the server.
            minimumFetchIntervalInSeconds = 3600L
        }
        try {
            remoteConfig.setConfigSettingsAsync(configSettings).await()
            // Set before fetching so the getters fall back to these if the fetch fails.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()
            remoteConfig.fetchAndActivate().await()
        } catch (fe: FirebaseException) {
            logDebug { "Failed to load remote config values: $fe" }
        }

        // Logs real-time config updates and listener errors
        val configUpdateListener = object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                logDebug { "RCH.onUpdate - updatedKeys:${configUpdate.updatedKeys.joinToString(",")}" }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                logDebug { "RCH.onError(error.code:${error.code})" }
            }
        }
        // Each call adds another listener, so calling this method twice logs every update twice.
        remoteConfig.addOnConfigUpdateListener(configUpdateListener)
    }

    fun localisations(str: String?): Map<String, Map<String, String>>? {
        // A null or blank string skips parsing and returns null.
        if (!str.isNullOrBlank()) {
            try {
                // Uses the default Json instance, not the injected json. It expects an object of
                // objects such as {"a":{"k":"v"}}, and the logged size counts only the outer keys,
                // 1 in that example.
                val allLocalizations: Map<String, Map<String, String>>? = Json.decodeFromString(str)
                logDebug { "Translations loaded from Firebase: ${allLocalizations?.size}" }
                return allLocalizations
            } catch (e: SerializationException) {
                logDebug { "Translations failed to load, received: $str" }
                return null
            }
        }
        logDebug { "Translations failed to load" }
        return null
    }

    /**
     * Reads the "localisations" key on every call, so a later activation changes the result.
     */
    fun getLocalisations(): Map<String, Map<String, String>>? = localisations(remoteConfig.getString("localisations"))

    /** Tax texts per country and language; null when the value is missing or malformed. */
    val allSubtotalsTax: List<SubtotalsTax>?
        get() = try {
            json.decodeFromString<List<SubtotalsTax>>(remoteConfig.getString("all_subtotals_tax"))
        } catch (e: SerializationException) {
            logDebug { "Subtotals tax failed to load" }
            null
        } catch (e: IllegalArgumentException) {
            null
        }

    val messagesListApiKey: String get() = remoteConfig.getString("messages_list_api_key")

    fun getCampaignsListApiKey(): String = remoteConfig.getString("campaigns_list_api_key")

    fun getAttraqtTrackerKey(): String = remoteConfig.getString("attraqt_tracker_key")

    fun getLegacyListingPages(): String = remoteConfig.getString("legacy_listing_pages")

    fun getPushNotificationPreferences(): String = remoteConfig.getString("push_notification_preferences")

    /**
     * toInt keeps only the low 32 bits, so a configured 4294967297 becomes 1.
     */
    fun getListingPageSize(): Int = remoteConfig.getLong("listing_page_size").toInt()

    fun getWebviewLoadingMaxAccount(): Int = remoteConfig.getLong("webview_loading_max_account").toInt()

    fun getWebviewLoadingMaxCheckout(): Int = remoteConfig.getLong("webview_loading_max_checkout").toInt()

    /** Domains kept inside the checkout web view, given as a comma-separated list. */
    fun getCheckoutWebviewDomainAllowList(): Array<String> =
        remoteConfig.getString("checkout_webview_domain_allow_list")
            .split(",").map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()

    fun getInAppFeedbackEnabled(): Boolean = remoteConfig.getBoolean("in_app_feedback_enabled")

    fun getInAppFeedbackAppOpens(): Int = remoteConfig.getLong("in_app_feedback_app_opens").toInt()

    fun getInAppFeedbackPlpOpens(): Int = remoteConfig.getLong("in_app_feedback_plp_opens").toInt()

    fun getInAppReviewEnabled(): Boolean = remoteConfig.getBoolean("in_app_review_enabled")

    /**
     * Like the other properties here, read afresh on each access rather than stored.
     */
    val abTestingBaseline: Boolean get() = remoteConfig.getBoolean("ab_testing_baseline")

    val upgradeRecommendedSnoozeMinutes: Long get() = remoteConfig.getLong("upgrade_recommended_snooze_minutes")

    val upgradeRecommendedVersion: AppVersion get() = AppVersion.from(remoteConfig.getString("upgrade_recommended_version"))

    val upgradeForcedVersion: AppVersion get() = AppVersion.from(remoteConfig.getString("upgrade_forced_version"))

    /**
     * Unlike allSubtotalsTax, decoding errors are not caught and reach the caller as
     * SerializationException.
     */
    fun getUpgradeForcedDialogText(): LocalisedUpgradeMessage =
        json.decodeFromString(remoteConfig.getString("upgrade_forced_dialog_text"))

    fun getUpgradeRecommendedDialogText(): LocalisedUpgradeMessage =
        json.decodeFromString(remoteConfig.getString("upgrade_recommended_dialog_text"))
}

/**
 * The message lambda is handed to MLog.d unevaluated, with null as the first argument.
 */
private fun logDebug(message: () -> String) = MLog.d(null, message)
