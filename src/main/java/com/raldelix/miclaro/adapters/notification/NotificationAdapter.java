/*
 * Binds a list of notification-setting items to a RecyclerView, one view type per item kind. Each
 * position's view type is the ordinal of the item's AdapterItemType, and onCreateViewHolder maps
 * it back to a layout and holder: setting rows, promotion rows, headers and footers, with a plain
 * row for anything else. Setting and promotion rows get switches whose changes go through
 * NotificationSwitchListener to notifyItemSwitched, which passes them to the settings fragment
 * reached through the stored callback. Switches are live only if a callback was set before the row
 * was bound, and every bound view is given rebound animators by position.
 */
package com.raldelix.miclaro.adapters.notification;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.inputmethod.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.u_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.SimpleRowViewHolder;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.fragments.notifications.NotificationSettingsFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.List;

import notificationsettings.AdapterItem;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept as is, so its order fixes both positions and view types.
     */
    private final List<AdapterItem> dataSource;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    private final AnimatorViewHelper mAnimatorViewHelper;
    /**
     * Null until the setter runs; rows bound while it is null get a disabled switch.
     */
    private NotificationSelectionCallback onItemSelectedListenerCallback;
    private final Activity context;

    public NotificationAdapter(Activity activity, RecyclerView mRecyclerView,  List<AdapterItem> items) {
         this.mAnimatorViewHelper = new AnimatorViewHelper(activity,mRecyclerView.getLayoutManager());
        this.mReboundAnimatorManager =  new ReboundAnimatorManager(activity, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        this.context = activity;
        dataSource = items;
    }

    /**
     * The position is read from the holder when the switch flips rather than captured at bind
     * time, so it reflects the row's current place in the adapter.
     */
    public static void notifyItemSwitched(final NotificationAdapter adapter,  AdapterItem item, final NotificationViewHolder holder) {
        NotificationSelectionCallback onItemSelectedListenerCallback = adapter.onItemSelectedListenerCallback;
        // The callback set through the setter carries the settings fragment
        NotificationSettingsFragment.handleItemSwitch((NotificationSettingsFragment) ((c_2) onItemSelectedListenerCallback).getOwner(),
                item, holder.getAdapterPosition(), holder.switchCompat);
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder compares this ordinal against AdapterItemType values, so the two must
        // use the same enum.
        return dataSource.get(position).getType().ordinal();
    }

    /**
     * Must be called before rows are bound; rows bound earlier keep their disabled switch until
     * they are bound again.
     */
    public final void setOnItemSelectedListenerCallback(c_2 onItemSelectedListenerCallback) {
        this.onItemSelectedListenerCallback = onItemSelectedListenerCallback;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Setting rows and promotions share one holder class and differ only by layout, so the
        // holder records viewType for binding to tell them apart.
        if(AdapterItemType.ROW_VIEW.ordinal() == viewType ){
            return new NotificationViewHolder(viewType, mInflater.inflate(R.layout.notification_setting_item_row, parent,false));
        }else if(AdapterItemType.PROMOTION_VIEW.ordinal() == viewType) {
            return new NotificationViewHolder(viewType, mInflater.inflate(R.layout.promotion_item_layout, parent,false));
        }else if(AdapterItemType.HEADER_VIEW.ordinal() == viewType){
            View view = mInflater.inflate(R.layout.list_view_header_row_layout, parent,false);
            HeaderViewHolder headerViewHolder =  new HeaderViewHolder(view);
            headerViewHolder.title = view.findViewById(R.id.text);
            return headerViewHolder;
        }else if(AdapterItemType.FOOTER_VIEW.ordinal() == viewType){
            // Footers reuse the header layout and its text view, and differ only in how their text
            // is bound.
            View view = mInflater.inflate(R.layout.list_view_header_row_layout, parent,false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(view);
            footerViewHolder.title = view.findViewById(R.id.text);
            return footerViewHolder;
        }
        // Any other type gets a plain row, which binding only animates.
        return new SimpleRowViewHolder(mInflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItem currentItem = dataSource.get(position);
        if(holder instanceof NotificationViewHolder ){
            NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
            if(!TextUtils.isEmpty(currentItem.getImageUrl()))
            {
                String logoUrl = "";
                if (!TextUtils.isEmpty(currentItem.getImageUrl())) {
                    logoUrl = currentItem.getImageUrl();
                }
                // The URL is HTML-decoded before being handed to u_2 with the image view and a
                // fallback drawable.
                new u_2(context, String.valueOf(HtmlUtils.fromHtml(logoUrl)), viewHolder.imageView, R.drawable.promotions_red_circle_background_icon);
            }
            if(NotificationViewHolder.getViewType(viewHolder) == AdapterItemType.ROW_VIEW.ordinal()){
                viewHolder.headerView.setText(currentItem.getHeaderText());
                viewHolder.title.setText(currentItem.getTitle());
            }else{
                viewHolder.title.setText(currentItem.getPromotionTitle());
            }
            // Setting rows count as on only when state is exactly 1, so state 0 or 2 shows off.
            // Promotions use their own checked flag instead.
            boolean isChecked = NotificationViewHolder.getViewType(viewHolder) == AdapterItemType.ROW_VIEW.ordinal() ?  currentItem.getState() == 1 : currentItem.isChecked();
            // The listener is removed before setChecked, so a recycled holder's old listener does
            // not report this programmatic change as a user switch.
            viewHolder.switchCompat.setOnCheckedChangeListener(null);
            viewHolder.switchCompat.setChecked(isChecked);
            if(onItemSelectedListenerCallback != null){
                // A row tap flips the switch, which fires this listener, so both paths end in
                // notifyItemSwitched.
                viewHolder.switchCompat.setOnCheckedChangeListener(new NotificationSwitchListener(this, currentItem, viewHolder));
                viewHolder.itemView.setOnClickListener(new NotificationRowClickListener(viewHolder));
            }else {
                viewHolder.switchCompat.setEnabled(false);
            }
            View itemView = viewHolder.itemView;
            Animator [] itemAnimators =  mReboundAnimatorManager.createAnimators(itemView);
            mAnimatorViewHelper.animateItem(position, itemView, itemAnimators);
        }else if(holder instanceof HeaderViewHolder){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.title.setText(currentItem.getHeaderTitle());
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.title.setText(HtmlUtils.fromHtml(currentItem.getFooterText()));
        }
        // Runs for every holder type, including headers, footers and plain rows.
        View view = holder.itemView;
        Animator [] animators =  mReboundAnimatorManager.createAnimators(view);
        mAnimatorViewHelper.animateItem(position, view, animators);
    }
}
