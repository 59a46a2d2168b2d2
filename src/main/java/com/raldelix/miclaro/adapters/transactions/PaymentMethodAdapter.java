/*
 * Shows payment methods for PaymentMethodsActivity: ROW_VIEW items get a PaymentMethodViewHolder,
 * HEADER_VIEW items a HeaderViewHolder4, and any other type a SimpleRowViewHolder. The view type
 * is the ordinal of item.getType(). Choices reach the screen through an ItemBinder set with
 * setCallback after construction. Rows get a click listener only if that callback is already set
 * when they are bound, and notifyMethodSelected hands an item to it. Every bind also starts the
 * rebound animation for its position.
 */
package com.raldelix.miclaro.adapters.transactions;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ForwardingClickListener;
import com.raldelix.miclaro.adapters.HeaderViewHolder4;
import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.adapters.SimpleRowViewHolder;
import com.raldelix.miclaro.adapters.adapteritem.PaymentMethodAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public final class PaymentMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final List<PaymentMethodAdapterItem> dataSource;
    private final ReboundAnimatorManager reboundAnimatorManager;
    private final AnimatorViewHelper     animatorViewHelper;
    /**
     * Null until setCallback is called, and notifyMethodSelected throws NullPointerException while
     * it is still null.
     */
    private ItemBinder callback;
    private final Lifecycle lifecycle;
    private final Context context;

    public PaymentMethodAdapter(PaymentMethodsActivity context, RecyclerView.LayoutManager layoutManager, ArrayList<PaymentMethodAdapterItem> dataSource,
                                  ReboundAnimator.ReboundAnimatorType reboundAnimatorDirection, Lifecycle lifecycle)
    {
        this.animatorViewHelper       = new AnimatorViewHelper(context, layoutManager);
        this.reboundAnimatorManager   = new ReboundAnimatorManager(context, reboundAnimatorDirection);
        this.lifecycle                = lifecycle;
        this.context                  = context;
        this.dataSource               = dataSource;
    }

    public static void notifyMethodSelected(PaymentMethodAdapter adapter, PaymentMethodAdapterItem item)
    {
        // Requires setCallback to have been called first.
        adapter.callback.bind(item);
    }

    public ItemBinder getCallback()
    {
        return callback;
    }

    public void setCallback(ItemBinder callback)
    {
        this.callback = callback;
    }

    @Override
    public int getItemCount()
    {
        return this.dataSource.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return this.dataSource.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        PaymentMethodAdapterItem item = this.dataSource.get(position);

        if (holder instanceof PaymentMethodViewHolder)
        {
            PaymentMethodViewHolder viewHolder = ((PaymentMethodViewHolder) holder);

            // Check if has image associated
            if(!TextUtils.isEmpty(item.getImageUrl()))
            {
                ImageView imageView = viewHolder.paymentMethodImage;
                Uri uri = Uri.parse(item.getImageUrl());
                SvgImageDownloadBuilder requestBuilder = new SvgImageDownloadBuilder(this.context);
                requestBuilder.setUri(uri);
                requestBuilder.setImageView(imageView);
                requestBuilder.setLifecycle(this.lifecycle);

                requestBuilder.build().start();
            }
            else
            {
                // Clears the image when there is no URL, so a recycled holder does not keep
                // showing the previous row's picture.
                viewHolder.paymentMethodImage.setImageDrawable(null);
            }

            viewHolder.paymentMethodTitle.setText(HtmlUtils.fromHtml(item.getTitle()));
            // Rows bound while the callback is null get no listener from this bind. They get one
            // only when they are bound again after setCallback.
            if (this.callback!=null)
            {
                viewHolder.itemView.setOnClickListener(new ForwardingClickListener(17, this, item));
            }
        }
        else if (holder instanceof HeaderViewHolder4)
        {
            HeaderViewHolder4 headerViewHolder =   (HeaderViewHolder4)holder;
            String            headerTitle      =   item.getTitle();
            headerViewHolder.textView.setText(HtmlUtils.fromHtml(headerTitle));

        }

        // Runs for every holder kind, including the SimpleRowViewHolder fallback, which receives
        // no other binding.
        this.animatorViewHelper.animateView(position, holder.itemView, this.reboundAnimatorManager.createAnimators(holder.itemView));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int itemViewType = AdapterItemType.ROW_VIEW.ordinal();

        if (itemViewType == viewType)
        {
            View view = inflater.inflate(R.layout.payment_method_item_layout, parent, false);
            PaymentMethodViewHolder holder = new PaymentMethodViewHolder(view);
            // The fields are filled in here because PaymentMethodViewHolder's constructor leaves
            // them unset.
            holder.paymentMethodImage       = view.findViewById(R.id.payment_method_image);
            holder.paymentMethodTitle       = view.findViewById(R.id.payment_method_title);

            return holder;
        }
        else if (AdapterItemType.HEADER_VIEW.ordinal() ==  viewType)
        {
            return new HeaderViewHolder4(inflater, parent);
        }
        else
        {
            // Catch-all for any type that is neither ROW_VIEW nor HEADER_VIEW.
            return new SimpleRowViewHolder(inflater, parent);
        }

    }
}
