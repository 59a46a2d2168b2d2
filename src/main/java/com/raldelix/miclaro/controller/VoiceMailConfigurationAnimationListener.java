/*
 * Shows the main container of VoiceMailConfigurationActivity when an animation it listens to
 * starts; the other animator events do nothing.
 */
package com.raldelix.miclaro.controller;

import android.animation.Animator;

import com.raldelix.miclaro.R;

public final class VoiceMailConfigurationAnimationListener implements Animator.AnimatorListener {
    final VoiceMailConfigurationActivity activity;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    public VoiceMailConfigurationAnimationListener(VoiceMailConfigurationActivity voiceMailConfigurationActivity) {
        this.activity = voiceMailConfigurationActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // 0 is View.VISIBLE. Visibility is set at start, not at end, so the container is visible
        // while the animation runs.
        this.activity.findViewById(R.id.main_container).setVisibility(0);
    }
}
