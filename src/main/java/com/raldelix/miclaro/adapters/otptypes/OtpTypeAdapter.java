/*
 * Shows the ways a one-time code can be sent, as rows with an SVG image and HTML title plus
 * optional headers. View types are the ordinals of each option's AdapterItemType, and
 * onCreateViewHolder turns them back into a row, header or plain holder. Rows become clickable
 * only when a callback was set before binding, and a click reaches the callback's bind with the
 * chosen option. Animation is optional: it runs only when an animator type was given at
 * construction.
 */
package com.raldelix.miclaro.adapters.otptypes;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ForwardingClickListener;
import com.raldelix.miclaro.adapters.HeaderViewHolder4;
import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.adapters.SimpleRowViewHolder;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

import dalsanex.model.OtpSendOption;

public final class OtpTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept as is, so its order defines positions.
     */
    private final List<OtpSendOption> dataSource;
    private ItemBinder callback;
    private final Lifecycle lifecycle;
    /**
     * Both animation helpers stay null when no animator type is passed, which turns animation off.
     */
    private AnimatorViewHelper animatorViewHelper;
    private ReboundAnimatorManager reboundAnimatorManager;


    /**
     * A null reboundAnimatorType leaves both helpers unset, so binding can test just
     * animatorViewHelper. The lifecycle is given to each SVG load.
     */
    public OtpTypeAdapter(Activity activity, RecyclerView.LayoutManager layoutManager, ArrayList<OtpSendOption> items, ReboundAnimator.ReboundAnimatorType reboundAnimatorType, Lifecycle lifecycle) {
        if (reboundAnimatorType != null) {
            animatorViewHelper = new AnimatorViewHelper(activity, layoutManager);
            reboundAnimatorManager =  new ReboundAnimatorManager(activity, reboundAnimatorType);
        }
        dataSource = items;
        this.lifecycle = lifecycle;
    }

    /**
     * Set this before rows are bound; rows bound while it is null get no click listener.
     */
    public final void setCallback(ItemBinder callback) {
        this.callback = callback;
    }

    /**
     * Calls bind on the callback without a null check, so it must only be reached once a callback
     * is set.
     */
    public static void dispatchItemClick(OtpTypeAdapter adapter, OtpSendOption item) {
        adapter.callback.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        return dataSource.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Row holders get their image and title views here, after construction.
        if (AdapterItemType.ROW_VIEW.ordinal() == viewType) {
            View view = mInflater.inflate(R.layout.otp_types_item_layout, parent, false);
            OtpTypeViewHolder otpTypeViewHolder = new OtpTypeViewHolder(view);
            otpTypeViewHolder.image = view.findViewById(R.id.otp_type_image);
            otpTypeViewHolder.title = view.findViewById(R.id.otp_type_title);
            return otpTypeViewHolder;
        } else if (AdapterItemType.HEADER_VIEW.ordinal() == viewType) {
            return new HeaderViewHolder4(mInflater, parent);
        } else {
            return new SimpleRowViewHolder(mInflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtpSendOption currentItem = dataSource.get(position);
        if (holder instanceof OtpTypeViewHolder) {
            OtpTypeViewHolder viewHolder = (OtpTypeViewHolder) holder;
            Context context = viewHolder.itemView.getContext();
            // TextUtils.isEmpty covers both null and "", so neither is parsed as a Uri, and the
            // image view is cleared instead.
            if (!TextUtils.isEmpty(currentItem.getImageResource())) {
                // The image reference is parsed as a Uri and loaded as an SVG, with the load tied
                // to the adapter's lifecycle.
                final Uri uri = Uri.parse(currentItem.getImageResource());
                SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(context);
                builder.setUri(uri);
                builder.setImageView(viewHolder.image);
                builder.setLifecycle(lifecycle);
                builder.build().load();
            } else {
                // Without this, a recycled holder would still show the previous option's image.
                viewHolder.image.setImageDrawable(null);
            }
            // Titles may hold HTML markup and are rendered through fromHtml.
            viewHolder.title.setText(HtmlUtils.fromHtml(currentItem.getTitle()));
            if(callback != null){
                viewHolder.itemView.setOnClickListener(new ForwardingClickListener(14, this, currentItem));
            }
        } else if (holder instanceof HeaderViewHolder4) {
            ((HeaderViewHolder4) holder).textView.setText(HtmlUtils.fromHtml(currentItem.getTitle()));
        }
        // Null here means no animator type was given, so no view is animated.
        AnimatorViewHelper animatorViewHelper = this.animatorViewHelper;
        if (animatorViewHelper != null) {
            View view = holder.itemView;
            Animator [] animators =  reboundAnimatorManager.createAnimators(view);
            animatorViewHelper.animateItemView(position, view, animators);
        }
    }
}
