/*
 * Click handler for a question step's answer button: a true flag finishes the flow through the
 * fragment's contract, and a false flag asks it to retry.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {
    final OutageQuestionStepFragment fragment;
    private Boolean questionResponse;

    public ChoiceClickListener(OutageQuestionStepFragment fragment, Boolean questionResponse) {
        this.fragment = fragment;
        this.questionResponse = questionResponse;
    }

    @Override
    public void onClick(View view) {
        // The boxed flag is unboxed on each click. OutageQuestionStepFragment supplies the
        // positive-choice result here.
        if (questionResponse) {
            OutageQuestionStepFragment.getContract(fragment).onFlowFinished();
        } else {
            OutageQuestionStepFragment.getContract(fragment).onRetry();
        }
    }
}
