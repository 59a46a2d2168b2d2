package com.raldelix.miclaro.adapters.adapteritem;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds a reference to the TextView displayed
     * by this view holder.
     */
    private final TextView textView;

    /**
     * The inflated layout must contain text and divider views, or findViewById returns null and
     * the next line throws. The divider is always hidden for these rows.
     */
    public TextViewHolder(final View itemView) {
        super(itemView);

        this.textView = itemView.findViewById(R.id.text);
        itemView.findViewById(R.id.divider).setVisibility(View.GONE);
    }

    /**
     * Returns a reference to the TextView in this view holder.
     *
     * @return A reference to the TextView in this view holder.
     */
    public static TextView getTextView(final TextViewHolder holder) {
        return holder.textView;
    }
}
