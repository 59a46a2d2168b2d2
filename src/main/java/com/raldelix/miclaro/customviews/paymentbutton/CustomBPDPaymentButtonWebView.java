/*
 * Loads a bank payment page: launchPaymentButton POSTs the payload to the payment URL, and the
 * attached PaymentButtonWebViewClient passes each intercepted request URL to handleRedirectUrl. On
 * a URL that starts with the payload's redirect URL while a callback is set, the callback is
 * cleared and work is posted to the UI thread of the handler's activity. handleRedirectUrl reads
 * the payload whenever a callback is set, so set the payload before the callback.
 */
package com.raldelix.miclaro.customviews.paymentbutton;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.compose.material.ripple.y_2;

import com.raldelix.miclaro.controller.transactions.paymentbutton.PaymentButtonWebViewHandler;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionPayload;
import com.raldelix.miclaro.utilities.AppUtils;

public class CustomBPDPaymentButtonWebView extends WebView {

    private PaymentButtonTransactionPayload transactionPayload;

    /**
     * Null means redirects are ignored; it is reset to null after the first matching redirect.
     */
    private PaymentButtonActionCallback onPaymentButtonActionCallback = null;

    public CustomBPDPaymentButtonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWebViewClient(new PaymentButtonWebViewClient(CustomBPDPaymentButtonWebView.this));

        WebSettings settings = getSettings();
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // JavaScript runs for the remote page, while local file and content-provider access stay
        // off.
        settings.setJavaScriptEnabled(true);
    }

    public void setOnPaymentButtonActionCallback(PaymentButtonActionCallback onPaymentButtonActionCallback) {
        this.onPaymentButtonActionCallback = onPaymentButtonActionCallback;
    }

    public void setTransactionPayload(PaymentButtonTransactionPayload transactionPayload) {
        this.transactionPayload = transactionPayload;
    }

    public static void handleRedirectUrl(CustomBPDPaymentButtonWebView webView, String url) {
        // Only the prefix is compared, so the redirect URL plus a query string still matches;
        // empty or null URLs are skipped.
        if (webView.onPaymentButtonActionCallback != null && !TextUtils.isEmpty(url) && url.startsWith(webView.transactionPayload.getRedirectUrl())) {
            // The callback must be a PaymentButtonWebViewHandler, or this cast throws
            // ClassCastException.
            PaymentButtonWebViewHandler handler = (PaymentButtonWebViewHandler) webView.onPaymentButtonActionCallback;
            Activity activity = handler.activity;
            CustomBPDPaymentButtonWebView paymentWebView = handler.webView;
            // Stop listening so the redirect is handled only once
            paymentWebView.setOnPaymentButtonActionCallback(null);
            // Interception runs off the main thread, so UI work goes through runOnUiThread.
            activity.runOnUiThread(new y_2(activity, 12));
        }
    }

    public final void launchPaymentButton() {
        if (transactionPayload != null) {
            byte[] postData = null;
            try {
                // The body is the form field data= followed by the payload, in the platform
                // default charset; for example, payload abc gives the bytes of data=abc.
                postData = ("data=" + transactionPayload.getPaymentButtonPayload()).getBytes();
            } catch (Exception ex) {
                AppUtils.logError(Log.ERROR, "BPD_Payment_Button_Launch_Error", ex.getMessage());
            }

            if (postData != null)
                postUrl(transactionPayload.getUrlPaymentButton(), postData);
        }
    }

}
