/*
 * Holds a row's text view, found once by the text id. The view is reachable both as a public field
 * and through a static getter.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        this.textView = itemView.findViewById(R.id.text);
    }

    public static TextView getTextView(TextViewHolder holder) {
        return holder.textView;
    }
}
