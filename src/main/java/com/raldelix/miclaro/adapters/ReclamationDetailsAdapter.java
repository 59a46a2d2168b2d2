/*
 * Shows reclamation details in a RecyclerView. ROW_VIEW items become key/value rows,
 * DISCLAIMER_VIEW items become an applied-credit block with an image, and any other type gets a
 * SimpleRowViewHolder that binding leaves untouched. Each bind plays a rebound animation, but only
 * when an animator type was given to the constructor.
 */
package com.raldelix.miclaro.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.ReclamationDetailsAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.entities.reclamations.AppliedCredit;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReclamationDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ReclamationDetailsAdapterItem> dataSource;
    private final Activity context;
    private AnimatorViewHelper animatorViewHelper;
    private ReboundAnimatorManager reboundAnimatorManager;

    /**
     * A null type leaves both animator fields null, which turns off item animation in
     * onBindViewHolder. The layout manager is used only when a type is given.
     */
    public ReclamationDetailsAdapter(@NonNull Activity context, @NonNull RecyclerView.LayoutManager layoutManager, ArrayList<ReclamationDetailsAdapterItem> dataSource, ReboundAnimator.ReboundAnimatorType type) {
        if (type != null) {
            this.animatorViewHelper = new AnimatorViewHelper(context, layoutManager);
            this.reboundAnimatorManager = new ReboundAnimatorManager(context, type);
        }

        this.dataSource = dataSource;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.dataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's type ordinal; onCreateViewHolder compares against the same ordinals
        // to pick the holder.
        return this.dataSource.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The item is fetched once, before the branches, so it is read even for holders that match
        // neither branch.
        final ReclamationDetailsAdapterItem adapterItem = this.dataSource.get(position);

        if (holder instanceof ReclamationDetailRowViewHolder) {
            ReclamationDetailRowViewHolder viewHolder = (ReclamationDetailRowViewHolder) holder;

            // Rows without details are left as they are. The key and value views are written only
            // when details exist.
            if (adapterItem.getReclamationDetails() != null) {

                String key = adapterItem.getReclamationDetails().getKey();
                String value = adapterItem.getReclamationDetails().getValue();


                ReclamationDetailRowViewHolder.getKeyView(viewHolder).setText(key);
                ReclamationDetailRowViewHolder.getValueView(viewHolder).setText(value);

            }
        } else if (holder instanceof AppliedItemViewHolder) {
            AppliedItemViewHolder viewHolder = (AppliedItemViewHolder) holder;

            // The applied credits array is wrapped as a list, and only the first credit is shown.
            // An empty array leaves the container's visibility and contents untouched.
            List<AppliedCredit> credits = Arrays.asList(adapterItem.getDetailSelected().getAppliedCredits());

            if (!credits.isEmpty()) {

                AppliedItemViewHolder.getAppliedCreditContainer(viewHolder).setVisibility(View.VISIBLE);

                AppliedCredit credit = credits.get(0);

                String nameKey = credit.getKey();
                String valueKey = credit.getValue();

                AppliedItemViewHolder.getNameView(viewHolder).setText(nameKey);
                AppliedItemViewHolder.getValueView(viewHolder).setText(valueKey);

                String imageUrl;
                // A null image resource becomes an empty string before it is handed to u_2,
                // together with the context, the target image view and the round_check_circle
                // drawable.
                if (adapterItem.getImageResource() != null) {
                    imageUrl = adapterItem.getImageResource();
                } else {
                    imageUrl = "";
                }

                new com.bumptech.glide.load.model.u_2(this.context, imageUrl, AppliedItemViewHolder.getImageView(viewHolder), R.drawable.round_check_circle);
            }
        }

        // Animates every bound row, unmatched types included, whenever the constructor created the
        // animator helper.
        if (this.animatorViewHelper != null) {
            this.animatorViewHelper.animateItem(position,
                    holder.itemView,
                    this.reboundAnimatorManager.getAnimators(holder.itemView));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Types other than ROW_VIEW and DISCLAIMER_VIEW fall to SimpleRowViewHolder, which is
        // built from the inflater and the parent rather than from an inflated view.
        if (AdapterItemType.ROW_VIEW.ordinal() == viewType) {
            View rowView = inflater.inflate(R.layout.reclamation_details_item_layout, parent, false);

            viewHolder = new ReclamationDetailRowViewHolder(rowView);

        } else if (AdapterItemType.DISCLAIMER_VIEW.ordinal() == viewType) {
            View appliesView = inflater.inflate(R.layout.appliedcredi_view, parent, false);

            viewHolder = new AppliedItemViewHolder(appliesView);
        } else {
            viewHolder = new SimpleRowViewHolder(inflater, parent);
        }

        return viewHolder;
    }
}
