/*
 * Click listener that forwards a click to one of three adapters' static handlers, chosen by an
 * integer type code. The adapter and data are cast to whatever that code requires, so the code
 * must match the objects passed in.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.adapters.adapteritem.SubscriptionDetailAdapterItem;
import com.raldelix.miclaro.entities.feedback.Feedback;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

public final class GenericClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final int position;

    public GenericClickListener(RecyclerView.Adapter adapter, Object data, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 needs a PaymentConfirmationAdapter with Subscriptions data, and code 1 needs a
        // FeedbackOptionsAdapter with Feedback data. A mismatch throws ClassCastException.
        switch (type){
            case 0:
                PaymentConfirmationAdapter.notifySubscriptionSelected((PaymentConfirmationAdapter) adapter, (Subscriptions) data,position);
                break;
            case 1:
                FeedbackOptionsAdapter.selectFeedback((FeedbackOptionsAdapter) adapter, position, (Feedback) data);
                break;
            // Every code other than 0 and 1, for example 2 or -1, goes to
            // ServiceAgreementDetailsAdapter with SubscriptionDetailAdapterItem data.
            default:
                ServiceAgreementDetailsAdapter.onExtraActionClicked((ServiceAgreementDetailsAdapter) adapter, (SubscriptionDetailAdapterItem) data,position);
        }
    }

    /**
     * Shortcut constructor that always sets type 1, the feedback case. Note that its parameter
     * order differs from the four-argument constructor.
     */
    public GenericClickListener(FeedbackOptionsAdapter adapter, int position, Feedback data) {
        this.type = 1;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }
}
