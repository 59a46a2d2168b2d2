package androidx.compose.material.ripple;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.raldelix.miclaro.adapters.TextViewHolder3;
import com.raldelix.miclaro.controller.transactions.paymentbutton.PaymentButtonTransactionInTransitActivity;
import com.raldelix.miclaro.controller.transactions.paymentbutton.ProcessPaymentWithPaymentButtonActivity;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionPayload;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.ActivityConstants;

/**
 * Small jobs posted to the main thread; kind picks the job and what owner is:
 * <ul>
 * <li>10: a header row of the services list; once its text is laid out it is selected, so a
 * header too long for the row scrolls instead of being cut;</li>
 * <li>11: the answer of a fire-and-forget POST, which is only logged;</li>
 * <li>12 and any other kind: the payment button page reached its redirect URL, so the payment
 * activity moves on to the screen that waits for the transaction result.</li>
 * </ul>
 */
public final class y_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public y_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
                ((TextViewHolder3) this.owner).textView.setSelected(true);
                return;
            case 11: {
                ApiResponse response = (ApiResponse) this.owner;
                Log.d("NetworkRequestRunnable", "Request finished with code " + response.getResponseCode());
                return;
            }
            default: {
                Activity activity = (Activity) this.owner;
                // The result comes back to the payment activity's onActivityResult under this
                // request code. The waiting screen gets the payment's extras (the receipt reads
                // them from it) and the transaction: the payload the bank was given.
                Intent intent = new Intent(activity, PaymentButtonTransactionInTransitActivity.class);
                intent.putExtras(activity.getIntent());
                PaymentButtonTransactionPayload payload = activity.getIntent().getParcelableExtra(
                        ActivityConstants.Extras.PAYMENT_BUTTON_TRANSACTION_PAYLOAD.toString());
                intent.putExtra(PaymentButtonTransactionInTransitActivity.TRANSACTION_ID_EXTRA, payload.getPaymentButtonPayload());
                activity.startActivityForResult(intent, ProcessPaymentWithPaymentButtonActivity.DEFAULT_REQUEST_CODE);
            }
        }
    }
}
