/*
 * Collects the user's email during registration and sends it, together with the document
 * identifier from the arguments, to a registration task. onCreateView binds the views and starts
 * an app configurations load; loadCmsMessages, applyCmsMessages and showContent form the later
 * path that requests the CMS texts, copies them into labels and stored messages, and reveals the
 * content. Listeners are attached in onResume and removed in onPause, each given this fragment and
 * an action code, and the public static helpers give those separate classes access to the private
 * views and messages. The resend countdown uses a length set through setResendTokenTime and is
 * cancelled on detach.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.StringUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

public class EmailValidationFragment extends BaseFragment {

	/**
	 * Bundle key under which mAlreadyLoaded survives recreation, so the entry animation does not
	 * play again.
	 */
	private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";
	/**
	 * Argument key for the document identifier that onContinueClicked sends along with the email.
	 */
	public static final String DOCUMENT_IDENTIFIER_EXTRA = "DOCUMENT_IDENTIFIER_EXTRA";

	// references
	private Activity mContext;
	private View fragmentView;
	private TextView mTitleView;
	private TextView mSubTitleView;
	private Button mContinueButton;
	private TextView inputTitleView;
	private EditText edtEmail;
	private EmailTextWatcher emailTextWatcher;
	/**
	 * Set by showContent after the first reveal; while it is true, later reveals skip the rebound
	 * animation.
	 */
	private boolean mAlreadyLoaded;
	private TextView errorMessageView;
	private TextView tryAgainView;
	private RelativeLayout inputViewContainer;
	private LinearLayout errorMessageContainer;
	private FloatingActionButton chatBotFloatingActionButton;

	// email validation listener
	private EmailValidationListener mOnEmailValidationListener;

	// cms message tags
	private String mEmailInvalidMessage; // email validation message error
	private String mEmailAlreadyRegisteredMessage; // email already registered message error
	private String cannotSendTokenErrorMessage; // token sending message error
	private String tryAgainMessage; // try-again message

	/**
	 * At most one resend timer runs, because startResendCountdown cancels any earlier one and
	 * onDetach cancels the last.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Length passed to ResendCountdownTimer; it stays 0 until setResendTokenTime is called.
	 */
	private int resendTokenTime;
	/**
	 * Becomes an empty string when the bundle lacks the key, and stays null when the fragment has
	 * no arguments.
	 */
	private String documentIdentifier;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		fragmentView = inflater.inflate(R.layout.email_validation_fragment_layout, container, false);

		mContinueButton = fragmentView.findViewById(R.id.continue_button);
		// Starts disabled; updateContinueButtonState enables it only when the text passes the
		// email check.
		mContinueButton.setEnabled(false);

		edtEmail = fragmentView.findViewById(R.id.input_view);
		// IME_ACTION_GO is the action id that onEditorAction matches to trigger continue.
		edtEmail.setImeOptions(EditorInfo.IME_ACTION_GO);
		edtEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		mTitleView = fragmentView.findViewById(R.id.title_view);
		inputTitleView = fragmentView.findViewById(R.id.input_view_title);
		mSubTitleView = fragmentView.findViewById(R.id.sub_title_view);
		errorMessageView = fragmentView.findViewById(R.id.error_message_view);
		tryAgainView = fragmentView.findViewById(R.id.try_again_view);
		inputViewContainer = fragmentView.findViewById(R.id.input_view_container);
		errorMessageContainer = fragmentView.findViewById(R.id.error_message_container);
		chatBotFloatingActionButton = fragmentView.findViewById(R.id.chat_bot_fab);

		Bundle bundle = getArguments();
		if (bundle != null)
			documentIdentifier = bundle.getString(DOCUMENT_IDENTIFIER_EXTRA, "");

		final View fragmentView = this.fragmentView;
		// The callback receives both this fragment and the inflated view.
		ConfigurationsCallback callback = new ConfigurationsCallback(this, fragmentView);
		// No reference to the loader is kept, so its result arrives only through the callback.
		new AppConfigurationsLoader(mContext, true, callback);

		return fragmentView;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Stops a running countdown so it cannot keep ticking after the fragment leaves its
		// activity.
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Clears the handlers set in onResume so input does not reach the fragment while paused;
		// the focus listener and the text watcher stay attached.
		edtEmail.setOnEditorActionListener(null);
		edtEmail.setOnKeyListener(null);
		mContinueButton.setOnClickListener(null);
		chatBotFloatingActionButton.setOnClickListener(null);
	}

	@Override
	public void onResume() {
		super.onResume();

		edtEmail.setOnEditorActionListener(new FragmentEditorActionListener(this, 0));
		if (AppUtils.isHardwareKeyboardAvailable(mContext)) {
			// The key listener is added only when AppUtils reports a hardware keyboard.
			edtEmail.setOnKeyListener(new FragmentKeyListener(this, 0));
		}
		edtEmail.setOnFocusChangeListener(new FocusDispatcher(this, 0));
		// The old watcher is removed before a new one is added, so repeated resumes leave exactly
		// one watcher on the field.
		edtEmail.removeTextChangedListener(emailTextWatcher);
		emailTextWatcher = new EmailTextWatcher(this);
		edtEmail.addTextChangedListener(emailTextWatcher);

		// Each button gets its own ClickDispatcher, told apart by action codes 0 and 1.
		mContinueButton.setOnClickListener(new ClickDispatcher(this, 0));
		chatBotFloatingActionButton.setOnClickListener(new ClickDispatcher(this, 1));

		// update email continue button state
		updateContinueButtonState();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {

		// Only the loaded flag is saved; the CMS texts are requested again because onCreateView
		// always starts the load.
		outState.putBoolean(ALREADY_LOADED_EXTRA, mAlreadyLoaded);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			// Restoring the flag makes showContent on a recreated fragment skip the animation.
			mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
		}
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onAttach(@NonNull Context context) {

		super.onAttach(context);
		// The cast requires an AppCompatActivity host; any other Context throws ClassCastException
		// here.
		mContext = (AppCompatActivity) context;
	}

	public final void updateContinueButtonState() {
		// The button is enabled exactly when the current text passes StringUtils.isValidEmail.
		mContinueButton.setEnabled(StringUtils.isValidEmail(edtEmail.getText().toString()));
	}

	public final void showEmailError(final String message) {

		// show email error container
		errorMessageContainer.setVisibility(View.VISIBLE);
		// The message is parsed as HTML, so markup in a CMS text shows as formatted text.
		errorMessageView.setText(HtmlUtils.fromHtml(message));

		// update email background
		fragmentView.findViewById(R.id.input_view_container).setBackgroundResource(R.drawable.outline_1dp_border_red_6dp_radius);
	}

	public final void startResendCountdown() {

		if (countDownTimer != null)
			countDownTimer.cancel();

		// start() returns the timer itself, so the field holds the running instance for later
		// cancelling.
		countDownTimer = new ResendCountdownTimer(this, resendTokenTime).start();
	}

	public final void setOnEmailValidationListener(final RegisterFragmentListener onEmailValidationListener) {

		mOnEmailValidationListener = onEmailValidationListener;
	}

	/**
	 * These static accessors let the listener classes in this package read private state;
	 * EmailTextWatcher, for example, uses the email field, both containers and the invalid
	 * message.
	 */
	public static TextView getTryAgainView(final EmailValidationFragment fragment) {
		return fragment.tryAgainView;
	}

	public static String getTryAgainMessage(final EmailValidationFragment fragment) {
		return fragment.tryAgainMessage;
	}

	public static String getCannotSendTokenErrorMessage(final EmailValidationFragment fragment) {
		return fragment.cannotSendTokenErrorMessage;
	}

	public static String getEmailInvalidMessage(final EmailValidationFragment fragment) {
		return fragment.mEmailInvalidMessage;
	}

	public static String getEmailAlreadyRegisteredMessage(final EmailValidationFragment fragment) {
		return fragment.mEmailAlreadyRegisteredMessage;
	}

	public static Activity getHostActivity(final EmailValidationFragment fragment) {
		return fragment.mContext;
	}

	public static EmailValidationListener getOnEmailValidationListener(final EmailValidationFragment fragment) {
		return fragment.mOnEmailValidationListener;
	}

	public static LinearLayout getErrorMessageContainer(final EmailValidationFragment fragment) {
		return fragment.errorMessageContainer;
	}

	public static RelativeLayout getInputViewContainer(final EmailValidationFragment fragment) {
		return fragment.inputViewContainer;
	}

	public static EditText getEdtEmail(final EmailValidationFragment fragment) {
		return fragment.edtEmail;
	}

	/**
	 * Requests in one task all eight CMS codes that this screen uses; applyCmsMessages looks up
	 * the same codes, so a code added here also needs a lookup there.
	 */
	public static void loadCmsMessages(final EmailValidationFragment fragment, View view) {
		ArrayList<String> messages = new ArrayList<>();

		messages.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_TRY_AGAIN.getValue());
		messages.add(CmsMessageInformation.EMAIL_VALIDATION_REGISTER_HEADER.getValue());
		messages.add(CmsMessageInformation.EMAIL_VALIDATION_REGISTER_DETAIL.getValue());
		messages.add(CmsMessageInformation.EMAIL_VALIDATION_REGISTER_INPUT_TITLE.getValue());
		messages.add(CmsMessageInformation.EMAIL_VALIDATION_INVALID_ERROR.getValue());
		messages.add(CmsMessageInformation.EMAIL_INPUT_HINT.getValue());
		messages.add(CmsMessageInformation.EMAIL_ALREADY_REGISTERED.getValue());
		messages.add(CmsMessageInformation.CANNOT_SEND_TOKEN_ERROR_MESSAGE.getValue());

		ProfileDataCallback callback = new ProfileDataCallback(fragment, view);
		new TaskLauncher(fragment.mContext, messages, callback, true);
	}

	/**
	 * The four stored messages below are kept as returned, null included, and read later through
	 * the static getters.
	 */
	public static void applyCmsMessages(final EmailValidationFragment fragment, final HashMap<String, String> cmsMessageCodeTagMap) {

		// title message
		String titleMessage = cmsMessageCodeTagMap.get(CmsMessageInformation.EMAIL_VALIDATION_REGISTER_HEADER.getValue());
		// Labels and the hint change only for non-empty text, so a code missing from the map keeps
		// the layout's default text.
		if (!TextUtils.isEmpty(titleMessage))
			fragment.mTitleView.setText(HtmlUtils.fromHtml(titleMessage));

		// sub-title message
		String detailMessage = cmsMessageCodeTagMap.get(CmsMessageInformation.EMAIL_VALIDATION_REGISTER_DETAIL.getValue());
		if (!TextUtils.isEmpty(detailMessage))
			fragment.mSubTitleView.setText(HtmlUtils.fromHtml(detailMessage));

		// user email title message
		String titleInputMessage = cmsMessageCodeTagMap.get(CmsMessageInformation.EMAIL_VALIDATION_REGISTER_INPUT_TITLE.getValue());
		if (!TextUtils.isEmpty(titleInputMessage))
			fragment.inputTitleView.setText(HtmlUtils.fromHtml(titleInputMessage));

		// hint message
		String emailPlaceHolderMessage = cmsMessageCodeTagMap.get(CmsMessageInformation.EMAIL_INPUT_HINT.getValue());
		if (!TextUtils.isEmpty(emailPlaceHolderMessage))
			fragment.edtEmail.setHint(HtmlUtils.fromHtml(emailPlaceHolderMessage));

		// email invalid message
		fragment.mEmailInvalidMessage = cmsMessageCodeTagMap.get(CmsMessageInformation.EMAIL_VALIDATION_INVALID_ERROR.getValue());

		// email already registered message
		fragment.mEmailAlreadyRegisteredMessage = cmsMessageCodeTagMap.get(CmsMessageInformation.EMAIL_ALREADY_REGISTERED.getValue());

		// cannot send token error message
		fragment.cannotSendTokenErrorMessage = cmsMessageCodeTagMap.get(CmsMessageInformation.CANNOT_SEND_TOKEN_ERROR_MESSAGE.getValue());

		// try-again message
		fragment.tryAgainMessage = cmsMessageCodeTagMap.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_TRY_AGAIN.getValue());
	}

	public static void showContent(final EmailValidationFragment fragment, View view) {
		// The container is shown before the animation, and the flag is set afterwards, so only the
		// first call for a given saved state animates the six views.
		view.findViewById(R.id.main_container).setVisibility(View.VISIBLE);

		// set reboundAnimations
		if (!fragment.mAlreadyLoaded)
			ReboundAnimations.animate(fragment.mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
					fragment.mTitleView,
					fragment.mSubTitleView,
					fragment.inputTitleView,
					view.findViewById(R.id.input_view_container),
					fragment.mContinueButton,
					fragment.chatBotFloatingActionButton);

		fragment.mAlreadyLoaded = true;
	}

	public static boolean onEnterKeyPressed(final EmailValidationFragment fragment, final int keyCode, final KeyEvent keyEvent) {

		// Acts only on key release, only for Enter and only while continue is enabled, by
		// simulating a click; returning false lets every other key event through.
		if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER && fragment.mContinueButton.isEnabled()) {
			fragment.mContinueButton.performClick();
			return true;
		}
		return false;
	}

	public static boolean onEditorAction(final EmailValidationFragment fragment, final int actionId) {

		// Same rule for the soft keyboard's Go action: an enabled button is clicked and the event
		// is consumed, anything else returns false for default handling.
		if (actionId == EditorInfo.IME_ACTION_GO && fragment.mContinueButton.isEnabled()) {
			fragment.mContinueButton.performClick();
			return true;
		} else
			return false;
	}

	public static void setInputBorderFocused(final EmailValidationFragment fragment, final boolean mode) {

		// true gives the black focused border and false the grey idle one; either replaces a red
		// error border set by showEmailError.
		fragment.inputViewContainer.setBackgroundResource(mode ? R.drawable.outline_1dp_border_black_6dp_radius : R.drawable.outline_1dp_border_grey_6dp_radius);
	}

	public static void dismissProgress(final EmailValidationFragment fragment) {
		// Its only action is launching the chat bot with the host activity.
		AppUtils.launchChatBot(fragment.mContext);
	}

	/**
	 * The keyboard is hidden first in every case, then the address is checked again, so an invalid
	 * one shows the stored invalid message instead of being sent.
	 */
	public static void onContinueClicked(EmailValidationFragment fragment) {
		// hide keypad
		AppUtils.setKeyboardVisibility(fragment.mContext, fragment.edtEmail, false);

		// if email is valid, execute email validation task
		if (StringUtils.isValidEmail(fragment.edtEmail.getText().toString())) {

			// Clears a red error border left by an earlier attempt.
			fragment.fragmentView.findViewById(R.id.input_view_container).setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);

			// check internet connectivity
			if (fragment.checkInternetConnection()) {

				RegistrationResultCallback callback = new RegistrationResultCallback(fragment);
				// Both values are trimmed, so spaces around the input are not sent;
				// RegistrationResultCallback receives the outcome.
				new TaskLauncher(fragment.mContext, fragment.edtEmail.getText().toString().trim(), fragment.documentIdentifier.trim(), callback);
			}

		} else
			// show mEmail error message
			fragment.showEmailError(fragment.mEmailInvalidMessage);
	}

	/**
	 * Set this before startResendCountdown; until then the countdown length is 0.
	 */
	public static void setResendTokenTime(final EmailValidationFragment fragment, final int resendTokenTime) {

		fragment.resendTokenTime = resendTokenTime;
	}
}
