/*
 * Drives the screen where a user enters a wireless service number to receive a validation token.
 * onCreateView binds the views, reads the category description and document number from the
 * arguments, creates an AppConfigurationsLoader and requests CMS texts. The static helpers expose
 * fields and update the screen for callers that hold the fragment. onResume installs fresh click,
 * text, editor, key and focus listeners, and onPause clears the click, editor-action and key ones.
 * requestToken strips the typed number to plain digits and runs
 * ClaroServiceTokenValidationUseCase, whose outcome goes to SubscriptionUseCaseCallback.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.domain.ClaroServiceTokenValidationUseCase;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.formatters.PhoneNumberFormatter;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.StringUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Asks for a wireless service number and requests a validation token for it.
 */
public class WirelessServiceValidationFragment extends Fragment
{
    /**
     * Enabled only while the field holds a valid phone number; the Enter and Go paths click it
     * programmatically, reusing the listener installed in onResume.
     */
    private Button mContinueButton;
    /**
     * Saved in instance state; once true, showContent skips the entrance animation.
     */
    public boolean mAlreadyLoaded;
    private Activity mContext;
    /**
     * From the DOCUMENT_NUMBER argument and possibly null; sent with every token request.
     */
    private String mDocumentNumber;
    private TextView mTitleView,
                     mSubTitleView, errorMessageView;
    /**
     * The two error texts come from applyCmsMessages; categoryValidationDescription comes from the
     * arguments, and when it is null the CMS title is left unapplied.
     */
    private String invalidServiceErrorMessage, cannotSendTokenErrorMessage, categoryValidationDescription;
    private EditText mServiceNumberView;
    /**
     * Both watchers are recreated on every onResume, after the previous instances are removed.
     */
    private PhoneNumberFormatter mServiceNumberFormatter;
    private FragmentInputWatcher mServiceNumberWatcher;
    private LinearLayout errorMessageContainer;
    private View inputViewContainer, fragmentView;
    /**
     * Substituted into the subtitle by applyCmsMessages, so the subtitle shows 0 if the messages
     * are applied before setTokenLength runs.
     */
    private int tokenLength;
    private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";
    private ImageView smsCodeImage, mSelectContactView;
    /**
     * Boolean argument read by requestToken and passed to the use case; a missing value counts as
     * false.
     */
    public static final String IS_RECOVERING_CREDENTIALS = "IS_RECOVERING_CREDENTIALS";
    /**
     * Set by setValidationListener and only handed out by getValidationListener; this class never
     * calls it itself.
     */
    private TokenResultListener mOnValidateWirelessServiceListener;
    private FloatingActionButton chatBotFloatingActionButton;

    public static boolean onServiceNumberKey(WirelessServiceValidationFragment fragment, int keyCode, KeyEvent event)
    {
        // Submits only when Enter is released and the text is a valid number; returning true
        // consumes the event, otherwise the key passes on.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER
            && StringUtils.isValidPhoneNumber(fragment.mServiceNumberView.getText().toString(), false))
        {
            fragment.mContinueButton.performClick();
            return true;
        }
        return false;
    }

    public static void setServiceNumber(WirelessServiceValidationFragment fragment, String phoneNumber)
    {
        StringFormatter formatter = new StringFormatter(fragment.mContext, phoneNumber,
                                                        StringFormatter.FormatType.PLAIN_PHONE_NUMBER);
        // The text is cleared before the formatted number is set, so attached watchers see both
        // changes; the cursor is then placed after the last character.
        fragment.mServiceNumberView.setText("");
        fragment.mServiceNumberView.setText(formatter.format());
        EditText serviceNumberView = fragment.mServiceNumberView;
        serviceNumberView.setSelection(serviceNumberView.getText().length());
        fragment.mServiceNumberView.setFocusable(true);
    }

    public static boolean onServiceNumberEditorAction(WirelessServiceValidationFragment fragment, int actionId)
    {
        // Same rule as the key path, for the keyboard's Go action.
        if (actionId == EditorInfo.IME_ACTION_GO
            && StringUtils.isValidPhoneNumber(fragment.mServiceNumberView.getText().toString(), false))
        {
            fragment.mContinueButton.performClick();
            return true;
        }
        return false;
    }

    public static void updateInputBackground(WirelessServiceValidationFragment fragment, boolean hasFocus)
    {
        // Looks the container up by id in fragmentView; black outline while focused, grey
        // otherwise.
        fragment.fragmentView.findViewById(R.id.input_view_container)
                .setBackgroundResource(hasFocus ? R.drawable.outline_1dp_border_black_6dp_radius
                                                : R.drawable.outline_1dp_border_grey_6dp_radius);
    }

    public static void openChatBot(WirelessServiceValidationFragment fragment)
    {
        AppUtils.launchChatBot(fragment.mContext);
    }

    public static LinearLayout getErrorMessageContainer(WirelessServiceValidationFragment fragment)
    {
        return fragment.errorMessageContainer;
    }

    public static View getInputViewContainer(WirelessServiceValidationFragment fragment)
    {
        return fragment.inputViewContainer;
    }

    public static Activity getActivityContext(WirelessServiceValidationFragment fragment)
    {
        return fragment.mContext;
    }

    public static TokenResultListener getValidationListener(WirelessServiceValidationFragment fragment)
    {
        return fragment.mOnValidateWirelessServiceListener;
    }

    public static EditText getServiceNumberView(WirelessServiceValidationFragment fragment)
    {
        return fragment.mServiceNumberView;
    }

    public static void setTokenLength(WirelessServiceValidationFragment fragment, int tokenLength)
    {
        fragment.tokenLength = tokenLength;
    }

    public static void showContent(WirelessServiceValidationFragment fragment, View view)
    {
        view.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        // The entrance animation only runs the first time the content is shown
        if (!fragment.mAlreadyLoaded)
        {
            ReboundAnimations.animateViews(fragment.mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                                           fragment.mTitleView, fragment.smsCodeImage, fragment.mSubTitleView,
                                           view.findViewById(R.id.input_view_container),
                                           fragment.mContinueButton, fragment.chatBotFloatingActionButton);
        }
        // Set even when the animation is skipped, so only the first call animates.
        fragment.mAlreadyLoaded = true;
    }

    public static void handleTokenRequestError(WirelessServiceValidationFragment fragment, ApiResponse error)
    {
        int responseCode = error.getResponseCode();
        // Only 400, 403 and 404 count as input errors shown inline; any other code opens a dialog
        // with a close button, and only while the fragment is added.
        if (responseCode != 400 && responseCode != 403 && responseCode != 404)
        {
            if (fragment.isAdded())
            {
                Activity context = fragment.mContext;
                AppUtils.showDialogWithAction(context, R.string.empty_title,
                                              context.getString(R.string.error_processing_request),
                                              R.string.close_capitalized, new FragmentDialogCallbacks(fragment));
            }
            return;
        }
        // Red outline plus inline text; a 403, a 404, or a 400 with any other status shows the
        // invalid-service text.
        fragment.inputViewContainer.setBackgroundResource(R.drawable.outline_1dp_border_red_6dp_radius);
        // Status 12 on a 400 response means the token could not be sent
        if (error.getResponseCode() == 400 && error.getError().getStatusCode() == 12)
            fragment.errorMessageView.setText(HtmlUtils.fromHtml(fragment.cannotSendTokenErrorMessage));
        else
            fragment.errorMessageView.setText(HtmlUtils.fromHtml(fragment.invalidServiceErrorMessage));
        fragment.errorMessageContainer.setVisibility(View.VISIBLE);
    }

    public static void loadSmsCodeImage(WirelessServiceValidationFragment fragment, String imageUrl)
    {
        // The bundled SMS drawable is the placeholder until the SVG at imageUrl loads into
        // smsCodeImage; the builder receives this fragment's lifecycle.
        Drawable placeholder = ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_mobile_sms_code);
        Uri imageUri = Uri.parse(imageUrl);
        SvgImageDownloadBuilder imageDownloadBuilder = new SvgImageDownloadBuilder(fragment.mContext);
        imageDownloadBuilder.setUri(imageUri);
        imageDownloadBuilder.setImageView(fragment.smsCodeImage);
        imageDownloadBuilder.setPlaceholder(placeholder);
        imageDownloadBuilder.setLifecycle(fragment.getLifecycle());
        imageDownloadBuilder.build().load();
    }

    public static void applyCmsMessages(WirelessServiceValidationFragment fragment, HashMap cmsMessages)
    {
        // Each text is applied only when present; the title also needs the category description,
        // which replaces the category placeholder string resource.
        String title = (String) cmsMessages.get(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
        if (title != null && fragment.categoryValidationDescription != null)
        {
            String correctTitle = title.replace(fragment.getString(R.string.placeholder_category_description),
                                                fragment.categoryValidationDescription);
            fragment.mTitleView.setText(HtmlUtils.fromHtml(correctTitle));
        }
        String subTitle = (String) cmsMessages.get(CmsMessageInformation.VALIDATION_MOBILE_DETAIL.getValue());
        if (subTitle != null)
        {
            // The token-length placeholder becomes tokenLength, so with a length of 6 the subtitle
            // shows 6 in that spot.
            String correctSubTitle = subTitle.replace(fragment.getString(R.string.placeholder_token_length),
                                                      Integer.toString(fragment.tokenLength));
            fragment.mSubTitleView.setText(HtmlUtils.fromHtml(correctSubTitle));
        }
        String hint = (String) cmsMessages.get(CmsMessageInformation.PHONE_NUMBER_REQUEST_FIELD_HINT.getValue());
        if (hint != null)
            fragment.mServiceNumberView.setHint(HtmlUtils.fromHtml(hint));
        // The error texts are stored even when missing, replacing earlier values with null.
        fragment.invalidServiceErrorMessage =
                (String) cmsMessages.get(CmsMessageInformation.VALIDATION_MOBILE_INVALID_SERVICE.getValue());
        fragment.cannotSendTokenErrorMessage =
                (String) cmsMessages.get(CmsMessageInformation.CANNOT_SEND_TOKEN_ERROR_MESSAGE.getValue());
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must be an Activity; mContext feeds dialogs, formatters, loaders and the use
        // case.
        mContext = (Activity)context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.fragmentView = inflater.inflate(
                            R.layout.user_registration_wireless_service_validation_fragment_layout, container, false);
        mTitleView = this.fragmentView.findViewById(R.id.title_view);
        mSubTitleView = this.fragmentView.findViewById(R.id.sub_title_view);
        smsCodeImage = this.fragmentView.findViewById(R.id.sms_code_image);
        errorMessageView = this.fragmentView.findViewById(R.id.error_message_view);
        inputViewContainer = this.fragmentView.findViewById(R.id.input_view_container);
        errorMessageContainer = this.fragmentView.findViewById(R.id.error_message_container);
        mSelectContactView = this.fragmentView.findViewById(R.id.left_action_view);
        mSelectContactView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_contact));
        mSelectContactView.setVisibility(View.VISIBLE);
        mServiceNumberView = this.fragmentView.findViewById(R.id.input_view);
        // The length filter caps every edit, including text set through setServiceNumber.
        mServiceNumberView.setFilters(new InputFilter[]
         {
             new InputFilter.LengthFilter(getResources().
                                      getInteger(R.integer.sv_service_number_length)),
         });
        mServiceNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mContinueButton = this.fragmentView.findViewById(R.id.continue_button);
        // Starts disabled; onResume calls updateContinueButtonState, which enables it once the
        // text is valid.
        this.mContinueButton.setEnabled(false);
        // Both argument values stay null when the arguments or their keys are missing.
        this.categoryValidationDescription = this.getArguments() != null ?
                 this.getArguments().getString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), null) : null;
        this.mDocumentNumber = this.getArguments() != null ?
                               this.getArguments().
                                    getString(ActivityConstants.Extras.DOCUMENT_NUMBER.toString(), null) : null;
        chatBotFloatingActionButton = this.fragmentView.findViewById(R.id.chat_bot_fab);
        // The loader gets a ConfigurationTaskCallback holding this fragment and view; the CMS
        // request follows.
        AppConfigurationsLoader configurationsLoader =
                    new AppConfigurationsLoader(this.mContext, false,
                                                new ConfigurationTaskCallback(this, this.fragmentView));
        this.loadCmsMessages(this.fragmentView);
        return this.fragmentView;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Clearing these stops submissions while paused; the text watchers and focus listener
        // stay, and onResume replaces them.
        mContinueButton.setOnClickListener(null);
        mSelectContactView.setOnClickListener(null);
        this.mServiceNumberView.setOnEditorActionListener(null);
        this.mServiceNumberView.setOnKeyListener(null);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 5 opens the contact picker once AppUtils.arePermissionsGranted accepts the
        // results.
        if (requestCode == 5 && AppUtils.arePermissionsGranted(grantResults))
            AppUtilities.pickContact(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each listener class receives this fragment and an action code.
        this.mContinueButton.setOnClickListener(new WirelessServiceClickListener(this, 0));
        this.mSelectContactView.setOnClickListener(new WirelessServiceClickListener(this, 1));
        // Old watchers are removed before new ones are added, so repeated resumes do not stack
        // them; on the first resume the fields are null and there is nothing to remove.
        this.mServiceNumberView.removeTextChangedListener(this.mServiceNumberFormatter);
        this.mServiceNumberView.removeTextChangedListener(this.mServiceNumberWatcher);
        this.mServiceNumberFormatter = new PhoneNumberFormatter(this.mContext, this.mServiceNumberView);
        this.mServiceNumberView.addTextChangedListener(this.mServiceNumberFormatter);
        this.mServiceNumberView.setOnEditorActionListener(new FragmentEditorActionListener(this, 4));
        this.mServiceNumberWatcher = new FragmentInputWatcher(this);
        this.mServiceNumberView.addTextChangedListener(this.mServiceNumberWatcher);
        // The key listener is set only when AppUtils.shouldHandleKeyEvents allows it; otherwise
        // only the editor action can submit from the keyboard.
        if (AppUtils.shouldHandleKeyEvents(mContext)) this.mServiceNumberView.setOnKeyListener(new FragmentKeyListener(this, 4));
        this.mServiceNumberView.setOnFocusChangeListener(new FocusDispatcher(this, 3));
        this.chatBotFloatingActionButton.setOnClickListener(new WirelessServiceClickListener(this, 2));
        // Re-evaluates the button for text kept from before the pause.
        this.updateContinueButtonState();
    }

    public static void requestToken(WirelessServiceValidationFragment fragment)
    {
        // The keyboard is hidden first; the number is then stripped of formatting and sent with
        // the document number and the recovery flag.
        fragment.setKeyboardVisible(false);
        boolean isRecoveringCredentials =
                (fragment.getArguments() != null && fragment.getArguments().getBoolean(IS_RECOVERING_CREDENTIALS, false));
        String wirelessServiceNumber =
                      StringFormatter.getPlainPhoneNumber(fragment.requireContext(),
                                                          fragment.mServiceNumberView.getText().toString());
        ClaroServiceTokenValidationUseCase claroServiceTokenValidationUseCase =
                                          new ClaroServiceTokenValidationUseCase(
                                              fragment.mContext, wirelessServiceNumber,
                                              fragment.mDocumentNumber, isRecoveringCredentials);
        claroServiceTokenValidationUseCase.execute(new SubscriptionUseCaseCallback(fragment));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 39 with RESULT_OK, while still attached, reads the picked contact and hands
        // it to FragmentDialogCallbacks.
        if (resultCode == Activity.RESULT_OK && requestCode == 39
            && AppUtils.isAttached(this))
        {
            FragmentDialogCallbacks activityResultCallback = new FragmentDialogCallbacks(this);
            AppUtilities.readContactResult(this.mContext, data, activityResultCallback);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Saved so a recreated fragment does not replay the entrance animation.
        outState.putBoolean(ALREADY_LOADED_EXTRA, this.mAlreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        // A null bundle leaves the flag false, so the first showContent animates.
        if (savedInstanceState != null) this.mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        super.onViewStateRestored(savedInstanceState);
    }

    public final void updateContinueButtonState()
    {
        // Uses the same isValidPhoneNumber check, with false, as the Enter and Go paths.
        this.mContinueButton.setEnabled(StringUtils.isValidPhoneNumber(this.mServiceNumberView.getText().toString(), false));
    }

    public final void loadCmsMessages(View fragmentView)
    {
        // Seven CMS keys go out in one task; the image key is also given to ImageUrlMapCallback
        // along with the view.
        final String imageMessage = CmsMessageInformation.VALIDATION_MOBILE_SMS_CODE_IMAGE_URL.getValue();
        List<String> cmsKeys = new ArrayList<>();
        cmsKeys.add(imageMessage);
        cmsKeys.add(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
        cmsKeys.add(CmsMessageInformation.SUBSCRIPTION_VALIDATION_TOKEN_STEP_1_INDICATIONS.getValue());
        cmsKeys.add(CmsMessageInformation.VALIDATION_MOBILE_DETAIL.getValue());
        cmsKeys.add(CmsMessageInformation.VALIDATION_MOBILE_INVALID_SERVICE.getValue());
        cmsKeys.add(CmsMessageInformation.PHONE_NUMBER_REQUEST_FIELD_HINT.getValue());
        cmsKeys.add(CmsMessageInformation.CANNOT_SEND_TOKEN_ERROR_MESSAGE.getValue());
        ImageUrlMapCallback callback = new ImageUrlMapCallback(this, imageMessage, fragmentView);
        TaskLauncher taskLauncher = new TaskLauncher(this.mContext, cmsKeys, callback, true);
    }

    public final void setValidationListener(TokenResultListener mOnValidateWirelessServiceListener)
    {
        this.mOnValidateWirelessServiceListener = mOnValidateWirelessServiceListener;
    }

    public final void setKeyboardVisible(boolean visible)
    {
        // The service number field is the view the keyboard is shown for or hidden from.
        AppUtils.setKeyboardVisibility(this.mContext, this.mServiceNumberView, visible);
    }
}
