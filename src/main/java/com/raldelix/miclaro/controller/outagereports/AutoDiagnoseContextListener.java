/*
 * Runs the injection step of an auto-diagnose activity as soon as the activity's context becomes
 * available, by calling injectIfNeeded on the activity it was created with.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.content.Context;

/**
 * @see OutageAutoDiagnoseHiltActivity#OutageAutoDiagnoseHiltActivity()
 */
public final class AutoDiagnoseContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
	final OutageAutoDiagnoseHiltActivity outageActivity;
	public AutoDiagnoseContextListener(final OutageAutoDiagnoseActivity activity) {
		outageActivity = activity;
	}
	@Override public final void onContextAvailable(final Context context) {
		outageActivity.injectIfNeeded();
	}
}
