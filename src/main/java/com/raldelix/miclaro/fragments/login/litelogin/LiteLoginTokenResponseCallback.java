package com.raldelix.miclaro.fragments.login.litelogin;

import com.bumptech.glide.g_2;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public class LiteLoginTokenResponseCallback implements GenericTaskCallback {

    final LiteLoginRequestTokenFragment liteLoginFragment;
    /** The same fragment, under the name the wait task reads it by. */
    final LiteLoginRequestTokenFragment fragment;


    @Override
    public void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        // The parser is stored before the isAdded check, so it is kept even if the fragment is
        // already detached.
        LiteLoginRequestTokenFragment.setSmsContentParser(this.liteLoginFragment, g_2.parseSmsParserMessage((String) apiResponse.getResponseContent()));

        if (!this.liteLoginFragment.isAdded())
            return;
        // Starts the countdown that must elapse before another token can be requested. It is
        // executed immediately, on the pool: its minute of waiting holds no other task.
        OtpWaitListener otpWaitListener =new OtpWaitListener(this);

        LiteLoginRequestTokenFragment.setWaitSecondsToRequestNewToken(this.liteLoginFragment, new LiteLoginRequestTokenFragment.WaitSecondsToRequestNewOtp(otpWaitListener));
        com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper.executeTask(LiteLoginRequestTokenFragment.getWaitSecondsToRequestNewToken(this.liteLoginFragment));
    }

    /**
     * Errors are ignored here: no countdown starts and no message is shown.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse errorResponse) {

    }

    public LiteLoginTokenResponseCallback(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        this.liteLoginFragment = liteLoginRequestTokenFragment;
        this.fragment = liteLoginRequestTokenFragment;
    }
}
