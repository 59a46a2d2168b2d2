/*
 * Shows the activation screen of an Amazon subscription passed in the arguments, with a price or
 * bonus card, body texts, a billing detail button and a done button. onViewCreated requests
 * seventeen CMS texts with CmsResponseCallback as the receiver. setCmsResponses stores the
 * returned map, which every text getter here reads, so it must be set before
 * bindSubscriptionDetails fills and animates the views. The done button asks the holder's activity
 * to validate the service token. The billing detail button opens a bottom sheet built from texts
 * saved during binding.
 */
package com.raldelix.miclaro.fragments.amazon;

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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.amazon.BottomSheetContent;
import com.raldelix.miclaro.controller.amazon.BottomSheetContentBuilder;
import com.raldelix.miclaro.controller.amazon.SubscriptionBottomSheetHolder;
import com.raldelix.miclaro.controller.offers.BottomSheetDismissListener;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonSubscription;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SubscriptionActivationFragment extends BaseFragment {

    private ConstraintLayout mainLayout;
    private ConstraintLayout bannerContainer;
    private CardView activationBanner, bonusInfoCardContainer;
    private TextView billingTitleTextView, bodyInfoTextView, footerInfoTextView;
    private TextView billingDetailTextView, divider, divider2;
    private TextView bonusInfoHeaderTextView, bonusInfoBodyTextView;
    private AmazonSubscription amazonSubscription;
    private ImageView billingDetailInfoButton;
    private Button doneButtonContainer;
    /**
     * Both handlers are set through setters that accept only SubscriptionBottomSheetHolder, the
     * type they are cast back to when used.
     */
    private AmazonFragmentListener handleDoneButtonClick;
    private AmazonFragmentHandler handleErrorView;
    /**
     * Filled by bindSubscriptionDetails and read by showBottomSheet; they stay null until binding
     * has run.
     */
    private CharSequence bottomSheetTitle, bottomShitDescription;
    /**
     * Map from CMS key to text, null until setCmsResponses is called; the getters read it without
     * a null check.
     */
    private Map<String, String> cmsResponses;

    /**
     * Builds a new dialog on each call from the saved title and description. The close button
     * dismisses it through BottomSheetDismissListener, and the two texts slide up from the bottom
     * as the dialog appears.
     */
    public static void showBottomSheet(SubscriptionActivationFragment fragment) {
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireActivity(), R.style.BottomSheetDialog);
        CharSequence title = fragment.bottomSheetTitle, description = fragment.bottomShitDescription;
        ViewGroup container = dialog.findViewById(android.R.id.content);
        View view = fragment.getLayoutInflater().inflate(R.layout.amazon_prime_bottom_sheet_layout, container, false);
        TextView closeButton = view.findViewById(R.id.close_button);
        TextView titleView = view.findViewById(R.id.title_view);
        TextView messageView = view.findViewById(R.id.message_view);
        titleView.setText(title);
        messageView.setText(description);
        closeButton.setOnClickListener(new BottomSheetDismissListener(dialog, 4));
        dialog.setContentView(view);
        View[] views = {titleView, messageView};
        ReboundAnimations.animate(
                fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP, null, views);
        dialog.show();
    }

    /**
     * Reaches the activity through the holder given to setDoneButtonHandler and passes the
     * holder's own arguments to validateServiceToken.
     */
    public static void onDoneClicked(SubscriptionActivationFragment fragment) {
        SubscriptionBottomSheetHolder holder = (SubscriptionBottomSheetHolder) fragment.handleDoneButtonClick;
        holder.subscriptionActivity.validateServiceToken(holder.arguments);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.external_subscriptions_activation_fragment_layout, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainLayout = view.findViewById(R.id.main_container);
        bannerContainer = view.findViewById(R.id.banner_container);
        activationBanner = view.findViewById(R.id.billing_message_container);
        bonusInfoCardContainer = view.findViewById(R.id.bonus_info_card_container);
        billingDetailInfoButton = view.findViewById(R.id.billing_detail_button);
        billingTitleTextView = view.findViewById(R.id.billing_title_textview);
        bodyInfoTextView = view.findViewById(R.id.body_info_textview);
        footerInfoTextView = view.findViewById(R.id.footer_info_textview);
        divider = view.findViewById(R.id.divider);
        divider2 = view.findViewById(R.id.divider2);
        billingDetailTextView = view.findViewById(R.id.billing_detail_textView);
        bonusInfoHeaderTextView = view.findViewById(R.id.bonus_info_header_textview);
        bonusInfoBodyTextView = view.findViewById(R.id.bonus_info_body_textview);
        doneButtonContainer = view.findViewById(R.id.action_button);
        // Without arguments there is no subscription to show. The error screen for the UNKNOWN
        // flow is opened through the error holder and no CMS request is made, so
        // setErrorViewHandler must have been called before the view is created.
        if(getArguments() == null) {
            SubscriptionBottomSheetHolder holder = (SubscriptionBottomSheetHolder) handleErrorView;
            holder.subscriptionActivity.showErrorFragment(AmazonErrorNavigation.UNKNOWN, holder.arguments);
            return;
        }
        // The subscription is read from the SERVICE extra. bindSubscriptionDetails dereferences
        // it, so the arguments must hold one.
        amazonSubscription = (AmazonSubscription)
                getArguments().getSerializable(ActivityConstants.Extras.SERVICE.toString());
        List<String> cmsTextList = Arrays.asList(
                CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_TITLE.getValue(),
                CmsMessageInformation.AMAZON_PRIME_BOTTOM_SHEET_DESCRIPTION.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_ACTIVATE_TITLE.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BONUS_INFO_TITLE.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BONUS_INFO_SUBTITLE.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_WITHOUT_BONUS_INFO_SUBTITLE.getValue(),
                CmsMessageInformation.EMPTY_STAGE_EXTERNAL_SUBSCRIPTION_TEXT.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_PRICE_TITLE.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_PRIME_VIDEO_TERM_CONDITION_URL.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BODY_TEXT.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BODY_TEXT_2.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BODY_TEXT_3.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_DETAIL.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_DETAIL_HEADER.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_INFO_HEADER.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_INFO_WARNING.getValue(),
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_INFO_WARNING_2.getValue()
        );
        new GetCMSTextUseCase(getActivity(), new ArrayList<>(cmsTextList)).execute(new CmsResponseCallback(this));
    }

    /**
     * Falls back to defaultText when the CMS text is missing or empty, and renders either one as
     * HTML. It needs the CMS map to be set.
     */
    public final void setCmsTextOrDefault(CmsMessageInformation information, TextView textView, String defaultText) {
        String cmsText = cmsResponses.get(information.getValue());
        textView.setText(HtmlUtils.fromHtml((TextUtils.isEmpty(cmsText)) ? defaultText : cmsText));
    }

    public static void setCmsResponses(SubscriptionActivationFragment fragment, Map<String, String> map) {
        fragment.cmsResponses = map;
    }

    /**
     * Returns null for a key the map lacks; callers check for that themselves.
     */
    public final String getCmsText(CmsMessageInformation information) {
        return cmsResponses.get(information.getValue());
    }

    /**
     * Fills every text from the CMS map and the subscription, saves the bottom sheet texts and
     * then animates the screen in. Both the map and the subscription must be set first.
     */
    public static void bindSubscriptionDetails(SubscriptionActivationFragment fragment) {
        // For example, 30 days and a price of 199.99 give days as 30 followed by the days_key
        // string, and price as the money symbol followed by 199, since the cast to int drops the
        // fraction.
        String days = fragment.amazonSubscription.getDays() + fragment.getString(R.string.days_key);
        String price = fragment.getString(R.string.rd_money_symbol) + (int) fragment.amazonSubscription.getPrice();
        // A subscription that can apply for the promotion uses the bonus subtitle, where both the
        // price and days placeholders are replaced. Any other subscription uses the without-bonus
        // subtitle, where only the price placeholder is replaced. A missing subtitle becomes an
        // empty string.
        String subtitleText = (fragment.amazonSubscription.canApplyForPromotion()) ?
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BONUS_INFO_SUBTITLE.getValue() :
                CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_WITHOUT_BONUS_INFO_SUBTITLE.getValue();
        String bonusInfoBody = fragment.cmsResponses.get(subtitleText);
        if(bonusInfoBody == null) bonusInfoBody = "";
        else {
            bonusInfoBody = bonusInfoBody.replace(fragment.getString(R.string.placeholder_price_key), price);
            if(fragment.amazonSubscription.canApplyForPromotion())
                bonusInfoBody = bonusInfoBody.replace(fragment.getString(R.string.placeholder_days_key), days);
        }
        // The price and days strings are passed as the parts to bold within the body.
        fragment.bonusInfoBodyTextView.setText(StringFormatter.setBoldOnMultiplePartsOfText(bonusInfoBody, new String[]{price, days}));
        String amazonActivateInfo;
        // The body joins BODY_TEXT and BODY_TEXT_2 with a blank line when BODY_TEXT exists, and
        // uses the body_info string otherwise. It is set as plain text, while the three texts
        // below are rendered as HTML.
        if(fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BODY_TEXT) != null) {
            amazonActivateInfo = fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BODY_TEXT)
                    + "\n\n" + fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BODY_TEXT_2);
        }
        else
            amazonActivateInfo = fragment.getString(R.string.body_info);
        fragment.setCmsTextOrDefault(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_ACTIVATE_TITLE, fragment.billingTitleTextView, fragment.getString(R.string.active_amazon_prime_title));
        fragment.setCmsTextOrDefault(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BODY_TEXT_3, fragment.footerInfoTextView, fragment.getString(R.string.footer_info));
        fragment.setCmsTextOrDefault(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_DETAIL, fragment.billingDetailTextView, fragment.getString(R.string.billing_detail));
        fragment.bodyInfoTextView.setText(amazonActivateInfo);
        // Unlike setCmsTextOrDefault, these fall back only on null, so an empty CMS text is kept.
        // The header shows the bonus title when the promotion applies and the price title
        // otherwise.
        String bonusInfoHeader = (fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BONUS_INFO_TITLE) != null) ?
                fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BONUS_INFO_TITLE) : fragment.getString(R.string.bonus_info_header);

        String priceTitle = (fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_PRICE_TITLE) != null) ?
                fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_PRICE_TITLE) : fragment.getString(R.string.membership_cost);
        fragment.bonusInfoHeaderTextView.setText((fragment.amazonSubscription.canApplyForPromotion()) ? bonusInfoHeader : priceTitle);
        // The sheet texts pass through BottomSheetContent and are saved on the fragment for
        // showBottomSheet. The title is the billing detail header, and the description joins the
        // two warning texts with a blank line.
        BottomSheetContentBuilder builder = new BottomSheetContentBuilder();
        builder.setBottomSheetTitle(fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_DETAIL_HEADER));
        String warning = fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_INFO_WARNING)
                + "\n\n" + fragment.getCmsText(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_BILLING_INFO_WARNING_2);
        builder.setBottomSheetDescription(warning);
        BottomSheetContent content = new BottomSheetContent(builder);
        fragment.bottomSheetTitle = content.getBottomSheetTitle();
        fragment.bottomShitDescription = content.getBottomSheetDescription();
        // The main layout becomes visible only after every text is set, and then the ten views
        // slide in from the right.
        fragment.mainLayout.setVisibility(View.VISIBLE);
        View[] views = {fragment.activationBanner, fragment.bonusInfoCardContainer, fragment.bannerContainer,
                fragment.billingDetailInfoButton, fragment.bodyInfoTextView, fragment.footerInfoTextView,
                fragment.divider, fragment.divider2, fragment.billingDetailTextView, fragment.doneButtonContainer};
        ReboundAnimations.animate(fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                views);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Action 0 is the done button and 1 is the billing detail button.
        doneButtonContainer.setOnClickListener(new AmazonDetailClickListener(this, 0));
        billingDetailInfoButton.setOnClickListener(new AmazonDetailClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        doneButtonContainer.setOnClickListener(null);
    }

    public final void setDoneButtonHandler(SubscriptionBottomSheetHolder handleDoneButtonClick) {
        this.handleDoneButtonClick = handleDoneButtonClick;
    }

    public final void setErrorViewHandler(SubscriptionBottomSheetHolder handleErrorView) {
        this.handleErrorView = handleErrorView;
    }

    /* The names AmazonDetailClickListener calls. */

    /** Action 0, the done button: the service token is validated. */
    public static void handleCancelClick(SubscriptionActivationFragment fragment) {
        onDoneClicked(fragment);
    }

    /** Other actions, the billing detail info button: the information sheet opens. */
    public static void handleContinueClick(SubscriptionActivationFragment fragment) {
        showBottomSheet(fragment);
    }
}
