/*
 * Looks up, once per inflated dashboard cell, the child views that its ItemType's layout holds, so
 * binding can fill them without searching the view tree again. The constructor fetches four shared
 * views (image, value, topic, divider) for every type, then a switch on the type fetches the rest;
 * every field the chosen case skips stays null, and its getter returns null. Getters hand the
 * views out, and four alias methods near the end expose some of them under a second name. The
 * holder also records, per item type, the animators started on its views, so they can be ended
 * together through cancelAnimators and the emptied list refilled afterwards.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomAnimatedTextView;
import com.raldelix.miclaro.customviews.CustomImagesContainer;
import com.raldelix.miclaro.customviews.charts.CustomChartView;

import java.util.ArrayList;
import java.util.TreeMap;

public final class DashboardCellViewHolder extends RecyclerView.ViewHolder {


    /**
     * Only the three consumption variants fetch this and networkPackageConsumedText; for all other
     * types both stay null.
     */
    private CustomAnimatedTextView networkPackageConsumedValue;
    private CustomAnimatedTextView rolloverToExpireValueView;
    private CustomAnimatedTextView remainingValueView;
    private CustomAnimatedTextView consumedValueView;
    private CustomAnimatedTextView totalValueView;
    /**
     * Animators grouped by the int from ItemType.getValue(); TreeMap keeps keys in ascending
     * order, each list is created on the first addAnimator for its key and then reused, and this
     * class never removes a key.
     */
    private final TreeMap<Integer, ArrayList<ObjectAnimator>> animatorsMap;
    private ImageView percentageCompletedImageView;
    /**
     * The four final views are fetched before the switch, so unlike the others they are set
     * whatever the type, though findViewById still gives null if a layout lacks the id.
     */
    private final ImageView imageView;
    private final CustomAnimatedTextView valueView;
    private final TextView dividerView;
    private final TextView topicView;
    /**
     * Fetched by both the fixed internet speed and campaign offer cells, from the same id
     * download_speed_unit.
     */
    private TextView donwloadSpeedUnitTextView;
    private TextView uploadSpeedUnitTextView;
    private LinearLayout buyContainerLayout;
    private TextView subTopicView;
    private TextView descriptionSumOfferView;
    private TextView downloadSpeedTextView;
    private TextView uploadSpeedTextView;
    private TextView totalTextView;
    private TextView consumedTextView;
    private TextView unlimitedText;
    /**
     * Bound to a different view per type: remaining_text in consumption and summarized-packet
     * cells, remaining_time_value in campaign offer cells, and the chart's sub_text in the two
     * graphic types.
     */
    private TextView remainingTextView;
    private TextView startDateTextView;
    private TextView endDateTextView;
    private TextView descriptionView;
    private TextView subTextView;
    private TextView suspensionDescriptionView;
    /**
     * Set only for DASHBOARD_CELL_GRAPHIC_AND_DETAIL.
     */
    private Button goClaroShop;
    private RelativeLayout percentageCompletedContainer;
    private CustomImagesContainer appsAndNetworksContainer;
    private TextView appsAndNetworksHeaderTextView;
    private TextView rolloverToExpireDateView;
    private LinearLayout appsAndNetworksMainContainer;
    private RelativeLayout chartContainerLayout;
    private RelativeLayout rolloverToExpireContainer;

    /**
     * Fetched by the graphic, graphic-and-detail, consumption and summarized-packet types; the
     * detail variants leave it null.
     */
    private CustomChartView chartView;
    private RelativeLayout actionButtonsContainer;
    /**
     * Which view each action button points to depends on the type: in the action button cell
     * actionButton1 is R.id.action_button, in the fixed internet speed cell actionButton2 is
     * buy_button, and actionButton3 exists only where action_button_3 is fetched.
     */
    private Button actionButton1;
    private Button actionButton2;
    private Button actionButton3;
    /**
     * Nested list, fetched only for DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET.
     */
    private RecyclerView sumOfferDetailView;
    /**
     * The chart-centre text of the two graphic types; remainingValueView is set to this same
     * object for them.
     */
    private CustomAnimatedTextView textView;
    private LinearLayout cardContainerLayout;
    private TextView cardTitleTextView;
    private TextView cardDescriptionTextView;
    private TextView cardFooterTextView;
    private RelativeLayout mainContainer;
    private TextView descriptionBelowDividerView;
    private TextView sharedDataPacketMessageView;
    private TextView networkPackageConsumedText;

    /**
     * mViewType must match the layout v was inflated from, because only the ids of that type's
     * case are looked up; a null type makes the enum switch throw NullPointerException after the
     * shared views are set.
     */
    public DashboardCellViewHolder(View v, ItemType mViewType) {
        super(v);

        animatorsMap = new TreeMap<>();

        // views that exists in all cell types
        imageView = (ImageView) v.findViewById(R.id.image);
        valueView = (CustomAnimatedTextView) v.findViewById(R.id.value);
        topicView = (TextView) v.findViewById(R.id.topic);
        dividerView = (TextView) v.findViewById(R.id.divider);

        // Types without a case fall to default and keep only the four shared views.
        switch ( mViewType ) {
            case DASHBOARD_CELL_GRAPHIC:
                chartView = (CustomChartView) v.findViewById(R.id.chart);
                textView = (CustomAnimatedTextView) v.findViewById(R.id.text);
                subTextView = (TextView) v.findViewById(R.id.sub_text);
                chartContainerLayout = (RelativeLayout) v.findViewById(R.id.chart_container);
                // The ring's centre: the value left (text) and its label (sub_text).
                remainingValueView = textView;
                remainingTextView = subTextView;
                break;
            // The three detail variants share one set of ids, so any id a variant's layout lacks
            // comes back null.
            case DASHBOARD_CELL_DETAIL_VARIANT_1:
            case DASHBOARD_CELL_DETAIL_VARIANT_2:
            case DASHBOARD_CELL_DETAIL_VARIANT_3:
                descriptionView = (TextView) v.findViewById(R.id.description);
                subTextView = (TextView) v.findViewById(R.id.sub_text);
                actionButtonsContainer = (RelativeLayout)v.findViewById(R.id.action_buttons_container);
                actionButton1 = (Button) v.findViewById(R.id.action_button_1);
                actionButton2 = (Button) v.findViewById(R.id.action_button_2);
                actionButton3 = (Button) v.findViewById(R.id.action_button_3);
                descriptionBelowDividerView = (TextView) v.findViewById(R.id.description_below_divider);
                rolloverToExpireContainer = (RelativeLayout) v.findViewById(R.id.rollover_to_expire_container);
                rolloverToExpireValueView = (CustomAnimatedTextView) v.findViewById(R.id.rollover_to_expire_value);
                rolloverToExpireDateView = (TextView) v.findViewById(R.id.rollover_to_expire_date);
                subTopicView = (TextView) v.findViewById(R.id.sub_topic);
                break;
            // This type reads its first button from action_button rather than action_button_1.
            case DASHBOARD_CELL_ACTION_BUTTON:
                actionButton1 = (Button) v.findViewById(R.id.action_button);
                actionButton2 = (Button) v.findViewById(R.id.action_button_2);
                descriptionView = (TextView) v.findViewById(R.id.description);
                break;
            // Consumption variants fetch the same ids as the summarized-packet case below, plus
            // unlimited_text and the two network-consumed views, but not the nested
            // sum_offer_detail_view list.
            case DASHBOARD_CELL_CONSUMPTION_VARIATION_1:
            case DASHBOARD_CELL_CONSUMPTION_VARIATION_2:
            case DASHBOARD_CELL_CONSUMPTION_VARIATION_3:
                totalValueView = (CustomAnimatedTextView) v.findViewById(R.id.total_value);
                totalTextView = (TextView) v.findViewById(R.id.total_text);
                consumedValueView = (CustomAnimatedTextView) v.findViewById(R.id.consumed_value);
                consumedTextView = (TextView) v.findViewById(R.id.consumed_text);
                remainingValueView = (CustomAnimatedTextView) v.findViewById(R.id.remaining_value);
                remainingTextView = (TextView) v.findViewById(R.id.remaining_text);
                descriptionView = (TextView) v.findViewById(R.id.description);
                descriptionSumOfferView = (TextView) v.findViewById(R.id.description_sum_offer);
                sharedDataPacketMessageView = (TextView) v.findViewById(R.id.shared_data_packet_message_view);
                actionButtonsContainer = (RelativeLayout)v.findViewById(R.id.action_buttons_container);
                actionButton1 = (Button) v.findViewById(R.id.action_button_1);
                actionButton2 = (Button) v.findViewById(R.id.action_button_2);
                actionButton3 = (Button) v.findViewById(R.id.action_button_3);
                chartView = (CustomChartView) v.findViewById(R.id.chart);
                subTopicView = (TextView) v.findViewById(R.id.sub_topic);
                rolloverToExpireContainer = (RelativeLayout) v.findViewById(R.id.rollover_to_expire_container);
                rolloverToExpireValueView = (CustomAnimatedTextView) v.findViewById(R.id.rollover_to_expire_value);
                rolloverToExpireDateView = (TextView) v.findViewById(R.id.rollover_to_expire_date);
                appsAndNetworksMainContainer = (LinearLayout) v.findViewById(R.id.apps_and_networks_main_container);
                appsAndNetworksHeaderTextView = (TextView) v.findViewById(R.id.apps_and_networks_header_text_view);
                appsAndNetworksContainer = (CustomImagesContainer) v.findViewById(R.id.apps_and_networks_containers);
                unlimitedText = (TextView) v.findViewById(R.id.unlimited_text);
                networkPackageConsumedValue = (CustomAnimatedTextView) v.findViewById(R.id.network_consumed_value);
                networkPackageConsumedText = (TextView) v.findViewById(R.id.network_consumed_text);
                break;
            // Adds a suspension description, a shop button and a percentage-completed image and
            // container to the chart layout.
            case DASHBOARD_CELL_GRAPHIC_AND_DETAIL:
                chartContainerLayout = (RelativeLayout) v.findViewById(R.id.chart_container);
                chartView = (CustomChartView) v.findViewById(R.id.chart);
                mainContainer = (RelativeLayout) v.findViewById(R.id.main_container);
                percentageCompletedContainer = (RelativeLayout) v.findViewById(R.id.percentage_completed_container);
                percentageCompletedImageView= (ImageView) v.findViewById(R.id.percentage_completed_image);
                textView = (CustomAnimatedTextView) v.findViewById(R.id.text);
                descriptionView = (TextView) v.findViewById(R.id.description);
                subTextView = (TextView) v.findViewById(R.id.sub_text);
                suspensionDescriptionView = (TextView) v.findViewById(R.id.suspension_description);
                goClaroShop = (Button) v.findViewById(R.id.go_claro_shop);
                // As in the graphic case, the remaining value and label alias textView and
                // subTextView, so either getter pair reaches the same two views.
                remainingValueView = textView;
                remainingTextView = subTextView;
                break;
            // The buy button is stored as actionButton2 and the speed_boost views as the card
            // fields, so getActionButton2 returns buy_button here.
            case DASHBOARD_FIXED_INTERNET_SPEED_CELL:
                donwloadSpeedUnitTextView = (TextView) v.findViewById(R.id.download_speed_unit);
                uploadSpeedUnitTextView = (TextView) v.findViewById(R.id.upload_speed_unit);
                downloadSpeedTextView = (TextView) v.findViewById(R.id.download_speed);
                uploadSpeedTextView = (TextView) v.findViewById(R.id.upload_speed);
                actionButton1 = (Button) v.findViewById(R.id.action_button_1);
                cardContainerLayout = (LinearLayout) v.findViewById(R.id.speed_boost_container);
                cardTitleTextView = (TextView) v.findViewById(R.id.speed_boost_header_textview);
                cardDescriptionTextView = (TextView) v.findViewById(R.id.speed_boost_body_textview);
                cardFooterTextView = (TextView) v.findViewById(R.id.speed_boost_footer_textview);
                buyContainerLayout = (LinearLayout) v.findViewById(R.id.buy_offer_container);
                actionButton2 = (Button) v.findViewById(R.id.buy_button);
                break;
            // No button is fetched; remainingTextView holds the remaining time and subTopicView
            // the footer text, reusing fields other types bind to different ids.
            case DASHBOARD_CAMPAIGN_OFFER_CELL:
                donwloadSpeedUnitTextView = (TextView) v.findViewById(R.id.download_speed_unit);
                uploadSpeedUnitTextView = (TextView) v.findViewById(R.id.upload_speed_unit);
                downloadSpeedTextView = (TextView) v.findViewById(R.id.download_speed);
                uploadSpeedTextView = (TextView) v.findViewById(R.id.upload_speed);
                remainingTextView = (TextView) v.findViewById(R.id.remaining_time_value);
                startDateTextView = (TextView) v.findViewById(R.id.txt_start_date_value);
                endDateTextView = (TextView) v.findViewById(R.id.txt_end_date_value);
                subTopicView = (TextView) v.findViewById(R.id.footer_info_textview);
                break;
            // Shares most ids with the consumption variants, and alone fetches sumOfferDetailView.
            case DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET:
                sumOfferDetailView = (RecyclerView)v.findViewById(R.id.sum_offer_detail_view);
                totalValueView = (CustomAnimatedTextView)v.findViewById(R.id.total_value);
                totalTextView = (TextView)v.findViewById(R.id.total_text);
                consumedValueView = (CustomAnimatedTextView)v.findViewById(R.id.consumed_value);
                consumedTextView = (TextView)v.findViewById(R.id.consumed_text);
                remainingValueView = (CustomAnimatedTextView)v.findViewById(R.id.remaining_value);
                remainingTextView = (TextView)v.findViewById(R.id.remaining_text);
                descriptionView = (TextView) v.findViewById(R.id.description);
                descriptionSumOfferView = (TextView) v.findViewById(R.id.description_sum_offer);
                sharedDataPacketMessageView = (TextView) v.findViewById(R.id.shared_data_packet_message_view);
                actionButtonsContainer = (RelativeLayout)v.findViewById(R.id.action_buttons_container);
                actionButton1 = (Button) v.findViewById(R.id.action_button_1);
                actionButton2 = (Button) v.findViewById(R.id.action_button_2);
                actionButton3 = (Button) v.findViewById(R.id.action_button_3);
                chartView = (CustomChartView) v.findViewById(R.id.chart);
                subTopicView = (TextView) v.findViewById(R.id.sub_topic);
                rolloverToExpireContainer = (RelativeLayout) v.findViewById(R.id.rollover_to_expire_container);
                rolloverToExpireValueView = (CustomAnimatedTextView) v.findViewById(R.id.rollover_to_expire_value);
                rolloverToExpireDateView = (TextView) v.findViewById(R.id.rollover_to_expire_date);
                appsAndNetworksMainContainer = (LinearLayout) v.findViewById(R.id.apps_and_networks_main_container);
                appsAndNetworksHeaderTextView = (TextView) v.findViewById(R.id.apps_and_networks_header_text_view);
                appsAndNetworksContainer = (CustomImagesContainer) v.findViewById(R.id.apps_and_networks_containers);
                break;
            default:
                break;
        }

    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final RelativeLayout getMainContainer() {
        return mainContainer;
    }

    public final TextView getNetworkPackageConsumedText() {
        return networkPackageConsumedText;
    }

    public final CustomAnimatedTextView getNetworkPackageConsumedValue() {
        return networkPackageConsumedValue;
    }

    /**
     * Both percentage-completed getters return null except for the graphic-and-detail type.
     */
    public final RelativeLayout getPercentageCompletedContainer() {
        return percentageCompletedContainer;
    }

    public final ImageView getPercentageCompletedImageView() {
        return percentageCompletedImageView;
    }

    public final TextView getRemainingTextView() {
        return remainingTextView;
    }

    /**
     * For the two graphic types this is the same object as getTextView(), so text set through one
     * shows through the other.
     */
    public final CustomAnimatedTextView getRemainingValueView() {
        return remainingValueView;
    }

    public final RelativeLayout getRolloverToExpireContainer() {
        return rolloverToExpireContainer;
    }

    public final TextView getRolloverToExpireDateView() {
        return rolloverToExpireDateView;
    }

    public final CustomAnimatedTextView getRolloverToExpireValueView() {
        return rolloverToExpireValueView;
    }

    public final TextView getSharedDataPacketMessageView() {
        return sharedDataPacketMessageView;
    }

    public final TextView getStartDateTextView() {
        return startDateTextView;
    }

    public final TextView getSubTextView() {
        return subTextView;
    }

    public final TextView getSubTopicView() {
        return subTopicView;
    }

    public final RecyclerView getSumOfferDetailView() {
        return sumOfferDetailView;
    }

    public final TextView getSuspensionDescriptionView() {
        return suspensionDescriptionView;
    }

    public final CustomAnimatedTextView getTextView() {
        return textView;
    }

    public final TextView getTopicView() {
        return topicView;
    }

    public final TextView getTotalTextView() {
        return totalTextView;
    }

    public final CustomAnimatedTextView getTotalValueView() {
        return totalValueView;
    }

    /**
     * Set only by the three consumption variants.
     */
    public final TextView getUnlimitedText() {
        return unlimitedText;
    }

    public final TextView getUploadSpeedTextView() {
        return uploadSpeedTextView;
    }

    public final TextView getUploadSpeedUnitTextView() {
        return uploadSpeedUnitTextView;
    }

    public final CustomAnimatedTextView getValueView() {
        return valueView;
    }

    /**
     * Appends anim to the list for mViewType.getValue(), creating the list on first use;
     * duplicates are kept, so the same animator added twice is ended twice. Example: adding a then
     * b for a type whose value is 3 leaves the map as {3: [a, b]}.
     */
    public final void addAnimator(ItemType mViewType, ObjectAnimator anim) {
        ArrayList<ObjectAnimator> value;
        value = animatorsMap.get(mViewType.getValue());
        // Lists are created lazily, so types that never animate take no entry.
        if ( value == null ) {
            value = new ArrayList<>();
            animatorsMap.put(mViewType.getValue(), value);
        }
        value.add(anim);
    }

    /**
     * Ends, in insertion order, every animator recorded for mViewType, then empties its list; a
     * type with no entry does nothing. ObjectAnimator.end() jumps each property to its final value
     * and notifies end listeners, so views finish in their end state rather than mid-animation.
     * Continuing the example, {3: [a, b]} ends a, then b, and leaves {3: []}, which the next
     * addAnimator for that type refills.
     */
    public final void cancelAnimators( ItemType mViewType ) {

        ArrayList<ObjectAnimator> value;
        value = animatorsMap.get(mViewType.getValue());
        if ( value != null ) {
            // The index loop rereads size() on each pass, so an animator appended to this list
            // during an end callback is also ended before the clear, without the
            // ConcurrentModificationException an iterator would throw.
            for ( int i = 0; i < value.size(); i++ ) {
                ObjectAnimator obj = value.get(i);
                obj.end();
            }
            // Clearing rather than removing keeps the key, so later adds reuse this list.
            value.clear();
        }

    }

    /**
     * May be null: only types whose case fetches a first button set it, and its id differs by
     * type.
     */
    public final Button getActionButton1() {
        return actionButton1;
    }

    public final Button getActionButton2() {
        return actionButton2;
    }

    /**
     * Set only for the detail, consumption and summarized-packet types.
     */
    public final Button getActionButton3() {
        return actionButton3;
    }

    public final RelativeLayout getActionButtonsContainer() {
        return actionButtonsContainer;
    }

    public final CustomImagesContainer getAppsAndNetworksContainer() {
        return appsAndNetworksContainer;
    }

    public final TextView getAppsAndNetworksHeaderTextView() {
        return appsAndNetworksHeaderTextView;
    }

    public final LinearLayout getAppsAndNetworksMainContainer() {
        return appsAndNetworksMainContainer;
    }

    /**
     * The buy container and the four card views exist only in the fixed internet speed cell.
     */
    public final LinearLayout getBuyContainerLayout() {
        return buyContainerLayout;
    }

    public final LinearLayout getCardContainerLayout() {
        return cardContainerLayout;
    }

    public final TextView getCardDescriptionTextView() {
        return cardDescriptionTextView;
    }

    public final TextView getCardFooterTextView() {
        return cardFooterTextView;
    }

    public final TextView getCardTitleTextView() {
        return cardTitleTextView;
    }

    /**
     * chart_container is fetched only by the two graphic types.
     */
    public final RelativeLayout getChartContainerLayout() {
        return chartContainerLayout;
    }

    /**
     * Null for the detail, action button, speed and campaign types.
     */
    public final CustomChartView getChartView() {
        return chartView;
    }

    public final TextView getConsumedTextView() {
        return consumedTextView;
    }

    public final CustomAnimatedTextView getConsumedValueView() {
        return consumedValueView;
    }

    public final TextView getDescriptionBelowDividerView() {
        return descriptionBelowDividerView;
    }

    public final TextView getDescriptionSumOfferView() {
        return descriptionSumOfferView;
    }

    public final TextView getDescriptionView() {
        return descriptionView;
    }

    public final TextView getDividerView() {
        return dividerView;
    }

    public final TextView getDonwloadSpeedUnitTextView() {
        return donwloadSpeedUnitTextView;
    }

    public final TextView getDownloadSpeedTextView() {
        return downloadSpeedTextView;
    }

    public final TextView getEndDateTextView() {
        return endDateTextView;
    }

    public final Button getGoClaroShop() {
        return goClaroShop;
    }

    // The cell's views under the names the view helper uses.

    /** Cancels the running animators of the cell (see {@link #cancelAnimators}). */
    public final void stopAnimators(ItemType mViewType) {
        cancelAnimators(mViewType);
    }

    /** The value still available: the remaining value. */
    public final CustomAnimatedTextView getAvailableValueView() {
        // For the two graphic types this is the chart-centre text, and for consumption and
        // summarized-packet types the remaining_value view; other types get null.
        return getRemainingValueView();
    }

    /** The label of the value still available: the remaining label. */
    public final TextView getAvailableTextView() {
        // Follows getRemainingTextView, so its view changes with the type in the same way.
        return getRemainingTextView();
    }

    /** The extra information of the card below its chart: the apps and networks section. */
    public final LinearLayout getExtraInfoContainer() {
        // Null except for the consumption and summarized-packet types, which fetch
        // apps_and_networks_main_container.
        return getAppsAndNetworksMainContainer();
    }

    /** The secondary line of information of the card: its sub text. */
    public final TextView getSecondaryInfoView() {
        // Set for the graphic, detail and graphic-and-detail types; for the graphic types it is
        // also the remaining label.
        return getSubTextView();
    }
}
