/*
 * Row holder with three package-visible TextView fields that the constructor leaves null; nothing
 * here fills them in.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder  {
   TextView favoriteNumber;
   TextView favoriteExpirationDate;
   TextView favoriteNickname;

    public FavoriteViewHolder(View itemView) {
        super(itemView);
    }
}
