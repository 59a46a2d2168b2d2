/*
 * Fills the recycled cells of a plan's service summary. Each cell gets an offer icon and title,
 * animated total, consumed and available values, action buttons, a validity text and a horizontal
 * bar chart. Every bind method reads the DashboardCellViewHolder stored in the view's tag and
 * cancels the animators that item type registered before. It then sets texts and visibilities and
 * builds chart settings from state held by the renderer. That state is a single bar width for all
 * cards, which stays unknown until a static draw method stores a measured width, plus three maps
 * keyed by the caller's view key: cards already animated, charts that reached their limit, and
 * cached validity texts. A card animates from zero on its first bind once the width is known, and
 * its final values are set directly on later binds.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import coil3.network.m_2;

import app.image.ImageUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomAnimatedTextView;
import com.raldelix.miclaro.customviews.ValueConstants;
import com.raldelix.miclaro.customviews.charts.ChartCompleteCallback;
import com.raldelix.miclaro.customviews.charts.ChartProperties;
import com.raldelix.miclaro.customviews.charts.ChartSettings;
import com.raldelix.miclaro.entities.balance.pcrf.McOfferType;
import com.raldelix.miclaro.entities.balance.pcrf.OfferTypes;
import com.raldelix.miclaro.entities.balance.planes.BillingType;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.offers.OfferPresentation;
import com.raldelix.miclaro.entities.offers.OfferTagName;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.InternetFixedSpeedInfo;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.SpeedBoostInfo;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.TypefaceSpan;
import com.raldelix.miclaro.utilities.DateUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.r0_2;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

/**
 * One instance holds the state for every card of one plan. The width, the key sets and the text
 * cache below live as long as the instance, so they carry across rebinds of recycled cells only
 * when the same renderer is reused.
 */
public final class ServiceSummaryCardRenderer {

    /**
     * Marks the bar width as not yet known. Every data-rating bind compares against it to choose
     * between asking the chart for its width and drawing a proportional bar.
     */
    private final int INVALID_RECT_CHART_WIDTH = -1;

    /**
     * Icon resources by offer subtype, built once per renderer. loadOfferIcon tries this map
     * before the general type map, and get returns null for a subtype that has no entry.
     */
    private final HashMap<McOfferType, Integer> mcOfferTypeDrawablesMap = McOfferType.getImageResourceMap();
    /**
     * Icon resources by offer type. loadOfferIcon reads the UNLIMITED entry for unlimited offers
     * and otherwise the entry for the variant's own type.
     */
    private final HashMap<OfferTypes, Integer> offerTypeDrawablesMap = OfferTypes.getImageResourceMap();
    private final Context context;
    /**
     * Read from resources and used by every value animator and every chart setting, so the numbers
     * and the bar of a card run for the same time.
     */
    private final int animationDuration;
    private final Plan plan;
    /**
     * View keys of cards already shown with a known width. When a key is present, later binds set
     * the final values and stop the chart animation instead of replaying it. Keys are appended on
     * each bind without a duplicate check, and only membership is ever tested.
     */
    private final ArrayList<String> animatedViews;
    /**
     * A single formatter shared by formatDate and formatDateHourAndMinutes. Each call overwrites
     * the input string and the format type before formatting, so one call's settings never carry
     * over to the next.
     */
    private final StringFormatter stringFormatter;
    /**
     * Validity texts by view key, written by buildExpirationText and read first by the data-rating
     * binds. A card's text is therefore built once per key and kept for the life of this renderer,
     * even if the offer bound under that key changes.
     */
    private final HashMap<String, String> expirationDateForDataRatings;
    /**
     * View keys whose chart reached its limit. For these keys the binds draw the bar at full width
     * in red instead of computing a proportion from the values.
     */
    private final HashMap<String, Boolean> viewsPercentageToCompleteReached;
    /**
     * Full bar width in pixels, shared by every card. It is set only by the static draw methods
     * and holds the sentinel until then, so the last measured chart decides the width for all
     * later binds.
     */
    private int rectChartWidth;

    public ServiceSummaryCardRenderer(final Context context,
                                      final Plan plan) {
        this.context = context;
        // Read once here, so the duration stays fixed for the renderer's lifetime even if
        // resources are read again elsewhere.
        this.animationDuration = context.getResources().getInteger(R.integer.service_summary_animation_duration);
        this.plan = plan;
        this.animatedViews = new ArrayList<>();
        this.stringFormatter = new StringFormatter(context);
        this.expirationDateForDataRatings = new HashMap<>();
        this.viewsPercentageToCompleteReached = new HashMap<>();
        // Starts as unknown, so the first data-rating bind passes a selection callback and waits
        // for a width instead of drawing a proportion.
        this.rectChartWidth = INVALID_RECT_CHART_WIDTH;
    }

    // Marks the view as having reached its limit and redraws the chart in red.
    public static void onPercentageToCompleteReached(final ServiceSummaryCardRenderer renderer,
                                                     final String viewKey,
                                                     final DashboardCellViewHolder holder,
                                                     final int consumedColor,
                                                     final int restColor) {
        // Recording the key sends the next bind of this card into the red, full-width branch
        // instead of recomputing the bar from its values.
        renderer.viewsPercentageToCompleteReached.put(viewKey, Boolean.TRUE);
        final Context context = renderer.context;
        // Passes the width stored by the last static draw call, the animation duration, the
        // caller's consumed and rest colours, and the red colour between them.
        m_2.z(context, holder, renderer.rectChartWidth, renderer.animationDuration, consumedColor,
                ContextCompat.getColor(context, R.color.red), restColor);
    }

    /**
     * Stores the measured width for all cards, then draws the bar from the variant's consumed and
     * limit values. bindDataRatingCard creates its selection callback with kind 1, and
     * drawRoundedRectChart forwards here.
     */
    public static void drawDataRatingChart(final ServiceSummaryCardRenderer renderer,
                                           final DataRatingPlan variant,
                                           final DashboardCellViewHolder holder,
                                           final int consumedColor,
                                           final int restColor,
                                           final ChartUpdater chartUpdater,
                                           final String viewKey,
                                           final int rectChartWidth) {
        // Must run before drawChart, which reads this field both to size the consumed part and as
        // the full length of the bar.
        renderer.rectChartWidth = rectChartWidth;
        renderer.drawChart((float) variant.getConsumed(), (float) variant.getLimit(), holder, consumedColor, restColor,
                chartUpdater, viewKey);
    }

    /**
     * Like drawDataRatingChart, but it measures accumulated consumption against accumulated
     * volume, the same values bindAccumulatedDataRatingCard shows. drawRectChart forwards here.
     */
    public static void drawAccumulatedChart(final ServiceSummaryCardRenderer renderer,
                                            final DataRatingPlan variant,
                                            final DashboardCellViewHolder holder,
                                            final int consumedColor,
                                            final int restColor,
                                            final ChartUpdater chartUpdater,
                                            final String viewKey,
                                            final int rectChartWidth) {
        // Later binds of every card use this width, not just the card that reported it.
        renderer.rectChartWidth = rectChartWidth;
        renderer.drawChart((float) variant.getAccumulatedConsumed(), (float) variant.getAccumulatedVolume(), holder,
                consumedColor, restColor, chartUpdater, viewKey);
    }

    // Marks the view as having reached its limit and redraws the chart in red.
    public static void onConsumptionPercentageToCompleteReached(final ServiceSummaryCardRenderer renderer,
                                                                final String viewKey,
                                                                final DashboardCellViewHolder holder,
                                                                final int consumedColor,
                                                                final int restColor) {
        // Same steps as onPercentageToCompleteReached. updateCompletedRectChart is the name that
        // leads here.
        renderer.viewsPercentageToCompleteReached.put(viewKey, Boolean.TRUE);
        final Context context = renderer.context;
        m_2.z(context, holder, renderer.rectChartWidth, renderer.animationDuration, consumedColor,
                ContextCompat.getColor(context, R.color.red), restColor);
    }

    // Marks the view as having reached its limit and redraws the chart in red.
    public static void onLimitPercentageToCompleteReached(final ServiceSummaryCardRenderer renderer,
                                                          final String viewKey,
                                                          final DashboardCellViewHolder holder,
                                                          final int consumedColor,
                                                          final int restColor) {
        // Same steps again. updateCompletedSummaryRectChart is the name that leads here.
        renderer.viewsPercentageToCompleteReached.put(viewKey, Boolean.TRUE);
        final Context context = renderer.context;
        m_2.z(context, holder, renderer.rectChartWidth, renderer.animationDuration, consumedColor,
                ContextCompat.getColor(context, R.color.red), restColor);
    }

    /**
     * Uses the same values as drawDataRatingChart, consumed over limit. The eight-argument static
     * drawChart forwards here.
     */
    public static void drawDataRatingVariantChart(final ServiceSummaryCardRenderer renderer,
                                                  final DataRatingPlan variant,
                                                  final DashboardCellViewHolder holder,
                                                  final int consumedColor,
                                                  final int restColor,
                                                  final ChartUpdater chartUpdater,
                                                  final String viewKey,
                                                  final int rectChartWidth) {
        renderer.rectChartWidth = rectChartWidth;
        renderer.drawChart((float) variant.getConsumed(), (float) variant.getLimit(), holder, consumedColor, restColor,
                chartUpdater, viewKey);
    }

    /**
     * False only for SIF plans that cannot buy offers, because every non-SIF plan passes the
     * second test. For example, isSif true with isSifAndCanByOffers false gives false, while any
     * plan with isSif false gives true.
     */
    public boolean canBuy() {
        return this.plan.isSifAndCanByOffers() || !this.plan.isSif();
    }

    /**
     * Bulk and rollover offers never get a see-more action. For every other offer the answer
     * depends only on the plan, not on the variant itself.
     */
    public boolean hasMetrics(final DataRatingPlan variant) {
        if (variant.getType().equals(OfferTypes.GRANEL) ||
                variant.getType().equals(OfferTypes.ROLLOVER))
            return false;

        // The identifier comes from a newly built DataRatingPlan, so every variant looks up the
        // same metric.
        final String metricIdentifier = new DataRatingPlan().getIdentifier();
        // The plan's result is cast to ArrayList. A null result and an empty list both count as no
        // metrics.
        final ArrayList<?> results = (ArrayList<?>) this.plan.getMetricWithIdentifier(metricIdentifier);

        return results != null ? results.size() > 0 : false;
    }

    /**
     * Stays true until a bind records the key in animatedViews.
     */
    public boolean isNotAnimated(final String viewKey) {
        return !this.animatedViews.contains(viewKey);
    }

    /**
     * Fills a data-rating card. The action-button layout gets only icon, title and an optional buy
     * button. The consumption layouts also get total, consumed and available values, the
     * free-and-networks value, buttons, a description and a bar chart whose callbacks use kind 1.
     */
    public void bindDataRatingCard(final View convertView,
                                   final ItemType itemType,
                                   final ScreenToDisplay screenToDisplay,
                                   final DataRatingPlan variant,
                                   final String viewKey) {
        // The holder comes from the view's tag and is reused across rebinds, so a recycled cell
        // keeps whatever visibility an earlier bind left unless a step below sets it again.
        DashboardCellViewHolder dashboardCellViewHolder = (DashboardCellViewHolder) convertView.getTag();

        // Stops the animators this item type registered on an earlier bind, before new ones are
        // added for the same views.
        dashboardCellViewHolder.cancelAnimators(itemType);

        loadOfferIcon(variant, dashboardCellViewHolder.getImageView());

        dashboardCellViewHolder.getTopicView().setText(getOfferTitle(screenToDisplay, variant));
        // Hidden first. The description branches further down show it again when they have text.
        dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);
        // The action-button layout stops here, with no values, no chart and no key recorded in
        // animatedViews.
        if (itemType.equals(ItemType.DASHBOARD_CELL_ACTION_BUTTON)) {
            // Buy shows only for data-package plans that pass canBuy.
            if (canBuy() && this.plan.isDataPackage()) {
                dashboardCellViewHolder.getActionButton1().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getActionButton1().setText(this.context.getString(R.string.buy_uppercase));
            } else
                dashboardCellViewHolder.getActionButton1().setVisibility(View.GONE);

            dashboardCellViewHolder.getActionButton2().setVisibility(View.GONE);
            dashboardCellViewHolder.getValueView().setVisibility(View.GONE);

            return;
        } else {
            // Rollover offers get the past-months subtitle, and every other type hides it.
            if (variant.getType().equals(OfferTypes.ROLLOVER)) {
                dashboardCellViewHolder.getSubTopicView().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getSubTopicView().setText(this.context.getString(R.string.of_past_months));
            } else
                dashboardCellViewHolder.getSubTopicView().setVisibility(View.GONE);
        }

        // Hidden here and once more after the values. Variation 2 or an available turbo button
        // makes the row visible again below.
        dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.GONE);

        // Bulk offers label their total as a limit, every other type as a total. The value held is
        // the label text itself, not a resource id.
        final String totalTextStringId = variant.getType().equals(OfferTypes.GRANEL) ?
                this.context.getString(R.string.limit_lowercase) : this.context.getString(R.string.total_lowercase);

        dashboardCellViewHolder.getTotalTextView().setText(totalTextStringId);

        // The unit and text size are chosen from the final limit here, before the animator starts
        // counting from zero.
        configureValueView(dashboardCellViewHolder.getTotalValueView(), (float) variant.getLimit());
        // Each animator is also registered with the holder, so cancelAnimators on the next bind of
        // this item type can stop it.
        final ObjectAnimator totalValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getTotalValueView(), this.animationDuration, (float) variant.getLimit());
        dashboardCellViewHolder.addAnimator(itemType, totalValueViewAnimator);

        dashboardCellViewHolder.getConsumedTextView().setText(this.context.getString(R.string.consumed_lowercase));
        configureValueView(dashboardCellViewHolder.getConsumedValueView(), (float) variant.getConsumed());
        final ObjectAnimator consumedValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getConsumedValueView(), this.animationDuration, (float) variant.getConsumed());
        dashboardCellViewHolder.addAnimator(itemType, consumedValueViewAnimator);

        dashboardCellViewHolder.getRemainingTextView().setText(this.context.getString(R.string.available_lowercase));
        configureValueView(dashboardCellViewHolder.getRemainingValueView(), (float) variant.getRemaining());
        final ObjectAnimator availableValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getRemainingValueView(), this.animationDuration, (float) variant.getRemaining());
        dashboardCellViewHolder.addAnimator(itemType, availableValueViewAnimator);

        dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.GONE);

        // The free-and-networks value reuses the consumed label and gets its own animator, which
        // plays together with the other three.
        dashboardCellViewHolder.getNetworkPackageConsumedText().setText(R.string.consumed_lowercase);
        configureValueView(dashboardCellViewHolder.getNetworkPackageConsumedValue(), (float) variant.getFreeAndNetworksConsumed());

        // The offer's unlimited text is parsed as HTML before it is shown.
        dashboardCellViewHolder.getUnlimitedText().setText(HtmlUtils.fromHtml(variant.getUnlimitedText()));
        final ObjectAnimator unlimitedRealTimeValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getNetworkPackageConsumedValue(), this.animationDuration, (float) variant.getFreeAndNetworksConsumed());
        dashboardCellViewHolder.addAnimator(itemType, unlimitedRealTimeValueViewAnimator);

        // Only the three consumption variations get the button row, the turbo button and the
        // app-network section.
        if (ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1.equals(itemType) ||
                ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.equals(itemType) ||
                ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_3.equals(itemType)) {

            // Variation 2 shows the button row. Button 1 offers see-more when the plan has
            // metrics. Button 2 offers deactivate for bulk offers and buy for the rest, but only
            // when canBuy holds.
            if (ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.equals(itemType)) {
                dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.VISIBLE);

                if (hasMetrics(variant)) {
                    dashboardCellViewHolder.getActionButton1().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getActionButton1().setText(this.context.getString(R.string.view_more));
                } else
                    dashboardCellViewHolder.getActionButton1().setVisibility(View.GONE);

                if (canBuy()) {
                    dashboardCellViewHolder.getActionButton2().setVisibility(View.VISIBLE);
                    if (variant.getType().equals(OfferTypes.GRANEL))
                        dashboardCellViewHolder.getActionButton2().setText(this.context.getString(R.string.deactivate_uppercase));
                    else
                        dashboardCellViewHolder.getActionButton2().setText(this.context.getString(R.string.buy_uppercase));
                } else
                    dashboardCellViewHolder.getActionButton2().setVisibility(View.GONE);
            }

            // An available turbo button makes the row visible even outside variation 2. The
            // variant is stored as the button's tag.
            if (variant.isTurboButtonAvailable()) {
                dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getActionButton3().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getActionButton3().setText(this.context.getString(R.string.turbo_charger_uppercase));
                dashboardCellViewHolder.getActionButton3().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_turbo_charger, 0, 0, 0);
                dashboardCellViewHolder.getActionButton3().setTag(variant);
            } else
                dashboardCellViewHolder.getActionButton3().setVisibility(View.GONE);

            // Hidden by default. It is shown only on the see-more screen when the offer's
            // configuration lists at least one app network.
            dashboardCellViewHolder.getAppsAndNetworksMainContainer().setVisibility(View.GONE);

            // The configuration is checked for null before its network list is read. The list
            // itself is used without a null check.
            if (ScreenToDisplay.VIEW_MORE.equals(screenToDisplay) &&
                    variant.getAgpConfiguration() != null &&
                    variant.getAgpConfiguration().getAppNetworks().size() > 0) {
                dashboardCellViewHolder.getAppsAndNetworksMainContainer().setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(variant.getAdditionalInfo()))
                    dashboardCellViewHolder.getAppsAndNetworksHeaderTextView().setVisibility(View.GONE);
                else {
                    dashboardCellViewHolder.getAppsAndNetworksHeaderTextView().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getAppsAndNetworksHeaderTextView().setText(variant.getAdditionalInfo());
                }

                // The updater is attached as the container's drawn callback. Its last argument, 1,
                // is this layout's kind; the variant and accumulated binds pass 2 and 0.
                dashboardCellViewHolder.getAppsAndNetworksContainer().setOnViewDrawnCallback(
                        new NetworkIconsUpdater(dashboardCellViewHolder, variant, 1));
            }
        }

        // The first match wins: base offer, base home offer, base roaming offer, default roaming
        // packet, then validity dates for PCRF plans or plans with a valid cycle date. When none
        // match, the description stays hidden from the earlier step.
        if (variant.isBaseOffer()) {
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getDescriptionView().setText(HtmlUtils.fromHtml(getBaseOfferDescription(variant)));
        } else if (variant.isBaseHomeOffer()) {
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);
        } else if (variant.isBaseRoamingOffer()) {
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
            // The limit without decimals fills the roaming description template.
            dashboardCellViewHolder.getDescriptionView().setText(String.format(this.context.getString(R.string.base_roaming_offer_description),
                    variant.getFormattedLimitWithoutDecimals()));
        } else if (variant.isDefaultRoamingDataPacket()) {
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getDescriptionView().setText(this.context.getString(R.string.default_roaming_data_packets_description));
        } else if (this.plan.isPcrf() || this.plan.isValidCycleDate()) {

            // A text cached under this key is shown as is, so buildExpirationText runs only for
            // keys that have no cached text.
            if (this.expirationDateForDataRatings.containsKey(viewKey)) {
                dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getDescriptionView().setText(this.expirationDateForDataRatings.get(viewKey));
            } else {
                // Builds the text and caches it under the key. When the result is null or empty,
                // roaming offers show the no-dates disclaimer and all other offers hide the
                // description.
                final String text = buildExpirationText(variant, viewKey);

                if (!TextUtils.isEmpty(text)) {
                    dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getDescriptionView().setText(text);
                } else if (variant.isRoamingOffer()) {
                    dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getDescriptionView().setText(R.string.roaming_offers_with_no_dates_disclaimer);
                } else
                    dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);
            }
        }

        final int colorBlue = ContextCompat.getColor(this.context, R.color.blue);
        final int colorLightGrey = ContextCompat.getColor(this.context, R.color.very_light_grey);

        // Passed as the completion callback only in the proportional branch below. Its kind 1
        // matches the selection callback's kind.
        final ChartUpdater chartUpdater = new ChartUpdater(this, viewKey, dashboardCellViewHolder, colorBlue, colorLightGrey, 1);

        ChartSettings chartSettings;

        // Three chart cases. When the width is unknown, the bar gets zero width and a selection
        // callback. When the limit was reached, it gets full width in red. Otherwise it gets a bar
        // proportional to consumed over limit, with chartUpdater as the completion callback.
        if (this.rectChartWidth == INVALID_RECT_CHART_WIDTH) {
            final ChartSelectionCallback chartSelectionCallback = new ChartSelectionCallback(this, variant, dashboardCellViewHolder, colorBlue,
                    colorLightGrey, chartUpdater, viewKey, 1);
            // Both width arguments are 0 because the real width is not known yet. The selection
            // callback goes in the last slot, and no completion callback is given.
            chartSettings = m_2.x(this.context, 0,
                     colorBlue,
                     colorLightGrey,
                false,
                 null,
                this.animationDuration,
                0,
                ChartProperties.ChartAnimationType.INCREASING,
                    ChartProperties.ChartType.RECT, null, chartSelectionCallback);
        } else if (this.viewsPercentageToCompleteReached.containsKey(viewKey)) {
            // The consumed part equals the full width, so after the limit is reached the card
            // stays full and red on every rebind, without a callback.
            chartSettings = m_2.x(this.context, this.rectChartWidth,
                     ContextCompat.getColor(this.context, R.color.red),
                     colorLightGrey,
                false,
                 null,
                this.animationDuration,
            this.rectChartWidth,
                ChartProperties.ChartAnimationType.INCREASING,
                    ChartProperties.ChartType.RECT, null, null);
        } else {
            // For example, consumed 2 of limit 8 with a width of 400 gives 100 pixels, and
            // consumed 10 of limit 8 is capped at 400.
            final int chartWidth = (int) computeBarWidth((float) variant.getConsumed(), (float) variant.getLimit(), this.rectChartWidth);
            chartSettings = m_2.x(this.context, chartWidth,
                     colorBlue,
                     colorLightGrey,
                false,
                 null,
                this.animationDuration,
                this.rectChartWidth,
                ChartProperties.ChartAnimationType.INCREASING,
                    ChartProperties.ChartType.RECT,
                    chartUpdater, null);
        }

        // The shared-packet message shows only for shared offers and is hidden otherwise, so
        // recycled cells do not keep it.
        if (variant.isSharedOffer()) {
            dashboardCellViewHolder.getSharedDataPacketMessageView().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getSharedDataPacketMessageView().setText(this.context.getString(R.string.shared_data_packet));
        } else {
            dashboardCellViewHolder.getSharedDataPacketMessageView().setVisibility(View.GONE);
        }

        // The rollover expiry container shows only for rollover offers.
        if (variant.getType().equals(OfferTypes.ROLLOVER))
            dashboardCellViewHolder.getRolloverToExpireContainer().setVisibility(View.VISIBLE);
        else
            dashboardCellViewHolder.getRolloverToExpireContainer().setVisibility(View.GONE);

        // On the first bind with this key, the four value animators play together from zero and
        // the chart animation restarts. On later binds, the final values are set directly and the
        // chart animation stops, so scrolling back does not replay them.
        if (isNotAnimated(viewKey)) {
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(totalValueViewAnimator,
                    consumedValueViewAnimator,
                    availableValueViewAnimator,
                    unlimitedRealTimeValueViewAnimator);
            animatorSet.start();
            dashboardCellViewHolder.getChartView().resetAnimation();
        } else {
            // These are the setters the animators reach through the property name, so the texts
            // end the same way on both paths.
            dashboardCellViewHolder.getTotalValueView().setValueWithDataRatingFormat((float) variant.getLimit());
            dashboardCellViewHolder.getConsumedValueView().setValueWithDataRatingFormat((float) variant.getConsumed());
            dashboardCellViewHolder.getRemainingValueView().setValueWithDataRatingFormat((float) variant.getRemaining());
            dashboardCellViewHolder.getNetworkPackageConsumedValue().setValueWithDataRatingFormat((float) variant.getFreeAndNetworksConsumed());
            dashboardCellViewHolder.getChartView().stopAnimation();
        }

        // Applied after the reset or stop above, so the chart takes the new settings in the state
        // chosen for this bind.
        dashboardCellViewHolder.getChartView().setChartProperties(chartSettings);

        // A card bound before the width was known is not recorded, so it animates again when it is
        // next bound with a known width.
        if (this.rectChartWidth != INVALID_RECT_CHART_WIDTH)
            this.animatedViews.add(viewKey);
    }

    /**
     * For the action-button layout it shows an activate button. For consumption variation 2 it
     * hands over to bindDataRatingVariantCard. Any other item type gets only the animator cancel.
     */
    public void bindActivatableOfferCard(final View convertView,
                                         final ItemType itemType,
                                         final ScreenToDisplay screenToDisplay,
                                         final DataRatingPlan variant,
                                         final String viewKey) {
        DashboardCellViewHolder dashboardCellViewHolder = (DashboardCellViewHolder) convertView.getTag();

        dashboardCellViewHolder.cancelAnimators(itemType);

        if (itemType.equals(ItemType.DASHBOARD_CELL_ACTION_BUTTON)) {
            // The icon and title are set only on this path. The variation-2 path sets them inside
            // the delegate.
            loadOfferIcon(variant, dashboardCellViewHolder.getImageView());

            // The title is always built for the dashboard screen here, whatever screen was passed
            // in.
            dashboardCellViewHolder.getTopicView().setText(getOfferTitle(ScreenToDisplay.DASHBOARD, variant));
            dashboardCellViewHolder.getActionButton1().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getActionButton1().setText(this.context.getString(R.string.activate_uppercase));
            dashboardCellViewHolder.getActionButton2().setVisibility(View.GONE);
            dashboardCellViewHolder.getValueView().setVisibility(View.GONE);
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);

            return;
        }

        // On this path cancelAnimators runs twice, once above and once inside the delegate. The
        // second call has nothing left to stop.
        if (itemType.equals(ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2))
            bindDataRatingVariantCard(convertView, itemType, screenToDisplay, variant, viewKey);
    }

    /**
     * Like bindDataRatingCard, but without the free-and-networks value and without variation 3. It
     * also switches the divider against the app-network section, and its callbacks use kind 2.
     */
    public void bindDataRatingVariantCard(final View convertView,
                                          final ItemType itemType,
                                          final ScreenToDisplay screenToDisplay,
                                          final DataRatingPlan variant,
                                          final String viewKey) {

        DashboardCellViewHolder dashboardCellViewHolder = (DashboardCellViewHolder) convertView.getTag();

        dashboardCellViewHolder.cancelAnimators(itemType);

        loadOfferIcon(variant, dashboardCellViewHolder.getImageView());

        dashboardCellViewHolder.getTopicView().setText(getOfferTitle(screenToDisplay, variant));
        dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);
        // As in bindDataRatingCard, the action-button layout ends early with only a buy button.
        if (itemType.equals(ItemType.DASHBOARD_CELL_ACTION_BUTTON)) {
            if (canBuy() && this.plan.isDataPackage()) {
                dashboardCellViewHolder.getActionButton1().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getActionButton1().setText(this.context.getString(R.string.buy_uppercase));
            } else
                dashboardCellViewHolder.getActionButton1().setVisibility(View.GONE);

            dashboardCellViewHolder.getActionButton2().setVisibility(View.GONE);
            dashboardCellViewHolder.getValueView().setVisibility(View.GONE);

            return;
        } else {
            if (variant.getType().equals(OfferTypes.ROLLOVER)) {
                dashboardCellViewHolder.getSubTopicView().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getSubTopicView().setText(this.context.getString(R.string.of_past_months));
            } else
                dashboardCellViewHolder.getSubTopicView().setVisibility(View.GONE);
        }

        dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.GONE);

        // Bulk offers again get the limit label, and all other types get the total label.
        final String totalTextStringId = variant.getType().equals(OfferTypes.GRANEL) ?
                this.context.getString(R.string.limit_lowercase) : this.context.getString(R.string.total_lowercase);

        dashboardCellViewHolder.getTotalTextView().setText(totalTextStringId);
        configureValueView(dashboardCellViewHolder.getTotalValueView(), (float) variant.getLimit());

        // Registered with the holder so the next bind of this item type can cancel it.
        final ObjectAnimator totalValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getTotalValueView(), this.animationDuration, (float) variant.getLimit());
        dashboardCellViewHolder.addAnimator(itemType, totalValueViewAnimator);

        dashboardCellViewHolder.getConsumedTextView().setText(this.context.getString(R.string.consumed_lowercase));
        configureValueView(dashboardCellViewHolder.getConsumedValueView(), (float) variant.getConsumed());
        final ObjectAnimator consumedValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getConsumedValueView(), this.animationDuration, (float) variant.getConsumed());
        dashboardCellViewHolder.addAnimator(itemType, consumedValueViewAnimator);

        dashboardCellViewHolder.getRemainingTextView().setText(this.context.getString(R.string.available_lowercase));
        configureValueView(dashboardCellViewHolder.getRemainingValueView(), (float) variant.getRemaining());
        final ObjectAnimator availableValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getRemainingValueView(), this.animationDuration, (float) variant.getRemaining());
        dashboardCellViewHolder.addAnimator(itemType, availableValueViewAnimator);

        dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.GONE);

        // Only variations 1 and 2 get buttons and the app-network section in this layout.
        if (ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1.equals(itemType) ||
                ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.equals(itemType)) {

            // The same button rules as in bindDataRatingCard: see-more when metrics exist, and
            // deactivate or buy only when canBuy holds.
            if (ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.equals(itemType)) {
                dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.VISIBLE);

                if (hasMetrics(variant)) {
                    dashboardCellViewHolder.getActionButton1().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getActionButton1().setText(this.context.getString(R.string.view_more));
                } else
                    dashboardCellViewHolder.getActionButton1().setVisibility(View.GONE);

                if (canBuy()) {
                    dashboardCellViewHolder.getActionButton2().setVisibility(View.VISIBLE);
                    if (variant.getType().equals(OfferTypes.GRANEL))
                        dashboardCellViewHolder.getActionButton2().setText(this.context.getString(R.string.deactivate_uppercase));
                    else
                        dashboardCellViewHolder.getActionButton2().setText(this.context.getString(R.string.buy_uppercase));
                } else
                    dashboardCellViewHolder.getActionButton2().setVisibility(View.GONE);
            }

            if (variant.isTurboButtonAvailable()) {
                dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getActionButton3().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getActionButton3().setText(this.context.getString(R.string.turbo_charger_uppercase));
                dashboardCellViewHolder.getActionButton3().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_turbo_charger, 0, 0, 0);
                dashboardCellViewHolder.getActionButton3().setTag(variant);
            } else
                dashboardCellViewHolder.getActionButton3().setVisibility(View.GONE);

            dashboardCellViewHolder.getAppsAndNetworksMainContainer().setVisibility(View.GONE);
            // The divider shows by default and is hidden only when the app-network section takes
            // its place.
            dashboardCellViewHolder.getDividerView().setVisibility(View.VISIBLE);

            if (ScreenToDisplay.VIEW_MORE.equals(screenToDisplay) &&
                    variant.getAgpConfiguration() != null &&
                    variant.getAgpConfiguration().getAppNetworks().size() > 0) {
                dashboardCellViewHolder.getAppsAndNetworksMainContainer().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getDividerView().setVisibility(View.GONE);

                if (TextUtils.isEmpty(variant.getAdditionalInfo()))
                    dashboardCellViewHolder.getAppsAndNetworksHeaderTextView().setVisibility(View.GONE);
                else {
                    dashboardCellViewHolder.getAppsAndNetworksHeaderTextView().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getAppsAndNetworksHeaderTextView().setText(variant.getAdditionalInfo());
                }

                // Network icons are filled in through the drawn callback with kind 2 for this
                // layout.
                dashboardCellViewHolder.getAppsAndNetworksContainer().setOnViewDrawnCallback(
                        new NetworkIconsUpdater(dashboardCellViewHolder, variant, 2));
            }
        }

        // The description follows the same order of cases as bindDataRatingCard, including the
        // cached validity text per key.
        if (variant.isBaseOffer()) {
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getDescriptionView().setText(HtmlUtils.fromHtml(getBaseOfferDescription(variant)));
        } else if (variant.isBaseHomeOffer()) {
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);
        } else if (variant.isBaseRoamingOffer()) {
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getDescriptionView().setText(String.format(this.context.getString(R.string.base_roaming_offer_description),
                    variant.getFormattedLimitWithoutDecimals()));
        } else if (variant.isDefaultRoamingDataPacket()) {
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getDescriptionView().setText(this.context.getString(R.string.default_roaming_data_packets_description));
        } else if (this.plan.isPcrf() || this.plan.isValidCycleDate()) {

            if (this.expirationDateForDataRatings.containsKey(viewKey)) {
                dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getDescriptionView().setText(this.expirationDateForDataRatings.get(viewKey));
            } else {
                final String expirationText = buildExpirationText(variant, viewKey);

                if (!TextUtils.isEmpty(expirationText)) {
                    dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getDescriptionView().setText(expirationText);
                } else if (variant.isRoamingOffer()) {
                    dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getDescriptionView().setText(R.string.roaming_offers_with_no_dates_disclaimer);
                } else
                    dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);
            }
        }

        final int colorBlue = ContextCompat.getColor(this.context, R.color.blue);
        final int colorLightGrey = ContextCompat.getColor(this.context, R.color.very_light_grey);

        // Kind 2 is used for both the completion updater and the selection callback below.
        final ChartUpdater chartUpdater = new ChartUpdater(this, viewKey, dashboardCellViewHolder, colorBlue, colorLightGrey, 2);

        ChartSettings chartSettings;
        // The same three cases as bindDataRatingCard: unknown width, limit reached, and
        // proportional bar.
        if (this.rectChartWidth == INVALID_RECT_CHART_WIDTH) {
            final ChartSelectionCallback chartSelectionCallback = new ChartSelectionCallback(this, variant, dashboardCellViewHolder, colorBlue,
                    colorLightGrey, chartUpdater, viewKey, 2);
            chartSettings = m_2.x(this.context,
                    0,
                     colorBlue,
                     colorLightGrey,
                false,
                 null,
                this.animationDuration,
                0,
                ChartProperties.ChartAnimationType.INCREASING,
                    ChartProperties.ChartType.RECT,
                    null,
                    chartSelectionCallback);
        } else if (this.viewsPercentageToCompleteReached.containsKey(viewKey)) {
            chartSettings = m_2.x(this.context,
                    this.rectChartWidth,
                     ContextCompat.getColor(this.context, R.color.red),
                     colorLightGrey,
                false,
                 null,
                this.animationDuration,
            this.rectChartWidth,
                ChartProperties.ChartAnimationType.INCREASING,
                    ChartProperties.ChartType.RECT,
                    null,
                    null);
        } else {
            // Consumed over limit, capped at the full width. For example, consumed 1 of limit 4
            // with a width of 300 gives 75.
            final int chartWidth = (int) computeBarWidth((float) variant.getConsumed(), (float) variant.getLimit(), this.rectChartWidth);
            chartSettings = m_2.x(this.context,
                    chartWidth,
                     colorBlue,
                     colorLightGrey,
                false,
                 null,
                this.animationDuration,
                this.rectChartWidth,
                ChartProperties.ChartAnimationType.INCREASING,
                    ChartProperties.ChartType.RECT,
                    chartUpdater,
                    null);
        }

        if (variant.isSharedOffer()) {
            dashboardCellViewHolder.getSharedDataPacketMessageView().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getSharedDataPacketMessageView().setText(this.context.getString(R.string.shared_data_packet));
        } else {
            dashboardCellViewHolder.getSharedDataPacketMessageView().setVisibility(View.GONE);
        }

        if (variant.getType().equals(OfferTypes.ROLLOVER))
            dashboardCellViewHolder.getRolloverToExpireContainer().setVisibility(View.VISIBLE);
        else
            dashboardCellViewHolder.getRolloverToExpireContainer().setVisibility(View.GONE);

        // Three animators here, since this layout has no free-and-networks value.
        if (isNotAnimated(viewKey)) {
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(totalValueViewAnimator, consumedValueViewAnimator, availableValueViewAnimator);
            animatorSet.start();
            dashboardCellViewHolder.getChartView().resetAnimation();
        } else {
            dashboardCellViewHolder.getTotalValueView().setValueWithDataRatingFormat((float) variant.getLimit());
            dashboardCellViewHolder.getConsumedValueView().setValueWithDataRatingFormat((float) variant.getConsumed());
            dashboardCellViewHolder.getRemainingValueView().setValueWithDataRatingFormat((float) variant.getRemaining());
            dashboardCellViewHolder.getChartView().stopAnimation();
        }

        dashboardCellViewHolder.getChartView().setChartProperties(chartSettings);

        // Recorded only once a width is known, as in bindDataRatingCard.
        if (this.rectChartWidth != INVALID_RECT_CHART_WIDTH)
            this.animatedViews.add(viewKey);
    }

    /**
     * Shows the rollover volume in the single value view, with a fixed title and subtitle. It has
     * no chart, buttons, sub text or description.
     */
    public void bindPcrfRolloverCard(final View convertView,
                                     final ItemType itemType,
                                     final DataRatingPlan variant,
                                     final String viewKey)
    {
        DashboardCellViewHolder dashboardCellViewHolder = (DashboardCellViewHolder) convertView.getTag();

        dashboardCellViewHolder.cancelAnimators(itemType);

        loadOfferIcon(variant, dashboardCellViewHolder.getImageView());

        dashboardCellViewHolder.getTopicView().setText(this.context.getString(R.string.pcrf_internet_rollover));
        dashboardCellViewHolder.getSubTopicView().setVisibility(View.VISIBLE);
        dashboardCellViewHolder.getSubTopicView().setText(this.context.getString(R.string.available_volume_from_last_month));

        // The unit is chosen from the rollover value before the animator counts from zero to it.
        configureValueView(dashboardCellViewHolder.getValueView(), (float) variant.getRollover());
        final ObjectAnimator rolloverValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getValueView(),
                this.animationDuration, (float) variant.getRollover());
        dashboardCellViewHolder.addAnimator(itemType, rolloverValueViewAnimator);

        // The first bind runs the animator for the full duration. Later binds set its duration to
        // 0, so starting it jumps straight to the final value.
        if (isNotAnimated(viewKey)) {
            rolloverValueViewAnimator.start();
            dashboardCellViewHolder.addAnimator(itemType, rolloverValueViewAnimator);
        } else {
            rolloverValueViewAnimator.setDuration(0);
            rolloverValueViewAnimator.start();
        }

        // Recorded whether or not a bar width is known, since this card has no chart.
        this.animatedViews.add(viewKey);

        dashboardCellViewHolder.getSubTextView().setVisibility(View.GONE);
        dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.GONE);
        dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);
    }

    /**
     * Fills the sum-offer card. It shows accumulated volume, consumed and available values, and a
     * validity line with the day count and end date. It also shows a description with the
     * degradation speed emphasised, and a bar of accumulated consumed over volume whose callbacks
     * use kind 0.
     */
    public void bindAccumulatedDataRatingCard(final View convertView,
                                              final ItemType itemType,
                                              final ScreenToDisplay screenToDisplay,
                                              final DataRatingPlan variant,
                                              final String viewKey)
    {
        DashboardCellViewHolder dashboardCellViewHolder = (DashboardCellViewHolder) convertView.getTag();

        dashboardCellViewHolder.cancelAnimators(itemType);

        // The app-network section is handled before the action-button return, so on the see-more
        // screen it applies to every item type. With an empty network list, only the divider is
        // hidden.
        if (ScreenToDisplay.VIEW_MORE.equals(screenToDisplay) &&
            variant.getAgpConfiguration() != null)
        {
            if (variant.getAgpConfiguration().getAppNetworks().size() > 0) {
                dashboardCellViewHolder.getAppsAndNetworksMainContainer().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getDividerView().setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(variant.getAdditionalInfo()))
                    dashboardCellViewHolder.getAppsAndNetworksHeaderTextView().setVisibility(View.GONE);
                else {
                    dashboardCellViewHolder.getAppsAndNetworksHeaderTextView().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getAppsAndNetworksHeaderTextView().setText(variant.getAdditionalInfo());
                }

                // Network icons are filled in through the drawn callback with kind 0 for this
                // layout.
                dashboardCellViewHolder.getAppsAndNetworksContainer().setOnViewDrawnCallback(
                        new NetworkIconsUpdater(dashboardCellViewHolder, variant, 0));
            } else
                dashboardCellViewHolder.getDividerView().setVisibility(View.GONE);
        }

        loadOfferIcon(variant, dashboardCellViewHolder.getImageView());

        // The see-more screen titles the card as a summary, and the other screens use the
        // sum-offer title.
        final String offerTitle = screenToDisplay.equals(ScreenToDisplay.VIEW_MORE) ?
                this.context.getText(R.string.resume).toString() :
                this.context.getText(R.string.sum_offer_unlimited_title).toString();
        dashboardCellViewHolder.getTopicView().setText(offerTitle);
        dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);
        // The action-button layout ends here, with no values, validity text or chart.
        if (itemType.equals(ItemType.DASHBOARD_CELL_ACTION_BUTTON)) {
            if (canBuy() && this.plan.isDataPackage()) {
                dashboardCellViewHolder.getActionButton1().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getActionButton1().setText(this.context.getString(R.string.buy_uppercase));
            } else
                dashboardCellViewHolder.getActionButton1().setVisibility(View.GONE);

            dashboardCellViewHolder.getActionButton2().setVisibility(View.GONE);
            dashboardCellViewHolder.getValueView().setVisibility(View.GONE);

            return;
        }

        dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.GONE);

        final String totalText = this.context.getString(R.string.total_lowercase);

        dashboardCellViewHolder.getTotalTextView().setText(totalText);
        // The total is the accumulated volume, not the limit used by the other data-rating cards.
        configureValueView(dashboardCellViewHolder.getTotalValueView(), (float) variant.getAccumulatedVolume());

        final ObjectAnimator totalValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getTotalValueView(),
                this.animationDuration, (float) variant.getAccumulatedVolume());
        dashboardCellViewHolder.addAnimator(itemType, totalValueViewAnimator);

        dashboardCellViewHolder.getConsumedTextView().setText(this.context.getString(R.string.consumed_lowercase));
        configureValueView(dashboardCellViewHolder.getConsumedValueView(), (float) variant.getAccumulatedConsumed());
        final ObjectAnimator consumedValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getConsumedValueView(),
                this.animationDuration, (float) variant.getAccumulatedConsumed());
        dashboardCellViewHolder.addAnimator(itemType, consumedValueViewAnimator);

        dashboardCellViewHolder.getRemainingTextView().setText(this.context.getString(R.string.available_lowercase));
        configureValueView(dashboardCellViewHolder.getRemainingValueView(), (float) variant.getAccumulatedAvailable());
        final ObjectAnimator availableValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getRemainingValueView(),
                this.animationDuration, (float) variant.getAccumulatedAvailable());
        dashboardCellViewHolder.addAnimator(itemType, availableValueViewAnimator);

        dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.GONE);

        // Variation 2 gets the same see-more and buy or deactivate rules as the other data-rating
        // cards.
        if (ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1.equals(itemType) ||
                ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.equals(itemType)) {

            if (ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.equals(itemType)) {
                dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.VISIBLE);

                if (hasMetrics(variant)) {
                    dashboardCellViewHolder.getActionButton1().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getActionButton1().setText(this.context.getString(R.string.view_more));
                } else
                    dashboardCellViewHolder.getActionButton1().setVisibility(View.GONE);

                if (canBuy()) {
                    dashboardCellViewHolder.getActionButton2().setVisibility(View.VISIBLE);
                    if (variant.getType().equals(OfferTypes.GRANEL))
                        dashboardCellViewHolder.getActionButton2().setText(this.context.getString(R.string.deactivate_uppercase));
                    else
                        dashboardCellViewHolder.getActionButton2().setText(this.context.getString(R.string.buy_uppercase));
                } else
                    dashboardCellViewHolder.getActionButton2().setVisibility(View.GONE);
            }

            // The app-network container is null-checked before it is hidden, unlike the earlier
            // see-more branch, which uses it directly.
            if (dashboardCellViewHolder.getAppsAndNetworksMainContainer() != null)
                dashboardCellViewHolder.getAppsAndNetworksMainContainer().setVisibility(View.GONE);
        }

        // A day count that is not a decimal integer throws NumberFormatException here. A count of
        // 1 picks the singular word, and 0 or 5 pick the plural.
        final int daysCount = Integer.parseInt(variant.getAccumulatedDays());
        final String endDate = variant.getEndDate();
        final String daysText = this.context.getString(daysCount == 1 ? R.string.day : R.string.days);
        final String formatString = this.context.getString(R.string.validity_format);
        // Arguments follow the template's order: the count, the day word, then the end date.
        final String fullText = String.format(formatString, daysCount, daysText, endDate);
        final String endPackageString = this.context.getString(R.string.end_packge);

        // Both spans start at 0 and end at the end-package phrase, so everything before that
        // phrase gets the medium font and black colour. For example, if the phrase begins at index
        // 20, characters 0 to 19 are styled.
        final int endIndex = fullText.indexOf(endPackageString);
        // The medium font comes from resources and is wrapped in the project's TypefaceSpan so it
        // can be applied to part of the text.
        Typeface amx_medium = Typeface.create(ResourcesCompat.getFont(this.context, R.font.amx_medium), Typeface.NORMAL);
        TypefaceSpan typefaceSpan = new TypefaceSpan(amx_medium);

        SpannableString changingString = new SpannableString(fullText);
        changingString.setSpan(typefaceSpan, 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /* Set black color on start of current package validity text */
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        changingString.setSpan(foregroundColorSpan, 0, endIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
        dashboardCellViewHolder.getDescriptionView().setText(changingString);

        // The speed is formatted into the template, then searched for again so that exactly its
        // characters are styled. Only the first occurrence gets the spans.
        final String degradationSpeed = variant.getSumDegradationSpeed();
        final String fullDescriptionString = String.format(this.context.getString(R.string.full_description_template), degradationSpeed);
        // Concatenating with an empty string gives the value's String form, which is then searched
        // for in the formatted text.
        final String degMatchString = "" + degradationSpeed;

        // For example, if the speed text starts at index 12 and is 6 characters long, both spans
        // cover 12 up to 18, exclusive.
        final int edIndex = fullDescriptionString.indexOf(degMatchString);
        Typeface amx_medium2 = Typeface.create(ResourcesCompat.getFont(this.context, R.font.amx_medium), Typeface.NORMAL);
        TypefaceSpan typefaceSpan2 = new TypefaceSpan(amx_medium2);

        SpannableString changingString2 = new SpannableString(fullDescriptionString);
        changingString2.setSpan(typefaceSpan2, edIndex, edIndex + degMatchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.BLACK);
        changingString2.setSpan(foregroundColorSpan2, edIndex, edIndex + degMatchString.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        dashboardCellViewHolder.getDescriptionSumOfferView().setVisibility(View.VISIBLE);
        dashboardCellViewHolder.getDescriptionSumOfferView().setText(changingString2);

        final int colorBlue = ContextCompat.getColor(this.context, R.color.blue);
        final int colorLightGrey = ContextCompat.getColor(this.context, R.color.very_light_grey);

        // Kind 0 is used for both the completion updater and the selection callback below.
        final ChartUpdater chartUpdater = new ChartUpdater(this, viewKey, dashboardCellViewHolder, colorBlue, colorLightGrey, 0);

        ChartSettings chartSettings;

        if (this.rectChartWidth == INVALID_RECT_CHART_WIDTH) {
            final ChartSelectionCallback chartSelectionCallback = new ChartSelectionCallback(this, variant, dashboardCellViewHolder, colorBlue,
                    colorLightGrey, chartUpdater, viewKey, 0);
            chartSettings = m_2.x(this.context, 0,
                     colorBlue,
                     colorLightGrey,
                false,
                 null,
                this.animationDuration,
                0,
                ChartProperties.ChartAnimationType.INCREASING,
                    ChartProperties.ChartType.RECT, null, chartSelectionCallback);
        }
        else if (this.viewsPercentageToCompleteReached.containsKey(viewKey)) {
            chartSettings = m_2.x(this.context, this.rectChartWidth,
                     ContextCompat.getColor(this.context, R.color.red),
                     colorLightGrey,
                false,
                 null,
                this.animationDuration,
            this.rectChartWidth,
                ChartProperties.ChartAnimationType.INCREASING,
                    ChartProperties.ChartType.RECT, null, null);
        }
        else {
            // Accumulated consumed over accumulated volume, capped at the full width. For example,
            // 30 of 20 with a width of 200 gives 200.
            final int chartWidth = (int) computeBarWidth((float) variant.getAccumulatedConsumed(),
                    (float) variant.getAccumulatedVolume(), this.rectChartWidth);
            chartSettings = m_2.x(this.context, chartWidth,
                     colorBlue,
                     colorLightGrey,
                false,
                 null,
                this.animationDuration,
                this.rectChartWidth,
                ChartProperties.ChartAnimationType.INCREASING,
                    ChartProperties.ChartType.RECT,
                    chartUpdater, null);
        }

        // The same first-bind and rebind rule as the other data-rating cards, applied to the
        // accumulated values.
        if (isNotAnimated(viewKey)) {
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(totalValueViewAnimator, consumedValueViewAnimator, availableValueViewAnimator);
            animatorSet.start();
            dashboardCellViewHolder.getChartView().resetAnimation();
        } else {
            dashboardCellViewHolder.getTotalValueView().setValueWithDataRatingFormat((float) variant.getAccumulatedVolume());
            dashboardCellViewHolder.getConsumedValueView().setValueWithDataRatingFormat((float) variant.getAccumulatedConsumed());
            dashboardCellViewHolder.getRemainingValueView().setValueWithDataRatingFormat((float) variant.getAccumulatedAvailable());
            dashboardCellViewHolder.getChartView().stopAnimation();
        }

        dashboardCellViewHolder.getChartView().setChartProperties(chartSettings);

        // Recorded only once a width is known, so a card bound earlier animates again later.
        if (this.rectChartWidth != INVALID_RECT_CHART_WIDTH)
            this.animatedViews.add(viewKey);

        // The turbo button is always hidden on this card once past the action-button return.
        dashboardCellViewHolder.getActionButton3().setVisibility(View.GONE);
    }

    /**
     * Fills the speed-bonus card with speeds, units, remaining days, dates and message, taken as
     * given from the boost info. Its animator is registered with the holder for cancellation but
     * is not started here.
     */
    public void bindSpeedBoostCard(final View convertView,
                                   final ItemType itemType,
                                   final SpeedBoostInfo speedBoost,
                                   final String viewKey)
    {
        DashboardCellViewHolder dashboardCellViewHolder = (DashboardCellViewHolder) convertView.getTag();

        dashboardCellViewHolder.cancelAnimators(itemType);
        // The icon is always the fixed gift drawable, never the offer-type icons.
        dashboardCellViewHolder.getImageView().setImageDrawable(ImageUtils.loadDrawable(this.context, R.drawable.internet_gift_icon));
        dashboardCellViewHolder.getTopicView().setText(R.string.speed_bonus);

        dashboardCellViewHolder.getDownloadSpeedTextView().setText(speedBoost.getDownloadSpeedValue());
        dashboardCellViewHolder.getUploadSpeedTextView().setText(speedBoost.getUploadSpeedValue());
        dashboardCellViewHolder.getDonwloadSpeedUnitTextView().setText(speedBoost.getDownloadSpeedUnit());
        dashboardCellViewHolder.getUploadSpeedUnitTextView().setText(speedBoost.getUploadSpeedUnit());
        // The remaining days are an int turned into a String, because setText with an int would be
        // read as a resource id.
        dashboardCellViewHolder.getRemainingTextView().setText(String.valueOf(speedBoost.getRemainingDays()));
        dashboardCellViewHolder.getStartDateTextView().setText(speedBoost.getDetailStartDate());
        dashboardCellViewHolder.getEndDateTextView().setText(speedBoost.getDetailEndDate());
        dashboardCellViewHolder.getSubTopicView().setText(speedBoost.getDetailMessage());

        final ObjectAnimator valueAnimator = ObjectAnimator.ofInt(dashboardCellViewHolder.getValueView(), ValueConstants.VALUE,
                new int[]{0, this.animationDuration});
        valueAnimator.setDuration(this.animationDuration);
        dashboardCellViewHolder.addAnimator(itemType, valueAnimator);
        // Recorded without any width check, since this card has no chart.
        this.animatedViews.add(viewKey);
    }

    /**
     * Shows fixed-internet download and upload speeds with their units. On the dashboard it also
     * shows button 1 and either the speed-boost card, when boost info exists, or the buy
     * container.
     */
    public void bindFixedInternetCard(final ScreenToDisplay screenToDisplay,
                                      final View contentView,
                                      final ItemType itemType,
                                      final InternetFixedSpeedInfo fixedSpeedInfo,
                                      final String viewKey)
    {
        DashboardCellViewHolder dashboardCellViewHolder = (DashboardCellViewHolder) contentView.getTag();

        dashboardCellViewHolder.cancelAnimators(itemType);
        dashboardCellViewHolder.getImageView().setImageDrawable(ImageUtils.loadDrawable(this.context, R.drawable.offer_default));
        dashboardCellViewHolder.getTopicView().setText(R.string.internet);

        dashboardCellViewHolder.getDownloadSpeedTextView().setText(fixedSpeedInfo.getDownloadSpeed());
        dashboardCellViewHolder.getUploadSpeedTextView().setText(fixedSpeedInfo.getUploadSpeed());
        dashboardCellViewHolder.getDonwloadSpeedUnitTextView().setText(fixedSpeedInfo.getDownloadSpeedUnit());
        dashboardCellViewHolder.getUploadSpeedUnitTextView().setText(fixedSpeedInfo.getUploadSpeedUnit());

        // Off the dashboard, button 1 and both containers keep whatever state the layout or an
        // earlier bind left them.
        if (ScreenToDisplay.DASHBOARD.equals(screenToDisplay)) {
            dashboardCellViewHolder.getActionButton1().setVisibility(View.VISIBLE);

            // When boost info exists, its title, HTML message and footer fill the card, and the
            // buy container is hidden.
            if (fixedSpeedInfo.getSpeedBoostInfo() != null) {
                final SpeedBoostInfo speedBoostInfo = fixedSpeedInfo.getSpeedBoostInfo();

                dashboardCellViewHolder.getCardContainerLayout().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getBuyContainerLayout().setVisibility(View.GONE);

                dashboardCellViewHolder.getCardTitleTextView().setText(speedBoostInfo.getSpeedBoostCardTitle());
                dashboardCellViewHolder.getCardDescriptionTextView().setText(HtmlUtils.fromHtml(speedBoostInfo.getSpeedBoostCardMessage()));
                dashboardCellViewHolder.getCardFooterTextView().setText(speedBoostInfo.getSpeedBoostCardFooter());
            } else {
                dashboardCellViewHolder.getBuyContainerLayout().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getCardContainerLayout().setVisibility(View.GONE);
            }
        }

        // The animator goes from 0 to 0 and is only registered with the holder. This setDuration
        // repeats the duration createValueAnimator already set.
        final ObjectAnimator valueAnimator = createValueAnimator(dashboardCellViewHolder.getValueView(), this.animationDuration, 0f);
        valueAnimator.setDuration(this.animationDuration);
        dashboardCellViewHolder.addAnimator(itemType, valueAnimator);
        this.animatedViews.add(viewKey);
    }

    /**
     * Fills an unlimited-offer card. It shows the consumed value in a colour chosen by
     * presentation, and a description built from SIF, prepaid-unlimited or unlimited rules. Detail
     * variant 3 on the dashboard adds see-more and buy buttons, and a turbo button is sized in dp.
     */
    public void bindUnlimitedCard(final ScreenToDisplay screenToDisplay,
                                  final View convertView,
                                  final String viewKey,
                                  final DataRatingPlan dataRatingPlanWithUnlimitedOffer,
                                  final ItemType type,
                                  final boolean showUnlimitedDescription) {
        DashboardCellViewHolder dashboardCellViewHolder = (DashboardCellViewHolder) convertView.getTag();

        dashboardCellViewHolder.cancelAnimators(type);

        loadOfferIcon(dataRatingPlanWithUnlimitedOffer, dashboardCellViewHolder.getImageView());

        dashboardCellViewHolder.getTopicView().setText(getOfferTitle(screenToDisplay, dataRatingPlanWithUnlimitedOffer));

        // The unit is chosen from the consumed value before the animator counts up to it.
        configureValueView(dashboardCellViewHolder.getValueView(),(float) dataRatingPlanWithUnlimitedOffer.getConsumed());

        // With the coloured presentation, the value turns red once consumption reaches the limit.
        // For example, consumed 10 of limit 10 is red and 9 of 10 is blue. Every other
        // presentation uses charcoal.
        if (OfferPresentation.UNLIMITED_WITH_COLOR.equals(dataRatingPlanWithUnlimitedOffer.getOfferPresentation()))
            dashboardCellViewHolder.getValueView().setTextColor(ContextCompat.getColor(this.context, (dataRatingPlanWithUnlimitedOffer.getConsumed() >= dataRatingPlanWithUnlimitedOffer.getLimit()) ?
                        R.color.red : R.color.blue));
        else
            dashboardCellViewHolder.getValueView().setTextColor(ContextCompat.getColor(this.context,R.color.charcoal_3));

        final ObjectAnimator consumedValueViewAnimator = createValueAnimator(dashboardCellViewHolder.getValueView(), this.animationDuration,
                (float) dataRatingPlanWithUnlimitedOffer.getConsumed());
        dashboardCellViewHolder.addAnimator(type, consumedValueViewAnimator);

        // The first bind animates over the full duration. Later binds set the duration to 0, so
        // the final value appears at once.
        if (isNotAnimated(viewKey)) {
            consumedValueViewAnimator.start();
            dashboardCellViewHolder.addAnimator(type, consumedValueViewAnimator);
        } else {
            consumedValueViewAnimator.setDuration(0);
            consumedValueViewAnimator.start();
        }
        // Recorded whether or not a bar width is known, since this card has no chart.
        this.animatedViews.add(viewKey);

        // The sub text labels the big value as consumption.
        dashboardCellViewHolder.getSubTextView().setVisibility(View.VISIBLE);
        dashboardCellViewHolder.getSubTextView().setText(this.context.getString(R.string.consumed_lowercase));
        // SIF plans with an unlimited text show only that text. Prepaid unlimited offers show the
        // expiration text, then a space and the unlimited text. That text is appended to the
        // expiration text, or to an empty text when there is none.
        if (this.plan.isSif() && !TextUtils.isEmpty(dataRatingPlanWithUnlimitedOffer.getUnlimitedText())) {
            dashboardCellViewHolder.getDescriptionView().setText(dataRatingPlanWithUnlimitedOffer.getUnlimitedText());
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
        } else if (dataRatingPlanWithUnlimitedOffer.isPrepaidUnlimited()) {
            // Prepaid unlimited offers hide the text below the divider.
            dashboardCellViewHolder.getDescriptionBelowDividerView().setVisibility(View.GONE);

            // The validity text is also cached under the key as a side effect of this call.
            final String expirationText = buildExpirationText(dataRatingPlanWithUnlimitedOffer, viewKey);
            dashboardCellViewHolder.getDescriptionView().setText(TextUtils.isEmpty(expirationText) ? "" : expirationText);
            if (!TextUtils.isEmpty(dataRatingPlanWithUnlimitedOffer.getUnlimitedText())) {
                dashboardCellViewHolder.getDescriptionView().setText(
                        dashboardCellViewHolder.getDescriptionView().getText().toString()
                                .concat(" ").concat(dataRatingPlanWithUnlimitedOffer.getUnlimitedText()));
            }

            // Shown only when the combined text is not empty.
            if (!TextUtils.isEmpty(dashboardCellViewHolder.getDescriptionView().getText()))
                dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);
            else
                dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);
        } else if (dataRatingPlanWithUnlimitedOffer.isUnlimited()) {
            // For unlimited offers, the type legend wins when present. Non-sum offers build the
            // validity text and append the unlimited text. Sum offers hide the description.
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(dataRatingPlanWithUnlimitedOffer.getOfferTypeLegend()))
                dashboardCellViewHolder.getDescriptionView().setText(dataRatingPlanWithUnlimitedOffer.getOfferTypeLegend());
            else if (!dataRatingPlanWithUnlimitedOffer.isSumOffer()) {

                dashboardCellViewHolder.getDescriptionBelowDividerView().setVisibility(View.GONE);

                final String expirationText = buildExpirationText(dataRatingPlanWithUnlimitedOffer, viewKey);
                if (!TextUtils.isEmpty(expirationText)) {
                    dashboardCellViewHolder.getDescriptionView().setText(expirationText);
                }

                if (!TextUtils.isEmpty(dataRatingPlanWithUnlimitedOffer.getUnlimitedText())) {
                    dashboardCellViewHolder.getDescriptionView().setText(
                            dashboardCellViewHolder.getDescriptionView().getText().toString()
                                    .concat(" ").concat(dataRatingPlanWithUnlimitedOffer.getUnlimitedText()));
                }
            } else
                dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);

            // The caller's flag decides whether the unlimited packets description shows below the
            // divider.
            if (showUnlimitedDescription) {
                dashboardCellViewHolder.getDescriptionBelowDividerView().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getDescriptionBelowDividerView().setText(this.context.getString(R.string.unlimited_data_packets_description));
            } else
                dashboardCellViewHolder.getDescriptionBelowDividerView().setVisibility(View.GONE);
        } else
            dashboardCellViewHolder.getDescriptionView().setVisibility(View.GONE);

        // The button row is hidden before the detail-variant checks, so it shows only when a rule
        // below turns it on.
        dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.GONE);

        dashboardCellViewHolder.getRolloverToExpireContainer().setVisibility(View.GONE);
        dashboardCellViewHolder.getSubTopicView().setVisibility(View.GONE);
        // See-more and buy buttons appear only for detail variant 3 on the dashboard.
        if (ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3.equals(type) &&
                ScreenToDisplay.DASHBOARD.equals(screenToDisplay)) {

            if (hasMetrics(dataRatingPlanWithUnlimitedOffer)) {
                dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getActionButton1().setVisibility(View.VISIBLE);
                dashboardCellViewHolder.getActionButton1().setText(this.context.getString(R.string.view_more));
            } else
                dashboardCellViewHolder.getActionButton1().setVisibility(View.GONE);

            // Because canBuy is false only for SIF plans, this test reduces to canBuy being false.
            // For example, a SIF plan that can buy offers, with an unlimited offer, reaches the
            // else branch and shows buy if it is a data package. Button 2 is changed only for
            // data-package plans in that branch.
            if (!canBuy() && (this.plan.isSif() ||
                    !dataRatingPlanWithUnlimitedOffer.isPrepaidUnlimited() && !dataRatingPlanWithUnlimitedOffer.isUnlimited()))
                dashboardCellViewHolder.getActionButton2().setVisibility(View.GONE);
            else {
                dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.VISIBLE);

                if (this.plan.isDataPackage()) {
                    dashboardCellViewHolder.getActionButton2().setVisibility(View.VISIBLE);
                    dashboardCellViewHolder.getActionButton2().setText(this.context.getString(R.string.buy_uppercase));
                }
            }
        }

        // The turbo button is sized in dp and converted with toPixels. At a density of 3, the 155
        // dp width becomes 465 px and the 20 dp side padding becomes 60 px.
        if (dataRatingPlanWithUnlimitedOffer.isTurboButtonAvailable()) {

            final int pxWidth =  toPixels(155);
            final int paddingLeft = toPixels(20);
            final int paddingTop = toPixels(2);
            final int paddingRight = toPixels(20);

            dashboardCellViewHolder.getActionButtonsContainer().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getActionButton3().setVisibility(View.VISIBLE);
            dashboardCellViewHolder.getActionButton3().setText(this.context.getString(R.string.turbo_charger_uppercase));
            dashboardCellViewHolder.getActionButton3().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_turbo_charger, 0, 0, 0);
            dashboardCellViewHolder.getActionButton3().setPadding(paddingLeft, paddingTop, paddingRight, 0);
            dashboardCellViewHolder.getActionButton3().setWidth(pxWidth);
        }
        else
            dashboardCellViewHolder.getActionButton3().setVisibility(View.GONE);
    }

    /**
     * Converts dp to pixels with the system display density, truncating toward zero. For example,
     * 155 dp at a density of 2.75 gives 426, from 426.25. It reads the system resources, not this
     * renderer's context.
     */
    public static int toPixels(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Builds the validity text of a data offer, stores it under the given key in
     * expirationDateForDataRatings and returns it. It returns null without caching when there is
     * no date to show.
     */
    public String buildExpirationText(DataRatingPlan dataRatingPlan, String animationTag) {
        // This path is taken when the offer is prepaid unlimited or either date is missing. Here
        // only the expiration date and its time are shown.
        if (dataRatingPlan.isPrepaidUnlimited() ||
            StringUtils.isAnyEmpty(dataRatingPlan.getInitializationDate(), dataRatingPlan.getExpirationDate()))
        {
            if (!StringUtils.isAnyEmpty(dataRatingPlan.getExpirationDate())) {
                final String endDate = dataRatingPlan.getExpirationDate();

                String expirationDateString = "";

                // Prepaid plans always show the long expiration date.
                if (this.plan.getBillingType() == BillingType.PREPAID)
                    expirationDateString = formatDate(StringFormatter.FormatType.LONG_DATE_FORMAT,
                            endDate);
                else {
                    // Control plans with a valid cycle date show the date only when the expiration
                    // instant differs from the date built from the cycle's day of month. An equal
                    // instant or a null parse result leaves the string empty, and so does every
                    // other billing type.
                    if (this.plan.isValidCycleDate() &&
                            this.plan.getBillingType() == BillingType.CONTROL) {
                        final String cycleDate = this.plan.getCycleDate();

                        final DateTime cycleDateData = DateUtils.dayOfMonthToDateTime(cycleDate);
                        final AbstractInstant expirationDateData = DateUtils.parseIsoDateTime(endDate);

                        if (expirationDateData != null && expirationDateData.compareTo(cycleDateData) != 0)
                            expirationDateString = formatDate(StringFormatter.FormatType.LONG_DATE_FORMAT,
                                    endDate);
                    }
                }

                // The hour and minutes of the same expiration date complete the text. The template
                // used depends on whether the offer is prepaid unlimited.
                if (!StringUtils.isAnyEmpty(expirationDateString)) {
                    final String expirationHourString = formatDateHourAndMinutes(dataRatingPlan.getExpirationDate());

                    final String descriptionText;

                    if (dataRatingPlan.isPrepaidUnlimited())
                        descriptionText =  String.format(this.context.getResources().getString(R.string.unlimited_data_rating_expiration_date_and_time_for_pcrf),
                                expirationDateString, expirationHourString);
                    else
                        descriptionText =  String.format(this.context.getResources().getString(R.string.data_rating_expiration_date_and_time),
                                expirationDateString, expirationHourString);

                    if (this.expirationDateForDataRatings != null)
                        this.expirationDateForDataRatings.put(animationTag, descriptionText);

                    return descriptionText;
                }
            }

            // Reached when there is no expiration date or no branch produced a date string.
            return null;
        } else {
            final String validityStartDate;
            final String validityEndDate;

            // When both dates are present, unlimited offers show only the short expiration date
            // and its time, using the unlimited template.
            if (dataRatingPlan.isUnlimited()) {
                final String expirationDate = dataRatingPlan.getExpirationDate();

                validityStartDate = formatDate(StringFormatter.FormatType.SHORT_DATE_FORMAT, expirationDate);
                validityEndDate = formatDateHourAndMinutes(dataRatingPlan.getExpirationDate());

                final String descriptionText = String.format(this.context.getResources().getString(R.string.unlimited_data_rating_expiration_date_and_time_for_pcrf),
                        validityStartDate, validityEndDate);

                if (this.expirationDateForDataRatings != null)
                    this.expirationDateForDataRatings.put(animationTag, descriptionText);

                return descriptionText;
            }

            // Other offers fill four values in template order: short start date, start time, short
            // expiration date and expiration time. Despite its name, validityEndDate holds the
            // start time here.
            final String startDate = dataRatingPlan.getInitializationDate();

            validityStartDate = formatDate(StringFormatter.FormatType.SHORT_DATE_FORMAT, startDate);
            validityEndDate = formatDateHourAndMinutes(dataRatingPlan.getInitializationDate());

            final String endDate = dataRatingPlan.getExpirationDate();

            final String validityExpireDate = formatDate(StringFormatter.FormatType.SHORT_DATE_FORMAT,
                    endDate);
            final String validityExpireHour = formatDateHourAndMinutes(dataRatingPlan.getExpirationDate());

            final String expirationDateFormat = this.context.getResources().getString(R.string.data_rating_expiration_date_and_time_for_pcrf);

            final String descriptionText = String.format(expirationDateFormat, validityStartDate, validityEndDate,
                    validityExpireDate, validityExpireHour);

            if (this.expirationDateForDataRatings != null)
                this.expirationDateForDataRatings.put(animationTag, descriptionText);

            return descriptionText;
        }
    }

    /**
     * Sets the input and format type on the shared formatter, then formats. Because the formatter
     * is shared, the two setters and format must run together for each date.
     */
    public String formatDate(final StringFormatter.FormatType formatType,
                             final String date){
        this.stringFormatter.setUnFormattedString(date);
        this.stringFormatter.setFormatType(formatType);

        return this.stringFormatter.format();
    }

    /**
     * The offer's unlimited text wins. Then home-roaming base offers get the local-and-roaming
     * text, and every other offer gets the contracted-and-rollover text.
     */
    public String getBaseOfferDescription(DataRatingPlan variant) {
        if (!TextUtils.isEmpty(variant.getUnlimitedText()))
            return variant.getUnlimitedText();
        if (variant.isBaseHomeRoamingOffer()) {
            return this.context.getString(R.string.includes_local_and_roaming_consumptions);
        }

        return this.context.getString(R.string.includes_contracted_and_rollover_when_available);
    }

    /**
     * Picks a card title. The configuration's offer name comes first, then the remote-work
     * dashboard name, then fixed titles by offer kind, and finally the offer's own description.
     */
    public String getOfferTitle(ScreenToDisplay screenToDisplay, DataRatingPlan variant) {
        if (variant.getAgpConfiguration() != null &&
                !TextUtils.isEmpty(variant.getAgpConfiguration().getOfferName())) {
            return variant.getAgpConfiguration().getOfferName();
        } else if (variant.getAgpConfiguration() != null &&
                variant.isRemoteWorkOffer()) {
            // The dashboard name tag may contain the resource placeholder string, which is
            // replaced by the limit without decimals. When the tag is missing, the rules below
            // apply.
            final String offerDashboardName = variant.getAgpConfiguration().getOfferTags()
                    .get(OfferTagName.REMOTE_WORK_OFFER_DASHBOARD_NAME);

            if (offerDashboardName != null) {
                final String startChunk = this.context.getString(R.string.placeholder_offer_capacity);
                return offerDashboardName.replace(startChunk, variant.getFormattedLimitWithoutDecimals());
            }
        }

        // On the dashboard, unlimited offers get the unlimited title. Dashboard base offers,
        // home-roaming base offers and offers with an empty description get the internet title.
        // For example, on the see-more screen an unlimited offer with a description shows that
        // description.
        if (screenToDisplay.equals(ScreenToDisplay.DASHBOARD) && (variant.isUnlimited() || variant.isPrepaidUnlimited())) {
            return this.context.getString(R.string.unlimited);
        } else if ((screenToDisplay.equals(ScreenToDisplay.DASHBOARD) && variant.isBaseOffer())
                || variant.isBaseHomeRoamingOffer() || TextUtils.isEmpty(variant.getDescription())) {
            return this.context.getString(R.string.internet);
        } else if (variant.isBaseHomeOffer())
            return this.context.getString(R.string.local);
        else if (variant.isBaseRoamingOffer())
            return this.context.getString(R.string.roaming);
        else {
            return variant.getDescription();
        }
    }

    /**
     * Sets the type and input on the shared formatter, then formats. Each call overwrites what
     * formatDate set before.
     */
    public String formatDateHourAndMinutes(final String unformattedString){
        this.stringFormatter.setFormatType(StringFormatter.FormatType.DATE_HOUR_AND_MINUTES);
        this.stringFormatter.setUnFormattedString(unformattedString);

        return this.stringFormatter.format();
    }

    /**
     * Draws the bar for the given consumed and total values using the stored width and the
     * caller's colours and completion callback, then records the key. The static draw methods call
     * it right after storing the width.
     */
    public void drawChart(final float consumedValue,
                          final float availableValue,
                          final DashboardCellViewHolder holder,
                          final int consumedColor,
                          final int restColor,
                          final ChartCompleteCallback callback,
                          final String tag){
        // The consumed part is proportional and capped at the stored width. If the width is still
        // the sentinel, the result is not positive.
        final int chartWidth = (int) computeBarWidth(consumedValue, availableValue, this.rectChartWidth);
        final ChartSettings chartSettings = m_2.x(this.context, chartWidth,
                 consumedColor,
                 restColor,
                false,
                 null,
                this.animationDuration,
                this.rectChartWidth,
                ChartProperties.ChartAnimationType.INCREASING,
                ChartProperties.ChartType.RECT, callback, null);

        // A first draw resets the chart before applying settings, so the bar animates. A repeat
        // draw applies the settings and then stops the animation, so the bar shows its final
        // state.
        if (isNotAnimated(tag)) {
            holder.getChartView().resetAnimation();
            holder.getChartView().setChartProperties(chartSettings);
        } else {
            holder.getChartView().setChartProperties(chartSettings);
            holder.getChartView().stopAnimation();
        }

        // Recorded unconditionally, since this method runs only after a width was stored.
        this.animatedViews.add(tag);
    }

    /**
     * Computes the width of the consumed part of the bar, proportional to the
     * consumed value over the total and capped at the given area width.
     *
     * @param consumedValue Consumed value
     * @param availableValue Total value
     * @param areaWidth Full width of the bar
     * @return Width to draw for the consumed value, or 0 when the total is not positive
     * */
    public static float computeBarWidth(final float consumedValue,
                                        final float availableValue,
                                        final int areaWidth) {
        // Avoid division by zero
        if (availableValue > 0) {
            // For example, consumed 3 of total 12 with a width of 240 gives 60. Consumed 15 of 12
            // gives 300, which is capped at 240 below.
            final float percentageToDraw = (consumedValue * ((float) areaWidth)) / availableValue;

            return (percentageToDraw > ((float) areaWidth)) ?
                    ((float) areaWidth) : percentageToDraw;
        }

        // A total of zero or less gives 0, so an offer without a positive total shows no consumed
        // part.
        return 0;
    }

    /**
     * Loads the offer's icon into the given view. A remote SVG is used when the offer has a valid
     * URL, and otherwise a bundled drawable chosen by presentation, offer kind and type.
     */
    public void loadOfferIcon(DataRatingPlan variant, ImageView iconImageView) {
        // A non-empty icon URL that matches Patterns.WEB_URL is downloaded as an SVG into the
        // view, with the default offer icon as placeholder.
        if (!TextUtils.isEmpty(variant.getIconUrl()) &&
                Patterns.WEB_URL.matcher(variant.getIconUrl()).matches()) {
            final Drawable placeholderDrawable = ContextCompat.getDrawable(iconImageView.getContext(),
                    OfferTypes.DEFAULT.getIconResourceId());
            final SvgImageDownloadBuilder svgImageDownloadBuilder = new SvgImageDownloadBuilder(this.context);
            svgImageDownloadBuilder.setUri(Uri.parse(variant.getIconUrl()));
            svgImageDownloadBuilder.setImageView(iconImageView);
            svgImageDownloadBuilder.setPlaceholderDrawable(placeholderDrawable);
            svgImageDownloadBuilder.build().execute();
        } else {
            Integer iconId = OfferTypes.DEFAULT.getIconResourceId();

            if (!variant.isBaseOffer() || !variant.isBaseHomeOffer() || !variant.isBaseHomeRoamingOffer() ||
                    !OfferPresentation.BASE.equals(variant.getOfferPresentation())) {
                // Order of checks: unlimited presentation, entertainment, remote work, subtype
                // map, unlimited flags, then type map. The default icon stays when none of them
                // match.
                if (OfferPresentation.UNLIMITED.equals(variant.getOfferPresentation()) ||
                        OfferPresentation.UNLIMITED_WITH_COLOR.equals(variant.getOfferPresentation())) {
                    iconId = offerTypeDrawablesMap.get(OfferTypes.UNLIMITED);
                } else if (variant.isEntertainmentOffer()) {
                    iconId = R.drawable.entertainment_offers;
                } else if (variant.isRemoteWorkOffer()) {
                    iconId = R.drawable.remote_work_offers;
                } else if (mcOfferTypeDrawablesMap.containsKey(variant.getMcOfferType())) {
                    iconId = mcOfferTypeDrawablesMap.get(variant.getMcOfferType());
                } else if (variant.isUnlimited() || variant.isPrepaidUnlimited()) {
                    iconId = offerTypeDrawablesMap.get(OfferTypes.UNLIMITED);
                } else if (offerTypeDrawablesMap.containsKey(variant.getType())) {
                    iconId = offerTypeDrawablesMap.get(variant.getType());
                }
            }

            // Map lookups can return null, and in that case the view keeps its current drawable.
            if (iconId != null) {
                iconImageView.setImageDrawable(ImageUtils.loadDrawable(this.context, iconId));
            }
        }
    }

    /**
     * Prepares a value view to show data amounts. The size change applies to the text and unit,
     * the unit comes after the number, the unit is shown and decimals are kept.
     */
    public void configureValueView(CustomAnimatedTextView customAnimatedTextView, float value) {
        customAnimatedTextView.setApplyTextSizeChange(true);
        customAnimatedTextView.setApplyTextSizeChangeToUnit(true);
        // Set measurement unit
        customAnimatedTextView.setUnit(AppUtils.getDataUnit(context, value));
        // Set the unit after integer part
        customAnimatedTextView.setUnitAfterText(true);
        customAnimatedTextView.setShowUnit(true);
        customAnimatedTextView.setKeepDecimalPlace(true);
        // The text size in pixels is 24 times the value r0_2.x returns for the view's own context.
        customAnimatedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * r0_2.x(customAnimatedTextView.getContext()));
    }

    /**
     * Animates from 0 to the value through the view's valueWithDataRatingFormat property.
     * ObjectAnimator resolves this name to setValueWithDataRatingFormat(float), so renaming that
     * setter stops the animation from updating the text. Timing is linear: with a value of 5 and
     * 1000 ms, the text shows 2.5 after 500 ms.
     */
    public static ObjectAnimator createValueAnimator(final CustomAnimatedTextView customAnimatedTextView,
                                                     final int animationDuration,
                                                     final float floatValue) {
        final ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(customAnimatedTextView,
                "valueWithDataRatingFormat",
                new float[] {0f, floatValue});
        valueAnimator.setDuration(animationDuration);
        valueAnimator.setInterpolator(new LinearInterpolator());

        return valueAnimator;
    }

    // The offer cards under the names the adapters, the view helper and the widget use.

    /** A base offer: consumed over limit with the free-and-networks value. */
    public void bindBaseOffer(final View convertView, final ItemType itemType, final ScreenToDisplay screenToDisplay,
                              final DataRatingPlan variant, final String viewKey) {
        bindDataRatingCard(convertView, itemType, screenToDisplay, variant, viewKey);
    }

    /** The consumption of a base offer (see {@link #bindBaseOffer}). */
    public void bindConsumption(final View convertView, final ItemType itemType, final ScreenToDisplay screenToDisplay,
                                final DataRatingPlan variant, final String viewKey) {
        bindDataRatingCard(convertView, itemType, screenToDisplay, variant, viewKey);
    }

    /** A free-networks package, shown as a base offer with its free-and-networks value. */
    public void bindFreeNetworks(final View convertView, final ItemType itemType, final ScreenToDisplay screenToDisplay,
                                 final DataRatingPlan variant, final String viewKey) {
        bindDataRatingCard(convertView, itemType, screenToDisplay, variant, viewKey);
    }

    /** A bulk (granel) offer, which is started and stopped with the card's action buttons. */
    public void bindBulkOffer(final View convertView, final ItemType itemType, final ScreenToDisplay screenToDisplay,
                              final DataRatingPlan variant, final String viewKey) {
        // Bulk offers go through bindActivatableOfferCard, which binds values only for the
        // action-button layout and consumption variation 2.
        bindActivatableOfferCard(convertView, itemType, screenToDisplay, variant, viewKey);
    }

    /** A sum offer: accumulated consumed over accumulated volume. */
    public void bindSumOffer(final View convertView, final ItemType itemType, final ScreenToDisplay screenToDisplay,
                             final DataRatingPlan variant, final String viewKey) {
        // Sum offers use the accumulated values and the validity line with days and end date.
        bindAccumulatedDataRatingCard(convertView, itemType, screenToDisplay, variant, viewKey);
    }

    public void bindRolloverOffer(final View convertView, final ItemType itemType, final DataRatingPlan variant,
                                  final String viewKey) {
        // Another name for bindPcrfRolloverCard, which shows only the rollover volume.
        bindPcrfRolloverCard(convertView, itemType, variant, viewKey);
    }

    public void bindRollover(final View convertView, final ItemType itemType, final DataRatingPlan variant,
                             final String viewKey) {
        // Same target as bindRolloverOffer.
        bindPcrfRolloverCard(convertView, itemType, variant, viewKey);
    }

    public void bindUnlimitedOffer(final ScreenToDisplay screenToDisplay, final View convertView, final String viewKey,
                                   final DataRatingPlan dataRatingPlanWithUnlimitedOffer, final ItemType type,
                                   final boolean showUnlimitedDescription) {
        // Another name for bindUnlimitedCard, with the same argument order.
        bindUnlimitedCard(screenToDisplay, convertView, viewKey, dataRatingPlanWithUnlimitedOffer, type, showUnlimitedDescription);
    }

    public void bindUnlimited(final ScreenToDisplay screenToDisplay, final View convertView, final String viewKey,
                              final DataRatingPlan dataRatingPlanWithUnlimitedOffer, final ItemType type,
                              final boolean showUnlimitedDescription) {
        // Same target as bindUnlimitedOffer.
        bindUnlimitedCard(screenToDisplay, convertView, viewKey, dataRatingPlanWithUnlimitedOffer, type, showUnlimitedDescription);
    }

    public void bindSpeedBoost(final View convertView, final ItemType itemType, final SpeedBoostInfo speedBoost,
                               final String viewKey) {
        // Another name for bindSpeedBoostCard.
        bindSpeedBoostCard(convertView, itemType, speedBoost, viewKey);
    }

    public void bindFixedInternetSpeed(final ScreenToDisplay screenToDisplay, final View contentView, final ItemType itemType,
                                       final InternetFixedSpeedInfo fixedSpeedInfo, final String viewKey) {
        // Another name for bindFixedInternetCard, with the screen first.
        bindFixedInternetCard(screenToDisplay, contentView, itemType, fixedSpeedInfo, viewKey);
    }

    /** True when the plan has data offers to see more of (not for bulk or rollover offers). */
    public boolean isOfferAvailable(final DataRatingPlan variant) {
        // Gives the same answer as hasMetrics, so it is always false for bulk and rollover offers.
        return hasMetrics(variant);
    }

    public boolean hasViewMoreOffers(final DataRatingPlan variant) {
        // Gives the same answer as hasMetrics and isOfferAvailable.
        return hasMetrics(variant);
    }

    public String getOfferDescription(DataRatingPlan variant) {
        // Gives the same text as getBaseOfferDescription, where the unlimited text wins when
        // present.
        return getBaseOfferDescription(variant);
    }

    /** The validity text of a data offer, cached under the given key (see {@link #buildExpirationText}). */
    public String getOfferText(DataRatingPlan dataRatingPlan, String animationTag) {
        // Has the same side effect as buildExpirationText: a non-null result is cached under the
        // given key.
        return buildExpirationText(dataRatingPlan, animationTag);
    }

    // Chart drawing once the chart view knows its width (ChartSelectionCallback kinds 0, 1, 2).

    public static void drawRectChart(final ServiceSummaryCardRenderer renderer, final DataRatingPlan variant,
                                     final DashboardCellViewHolder holder, final int consumedColor, final int restColor,
                                     final ChartUpdater chartUpdater, final String viewKey, final int rectChartWidth) {
        // Reached for kind 0, and draws accumulated consumed over accumulated volume.
        drawAccumulatedChart(renderer, variant, holder, consumedColor, restColor, chartUpdater, viewKey, rectChartWidth);
    }

    public static void drawRoundedRectChart(final ServiceSummaryCardRenderer renderer, final DataRatingPlan variant,
                                            final DashboardCellViewHolder holder, final int consumedColor, final int restColor,
                                            final ChartUpdater chartUpdater, final String viewKey, final int rectChartWidth) {
        // Draws consumed over limit, with the same values as drawChart below.
        drawDataRatingChart(renderer, variant, holder, consumedColor, restColor, chartUpdater, viewKey, rectChartWidth);
    }

    public static void drawChart(final ServiceSummaryCardRenderer renderer, final DataRatingPlan variant,
                                 final DashboardCellViewHolder holder, final int consumedColor, final int restColor,
                                 final ChartUpdater chartUpdater, final String viewKey, final int rectChartWidth) {
        // Draws consumed over limit, with the same values as drawRoundedRectChart.
        drawDataRatingVariantChart(renderer, variant, holder, consumedColor, restColor, chartUpdater, viewKey, rectChartWidth);
    }

    // A chart that reached its limit (ChartUpdater variants 0, 1 and the others).

    public static void updateCompletedRectChart(final ServiceSummaryCardRenderer renderer, final String viewKey,
                                                final DashboardCellViewHolder holder, final int consumedColor,
                                                final int restColor) {
        // The three update names lead to methods with identical steps, so the variant only decides
        // which name is called.
        onConsumptionPercentageToCompleteReached(renderer, viewKey, holder, consumedColor, restColor);
    }

    public static void updateCompletedBaseRectChart(final ServiceSummaryCardRenderer renderer, final String viewKey,
                                                    final DashboardCellViewHolder holder, final int consumedColor,
                                                    final int restColor) {
        // Marks the key and redraws with the red colour, like the other two update names.
        onPercentageToCompleteReached(renderer, viewKey, holder, consumedColor, restColor);
    }

    public static void updateCompletedSummaryRectChart(final ServiceSummaryCardRenderer renderer, final String viewKey,
                                                       final DashboardCellViewHolder holder, final int consumedColor,
                                                       final int restColor) {
        // Marks the key and redraws with the red colour, like the other two update names.
        onLimitPercentageToCompleteReached(renderer, viewKey, holder, consumedColor, restColor);
    }
}
