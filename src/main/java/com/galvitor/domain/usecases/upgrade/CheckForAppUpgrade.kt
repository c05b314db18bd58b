/*
 * Decides on a coroutine in the given scope whether to show a forced or a recommended upgrade
 * dialog by comparing the running app version with versions read from remote config. invoke stores
 * the activity that launchDialog later uses, and the check itself may finish after invoke returns.
 * The forced dialog takes precedence over the recommended one. The recommended dialog appears only
 * when no saved response exists or the last one is older than the snooze window. Any failure
 * inside the check is caught, logged and possibly shown to the user.
 */
package com.galvitor.domain.usecases.upgrade

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.galvitor.data.common.nowLocalDateTime
import com.galvitor.data.models.AppVersion
import com.galvitor.data.models.config.AppUpgradeMetadata
import com.galvitor.data.models.config.UserResponse
import com.galvitor.data.persistence.PreferencesData
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.data.utilities.logging.NamedLogger
import com.galvitor.ui.upgrade.ForcedUpgradeDialog
import com.galvitor.ui.upgrade.RecommendedUpgradeDialog
import com.galvitor.ui.views.widget.SnackbarHelper
import com.galvitor.utils.helper.RemoteConfigHelper
import com.galvitor.utils.timeAgo
import com.galvitor.utils.toast
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Compares the current App Version with the latest available version,
 * and launches a dialog suggesting the user upgrades.
 *
 * Usage: [CheckForAppUpgrade.invoke].
 */
class CheckForAppUpgrade(
        private val context: Context,
        private val preferencesData: PreferencesData,
        private val remoteConfig: RemoteConfigHelper,
        private val appScope: CoroutineScope
) {
    private val logger: NamedLogger = MLog.withPrefix("CheckForAppUpgrade")

    private val snackbarHelper by lazy { SnackbarHelper(context) }
    /**
     * Replaced on every invoke, so dialogs attach to the activity from the latest call; reading it
     * before any invoke throws.
     */
    private lateinit var activity: AppCompatActivity

    /**
     * Minimum gap between recommended prompts; for example, 60 configured minutes puts the cutoff
     * at now minus one hour.
     */
    internal val maxFlexibleSnooze: Duration
        get() = Duration.ofMinutes(remoteConfig.upgradeRecommendedSnoozeMinutes)

    /**
     * Built anew on each read, so remote config values are taken at the moment of the check.
     */
    private val metadata: AppUpgradeMetadata
        get() = AppUpgradeMetadata(
                recommendedUpgradeVersion = remoteConfig.upgradeRecommendedVersion,
                forcedUpgradeVersion = remoteConfig.upgradeForcedVersion,
                nowLocalDateTime()
        )

    internal val now: LocalDateTime get() = nowLocalDateTime()

    operator fun invoke(activity: AppCompatActivity) {
        logger.v { "Starting CheckForAppUpgrade($activity)" }

        this.activity = activity

        appScope.launch {
            runCatching {
                // Read once so the log and both version comparisons use the same snapshot.
                val metadata = metadata

                log {
                    val R = metadata.recommendedUpgradeVersion
                    val F = metadata.forcedUpgradeVersion
                    val min = now.minus(maxFlexibleSnooze).timeAgo()

                    "V:${thisAppVersion()} R:$R F:$F\nCutoff: $min"
                }

                when {
                    // Checked first, so a version below both thresholds gets only the forced
                    // dialog.
                    thisAppVersion() < metadata.forcedUpgradeVersion -> launchForcedUpgrade()

                    thisAppVersion() < metadata.recommendedUpgradeVersion -> suggestRecommendedUpgrade()
                }

            }.onFailure { e ->
                log(snackbar = true) {
                    "Error checking for upgrades: $e"
                }
                logger.log(e, "In-App Upgrade error")
            }

            logger.v { "Finishing CheckForAppUpgrade().launch" }
        }

        logger.v { "Finishing CheckForAppUpgrade()" }
    }

    private fun launchForcedUpgrade() {
        log { "Launching forced upgrade" }
        launchDialog("forcedUpgrade") { ForcedUpgradeDialog() }
    }

    private fun launchRecommendedUpgrade() {
        log { "Launching recommended upgrade" }
        launchDialog("recommendedUpgrade") { RecommendedUpgradeDialog() }
    }

    private fun launchDialog(tag: String, block: () -> DialogFragment) = with(activity) {
        // When the activity is below STARTED the dialog is skipped, not deferred; the tag lookup
        // prevents a second copy if invoke runs again while one is showing.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) with(supportFragmentManager) {
            if (this.findFragmentByTag(tag) == null) {
                block().show(supportFragmentManager, tag)
            }
        }
    }

    private fun log(snackbar: Boolean = false, msg: () -> String) {
        // With upgrade logging on, messages also reach the user as a toast, or as a sticky
        // snackbar for errors; otherwise they only go to the debug log.
        if (preferencesData.appUpgradeLoggingEnabled.value) {
            logger.i(null, msg)

            msg().also { m ->
                if (snackbar) snackbarHelper.showSticky(m, SnackbarHelper.Action("Ok"))
                else context.toast(m)
            }
        } else {
            logger.d(null, msg)
        }
    }

    private fun suggestRecommendedUpgrade() {
        val response = preferencesData.appUpgradeResponse.value
        logger.v { "Got response: $response" }

        val lastAsked = response?.responseTime
        val lastResponse = when (response?.userResponse) {
            null -> "Suggested"
            UserResponse.ACCEPTED -> "Accepted"
            UserResponse.REJECTED -> "Rejected"
        }

        logger.d { "last asked:$lastAsked" }

        val tooFresh = now.minus(maxFlexibleSnooze)

        val timeAgo = lastAsked?.timeAgo() ?: "Never"

        log { "$lastResponse: $timeAgo" }

        // With a 60-minute snooze, a response saved 30 minutes ago is after the cutoff, so nothing
        // is shown; one saved 2 hours ago, or none at all, opens the dialog.
        if (lastAsked == null || lastAsked < tooFresh) launchRecommendedUpgrade()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun thisAppVersion() = AppVersion.CURRENT
}
