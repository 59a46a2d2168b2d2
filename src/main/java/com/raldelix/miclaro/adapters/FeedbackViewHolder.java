/*
 * Holds the radio button and text view of a feedback row. Both are looked up once by id when the
 * holder is built and are handed out through static getters that take the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    private final RadioButton radioButton;
    private final TextView feedbackTextView;

    public FeedbackViewHolder(View view) {
        super(view);
        radioButton = view.findViewById(R.id.rb_feedback_question);
        feedbackTextView = view.findViewById(R.id.feedback_text);
    }

    public static TextView getFeedbackTextView(FeedbackViewHolder holder) {
        return holder.feedbackTextView;
    }

    public static RadioButton getRadioButton(FeedbackViewHolder holder) {
        return holder.radioButton;
    }
}
