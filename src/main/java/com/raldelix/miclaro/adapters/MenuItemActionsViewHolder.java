/*
 * Holds the views of a Wi-Fi menu row that has actions: the title, a tappable layout, an on/off
 * switch and an info button, all found by id once at creation. It passes the adapter on to
 * BaseViewHolder and also keeps its own reference to it. WifiMenuAdapter reads these views through
 * the static getters when binding, setting the title, the switch state and visibility, and the
 * click and toggle listeners.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.R;

public final class MenuItemActionsViewHolder
      extends BaseViewHolder {

   final WifiMenuAdapter adapter;
   private final TextView           title;
   private final ConstraintLayout   layout;
   private final SwitchCompat       menuItemSwitch;
   private final ImageView          menuItemInfoButton;

   public MenuItemActionsViewHolder(final WifiMenuAdapter wifiMenuAdapter,
                                   @NonNull final View itemView) {

      super(wifiMenuAdapter, itemView);

      adapter = wifiMenuAdapter;
      title = itemView.findViewById(R.id.menuItemTitle);
      layout = itemView.findViewById(R.id.menuItemLayout);
      menuItemSwitch = itemView.findViewById(R.id.menuItemSwitch);
      menuItemInfoButton = itemView.findViewById(R.id.menuItemInfoButton);
   }

   public static ConstraintLayout getLayout(final MenuItemActionsViewHolder holder) {
      return holder.layout;
   }

   public static ImageView getMenuItemInfoButton(final MenuItemActionsViewHolder holder) {
      return holder.menuItemInfoButton;
   }

   public static SwitchCompat getMenuItemSwitch(final MenuItemActionsViewHolder holder) {
      return holder.menuItemSwitch;
   }

   public static TextView getTitle(final MenuItemActionsViewHolder holder) {
      return holder.title;
   }
}
