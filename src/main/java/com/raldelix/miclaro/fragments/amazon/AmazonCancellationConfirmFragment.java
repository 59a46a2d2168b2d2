/*
 * Shows the confirmation screen of an Amazon Prime cancellation. onViewCreated binds the views and
 * reads the product order, error code and button flag from the arguments, then requests six CMS
 * texts. AmazonCancellationConfirmCallback stores the returned map and calls populateViews.
 * populateViews fills each label from CMS or a string default and substitutes dates and days into
 * placeholder text. It then picks the close button's visibility and animates the views in. Clicks
 * go through AmazonClickHandler to the handler given to setHandleButtons. The handler given to
 * setHandleErrorView is used when arguments are missing or the CMS request fails.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.amazon.AmazonPrimeCallbacks;
import com.raldelix.miclaro.controller.amazon.InquiryActivityCallbacks;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonErrorCodes;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.TypefaceSpan;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AmazonCancellationConfirmFragment extends BaseFragment
{
    private TextView headerTextView;
    private TextView stateIndicator;
    private TextView state;
    private TextView membershipAmountIndicator;
    private TextView warningTitle;
    private TextView warningMessage;
    private TextView trialMembership;
    private Button continueButton;
    private Button closeButton;
    private CardView containerDetailCancellation;
    private LinearLayout containerButtons;
    private ConstraintLayout mainContainer;
    private ConstraintLayout bannerContainer;
    private TextView lineOne;
    private TextView lineTwo;

    /**
     * Read from the arguments in onViewCreated. populateViews dereferences its detail,
     * subscription, price and duration, so it must be non-null by then.
     */
    private AmazonProductOrder amazonProductOrder;
    /**
     * Set through setHandleButtons, which only accepts InquiryActivityCallbacks, so the casts in
     * runContinueAction and runCloseAction hold. It must be set before either button is clicked.
     */
    private AmazonConfirmButtonsHandler handleButtons;
    /**
     * Maps CmsMessageInformation values to text. It stays null until the CMS callback succeeds, so
     * populateViews must only run after setCmsResponses.
     */
    private Map<String, String> cmsResponses;
    private AmazonErrorCodes amazonCancellationCodes;
    /**
     * Holds the AmazonPrimeCallbacks given to setHandleErrorView. onViewCreated and the CMS
     * callback cast it back to reach the activity, product order and bundle for the error screen.
     */
    private AmazonConfirmErrorHandler handleErrorView;
    /**
     * Together with amazonCancellationCodes, decides in populateViews whether the close button
     * shows.
     */
    private boolean isActiveButton;



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.amazon_prime_cancellation_confirm_fragment_layout
                , container, false);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Listeners are set here and removed in onStop, so each handler, which holds this
        // fragment, is only attached while started. Action 0 is continue; 1 reaches the close
        // branch.
        this.continueButton.setOnClickListener(new AmazonClickHandler(this, 0));
        this.closeButton.setOnClickListener(new AmazonClickHandler(this, 1));
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        this.continueButton.setOnClickListener(null);
        this.closeButton.setOnClickListener(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onStart, so these fields are bound by the time onStart
        // attaches listeners.
        this.bannerContainer = view.findViewById(R.id.banner_container);
        this.headerTextView = view.findViewById(R.id.header_text_view);
        this.stateIndicator = view.findViewById(R.id.state_indicator);
        this.state = view.findViewById(R.id.state);
        this.membershipAmountIndicator = view.findViewById(R.id.membership_amount_indicator);
        this.trialMembership = view.findViewById(R.id.trial_membership);
        this.containerDetailCancellation = view.findViewById(R.id.container_detail_cancellation);
        this.continueButton = view.findViewById(R.id.continue_button);
        this.closeButton = view.findViewById(R.id.close_button);
        this.containerButtons = view.findViewById(R.id.container_buttons);
        this.mainContainer = view.findViewById(R.id.main_container_view);
        this.warningTitle = view.findViewById(R.id.warning_title);
        this.warningMessage = view.findViewById(R.id.detail_cancellation_subscription);
        this.lineOne = view.findViewById(R.id.textView1);
        this.lineTwo = view.findViewById(R.id.textView2);

        final Bundle bundle = getArguments();
        // Without arguments there is no order to show. The inquiry error screen opens at once
        // through the error-view callbacks, which must already be set, and no CMS request is made.
        if (bundle == null)
        {
            final AmazonPrimeCallbacks callbacks = (AmazonPrimeCallbacks) handleErrorView;
            callbacks.activity.showErrorScreen(AmazonErrorNavigation.AMAZON_PRIME_INQUIRY, callbacks.productOrder,
                    callbacks.bundle);
            return;
        }
        amazonProductOrder = bundle.getParcelable(ActivityConstants.Extras.AMAZON_PRIME_PRODUCT_ORDER.name());
        // The extra must hold the exact name of an AmazonErrorCodes constant. Enum valueOf throws
        // IllegalArgumentException on an unknown name and NullPointerException on null.
        amazonCancellationCodes = AmazonErrorCodes.valueOf(bundle.getString(ActivityConstants.Extras.AMAZON_ERROR_CODE.name()));
        // A missing flag reads as false. Combined with PENDING_CANCELLATION, that hides the close
        // button.
        isActiveButton = bundle.getBoolean(ActivityConstants.Extras.AMAZON_STATE_BUTTON.name());
        // Loading stays on until the CMS callback clears it on either the success or the failure
        // path.
        setLoading(true);

        // These six keys are the ones populateViews looks up. A key not returned falls back to a
        // string resource.
        final ArrayList<String> cmsContent = new ArrayList<>(Arrays.asList(CmsMessageInformation.AMAZON_PRIME_INFORMATION_SUBSCRIPTION.getValue(),
                                                        CmsMessageInformation.AMAZON_PRIME_STATE.getValue(),
                                                        CmsMessageInformation.AMAZON_PRIME_MEMBERSHIP_AMOUNT.getValue(),
                                                        CmsMessageInformation.AMAZON_PRIME_CANCELLATION_WARNING_TITLE.getValue(),
                                                        CmsMessageInformation.AMAZON_PRIME_CANCELLATION_WARNING_MESSAGE.getValue(),
                                                        CmsMessageInformation.AMAZON_PRIME_DAYS_FREE.getValue()));

        new GetCMSTextUseCase(getActivity(), cmsContent).execute(new AmazonCancellationConfirmCallback(this));
    }

    public final void setHandleButtons(InquiryActivityCallbacks handleButtons)
    {
        this.handleButtons = handleButtons;
    }

    public static void runContinueAction(AmazonCancellationConfirmFragment fragment)
    {
        ((InquiryActivityCallbacks) fragment.handleButtons).onRetry();
    }

    public static void runCloseAction(AmazonCancellationConfirmFragment fragment)
    {
        ((InquiryActivityCallbacks) fragment.handleButtons).handleBackPress();
    }

    public final void setHandleErrorView(AmazonPrimeCallbacks handleErrorView)
    {
        this.handleErrorView = handleErrorView;
    }

    public static AmazonConfirmErrorHandler getHandleErrorView(AmazonCancellationConfirmFragment fragment)
    {
        return fragment.handleErrorView;
    }

    public static void setCmsResponses(AmazonCancellationConfirmFragment fragment, final Map response)
    {
        fragment.cmsResponses = response;
    }

    public static void populateViews(AmazonCancellationConfirmFragment fragment)
    {
        // The container only becomes visible once CMS text has arrived, so an empty layout is
        // never shown.
        fragment.mainContainer.setVisibility(View.VISIBLE);
        setCmsText(CmsMessageInformation.AMAZON_PRIME_INFORMATION_SUBSCRIPTION, fragment.headerTextView, fragment.cmsResponses, fragment.getString(R.string.information_subscriptions));
        setCmsText(CmsMessageInformation.AMAZON_PRIME_STATE, fragment.stateIndicator, fragment.cmsResponses, fragment.getString(R.string.state));
        setCmsText(CmsMessageInformation.AMAZON_PRIME_MEMBERSHIP_AMOUNT, fragment.membershipAmountIndicator, fragment.cmsResponses,
                        fragment.getString(R.string.membership_amount_indicator));
        setCmsText(CmsMessageInformation.AMAZON_PRIME_CANCELLATION_WARNING_TITLE, fragment.warningTitle, fragment.cmsResponses,
                        fragment.getString(R.string.suspension_cancellation_title));

        final HashMap placeholdersWarningMessage = new HashMap();
        // Only a null value falls back here. An empty CMS string is used as is, whereas setCmsText
        // also treats empty as missing.
        final String warningMessage =
                (fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_CANCELLATION_WARNING_MESSAGE.getValue()) == null)
                                    ? fragment.getString(R.string.detail_cancellation_subscription)
                                    : fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_CANCELLATION_WARNING_MESSAGE.getValue());

        final String dateCancelScheduledEndDate = fragment.amazonProductOrder
                .getAmazonProductOrderDetail()
                .getSubscription()
                .getScheduledEndDate();
        final String dateSubscriptionCancellationRequest = fragment.amazonProductOrder
                    .getAmazonProductOrderDetail()
                    .getSubscription()
                    .getCancellationRequestDate();
        // The cancellation-days key takes the request date and the until-days key takes the
        // scheduled end date. Both are formatted as DATE_MONTH_STRING.
        placeholdersWarningMessage.put(fragment.getString(R.string.placeholder_cancellation_days)
                                    , new StringFormatter(fragment.requireActivity(),
                        dateSubscriptionCancellationRequest,
                        StringFormatter.FormatType.DATE_MONTH_STRING).format());
        placeholdersWarningMessage.put(fragment.getString(R.string.placeholder_until_days)
                                    , new StringFormatter(fragment.requireActivity(),
                                                        dateCancelScheduledEndDate,
                                                        StringFormatter.FormatType.DATE_MONTH_STRING).format());
        // HTML is parsed before substitution, so keys are searched in the rendered text and the
        // inserted dates are never read as markup.
        final SpannableString fromHtmlCancellationWarningMessage = fragment.formatPlaceholders(
                                    HtmlUtils.fromHtml(warningMessage),
                                    placeholdersWarningMessage);
        fragment.warningMessage.setText(fromHtmlCancellationWarningMessage);

        // A promotional order shows the days-free CMS text, or the thirty-day default when that
        // key is null. Any other order shows its price formatted as money.
        final String textTrialMembership =
                (fragment.amazonProductOrder.isPromotional())
                            ?  (fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_DAYS_FREE.getValue()) != null
                                    ? fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_DAYS_FREE.getValue())
                                    : fragment.getString(R.string.trial_membership_thirty_days))
                            :  new StringFormatter(fragment.requireActivity(),
                                                fragment.amazonProductOrder.getPrice(),
                                                StringFormatter.FormatType.MONEY_FOR_PRESENTATION).format();
        final HashMap placeholdersTrialMembership = new HashMap();
        // The days key is replaced by the order's duration in either text. Price text that lacks
        // the key passes through formatPlaceholders unchanged, because no match is found.
        placeholdersTrialMembership.put(fragment.getString(R.string.placeholder_days),
                                        fragment.amazonProductOrder.getDuration());
        fragment.trialMembership.setText(fragment
                        .formatPlaceholders(HtmlUtils.fromHtml(textTrialMembership),
                                            placeholdersTrialMembership));

        final AmazonErrorCodes errorCode = fragment.amazonCancellationCodes;
        // The continue label is always this string resource and never comes from CMS.
        fragment.continueButton.setText(fragment.getString(R.string.go_to_amazon));
        // Hidden only for PENDING_CANCELLATION with isActiveButton false. For example,
        // PENDING_CANCELLATION with true, or any other code, leaves it VISIBLE.
        fragment.closeButton.setVisibility(errorCode.equals(AmazonErrorCodes.PENDING_CANCELLATION) && !fragment.isActiveButton
                ? View.GONE : View.VISIBLE);

        // Every listed view slides in from right to left once the text is set.
        ReboundAnimations.animateViews(fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, new View[]
        {
                fragment.bannerContainer,
                fragment.headerTextView, fragment.stateIndicator, fragment.state,
                fragment.trialMembership, fragment.membershipAmountIndicator,
                fragment.containerDetailCancellation, fragment.containerButtons,
                fragment.lineOne, fragment.lineTwo
        });
    }

    // Replaces every placeholder key with its value and applies the regular font to the replaced text.
    public final SpannableString formatPlaceholders(Spanned cmsContent, final HashMap placeholders)
    {
        // Replacements are made on this builder so existing HTML spans stay attached to the
        // surrounding text.
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cmsContent);
        for (Object o : placeholders.entrySet())
        {
            final Map.Entry<String, String> placeholder = (Map.Entry) o;
            final String keyPlaceholder = placeholder.getKey();
            final String valuePlaceholder = placeholder.getValue();
            String valueSpannable = spannableStringBuilder.toString();
            int index = 0;
            // The search resumes after the inserted value. Take text "Hasta {d}." with {d} mapped
            // to "12 de mayo": the key is found at 6, replaced, and index becomes 6 + 10 = 16. A
            // value that contains its own key is therefore not expanded again.
            while ((index = valueSpannable.indexOf(keyPlaceholder, index)) != -1)
            {
                final Typeface fontBold = Typeface.create(ResourcesCompat.getFont(requireActivity(), R.font.amx_regular),
                                                                            Typeface.NORMAL);
                // The span is placed on the key's range first, and replace then swaps the
                // characters inside that range.
                spannableStringBuilder.setSpan(new TypefaceSpan(fontBold), index,
                                                    index + keyPlaceholder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.replace(index, index + keyPlaceholder.length(), valuePlaceholder);
                index += valuePlaceholder.length();
                // The plain copy is refreshed after every replace because the text length changes.
                // Indices into the old copy would be off by the length difference.
                valueSpannable = spannableStringBuilder.toString();
            }
        }
        // Wraps the builder so the caller receives the substituted text with its spans.
        return new SpannableString(spannableStringBuilder);
    }

    public static void setCmsText(CmsMessageInformation informationType, TextView textView, final Map response, final String defaultValue)
    {
        // Values must be strings or the cast throws. A missing or empty value uses defaultValue,
        // and both pass through HtmlUtils.fromHtml, so defaults may carry markup.
        final String responseValue = (String) response.get(informationType.getValue());
        textView.setText(HtmlUtils.fromHtml(TextUtils.isEmpty(responseValue) ? defaultValue : responseValue));
    }

}
