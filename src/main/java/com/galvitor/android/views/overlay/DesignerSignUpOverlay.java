/*
 * Shows a designer sign-up web page in a full-screen overlay fragment. When the activity is
 * created, it blocks touches from reaching views underneath and wires the close button to post an
 * OverlayRequestEvent on the bus. It then builds the page URL from the user's gender, the current
 * banner's designer name and the language. loadHelpUrl configures the WebView and installs a
 * client that hides the page behind a spinner while it loads. When a page finishes, the client
 * calls the registered JavaScript bridge through a javascript: URL, and the bridge swaps the
 * spinner for the page one second later. Each navigation is sent to another app, to a native
 * screen, or reloaded here with the shared headers.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.MatchesWebViewClient;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.network.usecase.GetWebViewHeaders;
import com.galvitor.redux.FashionStore;

import java.net.URI;
import java.net.URISyntaxException;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class DesignerSignUpOverlay extends Fragment {

    private ProgressBar activityIndicator;
    private WebView helpWebView;
    /**
     * Resolved through Koin in the instance initializer, so it is ready before any lifecycle
     * callback; its execute() result is sent as headers with every load in this WebView.
     */
    private final GetWebViewHeaders getWebViewHeaders;

    {
        getWebViewHeaders = KoinJavaComponent.get(GetWebViewHeaders.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_designer_signup, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View v = getView();
        if (v != null) {
            // Returning true consumes every touch, so taps on empty parts of the overlay never
            // reach the screen below.
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            v.findViewById(R.id.designer_signup_btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                }
            });

            helpWebView = (WebView) v.findViewById(R.id.designer_signup_web_view);

            activityIndicator = v.findViewById(R.id.activity_indicator);
            activityIndicator.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);


            // Any gender string other than exactly "womens" maps to "M".
            String gender = FashionStore.getState().getUserState().getGenderString().equals("womens") ? "W" : "M";
            // A restored process has no banner until the listing reloads it.
            String designerName = FenleRa.designersManager.getBanner() != null ? FenleRa.designersManager.getBanner().getDesignerName() : null;
            // Example: "saint laurent" becomes "SAINT LAURENT", Uri.encode leaves the space
            // because it is listed as allowed, and the replace gives "SAINT+LAURENT"; other
            // reserved characters are percent-encoded. With no banner the designer parameter is
            // empty.
            String encodedDesignerName = designerName != null ? Uri.encode(designerName.toUpperCase(), " ").replace(" ", "+") : "";
            String language = FashionStore.getState().getUserState().getLanguageParameter();

            String url;

            url = "https://cb.fentetec.com/join/3n2/signup-responsive";
            // Only fr, ko and ja have their own page suffix; every other language uses the base
            // page.
            if (language.equals("fr")) url += "-fr";
            else if (language.equals("ko")) url += "-ko";
            else if (language.equals("ja")) url += "-ja";


            // With designer "SAINT+LAURENT" and gender "W", the query string becomes
            // ?designer=SAINT+LAURENT&gender=W.
            String formattedUrl = String.format (url + "?designer=%s&gender=%s", encodedDesignerName, gender);
            loadHelpUrl(formattedUrl);
        }
    }


    /**
     * Needs helpWebView and activityIndicator to be assigned first, because the client and the
     * bridge below both use them.
     */
    private void loadHelpUrl(final String url) {
        helpWebView.getSettings().setJavaScriptEnabled(true);
        helpWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        helpWebView.getSettings().setDatabaseEnabled(true);
        helpWebView.getSettings().setDomStorageEnabled(true);
        helpWebView.getSettings().setAppCacheEnabled(true);
        helpWebView.getSettings().setAllowContentAccess(true);
        helpWebView.getSettings().setAllowFileAccess(false);

        // Mixed content mode only exists from Lollipop on, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            helpWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        helpWebView.setWebViewClient(new MatchesWebViewClient (){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // WebView callbacks can arrive after the fragment's view is gone; the check avoids
                // changing views that are no longer shown.
                if (getView() != null) {
                    activityIndicator.setVisibility(View.VISIBLE);
                    // The page stays hidden until the bridge's setVisibility reveals it.
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls the bridge added under the name MatchesAndroidCall; that name must match
                // the one passed to addJavascriptInterface.
                view.loadUrl("javascript:window.MatchesAndroidCall.setVisibility()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Timber.i( "URL : " + url);

                // Schemes other than http and https are handed to another app as a browsable VIEW
                // intent, with component and selector cleared so it resolves only by action, data
                // and category. Returning true keeps the WebView from trying to load them; if no
                // app can handle the intent, only an error is logged.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    viewIntent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        viewIntent.setSelector(null);
                    }
                    try {
                        startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e);
                    }
                    return true;
                }

                URI uri = null;
                try {
                    uri = new URI(url);
                }
                catch (URISyntaxException e) {
                    Timber.e(e);
                    helpWebView.loadUrl(url, getWebViewHeaders.execute());
                    return true;
                }

                String path = uri.getPath();
                Timber.i( "Path: " + path);

                // The URL path is mapped to a native screen; any screen other than
                // CommonWebActivity opens instead of the page. A null intent, or one for that web
                // activity, falls through and loads the URL here. Every branch returns true, so
                // the WebView never navigates by itself without the headers.
                Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), path);

                if (intent != null && !intent.getComponent().getClassName().equals("com.galvitor.android.activities.CommonWebActivity") ) {
                    startActivity(intent);
                    return true;
                }

                helpWebView.loadUrl(url, getWebViewHeaders.execute());
                return true;
            }
        });

        helpWebView.addJavascriptInterface(new JavascriptInterface(), "MatchesAndroidCall");
        helpWebView.loadUrl(url, getWebViewHeaders.execute());
    }

    /**
     * Exposed to page scripts under the name MatchesAndroidCall. WebView calls bridge methods on
     * its own background thread, so the view changes are posted to the WebView's thread and
     * delayed by 1000 ms.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void setVisibility() {
            helpWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        activityIndicator.setVisibility(View.GONE);
                        helpWebView.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);

        }
    }
}
