/*
 * Shows the last step of an Amazon Prime subscription: an image, a notice and a button. When the
 * view is created it binds its views and requests three CMS entries, whose result goes to
 * ActivationCmsCallback. Static helpers that take the fragment show the container, set labels from
 * string resources and apply CMS text and image. A further helper returns the content views. A
 * click on the button passes through DispatchingClickListener. goToAmazon then asks the owning
 * subscription activity to load the subscription status.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.inputmethod.c_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.DispatchingClickListener;
import com.raldelix.miclaro.controller.amazon.AmazonPrimeSubscriptionActivity;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;

import java.util.ArrayList;
import java.util.Map;

public class AmazonLastStepFragment extends BaseFragment
{
    private Button goToAmazonBtn;
    private TextView lastStepAmazonPrimeNotice;
    private ConstraintLayout mainContainer;
    private ImageView imageView;
    /**
     * Set through setHandleClick. goToAmazon casts it back to reach its owner activity, so it must
     * be set before the button is clicked.
     */
    private AmazonFragmentMarker2 handleClick;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.last_step_amazon_prime_fragment_layout, container, false);
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        // Set in onStart and cleared in onStop, so the listener, which holds this fragment, is
        // only attached while the fragment is started.
        this.goToAmazonBtn.setOnClickListener(new DispatchingClickListener(this, 13));
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        this.goToAmazonBtn.setOnClickListener(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        this.goToAmazonBtn = view.findViewById(R.id.goToAmazonBtn);
        this.imageView = view.findViewById(R.id.imageView3);
        this.lastStepAmazonPrimeNotice = view.findViewById(R.id.lastStepAmazonPrimeNotice);
        this.mainContainer = view.findViewById(R.id.main_container_view);

        // These three keys are the ones loadCmsContent reads back from the result map.
        final ArrayList<String> cmsKeyList = new ArrayList<>();
        cmsKeyList.add(CmsMessageInformation.AMAZON_PRIME_LAST_STEP_DESCRIPTION.getValue());
        cmsKeyList.add(CmsMessageInformation.AMAZON_PRIME_LAST_STEP_BUTTON_TEXT.getValue());
        cmsKeyList.add(CmsMessageInformation.AMAZON_PRIME_LAST_STEP_IMAGE.getValue());
        new GetCMSTextUseCase(requireActivity(), cmsKeyList).execute(new ActivationCmsCallback(this));
    }

    public static void showMainContainer(AmazonLastStepFragment amazonLastStepFragment)
    {
        amazonLastStepFragment.mainContainer.setVisibility(View.VISIBLE);
    }

    public static void setLabels(AmazonLastStepFragment amazonLastStepFragment)
    {
        // Resource text used as the default. loadCmsContent later overrides each label only when
        // its CMS value is non-null.
        final String lastAmazonNotice = amazonLastStepFragment.getString(R.string.last_step_amazon_prime_notice);
        if (lastAmazonNotice != null)
        {
            amazonLastStepFragment.lastStepAmazonPrimeNotice.setText(lastAmazonNotice);
        }
        final String goToAmazon = amazonLastStepFragment.getString(R.string.continue_to_amazon);
        if (goToAmazon != null)
        {
            amazonLastStepFragment.goToAmazonBtn.setText(goToAmazon);
        }
    }

    public static void loadCmsContent(AmazonLastStepFragment fragment, final Map cmsContent)
    {
        final String description = (String) cmsContent.get(CmsMessageInformation.AMAZON_PRIME_LAST_STEP_DESCRIPTION.getValue());
        // A missing key leaves whatever text is already shown, so a partial CMS answer keeps the
        // earlier labels for the rest.
        if (description != null)
        {
            fragment.lastStepAmazonPrimeNotice.setText(description);
        }
        final String buttonText = (String) cmsContent.get(CmsMessageInformation.AMAZON_PRIME_LAST_STEP_BUTTON_TEXT.getValue());
        if (buttonText != null)
        {
            fragment.goToAmazonBtn.setText(buttonText);
        }
        final String urlImage = (String) cmsContent.get(CmsMessageInformation.AMAZON_PRIME_LAST_STEP_IMAGE.getValue());
        // A non-empty URL is fetched as an SVG, with the local icon as placeholder and the
        // download tied to this fragment's lifecycle. A null or empty URL shows the local icon
        // directly.
        if (urlImage != null && !urlImage.isEmpty())
        {
            Uri uri = Uri.parse(urlImage);
            SvgImageDownloadBuilder svgImageDownloadBuilder = new SvgImageDownloadBuilder(fragment.requireActivity());
            svgImageDownloadBuilder.setUri(uri);
            svgImageDownloadBuilder.setImageView(fragment.imageView);
            svgImageDownloadBuilder.setPlaceholderDrawable(ContextCompat.getDrawable(fragment.requireActivity(),
                    R.drawable.subscription_last_notice_icon));
            svgImageDownloadBuilder.setLifecycle(fragment.getLifecycle());
            svgImageDownloadBuilder.build().download();
        }
        else
        {
            fragment.imageView.setImageResource(R.drawable.subscription_last_notice_icon);
        }
    }

    public static void goToAmazon(AmazonLastStepFragment amazonLastStepFragment)
    {
        // The handler's owner must be an AmazonPrimeSubscriptionActivity, or the cast throws
        // ClassCastException.
        AmazonPrimeSubscriptionActivity activity = (AmazonPrimeSubscriptionActivity) ((c_2) amazonLastStepFragment.handleClick).getOwner();
        AmazonPrimeSubscriptionActivity.loadSubscriptionStatus(activity);
    }

    public static View[] getViews(AmazonLastStepFragment amazonLastStepFragment)
    {
        // Only the notice, the button and the image are returned, in that order. The main
        // container is not included.
        return new View[]
        {
            amazonLastStepFragment.lastStepAmazonPrimeNotice,
            amazonLastStepFragment.goToAmazonBtn,
            amazonLastStepFragment.imageView,
        };
    }

    public final void setHandleClick(c_2 handleClick)
    {
        this.handleClick = handleClick;
    }
}
