/*
 * Holds one text view, found once by id and read through a static getter.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Simple text view holder
 */
public final class TextViewHolder5 extends RecyclerView.ViewHolder
{
    private final TextView textView;

    public TextViewHolder5(View itemView)
    {
        super(itemView);
        // Null when the inflated layout has no view with id text.
        this.textView = itemView.findViewById(R.id.text);
    }

    public static TextView getTextView(TextViewHolder5 textViewHolder5)
    {
        return textViewHolder5.textView;
    }

}
