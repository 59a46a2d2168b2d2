/*
 * Holds an amount description input row without looking up any child views. The edit text, its
 * layout and the Lottie view are package-visible fields that stay null until package code assigns
 * them; DescriptionTextWatcher reads descriptionView.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class DescriptionInputViewHolder extends RecyclerView.ViewHolder {

    AppCompatEditText descriptionView;
    RelativeLayout descriptionInputLayoutView;
    LottieAnimationView lottieAnimationView;

    public DescriptionInputViewHolder(View itemView) {
        super(itemView);
    }

}
