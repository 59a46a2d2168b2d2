/*
 * Routes each resource request the WebView makes through
 * CustomBPDPaymentButtonWebView.handleRedirectUrl, through both the URL-string and
 * WebResourceRequest overloads, and stops loading on any SSL error.
 */
package com.raldelix.miclaro.customviews.paymentbutton;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PaymentButtonWebViewClient extends WebViewClient {

    final CustomBPDPaymentButtonWebView webView;

    public PaymentButtonWebViewClient(CustomBPDPaymentButtonWebView webView) {
        super();

        this.webView = webView;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling rejects the page on any certificate problem instead of proceeding.
        handler.cancel();
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        CustomBPDPaymentButtonWebView.handleRedirectUrl(webView, request.getUrl().toString());
        // Returning the default response lets the WebView load the request normally; the redirect
        // check only observes.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        CustomBPDPaymentButtonWebView.handleRedirectUrl(webView, url);
        return super.shouldInterceptRequest(view, url);
    }
}
