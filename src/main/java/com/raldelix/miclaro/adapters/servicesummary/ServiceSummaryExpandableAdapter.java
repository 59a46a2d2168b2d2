/*
 * Feeds an ExpandableListView of data consumption, with one group per DataRatingSectionItem and as
 * many children as its getItemCount. The constructor stores flat header positions for the sticky
 * header, and each row animates only on its first bind. When a section carries fixed-speed info or
 * speed-boost info, that info drives all of its cells. Otherwise each child's DataRatingPlan picks
 * the layout in getChildType and the matching ServiceSummaryCardRenderer call in getChildView, and
 * the two chains mirror each other. Sum offers get a nested SummarizedDataPackageAdapter, and
 * plans with a turbo option have their action button handed to the click callback.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.adapters.adapteritem.DataRatingSectionItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ViewAllOffersClickBinder;
import com.raldelix.miclaro.controller.ViewAllOffersConsumptionsActivity;
import com.raldelix.miclaro.customviews.StickyHeaderAdapter;
import com.raldelix.miclaro.entities.balance.pcrf.OfferTypes;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.offers.OfferPresentation;
import com.raldelix.miclaro.entities.transaction.TransactionInfo;
import com.raldelix.miclaro.types.TransactionType;

import listeners.OnSumOfferTurboButtonClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public final class ServiceSummaryExpandableAdapter extends BaseExpandableListAdapter implements StickyHeaderAdapter {

    final Activity context;
    private Animator[] animators;
    private int animatedViewPosition;
    private final AnimatorViewHelper animatorViewHelper;
    private final TreeMap<String, Boolean> animatedPositions;
    private final ReboundAnimatorManager reboundAnimatorManager;
    private final ExpandableListView expandableListView;
    private TreeMap<Integer, Boolean> groupPositions;
    private final ArrayList<DataRatingSectionItem> dataSource;
    /**
     * Given a ViewAllOffersClickBinder at construction; it receives the turbo action button of
     * qualifying cells and may be null, in which case it is never called.
     */
    private final TransactionActionCallback onCellActionButtonClickCallback;
    /**
     * Passed on to each nested SummarizedDataPackageAdapter built for a sum-offer cell.
     */
    private final OnSumOfferTurboButtonClickListener onSumOfferTurboButtonClick;

    /**
     * Inflates cells and group headers, while offersPresenter binds the plan data into them.
     */
    private final ServiceSummaryAdapterViewHelper serviceSummaryAdapterViewHelper;
    private final ServiceSummaryCardRenderer offersPresenter;



    /**
     * The list is kept by reference, and header positions are computed from it once, so later
     * changes to section item counts are not reflected in them.
     */
    public ServiceSummaryExpandableAdapter(ViewAllOffersConsumptionsActivity context, ExpandableListView expandableListView, ArrayList<DataRatingSectionItem> dataSectionItems, Plan plan, ViewAllOffersClickBinder onCellActionButtonClickCallback, ViewAllOffersClickBinder onSumOfferTurboButtonClick) {

        this.context = context;
        this.expandableListView = expandableListView;
        dataSource = dataSectionItems;
        this.onCellActionButtonClickCallback = onCellActionButtonClickCallback;
        this.onSumOfferTurboButtonClick = onSumOfferTurboButtonClick;


        animatedPositions = new TreeMap<>();
        reboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);// Set default animator type.

        animatorViewHelper = new AnimatorViewHelper(context, expandableListView);
        animatedViewPosition = 0;

        serviceSummaryAdapterViewHelper = new ServiceSummaryAdapterViewHelper(context, plan);
        offersPresenter = new ServiceSummaryCardRenderer(context, plan);

        // Flat list positions of the group headers
        groupPositions = new TreeMap<>();
        groupPositions.put(0, true);
        int accum = 0;
        // Headers step by each section's getItemCount plus one for the header, the same count
        // getChildrenCount reports; item counts 1, 4 and 2 put headers at 0, 2 and 7.
        for (int i = 0; i < dataSectionItems.size() - 1; i++) {
            accum += dataSectionItems.get(i).getItemCount() + 1;
            groupPositions.put(accum, true);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isPinnedHeader(int position) {
        // True only for flat positions stored by the constructor.
        return groupPositions.get(position) != null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * All groups must be expanded for groupPositions to match the rows on screen.
     */
    public void expandAllGroups() {
        int groupCount = dataSource.size();
        for (int i = 0; i < groupCount; i++)
            expandableListView.expandGroup(i);
    }

    @Override
    public Object getChild(int dataSectionIndex, int dataRatingPlanIndex) {
        return dataSource.get(dataSectionIndex).getDataRatingPlans().get(dataRatingPlanIndex);
    }

    @Override
    public long getChildId(int dataSectionIndex, int dataRatingPlanIndex) {
        return dataSectionIndex + dataRatingPlanIndex;
    }

    @Override
    public int getChildType(int dataSectionIndex, int dataRatingPlanIndex) {
        // Section data picks the type first. Fixed speed gives the fixed speed cell, speed
        // boost alone keeps the campaign offer cell, and otherwise the plan decides. getChildView
        // must choose the same cell layout, since a recycled view comes from the type returned
        // here.
        ItemType itemType = ItemType.DASHBOARD_CAMPAIGN_OFFER_CELL;

        if (dataSource.get(dataSectionIndex).getInternetFixedSpeedInfo() != null)
            itemType = ItemType.DASHBOARD_FIXED_INTERNET_SPEED_CELL;
        else if (dataSource.get(dataSectionIndex).getSpeedBoostInfo() != null && dataSource.get(dataSectionIndex).getInternetFixedSpeedInfo() == null) {
            // Campaign offer cell keeps the initial type
        } else {
            // The child index picks a plan only here; both section-wide branches above give every
            // child of the section the same type.
            DataRatingPlan dataRatingPlan = dataSource.get(dataSectionIndex).getDataRatingPlans().get(dataRatingPlanIndex);
            OfferPresentation offerPresentation = dataRatingPlan.getOfferPresentation();

            // An explicit presentation takes precedence over the plan's flags: BASE and any other
            // value give the consumption cell, and the two unlimited values give the unlimited
            // detail cell.
            if (offerPresentation != null) {
                if (OfferPresentation.BASE.equals(offerPresentation))
                    itemType = ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1;
                else if (OfferPresentation.UNLIMITED.equals(offerPresentation) || OfferPresentation.UNLIMITED_WITH_COLOR.equals(offerPresentation))
                    itemType = ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3;
                else itemType = ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1;
            } else if (dataRatingPlan.isUnlimited() || dataRatingPlan.isPrepaidUnlimited()) {

                // An unlimited sum offer needs the summarized-packet cell, which holds a nested
                // list; other unlimited plans use the unlimited detail cell.
                if (dataRatingPlan.isSumOffer())
                    itemType = ItemType.DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET;
                else
                    itemType = ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3;
            } else if (dataRatingPlan.getType().equals(OfferTypes.ROLLOVER))
                itemType = ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1;
            else if (dataRatingPlan.getType().equals(OfferTypes.PACKAGES_FREE_NETWORKS))
                itemType = ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_3;
            else itemType = ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1;
        }

        return itemType.getValue();
    }

    @Override
    public int getChildTypeCount() {
        // Covers all ItemType values, so any value getChildType returns fits within the type
        // count.
        return ItemType.values().length;
    }

    @Override
    public View getChildView(int dataSectionIndex, int dataRatingPlanIndex, boolean isLastChild, View v, ViewGroup parent) {
        // The section index chooses both the section-level info and the plan list used below.
        int cellPosition = dataSectionIndex;
        String rowPosition = String.valueOf(dataSectionIndex)
                .concat("-")
                .concat(String.valueOf(dataRatingPlanIndex));
        // This adapter always renders the view-more screen variant.
        ScreenToDisplay screenToDisplay = ScreenToDisplay.VIEW_MORE;
        int cellType = getChildType(dataSectionIndex, dataRatingPlanIndex);
        ItemType itemType = ItemType.getItemType(cellType);

        if (v == null)
            v = serviceSummaryAdapterViewHelper.inflateCellView(parent, itemType);

        /* Animate the cell only the first time it is shown */
        Boolean isAnimated = animatedPositions.get(rowPosition);

        // The cell animates before its data is bound here, whereas the outgoing-calls adapter
        // binds first.
        if (isAnimated == null) {
            animatedPositions.put(rowPosition, true);
            animators = reboundAnimatorManager.getAnimators(v);
            animatorViewHelper.animate(animatedViewPosition++, v, animators);
        }

        // Cell offers
        DataRatingPlan dataRatingPlan;
        // Fixed-speed and speed-boost sections return right after binding, so they never reach the
        // sum-offer or turbo steps below; those returns are also why dataRatingPlan is always
        // assigned once this chain ends.
        if (dataSource.get(cellPosition).getInternetFixedSpeedInfo() != null) {
            offersPresenter.bindFixedInternetSpeed(screenToDisplay, v, itemType, dataSource.get(cellPosition).getInternetFixedSpeedInfo(), rowPosition);
            return v;
        } else if (dataSource.get(cellPosition).getSpeedBoostInfo() != null) {
            offersPresenter.bindSpeedBoost(v, itemType, dataSource.get(cellPosition).getSpeedBoostInfo(), rowPosition);
            return v;
        } else {
            // Initialize cell data
            dataRatingPlan = dataSource.get(cellPosition).getDataRatingPlans().get(dataRatingPlanIndex);
            OfferPresentation offerPresentation = dataRatingPlan.getOfferPresentation();

            if (offerPresentation != null) {
                if (OfferPresentation.BASE.equals(offerPresentation))
                    offersPresenter.bindConsumption(v, itemType, screenToDisplay, dataRatingPlan, rowPosition);
                else if (OfferPresentation.UNLIMITED.equals(offerPresentation) || OfferPresentation.UNLIMITED_WITH_COLOR.equals(offerPresentation))
                    offersPresenter.bindUnlimited(screenToDisplay, v, rowPosition, dataRatingPlan, itemType, isLastChild);
                else
                    offersPresenter.bindConsumption(v, itemType, screenToDisplay, dataRatingPlan, rowPosition);
            } else if (dataRatingPlan.isUnlimited() || dataRatingPlan.isPrepaidUnlimited()) {

                if (dataRatingPlan.isSumOffer()) {
                    // The holder comes from the view tag that was set when the summarized-packet
                    // cell was inflated.
                    DashboardCellViewHolder dashboardCellViewHolder = (DashboardCellViewHolder) v.getTag();
                    RecyclerView sumOfferDetailView = dashboardCellViewHolder.getSumOfferDetailView();

                    // A new layout manager and a new adapter are set on every bind, so a recycled
                    // cell shows the current section's rows and not the previous ones.
                    sumOfferDetailView.setLayoutManager(new LinearLayoutManager(context));

                    // The detail rows come from the section, not the plan; without them the nested
                    // list is hidden.
                    List adapterItemList = dataSource.get(cellPosition).getSumOfferDetailsAdapterItemList();

                    if (adapterItemList != null) {
                        sumOfferDetailView.setVisibility(View.VISIBLE);
                        // Passing a non-null animator type makes the nested adapter build its own
                        // animators, so its rows animate on each of their binds.
                        sumOfferDetailView.setAdapter(new SummarizedDataPackageAdapter(context, sumOfferDetailView.getLayoutManager(),
                                adapterItemList, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP, onSumOfferTurboButtonClick));
                    } else
                        sumOfferDetailView.setVisibility(View.GONE);
                } else
                    offersPresenter.bindUnlimited(screenToDisplay, v, rowPosition, dataRatingPlan, itemType, isLastChild);
            } else if (dataRatingPlan.getType().equals(OfferTypes.ROLLOVER))
                offersPresenter.bindRollover(v, itemType, dataRatingPlan, rowPosition);
            else if (dataRatingPlan.getType().equals(OfferTypes.PACKAGES_FREE_NETWORKS))
                offersPresenter.bindFreeNetworks(v, itemType, screenToDisplay, dataRatingPlan, rowPosition);
            else offersPresenter.bindConsumption(v, itemType, screenToDisplay, dataRatingPlan, rowPosition);

        }
        DashboardCellViewHolder dashboardCellViewHolder  = (DashboardCellViewHolder)v.getTag();

        // Sum-offer cells also go through bindSumOffer, after the nested list is attached.
        if (dataRatingPlan.isUnlimited() || dataRatingPlan.isPrepaidUnlimited()) {
            if (dataRatingPlan.isSumOffer())
                offersPresenter.bindSumOffer(v, itemType, ScreenToDisplay.VIEW_MORE, dataRatingPlan, rowPosition);
        }

        // Cell action actions when necessary
        if (onCellActionButtonClickCallback != null &&
                dataRatingPlan.isTurboButtonAvailable()) {
            // Runs on every bind, recycled views included: for a plan with a turbo option and a
            // non-null callback, it builds a fresh BUY_TURBO_CHARGER_DATA transaction for this
            // plan and hands action button 3 to the callback together with it.
            TransactionInfo transactionInfo = new TransactionInfo();
            transactionInfo.setTransaction(TransactionType.BUY_TURBO_CHARGER_DATA);
            transactionInfo.setTurboChargerTransactionData(dataRatingPlan);
            onCellActionButtonClickCallback.onTransactionAction(dashboardCellViewHolder.getActionButton3(), transactionInfo);
        }

        return v;
    }

    @Override
    public int getChildrenCount(int dataSectionIndex) {
        // Must match the count the constructor used for header positions, or pinned headers would
        // fall on the wrong rows.
        return dataSource.get(dataSectionIndex).getItemCount();
    }

    @Override
    public Object getGroup(int foorPosition) {
        // Upper-cased with the default locale, the same text getGroupView draws.
        return dataSource.get(foorPosition).getSectionName().toUpperCase(Locale.getDefault());
    }

    @Override
    public int getGroupCount() {
        return dataSource.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int position, boolean isExpanded, View v, ViewGroup parent) {
        String text = dataSource.get(position).getSectionName().toUpperCase(Locale.getDefault());
        View groupView = serviceSummaryAdapterViewHelper.bindGroupHeader(parent, v, text);
        // The "G-" prefix keeps header keys apart from child keys such as "0-0" in the shared
        // animation map.
        String rowPosition = "G-".concat(String.valueOf(position));

        Boolean isAnimated = animatedPositions.get(rowPosition);

        if (isAnimated == null) {
            animatedPositions.put(rowPosition, true);
            animators = reboundAnimatorManager.getAnimators(groupView);
            animatorViewHelper.animate(animatedViewPosition++, groupView, animators);
        }
        return groupView;
   }

}
