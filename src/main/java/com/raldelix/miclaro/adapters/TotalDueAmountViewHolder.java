/*
 * Holds a single TextView with the id total_due_amount, reachable through a static getter or
 * through the package-private totalDueAmountAmount field.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TotalDueAmountViewHolder extends RecyclerView.ViewHolder {

    private final TextView totalDueAmountView;
    /**
     * The payment confirmation name of the same view.
     */
    final TextView totalDueAmountAmount;

    public TotalDueAmountViewHolder(@NonNull View itemView) {
        super(itemView);

        // Both lookups use the same id, so the two fields refer to one view and a change through
        // either field affects it.
        totalDueAmountView = itemView.findViewById(R.id.total_due_amount);
        totalDueAmountAmount = itemView.findViewById(R.id.total_due_amount);
    }

    public static TextView getTotalDueAmountView(TotalDueAmountViewHolder totalDueAmountViewHolder) {
        return totalDueAmountViewHolder.totalDueAmountView;
    }
}
