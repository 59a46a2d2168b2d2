/*
 * Calls injectIfNeeded on a troubleshooting symptoms activity when that activity's context becomes
 * available, so injection happens before the activity needs its dependencies.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.content.Context;

/**
 * @see OutageTroubleshootingHiltActivity#OutageTroubleshootingHiltActivity()
 */
public final class TroubleshootingContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
	final OutageTroubleshootingHiltActivity outageActivity;
	public TroubleshootingContextListener(final OutageTroubleshootingSymptomsActivity activity) {
		outageActivity = activity;
	}
	@Override public final void onContextAvailable(final Context context) {
		outageActivity.injectIfNeeded();
	}
}
