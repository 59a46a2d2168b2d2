/*
 * Holds the title, sub-text and divider views of one RecyclerView row, looked up by id once in the
 * constructor and read through static getters that take the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TitleSubTextViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView subTextView;
    private final TextView dividerView;

    public TitleSubTextViewHolder(View paramView) {
        super(paramView);

        this.titleView = paramView.findViewById(R.id.title_view);
        this.subTextView = paramView.findViewById(R.id.sub_text_view);
        // The divider is stored as a TextView, so the view under the divider id must be a TextView
        // or a subclass, or the assignment throws ClassCastException.
        this.dividerView = paramView.findViewById(R.id.divider);
    }

    public static TextView getDividerView(TitleSubTextViewHolder paramTitleSubTextViewHolder) {
        return paramTitleSubTextViewHolder.dividerView;
    }

    public static TextView getSubTextView(TitleSubTextViewHolder paramTitleSubTextViewHolder) {
        return paramTitleSubTextViewHolder.subTextView;
    }

    public static TextView getTitleView(TitleSubTextViewHolder paramTitleSubTextViewHolder) {
        return paramTitleSubTextViewHolder.titleView;
    }
}
