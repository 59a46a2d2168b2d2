/*
 * Clears the speed test fragment's loading state when the page finishes or an error is reported,
 * so the spinner is dismissed on either outcome.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SpeedTestWebViewClient extends WebViewClient {

    final SpeedTestFragment fragment;

    public SpeedTestWebViewClient(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.setLoading(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This callback also fires for failed subresources, so loading can clear before the main
        // page finishes.
        super.onReceivedError(view, request, error);
        fragment.setLoading(false);
    }
}
