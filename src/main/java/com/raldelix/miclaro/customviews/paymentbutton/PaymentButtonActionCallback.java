/*
 * Marker interface with no methods; handleRedirectUrl casts implementations to
 * PaymentButtonWebViewHandler.
 */
package com.raldelix.miclaro.customviews.paymentbutton;

public interface PaymentButtonActionCallback {

}
