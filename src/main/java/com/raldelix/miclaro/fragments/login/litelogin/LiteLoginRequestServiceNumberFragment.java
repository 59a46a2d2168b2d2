/*
 * Screen where a user enters a service number to start lite registration. Attaching stores the
 * host both as its context and as its LiteLoginListener. Creating the view binds the widgets,
 * wires the formatting, submit and enabling listeners, builds the terms text, starts the CMS
 * terms-link request and logs an analytics event. sendServiceNumberRequest locks the input and
 * shows progress while ClaroServiceNumberValidator runs with a LoginRequestCallback. The static
 * accessors let listener and callback classes that hold the fragment reach its private views and
 * host.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.animation.core.h0_2;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsLogger;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.asynctask.ClaroServiceNumberValidator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.formatters.PhoneNumberFormatter;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.HashMap;

public class LiteLoginRequestServiceNumberFragment extends BaseFragment {

    public static String TAG = "com.raldelix.miclaro.fragments.login.litelogin.j";

    private TextView mTermsAndConditionsView;
    private EditText mServiceNumberView;
    private Button mActionButton;
    private View mProgressView;
    /**
     * Host activity set in onAttach. It serves as the Context for dialogs, tasks, colors and
     * strings, and callbacks read it through getHostActivity.
     */
    private Activity mContext;
    /**
     * The host cast to LiteLoginListener; the host must implement it, or onAttach throws
     * ClassCastException.
     */
    private LiteLoginListener mOnActionButtonClickCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        // Both onAttach overloads set the same two fields, so the fragment is ready whichever one
        // the framework calls.
        this.mOnActionButtonClickCallback = (LiteLoginListener) activity;
    }

    public static void sendServiceNumberRequest(LiteLoginRequestServiceNumberFragment liteLoginFragment) {
        // The button and field are disabled so the number cannot change or be sent twice while the
        // request is in progress. Any earlier error on the field is cleared.
        liteLoginFragment.mActionButton.setEnabled(false);
        liteLoginFragment.mServiceNumberView.setEnabled(false);
        liteLoginFragment.mServiceNumberView.setError(null);
        liteLoginFragment.mProgressView.setVisibility(View.VISIBLE);
        LoginRequestCallback loginRequestCallback=new LoginRequestCallback(liteLoginFragment);
        // The field text is read at this moment and handed over together with a callback bound to
        // this fragment. The validator object itself is not kept.
        new ClaroServiceNumberValidator(liteLoginFragment.mContext,liteLoginFragment.mServiceNumberView.getText().toString(), loginRequestCallback);
    }

    /**
     * Builds a non-cancelable dialog with an empty title, the given message and a single Accept
     * button. message must be a string resource id, not text.
     */
    public static void showErrorDialog(LiteLoginRequestServiceNumberFragment liteLoginFragment, int message) {
        CustomDialogBuilder builder = new CustomDialogBuilder(liteLoginFragment.mContext);
        builder.setDialogTitle(liteLoginFragment.getString(R.string.empty_title));
        builder.setDialogMessage(liteLoginFragment.getString(message));
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(liteLoginFragment.getString(R.string.accept));
        builder.setOnPositiveButtonClickCallback(new h0_2(22));
        builder.build();
    }

    private boolean isServiceNumberValid() {
        String serviceNumber = this.mServiceNumberView.getText().toString();
        return StringUtils.isValidPhoneNumber(serviceNumber, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lite_login_request_service_number_layout, container, false);
        this.mServiceNumberView = (EditText) rootView.findViewById(R.id.service_number_view);
        this.mActionButton = (Button) rootView.findViewById(R.id.action_button);
        this.mTermsAndConditionsView = (TextView) rootView.findViewById(R.id.terms_and_conditions_view);
        this.mProgressView = rootView.findViewById(R.id.progress_view);

        ViewTreeObserver viewTreeObserver = this.mActionButton.getViewTreeObserver();
        // Views have no final position until layout, so the positioning work waits for a global
        // layout of the action button's view tree.
        viewTreeObserver.addOnGlobalLayoutListener(new LayoutPositionListener(this, rootView));

        String continueToAcceptText = this.mContext.getString(R.string.continue_to_accept);
        String termsAndConditionsText = this.mContext.getString(R.string.terms_and_conditions_starting_with_lowercase);
        String fullText = continueToAcceptText.concat(termsAndConditionsText);
        // The bold red span runs from the first occurrence of the terms text to the end. A
        // 20-character lead-in followed by a 10-character terms text gives a span from 20 to 30.
        // If the terms text also appears inside the lead-in, indexOf finds that earlier spot and
        // the span starts there.
        int termsAndConditionsStartIndex = fullText.indexOf(termsAndConditionsText);
        int termsAndConditionsEndIndex = fullText.length();

        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), termsAndConditionsStartIndex, termsAndConditionsEndIndex, 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.mContext, R.color.red)), termsAndConditionsStartIndex, termsAndConditionsEndIndex, 0);

        this.mTermsAndConditionsView.setText(spannableString);

        String cmsTermsAndConditionsLinkId = getString(R.string.cms_mobile_terms_and_conditions);
        CmsLinksCallback accessPageRequestCallback = new CmsLinksCallback(this, cmsTermsAndConditionsLinkId);
        new TaskLauncher(this.mContext, cmsTermsAndConditionsLinkId, accessPageRequestCallback, true);

        // Text watchers run in the order they are added, so the formatter sees each change before
        // ConfirmButtonEnabler does.
        this.mServiceNumberView.addTextChangedListener(new PhoneNumberFormatter(this.mContext, this.mServiceNumberView));
        this.mServiceNumberView.setOnEditorActionListener(new KeyboardSubmitListener(this));
        this.mServiceNumberView.addTextChangedListener(new ConfirmButtonEnabler(this));

        // The Enter-key listener is added only when a physical keyboard is present; soft keyboards
        // submit through the editor action listener.
        if (AppUtils.hasPhysicalKeyboard(mContext))
            mServiceNumberView.setOnKeyListener(new ImeEnterKeyListener(this));

        this.mActionButton.setOnClickListener(new ActionButtonClickListener(this));


        HashMap<String, String> eventAttributes=new HashMap<>();
        String serviceNumberRequestParamName= getString(R.string.user_registration_process_unique_id_event_param);
        // getArguments() must be non-null here. A missing process id is logged as an empty string
        // rather than null.
        String serviceNumberRequestParamValue= getArguments().getString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID");
        if (serviceNumberRequestParamValue==null)
            serviceNumberRequestParamValue="";
        eventAttributes.put(serviceNumberRequestParamName,serviceNumberRequestParamValue);

        AnalyticsLogger.logEvent(this.mContext, AnalyticsManager.AnalyticsTool.ALL,getString(R.string.lite_user_registration_service_number_request_event_name),eventAttributes);
        return rootView;
    }

    /**
     * The context must be an Activity, or this cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;
        this.mOnActionButtonClickCallback = (LiteLoginListener) context;
    }


    /**
     * The static accessors below expose private state to the helper classes that are handed this
     * fragment.
     */
    public static Button getActionButton(LiteLoginRequestServiceNumberFragment liteLoginFragment) {
        return liteLoginFragment.mActionButton;
    }

    public static LiteLoginListener getOnActionButtonClickCallback(LiteLoginRequestServiceNumberFragment liteLoginFragment) {
        return liteLoginFragment.mOnActionButtonClickCallback;
    }
    public static Activity getHostActivity(LiteLoginRequestServiceNumberFragment liteLoginFragment) {
        return liteLoginFragment.mContext;
    }
    public static boolean isServiceNumberValid(LiteLoginRequestServiceNumberFragment liteLoginFragment) {
        return liteLoginFragment.isServiceNumberValid();
    }
    public static View getProgressView(LiteLoginRequestServiceNumberFragment liteLoginFragment) {
        return liteLoginFragment.mProgressView;
    }
    public static EditText getServiceNumberView(LiteLoginRequestServiceNumberFragment liteLoginFragment) {
        return liteLoginFragment.mServiceNumberView;
    }
    public static TextView getTermsAndConditionsView(LiteLoginRequestServiceNumberFragment liteLoginFragment) {
        return liteLoginFragment.mTermsAndConditionsView;
    }


}
