/*
 * Builds the intent that reopens this app's launcher activity with the given bundle as extras. It
 * returns null when the package name or the launch intent is unavailable.
 */
package fentetec.mobile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.logger

internal class LaunchIntentFactory() {
    fun createLaunchIntent(
        context: Context,
        bundle: Bundle,
    ): Intent? {
        val packageManager = context.packageManager
        val packageName = context.packageInfoOrNull()?.packageName ?: return null

        val launchIntent =
            packageManager
                .getLaunchIntentForPackage(packageName)
                ?.apply {
                    // NEW_TASK lets a non-Activity context start the intent; SINGLE_TOP with
                    // CLEAR_TOP reuses an existing instance and drops activities above it.
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                            .or(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .or(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    )
                    putExtras(bundle)
                }

        if (BuildConfig.DEBUG) {
            logger().debug("g0", "Loading default intent: $launchIntent")
        }

        return launchIntent
    }
}
