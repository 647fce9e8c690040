package com.quamemex.fq.main.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a goods description in a WebView: a web address is loaded as it is, HTML text is wrapped
 * in a page whose pictures fit the screen width. getMeasuredHeight is the page height once it
 * has loaded (0 before).
 */
public class WebViewUtil {
    /**
     * Set on each finished page load and read through getMeasuredHeight; 0 until the first load
     * finishes.
     */
    private int measuredHeight;

    public void initWebView(final WebView webView, String content) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        // Both JavaScript and DOM storage are on for whatever page or markup is loaded.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // getContentHeight is in CSS pixels; multiplying by the density gives screen
                // pixels. Example: 500 × 3.0 = 1500 px.
                measuredHeight = (int) (view.getContentHeight() * view.getResources().getDisplayMetrics().density);
            }
        });
        // null content loads an empty page.
        if (content == null) content = "";
        if (content.startsWith("http://") || content.startsWith("https://")) {
            webView.loadUrl(content);
        } else {
            // The content goes into the body as markup, not as escaped text.
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style></head><body>"
                    + content + "</body></html>";
            // With a null base URL, relative links and image paths do not resolve, so images need
            // absolute addresses.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
