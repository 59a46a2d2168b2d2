/*
 * Holds a question row's title text view and image view, found once in the constructor and exposed
 * through static getters that take the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class QuestionViewHolder extends RecyclerView.ViewHolder {

    private final TextView questionTitleView;
    private final ImageView questionImageView;

    public QuestionViewHolder(View itemView) {
        super(itemView);

        // Both ids must exist in itemView's layout; if one is missing, findViewById returns null
        // and so does the matching getter.
        questionTitleView = itemView.findViewById(R.id.title_view);
        questionImageView = itemView.findViewById(R.id.image_view);
    }

    public static ImageView getQuestionImageView(QuestionViewHolder holder) {
        return holder.questionImageView;
    }

    public static TextView getQuestionTitleView(QuestionViewHolder holder) {
        return holder.questionTitleView;
    }
}
