/*
 * Caches a row's two TextViews, an indicator and a content view, found once by id at creation, and
 * returns them through static getters that take the holder; a missing id leaves its field null.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class IndicatorContentViewHolder extends RecyclerView.ViewHolder {
    private final TextView contentView;
    private final TextView indicatorView;

    public IndicatorContentViewHolder(View container) {
        super(container);

        indicatorView = container.findViewById(R.id.indicator_view);
        contentView = container.findViewById(R.id.content_view);
    }

    public static TextView getContentView(IndicatorContentViewHolder holder) {
        return holder.contentView;
    }

    public static TextView getIndicatorView(IndicatorContentViewHolder holder) {
        return holder.indicatorView;
    }
}
