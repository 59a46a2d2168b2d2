/*
 * Runnable that uses an index fixed at construction to call one step fragment's content-binding
 * method. This lets several fragments post their UI work through runOnUiThread using a single
 * class.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;

public final class StepRunnable implements Runnable {
    public final int stepIndex;
    public final PinStepFragment target;

    public StepRunnable(PinStepFragment target, int stepIndex) {
        this.stepIndex = stepIndex;
        this.target = target;
    }

    @Override
    public void run() {
        // The target must be the fragment type that the index names, or the cast throws a
        // ClassCastException. For example, onPinReset in OutageInformationRequestFragment posts
        // index 2, which runs showContent. Any index outside 0 to 5 goes to TimerStepFragment.
        switch (stepIndex) {
            case 0:
                OutageActionStepFragment.bindStepAndStart((OutageActionStepFragment) target);
                break;
            case 1:
                OutageChoiceStepFragment.bindStepContent((OutageChoiceStepFragment) target);
                break;
            case 2:
                OutageInformationRequestFragment.showContent((OutageInformationRequestFragment) target);
                break;
            case 3:
                OutageInternetSpeedStepFragment.bindContent((OutageInternetSpeedStepFragment) target);
                break;
            case 4:
                OutageQuestionStepFragment.bindContent((OutageQuestionStepFragment) target);
                break;
            case 5:
                ChoiceStepFragment.revealContent((ChoiceStepFragment) target);
                break;
            default:
                TimerStepFragment.bindStepContent((TimerStepFragment) target);
                break;
        }
    }
}
