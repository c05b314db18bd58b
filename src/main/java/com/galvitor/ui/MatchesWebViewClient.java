/*
 * Rewrites the first stylesheet each page requests. That CSS is fetched directly and fixed rules
 * that hide the header, footer and banners are appended. Checkout rules are added on checkout URLs
 * and overlay rules when isOverlay is set. The result is served in place of the network response,
 * and onPageStarted resets the one-shot flag and the checkout state for each new page.
 */
package com.galvitor.ui;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvitor.utils.URLUtil;


import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class MatchesWebViewClient extends WebViewClient {

    private static final String CORE_CSS_ADDITIONS = " #header{display:none !important} #footer{display:none !important} .persistent-banner__wrapper{display:none !important} .ft__back-top {height:80px !important} body{margin-top:0px !important; margin-bottom:60px !important}";
    private static final String CHECKOUT_CSS_ADDITIONS = " .checkout-header{display:none !important} .checkout-header__logo{display:none !important} body{margin-top:20px !important;}";
    private static final String OVERLAY_CSS_ADDITIONS = " #back-top{display:none !important} #branch-banner{display:none !important}";
    /**
     * Set by a page's first .css request; compareAndSet lets only one concurrent request claim it.
     */
    private final AtomicBoolean interceptedCss = new AtomicBoolean();
    /**
     * Volatile because onPageStarted writes it and shouldInterceptRequest, which WebView calls off
     * the UI thread, reads it.
     */
    protected volatile boolean isCheckoutView;

    protected boolean isOverlay;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        interceptedCss.set(false);
        isCheckoutView = url.contains("/checkout");
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Later .css requests on the same page, and all other resources, go through the default
        // handling unchanged.
        if (request.getUrl().getPath() != null && request.getUrl().getPath().endsWith(".css") && interceptedCss.compareAndSet(false, true)) {
            String css = URLUtil.stringContentsOfURL(request.getUrl().toString());
            css = css + CORE_CSS_ADDITIONS;
            if (isCheckoutView) {
                css = css + CHECKOUT_CSS_ADDITIONS;
            }
            if(isOverlay){
                css = css + OVERLAY_CSS_ADDITIONS;
            }

            return new WebResourceResponse("text/css", "UTF-8",
                new ByteArrayInputStream(css.getBytes(StandardCharsets.UTF_8)));
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

}
