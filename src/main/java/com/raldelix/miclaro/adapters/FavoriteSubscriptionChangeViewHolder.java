package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * View holder to represent a favorite subscription change row
 */
public final class FavoriteSubscriptionChangeViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Shows a change to a favorite: the deleted and added numbers sit in separate views.
     */
    private final ImageView favoriteSubscriptionImageView;
    private final TextView favoriteSubscriptionNicknameView;
    private final TextView deletedFavoriteSubscriptionPhoneNumberView;
    private final TextView addedFavoriteSubscriptionPhoneNumberView;

    /**
     * The payment confirmation names of the same views: the favorite type icon, the old favorite's
     * nickname and number, and the new favorite's number.
     */
    final ImageView favoriteTypeImageView;
    final TextView oldFavoriteNickname;
    final TextView oldFavoriteName;
    final TextView newFavoriteValue;

    /**
     * favorite_image_view and favorite_subscription_nickname_view are the same ids
     * AddFavoriteSubscriptionViewHolder reads. The layout must hold all four, or the matching
     * getter returns null.
     */
    public FavoriteSubscriptionChangeViewHolder(View itemView)
    {
        super(itemView);
        this.favoriteSubscriptionImageView = itemView.findViewById(R.id.favorite_image_view);
        this.favoriteSubscriptionNicknameView = itemView.findViewById(R.id.favorite_subscription_nickname_view);
        this.deletedFavoriteSubscriptionPhoneNumberView = itemView.findViewById(R.id.deleted_favorite_subscription_phone_number);
        this.addedFavoriteSubscriptionPhoneNumberView = itemView.findViewById(R.id.added_favorite_subscription_phone_number);
        this.favoriteTypeImageView = itemView.findViewById(R.id.favorite_image_view);
        this.oldFavoriteNickname = itemView.findViewById(R.id.favorite_subscription_nickname_view);
        this.oldFavoriteName = itemView.findViewById(R.id.deleted_favorite_subscription_phone_number);
        this.newFavoriteValue = itemView.findViewById(R.id.added_favorite_subscription_phone_number);
    }

    /**
     * Static accessors take the holder as an argument, because the fields are private.
     */
    public static TextView getAddedFavoriteSubscriptionPhoneNumberView(FavoriteSubscriptionChangeViewHolder favoriteSubscriptionChangeViewHolder)
    {
        return favoriteSubscriptionChangeViewHolder.addedFavoriteSubscriptionPhoneNumberView;
    }

    public static TextView getDeletedFavoriteSubscriptionPhoneNumberView(FavoriteSubscriptionChangeViewHolder favoriteSubscriptionChangeViewHolder)
    {
        return favoriteSubscriptionChangeViewHolder.deletedFavoriteSubscriptionPhoneNumberView;
    }

    public static ImageView getFavoriteSubscriptionImageView(FavoriteSubscriptionChangeViewHolder favoriteSubscriptionChangeViewHolder)
    {
        return favoriteSubscriptionChangeViewHolder.favoriteSubscriptionImageView;
    }

    public static TextView getFavoriteSubscriptionNicknameView(FavoriteSubscriptionChangeViewHolder favoriteSubscriptionChangeViewHolder)
    {
        return favoriteSubscriptionChangeViewHolder.favoriteSubscriptionNicknameView;
    }
}
