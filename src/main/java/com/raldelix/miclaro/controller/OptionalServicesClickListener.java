/*
 * Handles clicks on the optional services screen. The back button returns directly. Any other
 * click first records the listener's transaction type on OptionalServices and then checks whether
 * that transaction is available for the current subscription and lite status. If it is not, the
 * lite login flow starts; if it is, the screen matching the clicked view opens.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper;
import com.raldelix.miclaro.utilities.StableHolder;

public final class OptionalServicesClickListener implements View.OnClickListener
{
    private TransactionType mTransactionType;
    private final OptionalServices optionalServices;

    public OptionalServicesClickListener(OptionalServices optionalServices, TransactionType mTransactionType)
    {
        this.optionalServices = optionalServices;
        this.mTransactionType = mTransactionType;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.back)
            this.optionalServices.onBackPressed();
        else
        {
            // The type is recorded before the availability check, so the sub transaction type is
            // set even when the lite login flow starts instead.
            OptionalServices.setSubTransactionType(this.optionalServices, this.mTransactionType);
            LiteLoginFlowHelper.Companion liteLoginFlowHelper = StableHolder.Companion;
            if (!liteLoginFlowHelper.isTransactionAvailableForLite(OptionalServices.getSubscription(this.optionalServices), OptionalServices.isLiteUser(this.optionalServices), this.mTransactionType))
            {
                // Returns here, so no service screen opens on this click; the transaction type set
                // above stays on the activity.
                liteLoginFlowHelper.startLiteLoginCoroutine(this.optionalServices);
                return;
            }
            // A view id not listed here passes the lite check but opens nothing.
            switch (v.getId())
            {
                case R.id.collect_calls_container:        OptionalServices.openCollectCalls(this.optionalServices);               break;
                case R.id.entertainment_messages_container:       OptionalServices.openManageContentSubscriptions(this.optionalServices); break;
                case R.id.voice_mail_container:             OptionalServices.openVoiceMailConfiguration(this.optionalServices);    break;
            }
        }
    }
}
