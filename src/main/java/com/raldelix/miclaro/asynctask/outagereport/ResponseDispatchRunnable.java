/*
 * Turns a finished API response into one callback call, and the selector chooses the target type.
 * Selector 0 parses a SubscriptionDiagnosticResponse, 1 parses a ClientDetailToSeeOrRentMovie, and
 * any other value parses an array of NotificationSettingPanel. Only response code 200 is parsed,
 * and any other code passes the raw response to onTaskCompletedWithError. On success the callback
 * receives both the parsed object and the original JSON string.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import androidx.navigation.o_2;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.notifications.NotificationSettingPanel;
import com.raldelix.miclaro.entities.outage.SubscriptionDiagnosticResponse;
import com.raldelix.miclaro.entities.outage.cantseeorrenmoview.ClientDetailToSeeOrRentMovie;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

public final class ResponseDispatchRunnable implements Runnable {
	public final int selector;
	public final ApiResponse response;
	public final ValueTaskCallback callback;

	public ResponseDispatchRunnable(final ApiResponse response, final ValueTaskCallback callback, final int selector) {
		this.selector = selector;
		this.response = response;
		this.callback = callback;
	}

	public final void run() {
		switch (selector) {
			case 0: {
				final ApiResponse vResponse = this.response;
				// The content is cast to String, so a 200 response whose body is not a String
				// throws ClassCastException here instead of reaching the callback.
				if (vResponse.getResponseCode() == 200) {
					final String vJson = (String) vResponse.getResponseContent();
					this.callback.onValueReceived(new Gson().fromJson(
							(String) vResponse.getResponseContent(), SubscriptionDiagnosticResponse.class), vJson);
				} else {
					this.callback.onTaskCompletedWithError(this.response);
				}
				return;
			}
			case 1: {
				final ApiResponse clResponse = this.response;
				if (clResponse.getResponseCode() == 200) {
					final String clJson = (String) clResponse.getResponseContent();
					this.callback.onValueReceived(o_2.fromJson(
							ClientDetailToSeeOrRentMovie.class, clJson), clJson);
				} else {
					this.callback.onTaskCompletedWithError(this.response);
				}
				return;
			}
			// Any selector other than 0 or 1, including negative values, is handled as a
			// notification settings response.
			default: {
				final ApiResponse vResponse = this.response;
				if (vResponse.getResponseCode() == 200) {
					final String vJson = (String) vResponse.getResponseContent();
					this.callback.onValueReceived(o_2.fromJson(
							NotificationSettingPanel[].class, vJson), vJson);
				} else {
					this.callback.onTaskCompletedWithError(this.response);
				}
			}
		}
	}
}
