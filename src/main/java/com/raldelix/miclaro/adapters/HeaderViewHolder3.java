/*
 * Holds a header row's single text view, looked up once by the R.id.text id and exposed through a
 * static accessor.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class HeaderViewHolder3 extends RecyclerView.ViewHolder {

    private final TextView textHeader;

    public HeaderViewHolder3(View itemView) {
        super(itemView);
        textHeader = (TextView) itemView.findViewById(R.id.text);
    }

    /**
     * Returns the cached view, so binding code does no lookups.
     */
    public static TextView getTextHeader(HeaderViewHolder3 headerViewHolder3) {
        return headerViewHolder3.textHeader;
    }

}
