/*
 * Shows one information screen whose title, subtitle, image or animation and one or two buttons
 * are chosen by an ActionType read from the fragment arguments. onCreateView binds the views,
 * picks an animation or a static image for the type, and builds a list of CMS message keys, always
 * CONTINUE first and then the keys that type needs. It hands that list to a TaskLauncher with a
 * listener built from this fragment and its root view. The static helpers take the fragment
 * explicitly plus a map from those same key strings to text, and fall back to local string
 * resources when an entry is null or empty, so every key a helper reads for a type must also be
 * added to that type's list. Button clicks reach the DialogActionListener given to setCallback,
 * through click listeners installed in onResume.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.r0_2;

public class AssistanceGeneralInformationFragment extends BaseFragment {
    /**
     * Bundle key under which the caller stores the ActionType; onCreateView reads it with
     * getSerializable, so the value stored there must be an ActionType constant.
     */
    public static final  String FRAGMENT_ACTION_EXTRA = "FRAGMENT_ACTION_EXTRA";

    /**
     * Drives every per-type choice below. Four failure types show the red failure animation and
     * four success types show the animation view. The other eight show mImageView, and
     * loadActionImage has a case for each of those eight.
     */
    public enum ActionType {
        RECOVER_CREDENTIALS,
        EMAIL_VALIDATION_TOKEN_EXPIRED,
        CHANGE_PASSWORD_WITH_TOKEN_SUCCESS,
        EMAIL_DUPLICATED,
        DUPLICATED_EMAIL_CHANGED_SUCCESSFULLY,
        REGISTER_SUCCESS,
        REGISTER_FAILURE,
        CHANGE_EMAIL,
        CHANGE_PASSWORD,
        BLOCKED_USER,
        INACTIVE_USER,
        VALIDATE_CREDIT_CARD_SUCCESS,
        VALIDATE_CREDIT_CARD_FAILURE,
        VALIDATE_CREDIT_CARD_CODE_EXPIRED,
        PAYMENT_BUTTON_TRANSACTION_NOT_SUCCESSFUL,
        PAYMENT_BUTTON_TRANSACTION_ERROR
    }
    /**
     * Read from the arguments in onCreateView and then switched on there and in every static
     * helper, so the arguments must carry an ActionType before the view is created.
     */
    private ActionType mActionType;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private Button mContinueButton;
    private Button mLaterButton;
    private ImageView mImageView;
    /**
     * Made visible instead of mImageView for the eight success and failure types; animateContent
     * animates both views either way.
     */
    private LottieAnimationView mAnimationView;
    /**
     * Receives onConfirm and onCancel from the two buttons; it is null until setCallback is
     * called.
     */
    private DialogActionListener callback;
    /**
     * The host Activity cast in onAttach; used for fonts, dimensions, drawables, the image loader
     * and the TaskLauncher, and returned by getHostActivity.
     */
    private Activity mContext;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        this.mContext = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // adds it to the container itself.
        View rootView = inflater.inflate(R.layout.assistance_general_information_fragment_layout, container, false);
        mTitleView = rootView.findViewById(R.id.title_message);
        mSubTitleView = rootView.findViewById(R.id.sub_title_message);
        mContinueButton= rootView.findViewById(R.id.continue_button);
        mLaterButton= rootView.findViewById(R.id.after_button);
        mImageView = rootView.findViewById(R.id.image_view);
        mAnimationView = rootView.findViewById(R.id.animation_view);

        // With no arguments mActionType keeps its previous value, which is null on a fresh
        // instance.
        if (getArguments() != null)
            mActionType = (ActionType) getArguments().getSerializable(FRAGMENT_ACTION_EXTRA);

        // Only these three types get a margin set on the image, computed as 30 times
        // r0_2.x(mContext) and truncated to int; the remaining three margin arguments are passed
        // as 0.
        if (ActionType.BLOCKED_USER.equals(mActionType)
                || ActionType.INACTIVE_USER.equals(mActionType)
                || ActionType.EMAIL_DUPLICATED.equals(mActionType)) {
            final int margin = (int) (r0_2.x(mContext) * 30.0F);
            AppUtils.setMargins(mImageView, margin, 0, 0, 0);
        }

        // Chooses which of the two media views becomes visible; the layout's own visibility
        // applies to the other one.
        switch (mActionType) {
            case REGISTER_FAILURE:
            case PAYMENT_BUTTON_TRANSACTION_ERROR:
            case PAYMENT_BUTTON_TRANSACTION_NOT_SUCCESSFUL:
            case VALIDATE_CREDIT_CARD_FAILURE: {
                mAnimationView.setVisibility(View.VISIBLE);
                // Only the failure cases set an animation resource here; the success cases make
                // the view visible without changing its animation source.
                mAnimationView.setAnimation(R.raw.failed_red);
                break;
            }
            case VALIDATE_CREDIT_CARD_SUCCESS:
            case CHANGE_PASSWORD:
            case REGISTER_SUCCESS:
            case CHANGE_PASSWORD_WITH_TOKEN_SUCCESS: {
                mAnimationView.setVisibility(View.VISIBLE);
                break;
            }
            default:
                // Reached by RECOVER_CREDENTIALS, EMAIL_VALIDATION_TOKEN_EXPIRED,
                // EMAIL_DUPLICATED, DUPLICATED_EMAIL_CHANGED_SUCCESSFULLY, CHANGE_EMAIL,
                // BLOCKED_USER, INACTIVE_USER and VALIDATE_CREDIT_CARD_CODE_EXPIRED.
                mImageView.setVisibility(View.VISIBLE);

        }

        // Holds this fragment and rootView, the same pair that animateContent and applyTitleBar
        // take as arguments.
        AssistanceInfoTaskListener taskListener = new AssistanceInfoTaskListener(AssistanceGeneralInformationFragment.this, rootView);

        ArrayList<String> valueList = new ArrayList<>();
        // CONTINUE is added for every type because the EMAIL_DUPLICATED branch and the final else
        // of applyActionButtons both read it.
        valueList.add(CmsMessageInformation.CONTINUE.getValue());

        // Each case lists the keys the helpers look up for that type. A key left out here means
        // its lookup is null and the helper shows the local resource instead, or shows nothing
        // where no local fallback exists.
        switch (mActionType) {
            case PAYMENT_BUTTON_TRANSACTION_ERROR:
            case PAYMENT_BUTTON_TRANSACTION_NOT_SUCCESSFUL: {
                // The two payment types share the restart and cancel button keys and differ only
                // in their view title and message keys; applyTitleBar looks up the view title key
                // and applyActionMessages the message key.
                if (ActionType.PAYMENT_BUTTON_TRANSACTION_NOT_SUCCESSFUL.equals(mActionType)) {
                    valueList.add(CmsMessageInformation.PAYMENT_BUTTON_TRANSACTION_PROCESSING_DECLINED_VIEW_TITLE.getValue());
                    valueList.add(CmsMessageInformation.PAYMENT_DECLINE_TITLE.getValue());
                } else {
                    valueList.add(CmsMessageInformation.PAYMENT_BUTTON_TRANSACTION_PROCESSING_ERROR_VIEW_TITLE.getValue());
                    valueList.add(CmsMessageInformation.PAYMENT_BUTTON_TRANSACTION_PROCESSING_ERROR.getValue());
                }
                valueList.add(CmsMessageInformation.RESTART_PAYMENT_PROCESS.getValue());
                valueList.add(CmsMessageInformation.PAYMENT_BUTTON_TRANSACTION_DECLINED_CANCEL_BUTTON.getValue());
                break;
            }
            case VALIDATE_CREDIT_CARD_SUCCESS: {
                valueList.add(CmsMessageInformation.VALIDATE_CREDIT_CARD_CARD_SUCCESS.getValue());
                break;
            }
            case VALIDATE_CREDIT_CARD_FAILURE: {
                valueList.add(CmsMessageInformation.VALIDATE_CREDIT_CARD_CARD_ERROR.getValue());
                break;
            }
            case VALIDATE_CREDIT_CARD_CODE_EXPIRED: {
                valueList.add(CmsMessageInformation.SEND_NEW_CODE.getValue());
                valueList.add(CmsMessageInformation.VALIDATE_LATER.getValue());
                // Image URLs are requested like text keys; loadActionImage reads this one from the
                // map.
                valueList.add(CmsMessageInformation.VALIDATE_CODE_ERROR_IMAGE_URL.getValue());
                valueList.add(CmsMessageInformation.EXPIRED_CODE.getValue());
                valueList.add(CmsMessageInformation.EXPIRED_CODE_DESCRIPTION.getValue());
                break;
            }
            case CHANGE_EMAIL: {
                valueList.add(CmsMessageInformation.BUTTON_LABEL_RETURN_TO_PROFILE.getValue());
                // For CHANGE_EMAIL this message becomes the title in applyActionMessages, and no
                // subtitle key is requested.
                valueList.add(CmsMessageInformation.EMAIL_UPDATED_SUCCESS_MESSAGE.getValue());
                valueList.add(CmsMessageInformation.EMAIL_VALIDATED_ICON_URL.getValue());
                break;
            }
            case DUPLICATED_EMAIL_CHANGED_SUCCESSFULLY: {
                valueList.add(CmsMessageInformation.EMAIL_VALIDATED_SUCCESS.getValue());
                valueList.add(CmsMessageInformation.DATA_VALIDATED_SUCCESSFULLY.getValue());
                // Shares the image key with RECOVER_CREDENTIALS, and loadActionImage gives both
                // types the same placeholder.
                valueList.add(CmsMessageInformation.RECOVER_PASSWORD_RECOVERING_IMAGE_SVG_URL.getValue());
                valueList.add(CmsMessageInformation.RETURN_TO_START.getValue());
                break;
            }
            case CHANGE_PASSWORD: {
                valueList.add(CmsMessageInformation.BUTTON_LABEL_RETURN_TO_PROFILE.getValue());
                valueList.add(CmsMessageInformation.PASSWORD_UPDATED_SUCCESS_MESSAGE.getValue());
                break;
            }
            case INACTIVE_USER:{
                valueList.add(CmsMessageInformation.INACTIVE_USER.getValue());
                valueList.add(CmsMessageInformation.INACTIVE_USER_MESSAGE.getValue());
                valueList.add(CmsMessageInformation.RETURN_TO_START.getValue());
                valueList.add(CmsMessageInformation.INVALID_USER_IMAGE_URL.getValue());
                break;
            }
            case BLOCKED_USER: {
                valueList.add(CmsMessageInformation.BLOCKED_USER.getValue());
                valueList.add(CmsMessageInformation.BLOCKED_USER_MESSAGE.getValue());
                valueList.add(CmsMessageInformation.RETURN_TO_START.getValue());
                // Only BLOCKED_USER requests this key; it labels the later button, which
                // applyActionButtons shows for this type alone among the two user states.
                valueList.add(CmsMessageInformation.RECOVER_YOUR_ACCOUNT.getValue());
                valueList.add(CmsMessageInformation.INVALID_USER_IMAGE_URL.getValue());
                break;
            }
            case EMAIL_DUPLICATED: {
                valueList.add(CmsMessageInformation.IMPORTANT_WARNING.getValue());
                valueList.add(CmsMessageInformation.EMAIL_VALIDATION_INDICATION_RECOVER_PASSWORD_PROCESSES.getValue());
                valueList.add(CmsMessageInformation.PERSON_INFORMATION_SVG_IMAGE_URL.getValue());
                valueList.add(CmsMessageInformation.VALIDATE_LATER.getValue());
                break;
            }
            case REGISTER_FAILURE: {
                valueList.add(CmsMessageInformation.REGISTER_FAILURE_STATUS.getValue());
                valueList.add(CmsMessageInformation.RESTART_REGISTRATION_PROCESS.getValue());
                valueList.add(CmsMessageInformation.LATER.getValue());
                break;
            }
            case REGISTER_SUCCESS: {
                valueList.add(CmsMessageInformation.REGISTER_SUCCESS_STATUS.getValue());
                valueList.add(CmsMessageInformation.FINALIZE.getValue());
                break;
            }
            case RECOVER_CREDENTIALS: {
                valueList.add(CmsMessageInformation.RECOVER_PASSWORD_RECOVERING_REQUEST.getValue());
                valueList.add(CmsMessageInformation.RECOVER_CREDENTIALS_SUCCESSFUL_MESSAGE.getValue());
                valueList.add(CmsMessageInformation.RECOVER_PASSWORD_RECOVERING_IMAGE_SVG_URL.getValue());
                valueList.add(CmsMessageInformation.RETURN_TO_START.getValue());
                break;
            }
            case CHANGE_PASSWORD_WITH_TOKEN_SUCCESS: {
                valueList.add(CmsMessageInformation.SUCCESSFUL_CHANGE_PASSWORD_WITH_TOKEN.getValue());
                valueList.add(CmsMessageInformation.FINALIZE.getValue());
                break;
            }
            case EMAIL_VALIDATION_TOKEN_EXPIRED: {
                valueList.add(CmsMessageInformation.REGISTRATION_EMAIL_EXPIRED_HEADER.getValue());
                valueList.add(CmsMessageInformation.RECOVER_PASSWORD_TOKEN_EXPIRED.getValue());
                valueList.add(CmsMessageInformation.CONFIRM_EXPIRED_EMAIL_IMAGE_URL.getValue());
                break;
            }
        }
        // Started last, after every view is bound and its visibility chosen, with the complete key
        // list.
        new TaskLauncher(mContext, valueList, taskListener, true);
        return rootView;
    }

    /**
     * Fallback when applyTitleBar has no CMS title. The two payment types get a local title, and
     * any other type loses the whole title bar; for example, BLOCKED_USER leaves applyTitleBar's
     * title null and ends here with the bar set to GONE.
     */
    public final void applyErrorTitle(TextView titleView, View titleBar) {
        if (ActionType.PAYMENT_BUTTON_TRANSACTION_ERROR.equals(mActionType))
            titleView.setText(getString(R.string.unexpected_error));
        else if (ActionType.PAYMENT_BUTTON_TRANSACTION_NOT_SUCCESSFUL.equals(mActionType))
            titleView.setText(R.string.payment_declined);
        else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The continue listener is cleared while paused, and onResume installs a fresh one.
        mContinueButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // New listeners are created on every resume, with index 0 for the continue button and 1
        // for the later button.
        mContinueButton.setOnClickListener(new AssistanceClickListener(this, 0));
        mLaterButton.setOnClickListener(new AssistanceClickListener(this, 1));
    }

    public final void setCallback(DialogActionListener callback) {
        this.callback = callback;
    }

    /**
     * Prefers the fetched value and renders it as HTML. When it is null or empty the fallback is
     * set as plain text; for example, a null fetched label with R.string.finish as fallback shows
     * that resource verbatim, while a fetched value with bold tags shows bold text.
     */
    public final void setMessageText(TextView textView, String displayedValue, String sessionValue) {
        if (TextUtils.isEmpty(displayedValue))
            textView.setText(sessionValue);
        else
            textView.setText(HtmlUtils.fromHtml(displayedValue));
        // For CHANGE_EMAIL every call restyles both the given view and the continue button,
        // whichever view is being set. Pixel sizes go through COMPLEX_UNIT_PX so they are not
        // scaled a second time.
        if (mActionType.equals(ActionType.CHANGE_EMAIL)) {
            textView.setTypeface(ResourcesCompat.getFont(mContext, R.font.amx_regular));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.change_email_message));
            mContinueButton.setTypeface(ResourcesCompat.getFont(mContext, R.font.amx_medium));
            mContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.change_email_action_button_text));
        }
    }

    /**
     * Makes main_container visible before starting the animation. BLOCKED_USER and INACTIVE_USER
     * slide bottom to top and all other types right to left; all six views are passed, including
     * whichever media view stays hidden.
     */
    public static void animateContent(AssistanceGeneralInformationFragment dialogFragment, View rootView) {
        rootView.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        ReboundAnimator.ReboundAnimatorType right = ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT;
        if (ActionType.BLOCKED_USER.equals(dialogFragment.mActionType)
                || ActionType.INACTIVE_USER.equals(dialogFragment.mActionType)) {
            right = ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP;
        }
        ReboundAnimations.animateViews(dialogFragment.mContext,
                right,
                null,
                dialogFragment.mImageView,
                dialogFragment.mAnimationView,
                dialogFragment.mTitleView,
                dialogFragment.mSubTitleView,
                dialogFragment.mContinueButton,
                dialogFragment.mLaterButton
        );
    }

    /**
     * Only the two payment types get a title key, and they also hide the back view and the right
     * icon container. A non-empty CMS value for that key is shown as HTML; otherwise, or for any
     * other type, applyErrorTitle decides, which hides the bar for non-payment types.
     */
    public static void applyTitleBar(AssistanceGeneralInformationFragment dialogFragment, View rootView, HashMap<String, String> mStringHashMap) {
        String titleValue, title = null;
        View titleBar = rootView.findViewById(R.id.title_bar);
        if (ActionType.PAYMENT_BUTTON_TRANSACTION_ERROR.equals(dialogFragment.mActionType)) {
            title = CmsMessageInformation.PAYMENT_BUTTON_TRANSACTION_PROCESSING_ERROR_VIEW_TITLE.getValue();
            titleBar.findViewById(R.id.back).setVisibility(View.GONE);
            titleBar.findViewById(R.id.right_icon_main_container).setVisibility(View.GONE);
        }

        // The two checks cannot both match, since mActionType holds a single value.
        if (ActionType.PAYMENT_BUTTON_TRANSACTION_NOT_SUCCESSFUL.equals(dialogFragment.mActionType)) {
            title = CmsMessageInformation.PAYMENT_BUTTON_TRANSACTION_PROCESSING_DECLINED_VIEW_TITLE.getValue();
            titleBar.findViewById(R.id.back).setVisibility(View.GONE);
            titleBar.findViewById(R.id.right_icon_main_container).setVisibility(View.GONE);
        }
        final TextView titleView = titleBar.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleValue = mStringHashMap.get(title);
            if (!TextUtils.isEmpty(titleValue))
                titleView.setText(HtmlUtils.fromHtml(titleValue));
            else
                dialogFragment.applyErrorTitle(titleView, titleBar);
        } else
            dialogFragment.applyErrorTitle(titleView, titleBar);
    }

    /**
     * Chooses a URL key and a local placeholder drawable for each of the eight image types and
     * loads the SVG into mImageView with the fragment's lifecycle.
     */
    public static void loadActionImage(AssistanceGeneralInformationFragment dialogFragment, HashMap<String, String> strings) {
        int imageResId = 0;
        String imageUrl = null;
        switch (dialogFragment.mActionType) {
            case RECOVER_CREDENTIALS:
                imageUrl = strings.get(CmsMessageInformation.RECOVER_PASSWORD_RECOVERING_IMAGE_SVG_URL.getValue());
                imageResId = R.drawable.ic_email_validated;
                break;
            case EMAIL_VALIDATION_TOKEN_EXPIRED:
                imageUrl = strings.get(CmsMessageInformation.CONFIRM_EXPIRED_EMAIL_IMAGE_URL.getValue());
                imageResId = R.drawable.ic_email_token_expired;
                break;
            case INACTIVE_USER:
            case BLOCKED_USER:
                imageUrl = strings.get(CmsMessageInformation.INVALID_USER_IMAGE_URL.getValue());
                imageResId = R.drawable.invalid_user;
                break;
            case CHANGE_EMAIL: {
                imageUrl = strings.get(CmsMessageInformation.EMAIL_VALIDATED_ICON_URL.getValue());
                imageResId = R.drawable.ic_email_validated;
                break;
            }
            case VALIDATE_CREDIT_CARD_CODE_EXPIRED: {
                imageUrl = strings.get(CmsMessageInformation.VALIDATE_CODE_ERROR_IMAGE_URL.getValue());
                imageResId = R.drawable.ic_card_expired;
                break;
            }
            case DUPLICATED_EMAIL_CHANGED_SUCCESSFULLY: {
                imageUrl = strings.get(CmsMessageInformation.RECOVER_PASSWORD_RECOVERING_IMAGE_SVG_URL.getValue());
                imageResId = R.drawable.ic_email_validated;
                break;
            }
            case EMAIL_DUPLICATED: {
                imageUrl = strings.get(CmsMessageInformation.PERSON_INFORMATION_SVG_IMAGE_URL.getValue());
                imageResId = R.drawable.person_information;
                break;
            }
        }
        // Loads only when the map holds a non-empty URL. Types with no case keep imageUrl null and
        // imageResId 0, so ContextCompat is never asked for resource 0 and the image view is left
        // as it is.
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
            Uri imageUri = Uri.parse(imageUrl);
            Drawable placeholderDrawable = ContextCompat.getDrawable(dialogFragment.mContext, imageResId);
            SvgImageDownloadBuilder imageDownloadBuilder = new SvgImageDownloadBuilder(dialogFragment.mContext);
            imageDownloadBuilder.setUri(imageUri);
            imageDownloadBuilder.setPlaceholderDrawable(placeholderDrawable);
            imageDownloadBuilder.setImageView(dialogFragment.mImageView);
            imageDownloadBuilder.setLifecycle(dialogFragment.getLifecycle());
            imageDownloadBuilder.build().load();
        }
    }

    /**
     * For each type, picks a title key with a local fallback title and a fetched subtitle with a
     * local fallback message. A slot whose fetched and fallback values are both null or empty
     * leaves its view untouched.
     */
    public static void applyActionMessages(AssistanceGeneralInformationFragment dialogFragment, HashMap<String, String> strings) {
        String titleKey = null, sessionTitle = null, subTitle = null, defaultValue = null;
        switch (dialogFragment.mActionType) {
            case BLOCKED_USER:{
                titleKey = CmsMessageInformation.BLOCKED_USER.getValue();
                sessionTitle = dialogFragment.getString(R.string.blocked_user_bold);
                subTitle = strings.get(CmsMessageInformation.BLOCKED_USER_MESSAGE.getValue());
                defaultValue = dialogFragment.getString(R.string.blocked_user_message);
                break;
            }
            case REGISTER_SUCCESS: {
                subTitle = strings.get(CmsMessageInformation.REGISTER_SUCCESS_STATUS.getValue());
                defaultValue = dialogFragment.getString(R.string.registration_process_completed_successfully);
                break;
            }
            case REGISTER_FAILURE: {
                subTitle = strings.get(CmsMessageInformation.REGISTER_FAILURE_STATUS.getValue());
                defaultValue = dialogFragment.getString(R.string.registration_process_error_message);
                break;
            }
            // The title view is hidden here, and because this case sets no titleKey or
            // sessionTitle, the visibility check below passes only if strings maps a null key.
            case CHANGE_PASSWORD_WITH_TOKEN_SUCCESS: {
                dialogFragment.mTitleView.setVisibility(View.GONE);
                subTitle = strings.get(CmsMessageInformation.SUCCESSFUL_CHANGE_PASSWORD_WITH_TOKEN.getValue());
                defaultValue = dialogFragment.getString(R.string.change_password_with_token_successful_message);
                break;
            }
            case RECOVER_CREDENTIALS: {
                titleKey = CmsMessageInformation.RECOVER_PASSWORD_RECOVERING_REQUEST.getValue();
                sessionTitle = dialogFragment.getString(R.string.recover_password_request);
                subTitle = strings.get(CmsMessageInformation.RECOVER_CREDENTIALS_SUCCESSFUL_MESSAGE.getValue());
                defaultValue = dialogFragment.getString(R.string.recover_credentials_successful_default_message);

                // Callers pass the address under the com.raldelix.miclaro.EMAIL_ADDRESS argument
                // key. Every occurrence of the placeholder_email_address text is replaced in the
                // CMS subtitle when one was fetched, and in the local default otherwise; with no
                // address the placeholder text stays.
                String emailAddress = null;
                if (dialogFragment.getArguments() != null)
                    emailAddress = dialogFragment.getArguments().getString("com.raldelix.miclaro.EMAIL_ADDRESS");
                if (emailAddress != null) {
                    if (subTitle == null)
                        defaultValue = defaultValue.replace(dialogFragment.getString(R.string.placeholder_email_address), emailAddress);
                    else
                        subTitle = subTitle.replace(dialogFragment.getString(R.string.placeholder_email_address), emailAddress);
                }
                break;
            }
            case EMAIL_VALIDATION_TOKEN_EXPIRED: {
                titleKey = CmsMessageInformation.REGISTRATION_EMAIL_EXPIRED_HEADER.getValue();
                sessionTitle = dialogFragment.getString(R.string.expired_mail);
                subTitle = strings.get(CmsMessageInformation.RECOVER_PASSWORD_TOKEN_EXPIRED.getValue());
                defaultValue = dialogFragment.getString(R.string.recover_password_token_expired);
                break;
            }
            // Sets only a title, so the subtitle view keeps its layout text.
            case CHANGE_EMAIL: {
                titleKey = CmsMessageInformation.EMAIL_UPDATED_SUCCESS_MESSAGE.getValue();
                sessionTitle = dialogFragment.getString(R.string.email_updated_successfully);
                break;
            }
            // The two card validation results have no local fallback and no title, so the subtitle
            // changes only when the fetched text is non-empty.
            case VALIDATE_CREDIT_CARD_SUCCESS: {
                subTitle = strings.get(CmsMessageInformation.VALIDATE_CREDIT_CARD_CARD_SUCCESS.getValue());
                break;
            }
            case VALIDATE_CREDIT_CARD_FAILURE: {
                subTitle = strings.get(CmsMessageInformation.VALIDATE_CREDIT_CARD_CARD_ERROR.getValue());
                break;
            }
            case PAYMENT_BUTTON_TRANSACTION_ERROR: {
                subTitle = strings.get(CmsMessageInformation.PAYMENT_BUTTON_TRANSACTION_PROCESSING_ERROR.getValue());
                defaultValue = dialogFragment.getString(R.string.payment_button_transaction_processing_error_message);
                break;
            }
            case PAYMENT_BUTTON_TRANSACTION_NOT_SUCCESSFUL: {
                subTitle = strings.get(CmsMessageInformation.PAYMENT_DECLINE_TITLE.getValue());
                defaultValue = dialogFragment.getString(R.string.transaction_declined_by_bank);
                break;
            }
            // No local title here, so the expired code title appears only when the CMS map holds
            // it.
            case VALIDATE_CREDIT_CARD_CODE_EXPIRED: {
                titleKey = CmsMessageInformation.EXPIRED_CODE.getValue();
                subTitle = strings.get(CmsMessageInformation.EXPIRED_CODE_DESCRIPTION.getValue());
                break;
            }
            case INACTIVE_USER:{
                titleKey = CmsMessageInformation.INACTIVE_USER.getValue();
                sessionTitle = dialogFragment.getString(R.string.inactive_user_bold);
                subTitle = strings.get(CmsMessageInformation.INACTIVE_USER_MESSAGE.getValue());
                defaultValue = dialogFragment.getString(R.string.inactive_user_message);
                break;
            }
            case EMAIL_DUPLICATED: {
                titleKey = CmsMessageInformation.IMPORTANT_WARNING.getValue();
                sessionTitle = dialogFragment.getString(R.string.important_warning_bold);
                subTitle = strings.get(CmsMessageInformation.EMAIL_VALIDATION_INDICATION_RECOVER_PASSWORD_PROCESSES.getValue());
                defaultValue = dialogFragment.getString(R.string.recover_password_important_disclaimer);
                break;
            }
            // Subtitle and default are cleared explicitly, so only the title view is filled for
            // this type.
            case CHANGE_PASSWORD: {
                titleKey = CmsMessageInformation.PASSWORD_UPDATED_SUCCESS_MESSAGE.getValue();
                sessionTitle = dialogFragment.getString(R.string.password_updated_successfully);
                subTitle = null;
                defaultValue = null;
                break;
            }
            case DUPLICATED_EMAIL_CHANGED_SUCCESSFULLY: {
                titleKey = CmsMessageInformation.EMAIL_VALIDATED_SUCCESS.getValue();
                sessionTitle = dialogFragment.getString(R.string.email_validated_successfully_text);
                subTitle = strings.get(CmsMessageInformation.DATA_VALIDATED_SUCCESSFULLY.getValue());
                defaultValue = dialogFragment.getString(R.string.recover_password_data_validated_successfully);
                break;
            }
        }
        // The title view is made visible only when there is text to show. For example,
        // BLOCKED_USER with no fetched title still shows, because sessionTitle holds
        // R.string.blocked_user_bold.
        final String title = strings.get(titleKey);
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(sessionTitle)) {
            dialogFragment.mTitleView.setVisibility(View.VISIBLE);
            dialogFragment.setMessageText(dialogFragment.mTitleView, title, sessionTitle);
        }
        if (!TextUtils.isEmpty(subTitle) || !TextUtils.isEmpty(defaultValue))
            dialogFragment.setMessageText(dialogFragment.mSubTitleView, subTitle, defaultValue);
    }

    /**
     * Each type matches exactly one branch. The later button is made visible for REGISTER_FAILURE,
     * EMAIL_DUPLICATED, VALIDATE_CREDIT_CARD_CODE_EXPIRED, both payment types and BLOCKED_USER, is
     * set to GONE for INACTIVE_USER, and is left alone otherwise. The final else covers
     * EMAIL_VALIDATION_TOKEN_EXPIRED and both card validation results.
     */
    public static void applyActionButtons(AssistanceGeneralInformationFragment dialogFragment, HashMap<String, String> strings) {
        ActionType mActionType = dialogFragment.mActionType;
        Button mContinueButton = dialogFragment.mContinueButton;
        Button mLaterButton = dialogFragment.mLaterButton;
        if (ActionType.RECOVER_CREDENTIALS.equals(mActionType) || ActionType.DUPLICATED_EMAIL_CHANGED_SUCCESSFULLY.equals(mActionType)) {
            dialogFragment.setMessageText(mContinueButton, strings.get(CmsMessageInformation.RETURN_TO_START.getValue()), dialogFragment.getString(R.string.back_to_start));
        } else if (ActionType.CHANGE_PASSWORD_WITH_TOKEN_SUCCESS.equals(mActionType) || ActionType.REGISTER_SUCCESS.equals(mActionType)) {
            dialogFragment.setMessageText(mContinueButton, strings.get(CmsMessageInformation.FINALIZE.getValue()), dialogFragment.getString(R.string.finish));
        } else if (ActionType.REGISTER_FAILURE.equals(mActionType)) {
            dialogFragment.setMessageText(mContinueButton, strings.get(CmsMessageInformation.RESTART_REGISTRATION_PROCESS.getValue()), dialogFragment.getString(R.string.restart_registration_process));
            dialogFragment.setMessageText(mLaterButton, strings.get(CmsMessageInformation.LATER.getValue()), dialogFragment.getString(R.string.later_capitalized));
            mLaterButton.setVisibility(View.VISIBLE);
        } else if (ActionType.EMAIL_DUPLICATED.equals(mActionType)) {
            dialogFragment.setMessageText(mContinueButton, strings.get(CmsMessageInformation.CONTINUE.getValue()), dialogFragment.getString(R.string.continue_text));
            dialogFragment.setMessageText(mLaterButton, strings.get(CmsMessageInformation.VALIDATE_LATER.getValue()), dialogFragment.getString(R.string.validate_later));
            mLaterButton.setVisibility(View.VISIBLE);
        } else if (ActionType.VALIDATE_CREDIT_CARD_CODE_EXPIRED.equals(mActionType)) {
            dialogFragment.setMessageText(mContinueButton, strings.get(CmsMessageInformation.SEND_NEW_CODE.getValue()), dialogFragment.getString(R.string.send_new_code_text_button));
            dialogFragment.setMessageText(mLaterButton, strings.get(CmsMessageInformation.VALIDATE_LATER.getValue()), dialogFragment.getString(R.string.validate_later));
            mLaterButton.setVisibility(View.VISIBLE);
        } else if (ActionType.PAYMENT_BUTTON_TRANSACTION_NOT_SUCCESSFUL.equals(mActionType) ||
                ActionType.PAYMENT_BUTTON_TRANSACTION_ERROR.equals(mActionType)) {
            dialogFragment.setMessageText(mContinueButton, strings.get(CmsMessageInformation.RESTART_PAYMENT_PROCESS.getValue()), dialogFragment.getString(R.string.restart_payment_process));
            dialogFragment.setMessageText(mLaterButton, strings.get(CmsMessageInformation.PAYMENT_BUTTON_TRANSACTION_DECLINED_CANCEL_BUTTON.getValue()), dialogFragment.getString(R.string.cancel));
            mLaterButton.setVisibility(View.VISIBLE);
        } else if (ActionType.CHANGE_EMAIL.equals(mActionType) || ActionType.CHANGE_PASSWORD.equals(mActionType)) {
            // For CHANGE_EMAIL this call restyles the continue button again through
            // setMessageText, giving it the same fonts applied when the title was set.
            dialogFragment.setMessageText(mContinueButton, strings.get(CmsMessageInformation.BUTTON_LABEL_RETURN_TO_PROFILE.getValue()), dialogFragment.getString(R.string.return_to_profile));
        } else if (ActionType.BLOCKED_USER.equals(mActionType) || ActionType.INACTIVE_USER.equals(mActionType)) {
            dialogFragment.setMessageText(mContinueButton, strings.get(CmsMessageInformation.RETURN_TO_START.getValue()), dialogFragment.getString(R.string.back_to_start));
            // BLOCKED_USER and INACTIVE_USER share the continue label but differ in the later
            // button: it is shown with the recover account text for blocked users and hidden for
            // inactive ones.
            if (ActionType.BLOCKED_USER.equals(mActionType)) {
                mLaterButton.setVisibility(View.VISIBLE);
                dialogFragment.setMessageText(mLaterButton, strings.get(CmsMessageInformation.RECOVER_YOUR_ACCOUNT.getValue()), dialogFragment.getString(R.string.recover_your_account));
            } else
                mLaterButton.setVisibility(View.GONE);
        } else
            dialogFragment.setMessageText(mContinueButton, strings.get(CmsMessageInformation.CONTINUE.getValue()), dialogFragment.getString(R.string.continue_text));
    }

    public static void dispatchLater(AssistanceGeneralInformationFragment dialogFragment) {
        // callback stays null until setCallback is called, so it must be set before either button
        // can be clicked. The later button goes to onCancel here, and dispatchContinue goes to
        // onConfirm.
        dialogFragment.callback.onCancel();
    }

    public static void dispatchContinue(AssistanceGeneralInformationFragment dialogFragment) {
        dialogFragment.callback.onConfirm();
    }

    /**
     * Returns the Activity stored in onAttach; it is null until the fragment has been attached.
     */
    public static Activity getHostActivity(AssistanceGeneralInformationFragment dialogFragment) {
        return dialogFragment.mContext;
    }
}
