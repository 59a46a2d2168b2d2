package callbacks;

import com.raldelix.miclaro.controller.dalsanex.OtpSendTech;
import com.raldelix.miclaro.controller.dalsanex.OtpTypesActivity;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.fragments.SubscriptionsListener;

/**
 * Receives the line picked to get the one-time code by SMS and goes on to the confirmation with
 * it and the chosen technology. mode is 0 when a third-party service is being added and 1 for the
 * other transactions; both continue the same way.
 */
public final class OtpSelectionCallback implements SubscriptionsListener {

    private final OtpTypesActivity activity;
    private final OtpSendTech otpSendTech;
    private final int mode;

    public OtpSelectionCallback(OtpTypesActivity activity, OtpSendTech otpSendTech, int mode) {
        this.activity = activity;
        this.otpSendTech = otpSendTech;
        this.mode = mode;
    }

    @Override
    public void onSubscriptionsLoaded(Subscriptions subscriptions) {
        activity.startPaymentConfirmation(subscriptions, otpSendTech);
    }
}
