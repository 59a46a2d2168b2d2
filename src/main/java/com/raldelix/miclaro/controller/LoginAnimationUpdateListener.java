/*
 * Forwards each frame of a login screen animation to one of three static LoginActivity resize
 * helpers. The helper is fixed by the updateKind given at construction.
 */
package com.raldelix.miclaro.controller;

import android.animation.ValueAnimator;

public final class LoginAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    public final int updateKind;
    public final LoginActivity activity;

    public LoginAnimationUpdateListener(LoginActivity activity, int updateKind){
        this.updateKind = updateKind;
        this.activity = activity;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.updateKind){
            case 0:
                LoginActivity.resizeHelpImage(activity, valueAnimator);
                break;
            case 1:
                LoginActivity.resizeBackArrowContainer(activity, valueAnimator);
                break;
            // Any kind other than 0 or 1 uses the float-based back arrow resize.
            default:
                LoginActivity.resizeBackArrowContainerFromFloat(activity, valueAnimator);
                break;
        }
    }
}
