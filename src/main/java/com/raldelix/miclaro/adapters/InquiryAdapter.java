/*
 * Renders inquiry options as rows chosen by the ordinal of each item's AdapterItemType:
 * image-and-title rows, header rows, and a plain row for any other type. Binding fills image rows
 * with the decoded image URL and title. It also attaches a click listener that routes through
 * dispatchItemClick to the ItemBinder callback. Header rows get the decoded title. Any row is
 * animated when an animator type was supplied.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.InquiryOptionAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public final class InquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<InquiryOptionAdapterItem> dataSource;
    private final Activity context;
    private ReboundAnimatorManager reboundAnimatorManager;
    private AnimatorViewHelper animatorViewHelper;
    private ItemBinder callback;

    /**
     * A null animatorType leaves both animation helpers null, which turns off row animation in
     * onBindViewHolder.
     */
    public InquiryAdapter(FragmentActivity activity, RecyclerView.LayoutManager linearLayoutManager, ReboundAnimator.ReboundAnimatorType animatorType, ArrayList<InquiryOptionAdapterItem> dataSource) {
        if (animatorType != null) {
            animatorViewHelper = new AnimatorViewHelper(activity, linearLayoutManager);
            reboundAnimatorManager = new ReboundAnimatorManager(activity, animatorType);
        }
        this.context = activity;
        this.dataSource = dataSource;
    }

    /**
     * Forwards a clicked item to the callback. It is reached through listeners that
     * onBindViewHolder attaches only while a callback is set.
     */
    public static void dispatchItemClick(InquiryAdapter inquiryAdapter, InquiryOptionAdapterItem item) {
        inquiryAdapter.callback.bind(item);
    }

    public void setCallback(ItemBinder callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the item's type; onCreateViewHolder compares it against
        // the same ordinals.
        return dataSource.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {

        InquiryOptionAdapterItem item = dataSource.get(position);

        if (genericHolder instanceof ImageTitleHolder) {

            ImageTitleHolder holder = (ImageTitleHolder) genericHolder;

            // The image URL goes through HtmlUtils.fromHtml and String.valueOf, and
            // R.drawable.icon_claim is passed along with the target image view.
            new com.bumptech.glide.load.model.u_2(context, String.valueOf(HtmlUtils.fromHtml(item.getImageResourceUrl())), holder.image, R.drawable.icon_claim);
            holder.title.setText(HtmlUtils.fromHtml(item.getTitle()));

            if (callback != null) {
                // The listener is attached only when a callback exists at bind time. A recycled
                // row bound earlier with a callback keeps its old listener if none is set now.
                holder.itemView.setOnClickListener(new ForwardingClickListener(4, this, item));
            }
        } else if (genericHolder instanceof HeaderViewHolder4){
            HeaderViewHolder4 holder = (HeaderViewHolder4) genericHolder;
            // Header rows only receive their decoded title and never get a click listener.
            holder.textView.setText(HtmlUtils.fromHtml(item.getTitle()));
        }

        // Both helpers are created together in the constructor, so checking one of them is enough.
        if (animatorViewHelper != null) {
            View itemView = genericHolder.itemView;
            Animator[] animators = reboundAnimatorManager.createAnimators(itemView);
            animatorViewHelper.animateItem(position, itemView, animators);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (AdapterItemType.ROW_VIEW.ordinal() == viewType) {
            View view = inflater.inflate(R.layout.inquiry_item_layout, parent, false);
            ImageTitleHolder holder = new ImageTitleHolder(view);
            // The ImageTitleHolder fields are filled here from inquiry_image and inquiry_title
            // rather than in the holder's constructor.
            holder.image = view.findViewById(R.id.inquiry_image);
            holder.title = view.findViewById(R.id.inquiry_title);
            viewHolder = holder;
        } else if (AdapterItemType.HEADER_VIEW.ordinal() == viewType){
            viewHolder = new HeaderViewHolder4(inflater, parent);
        }
        else {
            // Any type other than ROW_VIEW and HEADER_VIEW gets a SimpleRowViewHolder.
            // onBindViewHolder fills nothing in it and only animates it.
            viewHolder = new SimpleRowViewHolder(inflater, parent);
        }

        return viewHolder;
    }
}
