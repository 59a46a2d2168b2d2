/*
 * Collects an identity document number, either cedula or passport/residency, and checks it before
 * user registration or password recovery. onCreateView builds the views, selects cedula, and
 * starts a TaskLauncher for the CMS texts with an IdValidationCallback bound to this fragment and
 * its root view. Input listeners are attached in onResume and detached in onPause, and the
 * continue button is enabled only when the text fits the selected document type. validateDocument
 * branches on the ActionType argument: recovery hands the document number to
 * PasswordRecoveryTaskLauncher, while registration runs GetCategoriesByDocumentIdentifierTask and
 * maps its HTTP status to navigation or a message. Static helpers take the fragment as a parameter
 * and read or write its private fields.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.recoverpassword.PasswordRecoveryTaskLauncher;
import com.raldelix.miclaro.controller.ClaroChatBotActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;
import com.raldelix.miclaro.formatters.IdNumberFormatter;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the view references, CMS texts and action type shared by the lifecycle methods, the
 * background task and the static helpers. Navigation after a successful category lookup goes
 * through the RegistrationNavigator set with setOnIdValidationListener.
 */
public class IdValidationFragment extends Fragment {

    /**
     * Comes from the FRAGMENT_ACTION_EXTRA argument. RECOVER_PASSWORD selects the recovery
     * subtitle and request; any other value, including null, follows the registration path.
     */
    public enum ActionType {
        USER_REGISTRATION,
        RECOVER_PASSWORD,
    }

    /**
     * Set in onAttach by casting the context, so hosting this fragment outside an Activity throws
     * ClassCastException there.
     */
    private Activity mContext;
    /**
     * May stay null; handleCategoryResponse checks for null before forwarding a result.
     */
    private RegistrationNavigator mOnIdValidationListener;
    /**
     * Stays null until setCmsTexts runs; applyCmsTexts and showDocumentInformationDialog read it
     * directly, so it must be set before either is called.
     */
    private Map<String,String> cmsTexts;

    private RadioGroup mIdTypeContainer;
    private EditText mDocumentIdentifierView;
    private IdNumberFormatter mIdNumberFormatter;
    private RelativeLayout mDocumentIdentifierViewContainer;
    private Button mContinueButton;
    private LinearLayout mErrorMessageContainer;
    private TextView mErrorMessageView;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private TextView mDocumentNumber;
    private CardView mAdditionalInformationContainer;
    private TextView mAdditionalInformationHeader;
    private TextView mAdditionalInformationDetails;
    /**
     * Cedula length from an integer resource. It is both the input's maximum length filter and the
     * exact length updateContinueButtonState requires.
     */
    private int mIdTypeVatIdLength;
    private FloatingActionButton chatBotFloatingActionButton;

    /**
     * Saved and restored so the entrance animation in revealMainContainer is skipped when the
     * fragment is recreated.
     */
    private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";
    public static final String FRAGMENT_ACTION_EXTRA = "FRAGMENT_ACTION_EXTRA";
    private boolean mAlreadyLoaded;
    /**
     * Null when the fragment has no arguments or the extra is absent.
     */
    private ActionType mActionType;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity)context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.id_validation_fragment_layout,container,false);

        mContinueButton = root.findViewById(R.id.continue_button);
        // Starts disabled; updateContinueButtonState enables it once the input fits the selected
        // document type.
        mContinueButton.setEnabled(false);

        mDocumentIdentifierViewContainer = root.findViewById(R.id.input_view_container);
        mDocumentIdentifierView = root.findViewById(R.id.input_view);
        // Attached once for the whole view lifetime, unlike mIdNumberFormatter, which
        // onIdTypeChanged removes and re-adds.
        mDocumentIdentifierView.addTextChangedListener(new IdValidationTextWatcher(this));
        // IME_ACTION_GO is the only editor action handleEditorAction turns into a continue click.
        mDocumentIdentifierView.setImeOptions(EditorInfo.IME_ACTION_GO);
        mErrorMessageContainer = root.findViewById(R.id.error_message_container);
        mErrorMessageView = root.findViewById(R.id.error_message_view);

        mAdditionalInformationContainer = root.findViewById(R.id.additional_information_container);
        mAdditionalInformationHeader = root.findViewById(R.id.additional_information_header);
        mAdditionalInformationDetails = root.findViewById(R.id.additional_information_details);

        // Created here but attached to the input only while cedula is selected, by
        // onIdTypeChanged.
        mIdNumberFormatter = new IdNumberFormatter(mContext,mDocumentIdentifierView);
        mIdTypeVatIdLength = getResources().getInteger(R.integer.sv_document_type_cedula_length);

        mIdTypeContainer = root.findViewById(R.id.id_type_container);
        mIdTypeContainer.setOnCheckedChangeListener(new IdRadioCheckedListener(this));
        // Done after the checked-change listener is set, so the initial selection reaches the
        // listener as a change.
        mIdTypeContainer.check(R.id.id_type_cedula);

        mTitleView = root.findViewById(R.id.title_view);
        mSubTitleView = root.findViewById(R.id.sub_title_view);
        mDocumentNumber = root.findViewById(R.id.input_view_title);

        ImageView rightActionView = root.findViewById(R.id.right_action_view);
        rightActionView.setImageResource(R.drawable.info_outline_red_24dp);
        rightActionView.setVisibility(View.VISIBLE);
        // Info icon beside the input, wired with listener code 2; code 3 goes to the chat bot
        // button below.
        rightActionView.setOnClickListener(new IdValidationClickListener(this, 2));

        chatBotFloatingActionButton = root.findViewById(R.id.chat_bot_fab);
        // getSerializable is cast to ActionType; a missing extra yields null, which later code
        // treats as registration.
        mActionType = getArguments()!=null?(ActionType)getArguments().getSerializable(FRAGMENT_ACTION_EXTRA):null;

        chatBotFloatingActionButton.setOnClickListener(new IdValidationClickListener(this, 3));

        // Keys of the CMS texts this screen reads later (titles, hints, radio labels, subtitles,
        // info sheet). They are handed to TaskLauncher with the callback that receives the
        // fragment and root view.
        ArrayList<String> cmsMessages = new ArrayList<>();
        cmsMessages.add(CmsMessageInformation.DOCUMENT_IDENTIFIER.getValue());
        cmsMessages.add(CmsMessageInformation.REGISTRATION_DOCUMENT_IDENTIFIER_INDICATIONS.getValue());
        cmsMessages.add(CmsMessageInformation.DOCUMENT_NUMBER.getValue());
        cmsMessages.add(CmsMessageInformation.TYPE_THE_DOCUMENT.getValue());
        cmsMessages.add(CmsMessageInformation.DOCUMENT_ALREADY_REGISTERED.getValue());
        cmsMessages.add(CmsMessageInformation.DOCUMENT_WITHOUT_SUBSCRIPTIONS.getValue());
        cmsMessages.add(CmsMessageInformation.RECOVER_ACCESS_QUESTION.getValue());
        cmsMessages.add(CmsMessageInformation.GET_NEW_SUBSCRIPTION_QUESTION.getValue());
        cmsMessages.add(CmsMessageInformation.RECOVER_USER_AND_PASSWORD.getValue());
        cmsMessages.add(CmsMessageInformation.VISIT_ONLINE_STORE.getValue());
        cmsMessages.add(CmsMessageInformation.CLARO_ONLINE_STORE_URL.getValue());
        cmsMessages.add(CmsMessageInformation.DOCUMENT_IDENTIFIER_MUST_BE_OWNER_OF_SUBSCRIPTION.getValue());
        cmsMessages.add(CmsMessageInformation.CEDULA_TEXT.getValue());
        cmsMessages.add(CmsMessageInformation.PASSPORT_OR_RESIDENCY_TEXT.getValue());
        cmsMessages.add(CmsMessageInformation.RECOVER_PASSWORD_REGISTRATION_DOCUMENT_IDENTIFIER_INDICATIONS.getValue());
        cmsMessages.add(CmsMessageInformation.INVALID_DOCUMENT_MESSAGE.getValue());

        // Only the constructor is invoked here; no further call is made on the launcher.
        new TaskLauncher(
                mContext, cmsMessages, new IdValidationCallback(this,root),true);

        return root;
    }

    @Override
    public final void onPause() {
        // Each listener onResume attaches is detached here, so taps, keys and editor actions are
        // not handled while paused; onResume installs new instances.
        super.onPause();

        // Clean up

        mDocumentIdentifierViewContainer.setOnClickListener(null);
        mDocumentIdentifierView.setOnEditorActionListener(null);
        mDocumentIdentifierView.setOnKeyListener(null);
        mDocumentIdentifierView.setOnFocusChangeListener(null);
        mContinueButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Configure listeners

        mDocumentIdentifierViewContainer.setOnClickListener(new IdValidationClickListener(this,0));
        mDocumentIdentifierView.setOnEditorActionListener(
                new FragmentEditorActionListener(this,1));
        // The key listener is installed only when a hardware keyboard is present. ENTER from such
        // a keyboard then reaches handleKeyDown.
        if (AppUtils.hasHardwareKeyboard(mContext)) {
            mDocumentIdentifierView.setOnKeyListener(new FragmentKeyListener(this,
                    1));
        }
        mDocumentIdentifierView.setOnFocusChangeListener(
                new FocusDispatcher(this, 1));
        mContinueButton.setOnClickListener(new IdValidationClickListener(this,1));

        // Re-evaluated after listeners are installed, since the input text may have changed while
        // the fragment was paused.
        updateContinueButtonState();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written before calling super so the flag is part of the bundle the framework stores.
        outState.putBoolean(ALREADY_LOADED_EXTRA,mAlreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        // restore state from before rotation, etc

        if (savedInstanceState != null) {
            // Only a restored bundle can set the flag; on first creation it keeps its default of
            // false.
            mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        }

        super.onViewStateRestored(savedInstanceState);
    }

    // Auxiliary methods

    public final void updateContinueButtonState() {
        // Cedula requires the exact resource length. For example, with a length of 13, twelve
        // characters keep the button disabled and thirteen enable it; the length filter blocks
        // anything longer. If neither radio is checked, the button state is left unchanged.
        if (mIdTypeContainer.getCheckedRadioButtonId() == R.id.id_type_cedula) {
            mContinueButton.setEnabled(mDocumentIdentifierView.getText().length() == mIdTypeVatIdLength);
        }

        else if (mIdTypeContainer.getCheckedRadioButtonId() == R.id.id_type_passport) {
            // Passport accepts any non-empty text, including spaces only, because
            // TextUtils.isEmpty checks length and not content.
            mContinueButton.setEnabled(!TextUtils.isEmpty(mDocumentIdentifierView.getText()));
        }
    }

    public final String getDocumentIdentifier() {
        // For cedula the visible text, which mIdNumberFormatter may have formatted, is converted
        // with StringFormatter's PLAIN_DOCUMENT_ID format before it is sent. Passport text is only
        // trimmed.
        if (mIdTypeContainer.getCheckedRadioButtonId() == R.id.id_type_cedula) {
            StringFormatter stringFormatter = new StringFormatter(
                    mContext,mDocumentIdentifierView.getText().toString(), StringFormatter.FormatType.PLAIN_DOCUMENT_ID);
            return stringFormatter.format();
        }

        return mDocumentIdentifierView.getText().toString().trim();
    }

    public final String getDocumentType() {
        if (mIdTypeContainer.getCheckedRadioButtonId() == R.id.id_type_cedula) {
            return getString(R.string.document_type_cedula_identifier);
        }

        else if (mIdTypeContainer.getCheckedRadioButtonId() == R.id.id_type_passport) {
            return getString(R.string.document_type_passport_identifier);
        }

        // Reached only when neither radio is checked, so request bodies then carry an empty
        // document type.
        return "";
    }

    // Setters

    public final void setOnIdValidationListener(RegistrationNavigator listener) {
        mOnIdValidationListener = listener;
    }

    // Display messages

    public final void showErrorDialog(String message) {
        // Results from background tasks can arrive after the fragment is detached. getString needs
        // an attached context, so nothing is shown then.
        if (isAdded()) {
            // Prepare and show dialog
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(mContext);

            customDialogBuilder.setDialogTitle(getString(R.string.empty_title));
            customDialogBuilder.setDialogMessage(message);

            // Not cancelable: the dialog closes only through its positive button, whose click goes
            // to TokenValidationCallbacks.
            customDialogBuilder.setCancelable(false);
            customDialogBuilder.enablePositiveButton();

            customDialogBuilder.setPositiveButtonText(getString(R.string.close_capitalized));
            customDialogBuilder.setOnPositiveButtonClickCallback(new TokenValidationCallbacks(this));

            customDialogBuilder.build();
        }
    }

    public final void setKeyboardVisible(boolean value){
        AppUtils.toggleKeyboard(mContext, mDocumentIdentifierView, value);
    }

    /**
     * Static, and holds the Activity only through a WeakReference, so a pending request does not
     * keep the Activity alive. The contract must be an IdValidationMessageCallback, because every
     * callback casts it to that type and uses its loading dialog and fragment.
     */
    public static class GetCategoriesByDocumentIdentifierTask extends AsyncTask<String, Void, ApiResponse> {

        private final WeakReference<Activity> weakReferenceContext;
        private final CmsMessageListener contract;

        public GetCategoriesByDocumentIdentifierTask(Activity context, CmsMessageListener contract) {

            this.weakReferenceContext = new WeakReference<>(context);
            this.contract = contract;
        }

        /**
         * Runs on the UI thread before the request starts; the matching dismissDialog call is in
         * onPostExecute.
         */
        @Override
        public void onPreExecute(){
            ((IdValidationMessageCallback) contract)
                    .loadingDialog.showDialog();
        }

        @Override
        public ApiResponse doInBackground(String... params) {

            // If the Activity has been collected, no request is made and null is returned;
            // onPostExecute then only dismisses the dialog.
            if(weakReferenceContext.get() != null)
                return ApiClient.performHttpRequest2(new ApiRequest(weakReferenceContext.get(),
                        null, ApiEndpoints.getVerifyUrl() + "/categories",
                        "POST", params[0], null, null, false));
            return null;
        }

        @Override
        public void onPostExecute(ApiResponse result) {

            ((IdValidationMessageCallback) contract)
                    .loadingDialog.dismissDialog();
            if(result != null) {

                try {

                    switch (result.getResponseCode()) {

                        // 200 means categories were found; the body is parsed and passed on by
                        // handleCategoryResponse.
                        case 200: {
                            handleCategoryResponse(((IdValidationMessageCallback) contract)
                                    .fragment, result);
                            break;
                        }

                        // 404 maps to the no-subscriptions message, 409 to the already-registered
                        // message, and every other status to the generic processing-error dialog.
                        case 404:
                            ((IdValidationMessageCallback) contract).showWithoutSubscriptionsMessage();
                            break;
                        case 409:
                            ((IdValidationMessageCallback) contract).showAlreadyRegisteredMessage();
                            break;
                        default:
                            ((IdValidationMessageCallback) contract).fragment.showErrorDialog(
                                    getHostActivity(((IdValidationMessageCallback) contract).fragment)
                                            .getString(R.string.error_processing_request));
                    }
                } catch (Exception exception) {

                    // A parse or UI failure is logged with both the exception message and the
                    // response's error message, then reported to the user as a processing error.
                    String tag = AppUtils.buildLogTag(
                            IdValidationFragment.class, "onPostExecute()",
                            "Exception");
                    AppUtils.logMessage(Log.ERROR, tag, exception.getMessage());
                    tag = AppUtils.buildLogTag(
                            IdValidationFragment.class, "onPostExecute()",
                            "Result");
                    AppUtils.logMessage(Log.INFO, tag, result.getError().getErrorMessage());
                    ((IdValidationMessageCallback) contract).fragment
                            .showErrorDialog(getHostActivity(((IdValidationMessageCallback) contract).fragment)
                                    .getString(R.string.error_processing_request));
                }
            }
        }
    }

    /**
     * Accessors through which code holding only a fragment reference can read its private fields.
     */
    public static Activity getHostActivity(IdValidationFragment fragment){
        return fragment.mContext;
    }

    public static LinearLayout getErrorMessageContainer(IdValidationFragment fragment){
        return fragment.mErrorMessageContainer;
    }

    public static TextView getErrorMessageView(IdValidationFragment fragment){
        return fragment.mErrorMessageView;
    }

    public static RegistrationNavigator getOnIdValidationListener(IdValidationFragment fragment){
        return fragment.mOnIdValidationListener;
    }
    public static Map getCmsTexts(IdValidationFragment fragment){
        return fragment.cmsTexts;
    }

    /**
     * Takes a raw HashMap. applyCmsTexts casts its values to String, so non-String values fail
     * there with ClassCastException.
     */
    public static void setCmsTexts(IdValidationFragment fragment, HashMap map){
        fragment.cmsTexts = map;
    }

    public static CardView getAdditionalInformationContainer(IdValidationFragment fragment){
        return fragment.mAdditionalInformationContainer;
    }
    public static TextView getAdditionalInformationDetails(IdValidationFragment fragment){
        return fragment.mAdditionalInformationDetails;
    }

    public static TextView getAdditionalInformationHeader(IdValidationFragment fragment){
        return fragment.mAdditionalInformationHeader;
    }

    /**
     * Always makes main_container visible, but runs the bottom-to-top animation only while
     * mAlreadyLoaded is false. First creation animates and sets the flag; a recreation whose
     * bundle restored true shows the views without animation.
     */
    public static void revealMainContainer(IdValidationFragment fragment, View root){

        root.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        if (!fragment.mAlreadyLoaded) {
            ReboundAnimations.animateIn(fragment.mContext,
                    ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP, null,
                    fragment.mTitleView, fragment.mSubTitleView, fragment.mIdTypeContainer,
                    fragment.mDocumentNumber,
                    fragment.mDocumentIdentifierViewContainer, fragment.mContinueButton,
                    fragment.chatBotFloatingActionButton);
        }
        fragment.mAlreadyLoaded = true;
    }

    /**
     * Title and document-number label keep their layout text when the CMS value is empty or
     * missing. The hint and both radio labels are replaced without that check.
     */
    public static void applyCmsTexts(IdValidationFragment fragment){

        // Extract texts

        String idNumber = (String) IdValidationFragment.getCmsTexts(fragment).get(
                CmsMessageInformation.DOCUMENT_IDENTIFIER.getValue());
        String idNumberText = (String) IdValidationFragment.getCmsTexts(fragment).get(
                CmsMessageInformation.DOCUMENT_NUMBER.getValue());

        if (!TextUtils.isEmpty(idNumber)) {
            fragment.mTitleView.setText(HtmlUtils.fromHtml(idNumber));
        }

        if (!TextUtils.isEmpty(idNumberText)) {
            fragment.mDocumentNumber.setText(HtmlUtils.fromHtml(idNumberText));
        }

        fragment.mDocumentIdentifierView.setHint(HtmlUtils.fromHtml(
                (String) IdValidationFragment.getCmsTexts(fragment).get(
                        CmsMessageInformation.TYPE_THE_DOCUMENT.getValue())));

        ((RadioButton) fragment.mIdTypeContainer.findViewById(R.id.id_type_cedula)).setText(
                HtmlUtils.fromHtml((String) IdValidationFragment.getCmsTexts(fragment).get(
                        CmsMessageInformation.CEDULA_TEXT.getValue())));

        ((RadioButton) fragment.mIdTypeContainer.findViewById(R.id.id_type_passport)).setText(
                HtmlUtils.fromHtml((String) IdValidationFragment.getCmsTexts(fragment).get(
                        CmsMessageInformation.PASSPORT_OR_RESIDENCY_TEXT.getValue())));

        // Only RECOVER_PASSWORD picks the recovery indications; a null or registration action type
        // uses the registration text. In both cases an empty value leaves the subtitle unchanged.
        if(ActionType.RECOVER_PASSWORD.equals(fragment.mActionType)) {

            String indications = (String) IdValidationFragment.getCmsTexts(fragment).get(
                    CmsMessageInformation.RECOVER_PASSWORD_REGISTRATION_DOCUMENT_IDENTIFIER_INDICATIONS.getValue());
            if (!TextUtils.isEmpty(indications)) {
                fragment.mSubTitleView.setText(
                        HtmlUtils.fromHtml(indications));
            }
        }

        else {

            String indications = (String) IdValidationFragment.getCmsTexts(fragment).get(
                    CmsMessageInformation.REGISTRATION_DOCUMENT_IDENTIFIER_INDICATIONS.getValue());
            if (!TextUtils.isEmpty(indications)) {
                fragment.mSubTitleView.setText(
                        HtmlUtils.fromHtml(indications));
            }
        }

    }

    /**
     * Reads the response content as a JSON string into CustomerSubscriptionCategory. The document
     * type and identifier come from the current input when the response arrives, not from when the
     * request was sent.
     */
    public static void handleCategoryResponse(IdValidationFragment fragment, ApiResponse result){

        // Determine subscription categories
        Gson gson = new Gson();
        CustomerSubscriptionCategory customerSubscriptionCategory = gson
                .fromJson((String) result.getResponseContent(), CustomerSubscriptionCategory.class);

        if (fragment.mOnIdValidationListener != null) {
            fragment.mOnIdValidationListener.onSubscriptionSelected(
                    customerSubscriptionCategory, fragment.getDocumentType(),
                    fragment.getDocumentIdentifier());
        }
    }

    /**
     * Restores the black border and hides the error and additional-information blocks;
     * showInputError only switches the border to red and shows no message.
     */
    public static void clearInputError(IdValidationFragment fragment){
        fragment.mDocumentIdentifierViewContainer.setBackgroundResource(
                R.drawable.outline_1dp_border_black_6dp_radius);
        fragment.mErrorMessageContainer.setVisibility(View.GONE);
        fragment.mAdditionalInformationContainer.setVisibility(View.GONE);
    }

    public static void showInputError(IdValidationFragment fragment){
        fragment.mDocumentIdentifierViewContainer.setBackgroundResource(
                R.drawable.outline_1dp_border_red_6dp_radius);
    }

    /**
     * Acts only on the key-up event of ENTER while continue is enabled. Every other case returns
     * false, so the event is handled normally.
     */
    public static boolean handleKeyDown(IdValidationFragment fragment, int keyCode, KeyEvent keyEvent){
        if (fragment.mContinueButton.isEnabled()) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    fragment.mContinueButton.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    public static void showDocumentInformationDialog(IdValidationFragment fragment){

        // Both texts must be non-empty, or the generic processing-error dialog is shown instead of
        // the sheet.
        String title = fragment.cmsTexts.get(CmsMessageInformation.DOCUMENT_NUMBER.getValue());
        String description = fragment.cmsTexts.get(CmsMessageInformation.DOCUMENT_IDENTIFIER_MUST_BE_OWNER_OF_SUBSCRIPTION.getValue());

        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(description)){
            fragment.showErrorDialog(fragment.getString(R.string.error_processing_request));
            return;
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.mContext);
        bottomSheetDialog.setContentView(R.layout.register_document_identifier_information_bottom_sheet_layout);

        TextView titleTextView = bottomSheetDialog.findViewById(R.id.title_view);
        TextView descriptionTextView = bottomSheetDialog.findViewById(R.id.details_view);

        // The sheet layout's views are looked up nullable, so text is set only when both views
        // exist.
        if(titleTextView != null && descriptionTextView != null){
            titleTextView.setText(HtmlUtils.fromHtml(title));
            descriptionTextView.setText(HtmlUtils.fromHtml(description));
        }

        final Button button = bottomSheetDialog.findViewById(R.id.close_button);

        if (button != null) {
            button.setOnClickListener(new DialogClickListener(bottomSheetDialog, 1));
        }
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
    }

    /**
     * Black border while focused, grey otherwise; showInputError's red border is replaced on the
     * next focus change.
     */
    public static void setInputFocusBorder(IdValidationFragment fragment, boolean hasFocus){

        if (hasFocus) {
            fragment.mDocumentIdentifierViewContainer.setBackgroundResource(
                    R.drawable.outline_1dp_border_black_6dp_radius);
        } else {
            fragment.mDocumentIdentifierViewContainer.setBackgroundResource(
                    R.drawable.outline_1dp_border_grey_6dp_radius);
        }
    }

    public static void onIdTypeChanged(IdValidationFragment fragment, int checkedId){

        // Clean up input view

        if (fragment.mDocumentIdentifierView.hasFocus()) {

            // Resets a red error border to the focused style, since the text is cleared below.
            fragment.mDocumentIdentifierViewContainer.setBackgroundResource(
                    R.drawable.outline_1dp_border_black_6dp_radius);
        }
        // Removed before clearing, so the clearing edit does not reach the formatter. Removing
        // before each cedula add also keeps it attached at most once across repeated switches.
        fragment.mDocumentIdentifierView.removeTextChangedListener(
                fragment.mIdNumberFormatter);
        // Clearing still notifies IdValidationTextWatcher, which stays attached.
        fragment.mDocumentIdentifierView.setText("");

        // Cedula: formatter on, length limited to mIdTypeVatIdLength, numeric keyboard. Passport:
        // no filters and upper-case text input.
        if (checkedId == R.id.id_type_cedula) {
            fragment.mDocumentIdentifierView.addTextChangedListener(
                    fragment.mIdNumberFormatter);
            fragment.mDocumentIdentifierView.setFilters(
                    new InputFilter[]{
                            new InputFilter.LengthFilter(fragment.mIdTypeVatIdLength)});
            fragment.mDocumentIdentifierView.setInputType(
                    InputType.TYPE_CLASS_NUMBER);
        }

        else if (checkedId == R.id.id_type_passport) {
            fragment.mDocumentIdentifierView.setFilters(
                    new InputFilter[]{});
            fragment.mDocumentIdentifierView.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
    }

    /**
     * Only IME_ACTION_GO with continue enabled triggers a click; other actions return false so the
     * default handling applies.
     */
    public static boolean handleEditorAction(IdValidationFragment fragment, int actionId){

        if (fragment.mContinueButton.isEnabled()) {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                fragment.mContinueButton.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the keyboard first, then sends nothing and shows the no-connection dialog when the
     * network check fails.
     */
    public static void validateDocument(IdValidationFragment fragment){

        // Hide keyboard

        fragment.setKeyboardVisible(false);

        if (com.bumptech.glide.f_2.isNetworkAvailable(fragment.mContext)) {
            // Password recovery sends only "documentNumber", serialized with toJson, with an
            // IdValidationErrorCallback for failures.
            if (ActionType.RECOVER_PASSWORD.equals(fragment.mActionType)) {

                IdValidationErrorCallback errorCallback = new IdValidationErrorCallback(fragment);
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("documentNumber", fragment.getDocumentIdentifier());
                new PasswordRecoveryTaskLauncher(
                        fragment.mContext, errorCallback,
                        androidx.navigation.o_2.toJson(parameters));
            }

            else {

                // Check on verify service if a subscription category needs to be selected.

                HashMap<String, String> parameters = new HashMap<>();
                // Registration sends "documentType" and "documentIdentifier". The loading dialog
                // created here is shown by the task's onPreExecute and dismissed in its
                // onPostExecute.
                parameters.put("documentType", fragment.getDocumentType());
                parameters.put("documentIdentifier", fragment.getDocumentIdentifier());
                LoadingDialog loadingDialog = new LoadingDialog(
                        fragment.mContext, R.string.please_wait,
                        R.string.validating_entered_data);
                new GetCategoriesByDocumentIdentifierTask(
                        fragment.mContext, new IdValidationMessageCallback(
                        fragment, loadingDialog))
                        .execute(androidx.navigation.o_2.toJson(parameters));
            }
        }

        else {
            fragment.showErrorDialog(fragment.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Starts ClaroChatBotActivity from the fragment, so it needs the fragment to be attached.
     */
    public static void openChatBot(IdValidationFragment fragment){
        fragment.startActivity(new Intent(fragment.mContext, ClaroChatBotActivity.class));
    }

    /**
     * Same effect as setKeyboardVisible(true), reachable by code holding only a fragment
     * reference.
     */
    public static void showKeyboard(IdValidationFragment fragment){
        AppUtils.toggleKeyboard(fragment.mContext, fragment.mDocumentIdentifierView, true);
    }
}
