/*
 * Opens a URL in a Custom Tab through an Activity Result launcher and passes the tab's result code
 * to a caller-supplied callback. The launcher is registered once, in the constructor. browseTo
 * stores its options in fields that the contract and callback read later, so each call replaces
 * the previous call's callback and overlay flag. If launching throws, the URL is sent to a plain
 * ACTION_VIEW intent instead.
 */
package com.galvitor.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.data.utilities.logging.NamedLogger
import com.galvitor.ui.utilities.ViewUtilities

class BrowserHelper(private val activity: AppCompatActivity) {

    private val customTabLauncher: ActivityResultLauncher<String>
    private var onCloseAction: ((Int) -> Unit)? = null
    val logger: NamedLogger = MLog.withPrefix("BrowserHelper")
    /**
     * createIntent reads this when the launcher builds its intent, so browseTo assigns it before
     * calling launch.
     */
    private var showAsOverlay = true

    fun browseTo(url: String, showAsOverlay : Boolean = false, onCloseAction: ((Int) -> Unit)? = null) {
        try {
            this.onCloseAction = onCloseAction
            this.showAsOverlay = showAsOverlay
            customTabLauncher.launch(url)
        } catch(ex: Exception) {
            // This covers cases such as an overlay intent pinned to Chrome when that package is
            // missing. The fallback browser returns no result, so onCloseAction is not called on
            // this path.
            logger.w(ex) {"Error opening in custom tab, trying default browser..."}
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        }
    }

    init {
        // AndroidX requires registering before the activity reaches STARTED, so this helper must
        // be constructed early in the activity's lifecycle.
        customTabLauncher =
            activity.registerForActivityResult(object: ActivityResultContract<String, Int>() {
                override fun createIntent(context: Context, input: String): Intent {
                    return CustomTabsIntent.Builder().apply {
                        setShowTitle(true)
                        setUrlBarHidingEnabled(false)
                        setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                        setCloseButtonPosition(CustomTabsIntent.CLOSE_BUTTON_POSITION_START)

                        if (showAsOverlay) {
                            // Using the full display height starts the partial-height tab at full
                            // size while still applying the overlay styling.
                            val height: Int = ViewUtilities.getDisplayHeightPx(context)

                            setInitialActivityHeightPx(height, CustomTabsIntent.ACTIVITY_HEIGHT_DEFAULT)
                            setToolbarCornerRadiusDp(CORNER_RADIUS_DP)
                        }
                    }.build().intent.apply {
                        data = Uri.parse(input)
                        if (showAsOverlay) {
                            // Overlay tabs are pinned to Chrome, while non-overlay tabs go to
                            // whichever app resolves the intent.
                            setPackage(CHROME_PACKAGE)
                        }
                    }
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Int {
                    // The raw activity result code is passed through unchanged to onActivityResult
                    // and then to onCloseAction.
                    return resultCode
                }
            },
          object:ActivityResultCallback<Int>{
                override fun onActivityResult(statusCode: Int) {
                    logger.v { "BrowserHelper.onActivityResult:$statusCode" }
                    onCloseAction?.invoke(statusCode)
                }
            }
        )
    }

    companion object {
        private const val CHROME_PACKAGE = "com.android.chrome"
        private const val CORNER_RADIUS_DP = 10
    }
}
