/*
 * Couples the payment-button activity with its custom web view as a PaymentButtonActionCallback.
 * Both references are public, final and set once in the constructor.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import com.raldelix.miclaro.customviews.paymentbutton.CustomBPDPaymentButtonWebView;
import com.raldelix.miclaro.customviews.paymentbutton.PaymentButtonActionCallback;

public final class PaymentButtonWebViewHandler implements PaymentButtonActionCallback {

    public final ProcessPaymentWithPaymentButtonActivity activity;
    public final CustomBPDPaymentButtonWebView webView;

    public PaymentButtonWebViewHandler(ProcessPaymentWithPaymentButtonActivity activity, CustomBPDPaymentButtonWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
