package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * This class defines the View Holder for a text item
 *
 * @see ServiceSelectionAdapter
 */
public final class TextRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that owns this view holder
     */
    private final ServiceSelectionAdapter adapter;
    /**
     * A reference to the Text view component
     */
    private final TextView textView;

    public TextRowViewHolder(ServiceSelectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The layout must contain a TextView with id text. Any other view type under that id makes
        // this cast throw.
        textView = (TextView) itemView.findViewById(R.id.text);
    }

    /**
     * Static accessor that takes the holder explicitly. The field it returns is never reassigned.
     */
    public static TextView getTextView(TextRowViewHolder holder) {
        return holder.textView;
    }
}
