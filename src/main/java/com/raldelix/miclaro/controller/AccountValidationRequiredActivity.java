/*
 * Asks the user to confirm their account and lets them resend the validation email to the address
 * in an editable field, which is prefilled from the stored user profile. Listeners are attached in
 * onResume and detached in onPause. Static helpers give the listener classes access to the field,
 * the button, validation and the resend request. Closing through onDialogConfirmed reports
 * RESULT_OK, and stored tokens are deleted once the activity is finishing.
 */
package com.raldelix.miclaro.controller;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;

public class AccountValidationRequiredActivity extends BaseActivity
{
    public static final int DEFAULT_VALUE = 0;
    /* editable field for the email address of the user */
    private EditText mEmailAddressView;
    private AccountValidationTextWatcher mEmailAddressWatcher;
    /* button used to resend the account validation email */
    private Button mResendEmail;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.account_validation_required_layout);

        mEmailAddressView = findViewById(R.id.email_address_view);
        mResendEmail = findViewById(R.id.resend_email_button);

        // Prefill runs before the views are animated, so the field appears with the address
        // already in it.
        prefillEmail();
        findViewById(R.id.progress_bar).setVisibility(View.GONE);

        initToolbar();
        ReboundAnimations.animateViews(this, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP,
                null, findViewById(R.id.title_message),
                findViewById(R.id.sub_title_message),
                findViewById(R.id.email_address_view_container),
                findViewById(R.id.resend_email_button));
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        mResendEmail.setOnClickListener(null);

        // Matches the visibility check in onResume, so listeners are removed only when they were
        // added.
        if (mEmailAddressView.getVisibility() == View.VISIBLE)
        {
            mEmailAddressView.setOnEditorActionListener(null);
            mEmailAddressView.setOnKeyListener(null);
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        mResendEmail.setOnClickListener(new AccountValidationClickListener(this));

        if (mEmailAddressView.getVisibility() == View.VISIBLE)
        {
            // Removing the previous watcher first keeps a single watcher on the field; otherwise
            // each resume would add another and every keystroke would run them all.
            mEmailAddressView.removeTextChangedListener(mEmailAddressWatcher);
            mEmailAddressWatcher = new AccountValidationTextWatcher(this);
            mEmailAddressView.addTextChangedListener(mEmailAddressWatcher);
            mEmailAddressView.setOnEditorActionListener(new AccountValidationEditorActionListener(this));

            // The key listener is added only when AppUtils reports it is needed, so clearing it in
            // onPause may have nothing to remove.
            if (AppUtils.isKeyListenerRequired(this))
                mEmailAddressView.setOnKeyListener(new AccountValidationKeyListener(this));
        }
    }

    public final void prefillEmail()
    {
        final UserData user = UserData.getInstance(this);
        // Each link in the chain is null-checked, so with no stored user, customer or profile the
        // field stays empty.
        if (user != null && user.getCustomer() != null && user.getCustomer().getUserProfile() != null)
        {
            mEmailAddressView.setText(user.getCustomer().getUserProfile().getEmail());
            // Places the cursor after the prefilled address.
            mEmailAddressView.setSelection(mEmailAddressView.getText().length());
        }
    }

    public static void resendEmail(AccountValidationRequiredActivity activity)
    {
        final ResendAccountValidationEmailCallback callback = new ResendAccountValidationEmailCallback(activity, activity);
        // Sends the field's current text as it is; validateEmailField is not called here.
        new TaskLauncher(activity, activity.mEmailAddressView.getText().toString(), callback);
    }

    @Override
    public final ToolbarType getToolbarType()
    {
        return ToolbarType.REGISTER_OR_RECOVER;
    }

    @Override
    public final Drawable getNavigationIcon()
    {
        return null;
    }

    @Override
    public final Drawable getActionIcon()
    {
        return null;
    }

    @Override
    public final String getServiceNumber2()
    {
        return "";
    }

    @Override
    public final void onOptionsButtonClicked2() {}

    @Override
    public final void onBackButtonClicked2()
    {
        onDialogConfirmed();
    }

    @Override
    public final void onActionButtonClicked2() {}

    @Override
    public final void onStop()
    {
        super.onStop();
        // isFinishing is true only when the activity is going away for good, so tokens survive a
        // stop caused by moving to the background.
        if (isFinishing())
            Tokens.delete(this);
    }

    @Override
    public final void onBackPressed()
    {
        // Does not call super, so closing goes only through onDialogConfirmed with its result and
        // animation.
        onDialogConfirmed();
    }

    @Override
    public final void onDialogConfirmed()
    {
        // The result is set before finish so the starting activity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom);
    }

    public static boolean validateEmailField(AccountValidationRequiredActivity activity)
    {
        // An empty field shows the empty-fields message dialog and returns false; any non-empty
        // text returns true with no further format check.
        if (StringUtils.isEmpty(activity.mEmailAddressView.getText().toString()))
        {
            activity.showMessageDialogWithResource(R.string.empty_title, R.string.empty_fields, false);
            return false;
        }
        else
            return true;
    }

    /**
     * These static accessors give other classes the private views without widening the views'
     * visibility.
     */
    public static EditText getEmailField(AccountValidationRequiredActivity activity)
    {
        return activity.mEmailAddressView;
    }

    public static Button getResendButton(AccountValidationRequiredActivity activity)
    {
        return activity.mResendEmail;
    }
}
