/*
 * Routes a click to one of three static handlers on OutageStepFragment2, chosen by the clickType
 * fixed at construction.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.View;

public final class StepClickListener implements View.OnClickListener {

    public final int clickType;
    public final OutageStepFragment2 stepFragment;

    public StepClickListener(OutageStepFragment2 fragment, int clickType) {
        this.clickType = clickType;
        this.stepFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 calls onRetryTestClicked and 1 calls onReportIssueClicked. Any other value, such as 2
        // or −1, calls onTryLaterClicked.
        switch (this.clickType) {
            case 0:
                OutageStepFragment2.onRetryTestClicked(this.stepFragment);
                break;
            case 1:
                OutageStepFragment2.onReportIssueClicked(this.stepFragment);
                break;
            default:
                OutageStepFragment2.onTryLaterClicked(this.stepFragment);
        }
    }
}
