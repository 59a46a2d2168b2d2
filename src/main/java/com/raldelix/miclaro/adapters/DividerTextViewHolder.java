/*
 * Holds a text row whose divider view is made visible at creation, and exposes the text view
 * through a static accessor.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class DividerTextViewHolder extends RecyclerView.ViewHolder {

    private final TextView textDescription;

    public DividerTextViewHolder(View itemView) {
        super(itemView);
        textDescription = (TextView) itemView.findViewById(R.id.text);
        View divider = itemView.findViewById(R.id.divider);
        // The divider is set visible once per holder and nothing here hides it again, so every
        // reuse of the holder shows it.
        divider.setVisibility(View.VISIBLE);
    }

    public static TextView getTextDescription(DividerTextViewHolder dividerTextViewHolder) {
        return dividerTextViewHolder.textDescription;
    }
}
