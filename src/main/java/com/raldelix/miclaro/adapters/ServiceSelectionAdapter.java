/*
 * Lists subscriptions under text headers so one service can be picked. Each position's view type
 * is the ordinal of its item's AdapterItemType. HEADER_VIEW gets a text row, and every other type
 * gets a minimized service row, but only SUBSCRIPTION items are bound with data. Items without
 * available info are drawn at half opacity on white. Every bound row animates bottom to top, and
 * clicks go through PaExtItemClickListener once a callback is set.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.navigation.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.SubscriptionHeaderAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.CreatePaExtActivity;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;
import java.util.List;

public final class ServiceSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SubscriptionHeaderAdapterItem> dataSource;
    /**
     * Null until setOnItemClickListenerCallback is called; getOnItemClickListenerCallback exposes
     * it statically.
     */
    private SelectableAdapterItem onItemClickListenerCallback;
    private final AnimatorViewHelper animatorViewHelper;
    private final ReboundAnimatorManager reboundAnimatorManager;

    public ServiceSelectionAdapter(CreatePaExtActivity activity, RecyclerView recyclerView, ArrayList<SubscriptionHeaderAdapterItem> dataSource) {
        this.dataSource = dataSource;
        this.animatorViewHelper = new AnimatorViewHelper(activity, recyclerView.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager(activity, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than HEADER_VIEW falls through to the service row layout.
        if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            View view = o_2.inflate(parent, R.layout.list_view_header_row_layout, parent, false);
            return new TextRowViewHolder(this, view);
        }
        View view = o_2.inflate(parent, R.layout.service_row_with_left_margin_layout, parent, false);
        return new MinimizedServiceViewHolder(this, view);
    }

    @Override
    public final int getItemViewType(int position) {
        SubscriptionHeaderAdapterItem item = dataSource.get(position);
        return item.getViewType().ordinal();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final SubscriptionHeaderAdapterItem item = dataSource.get(position);
        View view;
        Animator[] animators;
        // Branches on the item's type, not the holder's class, so the cast below relies on
        // onCreateViewHolder having matched the same type.
        if (AdapterItemType.HEADER_VIEW.equals(item.getViewType())) {
            TextView headerTextView = TextRowViewHolder.getTextView((TextRowViewHolder) viewHolder);
            headerTextView.setText( dataSource.get(position).getHeaderText() );
            view = viewHolder.itemView;
            animators = reboundAnimatorManager.getAnimators(view);
            animatorViewHelper.animateView(position, view, animators);
        } else
        if (AdapterItemType.SUBSCRIPTION.equals(item.getViewType())) {
            final MinimizedServiceViewHolder minimizedServiceViewHolder = (MinimizedServiceViewHolder) viewHolder;
            minimizedServiceViewHolder.servicePictureView.setImageResource( item.getSubscription().getDefaultSmallImageResourceId() );
            minimizedServiceViewHolder.serviceNicknameView.setText( item.getSubscription().getServiceNicknameIfAvailable() );
            // The number line is hidden when the nickname is empty or null.
            if (!TextUtils.isEmpty( item.getSubscription().getServiceNickname() )) {
                minimizedServiceViewHolder.serviceNumberView.setVisibility(View.VISIBLE);
                minimizedServiceViewHolder.serviceNumberView.setText( item.getSubscription().getServiceNumber() );
            } else {
                minimizedServiceViewHolder.serviceNumberView.setVisibility(View.GONE);
            }
            minimizedServiceViewHolder.serviceTypeView.setText( item.getSubscription().getServiceCategoryDescription() );
            // set alpha value
            if (item.isInfoAvailable()) {
                // All four views get their alpha set in both branches, so a recycled row never
                // keeps the previous item's opacity or background.
                View[] views = new View[]{minimizedServiceViewHolder.servicePictureView, minimizedServiceViewHolder.serviceNicknameView, minimizedServiceViewHolder.serviceNumberView,
                        minimizedServiceViewHolder.serviceTypeView};
                for (View v : views) {
                    v.setAlpha(1.0f);
                }
                // set background
                minimizedServiceViewHolder.itemView.setBackground(ContextCompat.getDrawable(minimizedServiceViewHolder.itemView.getContext(), R.drawable.default_selector));
            } else {
                View[] views = new View[]{minimizedServiceViewHolder.servicePictureView, minimizedServiceViewHolder.serviceNicknameView, minimizedServiceViewHolder.serviceNumberView,
                        minimizedServiceViewHolder.serviceTypeView};
                for (View v : views) {
                    v.setAlpha(0.5f);
                }
                // plain white background instead of the selector
                minimizedServiceViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(minimizedServiceViewHolder.itemView.getContext(), R.color.white));
            }

            // set click listener on list item
            // note that the itemView click listener is
            // also set for unavailable items (disabled visually)
            if (onItemClickListenerCallback != null) {
                minimizedServiceViewHolder.itemView.setOnClickListener(new PaExtItemClickListener(this, item));
            }
            view = minimizedServiceViewHolder.itemView;
            animators = reboundAnimatorManager.getAnimators(view);
            animatorViewHelper.animateView(position, view, animators);
        }
    }

    @Override
    public final int getItemCount() {
        return dataSource.size();
    }

    public static SelectableAdapterItem getOnItemClickListenerCallback(ServiceSelectionAdapter adapter) {
        return adapter.onItemClickListenerCallback;
    }

    public final void setOnItemClickListenerCallback(ActionListener actionListener) {
        this.onItemClickListenerCallback = actionListener;
    }
}
