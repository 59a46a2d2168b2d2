/*
 * Builds the RemoteViews for single cells of a dashboard home-screen widget from one Plan and one
 * subscription. Each build method first gets a layout from createRemoteViews for the requested
 * cell type. It then fills titles, images, values and view visibility from plan data, with text
 * from formatAmount, the shared StringFormatter and the two adapter helpers. Most buttons get a
 * fill-in intent whose extras hold a TransactionInfo JSON string and the service extras from
 * putServiceExtras, so the receiving side knows which action to run and for which subscription.
 * The StringFormatter is one mutable instance shared by every method, so each use sets both its
 * format type and its input before calling format.
 */
package com.raldelix.miclaro.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryCardRenderer;
import com.raldelix.miclaro.adapters.servicesummary.ScreenToDisplay;
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryAdapterViewHelper;
import com.raldelix.miclaro.entities.balance.pcrf.OfferTypes;
import com.raldelix.miclaro.entities.balance.planes.AgreementBalance;
import com.raldelix.miclaro.entities.balance.planes.Balance;
import com.raldelix.miclaro.entities.balance.planes.BenefitType;
import com.raldelix.miclaro.entities.balance.planes.Benefits;
import com.raldelix.miclaro.entities.balance.planes.Consumption;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.balance.planes.Leasings;
import com.raldelix.miclaro.entities.balance.planes.Metrics;
import com.raldelix.miclaro.entities.balance.planes.OutgoingCalls;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.balance.planes.ProductExchangeBenefits;
import com.raldelix.miclaro.entities.balance.planes.Promotion;
import com.raldelix.miclaro.entities.balance.planes.Rent;
import com.raldelix.miclaro.entities.balance.planes.SMS;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.transaction.TransactionInfo;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.DateUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * One builder serves one subscription of one plan. Every cell it builds reuses the same helpers
 * and the same StringFormatter, and every click bundle it makes carries the same service extras.
 */
public final class DashboardCellBuilder {

    private final Context                             context;
    private final Plan                                plan;
    /**
     * Serialised with toJson into every click bundle through putServiceExtras.
     */
    private final Subscriptions                       subscription;
    /**
     * Written unchanged into every click bundle as the position extra. Nothing in this class reads
     * it back.
     */
    private final int                                 subscriptionIndex;
    /**
     * Shared by all build methods and mutated on each use. Its format type and unformatted input
     * stay set from the previous cell until they are overwritten.
     */
    private final StringFormatter                     stringFormatter;
    /**
     * Supplies benefit, SMS, call and promotion labels and detail texts, and reports whether the
     * plan has more than one SMS or call metric.
     */
    private final ServiceSummaryAdapterViewHelper     viewHelper;
    /**
     * Supplies offer titles, descriptions and offer texts for data rating plans, and decides
     * whether a View More button is shown.
     */
    private final ServiceSummaryCardRenderer          offersPresenter;
    /**
     * Maps offer types to drawable ids and is read only by setPlanImage. A type that is missing
     * from the map keeps the default offer drawable.
     */
    private final HashMap<OfferTypes, Integer>        offerTypeDrawablesMap;

    /**
     * Both helpers are built with the same Context and Plan as this builder, so their texts and
     * this builder's fields always describe the same plan.
     */
    public DashboardCellBuilder(Context        context,
                                Plan           plan,
                                Subscriptions  subscription,
                                int            subscriptionIndex) {
        offerTypeDrawablesMap   = OfferTypes.getImageResourceMap();
        this.context            = context;
        this.plan               = plan;
        this.subscription       = subscription;
        this.subscriptionIndex  = subscriptionIndex;
        stringFormatter         = new StringFormatter(context);
        viewHelper              = new ServiceSummaryAdapterViewHelper(context, plan);
        offersPresenter         = new ServiceSummaryCardRenderer(context, plan);
    }

    /**
     * Wraps the string so that the characters from start (inclusive) to end (exclusive) draw at
     * half size. Callers always pass the suffix region, as length minus suffix length up to
     * length. For example, "15" plus a two-character suffix gives the range 2 to 4.
     */
    public static SpannableString makeHalfSizeSpan(int start, int end, String string) {
        SpannableString spannableString = new SpannableString(string);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted right at either edge of the range does not
        // pick up the span.
        spannableString.setSpan(new RelativeSizeSpan(0.5f), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Maps the five listed benefit types to their icons and returns 0 for any other type. A null
     * benefitType makes the enum switch throw a NullPointerException.
     */
    public static int getBenefitDrawable(BenefitType benefitType) {
        switch (benefitType) {
            case CAMBIAZO_12:
                return R.drawable.discount_12_32dp;
            case CAMBIAZO_18:
                return R.drawable.discount_18_32dp;
            case LEASING:
                return R.drawable.leasing;
            case CAMBIAZO_BY_CONSUMPTION:
                return R.drawable.discount_money_red_32dp;
            case PREPAID_FAVORITE_SUBSCRIPTIONS:
                return R.drawable.red_star_32dp;
        }
        return 0;
    }

    /**
     * Returns an Intent with no action or component, holding only the given extras. It works as a
     * fill-in intent, and the widget host merges its extras into the click template of the
     * collection.
     */
    public static Intent createIntentWithExtras(Bundle bundle) {
        return new Intent().putExtras(bundle);
    }

    /**
     * Builds the TransactionInfo JSON that tells the receiver which action a click means. The data
     * rating plan goes in only for BUY_TURBO_CHARGER_DATA and is ignored for every other type,
     * which is why most callers pass null.
     */
    public static String buildTransactionInfoJson(TransactionType      transactionType,
                                                  DataRatingPlan       dataRatingPlan){
        TransactionInfo transactionInfo;
        (transactionInfo = new TransactionInfo()).setTransaction(transactionType);
        // The constant is written first, so a null transactionType compares false instead of
        // throwing.
        if(TransactionType.BUY_TURBO_CHARGER_DATA.equals(transactionType))
            transactionInfo.setTurboChargerTransactionData(dataRatingPlan);
        // Uses a new Gson instance on every call. The result is a plain string and is stored in a
        // Bundle under the TRANSACTION_INFO key.
        return new Gson().toJson(transactionInfo);
    }

    /**
     * Adds the serialised subscription, a flag marking the click as coming from the widget, and
     * the subscription position. The keys are literal strings that the receiver must match
     * exactly. Callers add TRANSACTION_INFO before or after this call, and the order makes no
     * difference because the keys are different.
     */
    public void putServiceExtras(Bundle bundle){
        bundle.putString ("com.raldelix.miclaro.EXTRA_SERVICE"                       , subscription.toJson());
        bundle.putBoolean("com.raldelix.miclaro.WIDGET_ACTION"                       , true);
        bundle.putInt    ("com.raldelix.miclaro.EXTRA_SERVICE_POSITION_IN_LISTVIEW"  , subscriptionIndex);
    }

    /**
     * Fills a cell for a data rating plan that is neither rollover nor unlimited, and also a
     * free-navigation (GRANEL) plan when the cell is not the action-button type. The position is
     * passed through to setPlanDescription, where it becomes part of the offer-text key.
     */
    public void fillDataRatingPlanViews(RemoteViews          remoteViews,
                                        DataRatingPlan       dataRatingPlan,
                                        DashboardWidgetCellType widgetCellType,
                                        int                  position){
        // The image and the title are set before the cell-type check because the action-button
        // cell also shows them.
        setPlanImage(dataRatingPlan, remoteViews);
        remoteViews.setTextViewText(R.id.topic, offersPresenter.getOfferTitle(ScreenToDisplay.DASHBOARD, dataRatingPlan));

        // The action-button layout shows only the image, the title and a single Buy button, so
        // value and description are hidden and the consumption fields below are skipped.
        if (widgetCellType.equals(DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON)) {
            remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
            remoteViews.setTextViewText(R.id.action_button, context.getString(R.string.buy_uppercase));
            setBuyOfferClick(remoteViews, R.id.action_button);

            remoteViews.setViewVisibility(R.id.value, View.GONE);
            remoteViews.setViewVisibility(R.id.description, View.GONE);

            return;
        }

        // The limit, consumed and remaining amounts are cast to float and go through formatAmount,
        // so each one is rounded, loses a zero fraction and gets a half-size suffix.
        remoteViews.setTextViewText(R.id.total_text, context.getString(R.string.total_lowercase));
        remoteViews.setTextViewText(R.id.total_value, formatAmount((float)dataRatingPlan.getLimit()));

        remoteViews.setTextViewText(R.id.consumed_text, context.getString(R.string.consumed_lowercase));
        remoteViews.setTextViewText(R.id.consumed_value, formatAmount((float)dataRatingPlan.getConsumed()));

        remoteViews.setTextViewText(R.id.remaining_text, context.getString(R.string.available_lowercase));
        remoteViews.setTextViewText(R.id.remaining_value, formatAmount((float)dataRatingPlan.getRemaining()));

        // Base offers always show the presenter's HTML description. Other offers get the offer
        // text only on PCRF plans or plans with a valid cycle date, and otherwise have no
        // description.
        if(dataRatingPlan.isBaseOffer()){
            remoteViews.setViewVisibility(R.id.description, View.VISIBLE);
            remoteViews.setTextViewText(R.id.description, HtmlUtils.fromHtml(offersPresenter.getOfferDescription(dataRatingPlan)));
        } else if (plan.isPcrf() || plan.isValidCycleDate()) {
            setPlanDescription(dataRatingPlan, remoteViews, position);
        } else
            remoteViews.setViewVisibility(R.id.description, View.GONE);

        // Both consumption variants use the same layout, but only variant 1 shows the action
        // buttons. Variant 2 hides the whole container.
        if (widgetCellType.equals(DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_1)) {
            remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
            // The View More button is shown only when the presenter reports further offers. Its
            // click is bound by setViewMoreOffersClick.
            if(offersPresenter.hasViewMoreOffers(dataRatingPlan)) {
                remoteViews.setViewVisibility(R.id.action_button_1, View.VISIBLE);
                remoteViews.setTextViewText(R.id.action_button_1, context.getString(R.string.view_more));
                setViewMoreOffersClick(remoteViews);
            } else
                remoteViews.setViewVisibility(R.id.action_button_1, View.GONE);
            
            // The turbo button's TransactionInfo carries the whole dataRatingPlan, because
            // BUY_TURBO_CHARGER_DATA is the one type for which buildTransactionInfoJson serialises
            // the plan.
            if(dataRatingPlan.isTurboButtonAvailable()){
                remoteViews.setViewVisibility(R.id.action_button_3, View.VISIBLE);
                remoteViews.setTextViewText(R.id.action_button_3, context.getString(R.string.turbo_charger_uppercase));
                remoteViews.setTextViewCompoundDrawables(R.id.action_button_3, R.drawable.ic_turbo_charger, 0, 0, 0);

                // This bundle belongs to the turbo button alone. Every button gets its own Bundle
                // and Intent, so their extras never mix.
                Bundle bundle = new Bundle();
                bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.BUY_TURBO_CHARGER_DATA, dataRatingPlan));
                putServiceExtras(bundle);
                remoteViews.setOnClickFillInIntent(R.id.action_button_3, createIntentWithExtras(bundle));
            }

            // For a free-navigation plan, action_button_2 turns into a Deactivate button.
            // STOP_FREE_NAVIGATION is the type that setFreeNavigationClick binds to
            // action_button_2. All other plan types get a Buy button there.
            if (dataRatingPlan.getType().equals(OfferTypes.GRANEL)) {
                remoteViews.setTextViewText(R.id.action_button_2, context.getString(R.string.deactivate_uppercase));
                setFreeNavigationClick(remoteViews, TransactionType.STOP_FREE_NAVIGATION);
            } else{
                remoteViews.setTextViewText(R.id.action_button_2, context.getString(R.string.buy_uppercase));
                setBuyOfferClick(remoteViews, R.id.action_button_2);
            }
        } else
            remoteViews.setViewVisibility(R.id.action_buttons_container, View.GONE);

        // The shared-packet message is always set to either visible or gone. A reused layout
        // therefore never keeps the state left by an earlier plan.
        if (dataRatingPlan.isSharedOffer()) {
            remoteViews.setViewVisibility(R.id.shared_data_packet_message_view, View.VISIBLE);
            remoteViews.setTextViewText(R.id.shared_data_packet_message_view, context.getString(R.string.shared_data_packet));
        } else
            remoteViews.setViewVisibility(R.id.shared_data_packet_message_view, View.GONE);
    }

    /**
     * Chooses a layout for the cell type and returns a new RemoteViews on every call. The five
     * listed types get their own layouts, with both consumption variants sharing one. Any other
     * cell type keeps the basic layout.
     */
    public RemoteViews createRemoteViews(DashboardWidgetCellType widgetCellType){
        // The basic layout is the fallback for cell types the switch does not list.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_cell_basic);

        switch (widgetCellType) {
            case WIDGET_DASHBOARD_CELL_DETAIL:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_cell_detail);
                break;
            case WIDGET_DASHBOARD_CELL_DETAIL_2:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_cell_detail_2_layout);
                break;
            case WIDGET_DASHBOARD_CELL_ACTION_BUTTON:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_cell_action_button);
                break;
            case WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_1:
            case WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_2:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_cell_consumption);
                break;
        }

        return remoteViews;
    }

    /**
     * Turns an amount into display text: it rounds with AppUtils.roundAmount, turns the result
     * into a string, removes a fraction that is all zeros and appends the suffix from
     * AppUtils.getCurrencySuffix. For example, a rounded value whose string is "2.0" has the
     * fraction "0", which parses to 0.0, so it shows as "2". A value shown as "1.5" is kept as it
     * is.
     */
    public SpannableString formatAmount(float amount){
        String stringValue = String.valueOf(AppUtils.roundAmount(amount));
        String amountString;

        // The string is split on a literal dot. The part after the dot is parsed as a number, so a
        // fraction such as "00" also counts as zero and is dropped.
        if (stringValue.contains(".") && Double.parseDouble(stringValue.split("\\.")[1]) == 0.0d)
            amountString = stringValue.split("\\.")[0];
        else amountString = stringValue;

        // The suffix is chosen from the amount before rounding, while the number shown is the
        // rounded one.
        String amountSuffix = AppUtils.getCurrencySuffix(context, amount);
        String valueString = amountString.concat(amountSuffix);

        // Only the suffix is drawn at half size. Its start is the total length minus the suffix
        // length, so the range always lies inside the string.
        return makeHalfSizeSpan(valueString.length() - amountSuffix.length(), valueString.length(), valueString);
    }

    /**
     * Builds the cell for a payment agreement or extension. The plan must have an agreement
     * balance, or getAgreementType throws a NullPointerException. The EXTENSION check picks the
     * title, the icon and the transaction type together, so all three always match.
     */
    public RemoteViews buildAgreementCell(DashboardWidgetCellType widgetCellType){
        AgreementBalance agreementBalance = plan.getAgreementBalance();

        RemoteViews remoteViews = createRemoteViews(widgetCellType);

        // EXTENSION is compared first, so a null agreement type counts as a general agreement.
        remoteViews.setTextViewText(R.id.topic, context.getString(AgreementBalance.AgreementType.EXTENSION.equals(agreementBalance.getAgreementType()) ?
                R.string.payment_extension : R.string.payment_agreement));
        remoteViews.setImageViewResource(R.id.image, AgreementBalance.AgreementType.EXTENSION.equals(agreementBalance.getAgreementType()) ?
                R.drawable.payment_extension : R.drawable.payment_agreement);

        // Only the single Query button is shown. action_button_2 is hidden in case the chosen
        // layout contains it.
        remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);
        remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
        remoteViews.setTextViewText(R.id.action_button, context.getString(R.string.query_uppercase));

        remoteViews.setViewVisibility(R.id.description, View.GONE);
        remoteViews.setViewVisibility(R.id.value, View.GONE);

        // The Query click opens extension details or agreement details, following the same
        // EXTENSION test as the title and icon.
        TransactionType transactionType = AgreementBalance.AgreementType.EXTENSION.equals(agreementBalance.getAgreementType()) ?
                TransactionType.VIEW_PAYMENT_EXTENSION_DETAILS : TransactionType.VIEW_PAYMENT_AGREEMENT_DETAILS;

        Bundle bundle = new Bundle();
        bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(transactionType, null));
        putServiceExtras(bundle);
        remoteViews.setOnClickFillInIntent(R.id.action_button, createIntentWithExtras(bundle));

        return remoteViews;
    }

    /**
     * Fills a benefit cell for ProductExchangeBenefits or Leasings. Any other Benefits subtype, or
     * null, gets back the layout unfilled. Product exchange types differ in their description,
     * value, countdown and buttons, and the two checks below decide these separately.
     */
    public RemoteViews buildBenefitCell(Benefits                  benefit,
                                        DashboardWidgetCellType   widgetCellType){
        RemoteViews remoteViews = createRemoteViews(widgetCellType);

        if(benefit instanceof ProductExchangeBenefits){
            ProductExchangeBenefits productExchangeBenefit = (ProductExchangeBenefits) benefit;
            // The title is kept in a local because setBenefitClick later puts it in the toast
            // message of an available benefit.
            String title = viewHelper.getBenefitTitle(productExchangeBenefit.getType());

            remoteViews.setImageViewResource(R.id.image, getBenefitDrawable(productExchangeBenefit.getType()));
            remoteViews.setTextViewText(R.id.topic, title);

            // Favorite subscriptions show a description but no value. Cambiazo by consumption
            // shows neither. Every other type shows the benefit date in short-month form as its
            // value, with the sub-topic hidden.
            if(productExchangeBenefit.getType().equals(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS)) {
                remoteViews.setViewVisibility(R.id.description, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.value, View.GONE);
            } else if (productExchangeBenefit.getType().equals(BenefitType.CAMBIAZO_BY_CONSUMPTION)){
                remoteViews.setViewVisibility(R.id.description, View.GONE);
                remoteViews.setViewVisibility(R.id.value, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.description, View.VISIBLE);

                // The same date string is parsed again by Joda below for the countdown, so it must
                // be both formatter input and ISO-parseable.
                stringFormatter.setUnFormattedString(productExchangeBenefit.getDate());
                stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);

                remoteViews.setViewVisibility(R.id.value, View.VISIBLE);
                remoteViews.setTextViewText(R.id.value, stringFormatter.format());

                remoteViews.setViewVisibility(R.id.sub_topic, View.GONE);
            }

            // Only the 12 and 18 Cambiazo types get a countdown of whole days until their benefit
            // date.
            if(productExchangeBenefit.getType().equals(BenefitType.CAMBIAZO_12) ||
                    productExchangeBenefit.getType().equals(BenefitType.CAMBIAZO_18)){
                remoteViews.setViewVisibility(R.id.remaining_value_container, View.VISIBLE);

                // Joda parses the date as ISO and throws IllegalArgumentException on a string it
                // cannot read.
                DateTime date = ISODateTimeFormat.dateTimeParser().parseDateTime(productExchangeBenefit.getDate());
                // Counts whole days from the start of today to the date. For example, a date three
                // days ahead at 10:00 gives 3, and a date later today gives 0.
                int remainingDays = Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), date).getDays();
                // A date in the past is clamped to 0, so an overdue benefit shows as available
                // rather than as a negative count.
                if(remainingDays < 0) remainingDays = 0;

                String dayWithSpace = context.getString(R.string.day_with_space);
                // At zero days the benefit is available. The description and the checkmark or
                // leasing icon depend on whether leasings exist, the countdown is hidden, and the
                // icon gets the toast click.
                if (remainingDays == 0) {
                    remoteViews.setTextViewText(R.id.description, productExchangeBenefit.getLeasingCount() > 0 ?
                            context.getString(R.string.product_exchange_benefit_available_with_leasing_description) :
                            context.getString(R.string.product_exchange_benefit_available_text));

                    remoteViews.setViewVisibility(R.id.percentage_completed_image, View.VISIBLE);
                    remoteViews.setImageViewResource(R.id.percentage_completed_image, productExchangeBenefit.getLeasingCount() > 0 ?
                            R.drawable.product_exchange_with_leasing_32dp : R.drawable.checkmark_32dp);

                    remoteViews.setViewVisibility(R.id.remaining_value, View.GONE);
                    remoteViews.setViewVisibility(R.id.remaining_text, View.GONE);

                    setBenefitClick(remoteViews, title, productExchangeBenefit.getType());
                } else {
                    // With days still left, the helper's detail text replaces the date
                    // description, and the remaining count is shown instead of the completion
                    // icon.
                    remoteViews.setTextViewText(R.id.description, viewHelper.getBenefitDetailText(productExchangeBenefit));

                    remoteViews.setViewVisibility(R.id.percentage_completed_image, View.GONE);
                    remoteViews.setViewVisibility(R.id.remaining_text, View.VISIBLE);

                    // The label and the unit are singular only for exactly one day. Any other
                    // count uses the plural day string.
                    if(remainingDays == 1)
                        remoteViews.setTextViewText(R.id.remaining_text, context.getString(R.string.remaining_lowercase));
                    else {
                        dayWithSpace = context.getString(R.string.days_with_space);
                        remoteViews.setTextViewText(R.id.remaining_text, context.getString(R.string.remaining_plural));
                    }

                    // The count and the unit string are joined, and makeHalfSizeSpan shrinks the
                    // unit. For example, 5 days gives the count "5" at full size followed by the
                    // half-size unit.
                    String availability = remainingDays + dayWithSpace;

                    remoteViews.setViewVisibility(R.id.remaining_value, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.remaining_value, makeHalfSizeSpan(availability.length() - dayWithSpace.length(), availability.length(), availability));
                }

                // Countdown cells never show action buttons, whether or not the benefit is
                // available.
                remoteViews.setViewVisibility(R.id.action_buttons_container, View.GONE);
            } else if (productExchangeBenefit.getType().equals(BenefitType.CAMBIAZO_BY_CONSUMPTION) ||
                    productExchangeBenefit.getType().equals(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS)){
                // Cambiazo by consumption and favorite subscriptions share one Query button.
                // setBenefitClick binds it to a different transaction type for each of the two.
                remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);

                remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);
                remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
                remoteViews.setTextViewText(R.id.action_button, context.getString(R.string.query_uppercase));

                // Only favorite subscriptions get a description here. Cambiazo by consumption had
                // its description hidden above.
                if(productExchangeBenefit.getType().equals(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS))
                    remoteViews.setTextViewText(R.id.description, viewHelper.getBenefitDetailText(productExchangeBenefit));

                // The benefit name is empty because setBenefitClick uses the name only in the
                // toast for the two countdown types.
                setBenefitClick(remoteViews, "", productExchangeBenefit.getType());
            }
        } else if(benefit instanceof Leasings){
            // Leasings take their icon and title from getBenefitType, and their Query button opens
            // leasing details with no plan data.
            Leasings leasings = (Leasings) benefit;

            remoteViews.setImageViewResource(R.id.image, getBenefitDrawable(leasings.getBenefitType()));
            remoteViews.setTextViewText(R.id.topic, viewHelper.getBenefitTitle(leasings.getBenefitType()));

            remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);
            remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
            remoteViews.setTextViewText(R.id.action_button, context.getString(R.string.query_uppercase));

            remoteViews.setViewVisibility(R.id.value, View.GONE);
            remoteViews.setViewVisibility(R.id.description, View.GONE);

            Bundle bundle = new Bundle();
            bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.QUERY_LEASINGS_DETAILS, null));
            putServiceExtras(bundle);
            remoteViews.setOnClickFillInIntent(R.id.action_button, createIntentWithExtras(bundle));
        }

        return remoteViews;
    }

    /**
     * Builds the bill balance cell from the plan's bill amount. It first hides everything but the
     * value. The action-button type then shows the container again with a Pay button and, when a
     * reconnection amount exists, a description.
     */
    public RemoteViews buildBalanceCell(DashboardWidgetCellType widgetCellType){
        RemoteViews remoteViews = createRemoteViews(widgetCellType);

        remoteViews.setTextViewText(R.id.topic, context.getString(R.string.balance));
        remoteViews.setImageViewResource(R.id.image, R.drawable.bill_32dp);

        // The format type is set before the input. Both are set before format is called, so the
        // order between them does not affect the result.
        stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
        stringFormatter.setUnFormattedString(Double.toString(plan.getBillAmount()));

        remoteViews.setViewVisibility(R.id.value, View.VISIBLE);
        remoteViews.setTextViewText(R.id.value, stringFormatter.format());

        remoteViews.setViewVisibility(R.id.description, View.GONE);
        remoteViews.setViewVisibility(R.id.sub_topic, View.GONE);
        remoteViews.setViewVisibility(R.id.remaining_value_container, View.GONE);
        // Hiding the container first means every cell type except the action-button one shows only
        // the amount.
        remoteViews.setViewVisibility(R.id.action_buttons_container, View.GONE);

        if (widgetCellType.equals(DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON)) {
            remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);
            remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
            remoteViews.setTextViewText(R.id.action_button, context.getString(R.string.pay_uppercase));

            // The reconnection text is shown only for a positive reconnection amount. A zero or
            // negative amount hides the description.
            if(plan.getReconnectionAmount() > 0) {
                remoteViews.setViewVisibility(R.id.description, View.VISIBLE);
                remoteViews.setTextViewText(R.id.description, viewHelper.getReconnectionAmountText(1.1f));
            } else
                remoteViews.setViewVisibility(R.id.description, View.GONE);

            // The Pay button opens bill payment for this subscription, and no plan data goes into
            // TransactionInfo.
            Bundle bundle = new Bundle();
            bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.BILL_PAYMENT, null));
            putServiceExtras(bundle);
            remoteViews.setOnClickFillInIntent(R.id.action_button, createIntentWithExtras(bundle));
        }

        return remoteViews;
    }

    /**
     * Shows the cut date. DateUtils turns the plan's cycle day-of-month into a date, and the
     * date's string form goes to the formatter, which prints it in short-month form.
     */
    public RemoteViews buildCutCell(DashboardWidgetCellType widgetCellType) {
        RemoteViews remoteViews = createRemoteViews(widgetCellType);

        remoteViews.setTextViewText(R.id.topic, context.getString(R.string.cut));
        remoteViews.setImageViewResource(R.id.image, R.drawable.cut_32dp);

        AbstractDateTime date = DateUtils.dayOfMonthToDateTime(plan.getCycleDate());

        // Joda's toString on the date gives an ISO date-time string, which is the input handed to
        // the DATE_SHORT_MONTH_NAME formatter.
        stringFormatter.setUnFormattedString(date.toString());
        stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);

        remoteViews.setTextViewText(R.id.value, stringFormatter.format());

        remoteViews.setViewVisibility(R.id.description, View.GONE);
        remoteViews.setViewVisibility(R.id.sub_topic, View.GONE);

        return remoteViews;
    }

    /**
     * Builds the bills cell. It has no value or description, only a Download button that requests
     * the bill PDF for this subscription.
     */
    public RemoteViews buildBillsCell(DashboardWidgetCellType widgetCellType) {
        RemoteViews remoteViews = createRemoteViews(widgetCellType);

        remoteViews.setTextViewText(R.id.topic, context.getString(R.string.bills));
        remoteViews.setImageViewResource(R.id.image, R.drawable.download_bill_32dp);

        remoteViews.setViewVisibility(R.id.value, View.GONE);
        remoteViews.setViewVisibility(R.id.description, View.GONE);

        remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
        remoteViews.setTextViewText(R.id.action_button, context.getString(R.string.download_uppercase));
        remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);

        Bundle bundle = new Bundle();
        bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.DOWNLOAD_BILL_PDF, null));
        putServiceExtras(bundle);
        remoteViews.setOnClickFillInIntent(R.id.action_button, createIntentWithExtras(bundle));

        return remoteViews;
    }

    /**
     * Fills a cell for one metric. It dispatches first on Consumption against Promotion and then
     * on the Consumption subtype. Any other metric type, or null, returns the chosen layout
     * unfilled. The position is used only when a data rating plan reaches setPlanDescription.
     */
    public RemoteViews buildMetricCell(Metrics                      metric,
                                       DashboardWidgetCellType      widgetCellType,
                                       int                          position){
        RemoteViews remoteViews = createRemoteViews(widgetCellType);

        if(metric instanceof Consumption){
            Consumption consumption = (Consumption) metric;

            if(consumption instanceof SMS){
                SMS sms = (SMS) consumption;

                remoteViews.setTextViewText(R.id.topic, context.getString(R.string.sms_uppercase));
                remoteViews.setImageViewResource(R.id.image, R.drawable.sms_32dp);
                remoteViews.setTextViewText(R.id.remaining_text, context.getString(R.string.available_lowercase));

                // The detail cell shows only the remaining SMS count and an availability
                // sub-topic. All other cell types show total, consumed and available counts.
                if (widgetCellType.equals(DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_DETAIL)) {
                    // Here the remaining count goes through MONEY_FOR_PRESENTATION, while the else
                    // branch uses SIMPLE_MONEY for its counts.
                    stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
                    stringFormatter.setUnFormattedString(String.valueOf(sms.getRemaining()));

                    remoteViews.setViewVisibility(R.id.remaining_value_container, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.remaining_value, stringFormatter.format());

                    remoteViews.setViewVisibility(R.id.sub_topic, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.sub_topic, viewHelper.getSmsAvailabilityText(sms));

                    remoteViews.setViewVisibility(R.id.description, View.GONE);
                    remoteViews.setViewVisibility(R.id.percentage_completed_image, View.GONE);
                    remoteViews.setViewVisibility(R.id.value, View.GONE);
                } else {
                    // The limit comes from a static helper and is formatted with SIMPLE_MONEY,
                    // which stays set for the consumed and available values below.
                    int limit = ServiceSummaryAdapterViewHelper.getSmsLimit(sms);
                    stringFormatter.setFormatType(StringFormatter.FormatType.SIMPLE_MONEY);

                    stringFormatter.setUnFormattedString(String.valueOf(limit));
                    remoteViews.setTextViewText(R.id.total_value, stringFormatter.format());

                    remoteViews.setTextViewText(R.id.total_text, viewHelper.getSmsSubLabel(sms));

                    // The consumed count is turned into a string once. That same string is parsed
                    // for the subtraction and given to the formatter, so the number shown and the
                    // number subtracted match.
                    String stringValue = String.valueOf(ServiceSummaryAdapterViewHelper.getConsumedSms(sms));
                    int consumedSms = Integer.valueOf(stringValue);
                    stringFormatter.setUnFormattedString(stringValue);
                    remoteViews.setTextViewText(R.id.consumed_value, stringFormatter.format());

                    remoteViews.setTextViewText(R.id.consumed_text, context.getString(R.string.consumed_lowercase));

                    // Available is the limit minus consumed, clamped at zero. For example, a limit
                    // of 100 with 130 consumed shows 0, not -30.
                    int available = limit - consumedSms;
                    if (available < 0)
                        available = 0;
                    stringFormatter.setUnFormattedString(String.valueOf(available));
                    remoteViews.setTextViewText(R.id.remaining_value, stringFormatter.format());

                    remoteViews.setViewVisibility(R.id.shared_data_packet_message_view, View.GONE);

                    // The description always reads the same fixed string, whatever the SMS values
                    // are.
                    remoteViews.setViewVisibility(R.id.description, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.description, context.getString(R.string.includes_contracted_and_rollover));
                }

                // View More appears only when the helper reports more than one SMS metric. It
                // hides the other two buttons so that only View More is shown in the container.
                if(viewHelper.hasMultipleSmsMetrics()) {
                    remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.action_button_1, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.action_button_1, context.getString(R.string.view_more));

                    remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);
                    remoteViews.setViewVisibility(R.id.action_button_3, View.GONE);

                    // Service extras go in first and TRANSACTION_INFO second. Both use different
                    // keys, so the order is free.
                    Bundle bundle = new Bundle();
                    putServiceExtras(bundle);
                    bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.VIEW_MORE_SMS_CONSUMPTIONS, null));
                    // Besides the transaction info, the receiver gets the cycle date and the
                    // plan's SMS metrics as JSON.
                    bundle.putString("com.raldelix.miclaro.CICLE_DATE", plan.getCycleDate());
                    // A new SMS instance is created only to read its identifier, which selects the
                    // SMS metrics from the plan.
                    bundle.putString("com.raldelix.miclaro.SMS_CONSUMPTIONS", new Gson().toJson(plan.getMetricWithIdentifier(new SMS().getIdentifier())));
                    remoteViews.setOnClickFillInIntent(R.id.action_button_1, createIntentWithExtras(bundle));
                } else
                    remoteViews.setViewVisibility(R.id.action_buttons_container, View.GONE);
            } else if(consumption instanceof DataRatingPlan) {
                DataRatingPlan dataRatingPlan = (DataRatingPlan) consumption;

                // Rollover data shows only the rolled-over amount with a fixed description, and
                // hides the remaining label, the icon, the value, the buttons and the sub-topic.
                if (dataRatingPlan.getType().equals(OfferTypes.ROLLOVER)) {
                    setPlanImage(dataRatingPlan, remoteViews);
                    remoteViews.setTextViewText(R.id.topic, context.getString(R.string.pcrf_internet_rollover));
                    remoteViews.setViewVisibility(R.id.remaining_value_container, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.remaining_value, formatAmount((float) dataRatingPlan.getRollover()));
                    remoteViews.setTextViewText(R.id.description, context.getString(R.string.of_past_months));

                    remoteViews.setViewVisibility(R.id.remaining_text, View.GONE);
                    remoteViews.setViewVisibility(R.id.percentage_completed_image, View.GONE);
                    remoteViews.setViewVisibility(R.id.value, View.GONE);
                    remoteViews.setViewVisibility(R.id.action_buttons_container, View.GONE);
                    remoteViews.setViewVisibility(R.id.sub_topic, View.GONE);
                }
                else if (dataRatingPlan.getType().equals(OfferTypes.GRANEL)) {
                    // Free navigation in an action-button cell shows an Activate button bound to
                    // START_FREE_NAVIGATION on action_button. Other cell types go through
                    // fillDataRatingPlanViews, where the button becomes Deactivate.
                    if (widgetCellType.equals(DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON)) {
                        setPlanImage(dataRatingPlan, remoteViews);
                        remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);
                        remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.action_button, context.getString(R.string.activate_uppercase));

                        remoteViews.setTextViewText(R.id.topic, context.getString(R.string.free_navigation));

                        remoteViews.setViewVisibility(R.id.value, View.GONE);
                        remoteViews.setViewVisibility(R.id.description, View.GONE);

                        setFreeNavigationClick(remoteViews, TransactionType.START_FREE_NAVIGATION);
                    } else
                        fillDataRatingPlanViews(remoteViews, dataRatingPlan, widgetCellType, position);
                } else {
                    // Unlimited and prepaid-unlimited plans show the consumed amount instead of a
                    // total. They also build their buttons here instead of in
                    // fillDataRatingPlanViews.
                    if (dataRatingPlan.isUnlimited() || dataRatingPlan.isPrepaidUnlimited()) {
                        setPlanImage(dataRatingPlan, remoteViews);

                        remoteViews.setTextViewText(R.id.topic, offersPresenter.getOfferTitle(ScreenToDisplay.DASHBOARD, dataRatingPlan));
                        // value_container and sub_text are used only here. The consumed amount
                        // goes into the value view through formatAmount.
                        remoteViews.setViewVisibility(R.id.value_container, View.VISIBLE);

                        remoteViews.setTextViewText(R.id.sub_text, context.getString(R.string.consumed_lowercase));
                        remoteViews.setTextViewText(R.id.value, formatAmount((float)dataRatingPlan.getConsumed()));

                        if (dataRatingPlan.isUnlimited()) {
                            remoteViews.setViewVisibility(R.id.description, View.VISIBLE);
                            remoteViews.setTextViewText(R.id.description, context.getString(R.string.unlimited_data_packets_description));
                        } else if(dataRatingPlan.isPrepaidUnlimited()){
                            // setPlanDescription may already have written the offer text or hidden
                            // the description. When the plan has unlimited text, the description
                            // is rewritten as the offer text, a space and the unlimited text.
                            String planDescription = setPlanDescription(dataRatingPlan, remoteViews, position);
                            if(!TextUtils.isEmpty(dataRatingPlan.getUnlimitedText())) {
                                // A null offer text counts as empty, so the description becomes a
                                // leading space followed by the unlimited text.
                                if (planDescription == null)
                                    planDescription = "";
                                remoteViews.setTextViewText(R.id.description, planDescription.concat(" ").concat(dataRatingPlan.getUnlimitedText()));
                                remoteViews.setViewVisibility(R.id.description, View.VISIBLE);
                            }
                        }

                        // The container is hidden first, and each button that turns out to be
                        // visible shows it again. The container therefore shows exactly when at
                        // least one of the three buttons does.
                        remoteViews.setViewVisibility(R.id.action_buttons_container, View.GONE);

                        if(offersPresenter.hasViewMoreOffers(dataRatingPlan)) {
                            remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.action_button_1, View.VISIBLE);
                            remoteViews.setTextViewText(R.id.action_button_1, context.getString(R.string.view_more));
                            setViewMoreOffersClick(remoteViews);
                        } else
                            remoteViews.setViewVisibility(R.id.action_button_1, View.GONE);

                        // Only prepaid unlimited plans get a Buy button on action_button_2.
                        if (dataRatingPlan.isPrepaidUnlimited()) {
                            remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.action_button_2, View.VISIBLE);
                            remoteViews.setTextViewText(R.id.action_button_2, context.getString(R.string.buy_uppercase));
                            setBuyOfferClick(remoteViews, R.id.action_button_2);
                        } else
                            remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);

                        // The turbo button carries the plan in its TransactionInfo, just as in
                        // fillDataRatingPlanViews. Here, unlike there, the button is hidden
                        // explicitly when turbo is not available.
                        if (dataRatingPlan.isTurboButtonAvailable()) {
                            remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.action_button_3, View.VISIBLE);
                            remoteViews.setTextViewText(R.id.action_button_3, context.getString(R.string.turbo_charger_uppercase));
                            remoteViews.setTextViewCompoundDrawables(R.id.action_button_3, R.drawable.ic_turbo_charger, 0, 0, 0);

                            Bundle bundle = new Bundle();
                            bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.BUY_TURBO_CHARGER_DATA, dataRatingPlan));
                            putServiceExtras(bundle);
                            remoteViews.setOnClickFillInIntent(R.id.action_button_3, createIntentWithExtras(bundle));
                        } else
                            remoteViews.setViewVisibility(R.id.action_button_3, View.GONE);

                        remoteViews.setViewVisibility(R.id.sub_topic, View.GONE);
                    } else
                        fillDataRatingPlanViews(remoteViews, dataRatingPlan, widgetCellType, position);
                }
            } else if(consumption instanceof OutgoingCalls) {
                // Outgoing calls follow the same pattern as SMS: the detail cell shows only the
                // remaining minutes, and other cell types show total, consumed and available.
                OutgoingCalls calls = (OutgoingCalls) consumption;

                remoteViews.setImageViewResource(R.id.image, R.drawable.phone_gray_32dp);
                remoteViews.setTextViewText(R.id.topic, viewHelper.getCallsLabel(calls));
                remoteViews.setTextViewText(R.id.remaining_text, context.getString(R.string.available_lowercase));
                // SIMPLE_MONEY is set once here and used for every number formatted in both
                // branches.
                stringFormatter.setFormatType(StringFormatter.FormatType.SIMPLE_MONEY);

                if (widgetCellType.equals(DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_DETAIL)) {
                    stringFormatter.setUnFormattedString(String.valueOf(calls.getRemaining()));

                    // The formatted minutes and the minutes unit are joined, and makeHalfSizeSpan
                    // shrinks the unit so the number stands out.
                    String availabilityText = context.getString(R.string.min_uppercase_with_space);
                    String availability = stringFormatter.format().concat(availabilityText);

                    remoteViews.setViewVisibility(R.id.remaining_value_container, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.remaining_value, makeHalfSizeSpan(
                            availability.length() - availabilityText.length(), availability.length(), availability));

                    remoteViews.setViewVisibility(R.id.sub_topic, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.sub_topic, viewHelper.getCallsAvailabilityText(calls));

                    remoteViews.setViewVisibility(R.id.description, View.GONE);
                    remoteViews.setViewVisibility(R.id.percentage_completed_image, View.GONE);
                    remoteViews.setViewVisibility(R.id.value, View.GONE);
                } else {
                    // As with SMS, the limit comes from a static helper, and the consumed count is
                    // parsed from the same string that is formatted.
                    int limit = ServiceSummaryAdapterViewHelper.getCallLimit(calls);
                    stringFormatter.setUnFormattedString(String.valueOf(limit));
                    remoteViews.setTextViewText(R.id.total_value, stringFormatter.format());
                    remoteViews.setTextViewText(R.id.total_text, viewHelper.getCallsSubLabel(calls));

                    String stringValue = String.valueOf(ServiceSummaryAdapterViewHelper.getConsumedCalls(calls));
                    int consumedCalls = Integer.valueOf(stringValue);
                    stringFormatter.setUnFormattedString(stringValue);
                    remoteViews.setTextViewText(R.id.consumed_value, stringFormatter.format());
                    remoteViews.setTextViewText(R.id.consumed_text, context.getString(R.string.consumed_lowercase));

                    // Available minutes are clamped at zero when consumption is above the limit.
                    int available = limit - consumedCalls;
                    if (available < 0)
                        available = 0;
                    stringFormatter.setUnFormattedString(String.valueOf(available));
                    remoteViews.setTextViewText(R.id.remaining_value, stringFormatter.format());

                    remoteViews.setViewVisibility(R.id.description, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.description, viewHelper.getCallsDetailText(calls));

                    remoteViews.setViewVisibility(R.id.shared_data_packet_message_view, View.GONE);
                }

                // View More appears only when there is more than one call metric. The receiver
                // gets the plan's billing type and its call metrics as JSON, picked out by the
                // identifier of a new OutgoingCalls instance.
                if(viewHelper.hasMultipleCallMetrics()) {
                    remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.action_button_1, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.action_button_1, context.getString(R.string.view_more));

                    remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);
                    remoteViews.setViewVisibility(R.id.action_button_3, View.GONE);

                    Bundle bundle = new Bundle();
                    putServiceExtras(bundle);
                    bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.VIEW_MORE_OUTGOING_CALLS, null));
                    bundle.putString("com.raldelix.miclaro.BILLING_TYPE", plan.getBillingType().toString());
                    bundle.putString("com.raldelix.miclaro.MINUTES_CONSUMED", new Gson().toJson(plan.getMetricWithIdentifier(new OutgoingCalls().getIdentifier())));
                    remoteViews.setOnClickFillInIntent(R.id.action_button_1, createIntentWithExtras(bundle));
                } else
                    remoteViews.setViewVisibility(R.id.action_buttons_container, View.GONE);
            } else if(consumption instanceof Balance){
                // A prepaid balance shows its limit as money, with a Refill button that opens a
                // balance refill for this subscription.
                Balance balance = (Balance) consumption;

                stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
                stringFormatter.setUnFormattedString(Double.toString(balance.getLimit()));

                remoteViews.setTextViewText(R.id.topic, context.getString(R.string.refills));
                remoteViews.setImageViewResource(R.id.image, R.drawable.wallet_32dp);

                remoteViews.setViewVisibility(R.id.value, View.VISIBLE);
                remoteViews.setTextViewText(R.id.value, stringFormatter.format());

                remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);
                remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
                remoteViews.setTextViewText(R.id.action_button, context.getString(R.string.refill_uppercase));

                remoteViews.setViewVisibility(R.id.description, View.GONE);

                Bundle bundle = new Bundle();
                bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.BALANCE_REFILL, null));
                putServiceExtras(bundle);
                remoteViews.setOnClickFillInIntent(R.id.action_button, createIntentWithExtras(bundle));
            } else if(consumption instanceof Rent){
                // Rent shows only its limit as money, with no buttons or intents.
                Rent rent = (Rent) consumption;

                remoteViews.setTextViewText(R.id.topic, context.getString(R.string.rent));
                remoteViews.setImageViewResource(R.id.image, R.drawable.money_32dp);

                stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
                stringFormatter.setUnFormattedString(Double.toString(rent.getLimit()));
                remoteViews.setTextViewText(R.id.value, stringFormatter.format());

                remoteViews.setViewVisibility(R.id.description, View.GONE);
                remoteViews.setViewVisibility(R.id.sub_topic, View.GONE);
            }
        } else if(metric instanceof Promotion){
            // Picks a promotion icon. SMS package types keep the default SMS icon, and types not
            // listed get -1. A null promotion type makes the switch throw a NullPointerException.
            Promotion promotion = (Promotion) metric;

            int drawableId = R.drawable.sms_32dp;
            switch (promotion.getType()){
                case PASTIME:
                    drawableId = R.drawable.received_32dp;
                    break;
                case VOICE:
                    drawableId = R.drawable.phone_gift_gray;
                    break;
                case SMS_PACKAGES:
                case SMS_PACKAGES_ALL:
                    break;
                case REFILL_BONUS:
                    drawableId = R.drawable.gift;
                    break;
                default:
                    drawableId = -1;
                    break;
            }

            remoteViews.setImageViewResource(R.id.image, drawableId);
            remoteViews.setTextViewText(R.id.topic, viewHelper.getPromotionTitle(promotion));

            remoteViews.setViewVisibility(R.id.sub_topic, View.VISIBLE);
            remoteViews.setTextViewText(R.id.sub_topic, viewHelper.getPromotionDetailText(promotion));

            // The promotion balance is turned into a string with Double.toString and formatted as
            // money.
            stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
            stringFormatter.setUnFormattedString(Double.toString(promotion.getBalance()));
            remoteViews.setTextViewText(R.id.value, stringFormatter.format());

            remoteViews.setViewVisibility(R.id.description, View.GONE);
        }

        return remoteViews;
    }

    /**
     * Shows the plan's payment-limit date. The plan gives the date as a string that goes straight
     * to the short-month date formatter.
     */
    public RemoteViews buildPaymentLimitCell(DashboardWidgetCellType widgetCellType) {
        RemoteViews remoteViews = createRemoteViews(widgetCellType);

        remoteViews.setTextViewText(R.id.topic, context.getString(R.string.payment_limit));
        remoteViews.setImageViewResource(R.id.image, R.drawable.payment_limit_32dp);

        stringFormatter.setUnFormattedString(plan.getPaymentLimit());
        stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);

        remoteViews.setTextViewText(R.id.value, stringFormatter.format());

        remoteViews.setViewVisibility(R.id.description, View.GONE);
        remoteViews.setViewVisibility(R.id.sub_topic, View.GONE);

        return remoteViews;
    }

    /**
     * The recurring payment cell has two states. With a recurring payment it shows the next
     * payment date and an Edit button on action_button_2. Without one it shows a Schedule button
     * on action_button. Each state hides the other state's button.
     */
    public RemoteViews buildRecurringPaymentCell(DashboardWidgetCellType widgetCellType) {
        RemoteViews remoteViews = createRemoteViews(widgetCellType);

        remoteViews.setTextViewText(R.id.topic, context.getString(R.string.recurring_payment));
        remoteViews.setImageViewResource(R.id.image, R.drawable.recurrency_money_color);

        remoteViews.setViewVisibility(R.id.action_buttons_container, View.VISIBLE);

        if (plan.hasRecurringPayment()) {
            // The next payment date comes from the helper and, like the cut date, goes to the
            // formatter as Joda's ISO string.
            AbstractDateTime date = viewHelper.getNextRecurringPaymentDate();

            stringFormatter.setUnFormattedString(date.toString());
            stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);

            remoteViews.setViewVisibility(R.id.value, View.VISIBLE);
            remoteViews.setTextViewText(R.id.value, stringFormatter.format());

            remoteViews.setViewVisibility(R.id.action_button_2, View.VISIBLE);
            // toUpperCase with no argument uses the device's default locale.
            remoteViews.setTextViewText(R.id.action_button_2, context.getString(R.string.edit).toUpperCase());

            remoteViews.setViewVisibility(R.id.action_button, View.GONE);

            TransactionType transactionType = TransactionType.UPDATE_RECURRING_PAYMENT;
            Bundle bundle = new Bundle();
            bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(transactionType, null));
            putServiceExtras(bundle);
            remoteViews.setOnClickFillInIntent(R.id.action_button_2, createIntentWithExtras(bundle));
        } else {
            remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
            remoteViews.setTextViewText(R.id.action_button, context.getString(R.string.schedule_uppercase));

            remoteViews.setViewVisibility(R.id.value, View.GONE);
            remoteViews.setViewVisibility(R.id.action_button_2, View.GONE);

            // The schedule intent differs from the edit intent only in its transaction type and in
            // the button it is bound to.
            TransactionType transactionType = TransactionType.SCHEDULE_RECURRING_PAYMENT;
            Bundle bundle = new Bundle();
            bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(transactionType, null));
            putServiceExtras(bundle);
            remoteViews.setOnClickFillInIntent(R.id.action_button, createIntentWithExtras(bundle));
        }

        remoteViews.setViewVisibility(R.id.description, View.GONE);
        remoteViews.setViewVisibility(R.id.sub_topic, View.GONE);

        return remoteViews;
    }

    /**
     * Shows the suspension date with a fixed details description. It uses the same cut icon as
     * buildCutCell.
     */
    public RemoteViews buildSuspensionCell(DashboardWidgetCellType widgetCellType) {
        RemoteViews remoteViews = createRemoteViews(widgetCellType);

        remoteViews.setTextViewText(R.id.topic, context.getString(R.string.suspension));
        remoteViews.setImageViewResource(R.id.image, R.drawable.cut_32dp);

        remoteViews.setViewVisibility(R.id.description, View.VISIBLE);
        remoteViews.setTextViewText(R.id.description, context.getString(R.string.suspension_details));

        stringFormatter.setUnFormattedString(plan.getSuspensionDate());
        stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);
        remoteViews.setTextViewText(R.id.value, stringFormatter.format());

        remoteViews.setViewVisibility(R.id.sub_topic, View.GONE);

        return remoteViews;
    }

    /**
     * Base offers always get the default offer icon. Other offers use the icon mapped to their
     * type, and a type without a mapping keeps the default.
     */
    public void setPlanImage(DataRatingPlan dataRatingPlan, RemoteViews remoteViews) {
        Integer drawable = R.drawable.offer_default;
        if(!dataRatingPlan.isBaseOffer()){
            if(offerTypeDrawablesMap.containsKey(dataRatingPlan.getType()))
                drawable = offerTypeDrawablesMap.get(dataRatingPlan.getType());
        }

        // The drawable is an Integer, so a map entry holding null leaves the image unchanged
        // instead of failing on unboxing.
        if(drawable != null) remoteViews.setImageViewResource(R.id.image, drawable);
    }

    /**
     * Shows the offer text from the presenter and returns it, which may be null or empty. The key
     * passed with it is the class's simple name plus the position, so position 3 gives
     * "DashboardCellBuilder3".
     */
    public String setPlanDescription(DataRatingPlan dataRatingPlan, RemoteViews remoteViews, int position) {
        String offerText = offersPresenter.getOfferText(dataRatingPlan, DashboardCellBuilder.class.getSimpleName() + String.valueOf(position));
        if(!TextUtils.isEmpty(offerText)) {
            remoteViews.setTextViewText(R.id.description, offerText);
            remoteViews.setViewVisibility(R.id.description, View.VISIBLE);
        } else if (dataRatingPlan.isRoamingOffer()) {
            // Roaming offers without offer text get a fixed disclaimer. This branch leaves the
            // description's visibility as it was.
            remoteViews.setTextViewText(R.id.description, context.getString(R.string.roaming_offers_with_no_dates_disclaimer));
        } else
            remoteViews.setViewVisibility(R.id.description, View.GONE);

        return offerText;
    }

    /**
     * Binds a Buy click on the given view. Its TransactionInfo carries only BUY_OFFER, with no
     * plan data.
     */
    public void setBuyOfferClick(RemoteViews remoteViews, int viewId) {
        Bundle bundle = new Bundle();
        bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.BUY_OFFER, null));
        putServiceExtras(bundle);
        remoteViews.setOnClickFillInIntent(viewId, createIntentWithExtras(bundle));
    }

    /**
     * Binds the click for a benefit. The two Query types go to action_button with their own
     * transaction types. The two countdown types put a toast on the completion icon. Any other
     * type binds nothing.
     */
    public void setBenefitClick(RemoteViews remoteViews, String benefitName, BenefitType benefitType) {
        Bundle bundle = new Bundle();

        if(benefitType.equals(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS)) {
            putServiceExtras(bundle);
            bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.QUERY_PREPAID_FAVORITE_SUBSCRIPTIONS, null));
            remoteViews.setOnClickFillInIntent(R.id.action_button, createIntentWithExtras(bundle));
        } else if (benefitType.equals(BenefitType.CAMBIAZO_BY_CONSUMPTION)){
            putServiceExtras(bundle);
            bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.QUERY_CAMBIAZO_PREPAID, null));
            remoteViews.setOnClickFillInIntent(R.id.action_button, createIntentWithExtras(bundle));
        } else if (benefitType.equals(BenefitType.CAMBIAZO_12) || benefitType.equals(BenefitType.CAMBIAZO_18)){
            // Tapping the checkmark only shows a toast, no service extras are attached
            bundle.putBoolean("com.raldelix.miclaro.WIDGET_EXTRA_SHOW_TOAST_NOTIFICATION", true);
            // The toast message is the benefit name, a space and the lowercase "available" string.
            bundle.putString("com.raldelix.miclaro.WIDGET_EXTRA_TOAST_MESSAGE", benefitName + " " + context.getString(R.string.available_lowercase));
            remoteViews.setOnClickFillInIntent(R.id.percentage_completed_image, createIntentWithExtras(bundle));
        }
    }

    /**
     * Binds the free-navigation action. START goes to action_button and STOP to action_button_2,
     * matching the buttons its callers show. Any other type builds the bundle but binds nothing.
     */
    public void setFreeNavigationClick(RemoteViews remoteViews, TransactionType transactionType) {
        Bundle bundle = new Bundle();
        bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(transactionType, null));
        putServiceExtras(bundle);
        if (transactionType.equals(TransactionType.START_FREE_NAVIGATION))
            remoteViews.setOnClickFillInIntent(R.id.action_button, createIntentWithExtras(bundle));
        else if (transactionType.equals(TransactionType.STOP_FREE_NAVIGATION))
            remoteViews.setOnClickFillInIntent(R.id.action_button_2, createIntentWithExtras(bundle));
    }

    /**
     * Binds View More on action_button_1. Besides the service and transaction extras, the receiver
     * gets the plan's data packets as JSON, its billing type, its cycle date and its PCRF flag.
     */
    public void setViewMoreOffersClick(RemoteViews remoteViews) {
        Bundle bundle = new Bundle();
        putServiceExtras(bundle);
        bundle.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(), buildTransactionInfoJson(TransactionType.VIEW_ALL_OFFERS, null));
        // The data packets are picked out by the identifier of a new DataRatingPlan instance and
        // serialised with a new Gson.
        bundle.putString("com.raldelix.miclaro.DATA_PACKETS", new Gson().toJson(plan.getMetricWithIdentifier(new DataRatingPlan().getIdentifier())));
        bundle.putString("com.raldelix.miclaro.BILLING_TYPE", plan.getBillingType().toString());
        bundle.putString("com.raldelix.miclaro.CICLE_DATE", plan.getCycleDate());
        bundle.putBoolean("com.raldelix.miclaro.PLAN_HAS_PCRF", plan.isPcrf());
        remoteViews.setOnClickFillInIntent(R.id.action_button_1, createIntentWithExtras(bundle));
    }
}
