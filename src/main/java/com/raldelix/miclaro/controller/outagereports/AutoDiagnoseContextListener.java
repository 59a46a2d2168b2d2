package com.raldelix.miclaro.controller.outagereports;

import android.content.Context;

/**
 * @see OutageAutoDiagnoseHiltActivity#OutageAutoDiagnoseHiltActivity()
 */
public final class AutoDiagnoseContextListener implements b.b_2 {
	final OutageAutoDiagnoseHiltActivity outageActivity;
	/**
	 * Registered from the activity constructor; forwarding to injectIfNeeded makes repeated
	 * notifications harmless.
	 */
	public AutoDiagnoseContextListener(final OutageAutoDiagnoseActivity activity) {
		outageActivity = activity;
	}
	@Override public final void a(final Context context) {
		outageActivity.injectIfNeeded();
	}
}
