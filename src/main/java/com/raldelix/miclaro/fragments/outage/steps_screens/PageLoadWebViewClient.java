/*
 * Reveals a CustomWebView when its page has finished loading. At that point it makes the web view
 * visible, attaches the bottom-reached callback given at construction, and hides the progress view
 * found under the root view.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.foundation.text.t5_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.BottomReachedListener;
import com.raldelix.miclaro.customviews.CustomWebView;

public final class PageLoadWebViewClient extends WebViewClient {
    final BottomReachedListener callback;

    final View rootView;

    final CustomWebView webView;

    final OutageWebViewStepFragment outerFragment;

    public PageLoadWebViewClient(OutageWebViewStepFragment outerInstance, CustomWebView customWebView, t5_2 bottomReachedCallback, View root) {
        super();

        this.outerFragment = outerInstance;
        this.webView = customWebView;
        this.callback = bottomReachedCallback;
        this.rootView = root;
    }

    /**
     * onPageFinished can run more than once per navigation; each run just sets the same visibility
     * and listener again.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.webView.setVisibility(View.VISIBLE);
        // The bottom-reached callback is attached only after a page has loaded.
        this.webView.setOnBottomReachedListener(this.callback);
        this.rootView.findViewById(R.id.progress_view).setVisibility(View.GONE);
    }
}
