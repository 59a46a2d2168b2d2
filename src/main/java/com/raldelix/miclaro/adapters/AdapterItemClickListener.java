package com.raldelix.miclaro.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.entities.faq.Faq;

/**
 * Passes the click on a row to its adapter, by type: 3 opens the details of a FAQ (FaqAdapter),
 * 7 opens a payment agreement (PaymentAgreementAdapter). The item must be of the type's class.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    private final int type;
    private final RecyclerView.Adapter adapter;
    private final Object item;

    public AdapterItemClickListener(int type, RecyclerView.Adapter adapter, Object item) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                FaqAdapter.openFaqDetails((FaqAdapter) adapter, (Faq) item);
                break;
            case 7:
                PaymentAgreementAdapter.openPaymentAgreement((PaymentAgreementAdapter) adapter,
                        (com.raldelix.miclaro.adapters.adapteritem.PaExtDescriptionItem) item);
                break;
            default:
                throw new IllegalArgumentException("Unknown click type " + type);
        }
    }
}
