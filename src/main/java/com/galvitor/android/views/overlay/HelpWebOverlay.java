/*
 * Shows a web page from the "url" argument in an overlay fragment, with session cookies set in the
 * WebView. When the activity is created, it blocks touches underneath, wires the close button to
 * the event bus, and hides the title for pages from two particular hosts. loadHelpUrl first runs
 * loadCookies, which clears the WebView cookie store and rebuilds it for Constants.HOST. The
 * rebuilt store holds stored preference values, a token cookie, an analytics cookie and a px
 * cookie. It then configures the WebView and installs a client that shows a spinner while loading,
 * runs two scripts on each finished page and reloads every http(s) navigation with the shared
 * headers.
 */
package com.galvitor.android.views.overlay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvitor.android.R;
import com.galvitor.android.config.Constants;
import com.galvitor.android.config.MatchesWebViewClient;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.usecase.GetPerimeterXCookie;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.constants.CookieConstants;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.network.usecase.GetWebViewHeaders;
import com.galvitor.sharedpreferences.KeyValueDatabase;

import java.net.HttpCookie;
import java.util.Date;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class HelpWebOverlay extends Fragment {

    private WebView webView;
    private ProgressBar activityIndicator;

    /**
     * All three are resolved through Koin when the fragment is constructed, before any lifecycle
     * callback runs.
     */
    private final KeyValueDatabase preferences;
    private final GetPerimeterXCookie getPxCookie;
    private final GetWebViewHeaders getWebViewHeaders;

    {
        preferences = KoinJavaComponent.get(KeyValueDatabase.class);
        getPxCookie = KoinJavaComponent.get(GetPerimeterXCookie.class);
        getWebViewHeaders = KoinJavaComponent.get(GetWebViewHeaders.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_help_web, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View v = getView();
        if (v != null) {
            // Consuming every touch stops taps from reaching views behind the overlay.
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            v.findViewById(R.id.help_web_btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                }
            });

            TextView title = (TextView) v.findViewById(R.id.help_web_title);
            title.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            Bundle arguments = getArguments();

            String url = null;
            // A missing bundle or key leaves url null, and it is passed on unchanged.
            if (arguments != null && arguments.getString("url", null) != null) {
                url = arguments.getString("url", null);
            }

            webView = (WebView) v.findViewById(R.id.help_web_view);

            activityIndicator = v.findViewById(R.id.activity_indicator);
            activityIndicator.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

            // The match is a substring test on the whole URL, so the title is also hidden when
            // either string appears only in a path or query.
            if (url != null && (url.contains("5carlosplace") || url.contains("mention-me.com"))) {
                title.setVisibility(View.GONE);
            }

            loadHelpUrl(url);
        }
    }


    private void loadHelpUrl(final String url) {
        // Cookies are written before the first load so that the first request already carries
        // them.
        loadCookies();

        webView.getSettings().setUserAgentString("MFAndroidApp/2.4.1");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new MatchesWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // isOverlay belongs to MatchesWebViewClient and is set again on every page start.
                isOverlay = true;
                activityIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                activityIndicator.setVisibility(View.GONE);

                // Writes '[android]' into field q of the page's first form; on a page without that
                // form the script fails inside the page and nothing is reported back.
                view.evaluateJavascript("document.forms[0].q.value='[android]';", null);

                // evaluateJavascript returns the result as a JSON-encoded string; the check only
                // looks for the text "Header overflow" in the page's HTML and logs it as an error.
                view.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                        html -> {
                    if (html.contains("Header overflow")) {
                        Timber.e(new Throwable("Header overflow"));
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Schemes other than http and https are sent to another app as a plain VIEW
                // intent; if none can handle it, only an error is logged.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e);
                    }
                    return true;
                }
                // Returning true after loading manually means every http(s) navigation carries the
                // headers.
                webView.loadUrl(url, getWebViewHeaders.execute());
                return true;
            }
        });
        webView.loadUrl(url, getWebViewHeaders.execute());
    }

    private void loadCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clears every cookie in the WebView store, not only those for Constants.HOST, before
            // they are rewritten.
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }

        for (String cookieKey : CookieConstants.COOKIE_KEYS) {

            String cookieValue = preferences.getString(cookieKey, "");

            // acceleratorSecureGUID is left out when it is empty or is the two-character string of
            // two double quotes. Any other key with an empty value still gets a cookie, with a
            // value of two double quotes.
            if (cookieKey.equals("acceleratorSecureGUID") &&
                    (cookieValue.length() == 0 || cookieValue.equals("\"\""))) {
                continue;
            }

            if (cookieValue.length() == 0) {
                cookieValue = "\"\"";
            }

            HttpCookie cookie = new HttpCookie(cookieKey, cookieValue);
            // Version 0 makes HttpCookie.toString return the plain name=value form that setCookie
            // expects; for example, key a with value b gives "a=b".
            cookie.setVersion(0);
            cookieManager.setCookie(Constants.HOST, cookie.toString());
        }

        HttpCookie tokenCookie = new HttpCookie("m_token",
                "M_TOKEN_PLACEHOLDER");
        tokenCookie.setVersion(0);
        cookieManager.setCookie(Constants.HOST, tokenCookie.toString());

        HttpCookie analyticsCookie = new HttpCookie("analytics_ids",
                com.galvitor.android.managers.CookieManager.getAnalyticsCookie());
        analyticsCookie.setVersion(0);
        cookieManager.setCookie(Constants.HOST, analyticsCookie.toString());

        // Built for the current time and already in semicolon-delimited cookie form, so it is
        // passed straight to setCookie; null skips it.
        String semiColonDelimitedPxCookie = getPxCookie.execute(new Date());
        if (semiColonDelimitedPxCookie != null) {
            cookieManager.setCookie(Constants.HOST, semiColonDelimitedPxCookie);
        }
    }
}
