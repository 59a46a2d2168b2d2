/*
 * Binds NotificationAdapterItem rows for a notification list. Read and unread entries get
 * different styling, each row's image loads through SvgImageDownloadBuilder tied to the given
 * lifecycle, and rows animate when an animator type is given. In delete mode every row shows a
 * checkbox; the selection state lives on the items themselves. selectAllItems, toggleItemSelection
 * and onItemClicked each work out whether any or all items are selected and push those flags to
 * two optional callbacks. Each callback is stored from a NotificationCenterOptionsListener and
 * cast back to reach its fragment field, which static NotificationCenterOptionsFragment methods
 * then receive.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.NotificationAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.entities.notifications.NotificationCenter;
import com.raldelix.miclaro.fragments.menu.NotificationCenterOptionsListener;
import com.raldelix.miclaro.fragments.menu.NotificationCenterOptionsFragment;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;

import java.util.ArrayList;
import java.util.List;

public final class NotificationCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null rebound type leaves both animation fields null, which turns row animation off;
     * layoutManager is only used when a type is given.
     */
    public NotificationCenterAdapter(
            final Activity             context,
            final RecyclerView.LayoutManager layoutManager,
            final List<NotificationAdapterItem> dataSource,
            final ReboundAnimator.ReboundAnimatorType  reboundAnimatorType,
            final androidx.lifecycle.Lifecycle lifecycle) {

        this.dataSource = dataSource;
        this.context    = context;
        this.lifecycle  = lifecycle;

        if (reboundAnimatorType != null) {
            animatorViewHelper = new AnimatorViewHelper(context, layoutManager);
            reboundAnimatorManager = new ReboundAnimatorManager(context, reboundAnimatorType);
        }
    }

    /**
     * Used for drawables, fonts, colors and each image request builder.
     */
    private final Activity context;

    /**
     * Rows appear in this list's order and each item carries its own selected flag. The adapter
     * changes those flags but never adds or removes items.
     */
    private final List<NotificationAdapterItem> dataSource;
    private       AnimatorViewHelper    animatorViewHelper;
    private       ReboundAnimatorManager    reboundAnimatorManager;
    /**
     * False by default. While it is true, every row shows a checkbox that mirrors its item's
     * selected flag.
     */
    private       boolean deleteNotificationModeActivated;

    /**
     * Receives the all-selected flag. setGeneralSelectionCallback only accepts
     * NotificationCenterOptionsListener, so the casts to that type elsewhere hold.
     */
    private @Nullable
    AdapterMarker2    onGeneralSelectionCallback;
    /**
     * Receives the any-selected flag after selection changes.
     */
    private  @Nullable
    OnStateChangedListener onHandleStateButtonCallback;

    /**
     * Handed to every image request built in onBindViewHolder.
     */
    private final androidx.lifecycle.Lifecycle lifecycle;

    /**
     * Row click listeners are attached only if this is non-null when a row binds.
     */
    private  @Nullable CollapsibleItem onItemSelectedListenerCallback;

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Rows that are already bound keep whatever listener they had until they bind again, so set
     * this before the list is shown.
     */
    public void setItemSelectedListenerCallback(final @Nullable NotificationCenterOptionsListener onItemSelectedListenerCallback) {
        this.onItemSelectedListenerCallback = onItemSelectedListenerCallback;
    }

    /**
     * Only rows whose flag actually changes are notified: with 5 items and 2 already selected,
     * select-all rebinds 3 rows. Both callbacks then receive the requested flag directly without a
     * rescan, even when the list is empty.
     */
    public void selectAllItems(final boolean isSelectAllButtonChecked) {
        for (int i = 0; i < dataSource.size(); ++i) {
            NotificationAdapterItem item = dataSource.get(i);

            if (item.isSelected() != isSelectAllButtonChecked) {
                item.setSelected(isSelectAllButtonChecked);
                notifyItemChanged(i);
            }
        }

        if (onHandleStateButtonCallback != null)
            onHandleStateButtonCallback.onStateChanged(isSelectAllButtonChecked);
        if (onGeneralSelectionCallback != null)
            NotificationCenterOptionsFragment.setDeleteCheckboxChecked
                    (((NotificationCenterOptionsListener) onGeneralSelectionCallback).fragment, isSelectAllButtonChecked);
    }

    /**
     * The guard makes a second call do nothing. Otherwise every row is rebound so its checkbox
     * appears.
     */
    public void enableDeleteMode() {
        if (!deleteNotificationModeActivated) {
            deleteNotificationModeActivated = true;
            for (int i = 0; i < dataSource.size(); ++i)
                notifyItemChanged(i);
        }
    }

    /**
     * Selections are cleared on the way out of delete mode, so getSelectedItems returns an empty
     * list afterwards and the next delete mode starts with nothing checked.
     */
    public void disableDeleteMode() {
        if (deleteNotificationModeActivated) {
            deleteNotificationModeActivated = false;
            for (int i = 0; i < dataSource.size(); ++i) {
                NotificationAdapterItem item = dataSource.get(i);

                if (item.isSelected())
                    item.setSelected(false);

                notifyItemChanged(i);
            }
        }
    }

    /**
     * Builds a new list in dataSource order; it is empty when nothing is selected.
     */
    public ArrayList<NotificationAdapterItem> getSelectedItems() {
        ArrayList<NotificationAdapterItem> selectedItems = new ArrayList<>();

        for (NotificationAdapterItem item : dataSource)
            if (item.isSelected())
                selectedItems.add(item);

        return selectedItems;
    }

    public void setGeneralSelectionCallback(final @Nullable NotificationCenterOptionsListener onGeneralSelectionCallback) {
        this.onGeneralSelectionCallback = onGeneralSelectionCallback;
    }

    public void setHandleStateButtonCallback(final @Nullable OnStateChangedListener onHandleStateButtonCallback) {
        this.onHandleStateButtonCallback = onHandleStateButtonCallback;
    }

    /**
     * Flips one item, rebinds its row, and then rescans the whole list. The state-button callback
     * gets whether any item is selected, and the delete checkbox gets whether all items are.
     * Example: with 3 items and 2 selected, toggling the third gives any true and all true;
     * toggling it back gives any true and all false.
     */
    public void toggleItemSelection(final NotificationAdapterItem item, final int itemPosition) {
        final boolean isItemSelected = item.isSelected();

        item.setSelected(!isItemSelected);
        notifyItemChanged(itemPosition);

        boolean hasCheckedItem = false;
        boolean allItemsChecked = true;

        for (final NotificationAdapterItem data : dataSource)
            if (data.isSelected())
                hasCheckedItem = true;

        // Stops at the first unselected item, since a single one makes allItemsChecked false.
        for (final NotificationAdapterItem data : dataSource)
            if (!data.isSelected()) {
                allItemsChecked = false;
                break;
            }

        if (onHandleStateButtonCallback != null)
            onHandleStateButtonCallback.onStateChanged(hasCheckedItem);
        if (onGeneralSelectionCallback != null)
            NotificationCenterOptionsFragment.setDeleteCheckboxChecked
                    (((NotificationCenterOptionsListener) onGeneralSelectionCallback).fragment, allItemsChecked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used to inflate, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_center_option_item_layout, parent, false);

        // Views are looked up once per holder, so later binds reuse the references instead of
        // searching again.
        NotificationViewHolder rowViewHolder = new NotificationViewHolder(view);

        rowViewHolder.image = view.findViewById(R.id.notification_image);
        rowViewHolder.title = view.findViewById(R.id.notification_title);
        rowViewHolder.description = view.findViewById(R.id.notification_description);
        rowViewHolder.dataTime = view.findViewById(R.id.notification_date_time);
        rowViewHolder.dividerView = view.findViewById(R.id.divider);
        rowViewHolder.deleteNotificationCheckBox = view.findViewById(R.id.deleteNotificationCheckbox);

        return rowViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final NotificationAdapterItem item = dataSource.get(position);

        // Only NotificationViewHolder rows get content, while the animation block below runs for
        // any holder.
        if (viewHolder instanceof NotificationViewHolder) {
            final NotificationViewHolder holder = (NotificationViewHolder) viewHolder;

            // The last row hides its divider: with 4 items, position 3 has none.
            final boolean isLastItem = position == dataSource.size() - 1;

            holder.dividerView.setVisibility(isLastItem ? View.GONE : View.VISIBLE);

            // load the notification image
            String imageUrl = "";

            // imageUrl stays empty when the item has no image resource, so Uri.parse never
            // receives null.
            if (item.getImageResource() != null) {
                imageUrl = item.getImageResource();
            }

            final Drawable placeholderImage = ContextCompat.getDrawable(this.context, R.drawable.ic_notifications_default);

            final SvgImageDownloadBuilder requestBuilder = new SvgImageDownloadBuilder(this.context);
            requestBuilder.setUri(Uri.parse(imageUrl));
            requestBuilder.setImageView(holder.image);
            requestBuilder.setPlaceholderDrawable(placeholderImage);
            // The lifecycle is set on the request before build and load.
            requestBuilder.setLifecycle(this.lifecycle);
            requestBuilder.build().load();

            // Read rows get a white background with the amx_regular title and amx_light
            // description. Unread rows get the notify_unread color with amx_medium and
            // amx_regular. Both branches set background and fonts, so a recycled row never keeps
            // the other state's look.
            if (item.isRead()) {
                holder.itemView.setBackgroundColor(Color.WHITE);

                final Typeface titleTypeface =
                        ResourcesCompat.getFont(this.context, R.font.amx_regular);

                final Typeface descriptionTypeface =
                        ResourcesCompat.getFont(this.context, R.font.amx_light);

                // getFont may return null; the view then keeps the typeface it already had.
                if (titleTypeface != null) {
                    holder.title.setTypeface(titleTypeface);
                }

                if (descriptionTypeface != null) {
                    holder.description.setTypeface(descriptionTypeface);
                }
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.notify_unread));

                final Typeface titleTypeface =
                        ResourcesCompat.getFont(this.context, R.font.amx_medium);

                final Typeface descriptionTypeface =
                        ResourcesCompat.getFont(this.context, R.font.amx_regular);

                if (titleTypeface != null) {
                    holder.title.setTypeface(titleTypeface);
                }

                if (descriptionTypeface != null) {
                    holder.description.setTypeface(descriptionTypeface);
                }
            }

            // getNotificationCenter must return non-null, since its getters are called without a
            // check.
            final NotificationCenter notification = item.getNotificationCenter();

            // TextUtils.isEmpty treats null as empty, so a missing title, description or date
            // becomes empty text on a hidden view.
            holder.title.setText(!TextUtils.isEmpty(notification.getTitle()) ?
                    notification.getTitle() : "");

            holder.title.setVisibility(!TextUtils.isEmpty(notification.getTitle()) ?
                    View.VISIBLE : View.GONE);

            holder.description.setText(!TextUtils.isEmpty(notification.getDescription()) ?
                    notification.getDescription() : "");

            holder.description.setVisibility(!TextUtils.isEmpty(notification.getDescription()) ?
                    View.VISIBLE : View.GONE);

            holder.dataTime.setText(!TextUtils.isEmpty(notification.getDateCreate()) ?
                    notification.getDateCreate() : "");

            holder.dataTime.setVisibility(!TextUtils.isEmpty(notification.getDateCreate()) ?
                    View.VISIBLE : View.GONE);

            // Visibility and checked state are set on every bind, so a recycled row never shows
            // another item's check. Outside delete mode the box is always unchecked, whatever the
            // item's flag.
            holder.deleteNotificationCheckBox.setVisibility(deleteNotificationModeActivated ? View.VISIBLE : View.GONE);
            holder.deleteNotificationCheckBox.setChecked(deleteNotificationModeActivated && item.isSelected());

            // A tap on the checkbox is forwarded to the row, so both go through the same click
            // handler.
            holder.deleteNotificationCheckBox.setOnClickListener(v -> holder.itemView.performClick());

            // The lambda captures this item and holder; the position is read from the holder only
            // when the row is clicked.
            if (onItemSelectedListenerCallback != null)
                holder.itemView.setOnClickListener(view -> onItemClicked(this, item, holder));
        }

        // animations are only set up when a rebound animator type was given
        if (reboundAnimatorManager != null) {
            final View view = viewHolder.itemView;
            final Animator[] animators = reboundAnimatorManager.getAnimators(view);
            // animatorViewHelper is non-null here because the constructor sets it together with
            // reboundAnimatorManager.
            animatorViewHelper.animate(position, view, animators);
        }
    }

    /**
     * Passes the click to the fragment behind onItemSelectedListenerCallback, along with the
     * holder's current adapter position, which can differ from the position at bind time. The
     * callback is non-null here because the row listener is only attached when it is set. The
     * selection flags are then recomputed.
     */
    public static void onItemClicked(
            final NotificationCenterAdapter adapter,
            final NotificationAdapterItem item,
            final NotificationViewHolder holder) {
        NotificationCenterOptionsFragment.onNotificationClicked(
                ((NotificationCenterOptionsListener) adapter.onItemSelectedListenerCallback).fragment,
                item, holder.getAdapterPosition());

        // The scans run after the fragment call returns, so the flags reflect the selection as it
        // stands after that call.
        boolean allIsChecked = true;

        for (final NotificationAdapterItem item1 : adapter.dataSource)
            if (!item1.isSelected()) {
                allIsChecked = false;
                break;
            }

        boolean hasCheckedItem = false;

        for (final NotificationAdapterItem data : adapter.dataSource)
            if (data.isSelected()) {
                hasCheckedItem = true;
                break;
            }

        // The delete checkbox gets the all-selected flag and the state button gets the
        // any-selected flag, the same pairing toggleItemSelection uses.
        if (adapter.onGeneralSelectionCallback != null)
            NotificationCenterOptionsFragment.setDeleteCheckboxChecked(
                    ((NotificationCenterOptionsListener) adapter.onGeneralSelectionCallback).fragment, allIsChecked);

        if (adapter.onHandleStateButtonCallback != null)
            adapter.onHandleStateButtonCallback.onStateChanged(hasCheckedItem);
    }
}
