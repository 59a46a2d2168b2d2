/*
 * Click handler bound to a ConsumptionWidgetConfigurationActivity. Each instance carries one
 * action code chosen when it is created, so several buttons can share this class with different
 * codes.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

public final class ConsumptionWidgetClickListener implements View.OnClickListener
{
    /**
     * Fixed per instance and read on every click to pick the branch; it is public, so other code
     * can read which action a listener carries.
     */
    public final int clickAction;
    public final ConsumptionWidgetConfigurationActivity activity;

    public ConsumptionWidgetClickListener(ConsumptionWidgetConfigurationActivity activity, int clickAction)
    {
        this.clickAction   = clickAction;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        final int clickAction = this.clickAction;
        final ConsumptionWidgetConfigurationActivity activity = this.activity;
        // Action 0 handles the empty view button; any other action finishes with result 0
        switch (clickAction)
        {
            case 0:  ConsumptionWidgetConfigurationActivity.onEmptyViewButtonClicked(activity, v); break;
            default: activity.finishWithResult(0); break;
        }
    }
}
