/*
 * Finds the title text view of a row once by id when the holder is built and returns it through a
 * static getter that takes the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    public TitleViewHolder(View titleViewRoot) {
        super(titleViewRoot);
        titleView = titleViewRoot.findViewById(R.id.title);
    }

    public static TextView getTitleView(TitleViewHolder holder) {
        return holder.titleView;
    }
}
