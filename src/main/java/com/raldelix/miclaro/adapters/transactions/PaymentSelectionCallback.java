package com.raldelix.miclaro.adapters.transactions;

/**
 * Marker type with no methods. PaymentButtonAdapter stores its callback as this type and casts it
 * back to PaymentButtonAdapterCallback.
 */
public interface PaymentSelectionCallback
{
}
