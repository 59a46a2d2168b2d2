/*
 * Callback for an outage data request: loading start and end, result handling, and the error to
 * report.
 */
package com.raldelix.miclaro.controller.outagereports;

import com.raldelix.miclaro.networking.ApiResponse;

public interface OutageDataCallback {
	/**
	 * isGroupedConfigRetrieve tells whether the result came from fetching grouped configurations.
	 */
	void handleResult(ApiResponse result, boolean isGroupedConfigRetrieve);

	void onLoadingStarted();

	ApiResponse getError();

	void onDismissLoadingAnimation();
}
