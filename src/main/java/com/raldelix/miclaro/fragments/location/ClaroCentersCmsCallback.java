/*
 * Handles the CMS lookup for the service-centre page. On success it configures the web view,
 * attaches a ClaroCentersWebViewClient and loads the URL found under the requested key. A missing
 * key, an empty URL or a failed task all end in the fragment's error dialog.
 */
package com.raldelix.miclaro.fragments.location;

import android.text.TextUtils;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.customviews.CustomWebView;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class ClaroCentersCmsCallback implements MapResultCallback {

	final ClaroCentersFragment fragment;
	final String cmsKey;
	final View view;

	public ClaroCentersCmsCallback(ClaroCentersFragment fragment, String cmsKey, View view) {
		this.fragment = fragment;
		this.cmsKey = cmsKey;
		this.view = view;
	}

	@Override
	public void onTaskCompletedSuccessfully(Map map) {
		// Unchecked cast; the values are assumed to be strings.
		HashMap<String, String> cmsMap = (HashMap<String, String>)map;
		if (cmsMap.containsKey(cmsKey)) {
			String claroCenterUrl = cmsMap.get(cmsKey);
			CustomWebView webView = view.findViewById(R.id.claro_centers_web_view);
			webView.configureSettings(true);
			// The client is attached before the URL check, so it is set even when the page is not
			// loaded.
			webView.setWebViewClient(new ClaroCentersWebViewClient(fragment, claroCenterUrl, webView, view));
			if (!TextUtils.isEmpty(claroCenterUrl)) {
				webView.loadUrl(claroCenterUrl);
				return;
			}
			// Reached when the key exists but its value is null or empty.
			fragment.showErrorDialog();
		}
		else {
			fragment.showErrorDialog();
		}
	}

	@Override
	public void onTaskCompletedWithError(ApiResponse apiResponse) {
		fragment.showErrorDialog();
	}
}
