/*
 * Lists each Leasing from a Leasings entity as one row showing its item description. Every bind
 * attaches a fresh LeasingClickListener that carries this adapter and that leasing, and
 * getOnLeasingSelectedCallback exposes the callback passed to the constructor. Every bound row
 * also runs bottom-to-top rebound animators through AnimatorViewHelper.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.LeasingsVisualization;
import com.raldelix.miclaro.entities.balance.planes.Leasings;

public final class LeasingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mContext;
    private final LeasingsCallback mOnLeasingSelectedCallback;
    private final Leasings mLeasings;
    private final AnimatorViewHelper mAnimatorViewHelper;
    private final ReboundAnimatorManager mReboundAnimatorManager;

    public LeasingsAdapter(LeasingsVisualization context,
                           Leasings leasings,
                           RecyclerView recyclerView,
                           ActionListener callback) {
        super();
        this.mContext = context;
        this.mLeasings = leasings;
        this.mOnLeasingSelectedCallback = callback;
        // The RecyclerView's layout manager is read once, here, so a layout manager set on it
        // later is never seen by the helper.
        this.mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
        this.mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder type.
        return new ItemDescriptionViewHolder(this, (LayoutInflater.from(this.mContext)
                .inflate(R.layout.leasings_visualization_item_layout, parent, false)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemDescriptionViewHolder viewHolder = (ItemDescriptionViewHolder)holder;
        // The leasing list is read from the entity on each bind and count rather than copied, so
        // its current contents decide what is shown.
        Leasings.Leasing leasing = this.mLeasings.getLeasings().get(position);

        viewHolder.getItemDescriptionView()
                .setText(leasing.getItemDescription());
        // A new listener replaces any earlier one on a recycled row, so a click always refers to
        // the leasing bound last.
        viewHolder.itemView
                .setOnClickListener(new LeasingClickListener(this, leasing));

        Animator[] animators = this.mReboundAnimatorManager.getAnimators(viewHolder.itemView);
        this.mAnimatorViewHelper.animateItem(position, viewHolder.itemView, animators);
    }

    @Override
    public final int getItemCount() {
        return this.mLeasings.getLeasings().size();
    }

    /**
     * Static accessor that returns the callback stored at construction.
     */
    public static LeasingsCallback getOnLeasingSelectedCallback(LeasingsAdapter adapter) {
        return adapter.mOnLeasingSelectedCallback;
    }
}
