/*
 * Caches the four views of one applied-item row (a container, an icon, a title and an amount) by
 * looking each up once by id when the holder is created, so binding code reads fields instead of
 * searching the row's view tree on every bind. Callers reach the views only through static getters
 * that take the holder as an argument. Two sets of getters return the same four views under
 * different names.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class AppliedItemViewHolder extends RecyclerView.ViewHolder {
    private final LinearLayout appliedContainer;
    private final ImageView iconApplied;
    private final TextView amountApplied;
    private final TextView titleApplied;

    /**
     * Each lookup yields null when the inflated row lacks that id, and the generic findViewById
     * result is cast to the field's declared type on assignment.
     */
    public AppliedItemViewHolder(View view) {
        super(view);
        this.appliedContainer = view.findViewById(R.id.applied_container);
        this.iconApplied = view.findViewById(R.id.icon_applied);
        this.titleApplied = view.findViewById(R.id.title_applied);
        this.amountApplied = view.findViewById(R.id.amount_applied);
    }

    public static TextView getAmountApplied(AppliedItemViewHolder holder) {
        return holder.amountApplied;
    }

    public static LinearLayout getAppliedContainer(AppliedItemViewHolder holder) {
        return holder.appliedContainer;
    }

    public static ImageView getIconApplied(AppliedItemViewHolder holder) {
        return holder.iconApplied;
    }

    public static TextView getTitleApplied(AppliedItemViewHolder holder) {
        return holder.titleApplied;
    }

    /**
     * The same views under the names the reclamation details adapter reads: the credit's
     * container, its name (the title), its value (the amount) and its icon.
     */
    public static LinearLayout getAppliedCreditContainer(AppliedItemViewHolder holder) {
        return holder.appliedContainer;
    }

    public static TextView getNameView(AppliedItemViewHolder holder) {
        return holder.titleApplied;
    }

    public static TextView getValueView(AppliedItemViewHolder holder) {
        return holder.amountApplied;
    }

    public static ImageView getImageView(AppliedItemViewHolder holder) {
        return holder.iconApplied;
    }
}
