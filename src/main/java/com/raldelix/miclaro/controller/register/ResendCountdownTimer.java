/*
 * Counts down the email resend wait in one-second steps on the fragment's try-again view. Each
 * tick shows the view and puts the remaining whole seconds into the fragment's try-again message.
 * When the timer finishes, it hides the try-again view and the error container and restores the
 * normal black input border. Every callback first checks that the fragment is still added, since
 * the timer can keep firing after the fragment leaves its activity.
 */
package com.raldelix.miclaro.controller.register;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.HtmlUtils;

/**
 * {@link CountDownTimer} that displays a countdown in the {@link #fragment} try again view.
 */
public final class ResendCountdownTimer extends CountDownTimer
{

    // Outer class.
    final EmailValidationFragment fragment;

    /**
     * Constructs a timer that ticks every second for the given time.
     */
    public ResendCountdownTimer(EmailValidationFragment fragment, long millisInFuture)
    {
        // The tick interval is fixed at 1000 ms, whatever total time the caller passes.
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish()
    {
        // The fragment's views are touched only while it is added; a finish after detachment does
        // nothing.
        if(this.fragment.isAdded())
        {
            EmailValidationFragment.getTryAgainView(this.fragment).setVisibility(View.GONE);
            EmailValidationFragment.getInputViewContainer(this.fragment).setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
            EmailValidationFragment.getErrorMessageContainer(this.fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        if(this.fragment.isAdded())
        {
            EmailValidationFragment.getTryAgainView(this.fragment).setVisibility(View.VISIBLE);

            // Integer division rounds down, so 59,400 ms left shows as 59.
            long secondsLeft = millisUntilFinished / 1000;

            // With an empty message the view is still made visible, but its text is left as it
            // was.
            if (!TextUtils.isEmpty(EmailValidationFragment.getTryAgainMessage(this.fragment)))
            {
                // Show remaining seconds.
                EmailValidationFragment.getTryAgainView(this.fragment).setText(HtmlUtils.fromHtml(
                        EmailValidationFragment.getTryAgainMessage(this.fragment).replace(this.fragment.getString(R.string.placeholder_time),
                                String.valueOf(secondsLeft))));
            }
        }
    }
}
