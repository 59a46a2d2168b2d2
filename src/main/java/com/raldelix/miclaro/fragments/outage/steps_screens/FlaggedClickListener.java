/*
 * Click listener that fixes two flags at construction and passes them, together with the fragment,
 * to OutageInternetSpeedStepFragment.proceedWithChoice on every click.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.View;

public final class FlaggedClickListener implements View.OnClickListener {
    public final boolean animate;
    public final boolean enable;
    public final OutageInternetSpeedStepFragment fragment;

    public FlaggedClickListener(OutageInternetSpeedStepFragment fragment, boolean animate, boolean enable) {
        this.fragment = fragment;
        this.animate = animate;
        this.enable = enable;
    }

    /**
     * Because the flags are final, one listener always repeats the same choice; a different choice
     * needs a new instance.
     */
    @Override
    public void onClick(View view) {
        boolean animate = this.animate;
        boolean enable = this.enable;
        OutageInternetSpeedStepFragment.proceedWithChoice(fragment, animate, enable);
    }
}
