/*
 * Holds the label and icon views of one chooser row, found by id once in the constructor so that
 * getView can reuse them whenever the row is recycled.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldelix.miclaro.R;

public final class ChooserRowHolder
{
    private TextView  labelView;
    private ImageView iconView;

    public ChooserRowHolder(View view)
    {
        this.labelView = view.findViewById(R.id.label);
        this.iconView = view.findViewById(R.id.icon);
    }

    public final ImageView getIconView()
    {
        return this.iconView;
    }

    public final TextView getLabelView()
    {
        return this.labelView;
    }
}
