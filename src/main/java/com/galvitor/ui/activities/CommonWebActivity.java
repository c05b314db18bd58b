/*
 * Hosts a web page in a WebView and decides, link by link, whether navigation stays in the view,
 * opens a native screen through the navigation manager, goes to an external app, or opens the
 * dedicated returns activity. onCreate reads the "url" extra, strips the stripsite segment from
 * checkout URLs, and syncs cookies into the view. It then either waits for the auth-state sync
 * callback or calls loadPage directly; loadPage sets up the view's settings and both clients and
 * issues the request with extra headers. The web view client reads the shared launch url field and
 * its own loaded flag, so after the first page finishes, a link to a different base path turns
 * into native navigation. Page-start hooks drive screen tracking, analytics and a timed loading
 * indicator on checkout pages.
 */
package com.galvitor.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.SetHasSeenOrderConfirmation;
import com.galvitor.data.api.common.MatchesApiEnvironment;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.common.NamedInjections;
import com.galvitor.data.common.Url;
import com.galvitor.data.common.UrlConstants;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.HeaderConfigurationEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.NavigationManager;
import com.galvitor.domain.managers.TransactionManagerInterface;
import com.galvitor.domain.usecases.GetScreenEvent;
import com.galvitor.domain.usecases.GetWebViewHeaders;
import com.galvitor.domain.usecases.SyncWebViewCookieManager;
import com.galvitor.domain.usecases.auth.IsGuest;
import com.galvitor.domain.usecases.auth.SyncAuthState;
import com.galvitor.ui.MatchesWebViewClient;
import com.galvitor.ui.presenters.CommonWebPresenter;
import com.galvitor.ui.tracking.ScreenEvent;
import com.galvitor.ui.views.CommonWebView;
import com.galvitor.ui.web.BrowserHelper;
import com.galvitor.ui.web.zigzag.ZigZagWebActivity;
import com.galvitor.utils.StringUtilKt;
import com.galvitor.utils.UtilsKt;
import com.galvitor.utils.helper.RemoteConfigHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import com.squareup.otto.Subscribe;
import org.koin.java.KoinJavaComponent;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.Unit;

/**
 * CommonWebActivity loads web pages inside a web view.
 *
 * Appropriate web pages are intercepted and opened in a native screen.
 */
public class CommonWebActivity extends MFAbstractActivity implements CommonWebView {

    /**
     * Wraps this activity in Koin parameters; the presenter lookup below receives it as a lambda,
     * so the presenter is built with this view.
     */
    private ParametersHolder getComponentScope() {
        return ParametersHolderKt.parametersOf(this);
    }

    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);

    private WebView webView;
    private ProgressBar activityIndicator;

    // This is the url this activity was launched with
    private Url url;

    private final FashionStore store = KoinJavaComponent.get(FashionStore.class);
    private final SyncWebViewCookieManager syncWebViewCookieManager = KoinJavaComponent.get(SyncWebViewCookieManager.class);
    private final GetScreenEvent getScreenEvent = KoinJavaComponent.get(GetScreenEvent.class);
    private final GetWebViewHeaders getWebViewHeaders = KoinJavaComponent.get(GetWebViewHeaders.class);
    private final IsGuest isGuest = KoinJavaComponent.get(IsGuest.class);
    /**
     * Resolved during field initialisation through the parameters lambda; every intercepted
     * resource path is reported to it from shouldInterceptRequest.
     */
    private final CommonWebPresenter presenter = KoinJavaComponent.get(CommonWebPresenter.class, null,
            () -> getComponentScope());
    private final RemoteConfigHelper remoteConfigHelper = KoinJavaComponent.get(RemoteConfigHelper.class);
    private final NavigationManager navigationManager = KoinJavaComponent.get(NavigationManager.class);
    private final TransactionManagerInterface transactionManager = KoinJavaComponent.get(TransactionManagerInterface.class);

    /**
     * The named IS_DEBUG Boolean is unboxed here and gates WebView content debugging in loadPage.
     */
    private final boolean isDebug = (Boolean) KoinJavaComponent.get(Boolean.class, NamedInjections.Build.INSTANCE.getIS_DEBUG());
    private final SyncAuthState syncAuthState = KoinJavaComponent.get(SyncAuthState.class);

    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private final RemoteConfigHelper remoteConfig = KoinJavaComponent.get(RemoteConfigHelper.class);
    /**
     * Read once from preferences when the activity is constructed; its returns URL domain decides
     * which links go to the returns activity.
     */
    private final MatchesApiEnvironment env = MatchesApiEnvironmentKt.getCurrentApiEnv(preferences);

    /**
     * Opens the target URLs of new-window requests from onCreateWindow outside this view.
     */
    private BrowserHelper browser = new BrowserHelper(this);

    /**
     * Sets only the "url" extra, so the "needs-auth" check in onCreate is false for these intents
     * unless the caller adds that extra.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    private void hideLoadingIndicator() {
        activityIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Tests the launch URL, not the current page: "/checkout/review" matches but "/en/checkout"
     * does not. It decides the initial spinner and the back-press confirmation dialog.
     */
    private boolean isCheckout() {
        return url.getPath().startsWith("/checkout");
    }

    /**
     * Callback for SyncAuthState.fromJava; the page loads whether or not the sync succeeded, and
     * Unit satisfies the Kotlin function type.
     */
    private Unit onAuthStateSynced(Boolean result) {
        if (result) {
            MLog.i("SyncAuthState succeeded, proceeding to load page");
        } else {
            MLog.w("SyncAuthState failed, loading page anyway");
        }

        loadPage();
        return Unit.INSTANCE;
    }

    /**
     * Needs webView, activityIndicator and url already set by onCreate; after setting up the view
     * it may add stored query arguments to url before loading.
     */
    private void loadPage() {
        MLog.i("WBV: Loading WebView: %s", url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString("MFAndroidApp/2.9.1");

        // JavaScript must be on for the evaluateJavascript calls in onPageFinished, and
        // multiple-window support is what routes the page's new-window requests to onCreateWindow.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                MLog.d("onCreateWindow(isDialog:%s, isUserGesture:%s, resultMsg:%s)", isDialog, isUserGesture, resultMsg);

                try {
                    final WebView.HitTestResult result = view.getHitTestResult();
                    final String data = result.getExtra();
                    MLog.d("Got extra url data: %s", data);
                    if (data == null) {
                        throw new IllegalArgumentException("No URL found");
                    }
                    if (!data.startsWith("http")) {
                        throw new IllegalArgumentException("Invalid URL found: " + data);
                    }

                    browser.browseTo(data, false, null);
                    return true;
                } catch (Exception ex) {
                    MLog.e(ex, "Error opening external url(%s) in a new window", url);
                    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                }
            }
        });

        if (isDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Compatibility mode lets an HTTPS page load some insecure subresources rather than
        // blocking all of them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new MatchesWebViewClient() {
            boolean loaded = false;

            // Checks run in a fixed order: non-web schemes, share links, returns domain, external
            // domains, then native routing. Returning true means the link was handled here and the
            // WebView will not load it; false lets the WebView load it.
            private boolean shouldOverrideUrlLoadingImpl(WebView view, String urlString) {
                final Url u = new Url(urlString);

                // Any other scheme goes to the OS as a browsable VIEW intent with component and
                // selector cleared; if no app handles it, the error is logged and the link is
                // still consumed.
                if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        MLog.log(ex);
                    }

                    return true;
                }

                for (String link : UrlConstants.SHARE_LINKS) {
                    if (urlString.startsWith(link)) {
                        // The stripsite segment is removed in its URL-encoded form because here it
                        // sits inside an encoded query value.
                        final String shareUrl = urlString.replace("%2Fpapi%2Fapi%2Fios%2Fstripsite", "");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl)));
                        return true;
                    }
                }

                // Matches the returns domain anywhere in the URL string, not only in the host.
                if (urlString.contains(env.getReturnsUrl().getDomain())) {
                    // Returns urls are opened in the ZigZag web view
                    startActivity(ZigZagWebActivity.createIntent(view.getContext(), urlString));
                    return true;
                }

                // Hosts on the remote-config checkout allow list skip the external-link handoff
                // below even though they are not app domains.
                boolean keepInWebView = false;
                String[] domainAllowList = remoteConfig.getCheckoutWebviewDomainAllowList();
                if (StringUtilKt.containsAny(u.getDomain(), domainAllowList)) {
                    keepInWebView = true;
                    MLog.d("WBV: Found domain to keep in web view...");
                }

                String[] allDomains = MatchesApiEnvironmentKt.getAllDomains();
                boolean needsRedirection = !StringUtilKt.containsAny(u.getDomain(), allDomains);

                if (needsRedirection && !keepInWebView) {
                    // Remove the stripsite part from the link.
                    urlString = urlString.replace("%2Fpapi%2Fapi%2Fios%2Fstripsite", "");

                    // The user has clicked on an external link navigate to the OS.
                    openUrl(urlString);
                    return true;
                }

                // Query arguments are ignored for redirects, except for historical orders and
                // country pages; /account/firstaccess is always treated as a redirect.
                URI uri = null;
                try {
                    if ((urlString.contains("?") && !urlString.contains("/nms/historicalorders") && !urlString.contains("/_s/country")) || urlString.contains("/account/firstaccess")) {
                        // Redirect Detected. Ignore any arguments and redirect
                        int questionMark = urlString.indexOf("?");
                        if (questionMark == -1) {
                            uri = new URI(urlString);
                        } else {
                            uri = new URI(urlString.substring(0, questionMark));
                        }
                    } else {
                        uri = new URI(urlString);
                    }
                } catch (URISyntaxException ex) {
                    MLog.log(ex);
                }
                if (uri == null) {
                    return false;
                }

                // For a guest returning from a failed third-party payment, the WebView reloads
                // checkout in place with no native routing.
                if (u.getPath().equals("/checkout") && u.getArg("3rd-party-payment-error") != null && isGuest.invoke()) {
                    MLog.i("WBV: 3rd party payment failure, show checkout again (skip login)...");
                    return false;
                }

                // Rebuilt from the URI, so it includes any query kept above, e.g.
                // "/nms/historicalorders?id=5".
                String path = uri.getPath();
                if (uri.getRawQuery() != null) path += "?" + uri.getRawQuery();
                // This is the launch path, not the page now shown, so page changes are measured
                // against where the activity started.
                final String origPath = url.getPath();

                // From the shopping bag, use the bag login instead of the regular login.
                if (origPath.endsWith("/shopping-bag") && path.endsWith("/login")) {
                    path = path.replace("/login","/bag-login");
                }

                // A null intent is treated as handled, so the WebView skips the URL and nothing
                // opens.
                final Intent link = navigationManager.createNavigationLink(CommonWebActivity.this, path);
                if (link == null) {
                    MLog.wtf("WBV: NavigationManager returned a null intent for:%s", path);
                    return true;
                }

                // Example: launched on /shopping-bag, a link tapped after the page loads whose
                // base URL is not a suffix of that path counts as a page change, while the same
                // link during the first load does not.
                final boolean isChangingPage = !origPath.endsWith(navigationManager.getBaseUrl(path)) && loaded;
                final boolean startedOnCheckoutPath = urlString.contains("/checkout");
                // Links mapped to a non-web intent always open natively; web links open a new
                // activity only on a page change, outside checkout URLs and on app domains.
                // Settings starts for a result with request code 1.
                if ((isChangingPage && !startedOnCheckoutPath && !needsRedirection) || !UtilsKt.isCommonWebIntent(link)) {
                    if (navigationManager.getBaseUrl(path).equals("/settings")) {
                        startActivityForResult(link, 1);
                    } else {
                        startActivity(link);
                    }
                    return true;
                }

                return false;
            }

            // Receives the page HTML from the JavaScript callback as a JSON-encoded string, which
            // still contains the phrase if the page does.
            private void checkHeaderOverflow(String msg) {
                // Log a special message for header overflows
                if (msg.contains("Header overflow")) {
                    MLog.log(new Throwable("Header overflow"));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs on every page finish, so it also cuts short a checkout timeout spinner
                // started in onPageStarted.
                hideLoadingIndicator();

                MLog.i("WebView Page Finished: %s", url);
                loaded = true;

                // Force input to be captured as [android]
                view.evaluateJavascript("document.forms[0].q.value='[android]';", null);

                // Remove the id of the sidr-left element if present
                view.evaluateJavascript("var element = document.getElementById('sidr-left'); if (element) { element.removeAttribute('id') }",null);


                // Adds an email param to the end of a url, check if exist and replace if does.
                view.evaluateJavascript("var removeParameterFromUrl=function(e,r){return e.replace(new RegExp(\"[?&]\"+r+\"=[^&#]*(#.*)?$\"),\"$1\").replace(new RegExp(\"([?&])\"+r+\"=[^&]*&\"),\"$1\")};$('#menPopUp iframe').attr('src', removeParameterFromUrl($('#menPopUp iframe').attr('src'), 'email') + '&email=' +  encodeURIComponent($.cookie(\"userID\")))", null);
                // Each popup script redefines the same helper; e.g. a src of "a?x=1&email=old"
                // becomes "a?x=1" and then gets "&email=" plus the URL-encoded userID cookie.
                // These scripts rely on jQuery and its cookie plugin being on the page.
                view.evaluateJavascript("var removeParameterFromUrl=function(e,r){return e.replace(new RegExp(\"[?&]\"+r+\"=[^&#]*(#.*)?$\"),\"$1\").replace(new RegExp(\"([?&])\"+r+\"=[^&]*&\"),\"$1\")};$('#womenPopUp iframe').attr('src', removeParameterFromUrl($('#womenPopUp iframe').attr('src'), 'email') + '&email=' +  encodeURIComponent($.cookie(\"userID\")))", null);
                view.evaluateJavascript("var removeParameterFromUrl=function(e,r){return e.replace(new RegExp(\"[?&]\"+r+\"=[^&#]*(#.*)?$\"),\"$1\").replace(new RegExp(\"([?&])\"+r+\"=[^&]*&\"),\"$1\")};$('#acctMgEmailPrefs iframe').attr('src', removeParameterFromUrl($('#acctMgEmailPrefs iframe').attr('src'), 'email') + '&email=' +  encodeURIComponent($.cookie(\"userID\")))", null);


                // Serialises the whole document so the callback can scan it for the overflow
                // message.
                view.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                        html -> checkHeaderOverflow(html));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MLog.i("WBV: WebView Page Started: %s", url);

                // The screen event comes from GetScreenEvent's mapping of the URL; an order
                // confirmation also records in the store that the user has seen it.
                ScreenEvent screenEvent = getScreenEvent.execute(url);
                if (screenEvent != null) {
                    trackScreen(screenEvent);

                    if (screenEvent instanceof ScreenEvent.OrderConfirmation) {
                        store.dispatch(new SetHasSeenOrderConfirmation(true));
                    }
                }

                Url u = new Url(url);
                String path = u.getPath();

                // In checkout view the header switches to checkout mode, and each page start is
                // tracked as a checkout visit on both analytics paths.
                if (isCheckoutView) {
                    MatchesBus.getInstance().post(new HeaderConfigurationEvent(HeaderConfigurationEvent.TYPE_CHECKOUT));

                    FenleRa.analyticsManager.track("checkout_page_visited");
                    tracker.trackAction("checkout_page_visited", null);
                }

                // The spinner shows for the remote-config timeout, and 0 disables it. endsWith
                // here and contains below differ: "/checkout/review-and-pay" triggers only the
                // second block.
                if (path.endsWith("/checkout")) {
                    int timeoutSecs = remoteConfigHelper.getWebviewLoadingMaxCheckout();
                    showLoadingIndicator(timeoutSecs);

                    FenleRa.analyticsManager.beginCheckout();
                }

                if (path.contains("/checkout/review-and-pay")) {
                    FenleRa.analyticsManager.checkoutReviewAndPay();
                    int timeoutSecs = remoteConfigHelper.getWebviewLoadingMaxCheckout();
                    showLoadingIndicator(timeoutSecs);
                }

                if (path.contains("/order-confirmation")) {
                    FenleRa.analyticsManager.orderConfirmation();
                    transactionManager.initialiseMiniBag();
                }

                if (path.contains("/checkout/sign-in/guest")) {
                    FenleRa.analyticsManager.track("native_guest_checkout");
                    tracker.trackAction("native_guest_checkout", null);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebView calls this for every resource, on a background thread, so the presenter
                // hears about each request off the main thread; a request with no URL or path is
                // reported as null.
                if (request != null && request.getUrl() != null && request.getUrl().getEncodedPath() != null) {
                    MLog.d("WebView page shouldInterceptRequest: %s", request.getUrl().getEncodedPath());
                    presenter.onRequest(request.getUrl().getEncodedPath());
                    presenter.onUrlRequested(request.getUrl());
                } else {
                    MLog.i("WebView page shouldInterceptRequest with null value");
                    presenter.onRequest(null);

                }
                // Returns the superclass response, so requests are observed, not replaced.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The String overload routes every top-level navigation through the decision logic
                // above and logs the outcome.
                boolean overrideUrlLoading = shouldOverrideUrlLoadingImpl(view, url);
                MLog.i("WBV: WebView Page shouldOverrideUrlLoading(%s): %s", overrideUrlLoading, url);
                return overrideUrlLoading;
            }
        });

        // Stored query arguments are added to the launch Url itself, so isCheckout, onResume and
        // origPath later read the changed url; null values are skipped.
        if(url.getPath().contains("/shopping-bag") || url.getPath().contains("/checkout")) {
            Map<String,String> queryParams = FenleRa.userDefaultsManager.getQueryParams();
            if (queryParams != null) {
                for (String key : queryParams.keySet()) {
                    String value = queryParams.get(key);
                    if(value!=null){
                        url.addArg(key,value);
                    }
                }
            }
        }

        // The headers from GetWebViewHeaders go only with this first request, not with later
        // in-page navigations.
        webView.loadUrl(url.toString(), getWebViewHeaders.execute());
    }

    /*
    Syncs the cookies of the web view
     */
    private void writeCookiesToWebView() {
        syncWebViewCookieManager.execute(webView);
    }

    private void showLoadingIndicator(int timeoutSecs) {
        // Zero means no spinner for this page.
        if (timeoutSecs == 0) {
            return;
        }

        activityIndicator.setVisibility(View.VISIBLE);
        // Example: a timeout of 15 hides the spinner after 15000 ms; the long factor keeps large
        // values from overflowing int. Earlier pending hides are not cancelled.
        activityIndicator.postDelayed(() -> hideLoadingIndicator(), timeoutSecs * 1000L);
    }

    /**
     * Override onBackPressed method, if history present on web view,
     * show back url otherwise, invoke super.onBackPressed() method
     */
    @Override
    public void onBackPressed() {
        MLog.i("WBV: onBackPressed() webView.canGoBack:%s", webView.canGoBack());
        // Web history takes priority, so back steps through pages before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (isCheckout()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.checkout_back_title);
            builder.setMessage(R.string.checkout_back_message);
            builder.setPositiveButton(R.string.checkout_back_exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calls the superclass directly, skipping this override's dialog, so
                    // confirming really leaves.
                    CommonWebActivity.super.onBackPressed();
                }
            });
            builder.setNegativeButton(R.string.checkout_back_cancel, null);
            builder.setCancelable(true);
            builder.create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);

        // A missing url ends the activity before any view setup, and the view is never loaded.
        String urlString = getIntent().getExtras().getString("url");
        if (urlString == null) {
            MLog.log(new Exception("WebView URL was null"));
            finish();
            return;
        }
        MLog.d("WBV: CommonWebActivity opened with %s", urlString);

        // Checkout urls are loaded without the stripsite part of the path.
        if (urlString.endsWith("/checkout")) {
            // Example: ".../papi/api/ios/stripsite/checkout" becomes ".../checkout"; here the
            // segment is unencoded, unlike the forms removed in the web view client.
            urlString = urlString.replace("/papi/api/ios/stripsite","");
            MLog.d("Cleaning url for new checkout: %s", urlString);
        }

        this.url = new Url(urlString);

        // The web view also becomes the base class's rootView.
        rootView = webView = findViewById(R.id.webview);
        activityIndicator = findViewById(R.id.activity_indicator);
        // Tints the indeterminate spinner black.
        activityIndicator.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        if (isCheckout()) {
            activityIndicator.setVisibility(View.VISIBLE);
        }

        // Cookies are written before any load so the first request carries them.
        writeCookiesToWebView();

        if (getIntent().getBooleanExtra("needs-auth", false)) {
            // The load waits for the auth sync; onAuthStateSynced then calls loadPage whatever the
            // outcome.
            syncAuthState.fromJava(result -> onAuthStateSynced(result));
        } else {
            MLog.i("No auth required, proceeding to load page");
            loadPage();
        }
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        // Declared again with @Subscribe because Otto only registers annotated methods declared on
        // the concrete class, not inherited ones.
        super.onOverlayRequest(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and is keyed to the launch URL; checkout is checked first, so
        // "/shopping-bag/checkout" posts the checkout header.
        if (url.getPath().contains("/checkout")) {
            MatchesBus.getInstance().post(new HeaderConfigurationEvent(HeaderConfigurationEvent.TYPE_CHECKOUT));
        } else if (url.getPath().contains("/shopping-bag")) {
            MatchesBus.getInstance().post(new HeaderConfigurationEvent(HeaderConfigurationEvent.TYPE_SHOPPING_BAG));
        }
    }
}
