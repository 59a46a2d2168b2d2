/*
 * Forwards a Wi-Fi device toggle to the item's listener as a WifiManagementFragment call, passing
 * the item, the holder's current position and the new checked state.
 */
package com.raldelix.miclaro.adapters;

import android.widget.CompoundButton;

import com.raldelix.miclaro.fragments.wifimanagement.WifiManagementFragment;

import wifimenu.WifiDeviceItem;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener{

  public final MenuItemActionsViewHolder holder;
  public final WifiDeviceItem item;

  public ToggleCheckedListener(WifiDeviceItem item, MenuItemActionsViewHolder holder) {
    this.item = item;
    this.holder = holder;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    final WifiDeviceItem item = this.item;
    // A toggle is ignored when the item has no listener. When it has one, that listener must be a
    // WifiManagementFragment for the cast to succeed.
    if(item.getListener() != null){
      final WifiManagementFragment fragment = (WifiManagementFragment) item.getListener();
      // The position is read when the toggle happens, not at bind time, so it reflects any moves
      // since binding. It can be RecyclerView.NO_POSITION if the holder's item is no longer in the
      // adapter.
      fragment.onWifiToggled(item,holder.getBindingAdapterPosition(),isChecked);
    }
  }

}
