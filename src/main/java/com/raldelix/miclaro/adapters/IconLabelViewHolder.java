/*
 * Holds the icon and label views of one inflated row, found once in the constructor; it is a plain
 * object, not a RecyclerView.ViewHolder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldelix.miclaro.R;

public final class IconLabelViewHolder {

    private ImageView iconView;
    private TextView labelView;

    public IconLabelViewHolder(View v) {
        iconView = (ImageView) v.findViewById(R.id.icon);
        labelView = (TextView) v.findViewById(R.id.label);
    }

    public final ImageView getIconView() {
        return iconView;
    }

    public final TextView getLabelView() {
        return labelView;
    }
}
