/*
 * Screen that asks for a replacement email address, either to continue a login or to recover
 * credentials, chosen by the action enum passed in the arguments. onCreateView inflates the layout
 * and asks TaskLauncher for the CMS texts and image URL, which EmailImageCallback receives
 * together with the view. Listeners are attached in onResume and removed in onPause, and Continue
 * sends the typed address through one of two task launchers. The static helpers take the fragment
 * as a parameter so the package's listener and callback classes can reach its private views and
 * state.
 */
package com.raldelix.miclaro.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.emailduplicated.SendTokenDuplicatedEmailLauncher;
import com.raldelix.miclaro.asynctask.recoverpassword.emaildupliacared.RecoverPasswordEmailTaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SoftKeyboardObserver;

import androidx.navigation.o_2;

import java.util.ArrayList;
import java.util.HashMap;

public class DuplicatedEmailValidationFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "DUPLICATED_EMAIL_VALIDATION_FRAGMENT_TAG";
    /**
     * Argument key for a Serializable DuplicatedEmailValidationFragmentAction; when it is absent,
     * fragmentAction stays null and Continue only hides the keyboard.
     */
    public static final String FRAGMENT_ACTION_EXTRA = "FRAGMENT_ACTION_EXTRA";
    /**
     * Argument key for the document number sent with the recover-credentials request.
     */
    public static final String DOCUMENT_IDENTIFIER_EXTRA = "DOCUMENT_IDENTIFIER_EXTRA";
    private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";

    /**
     * Set by revealContent after the first reveal and carried across recreation through
     * ALREADY_LOADED_EXTRA, so the entrance animation plays once per screen rather than on every
     * rotation.
     */
    private boolean mAlreadyLoaded;
    /**
     * Host Activity, cast in onAttach; used as the context for dialogs, task launchers and the
     * image loader.
     */
    private Activity mContext;
    private ImageView mImageView;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private TextView mErrorMessageView;
    private ScrollView mScrollView;
    private EditText mEmailInputView;
    /**
     * Replaced on every onResume; the previous instance is removed first so repeated pause/resume
     * cycles never stack watchers on the field.
     */
    private EmailTextWatcher2 mEmailTextWatcher;
    private RelativeLayout mEmailContainer;
    private Button mContinueButton;
    private Button mSkipButton;
    private TextView mSuggestionMessageView;
    private SoftKeyboardObserver mKeyboardStateHelper;
    private LinearLayout errorMessageContainer;
    /**
     * Must be set through setOnActionButtonClickedListenerCallback before Skip is handled, because
     * notifyActionButtonClicked calls it without a null check.
     */
    private DuplicatedEmailView onActionButtonClickedListenerCallback;
    private DuplicatedEmailValidationFragmentAction fragmentAction;
    /**
     * These three error texts come from the CMS map in applyCmsMessages and stay null until then,
     * or when the map lacks the key.
     */
    private String invalidEmailAddressErrorMessage;
    private String emailAddressAlreadyInUseErrorMessage;
    private String cannotSendTokenErrorMessage;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity or this cast throws.
        mContext = (Activity)context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.duplicated_email_validation_fragment, container, false);

        mContinueButton = view.findViewById(R.id.continue_button);
        mSkipButton = view.findViewById(R.id.skip_button);
        mSuggestionMessageView = view.findViewById(R.id.suggestion_message_view);
        mTitleView = view.findViewById(R.id.title_view);
        mSubTitleView = view.findViewById(R.id.sub_title_view);
        mImageView = view.findViewById(R.id.image_view);
        mScrollView = view.findViewById(R.id.scroll_view);
        mErrorMessageView = view.findViewById(R.id.error_message_view);
        mEmailContainer = view.findViewById(R.id.input_view_container);
        errorMessageContainer = view.findViewById(R.id.error_message_container);
        mEmailInputView = view.findViewById(R.id.input_view);
        // Go on the soft keyboard is matched by handleEditorAction, which presses Continue.
        mEmailInputView.setImeOptions(EditorInfo.IME_ACTION_GO);
        mEmailInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Watches the root container for soft-keyboard changes; its listener is set in onResume.
        mKeyboardStateHelper = new SoftKeyboardObserver(view.findViewById(R.id.main_container));

        Bundle arguments = getArguments();
        if(arguments != null)
            fragmentAction = (DuplicatedEmailValidationFragmentAction) arguments.getSerializable(FRAGMENT_ACTION_EXTRA);

        // The image key is held in its own variable so it can be both requested and handed to
        // EmailImageCallback.
        String imageUrlCmsInformation = CmsMessageInformation.UPDATE_EMAIL_IMAGE_URL.getValue();
        ArrayList<String> cmsInformations = new ArrayList<>();
        cmsInformations.add(CmsMessageInformation.EMAIL_DUPLICATED_TITLE.getValue());
        cmsInformations.add(CmsMessageInformation.EMAIL_DUPLICATED_DETAIL.getValue());
        cmsInformations.add(CmsMessageInformation.EMAIL_DUPLICATED_DISCLAIMER.getValue());
        cmsInformations.add(CmsMessageInformation.EMAIL_INPUT_HINT.getValue());
        cmsInformations.add(CmsMessageInformation.EMAIL_VALIDATION_INVALID_ERROR.getValue());
        cmsInformations.add(CmsMessageInformation.EMAIL_ALREADY_REGISTERED.getValue());
        cmsInformations.add(CmsMessageInformation.CANNOT_SEND_TOKEN_ERROR_MESSAGE.getValue());
        cmsInformations.add(imageUrlCmsInformation);

        // Requests all eight CMS values in one call; the callback receives this fragment, the
        // image key and the inflated view.
        new TaskLauncher(mContext,
                cmsInformations,
                new EmailImageCallback(this, imageUrlCmsInformation, view), true);

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing these while paused stops a click or Enter from starting a request off-screen;
        // onResume installs fresh instances.
        mEmailInputView.setOnEditorActionListener(null);
        mEmailInputView.setOnKeyListener(null);
        mContinueButton.setOnClickListener(null);
        mSkipButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mEmailInputView.setOnEditorActionListener(new EditorActionAdapter(this, 1));
        // The key listener is only added when a hardware keyboard is present; soft-keyboard Go
        // arrives through the editor action listener instead.
        if(AppUtils.isHardwareKeyboardAvailable(mContext))
            mEmailInputView.setOnKeyListener(new KeyListenerAdapter(this, 1));

        // Type 4 falls to the default branch of FragmentFocusChangeListener, which calls
        // updateEmailContainerFocus.
        mEmailInputView.setOnFocusChangeListener(new FragmentFocusChangeListener(this, 4));
        mEmailInputView.removeTextChangedListener(mEmailTextWatcher);
        mEmailTextWatcher = new EmailTextWatcher2(this);
        mEmailInputView.addTextChangedListener(mEmailTextWatcher);
        mKeyboardStateHelper.setOnSoftKeyboardStateListener(new LoadingVisibilityListener(this));

        mContinueButton.setOnClickListener(new DuplicatedEmailClickListener(this, 0));
        mSkipButton.setOnClickListener(new DuplicatedEmailClickListener(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves whether the entrance animation already ran; onViewStateRestored reads it back.
        outState.putBoolean(ALREADY_LOADED_EXTRA, mAlreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        if(savedInstanceState != null)
            mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        super.onViewStateRestored(savedInstanceState);
    }

    public final void showErrorMessage(String message) {
        errorMessageContainer.setVisibility(View.VISIBLE);
        mErrorMessageView.setText(HtmlUtils.fromHtml(message));
        // View.findViewById returns the view itself when its own id matches, and mEmailContainer
        // was found by input_view_container, so the red border is applied to mEmailContainer.
        mEmailContainer.findViewById(R.id.input_view_container)
                .setBackgroundResource(R.drawable.outline_1dp_border_red_6dp_radius);
    }

    public final void setOnActionButtonClickedListenerCallback(DuplicatedEmailView onActionButtonClickedListenerCallback) {
        this.onActionButtonClickedListenerCallback = onActionButtonClickedListenerCallback;
    }

    /**
     * Maps the API status code to a CMS text: 3 gives the address-in-use message, 2 the
     * invalid-address message and 12 the cannot-send-token message. A status of 5, for example, or
     * a response with no status at all, ends in the generic error dialog.
     */
    public static void onEmailValidationError(DuplicatedEmailValidationFragment fragment, ApiResponse response) {
        // Known status codes are shown under the email field, anything else in a dialog
        if(response.getStatus() != null) {
            int statusCode = response.getStatus().getStatusCode();
            if(statusCode == 3) {
                fragment.showErrorMessage(fragment.emailAddressAlreadyInUseErrorMessage);
                return;
            }
            if(statusCode == 2) {
                fragment.showErrorMessage(fragment.invalidEmailAddressErrorMessage);
                return;
            }
            if(statusCode == 12) {
                fragment.showErrorMessage(fragment.cannotSendTokenErrorMessage);
                return;
            }
            AppUtils.showSimpleDialog(fragment.mContext,
                    R.string.empty_title,
                    R.string.error_processing_request,
                    R.string.accept);
            return;
        }
        AppUtils.showSimpleDialog(fragment.mContext,
                R.string.empty_title,
                R.string.error_processing_request,
                R.string.accept);
    }

    /**
     * Downloads the SVG at imageUrl into mImageView, showing the bundled update-email drawable
     * until it arrives, and hands the fragment's lifecycle to the builder. imageUrl must not be
     * null, since Uri.parse throws on null.
     */
    public static void loadImage(DuplicatedEmailValidationFragment fragment, String imageUrl) {
        Drawable placeholder = ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_update_email);
        Uri uri = Uri.parse(imageUrl);
        SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(fragment.mContext);
        builder.setUri(uri);
        builder.setPlaceholder(placeholder);
        builder.setLifecycle(fragment.getLifecycle());
        builder.setImageView(fragment.mImageView);
        builder.build().download();
    }

    /**
     * Keys are the same CmsMessageInformation values requested in onCreateView. A missing or empty
     * title, detail, disclaimer or hint keeps the layout's own text, while the three error texts
     * are assigned as they are and may become null.
     */
    public static void applyCmsMessages(DuplicatedEmailValidationFragment fragment, HashMap messages) {
        String title = (String) messages.get(CmsMessageInformation.EMAIL_DUPLICATED_TITLE.getValue());
        if(!TextUtils.isEmpty(title))
            fragment.mTitleView.setText(HtmlUtils.fromHtml(title));

        String detail = (String) messages.get(CmsMessageInformation.EMAIL_DUPLICATED_DETAIL.getValue());
        if(!TextUtils.isEmpty(detail))
            fragment.mSubTitleView.setText(HtmlUtils.fromHtml(detail));

        String disclaimer = (String) messages.get(CmsMessageInformation.EMAIL_DUPLICATED_DISCLAIMER.getValue());
        if(!TextUtils.isEmpty(disclaimer))
            fragment.mSuggestionMessageView.setText(HtmlUtils.fromHtml(disclaimer));

        String inputHint = (String) messages.get(CmsMessageInformation.EMAIL_INPUT_HINT.getValue());
        if(!TextUtils.isEmpty(inputHint))
            fragment.mEmailInputView.setHint(HtmlUtils.fromHtml(inputHint));

        fragment.invalidEmailAddressErrorMessage = (String) messages.get(CmsMessageInformation.EMAIL_VALIDATION_INVALID_ERROR.getValue());
        fragment.emailAddressAlreadyInUseErrorMessage = (String) messages.get(CmsMessageInformation.EMAIL_ALREADY_REGISTERED.getValue());
        fragment.cannotSendTokenErrorMessage = (String) messages.get(CmsMessageInformation.CANNOT_SEND_TOKEN_ERROR_MESSAGE.getValue());
    }

    /**
     * Hides the keyboard, then branches on fragmentAction. Login sends the typed text as it is;
     * recovery also sends the document number, which is empty without arguments and null when the
     * key is missing. Neither branch checks the address format here.
     */
    public static void onContinueButtonClicked(DuplicatedEmailValidationFragment fragment) {
        AppUtils.setSoftKeyboardVisibility(fragment.mContext, fragment.mEmailInputView, false);
        if(DuplicatedEmailValidationFragmentAction.LOGIN_WITH_DUPLICATED_EMAIL.equals(fragment.fragmentAction)) {
            String email = fragment.mEmailInputView.getText().toString();
            EmailSubmitCallback callback = new EmailSubmitCallback(fragment, email);
            new SendTokenDuplicatedEmailLauncher(fragment.mContext, callback, email);
            return;
        }
        if(DuplicatedEmailValidationFragmentAction.RECOVER_CREDENTIALS_WITH_DUPLICATED_EMAIL.equals(fragment.fragmentAction)) {
            String documentNumber = fragment.getArguments() != null
                    ? fragment.getArguments().getString(DOCUMENT_IDENTIFIER_EXTRA)
                    : "";
            String email = fragment.mEmailInputView.getText().toString();
            HashMap body = o_2.hashMapOf("documentNumber", documentNumber, "email", email);
            EmailResendCallback callback = new EmailResendCallback(fragment, email);
            new RecoverPasswordEmailTaskLauncher(fragment.mContext, callback, o_2.toJson(body));
        }
    }

    /**
     * Uses a black border while the field has focus and grey otherwise, then scrolls by the scroll
     * view's top and bottom coordinates as x and y. ScrollView clamps the target, so with top 0
     * and bottom 1200 the content moves down by up to 1200 pixels.
     */
    public static void updateEmailContainerFocus(DuplicatedEmailValidationFragment fragment, boolean hasFocus) {
        fragment.mEmailContainer.setBackgroundResource(hasFocus
                ? R.drawable.outline_1dp_border_black_6dp_radius
                : R.drawable.outline_1dp_border_grey_6dp_radius);
        View scrollView = fragment.mScrollView;
        scrollView.scrollBy(scrollView.getTop(), fragment.mScrollView.getBottom());
    }

    /**
     * Go presses Continue only while it is enabled, so the keyboard takes the same path and checks
     * as a tap; true consumes the action, false leaves it to the system.
     */
    public static boolean handleEditorAction(DuplicatedEmailValidationFragment fragment, int actionId) {
        if(actionId == EditorInfo.IME_ACTION_GO && fragment.mContinueButton.isEnabled()) {
            fragment.mContinueButton.performClick();
            return true;
        }
        return false;
    }

    public static void notifyActionButtonClicked(DuplicatedEmailValidationFragment fragment) {
        fragment.onActionButtonClickedListenerCallback.onActionButtonClicked();
    }

    /**
     * Only ACTION_UP counts, because an Enter press delivers both a down and an up event and would
     * otherwise submit twice.
     */
    public static boolean handleKeyEvent(DuplicatedEmailValidationFragment fragment, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER
                && fragment.mContinueButton.isEnabled()) {
            fragment.mContinueButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Plain accessors for the package's listener and callback classes, which cannot read these
     * private fields directly.
     */
    public static LinearLayout getErrorMessageContainer(DuplicatedEmailValidationFragment fragment) {
        return fragment.errorMessageContainer;
    }

    public static String getInvalidEmailAddressErrorMessage(DuplicatedEmailValidationFragment fragment) {
        return fragment.invalidEmailAddressErrorMessage;
    }

    public static Button getContinueButton(DuplicatedEmailValidationFragment fragment) {
        return fragment.mContinueButton;
    }

    public static RelativeLayout getEmailContainer(DuplicatedEmailValidationFragment fragment) {
        return fragment.mEmailContainer;
    }

    public static EditText getEmailInputView(DuplicatedEmailValidationFragment fragment) {
        return fragment.mEmailInputView;
    }

    public static TextView getErrorMessageView(DuplicatedEmailValidationFragment fragment) {
        return fragment.mErrorMessageView;
    }

    public static Button getSkipButton(DuplicatedEmailValidationFragment fragment) {
        return fragment.mSkipButton;
    }

    public static DuplicatedEmailView getOnActionButtonClickedListenerCallback(DuplicatedEmailValidationFragment fragment) {
        return fragment.onActionButtonClickedListenerCallback;
    }

    /**
     * main_container is made visible on every call, but the views animate only while
     * mAlreadyLoaded is false, and the flag is set afterwards. Login slides them bottom to top;
     * any other action, including a null one, slides them right to left.
     */
    public static void revealContent(DuplicatedEmailValidationFragment fragment, View view) {
        view.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        // Animate the views only the first time the content is shown
        if(!fragment.mAlreadyLoaded) {
            ReboundAnimator.ReboundAnimatorType animatorType =
                    DuplicatedEmailValidationFragmentAction.LOGIN_WITH_DUPLICATED_EMAIL.equals(fragment.fragmentAction)
                            ? ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP
                            : ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT;
            ReboundAnimations.animateViews(fragment.mContext,
                    animatorType,
                    null,
                    fragment.mImageView,
                    fragment.mTitleView,
                    fragment.mSubTitleView,
                    fragment.mEmailContainer,
                    fragment.mSuggestionMessageView,
                    fragment.mContinueButton,
                    fragment.mSkipButton);
        }
        fragment.mAlreadyLoaded = true;
    }

    /**
     * Read from FRAGMENT_ACTION_EXTRA; selects the request Continue sends and the direction of the
     * entrance animation.
     */
    public enum DuplicatedEmailValidationFragmentAction {
        LOGIN_WITH_DUPLICATED_EMAIL,
        RECOVER_CREDENTIALS_WITH_DUPLICATED_EMAIL
    }


    /* The names the listener and callback classes of this package call. */

    public static void handleEmailValidationError(DuplicatedEmailValidationFragment fragment, ApiResponse response) {
        // Each alias forwards its arguments unchanged to one helper above, so the two names behave
        // identically.
        onEmailValidationError(fragment, response);
    }

    public static boolean handleEnterKey(DuplicatedEmailValidationFragment fragment, int keyCode, KeyEvent event) {
        return handleKeyEvent(fragment, keyCode, event);
    }

    public static void submitEmail(DuplicatedEmailValidationFragment fragment) {
        onContinueButtonClicked(fragment);
    }

    public static void onSkipClicked(DuplicatedEmailValidationFragment fragment) {
        notifyActionButtonClicked(fragment);
    }

    public static void loadUpdateEmailImage(DuplicatedEmailValidationFragment fragment, String imageUrl) {
        loadImage(fragment, imageUrl);
    }

    public static void animateEntrance(DuplicatedEmailValidationFragment fragment, View view) {
        revealContent(fragment, view);
    }
}
