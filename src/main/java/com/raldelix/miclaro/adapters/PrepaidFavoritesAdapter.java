package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ManagePrepaidDialogListener;
import com.raldelix.miclaro.controller.ManagePrepaidFavoriteSubscriptionsActivity;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscription;
import com.raldelix.miclaro.formatters.StringFormatter;

import java.util.ArrayList;

/**
 * This class provides a RecyclerView.Adapter for a list of favorite subscriptions
 */
public final class PrepaidFavoritesAdapter extends RecyclerView.Adapter {
    /**
     * The activity that uses this adapter
     */
    private final Activity mContext;
    /**
     * This class handles the string formatting, to achieve a specific format
     */
    private final StringFormatter mStringFormatter;
    /**
     * The list of prepaid favorite subscriptions
     *
     * @see PrepaidFavoriteSubscription
     */
    private final ArrayList<PrepaidFavoriteSubscription> mPrepaidFavoriteSubscriptions;
    /**
     * A listener object that will react on item selection
     */
    private final PrepaidFavoriteListener mOnItemSelectedCallback;
    /**
     * A helper object which is used to run the animations
     */
    private final AnimatorViewHelper mAnimatorViewHelper;
    /**
     * It will provide animations for this recycler view items
     */
    private final ReboundAnimatorManager mReboundAnimatorManager;

    /**
     * @param context                     The activity that uses this adapter
     * @param prepaidServices             The list of prepaid favorite subscriptions
     * @param superPhoneServicesRecycler  The subscriptions recycler view
     * @param onItemSelectedCallback      The listener for the clicks on the list items
     */
    public PrepaidFavoritesAdapter(ManagePrepaidFavoriteSubscriptionsActivity context,
                                   ArrayList prepaidServices, RecyclerView superPhoneServicesRecycler,
                                   ManagePrepaidDialogListener onItemSelectedCallback) {
        // The activity is kept as the context for inflating rows and reading string resources.
        this.mContext = context;
        this.mOnItemSelectedCallback = onItemSelectedCallback;
        // The caller's list is stored as is, not copied, so removals and insertions here change
        // that list too. Its raw type means element types are not checked at this point.
        this.mPrepaidFavoriteSubscriptions = prepaidServices;

        // The layout manager is read once here, so the recycler must have it set before this
        // adapter is created.
        mAnimatorViewHelper = new AnimatorViewHelper(context,
                superPhoneServicesRecycler.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(context,
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        mStringFormatter = new StringFormatter(context);
    }

    public static PrepaidFavoriteListener getOnItemSelectedCallback(PrepaidFavoritesAdapter adapter) {
        return adapter.mOnItemSelectedCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.manage_prepaid_favorite_subscriptions_row_layout, parent, false);
        FavoriteViewHolder viewHolder = new FavoriteViewHolder(itemView);
        // Initialize the references to the view components
        viewHolder.favoriteNickname = (TextView) itemView.findViewById(R.id.favorite_nickname);
        viewHolder.favoriteNumber = (TextView) itemView.findViewById(R.id.favorite_phone_number);
        viewHolder.favoriteExpirationDate = (TextView) itemView.findViewById(R.id.favorite_expiration_date);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Retrieve an instance of the view holder
        final FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
        // Retrieve the subscription object
        final PrepaidFavoriteSubscription favorite = mPrepaidFavoriteSubscriptions.get(position);

        //Beautify the strings using a string formatter
        mStringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        // One formatter is shared across rows, so its type and input are set right before each
        // format() call. The date branch below reconfigures it, which is why the phone number is
        // formatted first.
        mStringFormatter.setUnFormattedString(favorite.getMsisdnFavorite());

        // Bind the data to the view components
        if (TextUtils.isEmpty(favorite.getServiceNickname())) {
            favoriteViewHolder.favoriteNickname.setText(mStringFormatter.format());
            favoriteViewHolder.favoriteNumber.setVisibility(View.GONE);
        } else {
            favoriteViewHolder.favoriteNickname.setVisibility(View.VISIBLE);
            favoriteViewHolder.favoriteNickname.setText(favorite.getServiceNickname());
            favoriteViewHolder.favoriteNumber.setVisibility(View.VISIBLE);
            favoriteViewHolder.favoriteNumber.setText(mStringFormatter.format());
        }
        // A null expiration date hides the date view. Otherwise the string resource is used as a
        // format pattern, with the formatted date as its only argument.
        if(favorite.getExpirationDate() != null) {
            mStringFormatter.setFormatType(StringFormatter.FormatType.SHORT_DATE_FORMAT);
            mStringFormatter.setUnFormattedString(favorite.getExpirationDate());
            favoriteViewHolder.favoriteExpirationDate.setVisibility(View.VISIBLE);
            favoriteViewHolder.favoriteExpirationDate.setText(String.format(mContext.getString(R.string.expires_with_colon),mStringFormatter.format()));
        } else {
            favoriteViewHolder.favoriteExpirationDate.setVisibility(View.GONE);
        }
        // Handle view clicks
        favoriteViewHolder.itemView.setOnClickListener(new PrepaidSubscriptionClickListener(this,
                favoriteViewHolder, favorite));
        // Run a new Animation for the new data set to be presented
        Animator[] animators = mReboundAnimatorManager.createAnimators(favoriteViewHolder.itemView);
        mAnimatorViewHelper.animateItem(position, favoriteViewHolder.itemView, animators);
    }

    /**
     * Handle removed items from the list
     *
     * @param position the position of the removed item
     */
    public void removeSubscriptionAt(int position) {
        //Remove the item from the list
        mPrepaidFavoriteSubscriptions.remove(position);
        //notify the adapter about the removed item
        notifyItemRemoved(position);
    }

    /**
     * Return a Subscription object at a given position in the list
     *
     * @param subscriptionPosition  The position of the selected subscription item, in the adapter
     * @return  The Prepaid Subscription object stored at the specified position in the list
     */
    public PrepaidFavoriteSubscription getSubscriptionAt(int subscriptionPosition) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mPrepaidFavoriteSubscriptions.get(subscriptionPosition);
    }

    /**
     * Add a subscription object to the list
     *
     * @param position          The position of the removed subscription in the list
     * @param favoriteSubscription  The subscription to be added to the list
     */
    public void addSubscriptionAt(int position, PrepaidFavoriteSubscription favoriteSubscription) {
        // Inserting at an index greater than the size throws, and the item is then appended
        // instead. For example, with 3 items and position 5 it lands at index 3. An index equal to
        // the size appends without needing the fallback.
        try {
            //try to add the subscription to the list at the same position
            //where it was before
            mPrepaidFavoriteSubscriptions.add(position, favoriteSubscription);
            //notify the adapter about the change
            notifyItemInserted(position);
        } catch (Exception exception) {
            //we were unable to add the subscription to the same position it
            //was before, so we are just going to add it at the end
            //of the list
            mPrepaidFavoriteSubscriptions.add(favoriteSubscription);
            //notify the adapter about the insertion
            notifyItemInserted(mPrepaidFavoriteSubscriptions.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // Reflects the shared list, so any change made to it outside this adapter needs its own
        // notification.
        return mPrepaidFavoriteSubscriptions.size();
    }
}
