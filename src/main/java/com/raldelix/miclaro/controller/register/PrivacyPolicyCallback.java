package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.controller.privacypolicy.PrivacyPolicyListener;

/**
 * Listener that receives the privacy policy interactions for {@link RegisterActivity}.
 */
public final class PrivacyPolicyCallback implements PrivacyPolicyListener
{

    // Outer class.
    final RegisterActivity activity;

    /**
     * Constructs a {@code PrivacyPolicyListener} that forwards the privacy policy interactions to {@link RegisterActivity}.
     *
     * @param activity the {@link RegisterActivity} associated with this callback
     */
    public PrivacyPolicyCallback(RegisterActivity activity)
    {
        this.activity = activity;
    }


    /**
     * Accepting the policy is the only way this callback continues the registration.
     */
    @Override
    public void onAccept()
    {
        // Handle privacy acceptance.
        RegisterActivity.showEmailValidation(this.activity);
    }

    /**
     * Cancelling is handled the same way as confirming a dialog on the activity.
     */
    @Override
    public void onCancel()
    {
        this.activity.onDialogConfirmed();
    }
}
