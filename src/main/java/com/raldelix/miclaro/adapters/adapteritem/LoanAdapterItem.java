package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.types.AdapterItemType;

import java.io.Serializable;

/**
 * Serializable, so every field must be serializable too. AdapterItemType is an enum, and the
 * amounts are Strings kept exactly as given, unparsed.
 */
public final class LoanAdapterItem implements Serializable {

    /**
     * The item view type of this loan.
     */
    private AdapterItemType mItemViewType;

    /**
     * The loan amount.
     */
    private String loanAmount;

    /**
     * The amount required for payment.
     */
    private String paymentAmount;

    /**
     * The loan identifier.
     */
    private int loanId;

    /**
     * Values are set only here; no setters change them later.
     */
    public LoanAdapterItem(final AdapterItemType itemViewType, final String loanAmount, final String paymentAmount, final int loanId) {

        mItemViewType = itemViewType;
        this.loanAmount = loanAmount;
        this.paymentAmount = paymentAmount;
        this.loanId = loanId;
    }

    /**
     * Returns the item view type of this loan.
     *
     * @return The item view type of this loan.
     */
    public final AdapterItemType getItemViewType() {
        return mItemViewType;
    }

    /**
     * Returns the loan amount.
     *
     * @return The loan amount.
     */
    public final String getLoanAmount() {
        return loanAmount;
    }

    /**
     * Returns the loan identifier.
     *
     * @return The loan identifier.
     */
    public final int getLoanId() {
        return loanId;
    }

    /**
     * Returns the amount required for payment.
     *
     * @return The amount required for payment.
     */
    public final String getPaymentAmount() {
        return paymentAmount;
    }
}
