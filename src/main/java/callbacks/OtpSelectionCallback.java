package callbacks;

import android.os.Bundle;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.dalsanex.OtpSendTech;
import com.raldelix.miclaro.controller.dalsanex.OtpTypesActivity;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.controller.register.TokenValidationFragment;
import com.raldelix.miclaro.fragments.SubscriptionsListener;
import com.raldelix.miclaro.utilities.ActivityConstants;

/**
 * Receives the line picked to get the one-time code by SMS. mode is 0 when a third-party service
 * is being added: the code is then asked for on this screen (TokenValidationFragment, which sends
 * it and adds the service with it); 1 for the other transactions, which go on to the confirmation
 * with the line and the chosen technology.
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
        if (mode == 0) {
            Bundle args = new Bundle();
            args.putSerializable(TokenValidationFragment.FRAGMENT_ACTION_EXTRA,
                    TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_THIRD_PARTY_SERVICE);
            args.putSerializable(ActivityConstants.Extras.SERVICE.toString(), subscriptions);
            args.putSerializable(ActivityConstants.Extras.OTP_SEND_TECH.toString(), otpSendTech);
            args.putString(TokenValidationFragment.VALUE_TO_VALIDATE_EXTRA, subscriptions.getServiceNumber());
            args.putString("com.raldelix.miclaro.THIRD_PARTY_SERVICE_NUMBER",
                    activity.getIntent().getStringExtra("com.raldelix.miclaro.THIRD_PARTY_SERVICE_NUMBER"));
            args.putString("com.raldelix.miclaro.THIRD_PARTY_DOCUMENT_ID",
                    activity.getIntent().getStringExtra("com.raldelix.miclaro.THIRD_PARTY_DOCUMENT_ID"));
            TokenValidationFragment fragment = new TokenValidationFragment();
            fragment.setArguments(args);
            activity.addFragment(R.id.main_container, fragment, true);
            return;
        }
        activity.startPaymentConfirmation(subscriptions, otpSendTech);
    }
}
