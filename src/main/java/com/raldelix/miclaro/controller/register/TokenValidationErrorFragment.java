/*
 * Error screen shown when a token check fails because the token expired or too many attempts were
 * made. onCreateView copies the arguments into fields, picks an image URL from the error and the
 * action, gathers either the Amazon-phone or the email set of CMS message keys, and starts a
 * TaskLauncher with TokenValidationErrorMessagesCallback. Static helpers that take the fragment
 * (applyTokenErrorMessages, applyAmazonPhoneMessages, loadErrorImage, animateViewsIn) fill and
 * animate the views once the messages are available. Button listeners are attached in onResume and
 * removed in onPause. runFragmentAction resends or re-validates the token according to the action,
 * and invokeCancel reports a cancel to the host listener. Static accessors expose the private
 * state to those helper classes.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.emailduplicated.SendTokenDuplicatedEmailLauncher;
import com.raldelix.miclaro.asynctask.recoverpassword.emaildupliacared.RecoverPasswordEmailTaskLauncher;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.ClaroServiceTokenValidationUseCase;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TokenValidationErrorFragment extends BaseFragment {

    public static final String FRAGMENT_ACTION_EXTRA = "FRAGMENT_ACTION_EXTRA";
    public static final String PASSWORD_EXTRA = "PASSWORD_EXTRA";
    public static final String CURRENT_EMAIL_EXTRA = "CURRENT_EMAIL_EXTRA";
    /**
     * The value read under this key is stored in validateToValidate and sent again when the token
     * is resent; it defaults to "".
     */
    public static final String VALUE_TO_VALIDATE = "VALUE_TO_VALIDATE_EXTRA";
    public static final String TOKEN_ERROR_EXTRA = "TOKEN_ERROR_EXTRA";
    /**
     * Read without a default, so documentIdentifier is null when this key is absent.
     */
    public static final String DOCUMENT_IDENTIFIER_EXTRA = "DOCUMENT_IDENTIFIER_EXTRA";
    /**
     * Read only in validateToken, where it takes precedence over IS_EXTERNAL_SUBSCRIPTION.
     */
    public static final String IS_RECOVERING_CREDENTIALS = "IS_RECOVERING_CREDENTIALS";
    /**
     * The stored key text differs from the constant's name, so writers must use this constant
     * rather than its name as a literal.
     */
    public static final String IS_EXTERNAL_SUBSCRIPTION = "IS_VALIDATION_EXTERNAL_SUBSCRIPTION";
    private String password;
    /**
     * Picks the Amazon-phone key list in onCreateView; helpers read it through
     * isValidatingExternalSubscription.
     */
    private boolean isValidatingExternalSubscription;
    private String currentEmail;
    private String validateToValidate;
    private String documentIdentifier;
    private Activity mContext;
    /**
     * Null when the argument is missing. Every check compares with ATTEMPTS_EXCEEDED, so null
     * behaves like EXPIRED for the image, the placeholder and the texts.
     */
    private TokenError tokenError;
    private ImageView imageView;
    /**
     * Chooses the image, the header source and the resend path in runFragmentAction.
     */
    private TokenValidationFragment.TokenValidationFragmentAction fragmentAction;
    private Button resendTokenButton;
    private Button cancelButton;
    /**
     * Host-supplied listener; invokeCancel calls onCanceled on it.
     */
    private TaskResultListener onActionSelectedListenerCallback;
    private TextView headerView;
    private TextView titleView;
    private TextView detailView;
    public enum TokenError {
        EXPIRED, ATTEMPTS_EXCEEDED
    }

    public final void setOnActionSelectedListenerCallback(TaskResultListener listener) {
        this.onActionSelectedListenerCallback = listener;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.email_confirmation_token_error_fragment_layout, container, false);
        // The continue button of this layout serves as the resend-token button.
        resendTokenButton = rootView.findViewById(R.id.continue_button);
        headerView = rootView.findViewById(R.id.header_view);
        titleView = rootView.findViewById(R.id.title_view);
        detailView = rootView.findViewById(R.id.detail_view);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        imageView = rootView.findViewById(R.id.image_view);
        // Without arguments every field keeps its default of null or false, which gives the
        // expired email image and texts.
        Bundle extras = getArguments();
        if(extras != null) {
            fragmentAction = (TokenValidationFragment.TokenValidationFragmentAction) extras.getSerializable(FRAGMENT_ACTION_EXTRA);
            password = extras.getString(PASSWORD_EXTRA, "");
            validateToValidate = extras.getString(VALUE_TO_VALIDATE, "");
            tokenError = (TokenError) extras.getSerializable(TOKEN_ERROR_EXTRA);
            documentIdentifier = extras.getString(DOCUMENT_IDENTIFIER_EXTRA);
            isValidatingExternalSubscription = extras.getBoolean(IS_EXTERNAL_SUBSCRIPTION);
            currentEmail = extras.getString(CURRENT_EMAIL_EXTRA, "");
        }
        ArrayList<String> keys = new ArrayList<>();
        String imageUrl;
        // Four-way image choice: attempts exceeded with mobile validation gives the SMS exceeded
        // image; attempts exceeded otherwise gives the email exceeded image; any other error, null
        // included, gives the SMS or email expired image by the same action test.
        if (TokenError.ATTEMPTS_EXCEEDED.equals(tokenError)) {
            if(TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.equals(fragmentAction)) {
                imageUrl = CmsMessageInformation.VALIDATION_MOBILE_SMS_CODE_EXCEEDED_IMAGE_URL.getValue();
            } else {
                imageUrl = CmsMessageInformation.CONFIRM_EXCEEDED_EMAIL_IMAGE_URL.getValue();
            }
        } else {
            if(TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.equals(fragmentAction)) {
                imageUrl = CmsMessageInformation.VALIDATION_MOBILE_SMS_CODE_EXPIRED_IMAGE_URL.getValue();
            } else {
                imageUrl = CmsMessageInformation.CONFIRM_EXPIRED_EMAIL_IMAGE_URL.getValue();
            }
        }
        // The image URL is the first key in both lists. The Amazon list holds seven keys, covering
        // both the exceeded and the expired texts, and the email list holds eight, so the final
        // text can be picked after loading from tokenError.
        if(isValidatingExternalSubscription) {
            keys.add(imageUrl);
            keys.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_TITLE.getValue());
            keys.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_ERROR_ATTEMPTS_EXCEEDED_TITLE.getValue());
            keys.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_ERROR_ATTEMPTS_EXCEEDED_DETAIL.getValue());
            keys.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_ERROR_EXPIRED_TOKEN_TITLE.getValue());
            keys.add(CmsMessageInformation.AMAZON_PHONE_VALIDATION_ERROR_EXPIRED_TOKEN_DETAIL.getValue());
            keys.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_SEND_CODE.getValue());
        } else {
            keys.add(imageUrl);
            keys.add(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
            keys.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_HEADER.getValue());
            keys.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_ATTEMPTS_TITLE.getValue());
            keys.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_ATTEMPTS_DETAIL.getValue());
            keys.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_SEND_CODE.getValue());
            keys.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_EXPIRED_TITLE.getValue());
            keys.add(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_EXPIRED_DETAIL.getValue());
        }
        // The URL goes to the callback separately as well as in the key list, so the callback has
        // it at hand.
        new TaskLauncher(mContext, keys,
                new TokenValidationErrorMessagesCallback(this, imageUrl, rootView), true);
        return rootView;
    }

    public static void invokeCancel(TokenValidationErrorFragment fragment) {
        fragment.onActionSelectedListenerCallback.onCanceled();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Listeners are removed while paused and added again in onResume, so taps are not handled
        // when the fragment is not resumed.
        resendTokenButton.setOnClickListener(null);
        cancelButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        resendTokenButton.setOnClickListener(
                new TokenValidationErrorClickListener(this, 0));
        cancelButton.setOnClickListener(new TokenValidationErrorClickListener(this, 1));
    }

    /**
     * Makes the main container visible first, then animates header, image, title, detail and both
     * buttons from right to left in that order.
     */
    public static void animateViewsIn(TokenValidationErrorFragment fragment, View rootView) {
        View mainContainer = rootView.findViewById(R.id.main_container);
        mainContainer.setVisibility(View.VISIBLE);
        ReboundAnimations.animateViews(fragment.mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                null, fragment.headerView, fragment.imageView, fragment.titleView, fragment.detailView,
                fragment.resendTokenButton, fragment.cancelButton);
    }

    public static void loadErrorImage(TokenValidationErrorFragment fragment, String imageUrl) {
        Uri uri = Uri.parse(imageUrl);
        // The placeholder follows tokenError, and null gets the expired drawable, matching the
        // image choice in onCreateView.
        Drawable placeholderDrawable = ContextCompat.getDrawable(fragment.mContext,
                TokenError.ATTEMPTS_EXCEEDED.equals(fragment.tokenError)?
                        R.drawable.ic_email_token_attempts_exceeded: R.drawable.ic_email_token_expired);
        SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(fragment.mContext);
        builder.setImageView(fragment.imageView);
        builder.setPlaceholderDrawable(placeholderDrawable);
        builder.setUri(uri);
        builder.setLifecycle(fragment.getLifecycle());
        builder.build().load();
    }

    /**
     * Each action uses its own launcher and callback class; an action not listed here does
     * nothing.
     */
    public static void runFragmentAction(TokenValidationErrorFragment fragment) {
        switch (fragment.fragmentAction) {
            case RECOVER_CREDENTIALS_WITH_DUPLICATED_EMAIL: {
                // Sends the document identifier and the value being validated under the keys
                // documentNumber and email, as a JSON string.
                HashMap<String, String> body = new HashMap<>();
                body.put("documentNumber", fragment.documentIdentifier);
                body.put("email", fragment.validateToValidate);
                new RecoverPasswordEmailTaskLauncher(fragment.mContext,
                        new TokenValidationErrorFallbackCallback(fragment), androidx.navigation.o_2.toJson(body));
                break;
            }
            case REGISTER_EMAIL_VALIDATION: {
                // Registration resend sends the value being validated together with the document
                // identifier.
                new TaskLauncher(fragment.mContext, fragment.validateToValidate,
                        fragment.documentIdentifier, new TokenValidationErrorTaskCallback(fragment));
                break;
            }
            case LOGIN_WITH_DUPLICATED_EMAIL: {
                new SendTokenDuplicatedEmailLauncher(fragment.mContext,
                        new TokenErrorDialogCallback(fragment),
                        fragment.validateToValidate);
                break;
            }
            case CHANGE_EMAIL: {
                // Email change sends the new value, the current email and the password, all with
                // "" as the default when the arguments lack them.
                new TaskLauncher(fragment.mContext, fragment.validateToValidate,
                        fragment.currentEmail, fragment.password,
                        new TokenErrorForbiddenCallback(fragment));
                break;
            }
            case VALIDATE_MOBILE_SUBSCRIPTION: {
                // Mobile validation calls the validation use case again through validateToken
                // instead of a resend launcher.
                fragment.validateToken();
                break;
            }
        }
    }

    /**
     * Chooses the header key by action, but only non-mobile actions use it directly. For mobile
     * validation, the header is set only when a category description argument exists and the
     * VALIDATE_YOUR_SUBSCRIPTION message is present; the placeholder string resource is then
     * replaced by the description. For example, the description "Internet" turns "Validate
     * <placeholder>" into "Validate Internet". An empty or missing message leaves the layout's own
     * text in place.
     */
    public static void applyTokenErrorMessages(TokenValidationErrorFragment fragment, HashMap<String, String> messageMap) {
        String header = "";
        if(TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.equals(
                fragment.fragmentAction)) {
            header = messageMap.get(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
        } else {
            header = messageMap.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_HEADER.getValue());
        }
        String attemptsTitle = messageMap.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_ATTEMPTS_TITLE.getValue());
        String attemptsDetail = messageMap.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_ATTEMPTS_DETAIL.getValue());
        String expiredTitle = messageMap.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_EXPIRED_TITLE.getValue());
        String expiredDetail = messageMap.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_EXPIRED_DETAIL.getValue());
        String resendCode = messageMap.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_SEND_CODE.getValue());
        if (!TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.equals(fragment.fragmentAction)) {
            if (!TextUtils.isEmpty(header)) {
                fragment.headerView.setText(HtmlUtils.fromHtml(header));
            }
        } else {
            String description = null;
            if(fragment.getArguments() != null) {
                description = fragment.getArguments().getString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), null);
            }
            if(description != null) {
                header = messageMap.get(CmsMessageInformation.VALIDATE_YOUR_SUBSCRIPTION.getValue());
                if(header != null) {
                    header = header.replace(fragment.getString(R.string.placeholder_category_description), description);
                    fragment.headerView.setText(HtmlUtils.fromHtml(header));
                }
            }
        }
        // A null tokenError takes the expired texts.
        if (TokenError.ATTEMPTS_EXCEEDED.equals(fragment.tokenError)) {
            if (!TextUtils.isEmpty(attemptsTitle)) {
                fragment.titleView.setText(HtmlUtils.fromHtml(attemptsTitle));
            }
            if (!TextUtils.isEmpty(attemptsDetail)) {
                fragment.detailView.setText(HtmlUtils.fromHtml(attemptsDetail));
            }
        } else {
            if (!TextUtils.isEmpty(expiredTitle)) {
                fragment.titleView.setText(HtmlUtils.fromHtml(expiredTitle));
            }
            if (!TextUtils.isEmpty(expiredDetail)) {
                fragment.detailView.setText(HtmlUtils.fromHtml(expiredDetail));
            }
        }
        if (!TextUtils.isEmpty(resendCode)) {
            fragment.resendTokenButton.setText(HtmlUtils.fromHtml(resendCode));
        }
    }

    /**
     * Same pattern as applyTokenErrorMessages, with the Amazon-phone keys and no placeholder step;
     * the resend label shares the email send-code key.
     */
    public static void applyAmazonPhoneMessages(TokenValidationErrorFragment fragment, HashMap<String, String> messageMap) {
        String header = messageMap.get(CmsMessageInformation.AMAZON_PHONE_VALIDATION_TITLE.getValue());
        String attemptsExceededTitle = messageMap.get(CmsMessageInformation.AMAZON_PHONE_VALIDATION_ERROR_ATTEMPTS_EXCEEDED_TITLE.getValue());
        String attemptsExceededDetail = messageMap.get(CmsMessageInformation.AMAZON_PHONE_VALIDATION_ERROR_ATTEMPTS_EXCEEDED_DETAIL.getValue());
        String expiredTokenTitle = messageMap.get(CmsMessageInformation.AMAZON_PHONE_VALIDATION_ERROR_EXPIRED_TOKEN_TITLE.getValue());
        String expiredTokenDetail = messageMap.get(CmsMessageInformation.AMAZON_PHONE_VALIDATION_ERROR_EXPIRED_TOKEN_DETAIL.getValue());
        String resendCode = messageMap.get(CmsMessageInformation.EMAIL_CONFIRMATION_REGISTER_SEND_CODE.getValue());
        if (!TextUtils.isEmpty(header)) {
            fragment.headerView.setText(HtmlUtils.fromHtml(header));
        }
        if (TokenError.ATTEMPTS_EXCEEDED.equals(fragment.tokenError)) {
            if (!TextUtils.isEmpty(attemptsExceededTitle)) {
                fragment.titleView.setText(HtmlUtils.fromHtml(attemptsExceededTitle));
            }
            if (!TextUtils.isEmpty(attemptsExceededDetail)) {
                fragment.detailView.setText(HtmlUtils.fromHtml(attemptsExceededDetail));
            }
        } else {
            if (!TextUtils.isEmpty(expiredTokenTitle)) {
                fragment.titleView.setText(HtmlUtils.fromHtml(expiredTokenTitle));
            }
            if (!TextUtils.isEmpty(expiredTokenDetail)) {
                fragment.detailView.setText(HtmlUtils.fromHtml(expiredTokenDetail));
            }
        }
        if (!TextUtils.isEmpty(resendCode)) {
            fragment.resendTokenButton.setText(HtmlUtils.fromHtml(resendCode));
        }
    }

    public final void validateToken() {
        // The dialog is shown before the use case starts and is handed to its callback.
        LoadingDialog dialog = new LoadingDialog(mContext, R.string.please_wait, R.string.processing_request);
        dialog.showDialog();
        boolean isRecoveringCredentials = false;
        Bundle extras = getArguments();
        if(extras != null) {
            // IS_RECOVERING_CREDENTIALS is used when present; otherwise IS_EXTERNAL_SUBSCRIPTION
            // is the default, then false. For example, only IS_EXTERNAL_SUBSCRIPTION=true in the
            // arguments gives true, and both absent gives false.
            isRecoveringCredentials = extras.getBoolean(IS_RECOVERING_CREDENTIALS,
                    extras.getBoolean(IS_EXTERNAL_SUBSCRIPTION, false));
        }
        new ClaroServiceTokenValidationUseCase(mContext, validateToValidate,
                documentIdentifier, isRecoveringCredentials)
                .execute(new TokenErrorUseCaseCallback(this, dialog));
    }

    /**
     * Static accessors like this one give the helper callback classes access to the fragment's
     * private fields.
     */
    public static boolean isValidatingExternalSubscription(TokenValidationErrorFragment fragment) {
        return fragment.isValidatingExternalSubscription;
    }

    public static Activity getHostActivity(TokenValidationErrorFragment fragment) {
        return fragment.mContext;
    }

    public static TaskResultListener getOnActionSelectedListenerCallback(TokenValidationErrorFragment fragment) {
        return fragment.onActionSelectedListenerCallback;
    }
}
