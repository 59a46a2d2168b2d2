/*
 * Runs the screen where a user types a validation code (an emailed or texted token, or SIM card
 * digits) for one of the TokenValidationFragmentAction flows read from the arguments.
 * onViewCreated reads the arguments, takes the attempt count and expiration from the server
 * response, and starts a configuration load whose callback carries setup on through static helpers
 * such as setupValidationKey, loadScreenMessages, applyCmsMessages and showMainContainer. The
 * continue button sends the typed code to a flow-specific launcher in onContinueClicked, and the
 * resend button asks for a new code in performFragmentAction. Failures go through
 * handleRemainingAttempts and notifyTokenError to the listener given to
 * setOnTokenValidationListener. The static methods that take the fragment as first argument let
 * the callback and listener objects it creates read and change its private fields and views.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.asynctask.AsyncTaskLauncher;
import com.raldelix.miclaro.asynctask.SendRegistrationTokenLauncher;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.emailduplicated.ConfirmTokenDuplicatedEmailLauncher;
import com.raldelix.miclaro.asynctask.emailduplicated.SendTokenDuplicatedEmailLauncher;
import com.raldelix.miclaro.asynctask.recoverpassword.emaildupliacared.RecoverPasswordEmailTaskLauncher;
import com.raldelix.miclaro.asynctask.subscriptions.RegisterSubscriptionLauncher;
import com.raldelix.miclaro.controller.TransactionSuccessfulActivity;
import com.raldelix.miclaro.controller.dalsanex.OtpSendTech;
import com.raldelix.miclaro.customviews.CustomSelectionAtTheEndEditTextView;
import com.raldelix.miclaro.customviews.CustomValidationKeyView;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.ClaroServiceTokenValidationUseCase;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.register.ThirdPartySubscriptionToAdd;
import com.raldelix.miclaro.entities.subscriptions.Subscription;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.EmailValidationResponse;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.fragments.amazon.AmazonErrorFragment;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SoftKeyboardObserver;
import com.raldelix.miclaro.utilities.TypefaceSpan;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;

import smsreceiver.SmsContentListener;
import com.raldelix.miclaro.broadcastreceivers.sms.BaseRetrieveSmsBroadcastReceiver;

public class TokenValidationFragment extends BaseFragment
{
    /**
     * Argument keys read in onViewCreated. The stored key text differs from some constant names
     * (DOCUMENT_IDENTIFIER_EXTRA holds "DOCUMENT_EXTRA"), so callers must build the bundle with
     * these constants, not with literal strings.
     */
    public static final String DOCUMENT_IDENTIFIER_EXTRA = "DOCUMENT_EXTRA";
    public static final String CURRENT_EMAIL_EXTRA = "CURRENT_EMAIL_EXTRA";
    public static final String PASSWORD_EXTRA = "PASSWORD_EXTRA";
    public static final String FRAGMENT_TAG = "TOKEN_VALIDATION_FRAGMENT_TAG";
    public static final String VALUE_TO_VALIDATE_EXTRA = "VALUE_TO_VALIDATE_EXTRA";
    public static final String FRAGMENT_ACTION_EXTRA = "FRAGMENT_ACTION_EXTRA";
    /**
     * Saved-state key for mAlreadyLoaded, so a recreated fragment does not replay the entry
     * animation.
     */
    private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";

    /**
     * Key of the server response JSON string. parseEmailValidationResponse and showExpirationTime
     * fall back to it when no newer ApiResponse is given, and the mobile and external flows also
     * derive mSmsContentParser from it.
     */
    public static final String RESPONSE_EXTRA = "RESPONSE_EXTRA";
    /**
     * When true, the continue button needs both a full code and a checked terms box. The key text
     * is "IS_VALIDATION_EXTERNAL_SUBSCRIPTION", not the constant name.
     */
    public static final String IS_EXTERNAL_SUBSCRIPTION = "IS_VALIDATION_EXTERNAL_SUBSCRIPTION";

    /**
     * Passed through to the service-token validation use case and to the broadband
     * AsyncTaskLauncher; it defaults to false when absent.
     */
    public static final String IS_RECOVERING_CREDENTIALS = "IS_RECOVERING_CREDENTIALS";

    /**
     * Number of code characters. It sets the input length filter, the number of digit boxes and
     * the length that enables continue, and it replaces the length placeholders in CMS texts. It
     * stays 0 until setValidationKeyLength runs.
     */
    private int mValidationKeyLength;
    private String mValueToValidate;
    private String documentIdentifier;
    private String password;
    private String currentEmail;
    /**
     * Handed unchanged to TokenResendTimer by startResendTimer, so it must be set before the first
     * timer starts.
     */
    private int resendTokenTime;
    /**
     * Remaining tries, taken from getMaxAttemptsLimit of the response and lowered by
     * handleRemainingAttempts. Example: a limit of 3 allows two wrong codes (3 to 2 to 1); the
     * third wrong code reports ATTEMPTS_EXCEEDED.
     */
    private int attempts;
    private DateTime tokenExpirationDateTime;
    private Activity mContext;
    /**
     * Chosen flow, read from FRAGMENT_ACTION_EXTRA. onViewCreated calls equals on it, so the
     * arguments must carry a value.
     */
    public TokenValidationFragmentAction fragmentAction;
    private Button continueButton;
    private CheckBox termsAndCondCheckBox;
    private String invalidSimCardErrorMessage;
    private Button resendCodeButton;
    private View termsAndConditionsContainer;
    private CustomSelectionAtTheEndEditTextView mValidationKeyEditText;
    private String expirationTimeMessage;
    private TextView expirationTimeView;
    private TextView tryAgainView;
    private ImageView imageView;
    private TextView valueToValidateView;
    private TextView mTitleView;
    private TextView valueToValidateIndicationsView;
    private TextView suggestionMessageView;
    private TextView subTitleView;
    private TextView invalidTokenErrorView;
    private LinearLayout invalidTokenErrorViewContainer;
    private String remainingAttemptsErrorMessage;
    private String tryAgainMessage;
    private String maxAttemptsReachedMessage;
    private CustomValidationKeyView mCustomValidationKeyView;
    private String resend;
    /**
     * True once the entry animation has run. It survives recreation through onSaveInstanceState
     * and onViewStateRestored.
     */
    private boolean mAlreadyLoaded;
    /**
     * The one live resend timer. It is cancelled before being replaced, on detach, after
     * validation and on a token error.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read once from the SERVICE argument in onViewCreated; sendSmsCode stops without sending when
     * it is null.
     */
    private Subscriptions subscription;
    private String mSmsContentParser;
    /**
     * Set from outside through setSmsListener; onDestroy unregisters it from the host activity
     * when it is non-null.
     */
    private BaseRetrieveSmsBroadcastReceiver mSmsListener;
    /**
     * Assigned only inside the mobile-validation or external-flag branch of onViewCreated, so it
     * equals the IS_EXTERNAL_SUBSCRIPTION flag and stays false for flows without that flag.
     */
    private boolean isValidatingExternalSubscription;
    private TextView termsAndConditionsView;
    private boolean hasAcceptTermsAndConditions;
    /**
     * Called without a null check by notifyTokenError and onTokenValidated, so
     * setOnTokenValidationListener must run before any code is checked.
     */
    private TokenValidationErrorListener mOnTokenValidationListenerCallback;
    private ScrollView scrollView;
    /**
     * Number and document of the service being added in VALIDATE_THIRD_PARTY_SERVICE, read with
     * literal keys; the number also goes back out through openTransactionSuccessful.
     */
    private String thirdPartyMsisdn;
    private String thirdPartyDocId;

    /**
     * Each value selects the texts and icon, the request continue sends and what resend does. The
     * two broadband values validate SIM card digits and get no resend button, timer or expiration
     * line.
     */
    public enum TokenValidationFragmentAction
    {
        CHANGE_EMAIL,
        RECOVER_CREDENTIALS_WITH_DUPLICATED_EMAIL,
        REGISTER_EMAIL_VALIDATION,
        VALIDATE_MOBILE_SUBSCRIPTION,
        VALIDATE_BROADBAND_SUBSCRIPTION,
        REGISTER_MOBILE_SUBSCRIPTION,
        REGISTER_BROADBAND_SUBSCRIPTION,
        LOGIN_WITH_DUPLICATED_EMAIL,
        VALIDATE_THIRD_PARTY_SERVICE;
    }

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created; TokenValidationCallbacks receives the result of the success
     * screen.
     */
    private final ActivityResultLauncher<Intent> transactionSuccessfulResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TokenValidationCallbacks(this));

    /**
     * These static getters and setters give helper objects outside the class access to private
     * state; none of them copy or check the values.
     */
    public static BaseRetrieveSmsBroadcastReceiver getSmsListener(TokenValidationFragment fragment)
    {
        return fragment.mSmsListener;
    }

    public static CustomSelectionAtTheEndEditTextView getValidationKeyEditText(TokenValidationFragment fragment)
    {
        return fragment.mValidationKeyEditText;
    }

    public static String getMaxAttemptsReachedMessage(TokenValidationFragment fragment)
    {
        return fragment.maxAttemptsReachedMessage;
    }

    public static Button getResendCodeButton(TokenValidationFragment fragment)
    {
        return fragment.resendCodeButton;
    }

    public static ScrollView getScrollView(TokenValidationFragment fragment)
    {
        return fragment.scrollView;
    }

    public static DateTime getTokenExpirationDateTime(TokenValidationFragment fragment)
    {
        return fragment.tokenExpirationDateTime;
    }

    public static String getTryAgainMessage(TokenValidationFragment fragment)
    {
        return fragment.tryAgainMessage;
    }

    public static TextView getTryAgainView(TokenValidationFragment fragment)
    {
        return fragment.tryAgainView;
    }

    /**
     * Overrides the count taken from the response, which changes when handleRemainingAttempts
     * reports the limit.
     */
    public static void setAttempts(TokenValidationFragment fragment, int attempts)
    {
        fragment.attempts = attempts;
    }

    public static void setSmsContentParser(TokenValidationFragment fragment, String smsContentParser)
    {
        fragment.mSmsContentParser = smsContentParser;
    }

    /**
     * The parameter type must be a subtype of BaseRetrieveSmsBroadcastReceiver for this assignment
     * to compile.
     */
    public static void setSmsListener(TokenValidationFragment fragment, SmsContentListener smsListener)
    {
        fragment.mSmsListener = smsListener;
    }

    /**
     * Must run before setupValidationKey, which builds the length filter and digit boxes from this
     * value; with 0 the filter accepts no input.
     */
    public static void setValidationKeyLength(TokenValidationFragment fragment, int validationKeyLength)
    {
        fragment.mValidationKeyLength = validationKeyLength;
    }

    /**
     * Takes effect at the next startResendTimer; a timer already running keeps its old duration.
     */
    public static void setResendTokenTime(TokenValidationFragment fragment, int resendTokenTime)
    {
        fragment.resendTokenTime = resendTokenTime;
    }

    public static int getAttempts(TokenValidationFragment fragment)
    {
        return fragment.attempts;
    }

    public static Button getContinueButton(TokenValidationFragment fragment)
    {
        return fragment.continueButton;
    }

    public static CountDownTimer getCountDownTimer(TokenValidationFragment fragment)
    {
        return fragment.countDownTimer;
    }

    public static String getInvalidSimCardErrorMessage(TokenValidationFragment fragment)
    {
        return fragment.invalidSimCardErrorMessage;
    }

    public static TextView getInvalidTokenErrorView(TokenValidationFragment fragment)
    {
        return fragment.invalidTokenErrorView;
    }

    public static LinearLayout getInvalidTokenErrorViewContainer(TokenValidationFragment fragment)
    {
        return fragment.invalidTokenErrorViewContainer;
    }

    public static Activity getActivityContext(TokenValidationFragment fragment)
    {
        return fragment.mContext;
    }

    public static CustomValidationKeyView getCustomValidationKeyView(TokenValidationFragment fragment)
    {
        return fragment.mCustomValidationKeyView;
    }

    public static String getSmsContentParser(TokenValidationFragment fragment)
    {
        return fragment.mSmsContentParser;
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.token_validation_fragment_layout, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Guarded because unregisterReceiver throws IllegalArgumentException for a receiver that
        // is not registered.
        if(mSmsListener != null)
            mContext.unregisterReceiver(mSmsListener);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Stopping the timer here keeps its ticks from updating views after the fragment leaves
        // its activity.
        if(countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // The flag goes into the bundle before super saves the rest of the state.
        outState.putBoolean(ALREADY_LOADED_EXTRA, mAlreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Listeners are set in onStart and removed in onStop, so taps act only while the screen is
        // started; the ids 0 and 1 tell the shared listener class which button was pressed.
        continueButton.setOnClickListener(new TokenValidationClickListener(this, 0));
        resendCodeButton.setOnClickListener(new TokenValidationClickListener(this, 1));
        termsAndCondCheckBox.setOnCheckedChangeListener(new TokenCheckedChangeListener(this));

        // Each return to the screen unchecks the terms box and disables continue, so an
        // external-subscription user must accept again.
        if(isValidatingExternalSubscription)
        {
            termsAndCondCheckBox.setChecked(false);
            continueButton.setEnabled(false);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Undoes the onStart click listeners and also drops the focus and try-again listeners.
        continueButton.setOnClickListener(null);
        resendCodeButton.setOnClickListener(null);
        mValidationKeyEditText.setOnFocusChangeListener(null);
        tryAgainView.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.scroll_view_confirm);
        resendCodeButton = view.findViewById(R.id.resend_code_button);
        expirationTimeView = view.findViewById(R.id.expiration_time_view);
        tryAgainView = view.findViewById(R.id.try_again_view);
        valueToValidateView = view.findViewById(R.id.value_to_validate_view);
        mTitleView = view.findViewById(R.id.title_view);
        valueToValidateIndicationsView = view.findViewById(R.id.value_to_validate_indications_view);
        invalidTokenErrorView = view.findViewById(R.id.invalid_token_error_view);
        invalidTokenErrorViewContainer = view.findViewById(R.id.invalid_token_error_container);
        imageView = view.findViewById(R.id.value_to_validate_image_view);
        mCustomValidationKeyView = view.findViewById(R.id.validation_key_view_container);
        subTitleView = view.findViewById(R.id.sub_title_view);
        suggestionMessageView = view.findViewById(R.id.suggestion_message_view);
        mValidationKeyEditText = view.findViewById(R.id.validation_key_view);
        mValidationKeyEditText.setFocusable(true);
        continueButton = view.findViewById(R.id.continue_button);
        // Continue stays disabled until updateContinueButtonState sees a complete code.
        continueButton.setEnabled(false);

        Bundle args = getArguments();
        if(args != null)
        {
            // getSerializable returns null when the key is absent; the cast then yields a null
            // action.
            fragmentAction = (TokenValidationFragmentAction) args.getSerializable(FRAGMENT_ACTION_EXTRA);
            mValueToValidate = args.getString(VALUE_TO_VALIDATE_EXTRA, "");
            documentIdentifier = args.getString(DOCUMENT_IDENTIFIER_EXTRA, "");
            password = args.getString(PASSWORD_EXTRA, "");
            // Literal keys, the same ones openTransactionSuccessful writes for the success screen.
            thirdPartyMsisdn = args.getString("com.raldelix.miclaro.THIRD_PARTY_SERVICE_NUMBER", "");
            thirdPartyDocId = args.getString("com.raldelix.miclaro.THIRD_PARTY_DOCUMENT_ID", "");
            currentEmail = args.getString(CURRENT_EMAIL_EXTRA, "");

            // Only mobile validation or an external subscription derives the SMS content parser;
            // every other flow leaves mSmsContentParser null unless setSmsContentParser sets it.
            if(fragmentAction == TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION || args.getBoolean(IS_EXTERNAL_SUBSCRIPTION, false))
            {
                mSmsContentParser = com.bumptech.glide.g_2.parseSmsParserMessage(getArguments().getString(RESPONSE_EXTRA, ""));
                isValidatingExternalSubscription = args.getBoolean(IS_EXTERNAL_SUBSCRIPTION, false);
            }
        }
        // Cached for sendSmsCode; the other paths call getSubscriptions again and re-read the
        // arguments.
        subscription = getSubscriptions();
        termsAndConditionsContainer = view.findViewById(R.id.terms_and_conditions_container);
        termsAndConditionsView = view.findViewById(R.id.terms_and_condition_textview);
        termsAndCondCheckBox = view.findViewById(R.id.checkbox_term_conditions);

        // With null, the RESPONSE_EXTRA JSON supplies attempts and expiration before any code is
        // entered; when that argument is absent the empty string yields null from Gson and both
        // fields keep their defaults.
        parseEmailValidationResponse(null);

        // The observer watches main_container for the soft keyboard showing or hiding and reports
        // to TokenScrollCallback.
        SoftKeyboardObserver observer = new SoftKeyboardObserver(view.findViewById(R.id.main_container));
        observer.setOnSoftKeyboardStateListener(new TokenScrollCallback(this));
        // Building the loader is enough to start it, and its instance is not kept; the rest of the
        // setup continues in TokenValidationConfigCallback with this view.
        new AppConfigurationsLoader(mContext, true, new TokenValidationConfigCallback(this, view));

        // The third-party flow asks for its first code as soon as the view exists, without waiting
        // for resend.
        if(fragmentAction.equals(TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE))
        {
            sendSmsCode();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        // Runs after onViewCreated and before onStart, so the restored flag is in place for
        // showMainContainer.
        if(savedInstanceState != null)
            mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Clears the typed code and the error line but, unlike resetValidationState, keeps attempts,
     * expiration, timer and terms unchanged.
     */
    public final void clearValidationKey()
    {
        mCustomValidationKeyView.updateDigitBackgrounds();
        invalidTokenErrorViewContainer.setVisibility(View.GONE);
        mValidationKeyEditText.setText("");
    }

    /**
     * The answer to a code sent again from the error screen (change of email): the screen starts
     * over with the attempts and expiration of that answer.
     */
    public final void handleResult(ApiResponse result)
    {
        resetValidationState(result);
    }

    /** The same for a duplicated-email validation sent again. */
    public final void handleValidationResponse(ApiResponse apiResponse)
    {
        resetValidationState(apiResponse);
    }

    /**
     * Starts a code round again: clears the input, reloads attempts and expiration from the given
     * response (from RESPONSE_EXTRA when null), restarts the timer and redraws the expiration
     * line. The parse comes before showExpirationTime so both use the same response.
     */
    public final void resetValidationState(ApiResponse errorApiResponse)
    {
        mValidationKeyEditText.setText("");
        mCustomValidationKeyView.updateDigitBackgrounds();
        invalidTokenErrorViewContainer.setVisibility(View.GONE);

        // External flows must re-accept the terms for each new code, so continue is recomputed
        // after the box is cleared.
        if(isValidatingExternalSubscription)
        {
            termsAndCondCheckBox.setChecked(false);
            hasAcceptTermsAndConditions = false;
            updateContinueButtonState();
        }

        parseEmailValidationResponse(errorApiResponse);
        startResendTimer();
        showExpirationTime(errorApiResponse);
    }

    public final void updateContinueButtonState()
    {
        // Example: with a key length of 6, five typed characters keep continue disabled and six
        // enable it; external flows also need hasAcceptTermsAndConditions.
        boolean shouldContinueBeEnabled = mValidationKeyEditText.length() == mValidationKeyLength;
        if(isValidatingExternalSubscription)
            shouldContinueBeEnabled = shouldContinueBeEnabled && hasAcceptTermsAndConditions;
        continueButton.setEnabled(shouldContinueBeEnabled);
    }

    /**
     * Shows the main container and animates its children right to left only the first time for
     * this screen, including after recreation, because the flag is set even when the animation is
     * skipped.
     */
    public static void showMainContainer(TokenValidationFragment fragment, View view)
    {
        view.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        if(!fragment.mAlreadyLoaded)
        {
            ReboundAnimations.animate(fragment.mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                    null, fragment.mTitleView, fragment.subTitleView, fragment.imageView,
                    fragment.valueToValidateIndicationsView, fragment.valueToValidateView,
                    view.findViewById(R.id.validation_key_main_container), fragment.termsAndCondCheckBox,
                    fragment.suggestionMessageView, fragment.tryAgainView, fragment.expirationTimeView,
                    fragment.continueButton, fragment.termsAndConditionsView);
        }
        fragment.mAlreadyLoaded = true;
    }

    /**
     * Needs mValidationKeyLength first: the filter caps input at that length and initializeDigits
     * draws that many boxes. It then clears any terms acceptance, starts the resend timer and, for
     * REGISTER_MOBILE_SUBSCRIPTION, requests the first registration token for the service number.
     */
    public static void setupValidationKey(TokenValidationFragment fragment)
    {
        fragment.mValidationKeyEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fragment.mValidationKeyLength)});
        fragment.mValidationKeyEditText.addTextChangedListener(new TokenKeyTextWatcher(fragment));
        // Keyboard action id 2 is the one onEditorAction turns into a continue click.
        fragment.mValidationKeyEditText.setOnEditorActionListener(new FragmentEditorActionListener(fragment, 2));
        // The raw key listener is added only with a physical keyboard, where Enter reaches
        // onValidationKeyEvent.
        if(AppUtils.hasPhysicalKeyboard(fragment.mContext))
        {
            fragment.mValidationKeyEditText.setOnKeyListener(new FragmentKeyListener(fragment, 2));
        }
        fragment.mCustomValidationKeyView.initializeDigits(fragment.mValidationKeyLength, R.layout.outlined_validation_key_digit_layout);
        if(fragment.isValidatingExternalSubscription)
        {
            fragment.hasAcceptTermsAndConditions = false;
            fragment.termsAndCondCheckBox.setChecked(false);
            fragment.continueButton.setEnabled(false);
        }
        fragment.startResendTimer();
        if(TokenValidationFragmentAction.REGISTER_MOBILE_SUBSCRIPTION.equals(fragment.fragmentAction))
        {
            Subscriptions subscriptions = fragment.getSubscriptions();
            // Without a SERVICE argument no registration token is requested, but the timer has
            // already started.
            if(subscriptions != null)
            {
                new SendRegistrationTokenLauncher(fragment.requireActivity(), new TokenValidationSuccessCallback(fragment), subscriptions.getServiceNumber());
            }
        }
    }

    /**
     * Hides the try-again text and shows the resend button in its place.
     */
    public static void showResendCodeButton(TokenValidationFragment fragment)
    {
        fragment.tryAgainView.setVisibility(View.GONE);
        fragment.resendCodeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the CMS key list for the flow and fetches it in one request. The external flag is
     * tested first, so it wins over VALIDATE_MOBILE_SUBSCRIPTION. The last branch covers the email
     * flows: CHANGE_EMAIL, both duplicated-email flows and REGISTER_EMAIL_VALIDATION.
     */
    public static void loadScreenMessages(TokenValidationFragment fragment, View view)
    {
        ArrayList<String> cmsMessages = new ArrayList<>();
        String mailIcon = CmsMessageInformation.CONFIRM_EMAIL_IMAGE_URL.getValue();
        if(fragment.isValidatingExternalSubscription)
        {
            mailIcon = CmsMessageInformation.VALIDATION_MOBILE_SMS_CODE_IMAGE_URL.getValue();
            cmsMessages.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_TITLE.getValue());
            cmsMessages.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_TOKEN_LENGHT_INFO.getValue());
            cmsMessages.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_TOKEN_RESEND_CODE.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_TRY_AGAIN.getValue());
            cmsMessages.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_TOKEN_EXPIRATION_DATE.getValue());
            cmsMessages.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_DISCLAIMER.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_INVALID_TOKEN.getValue());
            cmsMessages.add(CmsMessageInformation.AMAZON_VIDEO_TERMS_AND_CONDITIONS_URL.getValue());
            cmsMessages.add(CmsMessageInformation.AMAZON_VIDEO_TERMS_AND_CONDITONS_TEXT.getValue());
        }
        else if(TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.REGISTER_MOBILE_SUBSCRIPTION.equals(fragment.fragmentAction))
        {
            mailIcon = CmsMessageInformation.VALIDATION_MOBILE_SMS_CODE_IMAGE_URL.getValue();
            cmsMessages.add(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
            cmsMessages.add(CmsMessageInformation.MOBILE_VALIDATION_REGISTER_DETAIL.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_RESEND_CODE.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_TRY_AGAIN.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_INVALID_TOKEN.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_EXPIRATION_TIME.getValue());
            cmsMessages.add(CmsMessageInformation.MOBILE_EXPIRED_TOKEN_MAX_ATTEMPTS_REACHED_ERROR.getValue());
        }
        else if(TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction))
        {
            mailIcon = CmsMessageInformation.SIM_CARD_ILLUSTRATION_URL.getValue();

            cmsMessages.add(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
            cmsMessages.add(CmsMessageInformation.SUBSCRIPTION_VALIDATION_SIM_CARD_INDICATIONS.getValue());
            cmsMessages.add(CmsMessageInformation.SUBSCRIPTION_VALIDATION_SIM_CARD_INDICATIONS_2.getValue());
            cmsMessages.add(CmsMessageInformation.SUBSCRIPTION_VALIDATION_SIM_CARD_SUGGESTION.getValue());
            cmsMessages.add(CmsMessageInformation.VALIDATION_MOBILE_SIM_CARD_INVALID.getValue());
        }
        else if(TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE.equals(fragment.fragmentAction))
        {
            cmsMessages.add(CmsMessageInformation.VALIDATE_YOUR_MOBILE_NUMBER.getValue());
            cmsMessages.add(CmsMessageInformation.ADD_THIRD_PARTY_SERVICE_CONFIRMATION_DETAIL.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_TRY_AGAIN.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_EXPIRATION_TIME.getValue());
        }
        else
        {
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_HEADER.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_DETAIL.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_RESEND_CODE.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_INVALID_TOKEN.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_TRY_AGAIN.getValue());
            cmsMessages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_EXPIRATION_TIME.getValue());
            // The message TokenValidationErrorDisplayCallback shows for a wrong duplicated-email code.
            cmsMessages.add(CmsMessageInformation.VALIDATION_MOBILE_SIM_CARD_INVALID.getValue());
        }
        // The icon key goes last in the same list, and TokenValidationMapCallback gets it
        // separately so it can find the icon URL among the results.
        cmsMessages.add(mailIcon);
        new TaskLauncher(fragment.mContext, cmsMessages, new TokenValidationMapCallback(fragment, mailIcon, view), true);
    }

    /**
     * Puts an error fragment over this screen for the given navigation value and passes that
     * value's name as an argument; AmazonErrorListener handles its continue and cancel.
     */
    public static void showAmazonError(TokenValidationFragment fragment, @NonNull AmazonErrorNavigation amazonErrorFragmentAction)
    {
        Bundle args = new Bundle();
        AmazonErrorFragment amazonErrorFragment = new AmazonErrorFragment();
        args.putString(ActivityConstants.Extras.AMAZON_NAVIGATION_VIEW.name(), amazonErrorFragmentAction.name());
        amazonErrorFragment.setArguments(args);
        amazonErrorFragment.setOnContinueOrCancelListener(new AmazonErrorListener(fragment, amazonErrorFragmentAction));
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add, not replace, keeps this fragment underneath, and with no back stack entry a back
        // press does not remove the overlay.
        fragmentTransaction.add(R.id.fragment_container, amazonErrorFragment, null);

        fragmentTransaction.setCustomAnimations(
                R.animator.fragment_transition_fade_in_animation,
                R.animator.fragment_transition_fade_out_animation,
                0,
                0
        );

        // commit is asynchronous and throws IllegalStateException after the activity has saved its
        // state, so this must run while the screen is active.
        fragmentTransaction.commit();
    }

    /**
     * The third-party flow shows a local drawable and returns early; every other flow downloads
     * the SVG at imageUrl into imageView with a mobile-SMS placeholder and ties the download to
     * this fragment's lifecycle.
     */
    public static void loadValidationImage(TokenValidationFragment fragment, String imageUrl)
    {
        if(TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE.equals(fragment.fragmentAction))
        {
            fragment.imageView.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.service_validation_icon));
            return;
        }
        Uri uri = Uri.parse(imageUrl);
        Drawable placeholder = ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_mobile_sms_code);
        SvgImageDownloadBuilder downloadSvgBuilder = new SvgImageDownloadBuilder(fragment.mContext);
        downloadSvgBuilder.setUri(uri);
        downloadSvgBuilder.setImageView(fragment.imageView);
        downloadSvgBuilder.setPlaceholderDrawable(placeholder);
        downloadSvgBuilder.setLifecycle(fragment.getLifecycle());
        downloadSvgBuilder.build().execute();
    }

    /**
     * Reports success through the listener's onCancel and then stops the timer; it does not change
     * the attempt count.
     */
    public static void onTokenValidated(TokenValidationFragment fragment)
    {
        fragment.mOnTokenValidationListenerCallback.onCancel();
        if(fragment.countDownTimer != null)
            fragment.countDownTimer.cancel();
    }

    /**
     * Shows the fixed invalid_code string and red digits without consuming an attempt, unlike
     * handleRemainingAttempts.
     */
    public static void showInvalidCode(TokenValidationFragment fragment)
    {
        fragment.mCustomValidationKeyView.markDigitsInvalid();
        fragment.invalidTokenErrorViewContainer.setVisibility(View.VISIBLE);
        fragment.invalidTokenErrorView.setText(R.string.invalid_code);
    }

    /**
     * Fills the screen from the fetched CMS texts, keyed by the same values loadScreenMessages
     * requested. Missing keys give null, which the code replaces with a string resource in some
     * places and skips in others. It stores messages for later: remaining attempts for
     * handleRemainingAttempts, expiration for showExpirationTime, and try-again and SIM card texts
     * for the static getters.
     */
    public static void applyCmsMessages(TokenValidationFragment fragment, HashMap<String, String> responseParams)
    {
        fragment.remainingAttemptsErrorMessage = responseParams.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_INVALID_TOKEN.getValue());
        fragment.tryAgainMessage = responseParams.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_TRY_AGAIN.getValue());
        CmsMessageInformation cmsMessageExpiration;
        // External flows use their own expiration text, which showExpirationTime treats as a
        // String.format pattern instead of a placeholder text.
        if(fragment.isValidatingExternalSubscription)
        {
            cmsMessageExpiration = CmsMessageInformation.AMAZON_PHONE_VALIDATION_TOKEN_EXPIRATION_DATE;
        }
        else
        {
            cmsMessageExpiration = CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_EXPIRATION_TIME;
        }
        fragment.expirationTimeMessage = responseParams.get(cmsMessageExpiration.getValue());
        fragment.invalidSimCardErrorMessage = responseParams.get(CmsMessageInformation.VALIDATION_MOBILE_SIM_CARD_INVALID.getValue());
        if(fragment.isValidatingExternalSubscription)
        {
            fragment.mTitleView.setText(HtmlUtils.fromHtml(responseParams.get(CmsMessageInformation.AMAZON_PHONE_VALIDATION_TITLE.getValue())));
        }
        else if(TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.REGISTER_MOBILE_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction))
        {
            String description = null;
            // The subscription title is set only when VALIDATION_CATEGORY_DESCRIPTION is given and
            // the CMS title exists; otherwise the layout's title text stays.
            if(fragment.getArguments() != null)
                description = fragment.getArguments().getString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), null);
            if(description != null)
            {
                String titleText = responseParams.get(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
                if(titleText != null)
                {
                    titleText = titleText.replace(fragment.getString(R.string.placeholder_category_description), description);
                    fragment.mTitleView.setText(HtmlUtils.fromHtml(titleText));
                }
            }
        }
        else if(TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE.equals(fragment.fragmentAction))
        {
            CmsMessageInformation cmsMessageInformation = CmsMessageInformation.VALIDATE_YOUR_MOBILE_NUMBER;
            // Falls back to the built-in title when the CMS has no VALIDATE_YOUR_MOBILE_NUMBER
            // text.
            String textTitle = responseParams.get(cmsMessageInformation.getValue()) != null ? responseParams.get(cmsMessageInformation.getValue()) : fragment.getString(R.string.validate_your_phone_number_text);
            // The cast assumes the title sits in a LinearLayout; the 44 dp top and 40 dp bottom
            // margins are converted to pixels for this device.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.mTitleView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, AppUtils.dpToPx(fragment.requireContext(), 44), 0, AppUtils.dpToPx(fragment.requireContext(), 40));
            fragment.mTitleView.setLayoutParams(layoutParams);
            fragment.mTitleView.setText(HtmlUtils.fromHtml(textTitle));
        }
        else
        {
            fragment.mTitleView.setText(HtmlUtils.fromHtml(responseParams.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_HEADER.getValue())));
        }
        // Only broadband flows show the subtitle, with the digit count filled in. Example: a key
        // length of 20 replaces the SIM digits placeholder with "20".
        if(TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction))
        {
            String textSubTitle = responseParams.get(CmsMessageInformation.SUBSCRIPTION_VALIDATION_SIM_CARD_INDICATIONS.getValue());
            if(textSubTitle != null)
            {
                textSubTitle = textSubTitle.replace(fragment.getString(R.string.placeholder_sim_card_digits_length), Integer.toString(fragment.mValidationKeyLength));
                fragment.subTitleView.setText(HtmlUtils.fromHtml(textSubTitle));
            }
        }
        else
        {
            // Hidden for every other flow; the external-subscription block further down shows it
            // again.
            fragment.subTitleView.setVisibility(View.GONE);
        }
        String str = null;
        // Picks the indication line. Broadband uses the second SIM text, third-party its
        // confirmation detail, the email flows the register detail, and mobile flows the
        // disclaimer or the mobile detail. The token-length placeholder becomes
        // mValidationKeyLength where it is replaced.
        if(!TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.equals(fragment.fragmentAction) && !TokenValidationFragmentAction.REGISTER_MOBILE_SUBSCRIPTION.equals(fragment.fragmentAction))
        {
            if(TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction))
            {
                str = responseParams.get(CmsMessageInformation.SUBSCRIPTION_VALIDATION_SIM_CARD_INDICATIONS_2.getValue());
                if(str != null)
                {
                    str = str.replace(fragment.getString(R.string.placeholder_sim_card_digits_length), Integer.toString(fragment.mValidationKeyLength));
                }
            }
            else if(TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE.equals(fragment.fragmentAction))
            {
                // Falls back to a built-in message when the CMS text is missing; the third-party
                // line is also redrawn in charcoal_3 and the regular font.
                String textTitle = responseParams.get(CmsMessageInformation.ADD_THIRD_PARTY_SERVICE_CONFIRMATION_DETAIL.getValue());
                if(textTitle == null)
                    textTitle = fragment.getString(R.string.add_third_party_validation_message);
                str = textTitle.replace(fragment.getString(R.string.placeholder_token_length), Integer.toString(fragment.mValidationKeyLength));
                fragment.valueToValidateIndicationsView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.charcoal_3));
                fragment.valueToValidateIndicationsView.setTypeface(ResourcesCompat.getFont(fragment.requireContext(), R.font.amx_regular));
            }
            else if(TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction))
            {
                fragment.valueToValidateIndicationsView.setVisibility(View.GONE);
                str = "";
            }
            else
            {
                str = responseParams.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_DETAIL.getValue());
                if(str != null)
                {
                    str = str.replace(fragment.getString(R.string.placeholder_token_length), Integer.toString(fragment.mValidationKeyLength));
                }
            }
        }
        else
        {
            if(fragment.isValidatingExternalSubscription)
            {
                str = responseParams.get(CmsMessageInformation.AMAZON_PHONE_VALIDATION_DISCLAIMER.getValue());
            }
            else
            {
                str = responseParams.get(CmsMessageInformation.MOBILE_VALIDATION_REGISTER_DETAIL.getValue());
            }
            if(str != null)
            {
                str = str.replace(fragment.getString(R.string.placeholder_token_length), Integer.toString(fragment.mValidationKeyLength));
            }
            // maxAttemptsReachedMessage is assigned only here, so it stays null for flows other
            // than the two mobile ones.
            CmsMessageInformation cmsMessageInformation2 = CmsMessageInformation.MOBILE_EXPIRED_TOKEN_MAX_ATTEMPTS_REACHED_ERROR;
            fragment.maxAttemptsReachedMessage = responseParams.get(cmsMessageInformation2.getValue()) != null ?
                    responseParams.get(cmsMessageInformation2.getValue()) :
                    fragment.getString(R.string.max_attempts_reached);
        }
        fragment.valueToValidateIndicationsView.setText(HtmlUtils.fromHtml(str));
        // Broadband hides the validated value. Registration and third-party flows show the SERVICE
        // argument's number, external flows the number formatted as a phone number, and the rest
        // the raw value (the email address).
        if(TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction))
        {
            fragment.valueToValidateView.setVisibility(View.GONE);
        }
        else if(TokenValidationFragmentAction.REGISTER_MOBILE_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE.equals(fragment.fragmentAction))
        {
            Subscriptions subscriptions = fragment.getSubscriptions();
            if(subscriptions != null)
            {
                fragment.valueToValidateView.setText(subscriptions.getServiceNumber());
            }
        }
        else if(fragment.isValidatingExternalSubscription)
        {
            String phoneNumberFormatted = new StringFormatter(fragment.getContext(), fragment.mValueToValidate, StringFormatter.FormatType.PHONE_NUMBER).format();
            fragment.valueToValidateView.setText(phoneNumberFormatted);
        }
        else
        {
            fragment.valueToValidateView.setText(fragment.mValueToValidate);
        }
        if(TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction))
        {
            String suggestionText = responseParams.get(CmsMessageInformation.SUBSCRIPTION_VALIDATION_SIM_CARD_SUGGESTION.getValue());
            fragment.suggestionMessageView.setText(HtmlUtils.fromHtml(suggestionText));

        }
        else
        {
            fragment.suggestionMessageView.setVisibility(View.GONE);
        }
        // Broadband hides resend. Otherwise the CMS text is used, or the built-in resend_code
        // string when it is missing, and it is applied only when non-empty.
        if(TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction) || TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction))
        {
            fragment.resendCodeButton.setVisibility(View.GONE);
        }
        else
        {
            CmsMessageInformation cmsMessageInformation3 = CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_RESEND_CODE;
            fragment.resend = responseParams.get(cmsMessageInformation3.getValue()) != null ? responseParams.get(cmsMessageInformation3.getValue()) : fragment.getString(R.string.resend_code);
            if(!TextUtils.isEmpty(fragment.resend))
            {
                fragment.resendCodeButton.setText(HtmlUtils.fromHtml(fragment.resend));
            }
        }
        // External flows show the terms block. Tapping the text hands the CMS URL to
        // ClickActionListener with id 1, and the box starts unchecked so continue stays disabled
        // until it is checked.
        if(fragment.isValidatingExternalSubscription)
        {
            fragment.termsAndConditionsContainer.setVisibility(View.VISIBLE);
            String url = responseParams.get(CmsMessageInformation.AMAZON_VIDEO_TERMS_AND_CONDITIONS_URL.getValue());
            String termsTextFull = responseParams.get(CmsMessageInformation.AMAZON_VIDEO_TERMS_AND_CONDITONS_TEXT.getValue());
            SpannableString contentSpanned = new SpannableString(HtmlUtils.fromHtml(termsTextFull));
            fragment.termsAndConditionsView.setText(contentSpanned);
            fragment.termsAndConditionsView.setOnClickListener(new ClickActionListener(fragment, 1, url));
            fragment.termsAndCondCheckBox.setChecked(false);
            fragment.hasAcceptTermsAndConditions = false;
            fragment.updateContinueButtonState();
            fragment.subTitleView.setVisibility(View.VISIBLE);
        }
        // The third-party expiration line is not drawn from here; showExpirationTime computes it
        // separately for that flow.
        if(!TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE.equals(fragment.fragmentAction))
        {
            fragment.showExpirationTime(null);
        }
    }

    /**
     * Maps the resend failure status: 7 reports EXPIRED, 8 spends an attempt through
     * handleRemainingAttempts, and 9 reports ATTEMPTS_EXCEEDED, each with keepAtFragment false.
     * Any other code, or no error body, shows the generic processing alert.
     */
    public static void handleResendError(TokenValidationFragment fragment, ApiResponse errorApiResponse)
    {
        if(errorApiResponse.getMessageError() != null)
        {
            int statusCode = errorApiResponse.getMessageError().getStatusCode();
            if(statusCode == 7)
            {
                fragment.notifyTokenError(TokenValidationErrorFragment.TokenError.EXPIRED, false);
                return;
            }
            if(statusCode == 8)
            {
                fragment.handleRemainingAttempts(false);
                return;
            }
            if(statusCode == 9)
            {
                fragment.notifyTokenError(TokenValidationErrorFragment.TokenError.ATTEMPTS_EXCEEDED, false);
                return;
            }
        }
        AppUtils.showAlertDialog(fragment.mContext, R.string.empty_title, R.string.error_processing_request, R.string.accept);
    }

    /**
     * The setup callback gets this view so it can finish building the screen once the call it is
     * passed to responds.
     */
    public static void initializeScreen(TokenValidationFragment fragment, View view)
    {
        TokenValidationSetupCallback callback = new TokenValidationSetupCallback(fragment, view);
        com.bumptech.glide.g_2.startSmsRetriever(fragment.mContext, callback);
    }

    /**
     * Three cases. Broadband and mobile registration hide the line. Third-party shows now plus the
     * fixed window. Everything else formats the expiration date from the response, taking the
     * given ApiResponse first and RESPONSE_EXTRA otherwise. expirationTimeMessage must already be
     * stored by applyCmsMessages.
     */
    public final void showExpirationTime(ApiResponse errorApiResponse)
    {
        if(TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(fragmentAction) || TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragmentAction) || TokenValidationFragmentAction.REGISTER_MOBILE_SUBSCRIPTION.equals(fragmentAction))
        {
            expirationTimeView.setVisibility(View.GONE);
            return;
        }
        if(TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE.equals(fragmentAction))
        {
            // The third party code is shown as valid for the next 30 minutes
            Date date = new Date();
            // Example: at 9:40 PM the added 1800000 ms gives 10:10 PM, formatted as "10:10 PM" in
            // the device locale.
            Date expirationTime = new Date(date.getTime() + 1800000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            String expiration = simpleDateFormat.format(expirationTime.getTime());

            String message = expirationTimeMessage.replace(requireContext().getString(R.string.placeholder_expiration_time), expiration);
            Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.amx_regular);
            SpannableString spannableString = new SpannableString(message);

            // The span covers the first place the time text appears in the message, so that time
            // is drawn bold in the regular font.
            int expirationTimeIndex = message.indexOf(expiration);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), expirationTimeIndex, expirationTimeIndex + expiration.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TypefaceSpan(typeface), expirationTimeIndex, expirationTimeIndex + expiration.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            expirationTimeView.setText(spannableString);
            expirationTimeView.setTextColor(ContextCompat.getColor(requireContext(), R.color.charcoal_4));
            return;
        }
        String response = null;
        if(errorApiResponse != null)
            response = (String) errorApiResponse.getResponseContent();
        else if(getArguments() != null)
            response = getArguments().getString(RESPONSE_EXTRA, "");
        // With no new ApiResponse and no arguments nothing is drawn, and a missing CMS message
        // leaves the view unchanged.
        if(response != null)
        {
            EmailValidationResponse emailValidationResponse = androidx.navigation.o_2.fromJson(EmailValidationResponse.class, response);
            StringFormatter formatter = new StringFormatter(mContext, emailValidationResponse.getExpirationDate(), StringFormatter.FormatType.DATE_HOUR_AND_MINUTES);
            if(expirationTimeMessage != null)
            {
                // The formatted date is uppercased before it is inserted, so the bold span at
                // indexOf must match that uppercased text.
                String expiration = formatter.format().toUpperCase(Locale.getDefault());
                if(isValidatingExternalSubscription)
                {
                    // Here the CMS text is a format pattern, so the formatted time goes where its
                    // format specifier is instead of replacing the placeholder resource.
                    String message = String.format(expirationTimeMessage, expiration);
                    expirationTimeView.setText(HtmlUtils.fromHtml(message));
                }
                else
                {
                    String message = expirationTimeMessage.replace(mContext.getString(R.string.placeholder_expiration_time), expiration);
                    Typeface typeface = ResourcesCompat.getFont(mContext, R.font.amx_regular);
                    SpannableString spannableString = new SpannableString(message);

                    int expirationTimeIndex = message.indexOf(expiration);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), expirationTimeIndex, expirationTimeIndex + expiration.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TypefaceSpan(typeface), expirationTimeIndex, expirationTimeIndex + expiration.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    expirationTimeView.setText(spannableString);
                }
            }
        }
    }

    public final void setOnTokenValidationListener(TokenValidationErrorListener callback)
    {
        this.mOnTokenValidationListenerCallback = callback;
    }

    /**
     * Re-reads the SERVICE argument on each call; null when there are no arguments or the key is
     * absent.
     */
    public final Subscriptions getSubscriptions()
    {
        Subscriptions subscriptions = null;
        if(getArguments() != null)
            subscriptions = (Subscriptions) getArguments().getSerializable(ActivityConstants.Extras.SERVICE.toString());
        return subscriptions;
    }

    /**
     * Spends one attempt for a wrong code. At 1 left it reports ATTEMPTS_EXCEEDED without
     * decrementing. Otherwise it marks the digits, decrements and shows the CMS message with the
     * placeholder set to the new count. Example: 3 becomes 2 and the message shows "2".
     * resendCalled is forwarded as keepAtFragment.
     */
    public final void handleRemainingAttempts(boolean resendCalled)
    {
        if(attempts == 1)
        {
            notifyTokenError(TokenValidationErrorFragment.TokenError.ATTEMPTS_EXCEEDED, resendCalled);
            return;
        }
        mCustomValidationKeyView.markDigitsInvalid();
        attempts--;
        invalidTokenErrorViewContainer.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(remainingAttemptsErrorMessage))
        {
            String message = remainingAttemptsErrorMessage.replace(getString(R.string.placeholder_attempts), Integer.toString(attempts));
            invalidTokenErrorView.setText(HtmlUtils.fromHtml(message));
        }
    }

    /**
     * The listener hears the error first, then the input is cleared and the timer stopped so no
     * resend prompt follows.
     */
    public final void notifyTokenError(TokenValidationErrorFragment.TokenError error, boolean keepAtFragment)
    {
        mOnTokenValidationListenerCallback.onError(error, keepAtFragment);
        mValidationKeyEditText.setText("");
        if(countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Broadband has no resend, so only the try-again line is hidden. Other flows cancel any
     * running timer before starting a new one, so two timers never tick on the same views, and
     * keep the started timer for later cancellation.
     */
    public final void startResendTimer()
    {
        if(TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION.equals(fragmentAction) || TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragmentAction))
        {
            tryAgainView.setVisibility(View.GONE);
        }
        else
        {
            if(countDownTimer != null)
                countDownTimer.cancel();
            countDownTimer = new TokenResendTimer(this, resendTokenTime).start();
        }
    }

    /**
     * The response content must be a JSON String, because the cast fails on any other type. Gson
     * maps an empty string to null, which leaves attempts and expiration unchanged. The expiration
     * text is parsed by Joda DateTime.parse, which throws on text it cannot parse as an ISO date.
     */
    public final void parseEmailValidationResponse(ApiResponse errorApiResponse)
    {
        String response = "";
        Gson gson = new Gson();
        if(errorApiResponse != null)
            response = (String) errorApiResponse.getResponseContent();
        else if(getArguments() != null)
            response = getArguments().getString(RESPONSE_EXTRA, "");
        EmailValidationResponse emailValidationResponse = gson.fromJson(response, EmailValidationResponse.class);
        if(emailValidationResponse != null)
        {
            attempts = emailValidationResponse.getMaxAttemptsLimit();
            tokenExpirationDateTime = DateTime.parse(emailValidationResponse.getExpirationDate());
        }
    }

    /**
     * Shows the loading state and checks the number currently shown in valueToValidateView
     * together with documentIdentifier and the recovering flag; TokenValidationServiceCallback
     * receives the result.
     */
    public final void validateServiceToken()
    {
        setLoading(true);
        new ClaroServiceTokenValidationUseCase(mContext, valueToValidateView.getText().toString().trim(), documentIdentifier, getArguments() != null && getArguments().getBoolean(IS_RECOVERING_CREDENTIALS, false))
                .execute(new TokenValidationServiceCallback(this));
    }

    /**
     * Shows a loading dialog and then asks for a code for the cached subscription. The delivery
     * method comes from the OTP_SEND_TECH argument, or SMS when absent, and is sent as its numeric
     * id. The document identifier comes from UserData, not from thirdPartyDocId. With no
     * subscription the dialog is dismissed and nothing is sent.
     */
    public final void sendSmsCode()
    {
        LoadingDialog loadingDialog = new LoadingDialog(requireActivity(), R.string.please_wait, R.string.sending_sms_code);
        loadingDialog.showDialog();
        TokenValidationTaskCallback taskListener = new TokenValidationTaskCallback(this, loadingDialog);
        OtpSendTech otpSendTech = (OtpSendTech) (getArguments() != null ? getArguments().getSerializable(ActivityConstants.Extras.OTP_SEND_TECH.toString()) : null);
        if(otpSendTech == null)
            otpSendTech = OtpSendTech.SMS;
        String otpSendTechId = String.valueOf(otpSendTech.getId());
        if(subscription == null)
        {
            loadingDialog.dismissDialog();
            return;
        }
        String finalServiceCategory = subscription.getServiceCategory();
        String finalServiceNumber = subscription.getServiceNumber();

        new TaskLauncher(
                requireActivity(),
                finalServiceNumber,
                UserData.getDocumentIdentifier(requireActivity()),
                finalServiceCategory,
                otpSendTechId,
                taskListener
        );
    }

    /**
     * Treats keyboard action id 2 as a continue tap only while continue is enabled, so the same
     * length and terms checks apply.
     */
    public static boolean onEditorAction(TokenValidationFragment fragment, int actionId)
    {
        if(fragment.continueButton.isEnabled() && actionId == 2)
        {
            fragment.continueButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Acting on ACTION_UP alone makes one Enter press trigger continue once, not once for down and
     * again for up.
     */
    public static boolean onValidationKeyEvent(TokenValidationFragment fragment, int keyCode, KeyEvent event)
    {
        if(fragment.continueButton.isEnabled() && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            fragment.continueButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Stores the checkbox state and recomputes the continue button.
     */
    public static void onTermsAndConditionsChecked(TokenValidationFragment fragment, boolean hasAcceptTermsAndConditions)
    {
        fragment.hasAcceptTermsAndConditions = hasAcceptTermsAndConditions;
        fragment.updateContinueButtonState();
    }

    /**
     * Handles resend per flow. Broadband values and VALIDATE_MOBILE_SUBSCRIPTION's sibling cases
     * not listed fall to default and do nothing, which matches the hidden resend button.
     */
    public static void performFragmentAction(TokenValidationFragment fragment)
    {
        switch(fragment.fragmentAction)
        {
            case CHANGE_EMAIL:
            {
                // CHANGE_EMAIL resend carries the new address, the current email and the password;
                // TokenValidationTaskCallback2 gets the reply.
                new TaskLauncher(fragment.mContext, fragment.mValueToValidate, fragment.currentEmail, fragment.password, new TokenValidationTaskCallback2(fragment));
                break;
            }
            case RECOVER_CREDENTIALS_WITH_DUPLICATED_EMAIL:
            {
                // The resend body carries the document number and email without a "value" entry;
                // the continue path adds the typed code under "value".
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("documentNumber", fragment.documentIdentifier);
                requestParams.put("email", fragment.mValueToValidate);
                new RecoverPasswordEmailTaskLauncher(fragment.requireActivity(), new TokenValidationRetryCallback2(fragment), androidx.navigation.o_2.toJson(requestParams));
                break;
            }
            case REGISTER_EMAIL_VALIDATION:
            {
                new TaskLauncher(fragment.requireActivity(), fragment.valueToValidateView.getText().toString().trim(), fragment.documentIdentifier, new TokenValidationTaskListener(fragment));
                break;
            }
            case VALIDATE_MOBILE_SUBSCRIPTION:
            {
                // For mobile validation, resend reruns the service-token validation request
                // instead of a dedicated resend call.
                fragment.validateServiceToken();
                break;
            }
            case REGISTER_MOBILE_SUBSCRIPTION:
            {
                Subscriptions subscriptions = fragment.getSubscriptions();
                if(subscriptions != null)
                {
                    new SendRegistrationTokenLauncher(fragment.requireActivity(), new TokenValidationSuccessCallback(fragment), subscriptions.getServiceNumber());
                }
                // The screen resets right away from the original RESPONSE_EXTRA, so its attempts
                // and expiration do not come from the new token's answer.
                fragment.resetValidationState(null);
                break;
            }
            case LOGIN_WITH_DUPLICATED_EMAIL:
            {
                new SendTokenDuplicatedEmailLauncher(fragment.requireActivity(), new TokenValidationResultListener(fragment), fragment.mValueToValidate);
                break;
            }
            case VALIDATE_THIRD_PARTY_SERVICE:
            {
                // The third-party flow sends a new code, restarts the timer and clears the input,
                // but keeps the attempt count.
                fragment.sendSmsCode();
                fragment.startResendTimer();
                fragment.clearValidationKey();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hides the keyboard first and then sends the typed code to the request for the current flow;
     * when checkInternetConnection returns false nothing is sent.
     */
    public static void onContinueClicked(TokenValidationFragment fragment)
    {
        AppUtils.setSoftKeyboardVisibility(fragment.mContext, fragment.mValidationKeyEditText, false);
        if(fragment.checkInternetConnection())
        {
            switch(fragment.fragmentAction)
            {
                case CHANGE_EMAIL:
                {
                    TokenValidationResultCallback callback = new TokenValidationResultCallback(fragment);
                    if(fragment.mValidationKeyEditText.getText() != null)
                    {
                        // The check compares the typed code with the email address shown on
                        // screen; TokenValidationResultCallback gets the reply.
                        new TaskLauncher(fragment.mContext, fragment.mValidationKeyEditText.getText().toString(), fragment.valueToValidateView.getText().toString(), callback);
                    }
                    break;
                }
                case RECOVER_CREDENTIALS_WITH_DUPLICATED_EMAIL:
                {
                    HashMap<String, String> requestParams = new HashMap<>();
                    if(fragment.mValidationKeyEditText.getText() != null)
                    {
                        requestParams.put("value", fragment.mValidationKeyEditText.getText().toString());
                        requestParams.put("documentNumber", fragment.documentIdentifier);
                        requestParams.put("email", fragment.mValueToValidate);
                    }
                    new RecoverPasswordEmailTaskLauncher(fragment.mContext, new TokenValidationRetryCallback(fragment), androidx.navigation.o_2.toJson(requestParams));
                    break;
                }
                case REGISTER_EMAIL_VALIDATION:
                {
                    TokenTaskListener callback = new TokenTaskListener(fragment);
                    Editable text = fragment.mValidationKeyEditText.getText();
                    // This flow throws NullPointerException on a null Editable, where the other
                    // flows skip the request.
                    Objects.requireNonNull(text);
                    new TaskLauncher(fragment.mContext, text.toString(), fragment.valueToValidateView.getText().toString(), callback);
                    break;
                }
                case VALIDATE_MOBILE_SUBSCRIPTION:
                {
                    fragment.validateMobileNumber();
                    break;
                }
                case VALIDATE_BROADBAND_SUBSCRIPTION:
                {
                    if(fragment.mValidationKeyEditText.getText() != null)
                    {
                        // The document identifier comes from the shared Subscription instance, not
                        // from this fragment's documentIdentifier.
                        new AsyncTaskLauncher(fragment.mContext, fragment.mValidationKeyEditText.getText().toString(), Subscription.getInstance().getDocumentIdentifier(), fragment.getArguments() != null && fragment.getArguments().getBoolean(IS_RECOVERING_CREDENTIALS, false), new TokenValidationSimpleCallback(fragment));
                    }
                    break;
                }
                case REGISTER_MOBILE_SUBSCRIPTION:
                case REGISTER_BROADBAND_SUBSCRIPTION:
                {
                    // Fills the shared Subscription instance for registration: it is cleared,
                    // given the plain service number and category, and then given the code as ICC
                    // ID for broadband or as SMS token for mobile. That instance is serialized
                    // with Gson. Without arguments, code or SERVICE argument the launcher still
                    // runs with an empty string.
                    String subscriptionsJson = "";
                    if(fragment.getArguments() != null)
                    {
                        final Gson gson = new GsonBuilder().create();
                        Subscriptions subscription = fragment.getSubscriptions();
                        if(fragment.mValidationKeyEditText.getText() != null && subscription != null)
                        {
                            Subscription subscriptionInfo = Subscription.getInstance();
                            subscriptionInfo.clearSubscriptions();
                            subscriptionInfo.setServiceNumber(StringFormatter.getPlainPhoneNumber(fragment.mContext, subscription.getServiceNumber()));
                            subscriptionInfo.setServiceCategory(subscription.getServiceCategory());
                            if(TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION.equals(fragment.fragmentAction))
                            {

                                subscriptionInfo.setIccId(fragment.mValidationKeyEditText.getText().toString());
                            }
                            else
                                subscriptionInfo.setTokenSMS(fragment.mValidationKeyEditText.getText().toString());
                            subscriptionsJson = gson.toJson(subscriptionInfo);
                        }
                    }

                    new RegisterSubscriptionLauncher(fragment.requireActivity(), subscriptionsJson, new TokenValidationJobCallback(fragment));
                    break;
                }
                case LOGIN_WITH_DUPLICATED_EMAIL:
                {
                    if(fragment.mValidationKeyEditText.getText() != null)
                    {
                        // Confirms the duplicated-email code against the stored email;
                        // TokenValidationErrorDisplayCallback shows the reply's wrong-code
                        // message.
                        new ConfirmTokenDuplicatedEmailLauncher(fragment.mContext, fragment.mValidationKeyEditText.getText().toString(), fragment.mValueToValidate, new TokenValidationErrorDisplayCallback(fragment));
                    }
                    break;
                }
                case VALIDATE_THIRD_PARTY_SERVICE:
                {
                    if(fragment.mValidationKeyEditText.getText() != null)
                    {
                        String thirdPartyDocIdCopy = fragment.thirdPartyDocId;
                        String thirdPartyMsisdnCopy = fragment.thirdPartyMsisdn;
                        // The formatter is built with PLAIN_DOCUMENT_ID but switched to
                        // PLAIN_PHONE_NUMBER on the same text before format runs, so only the
                        // phone number format is applied.
                        StringFormatter formatter = new StringFormatter(fragment.requireContext(), thirdPartyMsisdnCopy, StringFormatter.FormatType.PLAIN_DOCUMENT_ID);
                        formatter.setUnFormattedString(thirdPartyMsisdnCopy);
                        formatter.setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER);
                        String plainMsisdn = formatter.format();

                        ThirdPartySubscriptionToAdd data = new ThirdPartySubscriptionToAdd(thirdPartyDocIdCopy, plainMsisdn, fragment.mValidationKeyEditText.getText().toString());
                        // The dialog goes to ThirdPartySubscriptionCallback, which is left to
                        // dismiss it when the request answers.
                        LoadingDialog loadingDialog = new LoadingDialog(fragment.requireActivity(), R.string.please_wait, R.string.validating_entered_data);
                        loadingDialog.showDialog();
                        ThirdPartySubscriptionCallback taskListener = new ThirdPartySubscriptionCallback(fragment, loadingDialog);
                        FragmentActivity activity = fragment.requireActivity();
                        new TaskLauncher(activity, data, taskListener);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Sends the typed token and the displayed number, reduced to its plain digits by
     * StringFormatter, to TaskLauncher; TokenValidationErrorCallback gets the reply.
     */
    public final void validateMobileNumber()
    {
        TokenValidationErrorCallback callback = new TokenValidationErrorCallback(this);
        String token = String.valueOf(mValidationKeyEditText.getText());
        String phoneNumber = new StringFormatter(
                this.mContext,
                valueToValidateView.getText().toString(),
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
                .format();

        new TaskLauncher(this.mContext, token, phoneNumber, callback);
    }

    /**
     * Opens the success screen with the transaction type as a string. The service number is added
     * only for a successful third-party addition and the error message only for a failed one. The
     * result comes back through transactionSuccessfulResultLauncher.
     */
    public static void openTransactionSuccessful(TokenValidationFragment fragment, TransactionType transactionType, String message)
    {
        Intent intent = new Intent(fragment.requireContext(), TransactionSuccessfulActivity.class);
        intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", transactionType.toString());

        if(transactionType.equals(TransactionType.ADD_THIRD_PARTY_SERVICE_SUCCESSFULLY))
        {
            intent.putExtra("com.raldelix.miclaro.THIRD_PARTY_SERVICE_NUMBER", fragment.thirdPartyMsisdn);
        }

        if(transactionType.equals(TransactionType.ADD_THIRD_PARTY_SERVICE_WITH_ERROR))
        {
            intent.putExtra("com.raldelix.miclaro.MESSAGE_ERROR", message);
        }

        fragment.transactionSuccessfulResultLauncher.launch(intent);
    }
}
