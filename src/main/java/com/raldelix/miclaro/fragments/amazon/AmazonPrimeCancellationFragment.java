/*
 * Shows the cancellation screen for the order passed in the fragment arguments. onViewCreated
 * binds the views, then takes one of two paths: with no arguments it sends the host activity to
 * the cancellation error view, and otherwise it shows loading and requests three CMS texts, with
 * the results going to AmazonCancellationCallback. The static helpers let other classes store the
 * CMS map, fill the screen and open the confirmation step. Both collaborators must be set through
 * the setters before the view is created, because each is cast to AmazonPrimeCallbacks to reach
 * the activity, order and extras.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.DispatchingClickListener;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.amazon.AmazonPrimeCallbacks;
import com.raldelix.miclaro.controller.amazon.AmazonPrimeInquiryActivity;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AmazonPrimeCancellationFragment extends BaseFragment {

    private Button continueButton;
    private TextView titleCancellation;
    private TextView descriptionCancellation;
    private TextView titleTrialMembership;
    private TextView trialMembership;
    private TextView lineView;
    private ConstraintLayout mainContainer;
    private ConstraintLayout bannerContainer;

    /**
     * Read from the arguments in onViewCreated; populateViews reads its next billing date, so it
     * must be set before populateViews runs.
     */
    private AmazonProductOrder amazonSubscriptionDetail;

    /**
     * Both handlers are declared as handler interfaces but are cast to AmazonPrimeCallbacks where
     * used, so a handler of any other type throws ClassCastException.
     */
    private AmazonInquiryButtonsHandler confirmCancellationService;
    private AmazonInquiryErrorHandler handleErrorView;
    /**
     * CMS texts keyed by CmsMessageInformation value; written by setCmsResponses and read by
     * populateViews.
     */
    private Map<String,String> mCmsResponses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.amazon_prime_cancellation_fragment_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached in onStart and cleared in onStop, so the button dispatches only
        // while the fragment is started; the action code 12 is passed unchanged.
        DispatchingClickListener clickListener = new DispatchingClickListener(this, 12);
        continueButton.setOnClickListener(clickListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the listener releases its reference to this fragment while the fragment is
        // stopped.
        continueButton.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        continueButton = view.findViewById(R.id.continue_button);
        bannerContainer = view.findViewById(R.id.banner_container);
        titleCancellation = view.findViewById(R.id.title_cancelation);
        descriptionCancellation = view.findViewById(R.id.description_canelation);
        titleTrialMembership = view.findViewById(R.id.title_trial_membership);
        trialMembership = view.findViewById(R.id.trial_membership);
        lineView = view.findViewById(R.id.lineView);
        mainContainer = view.findViewById(R.id.main_container_view);

        // Without arguments there is no order to show, so the host shows the cancellation error
        // view with the order and extras held by the error handler, and no CMS request is made.
        if (getArguments() == null) {
            //redirect with message
            AmazonPrimeCallbacks callbacks = (AmazonPrimeCallbacks) handleErrorView;
            AmazonPrimeInquiryActivity activity = callbacks.activity;
            AmazonProductOrder productOrder = callbacks.productOrder;
            Bundle extras = callbacks.extras;
            activity.showErrorView(AmazonErrorNavigation.AMAZON_PRIME_CANCELLATION, productOrder, extras);
            return;
        }

        amazonSubscriptionDetail = getArguments().getParcelable(ActivityConstants.Extras.AMAZON_PRIME_PRODUCT_ORDER.name());

        // Loading is shown while the title, description and date-title texts are fetched.
        setLoading(true);
        List<String> cms_fields =  Arrays.asList(CmsMessageInformation.AMAZON_PRIME_CANCELLATION_TITLE.getValue(),
                CmsMessageInformation.AMAZON_PRIME_CANCELLATION_DESCRIPTION.getValue(),
                CmsMessageInformation.AMAZON_PRIME_CANCELLATION_DATE_TITLE.getValue());
        GetCMSTextUseCase getCMSTextUseCase = new GetCMSTextUseCase(getActivity(), new ArrayList<>(cms_fields));

        // The callback is built with this fragment and reaches its private state only through the
        // static helpers below.
        getCMSTextUseCase.execute(new AmazonCancellationCallback(this));
    }

    /**
     * Static accessor for the private error handler; it returns the same object as getHandleError.
     */
    public static AmazonInquiryErrorHandler getHandleErrorView(AmazonPrimeCancellationFragment fragment) {
        return fragment.handleErrorView;
    }

    /**
     * Opens the cancellation confirmation through the host activity, using the order and extras
     * held by confirmCancellationService, which must already be set.
     */
    public static void goToConfirmation(AmazonPrimeCancellationFragment fragment){
        AmazonPrimeCallbacks callbacks = (AmazonPrimeCallbacks) fragment.confirmCancellationService;
        AmazonPrimeInquiryActivity activity = callbacks.activity;
        AmazonProductOrder productOrder = callbacks.productOrder;
        Bundle extras = callbacks.extras;
        activity.showCancellationConfirmation(productOrder, extras);
    }

    /**
     * Stores the map as given, without a copy of its own; populateViews must run after this,
     * because setTextFromCms calls get on the map.
     */
    public static void setCmsResponses(AmazonPrimeCancellationFragment fragment, Map<String, String> cmsResponses) {
        fragment.mCmsResponses = cmsResponses;
    }

    public void setConfirmCancellationService(AmazonPrimeCallbacks confirmCancellationService) {
        this.confirmCancellationService = confirmCancellationService;
    }

    public void setHandleErrorView(AmazonPrimeCallbacks handleErrorView) {
        this.handleErrorView = handleErrorView;
    }

    /**
     * Needs mCmsResponses and amazonSubscriptionDetail to be set and the fragment to be attached,
     * because getString and requireActivity both need an attached fragment. It fills the three
     * texts from CMS, with string resources as fallbacks, and formats the next billing date.
     */
    public static void populateViews(AmazonPrimeCancellationFragment fragment){
        fragment.mainContainer.setVisibility(View.VISIBLE);
        setTextFromCms(CmsMessageInformation.AMAZON_PRIME_CANCELLATION_TITLE,
                fragment.titleCancellation, fragment.mCmsResponses, fragment.getString(R.string.title_cancellation));
        setTextFromCms(CmsMessageInformation.AMAZON_PRIME_CANCELLATION_DESCRIPTION,
                fragment.descriptionCancellation, fragment.mCmsResponses, fragment.getString(R.string.description_cancellation));
        setTextFromCms(CmsMessageInformation.AMAZON_PRIME_CANCELLATION_DATE_TITLE,
                fragment.titleTrialMembership, fragment.mCmsResponses, fragment.getString(R.string.title_trial_membership));
        // Each level of this chain must be present, or a NullPointerException is thrown before any
        // date is shown.
        String nextBillingDate = fragment.amazonSubscriptionDetail
                .getAmazonProductOrderDetail()
                .getSubscription()
                .getNextBillingCycleDate();
        StringFormatter formatter = new StringFormatter(fragment.requireActivity(), nextBillingDate,
                StringFormatter.FormatType.DATE_MONTH_STRING);
        fragment.trialMembership.setText(formatter.format());

        // The casts only widen the types to View so the views can go into the animation array;
        // they have no effect at run time.
        final View continueButton = (View) fragment.continueButton,
                bannerContainer = (View) fragment.bannerContainer,
                titleCancellation = (View) fragment.titleCancellation,
                descriptionCancellation = (View) fragment.descriptionCancellation,
                titleTrialMembership = (View) fragment.titleTrialMembership,
                trialMembership = (View) fragment.trialMembership,
                lineView = (View) fragment.lineView;
        // All seven views animate right to left, passed in the order they are listed; the main
        // container is already visible by this point.
        ReboundAnimations.animate(fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                null, new View[]{continueButton, bannerContainer, titleCancellation,descriptionCancellation,
                titleTrialMembership,trialMembership,lineView});
    }

    /**
     * The CMS value is used when it is present and not empty, and the default otherwise; either
     * text is then parsed as HTML. Example: if the key is missing, or maps to an empty string,
     * defaultValue is shown.
     */
    public static void setTextFromCms(CmsMessageInformation cmsMessageInformation, TextView textView,
                                      Map<String, String> cmsResponses, String defaultValue) {
        String response = cmsResponses.get(cmsMessageInformation.getValue());
        String message = TextUtils.isEmpty(response) ? defaultValue : response;
        textView.setText(HtmlUtils.fromHtml(message));
    }

    /** The error handler, as AmazonCancellationCallback reads it. */
    public static AmazonInquiryErrorHandler getHandleError(AmazonPrimeCancellationFragment fragment) {
        return fragment.handleErrorView;
    }
}
