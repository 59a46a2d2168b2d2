/*
 * Shows a RecyclerView list for paying several services at once, built from typed items: section
 * headers, subscription rows, an extra action row and an empty-state row. getItemViewType turns
 * each item's AdapterItemType into its ordinal, onCreateViewHolder maps that ordinal back to a
 * layout and holder class, and onBindViewHolder fills the holder by checking its class. A
 * subscription row shows either its picture or a check circle, depending on the subscription's
 * selected flag. The same flags drive the selectedServices list, which getSelectedSubscriptions
 * and updateSelectedServices both change and return. Every bound row is then animated through the
 * shared animator helpers.
 */
package com.raldelix.miclaro.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.adapters.adapteritem.IconTextItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.MultiplePaymentsActivity;
import com.raldelix.miclaro.controller.MultiplePaymentsAdapterListener;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.ArrayList;

public final class MultiplePaymentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final ArrayList<GenericAdapterItem2> servicesAdapterItems;
    private final ReboundAnimatorManager reboundAnimatorManager;
    private final AnimatorViewHelper animatorViewHelper;
    private final StringFormatter stringFormatter;
    /**
     * Stays null until setOnItemClickListenerCallback is called. While it is null,
     * onBindViewHolder attaches no click listeners, so rows bound before the call stay unclickable
     * until they are bound again.
     */
    private MultiplePaymentsItemClickCallback onItemClickListenerCallback;
    /**
     * One list shared by getSelectedSubscriptions and updateSelectedServices. Both methods return
     * this same object, so a caller's reference sees every later change. It starts empty.
     */
    private final ArrayList<Subscriptions> selectedServices = new ArrayList<>();

    /**
     * The layout manager is read from recyclerView only once, here. A layout manager set on the
     * RecyclerView later is not passed to the animation helper.
     */
    public MultiplePaymentsAdapter
            (final MultiplePaymentsActivity context, final RecyclerView recyclerView,
             final ArrayList<GenericAdapterItem2> servicesAdapterItems) {

        this.context = context;
        this.servicesAdapterItems = servicesAdapterItems;
        this.animatorViewHelper = new AnimatorViewHelper(context,
                recyclerView.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager
                (context,
                        ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        this.stringFormatter = new StringFormatter(context);
    }

    /**
     * Static accessor that takes the adapter explicitly. It returns null until a callback has been
     * set.
     */
    public static MultiplePaymentsItemClickCallback getOnItemClickListenerCallback(final MultiplePaymentsAdapter adapter) {
        return adapter.onItemClickListenerCallback;
    }

    /**
     * Adds every subscription with a pending due amount or reconnection amount to the selected services.
     */
    public final ArrayList<Subscriptions> getSelectedSubscriptions() {

        // Only SUBSCRIPTION items are considered; THIRD_PARTY_SUBSCRIPTION items are skipped here.
        // The method only ever adds, so entries from earlier calls stay in the list.
        for (final GenericAdapterItem2 item : servicesAdapterItems) {

            // Since && binds tighter than ||, the test is (due amount non-empty and above 0) or
            // (reconnection amount non-empty and above 0). For example, due "0" with reconnection
            // "15.50" is added, and due "" with reconnection null is not. Double.parseDouble
            // throws NumberFormatException on a non-empty amount that is not numeric.
            if (AdapterItemType.SUBSCRIPTION.equals(item.getItemType())
                    && !selectedServices.contains((Subscriptions) item.getItemValue()))
                if (!StringUtils.isEmpty(((Subscriptions) item.getItemValue()).getServiceDueAmount()) &&
                        Double.parseDouble(((Subscriptions) item.getItemValue()).getServiceDueAmount()) > 0
                        ||
                        (!StringUtils.isEmpty
                                (((Subscriptions) item.getItemValue()).getServiceReconnectionDueAmount()) &&
                                Double.parseDouble(((Subscriptions) item.getItemValue()).getServiceReconnectionDueAmount()) > 0))
                    selectedServices.add((Subscriptions) item.getItemValue());
        }
        return selectedServices;
    }

    /**
     * Brings selectedServices in line with each row's selected flag, covering both subscription
     * types. It can therefore remove entries that getSelectedSubscriptions added if their flag is
     * off.
     */
    public final ArrayList<Subscriptions> updateSelectedServices() {

        for (final GenericAdapterItem2 item : servicesAdapterItems) {

            if (AdapterItemType.SUBSCRIPTION.equals(item.getItemType())
                    || AdapterItemType.THIRD_PARTY_SUBSCRIPTION.equals(item.getItemType())) {

                final Subscriptions service = ((Subscriptions) item.getItemValue());

                // The contains check keeps a service from being listed twice. Removing a service
                // that is not in the list leaves the list unchanged.
                if (service.isSelected() && !selectedServices.contains(service))
                    selectedServices.add(service);
                else if (!service.isSelected())
                    selectedServices.remove(service);
            }
        }
        return selectedServices;
    }

    /**
     * The parameter type differs from the field type, so MultiplePaymentsAdapterListener must be
     * assignable to MultiplePaymentsItemClickCallback for this assignment to compile.
     */
    public final void setOnItemClickListenerCallback(MultiplePaymentsAdapterListener onItemClickListenerCallback) {
        this.onItemClickListenerCallback = onItemClickListenerCallback;
    }

    /**
     * position may range from 0 to size inclusive; anything else throws IndexOutOfBoundsException.
     * Only one insertion is reported, so RecyclerView shifts the rows after it itself.
     */
    public final void insertItem(final int position, final GenericAdapterItem2 item) {

        servicesAdapterItems.add(position, item);
        notifyItemInserted(position);
    }

    public final GenericAdapterItem2 getItem(final int position) {

        return servicesAdapterItems.get
                (position);
    }

    /**
     * The item is looked up at position first and then removed from the list by value. After that,
     * RecyclerView is told about that position.
     */
    public final void removeItem(final int position) {

        servicesAdapterItems.remove(getItem
                (position));
        notifyItemRemoved(position);
    }

    @Override
    public final int getItemCount() {

        return servicesAdapterItems.size();
    }

    /**
     * The enum ordinal serves as the view type, and onCreateViewHolder compares it against the
     * same ordinals. Reordering AdapterItemType changes the numbers but keeps the two methods
     * consistent.
     */
    @Override
    public final int getItemViewType(final int position) {

        return getItem
                (position).getItemType
                ().ordinal();
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                       final int itemIndex) {
        final GenericAdapterItem2 item = getItem
                (itemIndex);

        // THIRD_PARTY_SUBSCRIPTION rows use SimpleViewHolder, a ServiceRowHolder, so they are bound
        // like SUBSCRIPTION rows.
        if (holder instanceof ServiceRowHolder) {

            final Subscriptions subscription =
                    ((Subscriptions) item.getItemValue());

            // Clears any background on the picture view before the state-specific setup below.
            ServiceRowHolder.getMinimizedServicePictureView((ServiceRowHolder)
                    holder).setBackground(null);

            // Holders are recycled, so each branch sets both rotation and alpha on both the
            // picture and the check circle. This way a row that was selected earlier in another
            // position does not keep its old look. When selected, the picture is turned to -180
            // degrees and hidden, and the check is shown facing front.
            if (subscription.isSelected()) {

                ServiceRowHolder.getMinimizedServicePictureView((ServiceRowHolder)
                        holder).setRotationY(-180f);
                ServiceRowHolder.getMinimizedServicePictureView((ServiceRowHolder)
                        holder).setAlpha(0f);
                ServiceRowHolder.getCheckCircleView((ServiceRowHolder)
                        holder).setRotationY(0f);
                ServiceRowHolder.getCheckCircleView((ServiceRowHolder)
                        holder).setAlpha(1f);
            } else {
                ServiceRowHolder.getCheckCircleView((ServiceRowHolder)
                        holder).setRotationY(180f);
                ServiceRowHolder.getCheckCircleView((ServiceRowHolder)
                        holder).setAlpha(0f);
                ServiceRowHolder.getMinimizedServicePictureView((ServiceRowHolder)
                        holder).setRotationY(0f);
                ServiceRowHolder.getMinimizedServicePictureView((ServiceRowHolder)
                        holder).setAlpha(1f);

                // The picture is loaded only for unselected rows, because a selected row hides it.
                // Each bind creates a new helper and passes it the placeholder drawable, the
                // loading view and the target width in pixels from resources.
                final AsyncTaskExecutionHelper asyncTaskExecutionHelper = new AsyncTaskExecutionHelper
                        (context);
                asyncTaskExecutionHelper.setSubscriptionPicture
                        (subscription, ServiceRowHolder.getMinimizedServicePictureView
                                        ((ServiceRowHolder)
                                                holder), R.drawable.money_1x,
                                ServiceRowHolder.getMinimizedServicePictureLoadingView((ServiceRowHolder)
                                        holder),
                                context.getResources().getDimensionPixelSize(R.dimen.service_selection_service_pic_width ));
            }
            ServiceRowHolder.getServiceNicknameView((ServiceRowHolder)
                    holder).setText(subscription.getServiceNicknameIfAvailable
                    ());
            final TextView serviceNumberView =
                    ServiceRowHolder.getServicePhoneNumberView((ServiceRowHolder)
                            holder);

            // The number line is shown only when the subscription has a non-empty nickname;
            // otherwise it is removed from the layout with GONE.
            if (!StringUtils.isEmpty(subscription.getServiceNickname())) {

                serviceNumberView.setVisibility(View.VISIBLE);
                serviceNumberView.setText
                        (subscription.getServiceNumber());
            } else
                serviceNumberView.setVisibility(View.GONE);
            final TextView dueAmountTextView =
                    ServiceRowHolder.getServiceDueAmountView((ServiceRowHolder)
                            holder);
            // One formatter instance serves every field, so the input string and format type are
            // both set again before each format() call. Skipping either would reuse the value left
            // by the previous field.
            stringFormatter.setUnFormattedString(subscription.getServiceDueAmount());
            stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
            dueAmountTextView.setText(stringFormatter.format());
            final TextView reconnectionTextView =
                    ServiceRowHolder.getServiceReconnectionTextView((ServiceRowHolder)
                            holder);
            final TextView reconnectionAmountTextView =
                    ServiceRowHolder.getServiceReconnectionDueAmountView((ServiceRowHolder)
                            holder);

            // Only a null reconnection amount hides the label and amount. An empty string still
            // shows both and is passed to the formatter.
            if (subscription.getServiceReconnectionDueAmount() != null) {
                stringFormatter.setUnFormattedString(subscription.getServiceReconnectionDueAmount());
                stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
                reconnectionAmountTextView.setText(stringFormatter.format());
                AppUtils.setVisibility(View.VISIBLE, reconnectionTextView,
                        reconnectionAmountTextView);
            } else
                AppUtils.setVisibility(View.GONE, reconnectionTextView,
                        reconnectionAmountTextView);
            final TextView billDateTextView =
                    ServiceRowHolder.getServicePaymentDateView((ServiceRowHolder)
                            holder);
            // The payment limit is formatted as a date with a short month name, using the same
            // shared formatter.
            stringFormatter.setUnFormattedString(subscription.getServicePaymentLimit());
            stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);
            billDateTextView.setText(stringFormatter.format());
            setSelectionBackground(holder.itemView, subscription);

            // Each bind creates a new listener that replaces the recycled view's previous one, so
            // the click always refers to the item bound now.
            if (onItemClickListenerCallback != null)
                holder.itemView.setOnClickListener(new SubscriptionClickListener(this, item,
                        (ServiceRowHolder) holder));
        } else if (holder instanceof ExtraViewHolder) {

            final IconTextItem iconTextItem =
                    ((IconTextItem) item.getItemValue());

            // The padding is cleared only for items that do not use left padding. Items that do
            // use it keep whatever padding the view already has.
            if (!iconTextItem.isUseLeftPadding
                    ())
                ExtraViewHolder.getExtraContainerView((ExtraViewHolder)
                        holder).setPadding(0, 0, 0,
                        0);


            // An image resource id of 0 means the item has no image, so the default service image
            // is used instead.
            if (iconTextItem.getImageResourceId() == 0)
                ExtraViewHolder.getExtraImageView((ExtraViewHolder)
                        holder).setImageResource(AppUtils.getDefaultServiceImage(context));
            else
                ExtraViewHolder.getExtraImageView((ExtraViewHolder)
                        holder).setImageResource(iconTextItem.getImageResourceId());
            ExtraViewHolder.getExtraTextView((ExtraViewHolder)
                    holder).setText(context.getString(iconTextItem.getTextResourceId()));
            ExtraViewHolder.getExtraTextView((ExtraViewHolder)
                    holder).setTypeface(ResourcesCompat.getFont(context, R.font.amx_medium));

            if (onItemClickListenerCallback != null)
                holder.itemView.setOnClickListener(new ActionClickListener(this));
        } else if (holder instanceof HeaderViewHolder2)
            HeaderViewHolder2.getHeaderTextView((HeaderViewHolder2)
                    holder).setText(((String) item.getItemValue()));
        else if (holder instanceof EmptyViewHolder2) {
            // Removes any click listener from the empty view's container.
            EmptyViewHolder2.getEmptyViewMainContainer((EmptyViewHolder2)
                    holder).setOnClickListener(null);
            EmptyViewHolder2.getEmptyViewTextView((EmptyViewHolder2)
                    holder).setText(context.getString(R.string.multiple_payments_empty_view_message));
            EmptyViewHolder2.getEmptyViewImageView((EmptyViewHolder2)
                    holder).setImageResource(R.drawable.success_green_50dp);
        }
        // This runs for every holder type. The item index and freshly created rebound animators
        // are passed to the shared helper.
        animatorViewHelper.animateItem
                (itemIndex, holder.itemView,
                        reboundAnimatorManager.createReboundAnimators
                                (holder.itemView));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup
                                                            parent,
                                                    final int viewType) {

        // SUBSCRIPTION and THIRD_PARTY_SUBSCRIPTION inflate the same row layout but use different
        // holder classes. Any view type not matched here falls through to the empty view layout at
        // the end.
        if (AdapterItemType.SUBSCRIPTION.ordinal() ==
                viewType)
            return new ServiceRowHolder(context.getLayoutInflater().inflate(R.layout
                    .multiple_payments_row_layout,
                    parent,
                    false));
        else if (AdapterItemType.THIRD_PARTY_SUBSCRIPTION.ordinal() == viewType)
            return new SimpleViewHolder(context.getLayoutInflater().inflate(R.layout.multiple_payments_row_layout, parent, false));
        else if (AdapterItemType.EXTRA_ACTION.ordinal() == viewType) {

            final View extraView = context
                    .getLayoutInflater().inflate
                            (R.layout.list_view_row_extra_action,
                                    parent,
                                    false);
            return new ExtraViewHolder(extraView);
        } else if (AdapterItemType.HEADER_VIEW.ordinal() == viewType)
            return new HeaderViewHolder2(context.getLayoutInflater().inflate(R.layout.multiple_payments_header_row_layout,
                    parent,
                    false));
        else if (AdapterItemType.EMPTY_VIEW.ordinal() ==
                viewType)
            return new EmptyViewHolder2(context.getLayoutInflater().inflate(R.layout
                    .empty_view_image_left_layout,
                    parent,
                    false));

        return new EmptyViewHolder2(context.getLayoutInflater().inflate(R.layout
                .empty_view_image_left_layout,
                parent, false));
    }

    /**
     * A selected subscription gets default_selector_color, and any other gets a transparent
     * background. The color id is resolved against the adapter's activity.
     */
    public final void setSelectionBackground(final View view, final Subscriptions item) {

        final int colorId;

        if (item.isSelected())
            colorId = R.color
                    .default_selector_color;
        else
            colorId = android.R.color
                    .transparent;
        final int color = ContextCompat.getColor(context, colorId);
        view.setBackgroundColor(color);
    }
}
