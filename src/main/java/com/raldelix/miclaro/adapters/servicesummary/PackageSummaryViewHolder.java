/*
 * Holds a package summary row for RecyclerView; the constructor only passes the view to the
 * superclass and sets none of the four package-private text fields.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PackageSummaryViewHolder extends RecyclerView.ViewHolder {


    TextView title;
    TextView pkgName;
    TextView pkgDays;
    TextView  pkgConsumed;

    /**
     *
     * @param itemView The view for this ViewHolder.
     */
    public PackageSummaryViewHolder(View itemView) {
        super(itemView);
    }
}
