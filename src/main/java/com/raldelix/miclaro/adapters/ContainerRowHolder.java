/*
 * Keeps a RecyclerView row's LinearLayout container and text view, each found by id once at
 * construction, together with the ShareDataPacketAdapter that created the row. The adapter field
 * is package-visible, so other code in this package can reach the owning adapter through the
 * holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ContainerRowHolder extends RecyclerView.ViewHolder
{
    final ShareDataPacketAdapter adapter;
    private TextView       mTextView;
    private LinearLayout mContainerView;

    public ContainerRowHolder(ShareDataPacketAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        this.mContainerView = (LinearLayout) itemView.findViewById(R.id.container);
        this.mTextView = (TextView) itemView.findViewById(R.id.text);
    }

    public final LinearLayout getContainerView()
    {
        return this.mContainerView;
    }

    public final TextView getTextView()
    {
        return this.mTextView;
    }
}
