package androidx.appcompat.app;

import android.text.Spanned;
import android.widget.TextView;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.asynctask.LazyFactory;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.controller.RequestCallback;
import com.raldelix.miclaro.entities.amazon.AmazonSubscriptionActivationInfo;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionStatus;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Runnables posted to the main thread once a background request has finished, so that the
 * callback runs on the UI thread. kind picks what is done with first (mostly the response) and
 * second (mostly the callback).
 */
public final class b0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public b0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                // 200 reports success with the response; any other code, failure.
                ApiResponse response = (ApiResponse) this.first;
                RequestCallback callback = (RequestCallback) this.second;
                if (response.getResponseCode() == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response);
                }
                return;
            }
            case 11: {
                // The Amazon order answer is parsed into its activation info, with the raw JSON.
                ApiResponse response = (ApiResponse) this.first;
                ValueTaskCallback callback = (ValueTaskCallback) this.second;
                if (response.getResponseCode() == 200) {
                    String json = (String) response.getResponseContent();
                    callback.onValueReceived(androidx.navigation.o_2.fromJson(AmazonSubscriptionActivationInfo.class, json), json);
                } else {
                    callback.onTaskCompletedWithError(response);
                }
                return;
            }
            case 17: {
                // The payment button status answer is parsed into the transaction status.
                ApiResponse response = (ApiResponse) this.first;
                ValueTaskCallback callback = (ValueTaskCallback) this.second;
                if (response.getResponseCode() == 200) {
                    String json = (String) response.getResponseContent();
                    callback.onValueReceived(androidx.navigation.o_2.fromJson(PaymentButtonTransactionStatus.class, json), json);
                } else {
                    callback.onTaskCompletedWithError(response);
                }
                return;
            }
            case 20:
                // The view was checked to be a TextView before this was posted.
                ((TextView) this.first).setText((Spanned) this.second);
                return;
            default:
                // Every other kind hands the response to a GenericTaskCallback: 200 is success,
                // any other code an error.
                LazyFactory.dispatchResult((GenericTaskCallback) this.second, (ApiResponse) this.first);
        }
    }
}
