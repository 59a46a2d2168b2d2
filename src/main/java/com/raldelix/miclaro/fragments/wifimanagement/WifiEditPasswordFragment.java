/*
 * Screen for changing a Wi-Fi network's password: the network, modem serial number and
 * subscription id come from the fragment arguments, and a Wi-Fi validator request is sent while
 * loading is shown. Both text fields are watched by PasswordTextWatcher, and isFormValid runs the
 * stored InputValidators on the password, rebuilds the rule results and checks that the
 * confirmation matches. The continue button, wired in onStart, leads to submitNewPassword, which
 * sends the confirmation value through ChangeWifiNetworkPasswordUseCase and clears the form. CMS
 * texts replace hints, header and warning only where non-empty, and going back asks for
 * confirmation.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.customviews.ValidationResultView;
import com.raldelix.miclaro.domain.ChangeWifiNetworkPasswordUseCase;
import com.raldelix.miclaro.domain.GetCredentialsValidatorUseCase;
import com.raldelix.miclaro.entities.InputValidatorsIdentifier;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.entities.users.inputvalidation.InputValidator;
import com.raldelix.miclaro.entities.users.inputvalidation.InputValidators;
import com.raldelix.miclaro.entities.users.inputvalidation.Validator;
import com.raldelix.miclaro.entities.wifimanagement.WifiNetwork;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SoftKeyboardObserver;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Map;

public class WifiEditPasswordFragment extends WifiBaseFragment {

    /**
     * Both fields feed isFormValid through their own PasswordTextWatcher; only the confirmation
     * value is submitted.
     */
    private TextInputEditText passwordEditText;
    private TextInputEditText confirmPasswordEditText;
    private Button continueButton;

    private TextView headerTitleTextView;

    private TextView warningTitleTextView;

    private TextView passwordIndicationsTextView;
    private TextView warningDescriptionTextView;
    private TextView confirmPasswordErrorTextView;

    private LinearLayout passwordValidationsContainer;
    /**
     * passwordErrorContainer is shown for a non-empty password and hidden on a mismatch or in the
     * focus case of isFormValid; confirmPasswordErrorContainer shows the mismatch message.
     */
    private LinearLayout passwordErrorContainer;
    private LinearLayout confirmPasswordErrorContainer;

    private TextInputLayout passwordInputContainer;
    private TextInputLayout passwordConfirmationInputContainer;

    /**
     * Read from the arguments in onCreate and passed to the change-password request; wifiNetwork
     * supplies the frequency and SSID.
     */
    private WifiNetwork wifiNetwork;
    private String modemSerialNumber;
    private String subscriptionId;

    private ConstraintLayout mainContentContainer;
    private CardView warningMessageCardView;

    private SoftKeyboardObserver keyboardStateHelper;

    /**
     * Set by the first showContentWithAnimation call, so the entry animation plays once per
     * fragment instance.
     */
    private boolean isAlreadyLoaded;

    /**
     * Null until setRequestInputValidators is called; while null, isFormValid cannot report the
     * password as valid.
     */
    private InputValidators requestInputValidators;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fail fast here, but single keys are not checked: an absent string or
        // network is simply null.
        if(this.getArguments() == null) {
            throw new RuntimeException("Args must not be empty/null");
        }
        Bundle args = this.getArguments();
        this.wifiNetwork = (WifiNetwork) args.getSerializable(WifiManagementActivity.NETWORK_PARAM_KEY);
        this.modemSerialNumber = args.getString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY);
        this.subscriptionId = args.getString(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_management_edit_network_password_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.showBackButton();
        this.headerTitleTextView = view.findViewById(R.id.header_title);

        this.warningTitleTextView = view.findViewById(R.id.warning_title);
        this.warningDescriptionTextView = view.findViewById(R.id.warning_description);

        this.passwordIndicationsTextView = view.findViewById(R.id.password_indications_view);
        this.confirmPasswordErrorTextView = view.findViewById(R.id.password_confirmation_validation_error_text_view);

        this.passwordInputContainer = view.findViewById(R.id.password_input_container);
        this.passwordInputContainer.setEndIconVisible(false);
        this.passwordEditText = this.passwordInputContainer.findViewById(R.id.password_edittext);
        // Each field gets its own watcher bound to this fragment; clearing the fields in
        // submitNewPassword also fires these watchers.
        this.passwordEditText.addTextChangedListener(new PasswordTextWatcher(this));

        this.passwordConfirmationInputContainer = view.findViewById(R.id.password_confirmation_input_container);
        this.passwordConfirmationInputContainer.setEndIconVisible(false);
        this.confirmPasswordEditText = this.passwordConfirmationInputContainer.findViewById(R.id.password_confirmation_edittext);
        this.confirmPasswordEditText.addTextChangedListener(new PasswordTextWatcher(this));

        this.mainContentContainer = view.findViewById(R.id.main_container);
        // The observer watches the main container; its listener is attached in onStart and removed
        // in onStop.
        this.keyboardStateHelper = new SoftKeyboardObserver(this.mainContentContainer);
        this.warningMessageCardView = view.findViewById(R.id.warning_message_view_container);

        this.passwordValidationsContainer = view.findViewById(R.id.password_validations_content_container);
        this.passwordErrorContainer = view.findViewById(R.id.password_validation_error_container);
        this.confirmPasswordErrorContainer = view.findViewById(R.id.password_confirmation_validation_error_container);

        this.continueButton = view.findViewById(R.id.continue_button);
        // Starts disabled; no code in this class enables it again.
        this.continueButton.setEnabled(false);

        this.mainContentContainer.setBackgroundColor(ContextCompat.getColor(this.requireActivity(), R.color.light_grey));
        view.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
        this.warningMessageCardView.setVisibility(View.VISIBLE);
        this.continueButton.setText(R.string.save_changes);

        // Loading is shown before the validator request; EditNetworkPasswordValidationCallback
        // receives its result.
        this.setLoading(true);

        new GetCredentialsValidatorUseCase(this.requireActivity(), InputValidatorsIdentifier.WIFI_VALIDATOR)
                .execute(new EditNetworkPasswordValidationCallback(this));

        setNavBarTitle(getString(R.string.wifi_management_change_password));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Keyboard and continue-button listeners are attached here and detached in onStop, so
        // those events do not reach the fragment while it is stopped.
        this.keyboardStateHelper.setOnSoftKeyboardStateListener(new KeyboardVisibilityListener(this));

        this.continueButton.setOnClickListener(new WifiActionClickListener(this, 3));
    }

    @Override
    public void onStop() {
        super.onStop();
        this.keyboardStateHelper.setOnSoftKeyboardStateListener(null);
        // Clears click listeners on both fields and the button; the text watchers added in
        // onViewCreated stay attached.
        for (View view : new View[]{this.passwordEditText, this.confirmPasswordEditText, this.continueButton}) {
            view.setOnClickListener(null);
        }
        this.passwordEditText.setOnFocusChangeListener(null);
        this.confirmPasswordEditText.setOnFocusChangeListener(null);
    }

    /**
     * Shows the main content and, the first time only, animates the form views in.
     */
    public static void showContentWithAnimation(WifiEditPasswordFragment fragment) {
        fragment.mainContentContainer.setVisibility(View.VISIBLE);
        if (!fragment.isAlreadyLoaded) {
            View[] views = {fragment.passwordInputContainer, fragment.passwordConfirmationInputContainer, fragment.continueButton,
                    fragment.headerTitleTextView, fragment.warningMessageCardView};
            ReboundAnimator.ReboundAnimatorType type = ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT;
            ReboundAnimations.animateViews(fragment.requireActivity(), type, null, views);
            // Later calls only make the container visible.
            fragment.isAlreadyLoaded = true;
        }
    }

    /**
     * Each text is looked up by its CmsMessageInformation key; absent or empty entries leave the
     * layout's own texts and hints in place, and present ones are parsed as HTML.
     */
    public static void bindCmsMessages(WifiEditPasswordFragment fragment, Map cmsMessages) {
        final String passwordCriteriaSection = getCmsText(cmsMessages, CmsMessageInformation.INDICATIONS_TO_USER_CRATE_PASSWORD);
        final String passwordConfirmationErrorMessage = getCmsText(cmsMessages, CmsMessageInformation.PASSWORD_CONFIRMATION_NOT_MATCH);

        final String headerTitle = getCmsText(cmsMessages, CmsMessageInformation.WIFI_MODIFY_PASSWORD_HEADER);

        final String passwordInputLabel = getCmsText(cmsMessages, CmsMessageInformation.WIFI_MODIFY_PASSWORD_INPUT_TEXT);
        final String confirmPasswordInputLabel = getCmsText(cmsMessages, CmsMessageInformation.WIFI_MODIFY_PASSWORD_INPUT_CONFIRM_TEXT);

        final String warningTitle = getCmsText(cmsMessages, CmsMessageInformation.WIFI_MODIFY_PASSWORD_TITLE_DISCLAIMER);
        final String warningDescription = getCmsText(cmsMessages, CmsMessageInformation.WIFI_MODIFY_PASSWORD_DESCRIPTION_DISCLAIMER);

        TextInputEditText passwordInputEditText = fragment.passwordEditText;
        if(!TextUtils.isEmpty(passwordInputLabel)) {
            passwordInputEditText.setHint(HtmlUtils.fromHtml(passwordInputLabel));
        }

        TextInputEditText confirmPasswordInputEditText = fragment.confirmPasswordEditText;
        if(!TextUtils.isEmpty(confirmPasswordInputLabel)) {
            confirmPasswordInputEditText.setHint(HtmlUtils.fromHtml(confirmPasswordInputLabel));
        }

        setTextIfNotEmpty(fragment.passwordIndicationsTextView, passwordCriteriaSection);
        setTextIfNotEmpty(fragment.confirmPasswordErrorTextView, passwordConfirmationErrorMessage);

        // getCmsText never returns null, so this call cannot throw; an empty title stays empty and
        // is skipped.
        String uppercaseHeaderTitle = headerTitle.toUpperCase();
        setTextIfNotEmpty(fragment.headerTitleTextView, uppercaseHeaderTitle);

        setTextIfNotEmpty(fragment.warningTitleTextView, warningTitle);
        setTextIfNotEmpty(fragment.warningDescriptionTextView, warningDescription);
    }

    /**
     * Checks the password against the requested validators, showing each validation result,
     * and checks that the "confirm password" value matches it, showing errors where needed.
     *
     * @return boolean - password passes the validators and its confirmation matches
     */
    public static boolean isFormValid(WifiEditPasswordFragment fragment) {
        // Both flags start false, so missing password text, missing validators or an empty
        // confirmation all make the form invalid.
        boolean isPasswordValid = false;
        boolean isPasswordConfirmationValid = false;

        Editable passwordEdittextValue = fragment.passwordEditText.getText();
        if (passwordEdittextValue != null && fragment.requestInputValidators != null) {
            final String password = passwordEdittextValue.toString();
            // validateWifiPassword returns the per-rule results plus the overall pass flag read
            // below.
            InputValidator inputValidator = fragment.requestInputValidators.validateWifiPassword(password);
            List<Validator> passwordValidations = inputValidator.getValidators();
            // The result list is rebuilt from scratch on each call, one ValidationResultView per
            // Validator, so repeated calls from the watchers do not stack views.
            fragment.passwordValidationsContainer.removeAllViews();
            for (Validator validator : passwordValidations) {
                ValidationResultView validationResultView = new ValidationResultView(fragment.requireActivity());
                validationResultView.setValidator(validator);
                fragment.passwordValidationsContainer.addView(validationResultView);
            }
            // A non-empty password shows its error container; an empty one resets the confirmation
            // error and stroke colour instead.
            if (!TextUtils.isEmpty(password)) {
                fragment.passwordErrorContainer.setVisibility(View.VISIBLE);
            } else {
                fragment.hideConfirmPasswordError();
            }
            isPasswordValid = inputValidator.isPassed();
        }

        // The password is read again because the earlier value is scoped to the validator block,
        // which is skipped when validators are null.
        CharSequence cmPasswordValue = fragment.confirmPasswordEditText.getText();
        Editable ePasswordValue = fragment.passwordEditText.getText();

        if (cmPasswordValue != null && ePasswordValue != null) {
            final String confirmPassword = cmPasswordValue.toString();
            final String password = ePasswordValue.toString();
            // Only a non-empty confirmation is compared; with password "abc12345" and confirmation
            // "abc1234" they differ, so the mismatch message shows, the password error container
            // hides, the confirmation box turns red and false is returned.
            if (cmPasswordValue.length() > 0) {
                isPasswordConfirmationValid = (confirmPassword.equals(password));
                if (isPasswordConfirmationValid) {
                    fragment.hideConfirmPasswordError();
                } else {
                    fragment.confirmPasswordErrorContainer.setVisibility(View.VISIBLE);
                    fragment.passwordErrorContainer.setVisibility(View.GONE);
                    fragment.passwordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(fragment.requireActivity(), R.color.red));
                }

                if (TextUtils.isEmpty(confirmPassword)) {
                    fragment.hideConfirmPasswordError();
                }

                // The password error container hides unless the password field alone has focus.
                if (!fragment.passwordEditText.hasFocus() || fragment.confirmPasswordEditText.hasFocus()) {
                    fragment.passwordErrorContainer.setVisibility(View.GONE);
                }
            }
        }


        // Both checks must pass; a password meeting every rule but with a different confirmation
        // still returns false.
        return isPasswordValid && isPasswordConfirmationValid;
    }

    /**
     * Values are read from a raw Map by the key's getValue(); an absent or null entry becomes "",
     * while a non-String value throws ClassCastException.
     */
    public static String getCmsText(Map cmsMessages, CmsMessageInformation information) {
        String text = (String) cmsMessages.get(information.getValue());
        if (text != null) {
            return text;
        }
        return "";
    }

    /**
     * Null or empty text keeps the view's current text; otherwise the text is parsed as HTML.
     */
    public static void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(HtmlUtils.fromHtml(text));
        }
    }

    /**
     * Sends the confirmation value, which equals the password whenever isFormValid passed; a null
     * confirmation text sends nothing and leaves the form as is.
     */
    public static void submitNewPassword(WifiEditPasswordFragment fragment) {
        if (fragment.confirmPasswordEditText.getText() != null) {
            final String confirmPassword = fragment.confirmPasswordEditText.getText().toString();
            fragment.setLoading(true);
            // The user id comes from the UserData singleton's customer; EditPasswordCallback
            // receives the outcome.
            new ChangeWifiNetworkPasswordUseCase(fragment.subscriptionId,
                    UserData.getInstance(fragment.requireActivity()).getCustomer().getUserId(),
                    fragment.modemSerialNumber,
                    fragment.wifiNetwork.getFrequency(),
                    confirmPassword,
                    fragment.wifiNetwork.getSsid(),
                    fragment.requireActivity()).execute(new EditPasswordCallback(fragment));

            // The form is cleared and the confirmation layout disabled right after the request
            // starts, without waiting for its result.
            fragment.passwordEditText.setText("");
            fragment.passwordErrorContainer.setVisibility(View.GONE);
            fragment.confirmPasswordEditText.setText("");
            fragment.passwordConfirmationInputContainer.setEnabled(false);
        }
    }

    /**
     * These static accessors expose private fields to code outside the class, with the fragment
     * passed explicitly.
     */
    public static TextInputEditText getConfirmPasswordEditText(WifiEditPasswordFragment fragment) {
        return fragment.confirmPasswordEditText;
    }

    public static Button getContinueButton(WifiEditPasswordFragment fragment) {
        return fragment.continueButton;
    }

    public static TextInputEditText getPasswordEditText(WifiEditPasswordFragment fragment) {
        return fragment.passwordEditText;
    }

    public static LinearLayout getPasswordErrorContainer(WifiEditPasswordFragment fragment) {
        return fragment.passwordErrorContainer;
    }

    public static CardView getWarningMessageCardView(WifiEditPasswordFragment fragment) {
        return fragment.warningMessageCardView;
    }

    public static void setRequestInputValidators(WifiEditPasswordFragment fragment, InputValidators requestInputValidators) {
        fragment.requestInputValidators = requestInputValidators;
    }

    /**
     * Hide confirm password error container and set input layout error to inactive state
     */
    public final void hideConfirmPasswordError() {
        // INVISIBLE rather than GONE keeps the container's space, so the layout does not shift
        // when the message toggles.
        this.confirmPasswordErrorContainer.setVisibility(View.INVISIBLE);
        this.passwordConfirmationInputContainer.setBoxStrokeColorStateList(ContextCompat.getColorStateList(this.requireActivity(), R.color.black));
    }

    @Override
    public void handleBack() {
        // Going back shows a confirmation dialog first; its confirm action goes to
        // WifiFragmentCallbackRouter with code 3.
        AppUtils.showConfirmationDialog(this.requireActivity(), R.string.not_saved_changes_warning_title, this.getString(R.string.not_saved_network_name_changes_warning_description), new WifiFragmentCallbackRouter(this, 3), R.string.cancel, new androidx.compose.animation.core.h0_2(22));
    }

    /** The continue button (WifiActionClickListener action 3): the new password is sent. */
    public static void onActionClick(WifiEditPasswordFragment fragment) {
        submitNewPassword(fragment);
    }
}
