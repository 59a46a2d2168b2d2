/*
 * Lists the key/value pairs of repair Detail entries as title and description rows, animating each
 * row bottom to top as it binds. onCreateViewHolder always builds a TitleDescriptionViewHolder
 * from detail_view_item. onBindViewHolder casts to that holder and copies the entry's key into the
 * title and its value into the description.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.DetailViewActivity;
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.Detail;

import java.util.ArrayList;

public final class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, held by reference; binding positions index straight into it, so its order
     * is the row order.
     */
    private final ArrayList<Detail> mDataSource;
    private final AnimatorViewHelper mAnimatorViewHelper;
    private final ReboundAnimatorManager mReboundAnimatorManager;

    public DetailAdapter(DetailViewActivity activity, ArrayList<Detail> mDataSource, RecyclerView recyclerView) {
        this.mDataSource = mDataSource;
        mAnimatorViewHelper = new AnimatorViewHelper(activity, recyclerView.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(activity, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates this holder type for every view type.
        TitleDescriptionViewHolder titleDescriptionViewHolder = (TitleDescriptionViewHolder) holder;

        TitleDescriptionViewHolder.getTitle(titleDescriptionViewHolder).setText(mDataSource.get(position).getKey());
        TitleDescriptionViewHolder.getDescriptionContent(titleDescriptionViewHolder).setText(mDataSource.get(position).getValue());

        // Fresh animators are built for each bind, and the helper receives them together with the
        // row position.
        Animator[] animators = mReboundAnimatorManager.createAnimators(titleDescriptionViewHolder.itemView);
        mAnimatorViewHelper.animateItemAt(position, titleDescriptionViewHolder.itemView, animators);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = androidx.navigation.o_2.inflate(parent, R.layout.detail_view_item, parent, false);
        return new TitleDescriptionViewHolder(itemView);
    }
}
