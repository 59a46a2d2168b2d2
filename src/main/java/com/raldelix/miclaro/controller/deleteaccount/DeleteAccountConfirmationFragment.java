/*
 * Shows the last confirmation step of account deletion: a title, a description and an image taken
 * from CMS texts, plus an action button. onCreateView finds the views and requests three CMS keys.
 * DeleteAccountCmsCallback feeds the reply back through the static helpers bindCmsMessages and
 * showContentWithAnimation, which reach the fragment's private views. The button's click listener
 * is set in onResume and cleared in onPause. authenticateAndDelete reads the activity, reason and
 * comments held by the dispatcher given to setOnDeleteAccountListener and opens the password
 * prompt, whose callback carries the deletion forward.
 */
package com.raldelix.miclaro.controller.deleteaccount;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.DispatchingClickListener;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.controller.CallbackDispatcher;
import com.raldelix.miclaro.entities.faq.DeleteAccountReason;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.TypefaceSpan;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DeleteAccountConfirmationFragment extends BaseFragment
{
    private TextView mTitleText;
    private TextView mDescriptionText;
    private Button mActionButton;
    private ImageView mImageViewDelete;
    private RelativeLayout mContainerView;
    /**
     * Set in onAttach and used as the Activity for dialogs, resources, user data and animations.
     * The cast in onAttach means the fragment must be hosted by an Activity.
     */
    private Activity mContext;
    private DeleteAccountListener mOnDeleteAccountListener;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(
                R.layout.delete_account_confirmation_fragment_layout, container, false);
        mTitleText = rootView.findViewById(R.id.warning_important);
        mDescriptionText = rootView.findViewById(R.id.delete_account_description_view);
        mActionButton = rootView.findViewById(R.id.action_button);
        mImageViewDelete = rootView.findViewById(R.id.image_view);
        mContainerView = rootView.findViewById(R.id.container_view);
        // DeleteAccountCmsCallback checks for exactly these three keys before it binds anything.
        ArrayList<String> cmsKeys = new ArrayList<>();
        cmsKeys.add(CmsMessageInformation.DELETE_YOUR_ACCOUNT_OF_MI_CLARO.getValue());
        cmsKeys.add(CmsMessageInformation.DELETE_ACCOUNT_IMPORTANT_WARNING.getValue());
        cmsKeys.add(CmsMessageInformation.DELETE_ACCOUNT_SVG_IMAGE_URL.getValue());
        MapResultCallback getCmsCallback = new DeleteAccountCmsCallback(this);
        // Construction is the only call made on the launcher here; the results arrive through
        // getCmsCallback.
        new TaskLauncher(mContext, cmsKeys, getCmsCallback, true);
        return rootView;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // With the listener removed while paused, taps on the button are not dispatched until
        // onResume installs a fresh one.
        mActionButton.setOnClickListener(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        mActionButton.setOnClickListener(new DispatchingClickListener(this, 5));
    }

    /**
     * Static accessor so DeleteAccountCmsCallback can reach the activity stored in onAttach. It is
     * null before attachment.
     */
    public static Activity getHostActivity(DeleteAccountConfirmationFragment fragment)
    {
        return fragment.mContext;
    }

    public static void bindCmsMessages(DeleteAccountConfirmationFragment fragment, HashMap<String, String> cms){
        String important = cms.get(CmsMessageInformation.DELETE_ACCOUNT_IMPORTANT_WARNING.getValue());
        fragment.mTitleText.setText(HtmlUtils.fromHtml(important));
        String url = cms.get(CmsMessageInformation.DELETE_ACCOUNT_SVG_IMAGE_URL.getValue());
        // The image is loaded only when the URL is present and matches Android's web URL pattern,
        // and the warning icon is passed as the placeholder. Otherwise the image view is left
        // untouched.
        if(url != null && Patterns.WEB_URL.matcher(url).matches()){
            Drawable errorDrawable = ContextCompat.getDrawable(fragment.mContext, R.drawable.ic_important_warning);
            Uri uri = Uri.parse(url);
            SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(fragment.getContext());
            builder.setUri(uri);
            builder.setImageView(fragment.mImageViewDelete);
            builder.setPlaceholderDrawable(errorDrawable);
            builder.setLifecycle(fragment.getLifecycle());
            builder.build().load();
        }

        String content = cms.get(CmsMessageInformation.DELETE_YOUR_ACCOUNT_OF_MI_CLARO.getValue());
        String usr = UserData.getInstance(fragment.mContext).getCustomer().getLogin();
        // A null login becomes an empty string, so the replacement and the search below always
        // have a value.
        String username = usr == null ? "" : usr;
        
        if(content != null){
            // The placeholder is replaced in the raw HTML, before it is converted to text.
            content = content.replace(fragment.getString(R.string.placeholder_customer_name), username);
        }
        if(content != null) {
            // The HTML is flattened to plain text here, so the login's position is found in the
            // same string that receives the spans.
            String delete = String.valueOf(HtmlUtils.fromHtml(content));
            Typeface typeface = Typeface.create(
                    ResourcesCompat.getFont(fragment.mContext, R.font.amx_medium), Typeface.NORMAL);
            TypefaceSpan bold = new TypefaceSpan(typeface);
            // Highlights the customer's login inside the description
            int index = delete.indexOf(username);
            Spannable sSpannable = new SpannableString(delete);
            // With an empty username, indexOf returns 0 and the span would have zero length, which
            // SPAN_EXCLUSIVE_EXCLUSIVE does not allow, so the check skips highlighting. Example:
            // for the text "Hola ana, ..." and the login "ana", the index is 5 and both spans
            // cover 5 to 8.
            if (index >= 0 && !username.isEmpty()) {
                sSpannable.setSpan(bold, index, index + username.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), index, index + username.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            fragment.mDescriptionText.setText(sSpannable);
        }
    }

    public static void showContentWithAnimation(DeleteAccountConfirmationFragment fragment){
        // Visibility is set here, after binding, and not in onCreateView.
        fragment.mContainerView.setVisibility(View.VISIBLE);
        ReboundAnimations.animateViews(fragment.mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                fragment.mImageViewDelete, fragment.mTitleText, fragment.mDescriptionText, fragment.mActionButton);
    }

    // Asks for the password before deleting the account with the selected reason
    public static void authenticateAndDelete(DeleteAccountConfirmationFragment fragment){
        // The casts require the dispatcher passed to setOnDeleteAccountListener to hold the
        // DeleteAccountReasonActivity as target, the chosen DeleteAccountReason as first argument
        // and the comment String as second. A missing listener or other types throw here.
        CallbackDispatcher listener = (CallbackDispatcher) fragment.mOnDeleteAccountListener;
        DeleteAccountReasonActivity activity = (DeleteAccountReasonActivity) listener.target;
        DeleteAccountReason reason = (DeleteAccountReason) listener.firstArg;
        String comments = (String) listener.secondArg;
        int feedbackId = reason.getId();
        AppUtils.showPasswordPrompt(activity, new DeleteAccountAuthCallback(activity, feedbackId, comments));
    }

    /**
     * Stored as a DeleteAccountListener but read back as a CallbackDispatcher by
     * authenticateAndDelete, so this setter must run first.
     */
    public final void setOnDeleteAccountListener(CallbackDispatcher listener)
    {
        mOnDeleteAccountListener = listener;
    }
}
