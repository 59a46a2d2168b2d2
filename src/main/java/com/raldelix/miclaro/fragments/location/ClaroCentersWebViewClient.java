/*
 * Reveals the web view and hides the progress view once a page finishes loading. It also keeps
 * navigation within the CMS-provided address.
 */
package com.raldelix.miclaro.fragments.location;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomWebView;

public final class ClaroCentersWebViewClient extends WebViewClient {

	final ClaroCentersFragment fragment;
	final String claroCenterUrl;
	final CustomWebView webView;
	final View view;

	public ClaroCentersWebViewClient(ClaroCentersFragment fragment, String claroCenterUrl, CustomWebView webView, View view) {
		this.fragment = fragment;
		this.claroCenterUrl = claroCenterUrl;
		this.webView = webView;
		this.view = view;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The web view stays hidden until the first page finishes, and the progress view is shown
		// until then.
		webView.setVisibility(View.VISIBLE);
		this.view.findViewById(R.id.progress_view).setVisibility(View.GONE);
	}

	// Only pages under the CMS-provided address are loaded inside the web view.
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		// A plain string prefix test on the full URL: a request starting with claroCenterUrl
		// returns false and loads in place, and any other request returns true, so the web view
		// does not navigate to it.
		return !request.getUrl().toString().startsWith(claroCenterUrl);
	}
}
