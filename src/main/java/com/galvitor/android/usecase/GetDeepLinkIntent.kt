/*
 * Turns the Intent that launched the app into the Intent the app should open next. A push
 * payload's "url" extra is tried first and an ACTION_VIEW data Uri second, and each link is
 * reported to the tracker. Links inside the app pass through navigationManager, and on the way the
 * gender in the store and the saved query parameters are updated. Some links are sent out to
 * another handler while HomeActivity is briefly disabled.
 */
package com.galvitor.android.usecase

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import com.galvitor.android.activities.CommonWebActivity
import com.galvitor.android.activities.HomeActivity
import com.galvitor.android.managers.NavigationManager
import com.galvitor.managers.UserDefaultsManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.redux.user.SetGenderString
import com.galvitor.tracking.trackers.Tracker
import timber.log.Timber

class GetDeepLinkIntent(
    private val context: Context,
    private val store: FashionStore,
    private val userDefaultsManager: UserDefaultsManagerInterface,
    private val tracker: Tracker,
    private val navigationManager: NavigationManager
) {
    fun execute(startingIntent: Intent): Intent? {
        val referrerUri: Uri? = startingIntent.getParcelableExtra(Intent.EXTRA_REFERRER)

        // The dynamic link is tried both when there is no usable push url and when the push url
        // yields no intent from navigationManager.
        return getIntentFromFentetecPush(startingIntent, referrerUri)
            ?: getIntentFromDynamicLink(startingIntent, referrerUri)
    }

    private fun getIntentFromFentetecPush(startingIntent: Intent, referrerUri: Uri?): Intent? {
        return startingIntent.extras?.let { extras ->
            extras.getString("url")?.takeIf { it.isNotEmpty() }?.let { urlString ->
                trackUrlString(urlString, referrerUri)
                val navigationPath = navigationManager.getBaseUrl(urlString)
                getUrlIntent(navigationPath)
            }
        }
    }

    /**
     * Only ACTION_VIEW intents that carry data qualify; every such link is tracked before
     * branching, including the ones forwarded out of the app.
     */
    private fun getIntentFromDynamicLink(startingIntent: Intent, referrerUri: Uri?): Intent? {
        return startingIntent.takeIf { it.action == Intent.ACTION_VIEW }
            ?.data
            ?.let { data ->
                tracker.trackDeepLink(data, referrerUri);
                when {
                    // The branches are checked in order, so a path containing "reset-password" is
                    // forwarded whatever its host is.
                    data.path?.contains("reset-password") == true -> {
                        forwardToBrowser(startingIntent)
                    }
                    data.path?.contains("oc/") == true && data.host?.contains("link") == true -> {
                        forwardToBrowser(startingIntent)
                    }
                    // For example, host "go.link.shop.example" with path "/x" opens
                    // CommonWebActivity with the full URL; with path "/oc/x" the earlier branch
                    // forwards it instead.
                    data.host?.let { it.contains("link") && it.endsWith(".shop.example") } == true -> {
                        Intent(context, CommonWebActivity::class.java)
                            .apply {
                                putExtra("url", data.toString())
                            }
                    }
                    else -> getIntentFromUri(data)
                }
            }
    }

    private fun getIntentFromUri(uri: Uri): Intent? {
        // Query parameters are saved before the path is checked, so a bare "/" link with a query
        // still stores them even though it returns null.
        setQueryParams(uri)
        // The query string is appended to whatever getBaseUrl returns; for path "/womens" with
        // query "a=1", the result is that base followed by "?a=1".
        val formattedPathWithParams = navigationManager.getBaseUrl(uri.path ?: "")
            .let {
                uri.query?.let { queryString ->
                    "$it?$queryString"
                } ?: it
            }

        return when {
            // A blank result or exactly "/" yields null, so root links leave execute with no
            // intent.
            formattedPathWithParams.isBlank()
                    || formattedPathWithParams == "/" -> {
                null
            }
            else -> {
                getUrlIntent(formattedPathWithParams)
            }
        }
    }

    private fun getUrlIntent(path: String): Intent? {
        // Gender is dispatched from the path prefix before the navigation intent is built.
        setGender(path)
        return navigationManager.createDeeplinkNavigationLink(context, path)
    }

    private fun setQueryParams(uri: Uri) {
        // getQueryParameter returns only the first value, so a repeated name keeps its first
        // value, and a name with no value maps to "".
        uri.queryParameterNames
            .associateWith { uri.getQueryParameter(it) ?: "" }
            .let {
                userDefaultsManager.setQueryParams(it)
            }
    }

    private fun setGender(urlPath: String) {
        when {
            urlPath.startsWith("/mens") -> {
                store.dispatch(SetGenderString("mens"))
            }
            urlPath.startsWith("/womens") -> {
                store.dispatch(SetGenderString("womens"))
            }
        }
    }

    private fun forwardToBrowser(intent: Intent): Intent {
        val pm = context.packageManager
        val componentName = ComponentName(context, HomeActivity::class.java)
        // A disabled component drops out of intent resolution, so the VIEW intent for the same
        // data can resolve to another handler instead of HomeActivity; DONT_KILL_APP keeps the
        // process alive through the change.
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)

        val selectBrowserIntent = Intent(Intent.ACTION_VIEW).apply {
            data = intent.data
        }

        // The Handler posts to the calling thread's Looper, so this needs a Looper thread, and
        // HomeActivity is enabled again 10000 ms later.
        Handler().postDelayed({
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0)
        }, 10000)

        return selectBrowserIntent
    }

    /**
     * Parse or tracking failures are only logged, so tracking never stops the push url from being
     * navigated.
     */
    private fun trackUrlString(url: String, referrerUri: Uri?) {
        try {
            Uri.parse(url)
                .also { uri ->
                    tracker.trackDeepLink(uri, referrerUri)
                }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
