/*
 * Holds a home promo row whose WebView shows remote content, with a black spinner that is visible
 * until loading ends. The constructor looks up the views, styles the text and spinner, then
 * configures the WebView. The WebView's client hides the spinner whenever a page finishes and
 * reveals the view unless an error was reported for that page. Tapped links are routed through the
 * navigation manager. The public initialized flag becomes true after the first finished page, for
 * code outside this holder to read.
 */
package com.galvitor.android.views.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Fonts;

import java.net.URI;
import java.net.URISyntaxException;

public class HomePromoViewHolder extends RecyclerView.ViewHolder
{
    public ProgressBar activityIndicator;
    public WebView webView;
    /**
     * Set to true by onPageFinished, even when that page failed, and never reset here.
     */
    public boolean initialized;

    public HomePromoViewHolder(View itemView)
    {
        super(itemView);

        webView = (WebView) itemView.findViewById(R.id.home_promo_view);

        TextView promoText = (TextView) itemView.findViewById(R.id.promo_text);
        promoText.setTypeface(Fonts.getFont(itemView.getContext(), "ChronicleDisp-Bold.otf"));

        activityIndicator = (ProgressBar) itemView.findViewById(R.id.home_activity_indicator);
        activityIndicator.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        setupWebview(webView);
    }

    /**
     * Turns on JavaScript, DOM storage, database, app cache and content and file access, then
     * installs a client that ties page loading to the spinner and view visibility.
     */
    private void setupWebview(WebView wv)
    {
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv.getSettings().setDatabaseEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setAppCacheEnabled(true);
        wv.getSettings().setAllowContentAccess(true);
        wv.getSettings().setAllowFileAccess(true);
        wv.setWebViewClient(new WebViewClient()
        {
            // Becomes true when the first page finishes and stays true, so only links followed
            // before that point can load inside this view.
            boolean loaded = false;
            // Set when the current page fails to load, so onPageFinished keeps the view hidden.
            boolean failed = false;

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // Cleared on every page start, so an error from an earlier page doesn't keep a
                // later successful load hidden.
                failed = false;
            }

            @Override public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                loaded = true;
                initialized = true;
                // The spinner is hidden on every finish, including after a failure.
                activityIndicator.setVisibility(View.INVISIBLE);
                if (!failed)
                {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning true stops the WebView from loading the URL itself, so a URL that
                // can't be parsed is swallowed this way, with only a stack trace.
                URI uri = null;
                try
                {
                    uri = new URI(url);
                }
                catch (URISyntaxException e)
                {
                    e.printStackTrace();
                    return true;
                }
                String path = uri.getPath();
                Log.e(getClass().getSimpleName(), "Path: " + path);

                Intent intent = FenleRa.navigationManager.createNavigationLink(itemView.getContext(), path);
                // By default the tap is consumed: after the first load, or for any target other
                // than the common web screen, the intent is started and this view stays on its
                // page, while a null intent means the tap does nothing.
                boolean overrideBool = true;
                // Before the first page has finished, web links load inside this view instead of opening a new screen
                if (!loaded && intent != null && intent.getComponent().getClassName().equals("com.galvitor.android.activities.CommonWebActivity"))
                {
                    overrideBool = false;
                }
                else
                {
                    if (intent != null)
                    {
                        itemView.getContext().startActivity(intent);
                    }
                }

                return overrideBool;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The view is hidden at once, and because failed stays set until the next page
                // start, the following onPageFinished won't show it again.
                failed = true;
                view.setVisibility(View.GONE);
            }
        });
    }

}
