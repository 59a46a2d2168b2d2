/*
 * Holds the views of a shared-service row: a container, the service number, the shared percentage
 * value and a stop-sharing image container. Each is found once by id in the constructor and
 * returned by a plain getter. The holder also keeps a package-visible reference to the
 * ShareDataPacketAdapter that created it.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class SharedServiceViewHolder extends RecyclerView.ViewHolder{

    /**
     * The holder never reads this; it stays available to package code that needs the owning
     * adapter.
     */
    final ShareDataPacketAdapter adapter;
    private LinearLayout containerView;
    private TextView serviceNumberView;
    private FrameLayout stopSharingImageContainerView;
    private TextView sharedPercentageValueView;

    public SharedServiceViewHolder(ShareDataPacketAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Each cast assumes the view with that id has the matching widget type. A mismatch throws
        // ClassCastException when the holder is created.
        containerView = (LinearLayout) itemView.findViewById(R.id.container_view);
        serviceNumberView = (TextView) itemView.findViewById(R.id.service_number_view);
        stopSharingImageContainerView = (FrameLayout) itemView.findViewById(R.id.stop_sharing_image_container_view);
        sharedPercentageValueView = (TextView) itemView.findViewById(R.id.shared_percentage_value_view);
    }

    public LinearLayout getContainerView() {
        return containerView;
    }

    public TextView getServiceNumberView() {
        return serviceNumberView;
    }

    public TextView getSharedPercentageValueView() {
        return sharedPercentageValueView;
    }

    public FrameLayout getStopSharingImageContainerView() {
        return stopSharingImageContainerView;
    }
}
