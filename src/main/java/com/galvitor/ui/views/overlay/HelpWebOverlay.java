/*
 * Shows a web page, normally a help page, in an overlay with a title and a close button.
 * onActivityCreated reads the "url" argument, binds the WebView and spinner, and hides the title
 * for two URL patterns. It then syncs cookies into the WebView and calls loadHelpUrl, which
 * configures settings and a client and loads the URL with request headers. Every HTTP(S) link
 * reloads in the same WebView with the headers, while other schemes go to external apps. After
 * each page finishes, the client fills the first form's q field and logs when the page HTML
 * contains "Header overflow".
 */
package com.galvitor.ui.views.overlay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.effects.EffectsUtils;

import com.galvitor.android.R;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.usecases.GetWebViewHeaders;
import com.galvitor.domain.usecases.SyncWebViewCookieManager;
import com.galvitor.ui.MatchesWebViewClient;
import com.galvitor.ui.config.Fonts;

import org.koin.java.KoinJavaComponent;

public class HelpWebOverlay extends Fragment {

    private ProgressBar activityIndicator;
    private WebView webView;

    /**
     * Cookies are synced once, before the first load; later navigations use whatever cookie state
     * the WebView keeps.
     */
    private final SyncWebViewCookieManager syncWebViewCookieManager = KoinJavaComponent.get(SyncWebViewCookieManager.class);
    private final GetWebViewHeaders getWebViewHeaders = KoinJavaComponent.get(GetWebViewHeaders.class);

    /**
     * Precondition: webView and activityIndicator are bound, because the client callbacks use
     * both. The client is set before loadUrl so the first page is handled too.
     */
    private void loadHelpUrl(String url) {
        // Ensure Javascript is enabled.
        webView.getSettings().setUserAgentString("MFAndroidApp/2.9.1");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setAllowContentAccess(true);

        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new MatchesWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Sets the inherited isOverlay flag at the start of every page, including each
                // link followed inside the WebView.
                isOverlay = true;
                activityIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than HTTP(S) go to another app through ACTION_VIEW, and a missing
                // handler is only logged. Returning true stops the WebView from loading them.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (android.content.ActivityNotFoundException e) {
                        MLog.log(e);
                    }
                    return true;
                }
                // View the link in the same web view.
                webView.loadUrl(url, getWebViewHeaders.execute());
                // Returning true after our own loadUrl means every followed link is requested
                // again with the headers, instead of by the WebView's default load.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                activityIndicator.setVisibility(View.GONE);

                // Runs on every finished page and puts "[android]" into a field named q on the
                // page's first form. The null callback means the script's result is ignored.
                view.evaluateJavascript("document.forms[0].q.value='[android]';", null);
                // Log when the loaded page reports a header overflow.
                view.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                        html -> {
                            // evaluateJavascript hands back the returned value JSON-encoded, so
                            // this is a plain substring test on that encoded string.
                            if (html.contains("Header overflow")) {
                                MLog.e("Header overflow");
                            }
                        });
            }
        });

        // Load the help URL.
        webView.loadUrl(url, getWebViewHeaders.execute());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_help_web, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        if (view != null) {
            // Prevent passing touch events through to listeners (on the layers behind this).
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });

            // Bind the close button.
            final View btnClose = view.findViewById(R.id.help_web_btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
                }
            });

            TextView textView;

            // Apply the font to the title.
            textView = view.findViewById(R.id.help_web_title);
            textView.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            // Stays null when there are no arguments or no "url" entry.
            String url = null;

            Bundle args = getArguments();

            if (args != null && args.getString("url", null) != null) {
                url = args.getString("url", null);
            }

            // Bind up the WebView and load the Help URL.
            webView = view.findViewById(R.id.help_web_view);

            activityIndicator = view.findViewById(R.id.activity_indicator);
            activityIndicator.getIndeterminateDrawable().setColorFilter(Color.BLACK, android.graphics.PorterDuff.Mode.SRC_IN);

            // The title is hidden when the starting URL contains either marker string. Only the
            // first URL is checked; later navigations never change the title's visibility.
            if (url != null && (url.contains("5carlosplace") || url.contains("mention-me.com"))) {
                textView.setVisibility(View.GONE);
            }

            // Sync the cookies to the web view.
            syncWebViewCookieManager.execute(webView);

            // Called after the cookie sync so the first request already carries the synced
            // cookies.
            loadHelpUrl(url);
        }
    }
}
