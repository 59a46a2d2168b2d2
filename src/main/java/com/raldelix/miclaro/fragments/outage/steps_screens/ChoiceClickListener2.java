/*
 * Click handler for a choice button on the choice step screen: whichever button is clicked, it
 * asks the fragment's step contract to advance with onNextStep.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.View;

import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;

import java.util.List;

public final class ChoiceClickListener2 implements View.OnClickListener {

    private final OutageChoiceStepFragment fragment;
    private final List<OutageTroubleshootPageConfig> nextTroubleshootingSteps;
    public ChoiceClickListener2(OutageChoiceStepFragment fragment, List<OutageTroubleshootPageConfig> nextTroubleshootingSteps){
        this.fragment = fragment;
        this.nextTroubleshootingSteps = nextTroubleshootingSteps;
    }

    @Override
    public final void onClick(View v) {
        // The contract is set in onAttach, so the fragment must be attached when the click
        // arrives.
        OutageChoiceStepFragment.getContract(fragment).onNextStep();
    }
}
