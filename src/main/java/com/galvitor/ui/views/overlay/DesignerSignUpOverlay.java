/*
 * Shows a designer sign-up web page as a full-screen overlay. onActivityCreated builds the page
 * URL from the designer name (taken from the arguments or the current banner), the gender state
 * and the user's language. It then hands that URL to loadSignUpUrl, which configures the WebView,
 * installs a client and a JavaScript bridge, and loads the page. While a page loads the WebView is
 * hidden behind a spinner; when the page finishes, the client calls the bridge's setVisibility,
 * which reveals the WebView a second later. Tapped links go to another app, to a native screen
 * through the navigation manager, or back into the same WebView with the request headers.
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

import androidx.fragment.app.Fragment;

import app.effects.EffectsUtils;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.usecases.GetWebViewHeaders;
import com.galvitor.ui.MatchesWebViewClient;
import com.galvitor.utils.UtilsKt;

import java.net.URI;
import java.net.URISyntaxException;

import org.koin.java.KoinJavaComponent;

public class DesignerSignUpOverlay extends Fragment {

    /**
     * Spinner shown while a page loads. It and signUpWebView are assigned in onActivityCreated,
     * and both must be set before loadSignUpUrl or any client callback runs.
     */
    private ProgressBar activityIndicator;

    private WebView signUpWebView;
    /**
     * The headers from execute() go with every loadUrl in this class: the first page and each link
     * that falls back to the WebView.
     */
    private final GetWebViewHeaders getWebViewHeaders = KoinJavaComponent.get(GetWebViewHeaders.class);
    private final GenderStateObserver genderStateObserver = KoinJavaComponent.get(GenderStateObserver.class);

    /**
     * Used when the fragment is re-created without arguments; the designer name then falls back to
     * the banner's.
     */
    public DesignerSignUpOverlay() {
        super();
    }

    /**
     * Stores the name under "designerName" in the arguments bundle so it survives fragment
     * re-creation; onActivityCreated reads it back.
     */
    public DesignerSignUpOverlay(String designerName) {
        super();
        Bundle arguments = new Bundle();
        arguments.putString("designerName", designerName);
        setArguments(arguments);
    }

    /**
     * Precondition: signUpWebView is bound. Settings, client and bridge are all installed before
     * loadUrl, so the first page already gets the header handling and the bridge.
     */
    private void loadSignUpUrl(String url) {
        signUpWebView.getSettings().setJavaScriptEnabled(true);
        signUpWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        signUpWebView.getSettings().setDatabaseEnabled(true);
        signUpWebView.getSettings().setDomStorageEnabled(true);

        signUpWebView.getSettings().setAllowContentAccess(true);

        signUpWebView.getSettings().setAllowFileAccess(true);

        signUpWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        signUpWebView.setWebViewClient(new MatchesWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls the bridge registered below under "MatchesAndroidCall" from inside the
                // page. This is the only path that ends the hidden, loading state set in
                // onPageStarted.
                view.loadUrl("javascript:window.MatchesAndroidCall.setVisibility()");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Callbacks can arrive after the fragment's view is gone, so the views are only
                // touched while it exists.
                if (getView() != null) {
                    activityIndicator.setVisibility(View.VISIBLE);

                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MLog.d("URL : %s", url);

                // Schemes other than HTTP(S), such as mailto: or tel:, go to another app through
                // ACTION_VIEW. A missing handler is only logged, and true is returned either way,
                // so the WebView never loads them itself.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (android.content.ActivityNotFoundException e) {
                        MLog.log(e);
                    }
                    return true;
                } else {
                    URI myUri = null;
                    try {
                        myUri = new URI(url);
                    } catch (URISyntaxException e) {
                        MLog.log(e);
                    }

                    if (myUri == null) {
                        // The URL could not be parsed, so load it in the web view.
                        signUpWebView.loadUrl(url, getWebViewHeaders.execute());
                        return true;
                    }

                    String path = myUri.getPath();
                    MLog.d("Path: %s", path);

                    Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), path);

                    // A native screen opens only for a resolved intent that is not a common web
                    // intent. Every branch returns true, so the WebView never does its own load
                    // and the header-carrying loadUrl takes its place.
                    if (intent != null && !UtilsKt.isCommonWebIntent(intent)) {
                        startActivity(intent);

                        return true;
                    } else {
                        // Fall back to web view loading page.
                        signUpWebView.loadUrl(url, getWebViewHeaders.execute());
                        return true;
                    }
                }
            }
        });

        // The name must match the javascript: call in onPageFinished, or the spinner never goes
        // away.
        signUpWebView.addJavascriptInterface(new JavascriptInterface(), "MatchesAndroidCall");

        // Load the sign-up URL.
        signUpWebView.loadUrl(url, getWebViewHeaders.execute());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_designer_signup, container, false);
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
            final View btnClose = view.findViewById(R.id.designer_signup_btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
                }
            });

            // Bind up the WebView and load the sign-up URL.
            signUpWebView = view.findViewById(R.id.designer_signup_web_view);

            activityIndicator = view.findViewById(R.id.activity_indicator);
            activityIndicator.getIndeterminateDrawable().setColorFilter(Color.BLACK, android.graphics.PorterDuff.Mode.SRC_IN);

            // Any value other than WOMENS, including null, maps to "M".
            String gender = genderStateObserver.getValue() == Gender.WOMENS ? "W" : "M";

            String designerName = getArguments() != null ? getArguments().getString("designerName") : null;
            // Without a name the banner's is used; a restored process has no banner until the listing reloads it.
            String name = designerName != null || FenleRa.designersManager.getBanner() == null ? designerName : FenleRa.designersManager.getBanner().getDesignerName();

            // Upper-cases the name, percent-encodes everything except spaces, then turns spaces
            // into '+'. For example, "Acne Studios" becomes "ACNE+STUDIOS" and "A&B" becomes
            // "A%26B". With no name, the designer parameter is sent empty.
            name = name != null ? Uri.encode(name.toUpperCase(), " ").replace(" ", "+") : "";

            String languageCode = FashionStore.getState().getUserState().getLanguageParameter();

            String pathFormat;

            // Only "fr", "ko" and "ja" get a localised page; every other language code gets the
            // default page.
            if (languageCode.equals("fr")) {
                pathFormat = "https://cb.fentetec.com/join/3n2/signup-responsive-fr?designer=%s&gender=%s";
            } else if (languageCode.equals("ko")) {
                pathFormat = "https://cb.fentetec.com/join/3n2/signup-responsive-ko?designer=%s&gender=%s";
            } else if (languageCode.equals("ja")) {
                pathFormat = "https://cb.fentetec.com/join/3n2/signup-responsive-ja?designer=%s&gender=%s";
            } else {
                pathFormat = "https://cb.fentetec.com/join/3n2/signup-responsive?designer=%s&gender=%s";
            }

            // The name fills the first %s and the gender the second, for example
            // designer=ACNE+STUDIOS&gender=W.
            String url = String.format(pathFormat, name, gender);

            loadSignUpUrl(url);
        }
    }

    /**
     * Bridge object exposed to the page. Only methods carrying the annotation can be called from
     * JavaScript, and WebView runs them off the UI thread, which is why setVisibility posts its
     * view changes to the WebView.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void setVisibility() {

            // Reveal the web view after a short delay.
            signUpWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment's view may be destroyed during the 1000 ms delay, so the views
                    // are only changed if it still exists.
                    if (getView() != null) {
                        activityIndicator.setVisibility(View.GONE);
                        signUpWebView.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        }
    }
}
