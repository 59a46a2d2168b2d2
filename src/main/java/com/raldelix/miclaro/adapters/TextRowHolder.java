/*
 * Holds the single text view of a RecyclerView row, found by id once at construction and read
 * through a static accessor that takes the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TextRowHolder extends RecyclerView.ViewHolder
{
    private final TextView textView;

    public TextRowHolder(View itemView)
    {
        super(itemView);
        this.textView = itemView.findViewById(R.id.text);
    }

    public static TextView getTextView(TextRowHolder textRowHolder)
    {
        return textRowHolder.textView;
    }
}
