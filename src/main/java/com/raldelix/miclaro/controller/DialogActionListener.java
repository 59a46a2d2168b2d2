/*
 * One listener class serves several unrelated callback interfaces. Each callback casts the shared
 * target and payload to the types it needs, so an instance must be built with the pair that
 * matches the callback it will receive, or the cast throws ClassCastException. The callbacks draw
 * a leasing steps chart, ask for authentication before sharing a data packet, check a widget
 * number typed into a dialog, and send a chosen validation type to the matching registration
 * screen.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.AdapterMarkerInterfaceTwo;
import com.raldelix.miclaro.adapters.LoanItemMarker;
import com.raldelix.miclaro.adapters.ServiceItemMarker;
import com.raldelix.miclaro.controller.register.ValidationTypeListener;
import com.raldelix.miclaro.customviews.charts.OnViewDrawnCallback;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.customviews.dialogs.RequestInfoDialog;
import com.raldelix.miclaro.customviews.dialogs.RequestInfoPositiveCallback;
import com.raldelix.miclaro.entities.balance.planes.Leasings;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.types.ValidationType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;

/**
 * Shared listener; the types of target and payload depend on the callback being invoked.
 */
public final class DialogActionListener implements ValidationTypeListener,
        RequestInfoPositiveCallback, LoanItemMarker,
        OnViewDrawnCallback, ServiceItemMarker, AdapterMarkerInterfaceTwo,
        DialogButtonCallback {

    public final BaseActivity target;
    /**
     * A String for the share and widget callbacks, a Leasings.Leasing for the chart, and a
     * Subscriptions for the validation-type choice.
     */
    public final Object payload;

    public DialogActionListener(BaseActivity target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    /**
     * True only for text that parses as an int above zero. "0", "-5" and "99999999999" all give
     * false; the last overflows int and lands in the caught NumberFormatException.
     */
    private static boolean isPositiveInt(String value) {
        try {
            return Integer.parseInt(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onViewDrawn(int visibleHeight) {
        // The measured visible height is passed on so the chart is laid out for the space the view
        // actually got.
        LeasingDetails.bindStepsChart((LeasingDetails) target, (Leasings.Leasing) payload,
                visibleHeight);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog customAlertDialog) {
        ShareDataPacketActivity activity = (ShareDataPacketActivity) this.target;
        String viewTag = (String) this.payload;
        int requestShareDataPacketIndex = ShareDataPacketActivity.DEFAULT_INDEX;
        // The dialog is closed before authentication starts. The view tag goes to the auth
        // callback along with the activity.
        customAlertDialog.dismiss();
        AppUtils.requestAuthentication(activity, new ShareDataPacketAuthCallback(activity, viewTag));
    }

    @Override
    public void onPositiveButtonClicked(RequestInfoDialog dialog, String info) {
        ConsumptionWidgetConfigurationActivity activity =
                (ConsumptionWidgetConfigurationActivity) this.target;
        String msisdn = (String) this.payload;
        int defaultInt = ConsumptionWidgetConfigurationActivity.DEFAULT_INT;
        // isNumeric checks the format and isPositiveInt the value. "15" is saved, while "0" or a
        // number too large for an int shows the invalid-number dialog and leaves the input dialog
        // open.
        if (StringUtils.isNumeric(info) && isPositiveInt(info)) {
            dialog.dismissDialog();
            activity.saveWidgetConfiguration(msisdn, info);
        } else {
            androidx.compose.animation.core.h0_2 listener = new androidx.compose.animation.core.h0_2(22);
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(activity);
            customDialogBuilder.setDialogTitle(activity.getString(R.string.empty_title));
            customDialogBuilder.setDialogMessage(activity.getString(R.string.invalid_number));
            // The error dialog can't be cancelled, so it closes only through its Accept button.
            customDialogBuilder.setCancelable(false);
            customDialogBuilder.enablePositiveButton();
            customDialogBuilder.setPositiveButtonText(activity.getString(R.string.accept));
            customDialogBuilder.setOnPositiveButtonClickCallback(listener);
            customDialogBuilder.build();
        }
    }

    @Override
    public void onValidationTypeSelected(ValidationType validationType) {
        SubscriptionWithMultipleValidationTypesActivity activity =
                (SubscriptionWithMultipleValidationTypesActivity) this.target;
        Subscriptions subscription = (Subscriptions) this.payload;
        int defaultRequestCode = SubscriptionWithMultipleValidationTypesActivity.DEFAULT_REQUEST_CODE;

        Intent intent;
        boolean isWirelessService;
        // INVOICE opens the wired registration screen. SIM and TOKEN share one branch that records
        // the type on the subscription, and any other value does nothing.
        switch (validationType) {
            case INVOICE:
                intent = new Intent(activity, WiredServiceRegistrationActivity.class);
                intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscription);
                activity.startActivityForResult(intent, 0);
                activity.overridePendingTransition(R.anim.activity_transition_from_right,
                        R.anim.activity_transition_to_left);
                break;
            case SIM:
            case TOKEN:
                // SIM leads to WirelessServiceRegistrationActivity and TOKEN to
                // WirelessServiceRegistrationValidationActivity.
                isWirelessService = ValidationType.SIM.equals(validationType);
                // The type is stored before the subscription goes into the intent, so the next
                // screen receives the chosen type.
                subscription.setValidationType(validationType);
                intent = new Intent(activity,
                        isWirelessService ? WirelessServiceRegistrationActivity.class :
                                WirelessServiceRegistrationValidationActivity.class);
                intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscription);
                activity.startActivityForResult(intent, 0);
                activity.overridePendingTransition(R.anim.activity_transition_from_right,
                        R.anim.activity_transition_to_left);
                break;

            default:
                break;
        }
    }
}
