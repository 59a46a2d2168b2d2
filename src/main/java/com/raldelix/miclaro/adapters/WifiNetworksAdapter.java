/*
 * Shows a mixed list of section headers and Wi-Fi network rows. getItemViewType returns the
 * ordinal of each item's AdapterItemType, onCreateViewHolder maps that ordinal back to a holder
 * class, and onBindViewHolder switches on the type again to cast and fill it. Clicks on a network
 * card go through ForwardingClickListener with code 12, and notifyItemSelected hands the item to
 * the callback when one exists. Every bound row gets a rebound animation, and any type other than
 * these two throws RuntimeException.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.BaseAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.SectionHeaderAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.fragments.wifimanagement.ModemStateFragmentCallbacks;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.utils.SingleTextBinderBuilder;

import java.util.ArrayList;

import wifi.WifiNetworkItem;

/**
 * Gestiona la lista de redes Wifi del modem.
 */
public final class WifiNetworksAdapter extends RecyclerView.Adapter
{
    /**
     * May be null. getItemCount then reports 0, so RecyclerView never asks the other methods for a
     * position.
     */
    private final ArrayList<BaseAdapterItem> source;
    private final Activity activity;
    /**
     * Assigned from a ModemStateFragmentCallbacks, so that type must be assignable to ItemBinder.
     * A null value makes notifyItemSelected do nothing.
     */
    private final ItemBinder onItemSelectedListener;
    private final AnimatorViewHelper animatorViewHelper;
    /**
     * Kept so onBindViewHolder can load the frequency format string from the list's context.
     */
    private final RecyclerView recyclerView;
    private final ReboundAnimatorManager reboundAnimatorManager;

    public WifiNetworksAdapter(FragmentActivity activity, ArrayList source, RecyclerView parentList, ReboundAnimator.ReboundAnimatorType reboundAnimatorType, ModemStateFragmentCallbacks onItemSelectedCallback)
    {
        this.activity = activity;
        this.onItemSelectedListener = onItemSelectedCallback;
        this.source = source;
        this.recyclerView = parentList;
        // Both animation helpers cast the list's context to Activity, not the activity parameter,
        // so the RecyclerView must be created with an Activity context.
        this.animatorViewHelper = new AnimatorViewHelper((Activity) parentList.getContext(), parentList.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager((Activity) parentList.getContext(), reboundAnimatorType);
    }

    /**
     * Static entry point that hands the clicked network item to the callback. The null check means
     * clicks are ignored when no callback was given.
     */
    public static void notifyItemSelected(WifiNetworksAdapter adapter, WifiNetworkItem item)
    {
        ItemBinder onItemSelectedListener = adapter.onItemSelectedListener;
        if(onItemSelectedListener != null) {
            onItemSelectedListener.bind(item);
        }
    }

    @Override
    public final int getItemCount()
    {
        // Guards only against a null list. An empty list also gives 0.
        return source != null ? source.size() : 0;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // For example, a header item returns AdapterItemType.SECTION_HEADER.ordinal(), which
        // onCreateViewHolder compares against the same runtime ordinal, so reordering the enum
        // keeps both sides consistent.
        return source.get(position).getType().ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        BaseAdapterItem adapterItem = source.get(position);
        // The branch chosen here must match the holder class created for the same ordinal, or the
        // casts below throw ClassCastException.
        switch (adapterItem.getType()) {
            case WIFI_NETWORK_ITEM: {
                WifiNetworkViewHolder networkViewHolder = (WifiNetworkViewHolder) viewHolder;
                WifiNetworkItem networkItem = (WifiNetworkItem) adapterItem;
                WifiNetworkViewHolder.getNetworkSSID(networkViewHolder).setText(networkItem.getSsid());
                // Formats the item's frequency into the localized pattern read from resources.
                WifiNetworkViewHolder.getBandName(networkViewHolder).setText(String.format(recyclerView.getContext().getString(R.string.network_frequency_measurement), networkItem.getFrequency()));
                // Every network row shows the same fixed masked text, whatever the item holds.
                WifiNetworkViewHolder.getNetworkPassword(networkViewHolder).setText(R.string.bullets_form_password);
                // A new listener is built on every bind, capturing this network item, so a
                // recycled card forwards the item bound to it last.
                WifiNetworkViewHolder.getNetworkCard(networkViewHolder).setOnClickListener(new ForwardingClickListener(12, this, networkItem));
                break;
            }
            case SECTION_HEADER: {
                HeaderViewHolder4 sectionHeaderViewHolder = (HeaderViewHolder4) viewHolder;
                SectionHeaderAdapterItem sectionHeaderItem = (SectionHeaderAdapterItem) adapterItem;
                // A new builder per bind is given the CMS key, the target TextView and the
                // placeholder resource. build() is called only after all three are set.
                SingleTextBinderBuilder binderBuilder = new SingleTextBinderBuilder(activity);
                binderBuilder.setCmsKeyResourceId(sectionHeaderItem.getCmsKey());
                binderBuilder.setViewHolder(sectionHeaderViewHolder.textView);
                binderBuilder.setPlaceholderResourceId(sectionHeaderItem.getDefaultResourceIdText());
                binderBuilder.build();
                // Adds 16 pixels between lines, with the multiplier left at 1.0.
                sectionHeaderViewHolder.textView.setLineSpacing(16.0f, 1.0f);
                break;
            }
            default: {
                // An unknown type normally fails earlier in onCreateViewHolder. This branch covers
                // an item whose type changed after its holder was created.
                throw new RuntimeException("ITEM TYPE NOT EXCEPTED");
            }
        }
        // Runs after either successful branch, so headers and networks animate alike. Both use the
        // position to key the helper.
        View itemView = viewHolder.itemView;
        Animator[] reboundAnimator = reboundAnimatorManager.getAnimators(itemView);
        animatorViewHelper.animate(position, itemView, reboundAnimator);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view;
        // The ordinal is computed at run time, matching what getItemViewType returns.
        int ordinal = AdapterItemType.SECTION_HEADER.ordinal();
        if(i == ordinal) {
            return new HeaderViewHolder4(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }
        if(i == AdapterItemType.WIFI_NETWORK_ITEM.ordinal()) {
            view = androidx.navigation.o_2.inflate(viewGroup, R.layout.wifi_network_row_layout, viewGroup, false);
            // The holder looks up its four widgets once, here, for every later bind of this row.
            return new WifiNetworkViewHolder(view);
        }
        else {
            // Any view type other than the header and network ordinals ends here with an unchecked
            // exception.
            throw new RuntimeException("View type not excepted");
        }
    }
}
