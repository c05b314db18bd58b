/*
 * Shows a web page in a WebView beneath a Compose top bar. Links to two configured hosts stay
 * inside the view, and other links go to an external browser. createIntent stores the start URL as
 * the "url" extra, and onCreate builds the header and the WebView; setupWebView loads that URL as
 * its final step. Downloads go from the WebView's download listener through a storage-permission
 * check. Either the blob is loaded right away, or it is parked in requestedBlobDetails until the
 * permission callback resumes it or shows a dialog. pageTitle is Compose state shared between
 * setTitle and the header.
 */
package com.galvitor.ui.web.zigzag

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.galvitor.android.R
import com.galvitor.android.databinding.ZigZagWebActivityBinding
import com.galvitor.data.api.common.getCurrentApiEnv
import com.galvitor.data.common.Url
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.ui.BaseScreen
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.compose.MatchesTopAppBarComposable
import com.galvitor.ui.compose.NavIconType
import com.galvitor.ui.web.BrowserHelper
import androidx.appcompat.app.AlertDialog
import org.koin.java.KoinJavaComponent
class ZigZagWebActivity : AppCompatActivity() {
    companion object {
        /**
         * One constant is used for the check, the request and the rationale query, so all three
         * always refer to the same permission.
         */
        private const val DOWNLOAD_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE

        @JvmStatic
        fun createIntent(ctx: Context, url: String): Intent {
            val intent = Intent(ctx, ZigZagWebActivity::class.java)
            // The "url" key must match the key read by initialUrl; otherwise the activity throws
            // when it starts loading.
            intent.putExtra("url", url)

            return intent
        }
    }

    /**
     * Remembers a download that arrived while the permission was missing, so it can be replayed
     * once the permission is granted.
     */
    data class RequestedBlobDetails(val blobUrl: String, val mimeType: String)

    val logger = MLog.withPrefix("Ziggy")
    private lateinit var binding: ZigZagWebActivityBinding
    /**
     * Resolved through Koin while the activity is being constructed, before onCreate runs.
     */
    private val preferences = KoinJavaComponent.get<KeyValueDatabase>(KeyValueDatabase::class.java)
    private val blobInterface = JavascriptBlobInterface(this)
    private val browserHelper = BrowserHelper(this)
    /**
     * Computed once at construction, so this host stays fixed for the activity's lifetime. By
     * contrast, returnsUrl is re-read from preferences on every isInternalOrZigZag call.
     */
    val wwwBaseUrl = preferences.getCurrentApiEnv().wwwUrl.domain
    private var requestedBlobDetails: RequestedBlobDetails? = null
    /**
     * Reads the intent each time it is accessed and throws IllegalArgumentException if the extra
     * is absent. It is used both for the first load and for the external-browser fallback.
     */
    private val initialUrl: String
        get() {
            return intent.getStringExtra("url") ?: throw IllegalArgumentException("No url supplied")
        }
    /**
     * The header composable reads this value, so assigning it recomposes the top bar title.
     */
    val pageTitle = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZigZagWebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setTitle runs after setupHeader, so the composable already observes pageTitle when the
        // title is set.
        binding.run {
            setupHeader(composeHeaderView)
            setupWebView(webView)
            setTitle(getString(R.string.title_return_items))
        }
    }

    override fun onBackPressed() {
        logger.d { "onBackPressed() webView.canGoBack:${binding.webView.canGoBack()}" }

        // Back first walks the WebView's own history and only closes the screen once no page is
        // left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            logger.w { "Can't go back, finishing activity..." }
            finish()
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. The rationale flag is read when the result arrives, after
     * the user has answered.
     */
    private val downloadPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onDownloadPermissionResult(granted, shouldShowRequestPermissionRationale(ZigZagWebActivity.DOWNLOAD_PERMISSION))
    }

    private fun isDownloadPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, ZigZagWebActivity.DOWNLOAD_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Example: if returnsUrl's domain is "returns.example.com", then "returns.example.com" and
     * "a.returns.example.com" are internal, and "example.com" is not.
     */
    private fun isInternalOrZigZag(host: String): Boolean {
        logger.d { "isInternalOrZigZag(host:$host)" }

        val zigZagPapiHost = preferences.getCurrentApiEnv().returnsUrl.domain
        if (isHostOrSubdomainOf(host, zigZagPapiHost)) {
            return true
        }

        if (isHostOrSubdomainOf(host, wwwBaseUrl)) {
            return true
        }
        return false
    }

    private fun isHostOrSubdomainOf(host: String, domain: String): Boolean {
        // An empty domain never matches, so an unset host cannot make every URL look internal.
        if (domain.isEmpty()) {
            return false
        }
        // The leading dot in ".$domain" makes "shop.example.com" match "example.com" while
        // "badexample.com" does not. Both comparisons ignore case.
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    private fun loadBlobUrl(view: WebView, blobUrl: String, mimeType: String) {
        logger.d { "Loading blob with mime:${mimeType}, blobUrl:${blobUrl}..." }
        // The WebView loads whatever URL the blob interface builds from the blob URL and MIME
        // type.
        view.loadUrl(blobInterface.generateBase64StringFromBlobUrl(blobUrl, mimeType))
    }

    private fun loadUrlWithDownloadPermissions(view: WebView, blobUrl: String, mimeType: String) {
        if (isDownloadPermissionGranted(view.context)) {
            loadBlobUrl(view, blobUrl, mimeType)
        } else {
            // Overwrites any earlier pending download, so only the most recent request is replayed
            // after the grant.
            requestedBlobDetails = RequestedBlobDetails(blobUrl, mimeType)
            downloadPermissionRequest.launch(ZigZagWebActivity.DOWNLOAD_PERMISSION)
        }
    }

    private fun onDownloadPermissionResult(granted: Boolean, rationaleRequired: Boolean) {
        logger.d { "onDownloadPermissionResult(granted:${granted}, rationaleRequired:${rationaleRequired})" }

        // There are three outcomes: a grant replays the pending download; a denial that may still
        // be asked again offers a retry; any other denial offers the website in an external
        // browser.
        if (granted) {
            logger.d { "Permission granted!" }

            // If no download was stored, a grant does nothing.
            requestedBlobDetails?.let { blobDetails ->
                binding.webView?.let { webView ->
                    loadBlobUrl(webView, blobDetails.blobUrl, blobDetails.mimeType)
                }
            }
        } else if (rationaleRequired) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.permission_required_title))
                .setMessage(getString(R.string.permission_required_body))
                .setPositiveButton(getString(R.string.permission_required_download)) { _, _ ->
                    downloadPermissionRequest.launch(ZigZagWebActivity.DOWNLOAD_PERMISSION)
                }
                .setNegativeButton(getString(R.string.permission_required_cancel), null)
                .create()
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.permission_denied_title))
                .setMessage(getString(R.string.permission_denied_body))
                .setPositiveButton(getString(R.string.permission_denied_website)) { _, _ ->
                    openUrlInBrowser()
                }
                .setNegativeButton(getString(R.string.permission_denied_cancel), null)
                .create()
                .show()
        }
    }

    private fun openUrlInBrowser() {
        browserHelper.browseTo(initialUrl, true)
    }

    private fun setTitle(value: String) {
        pageTitle.value = value
    }

    private fun setupHeader(header: ComposeView) {
        header.setContent {
            BaseScreen(
                content = {
                    MatchesTopAppBarComposable(
                        titleText = pageTitle.value,
                        navIconType = NavIconType.Close,
                        isNavIconShown = true,
                        isSearchIconShown = false,
                        isShoppingBagIconShown = false,
                        onNavIconClicked = { finish() }
                    )
                }
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        // Replaces the default user agent entirely rather than appending to it.
        webView.settings.userAgentString = "MFAndroidApp/2.9.1"

        webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            allowContentAccess = true
            allowFileAccess = true
            domStorageEnabled = true
        }

        // Content debugging is switched on only when the app is built debuggable. The setting is
        // static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Compatibility mode lets an HTTPS page load some HTTP sub-resources instead of blocking
        // all of them.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                logger.d { "onPageFinished:$url" }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                logger.d { "onPageStarted:$url" }
            }

            // Returning false lets the WebView load the URL itself; returning true means this code
            // handled it.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                logger.d { "shouldOverrideUrlLoading:${request.url}" }
                // URLs without a host fall back to the default handling.
                val host = request.url.host ?: return super.shouldOverrideUrlLoading(view, request)
                val urlString = request.url.toString()
                val url = Url(urlString)
                logger.d { "Parsed url. path:${url.path}, domain:${url.domain}, wwwHost:$wwwBaseUrl" }

                if (url.path.endsWith("/contact-us")) {
                    view.loadUrl(url.copy(path = "/papi/api/ios/stripsite/contact-us").toString())
                    return true
                }

                // The bare root of either storefront host opens the native home screen instead.
                // This activity is not finished, so pressing back returns to it.
                if (url.path == "/" && listOf(wwwBaseUrl, "www.storefront.example").contains(url.domain)) {
                    startActivity(HomeActivity.createIntent(this@ZigZagWebActivity))
                    return true
                }

                return (if (isInternalOrZigZag(host)) {
                    logger.d { "isInternal or zigzag, keep in webView:${request.url}" }
                    false
                } else {
                    logger.d { "is external, open in browser:${request.url}" }

                    browserHelper.browseTo(request.url.toString(), true)
                    true
                })
            }
        }

        // Exposes the blob interface to page JavaScript under its own object name. It is added
        // before the first loadUrl so the initial page can reach it.
        webView.addJavascriptInterface(blobInterface, blobInterface.javascriptObjectName)

        webView.setDownloadListener { url, userAgent, _, mimeType, contentLength ->
            logger.d { "onDownloadStart(url:$url, userAgent:$userAgent, mimeType:$mimeType, length:$contentLength)" }
            // The download URL is passed as the blob URL whatever its scheme.
            loadUrlWithDownloadPermissions(webView, url, mimeType)
        }

        // Loads last, so settings, the client, the JavaScript interface and the download listener
        // are all in place before the first request.
        webView.loadUrl(initialUrl)
    }
}
