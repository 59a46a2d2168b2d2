/*
 * Shows or hides the PA Ext screen's refresh indicator, chosen by the action number given at
 * construction, so the change can be handed to anything that takes a Runnable.
 */
package com.raldelix.miclaro.controller;

/**
 * Class used to show/hide refresh layout
 */
public final class CreatePaExtRunnable implements Runnable {

    public final int action;
    public final CreatePaExtActivity activity;

    public CreatePaExtRunnable(CreatePaExtActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Action 0 shows the indicator; any other value hides it.
        switch (action){
            case 0:
                CreatePaExtActivity.showRefreshing(activity);
                break;
            default:
                CreatePaExtActivity.hideRefreshing(activity);
                break;
        }
    }

}
