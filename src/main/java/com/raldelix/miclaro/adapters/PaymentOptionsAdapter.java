/*
 * Lists payment options as animated RecyclerView rows, each showing the icon and string-resource
 * title of its PaymentOptionsItemInfo. A tap goes through the stored click listener to its target
 * PaymentOptionsFragment, which is passed the tapped item's type to navigate to.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.PaymentOptionsItemInfo;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.fragments.menu.PaymentOptionClickListener;
import com.raldelix.miclaro.fragments.menu.PaymentOptionsFragment;

import java.util.ArrayList;

public final class PaymentOptionsAdapter extends RecyclerView.Adapter<PaymentOptionViewHolder> {

    /**
     * itemsRecyclerView's layout manager is read once here for the animation helper, so it should
     * already be set when the adapter is built.
     */
    public PaymentOptionsAdapter(
            final        Activity           context,
            final        ArrayList<PaymentOptionsItemInfo> rowItems,
            final PaymentOptionClickListener       paymentOptionSelectedListenerCallback,
                         RecyclerView       itemsRecyclerView) {

        this.adapterContext                 = context;
        this.rowItems                       = rowItems;
        this.paymentOptionSelectedListenerCallback = paymentOptionSelectedListenerCallback;
        this.animatorViewHelper             = new AnimatorViewHelper(context, itemsRecyclerView.getLayoutManager());
        this.reboundAnimatorManager         = new ReboundAnimatorManager(
                context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
    }

    /**
     * Always holds a PaymentOptionClickListener, the only type the constructor accepts, which is
     * why onPaymentOptionClicked can cast it back.
     */
    private final ExpandableItem paymentOptionSelectedListenerCallback;

    /**
     * The caller's list is held as is, not copied, so later changes to it show only after a notify
     * call.
     */
    private final ArrayList<PaymentOptionsItemInfo> rowItems;
    private final Activity adapterContext;
    private final AnimatorViewHelper animatorViewHelper;
    private final ReboundAnimatorManager reboundAnimatorManager;

    @Override
    public int getItemCount() {
        return rowItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final PaymentOptionViewHolder viewHolder, final int i) {
        final PaymentOptionsItemInfo rowItem = rowItems.get(i);

        viewHolder.getIconView().setImageResource(rowItem.getImageResourceId());
        // Both resource ids must exist; getString throws Resources.NotFoundException for an
        // unknown id.
        viewHolder.getTitleView().setText(adapterContext.getString(rowItem.getTitleResourceId()));

        // Set on every bind so the listener captures this row's item rather than the one a
        // recycled view held before.
        viewHolder.itemView.setOnClickListener(v -> onPaymentOptionClicked(this, rowItem));

        final View view = viewHolder.itemView;
        final Animator[] animators = reboundAnimatorManager.getAnimators(view);
        animatorViewHelper.animate(i, view, animators);
    }

    @NonNull
    @Override
    public PaymentOptionViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int rowType) {
        return new PaymentOptionViewHolder(androidx.navigation.o_2.inflate(
                viewGroup, R.layout.payment_options_view_row_layout, viewGroup, false));
    }

    /**
     * The listener's target must be a PaymentOptionsFragment, or the cast throws
     * ClassCastException; only the item type is passed on.
     */
    public static void onPaymentOptionClicked(final PaymentOptionsAdapter adapter, final PaymentOptionsItemInfo rowItem) {
        ExpandableItem callback = adapter.paymentOptionSelectedListenerCallback;

        PaymentOptionsFragment.navigateToPaymentOption(
                (PaymentOptionsFragment) ((PaymentOptionClickListener) callback).target, rowItem.getItemType());
    }
}
