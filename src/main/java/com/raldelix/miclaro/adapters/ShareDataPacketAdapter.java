/*
 * Lists the subscriptions a data packet is being shared with, under a header row. Each row shows
 * the subscription number formatted as a phone number, its shared percentage and a stop-sharing
 * button. The button's click is wrapped in an OfferSharingClickListener along with the row
 * position and the entry. The list can be replaced, shortened or emptied, and each change notifies
 * RecyclerView. Every bound row is animated through the shared rebound animators.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.OfferSharingAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ShareDataPacketActivity;
import com.raldelix.miclaro.controller.ShareDataPacketAdapterListener;
import com.raldelix.miclaro.entities.offers.share.OfferSharingInfo;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;

public final class ShareDataPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mContext;
    private final ShareDataPacketAdapterListener mOnStopSharingDataPacketWithSubscriptionCallback;
    private final StringFormatter mStringFormatter;
    /**
     * Not final, because setDataSource swaps the list. removeItem and clearData change the same
     * list object the caller passed in.
     */
    private ArrayList<OfferSharingAdapterItem> mDataSource;
    private final AnimatorViewHelper mAnimatorViewHelper;
    private final ReboundAnimatorManager mReboundAnimatorManager;

    /**
     * The formatter's type is set to PHONE_NUMBER once here. Binding changes only its input
     * string, so the same type applies to every row.
     */
    public ShareDataPacketAdapter(ShareDataPacketActivity shareDataPacketActivity, ArrayList<OfferSharingAdapterItem> dataSource, RecyclerView recyclerView, ShareDataPacketAdapterListener onStopSharingDataPacketWithSubscriptionCallback) {
        this.mContext = shareDataPacketActivity;
        this.mDataSource = dataSource;
        this.mStringFormatter = new StringFormatter(shareDataPacketActivity);
        this.mStringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        this.mAnimatorViewHelper = new AnimatorViewHelper(mContext, recyclerView.getLayoutManager());
        this.mReboundAnimatorManager = new ReboundAnimatorManager(mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        this.mOnStopSharingDataPacketWithSubscriptionCallback = onStopSharingDataPacketWithSubscriptionCallback;
    }

    public static ShareDataPacketAdapterListener getOnStopSharingDataPacketWithSubscriptionCallback(ShareDataPacketAdapter adapter) {
        return adapter.mOnStopSharingDataPacketWithSubscriptionCallback;
    }

    /**
     * The animation helper is reset before the full refresh, so the rows of the new list are
     * animated again.
     */
    public final void setDataSource(ArrayList<OfferSharingAdapterItem> dataSource) {
        this.mDataSource = dataSource;
        mAnimatorViewHelper.resetAnimations();
        notifyDataSetChanged();
    }

    /**
     * The index must be within the list, or ArrayList.remove throws IndexOutOfBoundsException.
     */
    public final void removeItem(int positionToRemove) {
        mDataSource.remove(positionToRemove);
        notifyItemRemoved(positionToRemove);
    }

    /**
     * Empties the list in place, so the caller's list, which is the same object, is emptied too.
     */
    public final void clearData() {
        mDataSource.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        return mDataSource.get(position).getItemViewType().ordinal();
    }

    @Override
    public final int getItemCount() {
        return mDataSource.size();
    }

    /**
     * Collects the numbers of ROW_VIEW items in list order and skips the header. The numbers are
     * returned raw, without phone formatting.
     */
    public final ArrayList<String> getSubscriptionNumbers() {

        ArrayList<String> result = new ArrayList<>();

        for (OfferSharingAdapterItem item : mDataSource) {
            if (item.getItemViewType().equals(AdapterItemType.ROW_VIEW))
                result.add(item.getItemValue().getSubscriptionNumber());
        }
        return result;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only HEADER_VIEW gets the header layout. Every other view type is inflated as a
        // shared-service row.
        if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            View view = inflater.inflate(R.layout.list_view_header_row_layout, parent, false);
            return new ContainerRowHolder(this, view);
        }
        View view = inflater.inflate(R.layout.share_data_packet_row_layout, parent, false);
        return new SharedServiceViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder class created in onCreateViewHolder, so any non-header item is
        // treated as a sharing entry.
        if (holder instanceof ContainerRowHolder) {

            final ContainerRowHolder containerRowHolder = (ContainerRowHolder) holder;
            // The header text comes from a fixed string resource rather than from the item's
            // value.
            containerRowHolder.getContainerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            containerRowHolder.getTextView().setText(mContext.getString(R.string.you_are_sharing_your_data_packets_with));
            Animator[] animators = mReboundAnimatorManager.createReboundAnimators(containerRowHolder.getContainerView());
            mAnimatorViewHelper.animateItem(position, containerRowHolder.getContainerView(), animators);

        } else {

            final SharedServiceViewHolder sharedServiceViewHolder = (SharedServiceViewHolder) holder;
            final OfferSharingInfo.OfferSharingInfoElement sharingInfoElement = mDataSource.get(position).getItemValue();

            mStringFormatter.setUnFormattedString(sharingInfoElement.getSubscriptionNumber());
            sharedServiceViewHolder.getServiceNumberView().setText(mStringFormatter.format());

            TextView sharedPercentageValueView = sharedServiceViewHolder.getSharedPercentageValueView();
            // The percentage is appended with a percent sign: a shared percentage of 25 is shown
            // as "25%".
            sharedPercentageValueView.setText(String.valueOf(sharingInfoElement.getSharedPercentage()) + "%");

            View imageContainerView = sharedServiceViewHolder.getStopSharingImageContainerView();
            // The listener captures the position and entry as they are at bind time.
            imageContainerView.setOnClickListener(new OfferSharingClickListener(this,
                    position, sharingInfoElement));

            Animator[] animators = mReboundAnimatorManager.createReboundAnimators(sharedServiceViewHolder.getContainerView());
            mAnimatorViewHelper.animateItem(position, sharedServiceViewHolder.getContainerView(), animators);
        }
    }
}
