/*
 * Click handler for a pin-question step: any click, on whatever view, asks the fragment's contract
 * for the next step, reaching the contract through the fragment's static accessor.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.View;

import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;

import java.util.List;

public final class NextStepClickListener implements View.OnClickListener {
    final OutagePinQuestionFragment fragment;
    private final List<OutageTroubleshootPageConfig> nextTroubleshootingSteps;

    public NextStepClickListener(OutagePinQuestionFragment fragment, List nextTroubleshootingSteps) {
        this.fragment = fragment;
        this.nextTroubleshootingSteps = nextTroubleshootingSteps;
    }

    @Override
    public void onClick(View view) {
        OutagePinQuestionFragment.getContract(fragment).onNextStep();
    }
}
