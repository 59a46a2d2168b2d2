/*
 * Click listener that carries four untyped slots whose meaning depends on actionType, and casts
 * them to the types that action needs only when the click arrives. Action 0 forwards to
 * FaultReportingAdapter's symptom selection, action 1 to PaymentAnotherAmountAdapter's amount
 * input selection, and any other value opens the suspend-subscription confirmation screen from a
 * fragment. Slots of the wrong type for the chosen action fail with ClassCastException only when
 * the user taps, not when the listener is built.
 */
package com.raldelix.miclaro.adapters;

import android.content.Intent;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.AmountAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.OutageAdapterItem;
import com.raldelix.miclaro.controller.suspendsubscription.SuspendSubscriptionConfirmationActivity;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations;
import com.raldelix.miclaro.entities.suspendsubscription.SuspendSubscriptionReason;
import com.raldelix.miclaro.fragments.menu.SuspendSubscriptionFragment;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClickActionListener implements View.OnClickListener
{
    public final Object target;
    public final Object secondary;
    public final Object data;
    public final Object extra;
    /**
     * Picks the branch in onClick: 0, 1, or anything else, so 2 and -1 both take the
     * suspend-subscription path.
     */
    public final int actionType;

    public ClickActionListener(Object target, Object secondary, Object data, Object extra, int actionType)
    {
        this.actionType = actionType;
        this.target = target;
        this.secondary = secondary;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view)
    {
        switch(this.actionType)
        {
            case 0:
                FaultReportingAdapter.dispatchSymptomSelection((FaultReportingAdapter)this.target, (OutageAdapterItem)this.secondary,
                        (String)this.data, (OutageConfigurations)extra);
                break;
            case 1:
                PaymentAnotherAmountAdapter.selectInputAmount((PaymentAnotherAmountAdapter)this.target, (SelectableItemState)this.secondary, (DescriptionInputViewHolder)this.data,  (AmountAdapterItem)extra);
                break;
            default:
                // Slot order for this path is fragment, reason dialog, subscription, reason.
                SuspendSubscriptionFragment fragment = (SuspendSubscriptionFragment)this.target;
                BottomSheetDialog reasonSelectorDialog = (BottomSheetDialog)this.secondary;
                Subscriptions subscription = (Subscriptions)this.data;
                SuspendSubscriptionReason reason = (SuspendSubscriptionReason)extra;

                // The reason sheet is closed before the next screen starts, so the dialog does not
                // remain open over the fragment.
                reasonSelectorDialog.dismiss();

                Intent intent = new Intent(fragment.requireActivity(), SuspendSubscriptionConfirmationActivity.class);
                // Extras are keyed by the enum constants' toString, so the confirmation activity
                // must read them with the same keys.
                intent.putExtra(ActivityConstants.Extras.SERVICE.toString(), subscription);
                intent.putExtra(ActivityConstants.Extras.SUSPEND_SUBSCRIPTION_REASON.toString(), reason);
                // Request code 1 brings the confirmation result back to this fragment's
                // onActivityResult under that code.
                fragment.startActivityForResult(intent, 1);
                // overridePendingTransition applies to the transition just started, so it must run
                // right after startActivityForResult.
                fragment.requireActivity().overridePendingTransition(R.anim.activity_transition_from_right,
                        R.anim.activity_transition_to_left);
        }
    }
}
