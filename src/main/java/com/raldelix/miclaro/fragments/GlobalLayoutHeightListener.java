/*
 * Waits for the tip image to be laid out, then starts its animation with the measured height.
 */
package com.raldelix.miclaro.fragments;

import android.view.ViewTreeObserver;

public final class GlobalLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TipPageFragment tipPageFragment;

    public GlobalLayoutHeightListener(TipPageFragment tipPageFragment) {
        this.tipPageFragment = tipPageFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the animation starts once rather than on every later layout pass.
        TipPageFragment.getTipImage(tipPageFragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        TipPageFragment.animateTipImage(tipPageFragment, TipPageFragment.getTipImage(tipPageFragment).getHeight());
    }
}
