/*
 * One click listener class shared by many screens: kind picks the action and target is cast to the
 * type that action expects. Kinds 0 to 10 each call one method on their activity or dismiss a
 * bottom sheet. Kind 11 builds a voice-mail password reset confirmation, and every other value
 * opens wireless service registration.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SwitchingClickListener implements View.OnClickListener {
    // Selects which click action runs on the target
    public final int kind;
    /**
     * Its runtime type must match kind; for example, kind 8 needs a BottomSheetDialog, and a
     * mismatch throws ClassCastException on click rather than at construction.
     */
    public final Object target;

    public SwitchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Declared outside the switch, though only case 11 assigns it.
        CustomDialogBuilder customDialogBuilder;
        // Each case returns right after its action, so no case falls through to the next.
        switch (this.kind) {
            case 0:
                ActionReasonFragment.notifyFeedbackSelected((ActionReasonFragment) this.target);
                return;
            case 1:
                CreatePaExtActivity.dismissInfoView((CreatePaExtActivity) this.target);
                return;
            case 2:
                MultiplePaymentsActivity multiplePaymentsActivity = (MultiplePaymentsActivity) this.target;
                int i = MultiplePaymentsActivity.DEFAULT_RESULT_CODE;
                multiplePaymentsActivity.startPaymentMethods();
                return;
            case 3:
                PaymentAgreementActivity.handlePaymentAction((PaymentAgreementActivity) this.target);
                return;
            case 4:
                PaymentAnotherAmountActivity.returnPaymentResult((PaymentAnotherAmountActivity) this.target);
                return;
            case 5:
                PaymentConfirmationActivity.startPaymentFlow((PaymentConfirmationActivity) this.target);
                return;
            case 6:
                PaymentExtensionDetailsActivity.startPaymentMethods((PaymentExtensionDetailsActivity) this.target);
                return;
            case 7:
                ProvisioningOrderDetailsActivity provisioningOrderDetailsActivity = (ProvisioningOrderDetailsActivity) this.target;
                int i2 = ProvisioningOrderDetailsActivity.initialValue;
                provisioningOrderDetailsActivity.onDialogConfirmed();
                return;
            case 8:
                // Unlike the other cases, kind 8 targets a dialog rather than an activity and just
                // closes it.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                int i3 = RegisterCreditCardActivity.DEFAULT_ZERO_VALUE;
                bottomSheetDialog.dismiss();
                return;
            case 9:
                StartOrStopFreeNavigationConfirmationActivity startOrStopFreeNavigationConfirmationActivity = (StartOrStopFreeNavigationConfirmationActivity) this.target;
                int i4 = StartOrStopFreeNavigationConfirmationActivity.DEFAULT_REQUEST_CODE;
                // Kind 9 acts only through a password request, with a StartOrStopPasswordListener
                // bound to the same activity.
                AppUtils.requestPassword(startOrStopFreeNavigationConfirmationActivity, new StartOrStopPasswordListener(startOrStopFreeNavigationConfirmationActivity));
                return;
            case 10:
                TransferBalanceAmountActivity.continueWithTransfer((TransferBalanceAmountActivity) this.target);
                return;
            case 11:
                VoiceMailConfigurationActivity voiceMailConfigurationActivity = (VoiceMailConfigurationActivity) this.target;
                int i5 = VoiceMailConfigurationActivity.DEFAULT_VALUE;
                // Kind 11 builds a non-cancelable dialog that asks to confirm resetting the
                // voice-mail password; its accept button runs VoiceMailDialogListener with kind 0.
                customDialogBuilder = new CustomDialogBuilder(voiceMailConfigurationActivity);
                customDialogBuilder.setDialogTitle(voiceMailConfigurationActivity.getString(R.string.confirm));
                customDialogBuilder.setDialogMessage(voiceMailConfigurationActivity.getString(R.string.reset_voice_mail_password_confirmation));
                customDialogBuilder.setCancelable(false);
                customDialogBuilder.enablePositiveButton();
                customDialogBuilder.setPositiveButtonText(voiceMailConfigurationActivity.getString(R.string.accept));
                customDialogBuilder.setOnPositiveButtonClickCallback(new VoiceMailDialogListener(voiceMailConfigurationActivity, 0));
                customDialogBuilder.setAddNegativeButton(true);
                customDialogBuilder.setNegativeButtonText(voiceMailConfigurationActivity.getString(R.string.cancel));
                customDialogBuilder.setOnNegativeButtonClickCallback(new androidx.compose.animation.core.h0_2(22));
                // build() comes after every setter, so each option is in place before the dialog
                // is built.
                customDialogBuilder.build();
                return;
            // default catches every kind outside 0 to 11, so any unexpected value casts target to
            // WirelessServiceRegistrationValidationActivity.
            default:
                WirelessServiceRegistrationValidationActivity.openRegistration((WirelessServiceRegistrationValidationActivity) this.target);
                return;
        }
    }
}
