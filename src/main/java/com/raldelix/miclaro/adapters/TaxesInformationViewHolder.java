/*
 * Holds a single TextView with the id taxes_information, reachable through a static getter or
 * through the package-private taxesTextView field.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TaxesInformationViewHolder extends RecyclerView.ViewHolder {

    private final TextView taxesInformationView;
    /**
     * The payment confirmation name of the same view.
     */
    final TextView taxesTextView;

    public TaxesInformationViewHolder(@NonNull View itemView) {
        super(itemView);

        // Both lookups use the same id, so the two fields refer to one view and a change through
        // either field affects it.
        taxesInformationView = itemView.findViewById(R.id.taxes_information);
        taxesTextView = itemView.findViewById(R.id.taxes_information);
    }

    public static TextView getTaxesInformationView(TaxesInformationViewHolder taxesInformationViewHolder) {
        return taxesInformationViewHolder.taxesInformationView;
    }
}
