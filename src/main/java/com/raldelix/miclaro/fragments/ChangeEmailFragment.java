/*
 * Runs a change-email screen with three fields: the current email, the new email and its
 * confirmation. Text watchers and focus listeners are attached to the fields, and the static
 * handlers validateInputs and updateFieldBorder paint borders red, black or grey, show or hide
 * error rows, and enable the send button only for a valid, matching entry. Creating the view
 * starts two TaskLauncher requests; one fetches the CMS texts that applyCmsMessages and
 * loadEmailIcon read. Most logic is exposed as static methods that take the fragment instance, so
 * outside listener and callback objects can reach its private state. submitEmailChange sends the
 * trimmed emails together with the password stored through setPassword.
 */
package com.raldelix.miclaro.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SoftKeyboardObserver;
import com.raldelix.miclaro.utilities.StringCallback;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangeEmailFragment extends BaseFragment {

    /**
     * Supplied from outside through setPassword and trimmed in submitEmailChange, so it must be
     * set before that runs or the trim call fails on null.
     */
    private String                  password;
    private EditText                currentEmailView, newEmailView, confirmEmailView;
    private RelativeLayout          currentEmailContainer, newEmailContainer, confirmEmailContainer;
    private LinearLayout            currentEmailAddressErrorContainer, fieldsContainer, invalidErrorContainer, noMatchErrorContainer;
    private TextView                currentEmailAddressErrorView, invalidErrorView, noMatchErrorView;
    private ScrollView              scrollView;
    private Button                  sendButton;
    private View                    fragmentView;
    /**
     * The host activity, kept from onAttach and used as the context for dialogs, task launches and
     * the tablet check.
     */
    private AppCompatActivity       mContext;
    /**
     * True once the entry animation has been played. It is saved in onSaveInstanceState and read
     * back in onViewStateRestored, so a recreated view appears without replaying the animation.
     */
    private boolean                 alreadyLoaded;
    /**
     * The same host activity seen as a StringCallback; applyCmsMessages hands it the CMS title
     * text.
     */
    private StringCallback          changeTitleTextContract;
    /**
     * Filled from the CMS response in applyCmsMessages, and null until then or whenever a key is
     * absent. validateInputs falls back to a string resource when invalidEmailMessage is null.
     */
    private String                  invalidEmailAddressErrorMessage, emailAddressAlreadyInUseErrorMessage, cannotSendTokenErrorMessage, invalidEmailMessage;

    private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";
    public static final String EMAIL_EXTRA = "EMAIL_EXTRA";
    public static final String KEY_NEW_EMAIL = "newEmail";

    /**
     * Written only by setOnEmailValidationListener and read only through
     * getOnEmailValidationListener.
     */
    private EmailChangeHost onEmailValidationListener;

    public ChangeEmailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity that also implements StringCallback, or these
        // casts throw ClassCastException during attach.
        mContext = (AppCompatActivity) context;
        changeTitleTextContract = (StringCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.change_email_fragment_layout, container, false);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so the button has no click listener between onPause and the next
        // onResume.
        sendButton.setOnClickListener(null);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached here because onViewCreated has already found the views by this
        // point. The click listener is created fresh on each resume to undo the removal in
        // onPause.
        sendButton.setOnClickListener(new FragmentClickListener(this, 0));
        currentEmailView.setOnFocusChangeListener(new FragmentFocusChangeListener(this, 0));
        currentEmailView.setOnFocusChangeListener(new FragmentFocusChangeListener(this, 1));
        newEmailView.setOnFocusChangeListener(new FragmentFocusChangeListener(this, 2));
        confirmEmailView.setOnFocusChangeListener(new FragmentFocusChangeListener(this, 3));
        confirmEmailView.setOnEditorActionListener(new EditorActionAdapter(this, 0));

        // On tablets, the confirmation field also gets a key listener in addition to its editor
        // action listener.
        if (AppUtils.isTablet(mContext)) {
            confirmEmailView.setOnKeyListener(new KeyListenerAdapter(this, 0));
        }

        // A new SoftKeyboardObserver is created on every resume for the main container, with a
        // ScrollToBottomCallback bound to this fragment as its state listener.
        new SoftKeyboardObserver(fragmentView.findViewById(R.id.main_container)).setOnSoftKeyboardStateListener(new ScrollToBottomCallback(this));

    }

    public final void setOnEmailValidationListener(ActionListener listener) {
        onEmailValidationListener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreated fragment skips the entry animation.
        outState.putBoolean(ALREADY_LOADED_EXTRA, alreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentView = view;

        sendButton = view.findViewById(R.id.continue_button);
        // Starts disabled; only validateInputs turns it on.
        sendButton.setEnabled(false);

        currentEmailView = view.findViewById(R.id.current_email_edit_text);
        currentEmailView.addTextChangedListener(new EmailTextWatcher(this));
        currentEmailContainer = view.findViewById(R.id.current_email_container);
        currentEmailAddressErrorContainer = view.findViewById(R.id.current_email_address_error_container);
        currentEmailAddressErrorView = view.findViewById(R.id.current_email_address_error_view);

        newEmailView = view.findViewById(R.id.new_email_text);
        newEmailView.addTextChangedListener(new EmailTextWatcher(this));
        confirmEmailView = view.findViewById(R.id.confirm_email_text);
        confirmEmailView.addTextChangedListener(new EmailTextWatcher(this));

        newEmailContainer = view.findViewById(R.id.new_email_container);
        confirmEmailContainer = view.findViewById(R.id.confirm_email_container);

        noMatchErrorView = view.findViewById(R.id.no_match_error_view);
        noMatchErrorContainer = view.findViewById(R.id.no_match_error_container);
        invalidErrorView = view.findViewById(R.id.email_address_error_view);
        invalidErrorContainer = view.findViewById(R.id.email_address_error_container);
        fieldsContainer = view.findViewById(R.id.fields_container);

        scrollView = view.findViewById(R.id.scroll_view);

        // CMS keys requested for this screen; applyCmsMessages and loadEmailIcon later look up
        // most of them by the same values.
        ArrayList<String> cmsEnumKeys = new ArrayList<>();
        cmsEnumKeys.add(CmsMessageInformation.ACTUAL_EMAIL_ADDRESS_TEXT.getValue());
        cmsEnumKeys.add(CmsMessageInformation.BUTTON_LABEL_SAVE_CHANGES.getValue());
        cmsEnumKeys.add(CmsMessageInformation.USER_NEW_EMAIL.getValue());
        cmsEnumKeys.add(CmsMessageInformation.USER_CONFIRM_NEW_EMAIL.getValue());
        cmsEnumKeys.add(CmsMessageInformation.EMAIL_VALIDATION_INVALID_ERROR.getValue());
        cmsEnumKeys.add(CmsMessageInformation.EMAIL_VALIDATION_NOT_MATCH_ERROR.getValue());
        cmsEnumKeys.add(CmsMessageInformation.EMAIL_VALIDATION_IN_USE_ERROR.getValue());
        cmsEnumKeys.add(CmsMessageInformation.EMAIL_ICON_URL.getValue());
        cmsEnumKeys.add(CmsMessageInformation.NEW_EMAIL_ADDRESS_TEXT.getValue());
        cmsEnumKeys.add(CmsMessageInformation.CANNOT_SEND_TOKEN_ERROR_MESSAGE.getValue());
        cmsEnumKeys.add(CmsMessageInformation.MOBILE_EMAIL_VALIDATION_INVALID_MESSAGE.getValue());
        cmsEnumKeys.add(CmsMessageInformation.MOBILE_NEW_EMAIL_HEADER_TEXT.getValue());
        cmsEnumKeys.add(CmsMessageInformation.MOBILE_CHANGE_EMAIL_TITLE_TEXT.getValue());
        CustomerDataCallback callback = new CustomerDataCallback(this);
        new TaskLauncher(mContext, cmsEnumKeys, callback, true);

        EmailProfileCallback emailProfileCallback = new EmailProfileCallback(this);
        // A separate request whose result goes to an EmailProfileCallback bound to this fragment.
        new TaskLauncher(mContext, emailProfileCallback);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // savedInstanceState is null on first creation, so alreadyLoaded keeps its default false
        // and the animation will run.
        if (savedInstanceState != null) {
            alreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    private void showContent(View view) {
        // The main container is made visible before animating, so the animated children are on
        // screen when the rebound animation starts.
        view.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        // The bottom-to-top rebound runs over the header, title, both new-email containers, the
        // fields container and the send button, and only on the first display.
        if (!alreadyLoaded) {
            ReboundAnimations.animate(
                    mContext,
                    ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP,
                    null,
                    view.findViewById(R.id.header_view),
                    view.findViewById(R.id.title_view),
                    newEmailContainer,
                    confirmEmailContainer,
                    fieldsContainer,
                    sendButton);
        }
        // Set even when the animation was skipped, so no later call animates.
        alreadyLoaded = true;
    }

    /**
     * The placeholder shows until the SVG arrives. Binding the download to the fragment lifecycle
     * ties the request to this fragment. When the map lacks the icon URL, only the placeholder is shown.
     */
    private void loadEmailIcon(HashMap<String, String> cmsResponse) {
        String url = cmsResponse.get(CmsMessageInformation.EMAIL_ICON_URL.getValue());
        ImageView icon = fragmentView.findViewById(R.id.email_icon_image_view);
        // The same drawable serves as the download placeholder and as the final image when no URL
        // is present.
        Drawable d = ContextCompat.getDrawable(mContext, R.drawable.email_icon_red_background);
        if (url == null) {
            icon.setImageDrawable(d);
            return;
        }
        Uri uri = Uri.parse(url);
        SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(getContext());
        builder.setUri(uri);
        builder.setPlaceholder(d);
        builder.setImageView(icon);
        builder.setLifecycle(getLifecycle());
        builder.build().download();
    }

    /**
     * Non-empty text that fails StringUtils.isValidEmail gets the red border whatever the focus.
     * Otherwise the border is black with focus and grey without. For example, "ab@" gives red,
     * while an empty field is black when focused and grey once focus leaves.
     */
    public static void updateFieldBorder(EditText editText, View container, boolean hasFocus) {

        if ((editText.getText() != null) && (editText.getText().length() > 0)) {
            String email = editText.getText().toString();
            if (!StringUtils.isValidEmail(email)) {
                setErrorBackground(container);
            } else {
                int resId = hasFocus ? R.drawable.outline_1dp_border_black_6dp_radius : R.drawable.outline_1dp_border_grey_6dp_radius;
                container.setBackgroundResource(resId);
            }
        } else {
            int resId = hasFocus ? R.drawable.outline_1dp_border_black_6dp_radius : R.drawable.outline_1dp_border_grey_6dp_radius;
            container.setBackgroundResource(resId);
        }

    }

    /**
     * Checks the password first and network availability second, so an invalid password with no
     * network reports only the password message. The first failure is shown in an alert dialog and
     * false is returned; true means both checks passed.
     */
    public static boolean validatePassword(ChangeEmailFragment instance, String password) {
        String toastMessage = null;
        if (StringUtils.isPasswordInvalid(password)) {
            toastMessage = instance.getString(R.string.invalid_password);
        } else if (!com.bumptech.glide.f_2.isNetworkAvailable(instance.mContext)) {
            toastMessage = instance.getString(R.string.no_internet_connection);
        }

        if (toastMessage != null) {
            AppUtils.showAlertDialog(instance.mContext, R.string.empty_title, toastMessage, R.string.accept);
            return false;
        }
        return true;
    }

    /**
     * The message is rendered as HTML, and the row stays visible until validateInputs hides it.
     */
    public final void showInvalidError(String message) {
        invalidErrorContainer.setVisibility(View.VISIBLE);
        invalidErrorView.setText(HtmlUtils.fromHtml(message));
    }

    public static void setErrorBackground(View view) {
        int resId = R.drawable.outline_1dp_border_red_6dp_radius;
        view.setBackgroundResource(resId);
    }

    public static void onCurrentEmailFocusChange(ChangeEmailFragment instance, boolean hasFocus) {
        updateFieldBorder(instance.currentEmailView, instance.currentEmailContainer, hasFocus);
    }

    /**
     * Acts only on the release of Enter and only while send is enabled, so one key press clicks
     * once and a disabled button is never triggered. The return value reports whether the event
     * was consumed.
     */
    public static boolean onEnterKeyPressed(ChangeEmailFragment instance, int keyCode, KeyEvent event) {
        boolean eventHandled = false;
        if (instance.sendButton.isEnabled() && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            instance.sendButton.performClick();
            eventHandled = true;
        }
        return eventHandled;
    }

    /**
     * Does the same as onCurrentEmailFocusChange: recolours the current email container for the
     * given focus state.
     */
    public static void onCurrentEmailFocusLost(ChangeEmailFragment instance, boolean hasFocus) {
        updateFieldBorder(instance.currentEmailView, instance.currentEmailContainer, hasFocus);
    }

    public static void onNewEmailFocusChange(ChangeEmailFragment instance, boolean hasFocus) {
        updateFieldBorder(instance.newEmailView, instance.newEmailContainer, hasFocus);
    }

    /**
     * Same rule for the keyboard's Go action: any other action id, or a disabled button, leaves
     * the event unhandled and returns false.
     */
    public static boolean onEditorAction(ChangeEmailFragment instance, int actionId) {
        boolean eventHandled = false;
        if (instance.sendButton.isEnabled() && actionId == EditorInfo.IME_ACTION_GO) {
            instance.sendButton.performClick();
            eventHandled = true;
        }

        return eventHandled;
    }

    public static void onConfirmFocusChange(ChangeEmailFragment instance, boolean hasFocus) {
        updateFieldBorder(instance.confirmEmailView, instance.confirmEmailContainer, hasFocus);
    }

    /**
     * Shows a confirmation dialog whose answer goes to an EmailCheckCallback bound to this
     * instance.
     */
    public static void showConfirmDialog(ChangeEmailFragment instance) {
        EmailCheckCallback callback = new EmailCheckCallback(instance);
        AppUtils.showConfirmationDialog(instance.mContext, callback);
    }

    /**
     * Static bridges to the private showContent and loadEmailIcon.
     */
    public static void showContent(ChangeEmailFragment instance, View view) {
        instance.showContent(view);
    }

    public static void loadEmailIcon(ChangeEmailFragment instance, HashMap<String, String> cmsResponse) {
        instance.loadEmailIcon(cmsResponse);
    }

    /**
     * Returns without sending when checkInternetConnection reports false. Otherwise it passes the
     * new email, the current email and the password, each trimmed, to a TaskLauncher with an
     * EmailChangeCallback. The password must already be set through setPassword.
     */
    public static void submitEmailChange(ChangeEmailFragment instance) {
        if (!instance.checkInternetConnection()) {
            return;
        }
        EmailChangeCallback emailChangeCallback = new EmailChangeCallback(instance);
        new TaskLauncher(instance.mContext, instance.newEmailView.getText().toString().trim(), instance.currentEmailView.getText().toString().trim(), instance.password.trim(), emailChangeCallback);
    }

    /**
     * Each CMS text replaces the layout's default only when it is present and non-empty. The
     * current-email text serves as both the header label and the field hint.
     */
    public static void applyCmsMessages(ChangeEmailFragment instance, HashMap<String, String> cmsResponse) {
        String buttonLabelText = cmsResponse.get(CmsMessageInformation.BUTTON_LABEL_SAVE_CHANGES.getValue());
        if (!TextUtils.isEmpty(buttonLabelText)) {
            instance.sendButton.setText(HtmlUtils.fromHtml(buttonLabelText));
        }
        String currentEmailText = cmsResponse.get(CmsMessageInformation.ACTUAL_EMAIL_ADDRESS_TEXT.getValue());
        if (!TextUtils.isEmpty(currentEmailText)) {
            TextView currentEmailLabel = instance.fragmentView.findViewById(R.id.actual_email_address_header_view);
            currentEmailLabel.setText(HtmlUtils.fromHtml(currentEmailText));
            instance.currentEmailView.setHint(HtmlUtils.fromHtml(currentEmailText));
        }

        String titleText;
        // The string resource is used only when the key is missing. A present but empty value is
        // chosen here and then skipped by the isEmpty check, leaving the title as laid out.
        if (cmsResponse.get(CmsMessageInformation.MOBILE_NEW_EMAIL_HEADER_TEXT.getValue()) != null) {
            titleText = cmsResponse.get(CmsMessageInformation.MOBILE_NEW_EMAIL_HEADER_TEXT.getValue());
        } else {
            titleText = instance.getString(R.string.new_email_header_upper_case);
        }

        if (!TextUtils.isEmpty(titleText)) {
            ((TextView) instance.fragmentView.findViewById(R.id.title_view)).setText(HtmlUtils.fromHtml(titleText));
        }


        String pleaseEnterYourNewString = cmsResponse.get(CmsMessageInformation.NEW_EMAIL_ADDRESS_TEXT.getValue());
        if (!TextUtils.isEmpty(pleaseEnterYourNewString)) {
            instance.newEmailView.setHint(HtmlUtils.fromHtml(pleaseEnterYourNewString));
        }
        String confirmationAddressString = cmsResponse.get(CmsMessageInformation.USER_CONFIRM_NEW_EMAIL.getValue());
        if (!TextUtils.isEmpty(confirmationAddressString)) {
            instance.confirmEmailView.setHint(HtmlUtils.fromHtml(confirmationAddressString));
        }
        String noMatchMessageText = cmsResponse.get(CmsMessageInformation.EMAIL_VALIDATION_NOT_MATCH_ERROR.getValue());
        if (!TextUtils.isEmpty(noMatchMessageText)) {
            instance.noMatchErrorView.setText(HtmlUtils.fromHtml(noMatchMessageText));
        }
        // Stored even when null; these are read later through validateInputs, showInvalidError and
        // the static getters.
        instance.invalidEmailAddressErrorMessage = cmsResponse.get(CmsMessageInformation.EMAIL_VALIDATION_INVALID_ERROR.getValue());
        instance.emailAddressAlreadyInUseErrorMessage = cmsResponse.get(CmsMessageInformation.EMAIL_VALIDATION_IN_USE_ERROR.getValue());
        instance.cannotSendTokenErrorMessage = cmsResponse.get(CmsMessageInformation.CANNOT_SEND_TOKEN_ERROR_MESSAGE.getValue());
        instance.invalidEmailMessage = cmsResponse.get(CmsMessageInformation.MOBILE_EMAIL_VALIDATION_INVALID_MESSAGE.getValue());

        // Passed to the host as is, so the host receives null when the key is absent.
        instance.changeTitleTextContract.onText(cmsResponse.get(CmsMessageInformation.MOBILE_CHANGE_EMAIL_TITLE_TEXT.getValue()));

    }

    // Updates the field borders and error messages, and enables the send button only when
    // the current and new emails are valid and the confirmation matches the new email.
    public static void validateInputs(ChangeEmailFragment instance, boolean hasFocus) {
        // Counts a matching confirmation; it reaches 1 only when the new and confirmation fields
        // are both non-empty and equal.
        int canSend = 0;
        String currentEmail = instance.currentEmailView.getText().toString();
        boolean isCurrentEmailValid = StringUtils.isValidEmail(currentEmail);
        boolean isCurrentEmailEmpty = currentEmail.isEmpty();
        if (!isCurrentEmailEmpty && (!isCurrentEmailValid || hasFocus)) {


            // The CMS message wins when it was loaded; otherwise the app's own string resource is
            // shown.
            String invalidEmailString = instance.invalidEmailMessage == null ? instance.getString(R.string.invalid_email) : instance.invalidEmailMessage;

            setErrorBackground(instance.currentEmailContainer);
            instance.currentEmailAddressErrorContainer.setVisibility(View.VISIBLE);
            instance.currentEmailAddressErrorView.setText(invalidEmailString);
        } else if (!isCurrentEmailEmpty && isCurrentEmailValid && !hasFocus) {
            if (instance.currentEmailView.isFocused()) {
                instance.currentEmailContainer.setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
                instance.currentEmailAddressErrorContainer.setVisibility(View.GONE);
            }
        } else if (isCurrentEmailEmpty && instance.currentEmailView.isFocused()) {
            instance.currentEmailContainer.setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
            instance.currentEmailAddressErrorContainer.setVisibility(View.GONE);

        }

        // The match check runs only when both fields have text. With the confirmation empty, the
        // mismatch row is hidden; with the new email empty, nothing here changes.
        if (!instance.newEmailView.getText().toString().isEmpty()) {
            if (!instance.confirmEmailView.getText().toString().isEmpty()) {
                String newEmail = instance.newEmailView.getText().toString();
                String confirmEmail = instance.confirmEmailView.getText().toString();
                if (newEmail.equals(confirmEmail)) {

                    if (instance.confirmEmailView.isFocused()) {
                        instance.confirmEmailContainer.setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
                        instance.noMatchErrorContainer.setVisibility(View.GONE);
                    }
                    canSend += 1;
                } else {
                    if (instance.confirmEmailView.isFocused()) {
                        setErrorBackground(instance.confirmEmailContainer);
                        instance.noMatchErrorContainer.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                instance.noMatchErrorContainer.setVisibility(View.GONE);
            }
        }

        boolean isNewEmailValid = StringUtils.isValidEmail(instance.newEmailView.getText().toString());
        if (!instance.newEmailView.getText().toString().isEmpty()) {
            // A non-empty, invalid new email is always flagged red with the CMS message shown,
            // focused or not.
            if (!isNewEmailValid) {
                setErrorBackground(instance.newEmailContainer);
                instance.showInvalidError(instance.invalidEmailAddressErrorMessage);
            } else if (instance.newEmailView.isFocused()) {
                instance.newEmailContainer.setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
                instance.invalidErrorContainer.setVisibility(View.GONE);
            }
        } else if (instance.newEmailView.getText().toString().isEmpty() && instance.newEmailView.isFocused()) {
            instance.newEmailContainer.setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
            instance.invalidErrorContainer.setVisibility(View.GONE);
        }

        instance.sendButton.setEnabled(canSend == 1 && isNewEmailValid && isCurrentEmailValid);
    }

    /**
     * Static accessors that let code outside the fragment read and write its private fields
     * through an instance argument.
     */
    public static EditText getCurrentEmailView(ChangeEmailFragment instance) {
        return instance.currentEmailView;
    }

    public static String getCannotSendTokenErrorMessage(ChangeEmailFragment instance) {
        return instance.cannotSendTokenErrorMessage;
    }

    public static String getInvalidEmailAddressErrorMessage(ChangeEmailFragment instance) {
        return instance.invalidEmailAddressErrorMessage;
    }

    public static String getEmailAddressAlreadyInUseErrorMessage(ChangeEmailFragment instance) {
        return instance.emailAddressAlreadyInUseErrorMessage;
    }

    public static EditText getConfirmEmailView(ChangeEmailFragment instance) {
        return instance.confirmEmailView;
    }

    public static Button getSendButton(ChangeEmailFragment instance) {
        return instance.sendButton;
    }

    public static ScrollView getScrollView(ChangeEmailFragment instance) {
        return instance.scrollView;
    }

    public static String getPassword(ChangeEmailFragment instance) {
        return instance.password;
    }

    public static void setPassword(ChangeEmailFragment instance, String password) {
        instance.password = password;
    }

    public static View getFragmentView(ChangeEmailFragment instance) {
        return instance.fragmentView;
    }

    public static RelativeLayout getNewEmailContainer(ChangeEmailFragment instance) {
        return instance.newEmailContainer;
    }

    public static AppCompatActivity getHostActivity(ChangeEmailFragment instance) {
        return instance.mContext;
    }

    public static EmailChangeHost getOnEmailValidationListener(ChangeEmailFragment instance) {
        return instance.onEmailValidationListener;
    }

}
