/*
 * Forwards a row click to a static selection method on one of several adapters, chosen by the
 * integer type given at construction. Each branch casts the adapter and the two stored arguments
 * to the types its target method expects, so the creator must pass a matching combination or the
 * click throws ClassCastException. Types 0 to 4 each have their own branch, and every other value
 * goes to the payment button branch.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.adapters.adapteritem.AmountAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.adapters.adapteritem.ManageServiceAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.NotificationAdapterItem;
import com.raldelix.miclaro.adapters.transactions.PaymentButtonAdapter;
import com.raldelix.miclaro.adapters.transactions.PaymentButtonViewHolder;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;

/**
 * Reenvía el click de una vista al adapter correspondiente según el tipo.
 */
public final class AdapterClickListener implements View.OnClickListener
{
    /**
     * Its meaning depends on type. For type 0 it is the view holder, and for types 1, 2, 3, 4 and
     * the default it is the item.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final RecyclerView.Adapter adapter;
    /**
     * Selects the switch branch in onClick and therefore the expected runtime types of adapter,
     * firstArg and secondArg.
     */
    public final int type;

    public AdapterClickListener(RecyclerView.Adapter adapter, Object firstArg, Object secondArg, int type)
    {
        this.type = type;
        this.adapter = adapter;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view)
    {
        // A Java switch matches case labels wherever they are written, so case 2 below the default
        // is still reached for type 2.
        switch (this.type)
        {
            // The argument order is reversed here compared with cases 1, 3 and 4: firstArg is the
            // holder and secondArg is the item.
            case 0:
            {
                ManageServiceAdapterItem manageServiceItem = (ManageServiceAdapterItem) this.secondArg;
                ManageLoginGoServiceAdapter.selectItem((ManageLoginGoServiceAdapter) this.adapter, (SelectableServiceViewHolder) this.firstArg, manageServiceItem);

                break;
            }

            case 1:
            {
                final NotificationAdapterItem notificationItem = (NotificationAdapterItem) this.firstArg;
                final NotificationViewHolder holder = (NotificationViewHolder) this.secondArg;
                NotificationCenterAdapter.onItemClicked((NotificationCenterAdapter) this.adapter, notificationItem, holder);
                break;
            }

            case 3:
            {
                final RecurringPaymentSubscription recurringPayment = (RecurringPaymentSubscription) this.firstArg;
                final SubscriptionSelectionViewHolder holder = (SubscriptionSelectionViewHolder) this.secondArg;
                RecurringPaymentsAdapter.notifyItemSelected((RecurringPaymentsAdapter) this.adapter, recurringPayment, holder);
                break;
            }

            case 4:
            {
                GenericAdapterItem2 servicesItem = (GenericAdapterItem2) this.firstArg;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.secondArg;
                ServicesAdapter.notifyItemSelected((ServicesAdapter) this.adapter, servicesItem, viewHolder);
                break;
            }

            // Reached for any type that is not 0 to 4. For example, 5 or -1 lands here and expects
            // a PaymentButton and a PaymentButtonViewHolder.
            default:
            {
                PaymentButton paymentButton = (PaymentButton) this.firstArg;
                PaymentButtonViewHolder buttonViewHolder = (PaymentButtonViewHolder) this.secondArg;
                PaymentButtonAdapter.selectButton((PaymentButtonAdapter) this.adapter, paymentButton, buttonViewHolder);
                break;
            }

            // Here the selection state comes first and the amount item second.
            case 2:
            {
                SelectableItemState amountAdapterItem = (SelectableItemState) this.firstArg;
                AmountAdapterItem anotherAmountItem = (AmountAdapterItem) this.secondArg;
                PaymentAnotherAmountAdapter.selectRowAmount((PaymentAnotherAmountAdapter) this.adapter, amountAdapterItem, anotherAmountItem);
                break;
            }
        }
    }
}
