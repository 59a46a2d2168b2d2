/*
 * Relays countdown callbacks to a TimerStepFragment: each result string becomes the timer view's
 * text, and completion hides the timer and enables the action button.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.asynctask.StringResultCallback;

public final class TimerCallbackAdapter implements StringResultCallback
{
    final TimerStepFragment fragment;

    public TimerCallbackAdapter(TimerStepFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResultReceived(String result)
    {
        TimerStepFragment.getTimerView(fragment).setText(result);
    }

    @Override
    public final void onDone()
    {
        // Hiding happens first, which also cancels the controller before the button becomes
        // usable.
        fragment.hideTimer();
        TimerStepFragment.getActionButton(fragment).setEnabled(true);
    }
}
