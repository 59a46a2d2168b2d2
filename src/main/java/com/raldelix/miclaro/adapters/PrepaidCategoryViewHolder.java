/*
 * Row holder whose title and image fields start as null. Whoever creates it must assign both
 * before binding, as PrepaidFavoriteSubscriptionsAdapter does.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PrepaidCategoryViewHolder extends RecyclerView.ViewHolder {

    TextView mTitleView;
    ImageView mImageView;

    public PrepaidCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
