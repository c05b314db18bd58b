/*
 * Turns an incoming launch intent into a navigation intent for the app. A push payload with a
 * non-empty "url" extra takes precedence. Otherwise the data URI of an ACTION_VIEW intent is
 * tracked and then sent to the browser, opened in the web activity, or resolved through the
 * navigation manager. Paths that begin with /mens or /womens also update the stored gender before
 * navigation. Any exception while parsing is logged and yields null.
 */
package com.galvitor.domain.usecases

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler

import com.galvitor.data.models.Gender
import com.galvitor.data.models.trackers.Tracker
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.NavigationManager
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.ui.activities.CommonWebActivity
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.utils.toLog

class GetDeepLinkIntent(
        private val context: Context,
        private val userDefaultsManager: UserDefaultsManagerInterface,
        private val tracker: Tracker,
        private val navigationManager: NavigationManager,
        private val updateGender: UpdateGender
) {

    /**
     * Tries the push extra first and then the view data; the nested ifs return the first non-null
     * result.
     */
    fun execute(startingIntent: Intent): Intent? = try {
        val referrerUri: Uri? = startingIntent.getParcelableExtra(Intent.EXTRA_REFERRER)
        val fentetecIntent = getIntentFromFentetecPush(startingIntent, referrerUri)

        if (fentetecIntent != null) {
            fentetecIntent
        } else {
            val dynamicLinkIntent = getIntentFromDynamicLink(startingIntent, referrerUri)

            if (dynamicLinkIntent != null) {
                dynamicLinkIntent
            } else {
                null
            }
        }
    } catch (exception: Exception) {
        MLog.log(exception) { "Error parsing deep link, intent:" + startingIntent.toLog() }
        null
    }

    private fun getIntentFromDynamicLink(startingIntent: Intent, referrerUri: Uri?): Intent? {
        // Only ACTION_VIEW intents that carry data are treated as links; anything else yields
        // null.
        return if (startingIntent.action != Intent.ACTION_VIEW) {
            null
        } else if (startingIntent.data != null) {
            startingIntent.data?.let { uri ->
                MLog.i { "Parsing deep link:$uri" }
                // Tracking happens before routing, so links forwarded to the browser are recorded
                // too.
                tracker.trackDeepLink(uri, referrerUri)
                val path = uri.path
                val host = uri.host
                val newIntent: Intent? = when {
                    // "reset-password" links, and "oc/" links on a "link" host, are forwarded
                    // to the external browser.
                    path?.contains("reset-password") == true -> forwardToBrowser(
                            startingIntent
                    )
                    // These are substring checks, e.g. a host of link.shop.example with path /oc/x
                    // goes to the browser, while reset-password paths do so on any host.
                    path?.contains("oc/") == true && host?.contains("link") == true -> forwardToBrowser(
                            startingIntent
                    )
                    // Other links on a "link" host of the shop's own domain are opened in the in-app web view.
                    host?.let { it.contains("link") && it.endsWith(".shop.example") } == true -> {
                        Intent(context, CommonWebActivity::class.java).apply {
                            putExtra(KEY_URL, uri.toString())
                        }
                    }
                    // Any other deep link is resolved through the navigation manager.
                    else -> getIntentFromUri(uri)
                }
                MLog.i { "Created " + newIntent?.toLog() }
                newIntent
            }
        } else {
            null
        }
    }

    private fun forwardToBrowser(intent: Intent): Intent? {
        // HomeActivity is disabled so the link is not handled by the app again, and is
        // re-enabled after a delay.
        context.packageManager.apply {
            val componentName = ComponentName(context, HomeActivity::class.java)
            setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            )

            Intent(Intent.ACTION_VIEW).apply {
                data = intent.data
            }.also { newIntent ->
                Handler().postDelayed({
                    setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            0
                    )
                }, 10000)
                // This returns from forwardToBrowser itself, from inside the inline apply and also
                // lambdas.
                return newIntent
            }
        }
    }

    private fun getIntentFromFentetecPush(startingIntent: Intent, referrerUri: Uri?): Intent? {
        // Null is returned when there are no extras, no "url" string, or the string is empty.
        startingIntent.extras?.let { bundle ->
            bundle.getString(KEY_URL)?.let { urlString ->
                if (urlString.isNotEmpty()) {
                    trackUrlString(urlString, referrerUri)

                    // The URL is passed through getBaseUrl, and unlike getIntentFromUri no query
                    // is appended here.
                    val path: String = navigationManager.getBaseUrl(urlString)
                    return getUrlIntent(path)
                }
            }
        }
        return null
    }

    private fun getIntentFromUri(uri: Uri): Intent? {
        // Every query parameter is stored through the user defaults manager, with missing values
        // stored as empty strings.
        setQueryParams(uri)
        val path: String = navigationManager.getBaseUrl(uri.path ?: "")
        // The query is appended again after getBaseUrl, e.g. query x=1 adds "?x=1"; a combined
        // result of "" or "/" yields null.
        val query: String = uri.query?.let { "?$it" } ?: ""
        val pathAndQuery = path + query

        return if (pathAndQuery.isNotBlank() && pathAndQuery != "/") {
            getUrlIntent(pathAndQuery)
        } else {
            null
        }
    }

    private fun getUrlIntent(path: String): Intent? {
        // The gender is set as a side effect before the navigation link is created.
        setGender(path)
        return navigationManager.createDeeplinkNavigationLink(context, path)
    }

    private fun setGender(path: String) {
        when {
            // These are prefix checks, so "/mensware" also counts as mens, and "/womens" never
            // matches the "/mens" branch.
            path.startsWith("/mens") -> updateGender.execute(Gender.MENS)
            path.startsWith("/womens") -> updateGender.execute(Gender.WOMENS)
            else -> {}
        }
    }

    private fun setQueryParams(uri: Uri) {
        userDefaultsManager.setQueryParams(
                uri.queryParameterNames.associateWith { param ->
                    uri.getQueryParameter(param) ?: ""
                }
        )
    }

    private fun trackUrlString(urlString: String, referrerUri: Uri?) {
        try {
            // Uri.parse or tracking failures are logged and swallowed, so the push still
            // navigates.
            tracker.trackDeepLink(Uri.parse(urlString), referrerUri)
        } catch (exception: Exception) {
            MLog.log(exception)
        }
    }

    companion object {

        /**
         * Key read from push bundles and also used as the extra that passes the URL to the web
         * activity.
         */
        private const val KEY_URL = "url"
    }
}
