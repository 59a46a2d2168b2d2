/*
 * Shows provisioning order details as title and description rows, one per element of the given
 * list, and animates each row from bottom to top as it is bound. The holder's two text fields are
 * filled right after inflation, so onBindViewHolder only sets text and starts the animation.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ProvisioningOrderDetailsActivity;
import com.raldelix.miclaro.entities.provisioningorders.ProvisioningOrderDetail;

import java.util.List;

public final class ProvisioningOrderDetailsAdapter extends RecyclerView.Adapter<TitleDescriptionViewHolder2> {
    private final AnimatorViewHelper animatorViewHelper;
    private final List<ProvisioningOrderDetail> dataSource;
    private final ReboundAnimatorManager reboundAnimatorManager;

    /**
     * Both animation objects are always created here, which is why onBindViewHolder uses them
     * without null checks; the layout manager is read once, at construction.
     */
    public ProvisioningOrderDetailsAdapter(
            ProvisioningOrderDetailsActivity provisioningOrderDetailsActivity,
            List<ProvisioningOrderDetail> dataSource,
            RecyclerView rsv) {
        super();
        // The caller's list is kept as is, not copied, so the item count and the bound data follow
        // whatever it holds.
        this.dataSource = dataSource;

        animatorViewHelper =
                new AnimatorViewHelper(provisioningOrderDetailsActivity, rsv.getLayoutManager());
        reboundAnimatorManager =
                new ReboundAnimatorManager(provisioningOrderDetailsActivity,
                        ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    }

    @Override
    public final int getItemCount() {
        return dataSource.size();
    }

    @Override
    public final void onBindViewHolder(TitleDescriptionViewHolder2 viewHolder, int position) {
        ProvisioningOrderDetail orderDetail = this.dataSource.get(position);

        viewHolder.titleView.setText(orderDetail.getTitle());
        viewHolder.descriptionView.setText(orderDetail.getDescription());

        // Animators are requested on every bind, recycled rows included, and passed along with the
        // position to the helper.
        Animator[] animators = reboundAnimatorManager.getAnimators(viewHolder.itemView);
        animatorViewHelper.animateItem(position, viewHolder.itemView, animators);
    }

    @Override
    public final TitleDescriptionViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                o_2.inflate(
                        parent,
                        R.layout.provisioning_order_details_item_layout,
                        parent,
                        false);

        // The holder's title and description fields are assigned here after construction, so every
        // holder returned is ready for onBindViewHolder.
        TitleDescriptionViewHolder2 holder = new TitleDescriptionViewHolder2(itemView);
        holder.titleView = itemView.findViewById(R.id.title_view);
        holder.descriptionView = itemView.findViewById(R.id.description_view);

        return holder;
    }
}
