/*
 * Handles the result of submitting the lite-login token. On success it clears the error state,
 * caches the returned customer data, logs the validation and completion events, hides the keyboard
 * and cancels the new-token countdown. It then restarts login on the host after a short delay. On
 * error it re-enables the confirm button, picks a message from the response code and shows it
 * inline. Both paths return early if the fragment is detached.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.LoginActivity;
import com.raldelix.miclaro.controller.LoginRestartRunnable;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.AttemptsCount;
import com.raldelix.miclaro.utilities.AppUtils;

public class LiteLoginValidationCallback implements GenericTaskCallback {

    final LiteLoginRequestTokenFragment liteLoginFragment;


    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {
        if (!this.liteLoginFragment.isAdded())
            return;

        // Error styling is cleared before the screen moves on, since an earlier failed attempt may
        // have marked the digits invalid.
        LiteLoginRequestTokenFragment.getValidationKeyViewContainer(this.liteLoginFragment).updateDigitBackgrounds();
        LiteLoginRequestTokenFragment.hideErrorMessage(this.liteLoginFragment);
        String responseContent = (String) response.getResponseContent();
        // The same response body is both cached under the registered-services key and parsed into
        // the user's customer data.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, responseContent);
        UserData.setCustomerData(LiteLoginRequestTokenFragment.getHostActivity(this.liteLoginFragment), responseContent);
        // The validated event is sent before the completed event.
        this.liteLoginFragment.sendAnalyticsEvent(this.liteLoginFragment.getString(R.string.lite_user_registration_wireless_service_validated_event_name));
        this.liteLoginFragment.sendAnalyticsEvent(this.liteLoginFragment.getString(R.string.lite_user_registration_process_completed_event_name));
        AppUtils.setKeyboardVisibility(LiteLoginRequestTokenFragment.getHostActivity(this.liteLoginFragment), LiteLoginRequestTokenFragment.getValidationKeyView(this.liteLoginFragment), false);
        // The null check covers the case where no token response has started the countdown.
        if (LiteLoginRequestTokenFragment.getWaitSecondsToRequestNewToken(this.liteLoginFragment) != null)
            LiteLoginRequestTokenFragment.getWaitSecondsToRequestNewToken(this.liteLoginFragment).cancel(true);


        // The success callback must be a LoginActivity, or this cast throws. The restart is posted
        // to the main looper 250 ms later, with that activity and the process id from the
        // arguments.
        final LoginActivity loginActivity =(LoginActivity) LiteLoginRequestTokenFragment.getOnLoginSuccessfulCallback(this.liteLoginFragment);
        String uniqueProcessId=liteLoginFragment.getArguments().getString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID");

        (new Handler(Looper.getMainLooper())).postDelayed(new LoginRestartRunnable(loginActivity, uniqueProcessId), 250);


    }

    @Override
    public void onTaskCompletedWithError(ApiResponse errorResponse) {
        if (!this.liteLoginFragment.isAdded())
            return;
        String errorMessage = this.liteLoginFragment.getString(R.string.error_processing_request);
        // The button is re-enabled first, so the user can retry whatever message follows.
        LiteLoginRequestTokenFragment.getConfirmButton(this.liteLoginFragment).setEnabled(true);
        int responseCode = errorResponse.getResponseCode();
        // A 406 response carries a code: 111 selects the invalid-token text, 117 the
        // expired-token text, and any other code, numeric or not, keeps the generic message.
        // Digits are marked invalid for any non-empty code.
        if (responseCode == 406) {
            if (!TextUtils.isEmpty(errorResponse.getMessageError().getCode())) {
                String s_errCode = errorResponse.getMessageError().getCode();

                switch (s_errCode) {
                    case "111":
                        errorMessage = LiteLoginRequestTokenFragment.getInvalidTokenMessage(this.liteLoginFragment);
                        break;

                    case "117":
                        errorMessage = LiteLoginRequestTokenFragment.getExpiredTokenMessage(this.liteLoginFragment);
                        break;
                }
                LiteLoginRequestTokenFragment.getValidationKeyViewContainer(this.liteLoginFragment).markDigitsInvalid();

            }
        } else if (responseCode == 400) {
            // For a 400, the error message field holds the remaining attempts as text. Text that
            // is not an integer falls back to the generic message.
            try {
                int availableAttempts = Integer.parseInt(errorResponse.getMessageError().getMessage());
                // The count is compared with the AttemptsCount values. Equal to exhausted gives
                // the limit text. Equal to the remaining value gives the one-attempt text. Above
                // it gives the several-attempts text with the count. Anything else below it gives
                // the invalid-number text.
                if (availableAttempts == AttemptsCount.AttemptsExhausted.getAttempts()) {
                    errorMessage = liteLoginFragment.getString(R.string.attempts_limit_reached);
                } else if (availableAttempts == AttemptsCount.AttemptsRemaining.getAttempts()) {
                    errorMessage = liteLoginFragment.getString(R.string.one_attempt_message, availableAttempts);
                } else if (availableAttempts > AttemptsCount.AttemptsRemaining.getAttempts()) {
                    errorMessage = liteLoginFragment.getString(R.string.several_attempts_remaining_message, availableAttempts);
                } else {
                    errorMessage = liteLoginFragment.getString(R.string.invalid_attempts_number);
                }
            } catch (NumberFormatException nfe) {
                errorMessage = liteLoginFragment.getString(R.string.error_processing_request);
            }
        }

        // Any response code other than 400 or 406 shows the generic processing error.
        LiteLoginRequestTokenFragment.showErrorMessage(this.liteLoginFragment, errorMessage);
    }


    public LiteLoginValidationCallback(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        this.liteLoginFragment = liteLoginRequestTokenFragment;
    }
}
