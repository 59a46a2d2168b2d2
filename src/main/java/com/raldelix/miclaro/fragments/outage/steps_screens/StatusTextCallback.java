/*
 * Feeds text results into OutageActionStepFragment's timer view. When the task is done, it
 * advances to the next step only if isNotSyncModemAction returns true.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.asynctask.StringResultCallback;

public final class StatusTextCallback implements StringResultCallback {
    final OutageActionStepFragment fragment;

    public StatusTextCallback(OutageActionStepFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each result replaces the timer text rather than adding to it.
     */
    @Override
    public void onResultReceived(String value) {
        OutageActionStepFragment.getTimerView(fragment).setText(value);
    }

    @Override
    public void onDone() {
        if (OutageActionStepFragment.isNotSyncModemAction(fragment)) {
            OutageActionStepFragment actionStepFragment = fragment;
            OutageActionStepFragment.getOutageTroubleshootPageConfig(actionStepFragment).getClass();
            actionStepFragment.goToNextStep();
        }
    }
}
