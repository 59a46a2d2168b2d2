/*
 * Shows the payment-in-transit dialog after a payment-button payment, either from the dashboard or
 * from the multiple-payments screen. Each method gives TaskLauncher a CMS key and a
 * MapResultCallback. On success, if the returned map holds non-null text under that key, the text
 * is shown as HTML in a dialog with an accept button. A missing key, a null value or an error
 * shows a built-in message from string resources instead. The multiple-payments variant also puts
 * the subscription's service number in place of the placeholder text, in both the CMS text and the
 * default.
 */
package com.raldelix.miclaro.entities.payments.transaction;

import android.app.Activity;
import android.content.DialogInterface;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.Map;

/**
 * Método que muestra el mensaje de pago en proceso desde el Dashboard
 * Método que muestra el mensaje de pago en proceso desde Multiplepayments
 */
public class PaymentButtonUtils {

    /**
     * Método que muestra el mensaje de pago en proceso
     */
    public static void showPaymentInTransitMessageFromDashboard (Activity context) {

        // The same key is used for the request and for the lookup in the result map, so both must
        // stay in step.
        String cmsKey = CmsMessageInformation.PAYMENT_IN_TRANSIT_BY_PAYMENT_BUTTON_DASHBOARD_MESSAGE.getValue();

        new TaskLauncher(context, cmsKey, new MapResultCallback() {

            @Override
            public void onTaskCompletedSuccessfully(Map<String, String> map) {

                // A key that is present but mapped to null falls through to the default message,
                // just like an absent key.
                if (map.containsKey(cmsKey) && map.get(cmsKey) != null) {

                    // The accept button runs no extra action beyond what the dialog itself does on
                    // click.
                    DialogInterface.OnClickListener acceptListener = (dialogInterface, i) -> {};

                    AppUtils.showDialogWithAction(
                            context,
                            R.string.empty_title,
                            HtmlUtils.fromHtml(map.get(cmsKey)),
                            R.string.accept,
                            acceptListener
                    );

                } else {
                    showDefaultMessage();
                }
            }

            // This fallback is shared by the missing-text path and the error path, and uses only
            // resource ids, with a close button.
            private void showDefaultMessage () {

                AppUtils.showInformativeDialog(context,
                        R.string.empty_title,
                        R.string.payment_with_payment_button_processing_message,
                        R.string.close
                );
            }

            @Override
            public void onTaskCompletedWithError(ApiResponse apiResponse) {
                // A failed request still gives the user the default message rather than no dialog.
                showDefaultMessage();
            }
        }, true);
    }

    public static void showPaymentInTransitMessageFromMultiplePayments (Activity context, Subscriptions subscription) {

        String cmsKey = CmsMessageInformation.PAYMENT_IN_TRANSIT_BY_PAYMENT_BUTTON_MULTIPLE_PAYMENTS_MESSAGE.getValue();

        new TaskLauncher(context, cmsKey, new MapResultCallback() {

            @Override
            public void onTaskCompletedSuccessfully(Map<String, String> map) {

                // The key check and the null check are split here, but together they lead to the
                // same fallback as in the dashboard variant.
                if (map.containsKey(cmsKey)) {

                    String message = map.get(cmsKey);

                    if (message != null) {

                        String replacePlaceholder = context.getString(R.string.placeholder_msisdn);
                        // String.replace swaps every occurrence of the placeholder resource text
                        // for getServiceNumber(), not only the first.
                        String replacedMessage = message.replace(replacePlaceholder, subscription.getServiceNumber());
                        DialogInterface.OnClickListener acceptListener = (dialogInterface, i) -> {};

                        AppUtils.showDialogWithAction(
                                context,
                                R.string.empty_title,
                                HtmlUtils.fromHtml(replacedMessage),
                                R.string.accept,
                                acceptListener
                        );
                    } else showDefaultMessage();

                } else showDefaultMessage();
            }

            // Unlike the dashboard fallback, this default text needs the same placeholder
            // substitution, so it is built as a string and shown with the text-dialog helper.
            private void showDefaultMessage () {

                String defaultFromStrings = context.getString(R.string.successful_transaction_with_payment_button_from_multiple_payments_default_message);
                String toReplacePlaceholder = context.getString(R.string.placeholder_msisdn);
                String message = defaultFromStrings.replace(toReplacePlaceholder, subscription.getServiceNumber());

                AppUtils.showInformativeTextDialog(context,
                        R.string.empty_title,
                        HtmlUtils.fromHtml(message),
                        R.string.close
                );
            }

            @Override
            public void onTaskCompletedWithError(ApiResponse apiResponse) {
                showDefaultMessage();
            }
        }, true);
    }
}
