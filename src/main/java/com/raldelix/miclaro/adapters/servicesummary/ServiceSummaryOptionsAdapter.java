/*
 * Shows the service summary options as a list of rows, each with an icon, title and description
 * read from resource ids in a TransactionTypeItem. Every row uses one layout and, when a selection
 * callback was given, gets an OptionClickListener that routes the click to the options screen.
 * Each bind also builds bottom-to-top rebound animators for the row and hands them, with its
 * position, to an AnimatorViewHelper built from the list's layout manager.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.Animator;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.navigation.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.TransactionTypeItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.RegisteredServiceSummaryOptions;

import java.util.ArrayList;
import java.util.List;

public final class ServiceSummaryOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    final OptionSelectionCallback mOnOptionItemSelectedCallback;
    private final Activity mContext;
    private final List<TransactionTypeItem> mOptionsList;
    private final AnimatorViewHelper mAnimatorViewHelper;
    private final ReboundAnimatorManager mReboundAnimatorManager;

    public ServiceSummaryOptionsAdapter(RegisteredServiceSummaryOptions context,
            ArrayList<TransactionTypeItem> options, RecyclerView recyclerView,
            ActionListener onOptionItemSelectedCallback) {
        mContext = context;
        // The caller's list is kept, not copied, so changes to it need a notify call on this
        // adapter to show.
        mOptionsList = options;
        // The helper gets the layout manager current at construction, not the RecyclerView itself.
        mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
        mOnOptionItemSelectedCallback = onOptionItemSelectedCallback;
    }

    @Override
    public final int getItemCount() {
        return mOptionsList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes OptionRowViewHolder, so this cast holds for every row.
        OptionRowViewHolder viewHolder = (OptionRowViewHolder) holder;
        TransactionTypeItem option = mOptionsList.get(position);
        viewHolder.getImageView().setImageDrawable(ContextCompat.getDrawable(mContext,
                option.getImageResourceId()));
        viewHolder.getTitleView().setText(mContext.getString(option.getTitleResourceId()));
        viewHolder.getDescriptionView().setText(mContext
                .getString(option.getDescriptionResourceId()));

        if (mOnOptionItemSelectedCallback != null) {
            // A new listener is made on every bind, so it always carries the option now at this
            // position.
            viewHolder.itemView.setOnClickListener(new OptionClickListener(this, option));
        }
        // Fresh rebound animators are made for the row on every bind and passed with the position
        // to the helper.
        Animator reboundAnimators[] = mReboundAnimatorManager.createAnimators(viewHolder.itemView);
        mAnimatorViewHelper.applyAnimators(position, viewHolder.itemView, reboundAnimators);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        // viewType is ignored, so every row inflates the same options row layout.
        return new OptionRowViewHolder(o_2.inflate(parent,
                R.layout.service_summary_options_row_layout, parent, false));
    }
}
