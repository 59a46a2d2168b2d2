/*
 * Handles the result of a CMS messages request for WifiModemStateFragment. On success the returned
 * message map is shown through showModemState; on failure the message view falls back to the modem
 * state title from string resources. In both cases the fragment's toggle views are then animated
 * in from right to left, so the screen is revealed whether or not the texts arrived.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

import java.util.Map;

public final class WifiCmsMessagesCallback implements UseCaseExecuteCallback {
    final WifiModemStateFragment fragment;

    public WifiCmsMessagesCallback(final WifiModemStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(final UseCaseErrorTypes useCaseErrorTypes) {
        WifiModemStateFragment.getMessageView(this.fragment).setText(this.fragment.getText(R.string.wifi_management_modem_state_title));
        final View[] viewsToToggle = WifiModemStateFragment.getViewsToToggle(this.fragment);
        ReboundAnimations.animateViews(this.fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, viewsToToggle);
    }

    @Override
    public final void onSuccess(final Object o) {
        // The result is cast to a raw Map; a non-Map result throws ClassCastException before the
        // animation runs.
        WifiModemStateFragment.showModemState(this.fragment, (Map) o);
        final View[] viewsToToggle = WifiModemStateFragment.getViewsToToggle(this.fragment);
        ReboundAnimations.animateViews(this.fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, viewsToToggle);
    }
}
