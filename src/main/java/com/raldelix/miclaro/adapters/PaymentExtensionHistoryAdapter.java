/*
 * Renders a payment extension history as three row kinds chosen by the ordinal of the item type.
 * These are a header summarizing the subscriptions involved, section divider text rows, and order
 * detail rows with dates, amount and an optional status. The header shows a single-service card
 * when exactly one subscription is present; otherwise it shows a multi-service list built through
 * a shared SubscriptionRowsController. The header then takes the expanded or collapsed look given
 * by a flag that a static setter controls. Every row is animated bottom to top after it is filled.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.PaymentExtensionHistoryAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.PaymentExtensionHistoryActivity;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.StringUtils;
import com.raldelix.miclaro.utilities.SubscriptionRowsController;

import java.util.ArrayList;
import java.util.List;

public final class PaymentExtensionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The item order sets the row positions; getItemViewType and binding both index into this
     * list.
     */
    private final List<PaymentExtensionHistoryAdapterItem> dataSource;
    private final AnimatorViewHelper animatorViewHelper;
    private final ReboundAnimatorManager reboundAnimatorManager;
    /**
     * A single controller instance serves the adapter for its whole lifetime; every header bind
     * reinstalls its callback, and multi-service binds reuse it to build rows.
     */
    private final SubscriptionRowsController acpExtViewHelper;
    /**
     * This flag is read only when a header binds, and it stays false until the static setter
     * changes it.
     */
    private boolean subscriptionsContainerIsExpanded;

    public PaymentExtensionHistoryAdapter(PaymentExtensionHistoryActivity activity, RecyclerView recyclerView, ArrayList<PaymentExtensionHistoryAdapterItem> data) {
        dataSource = data;
        animatorViewHelper = new AnimatorViewHelper(activity, recyclerView.getLayoutManager());
        reboundAnimatorManager = new ReboundAnimatorManager(activity, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
        acpExtViewHelper = new SubscriptionRowsController();
    }

    /**
     * Only stores the flag and does not notify the adapter, so the new state appears on the next
     * header bind.
     */
    public static void setSubscriptionsContainerIsExpanded(PaymentExtensionHistoryAdapter paymentExtensionHistoryAdapter, boolean subscriptionsContainerIsExpanded) {
        paymentExtensionHistoryAdapter.subscriptionsContainerIsExpanded = subscriptionsContainerIsExpanded;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder maps the HEADER_VIEW and SECTION_DIVIDER_HEADER_VIEW ordinals to
        // their own holders and every other value to order details. onBindViewHolder uses the same
        // three-way split, so each cast below matches the holder created for that position.
        return dataSource.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PaymentExtensionHistoryAdapterItem adapterItem = dataSource.get(position);

        if (PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType.HEADER_VIEW.equals(adapterItem.getType())) {

            SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;

            SubscriptionViewHolder.getHeaderImageView(subscriptionViewHolder).setImageResource(adapterItem.getImageResourceId());
            SubscriptionViewHolder.getHeaderTextView(subscriptionViewHolder).setText(adapterItem.getHeaderText());

            SubscriptionViewHolder.getSubscriptionsContainerHeaderTextView(subscriptionViewHolder).setText(adapterItem.getSubscriptionsContainerHeaderText());

            String subscriptionsContainerFooterText = adapterItem.getSubscriptionsContainerFooterText();

            // TextUtils.isEmpty is true for both null and empty text, so the footer is hidden in
            // either case; otherwise it is shown with HTML rendering.
            if (TextUtils.isEmpty(subscriptionsContainerFooterText)) {
                SubscriptionViewHolder.getSubscriptionsContainerFooterTextView(subscriptionViewHolder).setVisibility(View.GONE);
            } else {
                SubscriptionViewHolder.getSubscriptionsContainerFooterTextView(subscriptionViewHolder).setVisibility(View.VISIBLE);
                SubscriptionViewHolder.getSubscriptionsContainerFooterTextView(subscriptionViewHolder).setText(HtmlUtils.fromHtml(subscriptionsContainerFooterText));
            }

            // A new callback object, built with this adapter, is handed to the shared controller
            // on every header bind.
            acpExtViewHelper.setECCListenerCallback(new androidx.core.view.inputmethod.c_2(this, 4));

            // Exactly one subscription gives the single-service card, while zero, or two or more,
            // take the multi-service branch. For example, a list of 3 shows the multi container
            // and hides the single one.
            if (adapterItem.getSubscriptions().size() == 1) {

                SubscriptionViewHolder.getMultipleServicesContainer(subscriptionViewHolder).setVisibility(View.GONE);
                SubscriptionViewHolder.getSingleServiceContainer(subscriptionViewHolder).setVisibility(View.VISIBLE);

                Subscriptions subscriptions = adapterItem.getSubscriptions().get(0);

                // The background is reset to null before the picture is requested. The request
                // uses the default small image id, a loading view and the pixel width from
                // service_selection_service_pic_width.
                SubscriptionViewHolder.getMinimizedServicePictureView(subscriptionViewHolder).setBackground(null);
                // The row's context is cast to Activity, so the RecyclerView must be inflated in
                // an Activity context.
                new AsyncTaskExecutionHelper((Activity) subscriptionViewHolder.itemView.getContext())
                        .setSubscriptionPicture(subscriptions, SubscriptionViewHolder.getMinimizedServicePictureView(subscriptionViewHolder),
                                subscriptions.getDefaultSmallImageResourceId(), SubscriptionViewHolder.getMinimizedServicePictureLoadingView(subscriptionViewHolder),
                                subscriptionViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.service_selection_service_pic_width));

                SubscriptionViewHolder.getServiceNicknameView(subscriptionViewHolder).setText(subscriptions.getServiceNicknameIfAvailable());

                // The phone number line appears only when a nickname exists; with no nickname it
                // is hidden.
                if (!StringUtils.isAllEmpty(subscriptions.getServiceNickname())) {
                    SubscriptionViewHolder.getServicePhoneNumberView(subscriptionViewHolder).setVisibility(View.VISIBLE);
                    SubscriptionViewHolder.getServicePhoneNumberView(subscriptionViewHolder).setText(subscriptions.getServiceNumber());
                } else {
                    SubscriptionViewHolder.getServicePhoneNumberView(subscriptionViewHolder).setVisibility(View.GONE);
                }

                // In the single-service case the category text is always set and made visible.
                SubscriptionViewHolder.getFooterTextView(subscriptionViewHolder).setText(subscriptions.getServiceCategoryDescription());
                SubscriptionViewHolder.getFooterTextView(subscriptionViewHolder).setVisibility(View.VISIBLE);

            } else {

                SubscriptionViewHolder.getMultipleServicesContainer(subscriptionViewHolder).setVisibility(View.VISIBLE);
                SubscriptionViewHolder.getSingleServiceContainer(subscriptionViewHolder).setVisibility(View.GONE);

                SubscriptionRowsController subscriptionRowsController = acpExtViewHelper;
                Context context = subscriptionViewHolder.itemView.getContext();
                View expandCollapseViewContainer = SubscriptionViewHolder.getExpandCollapseViewContainer(subscriptionViewHolder);
                LinearLayout contentContainer = SubscriptionViewHolder.getContentContainer(subscriptionViewHolder);
                View mainContainer = SubscriptionViewHolder.getMainContainer(subscriptionViewHolder);
                View expandCollapseContainerView = SubscriptionViewHolder.getExpandCollapseContainerView(subscriptionViewHolder);
                View expandCollapseImageViewContainer = SubscriptionViewHolder.getExpandCollapseImageViewContainer(subscriptionViewHolder);
                ImageView expandCollapseImageView = SubscriptionViewHolder.getExpandCollapseImageView(subscriptionViewHolder);
                // The static populateSubscriptions runs on the subscription list first.
                // addSubscriptionRows then builds the rows into the content container and wires
                // the expand and collapse views.
                SubscriptionRowsController.populateSubscriptions(subscriptionViewHolder.itemView.getContext(), adapterItem.getSubscriptions());
                subscriptionRowsController.addSubscriptionRows(context, expandCollapseViewContainer, contentContainer, mainContainer,expandCollapseContainerView, expandCollapseImageViewContainer, expandCollapseImageView, adapterItem.getSubscriptions());

                // Adds 16dp bottom padding to multi-service headers; the divider branch is the
                // other place that sets padding, to all zeros.
                AppUtils.setPaddingDp(subscriptionViewHolder.itemView, 0, 0, 0, 16);

            } if (subscriptionsContainerIsExpanded) {

                SubscriptionViewHolder.getExpandCollapseImageView(subscriptionViewHolder).setRotation(180f);
                SubscriptionViewHolder.getContentContainer(subscriptionViewHolder).setAlpha(1f);
                SubscriptionViewHolder.getExpandCollapseContainerView(subscriptionViewHolder).setVisibility(View.VISIBLE);

            } else {

                SubscriptionViewHolder.getExpandCollapseImageView(subscriptionViewHolder).setRotation(0);
                SubscriptionViewHolder.getContentContainer(subscriptionViewHolder).setAlpha(0f);
                SubscriptionViewHolder.getExpandCollapseContainerView(subscriptionViewHolder).setVisibility(View.GONE);
            }

        } else if (PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType.SECTION_DIVIDER_HEADER_VIEW.equals(adapterItem.getType())){

            // Divider rows show the item's header text, and their padding is reset to zero on each
            // bind.
            TextRowHolder textRowHolder = (TextRowHolder) holder;
            String headerText = adapterItem.getHeaderText();
            TextRowHolder.getTextView(textRowHolder).setText(headerText);
            AppUtils.setPaddingDp(textRowHolder.itemView, 0, 0, 0, 0);

        } else {

            // Order rows always fill the request date, limit date and amount. The status block is
            // hidden when the status is null or empty; otherwise it shows the status text and
            // passes the item's status color id to setTextColor.
            OrderDetailsViewHolder orderDetailsViewHolder = (OrderDetailsViewHolder) holder;

            OrderDetailsViewHolder.getRequestDateValueView(orderDetailsViewHolder).setText(adapterItem.getRequestDate());
            OrderDetailsViewHolder.getLimitDateValueView(orderDetailsViewHolder).setText(adapterItem.getLimitDate());
            OrderDetailsViewHolder.getAmountValueView(orderDetailsViewHolder).setText(adapterItem.getAmount());

            if (TextUtils.isEmpty(adapterItem.getStatus())) {
                OrderDetailsViewHolder.getStatusContainer(orderDetailsViewHolder).setVisibility(View.GONE);
            } else {
                OrderDetailsViewHolder.getStatusContainer(orderDetailsViewHolder).setVisibility(View.VISIBLE);
                OrderDetailsViewHolder.getStatusValueView(orderDetailsViewHolder).setText(adapterItem.getStatus());
                OrderDetailsViewHolder.getStatusValueView(orderDetailsViewHolder).setTextColor(adapterItem.getStatusColorResourceId());
            }
        }

        // Runs for every row type after it is filled, with fresh animators on each bind.
        Animator[] animators = reboundAnimatorManager.createAnimators(holder.itemView);
        animatorViewHelper.animateItemAt(position, holder.itemView, animators);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder ;

        // Any viewType other than the two header ordinals inflates the order details section
        // layout.
        if (PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType.HEADER_VIEW.ordinal() == viewType) {
            View headerView = androidx.navigation.o_2.inflate(parent, R.layout.payment_extension_history_header_view_layout, parent, false);
            viewHolder = new SubscriptionViewHolder(headerView);
        } else if(PaymentExtensionHistoryAdapterItem.PaymentExtensionHistoryAdapterItemType.SECTION_DIVIDER_HEADER_VIEW.ordinal() == viewType){
            View headerView = androidx.navigation.o_2.inflate(parent, R.layout.list_view_header_row_layout, parent, false);
            viewHolder = new TextRowHolder(headerView);
        } else {
            View itemRowLayout = androidx.navigation.o_2.inflate(parent, R.layout.payment_extension_history_section_layout, parent, false);
            viewHolder = new OrderDetailsViewHolder(itemRowLayout);
        }

        return viewHolder;
    }

}
