/*
 * Shows a payment or subscription-change confirmation screen as a RecyclerView of typed rows and
 * keeps a running total for it. Each item's type ordinal is its view type, and onCreateViewHolder
 * maps it, plus the transaction type for service rows, to a holder. onBindViewHolder fills that
 * holder, chosen by its class, from the item's value. calculateTotals sums the service rows into
 * fields the total row reads, and refreshTotalsAndItem redraws both rows. Taps go to the listener
 * with the row position, and one shared StringFormatter serves every bind.
 */
package com.raldelix.miclaro.adapters;

import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.BLANK_ROW_SECTION;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.CREDIT_CARD_INFORMATION;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.HEADER_VIEW;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.PAYMENT_METHOD_AVAILABLE_BALANCE;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.PAYMENT_METHOD_CREDIT_CARD;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.PAYMENT_METHOD_PAYMENT_BUTTON;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.PREPAID_FAVORITE_HEADER_SEPARATOR_VIEW;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.PREPAID_FAVORITE_HEADER_VIEW;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.PREPAID_FAVORITE_TOP_SECTION_VIEW;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.SERVICE_INFORMATION;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.TAXES_INFORMATION;
import static com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType.TOTAL_BALANCE_INFORMATION;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.PaymentConfirmationActivity;
import com.raldelix.miclaro.controller.PaymentConfirmationAdapterListener;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.payments.creditcard.CardNetwork;
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscription;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.transaction.PaymentMethod;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The constructor stores the caller's list itself, not a copy. Any change the activity makes to
 * that list needs a notify call, and a change to a service row's amounts also needs
 * calculateTotals or refreshTotalsAndItem before the total row is right.
 */
public final class PaymentConfirmationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The activity supplies strings, colors, dimensions, fonts and the LayoutInflater used in
     * onCreateViewHolder.
     */
    private final Activity context;
    /**
     * Rows in display order, so a list index is an adapter position. replacePaymentMethod edits
     * this list in place.
     */
    private final ArrayList<PaymentConfirmationAdapterItem> paymentConfirmationAdapterItems;
    /**
     * Fixed for the adapter's life. It decides which holder a service row gets, which amounts
     * calculateTotals adds, and which parts of each service row are visible.
     */
    private final TransactionType transactionType;
    /**
     * Fee taken from a balance transfer's due amount. The transfer row shows it on its own line
     * with a leading plus sign.
     */
    private final double transferCost;
    /**
     * Holds the PaymentConfirmationAdapterListener passed to the constructor. The static notify
     * methods cast it back to that interface before calling it.
     */
    private final SelectableAdapterItem2 onPaymentConfirmationAction;
    /**
     * Shared by every bind. The unformatted string and format type both persist between calls, so
     * a step that skips setFormatType formats with whatever type the last bind left.
     */
    private final StringFormatter stringFormatter;
    /**
     * Built from the RecyclerView's layout manager. At the end of each bind it receives the row's
     * position, view and animators.
     */
    private final AnimatorViewHelper animatorViewHelper;
    /**
     * Makes the right-to-left rebound animators that every bound row is given.
     */
    private final ReboundAnimatorManager reboundAnimatorManager;
    /**
     * Sums rebuilt by calculateTotals. getTotalDueAmount returns them added together.
     */
    private double mSubTotalDueAmount = 0, mReconnectionDueAmount = 0;
    /**
     * Number of SERVICE_INFORMATION rows counted by the last calculateTotals.
     */
    private int mNumberOfSubscriptionsToPay = 0;
    /**
     * Position where the total row was last bound. It stays 0 until that row binds, so an earlier
     * refreshTotalsAndItem redraws row 0 instead.
     */
    private int mTotalBalanceViewPositionInAdapter = 0;
    /**
     * Passed to SvgImageDownloadBuilder.setLifecycle for every payment button image download.
     */
    private final androidx.lifecycle.Lifecycle lifecycle;

    /**
     * servicesRecyclerView is read only for its layout manager, which goes to the animation
     * helper.
     */
    public PaymentConfirmationAdapter(PaymentConfirmationActivity context,
                                      RecyclerView servicesRecyclerView,
                                      ArrayList<PaymentConfirmationAdapterItem> items,
                                      TransactionType transactionType, double transferCost,
                                      PaymentConfirmationAdapterListener listener,
                                      androidx.lifecycle.Lifecycle lifecycle) {
        super();
        this.context = context;
        this.paymentConfirmationAdapterItems = items;
        this.transactionType = transactionType;
        this.transferCost = transferCost;
        this.onPaymentConfirmationAction = listener;
        this.stringFormatter = new StringFormatter(context);
        this.animatorViewHelper = new AnimatorViewHelper(context,
                servicesRecyclerView.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager(context,
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        this.lifecycle = lifecycle;

        // Computed here so getTotalDueAmount and the total row have correct values before the
        // first bind.
        calculateTotals();
    }

    /**
     * Rebuilds subtotal, reconnection sum and service count from the SERVICE_INFORMATION rows
     * only. The source of a row's subscription depends on transactionType, and a positive partial
     * payment overrides the due amount for that service.
     */
    public void calculateTotals() {
        // Reset first so that repeated calls from refreshTotalsAndItem recompute the sums rather
        // than add to the old ones. The int 0 widens to 0.0 for the two amounts.
        mReconnectionDueAmount = mSubTotalDueAmount = mNumberOfSubscriptionsToPay = 0;

        for (PaymentConfirmationAdapterItem item : paymentConfirmationAdapterItems) {
            // Headers, payment methods, taxes and the total row are skipped; their values are not
            // subscriptions.
            if (SERVICE_INFORMATION.equals(item.getItemType())) {

                Subscriptions currentSubscription = null;
                // For these transaction types a service row's value is one Subscriptions. This
                // matches the ServiceViewHolder rows made in onCreateViewHolder.
                if (this.transactionType.isBillPaymentTransaction()
                        || TransactionType.BALANCE_REFILL.equals(this.transactionType)
                        || TransactionType.PAY_PAYMENT_EXTENSION.equals(this.transactionType)
                        || TransactionType.PAY_PAYMENT_AGREEMENT.equals(this.transactionType)) {
                    currentSubscription = (Subscriptions) item.getItemValue();
                } else if (TransactionType.TRANSFER_BALANCE.equals(this.transactionType)
                        || TransactionType.CLARO_LOAN.equals(this.transactionType)
                        || TransactionType.GIVE_DATA_PACKET.equals(transactionType)
                        || TransactionType.SHARE_DATA_PACKET.equals(transactionType)
                        || TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION.equals(this.transactionType)
                        || TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION.equals(transactionType)) {
                    // For these types the value is a list. Only element 0, the service being acted
                    // on, counts toward the total.
                    currentSubscription = (Subscriptions) ((ArrayList<?>) item.getItemValue()).get(0);
                }

                // Other transaction types leave currentSubscription null. They add no amount, yet
                // the row is still counted below.
                if (null != currentSubscription) {
                    // A partial amount above zero replaces the due amount for this service. For
                    // example, partial "20.00" with due "50.00" adds 20.
                    if (AppUtils.parseAmount(currentSubscription.getServicePartialPaymentAmount())
                            > 0) {
                        mSubTotalDueAmount += Double.parseDouble(
                                currentSubscription.getServicePartialPaymentAmount());
                    } else {
                        // Without a positive partial, a payment agreement adds its expected
                        // payment when that parses to zero or more. Every other case adds the due
                        // amount if one is present.
                        if (TransactionType.PAY_PAYMENT_AGREEMENT.equals(this.transactionType)
                                && AppUtils.parseAmount(
                                currentSubscription.getServiceExpectedPaymentAmount()) >= 0) {
                            mSubTotalDueAmount += AppUtils.parseAmount(
                                    currentSubscription.getServiceExpectedPaymentAmount());
                        } else if (null != currentSubscription.getServiceDueAmount()) {
                            // Double.parseDouble throws NumberFormatException if the due amount is
                            // not numeric.
                            mSubTotalDueAmount += Double.parseDouble(
                                    currentSubscription.getServiceDueAmount());
                        }
                    }

                    // Reconnection is added only for bill payments, extensions and agreements, and
                    // only when the partial amount is null. Due "50.00" with reconnection "10.00"
                    // gives 60. A partial of "0" is not null, so it adds only the due 50.
                    if ((this.transactionType.isBillPaymentTransaction()
                            || TransactionType.PAY_PAYMENT_EXTENSION.equals(this.transactionType)
                            || TransactionType.PAY_PAYMENT_AGREEMENT.equals(this.transactionType))
                            && (null != currentSubscription.getServiceReconnectionDueAmount()
                            && null == currentSubscription.getServicePartialPaymentAmount())) {
                        mReconnectionDueAmount += Double.parseDouble(
                                currentSubscription.getServiceReconnectionDueAmount());
                    }
                }
                // Counted whether or not an amount was found above.
                mNumberOfSubscriptionsToPay++;
            }
        }
    }

    /**
     * Reflects the last calculateTotals, not a live count of the list.
     */
    public int getNumberOfSubscriptionsToPay() {
        return mNumberOfSubscriptionsToPay;
    }

    @Override
    public int getItemCount() {
        // Every entry, headers and blank rows included, is a row.
        return paymentConfirmationAdapterItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type ordinal is the view type. onCreateViewHolder compares the same ordinals, so
        // reordering the enum keeps the two consistent.
        return paymentConfirmationAdapterItems.get(position).getItemType().ordinal();
    }

    /**
     * From the fields of the last calculateTotals run. A subtotal of 50.0 and reconnection of 10.0
     * give 60.0.
     */
    public double getTotalDueAmount() {
        return mSubTotalDueAmount + mReconnectionDueAmount;
    }

    /**
     * Call this after changing an amount on a service row's subscription. It recomputes the sums,
     * then redraws the edited row and the total row at its last bound position.
     */
    public void refreshTotalsAndItem(int itemPositionInAdapter) {
        calculateTotals();

        notifyItemChanged(itemPositionInAdapter);
        notifyItemChanged(mTotalBalanceViewPositionInAdapter);
    }

    /**
     * Replaces the row at the given position with a card or payment-button row built from
     * paymentMethod. Any other method, and null, returns without changing anything.
     */
    public void replacePaymentMethod(int itemPositionInAdapter,
                                     @Nullable PaymentMethod paymentMethod) {
        PaymentConfirmationAdapterItem.PaymentConfirmationAdapterItemType type = null;
        // equals is called on the enum constant, so a null paymentMethod gives false here instead
        // of throwing.
        if (PaymentMethod.CREDIT_OR_DEBIT_CARD.equals(paymentMethod)) {
            type = PAYMENT_METHOD_CREDIT_CARD;
        } else if (PaymentMethod.PAYMENT_BUTTON.equals(paymentMethod)) {
            type = PAYMENT_METHOD_PAYMENT_BUTTON;
        }
        if (null == type) {
            return;
        }
        // The new row's value is the whole PaymentMethod, which the card and payment-button
        // branches of onBindViewHolder cast back.
        PaymentConfirmationAdapterItem item = new PaymentConfirmationAdapterItem(type,
                paymentMethod);

        // Removing and then inserting at one index keeps the size and every other position, so a
        // single notifyItemChanged covers it even when the row's view type changes. An index
        // outside the list makes ArrayList.remove throw.
        paymentConfirmationAdapterItems.remove(itemPositionInAdapter);
        paymentConfirmationAdapterItems.add(itemPositionInAdapter, item);

        notifyItemChanged(itemPositionInAdapter);
    }

    /**
     * Branches on the holder's class rather than the item type, so the holder built in
     * onCreateViewHolder decides how the item's value is cast. Every row, whatever its class, ends
     * with the rebound animation.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 int position) {
                                 
        Subscriptions currentSubscription;
        
        // The item's value differs by row: a Subscriptions, a list of them, a PaymentMethod, a
        // CreditCard or a String.
        PaymentConfirmationAdapterItem item = paymentConfirmationAdapterItems.get(position);
        // Service rows for bill payment, multi-bill payment, refill, extension and agreement,
        // whose value is one Subscriptions.
        if (viewHolder instanceof ServiceViewHolder) {

            // Only these transaction types get a ServiceViewHolder, so the value here is never one
            // of the list-valued forms.
            currentSubscription = (Subscriptions) item.getItemValue();

            ((ServiceViewHolder) viewHolder).serviceNickname.setText(
                    currentSubscription.getServiceNicknameIfAvailable());

            // Three cases. A third-party service gets a fixed logo and label. A service with plan
            // type and categories gets its category text and a picture loaded in the background
            // behind a progress bar. Anything else shows its default small image with the plan
            // label hidden.
            if (currentSubscription.isThirdParty()) {
                ((ServiceViewHolder) viewHolder).serviceLogo.setImageResource(
                        R.drawable.third_party_white_circle_background);
                ((ServiceViewHolder) viewHolder).servicePlanType.setText(R.string.third_party);
                ((ServiceViewHolder) viewHolder).servicePlanType.setVisibility(View.VISIBLE);
            } else if (null != currentSubscription.getPlanType()
                    && null != currentSubscription.getServiceCategories()) {

                // Fills the category description from the plan type list. It can still be null
                // afterwards, hence the check below.
                currentSubscription.setServiceCategoryDescription(PlanType.getPlanTypes(context));

                if (currentSubscription.getServiceCategoryDescription() != null) {
                    ((ServiceViewHolder) viewHolder).servicePlanType.setText(
                            currentSubscription.getServiceCategoryDescription());
                    ((ServiceViewHolder) viewHolder).servicePlanType.setVisibility(View.VISIBLE);
                } else {
                    ((ServiceViewHolder) viewHolder).servicePlanType.setVisibility(View.GONE);
                }

                // A new helper is made on each bind, for this picture only.
                AsyncTaskExecutionHelper asyncTaskExecutionHelper =
                        new AsyncTaskExecutionHelper(context);
                asyncTaskExecutionHelper.setSubscriptionPicture(currentSubscription,
                        ((ServiceViewHolder) viewHolder).serviceLogo,
                        currentSubscription.getDefaultSmallImageResourceId(),
                        ((ServiceViewHolder) viewHolder).servicePlanProgressBar,
                        context.getResources().getDimensionPixelSize(
                                R.dimen.service_selection_service_pic_width));
            } else {
                ((ServiceViewHolder) viewHolder).serviceLogo.setImageResource(
                        currentSubscription.getDefaultSmallImageResourceId());
                ((ServiceViewHolder) viewHolder).servicePlanType.setVisibility(View.GONE);
                ((ServiceViewHolder) viewHolder).servicePlanType.setText(
                        currentSubscription.getServiceCategoryDescription());
            }

            // The amount's title depends on the transaction type. An agreement also shows the
            // required payment message.
            if (this.transactionType.isBillPaymentTransaction()
                    || TransactionType.PAY_PAYMENT_EXTENSION.equals(this.transactionType)) {
                // Since this is a bill payment, we display total due amount
                ((ServiceViewHolder) viewHolder).dueAmountTextLayoutTitle
                        .setText(this.context.getResources().getString(R.string.total_balance_with_colon));
            } else if (TransactionType.BALANCE_REFILL.equals(this.transactionType)) {
                ((ServiceViewHolder) viewHolder).dueAmountTextLayoutTitle.setText(
                        this.context.getResources().getString(R.string.refill_balance_due_amount));
            } else if (this.transactionType.equals(TransactionType.PAY_PAYMENT_AGREEMENT)) {
                ((ServiceViewHolder) viewHolder).dueAmountTextLayoutTitle
                        .setText(this.context.getString(R.string.required_payment_with_colon));
                ((ServiceViewHolder) viewHolder).requiredPaymentTextLinearLayout
                        .setVisibility(View.VISIBLE);
                ((ServiceViewHolder) viewHolder).requiredPaymentTextTextView
                        .setText(currentSubscription.getRequiredPaymentMessage());
            }

            // Agreements show the expected payment and all others the due amount. This matches the
            // choice calculateTotals makes when no positive partial is set.
            String amountForView;
            if (this.transactionType.equals(TransactionType.PAY_PAYMENT_AGREEMENT)) {
                amountForView = currentSubscription.getServiceExpectedPaymentAmount();
            } else {
                amountForView = currentSubscription.getServiceDueAmount();
            }

            // The format type is set on every bind because a previous row may have left the shared
            // formatter on a date or phone format.
            stringFormatter.setUnFormattedString(amountForView);
            stringFormatter.setFormatType(
                    StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
            ((ServiceViewHolder) viewHolder).dueAmountTextLayoutAmount.setText(
                    stringFormatter.format());

            // Only bill payments, multi-bill payments, extensions and agreements offer another
            // amount. Refill rows hide the edit link.
            if (!this.transactionType.equals(TransactionType.BILL_PAYMENT)
                    && !this.transactionType.equals(TransactionType.MULTIPLE_BILL_PAYMENT)
                    && !this.transactionType.equals(TransactionType.PAY_PAYMENT_EXTENSION)
                    && !this.transactionType.equals(TransactionType.PAY_PAYMENT_AGREEMENT)) {
                ((ServiceViewHolder) viewHolder).editPaymentAmountLayout.setVisibility(View.GONE);
            } else {
                ((ServiceViewHolder) viewHolder).editPaymentAmountLayout.setVisibility(View.VISIBLE);
                ((ServiceViewHolder) viewHolder).editPaymentAmountButton.setText(
                        context.getString(R.string.pay_another_amount));
                ((ServiceViewHolder) viewHolder).editPaymentAmountButton.setTextColor(
                        ContextCompat.getColor(context, R.color.blue));
                // Effectively final copy for the lambda. The tap reports this subscription, with
                // the position from this bind, to onSubscriptionClicked.
                final Subscriptions selectedSubscription = currentSubscription;
                ((ServiceViewHolder) viewHolder).editPaymentAmountButton.setOnClickListener(
                        view -> notifySubscriptionSelected(this, selectedSubscription, position));
                AppUtils.applyLinkStyle(((ServiceViewHolder) viewHolder).editPaymentAmountButton);

                // Same parse as in calculateTotals, so the amount shown here is the one summed
                // there.
                Double partialPayBalance = AppUtils.parseAmount(
                        currentSubscription.getServicePartialPaymentAmount());
                if (partialPayBalance > 0) {
                    // String.valueOf turns 20.0 into "20.0". The formatter still holds the money
                    // format set above.
                    stringFormatter.setUnFormattedString(String.valueOf(partialPayBalance));
                    ((ServiceViewHolder) viewHolder).partialPaymentAmountTextView
                            .setVisibility(View.VISIBLE);
                    ((ServiceViewHolder) viewHolder).partialPaymentAmountTextView.setText(
                            stringFormatter.format());
                    ((ServiceViewHolder) viewHolder).partialPaymentAmountTextView
                            .setTextColor(ContextCompat.getColor(context,
                                    R.color.blue));
                } else {
                    ((ServiceViewHolder) viewHolder).partialPaymentAmountTextView
                            .setVisibility(View.GONE);
                }
            }

            // Reconnection and payment-limit sections appear only for these four types, so refill
            // rows always hide them.
            boolean canDisplayPaymentExtras =
                    this.transactionType.equals(TransactionType.BILL_PAYMENT)
                            || this.transactionType.equals(TransactionType.MULTIPLE_BILL_PAYMENT)
                            || this.transactionType.equals(TransactionType.PAY_PAYMENT_AGREEMENT)
                            || this.transactionType.equals(TransactionType.PAY_PAYMENT_EXTENSION);

            // TextUtils.isEmpty keeps null or empty text away from parseDouble. A reconnection of
            // "0" or less hides the section.
            if (canDisplayPaymentExtras
                    && !TextUtils.isEmpty(currentSubscription.getServiceReconnectionDueAmount())
                    && Double.parseDouble(currentSubscription.getServiceReconnectionDueAmount())
                    > 0) {
                ((ServiceViewHolder) viewHolder).reconnectionPaymentLinearLayout
                        .setVisibility(View.VISIBLE);
                // Reuses the money format set earlier in this bind.
                stringFormatter.setUnFormattedString(
                        currentSubscription.getServiceReconnectionDueAmount());

                ((ServiceViewHolder) viewHolder).reconnectionPaymentTextView.setText(
                        context.getString(R.string.pay_reconnection_amount_with_colon));
                ((ServiceViewHolder) viewHolder).reconnectionPaymentAmountTextView.setText(
                        stringFormatter.format());
            } else {
                ((ServiceViewHolder) viewHolder).reconnectionPaymentLinearLayout
                        .setVisibility(View.GONE);
            }

            // Shows the payment limit date when one is set. Extensions replace the title text; the
            // other types keep the layout's own title.
            if (canDisplayPaymentExtras && (null != currentSubscription.getServicePaymentLimit())) {

                if (TransactionType.PAY_PAYMENT_EXTENSION.equals(this.transactionType)) {
                    ((ServiceViewHolder) viewHolder)
                            .extendedPaymentTextLayoutTitle
                            .setText(context.getString(
                                    R.string.payment_extension_payment_limit_date_with_colon));
                }

                ((ServiceViewHolder) viewHolder)
                        .extendedPaymentLinearLayout.setVisibility(View.VISIBLE);
                // Switches the shared formatter to a short month-name date. Later binds set their
                // own type before they format.
                stringFormatter.setUnFormattedString(currentSubscription.getServicePaymentLimit());
                stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);
                ((ServiceViewHolder) viewHolder)
                        .extendedPaymentTextLayoutAmount.setText(stringFormatter.format());
            } else {
                ((ServiceViewHolder) viewHolder).extendedPaymentLinearLayout.setVisibility(
                        View.GONE);
            }
        } else if (viewHolder instanceof ServiceBalanceViewHolder) {

            // Value is a list of services. Element 0 is the source shown in the top half of the
            // row.
            currentSubscription = (Subscriptions) ((ArrayList<?>)item.getItemValue()).get(0);
            // Transfers and data packet rows show the source service's picture and nickname. Loans
            // use a fixed logo instead.
            if (this.transactionType.equals(TransactionType.TRANSFER_BALANCE)
                    || this.transactionType.equals(TransactionType.GIVE_DATA_PACKET)
                    || this.transactionType.equals(TransactionType.SHARE_DATA_PACKET)) {

                // Picture loaded in the background with the large default image and its own
                // progress bar.
                AsyncTaskExecutionHelper asyncTaskExecutionHelper =
                        new AsyncTaskExecutionHelper(context);
                asyncTaskExecutionHelper.setSubscriptionPicture(currentSubscription,
                        ((ServiceBalanceViewHolder) viewHolder).actualBalanceServiceLogo,
                        currentSubscription.getDefaultLargeImageResourceId(),
                        ((ServiceBalanceViewHolder) viewHolder).actualBalanceServicePlanProgressBar,
                        context.getResources().getDimensionPixelSize(
                                R.dimen.service_summary_service_picture_width));
                ((ServiceBalanceViewHolder) viewHolder).actualBalanceServiceNicknameTextView.setText(
                        currentSubscription.getServiceNicknameIfAvailable());

                if (this.transactionType.equals(TransactionType.TRANSFER_BALANCE)) {

                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceLayout
                            .setVisibility(View.VISIBLE);
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceDataPackageLayout
                            .setVisibility(View.GONE);
                    // Amount the destination receives. A due of "100.00" with transferCost 5.0
                    // shows 95.0 to transfer and "+" plus the formatted 5.0 as the cost.
                    double transferredAmount =
                            Double.parseDouble(currentSubscription.getServiceDueAmount()) - transferCost;

                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualBalanceTextViewTitle.setText(
                            this.context.getResources().getString(R.string.amount_to_transfer));
                    // This money format also serves the cost line below, which does not set it
                    // again.
                    stringFormatter.setFormatType(
                            StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
                    stringFormatter.setUnFormattedString(Double.toString(transferredAmount));
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualBalanceTextViewAmount.setText(
                            stringFormatter.format());

                    // The formatter keeps the money format, so the cost shows in the same style as
                    // the amount.
                    stringFormatter.setUnFormattedString(Double.toString(transferCost));
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualDueAmountRelativeLayout.setVisibility(
                            View.VISIBLE);
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualDueAmountTextViewTitle.setText(
                            context.getString(R.string.transfer_cost));
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualDueAmountTextViewAmount.setText(
                            "+" + stringFormatter.format());

                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceReconnectionPaymentRelativeLayout.setVisibility(
                            View.GONE);
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceExtendedPaymentRelativeLayout.setVisibility(
                            View.GONE);
                } else if (this.transactionType.equals(TransactionType.GIVE_DATA_PACKET)) {
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceDataPackageLayout.setVisibility(
                            View.VISIBLE);
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceLayout.setVisibility(
                            View.GONE);

                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceDataPackageTypeTextView.setText(
                            currentSubscription.getDataPacketName());

                    // Giving a data packet hides the balance layout and shows the packet name with
                    // its cost, taken from the due amount.
                    stringFormatter.setFormatType(
                            StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
                    stringFormatter.setUnFormattedString(currentSubscription.getServiceDueAmount());
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceDataPackageCostTextView.setText(
                            stringFormatter.format());
                } else { // Share data packet
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceLayout
                            .setVisibility(View.VISIBLE);
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceDataPackageLayout
                            .setVisibility(View.GONE);

                    // Sharing a data packet shows only the service cost. The due amount,
                    // reconnection and limit views are hidden.
                    stringFormatter.setFormatType(
                            StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
                    stringFormatter.setUnFormattedString(currentSubscription.getServiceDueAmount());

                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualBalanceTextViewTitle.setText(
                            context.getString(R.string.service_cost));
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualBalanceTextViewAmount.setText(
                            stringFormatter.format());

                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualDueAmountTextViewTitle.setVisibility(
                            View.GONE);
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualDueAmountTextViewAmount.setVisibility(
                            View.GONE);
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceReconnectionPaymentRelativeLayout.setVisibility(
                            View.GONE);
                    ((ServiceBalanceViewHolder) viewHolder).actualBalanceExtendedPaymentRelativeLayout.setVisibility(
                            View.GONE);
                }

            } else if (this.transactionType.equals(TransactionType.CLARO_LOAN)) {

                ((ServiceBalanceViewHolder) viewHolder).actualBalanceServiceLogo.setImageResource(
                        R.drawable.claro_loan_100dp);

                ((ServiceBalanceViewHolder) viewHolder).actualBalanceServiceNicknameTextView
                        .setVisibility(View.INVISIBLE);
                ((ServiceBalanceViewHolder) viewHolder).actualBalanceLayout
                        .setVisibility(View.VISIBLE);
                ((ServiceBalanceViewHolder) viewHolder).actualBalanceDataPackageLayout
                        .setVisibility(View.GONE);

                // A loan shows the requested amount on the first line and the due amount as the
                // amount to pay. The nickname is made invisible rather than gone, so it keeps its
                // space.
                stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
                stringFormatter.setUnFormattedString(currentSubscription.getLoanRequestedAmount());
                ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualBalanceTextViewTitle
                        .setText(context.getString(R.string.requested_amount));
                ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualBalanceTextViewAmount
                        .setText(stringFormatter.format());

                stringFormatter.setUnFormattedString(currentSubscription.getServiceDueAmount());
                ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualDueAmountRelativeLayout
                        .setVisibility(View.VISIBLE);
                ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualDueAmountTextViewTitle
                        .setText(context.getString(R.string.amount_to_pay));
                ((ServiceBalanceViewHolder) viewHolder).actualBalanceActualDueAmountTextViewAmount
                        .setText(stringFormatter.format());

                ((ServiceBalanceViewHolder) viewHolder).actualBalanceReconnectionPaymentRelativeLayout
                        .setVisibility(View.GONE);
                ((ServiceBalanceViewHolder) viewHolder).actualBalanceExtendedPaymentRelativeLayout
                        .setVisibility(View.GONE);
            }

            // Destination balance view
            currentSubscription = (Subscriptions) ((ArrayList<?>) item.getItemValue())
                    .get(transactionType.equals(TransactionType.TRANSFER_BALANCE)
                            || transactionType.equals(TransactionType.GIVE_DATA_PACKET)
                            || transactionType.equals(TransactionType.SHARE_DATA_PACKET) ? 1 : 0);

            // The destination is element 1 for transfers and data packets and element 0 for loans.
            // A loan's destination half therefore shows the same service as element 0.
            AsyncTaskExecutionHelper asyncTaskExecutionHelper =
                    new AsyncTaskExecutionHelper(context);
            asyncTaskExecutionHelper.setSubscriptionPicture(currentSubscription,
                    ((ServiceBalanceViewHolder) viewHolder).destinationBalanceServiceLogo,
                    currentSubscription.getDefaultLargeImageResourceId(),
                    ((ServiceBalanceViewHolder) viewHolder).destinationBalanceServicePlanProgressBar,
                    context.getResources().getDimensionPixelSize(
                            R.dimen.service_summary_service_picture_width));

            ((ServiceBalanceViewHolder) viewHolder).destinationBalanceServiceNicknameTextView.setText(
                    currentSubscription.getServiceNicknameIfAvailable());
        } else if (viewHolder instanceof HeaderViewHolder4) {
            ((HeaderViewHolder4) viewHolder).textView.setText(
                    ((String) item.getItemValue()).toUpperCase(Locale.getDefault()));
            // Header text is upper-cased with the default locale. Separator headers get their own
            // color, size and font. RecyclerView pools holders per view type, so a separator's
            // holder is never rebound as a plain header.
            if (item.getItemType().equals(PREPAID_FAVORITE_HEADER_SEPARATOR_VIEW)) {
                ((HeaderViewHolder4) viewHolder).textView.setTextColor(
                        ContextCompat.getColor(context, R.color.charcoal_3));
                ((HeaderViewHolder4) viewHolder).textView.setTextSize(14);
                ((HeaderViewHolder4) viewHolder).textView.setTypeface(
                        ResourcesCompat.getFont(context, R.font.amx_medium));
            }
        } else if (viewHolder instanceof FavoriteHeaderViewHolder) {
            // Filled only for favorite change or add transactions. For other types the inflated
            // layout is left as it is.
            if (this.transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)
                    || this.transactionType.equals(TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION)) {

                // Element 1 is the prepaid favorite. Its kind selects the label placed in the
                // title.
                PrepaidFavoriteSubscription favoriteSubscription = (PrepaidFavoriteSubscription)
                        getSubscriptionAt(item,1);
                String subscriptionType;
                switch (favoriteSubscription.getPrepaidFavoriteSubscriptionsType()) {
                    case SUPER:
                        subscriptionType = context.getString(
                                R.string.super_favorite_voice_upper_camel_case);
                        break;
                    case SMS:
                        subscriptionType = context.getString(
                                R.string.super_favorites_SMS_upper_camel_case);
                        break;
                    // EXTRA uses the same voice label as SUPER.
                    case EXTRA:
                        subscriptionType = context.getString(
                                R.string.super_favorite_voice_upper_camel_case);
                        break;
                    case NORMAL:
                        subscriptionType = context.getString(
                                R.string.product_exchange_benefit_favorites);
                        break;
                    default:
                        subscriptionType = context.getString(0);
                        break;
                }

                // Element 0 is the service the favorite belongs to. The title formats the change
                // or add string with the kind label.
                currentSubscription = getSubscriptionAt(item, 0);
                ((FavoriteHeaderViewHolder) viewHolder).titleTextView.setText(
                        String.format((this.transactionType.equals(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION) ? context.getString(R.string.change_of_favorite_to)
                                        : context.getString(R.string.add_favorite_to)),
                                subscriptionType));

                // Shows the service's nickname when set, otherwise its number in phone format.
                if (!TextUtils.isEmpty(currentSubscription.getServiceNickname())) {
                    ((FavoriteHeaderViewHolder) viewHolder).serviceNicknameTextView.setText(
                            currentSubscription.getServiceNickname());
                } else {
                    stringFormatter.setFormatType(
                            StringFormatter.FormatType.PHONE_NUMBER);
                    stringFormatter.setUnFormattedString(currentSubscription.getServiceNumber());

                    ((FavoriteHeaderViewHolder) viewHolder).serviceNicknameTextView.setText(
                            stringFormatter.format());
                }
            }
        } else if (viewHolder instanceof FavoriteSubscriptionChangeViewHolder) {

            // Change row: element 1 is the current favorite and element 2 the new one.
            PrepaidFavoriteSubscription currentFavoriteChangeSub = (PrepaidFavoriteSubscription)
                    getSubscriptionAt(item,1);

            ((FavoriteSubscriptionChangeViewHolder) viewHolder).favoriteTypeImageView.setImageResource(
                    getFavoriteIconResource(currentFavoriteChangeSub));

            // Hidden when the current favorite has no nickname, so only the number shows.
            if (!TextUtils.isEmpty(currentFavoriteChangeSub.getServiceNickname())) {
                ((FavoriteSubscriptionChangeViewHolder) viewHolder).oldFavoriteNickname
                        .setVisibility(View.VISIBLE);

                ((FavoriteSubscriptionChangeViewHolder) viewHolder).oldFavoriteNickname.setText(
                        currentFavoriteChangeSub.getServiceNickname());
            } else {
                ((FavoriteSubscriptionChangeViewHolder) viewHolder).oldFavoriteNickname
                        .setVisibility(View.GONE);
            }

            // Phone format set once here. The new favorite's number below reuses it.
            stringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
            stringFormatter.setUnFormattedString(currentFavoriteChangeSub.getServiceNumber());
            ((FavoriteSubscriptionChangeViewHolder) viewHolder).oldFavoriteName.setText(
                    stringFormatter.format());

            // The new favorite is shown only by its formatted number.
            currentSubscription = getSubscriptionAt(item,2);
            stringFormatter.setUnFormattedString(currentSubscription.getServiceNumber());
            ((FavoriteSubscriptionChangeViewHolder) viewHolder).newFavoriteValue.setText(
                    stringFormatter.format());
        } else if (viewHolder instanceof CardViewHolder) {
            // The card selection row's value is a PaymentMethod that wraps the card.
            PaymentMethod paymentMethod = (PaymentMethod) item.getItemValue();
            CreditCard creditCard = paymentMethod.getCreditCard();

            // The card's terminal goes through the credit card format for the digits text.
            stringFormatter.setUnFormattedString(creditCard.getTerminal());
            stringFormatter.setFormatType(StringFormatter.FormatType.CREDIT_CARD);
            ((CardViewHolder) viewHolder).lastFourDigitsTextView.setText(
                    stringFormatter.format());
            // The network name selects a CardNetwork, whose 40dp image is shown.
            CardNetwork network =
                    CardNetwork.getCardNetworkFromName(creditCard.getNetworkName());
            ((CardViewHolder) viewHolder).cardNetworkImageView.setImageDrawable(
                    ContextCompat.getDrawable(context,
                            network.getNetworkImage40dp()));
            ((CardViewHolder) viewHolder).cardNicknameTextView.setText(
                    creditCard.getDescription());

            // Click selection payment method listener
            viewHolder.itemView.setOnClickListener(view -> notifyItemSelected(this, position));
        } else if (viewHolder instanceof PaymentButtonViewHolder) {

            // Uses the row view's context for the placeholder drawable and the SVG loader.
            Context viewContext = viewHolder.itemView.getContext();
            PaymentMethod paymentMethod = (PaymentMethod) item.getItemValue();
            PaymentButton paymentButton = paymentMethod.getPaymentButton();

            // The placeholder shows when there is no image URL, and is also given to the loader.
            Drawable placeholderDrawable = PaymentButton.getDefaultImage(viewContext);
            if (TextUtils.isEmpty(paymentButton.getImageUrl())) {
                ((PaymentButtonViewHolder) viewHolder)
                        .paymentButtonImageView.setImageDrawable(
                                placeholderDrawable);
            } else {
                // A non-empty URL is parsed and loaded as an SVG into the button's image view,
                // with the adapter's lifecycle passed to the builder.
                Uri uri = Uri.parse(paymentButton.getImageUrl());

                SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(viewContext);
                builder.setUri(uri);
                builder.setImageView(((PaymentButtonViewHolder) viewHolder).paymentButtonImageView);
                builder.setPlaceholderDrawable(placeholderDrawable);
                builder.setLifecycle(lifecycle);

                // Nothing loads until start is called on the built request.
                builder.build().start();
            }

            ((PaymentButtonViewHolder) viewHolder).paymentButtonDescription.setText(
                    HtmlUtils.fromHtml(paymentButton.getDescription()));

            // Click selection payment method listener
            viewHolder.itemView.setOnClickListener(view -> notifyPaymentButtonSelected(this, position));
        } else if (viewHolder instanceof PaymentMethodViewHolder) {
            // Balance row: the value is ready-made balance text, and null shows as empty.
            String balance = (null != item.getItemValue() ? (String) item.getItemValue() : "");
            ((PaymentMethodViewHolder) viewHolder).accountBalance.setText(balance);
            ((PaymentMethodViewHolder) viewHolder).balanceIcon.setImageResource(
                    R.drawable.wallet_icon);
        } else if (viewHolder instanceof TaxesInformationViewHolder) {
            // The value is HTML text for taxes. Null or empty hides the text view.
            String taxesHTMLText = (String) item.getItemValue();
            if (!TextUtils.isEmpty(taxesHTMLText)) {
                ((TaxesInformationViewHolder) viewHolder).taxesTextView.setText(
                        HtmlUtils.fromHtml(taxesHTMLText));
            } else {
                ((TaxesInformationViewHolder) viewHolder).taxesTextView.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof CreditCardViewHolder) {
            // Card information row: unlike the selection row, the value is the CreditCard itself,
            // not a PaymentMethod.
            CreditCard creditCard = (CreditCard) item.getItemValue();

            stringFormatter.setUnFormattedString(creditCard.getTerminal());
            stringFormatter.setFormatType(StringFormatter.FormatType.CREDIT_CARD);
            ((CreditCardViewHolder) viewHolder).lastFourDigitsTextView.setText(
                    stringFormatter.format());
            ((CreditCardViewHolder) viewHolder).cardState.setText(
                    creditCard.getDescription());
            CardNetwork network =
                    CardNetwork.getCardNetworkFromName(creditCard.getNetworkName());
            ((CreditCardViewHolder) viewHolder).cardNetworkImageView.setImageDrawable(
                    ContextCompat.getDrawable(context,
                            network.getNetworkImage40dp()));
        } else if (viewHolder instanceof TotalDueAmountViewHolder) {
            // Shows the total from the last calculateTotals run, for example 60.0 for due 50 plus
            // reconnection 10.
            stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
            stringFormatter.setUnFormattedString(Double.toString(getTotalDueAmount()));
            ((TotalDueAmountViewHolder) viewHolder).totalDueAmountAmount.setText(
                    stringFormatter.format());
            // Records where the total row sits so refreshTotalsAndItem can redraw it later.
            mTotalBalanceViewPositionInAdapter = position;
        } else if (viewHolder instanceof AddFavoriteSubscriptionViewHolder) {

            // Both add-favorite rows read element 1 as the favorite. NORMAL and any other kind
            // fall to the generic prepaid favorite label.
            PrepaidFavoriteSubscription favoriteSubscription = (PrepaidFavoriteSubscription)
                    getSubscriptionAt(item,1);
            String subscriptionType;
            switch (favoriteSubscription.getPrepaidFavoriteSubscriptionsType()) {
                case SUPER:
                    subscriptionType = context.getString(
                            R.string.super_favorite_voice_upper_camel_case);
                    break;
                case SMS:
                    subscriptionType = context.getString(
                            R.string.super_favorites_SMS_upper_camel_case);
                    break;
                case EXTRA:
                    subscriptionType = context.getString(
                            R.string.super_favorite_voice_upper_camel_case);
                    break;
                default:
                    subscriptionType = context.getString(R.string.prepaid_favorite);
            }

            // The top section describes the service receiving the favorite, element 0, under an
            // "add favorite to" title.
            if (item.getItemType().equals(PREPAID_FAVORITE_TOP_SECTION_VIEW)) {
                currentSubscription = getSubscriptionAt(item,0);

                ((AddFavoriteSubscriptionViewHolder) viewHolder).serviceLogo.setImageResource(
                        R.drawable.icon_service_default);
                ((AddFavoriteSubscriptionViewHolder) viewHolder).serviceNickname.setText(
                        String.format(context.getString(R.string.add_favorite_to),
                                subscriptionType));
                ((AddFavoriteSubscriptionViewHolder) viewHolder).serviceNickname
                        .setTextSize(18);

                // The category description shows under the title when present.
                if (!TextUtils.isEmpty(currentSubscription.getServiceCategoryDescription())) {
                    ((AddFavoriteSubscriptionViewHolder) viewHolder).planType.setVisibility(
                            View.VISIBLE);
                    ((AddFavoriteSubscriptionViewHolder) viewHolder).planType.setText(
                            currentSubscription.getServiceCategoryDescription());
                } else {
                    ((AddFavoriteSubscriptionViewHolder) viewHolder).planType.setVisibility(View.GONE);
                }

                // The service's number is shown in phone format.
                stringFormatter.setFormatType(
                        StringFormatter.FormatType.PHONE_NUMBER);
                stringFormatter.setUnFormattedString(currentSubscription.getServiceNumber());

                ((AddFavoriteSubscriptionViewHolder) viewHolder).serviceNumber.setText(
                        stringFormatter.format());
            } else {
                // The service row for an add transaction names the new favorite: the new_string
                // text, a space, then the kind label lower-cased in the default locale.
                String msisdnText = context.getString(R.string.new_string)
                        + " " + subscriptionType.toLowerCase();
                ((AddFavoriteSubscriptionViewHolder) viewHolder).serviceNickname.setText(
                        msisdnText);
                ((AddFavoriteSubscriptionViewHolder) viewHolder).serviceNickname
                        .setTextSize(16);

                ((AddFavoriteSubscriptionViewHolder) viewHolder).serviceLogo.setImageResource(
                        getFavoriteIconResource(favoriteSubscription));

                // Here the plan line holds the favorite's nickname and is hidden when it has none.
                if (!TextUtils.isEmpty(favoriteSubscription.getServiceNickname())) {
                    ((AddFavoriteSubscriptionViewHolder) viewHolder).planType.setVisibility(
                            View.VISIBLE);
                    ((AddFavoriteSubscriptionViewHolder) viewHolder).planType.setText(
                            favoriteSubscription.getServiceNickname());
                } else {
                    ((AddFavoriteSubscriptionViewHolder) viewHolder).planType.setVisibility(View.GONE);
                }

                // Shows the favorite's own number, not the service's.
                stringFormatter.setFormatType(
                        StringFormatter.FormatType.PHONE_NUMBER);
                stringFormatter.setUnFormattedString(favoriteSubscription.getServiceNumber());

                ((AddFavoriteSubscriptionViewHolder) viewHolder).serviceNumber.setText(
                        stringFormatter.format());
            }
        }

        // Runs for every bound row, blank and fallback rows included. Fresh animators are created
        // for the row's view and passed with its position to the helper.
        final View view = viewHolder.itemView;
        Animator[] animators = reboundAnimatorManager.createAnimators(view);
        animatorViewHelper.startAnimators(position, view, animators);
    }

    /**
     * Picks the favorite icon by kind: SMS gets the SMS icon, SUPER and EXTRA the super icon, and
     * NORMAL or any other kind the plain new-favorite icon. A null kind makes the enum switch
     * throw NullPointerException.
     */
    public static int getFavoriteIconResource(
            PrepaidFavoriteSubscription currentFavoriteChangeSub) {
        @DrawableRes int favoriteImage = R.drawable.new_favorite_icon_66dp;
        switch (currentFavoriteChangeSub.getPrepaidFavoriteSubscriptionsType()) {
            case SMS:
                favoriteImage = R.drawable.new_sms_favorite_icon_66dp;
                break;
            case SUPER:
            case EXTRA:
                favoriteImage = R.drawable.new_super_favorite_icon_66dp;
                break;
            case NORMAL:
            default:
                break;
        }
        return favoriteImage;
    }

    /**
     * Forwards an edit-amount tap to onSubscriptionClicked with the subscription and bound
     * position. Nothing happens when no listener was given.
     */
    public static void notifySubscriptionSelected(PaymentConfirmationAdapter paymentConfirmationAdapter,
                                                  Subscriptions currentSubscription,
                                                  int position) {
        if (null != paymentConfirmationAdapter.onPaymentConfirmationAction) {
            ((PaymentConfirmationAdapterListener) paymentConfirmationAdapter.onPaymentConfirmationAction)
                    .onSubscriptionClicked(currentSubscription, position);
        }
    }

    /**
     * Card row taps report only the position to onPositionClicked.
     */
    public static void notifyItemSelected(PaymentConfirmationAdapter paymentConfirmationAdapter,
                                          int position) {
        ((PaymentConfirmationAdapterListener) paymentConfirmationAdapter.onPaymentConfirmationAction)
                .onPositionClicked(position);
    }

    /**
     * Payment-button taps use the same onPositionClicked as card taps, so the listener tells them
     * apart by the item at that position.
     */
    public static void notifyPaymentButtonSelected(PaymentConfirmationAdapter paymentConfirmationAdapter,
                                                   int position) {
        ((PaymentConfirmationAdapterListener) paymentConfirmationAdapter.onPaymentConfirmationAction)
                .onPositionClicked(position);
    }

    /**
     * Casts the item's value to a list without a check and returns one element. In the favorite
     * rows, index 0 is the service, 1 the PrepaidFavoriteSubscription and 2 the new favorite. A
     * bad index or element type throws.
     */
    public static Subscriptions getSubscriptionAt(PaymentConfirmationAdapterItem item,
                                                  int position) {
        return ((ArrayList<Subscriptions>) item.getItemValue())
                .get(position);
    }

    /**
     * Builds the holder for a view type ordinal. Service rows also depend on transactionType,
     * because that same item type carries different values per transaction.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                       int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = context.getLayoutInflater();
        // Plain headers and separators share one holder class. onBindViewHolder styles them apart
        // by item type.
        if (viewType == HEADER_VIEW.ordinal() || viewType == PREPAID_FAVORITE_HEADER_SEPARATOR_VIEW.ordinal()) {
            viewHolder = new HeaderViewHolder4(inflater, parent);
        } else if (viewType == PAYMENT_METHOD_CREDIT_CARD.ordinal()) {
            viewHolder = new CardViewHolder(inflater.inflate(
                    R.layout.credit_card_selection_row_layout, parent, false));
        } else if (viewType == PAYMENT_METHOD_PAYMENT_BUTTON.ordinal()) {
            viewHolder = new PaymentButtonViewHolder(inflater.inflate(
                    R.layout.payment_button_selection_activity_item_layout, parent, false));
        } else if (viewType == PAYMENT_METHOD_AVAILABLE_BALANCE.ordinal()) {
            viewHolder = new PaymentMethodViewHolder(inflater.inflate(
                    R.layout.available_balance_selection_row_layout, parent, false));
        } else if (viewType == PREPAID_FAVORITE_HEADER_VIEW.ordinal()) {
            viewHolder = new FavoriteHeaderViewHolder(inflater.inflate(
                    R.layout.payment_confirmation_change_favorite_header_section_layout, parent,
                    false));
        } else if (viewType == SERVICE_INFORMATION.ordinal()) {
            // Bill payment, refill, extension and agreement rows hold a single subscription.
            // Transfer, data packet and loan rows hold a list, so each group needs its own holder.
            switch (this.transactionType) {
                case BILL_PAYMENT:
                case BALANCE_REFILL:
                case PAY_PAYMENT_EXTENSION:
                case MULTIPLE_BILL_PAYMENT:
                case PAY_PAYMENT_AGREEMENT:
                    viewHolder = new ServiceViewHolder(inflater.inflate(
                            R.layout.payment_confirmation_service_section_layout, parent, false));
                    break;
                // Add-favorite service rows share their holder and layout with
                // PREPAID_FAVORITE_TOP_SECTION_VIEW. The bind step separates them by item type.
                case ADD_PREPAID_FAVORITE_SUBSCRIPTION:
                    viewHolder = new AddFavoriteSubscriptionViewHolder(inflater.inflate(
                            R.layout.payment_confirmation_add_favorite_service_section_layout,
                            parent, false));
                    break;
                case TRANSFER_BALANCE:
                case GIVE_DATA_PACKET:
                case SHARE_DATA_PACKET:
                case CLARO_LOAN:
                    viewHolder = new ServiceBalanceViewHolder(inflater.inflate(
                            R.layout.payment_confirmation_services_section_layout, parent, false));
                    break;
                case CHANGE_PREPAID_FAVORITE_SUBSCRIPTION:
                    viewHolder = new FavoriteSubscriptionChangeViewHolder(inflater.inflate(
                            R.layout.payment_confirmation_change_favorite_service_section_layout,
                            parent, false));
                    break;
                default:
                    // Any other transaction type gets a bare View wrapped in
                    // FavoriteHeaderViewHolder.
                    viewHolder = new FavoriteHeaderViewHolder(new View(parent.getContext()));
                    break;
            }
        } else if (viewType == CREDIT_CARD_INFORMATION.ordinal()) {
            viewHolder = new CreditCardViewHolder(inflater.inflate(
                    R.layout.payment_confirmation_credit_card_section_layout, parent, false));
        } else if (viewType == TOTAL_BALANCE_INFORMATION.ordinal()) {
            viewHolder = new TotalDueAmountViewHolder(
                    inflater.inflate(R.layout.payment_confirmation_total_balance_section_layout,
                            parent, false));
        } else if (viewType == TAXES_INFORMATION.ordinal()) {
            viewHolder = new TaxesInformationViewHolder(inflater.inflate(
                    R.layout.payment_confirmation_taxes_section_layout, parent, false));
        } else if (viewType == PREPAID_FAVORITE_TOP_SECTION_VIEW.ordinal()) {
            viewHolder = new AddFavoriteSubscriptionViewHolder(inflater.inflate(R.layout
                    .payment_confirmation_add_favorite_service_section_layout, parent, false));
        } else if (viewType == BLANK_ROW_SECTION.ordinal()) {
            // Blank rows have no branch in onBindViewHolder. They are only animated.
            View emptyView = inflater.inflate(R.layout.blank_section_layout,
                    parent, false);
            viewHolder = new EmptyViewHolder(emptyView);
        } else {
            // Unknown view types get the same bare-View fallback, so every path returns a new,
            // non-null holder.
            viewHolder = new FavoriteHeaderViewHolder(new View(parent.getContext()));
        }

        return viewHolder;
    }
}
