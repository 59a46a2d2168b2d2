/*
 * Lists recurring payment subscriptions, each row showing a picture, nickname, optional number,
 * payment day and formatted card terminal. Delete mode shows a selection view on each row. Rows
 * chosen for removal live in one HashSet, which toggleSelection fills, bind reads to restore
 * checked state on recycled rows, and getSubscriptionsToRemove exposes. Entering or leaving delete
 * mode rebinds every row through notifyDataSetChanged, and leaving also clears the set. Row
 * selection reaches RecurringPaymentsActivity.onSubscriptionClicked through notifyItemSelected.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentsActivity;
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentsListener;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.HashSet;
import java.util.List;

public final class RecurringPaymentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; insertSubscription and removeSubscriptionAt change this same list.
     */
    private final List<RecurringPaymentSubscription> dataSource;
    private final AdapterCallback2 onItemSelectedListener;
    private final AnimatorViewHelper animatorViewHelper;
    private final ReboundAnimatorManager reboundAnimatorManager;
    /**
     * Membership depends on RecurringPaymentSubscription equality, so equal subscriptions count
     * once in getSelectedCount.
     */
    private final HashSet<RecurringPaymentSubscription> recurringPaymentsToRemove;
    /**
     * One formatter is shared across binds, so setting its input and calling format must happen
     * back to back.
     */
    private final StringFormatter stringFormatter;
    private boolean deleteModeActivated;

    public RecurringPaymentsAdapter(RecurringPaymentsActivity activity,
                                    RecyclerView recyclerView,
                                    List<RecurringPaymentSubscription> dataSource,
                                    RecurringPaymentsListener onItemSelectedListener) {
        this.animatorViewHelper = new AnimatorViewHelper(activity, recyclerView.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager(activity, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        this.dataSource = dataSource;
        this.onItemSelectedListener = onItemSelectedListener;
        this.recurringPaymentsToRemove = new HashSet<>();
        this.stringFormatter = new StringFormatter(activity);
        this.stringFormatter.setFormatType(StringFormatter.FormatType.CREDIT_CARD);
    }

    /**
     * The constructor only accepts a RecurringPaymentsListener, so the cast on the stored callback
     * holds for any adapter built here.
     */
    public static void notifyItemSelected(RecurringPaymentsAdapter adapter,
                                          RecurringPaymentSubscription subscription,
                                          SubscriptionSelectionViewHolder viewHolder) {
        RecurringPaymentsActivity.onSubscriptionClicked(
                ((RecurringPaymentsListener) adapter.onItemSelectedListener).activity, subscription, viewHolder);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same layout and holder, so viewType is ignored and
        // getItemViewType is not overridden.
        View view = o_2.inflate(parent, R.layout.recurring_payments_row_layout, parent, false);
        return new SubscriptionSelectionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                       final int position) {
        final SubscriptionSelectionViewHolder viewHolder = (SubscriptionSelectionViewHolder) holder;
        final RecurringPaymentSubscription subscription = dataSource.get(position);
        // The row view's context must be an Activity, or this cast throws.
        Activity context = (Activity) viewHolder.itemView.getContext();
        AsyncTaskExecutionHelper executionHelper = new AsyncTaskExecutionHelper(context);
        // A new helper per bind loads the picture, with a fallback drawable and a width taken from
        // a dimension resource.
        executionHelper.setSubscriptionPicture(subscription,
                SubscriptionSelectionViewHolder.getPictureView(viewHolder),
                R.drawable.recurrency_money_color,
                SubscriptionSelectionViewHolder.getPictureLoadingView(viewHolder),
                context.getResources().getDimensionPixelSize(R.dimen.service_selection_service_pic_width));
        SubscriptionSelectionViewHolder.getNicknameView(viewHolder).setText(subscription.getServiceNicknameIfAvailable());
        // The number line is shown only when a nickname exists and is hidden otherwise; the
        // nickname view always gets getServiceNicknameIfAvailable.
        if ( !StringUtils.isNullOrEmpty(new String[]{subscription.getServiceNickname()}) ) {
            SubscriptionSelectionViewHolder.getPhoneNumberView(viewHolder).setVisibility(View.VISIBLE);
            SubscriptionSelectionViewHolder.getPhoneNumberView(viewHolder).setText(subscription.getServiceNumber());
        } else {
            SubscriptionSelectionViewHolder.getPhoneNumberView(viewHolder).setVisibility(View.GONE);
        }
        String paymentDayText = subscription.getPaymentDay();
        // Pads single digits to two, so "5" becomes "05" while "12" and an empty string stay as
        // they are.
        if ((paymentDayText.length()) == 1) {
            paymentDayText = "0".concat(paymentDayText);
        }
        SubscriptionSelectionViewHolder.getRecurringPaymentDayView(viewHolder).setText(paymentDayText);
        String creditCardTerminal = subscription.getCreditCardTerminal();
        stringFormatter.setUnFormattedString(creditCardTerminal);
        String formattedCreditCard = stringFormatter.format();
        SubscriptionSelectionViewHolder.getRecurringPaymentCreditCardTerminal(viewHolder).setText(formattedCreditCard);
        // A new listener captures this row's subscription and holder on each bind, so a recycled
        // row never reports its old item.
        viewHolder.itemView.setOnClickListener(new AdapterClickListener(this, subscription, viewHolder, 3));
        // Checked state is restored from the removal set because recycled holders keep whatever
        // state they last showed.
        if (deleteModeActivated) {
            SubscriptionSelectionViewHolder.getSelectionView(viewHolder).setVisibility(View.VISIBLE);
            SubscriptionSelectionViewHolder.getSelectionView(viewHolder).setChecked( recurringPaymentsToRemove.contains(subscription) );
            SubscriptionSelectionViewHolder.getSelectionView(viewHolder).setOnClickListener(new DispatchingClickListener(viewHolder, 2));
        } else {
            SubscriptionSelectionViewHolder.getSelectionView(viewHolder).setVisibility(View.GONE);
        }
        AnimatorViewHelper animatorViewHelper = this.animatorViewHelper;
        View view = viewHolder.itemView;
        // Animation runs on every bind, not only on first appearance.
        Animator[] animators = reboundAnimatorManager.getAnimators(view);
        animatorViewHelper.animateView(position, view, animators);
    }

    @Override
    public final int getItemCount() {
        return dataSource.size();
    }

    /**
     * Clears selections before rebinding so no row shows as checked when delete mode returns.
     */
    public final void disableDeleteMode() {
        deleteModeActivated = false;
        recurringPaymentsToRemove.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not clear the set.
     */
    public final void enableDeleteMode() {
        deleteModeActivated = true;
        notifyDataSetChanged();
    }

    public final RecurringPaymentSubscription getSubscriptionAt(int position) {
        return dataSource.get(position);
    }

    public final int getSelectedCount() {
        return recurringPaymentsToRemove.size();
    }

    /**
     * Returns the live set, so changes made by the caller change the adapter's selections.
     */
    public final HashSet<RecurringPaymentSubscription> getSubscriptionsToRemove() {
        return recurringPaymentsToRemove;
    }

    /**
     * position must be within 0 to size inclusive, or List.add throws.
     */
    public final void insertSubscription(RecurringPaymentSubscription item, int position) {
        dataSource.add(position, item);
        notifyItemInserted(position);
    }

    public final boolean isDeleteModeActivated() {
        return deleteModeActivated;
    }

    /**
     * List.remove(Object) removes the first element equal to the item at position, so an equal
     * element earlier in the list would be removed instead.
     */
    public final void removeSubscriptionAt(int position) {
        final RecurringPaymentSubscription item = getSubscriptionAt(position);
        dataSource.remove(item);
        notifyItemRemoved(position);
    }

    /**
     * Keeps the view and the set in step: toggling an unselected item checks it, adds it, and
     * raises getSelectedCount by one; toggling again reverses both.
     */
    public final void toggleSelection(final RecurringPaymentSubscription item, SubscriptionSelectionViewHolder viewHolder) {
        if (recurringPaymentsToRemove.contains(item)) {
            SubscriptionSelectionViewHolder.getSelectionView(viewHolder).setChecked(false);
            recurringPaymentsToRemove.remove(item);
        } else {
            SubscriptionSelectionViewHolder.getSelectionView(viewHolder).setChecked(true);
            recurringPaymentsToRemove.add(item);
        }
    }

}
