/*
 * Feeds an ExpandableListView of outgoing-call consumption, with one group per section item and
 * one child per OutgoingCalls entry in that section. The constructor works out the flat positions
 * of the group headers, which the sticky header reads through isPinnedHeader, and expandAllGroups
 * opens every group so those positions match what is drawn. getChildType picks the cell layout,
 * and getChildView inflates through the shared view helper and binds by call type. Groups and
 * children animate once each, tracked by string keys in animatedPositions, with one running
 * counter shared by both.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.raldelix.miclaro.adapters.adapteritem.OutgoingCallsSectionItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ViewAllOutgoingCallsConsumptions;
import com.raldelix.miclaro.customviews.StickyHeaderAdapter;
import com.raldelix.miclaro.entities.balance.planes.OutgoingCalls;
import com.raldelix.miclaro.entities.balance.planes.OutgoingType;
import com.raldelix.miclaro.entities.balance.planes.Plan;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

public final class OutgoingCallsExpandableAdapter extends BaseExpandableListAdapter implements StickyHeaderAdapter {

    final Activity context;
    private Animator[] animators;
    /**
     * Count of views animated so far, groups and children alike; it only grows and is passed as
     * the index to AnimatorViewHelper.animate.
     */
    private int animatedViewPosition;
    private final AnimatorViewHelper animatorViewHelper;
    /**
     * Keys are "section-child" for children (e.g. "1-2") and "G-section" for headers (e.g. "G-1"),
     * so the two kinds never collide; a key being present means that row has already animated.
     */
    private final TreeMap<String, Boolean> animatedPositions;
    private final ReboundAnimatorManager reboundAnimatorManager;
    private final ExpandableListView expandableListView;
    /**
     * Flat list positions that hold a group header; only the keys matter, and every value stored
     * is true.
     */
    private TreeMap<Integer, Boolean> groupPositions;
    private final ArrayList<OutgoingCallsSectionItem> viewOutgoingCallConsumedAdapterItemArrayList;// Collection placed in the list view container
    private final ServiceSummaryAdapterViewHelper viewHelper;// Inflates and binds the cell views


    /**
     * The caller's list is kept by reference, and the header positions are computed from it only
     * once, here.
     */
    public OutgoingCallsExpandableAdapter(ViewAllOutgoingCallsConsumptions context, ExpandableListView expandableListView, ArrayList<OutgoingCallsSectionItem> dataSectionItems, Plan plan) {

        this.context = context;
        this.expandableListView = expandableListView;
        this.viewOutgoingCallConsumedAdapterItemArrayList = dataSectionItems;

        viewHelper = new ServiceSummaryAdapterViewHelper(context, plan);
        animatedPositions = new TreeMap<>();
        reboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);// Set default animator type.
        animatorViewHelper = new AnimatorViewHelper(context, expandableListView);
        animatedViewPosition = 0;

        // Flat list positions of the group headers
        groupPositions = new TreeMap<>();
        // The first header is always at flat position 0, even when the list is empty.
        groupPositions.put(0, true);
        int accum = 0;
        // Each later header follows the previous header and all its children, so the step is child
        // count plus one; sections with 2, 3 and 1 calls put headers at 0, 3 and 7. The last
        // section's children come after every header, hence size() - 1.
        for (int i = 0; i < dataSectionItems.size() - 1; i++) {
            accum += dataSectionItems.get(i).getOutgoingCalls().size() + 1;
            groupPositions.put(accum, true);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isPinnedHeader(int position) {
        // Only positions stored by the constructor are headers; any other position looks up null
        // and gives false.
        return groupPositions.get(position) != null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * The header positions count every child as shown, so they line up with the list only once all
     * groups are expanded.
     */
    public void expandAllGroups() {
        int groupCount = viewOutgoingCallConsumedAdapterItemArrayList.size();
        for (int i = 0; i < groupCount; i++)
            expandableListView.expandGroup(i);
    }

    @Override
    public Object getChild(int dataSectionIndex, int dataRatingPlanIndex) {
        return viewOutgoingCallConsumedAdapterItemArrayList.get(dataSectionIndex).getOutgoingCalls().get(dataRatingPlanIndex);
    }

    @Override
    public long getChildId(int dataSectionIndex, int dataRatingPlanIndex) {
        return dataSectionIndex + dataRatingPlanIndex;
    }

    @Override
    public int getChildType(int dataSectionIndex, int dataRatingPlanIndex) {
        ItemType itemType;
        OutgoingCalls outgoingCalls;

        outgoingCalls = viewOutgoingCallConsumedAdapterItemArrayList.get(dataSectionIndex).getOutgoingCalls().get(dataRatingPlanIndex);

        // CONTRACTED and ROLLOVER calls use the consumption layout and every other type uses the
        // detail layout; getChildView maps these same two types onto its two bind methods.
        if (outgoingCalls.getType().equals(OutgoingType.CONTRACTED) || outgoingCalls.getType().equals(OutgoingType.ROLLOVER))
            itemType = ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1;
        else itemType = ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1;

        return itemType.getValue();
    }

    @Override
    public int getChildTypeCount() {
        return ItemType.values().length;
    }

    @Override
    public View getChildView(int dataSectionIndex, int dataRatingPlanIndex, boolean isLastChild, View v, ViewGroup parent) {

        OutgoingCalls outgoingCalls = viewOutgoingCallConsumedAdapterItemArrayList.get(dataSectionIndex).getOutgoingCalls().get(dataRatingPlanIndex);
        // Used both as the animation key and as the row id passed to the bind methods; section 1,
        // child 2 gives "1-2".
        String rowPosition = String.valueOf(dataSectionIndex)
                .concat("-")
                .concat(String.valueOf(dataRatingPlanIndex));
        int cellType = getChildType(dataSectionIndex, dataRatingPlanIndex);
        ItemType itemType = ItemType.getItemType(cellType);

        /* Cell inflation phase */
        if (v == null)
            v = viewHelper.inflateCellView(parent, itemType);

        // Initialize cell data
        if (itemType.equals(ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1))//Case consumptions list not contracted or rollover
            viewHelper.bindOutgoingCallsSummary(v, itemType, outgoingCalls, rowPosition);
        else // Contracted and rollover case
            viewHelper.bindOutgoingCalls(v, itemType, outgoingCalls, rowPosition);

        /* Animate the cell only the first time it is shown */
        Boolean isAnimated = animatedPositions.get(rowPosition);

        // Only the first bind of a row animates; when a recycled view shows the same row again,
        // its key is already stored and it stays still.
        if (isAnimated == null) {
            animatedPositions.put(rowPosition, true);
            animators = reboundAnimatorManager.getAnimators(v);
            animatorViewHelper.animate(animatedViewPosition++, v, animators);
        }
        return v;
    }

    @Override
    public int getChildrenCount(int dataSectionIndex) {
        return viewOutgoingCallConsumedAdapterItemArrayList.get(dataSectionIndex).getOutgoingCalls().size();
    }

    @Override
    public Object getGroup(int foorPosition) {
        return viewOutgoingCallConsumedAdapterItemArrayList.get(foorPosition).getSectionName().toUpperCase(Locale.getDefault());
    }

    @Override
    public int getGroupCount() {
        return viewOutgoingCallConsumedAdapterItemArrayList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int position, boolean isExpanded, View v, ViewGroup parent) {
        String text = viewOutgoingCallConsumedAdapterItemArrayList.get(position).getSectionName().toUpperCase(Locale.getDefault());
        // The helper gets the recycled view and returns the header view to use, so its result, not
        // v, is animated and returned.
        View groupView = viewHelper.bindGroupHeader(parent, v, text);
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
