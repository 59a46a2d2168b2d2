/*
 * Loads the privacy-policy HTML into the fragment's web view once the content request ends. On
 * success the result map must contain the content under cmsKey, and the text must not be empty.
 * The web view then gets JavaScript turned off, a client that shows the page once it is loaded,
 * and the HTML as base64 data. A missing key, null or empty text, or a failed request all show the
 * fragment's error dialog.
 */
package com.raldelix.miclaro.controller.privacypolicy;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.controller.CallbackDispatcher;
import com.raldelix.miclaro.customviews.CustomWebView;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * @see PrivacyPolicyFragment#onCreateView
 */
public final class PrivacyPolicyContentCallback implements MapResultCallback {
	final PrivacyPolicyFragment policyFragment;
	final String cmsKey;//CmsMessageInformation.PRIVACY_POLICY value
	final View rootView;
	public PrivacyPolicyContentCallback(final PrivacyPolicyFragment policyFragment,
										final String cmsKey, final View rootView) {
		this.policyFragment = policyFragment;
		this.cmsKey = cmsKey;
		this.rootView = rootView;
	}
	@Override public final void onTaskCompletedSuccessfully(final Map result) {
		final String key = cmsKey;
		// The result must be a HashMap at runtime; any other Map type throws ClassCastException.
		final HashMap resultMap = (HashMap) result;
		if (resultMap.containsKey(key)) {
			final String content = (String) resultMap.get(cmsKey);
			final CustomWebView webView = (CustomWebView) rootView.findViewById(R.id.privacy_policy_web_view);
			// The dispatcher is handed to the web view client, which attaches it as the
			// bottom-reached listener once the page finishes loading.
			final CallbackDispatcher bottomReachedCallback = new CallbackDispatcher(policyFragment, 2, rootView, webView);
			webView.enableJavaScript(false);
			webView.setWebViewClient(new PrivacyPolicyWebViewClient(policyFragment, webView, bottomReachedCallback, rootView));
			// TextUtils.isEmpty is true for null as well as "", so a key mapped to null also ends
			// in the error dialog.
			if (!TextUtils.isEmpty(content)) {
				// 1 = Base64.NO_PADDING
				webView.loadData(Base64.encodeToString(content.getBytes(), 1), "text/html", "base64");
				return;
			}
			policyFragment.showErrorDialog();
		} else {
			policyFragment.showErrorDialog();
		}
	}
	@Override public final void onTaskCompletedWithError(final ApiResponse response) {
		policyFragment.showErrorDialog();
	}
}
