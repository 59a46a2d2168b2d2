/*
 * Passes the result of an SVG download to a pin-step fragment: on success it reports the picture's
 * size, and on failure it resets the pin.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.imagehandling.glideresources.SvgDownloadListener;

public final class TroubleshootingImageCallback implements SvgDownloadListener {
	final OutageTroubleshootingSymptomsActivity activity;
	final PinStepFragment fragment;
	public TroubleshootingImageCallback(final OutageTroubleshootingSymptomsActivity activity,
										final PinStepFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;

	}
	@Override public final void onSvgDownloaded(final PictureDrawable drawable) {
		final PinStepFragment pinFragment = fragment;
		final Drawable tempImageDrawable = drawable.getCurrent();
		// The width and height come from the drawable's underlying Picture, which gives its
		// recorded size in pixels, not the size of any view.
		pinFragment.onPinChanged(drawable.getPicture().getWidth(), drawable.getPicture().getHeight());
	}

	@Override public final void onDownloadFailed() {
		// No size is available on failure, so the fragment goes back to its reset pin state.
		fragment.onPinReset();
	}
}
