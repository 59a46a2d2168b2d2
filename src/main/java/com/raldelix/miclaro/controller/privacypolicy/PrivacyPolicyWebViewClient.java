/*
 * Reveals the privacy-policy web view once its page has loaded. At that point it attaches the
 * bottom-reached listener it was given and hides the progress view in the fragment's layout.
 */
package com.raldelix.miclaro.controller.privacypolicy;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.CallbackDispatcher;
import com.raldelix.miclaro.customviews.BottomReachedListener;
import com.raldelix.miclaro.customviews.CustomWebView;

/**
 * @see PrivacyPolicyContentCallback#onTaskCompletedSuccessfully(java.util.Map)
 */
public final class PrivacyPolicyWebViewClient extends WebViewClient {
	final PrivacyPolicyFragment policyFragment;
	final CustomWebView webView;
	/**
	 * Stored as a BottomReachedListener; the constructor accepts a CallbackDispatcher, which this
	 * assignment requires to implement that interface.
	 */
	final BottomReachedListener callback;
	final View rootView;
	public PrivacyPolicyWebViewClient(final PrivacyPolicyFragment policyFragment, final CustomWebView webView,
									  final CallbackDispatcher callback, final View rootView) {
		this.policyFragment = policyFragment;
		this.webView = webView;
		this.callback = callback;
		this.rootView = rootView;
	}
	@Override public final void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		webView.setVisibility(View.VISIBLE);
		// Attached only after the page has loaded, so no bottom-reached event arrives before the
		// content is visible; if the callback runs again, the same listener is simply set again.
		webView.setOnBottomReachedListener(callback);
		rootView.findViewById(R.id.progress_view).setVisibility(View.GONE);
	}
}
