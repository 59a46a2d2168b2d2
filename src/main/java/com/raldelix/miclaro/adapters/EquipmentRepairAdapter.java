/*
 * Shows equipment under repair as a RecyclerView list of header rows and device rows built from
 * GenericAdapterItem entries, whose AdapterItemType ordinal is the view type. Headers show a
 * string; device rows show the device model, the service number formatted as a phone number, a
 * default icon, and a divider that is hidden on the last row. Every bound row gets a right-to-left
 * rebound animation through an animator helper tied to the list's layout manager. Tapping a device
 * row sends its Repair to the listener given in the constructor through notifyRepairSelected. The
 * adapter keeps a reference to the caller's list, so positions always index into that same list.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.Repair;
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.SubscriptionsRepairItem;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.menu.EquipmentsInRepairFragment;
import com.raldelix.miclaro.fragments.menu.EquipmentsInRepairListener;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

public final class EquipmentRepairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final Activity mContext;
    /**
     * Shared with the caller; any change to it needs a matching notify call before the next bind.
     */
    private final ArrayList<GenericAdapterItem> mDataSource;
    /**
     * Held as AdapterListener but set from an EquipmentsInRepairListener, which
     * notifyRepairSelected casts back to; may be null, in which case taps do nothing.
     */
    private final AdapterListener mOnEquipmentRepairListener;
    /**
     * One formatter serves all rows: its type is set once in the constructor and each bind
     * replaces the unformatted string before calling format, so binds must not interleave.
     */
    private final StringFormatter mStringFormatter;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    private final AnimatorViewHelper mAnimatorViewHelper;

    public EquipmentRepairAdapter(Activity context, ArrayList<GenericAdapterItem> dataSource, RecyclerView recyclerView, EquipmentsInRepairListener onEquipmentRepairListener)
    {
        this.mContext = context;
        this.mDataSource = dataSource;
        this.mOnEquipmentRepairListener = onEquipmentRepairListener;
        // Receives whatever layout manager the RecyclerView has at construction time; a manager
        // attached later is not seen by the helper.
        mAnimatorViewHelper = new AnimatorViewHelper(this.mContext, recyclerView.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        mStringFormatter = new StringFormatter(mContext);
        this.mStringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
    }

    @Override
    public final int getItemCount()
    {
        return mDataSource.size();
    }

    @Override
    public final int getItemViewType(int position)
    {
        GenericAdapterItem item = mDataSource.get(position);
        AdapterItemType type = item.getItemViewType();
        // The enum ordinal is the view type, and onCreateViewHolder compares against the same
        // ordinals, so only HEADER_VIEW and ROW_VIEW produce real rows.
        return type.ordinal();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Branches on the holder's class rather than the view type, matching the two holder
        // classes onCreateViewHolder builds.
        if (holder instanceof TextWithDividerViewHolder)
        {
            TextWithDividerViewHolder headerHolder = (TextWithDividerViewHolder)holder;
            GenericAdapterItem adapterItem = mDataSource.get(position);
            TextWithDividerViewHolder.getTextView(headerHolder).setText((String)adapterItem.getItemObject());
            // Only the header at position 0 is given the margin values 32, 0, 0, 0 and a 14 dip
            // text size.
            if (position == 0)
            {
                AppUtils.setMargins(TextWithDividerViewHolder.getTextView(headerHolder), 32, 0, 0, 0);
                TextWithDividerViewHolder.getTextView(headerHolder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            }

            View itemView = headerHolder.itemView;
            // Animators are created fresh on each bind; the helper receives the position along
            // with the view.
            Animator[] animators = this.mReboundAnimatorManager.createAnimators(itemView);
            this.mAnimatorViewHelper.animate(position, itemView, animators);
        }
        else if (holder instanceof DeviceViewHolder2)
        {
            final DeviceViewHolder2 rowHolder = (DeviceViewHolder2)holder;
            GenericAdapterItem item = mDataSource.get(position);
            // A row item must carry a SubscriptionsRepairItem as its object, or this cast throws
            // ClassCastException.
            final SubscriptionsRepairItem subscriptionsRepairItem = (SubscriptionsRepairItem)item.getItemObject();
            DeviceViewHolder2.getDeviceModelView(rowHolder).setText(subscriptionsRepairItem.getRepair().getDeviceModel());

            // String.valueOf turns the service number into text before phone-number formatting, so
            // the formatter always receives a string.
            this.mStringFormatter.setUnFormattedString(String.valueOf(subscriptionsRepairItem.getSubscriptionRepair().getServiceNumber()));
            DeviceViewHolder2.getServicePhoneNumberView(rowHolder).setText(this.mStringFormatter.format());
            DeviceViewHolder2.getServicePictureView(rowHolder).setImageResource(R.drawable.mobile_service_default_icon_48dp);
            // A new listener is attached on each bind so it captures the item of the position now
            // shown, not one from an earlier use of this recycled holder.
            rowHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    EquipmentRepairAdapter.notifyRepairSelected(EquipmentRepairAdapter.this, subscriptionsRepairItem);
                }
            });
            // Both branches are needed because holders are recycled: a holder bound last at the
            // end, with its divider GONE, would otherwise keep it hidden when rebound in the
            // middle.
            if (position == mDataSource.size() - 1)
            {
                DeviceViewHolder2.getDividerView(rowHolder).setVisibility(View.GONE);
            }
            else
            {
                DeviceViewHolder2.getDividerView(rowHolder).setVisibility(View.VISIBLE);
            }

            View itemView = rowHolder.itemView;
            Animator[] animators = this.mReboundAnimatorManager.createAnimators(itemView);
            this.mAnimatorViewHelper.animate(position, itemView, animators);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == AdapterItemType.HEADER_VIEW.ordinal())
        {
            return new TextWithDividerViewHolder(mContext.getLayoutInflater().inflate(R.layout.list_view_informative_header_row_layout_two, parent, false));
        }

        if (viewType == AdapterItemType.ROW_VIEW.ordinal())
        {
            return new DeviceViewHolder2(mContext.getLayoutInflater().inflate(R.layout.equipment_in_repair_row_layout, parent, false));
        }

        // An unknown view type is logged with the value and answered with an empty View wrapped in
        // a header holder, so RecyclerView still receives a non-null holder.
        AppUtils.log(6, AppUtils.formatLogMessage(EquipmentRepairAdapter.class, "onCreateView()", "Invalid view type"),
                String.valueOf(viewType));

        return new TextWithDividerViewHolder(new View(parent.getContext()));
    }

    /**
     * Static handler used by each row's click listener; it reads the adapter's stored listener and
     * passes only the Repair part of the clicked item.
     */
    public static void notifyRepairSelected(EquipmentRepairAdapter equipmentRepairAdapter,
                                     SubscriptionsRepairItem subscriptionsRepairItem)
    {
        AdapterListener onEquipmentRepairListener = equipmentRepairAdapter.mOnEquipmentRepairListener;
        if (onEquipmentRepairListener != null)
        {
            Repair repair = (subscriptionsRepairItem).getRepair();
            ((EquipmentsInRepairListener) onEquipmentRepairListener).onRepairSelected(repair);
        }

    }
}
