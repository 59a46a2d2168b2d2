/*
 * Caches a header row's single TextView, found once by id when the holder is created, and returns
 * it through a static getter that takes the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TextHeaderViewHolder2 extends RecyclerView.ViewHolder {
    private final TextView textHeader;

    public TextHeaderViewHolder2(View container) {
        super(container);

        textHeader = container.findViewById(R.id.text);
    }

    public static TextView getTextHeader(TextHeaderViewHolder2 holder) {
        return holder.textHeader;
    }
}
