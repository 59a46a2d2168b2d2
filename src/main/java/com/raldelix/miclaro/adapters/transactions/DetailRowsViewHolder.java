/*
 * Caches the views of a layout with four rows, so an adapter can fill them without repeating view
 * lookups. Each row container is found by id in the item view, and its key_view and value_view are
 * then looked up inside that container. The static getters take the holder as an argument. Rows
 * two to four are also exposed as whole containers, while the first row is not.
 */
package com.raldelix.miclaro.adapters.transactions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * View holder for a layout with four key/value rows.
 */
public final class DetailRowsViewHolder extends RecyclerView.ViewHolder
{
    private final TextView         firstRowKeyView;
    private final TextView         firstRowValueView;
    private final RelativeLayout   secondRow;
    private final TextView         secondRowKeyView;
    private final TextView         secondRowValueView;
    private final RelativeLayout   thirdRow;
    private final TextView         thirdRowKeyView;
    private final TextView         thirdRowValueView;
    private final RelativeLayout   fourthRow;
    private final TextView         fourthRowKeyView;
    private final TextView         fourthRowValueView;

    public DetailRowsViewHolder(View itemView)
    {
        super(itemView);
        // Kept as a local because only the first row's children are stored.
        RelativeLayout firstRow     = itemView.findViewById(R.id.first_row);
        // The lookup is scoped to the row because every row uses the same key_view and value_view
        // ids. Searching itemView instead would return the first row's views for each row.
        this.firstRowKeyView        = firstRow . findViewById(R.id.key_view);
        this.firstRowValueView      = firstRow . findViewById(R.id.value_view);
        // If a row id is missing from the layout, findViewById returns null and the next lookup on
        // that row throws NullPointerException while the holder is being built.
        this.secondRow              = itemView.findViewById(R.id.second_row);
        this.secondRowKeyView       = secondRow . findViewById(R.id.key_view);
        this.secondRowValueView     = secondRow . findViewById(R.id.value_view);
        this.thirdRow               = itemView.findViewById(R.id.third_row);
        this.thirdRowKeyView        = thirdRow.findViewById(R.id.key_view);
        this.thirdRowValueView      = thirdRow . findViewById(R.id.value_view);
        this.fourthRow              = itemView.findViewById(R.id.fourth_row);
        this.fourthRowKeyView       = fourthRow.findViewById(R.id.key_view);
        this.fourthRowValueView     = fourthRow.findViewById(R.id.value_view);
    }

    public static TextView getFirstRowKeyView(DetailRowsViewHolder detailRowsViewHolder) {
        return detailRowsViewHolder.firstRowKeyView;
    }

    public static TextView getFirstRowValueView(DetailRowsViewHolder detailRowsViewHolder) {
        return detailRowsViewHolder.firstRowValueView;
    }

    /**
     * Returns the container of the fourth row, so callers can act on the row as a whole rather
     * than just its two texts.
     */
    public static RelativeLayout getFourthRow(DetailRowsViewHolder detailRowsViewHolder)
    {
        return detailRowsViewHolder.fourthRow;
    }

    public static TextView getFourthRowKeyView(DetailRowsViewHolder detailRowsViewHolder)
    {
        return detailRowsViewHolder.fourthRowKeyView;
    }

    public static TextView getFourthRowValueView(DetailRowsViewHolder detailRowsViewHolder)
    {
        return detailRowsViewHolder.fourthRowValueView;
    }

    public static RelativeLayout getSecondRow(DetailRowsViewHolder detailRowsViewHolder)
    {
        return detailRowsViewHolder.secondRow;
    }

    public static TextView getSecondRowKeyView(DetailRowsViewHolder detailRowsViewHolder)
    {
        return detailRowsViewHolder.secondRowKeyView;
    }

    public static TextView getSecondRowValueView(DetailRowsViewHolder detailRowsViewHolder)
    {
        return detailRowsViewHolder.secondRowValueView;
    }

    public static RelativeLayout getThirdRow(DetailRowsViewHolder detailRowsViewHolder)
    {
        return detailRowsViewHolder.thirdRow;
    }

    public static TextView getThirdRowKeyView(DetailRowsViewHolder detailRowsViewHolder)
    {
        return detailRowsViewHolder.thirdRowKeyView;
    }

    public static TextView getThirdRowValueView(DetailRowsViewHolder detailRowsViewHolder)
    {
        return detailRowsViewHolder.thirdRowValueView;
    }

}
