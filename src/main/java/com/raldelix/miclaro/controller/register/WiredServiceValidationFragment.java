/*
 * Drives the screen where the user enters the last bill amount of a wired service. Typed text is
 * money-formatted, and the continue button, the GO editor action and the Enter key all call
 * submitAmount, which either registers a subscription or launches a validation task, depending on
 * the FRAGMENT_ACTION_EXTRA argument. CMS texts and images are fetched asynchronously and applied
 * by callbacks through the public static methods, which also expose private fields to those
 * callbacks. Input listeners are attached in onResume and partly removed in onPause, and
 * mAlreadyLoaded survives recreation so the entrance animation plays only once.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AsyncTaskLauncher;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.subscriptions.RegisterSubscriptionLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscription;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.formatters.MoneyFormatter;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class WiredServiceValidationFragment extends BaseFragment {

    /**
     * Saved-state key for mAlreadyLoaded.
     */
    private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";
    /**
     * Argument key that holds an ActionType; only SERVICE_REGISTRATION changes behaviour in this
     * class.
     */
    public static final String FRAGMENT_ACTION_EXTRA = "FRAGMENT_ACTION_EXTRA";
    /**
     * Boolean argument passed to the validation task; when absent it is read as false.
     */
    public static final String IS_RECOVERING_CREDENTIALS = "IS_RECOVERING_CREDENTIALS";
    private ImageView billCloseUpImageView;
    private TextView invalidAmountErrorMessageView;
    /**
     * billExampleImageUrl starts as the CMS key assigned in loadCmsMessages and is parsed as a URI
     * by showBillExampleDialog, while setBillExampleImageUrl replaces it. billExampleHeader stays
     * null until applyCmsMessages finds its message.
     */
    private String billExampleHeader, billExampleImageUrl;
    private View fragmentView;
    private ImageView billExampleIconView;
    /**
     * Set through setOnValidateWiredServiceListener and read through
     * getOnValidateWiredServiceListener; nothing in this class invokes it.
     */
    private ResultCallback mOnValidateWiredServiceListener;
    /**
     * Becomes true once showContent has run, so the entrance animation is skipped on later calls
     * and after recreation.
     */
    private boolean mAlreadyLoaded;
    private Button mContinueButton;
    private EditText mBillAmountInputView;
    private TextView mSubTitleView;
    private TextView mTitleView;
    /**
     * Host activity captured in onAttach; the cast fails if the host is not an Activity.
     */
    private Activity mContext;

    /**
     * submitAmount takes the validation branch for every value other than SERVICE_REGISTRATION and
     * also when the argument is missing.
     */
    public enum ActionType {
        SERVICE_VALIDATION, RECOVER_PASSWORD, SERVICE_REGISTRATION
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the field before initView runs, because loadCmsMessages, called at the end of
        // initView, hands this field to its callback.
        fragmentView = inflater.inflate(R.layout.wired_service_validation_fragment_layout, container, false);
        initView(fragmentView);
        return fragmentView;
    }

    private void initView(View fragmentView) {
        mTitleView = fragmentView.findViewById(R.id.title_view);
        mTitleView.setText(getString(R.string.validate_your_wire_phone));
        mSubTitleView = fragmentView.findViewById(R.id.sub_title_view);
        mSubTitleView.setText(R.string.type_last_amount_for_your_service);
        mBillAmountInputView = fragmentView.findViewById(R.id.input_view);
        mBillAmountInputView.setHint(R.string.money_field_hint);
        // The number class with the decimal and signed flags makes the keyboard offer digits, a
        // decimal separator and a sign.
        mBillAmountInputView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_CLASS_NUMBER);
        mBillAmountInputView.setImeOptions(EditorInfo.IME_ACTION_GO);
        // MoneyFormatter rewrites the text as it is typed, and the TokenValidationCallbacks
        // listener it is given is notified of each change.
        mBillAmountInputView.addTextChangedListener(new MoneyFormatter(mContext, mBillAmountInputView).setOnTextChangedListener(new TokenValidationCallbacks(this)));
        billCloseUpImageView = fragmentView.findViewById(R.id.bill_close_up_image_view);
        billExampleIconView = fragmentView.findViewById(R.id.bill_example_icon_view);
        invalidAmountErrorMessageView = fragmentView.findViewById(R.id.invalid_amount_error_message_view);
        mContinueButton = fragmentView.findViewById(R.id.continue_button);
        // Without arguments, or without the action extra, the button keeps its default text from
        // the layout.
        if (getArguments() != null && getArguments().getSerializable(FRAGMENT_ACTION_EXTRA) != null) {
            if (ActionType.SERVICE_REGISTRATION.equals(getArguments().getSerializable(FRAGMENT_ACTION_EXTRA))) {
                mContinueButton.setText(R.string.confirm);
            }
        }

        loadCmsMessages();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only a recreated fragment gets the flag restored; a new one starts with false, so
            // its animation plays.
            mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Code 0 here and code 1 for the example icon select the click behaviour; code 3 in both
        // input listeners routes to handleEditorActionGo and handleEnterKey.
        mContinueButton.setOnClickListener(new WiredServiceClickListener(this, 0));
        mBillAmountInputView.setOnEditorActionListener(new FragmentEditorActionListener(this, 3));
        // The key listener is attached only when AppUtils allows key events for this context,
        // while the editor-action listener is always attached.
        if (AppUtils.shouldListenForKeyEvents(mContext)) {
            mBillAmountInputView.setOnKeyListener(new FragmentKeyListener(this, 3));
        }

        mBillAmountInputView.setOnFocusChangeListener(new FocusDispatcher(this, 2));

        billExampleIconView.setOnClickListener(new WiredServiceClickListener(this, 1));

        /* the fields can have initial values, check if submit button has to be enabling or not */
        updateContinueButtonState();
    }

    public final void updateContinueButtonState() {
        // The button is enabled exactly when the amount field is not empty, which is also what
        // handleEditorActionGo and handleEnterKey check before submitting.
        mContinueButton.setEnabled(!StringUtils.isEmpty(mBillAmountInputView));
    }

    /**
     * Method used for performing the needed actions after pressing the key associated with the
     * {@link EditorInfo#IME_ACTION_GO} action.
     * @param target the fragment receiving the action.
     * @param actionId the action id of the pressed key.
     * @return true, if it is a valid key,
     *         otherwise, false.
     */
    public static boolean handleEditorActionGo(WiredServiceValidationFragment target, int actionId) {
        // Returning false for other actions, or when the field is empty, lets the TextView apply
        // its default handling.
        if (actionId == EditorInfo.IME_ACTION_GO && target.mContinueButton.isEnabled()) {
            target.submitAmount();
            return true;
        }
        return false;
    }

    public static boolean handleEnterKey(final WiredServiceValidationFragment target, int keyCode, KeyEvent event) {
        // Only ACTION_UP is acted on, so one Enter press, which delivers a down and an up event,
        // submits only once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && target.mContinueButton.isEnabled()) {
                target.submitAmount();
                return true;
            }
        }
        return false;
    }

    /**
     * Highlights, or unhighlights, the border of the layout containing the bill amount
     * {@link EditText} field.
     * @param target the fragment whose input border is updated.
     * @param highlighted flag used for determining the action to be performed;
     *                          true, for highlighting,
     *                          false, for unhighlighting.
     */
    public static void setInputBorderHighlighted(WiredServiceValidationFragment target, boolean highlighted) {
        View inputContainer = target.fragmentView.findViewById(R.id.input_view_container);
        if (highlighted) {
            inputContainer.setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
        } else {
            inputContainer.setBackgroundResource(R.drawable.outline_1dp_border_grey_6dp_radius);
        }
    }

    public static void showBillExampleDialog(WiredServiceValidationFragment target) {
        // Inflated without a parent because the dialog supplies its own container.
        View view = target.getLayoutInflater().inflate(R.layout.bill_example_layout, null);
        ImageView image = view.findViewById(R.id.bill_example_image);
        TextView header = view.findViewById(R.id.bill_example_header);
        header.setText(target.billExampleHeader);
        ImageButton closeButton = view.findViewById(R.id.close_button);
        // Parses whatever billExampleImageUrl holds at call time; the bill_template placeholder
        // shows until the image loads.
        Uri imageUri = Uri.parse(target.billExampleImageUrl);
        Drawable placeholder = ContextCompat.getDrawable(target.mContext, R.drawable.bill_template);
        SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(target.mContext);
        builder.setUri(imageUri);
        builder.setImageView(image);
        builder.setPlaceholderDrawable(placeholder);
        builder.setLifecycle(target.getLifecycle());
        builder.build().load();
        AlertDialog dialog = new AlertDialog.Builder(target.mContext)
                .setView(view)
                .create();

        // The show listener receives the close button and the dialog, and it is set before show so
        // it fires for this showing.
        dialog.setOnShowListener(new DialogShowListener(closeButton, dialog));
        dialog.show();
    }

    public final void setOnValidateWiredServiceListener(ResultCallback validateServiceListener) {
        this.mOnValidateWiredServiceListener = validateServiceListener;
    }

    /**
     * Method used for showing an alert dialog with an error message; when the dialog
     * is closed, user interaction with the given {@link EditText} field is allowed again.
     * @param errorFieldAmount the {@link EditText} field from the layout
     *                         containing the invalid input.
     * @param errorMessageIndex the id of the message to be displayed in the alert
     *                          dialog.
     */
    public final void showAmountError(final EditText errorFieldAmount, int errorMessageIndex) {
        // getString needs an attached fragment, so an error that arrives after detaching shows
        // nothing.
        if (isAdded()) {
            String errorMessage = getString(errorMessageIndex);
            // The EditText is passed as the dialog listener's payload; because it is non-null,
            // dismissing the dialog re-enables the amount input.
            AppUtils.showMessageDialogWithCallback(mContext, R.string.empty_title,
                    errorMessage, R.string.close_capitalized, new ValidationDialogListener(WiredServiceValidationFragment.this, errorFieldAmount));
        }
    }

    /**
     * Method used for allowing, or disallowing, user interaction with {@link WiredServiceValidationFragment}
     * views.
     * @param status the flag that determines whether the fragment views should be
     *               allowed or disallowed for user interaction;
     *                  true, for allowing, or
     *                  false, for disallowing user interaction.
     */
    public final void setAmountInputEnabled(boolean status) {
        AppUtils.setInteractionEnabled(mContext, mBillAmountInputView, status);
    }

    public final void submitAmount() {

        // Input is disabled first so the amount cannot change during the checks; each error path
        // relies on its dialog to re-enable it, and the task paths leave it disabled in this
        // method.
        setAmountInputEnabled(false);
        int errorMessageId = 0;

        // The f_2 check runs first, so when it returns false the error is no_internet_connection
        // whatever the amount is.
        if (!com.bumptech.glide.f_2.isNetworkAvailable(mContext)) {
            errorMessageId = R.string.no_internet_connection;
        } else {
            // The formatted text is reduced to a plain money string before validation, and each
            // branch below repeats the same conversion.
            String billAmountStr = new StringFormatter(mContext, mBillAmountInputView.
                    getText().toString(), StringFormatter.FormatType.PLAIN_MONEY).format();
            if (!StringUtils.isValidAmount(billAmountStr)) {
                errorMessageId = R.string.invalid_last_bill_amount;
            }
        }

        // Zero means no error, since every error path assigns a non-zero resource id.
        if (errorMessageId != 0) {
            showAmountError(mBillAmountInputView, errorMessageId);
            return;
        }

        // The registration branch builds a JSON request from the SERVICE argument and the amount.
        if((getArguments() != null) && (ActionType.SERVICE_REGISTRATION.equals(getArguments().getSerializable(FRAGMENT_ACTION_EXTRA)))) {
            WiredServiceErrorCallback callback = new WiredServiceErrorCallback(this);

            Subscriptions service = null;
            if (getArguments() != null) {
                service = (Subscriptions) getArguments().getSerializable(ActivityConstants.Extras.SERVICE.toString());
            }
            // The request stays empty when there is no SERVICE argument, and the launcher is still
            // started with it.
            String request = "";
            if (service != null) {
                String lastBillAmountStr = new StringFormatter(mContext, mBillAmountInputView.
                        getText().toString(), StringFormatter.FormatType.PLAIN_MONEY).format();
                Gson gson = new GsonBuilder().create();
                // The object from Subscription.getInstance is cleared of subscriptions, filled
                // with the plain service number, the category and the amount, and then serialized
                // by Gson.
                Subscription userRequest = Subscription.getInstance();
                userRequest.clearSubscriptions();
                userRequest.setServiceNumber(StringFormatter.getPlainPhoneNumber(mContext, service.getServiceNumber()));
                userRequest.setServiceCategory(service.getServiceCategory());
                // parseDouble receives the same plain money string format that isValidAmount
                // accepted above.
                userRequest.setLastBillAmount(Double.parseDouble(lastBillAmountStr));
                request = gson.toJson(userRequest);
            }

            new RegisterSubscriptionLauncher(mContext, request, callback);
        } else {
            WiredServiceTaskCallback validateCallback = new WiredServiceTaskCallback(this);
            String billAmountStr = new StringFormatter(mContext, mBillAmountInputView.
                    getText().toString(), StringFormatter.FormatType.PLAIN_MONEY).format();
            // Defaults to false when the argument is absent.
            boolean isRecoveringMessage = getArguments() != null && getArguments().getBoolean(IS_RECOVERING_CREDENTIALS, false);
            // The document identifier is read from the same Subscription.getInstance object that
            // the registration branch fills.
            new AsyncTaskLauncher(mContext, Subscription.getInstance().getDocumentIdentifier(), billAmountStr,
                    isRecoveringMessage, validateCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Paired with onViewStateRestored, which reads this key back.
        outState.putBoolean(ALREADY_LOADED_EXTRA, mAlreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing these three listeners stops taps, GO and Enter from calling submitAmount while
        // paused; onResume attaches new ones.
        mContinueButton.setOnClickListener(null);
        mBillAmountInputView.setOnEditorActionListener(null);
        mBillAmountInputView.setOnKeyListener(null);
    }

    private void loadCmsMessages() {
        ArrayList<String> contentKeys = new ArrayList<>();
        // Each CMS key is the value of a CmsMessageInformation constant, and all six keys go into
        // one request.
        String closeupImageKey = CmsMessageInformation.BILL_CLOSE_UP_IMAGE_URL.getValue();
        // The key itself is stored here, not an image address.
        billExampleImageUrl = CmsMessageInformation.BILL_EXAMPLE_IMAGE_URL.getValue();
        contentKeys.add(closeupImageKey);
        contentKeys.add(billExampleImageUrl);
        contentKeys.add(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
        contentKeys.add(CmsMessageInformation.SUBSCRIPTION_VALIDATION_INVOICE_INDICATIONS.getValue());
        contentKeys.add(CmsMessageInformation.VALIDATION_INVALID_AMOUNT.getValue());
        contentKeys.add(CmsMessageInformation.VALIDATION_BILL_EXAMPLE_HEADER.getValue());

        // The callback gets the close-up key and the root view, so fragmentView must already be
        // set.
        WiredServiceValidationCallback callback = new WiredServiceValidationCallback(this, closeupImageKey, fragmentView);
        new TaskLauncher(mContext, contentKeys, callback, true);
    }

    public static void applyCmsMessages(WiredServiceValidationFragment target, HashMap<String, String> messages) {
        String categoryDescription = null;
        Subscriptions service = null;

        if (target.getArguments() != null) {
            // The description comes from the VALIDATION_CATEGORY_DESCRIPTION argument first, then
            // from the SERVICE subscription's category description; otherwise it stays null and
            // the placeholder is left in the title.
            categoryDescription = target.getArguments().getString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), null);
        }
        if (categoryDescription == null) {
            if (target.getArguments() != null) {
                service = (Subscriptions) target.getArguments().getSerializable(ActivityConstants.Extras.SERVICE.toString());
            }
            if (service != null) {
                categoryDescription = service.getServiceCategoryDescription();
            }
        }

        // Each message is applied only when it is present in the map, so missing keys keep the
        // texts set in initView.
        String stringCandidate = messages.get(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
        if (stringCandidate != null) {
            if (categoryDescription != null) {
                // Every occurrence of the placeholder_category_description text is replaced, so
                // with a description of "Home phone" that string appears at each spot.
                stringCandidate = stringCandidate.replace(target.getString(R.string.placeholder_category_description),
                        categoryDescription);
            }
            target.mTitleView.setText(HtmlUtils.fromHtml(stringCandidate));
        }

        stringCandidate = messages.get(CmsMessageInformation.SUBSCRIPTION_VALIDATION_INVOICE_INDICATIONS.getValue());
        if (stringCandidate != null) {
            target.mSubTitleView.setText(HtmlUtils.fromHtml(stringCandidate));
        }

        stringCandidate = messages.get(CmsMessageInformation.VALIDATION_INVALID_AMOUNT.getValue());
        if (stringCandidate != null) {
            target.invalidAmountErrorMessageView.setText(HtmlUtils.fromHtml(stringCandidate));
        }

        stringCandidate = messages.get(CmsMessageInformation.VALIDATION_BILL_EXAMPLE_HEADER.getValue());
        if (stringCandidate != null) {
            // Stored as plain text taken from the parsed HTML; showBillExampleDialog reads it
            // later as the dialog header.
            target.billExampleHeader = HtmlUtils.fromHtml(stringCandidate).toString();
        }
    }

    public static void showContent(WiredServiceValidationFragment target, View fragmentView) {

        // The container is shown on every call; only the animation depends on mAlreadyLoaded.
        fragmentView.findViewById(R.id.main_container).setVisibility(View.VISIBLE);

        if (!target.mAlreadyLoaded) {
            // Animates the title, close-up image, subtitle, example icon, input container and
            // button from right to left.
            ReboundAnimations.animateViews(target.mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                    null, target.mTitleView, target.billCloseUpImageView, target.mSubTitleView,
                    target.billExampleIconView, fragmentView.findViewById(R.id.input_view_container),
                    target.mContinueButton);
        }

        // Set after the first call, so later calls, and a recreated fragment through saved state,
        // show the content without animating.
        target.mAlreadyLoaded = true;
    }

    public static void loadBillCloseUpImage(WiredServiceValidationFragment target, String url) {

        // The bill_close_up placeholder shows in billCloseUpImageView until the image loads.
        Uri imageUri = Uri.parse(url);
        Drawable placeholder = ContextCompat.getDrawable(target.mContext, R.drawable.bill_close_up);
        SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(target.mContext);
        builder.setImageView(target.billCloseUpImageView);
        builder.setPlaceholderDrawable(placeholder);
        builder.setUri(imageUri);
        builder.setLifecycle(target.getLifecycle());
        builder.build().load();
    }

    /* Static accessors for this fragment's state. */
    public static String getBillExampleImageUrl(WiredServiceValidationFragment target) {
        return target.billExampleImageUrl;
    }

    public static View getFragmentView(WiredServiceValidationFragment target) {
        return target.fragmentView;
    }

    public static TextView getInvalidAmountErrorMessageView(WiredServiceValidationFragment target) {
        return target.invalidAmountErrorMessageView;
    }

    public static EditText getBillAmountInputView(WiredServiceValidationFragment target) {
        return target.mBillAmountInputView;
    }

    public static Activity getHostActivity(WiredServiceValidationFragment target) {
        return target.mContext;
    }

    public static ResultCallback getOnValidateWiredServiceListener(WiredServiceValidationFragment target) {
        return target.mOnValidateWiredServiceListener;
    }

    public static void setBillExampleImageUrl(WiredServiceValidationFragment target, String billExampleImageUrl) {
        target.billExampleImageUrl = billExampleImageUrl;
    }

    public static void showInvalidAmountError(WiredServiceValidationFragment target) {
        // Red border plus the error text; a later call to setInputBorderHighlighted replaces this
        // border with black or grey.
        target.fragmentView.findViewById(R.id.input_view_container).setBackgroundResource(R.drawable.outline_1dp_border_red_6dp_radius);
        target.invalidAmountErrorMessageView.setVisibility(View.VISIBLE);
    }

}
