/*
 * Shows payment buttons in a RecyclerView, mixing header rows with HTML titles and button rows
 * that carry an image, an HTML title and a radio button. The view type is the ordinal of each
 * item's AdapterItemType, and onCreateViewHolder builds a HeaderViewHolder4 for HEADER_VIEW and a
 * PaymentButtonViewHolder for any other type. Row taps go to an AdapterClickListener, while radio
 * toggles go through CheckedChangeListener, which clicks the row, so both paths end at the row's
 * click handler. onBindViewHolder redraws every radio from selectedItem, and selectButton updates
 * that field and refreshes the previously chosen row.
 */
package com.raldelix.miclaro.adapters.transactions;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.AdapterClickListener;
import com.raldelix.miclaro.adapters.HeaderViewHolder4;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.transactions.paymentbutton.PaymentButtonAdapterCallback;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import selection.SelectedItem;

import java.util.ArrayList;
import java.util.List;

public final class PaymentButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final List<MutableAdapterItem>          dataSource;
    private final AnimatorViewHelper animatorViewHelper;
    private final ReboundAnimatorManager reboundAnimatorManager;
    /**
     * The constructor stores a PaymentButtonAdapterCallback here, and selectButton casts it back
     * to that type for both of its calls.
     */
    private final PaymentSelectionCallback callback;
    /**
     * Raw SelectedItem holding the adapter position at the moment of selection plus the chosen
     * PaymentButton. It stays null until the first selection.
     */
    private SelectedItem selectedItem;
    private final Lifecycle lifecycle;

    public PaymentButtonAdapter(RecyclerView recyclerView,ArrayList<MutableAdapterItem> dataSource,PaymentButtonAdapterCallback callback,Lifecycle lifecycle)
    {
        this.dataSource             = dataSource;
        // The RecyclerView's context must be an Activity or the cast throws. Its layout manager is
        // read here, so it must already be set before this constructor runs.
        this.animatorViewHelper     = new AnimatorViewHelper((Activity) recyclerView.getContext(),recyclerView.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager((Activity) recyclerView.getContext(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        this.callback               = callback;
        this.lifecycle              = lifecycle;
    }

    /**
     * Does nothing unless the callback approves the button with validateMaximumPayments. If
     * approved, it records the new selection, refreshes the old row, checks the new row's radio
     * directly, then calls bindButton.
     */
    public static void selectButton(PaymentButtonAdapter paymentButtonAdapter,PaymentButton paymentMethod,PaymentButtonViewHolder holder)
    {
        if (((PaymentButtonAdapterCallback) paymentButtonAdapter.callback).validateMaximumPayments(paymentMethod))
        {
            SelectedItem<Integer, PaymentButton> previousItem = paymentButtonAdapter.selectedItem;

            // Get the previous selected position
            int position = previousItem!=null ? previousItem.getPosition() : -1;

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) for a holder that is being
            // removed. That stored -1 is then skipped by the position>=0 check on the next
            // selection.
            paymentButtonAdapter.selectedItem = new SelectedItem<>(holder.getAdapterPosition(), paymentMethod);

            // We use the previous selected position to directly notify the corresponding item
            if (position>=0)
            {
                // Only the old row is rebound, which clears its radio. The new row's radio is set
                // directly below instead.
                paymentButtonAdapter.notifyItemChanged(position);
            }

            // The listener is detached before setChecked so this programmatic check does not fire
            // CheckedChangeListener and click the row again. It is then reattached with flag 1.
            PaymentButtonViewHolder.getSelectionView(holder).setOnCheckedChangeListener(null);
            PaymentButtonViewHolder.getSelectionView(holder).setChecked(true);
            PaymentButtonViewHolder.getSelectionView(holder).setOnCheckedChangeListener(new CheckedChangeListener(holder,1));

            ((PaymentButtonAdapterCallback) paymentButtonAdapter.callback).bindButton(paymentMethod);
        }
    }

    @Override
    public int getItemCount()
    {
        return this.dataSource.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // These ordinals must match the HEADER_VIEW check in onCreateViewHolder.
        return this.dataSource.get(position).getItemType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        MutableAdapterItem item = this.dataSource.get(position);

        if (holder instanceof HeaderViewHolder4)
        {
            HeaderViewHolder4 headerViewHolder =   (HeaderViewHolder4)holder;
            String            headerTitle      =   (String)item.getItemValue();
            headerViewHolder.textView.setText(HtmlUtils.fromHtml(headerTitle));
        }
        else
        {
            PaymentButtonViewHolder paymentButtonViewHolder = (PaymentButtonViewHolder) holder;
            PaymentButton paymentButton = (PaymentButton) item.getItemValue();

            Context context = paymentButtonViewHolder.itemView.getContext();
            // The default image is shown directly when there is no URL, and serves as the
            // placeholder while the SVG downloads.
            Drawable drawable = PaymentButton.getDefaultImage(context);

            if(TextUtils.isEmpty(paymentButton.getImageUrl()))
            {
                PaymentButtonViewHolder.getImageView(paymentButtonViewHolder).setImageDrawable(drawable);
            }
            else
            {
                Uri uri = Uri.parse(paymentButton.getImageUrl());
                SvgImageDownloadBuilder requestBuilder = new SvgImageDownloadBuilder(context);
                requestBuilder.setUri(uri);
                requestBuilder.setImageView(PaymentButtonViewHolder.getImageView(paymentButtonViewHolder));
                requestBuilder.setPlaceholderDrawable(drawable);
                requestBuilder.setLifecycle(this.lifecycle);
                requestBuilder.build().start();
            }

            String title = paymentButton.getDescription();
            PaymentButtonViewHolder.getTitleView(paymentButtonViewHolder).setText(HtmlUtils.fromHtml(title));

            // A recycled holder still carries its old listener. It is detached so that setting the
            // checked state during binding does not click the row.
            PaymentButtonViewHolder.getSelectionView(paymentButtonViewHolder).setOnCheckedChangeListener(null);
            // A row is checked when its button equals the selected one. The match depends on
            // PaymentButton.equals, not on the stored position.
            PaymentButtonViewHolder.getSelectionView(paymentButtonViewHolder).setChecked(this.selectedItem!=null && ((PaymentButton)this.selectedItem.getSelectedObject()).equals(paymentButton));
            PaymentButtonViewHolder.getSelectionView(paymentButtonViewHolder).setOnCheckedChangeListener(new CheckedChangeListener(paymentButtonViewHolder,0));

            paymentButtonViewHolder.itemView.setOnClickListener(new AdapterClickListener(this, paymentButton, paymentButtonViewHolder, 5));
        }

        // Bind animations
        View view = holder.itemView;
        // Runs on every bind, for header rows and button rows alike, with the row's adapter
        // position.
        this.animatorViewHelper.animateItemView(position, view, this.reboundAnimatorManager.createAnimators(view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater   inflater       = LayoutInflater.from(parent.getContext());

        if (AdapterItemType.HEADER_VIEW.ordinal() ==  viewType)
        {
            return new HeaderViewHolder4(inflater, parent);
        }
        else
        /*
        * DEFAULT VIEW
        * */
        {
            // Any type other than HEADER_VIEW falls here and gets a payment button row.
            View itemView = inflater.inflate(R.layout.payment_button_selection_activity_item_layout, parent, false);
            return new PaymentButtonViewHolder(itemView);
        }
    }
}
