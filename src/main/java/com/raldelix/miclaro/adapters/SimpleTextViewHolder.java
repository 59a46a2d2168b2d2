/*
 * Caches the TextView with id text found in a given view. It is not a RecyclerView.ViewHolder and
 * is read only through its static getter.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import com.raldelix.miclaro.R;

public final class SimpleTextViewHolder
{
    private final TextView mTextView;

    // CONSTRUCTORES
    public SimpleTextViewHolder(View view)
    {
        mTextView = (TextView) view.findViewById(R.id.text);
    }

    public static TextView getTextView(SimpleTextViewHolder holder)
    {
        return holder.mTextView;
    }
}
