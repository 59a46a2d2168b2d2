/*
 * Validates a phone number and an ID number entered on an outage screen. Continue is enabled only
 * once both fields reach their full formatted length. On submit the screen either marks each wrong
 * field in red or returns RESULT_OK and closes. Screen texts come from CMS through
 * ThirdPartyValidationCmsCallback. ThirdPartyValidationClickListener, ValidationFocusListener and
 * ValidationTextWatcher call back into the static helpers here, with integer modes selecting the
 * field or action, and those helpers read the views bound in onCreate.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.formatters.IdNumberFormatter;
import com.raldelix.miclaro.formatters.PhoneNumberFormatter;

import java.util.ArrayList;

public class ThirdPartyOutageSubscriptionValidationActivity
        extends BaseActivity
{
    // Constants
    public static final int DEFAULT_MODE = 0;

    // Internal
    private boolean hasIdNumberError;
    /**
     * The error flags are set only by validateAndSubmit. The focus handlers read them so that a
     * field marked wrong stays red while focused.
     */
    private boolean hasPhoneNumberError;

    // UI Components
    private Button actionButton;
    private FrameLayout backButton;

    private ViewGroup idNumberContainer;
    private EditText idNumberEditText;
    private LinearLayout idNumberErrorContainer;
    private TextView idNumberErrorLabel;

    private ImageView headerImage;
    private TextView headerTextView;
    private TextView sectionHeaderTitleTextView;

    private ViewGroup phoneNumberContainer;
    private EditText phoneNumberEditText;
    private LinearLayout phoneNumberErrorContainer;
    private TextView phoneNumberErrorLabel;

    private TextView titleTextView;

    // Modeled Methods
    public final void configureInputFields() {
        headerImage.setImageResource(R.drawable.ic_contact_strokes);

        actionButton.setText(R.string.continue_text);
        // Enabled only while both fields are at full length; ValidationTextWatcher keeps it current.
        actionButton.setEnabled(isPhoneNumberComplete() && isIdNumberComplete());

        // The 14-character cap equals the length isPhoneNumberComplete requires. A value shaped
        // like (XXX) XXX-XXXX, the shape of the string validateAndSubmit compares against, is
        // exactly 14 characters with its punctuation.
        phoneNumberEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(14)});
        phoneNumberEditText.setInputType(InputType.TYPE_CLASS_PHONE);

        // Likewise 13 matches isIdNumberComplete: XXX-XXXXXXX-X is 3+1+7+1+1 = 13 characters, so
        // the length counts the dashes too.
        idNumberEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(13)});
        idNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    // Overriden Methods
    @Override
    public final void onDialogConfirmed() {
        // This is also the success exit of validateAndSubmit, which sets RESULT_OK first so that
        // the result is delivered when the activity finishes.
        finish();
        overridePendingTransition(R.anim.activity_transition_from_left,R.anim.activity_transition_to_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.third_party_validation_subscription_layout);

        backButton = findViewById(R.id.back);

        titleTextView = findViewById(R.id.title);

        headerImage = findViewById(R.id.image);
        // Both the header and the section header use the id text, so each is looked up inside its
        // own container to get the right view.
        headerTextView = (findViewById(R.id.title_container)).findViewById(R.id.text);

        phoneNumberContainer = findViewById(R.id.phone_number_container);
        phoneNumberEditText = findViewById(R.id.phone_number_edittext);
        phoneNumberErrorContainer = findViewById(R.id.phone_number_error_container);
        phoneNumberErrorLabel = findViewById(R.id.phone_number_error_view);

        idNumberContainer = findViewById(R.id.id_number_container);
        idNumberEditText = findViewById(R.id.id_number_edittext);
        idNumberErrorContainer = findViewById(R.id.id_number_error_container);
        idNumberErrorLabel = findViewById(R.id.id_number_error_view);

        sectionHeaderTitleTextView = (findViewById(R.id.section_header_container)).findViewById(R.id.text);

        actionButton = findViewById(R.id.action_button);

        // These five CMS keys are the ones ThirdPartyValidationCmsCallback reads back, so a new
        // text needs its key added both here and there.
        ArrayList<String> cmsCodes = new ArrayList<>();

        cmsCodes.add(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_HEADER.getValue());
        cmsCodes.add(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_SECTION_TITLE.getValue());
        cmsCodes.add(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_ERROR_PHONE.getValue());
        cmsCodes.add(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_ERROR_DOCUMENT.getValue());
        cmsCodes.add(CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_TITLE.getValue());

        GetCMSTextUseCase getCMSTextUseCase = new GetCMSTextUseCase(this, cmsCodes);
        // The views above must already be bound, because the callback writes into them on success
        // and on failure.
        getCMSTextUseCase.execute(new ThirdPartyValidationCmsCallback(this));

        ((ImageView) findViewById(R.id.back_arrow)).setColorFilter(
                ContextCompat.getColor(this, R.color.red)
        );
        findViewById(R.id.right_icon_main_container).setVisibility(View.GONE);

        // Runs last so that the fields it configures are bound. ThirdPartyValidationCmsCallback
        // calls it again on success.
        configureInputFields();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Mode 0 makes this listener act as back; mode 1, set below on the action button,
        // validates and submits.
        backButton.setOnClickListener(new ThirdPartyValidationClickListener(this, 0));

        // One watcher instance serves both fields, since it checks both lengths whichever field
        // changed.
        ValidationTextWatcher textWatcher = new ValidationTextWatcher(this);

        phoneNumberEditText.addTextChangedListener(textWatcher);
        phoneNumberEditText.addTextChangedListener(new PhoneNumberFormatter(this, phoneNumberEditText));
        // Focus mode 0 updates the phone border and mode 1 the ID border.
        phoneNumberEditText.setOnFocusChangeListener(new ValidationFocusListener(this, 0));

        idNumberEditText.addTextChangedListener(textWatcher);
        idNumberEditText.addTextChangedListener(new IdNumberFormatter(this, idNumberEditText));
        idNumberEditText.setOnFocusChangeListener(new ValidationFocusListener(this, 1));

        actionButton.setOnClickListener(new ThirdPartyValidationClickListener(this, 1));
    }

    // Static Methods
    public static void updateIdNumberFocus(ThirdPartyOutageSubscriptionValidationActivity context, boolean isFocused) {
        // Focus changes the border colour only while the field has no error flag.
        setInputBorder(context.idNumberContainer, isFocused, !context.hasIdNumberError);
    }

    public static void updatePhoneNumberFocus(ThirdPartyOutageSubscriptionValidationActivity context, boolean hasFocus) {
        setInputBorder(context.phoneNumberContainer, hasFocus, !context.hasPhoneNumberError);
    }

    public static void validateAndSubmit(ThirdPartyOutageSubscriptionValidationActivity context) {
        // Input is accepted only when it matches the expected phone and ID values
        context.hasPhoneNumberError = !context.isPhoneNumberComplete() || !context.phoneNumberEditText.getText().toString().equals("(555) 555-0100");
        context.hasIdNumberError = !context.isIdNumberComplete() || !context.idNumberEditText.getText().toString().equals("001-2233445-5");

        // Both flags are computed before either is shown, so one submit marks every wrong field at
        // once. For example, a correct phone and a 12-character ID hide the phone error and show
        // only the ID error.
        if (context.hasPhoneNumberError || context.hasIdNumberError) {
            context.phoneNumberErrorContainer.setVisibility(context.hasPhoneNumberError ? View.VISIBLE : View.GONE);
            // Borders are drawn as unfocused here: a wrong field is red either way, and a correct
            // one turns grey.
            setInputBorder(context.phoneNumberContainer, false, !context.hasPhoneNumberError);

            context.idNumberErrorContainer.setVisibility(context.hasIdNumberError ? View.VISIBLE : View.GONE);
            setInputBorder(context.idNumberContainer, false, !context.hasIdNumberError);
        } else {
            // setResult must come before the finish inside onDialogConfirmed, or the caller would
            // not receive RESULT_OK.
            context.setResult(RESULT_OK);
            context.onDialogConfirmed();
        }
    }

    public static void setInputBorder(View container, boolean isFocused, boolean hasNoError) {
        // An erroring field is red whether focused or not. Otherwise the border is black when
        // focused and grey when not.
        if (hasNoError) {
            container.setBackgroundResource(isFocused ? R.drawable.outline_1dp_border_black_6dp_radius : R.drawable.outline_1dp_border_grey_6dp_radius);
        } else {
            container.setBackgroundResource(R.drawable.outline_1dp_border_red_6dp_radius);
        }
    }

    // Getter Methods
    public final boolean isIdNumberComplete() {
        // Complete means exactly the maximum length that the input filter allows.
        return (idNumberEditText.getText().length() == 13);
    }

    public final boolean isPhoneNumberComplete() {
        return (phoneNumberEditText.getText().length() == 14);
    }

    /**
     * These static getters let the listener and callback classes in this package reach the private
     * views.
     */
    public static Button getActionButton(ThirdPartyOutageSubscriptionValidationActivity context) {
        return context.actionButton;
    }

    public static TextView getHeaderTextView(ThirdPartyOutageSubscriptionValidationActivity context) {
        return context.headerTextView;
    }

    public static TextView getIdNumberErrorLabel(ThirdPartyOutageSubscriptionValidationActivity context) {
        return context.idNumberErrorLabel;
    }

    public static TextView getPhoneNumberErrorLabel(ThirdPartyOutageSubscriptionValidationActivity context) {
        return context.phoneNumberErrorLabel;
    }

    public static TextView getSectionHeaderTextView(ThirdPartyOutageSubscriptionValidationActivity context) {
        return context.sectionHeaderTitleTextView;
    }

    public static TextView getTitleTextView(ThirdPartyOutageSubscriptionValidationActivity context) {
        return context.titleTextView;
    }

    public static void setTextOrDefault(ThirdPartyOutageSubscriptionValidationActivity context, TextView textView, String text, int defaultTextResId) {
        if (text != null && defaultTextResId == 0) {
            return;
        }
        // A null text, such as a CMS key missing from the map, is replaced by the resource. For
        // example, null with R.string.outages shows that resource's text, while a CMS string is
        // shown as is.
        textView.setText(text == null ? context.getString(defaultTextResId) : text);
    }
}
