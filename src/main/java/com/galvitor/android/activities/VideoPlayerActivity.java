/*
 * Plays a video page in a WebView and sends its links elsewhere. The URL comes from the
 * "video_url" intent extra and is loaded with extra headers once the window is attached. Links
 * that are not http or https, share links and hosts outside the configured environments open in
 * other apps. Internal links are turned into an app path, and the navigation manager turns that
 * path into an in-app screen. The close button finishes the activity.
 */
package com.galvitor.android.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Constants;
import com.galvitor.core.constants.UrlConstants;
import com.galvitor.network.usecase.GetWebViewHeaders;

import java.net.URI;
import java.net.URISyntaxException;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class VideoPlayerActivity extends MFAbstractActivity {

    /**
     * Resolved once when the activity is constructed; it supplies the headers sent with the video
     * URL.
     */
    private final GetWebViewHeaders getWebViewHeaders = KoinJavaComponent.get(GetWebViewHeaders.class);
    private WebView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_play);

        videoView = (WebView)findViewById(R.id.video_view);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.video_loading);

        videoView.getSettings().setUserAgentString("MFAndroidApp/2.4.1");
        videoView.getSettings().setJavaScriptEnabled(true);
        videoView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        videoView.getSettings().setPluginState(WebSettings.PluginState.ON);
        videoView.getSettings().setDomStorageEnabled(true);
        // Setting this to false lets the embedded player start media without a tap.
        videoView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        videoView.setWebChromeClient(new WebChromeClient());
        videoView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner is hidden after the first page finishes and never shown again.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d(getClass().getSimpleName(), "URL : " + url);

                // A link such as mailto:... goes to ACTION_VIEW; if no app handles it, the
                // exception is logged. True is returned either way, so the WebView never loads it.
                if(!url.startsWith("http://") && !url.startsWith("https://")){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (android.content.ActivityNotFoundException e) {
                        Timber.e(e);
                    }
                    return true;
                }

                // Share links are checked before the host test, so a share link on an environment
                // host still opens externally after the encoded fragment is removed.
                for (String shareLink : UrlConstants.SHARE_LINKS) {
                    if (url.startsWith(shareLink)) {
                        // Open share links externally
                        String shareUrl = url.replace("%2Fpapi%2Fapi%2Fios%2Fstripsite", "");
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl));
                        startActivity(i);
                        return true;
                    }
                }

                String path = null;
                boolean isExternal = true;
                for (String environment : Constants.ENVIRONMENTS) {
                    if (url.startsWith("http://" + environment) || url.startsWith("https://" + environment)) {
                        isExternal = false;
                        break;
                    }
                }
                if (isExternal) {
                    // Open links to external sites
                    String shareUrl = url.replace("%2Fpapi%2Fapi%2Fios%2Fstripsite", "");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl));
                    startActivity(i);
                    return true;
                } else {
                    // Open internal links
                    URI uri = null;
                    try {
                        // Remove all query parameters
                        if (url.contains("?") && !url.contains("/nms/historicalorders")) {
                            int index = url.indexOf("?");
                            uri = new URI(url.substring(0, index));
                        } else {
                            uri = new URI(url);
                        }
                    } catch (URISyntaxException e) {
                        Timber.e(e);
                    }
                    // An unparsable internal URL returns false, so the WebView loads it itself.
                    if (uri == null) {
                        return false;
                    }
                    path = uri.getPath();
                    if (uri.getRawQuery() != null) {
                        path += "?" + uri.getRawQuery();
                    }
                }
                Log.d(getClass().getSimpleName(), "Path: " + path);


                // A null intent still returns true, which stops the WebView from following the
                // link.
                Intent intent = FenleRa.navigationManager.createNavigationLink(VideoPlayerActivity.this, path);
                if (intent != null) {
                    // Targets of CommonWebActivity are switched to SimpleWebActivity, which gets
                    // the same "url" extra.
                    if(intent.getComponent().getClassName().equals("com.galvitor.android.activities.CommonWebActivity")) {
                        String secondUrl = intent.getStringExtra("url");
                        intent = new Intent(VideoPlayerActivity.this, SimpleWebActivity.class);
                        intent.putExtra("url", secondUrl);
                    }

                    // Only paths whose base, as given by getBaseUrl, is /settings are started for
                    // a result, with request code 1.
                    if (FenleRa.navigationManager.getBaseUrl(path).equals("/settings")) {
                        startActivityForResult(intent, 1);
                    } else {
                        startActivity(intent);
                    }
                    return true;
                } else {
                    return true;
                }
            }
        });

        final ImageButton closeButton = (ImageButton) findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs each time the window attaches, which is after onCreate has set up the clients, so the
     * page loads with the link handling above in place.
     */
    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();

        final String url = getIntent().getStringExtra("video_url");
        videoView.loadUrl(url, getWebViewHeaders.execute());
    }
}
