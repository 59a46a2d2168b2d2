/*
 * Shows the detail screen of an Amazon Prime subscription and the information bottom sheets behind
 * its two warning icons. onViewCreated finds the views and reads the selected subscription and
 * product order from the arguments. When there are no arguments it opens the inquiry activity's
 * error view; otherwise it starts a CMS text request whose callback holds this fragment. The
 * static helpers let package-level listeners and callbacks reach the fragment's private state.
 * setCmsResponses must store the CMS map before bindOrderDetails reads it, and bindOrderDetails
 * must run before showBottomSheet, which uses the subscription detail and sheet texts that binding
 * fills. Each of the requested CMS texts has a resource-string fallback when the map holds no
 * usable value for its key.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.foundation.text.t5_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.amazon.AmazonPrimeInquiryActivity;
import com.raldelix.miclaro.controller.amazon.AmazonRedirectListener;
import com.raldelix.miclaro.controller.amazon.BottomSheetContent;
import com.raldelix.miclaro.controller.amazon.BottomSheetContentBuilder;
import com.raldelix.miclaro.controller.offers.BottomSheetDismissListener;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.entities.amazon.AmazonSubscription;
import com.raldelix.miclaro.entities.amazon.AmazonSubscriptionDetail;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.TypefaceSpan;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Lifecycle order matters here: views are looked up in onViewCreated, and onStart, which the
 * framework runs after it, attaches the click listeners to those views.
 */
public class AmazonPrimeDetailFragment extends BaseFragment {

    /**
     * Error-navigation holder given through setHandleErrorView. When the fragment has no
     * arguments, onViewCreated casts it to t5_2 and takes the activity and extras from its first
     * and second members, so it must be set before the view is created.
     */
    private AmazonFragmentMarker handleErrorView;

    /**
     * CMS texts keyed by CmsMessageInformation.getValue(), filled only through setCmsResponses and
     * read by bindOrderDetails without a null check on the map itself. A key absent from the map
     * reads as null, and each reader then substitutes a resource string.
     */
    private Map<String, String> cmsResponses;

    /**
     * Product order read from the fragment arguments; in this class only the static
     * getAmazonPrimeDetail accessor reads it back.
     */
    private AmazonProductOrder amazonPrimeDetail;

    /**
     * Subscription read from the fragment arguments; showBottomSheet formats its raw service
     * number as the value for the phone placeholder.
     */
    private AmazonSubscription selectedSubscription;

    /**
     * Subscription detail taken from the order response in bindOrderDetails and null until then;
     * both bottom sheet helpers pass it on to showBottomSheet.
     */
    private AmazonSubscriptionDetail amazonSubscriptionDetail;

    private TextView headerText, stateIndicator, stateRequest, membershipAmountIndicator, trialMembership,
            nextBillingIndicator, nextBilling, detailsBillingIndicator, trialMembershipDate;

    private ConstraintLayout mainContainer, bannerContainer;

    private TextView lineOne, lineTwo, lineTree, lineFor;

    private ImageView warningAmountMembership, warningBillsDetails;

    private Button continueButton, cancelButton;

    /**
     * Stored through setHandleButtons and cast to AmazonRedirectListener by continueSubscription
     * and cancelSubscription, so those calls need it to be set first.
     */
    private AmazonFragmentTag handleButtons;

    /**
     * Bottom sheet texts resolved in bindOrderDetails, each replaced by a resource string when the
     * CMS text is null or empty. showBottomSheet calls toString on them, so it cannot run before
     * binding.
     */
    private CharSequence bottomShitTitle, bottomShitDescription, bottomShitBillingTitle,
            bottomShitBillingDescription;

    public AmazonPrimeDetailFragment() {
        super();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment framework adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.amazon_prime_inquiry_fragment_layout, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each listener receives this fragment and its own action code (2, 0, 3 and 1), one per
        // clickable view.
        this.continueButton.setOnClickListener(new AmazonPrimeClickListener(this, 2));
        this.cancelButton.setOnClickListener(new AmazonPrimeClickListener(this, 0));
        this.warningAmountMembership.setOnClickListener(new AmazonPrimeClickListener(this, 3));
        this.warningBillsDetails.setOnClickListener(new AmazonPrimeClickListener(this, 1));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only the two warning icons lose their listeners here; the buttons keep theirs until the
        // next onStart replaces them.
        this.warningAmountMembership.setOnClickListener(null);
        this.warningBillsDetails.setOnClickListener(null);
    }

    @Override
    public final void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Views are looked up before the argument check, so they exist for onStart even when the
        // error path below returns early.
        this.warningAmountMembership = rootView.findViewById(R.id.warning_amount_membership);
        this.warningBillsDetails = rootView.findViewById(R.id.warning_bills_details);
        this.bannerContainer = rootView.findViewById(R.id.banner_container);
        this.trialMembership = rootView.findViewById(R.id.trial_membership);
        this.trialMembershipDate = rootView.findViewById(R.id.trial_membership_date);
        this.stateRequest = rootView.findViewById(R.id.state);
        this.nextBilling = rootView.findViewById(R.id.next_billing);
        this.headerText = rootView.findViewById(R.id.header_text_view);
        this.stateIndicator = rootView.findViewById(R.id.state_indicator);
        this.membershipAmountIndicator = rootView.findViewById(R.id.membership_amount_indicator);
        this.nextBillingIndicator = rootView.findViewById(R.id.next_billing_indicator);
        this.detailsBillingIndicator = rootView.findViewById(R.id.details_billing_indicator);
        this.continueButton = rootView.findViewById(R.id.continue_button);
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
        this.mainContainer = rootView.findViewById(R.id.main_container);
        this.lineOne = rootView.findViewById(R.id.textView1);
        this.lineTwo = rootView.findViewById(R.id.textView2);
        this.lineTree = rootView.findViewById(R.id.textView3);
        this.lineFor = rootView.findViewById(R.id.textView4);

        final Bundle args = this.getArguments();
        // Without arguments there is nothing to show, so the error screen is opened through the
        // handler from setHandleErrorView. If that handler was never set, the cast yields null and
        // getFirst fails.
        if (args == null) {
            t5_2 errorHandler = (t5_2) this.handleErrorView;
            AmazonPrimeInquiryActivity activity = (AmazonPrimeInquiryActivity) errorHandler.getFirst();
            Bundle extras = (Bundle) errorHandler.getSecond();
            activity.showErrorView(AmazonErrorNavigation.AMAZON_PRIME_INQUIRY, null, extras);
            return;
        }

        // Both extras are keyed by enum constant names, and a key missing from the bundle reads as
        // null here.
        this.selectedSubscription = (AmazonSubscription) args.getSerializable(ActivityConstants.Extras.AMAZON_PRIME_DETAIL_SUBSCRIPTION.name());
        this.amazonPrimeDetail = args.getParcelable(ActivityConstants.Extras.AMAZON_PRIME_PRODUCT_ORDER.name());

        // Twelve CMS keys are requested in one call. Each one matches a text that bindOrderDetails
        // reads later, either directly or through setCmsText.
        List<String> cmsKeys = Arrays.asList(
                CmsMessageInformation.AMAZON_PRIME_INFORMATION_SUBSCRIPTION.getValue(),
                CmsMessageInformation.AMAZON_PRIME_STATE.getValue(),
                CmsMessageInformation.AMAZON_PRIME_ACTIVE.getValue(),
                CmsMessageInformation.AMAZON_PRIME_MEMBERSHIP_AMOUNT.getValue(),
                CmsMessageInformation.AMAZON_PRIME_NEXT_BILLING.getValue(),
                CmsMessageInformation.AMAZON_PRIME_DETAILS_BILLING.getValue(),
                CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_TITLE.getValue(),
                CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_DESCRIPTION.getValue(),
                CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_DETAIL_BILLING_TITLE.getValue(),
                CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_DETAIL_BILLING_DESCRIPTION.getValue(),
                CmsMessageInformation.AMAZON_PRIME_DAYS_FREE.getValue(),
                CmsMessageInformation.AMAZON_PRIME_END_PROMOTIONAL_DATE.getValue()
        );

        // The use case receives an ArrayList copy of the fixed-size Arrays.asList view. Its result
        // comes back through AmazonPrimeInquiryCallback, which holds this fragment.
        GetCMSTextUseCase getCMSText = new GetCMSTextUseCase(this.getActivity(), new ArrayList<>(cmsKeys));
        getCMSText.execute(new AmazonPrimeInquiryCallback(this));
    }

    public final void setHandleButtons(@NonNull AmazonRedirectListener handleButtons) {
        this.handleButtons = handleButtons;
    }

    public final void setHandleErrorView(@NonNull t5_2 handleErrorView) {
        this.handleErrorView = handleErrorView;
    }

    /**
     * Casts handleButtons to AmazonRedirectListener and asks it to open Amazon; this fails with a
     * null handler if setHandleButtons was never called.
     */
    public static void continueSubscription(@NonNull final AmazonPrimeDetailFragment fragment) {
        ((AmazonRedirectListener) fragment.handleButtons).openAmazon();
    }

    /**
     * Uses the same cast as continueSubscription but asks the listener for its confirmation step
     * instead.
     */
    public static void cancelSubscription(@NonNull final AmazonPrimeDetailFragment fragment) {
        ((AmazonRedirectListener) fragment.handleButtons).showConfirmation();
    }

    /**
     * Passing false selects the membership amount texts for a promotional product. For a
     * non-promotional one, showBottomSheet uses the billing texts instead.
     */
    public static void showAmountInfoSheet(@NonNull final AmazonPrimeDetailFragment fragment) {
        fragment.showBottomSheet(fragment.amazonSubscriptionDetail, false);
    }

    /**
     * Passing true selects the billing title and description whatever the product type.
     */
    public static void showBillingInfoSheet(@NonNull final AmazonPrimeDetailFragment fragment) {
        fragment.showBottomSheet(fragment.amazonSubscriptionDetail, true);
    }

    public static AmazonProductOrder getAmazonPrimeDetail(@NonNull final AmazonPrimeDetailFragment fragment) {
        return fragment.amazonPrimeDetail;
    }

    public static AmazonFragmentMarker getHandleErrorView(@NonNull final AmazonPrimeDetailFragment fragment) {
        return fragment.handleErrorView;
    }

    /**
     * Updates {@link #cmsResponses} field with the provided response.
     */
    public static void setCmsResponses(@NonNull final AmazonPrimeDetailFragment instance, @NonNull final Map<String, String> cmsResponses) {
        instance.cmsResponses = cmsResponses;
    }

    /**
     * Fills the screen from an order response and prepares the four bottom sheet texts that
     * showBottomSheet uses later. It requires cmsResponses to be set, since it calls get on the
     * map directly.
     */
    public static void bindOrderDetails(@NonNull final AmazonPrimeDetailFragment fragment, final @NonNull AmazonProductOrder orderResponse) {
        fragment.mainContainer.setVisibility(View.VISIBLE);

        fragment.amazonSubscriptionDetail = orderResponse.getAmazonProductOrderDetail().getSubscription();

        // Promotional products show the trial end date and the amount warning icon, while others
        // hide both, so the amount sheet can only be opened for a promotional product.
        boolean isPromotional = fragment.amazonSubscriptionDetail.getProduct().isPromotional();

        fragment.trialMembershipDate.setVisibility(isPromotional ? View.VISIBLE : View.GONE);
        fragment.warningAmountMembership.setVisibility(isPromotional ? View.VISIBLE : View.GONE);

        // Price and promotion end date are formatted up front. amount is shown only in the
        // non-promotional branch, and dateEnd only goes into the trial end text.
        String amount = new StringFormatter(fragment.requireActivity(), fragment.amazonSubscriptionDetail.getCatalog().getPrice(), StringFormatter.FormatType.MONEY_FOR_PRESENTATION).format();
        String dateEnd = new StringFormatter(fragment.requireActivity(), fragment.amazonSubscriptionDetail.getPromotionEndDate(), StringFormatter.FormatType.DATE_MONTH_STRING).format();

        if (fragment.amazonSubscriptionDetail.getProduct().isPromotional()) {
            HashMap<String, String> replace = new HashMap<>();
            // The CMS days-free text is parsed as HTML, and its days placeholder is replaced by
            // the product duration. For example, a duration of 30 puts 30 where the placeholder
            // stood, with the styling spans from replacePlaceholders.
            String text = fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_DAYS_FREE.getValue());
            String days = fragment.amazonSubscriptionDetail.getProduct().getDuration();

            replace.put(fragment.getString(R.string.placeholder_days), days);

            CharSequence fromHtml;

            if (text != null) {
                SpannableString spReplace = fragment.replacePlaceholders(HtmlUtils.fromHtml(text), replace);
                fromHtml = spReplace;
            } else {
                fromHtml = HtmlUtils.fromHtml(fragment.getString(R.string.trial_membership_thirty_days));
            }
            fragment.trialMembership.setText(fromHtml);
        } else {
            // Non-promotional products show the formatted price in dim gray in place of the trial
            // text.
            fragment.trialMembership.setText(amount);
            fragment.trialMembership.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.dim_gray_3));
        }

        // Unlike setCmsText, this falls back only on null, so an empty CMS value gives an empty
        // date line. The end-date placeholder in the CMS text is replaced by dateEnd, while the
        // fallback string is used as it is.
        fragment.trialMembershipDate.setText(fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_END_PROMOTIONAL_DATE.getValue()) == null ? fragment.getString(R.string.end_promotional_date) : fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_END_PROMOTIONAL_DATE.getValue()).replace(fragment.getString(R.string.placeholder_end_promotional_date), dateEnd));

        fragment.nextBilling.setText(new StringFormatter(fragment.requireActivity(), fragment.amazonSubscriptionDetail.getNextBillingCycleDate(), StringFormatter.FormatType.DATE_MONTH_STRING).format());

        // Each label takes its CMS text, or the matching resource string when that text is null or
        // empty, and both are parsed as HTML.
        AmazonPrimeDetailFragment.setCmsText(CmsMessageInformation.AMAZON_PRIME_INFORMATION_SUBSCRIPTION, fragment.headerText, fragment.cmsResponses, fragment.getString(R.string.header_text_view));
        AmazonPrimeDetailFragment.setCmsText(CmsMessageInformation.AMAZON_PRIME_STATE, fragment.stateIndicator, fragment.cmsResponses, fragment.getString(R.string.state));
        AmazonPrimeDetailFragment.setCmsText(CmsMessageInformation.AMAZON_PRIME_ACTIVE, fragment.stateRequest, fragment.cmsResponses, fragment.getString(R.string.active));
        AmazonPrimeDetailFragment.setCmsText(CmsMessageInformation.AMAZON_PRIME_MEMBERSHIP_AMOUNT, fragment.membershipAmountIndicator, fragment.cmsResponses, fragment.getString(R.string.membership_amount_indicator));
        AmazonPrimeDetailFragment.setCmsText(CmsMessageInformation.AMAZON_PRIME_NEXT_BILLING, fragment.nextBillingIndicator, fragment.cmsResponses, fragment.getString(R.string.next_billing_indicator));
        AmazonPrimeDetailFragment.setCmsText(CmsMessageInformation.AMAZON_PRIME_DETAILS_BILLING, fragment.detailsBillingIndicator, fragment.cmsResponses, fragment.getString(R.string.details_billing_indicator));

        // Set Cms information to BottomSheetContent
        BottomSheetContentBuilder bottomSheetContentBuilder = new BottomSheetContentBuilder();
        // The builder collects the four raw sheet texts, with null for any key the map lacks.
        bottomSheetContentBuilder.setBottomSheetTitle(fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_TITLE.getValue()));
        bottomSheetContentBuilder.setBottomSheetDescription(fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_DESCRIPTION.getValue()));
        bottomSheetContentBuilder.setBottomSheetBillingTitle(fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_DETAIL_BILLING_TITLE.getValue()));
        bottomSheetContentBuilder.setBottomSheetBillingDescription(fragment.cmsResponses.get(CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_DETAIL_BILLING_DESCRIPTION.getValue()));
        BottomSheetContent bottomSheetContent = new BottomSheetContent(bottomSheetContentBuilder);

        CharSequence title = bottomSheetContent.getBottomSheetTitle();
        // TextUtils.isEmpty treats null and empty alike, and getString never returns null, so
        // after this block every sheet field holds either its CMS text or its resource fallback.
        fragment.bottomShitTitle = TextUtils.isEmpty(title) ? fragment.getString(R.string.membership_amount_indicator) : title;
        CharSequence description = bottomSheetContent.getBottomSheetDescription();
        fragment.bottomShitDescription = TextUtils.isEmpty(description) ? fragment.getString(R.string.trial_thirty_dais) : description;
        CharSequence billingTitle = bottomSheetContent.getBottomSheetBillingTitle();
        fragment.bottomShitBillingTitle = TextUtils.isEmpty(billingTitle) ? fragment.getString(R.string.details_billing_indicator) : billingTitle;
        CharSequence billingDescription = bottomSheetContent.getBottomSheetBillingDescription();
        fragment.bottomShitBillingDescription = TextUtils.isEmpty(billingDescription) ? fragment.getString(R.string.recurring_payment_day_informative_message) : billingDescription;
    }

    /**
     * Returns the views of this fragment's layout.
     *
     * @param instance
     *         the fragment holding the views.
     *
     * @return an array of {@link View}.
     */
    public static View[] getAllViews(@NonNull final AmazonPrimeDetailFragment instance) {
        // mainContainer is not in this array. The order is fixed, and a view the layout lacks
        // would appear as a null entry, since findViewById returns null for it.
        return new View[]{
                instance.headerText, instance.stateIndicator, instance.bannerContainer, instance.stateRequest,
                instance.membershipAmountIndicator, instance.trialMembership, instance.trialMembershipDate,
                instance.warningAmountMembership, instance.nextBillingIndicator, instance.nextBilling,
                instance.detailsBillingIndicator, instance.cancelButton, instance.continueButton,
                instance.warningBillsDetails, instance.lineOne, instance.lineTwo, instance.lineTree, instance.lineFor
        };
    }

    public static void setCmsText(@NonNull CmsMessageInformation cmsMessageInformation, @NonNull TextView view,
                                  @NonNull Map<String, String> responseCallback, @NonNull String fallback) {
        // Null and empty CMS values both take the fallback, and either string goes through
        // HtmlUtils.fromHtml, so fallbacks can carry HTML markup too.
        final String cmsMessage = responseCallback.get(cmsMessageInformation.getValue());
        view.setText(HtmlUtils.fromHtml(TextUtils.isEmpty(cmsMessage) ? fallback : cmsMessage));
    }

    /**
     * Searches for all ocurrencies of the keys specified in the placeholders parameter, and replaces
     * those ocurrencies with the values specified in the placeholders. Replaced values other than the
     * phone number are shown in a medium black font.
     *
     * @param text
     *         the text in which the placeholders will be replaced with real values.
     * @param placeholders
     *         a {@link HashMap}&lt;String, String&gt; with key/value pairs to replace in the {@code text}.
     *         The keys are the placeholders, and the values are the real data.
     * @return {@link SpannableString} containing the new text.
     */
    @NonNull
    public final SpannableString replacePlaceholders(@NonNull CharSequence text, @NonNull HashMap<String, String> placeholders) {
        // The builder starts with the spans already present in text, so styling produced by
        // fromHtml stays on the untouched parts.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String placeholder, value, currentHtml;
        int start, end;

        Iterator<Entry<String, String>> it = placeholders.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, String> pair = it.next();
            placeholder = pair.getKey();
            value = pair.getValue();
            // currentHtml is a plain-text snapshot used only for indexOf. It is refreshed after
            // every replacement because positions shift whenever the value and placeholder differ
            // in length.
            currentHtml = builder.toString();

            // Searching resumes just after the inserted value, so a value that contains its own
            // placeholder is not replaced again. For example, with placeholder #D# and value 30 in
            // "#D# or #D#", the match at 0 gives "30 or #D#". The search then restarts at 2, finds
            // 6, gives "30 or 30", restarts at 8 and stops.
            for (start = 0; (start = currentHtml.indexOf(placeholder, start)) != -1; start += value.length()) {
                end = start + placeholder.length();

                // The phone placeholder keeps the surrounding style. Every other placeholder gets
                // the medium font and black color spans over its range before that range is
                // replaced.
                if (!(getString(R.string.placeholder_phone)).equals(placeholder)) {
                    Typeface font = Typeface.create(ResourcesCompat.getFont(requireActivity(), R.font.amx_medium), Typeface.NORMAL);
                    builder.setSpan(new TypefaceSpan(font), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.replace(start, end, value);

                currentHtml = builder.toString();
            }
        }

        return new SpannableString(builder);
    }

    /**
     * Shows a Bottom Sheet with the membership amount information or, for billing details or
     * non-promotional subscriptions, the billing information.
     */
    public final void showBottomSheet(@NonNull final AmazonSubscriptionDetail amazonSubscriptionDetail, boolean isBillingInfo) {
        // Amount texts are chosen only for a promotional product with isBillingInfo false, and
        // every other combination uses the billing texts. toString drops any spans the CMS text
        // carried, so the message's styling comes only from replacePlaceholders.
        final String title = ((amazonSubscriptionDetail.getProduct().isPromotional() && !isBillingInfo) ? this.bottomShitTitle : this.bottomShitBillingTitle).toString().trim();
        final String description = ((amazonSubscriptionDetail.getProduct().isPromotional() && !isBillingInfo) ? this.bottomShitDescription : this.bottomShitBillingDescription).toString().trim();

        HashMap<String, String> replace = new HashMap<>();

        // Values come from the amazonSubscriptionDetail field and selectedSubscription. The days
        // placeholder gets the duration, taxes gets the formatted price, and phone gets the
        // formatted service number without added styling.
        String days = this.amazonSubscriptionDetail.getProduct().getDuration();
        String amount = new StringFormatter(this.requireActivity(), this.amazonSubscriptionDetail.getCatalog().getPrice(), StringFormatter.FormatType.MONEY_FOR_PRESENTATION).format();
        String service = new StringFormatter(this.getContext(), this.selectedSubscription.getRawServiceNumber(), StringFormatter.FormatType.PHONE_NUMBER).format();

        replace.put(this.getString(R.string.placeholder_days), days);
        replace.put(this.getString(R.string.placeholder_taxes), amount);
        replace.put(this.getString(R.string.placeholder_phone), service);

        // Placeholders are replaced only in the description; the title is shown as plain trimmed
        // text.
        SpannableString message = replacePlaceholders(description, replace);

        final BottomSheetDialog dialog = new BottomSheetDialog(this.requireActivity(), R.style.BottomSheetDialog);

        // The content container is looked up before setContentView and serves only as the
        // inflation parent; the sheet view is not attached to it.
        ViewGroup container = dialog.findViewById(android.R.id.content);
        View bottomSheet = this.getLayoutInflater().inflate(R.layout.amazon_prime_bottom_sheet_layout, container, false);

        TextView closeButton = bottomSheet.findViewById(R.id.close_button);
        TextView titleView = bottomSheet.findViewById(R.id.title_view);
        TextView messageView = bottomSheet.findViewById(R.id.message_view);

        titleView.setText(String.valueOf(title));
        messageView.setText(message);

        closeButton.setOnClickListener(new BottomSheetDismissListener(dialog, 3));

        dialog.setContentView(bottomSheet);
        View[] viewsToAnimate = new View[]{
                titleView, messageView
        };
        // Title and message are animated from bottom to top just before the dialog is shown.
        ReboundAnimations.animate(this.requireActivity(), ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP, null, viewsToAnimate);
        dialog.show();
    }
}
