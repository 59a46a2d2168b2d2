/*
 * Runs one form step that collects a username, an optional current password, a new password and
 * its confirmation, and shows live rule feedback for each field. onCreateView binds every view,
 * reads the ActionType from the arguments, hides the sections that action does not use, and asks
 * GetCredentialsValidatorUseCase for the rule set through a callback built around this fragment.
 * onResume attaches click, focus and keyboard listeners and onPause removes them again. Most
 * helpers are static and take the fragment instance, so the watcher, listener and callback objects
 * built around it can reach its private views and state. isInputValid recomputes validity and
 * updates the feedback views, and submitForm sends the entered values on according to the action
 * type.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.asynctask.AsyncTaskLauncher;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.registrationuser.UsernameAvailabilityValidator;
import com.raldelix.miclaro.customviews.ValidationResultView;
import com.raldelix.miclaro.domain.GetCredentialsValidatorUseCase;
import com.raldelix.miclaro.entities.InputValidatorsIdentifier;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.users.inputvalidation.InputValidator;
import com.raldelix.miclaro.entities.users.inputvalidation.InputValidators;
import com.raldelix.miclaro.entities.users.inputvalidation.Validator;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SoftKeyboardObserver;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Represents the user credentials validation step. */
public class UserCredentialsValidationFragment extends Fragment
{
    /** Key to get extra containing the action to be executed
     *  in this fragment.*/
    public static final String FRAGMENT_ACTION_EXTRA =
            "FRAGMENT_ACTION_EXTRA";

    /** The action to be executed when submitting the fragment form. */
    public enum ActionType
    {
        /** Action to be executed in the user registration process. */
        USER_REGISTRATION,
        /** Action to be executed when the user wants to reset his password. */
        RECOVER_PASSWORD,
        /** Action to be executed when the user wants to change his password. */
        CHANGE_PASSWORD
    }


    /** Key to save whether the layout has already been loaded. */
    private static final String ALREADY_LOADED_EXTRA =
            "ALREADY_LOADED_EXTRA";
    /** This is responsible to give the information about the action to be triggered by this fragment. */
    private ActionType mActionType;
    /**
     * Watches the soft keyboard on main_container; it gets a listener in onResume and loses it in
     * onPause, so keyboard events reach the fragment only while it is resumed.
     */
    private SoftKeyboardObserver mKeyboardStateHelper;
    /** This is responsible to give the information about the visibility of the password. */
    private boolean isPasswordVisible;
    /**
     * Masking flag for the current-password field, flipped by toggleCurrentPasswordVisibility; it
     * starts false, which matches the visibility-off end icon set in onCreateView.
     */
    private boolean isCurrentPasswordVisible;
    /** This is responsible to give the information about the visibility of the password confirmation. */
    private boolean isPasswordConfirmationVisible;
    /**
     * Holds the username; in the recover and change flows the field is hidden but still filled
     * from the arguments, so the password checks can compare against it.
     */
    private TextInputEditText mUsernameEditText;
    private TextInputEditText mPasswordEditText;
    private TextInputEditText mPasswordConfirmationEditText;
    private TextInputEditText mCurrentPasswordEditText;
    private TextInputLayout mUsernameInputContainer;
    private TextInputLayout mPasswordInputContainer;
    private TextInputLayout mPasswordConfirmationInputContainer;
    private TextInputLayout mCurrentPasswordInputContainer;
    /**
     * Starts disabled in onCreateView and is disabled again by showUsernameError.
     */
    private Button mContinueButton;
    private View mFragmentView;
    private TextView mTitleView;
    private TextView mUsernameValidationTextView;
    private TextView mUsernameIndicationsView;
    private TextView mPasswordIndicationsView;
    private TextView mCurrentPasswordValidationIndicator;
    private TextView mPasswordConfirmationValidationErrorTextView;
    private TextView mPasswordValidationErrorTextView;
    private ImageView mPasswordValidationErrorIconView;
    /**
     * Shown only while the username is non-empty and a rule set is loaded; isInputValid also hides
     * it whenever the username field lacks focus.
     */
    private LinearLayout mUsernameValidationsContainer;
    private LinearLayout mUsernameValidationsContentContainer;
    private LinearLayout mUsernameValidationErrorContainer;
    private LinearLayout mCurrentPasswordValidationContent;
    private LinearLayout mPasswordValidationsContentContainer;
    private LinearLayout mPasswordValidationErrorContainer;
    /**
     * Row for the "password differs from username" result, shown only when the password rule
     * demands it or the password contains the username.
     */
    private LinearLayout mPasswordValidationErrorInnerContainer;
    private LinearLayout mPasswordConfirmationValidationErrorContainer;
    private RelativeLayout mOffersByEmailContentContainer;
    private TextView mOffersByEmailTextView;
    private SwitchCompat mOffersByEmailSwitchView;
    /**
     * The host Activity captured in onAttach; it is used as the Context for colors, tasks,
     * keyboard handling and the rows built in showValidators, so it is null before attach.
     */
    private Activity mContext;
    /**
     * Chat bot button; it is animated in with the form and receives click listener code 4 in
     * onResume.
     */
    private FloatingActionButton chatBotFloatingActionButton;
    private ScrollView mScrollView;
    /** This is responsible to indicate if the layout has been loaded. */
    private boolean mAlreadyLoaded;
    /** Notified when the action of this fragment has been performed successfully. */
    private CredentialsValidationListener mOnActionPerformedSuccessfullyListener;
    /** This is responsible of holding the username and password validation information. */
    private InputValidators requestInputValidators;

    /**
     * Android re-creates fragments through a public no-argument constructor, so configuration
     * reaches this class only through the arguments Bundle.
     */
    public UserCredentialsValidationFragment () {}

    /**
     * The static accessors below take the fragment instance and expose its private fields to the
     * objects built around it in onCreateView and onResume.
     */
    public static InputValidators getRequestInputValidators(UserCredentialsValidationFragment fragment)
    {
        return fragment.requestInputValidators;
    }

    /**
     * requestInputValidators stays null until this is called; while it is null, isInputValid skips
     * the username and password rules, and submitForm reads its version for every action type.
     */
    public static void setRequestInputValidators(UserCredentialsValidationFragment fragment,
                                                 InputValidators requestInputValidators)
    {
        fragment.requestInputValidators = requestInputValidators;
    }

    public static ActionType getActionType(UserCredentialsValidationFragment fragment)
    {
        return fragment.mActionType;
    }

    /**
     * Returns the Activity stored in onAttach, or null if the fragment has not been attached yet.
     */
    public static Activity getActivityContext(UserCredentialsValidationFragment fragment)
    {
        return fragment.mContext;
    }

    public static Button getContinueButton(UserCredentialsValidationFragment fragment)
    {
        return fragment.mContinueButton;
    }

    public static LinearLayout getCurrentPasswordValidationContent(UserCredentialsValidationFragment fragment)
    {
        return fragment.mCurrentPasswordValidationContent;
    }

    public static RelativeLayout getOffersByEmailContentContainer(UserCredentialsValidationFragment fragment)
    {
        return fragment.mOffersByEmailContentContainer;
    }

    public static SwitchCompat getOffersByEmailSwitchView(UserCredentialsValidationFragment fragment)
    {
        return fragment.mOffersByEmailSwitchView;
    }

    /**
     * Returns null unless setOnActionPerformedSuccessfullyListener has been called.
     */
    public static CredentialsValidationListener getOnActionPerformedSuccessfullyListener(
            UserCredentialsValidationFragment fragment)
    {
        return fragment.mOnActionPerformedSuccessfullyListener;
    }

    public static TextInputEditText getPasswordConfirmationEditText(UserCredentialsValidationFragment fragment)
    {
        return fragment.mPasswordConfirmationEditText;
    }

    public static TextInputEditText getPasswordEditText(UserCredentialsValidationFragment fragment)
    {
        return fragment.mPasswordEditText;
    }

    public static ScrollView getScrollView(UserCredentialsValidationFragment fragment)
    {
        return fragment.mScrollView;
    }

    public static TextInputEditText getUsernameEditText(UserCredentialsValidationFragment fragment)
    {
        return fragment.mUsernameEditText;
    }


    /** Method triggered when the user chooses to continue, this
     * performs the action set for this fragment.*/
    public static void submitForm(UserCredentialsValidationFragment fragment)
    {
        // Calls AppUtils.setViewFocus with false for the username field before any input is read.
        AppUtils.setViewFocus(fragment.mContext, fragment.mUsernameEditText, false);
        String currentPassword;
        String confirmationPassword;

        // When the confirmation field has no Editable, the method does nothing for any action
        // type.
        if(fragment.mPasswordConfirmationEditText.getText() != null)
        {
            switch (fragment.mActionType)
            {
                // Registration passes the raw username and password, the rule-set version and a
                // callback wrapping this fragment to UsernameAvailabilityValidator; it returns
                // early if either field has no Editable.
                case USER_REGISTRATION:
                    final UserCredentialsTaskCallback passTaskListener =
                            new UserCredentialsTaskCallback(fragment);
                    if (fragment.mUsernameEditText.getText() == null ||
                            fragment.mPasswordEditText.getText() == null) return;

                    new UsernameAvailabilityValidator(fragment.mContext,
                            fragment.mUsernameEditText.getText().toString(),
                            fragment.mPasswordEditText.getText().toString(),
                            fragment.requestInputValidators.getVersion(),
                            passTaskListener);
                    break;
                // Recovery sends only the confirmation text and the rule-set version, with null in
                // the other two slots, so the listener and requestInputValidators must both be set
                // before this runs.
                case RECOVER_PASSWORD:
                    fragment.mOnActionPerformedSuccessfullyListener.submitValidation(null,
                            fragment.mPasswordConfirmationEditText.getText().toString(), null,
                            fragment.requestInputValidators.getVersion());
                    break;
                // Change sends the current password and the confirmation; String.valueOf turns a
                // null Editable into the text "null" instead of throwing.
                case CHANGE_PASSWORD:
                    final UserCredentialsErrorCallback passErrorListener =
                            new UserCredentialsErrorCallback(fragment);
                    currentPassword = String.valueOf(fragment.mCurrentPasswordEditText.getText());
                    confirmationPassword = String.valueOf(fragment.mPasswordConfirmationEditText.getText());
                    new AsyncTaskLauncher(fragment.mContext, currentPassword, confirmationPassword,
                            passErrorListener);
                    break;
            }
        }
    }

    /**
     * Requests the twelve CMS texts this form uses, listed by the id strings that applyCmsMessages
     * looks up, and passes a result callback wrapping this fragment to TaskLauncher.
     */
    public static void loadCmsMessages(UserCredentialsValidationFragment fragment)
    {
        final ArrayList<String> messagesIdList = new ArrayList<>();
        messagesIdList.add(CmsMessageInformation.RECEIVE_PROMOTIONS_AND_OFFERS_BY_EMAIL.getValue());
        messagesIdList.add(CmsMessageInformation.REGISTRATION_PROFILE_CREATION_HEADER.getValue());
        messagesIdList.add(CmsMessageInformation.INDICATIONS_TO_USER_CRATE_USERNAME.getValue());
        messagesIdList.add(CmsMessageInformation.INDICATIONS_TO_USER_CRATE_PASSWORD.getValue());
        messagesIdList.add(CmsMessageInformation.PASSWORD_CONFIRMATION_NOT_MATCH.getValue());
        messagesIdList.add(CmsMessageInformation.PASSWORD_DIFFERENCE_USER.getValue());
        messagesIdList.add(CmsMessageInformation.PASSWORD_VALIDATION_INVALID_ERROR.getValue());
        messagesIdList.add(CmsMessageInformation.USERNAME_NOT_AVAILABLE.getValue());
        messagesIdList.add(CmsMessageInformation.USERNAME_HINT.getValue());
        messagesIdList.add(CmsMessageInformation.CURRENT_PASSWORD_HINT.getValue());
        messagesIdList.add(CmsMessageInformation.PASSWORD_HINT.getValue());
        messagesIdList.add(CmsMessageInformation.CONFIRM_PASSWORD_HINT.getValue());
        new TaskLauncher(fragment.mContext, messagesIdList, new UserCredentialsResultCallback(fragment), true);
    }

    /**
     * Each message is looked up by the same CmsMessageInformation ids that loadCmsMessages
     * requests, and the result is set as HTML on its hint or text view. The
     * PASSWORD_VALIDATION_INVALID_ERROR text goes to the current-password indicator.
     */
    public static void applyCmsMessages(UserCredentialsValidationFragment fragment,
                                        final HashMap<String, String> cmsMessages)
    {
        final String headerText = cmsMessages.get(CmsMessageInformation.REGISTRATION_PROFILE_CREATION_HEADER.getValue());
        final String offersByEmailText = cmsMessages.get(CmsMessageInformation.RECEIVE_PROMOTIONS_AND_OFFERS_BY_EMAIL.getValue());
        final String usernameIndications = cmsMessages.get(CmsMessageInformation.INDICATIONS_TO_USER_CRATE_USERNAME.getValue());
        final String passwordIndications = cmsMessages.get(CmsMessageInformation.INDICATIONS_TO_USER_CRATE_PASSWORD.getValue());
        final String passwordNotMatchErrorMessage = cmsMessages.get(CmsMessageInformation.PASSWORD_CONFIRMATION_NOT_MATCH.getValue());
        final String usernameNotAvailableErrorMessage = cmsMessages.get(CmsMessageInformation.USERNAME_NOT_AVAILABLE.getValue());
        final String passwordDifferenceUser = cmsMessages.get(CmsMessageInformation.PASSWORD_DIFFERENCE_USER.getValue());
        final String currentPasswordIndication = cmsMessages.get(CmsMessageInformation.PASSWORD_VALIDATION_INVALID_ERROR.getValue());
        final String usernameHint = cmsMessages.get(CmsMessageInformation.USERNAME_HINT.getValue());
        final String currentPasswordHint = cmsMessages.get(CmsMessageInformation.CURRENT_PASSWORD_HINT.getValue());
        final String passwordHint = cmsMessages.get(CmsMessageInformation.PASSWORD_HINT.getValue());
        final String confirmPasswordHint = cmsMessages.get(CmsMessageInformation.CONFIRM_PASSWORD_HINT.getValue());

        // TextUtils.isEmpty is true for both a missing key (null) and an empty value, so in either
        // case the text or hint from the layout stays in place.
        if (!TextUtils.isEmpty(usernameHint)) fragment.mUsernameEditText.setHint(HtmlUtils.fromHtml(usernameHint));
        if (!TextUtils.isEmpty(currentPasswordHint))
            fragment.mCurrentPasswordEditText.setHint(HtmlUtils.fromHtml(currentPasswordHint));
        if (!TextUtils.isEmpty(passwordHint)) fragment.mPasswordEditText.setHint(HtmlUtils.fromHtml(passwordHint));
        if (!TextUtils.isEmpty(confirmPasswordHint))
            fragment.mPasswordConfirmationEditText.setHint(HtmlUtils.fromHtml(confirmPasswordHint));
        if (!TextUtils.isEmpty(headerText)) fragment.mTitleView.setText(HtmlUtils.fromHtml(headerText));
        if (!TextUtils.isEmpty(usernameIndications)) fragment.mUsernameIndicationsView.setText(HtmlUtils.fromHtml(usernameIndications));
        if (!TextUtils.isEmpty(passwordIndications)) fragment.mPasswordIndicationsView.setText(HtmlUtils.fromHtml(passwordIndications));
        if (!TextUtils.isEmpty(usernameNotAvailableErrorMessage))
            fragment.mUsernameValidationTextView.setText(HtmlUtils.fromHtml(usernameNotAvailableErrorMessage));
        if (!TextUtils.isEmpty(passwordNotMatchErrorMessage))
            fragment.mPasswordConfirmationValidationErrorTextView.setText(HtmlUtils.fromHtml(passwordNotMatchErrorMessage));

        if(!TextUtils.isEmpty(passwordDifferenceUser))
            fragment.mPasswordValidationErrorTextView.setText(HtmlUtils.fromHtml(passwordDifferenceUser));

        if(!TextUtils.isEmpty(offersByEmailText))
            fragment.mOffersByEmailTextView.setText(HtmlUtils.fromHtml(offersByEmailText));

        if (!TextUtils.isEmpty(currentPasswordIndication))
            fragment.mCurrentPasswordValidationIndicator.setText(HtmlUtils.fromHtml(currentPasswordIndication));
    }

    /** Shows the main content and animates its views the first time it is loaded. */
    public static void showContent(UserCredentialsValidationFragment fragment)
    {
        // The container is made visible on every call; only the entry animation is limited to the
        // first load.
        fragment.mFragmentView.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        if (!fragment.mAlreadyLoaded)
        {
            // Views are handed to the animator in this order, including containers that
            // onCreateView has set to GONE for the current action.
            final View[] views = { fragment.mTitleView, fragment.mUsernameInputContainer,
                    fragment.mCurrentPasswordInputContainer, fragment.mPasswordInputContainer,
                    fragment.mPasswordConfirmationInputContainer, fragment.mOffersByEmailContentContainer,
                    fragment.mContinueButton, fragment.chatBotFloatingActionButton };
            // Recover and change flows slide in bottom to top; registration, and a null action
            // type, slide right to left.
            final ReboundAnimator.ReboundAnimatorType animatorType =
                    ActionType.RECOVER_PASSWORD.equals(fragment.mActionType)
                            || ActionType.CHANGE_PASSWORD.equals(fragment.mActionType)
                            ? ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP
                            : ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT;
            ReboundAnimations.animate(fragment.mContext, animatorType, null, views);
            // Set after the animation starts and saved in onSaveInstanceState, so a re-created
            // fragment shows the form without replaying the animation.
            fragment.mAlreadyLoaded = true;
        }
    }

    /**
     * Swaps the rule list for the "not available" message, paints the text and input stroke red,
     * disables continue and moves focus back to the username field.
     */
    public static void showUsernameError(UserCredentialsValidationFragment fragment)
    {
        fragment.mUsernameValidationsContainer.setVisibility(View.GONE);
        fragment.mUsernameValidationErrorContainer.setVisibility(View.VISIBLE);
        fragment.mUsernameValidationTextView.setTextColor(ContextCompat.getColor(fragment.mContext, R.color.red));
        fragment.mUsernameInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.red));
        fragment.mContinueButton.setEnabled(false);
        fragment.mUsernameEditText.setFocusable(true);
        fragment.mUsernameEditText.requestFocus();
        // Points upward focus navigation from the confirmation field at the password input
        // container.
        fragment.mPasswordConfirmationEditText.setNextFocusUpId(R.id.password_input_container);
    }

    /**
     * Builds an AppConfigurationsLoader with the flag false and a configuration listener wrapping
     * this fragment.
     */
    public static void checkUsernameAvailability(UserCredentialsValidationFragment fragment)
    {
        final UserCredentialsConfigListener configListener =
                new UserCredentialsConfigListener(fragment);
        new AppConfigurationsLoader(fragment.mContext, false, configListener);
    }

    /** This will show the list of validations with the corresponding messages and states. */
    public final void showValidators(final List<Validator> validatorsList, final ViewGroup container)
    {
        container.removeAllViews();
        for (final Validator v : validatorsList)
        {
            ValidationResultView validationResultView = new ValidationResultView(mContext);
            validationResultView.setValidator(v);
            container.addView(validationResultView);
        }
    }

    /** Verify that the current input values comply with
     *  the service's restrictions and validations.*/
    public static boolean isInputValid(UserCredentialsValidationFragment fragment)
    {
        // Calls equals on mActionType, so it needs an action type from the arguments. Registration
        // requires a valid username, a valid password and a matching confirmation; the other
        // actions skip the username rules.
        if(fragment.mActionType.equals(ActionType.USER_REGISTRATION))
        {
            boolean userValid = false;
            boolean passwordValid = false;
            boolean equals = false;

            final CharSequence username = fragment.mUsernameEditText.getText();
            final CharSequence password = fragment.mPasswordEditText.getText();
            final CharSequence confirmPassword = fragment.mPasswordConfirmationEditText.getText();

            // The username is checked only when it is non-empty and rules are loaded; otherwise
            // its panel is hidden and userValid stays false.
            if(username != null && username.length() > 0 && fragment.requestInputValidators != null)
            {
                final String usernameStr = username.toString();
                final InputValidator validator =
                        fragment.requestInputValidators.validateUsername(usernameStr);
                userValid = validator.isPassed();
                fragment.mUsernameValidationsContainer.setVisibility(View.VISIBLE);
                fragment.showValidators(validator.getValidators(), fragment.mUsernameValidationsContentContainer);
                // Resets the stroke to black, undoing the red set by showUsernameError once the
                // user edits again.
                fragment.mUsernameInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.black));
            } else
                fragment.mUsernameValidationsContainer.setVisibility(View.GONE);

            // The username comparison ignores case. For example, username "Ana" and password
            // "xANA12" lower to "ana" and "xana12"; the password contains the username, so
            // passwordNotMatchUsername is false and the password fails. An empty username never
            // counts as contained.
            if(password != null && username != null && fragment.requestInputValidators != null)
            {
                final String passwordStr = password.toString().toLowerCase();
                final String usernameStr = username.toString().toLowerCase();
                final boolean passwordNotMatchUsername = TextUtils.isEmpty(usernameStr) ||
                        !passwordStr.contains(usernameStr);

                // An empty password skips the rule check and leaves passwordValid false.
                if (password.length() > 0)
                {
                    final InputValidator validator = fragment.requestInputValidators.validatePassword(password.toString());
                    fragment.showValidators(validator.getValidators(), fragment.mPasswordValidationsContentContainer);
                    fragment.mPasswordValidationErrorContainer.setVisibility(View.VISIBLE);

                    // The row shows a green check when the password does not contain the username
                    // and a red cross when it does, whether the row appeared because the rule
                    // requires it or because a match was found.
                    if (validator.isMustBeDifferentToUsername() || !passwordNotMatchUsername)
                    {
                        fragment.mPasswordValidationErrorInnerContainer.setVisibility(View.VISIBLE);
                        fragment.mPasswordValidationErrorTextView.setTextColor(ContextCompat.getColor(fragment.mContext,
                                passwordNotMatchUsername ? R.color.green : R.color.red));
                        fragment.mPasswordValidationErrorIconView.setImageResource(passwordNotMatchUsername ?
                                R.drawable.ic_done_green : R.drawable.close_red_32dp);
                    }

                    // Both the service rules and the local username check must pass.
                    passwordValid = validator.isPassed() && passwordNotMatchUsername;
                }

                // Clearing the password also clears any confirmation mismatch state, so no stale
                // red error sits under an empty password.
                if (TextUtils.isEmpty(password.toString()))
                {
                    fragment.mPasswordConfirmationValidationErrorContainer.setVisibility(View.GONE);
                    fragment.mPasswordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.black));
                }
            }

            // The confirmation comparison is exact and case-sensitive, unlike the username check:
            // "Abc1" against "abc1" counts as a mismatch and turns the confirmation stroke red.
            if(password != null && confirmPassword != null)
            {
                final String confirmPasswordStr = confirmPassword.toString();
                final String passwordStr = password.toString();

                // An empty confirmation leaves equals false and does not change the error state.
                if(confirmPassword.length() > 0)
                {
                    equals = confirmPasswordStr.equals(passwordStr);

                    if (equals)
                    {
                        fragment.mPasswordConfirmationValidationErrorContainer.setVisibility(View.GONE);
                        fragment.mPasswordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.black));
                    } else
                    {
                        fragment.mPasswordConfirmationValidationErrorContainer.setVisibility(View.VISIBLE);
                        fragment.mPasswordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.red));
                    }

                    if((fragment.mPasswordConfirmationEditText.getText() != null)
                            && (TextUtils.isEmpty(fragment.mPasswordConfirmationEditText.getText().toString())))
                    {
                        fragment.mPasswordConfirmationValidationErrorContainer.setVisibility(View.GONE);
                        fragment.mPasswordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.black));
                    }
                }

                // These steps keep only the focused field's feedback on screen; the password panel
                // is also hidden while the confirmation field has focus. They run only when both
                // password fields have an Editable.
                if(!fragment.mUsernameEditText.hasFocus())
                {
                    fragment.mUsernameValidationsContainer.setVisibility(View.GONE);
                }
                if(!fragment.mPasswordEditText.hasFocus())
                {
                    fragment.mPasswordValidationErrorContainer.setVisibility(View.GONE);
                }
                if(fragment.mPasswordConfirmationEditText.hasFocus())
                {
                    fragment.mPasswordValidationErrorContainer.setVisibility(View.GONE);
                }
            }

            // Registration is valid only if all three checks passed in this run.
            return userValid && passwordValid && equals;
        } else
        {
            // Same password and confirmation logic as the registration branch, without username
            // rules; the username prefilled from the arguments still drives the "contains
            // username" check.
            boolean passwordValid = false;
            boolean equals = false;

            final Editable username = fragment.mUsernameEditText.getText();
            final CharSequence password = fragment.mPasswordEditText.getText();
            final CharSequence confirmPassword = fragment.mPasswordConfirmationEditText.getText();

            if(password != null && username != null && fragment.requestInputValidators != null)
            {
                final String passwordStr = password.toString().toLowerCase();
                final String usernameStr = username.toString().toLowerCase();
                final boolean passwordNotMatchUsername = TextUtils.isEmpty(usernameStr) ||
                        !passwordStr.contains(usernameStr);

                if (password.length() > 0)
                {
                    final InputValidator validator = fragment.requestInputValidators.validatePassword(password.toString());
                    fragment.showValidators(validator.getValidators(), fragment.mPasswordValidationsContentContainer);
                    fragment.mPasswordValidationErrorContainer.setVisibility(View.VISIBLE);

                    if (validator.isMustBeDifferentToUsername() || !passwordNotMatchUsername)
                    {
                        fragment.mPasswordValidationErrorInnerContainer.setVisibility(View.VISIBLE);
                        fragment.mPasswordValidationErrorTextView.setTextColor(ContextCompat.getColor(fragment.mContext,
                                passwordNotMatchUsername ? R.color.green : R.color.red));
                        fragment.mPasswordValidationErrorIconView.setImageResource(passwordNotMatchUsername ?
                                R.drawable.ic_done_green : R.drawable.close_red_32dp);
                    }

                    passwordValid = validator.isPassed() && passwordNotMatchUsername;
                }

                if (TextUtils.isEmpty(password.toString()))
                {
                    fragment.mPasswordConfirmationValidationErrorContainer.setVisibility(View.GONE);
                    fragment.mPasswordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.black));
                }
            }

            if(password != null && confirmPassword != null)
            {
                final String confirmPasswordStr = confirmPassword.toString();
                final String passwordStr = password.toString();

                if(confirmPassword.length() > 0)
                {
                    equals = confirmPasswordStr.equals(passwordStr);

                    if (equals)
                    {
                        fragment.mPasswordConfirmationValidationErrorContainer.setVisibility(View.GONE);
                        fragment.mPasswordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.black));
                    } else
                    {
                        fragment.mPasswordConfirmationValidationErrorContainer.setVisibility(View.VISIBLE);
                        fragment.mPasswordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.red));
                    }

                    if((fragment.mPasswordConfirmationEditText.getText() != null)
                            && (TextUtils.isEmpty(fragment.mPasswordConfirmationEditText.getText().toString())))
                    {
                        fragment.mPasswordConfirmationValidationErrorContainer.setVisibility(View.GONE);
                        fragment.mPasswordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.mContext, R.color.black));
                    }
                }

                if(!fragment.mUsernameEditText.hasFocus())
                {
                    fragment.mUsernameValidationsContainer.setVisibility(View.GONE);
                }
                if(!fragment.mPasswordEditText.hasFocus())
                {
                    fragment.mPasswordValidationErrorContainer.setVisibility(View.GONE);
                }
                if(fragment.mPasswordConfirmationEditText.hasFocus())
                {
                    fragment.mPasswordValidationErrorContainer.setVisibility(View.GONE);
                }
            }


            // Valid only when the password passes its rules and the confirmation matches it
            // exactly.
            return passwordValid && equals;
        }
    }

    /** This will show or not the password in the corresponding input field. */
    public static void setPasswordFieldVisible(final boolean visible,
                                               final TextInputEditText passwordEditText,
                                               final TextInputLayout passwordInputLayout)
    {
        // A null transformation shows plain text and PasswordTransformationMethod masks it; the
        // end icon changes to match. The cursor is then placed at the end of the text. Nothing
        // happens if the field has no Editable.
        if(passwordEditText.getText() != null)
        {
            if(visible)
            {
                passwordInputLayout.setEndIconDrawable(R.drawable.ic_visibility);
                passwordEditText.setTransformationMethod(null);
            } else
            {
                passwordInputLayout.setEndIconDrawable(R.drawable.ic_visibility_off);
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.
                        getInstance());
            }

            passwordEditText.setSelection(passwordEditText.getText().length());
        }
    }

    /** This is used to toggle the password visibility. */
    public static void togglePasswordVisibility(UserCredentialsValidationFragment fragment)
    {
        // Each toggle flips the field's own flag, which starts false, so the first tap reveals the
        // text; the three fields toggle independently.
        fragment.isPasswordVisible = !fragment.isPasswordVisible;
        setPasswordFieldVisible(fragment.isPasswordVisible, fragment.mPasswordEditText, fragment.mPasswordInputContainer);
    }

    /** This is used to toggle the current password visibility. */
    public static void toggleCurrentPasswordVisibility(UserCredentialsValidationFragment fragment)
    {
        fragment.isCurrentPasswordVisible = !fragment.isCurrentPasswordVisible;
        setPasswordFieldVisible(fragment.isCurrentPasswordVisible, fragment.mCurrentPasswordEditText,
                fragment.mCurrentPasswordInputContainer);
    }

    /** Triggered when the user clicks the show/hide password
     *  confirmation icon.*/
    public static void togglePasswordConfirmationVisibility(UserCredentialsValidationFragment fragment)
    {
        fragment.isPasswordConfirmationVisible = !fragment.isPasswordConfirmationVisible;
        setPasswordFieldVisible(fragment.isPasswordConfirmationVisible,
                fragment.mPasswordConfirmationEditText, fragment.mPasswordConfirmationInputContainer);
    }

    /** This will hide the soft keyboard. */
    public static void hideKeyboard(UserCredentialsValidationFragment fragment)
    {
        // Delegates to AppUtils with the host Activity.
        AppUtils.hideKeyboard(fragment.mContext);
    }

    /** This will accept the given {@link CredentialsValidationListener}. */
    public final void setOnActionPerformedSuccessfullyListener(CredentialsValidationListener listener)
    {
        // The recovery branch of submitForm calls this listener directly.
        this.mOnActionPerformedSuccessfullyListener = listener;
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                   Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        this.mFragmentView = inflater.inflate(R.layout.user_credentials_validation_fragment_layout, container, false);
        this.mTitleView = mFragmentView.findViewById(R.id.title_view);
        this.mOffersByEmailTextView = mFragmentView.findViewById(R.id.offers_by_email_text_view);
        this.mOffersByEmailSwitchView = mFragmentView.findViewById(R.id.offers_by_email_switch_view);
        this.mOffersByEmailContentContainer = mFragmentView.findViewById(R.id.offers_by_email_content_container);
        this.mScrollView = mFragmentView.findViewById(R.id.register_container);
        // The observer watches main_container, the same view that showContent makes visible.
        this.mKeyboardStateHelper = new SoftKeyboardObserver(mFragmentView.findViewById(R.id.main_container));
        this.mUsernameValidationTextView = mFragmentView.findViewById(R.id.username_validation_text_view);
        this.mUsernameValidationsContainer = mFragmentView.findViewById(R.id.username_validations_container);
        this.mUsernameValidationsContentContainer = mFragmentView.findViewById(R.id.username_validations_content_container);
        this.mUsernameIndicationsView = mFragmentView.findViewById(R.id.username_indications_view);
        this.mUsernameValidationErrorContainer = mFragmentView.findViewById(R.id.username_validation_error_container);
        this.mUsernameInputContainer =  mFragmentView.findViewById(R.id.username_input_container);
        this.mUsernameInputContainer.setStartIconDrawable(R.drawable.person_black_32dp);
        this.mUsernameInputContainer.setStartIconTintList(ContextCompat.getColorStateList(mContext, R.color.black));
        // Each input field gets a CredentialsTextWatcher wrapping this fragment; the three
        // password fields also get an EndIconTextWatcher for their own layout, since their end
        // icons start hidden.
        this.mUsernameEditText = this.mUsernameInputContainer.findViewById(R.id.username_edittext);
        this.mUsernameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        this.mUsernameEditText.addTextChangedListener(new CredentialsTextWatcher(this));
        this.mCurrentPasswordValidationContent = mFragmentView.findViewById(R.id.current_password_validation_error_container);
        this.mCurrentPasswordValidationIndicator = mFragmentView.findViewById(R.id.current_password_validation_text_view);
        this.mCurrentPasswordInputContainer = mFragmentView.findViewById(R.id.current_password_input_container);
        this.mCurrentPasswordInputContainer.setStartIconDrawable(R.drawable.key_black_32dp);
        this.mCurrentPasswordInputContainer.setStartIconTintList(ContextCompat.getColorStateList(mContext, R.color.black));
        this.mCurrentPasswordInputContainer.setEndIconDrawable(R.drawable.ic_visibility_off);
        this.mCurrentPasswordInputContainer.setEndIconVisible(false);

        this.mCurrentPasswordEditText = mCurrentPasswordInputContainer.findViewById(R.id.current_password_edittext);
        this.mCurrentPasswordEditText.addTextChangedListener(new CredentialsTextWatcher(this));
        this.mCurrentPasswordEditText.addTextChangedListener(new EndIconTextWatcher(mCurrentPasswordInputContainer));
        this.mPasswordIndicationsView = mFragmentView.findViewById(R.id.password_indications_view);
        this.mPasswordValidationsContentContainer = mFragmentView.findViewById(R.id.password_validations_content_container);
        this.mPasswordValidationErrorContainer = mFragmentView.findViewById(R.id.password_validation_error_container);
        this.mPasswordValidationErrorInnerContainer = mFragmentView.findViewById(R.id.password_validation_error_inner_container);
        this.mPasswordValidationErrorTextView = mFragmentView.findViewById(R.id.password_validation_error_text_view);
        this.mPasswordValidationErrorIconView = mFragmentView.findViewById(R.id.password_validation_error_icon_view);
        this.mPasswordInputContainer =  mFragmentView.findViewById(R.id.password_input_container);
        this.mPasswordInputContainer.setStartIconDrawable(R.drawable.key_black_32dp);
        this.mPasswordInputContainer.setStartIconTintList(ContextCompat.getColorStateList(mContext, R.color.black));
        this.mPasswordInputContainer.setEndIconDrawable(R.drawable.ic_visibility_off);
        this.mPasswordInputContainer.setEndIconVisible(false);

        this.mPasswordEditText = this.mPasswordInputContainer.findViewById(R.id.password_edittext);
        this.mPasswordEditText.addTextChangedListener(new CredentialsTextWatcher(this));
        this.mPasswordEditText.addTextChangedListener(new EndIconTextWatcher(mPasswordInputContainer));
        this.mPasswordConfirmationValidationErrorContainer = mFragmentView.findViewById(R.id.password_confirmation_validation_error_container);
        this.mPasswordConfirmationValidationErrorTextView = mFragmentView.findViewById(R.id.password_confirmation_validation_error_text_view);
        this.mPasswordConfirmationInputContainer = mFragmentView.findViewById(R.id.password_confirmation_input_container);
        this.mPasswordConfirmationInputContainer.setStartIconDrawable(R.drawable.key_black_32dp);
        this.mPasswordConfirmationInputContainer.setStartIconTintList(ContextCompat.getColorStateList(mContext, R.color.black));
        this.mPasswordConfirmationInputContainer.setEndIconDrawable(R.drawable.ic_visibility_off);
        this.mPasswordConfirmationInputContainer.setEndIconVisible(false);

        this.mPasswordConfirmationEditText = mPasswordConfirmationInputContainer.findViewById(R.id.password_confirmation_edittext);
        this.mPasswordConfirmationEditText.addTextChangedListener(new CredentialsTextWatcher(this));
        this.mPasswordConfirmationEditText.addTextChangedListener(new EndIconTextWatcher(mPasswordConfirmationInputContainer));
        this.mContinueButton = mFragmentView.findViewById(R.id.continue_button);
        // Continue starts disabled until the form is judged valid.
        this.mContinueButton.setEnabled(false);

        // The action type comes from the arguments; it is null when there are no arguments or no
        // such key, and null falls through to the registration layout below.
        mActionType = getArguments() != null
                ? (ActionType) getArguments().getSerializable(FRAGMENT_ACTION_EXTRA) : null;

        this.chatBotFloatingActionButton = mFragmentView.findViewById(R.id.chat_bot_fab);

        // Recover and change hide the title, username, offers and username error sections and
        // relabel the button; only change keeps the current-password section.
        if(ActionType.RECOVER_PASSWORD.equals(mActionType) ||
                ActionType.CHANGE_PASSWORD.equals(mActionType))
        {
            if(ActionType.RECOVER_PASSWORD.equals(mActionType))
            {
                mFragmentView.findViewById(R.id.current_password_container).setVisibility(View.GONE);
            } else {
                getString(R.string.change_password);
            }

            mTitleView.setVisibility(View.GONE);
            mUsernameInputContainer.setVisibility(View.GONE);
            mOffersByEmailContentContainer.setVisibility(View.GONE);
            mUsernameValidationErrorContainer.setVisibility(View.GONE);
            mContinueButton.setText(R.string.save_changes);


            // The username is taken from the ActivityConstants.Extras.USERNAME key, falling back
            // to the literal "username" key; setText fires the watcher added above, so validation
            // runs with the prefilled value.
            String email_text = null;
            if(getArguments() != null)
            {
                email_text = getArguments().
                        getString(ActivityConstants.Extras.USERNAME.toString());
            }

            if((email_text == null) && (getArguments() != null))
            {
                email_text = getArguments().getString("username");
            }

            mUsernameEditText.setText(email_text);
        } else
        {
            // Registration hides the current-password section.
            mFragmentView.findViewById(R.id.current_password_container).setVisibility(View.GONE);
        }

        // The rule set is requested each time the view is created; the callback wrapping this
        // fragment receives the result.
        final UserCredentialsValidationCallback listener =
                new UserCredentialsValidationCallback(this);
        final GetCredentialsValidatorUseCase useCase =
                new GetCredentialsValidatorUseCase(mContext, InputValidatorsIdentifier.USER_VALIDATOR);
        useCase.execute(listener);

        return mFragmentView;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Removing every listener here, and creating fresh ones in onResume, keeps clicks, focus
        // changes and keyboard events from reaching the fragment while it is paused.
        mKeyboardStateHelper.setOnSoftKeyboardStateListener(null);

        for(View v : new View[] { mUsernameEditText, mCurrentPasswordEditText, mPasswordEditText,
                mPasswordConfirmationEditText, mContinueButton })
        {
            // Click listeners are cleared on all five views, although onResume sets one only on
            // the continue button among them.
            v.setOnClickListener(null);
        }

        mCurrentPasswordInputContainer.setEndIconOnClickListener(null);
        mPasswordInputContainer.setEndIconOnClickListener(null);
        mPasswordConfirmationInputContainer.setEndIconOnClickListener(null);
        mCurrentPasswordEditText.setOnFocusChangeListener(null);
        mPasswordEditText.setOnFocusChangeListener(null);
        mPasswordConfirmationEditText.setOnFocusChangeListener(null);
        chatBotFloatingActionButton.setOnClickListener(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        this.mKeyboardStateHelper.setOnSoftKeyboardStateListener(new UserCredentialsVisibilityListener(this));
        // The integer tells the shared click listener class which view it serves: 0 continue, 1
        // current-password eye, 2 password eye, 3 confirmation eye, 4 chat bot.
        this.mContinueButton.setOnClickListener(new UserCredentialsClickListener(this, 0));
        // Each focus listener gets the layout of its own field.
        this.mCurrentPasswordEditText.setOnFocusChangeListener(new CredentialsFocusListener(this, mCurrentPasswordInputContainer));
        this.mCurrentPasswordInputContainer.setEndIconOnClickListener(new UserCredentialsClickListener(this, 1));
        this.mPasswordEditText.setOnFocusChangeListener(new CredentialsFocusListener(this, mPasswordInputContainer));
        this.mPasswordInputContainer.setEndIconOnClickListener(new UserCredentialsClickListener(this, 2));
        this.mPasswordConfirmationEditText.setOnFocusChangeListener(new CredentialsFocusListener(this, mPasswordConfirmationInputContainer));
        this.mPasswordConfirmationInputContainer.setEndIconOnClickListener(new UserCredentialsClickListener(this, 3));
        chatBotFloatingActionButton.setOnClickListener(new UserCredentialsClickListener(this, 4));
    }

    /** Save the given attributes for later backup. */
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Only the animation flag is saved; field text is left to the views' own state handling.
        outState.putBoolean(ALREADY_LOADED_EXTRA, this.mAlreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState)
    {
        if(savedInstanceState != null)
        {
            // Read before super so the flag is restored along with the views; on first creation
            // the bundle is null and the flag stays false.
            this.mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        }

        super.onViewStateRestored(savedInstanceState);
    }
}
