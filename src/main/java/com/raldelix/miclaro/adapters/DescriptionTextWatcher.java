/*
 * Reacts to edits in a description input by refreshing the adapter's selection and reporting the
 * formatted amount together with the item's footer text. Only afterTextChanged does any work. It
 * first calls updateSelection with the stored selection state. Then, when the edit text's content
 * is non-null, it formats that text as PLAIN_MONEY through the adapter and passes it to the
 * adapter's item click listener.
 */
package com.raldelix.miclaro.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldelix.miclaro.adapters.adapteritem.AmountAdapterItem;
import com.raldelix.miclaro.controller.AnotherAmountSelectionListener;
import com.raldelix.miclaro.formatters.StringFormatter;

public final class DescriptionTextWatcher implements TextWatcher {

    private final PaymentAnotherAmountAdapter paymentAdapter;
    private final AmountAdapterItem item;
    private final SelectableItemState lottieAnimationGroup;
    private final DescriptionInputViewHolder holder;

    public DescriptionTextWatcher(PaymentAnotherAmountAdapter paymentAdapter, SelectableItemState lottieAnimationGroup, DescriptionInputViewHolder holder, AmountAdapterItem item) {
        this.paymentAdapter = paymentAdapter;
        this.lottieAnimationGroup = lottieAnimationGroup;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // This runs before the null check, so the selection is updated on every edit, even when
        // there is no text.
        paymentAdapter.updateSelection(lottieAnimationGroup);

        if (holder.descriptionView.getText() != null) {

            // The adapter's listener is later cast to AnotherAmountSelectionListener, so it must
            // implement that type or the cast throws ClassCastException.
            AdapterMarkerInterfaceOne listener = PaymentAnotherAmountAdapter.getOnItemClickListener(paymentAdapter);
            PaymentAnotherAmountAdapter adapter = paymentAdapter;
            String formattedAmount = adapter.formatAmount(StringFormatter.FormatType.PLAIN_MONEY, holder.descriptionView.getText().toString());
            String footerText = item.getFooterText();

            ((AnotherAmountSelectionListener) listener).updateAmount(formattedAmount, footerText);
        }
    }

}
