/*
 * Holds a row with one title text, looked up once in the constructor so binds can set it through
 * getTitleView without searching the view.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;

    public TitleViewHolder(View v) {
        super(v);
        titleView = (TextView) v.findViewById(R.id.title);
    }

    public final TextView getTitleView() {
        return titleView;
    }
}
