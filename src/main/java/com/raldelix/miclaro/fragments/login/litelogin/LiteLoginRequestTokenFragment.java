/*
 * Runs the code-entry step of a lite login. It builds a digit-box input, requests a code for the
 * subscription number passed in the arguments, and counts down before a new code may be requested.
 * It then submits the typed key with that number for validation. onAttach stores the host, which
 * must be an Activity implementing LiteLoginHost; onViewCreated binds the views, starts a
 * configuration load and a CMS message query, and logs an analytics event. Callback and listener
 * classes in this package read and change the private fields only through the static getters and
 * setters below, so those fields are state shared with them. setValidationKeyLength must run
 * before setUpValidationKeyView, which ends by requesting the code.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.asynctask.LiteLoginLauncher;
import com.raldelix.miclaro.asynctask.SendRegistrationTokenLauncher;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.customviews.CustomSelectionAtTheEndEditTextView;
import com.raldelix.miclaro.customviews.CustomValidationKeyView;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.data.remote.cms.LoginCmsKeys;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.ui.utils.TextBinderBuilder;
import com.raldelix.miclaro.utilities.AppUtils;

import analytics.AnalyticsLogger;
import smsreceiver.SmsContentListener;
import com.raldelix.miclaro.broadcastreceivers.sms.BaseRetrieveSmsBroadcastReceiver;

import java.util.ArrayList;
import java.util.HashMap;

public class LiteLoginRequestTokenFragment extends BaseFragment
{
    /**
     * Private, so other classes reach it only through the static setter and getter below. Nothing
     * in this class starts it.
     */
    private WaitSecondsToRequestNewOtp       mWaitSecondsToRequestNewToken;
    private TextView                         mSecondsView;
    private TextView                         mResendTokenButton;
    private CustomSelectionAtTheEndEditTextView mValidationKeyView;
    private Button                           mConfirmButton;
    /**
     * The subscription number taken from the arguments. It is used both to request a code and to
     * submit the typed key.
     */
    private String                           mMsisdn;
    private CustomValidationKeyView          mValidationKeyViewContainer;
    /**
     * The host activity cast to LiteLoginHost in onAttach. Callbacks get it through
     * getOnLoginSuccessfulCallback.
     */
    private LiteLoginHost                    mOnLoginSuccessfulCallback;
    /**
     * Set in onAttach and null before that, which is why onViewCreated checks it before launching
     * tasks.
     */
    private Activity                         mContext;
    /**
     * Digit count of a code. It stays 0 until setValidationKeyLength is called;
     * setUpValidationKeyView uses it for both the input limit and the number of digit boxes, and
     * isValidationKeyComplete compares against it.
     */
    private int                              mValidationKeyLength;
    private String                           mSmsContentParser;
    /**
     * If set, onDestroy unregisters this receiver from mContext.
     */
    private BaseRetrieveSmsBroadcastReceiver             mSmsListener;
    private TextView                         mErrorMessageTextView;
    /**
     * CMS texts that reach the fragment only through setInvalidTokenMessage and
     * setExpiredTokenMessage. Both are null until set.
     */
    private String                           invalidTokenMessage;
    private String                           expiredTokenMessage;
    private TextView otpBoxTitle;
    private RelativeLayout validationKeyContainer;
    private LinearLayout mainContainer;
    private LinearLayout actionButtonContainer;
    private TextView countDownMsg;
    public static String TAG = "com.raldelix.miclaro.fragments.login.litelogin.LiteLoginRequestTokenFragment";

    public LiteLoginRequestTokenFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.lite_login_request_token_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // All view lookups run on the inflated layout. The arguments Bundle must be non-null, or
        // reading the subscription number throws NullPointerException.
        super.onViewCreated(view, savedInstanceState);

        mSecondsView                = view.findViewById(R.id.seconds_view);
        mResendTokenButton          = view.findViewById(R.id.resend_token_button);
        mValidationKeyView          = view.findViewById(R.id.validation_key_view);
        mConfirmButton              = view.findViewById(R.id.confirm_button);
        mValidationKeyViewContainer = view.findViewById(R.id.validation_key_view_container);
        mErrorMessageTextView       = view.findViewById(R.id.error_message_text_view);
        mMsisdn                     = getArguments().getString("com.raldelix.miclaro.SUBSCRIPTION_NUMBER");
        otpBoxTitle = view.findViewById(R.id.otp_code_box_title);
        validationKeyContainer = view.findViewById(R.id.validation_key_container);
        actionButtonContainer = view.findViewById(R.id.action_button_container);
        mainContainer = view.findViewById(R.id.main_container);
        countDownMsg = view.findViewById(R.id.count_down_msg);

        // Both tasks launched from this method are skipped when there is no host or the host is
        // finishing, so a fragment created during teardown starts neither.
        if(mContext != null && !mContext.isFinishing()) {
            LiteLoginConfigurationsCallback resultCallback = new LiteLoginConfigurationsCallback(this);
            // The loader's result goes to LiteLoginConfigurationsCallback, which holds this
            // fragment. The launched object itself is not kept.
            new AppConfigurationsLoader(mContext, false, resultCallback);
        }

        // Logged each time the view is created, so recreating the view logs the request event
        // again.
        sendAnalyticsEvent(getString(R.string.lite_user_registration_token_request_event_name));

        // Pairs the OTP box title and the countdown message with their CMS key and placeholder
        // resources. requireActivity throws IllegalStateException if the fragment is not attached.
        TextBinderBuilder binderBuilder = new TextBinderBuilder(requireActivity());
        binderBuilder.addViewTriple(otpBoxTitle, LoginCmsKeys.LOGIN_LITE_OTP_BOX_TITLE.getKeyResourceId(), LoginCmsKeys.LOGIN_LITE_OTP_BOX_TITLE.getPlaceholderResourceId());
        binderBuilder.addViewTriple(countDownMsg, LoginCmsKeys.LOGIN_LITE_OTP_COUNT_DOWN_MSG.getKeyResourceId(), LoginCmsKeys.LOGIN_LITE_OTP_COUNT_DOWN_MSG.getPlaceholderResourceId());
        binderBuilder.build();


        if(mContext != null && !mContext.isFinishing()) {
            // Both message codes go into one query, and the result goes to
            // LiteLoginInvalidTokenCallback for this fragment.
            ArrayList<String> messagesToQuery = new ArrayList<>();
            messagesToQuery.add(CmsMessageInformation.LOGIN_LITE_INVALID_TOKEN_MSG.getValue());
            messagesToQuery.add(CmsMessageInformation.LOGIN_LITE_EXPIRED_TOKEN_MSG.getValue());

            LiteLoginInvalidTokenCallback mapResultCallback = new LiteLoginInvalidTokenCallback(this);
            new TaskLauncher(mContext, messagesToQuery, mapResultCallback, false);
        }
    }

    @Override
    public void onPause() {
        // Listeners are detached while the fragment is paused, so taps then start no request.
        // onResume attaches new ones.
        super.onPause();
        mResendTokenButton.setOnClickListener(null);
        mConfirmButton.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // New listener objects are created on each resume, given 0 for the resend button and 1 for
        // the confirm button.
        mResendTokenButton.setOnClickListener(new LiteLoginTokenClickListener(this, 0));
        mConfirmButton.setOnClickListener(new LiteLoginTokenClickListener(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only a receiver stored through setSmsListener is unregistered. unregisterReceiver throws
        // IllegalArgumentException if that receiver is not registered on mContext.
        if(mSmsListener != null) {
            mContext.unregisterReceiver(mSmsListener);
        }
    }

    /**
     * Sends the register-process ID from the arguments as the event's only parameter, and logs the
     * event to every tool through AnalyticsTool.ALL. A missing ID is sent as an empty string, so
     * the parameter key is always present.
     */
    public final void sendAnalyticsEvent(String eventName)
    {
        HashMap<String, String> parameters = new HashMap<>();
        String userRegisterUniqueID = getArguments().getString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID");
        parameters.put(getString(R.string.user_registration_process_unique_id_event_param),
                userRegisterUniqueID == null ? "" : userRegisterUniqueID);
        AnalyticsLogger.logEvent(mContext, AnalyticsManager.AnalyticsTool.ALL, eventName, parameters);
    }

    /**
     * Counts down roughly 59 seconds with the resend button hidden. onPreExecute shows 59, and
     * doInBackground waits one second per step, publishing 58 down to 0. When 0 arrives,
     * onProgressUpdate swaps the seconds view for the resend button.
     */
    public static class WaitSecondsToRequestNewOtp extends AsyncTask<Void, Integer, Void>
    {
        /**
         * Set on the main thread in onPreExecute, then decremented only on the background thread.
         */
        private int seconds;
        private final WaitSecondsListener contract;


        /**
         * The only public entry takes an OtpWaitListener, and the private constructor is reached
         * only from here. That is why every callback can cast contract back to OtpWaitListener to
         * reach parent.fragment.
         */
        public WaitSecondsToRequestNewOtp(OtpWaitListener otpWaitListener) {
            this((WaitSecondsListener) otpWaitListener);
        }

        private WaitSecondsToRequestNewOtp(WaitSecondsListener contract) {
            this.contract = contract;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            getSecondsView(((OtpWaitListener)contract).parent.fragment)
                    .setVisibility(View.VISIBLE);
            getResendTokenButton(((OtpWaitListener)contract).parent.fragment)
                    .setVisibility(View.GONE);
            // onProgressUpdate is called directly so 59 appears at once rather than after the
            // first second.
            seconds = 59;
            onProgressUpdate(59);
        }

        @Override
        public Void doInBackground(Void... params) {
            // wait requires holding the task's own monitor. Here it acts as a one-second sleep
            // that cancel(true) can interrupt; the resulting InterruptedException is caught and
            // ends the countdown quietly.
            synchronized (this) {
                try {
                    while (true) {
                        wait(1000);
                        seconds--;
                        // Decrementing before the check means 0 is still published and -1 ends the
                        // loop. The values run 58 to 0 over 59 waits, and a 60th wait takes the
                        // counter to -1 and returns.
                        if (seconds < 0) {
                            break;
                        }
                        publishProgress(seconds);
                    }
                } catch (Exception e) {
                    // empty body
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // If the fragment is no longer added, the task stops itself instead of touching
            // detached views. cancel(true) interrupts the pending wait in doInBackground.
            if(!((OtpWaitListener)contract).parent.fragment.isAdded()) {
                this.cancel(true);
                return;
            }

            // Positive values update the seconds text. 0, the last value published, hides the
            // countdown and shows the resend button.
            if(values[0] > 0) {
                getSecondsView(((OtpWaitListener)contract).parent.fragment)
                        .setText(String.format(((OtpWaitListener)contract).parent.fragment.getString(R.string.seconds_with_ellipsis), values[0]));
            }
            else {
                getSecondsView(((OtpWaitListener)contract).parent.fragment)
                        .setVisibility(View.GONE);
                getResendTokenButton(((OtpWaitListener)contract).parent.fragment)
                        .setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Both casts throw ClassCastException unless the host is an Activity implementing
        // LiteLoginHost.
        mContext = (Activity) context;
        mOnLoginSuccessfulCallback = (LiteLoginHost) context;
    }


    /**
     * Sends the subscription number through SendRegistrationTokenLauncher, and the reply goes to a
     * LiteLoginTokenResponseCallback for this fragment.
     */
    public final void requestValidationToken()
    {
        LiteLoginTokenResponseCallback callback = new LiteLoginTokenResponseCallback(this);
        new SendRegistrationTokenLauncher(mContext, callback, mMsisdn);
    }

    /**
     * Builds a dialog with an empty title, the given message, setCancelable(false) and a single
     * accept button. It uses fragment.mContext, so the fragment must still hold its host.
     */
    public static void showErrorDialog(LiteLoginRequestTokenFragment fragment, String message)
    {
        CustomDialogBuilder builder = new CustomDialogBuilder(fragment.mContext);
        builder.setDialogTitle(fragment.getString(R.string.empty_title));
        builder.setDialogMessage(message);
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(fragment.getString(R.string.accept));
        builder.setOnPositiveButtonClickCallback(new androidx.compose.animation.core.h0_2(22));
        builder.build();
    }

    public static void submitValidationKey(LiteLoginRequestTokenFragment fragment)
    {
        // hide the keyboard and disable the confirm button while the key is validated
        AppUtils.setSoftKeyboardVisible(fragment.mContext, fragment.mValidationKeyView, false);
        fragment.mConfirmButton.setEnabled(false);

        // Submits only when getText is non-null, sending the key together with the subscription
        // number; the result goes to LiteLoginValidationCallback. The confirm button is left
        // disabled here in every case.
        if (fragment.mValidationKeyView.getText() != null) {
            LiteLoginValidationCallback callback = new LiteLoginValidationCallback(fragment);

            new LiteLoginLauncher(fragment.mContext, fragment.mMsisdn, fragment.mValidationKeyView.getText().toString(), callback);
        }
    }

    /**
     * The setters and getters from here down give package classes access to private fields.
     */
    public static void setInvalidTokenMessage(LiteLoginRequestTokenFragment fragment, String value) {
        fragment.invalidTokenMessage = value;
    }

    public static void setExpiredTokenMessage(LiteLoginRequestTokenFragment fragment, String value) {
        fragment.expiredTokenMessage = value;
    }

    /**
     * Repeats the assignments of the Context overload, so whichever overload runs leaves the same
     * state.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
        mOnLoginSuccessfulCallback = (LiteLoginHost) context;
    }

    public static TextView getOtpBoxTitle(LiteLoginRequestTokenFragment fragment) {
        return fragment.otpBoxTitle;
    }

    public static Activity getHostActivity(LiteLoginRequestTokenFragment fragment) {
        return fragment.mContext;
    }

    public static RelativeLayout getValidationKeyContainer(LiteLoginRequestTokenFragment fragment) {
        return fragment.validationKeyContainer;
    }

    public static LinearLayout getActionButtonContainer(LiteLoginRequestTokenFragment fragment) {
        return fragment.actionButtonContainer;
    }

    /**
     * Must be called before setUpValidationKeyView, which reads this length.
     */
    public static void setValidationKeyLength(LiteLoginRequestTokenFragment fragment, int value) {
        fragment.mValidationKeyLength = value;
    }

    public static LinearLayout getMainContainer(LiteLoginRequestTokenFragment fragment) {
        return fragment.mainContainer;
    }

    /**
     * Stores the given listener in the receiver field, so onDestroy will unregister it.
     */
    public static void setSmsListener(LiteLoginRequestTokenFragment fragment, SmsContentListener smsListener) {
        fragment.mSmsListener = smsListener;
    }

    public static void setSmsContentParser(LiteLoginRequestTokenFragment fragment, String value) {
        fragment.mSmsContentParser = value;
    }

    public static void setWaitSecondsToRequestNewToken(LiteLoginRequestTokenFragment fragment, WaitSecondsToRequestNewOtp value) {
        fragment.mWaitSecondsToRequestNewToken = value;
    }

    /**
     * Does nothing once the fragment is detached, because the listeners and the code request below
     * need the host.
     */
    public static void setUpValidationKeyView(LiteLoginRequestTokenFragment fragment) {
        if(!fragment.isAdded()) {
            return;
        }
        // LengthFilter caps input at the key length. With a length of 6, a seventh digit is
        // dropped; with 0, the value when no length was set, nothing can be typed.
        fragment.mValidationKeyView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(fragment.mValidationKeyLength) });

        // addTextChangedListener adds to any watchers already present, while
        // setOnEditorActionListener replaces the previous editor listener.
        fragment.mValidationKeyView.addTextChangedListener(new TokenTextWatcher(fragment));
        fragment.mValidationKeyView.setOnEditorActionListener(new LiteLoginEditorActionListener(fragment));
        // A key-level ENTER listener is added only on devices for which
        // AppUtils.needsEnterKeyWorkaround returns true.
        if (AppUtils.needsEnterKeyWorkaround(fragment.mContext)) {
            fragment.mValidationKeyView.setOnKeyListener(new LiteLoginKeyListener(fragment));
        }

        // Adds one digit layout per key position, for example six boxes for a length of 6.
        fragment.mValidationKeyViewContainer.addDigitLayout(fragment.mValidationKeyLength,R.layout.outlined_validation_key_digit_layout);

        // The layout listener goes on the confirm button's observer, and the code request runs
        // last, after the input is set up.
        fragment.mConfirmButton.getViewTreeObserver().addOnGlobalLayoutListener(new LiteLoginLayoutListener(fragment));
        fragment.requestValidationToken();
    }

    public static TextView getErrorMessageTextView(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        return liteLoginRequestTokenFragment.mErrorMessageTextView;
    }

    /**
     * True only at exactly the key length. With a length of 6, five typed digits give false, and
     * the filter prevents more than six.
     */
    public static boolean isValidationKeyComplete(LiteLoginRequestTokenFragment fragment) {
        return fragment.mValidationKeyView.length() == fragment.mValidationKeyLength;
    }

    public static String getInvalidTokenMessage(LiteLoginRequestTokenFragment fragment) {
        return fragment.invalidTokenMessage;
    }

    public static String getExpiredTokenMessage(LiteLoginRequestTokenFragment fragment) {
        return fragment.expiredTokenMessage;
    }

    public static LiteLoginHost getOnLoginSuccessfulCallback(LiteLoginRequestTokenFragment fragment) {
        return fragment.mOnLoginSuccessfulCallback;
    }

    public static TextView getResendTokenButton(LiteLoginRequestTokenFragment fragment) {
        return fragment.mResendTokenButton;
    }

    public static Button getConfirmButton(LiteLoginRequestTokenFragment fragment) {
        return fragment.mConfirmButton;
    }

    public static CustomValidationKeyView getValidationKeyViewContainer(LiteLoginRequestTokenFragment fragment) {
        return fragment.mValidationKeyViewContainer;
    }

    public static CustomSelectionAtTheEndEditTextView getValidationKeyView(LiteLoginRequestTokenFragment fragment) {
        return fragment.mValidationKeyView;
    }

    public static WaitSecondsToRequestNewOtp getWaitSecondsToRequestNewToken(LiteLoginRequestTokenFragment fragment) {
        return fragment.mWaitSecondsToRequestNewToken;
    }

    public static BaseRetrieveSmsBroadcastReceiver getSmsListener(LiteLoginRequestTokenFragment fragment) {
        return fragment.mSmsListener;
    }

    public static String getSmsContentParser(LiteLoginRequestTokenFragment fragment) {
        return fragment.mSmsContentParser;
    }

    public static TextView getSecondsView(LiteLoginRequestTokenFragment fragment) {
        return fragment.mSecondsView;
    }

    /**
     * A null message shows the view with whatever text it had before. If the view was never bound,
     * nothing happens.
     */
    public static void showErrorMessage(LiteLoginRequestTokenFragment fragment, String message) {
        if (getErrorMessageTextView(fragment) != null) {
            if (message != null) {
                fragment.mErrorMessageTextView.setText(message);
            }
            fragment.mErrorMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideErrorMessage(LiteLoginRequestTokenFragment fragment) {
        if (getErrorMessageTextView(fragment) != null) {
            fragment.mErrorMessageTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates an SmsRetrieverCallback for this fragment and passes it, together with the host
     * activity, to g_2.startSmsRetriever.
     */
    public static void loadBackgroundImage(LiteLoginRequestTokenFragment fragment) {
        SmsRetrieverCallback smsCallback = new SmsRetrieverCallback(fragment);
        com.bumptech.glide.g_2.startSmsRetriever(fragment.mContext, smsCallback);

    }
}
