/*
 * WifiMenuAdapter menu row holder that finds a title text and a ConstraintLayout once at
 * construction and exposes them through static accessors.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.R;

public final class MenuItemViewHolder extends BaseViewHolder {

    private final TextView title;
    private final ConstraintLayout layout;
    /**
     * This field hides BaseViewHolder's field of the same name, and the constructor sets both to
     * the same adapter.
     */
    final WifiMenuAdapter wifiMenuAdapter;

    public MenuItemViewHolder(WifiMenuAdapter adapter, View itemView) {
        super(adapter,itemView);
        this.wifiMenuAdapter = adapter;
        title = itemView.findViewById(R.id.menuItemTitle);
        layout = itemView.findViewById(R.id.menuItemLayout);
    }

    public static ConstraintLayout getLayout(MenuItemViewHolder holder) {
        return holder.layout;
    }

    public static TextView getTitle(MenuItemViewHolder holder) {
        return holder.title;
    }
}
