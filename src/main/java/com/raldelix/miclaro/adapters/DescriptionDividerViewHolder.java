package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * DescriptionDividerViewHolder,
 * to be used by {@link RecyclerView.Adapter}
 * implementations, and which holds a {@link TextView}
 * to show description along with a divider
 */
public final class DescriptionDividerViewHolder extends RecyclerView.ViewHolder {

    //region Attributes
    /**
     * Text description reference
     */
    private final TextView textDescription;
    private final TextView divider;
    //endregion

    //region Constructor
    public DescriptionDividerViewHolder(View itemView) {
        super(itemView);
        this.textDescription = itemView.findViewById(R.id.text_description);
        // The view with id divider is stored as a TextView, so it must be a TextView, or
        // construction throws ClassCastException.
        this.divider = itemView.findViewById(R.id.divider);
        // The layout must contain square_container, or this throws NullPointerException. It is
        // hidden for every row of this holder.
        View squareContainer = itemView.findViewById(R.id.square_container);
        squareContainer.setVisibility(View.GONE);
    }
    //endregion

    //region Getters
    /**
     * Gets the description {@link TextView} reference.
     * @param descriptionViewHolder to get the reference from
     * @return Attached description layout {@link TextView}
     */
    public static TextView getDescriptionView(DescriptionDividerViewHolder descriptionViewHolder) {
        return descriptionViewHolder.textDescription;
    }
    //endregion


    /**
     * @param descriptionViewHolder to get the reference from
     * @return Attached divider layout {@link TextView}
     */
    public static TextView getDividerView(DescriptionDividerViewHolder descriptionViewHolder) {
        return descriptionViewHolder.divider;
    }
}
