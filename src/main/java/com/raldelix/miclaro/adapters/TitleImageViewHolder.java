package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * {@link RecyclerView.ViewHolder}
 * implementation to hold the views for a
 * title and an image row
 */

public final class TitleImageViewHolder extends RecyclerView.ViewHolder {

    //region Attributes
    /**
     * TextView reference
     */
    private final TextView textTitle;

    /**
     * ImageView reference
     */
    private final ImageView imageIconView;
    //endregion

    //region Constructor
    public TitleImageViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once. A layout without text_title or image_view leaves that field
        // null, and its getter then returns null.
        this.textTitle = itemView.findViewById(R.id.text_title);
        this.imageIconView = itemView.findViewById(R.id.image_view);
    }
    //endregion

    //region Getters
    /**
     * Gets the image view reference
     * @param titleImageViewHolder {@link TitleImageViewHolder} object
     * @return attached {@link ImageView}
     */
    public static ImageView getImageView(TitleImageViewHolder titleImageViewHolder) {
        // Returns the view found at construction, so the same instance is reused every time the
        // holder is rebound.
        return titleImageViewHolder.imageIconView;
    }

    /**
     * Gets the title view reference
     * @param titleImageViewHolder {@link TitleImageViewHolder}
     * @return attached {@link TextView}
     */
    public static TextView getTitleView(TitleImageViewHolder titleImageViewHolder) {
        return titleImageViewHolder.textTitle;
    }
    //endregion

}
