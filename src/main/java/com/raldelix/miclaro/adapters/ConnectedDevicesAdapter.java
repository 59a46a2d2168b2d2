/*
 * Feeds a RecyclerView a mixed list of connected-device rows, an empty-state message and section
 * headers. getItemViewType reports each item's AdapterItemType ordinal. onCreateViewHolder
 * inflates the holder for that ordinal, and onBindViewHolder casts item and holder by the same
 * type, fills the views, then runs rebound animators on the row through AnimatorViewHelper. The
 * empty-state row is positioned later by posting centerContainer, which needs the height of the
 * view at position 0 from the layout manager given to the constructor.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.BaseAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.EmptyMessageAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.SectionHeaderAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.utils.SingleTextBinderBuilder;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Adapter para mostrar la lista de dispositivos conectados a la red WiFi.
 */
public final class ConnectedDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final AnimatorViewHelper animatorViewHelper;
    private final ReboundAnimatorManager reboundAnimatorManager;
    /**
     * Stored by reference without copying, so the caller's list is what gets counted and bound;
     * when it is null, getItemCount reports 0 and no position is requested.
     */
    private final ArrayList<BaseAdapterItem> datasource;
    /**
     * Only read when binding the empty-state row, to locate the view at position 0.
     */
    private final RecyclerView.LayoutManager recyclerLayoutManager;

    public ConnectedDevicesAdapter(FragmentActivity activity,
                                   RecyclerView.LayoutManager layoutManager,
                                   ReboundAnimator.ReboundAnimatorType reboundAnimatorType,
                                   ArrayList<BaseAdapterItem> datasource) {
        super();
        this.activity = activity;
        this.datasource = datasource;
        this.recyclerLayoutManager = layoutManager;
        // Both animation helpers share the activity, and AnimatorViewHelper also gets the same
        // layout manager the adapter uses to find position 0.
        this.animatorViewHelper = new AnimatorViewHelper(activity, layoutManager);
        this.reboundAnimatorManager = new ReboundAnimatorManager(activity, reboundAnimatorType);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty rather than throwing.
        return this.datasource != null ? this.datasource.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // onCreateViewHolder compares against these same ordinals, so the type stored in each item
        // alone decides which layout and holder a position gets.
        return this.datasource.get(position).getType().ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BaseAdapterItem item = this.datasource.get(position);
        switch (item.getType()) {
            case WIFI_DEVICE_CONNECTED: {

                // Both casts rely on a WIFI_DEVICE_CONNECTED item being a
                // connecteddevices.DeviceConnectedItem bound to a DeviceViewHolder. Any other pairing
                // throws ClassCastException.
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder)holder;
                connecteddevices.DeviceConnectedItem deviceItem = (connecteddevices.DeviceConnectedItem)item;

                // A null or empty name falls back to the unknown_device_connected string, so
                // recycled rows never keep a previous device's name.
                if (deviceItem.getDeviceName() != null && !deviceItem.getDeviceName().isEmpty()) {
                    DeviceViewHolder.getDeviceNameView(deviceViewHolder).setText(deviceItem.getDeviceName());
                } else {
                    DeviceViewHolder.getDeviceNameView(deviceViewHolder).setText(R.string.unknown_device_connected);
                }

                DeviceViewHolder.getIconView(deviceViewHolder).setImageResource(deviceItem.getIconResId());

                break;
            }

            case EMPTY_VIEW: {

                MessageViewHolder messageViewHolder = (MessageViewHolder)holder;
                EmptyMessageAdapterItem emptyItem = (EmptyMessageAdapterItem)item;

                messageViewHolder.message.setText(emptyItem.getMessage());
                messageViewHolder.icon.setImageDrawable(this.activity.getResources().getDrawable(emptyItem.getImageResourceId()));
                // Throws NullPointerException if the adapter was built without a layout manager
                // and an empty-state row is bound.
                RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(this.recyclerLayoutManager);

                // The header is the view at position 0. It is null when that row is not laid out,
                // and then no centering is posted and the container keeps the placement from its
                // layout file.
                View header = layoutManager.findViewByPosition(0);
                if (header != null) {
                    final int headerHeight = header.getHeight();
                    // Posting defers centerContainer until after this bind returns, so it reads
                    // the container's size after it has had a chance to be laid out instead of
                    // during binding.
                    messageViewHolder.container.post(() -> centerContainer(this, messageViewHolder, headerHeight));
                }

                break;
            }

            case SECTION_HEADER: {

                HeaderViewHolder4 headerViewHolder = (HeaderViewHolder4)holder;
                SectionHeaderAdapterItem headerItem = (SectionHeaderAdapterItem)item;

                // The binder receives the item's CMS key, the header's TextView and a placeholder
                // string resource before build() is called.
                SingleTextBinderBuilder binderBuilder = new SingleTextBinderBuilder(this.activity);
                binderBuilder.setCmsKeyResourceId(headerItem.getCmsKey());
                binderBuilder.setViewHolder(headerViewHolder.textView);
                binderBuilder.setPlaceholderResourceId(headerItem.getDefaultResourceIdText());
                binderBuilder.build();

                // Adds 16 pixels between lines with a multiplier of 1, so only the fixed extra
                // spacing changes.
                headerViewHolder.textView.setLineSpacing(16, 1);

                break;
            }
            default:
                // Any item type without a case here stops binding with this exception, before any
                // animation runs.
                throw new RuntimeException("ITEM TYPE NOT EXCEPTED");
        }

        View bindView = holder.itemView;
        // Every bound row, whatever its type, gets animators for its root view, and the helper
        // receives the position along with them.
        Animator[] itemAnimators = this.reboundAnimatorManager.getAnimators(bindView);

        this.animatorViewHelper.animateItem(position, bindView, itemAnimators);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only the device and empty-state ordinals are checked; every other view type, not just
        // SECTION_HEADER, gets a header holder.
        if (viewType == AdapterItemType.WIFI_DEVICE_CONNECTED.ordinal()) {

            View deviceView = inflater.inflate(R.layout.wifi_device_connected_item_row_layout, parent, false);
            return new DeviceViewHolder(deviceView);

        } else if (viewType == AdapterItemType.EMPTY_VIEW.ordinal()) {

            View emptyView = inflater.inflate(R.layout.empty_stage_view_holder_layout, parent, false);
            MessageViewHolder messageViewHolder = new MessageViewHolder(emptyView);

            // The holder's views are looked up once here. onBindViewHolder and centerContainer
            // read these fields directly and fail if an id is missing from the layout.
            messageViewHolder.icon = emptyView.findViewById(R.id.emptyStageIcon);
            messageViewHolder.message = emptyView.findViewById(R.id.emptyStageMessage);
            messageViewHolder.container = emptyView.findViewById(R.id.emtpyStageContainer);
            messageViewHolder.parentContainer = emptyView.findViewById(R.id.parentContainer);

            return messageViewHolder;
        }

        // HeaderViewHolder4 does its own inflation from the inflater and parent.
        return new HeaderViewHolder4(inflater, parent);
    }

    /**
     * Positions the message container with margins instead of gravity. Example: a parent 1080 wide
     * with a container 600 wide gives 240 on each side. A header of 200 plus a display
     * 1920 high, with a container 400 high, gives 860 on top and bottom. A container
     * larger than that space gives negative margins.
     */
    public static void centerContainer(ConnectedDevicesAdapter adapter,
                                       MessageViewHolder messageViewHolder,
                                       int headerHeight) {
        int parentWidth = messageViewHolder.parentContainer.getWidth();
        // The height used is the header height plus the full display height, not the parent
        // container's measured height.
        int parentHeight = headerHeight + adapter.activity.getResources().getDisplayMetrics().heightPixels;

        int containerWidth = messageViewHolder.container.getWidth();
        int containerHeight = messageViewHolder.container.getHeight();

        int horizontalMargin = (parentWidth - containerWidth) / 2;
        int verticalMargin = (parentHeight - containerHeight) / 2;
        // This cast needs the container's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams messageContainerLayoutParams = (android.widget.FrameLayout.LayoutParams)messageViewHolder.container.getLayoutParams();

        messageContainerLayoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        // Clearing gravity leaves the margins as the only thing placing the container.
        messageContainerLayoutParams.gravity = Gravity.NO_GRAVITY;
        messageViewHolder.container.setLayoutParams(messageContainerLayoutParams);
    }
}
