/*
 * Lists Wi-Fi menu entries in a RecyclerView, where each entry is either a simple row or a row
 * with an on/off switch and an info button. An entry's AdapterItemType ordinal is its view type:
 * WIFI_MENU_SIMPLE_ITEM makes a MenuItemViewHolder, and any other type makes a
 * MenuItemActionsViewHolder. Taps go to WifiDeviceClickListener with a code for each target, and
 * toggles go to ToggleCheckedListener. setItemChecked stores a new switch state and rebinds that
 * row, and every bind also runs a rebound animation.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;

import wifimenu.WifiDeviceItem;

public final class WifiMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, stored as passed; setItemChecked changes the checked state of its entries
     * in place.
     */
    private final ArrayList<WifiDeviceItem> menuItemAdapterItems;
    private final ReboundAnimatorManager        reboundAnimatorManager;
    private final AnimatorViewHelper            animatorViewHelper;

    public WifiMenuAdapter(final ArrayList<WifiDeviceItem> menuItemAdapterItems,
                           final RecyclerView recyclerView,
                           final ReboundAnimator.ReboundAnimatorType animationType) {

        super();

        this.menuItemAdapterItems = menuItemAdapterItems;
        // The RecyclerView's context must be an Activity, or these casts throw ClassCastException.
        animatorViewHelper = new AnimatorViewHelper((Activity) recyclerView.getContext(), recyclerView.getLayoutManager());
        reboundAnimatorManager = new ReboundAnimatorManager((Activity) recyclerView.getContext(), animationType);
    }

    public void setItemChecked(final int itemIndex,
                               final Boolean isChecked) {
        // The entry is updated first and the rebind is requested after, so onBindViewHolder reads
        // the new value when it sets the switch.
        menuItemAdapterItems.get(itemIndex).setChecked(isChecked);
        // The index is also passed as the change payload, but this adapter does not override the
        // payload form of onBindViewHolder, so the row gets a full bind, animation included.
        notifyItemChanged(itemIndex, itemIndex);
    }

    /** Same as setItemChecked; the name the Wi-Fi menu callbacks call. */
    public void updateItemState(final int itemIndex, final Boolean isChecked) {
        setItemChecked(itemIndex, isChecked);
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the RecyclerView shows no rows.
        if(menuItemAdapterItems != null)
            return menuItemAdapterItems.size();

        return 0;
    }

    @Override
    public int getItemViewType(final int position) {
        return menuItemAdapterItems.get(position).getItemType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                 final int position) {

        // Every holder made here extends BaseViewHolder, and any holder that is not a
        // MenuItemViewHolder is treated as the actions holder.
        final BaseViewHolder genericViewHolder = (BaseViewHolder) holder;
        final WifiDeviceItem menuItem = menuItemAdapterItems.get(position);

        if(genericViewHolder instanceof MenuItemViewHolder) {

            final MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) genericViewHolder;

            MenuItemViewHolder.getTitle(menuItemViewHolder).setText(menuItem.getTitle());
            // Code 0 marks a tap on a simple row, 1 a tap on an action row's layout and 2 a tap on
            // its info button.
            MenuItemViewHolder.getLayout(menuItemViewHolder).setOnClickListener(new WifiDeviceClickListener(menuItem, 0));

        } else {

            final MenuItemActionsViewHolder menuItemActionsViewHolder = (MenuItemActionsViewHolder) genericViewHolder;

            MenuItemActionsViewHolder.getTitle(menuItemActionsViewHolder).setText(menuItem.getTitle());
            MenuItemActionsViewHolder.getLayout(menuItemActionsViewHolder).setOnClickListener(new WifiDeviceClickListener(menuItem, 1));

            // Detach the listener so that setChecked below does not trigger it
            MenuItemActionsViewHolder.getMenuItemSwitch(menuItemActionsViewHolder).setOnCheckedChangeListener(null);

            MenuItemActionsViewHolder.getMenuItemSwitch(menuItemActionsViewHolder).setChecked(menuItem.isChecked());
            // INVISIBLE hides the switch but keeps its space in the layout.
            MenuItemActionsViewHolder.getMenuItemSwitch(menuItemActionsViewHolder).setVisibility(menuItem.isVisible() ? View.VISIBLE : View.INVISIBLE);

            // A new listener bound to this row's item and holder, attached only after the switch
            // state has been set.
            MenuItemActionsViewHolder.getMenuItemSwitch(menuItemActionsViewHolder).setOnCheckedChangeListener(new ToggleCheckedListener(menuItem, menuItemActionsViewHolder));

            MenuItemActionsViewHolder.getMenuItemInfoButton(menuItemActionsViewHolder).setOnClickListener(new WifiDeviceClickListener(menuItem, 2));
        }

        // Animators are created on every bind, including the rebinds that setItemChecked requests.
        final Animator[] reboundAnimators = reboundAnimatorManager.createAnimators(genericViewHolder.itemView);
        animatorViewHelper.animateItem(position, genericViewHolder.itemView, reboundAnimators);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int viewType) {

        final BaseViewHolder viewHolder;
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if(viewType == AdapterItemType.WIFI_MENU_SIMPLE_ITEM.ordinal())
            viewHolder = new MenuItemViewHolder(this,
                                                layoutInflater.inflate(R.layout.wifi_management_menu_item_row_layout, parent, false));
        else
            viewHolder = new MenuItemActionsViewHolder(this,
                                                       layoutInflater.inflate(R.layout.wifi_management_menu_item_actions_row_layout, parent, false));

        return viewHolder;
    }
}
