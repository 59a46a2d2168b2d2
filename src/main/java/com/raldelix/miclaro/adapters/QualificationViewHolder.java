/*
 * Holds the two image views of a qualification row, one for the positive choice and one for the
 * negative. Both are looked up once when the holder is built and are read by other classes through
 * static getters.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class QualificationViewHolder extends RecyclerView.ViewHolder {
    /**
     * The positive qualification image view
     */
    private final ImageView positiveQualificationImageView;
    /**
     * The negative qualification image view
     */
    private final ImageView negativeQualificationImageView;

    public QualificationViewHolder(View view) {
        super(view);

        // The casts run at construction, so a layout whose ids point at views that are not
        // ImageViews throws ClassCastException here rather than at bind time.
        positiveQualificationImageView = (ImageView) view.findViewById(R.id.positive_qualification_image_view);
        negativeQualificationImageView = (ImageView) view.findViewById(R.id.negative_qualification_image_view);
    }

    public static ImageView getNegativeQualificationImageView(QualificationViewHolder holder) {
        return holder.negativeQualificationImageView;
    }

    public static ImageView getPositiveQualificationImageView(QualificationViewHolder holder) {
        return holder.positiveQualificationImageView;
    }
}
