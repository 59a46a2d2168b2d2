/*
 * WebViewClient for the notification details page. Each resource load reveals the web view and
 * hides the activity's progress indicator. Navigation is kept to URLs that begin with the
 * activity's HTML content string.
 */
package com.raldelix.miclaro.controller.notifications;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomWebView;

public final class NotificationDetailsWebViewClient extends WebViewClient {

    final NotificationDetailsActivity activity;
    final CustomWebView webView;

    public NotificationDetailsWebViewClient(NotificationDetailsActivity notificationDetailsActivity, CustomWebView customWebView) {

        this.activity = notificationDetailsActivity;
        this.webView = customWebView;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {

        // Runs for every resource, so the visibility changes repeat, but setting the same
        // visibility again changes nothing.
        super.onLoadResource(webView, url);

        CustomWebView webContentView = this.webView;
        webContentView.setVisibility(View.VISIBLE);

        NotificationDetailsActivity activity = this.activity;
        activity.findViewById(R.id.progress_view).setVisibility(View.GONE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        String url = request.getUrl().toString();
        NotificationDetailsActivity activity = this.activity;
        // Returning true cancels the load in this WebView. For example, with a content prefix P,
        // the URL P + "?page=2" loads here, while any URL not starting with P is blocked.
        return !url.startsWith(activity.getHtmlContent());
    }
}
