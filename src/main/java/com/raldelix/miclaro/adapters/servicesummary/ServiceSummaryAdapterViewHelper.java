/*
 * Fills the rows of a service summary list from a Plan and its metrics. inflateCellView picks a
 * layout per ItemType and tags it with a view holder. Bind methods reuse the given view or inflate
 * one, stop the holder's animators, then set icons, texts, fonts, visibility, counters and charts.
 * The list animatedViews remembers bound cell ids, so later binds show final values without
 * animating. Bar charts need a pixel width: until bindRectChart or bindRoundedRectChart stores one
 * in rectChartWidth, binds pass a deferred callback instead. Data offers and fixed internet speed
 * go to a ServiceSummaryCardRenderer.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.compose.material3.b_2;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.image.ImageUtils;

import coil3.network.m_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ForwardingClickListener;
import com.raldelix.miclaro.customviews.ValueConstants;
import com.raldelix.miclaro.customviews.charts.ChartProperties;
import com.raldelix.miclaro.customviews.charts.ChartProperties.ChartAnimationType;
import com.raldelix.miclaro.customviews.charts.ChartProperties.ChartType;
import com.raldelix.miclaro.customviews.charts.ChartProperties.ChartUnit;
import com.raldelix.miclaro.customviews.charts.ChartSettings;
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
import com.raldelix.miclaro.entities.balance.planes.OutgoingType;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.balance.planes.ProductExchangeBenefits;
import com.raldelix.miclaro.entities.balance.planes.Promotion;
import com.raldelix.miclaro.entities.balance.planes.Rent;
import com.raldelix.miclaro.entities.balance.planes.SMS;
import com.raldelix.miclaro.entities.offers.OfferPresentation;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.InternetFixedSpeedInfo;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.DateUtils;
import com.raldelix.miclaro.utilities.TypefaceSpan;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.r0_2;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * State here is shared by every cell bound through one instance: the animated cell ids, the cells
 * whose bar reached completion, and the measured bar width.
 */
public class ServiceSummaryAdapterViewHelper {

    /**
     * Used to inflate layouts, read resources, colors, fonts and strings, and build the formatter
     * and renderer.
     */
    private final Context context;
    /**
     * A single formatter reused by every date and money text. Each use sets the format type and
     * the unformatted string and then calls format(), so those calls must stay together with no
     * other formatting in between.
     */
    private final StringFormatter stringFormatter;
    /**
     * Cell ids whose bar chart was completed through showCompletedRectChart or
     * markCompletedRectChart. bindOutgoingCalls and bindSms then draw such bars at full width in
     * red with no action attached. Only the keys are checked; the stored value is always TRUE.
     */
    private final HashMap<String, Boolean> viewsPercentageToCompleteReached;
    /**
     * Cell ids already bound once. isNotYetAnimated scans it, so the first bind of an id animates
     * and later binds jump to final values. Ids are appended on every bind and never removed, so
     * the list holds duplicates and lookups are linear in its size.
     */
    private final ArrayList<String> animatedViews;
    /**
     * Duration in milliseconds, read once from an integer resource and used by every animator and
     * chart here. getDurationFor replaces it with 0 for values that are not positive.
     */
    private final int animationDuration;
    /**
     * Sentinel for a bar width that has not been measured yet. While rectChartWidth holds it,
     * bindOutgoingCalls and bindSms build a chart with a deferred update callback and do not
     * record the cell as animated.
     */
    private final int INVALID_RECT_CHART_WIDTH = -1;
    /**
     * Three typefaces loaded once from font resources and applied to topics, values and buttons by
     * the binders.
     */
    private final Typeface AMX_REGULAR_TYPEFACE, AMX_MEDIUM_TYPEFACE, AMX_LIGHT_TYPEFACE;
    /**
     * Set only by the two-argument constructor. Binders that read plan data (bill balance, cut
     * date, payment limit, recurring payment, suspension, agreement, rollover dates,
     * multiple-metric checks) need an instance built with it.
     */
    private Plan plan;
    /**
     * rectChartWidth is the measured bar width in pixels. Apart from the constructor's sentinel,
     * only bindRectChart and bindRoundedRectChart write it. paddingTop is scratch space holding
     * the last top padding applied.
     */
    private int rectChartWidth, paddingTop;
    /**
     * Renderer for data offers and fixed internet speed, created only alongside plan. bindMetrics
     * calls it for DataRatingPlan and InternetFixedSpeedInfo metrics.
     */
    private ServiceSummaryCardRenderer offersPresenter;

    /**
     * Loads the resources every binder uses; plan and renderer stay null. The Keep annotation
     * keeps code shrinking from removing this constructor.
     */
    @Keep
    public ServiceSummaryAdapterViewHelper(Context context) {

        this.context = context;
        this.stringFormatter = new StringFormatter(context);
        this.viewsPercentageToCompleteReached = new HashMap<>();
        this.animatedViews = new ArrayList<>();
        this.animationDuration = context.getResources().getInteger(R.integer.service_summary_animation_duration);
        // Starts unmeasured, so the first bar-chart bind takes the deferred path.
        this.rectChartWidth = INVALID_RECT_CHART_WIDTH;

        AMX_REGULAR_TYPEFACE = ResourcesCompat.getFont(context, R.font.amx_regular);
        AMX_MEDIUM_TYPEFACE = ResourcesCompat.getFont(context, R.font.amx_medium);
        AMX_LIGHT_TYPEFACE = ResourcesCompat.getFont(context, R.font.amx_light);
    }

    /**
     * Adds the plan and builds the card renderer from the same context and plan. This is the form
     * needed whenever plan-based binders or bindMetrics are called.
     */
    public ServiceSummaryAdapterViewHelper(Context context, Plan plan) {

        this(context);
        this.plan = plan;
        this.offersPresenter = new ServiceSummaryCardRenderer(context, plan);
    }

    /**
     * Static access to the shared formatter. A caller that changes its format type or input
     * affects the next format() call made by any binder.
     */
    public static StringFormatter getStringFormatter(ServiceSummaryAdapterViewHelper helper) {
        return helper.stringFormatter;
    }

    /**
     * Inflates without attaching to the parent and stores a view holder in the tag, so binders can
     * fetch the views with getTag() instead of searching the tree again.
     */
    public final View inflateCellView(ViewGroup parent, ItemType cellType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        switch(cellType) {

            // Group headers get a TitleViewHolder. Every other type gets a DashboardCellViewHolder
            // that also records the cell type.
            case DASHBOARD_GROUP_CELL: {

                View cellView = inflater.inflate(R.layout.section_header_row_layout, parent, false);
                cellView.setTag(new TitleViewHolder(cellView));
                return cellView;
            }

            case DASHBOARD_CELL_BASIC: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_basic, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));
                return cellView;
            }

            // Both detail variants share one layout; the cell type kept in the holder is what
            // tells them apart.
            case DASHBOARD_CELL_DETAIL_VARIANT_1:
            case DASHBOARD_CELL_DETAIL_VARIANT_2: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_detail, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));
                return cellView;
            }

            case DASHBOARD_CELL_DETAIL_VARIANT_3: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_detail_2_layout, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));
                return cellView;
            }

            case DASHBOARD_CELL_GRAPHIC: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_graphic, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));
                return cellView;
            }

            case DASHBOARD_CELL_GRAPHIC_AND_DETAIL: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_graphic_and_detail, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));
                return cellView;
            }

            case DASHBOARD_CELL_ACTION_BUTTON: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_action_button, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));
                return cellView;
            }

            // Consumption variations 1 and 2 share a layout; variation 3 uses the mixed one.
            case DASHBOARD_CELL_CONSUMPTION_VARIATION_1:
            case DASHBOARD_CELL_CONSUMPTION_VARIATION_2: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_consumption, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));
                return cellView;
            }

            case DASHBOARD_CELL_CONSUMPTION_VARIATION_3: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_consumption_mixed, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));
                return cellView;
            }

            case DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_consumption_summarized, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));
                return cellView;
            }

            case DASHBOARD_FIXED_INTERNET_SPEED_CELL: {

                View cellView = inflater.inflate(R.layout.dashboard_cell_detail_internet, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));

                return cellView;
            }

            case DASHBOARD_CAMPAIGN_OFFER_CELL: {

                View cellView = inflater.inflate(R.layout.campaign_offer_cell_detail, parent, false);
                cellView.setTag(new DashboardCellViewHolder(cellView, cellType));

                return cellView;

            }
        }

        // Reached only for an ItemType without a case above.
        return null;
    }

    /**
     * Binds a benefit cell. ProductExchangeBenefits get an icon, a title, an optional date and
     * detail text, and, for CAMBIAZO_12 or CAMBIAZO_18, an arc counting down the days to the
     * benefit date. Leasings get an icon, a title and a query button. Any other Benefits subtype
     * leaves the view unchanged.
     */
    public final void bindBenefits(ViewGroup parent, View recycledView, ItemType cellType, Benefits metric, String cellId) {

        // a null view means the cell has to be inflated here
        View cellView = (recycledView == null) ? inflateCellView(parent, cellType) : recycledView;

        if(metric instanceof ProductExchangeBenefits) {

            ProductExchangeBenefits productExchangeBenefit = (ProductExchangeBenefits) metric;

            DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
            // Cancels the animators the holder kept from a previous bind of this recycled view, so
            // they cannot overwrite the new values.
            cachedViews.stopAnimators(cellType);

            // set image
            cachedViews.getImageView().setImageDrawable(ImageUtils.loadDrawable(context, getBenefitIcon(productExchangeBenefit.getType())));

            // set topic
            String benefitTitle = getBenefitTitle(productExchangeBenefit.getType());
            cachedViews.getTopicView().setText(benefitTitle);

            // Benefit icons are fixed at 38 by 40 dp. The bill binder sets 32 dp on the same
            // holder's image, so each binder must set its own size.
            cachedViews.getImageView().getLayoutParams().height = AppUtils.dpToPx(context, 40);
            cachedViews.getImageView().getLayoutParams().width = AppUtils.dpToPx(context, 38);

            // no date is shown for these benefit types
            if(productExchangeBenefit.getType().equals(BenefitType.CAMBIAZO_BY_CONSUMPTION) || productExchangeBenefit.getType().equals(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS)) {

                cachedViews.getValueView().setVisibility(View.GONE);
            }
            else {

                // Only dated benefit types reach this branch. The topic gets the medium font at 16
                // scaled units, and the value view shows the date with a short month name.
                stringFormatter.setUnFormattedString(productExchangeBenefit.getDate());
                stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);
                cachedViews.getTopicView().setTypeface(AMX_MEDIUM_TYPEFACE);
                setScaledTextSize(cachedViews.getTopicView(), 16);
                cachedViews.getValueView().setVisibility(View.VISIBLE);
                cachedViews.getValueView().setText(stringFormatter.format());
                cachedViews.getValueView().setTypeface(AMX_REGULAR_TYPEFACE);
            }

            // CAMBIAZO_BY_CONSUMPTION shows no description. Every other type gets its detail text
            // here, though PREPAID_FAVORITE_SUBSCRIPTIONS has it hidden again further down.
            if(productExchangeBenefit.getType().equals(BenefitType.CAMBIAZO_BY_CONSUMPTION)) {
                cachedViews.getDescriptionView().setVisibility(View.GONE);

            } else {

                String benefitDetailText = getBenefitDetailText(productExchangeBenefit);
                cachedViews.getDescriptionView().setVisibility(View.VISIBLE);
                cachedViews.getDescriptionView().setText(benefitDetailText);
            }

            if(productExchangeBenefit.getType().equals(BenefitType.CAMBIAZO_12) || productExchangeBenefit.getType().equals(BenefitType.CAMBIAZO_18)) {

                // The benefit date is parsed as an ISO date-time. Days.daysBetween counts whole
                // days from the start of today, so a date at midnight ten days ahead gives 10. A
                // date in the past gives a negative count, which is clamped to 0 below.
                DateTime parsedDate = ISODateTimeFormat.dateTimeParser().parseDateTime(productExchangeBenefit.getDate());
                int daysBetween = Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), parsedDate).getDays();

                if(daysBetween < 0) {
                    daysBetween = 0;
                }

                // Exactly one day uses the singular unit and text. Other counts switch to the
                // plural only when the remaining-value view is not GONE; otherwise unit and text
                // keep what they held.
                if(daysBetween == 1) {
                    cachedViews.getRemainingValueView().setUnit(context.getString(R.string.day_with_space));
                    cachedViews.getRemainingTextView().setText(context.getString(R.string.remaining_lowercase));
                }
                else if(cachedViews.getRemainingValueView().getVisibility() != View.GONE) {
                    cachedViews.getRemainingValueView().setUnit(context.getString(R.string.days_with_space));
                    cachedViews.getRemainingTextView().setText(context.getString(R.string.remaining_plural));
                }

                // The completed-state container starts invisible; bindProductExchangeBenefit is
                // what later shows it and hides the chart.
                cachedViews.getPercentageCompletedContainer().setVisibility(View.INVISIBLE);

                int animationColor = ContextCompat.getColor(context, R.color.red);
                int backgroundRingColor = ContextCompat.getColor(context, R.color.very_light_grey);
                // The 12-month unit value goes into the chart settings and is switched to the
                // 18-month value for CAMBIAZO_18.
                int unit = ChartProperties.ChartUnit.MONTH_12.getValue();

                if(productExchangeBenefit.getType() == BenefitType.CAMBIAZO_18) {
                    unit = ChartProperties.ChartUnit.MONTH_18.getValue();
                }
                ViewGroup.MarginLayoutParams descriptionLayoutParams = (ViewGroup.MarginLayoutParams) cachedViews.getDescriptionView().getLayoutParams();
                // Clears the description's top margin and keeps its other margins.
                // bindProductExchangeBenefit later sets that margin to 8 dp.
                AppUtils.setViewMargins(cachedViews.getDescriptionView(), descriptionLayoutParams.leftMargin, 0, descriptionLayoutParams.rightMargin, descriptionLayoutParams.bottomMargin);
                // Built from this helper, the holder, the title and the benefit, and handed to the
                // chart settings below.
                androidx.fragment.app.e productExchangeBenefitClickListener = new androidx.fragment.app.e(this, cachedViews, benefitTitle, productExchangeBenefit);

                // Same argument order as the other arc charts in this class: the day count, the
                // two colors, the remaining-value view, the duration and the unit, with a
                // decreasing arc.
                ChartSettings chartSettings = m_2.x(context, daysBetween, animationColor, backgroundRingColor, true, cachedViews.getRemainingValueView(), animationDuration, unit, ChartProperties.ChartAnimationType.DECREASING, ChartProperties.ChartType.ARC, productExchangeBenefitClickListener, null);

                // Animation is enabled only on the first bind of this cell id; a recycled view
                // gets it disabled.
                if(isNotYetAnimated(cellId)) {

                    cachedViews.getChartView().enableAnimation();

                } else {

                    cachedViews.getChartView().disableAnimation();
                }
                // Both the main container and the chart get 4 dp of top padding, and the value
                // stays in the shared paddingTop field.
                paddingTop = AppUtils.dpToPx(context, 4);
                cachedViews.getMainContainer().setPadding(0, paddingTop, 0, 0);

                cachedViews.getChartView().setChartProperties(chartSettings);

                cachedViews.getChartView().setPadding(0, paddingTop, 0, 0);
                cachedViews.getChartContainerLayout().setVisibility(View.VISIBLE);

                // set percentage completed image
                Drawable replaceComboIcon = ImageUtils.loadDrawable(context, productExchangeBenefit.getLeasingCount() > 0 ? R.drawable.product_exchange_with_leasing_45dp : R.drawable.checkmark_45dp);
                cachedViews.getPercentageCompletedImageView().setImageDrawable(replaceComboIcon);

            } else if(productExchangeBenefit.getType().equals(BenefitType.CAMBIAZO_BY_CONSUMPTION) || productExchangeBenefit.getType().equals(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS)) {

                cachedViews.getActionButton1().setVisibility(View.VISIBLE);
                cachedViews.getActionButton1().setText(context.getString(R.string.query_uppercase));
                cachedViews.getActionButton2().setVisibility(View.GONE);
                cachedViews.getDescriptionView().setVisibility(View.GONE);
            }

            // Recorded for every product exchange type, including those with no chart, so a later
            // bind of this id disables the arc animation.
            animatedViews.add(cellId);

        } else if(metric instanceof Leasings) {

            // Leasings show only an icon, a title and a query button; the value and description
            // views are hidden.
            Leasings leasings = (Leasings) metric;

            DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();

            TextView topicTextView = cachedViews.getTopicView();
            Button viewMoreButton = cachedViews.getActionButton1();
            View invisible = cachedViews.getActionButton2();
            cachedViews.stopAnimators(cellType);

            // set image
            cachedViews.getImageView().setImageResource(getBenefitIcon(leasings.getBenefitType()));

            // show the query button
            viewMoreButton.setVisibility(View.VISIBLE);
            viewMoreButton.setText(context.getString(R.string.query_uppercase));
            viewMoreButton.setTypeface(AMX_MEDIUM_TYPEFACE);
            // The button and topic sizes are set in plain sp here rather than through
            // setScaledTextSize, unlike most other texts in this class.
            viewMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            invisible.setVisibility(View.GONE);

            cachedViews.getValueView().setVisibility(View.GONE);
            cachedViews.getDescriptionView().setVisibility(View.GONE);

            // set topic
            topicTextView.setText(getBenefitTitle(leasings.getBenefitType()));
            topicTextView.setTextColor(context.getResources().getColor(R.color.charcoal_3));
            topicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            topicTextView.setTypeface(AMX_REGULAR_TYPEFACE);

            animatedViews.add(cellId);

        }
    }

    /**
     * Binds the bill amount cell: a money counter animated from 0 to the bill amount. Depending on
     * cellType, it adds either a pay button with an optional reconnection line, or a plain layout
     * with the chart and percentage containers hidden.
     */
    public final void bindBillBalance(ViewGroup parent, View recycledView, ItemType cellType, String cellId) {

        // a null view means the cell has to be inflated here
        View cellView = (recycledView == null) ? inflateCellView(parent, cellType) : recycledView;

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);

        // set balance image reference
        Drawable billIcon = ImageUtils.loadDrawable(context, R.drawable.bill_45dp);
        cachedViews.getImageView().setImageDrawable(billIcon);

        // set value text
        cachedViews.getValueView().setVisibility(View.VISIBLE);
        cachedViews.getValueView().setShowUnit(true);
        cachedViews.getValueView().setApplyTextSizeChange(false);
        cachedViews.getValueView().setUnit(context.getString(R.string.money_symbol));
        cachedViews.getValueView().setUnitAfterText(false);
        cachedViews.getValueView().setTypeface(AMX_MEDIUM_TYPEFACE);
        setScaledTextSize(cachedViews.getValueView(), 16);

        // The counter target is the amount cast to int, so 123.75 animates to 123. The listener
        // receives the full double value.
        ObjectAnimator balanceAnimator = ObjectAnimator.ofInt(cachedViews.getValueView(), ValueConstants.VALUE, 0, (int) plan.getBillAmount());
        // A zero or negative amount yields duration 0.
        balanceAnimator.setDuration(getDurationFor(plan.getBillAmount()));
        balanceAnimator.addListener(new ValueTextAnimationListener(this, cachedViews.getValueView(), plan.getBillAmount()));

        // The first bind runs the animation and keeps the animator in the holder, so stopAnimators
        // can cancel it. Later binds start it with duration 0, which sets the final value at once,
        // and do not keep it.
        if(isNotYetAnimated(cellId)) {

            balanceAnimator.start();
            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, balanceAnimator);

        } else {

            balanceAnimator.setDuration(0);
            balanceAnimator.start();
        }

        // resize the image
        ViewGroup.LayoutParams imageLayoutParams = cachedViews.getImageView().getLayoutParams();
        imageLayoutParams.width = AppUtils.dpToPx(context, 32);
        imageLayoutParams.height = AppUtils.dpToPx(context, 32);
        cachedViews.getImageView().setLayoutParams(imageLayoutParams);

        // adjust description margins
        ViewGroup.MarginLayoutParams descriptionLayoutParams = (ViewGroup.MarginLayoutParams) cachedViews.getDescriptionView().getLayoutParams();
        AppUtils.setViewMargins(cachedViews.getDescriptionView(), descriptionLayoutParams.leftMargin, 0, descriptionLayoutParams.rightMargin, descriptionLayoutParams.bottomMargin);

        // set cell topic
        cachedViews.getTopicView().setText(context.getString(R.string.balance));
        cachedViews.getTopicView().setTypeface(AMX_REGULAR_TYPEFACE);
        setScaledTextSize(cachedViews.getTopicView(), 14);

        // Only the action-button layout gets the pay button and the reconnection line. Any other
        // cellType takes the else branch.
        if(cellType.equals(ItemType.DASHBOARD_CELL_ACTION_BUTTON)) {

            cachedViews.getActionButton1().setVisibility(View.VISIBLE);
            cachedViews.getActionButton1().setText(context.getString(R.string.pay_uppercase));

            cachedViews.getActionButton2().setVisibility(View.GONE);

            // hide description, show it only when there is a reconnection cost
            if(plan.getReconnectionAmount() > 0) {

                cachedViews.getDescriptionView().setVisibility(View.VISIBLE);
                // The reconnection amount is drawn at 0.95 of the description's size and in bold,
                // with the description at 12 scaled units.
                cachedViews.getDescriptionView().setText(getReconnectionAmountText(0.95f));
                setScaledTextSize(cachedViews.getDescriptionView(), 12);

            } else {

                cachedViews.getDescriptionView().setVisibility(View.GONE);
            }

        } else {

            // Other layouts get 14 dp of top padding and hide the chart, percentage and
            // description views.
            paddingTop = AppUtils.dpToPx(context, 14);
            cachedViews.getMainContainer().setPadding(0, paddingTop, 0, 0);

            // hide the chart container
            cachedViews.getChartContainerLayout().setVisibility(View.GONE);

            cachedViews.getPercentageCompletedContainer().setVisibility(View.GONE);

            cachedViews.getDescriptionView().setVisibility(View.GONE);
        }
        animatedViews.add(cellId);
    }

    /**
     * Binds the cut date cell: the plan's cycle day is turned into a date by DateUtils and shown
     * with a short month name. An arc shows the days left until that date, using the one-month
     * unit.
     */
    public final void bindCutDate(ViewGroup parent, View recycledView, ItemType cellType, String cellId) {

        // a null view means the cell has to be inflated here
        View cellView = (recycledView == null) ? inflateCellView(parent, cellType) : recycledView;

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);

        Drawable cutIcon = ImageUtils.loadDrawable(context, R.drawable.cut_45dp);
        cachedViews.getImageView().setImageDrawable(cutIcon);

        cachedViews.getTopicView().setText(context.getString(R.string.cut));

        // The formatter receives the date's toString(), which for Joda types is an ISO-8601
        // string.
        AbstractDateTime cutDate = DateUtils.dayOfMonthToDateTime(plan.getCycleDate());
        stringFormatter.setUnFormattedString(cutDate.toString());
        stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);
        cachedViews.getValueView().setText(stringFormatter.format());

        // Whole days from the start of today to the cut date, passed on as computed without
        // clamping.
        int daysBetween = Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), cutDate).getDays();

        if(daysBetween == 1) {
            cachedViews.getRemainingValueView().setUnit(context.getString(R.string.day_with_space));
            cachedViews.getRemainingTextView().setText(context.getString(R.string.remaining_lowercase));
        } else {
            cachedViews.getRemainingValueView().setUnit(context.getString(R.string.days_with_space));
            cachedViews.getRemainingTextView().setText(context.getString(R.string.remaining_plural));
        }

        int animationColor = ContextCompat.getColor(context, R.color.charcoal_2);
        int backgroundRingColor = ContextCompat.getColor(context, R.color.grey_5);
        // The one-month unit value goes into the chart settings; the payment limit chart uses a
        // day count instead.
        int unit = ChartProperties.ChartUnit.MONTH_1.getValue();

        ChartSettings chartSettings = m_2.x(context, daysBetween, animationColor, backgroundRingColor, true, cachedViews.getRemainingValueView(), animationDuration, unit, ChartProperties.ChartAnimationType.DECREASING, ChartProperties.ChartType.ARC, null, null);

        // don't need to animate again the ring chart
        if(isNotYetAnimated(cellId)) {

            cachedViews.getChartView().enableAnimation();
        } else {

            cachedViews.getChartView().disableAnimation();
        }

        cachedViews.getChartView().setChartProperties(chartSettings);

        // keep track of displayed views to avoid re animating again when view is recycled
        animatedViews.add(cellId);
    }

    /**
     * Dispatches a metric to its binder. Consumption subtypes are checked in the order SMS,
     * DataRatingPlan, OutgoingCalls, Balance, Rent; Promotion and InternetFixedSpeedInfo follow. A
     * metric matching none is left unbound. cellTitle is used only by the Rent branch.
     */
    public final void bindMetrics(ViewGroup parent, View recycledView, ItemType cellType, Metrics metric, String cellId, String cellTitle) {

        // A null recycled view is replaced by a freshly inflated one, and every branch below works
        // on that view.
        View cellView = (recycledView == null) ? inflateCellView(parent, cellType) : recycledView;

        if(metric instanceof Consumption) {

            Consumption consumption = (Consumption) metric;
            // Renderer calls in this branch that take a screen get DASHBOARD.
            ScreenToDisplay screenToDisplay = ScreenToDisplay.DASHBOARD;

            if (consumption instanceof SMS) {

                SMS sms = (SMS) consumption;

                // Detail variant 1 gets the single-value summary. Every other cell type gets the
                // bar chart with consumed, available and total counters.
                if(cellType.equals(ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1)) {

                    bindSmsSummary(cellView, cellType, sms, cellId);

                } else {

                    bindSms(cellView, cellType, sms, cellId);
                }
            } else if(metric instanceof DataRatingPlan) {

                // This branch sits inside the Consumption check, so a DataRatingPlan is bound here
                // only when it is also a Consumption.
                DataRatingPlan dataRatingPlan = (DataRatingPlan) metric;
                OfferPresentation offerType = dataRatingPlan.getOfferPresentation();

                // Without an OfferPresentation, the offer type decides. GRANEL is tested first, so
                // a GRANEL plan that is also unlimited still renders as a bulk card. Unlimited or
                // prepaid-unlimited plans pick the sum or unlimited card, ROLLOVER gets its own
                // card, and anything else gets the base card.
                if(offerType == null) {
                    if(dataRatingPlan.getType().equals(OfferTypes.GRANEL)) {
                        offersPresenter.bindBulkOffer(cellView, cellType, screenToDisplay, dataRatingPlan, cellId);
                    } else if(dataRatingPlan.isUnlimited() || dataRatingPlan.isPrepaidUnlimited()) {
                        if(dataRatingPlan.isSumOffer()) {
                            offersPresenter.bindSumOffer(cellView, cellType, screenToDisplay, dataRatingPlan, cellId);
                        } else {
                            offersPresenter.bindUnlimitedOffer(screenToDisplay, cellView, cellId, dataRatingPlan, cellType, false);
                        }
                    } else if(dataRatingPlan.getType().equals(OfferTypes.ROLLOVER)) {
                        offersPresenter.bindRolloverOffer(cellView, cellType, dataRatingPlan, cellId);
                    } else {
                        offersPresenter.bindBaseOffer(cellView, cellType, screenToDisplay, dataRatingPlan, cellId);
                    }
                } else if(OfferPresentation.BASE.equals(offerType)) {
                    // With a presentation set, BASE and the two UNLIMITED values pick the card;
                    // any other presentation binds nothing.
                    offersPresenter.bindBaseOffer(cellView, cellType, screenToDisplay, dataRatingPlan, cellId);
                } else if(OfferPresentation.UNLIMITED.equals(offerType) || OfferPresentation.UNLIMITED_WITH_COLOR.equals(offerType)) {
                    offersPresenter.bindUnlimitedOffer(screenToDisplay, cellView, cellId, dataRatingPlan, cellType, false);
                }
            }

            else if (consumption instanceof OutgoingCalls) {

                OutgoingCalls call = (OutgoingCalls) consumption;

                // Same split as for SMS: detail variant 1 gets the compact summary, other types
                // get the bar chart.
                if(cellType.equals(ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1)) {
                    bindOutgoingCallsSummary(cellView, cellType, call, cellId);

                } else {
                    bindOutgoingCalls(cellView, cellType, call, cellId);
                }
            }

            else if (consumption instanceof Balance) {

                // Balance cells show the limit as a money counter under the refills title, with a
                // refill button and no description.
                Balance balance = (Balance) consumption;

                DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
                cachedViews.stopAnimators(cellType);

                // set balance image reference
                Drawable walletIcon = ImageUtils.loadDrawable(context, R.drawable.wallet_45dp);
                cachedViews.getImageView().setImageDrawable(walletIcon);

                // set balance value and description
                cachedViews.getValueView().setVisibility(View.VISIBLE);
                cachedViews.getValueView().setShowUnit(true);
                cachedViews.getValueView().setApplyTextSizeChange(false);
                cachedViews.getValueView().setUnit(context.getString(R.string.money_symbol));
                cachedViews.getValueView().setUnitAfterText(false);
                cachedViews.getValueView().setTypeface(AMX_MEDIUM_TYPEFACE);
                setScaledTextSize(cachedViews.getValueView(), 16);

                // The counter runs from 0 to the limit cast to int; a limit of 0 gives duration 0
                // through getDurationFor.
                ObjectAnimator balanceAnimator = ObjectAnimator.ofInt(cachedViews.getValueView(), ValueConstants.VALUE, 0, (int) balance.getLimit());
                balanceAnimator.setDuration(getDurationFor(balance.getLimit()));
                balanceAnimator.addListener(new ValueTextAnimationListener(this, cachedViews.getValueView(), balance.getLimit()));

                if(isNotYetAnimated(cellId)) {

                    balanceAnimator.start();
                    cachedViews.addAnimator(cellType, balanceAnimator);

                } else {

                    // already animated, just update the value text
                    balanceAnimator.setDuration(0);
                    balanceAnimator.start();
                }

                // set cell topic
                cachedViews.getTopicView().setText(context.getString(R.string.refills));
                cachedViews.getTopicView().setTypeface(AMX_LIGHT_TYPEFACE);
                setScaledTextSize(cachedViews.getTopicView(), 16);

                // show action buttons
                cachedViews.getActionButton1().setVisibility(View.VISIBLE);
                cachedViews.getActionButton1().setText(context.getString(R.string.refill_uppercase));

                cachedViews.getActionButton2().setVisibility(View.GONE);

                // hide description
                cachedViews.getDescriptionView().setVisibility(View.GONE);

                // keep track of displayed views to avoid re animating again when view is recycled
                animatedViews.add(cellId);

            } else if (consumption instanceof Rent) {

                // Rent cells animate the limit like the balance cell. They set neither the
                // visibility, the font nor the size of the value view, so those stay as the layout
                // or a previous bind left them. The topic is the caller's title.
                Rent rent = (Rent) consumption;

                DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
                cachedViews.stopAnimators(cellType);

                // set rent image reference
                Drawable rentIcon = ImageUtils.loadDrawable(context, R.drawable.money_45dp);
                cachedViews.getImageView().setImageDrawable(rentIcon);

                // set rent value and description
                cachedViews.getValueView().setShowUnit(true);
                cachedViews.getValueView().setApplyTextSizeChange(false);
                cachedViews.getValueView().setUnit(context.getString(R.string.money_symbol));
                cachedViews.getValueView().setUnitAfterText(false);

                ObjectAnimator rentAnimator = ObjectAnimator.ofInt(cachedViews.getValueView(), ValueConstants.VALUE, 0, (int) rent.getLimit());
                rentAnimator.setDuration(getDurationFor(rent.getLimit()));
                rentAnimator.addListener(new ValueTextAnimationListener(this, cachedViews.getValueView(), rent.getLimit()));

                if(isNotYetAnimated(cellId)) {
                    rentAnimator.start();
                    cachedViews.addAnimator(cellType, rentAnimator);
                } else {
                    rentAnimator.setDuration(0);
                    rentAnimator.start();
                }

                // set cell topic
                cachedViews.getTopicView().setText(cellTitle);

                // keep track of displayed views to avoid re animating again when view is recycled
                animatedViews.add(cellId);
            }
        }

        else if(metric instanceof Promotion) {

            // Promotions show an icon and a title chosen by type, a detail line, and the balance
            // as a money counter. The remaining text, buttons, secondary info, rollover and
            // description are hidden.
            Promotion promotion = (Promotion) metric;

            DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
            cachedViews.stopAnimators(cellType);

            // resource stays -1 for any promotion type outside the four cases below.
            int resource = -1;

            switch(promotion.getType()) {

                case VOICE: {
                    resource = R.drawable.phone_gift_gray;
                    break;
                }

                case PASTIME: {
                    resource = R.drawable.received_45dp;
                    break;
                }

                // SMS_PACKAGES_ALL and SMS_PACKAGES share the SMS icon but get different titles
                // and details.
                case SMS_PACKAGES_ALL:
                case SMS_PACKAGES: {
                    resource = R.drawable.sms_45dp;
                    break;
                }

                case REFILL_BONUS: {
                    resource = R.drawable.gift;
                    break;
                }
            }

            String promotionTypeTitle = getPromotionTitle(promotion);
            String promotionDetail = getPromotionDetailText(promotion);

            // set promotion image reference
            Drawable promotionIcon = ImageUtils.loadDrawable(context, resource);
            cachedViews.getImageView().setImageDrawable(promotionIcon);

            // set promotion type
            cachedViews.getTopicView().setText(promotionTypeTitle);
            cachedViews.getTopicView().setTypeface(AMX_MEDIUM_TYPEFACE);
            setScaledTextSize(cachedViews.getTopicView(), 16);

            // set promotion detail
            cachedViews.getSubTopicView().setVisibility(View.VISIBLE);
            cachedViews.getSubTopicView().setText(promotionDetail);
            cachedViews.getSubTopicView().setTypeface(AMX_REGULAR_TYPEFACE);
            setScaledTextSize(cachedViews.getSubTopicView(), 12);

            // set promotion balance and description
            cachedViews.getValueView().setUnit(context.getString(R.string.money_symbol));
            cachedViews.getValueView().setUnitAfterText(false);
            cachedViews.getValueView().setApplyTextSizeChange(false);
            cachedViews.getValueView().setShowUnit(true);
            cachedViews.getValueView().setTypeface(AMX_MEDIUM_TYPEFACE);
            setScaledTextSize(cachedViews.getValueView(), 16);

            // The counter target is the promotion balance cast to int, with duration 0 when the
            // balance is not positive.
            ObjectAnimator promotionAnimator = ObjectAnimator.ofInt(cachedViews.getValueView(), ValueConstants.VALUE, 0, (int) promotion.getBalance());
            promotionAnimator.setDuration(getDurationFor(promotion.getBalance()));
            promotionAnimator.addListener(new ValueTextAnimationListener(this, cachedViews.getValueView(), promotion.getBalance()));

            // Same first-bind rule as the other money counters: animate and keep the animator, or
            // jump to the final value.
            if(isNotYetAnimated(cellId)) {

                promotionAnimator.start();
                cachedViews.addAnimator(cellType, promotionAnimator);

            } else {

                promotionAnimator.setDuration(0);
                promotionAnimator.start();
            }

            // hide other views
            cachedViews.getRemainingTextView().setVisibility(View.GONE);
            cachedViews.getActionButtonsContainer().setVisibility(View.GONE);
            cachedViews.getSecondaryInfoView().setVisibility(View.GONE);
            cachedViews.getRolloverToExpireContainer().setVisibility(View.GONE);
            cachedViews.getDescriptionView().setVisibility(View.GONE);

            // keep track of displayed views to avoid re animating again when view is recycled
            animatedViews.add(cellId);

        }

        else if(metric instanceof InternetFixedSpeedInfo) {

            // Fixed internet speed goes straight to the renderer; nothing here touches the holder.
            offersPresenter.bindFixedInternetSpeed(ScreenToDisplay.DASHBOARD, cellView, cellType, (InternetFixedSpeedInfo) metric, cellId);
        }
    }

    /**
     * Binds the payment limit cell: the limit date with a short month name, and an arc of the days
     * remaining. The arc's range is the span from one month before the cut date to the payment
     * limit.
     */
    public final void bindPaymentLimit(ViewGroup parent, View recycledView, ItemType cellType, String cellId) {

        // a null view means the cell has to be inflated here
        View cellView = (recycledView == null) ? inflateCellView(parent, cellType) : recycledView;

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);

        // set images
        Drawable paymentLimitIcon = ImageUtils.loadDrawable(context, R.drawable.payment_limit_45dp);
        cachedViews.getImageView().setImageDrawable(paymentLimitIcon);

        cachedViews.getTopicView().setText(context.getString(R.string.payment_limit_date));

        stringFormatter.setUnFormattedString(plan.getPaymentLimit());
        stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);
        cachedViews.getValueView().setText(stringFormatter.format());

        // The same string is parsed again with the ISO parser; a value that parser cannot read
        // throws an IllegalArgumentException.
        String paymentLimitStringDate = plan.getPaymentLimit();
        DateTime parsedDate = ISODateTimeFormat.dateTimeParser().parseDateTime(paymentLimitStringDate);
        int daysBetween = Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), parsedDate).getDays();

        // Past dates show 0 days remaining.
        if(daysBetween < 0) {
            daysBetween = 0;
        }

        if(daysBetween == 1) {
            cachedViews.getRemainingValueView().setUnit(context.getString(R.string.day_with_space));
            cachedViews.getRemainingTextView().setText(context.getString(R.string.remaining_lowercase));
        }
        else {
            cachedViews.getRemainingValueView().setUnit(context.getString(R.string.days_with_space));
            cachedViews.getRemainingTextView().setText(context.getString(R.string.remaining_plural));
        }

        // Start of the range. Example: if the cut date resolves to the 15th, one month back gives
        // the 15th of the previous month. If that month has 30 days, a payment limit on the 5th is
        // 20 days later.
        DateTime mDate = DateUtils.dayOfMonthToDateTime(plan.getCycleDate());
        mDate = mDate.minusMonths(1);
        DateTime paymentDate = ISODateTimeFormat.dateTimeParser().parseDateTime(plan.getPaymentLimit());
        // This day count takes the place of the month unit used by the other arc charts.
        int days = Days.daysBetween(mDate, paymentDate).getDays();

        int animationColor = ContextCompat.getColor(context, R.color.charcoal_2);
        int backgroundRingColor = ContextCompat.getColor(context, R.color.grey_5);

        ChartSettings chartSettings = m_2.x(context, daysBetween, animationColor, backgroundRingColor, true, cachedViews.getRemainingValueView(), animationDuration, days, ChartProperties.ChartAnimationType.DECREASING, ChartProperties.ChartType.ARC, null, null);

        if(isNotYetAnimated(cellId)) {

            cachedViews.getChartView().enableAnimation();

        } else {
            cachedViews.getChartView().disableAnimation();
        }
        cachedViews.getChartView().setChartProperties(chartSettings);

        animatedViews.add(cellId);
    }

    /**
     * Binds the recurring payment cell. With a recurring payment it shows the next payment date
     * and an edit button; otherwise it shows a schedule button. It takes no cell id and records
     * nothing in animatedViews, since it starts no animation.
     */
    public final void bindRecurringPayment(ViewGroup parent, View recycledView, ItemType cellType) {

        // a null view means the cell has to be inflated here
        View cellView = (recycledView == null) ? inflateCellView(parent, cellType) : recycledView;

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);

        // set images
        Drawable recurringPaymentIcon = ImageUtils.loadDrawable(context, R.drawable.recurrency_money_color);
        cachedViews.getImageView().setImageDrawable(recurringPaymentIcon);

        // hide description
        cachedViews.getDescriptionView().setVisibility(View.GONE);

        // set topic
        cachedViews.getTopicView().setText(context.getString(R.string.recurring_payment));
        cachedViews.getTopicView().setTypeface(AMX_REGULAR_TYPEFACE);
        setScaledTextSize(cachedViews.getTopicView(), 14);

        if(plan.hasRecurringPayment()) {

            AbstractDateTime nextRecurringPaymentDate = getNextRecurringPaymentDate();
            // Here the format type is set before the input; either order works as long as both
            // come before format().
            stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);
            stringFormatter.setUnFormattedString(nextRecurringPaymentDate.toString());

            cachedViews.getValueView().setVisibility(View.VISIBLE);

            cachedViews.getValueView().setText(stringFormatter.format());
            cachedViews.getValueView().setTypeface(AMX_MEDIUM_TYPEFACE);
            setScaledTextSize(cachedViews.getValueView(), 16);

            cachedViews.getActionButton1().setVisibility(View.GONE);

            cachedViews.getActionButton2().setVisibility(View.VISIBLE);
            cachedViews.getActionButton2().setText(context.getString(R.string.edit).toUpperCase());

        } else {

            // Without a recurring payment, the date is hidden and only the second button shows,
            // with the schedule text.
            cachedViews.getValueView().setVisibility(View.GONE);
            cachedViews.getActionButton1().setVisibility(View.GONE);
            cachedViews.getActionButton2().setText(context.getString(R.string.schedule_uppercase));
            cachedViews.getActionButton2().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the suspension cell: the suspension date and a fixed details text in its own
     * description view, with the chart and percentage containers hidden. No cell id is tracked.
     */
    public final void bindSuspension(ViewGroup parent, View recycledView, ItemType cellType) {

        // a null view means the cell has to be inflated here
        View cellView = (recycledView == null) ? inflateCellView(parent, cellType) : recycledView;

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);

        Drawable cutIcon = ImageUtils.loadDrawable(context, R.drawable.cut_45dp);
        cachedViews.getImageView().setImageDrawable(cutIcon);

        paddingTop = AppUtils.dpToPx(context, 14);
        cachedViews.getMainContainer().setPadding(0, paddingTop, 0, 0);

        // hide the chart container
        cachedViews.getChartContainerLayout().setVisibility(View.GONE);

        cachedViews.getPercentageCompletedContainer().setVisibility(View.GONE);

        cachedViews.getTopicView().setText(context.getString(R.string.suspension));
        cachedViews.getTopicView().setTypeface(AMX_LIGHT_TYPEFACE);
        setScaledTextSize(cachedViews.getTopicView(), 14);

        stringFormatter.setUnFormattedString(plan.getSuspensionDate());
        stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);
        cachedViews.getValueView().setText(stringFormatter.format());
        cachedViews.getValueView().setTypeface(AMX_MEDIUM_TYPEFACE);
        setScaledTextSize(cachedViews.getValueView(), 16);

        // The regular description is hidden, and the suspension-specific one is shown in its
        // place.
        cachedViews.getDescriptionView().setVisibility(View.GONE);
        cachedViews.getSuspensionDescriptionView().setVisibility(View.VISIBLE);
        cachedViews.getSuspensionDescriptionView().setText(context.getString(R.string.suspension_details));
        cachedViews.getSuspensionDescriptionView().setTypeface(AMX_REGULAR_TYPEFACE);
        setScaledTextSize(cachedViews.getSuspensionDescriptionView(), 12);
    }

    /**
     * Binds a payment agreement or extension cell. EXTENSION picks the extension icon and title
     * and shows the value view. Any other type uses the agreement ones and hides the value view,
     * though its text is still set.
     */
    public final void bindAgreementBalance(ViewGroup parent, View recycledView, ItemType cellType, String cellId) {

        AgreementBalance agreementBalance = plan.getAgreementBalance();

        // a null view means the cell has to be inflated here
        View cellView = (recycledView == null) ? inflateCellView(parent, cellType) : recycledView;

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);
        // set balance image reference
        cachedViews.getImageView().setImageDrawable(ImageUtils.loadDrawable(context, AgreementBalance.AgreementType.EXTENSION.equals(agreementBalance.getAgreementType()) ? R.drawable.payment_extension : R.drawable.payment_agreement));
        cachedViews.getValueView().setVisibility(AgreementBalance.AgreementType.EXTENSION.equals(agreementBalance.getAgreementType()) ? View.VISIBLE : View.GONE);

        // The bill balance double becomes a string before money formatting; for example, 1250.5
        // becomes "1250.5".
        String billBalance = String.valueOf(plan.getBillingDetail().getBalance());

        stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
        stringFormatter.setUnFormattedString(billBalance);
        String valueString = stringFormatter.format();
        // The formatted amount is substituted into the pending_payment template through
        // String.format.
        String translation = String.format(context.getResources().getString(R.string.pending_payment), valueString);

        // The spans cover the first occurrence of the amount in the result. If the amount is 8
        // characters long and starts at index 12, the red color and the medium font apply from 12
        // to 20, end exclusive.
        int start = translation.indexOf(valueString);
        int end = start + valueString.length();

        Spannable spannableContent = new SpannableString(translation);
        spannableContent.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableContent.setSpan(new TypefaceSpan(AMX_MEDIUM_TYPEFACE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        cachedViews.getValueView().setText(spannableContent);
        // The view's own font is regular, so only the spanned amount carries the medium typeface.
        cachedViews.getValueView().setTypeface(AMX_REGULAR_TYPEFACE);
        setScaledTextSize(cachedViews.getValueView(), 12);

        cachedViews.getDescriptionView().setVisibility(View.GONE);

        cachedViews.getTopicView().setText(context.getString(AgreementBalance.AgreementType.EXTENSION.equals(agreementBalance.getAgreementType()) ? R.string.payment_extension : R.string.payment_agreement));
        cachedViews.getTopicView().setTypeface(AMX_MEDIUM_TYPEFACE);
        setScaledTextSize(cachedViews.getTopicView(), 16);

        // Only the second button shows, with the query text.
        cachedViews.getActionButton1().setVisibility(View.GONE);
        cachedViews.getActionButton2().setVisibility(View.VISIBLE);
        cachedViews.getActionButton2().setText(context.getString(R.string.query_uppercase));
        animatedViews.add(cellId);
    }

    /**
     * Binds the bills cell: a title with a download button, and no value or description.
     */
    public final void bindBills(ViewGroup parent, View recycledView, ItemType cellType, String cellId) {

        // a null view means the cell has to be inflated here
        View cellView = (recycledView == null) ? inflateCellView(parent, cellType) : recycledView;

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);

        Drawable billIcon = ImageUtils.loadDrawable(context, R.drawable.bill_45dp);
        cachedViews.getImageView().setImageDrawable(billIcon);
        cachedViews.getValueView().setVisibility(View.GONE);

        cachedViews.getTopicView().setText(context.getString(R.string.bills));
        cachedViews.getTopicView().setTypeface(AMX_MEDIUM_TYPEFACE);
        setScaledTextSize(cachedViews.getTopicView(), 16);

        cachedViews.getActionButton1().setVisibility(View.VISIBLE);
        cachedViews.getActionButton1().setText(context.getString(R.string.download_uppercase));

        cachedViews.getActionButton2().setVisibility(View.GONE);

        // hide description
        cachedViews.getDescriptionView().setVisibility(View.GONE);

        animatedViews.add(cellId);
    }

    /**
     * Unlike the other binders, this one returns the view, so the caller gets a newly inflated
     * header back when none was recycled.
     */
    public final View bindSectionHeader(ViewGroup parent, View recycledView, String title) {

        if(recycledView == null) {
            recycledView = inflateCellView(parent, ItemType.DASHBOARD_GROUP_CELL);
        }

        ((TitleViewHolder) recycledView.getTag()).getTitleView().setText(title);
        return recycledView;
    }

    /** The header of an expandable group: the same cell as {@link #bindSectionHeader}. */
    public final View bindGroupHeader(ViewGroup parent, View recycledView, String title) {
        return bindSectionHeader(parent, recycledView, title);
    }

    /** Calls consumed in the given consumption (see {@link #getConsumedCalls}). */
    public final int getOutgoingCallsConsumed(OutgoingCalls callsConsumption) {
        return getConsumedCalls(callsConsumption);
    }

    /** The calls limit of the given consumption (see {@link #getCallLimit}). */
    public final int getOutgoingCallsLimit(OutgoingCalls callsConsumption) {
        return getCallLimit(callsConsumption);
    }

    /** SMS consumed in the given consumption (see {@link #getConsumedSms}). */
    public final int getSmsConsumed(SMS smsConsumption) {
        return getConsumedSms(smsConsumption);
    }

    /**
     * Sets the call icon by type. GENERAL, INTERNATIONAL, LOCAL and CONTRACTED share the phone
     * icon. A type with no case here, such as MOBILE, keeps resourceId 0.
     */
    public final void setCallTypeIcon(OutgoingType callType, ImageView imageView) {

        int resourceId = 0;

        switch(callType) {

            case ROAMING: {

                resourceId = R.drawable.roaming_minutes_45dp;
                break;
            }

            case ROLLOVER: {

                resourceId = R.drawable.rollover_minutes_45dp;
                break;
            }

            case UNLIMITED: {

                resourceId = R.drawable.unlimited_minutes_45dp;
                break;
            }

            case CONSUMED_OUT_OF_PLAN: {

                resourceId = R.drawable.additional_minutes;
                break;
            }

            case GENERAL:
            case INTERNATIONAL:
            case LOCAL:
            case CONTRACTED: {

                resourceId = R.drawable.phone_gray_45dp;
            }
        }

        Drawable image = ImageUtils.loadDrawable(context, resourceId);
        imageView.setImageDrawable(image);
    }

    public final boolean hasMultipleSmsMetrics() {

        // A throwaway SMS instance supplies the identifier to look up. The result is cast to
        // ArrayList and counts as multiple only with two or more entries; null gives false.
        ArrayList<?> planMetrics = (ArrayList<?>) plan.getMetricWithIdentifier(new SMS().getIdentifier());

        return (planMetrics != null) && (planMetrics.size() > 1);
    }

    public final boolean hasMultipleCallMetrics() {

        // Same check for outgoing call metrics. The calls binders use it to show the view-more
        // button on GENERAL cells.
        ArrayList<?> planMetrics = (ArrayList<?>) plan.getMetricWithIdentifier(new OutgoingCalls().getIdentifier());

        return (planMetrics != null) && (planMetrics.size() > 1);
    }

    /**
     * True while the id is absent from animatedViews. Binders add the id after binding, so this
     * holds until the first recorded bind of that id.
     */
    public final boolean isNotYetAnimated(String cellId) {
        return ! animatedViews.contains(cellId);
    }


    /**
     * Maps the call type to its label. GENERAL and CONTRACTED share the plain minutes label, which
     * is also the fallback for any unlisted type.
     */
    public final String getCallsLabel(OutgoingCalls callsConsumption) {

        OutgoingType callType = callsConsumption.getType();

        switch(callType) {

            case GENERAL: {
                return context.getString(R.string.minutes);
            }

            case LOCAL: {
                return context.getString(R.string.local_minutes);
            }

            case ROAMING: {
                return context.getString(R.string.minutes_roaming);
            }

            case ROLLOVER: {
                return context.getString(R.string.minutes_rollover);
            }

            case MOBILE: {
                return context.getString(R.string.mobile_minutes);
            }

            case CONTRACTED: {
                return context.getString(R.string.minutes);
            }

            case INTERNATIONAL: {
                return context.getString(R.string.international_minutes);
            }

            case UNLIMITED: {
                return context.getString(R.string.minutes_unlimited);
            }

            case CONSUMED_OUT_OF_PLAN: {
                return context.getString(R.string.minutes_out_of_plan);
            }
        }

        return context.getString(R.string.minutes);
    }

    /**
     * Availability line by call type. LOCAL, MOBILE, INTERNATIONAL and CONSUMED_OUT_OF_PLAN get an
     * empty string.
     */
    public final String getCallsAvailabilityText(OutgoingCalls callsConsumption) {

        switch(callsConsumption.getType()) {

            case GENERAL: {

                return context.getString(R.string.includes_contracted_and_rollover);
            }

            case CONTRACTED: {

                return context.getString(R.string.available_from_monthly_rent);
            }

            case ROLLOVER: {

                return context.getString(R.string.of_past_months);
            }

            case ROAMING: {

                return context.getString(R.string.roaming_minutes_description);
            }

            case UNLIMITED: {

                return context.getString(R.string.unlimited_minutes_description);
            }
        }

        return "";
    }

    /**
     * Label under the total counter: total, transferred or contracted; empty for the other types.
     */
    public final String getCallsSubLabel(OutgoingCalls callsConsumption) {

        if(callsConsumption.getType().equals(OutgoingType.GENERAL)) {

            return context.getString(R.string.total_lowercase);

        } else if(callsConsumption.getType().equals(OutgoingType.ROLLOVER)) {

            return context.getString(R.string.transferred_lowercase);

        } else if(callsConsumption.getType().equals(OutgoingType.CONTRACTED)) {

            return context.getString(R.string.contracted_lowercase);
        }

        return "";
    }

    /**
     * Only GENERAL has a detail text; bindOutgoingCalls hides the description when this is empty.
     */
    public final String getCallsDetailText(OutgoingCalls callsConsumption) {

        if(OutgoingType.GENERAL.equals(callsConsumption.getType())) {

            return context.getString(R.string.includes_contracted_and_rollover);
        }

        return "";
    }

    /**
     * SMS counterpart of getCallsAvailabilityText for the three SMS types; empty otherwise.
     */
    public final String getSmsAvailabilityText(SMS smsConsumption) {

        switch(smsConsumption.getType()) {

            case GENERAL: {

                return context.getString(R.string.includes_contracted_and_rollover);
            }

            case CONTRACTED: {

                return context.getString(R.string.available_from_monthly_rent);
            }

            case ROLLOVER: {

                return context.getString(R.string.of_past_months);
            }
        }

        return "";
    }

    /**
     * Binds the full outgoing calls cell: consumed, available and total counters, an optional
     * rollover-to-expire counter, and a bar of consumed over total. The bar needs the measured
     * width held in rectChartWidth. Counters animate together on the first bind and are set
     * directly afterwards.
     */
    public final void bindOutgoingCalls(View cellView, ItemType cellType, OutgoingCalls callsConsumption, String cellId) {

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);
        setCallTypeIcon(callsConsumption.getType(), cachedViews.getImageView());

        cachedViews.getTopicView().setText(getCallsLabel(callsConsumption));

        // Only ROLLOVER shows the sub topic, with its availability line.
        if(callsConsumption.getType().equals(OutgoingType.ROLLOVER)) {

            cachedViews.getSubTopicView().setVisibility(View.VISIBLE);
            cachedViews.getSubTopicView().setText(getCallsAvailabilityText(callsConsumption));

        } else {

            cachedViews.getSubTopicView().setVisibility(View.GONE);
        }

        String planDetail = getCallsDetailText(callsConsumption);

        if(!TextUtils.isEmpty(planDetail)) {

            cachedViews.getDescriptionView().setVisibility(View.VISIBLE);
            cachedViews.getDescriptionView().setText(planDetail);

        } else {

            cachedViews.getDescriptionView().setVisibility(View.GONE);
        }

        // View more appears only on a GENERAL cell when the plan holds more than one call metric.
        if(callsConsumption.getType().equals(OutgoingType.GENERAL) && (hasMultipleCallMetrics())) {

            cachedViews.getActionButtonsContainer().setVisibility(View.VISIBLE);
            cachedViews.getActionButton1().setVisibility(View.VISIBLE);
            cachedViews.getActionButton1().setText(context.getString(R.string.view_more));

        } else {

            cachedViews.getActionButtonsContainer().setVisibility(View.GONE);
        }

        cachedViews.getSharedDataPacketMessageView().setVisibility(View.GONE);

        cachedViews.getActionButton2().setVisibility(View.GONE);

        // Minutes are shown as plain numbers, without a unit or a text size change.
        cachedViews.getConsumedValueView().setShowUnit(false);
        cachedViews.getConsumedValueView().setApplyTextSizeChange(false);
        cachedViews.getAvailableValueView().setShowUnit(false);
        cachedViews.getAvailableValueView().setApplyTextSizeChange(false);
        cachedViews.getTotalValueView().setShowUnit(false);
        cachedViews.getTotalValueView().setApplyTextSizeChange(false);

        cachedViews.getConsumedTextView().setText(context.getString(R.string.consumed_lowercase));
        cachedViews.getAvailableTextView().setText(context.getString(R.string.available_lowercase));
        cachedViews.getTotalTextView().setText(getCallsSubLabel(callsConsumption));

        // Limit and consumption come from the type-specific fields. Remaining is clamped, so 620
        // consumed against a 500 limit shows 0 available.
        int totalCallMinutes = getCallLimit(callsConsumption);
        int consumedCallMinutes = getConsumedCalls(callsConsumption);
        int remainingCallMinutes = totalCallMinutes - consumedCallMinutes;

        if (remainingCallMinutes < 0) {
            remainingCallMinutes = 0;
        }

        int animationColor = ContextCompat.getColor(context, R.color.charcoal_2);
        int backgroundRingColor = ContextCompat.getColor(context, R.color.very_light_grey);

        // last argument: outgoing calls cell
        DeferredCellAction deferredCellAction = new DeferredCellAction(this, cellId, cachedViews, animationColor, backgroundRingColor, 0);

        ChartSettings chartSettings;

        // While the width is unknown, the chart is built with zero values and the update callback,
        // which carries the totals, holder, colors and action. rectChartWidth changes only through
        // bindRectChart or bindRoundedRectChart, which take these same arguments plus a width.
        if(rectChartWidth == INVALID_RECT_CHART_WIDTH) {

            // this is called just the first time, then rectChartWidth will have a valid value
            DeferredCellUpdateCallback updateCallback = new DeferredCellUpdateCallback(this, totalCallMinutes, consumedCallMinutes, cachedViews, animationColor, backgroundRingColor, deferredCellAction, cellId, 0);
            chartSettings = m_2.x(context, 0, animationColor, backgroundRingColor, false, null, animationDuration, 0, ChartProperties.ChartAnimationType.INCREASING, ChartProperties.ChartType.RECT, null, updateCallback);

        } else {

            // A cell whose bar was marked complete is drawn at full width in red, with no action.
            if (viewsPercentageToCompleteReached.containsKey(cellId)) {

                chartSettings = m_2.x(context, rectChartWidth, ContextCompat.getColor(context, R.color.red), backgroundRingColor, false, null, animationDuration, rectChartWidth, ChartProperties.ChartAnimationType.INCREASING, ChartProperties.ChartType.RECT, null, null);

            } else {

                // Bar width is consumed over total, scaled to the width: 150 of 600 minutes on a
                // 400 px bar gives 100 px. Consumption above the total is capped at the full
                // width. A zero total leaves the width at 0 instead of dividing by zero.
                int animationWidth = 0;
                int rectWidth = rectChartWidth;

                if (totalCallMinutes > 0) {

                    animationWidth = (int) ((double) consumedCallMinutes * rectWidth / totalCallMinutes);

                    if (animationWidth > rectWidth) {
                        animationWidth = rectWidth;
                    }
                }

                chartSettings = m_2.x(context, animationWidth, animationColor, backgroundRingColor, false, null, animationDuration, rectWidth, ChartProperties.ChartAnimationType.INCREASING, ChartProperties.ChartType.RECT, deferredCellAction, null);
            }
        }

        ObjectAnimator rollOverAnimator = null;

        // The rollover counter shows only for ROLLOVER with minutes about to expire. Its animator
        // is kept in the holder but started only through the animator set below, which runs only
        // on the first bind.
        if(callsConsumption.getType().equals(OutgoingType.ROLLOVER) && (callsConsumption.getRolloverMinutesToExpire() > 0)) {

            cachedViews.getRolloverToExpireContainer().setVisibility(View.VISIBLE);

            // set cycle date
            if(TextUtils.isEmpty(plan.getFormattedCycleDate())) {

                // hide cycle date
                cachedViews.getRolloverToExpireDateView().setVisibility(View.GONE);

            } else {

                cachedViews.getRolloverToExpireDateView().setVisibility(View.VISIBLE);
                cachedViews.getRolloverToExpireDateView().setText(plan.getFormattedCycleDate());
            }

            cachedViews.getRolloverToExpireValueView().setShowUnit(false);
            cachedViews.getRolloverToExpireValueView().setApplyTextSizeChange(false);

            rollOverAnimator = ObjectAnimator.ofInt(cachedViews.getRolloverToExpireValueView(), ValueConstants.VALUE, 0, callsConsumption.getRolloverMinutesToExpire());
            rollOverAnimator.setDuration(animationDuration);

            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, rollOverAnimator);
        } else {

            cachedViews.getRolloverToExpireContainer().setVisibility(View.GONE);
        }

        // On the first bind, all counters start from 0 together with the same duration and a
        // linear pace, so they finish at the same moment.
        if (isNotYetAnimated(cellId)) {

            ObjectAnimator consumedAnimator = ObjectAnimator.ofInt(cachedViews.getConsumedValueView(), ValueConstants.VALUE, 0, consumedCallMinutes);
            consumedAnimator.setDuration(animationDuration);
            consumedAnimator.setInterpolator(new LinearInterpolator());

            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, consumedAnimator);

            ObjectAnimator remainingValueAnimator = ObjectAnimator.ofInt(cachedViews.getAvailableValueView(), ValueConstants.VALUE, 0, remainingCallMinutes);
            remainingValueAnimator.setDuration(animationDuration);
            remainingValueAnimator.setInterpolator(new LinearInterpolator());

            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, remainingValueAnimator);

            ObjectAnimator totalValueAnimator = ObjectAnimator.ofInt(cachedViews.getTotalValueView(), ValueConstants.VALUE, 0, totalCallMinutes);
            totalValueAnimator.setDuration(animationDuration);
            totalValueAnimator.setInterpolator(new LinearInterpolator());

            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, totalValueAnimator);

            AnimatorSet animatorSet = new AnimatorSet();

            if(rollOverAnimator != null) {

                animatorSet.playTogether(consumedAnimator, remainingValueAnimator, totalValueAnimator, rollOverAnimator);

            } else {

                animatorSet.playTogether(consumedAnimator, remainingValueAnimator, totalValueAnimator);
            }
            animatorSet.start();
            cachedViews.getChartView().enableAnimation();

        } else {

            // already animated, just update the value texts
            cachedViews.getConsumedValueView().setValue(consumedCallMinutes);
            cachedViews.getAvailableValueView().setValue(remainingCallMinutes);
            cachedViews.getTotalValueView().setValue(totalCallMinutes);
            // The rollover value is set even when its container is hidden.
            cachedViews.getRolloverToExpireValueView().setValue(callsConsumption.getRolloverMinutesToExpire());
            cachedViews.getChartView().disableAnimation();
        }

        cachedViews.getChartView().setChartProperties(chartSettings);
        cachedViews.getExtraInfoContainer().setVisibility(View.GONE);

        // keep track of displayed views to avoid re animating again when view is recycled
        if (rectChartWidth != INVALID_RECT_CHART_WIDTH) {
            // The id is recorded only once the width is known, so a deferred first bind leaves the
            // cell eligible for animation. bindRectChart records the id itself when it runs.
            animatedViews.add(cellId);
        }
    }

    /**
     * Binds the compact calls cell: one counter of consumed minutes and a sub topic.
     * Mobile-control plans also get the available label, the view-more button and the
     * rollover-to-expire counter. The animator set always starts; on later binds the durations are
     * 0, so values appear at once.
     */
    public final void bindOutgoingCallsSummary(View cellView, ItemType cellType, OutgoingCalls callsConsumption, String cellId) {

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);
        setCallTypeIcon(callsConsumption.getType(), cachedViews.getImageView());

        cachedViews.getTopicView().setText(getCallsLabel(callsConsumption));

        // consumption field
        cachedViews.getValueView().setShowUnit(false);
        cachedViews.getValueView().setApplyTextSizeChange(false);

        // Consumed minutes are cast to int for the counter.
        ObjectAnimator usedCallMinutesAnimator = ObjectAnimator.ofInt(cachedViews.getValueView(), ValueConstants.VALUE, 0, (int) callsConsumption.getConsumed());
        usedCallMinutesAnimator.setDuration(animationDuration);
        usedCallMinutesAnimator.setInterpolator(new LinearInterpolator());

        // keep animator reference in the view holder
        cachedViews.addAnimator(cellType, usedCallMinutesAnimator);

        cachedViews.getRemainingTextView().setVisibility(View.VISIBLE);

        ObjectAnimator rollOverAnimator = null;

        // Mobile-control plans label the value as available for GENERAL and hide the label for
        // CONTRACTED; other call types keep whatever label text the view held.
        if(plan.isMobileControl()) {

            if(callsConsumption.getType().equals(OutgoingType.GENERAL)) {

                cachedViews.getRemainingTextView().setText(context.getString(R.string.available_lowercase));

            } else if(callsConsumption.getType().equals(OutgoingType.CONTRACTED)) {

                cachedViews.getRemainingTextView().setVisibility(View.GONE);
            }

            if(callsConsumption.getType().equals(OutgoingType.GENERAL) && (hasMultipleCallMetrics())) {

                cachedViews.getActionButtonsContainer().setVisibility(View.VISIBLE);

                cachedViews.getActionButton1().setVisibility(View.VISIBLE);
                cachedViews.getActionButton1().setText(context.getString(R.string.view_more));
                cachedViews.getActionButton2().setVisibility(View.GONE);

            } else {

                cachedViews.getActionButtonsContainer().setVisibility(View.GONE);
            }

            if(callsConsumption.getType().equals(OutgoingType.ROLLOVER) && (callsConsumption.getRolloverMinutesToExpire() > 0)) {

                cachedViews.getRolloverToExpireContainer().setVisibility(View.VISIBLE);

                // set cycle date
                if(TextUtils.isEmpty(plan.getFormattedCycleDate())) {

                    // hide cycle date
                    cachedViews.getRolloverToExpireDateView().setVisibility(View.GONE);

                } else {

                    cachedViews.getRolloverToExpireDateView().setVisibility(View.VISIBLE);
                    cachedViews.getRolloverToExpireDateView().setText(plan.getFormattedCycleDate());
                }

                cachedViews.getRolloverToExpireValueView().setShowUnit(false);
                cachedViews.getRolloverToExpireValueView().setApplyTextSizeChange(false);

                rollOverAnimator = ObjectAnimator.ofInt(cachedViews.getRolloverToExpireValueView(), ValueConstants.VALUE, 0, callsConsumption.getRolloverMinutesToExpire());
                rollOverAnimator.setDuration(animationDuration);

                // keep animator reference in the view holder
                cachedViews.addAnimator(cellType, rollOverAnimator);
            } else {

                cachedViews.getRolloverToExpireContainer().setVisibility(View.GONE);
            }

        } else {

            // Other plans label the value as consumed and hide the buttons; the rollover
            // container's visibility is not changed here.
            cachedViews.getRemainingTextView().setText(context.getString(R.string.consumed_lowercase));

            cachedViews.getActionButtonsContainer().setVisibility(View.GONE);
        }

        // Every type except CONSUMED_OUT_OF_PLAN shows its availability line; for that type the
        // sub topic is left as it was.
        if(!callsConsumption.getType().equals(OutgoingType.CONSUMED_OUT_OF_PLAN)) {

            cachedViews.getSubTopicView().setVisibility(View.VISIBLE);
            cachedViews.getSubTopicView().setText(getCallsAvailabilityText(callsConsumption));
        }

        cachedViews.getDescriptionView().setVisibility(View.GONE);

        AnimatorSet animatorSet = new AnimatorSet();

        if (rollOverAnimator != null) {

            animatorSet.playTogether(usedCallMinutesAnimator, rollOverAnimator);

        } else {

            animatorSet.playTogether(usedCallMinutesAnimator);
        }
        // Durations are zeroed before the start, so a recycled cell jumps to its final values. The
        // animators stay in the holder either way.
        if(! isNotYetAnimated(cellId)) {

            usedCallMinutesAnimator.setDuration(0);

            if(rollOverAnimator != null) {

                rollOverAnimator.setDuration(0);
            }
        }

        animatorSet.start();

        // keep track of displayed views to avoid re animating again when view is recycled
        animatedViews.add(cellId);
    }

    /**
     * SMS version of bindOutgoingCalls. It has the same counters, bar and rollover logic, with a
     * green bar color, the SMS type labels, and 1 instead of 0 as the last argument to the
     * deferred objects.
     */
    public final void bindSms(View cellView, ItemType cellType, SMS sms, String cellId) {

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);

        // ROLLOVER gets the rollover icon and title; GENERAL and CONTRACTED share the SMS ones.
        int icon = (!sms.getType().equals(SMS.SMSType.ROLLOVER)) ? R.drawable.sms_45dp : R.drawable.sms_rollover_45dp;
        cachedViews.getImageView().setImageDrawable(ImageUtils.loadDrawable(context, icon));

        int stringResourceId = (!sms.getType().equals(SMS.SMSType.ROLLOVER)) ? R.string.sms_uppercase : R.string.sms_rollover;

        cachedViews.getTopicView().setText(context.getString(stringResourceId));

        if(sms.getType().equals(SMS.SMSType.ROLLOVER)) {

            cachedViews.getSubTopicView().setVisibility(View.VISIBLE);
            cachedViews.getSubTopicView().setText(context.getString(R.string.of_past_months));

        } else {

            cachedViews.getSubTopicView().setVisibility(View.GONE);
        }

        // Only GENERAL shows the description.
        if(sms.getType().equals(SMS.SMSType.GENERAL)) {

            cachedViews.getDescriptionView().setVisibility(View.VISIBLE);
            cachedViews.getDescriptionView().setText(context.getString(R.string.includes_contracted_and_rollover));

        } else {

            cachedViews.getDescriptionView().setVisibility(View.GONE);
        }

        // hide multiple packets message
        cachedViews.getSharedDataPacketMessageView().setVisibility(View.GONE);

        // View more appears only on a GENERAL cell when the plan holds more than one SMS metric.
        if(sms.getType().equals(SMS.SMSType.GENERAL) && (hasMultipleSmsMetrics())) {

            cachedViews.getActionButtonsContainer().setVisibility(View.VISIBLE);

            cachedViews.getActionButton1().setVisibility(View.VISIBLE);
            cachedViews.getActionButton1().setText(context.getString(R.string.view_more));
            cachedViews.getActionButton2().setVisibility(View.GONE);

        } else {

            cachedViews.getActionButtonsContainer().setVisibility(View.GONE);
        }

        cachedViews.getConsumedValueView().setShowUnit(false);
        cachedViews.getConsumedValueView().setApplyTextSizeChange(false);
        cachedViews.getAvailableValueView().setShowUnit(false);
        cachedViews.getAvailableValueView().setApplyTextSizeChange(false);
        cachedViews.getTotalValueView().setShowUnit(false);
        cachedViews.getTotalValueView().setApplyTextSizeChange(false);

        cachedViews.getConsumedTextView().setText(context.getString(R.string.consumed_lowercase));
        cachedViews.getAvailableTextView().setText(context.getString(R.string.available_lowercase));
        cachedViews.getTotalTextView().setText(getSmsSubLabel(sms));

        // Remaining is clamped at 0 the same way as minutes: 130 sent of 100 shows 0 available.
        int totalSmsAmount = getSmsLimit(sms);
        int consumedSmsAmount = getConsumedSms(sms);
        int remainingSmsAmount = totalSmsAmount - consumedSmsAmount;

        if (remainingSmsAmount < 0) {
            remainingSmsAmount = 0;
        }

        int animationColor = ContextCompat.getColor(context, R.color.green);
        int backgroundRingColor = ContextCompat.getColor(context, R.color.very_light_grey);

        // last argument: sms cell
        DeferredCellAction deferredCellAction = new DeferredCellAction(this, cellId, cachedViews, animationColor, backgroundRingColor, 1);

        ChartSettings chartSettings;

        // Deferred path while the width is unmeasured, built the same way as in bindOutgoingCalls.
        if(rectChartWidth == INVALID_RECT_CHART_WIDTH) {

            // this is called just the first time, then rectChartWidth will have a valid value
            DeferredCellUpdateCallback updateCallback = new DeferredCellUpdateCallback(this, totalSmsAmount, consumedSmsAmount, cachedViews, animationColor, backgroundRingColor, deferredCellAction, cellId, 1);
            chartSettings = m_2.x(context, 0, animationColor, backgroundRingColor, false, null, animationDuration, 0, ChartProperties.ChartAnimationType.INCREASING, ChartProperties.ChartType.RECT, null, updateCallback);

        } else {

            if (viewsPercentageToCompleteReached.containsKey(cellId)) {

                chartSettings = m_2.x(context, rectChartWidth, ContextCompat.getColor(context, R.color.red), backgroundRingColor, false, null, animationDuration, rectChartWidth, ChartProperties.ChartAnimationType.INCREASING, ChartProperties.ChartType.RECT, null, null);

            } else {

                // Example: 30 of 120 messages on a 400 px bar gives 100 px; a zero total leaves 0.
                int animationWidth = 0;
                int rectWidth = rectChartWidth;

                if (totalSmsAmount > 0) {

                    animationWidth = (int) ((double) consumedSmsAmount * rectWidth / totalSmsAmount);

                    if (animationWidth > rectWidth) {
                        animationWidth = rectWidth;
                    }
                }

                chartSettings = m_2.x(context, animationWidth, animationColor, backgroundRingColor, false, null, animationDuration, rectWidth, ChartProperties.ChartAnimationType.INCREASING, ChartProperties.ChartType.RECT, deferredCellAction, null);
            }
        }

        ObjectAnimator rollOverSMSAnimator = null;

        // The rollover counter is visible only for ROLLOVER with messages about to expire.
        if(sms.getType().equals(SMS.SMSType.ROLLOVER) && (sms.getRolloverSmsToExpire() > 0)) {

            cachedViews.getRolloverToExpireContainer().setVisibility(View.VISIBLE);

            // set cycle date
            if(TextUtils.isEmpty(plan.getFormattedCycleDate())) {

                // hide cycle date
                cachedViews.getRolloverToExpireDateView().setVisibility(View.GONE);

            } else {

                cachedViews.getRolloverToExpireDateView().setVisibility(View.VISIBLE);
                cachedViews.getRolloverToExpireDateView().setText(plan.getFormattedCycleDate());
            }

            cachedViews.getRolloverToExpireValueView().setApplyTextSizeChange(false);
            cachedViews.getRolloverToExpireValueView().setShowUnit(false);

            rollOverSMSAnimator = ObjectAnimator.ofInt(cachedViews.getRolloverToExpireValueView(), ValueConstants.VALUE, 0, sms.getRolloverSmsToExpire());
            rollOverSMSAnimator.setDuration(animationDuration);

            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, rollOverSMSAnimator);

        } else {

            cachedViews.getRolloverToExpireContainer().setVisibility(View.GONE);
        }

        // First bind: all three counters, plus the rollover counter when present, animate
        // together.
        if (isNotYetAnimated(cellId)) {

            ObjectAnimator usedSmsAnimator = ObjectAnimator.ofInt(cachedViews.getConsumedValueView(), ValueConstants.VALUE, 0, consumedSmsAmount);
            usedSmsAnimator.setDuration(animationDuration);
            usedSmsAnimator.setInterpolator(new LinearInterpolator());

            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, usedSmsAnimator);

            ObjectAnimator remainingSmsAnimator = ObjectAnimator.ofInt(cachedViews.getAvailableValueView(), ValueConstants.VALUE, 0, remainingSmsAmount);
            remainingSmsAnimator.setDuration(animationDuration);
            remainingSmsAnimator.setInterpolator(new LinearInterpolator());

            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, remainingSmsAnimator);

            ObjectAnimator totalSmsAnimator = ObjectAnimator.ofInt(cachedViews.getTotalValueView(), ValueConstants.VALUE, 0, totalSmsAmount);
            totalSmsAnimator.setDuration(animationDuration);
            totalSmsAnimator.setInterpolator(new LinearInterpolator());

            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, totalSmsAnimator);

            AnimatorSet animatorSet = new AnimatorSet();

            if(rollOverSMSAnimator != null) {

                animatorSet.playTogether(usedSmsAnimator, remainingSmsAnimator, totalSmsAnimator, rollOverSMSAnimator);

            } else {

                animatorSet.playTogether(usedSmsAnimator, remainingSmsAnimator, totalSmsAnimator);
            }
            animatorSet.start();
            cachedViews.getChartView().enableAnimation();

        } else {

            // already animated, just update the value texts
            cachedViews.getConsumedValueView().setValue(consumedSmsAmount);
            cachedViews.getAvailableValueView().setValue(remainingSmsAmount);
            cachedViews.getTotalValueView().setValue(totalSmsAmount);
            // Set even when the rollover container is hidden.
            cachedViews.getRolloverToExpireValueView().setValue(sms.getRolloverSmsToExpire());
            cachedViews.getChartView().disableAnimation();
        }

        cachedViews.getChartView().setChartProperties(chartSettings);
        cachedViews.getExtraInfoContainer().setVisibility(View.GONE);

        // keep track of displayed views to avoid re animating again when view is recycled
        if (rectChartWidth != INVALID_RECT_CHART_WIDTH) animatedViews.add(cellId);
    }

    /**
     * Compact SMS cell: one counter of the remaining amount with the money_symbol unit before the
     * number, and an optional rollover counter set up the same way. The sub topic comes from
     * getSmsAvailabilityText. Durations drop to 0 on later binds, so values appear at once.
     */
    public final void bindSmsSummary(View cellView, ItemType cellType, SMS sms, String cellId) {

        DashboardCellViewHolder cachedViews = (DashboardCellViewHolder) cellView.getTag();
        cachedViews.stopAnimators(cellType);

        // set image resource
        int icon = (!sms.getType().equals(SMS.SMSType.ROLLOVER)) ? R.drawable.sms_45dp : R.drawable.sms_rollover_45dp;
        cachedViews.getImageView().setImageDrawable(ImageUtils.loadDrawable(context, icon));

        int stringResourceId = (!sms.getType().equals(SMS.SMSType.ROLLOVER)) ? R.string.sms_uppercase : R.string.sms_rollover;
        cachedViews.getTopicView().setText(context.getString(stringResourceId));

        cachedViews.getValueView().setVisibility(View.VISIBLE);
        cachedViews.getValueView().setUnit(context.getString(R.string.money_symbol));
        cachedViews.getValueView().setUnitAfterText(false);
        cachedViews.getValueView().setApplyTextSizeChange(false);
        cachedViews.getValueView().setShowUnit(true);

        // The counter target is the remaining amount cast to int; getDurationFor gives 0 when it
        // is not positive.
        ObjectAnimator remainingSmsAnimator = ObjectAnimator.ofInt(cachedViews.getValueView(), ValueConstants.VALUE, 0, (int) sms.getRemaining());
        remainingSmsAnimator.setDuration(getDurationFor(sms.getRemaining()));
        remainingSmsAnimator.addListener(new ValueTextAnimationListener(this, cachedViews.getValueView(), sms.getRemaining()));

        // keep animator reference in the view holder
        cachedViews.addAnimator(cellType, remainingSmsAnimator);

        // GENERAL labels the value as available, CONTRACTED hides the label, and ROLLOVER leaves
        // it as it was.
        if(sms.getType().equals(SMS.SMSType.GENERAL)) {

            cachedViews.getRemainingTextView().setVisibility(View.VISIBLE);
            cachedViews.getRemainingTextView().setText(context.getString(R.string.available_lowercase));
        }
        else if(sms.getType().equals(SMS.SMSType.CONTRACTED)) {

            cachedViews.getRemainingTextView().setVisibility(View.GONE);
        }

        if(sms.getType().equals(SMS.SMSType.GENERAL) && (hasMultipleSmsMetrics())) {

            cachedViews.getActionButtonsContainer().setVisibility(View.VISIBLE);

            cachedViews.getActionButton1().setVisibility(View.VISIBLE);
            cachedViews.getActionButton1().setText(context.getString(R.string.view_more));
            cachedViews.getActionButton2().setVisibility(View.GONE);

        } else {

            cachedViews.getActionButtonsContainer().setVisibility(View.GONE);
        }

        ObjectAnimator rollOverValueAnimator = null;

        if(sms.getType().equals(SMS.SMSType.ROLLOVER) && (sms.getRolloverSmsToExpire() > 0)) {

            cachedViews.getRolloverToExpireContainer().setVisibility(View.VISIBLE);

            // set cycle date
            if (TextUtils.isEmpty(plan.getFormattedCycleDate())) {

                // hide cycle date
                cachedViews.getRolloverToExpireDateView().setVisibility(View.GONE);

            } else {

                cachedViews.getRolloverToExpireDateView().setVisibility(View.VISIBLE);
                cachedViews.getRolloverToExpireDateView().setText(plan.getFormattedCycleDate());
            }

            cachedViews.getRolloverToExpireValueView().setUnit(context.getString(R.string.money_symbol));
            cachedViews.getRolloverToExpireValueView().setUnitAfterText(false);
            cachedViews.getRolloverToExpireValueView().setApplyTextSizeChange(false);
            cachedViews.getRolloverToExpireValueView().setShowUnit(true);

            // Unlike the full SMS cell, this rollover counter takes its duration from
            // getDurationFor and has a ValueTextAnimationListener.
            rollOverValueAnimator = ObjectAnimator.ofInt(cachedViews.getRolloverToExpireValueView(), ValueConstants.VALUE, 0, sms.getRolloverSmsToExpire());
            rollOverValueAnimator.setDuration(getDurationFor(sms.getRolloverSmsToExpire()));
            rollOverValueAnimator.addListener(new ValueTextAnimationListener(this, cachedViews.getRolloverToExpireValueView(), sms.getRolloverSmsToExpire()));

            // keep animator reference in the view holder
            cachedViews.addAnimator(cellType, rollOverValueAnimator);
        } else {

            cachedViews.getRolloverToExpireContainer().setVisibility(View.GONE);
        }

        cachedViews.getSubTopicView().setVisibility(View.VISIBLE);
        cachedViews.getSubTopicView().setText(getSmsAvailabilityText(sms));
        cachedViews.getDescriptionView().setVisibility(View.GONE);

        AnimatorSet animatorSet = new AnimatorSet();

        if (rollOverValueAnimator != null) {

            animatorSet.playTogether(remainingSmsAnimator, rollOverValueAnimator);

        } else {

            animatorSet.playTogether(remainingSmsAnimator);
        }

        if(! isNotYetAnimated(cellId)) {

            remainingSmsAnimator.setDuration(0);

            if(rollOverValueAnimator != null) {

                rollOverValueAnimator.setDuration(0);
            }
        }
        animatorSet.start();

        // keep track of displayed views to avoid re animating again when view is recycled
        animatedViews.add(cellId);
    }

    /**
     * Consumed messages come from the field matching the type. The GENERAL double is truncated to
     * int, and any other type gives 0.
     */
    public static int getConsumedSms(SMS smsConsumption) {

        if(smsConsumption.getType().equals(SMS.SMSType.GENERAL)) {

            return (int) smsConsumption.getConsumed();
        }

        if(smsConsumption.getType().equals(SMS.SMSType.CONTRACTED)) {

            return smsConsumption.getFixedPlanUsedSms();
        }

        if(smsConsumption.getType().equals(SMS.SMSType.ROLLOVER)) {

            return smsConsumption.getConsumedRollingSms();
        }

        return 0;
    }

    /**
     * Consumed minutes come from the field matching the type. The GENERAL double is truncated to
     * int, and other types give 0.
     */
    public static int getConsumedCalls(OutgoingCalls callsConsumption) {

        if(callsConsumption.getType().equals(OutgoingType.GENERAL)) {

            return (int) callsConsumption.getConsumed();
        }

        if(callsConsumption.getType().equals(OutgoingType.CONTRACTED)) {

            return callsConsumption.getUsedFixedPlanMinutes();
        }

        if(callsConsumption.getType().equals(OutgoingType.ROLLOVER)) {

            return callsConsumption.getConsumedRollingMinutes();
        }

        return 0;
    }

    /**
     * Minute limit from the field matching the type, with the same truncation and the same 0
     * fallback.
     */
    public static int getCallLimit(OutgoingCalls callsConsumption) {

        if(callsConsumption.getType().equals(OutgoingType.GENERAL)) {

            return (int) callsConsumption.getLimit();
        }

        if(callsConsumption.getType().equals(OutgoingType.CONTRACTED)) {

            return callsConsumption.getFixedPlanMinutes();
        }

        if(callsConsumption.getType().equals(OutgoingType.ROLLOVER)) {

            return callsConsumption.getRollingMinutes();
        }
        return 0;
    }

    /**
     * Sub label for the SMS total counter; it mirrors getCallsSubLabel.
     */
    public final String getSmsSubLabel(SMS smsConsumption) {

        if(smsConsumption.getType().equals(SMS.SMSType.GENERAL)) {

            return context.getString(R.string.total_lowercase);

        } else if(smsConsumption.getType().equals(SMS.SMSType.ROLLOVER)) {

            return context.getString(R.string.transferred_lowercase);

        } else if(smsConsumption.getType().equals(SMS.SMSType.CONTRACTED)) {

            return context.getString(R.string.contracted_lowercase);

        }

        return "";
    }

    /**
     * SMS limit from the field matching the type. The GENERAL double is truncated, and other types
     * give 0.
     */
    public static int getSmsLimit(SMS smsConsumption) {

        if(smsConsumption.getType().equals(SMS.SMSType.GENERAL)) {

            return (int) smsConsumption.getLimit();
        }

        if(smsConsumption.getType().equals(SMS.SMSType.CONTRACTED)) {

            return smsConsumption.getPlanSms();
        }

        if(smsConsumption.getType().equals(SMS.SMSType.ROLLOVER)) {

            return smsConsumption.getRollingSms();
        }

        return 0;
    }

    /**
     * Full duration only for positive values. Zero, negative and NaN give 0, so the animator ends
     * at once.
     */
    public final int getDurationFor(double value) {

        if(value > 0) {

            return animationDuration;
        }

        return 0;
    }

    /**
     * Icon per benefit type; a type without a case returns 0.
     */
    public static int getBenefitIcon(BenefitType benefitType) {

        int resourceId = 0;

        switch(benefitType) {

            case LEASING:
                resourceId = R.drawable.leasing_icon;
                break;

            case CAMBIAZO_12:
                resourceId = R.drawable.cambiazo12_icon;
                break;

            case CAMBIAZO_18:
                resourceId = R.drawable.cambiazo18_icon;
                break;


            case PREPAID_FAVORITE_SUBSCRIPTIONS:
                resourceId = R.drawable.red_star_45dp;
                break;

            case CAMBIAZO_BY_CONSUMPTION:
                resourceId = R.drawable.ic_cambiazo;
                break;

        }
        return resourceId;
    }

    /**
     * Title string per benefit type; bindBenefits also passes this title to the chart and the
     * toast.
     */
    public final String getBenefitTitle(BenefitType benefitType) {

        int resourceId = 0;

        switch(benefitType) {

            case LEASING:
                resourceId = R.string.leasing_alternate_description;
            break;

            case CAMBIAZO_12:
                resourceId = R.string.product_exchange_benefit_12;
            break;

            case CAMBIAZO_18:
                resourceId = R.string.product_exchange_benefit_18;
            break;

            case CAMBIAZO_BY_CONSUMPTION:
                resourceId = R.string.product_exchange_benefits;
            break;

            case PREPAID_FAVORITE_SUBSCRIPTIONS:
                resourceId = R.string.product_exchange_benefit_favorites;
            break;

        }

        return context.getString(resourceId);
    }

    /**
     * Detail text for the dated product exchange types and for favorites; bindBenefits skips it
     * for CAMBIAZO_BY_CONSUMPTION.
     */
    public final String getBenefitDetailText(ProductExchangeBenefits benefit) {

        int resourceId = 0;

        switch(benefit.getType()) {

            case CAMBIAZO_12:
                resourceId = R.string.product_exchange_benefit_12_details;
                break;

            case CAMBIAZO_18:
                resourceId = R.string.product_exchange_benefit_18_details;
                break;

            case PREPAID_FAVORITE_SUBSCRIPTIONS:
                resourceId = R.string.product_exchange_benefit_prepaid_favorites_details;
                break;
        }

        return context.getString(resourceId);

    }

    /**
     * SMS_PACKAGES_ALL uses the generic SMS title and SMS_PACKAGES the internal SMS one; other
     * types give an empty string.
     */
    public final String getPromotionTitle(Promotion promotion) {

        switch(promotion.getType()) {

            case PASTIME:
                return context.getString(R.string.pass_time);

            case SMS_PACKAGES_ALL:
                return context.getString(R.string.sms_uppercase);

            case SMS_PACKAGES:
                return context.getString(R.string.internal_sms);

            case REFILL_BONUS:
                return context.getString(R.string.bonuses);

            case VOICE:
                return context.getString(R.string.voice);
        }

        return "";
    }

    /**
     * VOICE and REFILL_BONUS share the minutes details text.
     */
    public final String getPromotionDetailText(Promotion promotion) {

        switch(promotion.getType()) {

            case PASTIME:
                return context.getString(R.string.promotion_pass_time_details);

            case SMS_PACKAGES_ALL:
                return context.getString(R.string.promotion_sms_details);

            case SMS_PACKAGES:
                return context.getString(R.string.promotion_internal_sms_details);

            case VOICE:
            case REFILL_BONUS:
                return context.getString(R.string.promotion_minutes_details);
        }

        return "";
    }

    /**
     * Multiplies the size by the factor r0_2.x returns for the view's context and applies the
     * result in pixels, so a factor of 3.0 turns 16 into 48 px.
     */
    public static void setScaledTextSize(TextView textView, int originalTextSize) {

        float scale = r0_2.x(textView.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * originalTextSize);
    }

    /**
     * Builds the reconnection line with the formatted amount resized and in bold. The span is
     * measured from the end, so the amount must be the last part of the template: a 30-character
     * result with a 6-character amount spans 24 to 30.
     */
    public final SpannableString getReconnectionAmountText(float sizeProportion) {

        stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
        // Double.toString gives the formatter input, for example "150.0".
        String reconnectionAmountString = Double.toString(plan.getReconnectionAmount());
        stringFormatter.setUnFormattedString(reconnectionAmountString);
        String stringToMakeBigger = stringFormatter.format();
        String originalString = String.format(context.getResources().getString(R.string.pay_reconnection_amount), stringToMakeBigger);
        int startIndex = originalString.length() - stringToMakeBigger.length();
        int endIndex = originalString.length();
        SpannableString spanText = new SpannableString(originalString);
        // resize and bold the amount at the end
        spanText.setSpan(new RelativeSizeSpan(sizeProportion), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Next recurring payment date, at the start of the day. A payment day beyond this month's
     * length gives the first of next month. Otherwise it is that day in this month, moved one
     * month on when today is later in the month. Example: day 10 with today the 15th gives the
     * 10th of next month; today the 10th gives today.
     */
    public final DateTime getNextRecurringPaymentDate() {

        LocalDate now = LocalDate.now();
        DateTime today = now.toDateTimeAtStartOfDay();
        DateTime endOfThisMonth = today.dayOfMonth().withMaximumValue();

        // Example: day 31 in a 30-day month; the end of this month plus one day is the 1st of next
        // month.
        if(plan.getRecurringPayment().getDay() > endOfThisMonth.getDayOfMonth()) {

            // the payment day doesn't exist in this month, use the first day of the next one
            return endOfThisMonth.plusDays(1);
        }

        DateTime dtNow = DateTime.now();
        LocalDate nextRecurringPaymentDate = new LocalDate(dtNow.getYear(), dtNow.getMonthOfYear(), plan.getRecurringPayment().getDay());
        DateTime recurringPaymentAsDateTime = nextRecurringPaymentDate.toDateTimeAtStartOfDay();

        // plusMonths clamps to the last valid day, so day 30 moved into a 28-day month becomes the
        // 28th.
        if(DateTime.now().getDayOfMonth() > recurringPaymentAsDateTime.getDayOfMonth()) {

            // the payment day already passed this month
            return recurringPaymentAsDateTime.plusMonths(1);
        }

        return recurringPaymentAsDateTime;
    }

    /**
     * Marks the cell's bar as complete, so later binds draw it full and red. It then passes the
     * holder, the stored width, the duration, both percentages and the red color to m_2.z.
     */
    public static void showCompletedRectChart(ServiceSummaryAdapterViewHelper helper, String cellId, DashboardCellViewHolder cachedViews, int percentageCompleted, int percentageToComplete) {

        helper.viewsPercentageToCompleteReached.put(cellId, Boolean.TRUE);

        Context context = helper.context;
        m_2.z(context, cachedViews, helper.rectChartWidth, helper.animationDuration, percentageCompleted, ContextCompat.getColor(context, R.color.red), percentageToComplete);
    }

    /**
     * Same body as showCompletedRectChart.
     */
    public static void markCompletedRectChart(ServiceSummaryAdapterViewHelper helper, String cellId, DashboardCellViewHolder cachedViews, int percentageCompleted, int percentageToComplete) {

        helper.viewsPercentageToCompleteReached.put(cellId, Boolean.TRUE);

        Context context = helper.context;
        m_2.z(context, cachedViews, helper.rectChartWidth, helper.animationDuration, percentageCompleted, ContextCompat.getColor(context, R.color.red), percentageToComplete);
    }

    /**
     * Stores the measured bar width for all later binds, then draws this cell's bar the way the
     * measured path of bindOutgoingCalls does: 45 of 90 on a 300 px width gives 150 px. The cell
     * id is recorded here, which the binds on the deferred path skip.
     */
    public static void bindRectChart(ServiceSummaryAdapterViewHelper helper, int maximumValue, int consumedValue, DashboardCellViewHolder cachedViews, int animationColor, int backgroundRingColor, DeferredCellAction deferredCellAction, String cellId, int rectWidth) {

        helper.rectChartWidth = rectWidth;

        int animationWidth = 0;

        if (maximumValue > 0) {

            animationWidth = (int) ((double) consumedValue * rectWidth / maximumValue);

            if(animationWidth > rectWidth) {

                animationWidth = rectWidth;
            }
        }

        ChartSettings chartSettings = m_2.x(helper.context, animationWidth, animationColor, backgroundRingColor, false, null, helper.animationDuration, rectWidth, ChartProperties.ChartAnimationType.INCREASING, ChartProperties.ChartType.RECT, deferredCellAction, null);

        // only start ring animation the first time
        if (helper.isNotYetAnimated(cellId)) {

            // On the first bind, animation is enabled before the settings are applied; otherwise
            // the settings go in first and animation is disabled after.
            cachedViews.getChartView().enableAnimation();
            cachedViews.getChartView().setChartProperties(chartSettings);

        } else {

            cachedViews.getChartView().setChartProperties(chartSettings);
            cachedViews.getChartView().disableAnimation();
        }

        // keep track of displayed views to avoid re animating again when view is recycled
        helper.animatedViews.add(cellId);
    }

    /**
     * Same body as bindRectChart; both store the width in the shared rectChartWidth.
     */
    public static void bindRoundedRectChart(ServiceSummaryAdapterViewHelper helper, int maximumValue, int consumedValue, DashboardCellViewHolder cachedViews, int animationColor, int backgroundRingColor, DeferredCellAction deferredCellAction, String cellId, int rectWidth) {

        helper.rectChartWidth = rectWidth;

        int animationWidth = 0;

        if (maximumValue > 0) {

            animationWidth = (int) ((double) consumedValue * rectWidth / maximumValue);

            if(animationWidth > rectWidth) {

                animationWidth = rectWidth;
            }
        }

        ChartSettings chartSettings = m_2.x(helper.context, animationWidth, animationColor, backgroundRingColor, false, null, helper.animationDuration, rectWidth, ChartProperties.ChartAnimationType.INCREASING, ChartProperties.ChartType.RECT, deferredCellAction, null);

        // only start ring animation the first time
        if (helper.isNotYetAnimated(cellId)) {

            cachedViews.getChartView().enableAnimation();
            cachedViews.getChartView().setChartProperties(chartSettings);

        } else {

            cachedViews.getChartView().setChartProperties(chartSettings);
            cachedViews.getChartView().disableAnimation();
        }

        // keep track of displayed views to avoid re animating again when view is recycled
        helper.animatedViews.add(cellId);
    }

    /**
     * Long toast whose text is built by b_2.D from the benefit title, a space and the
     * available_lowercase string.
     */
    public static void showAvailableToast(ServiceSummaryAdapterViewHelper helper, String benefitTitle) {

        String message = b_2.D(benefitTitle, " ", helper.context.getString(R.string.available_lowercase));
        Toast.makeText(helper.context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Switches a product exchange cell to its completed state. The percentage-completed image
     * shows with a ForwardingClickListener built from 15, the helper and the title, and the chart
     * container hides. The description depends on the leasing count, and the margins and padding
     * change to fit.
     */
    public static void bindProductExchangeBenefit(ServiceSummaryAdapterViewHelper helper, DashboardCellViewHolder cachedViews, String benefitTitle, ProductExchangeBenefits metrics) {

        cachedViews.getPercentageCompletedContainer().setVisibility(View.VISIBLE);
        cachedViews.getChartContainerLayout().setVisibility(View.GONE);

        // set "clicker"
        cachedViews.getPercentageCompletedImageView().setOnClickListener(new ForwardingClickListener(15, helper, benefitTitle));

        Context context = helper.context;
        cachedViews.getDescriptionView().setText((metrics.getLeasingCount() > 0) ?
                context.getString(R.string.product_exchange_benefit_available_with_leasing_description) :
                context.getString(R.string.product_exchange_benefit_available_text));

        ViewGroup.MarginLayoutParams dateLayoutParams = (ViewGroup.MarginLayoutParams) cachedViews.getDescriptionView().getLayoutParams();
        // The description's top margin becomes 8 dp, replacing the 0 set in bindBenefits.
        AppUtils.setViewMargins(cachedViews.getDescriptionView(), dateLayoutParams.leftMargin, AppUtils.dpToPx(helper.context, 8), dateLayoutParams.rightMargin, dateLayoutParams.bottomMargin);

        // The main container's top padding becomes 16 dp, replacing the 4 dp set in bindBenefits.
        cachedViews.getMainContainer().setPadding(0, AppUtils.dpToPx(helper.context, 16), 0, 0);
    }
}
