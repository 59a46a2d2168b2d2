/*
 * Caches a row's text view and permanently hides the row's divider when the holder is created.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TextViewHolder4 extends RecyclerView.ViewHolder {
    private final TextView mTextView;

    public TextViewHolder4(View view) {
        super(view);
        this.mTextView = (TextView) view.findViewById(R.id.text);
        // 8 is View.GONE, so the divider takes no space. The layout must contain the divider id,
        // or this call throws NullPointerException.
        view.findViewById(R.id.divider).setVisibility(8);
    }

    public static TextView getTextView(TextViewHolder4 holder) {
        return holder.mTextView;
    }
}
