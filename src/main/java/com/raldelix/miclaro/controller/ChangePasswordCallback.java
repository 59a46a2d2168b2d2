/*
 * Handles the credentials-validation flow for ChangePasswordActivity, where only onSkipped does
 * work: it hides the back button and puts an AssistanceGeneralInformationFragment, tagged with the
 * CHANGE_PASSWORD action, into the fragment container.
 */
package com.raldelix.miclaro.controller;

import android.os.Bundle;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment;
import com.raldelix.miclaro.controller.register.CredentialsValidationListener;

public final class ChangePasswordCallback implements CredentialsValidationListener {
    final ChangePasswordActivity activity;

    @Override
    public final void submitValidation(String first, String second, Boolean flag, String third) {
    }

    public ChangePasswordCallback(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onSkipped() {
        // 8 is View.GONE, so the back button leaves the layout before the new fragment replaces
        // the current one.
        this.activity.getBackButton().setVisibility(8);
        BaseActivity hostActivity = this.activity;
        Bundle bundle = new Bundle();
        // The action enum goes into the arguments as a Serializable under FRAGMENT_ACTION_EXTRA,
        // so any reader of these arguments must use that same key.
        bundle.putSerializable("FRAGMENT_ACTION_EXTRA", AssistanceGeneralInformationFragment.ActionType.CHANGE_PASSWORD);
        AssistanceGeneralInformationFragment assistanceGeneralInformationFragment = new AssistanceGeneralInformationFragment();
        assistanceGeneralInformationFragment.setArguments(bundle);
        // The callback is set before replaceFragment attaches the fragment, so it is bound to this
        // activity from the start.
        assistanceGeneralInformationFragment.setCallback(new ChangePasswordFinishListener(this.activity));
        hostActivity.replaceFragment(R.id.fragment_container, assistanceGeneralInformationFragment, false);
    }
}
