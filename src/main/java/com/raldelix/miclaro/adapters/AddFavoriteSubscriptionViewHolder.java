/*
 * Caches the child views of an add-favorite-subscription row so an adapter can fill them without
 * searching the view tree on each bind. The constructor looks up each view once and stores it
 * under two names: private fields read through the static getters, and package-visible fields for
 * code in the same package. Both names hold the same view objects, so writing through either one
 * changes the same widget on screen.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * View holder to represent an 'Add favorite subscription' row
 */
public final class AddFavoriteSubscriptionViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Private set, reachable from outside only through the static getters below, each of which
     * takes the holder as its argument.
     */
    private final ImageView favoriteImageView;
    private final TextView favoriteSubscriptionNicknameView;
    private final TextView favoriteSubscriptionPhoneNumberView;
    private final TextView addFavoriteSubscriptionTypeTextView;

    /**
     * The payment confirmation names of the same views: icon, nickname, plan type and number.
     */
    final ImageView serviceLogo;
    final TextView serviceNickname;
    final TextView planType;
    final TextView serviceNumber;

    public AddFavoriteSubscriptionViewHolder(View itemView)
    {
        super(itemView);
        // findViewById returns null when the inflated layout has no view with that id, so a getter
        // can return null for a layout without it.
        this.favoriteImageView = itemView.findViewById(R.id.favorite_image_view);
        this.favoriteSubscriptionNicknameView = itemView.findViewById(R.id.favorite_subscription_nickname_view);
        this.favoriteSubscriptionPhoneNumberView = itemView.findViewById(R.id.favorite_subscription_phone_number_view);
        addFavoriteSubscriptionTypeTextView = itemView.findViewById(R.id.add_favorite_subscription_type);
        // These four lookups repeat the ids above, so serviceLogo is favoriteImageView,
        // serviceNickname is the nickname view, planType is the type view and serviceNumber is the
        // phone number view.
        this.serviceLogo = itemView.findViewById(R.id.favorite_image_view);
        this.serviceNickname = itemView.findViewById(R.id.favorite_subscription_nickname_view);
        this.planType = itemView.findViewById(R.id.add_favorite_subscription_type);
        this.serviceNumber = itemView.findViewById(R.id.favorite_subscription_phone_number_view);
    }

    /**
     * Static accessor rather than an instance method; a null holder throws NullPointerException
     * here.
     */
    public static TextView getAddFavoriteSubscriptionTypeTextView(AddFavoriteSubscriptionViewHolder addFavoriteSubscriptionViewHolder)
    {
        return addFavoriteSubscriptionViewHolder.addFavoriteSubscriptionTypeTextView;
    }

    public static ImageView getFavoriteImageView(AddFavoriteSubscriptionViewHolder addFavoriteSubscriptionViewHolder)
    {
        return addFavoriteSubscriptionViewHolder.favoriteImageView;
    }

    public static TextView getFavoriteSubscriptionNicknameView(AddFavoriteSubscriptionViewHolder addFavoriteSubscriptionViewHolder)
    {
        return addFavoriteSubscriptionViewHolder.favoriteSubscriptionNicknameView;
    }

    public static TextView getFavoriteSubscriptionPhoneNumberView(AddFavoriteSubscriptionViewHolder addFavoriteSubscriptionViewHolder)
    {
        return addFavoriteSubscriptionViewHolder.favoriteSubscriptionPhoneNumberView;
    }
}
