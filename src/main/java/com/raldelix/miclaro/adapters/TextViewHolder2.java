/*
 * Holds the single TextView found by the id text when the holder is built, and returns it through
 * a static getter that takes the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TextViewHolder2 extends RecyclerView.ViewHolder {

    private final TextView textView;

    public TextViewHolder2(final View view) {
        super(view);
        textView = view.findViewById(R.id.text);
    }

    public static TextView getTextView(final TextViewHolder2 holder) {
        return holder.textView;
    }
}
