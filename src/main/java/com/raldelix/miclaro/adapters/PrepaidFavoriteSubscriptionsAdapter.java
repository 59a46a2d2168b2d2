/*
 * Lists prepaid favorite subscription categories. Each row gets the item's title and image, plus a
 * click listener that opens favorites for the item's type. onCreateViewHolder inflates the row and
 * fills the holder's package-private fields, and onBindViewHolder relies on them being set. Every
 * bind also plays a bottom-to-top rebound animation keyed by the row's position.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.PrepaidFavoriteSubscriptionsCategory;
import com.raldelix.miclaro.controller.PrepaidFavoriteSubscriptionsItem;

import java.util.ArrayList;

public final class PrepaidFavoriteSubscriptionsAdapter extends RecyclerView.Adapter
{
    /**
     * Declared as FavoritesCallback but assigned an ActionListener, so that type must be
     * assignable to FavoritesCallback for this to compile.
     */
    private final FavoritesCallback mOnItemSelectedCallback;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    /**
     * Holds the caller's list itself, so changes the caller makes appear after a notify call.
     * Every element must be a PrepaidFavoriteSubscriptionsItem, or get() fails in
     * onBindViewHolder.
     */
    private final ArrayList<PrepaidFavoriteSubscriptionsItem> mCategoryList;
    private final Activity mContext;
    private final AnimatorViewHelper mAnimatorViewHelper;

    /**
     * The raw ArrayList is assigned to a typed field without a check. Element types are verified
     * only when rows are bound.
     */
    public PrepaidFavoriteSubscriptionsAdapter(PrepaidFavoriteSubscriptionsCategory activity, ArrayList categoryList, RecyclerView parentList, ActionListener onItemSelectedCallback)
    {
        this.mContext = activity;
        this.mCategoryList = categoryList;
        this.mOnItemSelectedCallback = onItemSelectedCallback;
        mAnimatorViewHelper = new AnimatorViewHelper(activity, parentList.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(activity, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    }

    /**
     * Static accessor that returns the callback given to the constructor.
     */
    public static FavoritesCallback getOnItemSelectedCallback(PrepaidFavoriteSubscriptionsAdapter adapter)
    {
        return adapter.mOnItemSelectedCallback;
    }

    @Override
    public final int getItemCount()
    {
        return mCategoryList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        PrepaidCategoryViewHolder categoryViewHolder = (PrepaidCategoryViewHolder) viewHolder;
        PrepaidFavoriteSubscriptionsItem item = mCategoryList.get(position);
        categoryViewHolder.mTitleView.setText(item.getTitle());
        categoryViewHolder.mImageView.setImageResource(item.getImageResourceId());
        // A new listener is created on every bind, capturing the item's favorites type rather than
        // the position, so a recycled row opens the type of the item bound to it last.
        categoryViewHolder.itemView.setOnClickListener(new OpenFavoritesClickListener(this, item.getPrepaidFavoriteSubscriptionsType()));
        // Crear y aplicar el efecto de rebote al elemento.
        Animator[] reboundAnimator = mReboundAnimatorManager.getAnimators(categoryViewHolder.itemView);
        // The position goes to the helper together with the animators, so the helper can decide
        // per row whether to play them.
        mAnimatorViewHelper.animate(position, categoryViewHolder.itemView, reboundAnimator);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Inflating with the parent but attach set to false yields layout params from the
        // RecyclerView while leaving it to add the view itself.
        PrepaidCategoryViewHolder viewHolder = new PrepaidCategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.prepaid_favorite_subscriptions_category_row_layout, viewGroup, false));
        // These assignments fill fields that the holder's constructor leaves null. Binding a
        // holder created any other way would throw NullPointerException.
        viewHolder.mImageView = ((ImageView) viewHolder.itemView.findViewById(R.id.image_view));
        viewHolder.mTitleView = ((TextView) viewHolder.itemView.findViewById(R.id.title_view));
        return viewHolder;
    }
}
