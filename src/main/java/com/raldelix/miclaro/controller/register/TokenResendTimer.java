/*
 * Counts down the wait before a verification code may be resent. Each tick, once a second,
 * rewrites the try-again text with the remaining seconds and keeps the resend button hidden; when
 * the count ends, the token fragment is asked to show that button. Every callback first checks
 * that the fragment is still added, because the fragment may be gone before the timer stops.
 */
package com.raldelix.miclaro.controller.register;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;

public final class TokenResendTimer extends CountDownTimer {
    final TokenValidationFragment fragment;

    public TokenResendTimer(TokenValidationFragment fragment, long millisInFuture) {
        // The tick interval is one second, so the displayed count drops by one on each tick.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        if (!fragment.isAdded()) {
            return;
        }
        TokenValidationFragment.showResendCodeButton(fragment);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // requireContext below throws when the fragment is detached, so returning early avoids
        // that call.
        if (!fragment.isAdded()) {
            return;
        }
        TokenValidationFragment.getTryAgainView(fragment).setVisibility(View.VISIBLE);
        Drawable clockDrawable = ContextCompat.getDrawable(fragment.requireContext(),
                R.drawable.ic_baseline_access_time_14dp);
        if (clockDrawable != null) {
            TokenValidationFragment.getTryAgainView(fragment).setCompoundDrawablesWithIntrinsicBounds(null,
                    null, clockDrawable, null);
        }
        TokenValidationFragment.getTryAgainView(fragment).setTextColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.nero));
        // Integer division truncates, so 59500 ms remaining is shown as 59.
        long currentSeconds = millisUntilFinished / 1000;
        // When the message is empty the view keeps its previous text, while the icon, colour and
        // button state are still updated.
        if (!TextUtils.isEmpty(TokenValidationFragment.getTryAgainMessage(fragment))) {
            TokenValidationFragment.getTryAgainView(fragment).setText(
                    TokenValidationFragment.getTryAgainMessage(fragment).replace(
                            fragment.getString(R.string.placeholder_time),
                            String.valueOf(currentSeconds)));
        }
        // INVISIBLE keeps the button's layout space, so the layout does not shift when onFinish
        // shows the button again.
        TokenValidationFragment.getResendCodeButton(fragment).setVisibility(View.INVISIBLE);
    }
}
