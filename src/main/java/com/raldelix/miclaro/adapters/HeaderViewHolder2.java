/*
 * Caches the title text view of a header row, found once by id at construction, and exposes it
 * through a static getter that takes the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class HeaderViewHolder2 extends RecyclerView.ViewHolder {
    private final TextView mHeaderTextView;

    public HeaderViewHolder2(View itemView) {
        super(itemView);
        mHeaderTextView = itemView.findViewById(R.id.title);
    }

    public static TextView getHeaderTextView(HeaderViewHolder2 holder) {
        return holder.mHeaderTextView;
    }
}
