/*
 * Plays a video page in a WebView, loading the intent's video_url extra with headers from
 * GetWebViewHeaders. The WebViewClient decides where each link goes. Non-http schemes and share
 * links open as native intents, and URLs outside the API base URLs open externally. In-app URLs
 * become app navigation intents. The close button finishes the activity.
 */
package com.galvitor.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.common.UrlConstants;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.usecases.GetWebViewHeaders;
import com.galvitor.utils.UtilsKt;

import java.net.URI;
import java.net.URISyntaxException;

import org.koin.java.KoinJavaComponent;

public class VideoPlayerActivity extends MFAbstractActivity {

    private WebView videoView;
    /**
     * Fetched from Koin in the constructor, before onCreate runs; its execute result supplies
     * extra request headers for the video URL.
     */
    private final GetWebViewHeaders getWebViewHeaders;

    public VideoPlayerActivity() {
        getWebViewHeaders = KoinJavaComponent.get(GetWebViewHeaders.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_video_play);

        videoView = (WebView) findViewById(R.id.video_view);
        ProgressBar loading = (ProgressBar) findViewById(R.id.video_loading);

        videoView.getSettings().setUserAgentString("MFAndroidApp/2.9.1");

        videoView.getSettings().setJavaScriptEnabled(true);
        videoView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        videoView.getSettings().setPluginState(WebSettings.PluginState.ON);
        videoView.getSettings().setDomStorageEnabled(true);
        // Lets media start playing without a user tap.
        videoView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        videoView.setWebChromeClient(new WebChromeClient());
        videoView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading spinner is hidden once the first page finishes; it is never shown
                // again afterwards.
                loading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                MLog.v("shouldOverrideUrlLoading(%s)", url);
                // Open non-http urls as native intent
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        VideoPlayerActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (android.content.ActivityNotFoundException e) {
                        MLog.log(e);
                    }
                    // Returning true stops the WebView from loading the URL itself, even when no
                    // app could handle the intent.
                    return true;
                }

                for (String sharePrefix : UrlConstants.SHARE_LINKS) {
                    if (url.startsWith(sharePrefix)) {
                        // Launch share links natively
                        String shareFixedUrl = url.replace("%2Fpapi%2Fapi%2Fios%2Fstripsite","");
                        // Only URLs that start with a SHARE_LINKS prefix reach here. The check
                        // runs before the base URL check, so a share link on an API domain still
                        // opens outside the app.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareFixedUrl));
                        VideoPlayerActivity.this.startActivity(browserIntent);
                        return true;
                    }
                }

                // A URL counts as internal only when it starts with one of the environment base
                // URLs; everything else is opened outside the app.
                boolean isExternalLink = true;
                String[] domains = MatchesApiEnvironmentKt.getAllBaseUrls();
                for (String domain : domains) {
                    if (url.startsWith(domain)) {
                        isExternalLink = false;
                        break;
                    }
                }

                if (isExternalLink) {
                    // Open external links outside the app
                    String shareFixedUrl = url.replace("%2Fpapi%2Fapi%2Fios%2Fstripsite","");
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareFixedUrl));
                    VideoPlayerActivity.this.startActivity(browserIntent);
                    return true;
                }

                URI trimmedUri = null;
                try {
                    // For internal URLs the query string is dropped, except on historical order
                    // URLs, which keep it. Example: a URL ending in /a?b=1 becomes one ending in
                    // /a.
                    if (url.contains("?") && !url.contains("/nms/historicalorders")) {
                        trimmedUri = new URI(url.substring(0, url.indexOf("?")));
                    } else {
                        trimmedUri = new URI(url);
                    }
                } catch (URISyntaxException e) {
                    MLog.log(e);
                }

                // A URL that cannot be parsed returns false, so the WebView loads it itself.
                if (trimmedUri == null) {
                    return false;
                }

                // Only the path and any kept query are handed to the navigation manager; the
                // scheme and host are dropped.
                String navUrl = trimmedUri.getPath();
                if (trimmedUri.getRawQuery() != null) {
                    navUrl += "?" + trimmedUri.getRawQuery();
                }
                Intent intent = FenleRa.navigationManager.createNavigationLink(VideoPlayerActivity.this, navUrl);

                // When no app route matches, the link is swallowed: returning true stops the
                // WebView, and nothing opens.
                if (intent == null) {
                    return true;
                }

                // Common web intents are replaced by a SimpleWebActivity intent that carries the
                // same url extra.
                if (UtilsKt.isCommonWebIntent(intent)) {
                    String customUrl = intent.getStringExtra("url");
                    intent = new Intent(VideoPlayerActivity.this, SimpleWebActivity.class);
                    intent.putExtra("url", customUrl);
                }

                String baseUrl = FenleRa.navigationManager.getBaseUrl(navUrl);

                // The settings route is started for a result with request code 1; every other
                // route uses a plain startActivity.
                if (baseUrl.equals("/settings")) {
                    VideoPlayerActivity.this.startActivityForResult(intent, 1);
                } else {
                    VideoPlayerActivity.this.startActivity(intent);
                }
                return true;
            }
        });

        ImageButton closeButton = (ImageButton) findViewById(R.id.button_close);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The URL is loaded when the window is attached, not in onCreate, and the request includes
        // the headers from getWebViewHeaders.
        videoView.loadUrl(getIntent().getStringExtra("video_url"), getWebViewHeaders.execute());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
