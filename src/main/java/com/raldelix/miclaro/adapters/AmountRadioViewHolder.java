package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ViewHolder class to handle the {@link View}
 * references for a single row on a recycler view.
 */
public final class AmountRadioViewHolder extends RecyclerView.ViewHolder {

    //region Attributes
    RadioButton radioButtonView;

    TextView  descriptionView,
              amountView;

    LottieAnimationView lottieAnimationView;
    //endregion

    //region Constructor
    public AmountRadioViewHolder(View itemView) {
        // Only the row view is stored. Every view field stays null until it is assigned from
        // within this package.
        super(itemView);
    }
    //endregion

}
