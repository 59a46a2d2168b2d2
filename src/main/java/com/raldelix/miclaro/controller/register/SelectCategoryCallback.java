/*
 * Gives SelectCategoryFragment.populateCategories the CMS text for one code, or null when the CMS
 * request fails, so the categories are filled in either case.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class SelectCategoryCallback implements MapResultCallback {

	private final SelectCategoryFragment fragment;
	private final View fragmentView;
	private final String cmsCode;

	public SelectCategoryCallback(final SelectCategoryFragment fragment, final View fragmentView, final String cmsCode) {
		this.fragment = fragment;
		this.fragmentView = fragmentView;
		this.cmsCode = cmsCode;
	}

	@Override
	public void onTaskCompletedSuccessfully(final Map cmsMessageCodeTagMap) {
		// The raw Map is cast to HashMap and the value to String; a code missing from the map also
		// yields null, the same as the error path.
		SelectCategoryFragment.populateCategories(fragment, fragmentView, (String) ((HashMap) cmsMessageCodeTagMap).get(cmsCode));
	}

	@Override
	public void onTaskCompletedWithError(final ApiResponse apiResponse) {
		SelectCategoryFragment.populateCategories(fragment, fragmentView, null);
	}
}
