/*
 * Displays a single web page, taken from the "url" extra, in a WebView and finishes at once if
 * that extra is missing. onCreate syncs cookies into the WebView and then calls loadPage. loadPage
 * configures the settings, installs a WebViewClient and loads the URL, adding query parameters for
 * cart and checkout pages and extra headers for known base URLs. The client does three jobs: as a
 * page starts it posts header events, sends analytics and shows a timed spinner; when a page
 * finishes it injects scripts that strip site chrome; when a link is clicked it sends the link to
 * the system, opens a native screen, or lets the WebView load it. The fields url and
 * isCheckoutView, and the client's loaded flag, are shared between these callbacks.
 */
package com.galvitor.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.common.NamedInjections;
import com.galvitor.data.common.UrlConstants;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.HeaderConfigurationEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.usecases.GetWebViewHeaders;
import com.galvitor.domain.usecases.SyncWebViewCookieManager;
import com.galvitor.utils.UtilsKt;
import com.galvitor.utils.helper.RemoteConfigHelper;

import org.koin.java.KoinJavaComponent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

public class SimpleWebActivity extends Activity {

    /**
     * Assigned in onCreate only after the URL check passes, so loadPage and every client callback
     * can rely on it being set.
     */
    private WebView webView;
    /**
     * All of these dependencies are resolved through Koin when the activity object is constructed,
     * before onCreate runs. The debug flag is cast to Boolean and then unboxed.
     */
    private final SyncWebViewCookieManager syncWebViewCookieManager = KoinJavaComponent.get(SyncWebViewCookieManager.class);
    private final GetWebViewHeaders getWebViewHeaders = KoinJavaComponent.get(GetWebViewHeaders.class);
    private final RemoteConfigHelper remoteConfigHelper = KoinJavaComponent.get(RemoteConfigHelper.class);
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);
    private final boolean isDebug = (Boolean) KoinJavaComponent.get(Boolean.class, NamedInjections.Build.INSTANCE.getIS_DEBUG());

    /**
     * Starts as the intent extra and may gain query parameters in loadPage. It is never updated on
     * later navigations, so shouldOverrideUrlLoading always compares against the first page this
     * activity loaded.
     */
    private String url;

    private ProgressBar activityIndicator;

    /**
     * Becomes true once any started URL contains "/checkout" and is never reset. From then on, a
     * change of page alone no longer triggers native navigation.
     */
    private boolean isCheckoutView;

    /**
     * Runs the slide-out exit animation on every finish, including the early finish in onCreate
     * when the URL is missing.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);
        // Requires the intent to carry an extras bundle. The only missing case that is handled is
        // an absent "url" value inside that bundle, which is logged and ends the activity.
        url = getIntent().getExtras().getString("url");
        if (url == null) {
            MLog.e("WebView URL was null");
            finish();
            return;
        }

        webView = findViewById(R.id.webview);
        activityIndicator = findViewById(R.id.activity_indicator);
        activityIndicator.getIndeterminateDrawable().setColorFilter(Color.BLACK, android.graphics.PorterDuff.Mode.SRC_IN);

        // Cookies are synced before loadPage so that the first request already carries them.
        syncWebViewCookieManager.execute(webView);
        loadPage();
    }

    private void loadPage() {
        MLog.i("Loading WebView: %s", url);
        webView.getSettings().setUserAgentString("MFAndroidApp/2.9.1");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        if (isDebug) {
            // This switch is static, so in debug builds it applies to every WebView in the
            // process, not just this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            // Stays false until the first onPageFinished. Until then, shouldOverrideUrlLoading
            // treats every link as staying on the same page.
            boolean loaded = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                activityIndicator.setVisibility(View.INVISIBLE);
                MLog.i("WebView Page Finished: %s", url);
                loaded = true;
                // The query string is stripped before parsing because only the path is used below.
                // If parsing fails, uri stays null, the path becomes "", and only the scripts
                // common to all pages run.
                URI uri = null;
                try {
                    if (url.contains("?"))
                        uri = new URI(url.substring(0, url.indexOf("?")));
                    else
                        uri = new URI(url);
                } catch (URISyntaxException e) {
                    MLog.log(e);
                }

                // Set the q field value of the first form
                view.evaluateJavascript("document.forms[0].q.value='[android]';", null);

                // Hide and remove the persistent banner
                view.evaluateJavascript("var elementArray = document.getElementsByClassName('persistent-banner__wrapper'); " +
                        "elementArray[0].style.visibility = 'hidden'", null);
                view.evaluateJavascript("var elementArray = document.getElementsByClassName('persistent-banner__wrapper'); elementArray[0].remove()", null);

                // Hide the header
                view.evaluateJavascript("var element = document.getElementById('header'); " +
                        "if (element) { " +
                        "element.style.visibility = 'hidden'" +
                        "}", null);
                view.evaluateJavascript("var element = document.getElementById('header'); " +
                        "if (element) { " +
                        "element.remove()" +
                        "}", null);

                // Hide the footer
                view.evaluateJavascript("var element = document.getElementById('footer'); " +
                        "if (element) { " +
                        "element.style.visibility = 'hidden'" +
                        "}", null);
                view.evaluateJavascript("var element = document.getElementById('footer'); " +
                        "if (element) { " +
                        "element.remove()" +
                        "}", null);

                // Remove the id of the sidr-left element
                view.evaluateJavascript("var element = document.getElementById('sidr-left'); " +
                        "if (element) { " +
                        "element.removeAttribute('id')" +
                        "}", null);

                // Set the height of the first element with 'ft__back-top' class to 60 px
                view.evaluateJavascript("var elementArray = document.getElementsByClassName('ft__back-top'); " +
                        "elementArray[0].style.height = '60px'", null);

                // Edit the popup iframes to include the email query parameter
                view.evaluateJavascript("var removeParameterFromUrl=function(e,r)" +
                        "{return e.replace(new RegExp(\"[?&]\"+r+\"=[^&#]*(#.*)?$\"),\"$1\")" +
                        ".replace(new RegExp(\"([?&])\"+r+\"=[^&]*&\"),\"$1\")};" +
                        "$('#menPopUp iframe').attr('src', removeParameterFromUrl($('#menPopUp iframe').attr('src'), 'email') + '&email=' +  encodeURIComponent($.cookie(\"userID\")))", null);

                view.evaluateJavascript("var removeParameterFromUrl=function(e,r)" +
                        "{return e.replace(new RegExp(\"[?&]\"+r+\"=[^&#]*(#.*)?$\"),\"$1\")" +
                        ".replace(new RegExp(\"([?&])\"+r+\"=[^&]*&\"),\"$1\")};" +
                        "$('#womenPopUp iframe').attr('src', removeParameterFromUrl($('#womenPopUp iframe').attr('src'), 'email') + '&email=' +  encodeURIComponent($.cookie(\"userID\")))", null);

                view.evaluateJavascript("var removeParameterFromUrl=function(e,r)" +
                        "{return e.replace(new RegExp(\"[?&]\"+r+\"=[^&#]*(#.*)?$\"),\"$1\")" +
                        ".replace(new RegExp(\"([?&])\"+r+\"=[^&]*&\"),\"$1\")};" +
                        "$('#acctMgEmailPrefs iframe').attr('src', removeParameterFromUrl($('#acctMgEmailPrefs iframe').attr('src'), 'email') + '&email=' +  encodeURIComponent($.cookie(\"userID\")))", null);

                // "/shopping-bag" is tested first, so a path that contains both markers takes the
                // cart branch.
                String path = uri != null && uri.getPath() != null ? uri.getPath() : "";
                if (path.contains("/shopping-bag")) { // cart view: hide back-top and adjust margins
                    view.evaluateJavascript("var element = document.getElementById('back-top'); " +
                            "if (element) { " +
                            "element.style.visibility = 'hidden'" +
                            "}", null);
                    view.evaluateJavascript("var element = document.getElementById('back-top'); " +
                            "if (element) { " +
                            "element.remove()" +
                            "}", null);

                    view.evaluateJavascript("document.body.style.marginTop = '0px'", null);
                    view.evaluateJavascript("document.body.style.marginBottom = '60px'", null);
                } else if (path.contains("/checkout")) { // checkout view: hide the checkout header
                    view.evaluateJavascript("var elementArray = document.getElementsByClassName('checkout-header'); " +
                            "elementArray[0].style.visibility = 'hidden'", null);
                    view.evaluateJavascript("var elementArray = document.getElementsByClassName('checkout-header__logo'); " +
                            "elementArray[0].style.visibility = 'hidden'", null);
                    view.evaluateJavascript("var elementArray = document.getElementsByClassName('checkout-header'); elementArray[0].remove()", null);
                    view.evaluateJavascript("var elementArray = document.getElementsByClassName('checkout-header__logo'); elementArray[0].remove()", null);

                    view.evaluateJavascript("document.body.style.marginTop = '20px'", null);
                    view.evaluateJavascript("document.body.style.marginBottom = '20px'", null);
                }
                // Report Header overflow
                view.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();", html -> {
                    if (html.contains("Header overflow")) {
                        MLog.log(new Throwable("Header overflow"));
                    }
                });
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MLog.i("WebView Page Started: %s", url);
                // The loading spinner is shown only for URLs that end exactly in "/account" or
                // "/checkout", or that contain the review-and-pay path. Header events and tracking
                // react to any URL containing the marker. For example, ".../checkout" posts
                // TYPE_CHECKOUT, tracks the visit, shows the spinner and begins checkout, while
                // ".../checkout/delivery" only posts the event and tracks the visit.
                if (url.endsWith("/account")) {
                    int maxTime = remoteConfigHelper.getWebviewLoadingMaxAccount();
                    showLoadingIndicator(maxTime);
                }

                if (url.contains("/shopping-bag")) {
                    MatchesBus.getInstance().post(new HeaderConfigurationEvent(HeaderConfigurationEvent.TYPE_SHOPPING_BAG));
                }

                if (url.contains("/checkout")) {
                    isCheckoutView = true;
                    MatchesBus.getInstance().post(new HeaderConfigurationEvent(HeaderConfigurationEvent.TYPE_CHECKOUT));
                    FenleRa.analyticsManager.track("checkout_page_visited");
                    tracker.trackAction("checkout_page_visited", null);
                }
                if (url.endsWith("/checkout")) {
                    int maxTime = remoteConfigHelper.getWebviewLoadingMaxCheckout();
                    showLoadingIndicator(maxTime);
                    FenleRa.analyticsManager.beginCheckout();
                }
                if (url.contains("/checkout/review-and-pay")) {
                    FenleRa.analyticsManager.checkoutReviewAndPay();
                    int maxTime = remoteConfigHelper.getWebviewLoadingMaxCheckout();
                    showLoadingIndicator(maxTime);
                }
                if (url.contains("/order-confirmation")) {
                    FenleRa.analyticsManager.orderConfirmation();
                }
                if (url.contains("/checkout/sign-in/guest")) {
                    FenleRa.analyticsManager.track("native_guest_checkout");
                    tracker.trackAction("native_guest_checkout", null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String inputUrl) {
                // Any scheme other than http or https is handed to the system. Returning true
                // stops the WebView from loading it, even when no app can handle the link and the
                // error is only logged.
                if(!inputUrl.startsWith("http://") && !inputUrl.startsWith("https://")) {
                    //this is a custom link. Do not try native navigation, just forward to system
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(inputUrl)));
                    } catch (android.content.ActivityNotFoundException e) {
                        MLog.log(e);
                    }
                    return true;
                }

                URI uri = null;

                String[] shareLinks = UrlConstants.SHARE_LINKS;
                boolean shareLinkFound = false;

                // A link counts as a share link if it starts with any entry in SHARE_LINKS.
                for (String shareLink : shareLinks) {
                    if(inputUrl.startsWith(shareLink)) {
                        shareLinkFound = true;
                        break;
                    }
                }

                if (shareLinkFound) {
                    // strip the appended stripsite segment from the link
                    inputUrl = inputUrl.replace("%2Fpapi%2Fapi%2Fios%2Fstripsite", "");
                    // a share link. Do not try native navigation, just forward to system
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(inputUrl)));
                    return true;
                }

                boolean isExternalUrl = true;

                // A link is internal when it starts with any known base URL. This is a plain
                // prefix test without the boundary check that isBaseUrl makes.
                for (String baseUrl : MatchesApiEnvironmentKt.getAllBaseUrls()) {
                    if (inputUrl.startsWith(baseUrl)) {
                        isExternalUrl = false;
                        break;
                    }
                }

                if (isExternalUrl) {
                    inputUrl = inputUrl.replace("%2Fpapi%2Fapi%2Fios%2Fstripsite", "");
                    //an external link. Do not try native navigation, just forward to system
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(inputUrl)));
                    return true;
                }

                try {
                    if (inputUrl.contains("?") && !inputUrl.contains("/nms/historicalorders"))
                        uri = new URI(inputUrl.substring(0, inputUrl.indexOf("?")));
                    else
                        uri = new URI(inputUrl);
                } catch (URISyntaxException e) {
                    MLog.log(e);
                }

                // A URL that cannot be parsed is left for the WebView to load in place.
                if (uri == null)
                    return false;

                String path = uri.getPath();
                if (uri.getRawQuery() != null)
                    path = path + "?" + uri.getRawQuery();


                Intent navigationIntent = FenleRa.navigationManager.createNavigationLink(SimpleWebActivity.this, path);

                // When no navigation target exists, the click is consumed and nothing happens.
                if (navigationIntent == null)
                    return true;

                // The page is treated as changing when the originally loaded URL does not end with
                // the base path that the navigation manager derives for the clicked path.
                boolean isChangingPage = !SimpleWebActivity.this.url.endsWith(FenleRa.navigationManager.getBaseUrl(path));
                // only counts once the page has finished loading
                if(!loaded) {
                    isChangingPage = false;
                }

                // Navigate natively outside checkout, or whenever the intent is not a common web intent
                if (isChangingPage && !isCheckoutView || !UtilsKt.isCommonWebIntent(navigationIntent)) {

                    if (UtilsKt.isCommonWebIntent(navigationIntent)) {
                        // open the web link in a new SimpleWebActivity
                        String navUrl = navigationIntent.getStringExtra("url");
                        // The web target is re-wrapped as a new SimpleWebActivity that carries the
                        // same "url" extra, which stacks a fresh web screen.
                        navigationIntent = new Intent(SimpleWebActivity.this, SimpleWebActivity.class);
                        navigationIntent.putExtra("url", navUrl);
                    }

                    // Only the "/settings" destination is started for a result, with request code
                    // 1.
                    if (FenleRa.navigationManager.getBaseUrl(path).equals("/settings"))
                        startActivityForResult(navigationIntent, 1);
                    else
                        startActivity(navigationIntent);
                    return true;
                }

                // Returning false lets the WebView load the link in place.
                return false;
            }
        });

        if ((this.url.contains("/shopping-bag") || this.url.contains("/checkout"))) {
            Map<String, String> queryParams = FenleRa.userDefaultsManager.getQueryParams();
            if (queryParams != null) {
                if (!url.contains("?"))
                    url += "?";
                else
                    url += "&";

                for (String key : queryParams.keySet()) {
                    url += key + "=" + queryParams.get(key) + "&";
                }
                url = url.substring(0, url.length() - 1);
            }
        }
        if (isBaseUrl(url)) {
            // The extra headers are sent only when the URL matches a known base URL under the
            // boundary rules of isBaseUrl.
            webView.loadUrl(url, getWebViewHeaders.execute());
        } else {
            webView.loadUrl(url);
        }
    }

    private static boolean isBaseUrl(String candidate) {
        for (String baseUrl : MatchesApiEnvironmentKt.getAllBaseUrls()) {
            if (candidate.startsWith(baseUrl)
                    && (baseUrl.endsWith("/")
                    || candidate.length() == baseUrl.length()
                    || "/?#".indexOf(candidate.charAt(baseUrl.length())) >= 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * showTime is in seconds, and zero disables the spinner. Each call schedules its own hide, and
     * onPageFinished may hide the spinner sooner.
     */
    private void showLoadingIndicator(int showTime) {
        if (showTime == 0) return;

        activityIndicator.setVisibility(View.VISIBLE);

        activityIndicator.postDelayed(new Runnable() {
            @Override public void run() {
                activityIndicator.setVisibility(View.INVISIBLE);
            }
        }, showTime * 1000);
    }
}
