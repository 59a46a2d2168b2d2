/*
 * Feeds an ExpandableListView with sections of SMS consumptions, where each
 * SmsConsumptionSectionItem is a group and its SMS entries are the children. Group titles are
 * shown upper-cased in the default locale. The constructor works out the flat row positions of the
 * group headers, so isPinnedHeader can answer the StickyHeaderAdapter query with a map lookup.
 * getGroupView and getChildView both bind through one ServiceSummaryAdapterViewHelper. Each also
 * starts a rebound entrance animation the first time its row's tag is seen, using the shared
 * animatedPositions map and animatedViewPosition counter.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.raldelix.miclaro.adapters.adapteritem.SmsConsumptionSectionItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ViewAllSmsConsumptions;
import com.raldelix.miclaro.customviews.StickyHeaderAdapter;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.balance.planes.SMS;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

public final class ServiceSummaryExpandableAdapter2 extends BaseExpandableListAdapter implements StickyHeaderAdapter
{
    private final ServiceSummaryAdapterViewHelper viewHelper;
    private final ArrayList<SmsConsumptionSectionItem> dataSource;
    private final ReboundAnimatorManager           reboundAnimatorManager;
    private final AnimatorViewHelper                animatorViewHelper;
    private final ExpandableListView expandableListView;
    /**
     * Keys are "G-<group>" for group rows and "<group>-<child>" for child rows, and a key's
     * presence means the row has already animated. Entries are never removed, so each row animates
     * at most once while this adapter exists.
     */
    private final TreeMap<String,Boolean> animatedPositions;
    private Animator[] animators;
    /**
     * Running count of animations started, across groups and children alike. It grows by one on
     * each first-time bind, so it is not the row's position in the list.
     */
    private int animatedViewPosition;
    final Activity context;
    /**
     * Keys are the flat positions of header rows. The values are always true, so only a key's
     * presence matters.
     */
    private TreeMap<Integer, Boolean> groupPositions;

    public ServiceSummaryExpandableAdapter2(ViewAllSmsConsumptions context, ExpandableListView expandableListView, ArrayList<SmsConsumptionSectionItem> dataSource,
                                            Plan plan)
    {
        this.context                    = context;
        this.expandableListView         = expandableListView;
        this.dataSource                 = dataSource;
        this.viewHelper                 = new ServiceSummaryAdapterViewHelper(context,plan);
        this.animatedPositions          = new TreeMap<>();
        this.reboundAnimatorManager     = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
        this.animatorViewHelper         = new AnimatorViewHelper(context,expandableListView);
        this.animatedViewPosition       = 0;
        this.groupPositions             = new TreeMap<>();

        // Flat positions of the group headers: each group takes its children plus one header row
        this.groupPositions.put(0,true);
        // The last section is skipped because no header follows it. Example: with sections of 2
        // and 3 SMS, len is 1 and temp becomes 0+2+1 = 3, so headers sit at 0 and 3. These
        // positions match the flat list only when every group is expanded.
        int len = dataSource.size()-1;
        int temp = 0;
        for (int i = 0; i < len; i++)
        {
            SmsConsumptionSectionItem item = dataSource.get(i);
            int count = item.getSmsConsumptions().size();
            temp = temp + count + 1;
            groupPositions.put(temp,true);
        }
    }

    @Override
    public boolean isPinnedHeader(int childPosition)
    {
        // True only for a position stored by the constructor; any other position gets null from
        // the map and so false.
        return this.groupPositions.get(childPosition)!=null;
    }

    /**
     * Expands each group from 0 to size-1, which is the layout the header positions in
     * groupPositions assume.
     */
    public void expandAllGroups()
    {
        int size = dataSource.size();
        for (int i = 0; i < size; i++)
        {
            this.expandableListView.expandGroup(i);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return dataSource.get(groupPosition).getSmsConsumptions().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Adds the two positions, so ids repeat across groups: (0,2) and (1,1) both give 2.
        // hasStableIds reports false.
        return (long) groupPosition + childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        return ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1.getValue();
    }

    @Override
    public int getChildTypeCount()
    {
        // Reports every ItemType constant as a possible child type, and the list sizes its
        // recycling by this count.
        return ItemType.values().length;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        final SMS sms = dataSource.get(groupPosition).getSmsConsumptions().get(childPosition);
        String tag                = String.valueOf(groupPosition) + "-" + String.valueOf(childPosition);
        // The type is fixed at VARIATION_1, so every child resolves to the same ItemType, and that
        // type picks the binder below.
        ItemType viewType         = ItemType.getItemType(ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1.getValue());

        // A new cell is inflated only when no recycled view is offered; a recycled view is rebound
        // in place.
        if (convertView == null)
        {
            convertView = viewHelper.inflateCellView(parent,viewType);
        }

        if (viewType.equals(ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1))
        {
            this.viewHelper.bindSmsSummary(convertView,viewType,sms,tag);
        }
        else
        {
            this.viewHelper.bindSms(convertView,viewType,sms,tag);
        }

        // A recycled or re-shown row is still rebound above, but it animates only on its first
        // appearance.
        Boolean color = this.animatedPositions.get(tag);
        if (color!=null)
        {
            return convertView;
        }
        else
        {
            this.animatedPositions.put(tag,true);
            // The field is overwritten on every first-time bind, so it holds only the most recent
            // set of animators.
            this.animators  = this.reboundAnimatorManager.createAnimators(convertView);
            this.animatorViewHelper.animateView(this.animatedViewPosition++,convertView, this.animators);
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return dataSource.get(groupPosition).getSmsConsumptions().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        // Returns the same upper-cased string that getGroupView shows.
        return dataSource.get(groupPosition).getSectionName().toUpperCase(Locale.getDefault());
    }

    @Override
    public int getGroupCount()
    {
        return dataSource.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        String sectionName = dataSource.get(groupPosition).getSectionName().toUpperCase(Locale.getDefault());
        // bindGroupHeader receives the possibly null convertView and returns the view to use, so
        // it takes care of inflating.
        convertView = this.viewHelper.bindGroupHeader(parent,convertView,sectionName);

        String groupTag = "G-" + String.valueOf(groupPosition);
        Boolean color   = this.animatedPositions.get(groupTag);

        if (color!=null)
        {
            return convertView;
        }
        else
        {
            this.animatedPositions.put(groupTag,true);
            this.animators  = this.reboundAnimatorManager.createAnimators(convertView);
            this.animatorViewHelper.animateView(this.animatedViewPosition++,convertView, this.animators);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return false;
    }
}
