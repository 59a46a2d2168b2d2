package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Header row of a prepaid favorite change or addition: the title ("change favorite to ...") and
 * the nickname or number of the subscription the favorite belongs to. Views are looked up once;
 * over a bare View both stay null.
 */
public final class FavoriteHeaderViewHolder extends RecyclerView.ViewHolder {

    final TextView titleTextView;
    final TextView serviceNicknameTextView;

    public FavoriteHeaderViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.header_title);
        serviceNicknameTextView = itemView.findViewById(R.id.service_nickname);
    }
}
