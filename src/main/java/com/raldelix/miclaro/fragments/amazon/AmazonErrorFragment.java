/*
 * Shows the error screen of an Amazon Prime flow, with an image, a detail text and continue and
 * cancel buttons. On view creation it reads from the arguments which flow failed. It then asks
 * GetCMSTextUseCase for five CMS texts, with ErrorCmsCallback as the receiver, and animates the
 * views in without waiting for the reply. When the texts arrive, bindErrorContent picks the
 * message and image that fit the flow. Taps reach the listener given to
 * setOnContinueOrCancelListener through ButtonClickListener, which is attached in onResume and
 * removed in onPause.
 */
package com.raldelix.miclaro.fragments.amazon;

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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AmazonErrorFragment extends BaseFragment {

    private ImageView imageView;
    private TextView detailView;
    private Button continueButton, cancelButton;
    private ConstraintLayout mainContainer;
    /**
     * Receives the button actions. It must be set before the first tap, because the click handlers
     * call it with no null check.
     */
    private OnContinueOrCancelListener onContinueOrCancelListener;
    /**
     * The flow that failed, set in onViewCreated and read by bindErrorContent to choose the
     * message.
     */
    private AmazonErrorNavigation amazonErrorNavigation;

    /**
     * Called by ButtonClickListener for every action other than 0.
     */
    public static void onCancelClicked(AmazonErrorFragment fragment) {
        fragment.onContinueOrCancelListener.onCancel();
    }

    public static void onContinueClicked(AmazonErrorFragment fragment) {
        fragment.onContinueOrCancelListener.onContinue();
    }

    /**
     * Lets ErrorCmsCallback write a fallback message when the CMS lookup fails.
     */
    public static TextView getDetailView(AmazonErrorFragment fragment) {
        return fragment.detailView;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.amazon_prime_error_fragment_layout, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.image_view);
        detailView = view.findViewById(R.id.detail_view);
        continueButton = view.findViewById(R.id.continue_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        mainContainer = view.findViewById(R.id.main_container);
        // With no arguments the flow is UNKNOWN. Otherwise the name is read from the
        // AMAZON_NAVIGATION_VIEW key, and a missing or unrecognized name makes valueOf throw, so
        // callers must pass the name of an AmazonErrorNavigation constant.
        String amazonErrorFragment = (getArguments() == null) ?
                AmazonErrorNavigation.UNKNOWN.name() :
                getArguments().getString(ActivityConstants.Extras.AMAZON_NAVIGATION_VIEW.name());

        amazonErrorNavigation = AmazonErrorNavigation.valueOf(amazonErrorFragment);
        // The keys cover the error text of each flow plus the image used by the default branch, so
        // one request serves whichever branch bindErrorContent takes.
        List<String> cmsMessageInformationList = Arrays.asList(
                CmsMessageInformation.AMAZON_PRIME_CANCELLATION_ERROR_TEXT.getValue(),
                CmsMessageInformation.AMAZON_PRIME_INQUIRY_ERROR_TEXT.getValue(),
                CmsMessageInformation.AMAZON_PRIME_ACTIVATION_ERROR_TEXT.getValue(),
                CmsMessageInformation.AMAZON_PRIME_ERROR_UNKNOWN_TEXT.getValue(),
                CmsMessageInformation.AMAZON_ERROR_NAVIGATION_IMAGE.getValue()
        );
        ArrayList<String> arrayList = new ArrayList<>(cmsMessageInformationList);
        new GetCMSTextUseCase(getActivity(), arrayList).execute(new ErrorCmsCallback(this));
        // The container is shown and animated right away; the texts and the image are set later by
        // the callback.
        mainContainer.setVisibility(View.VISIBLE);
        View[] views = {continueButton, cancelButton, imageView, detailView};
        ReboundAnimations.animate(requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                views);
    }

    /**
     * Called by ErrorCmsCallback with the CMS map. The buttons always get the retry and cancel
     * labels. The inquiry, cancellation and active-service flows use their own error text with the
     * stock error icon, and any other flow gets the unknown-error text and the CMS image. A
     * missing or empty text falls back to the generic processing error message, and the chosen
     * text is rendered as HTML.
     */
    public static void bindErrorContent(AmazonErrorFragment fragment, Map<String, String> cmsResponses) {
        fragment.imageView.setImageResource(R.drawable.ic_error);
        fragment.continueButton.setText(R.string.retry_button);
        fragment.cancelButton.setText(R.string.cancel);
        CmsMessageInformation information;
        switch (fragment.amazonErrorNavigation) {
            case AMAZON_PRIME_INQUIRY:
                information = CmsMessageInformation.AMAZON_PRIME_INQUIRY_ERROR_TEXT;
                break;
            case AMAZON_PRIME_CANCELLATION:
                information = CmsMessageInformation.AMAZON_PRIME_CANCELLATION_ERROR_TEXT;
                break;
            case AMAZON_ACTIVE_SERVICE:
                information = CmsMessageInformation.AMAZON_PRIME_ACTIVATION_ERROR_TEXT;
                break;
            default:
                // For example, an UNKNOWN flow with a non-empty image URL loads that SVG into the
                // image view, replacing the error icon set above, with the notice icon as
                // placeholder and the load tied to the fragment lifecycle. A null or empty URL
                // shows the notice icon directly.
                String imageUrl = cmsResponses.get(CmsMessageInformation.AMAZON_ERROR_NAVIGATION_IMAGE.getValue());
                if(imageUrl != null && !imageUrl.isEmpty()) {
                    Uri uri = Uri.parse(imageUrl);
                    SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(fragment.requireActivity());
                    builder.setUri(uri);
                    builder.setImageView(fragment.imageView);
                    builder.setPlaceholderDrawable(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.subscription_last_notice_icon));
                    builder.setLifecycle(fragment.getLifecycle());
                    builder.build().load();
                }
                else fragment.imageView.setImageResource(R.drawable.subscription_last_notice_icon);
                information = CmsMessageInformation.AMAZON_PRIME_ERROR_UNKNOWN_TEXT;
                break;

        }
        String errorText = cmsResponses.get(information.getValue());
        fragment.detailView.setText(HtmlUtils.fromHtml((TextUtils.isEmpty(errorText)) ?
                fragment.getString(R.string.payment_button_transaction_processing_error_message) : errorText));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Taps reach the listener only while the fragment is resumed. Action 0 means continue, and
        // 1 falls through to cancel.
        continueButton.setOnClickListener(new ButtonClickListener(this, 0));
        cancelButton.setOnClickListener(new ButtonClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        continueButton.setOnClickListener(null);
        cancelButton.setOnClickListener(null);
    }

    public final void setOnContinueOrCancelListener(OnContinueOrCancelListener onContinueOrCancelListener) {
        this.onContinueOrCancelListener = onContinueOrCancelListener;
    }

}
