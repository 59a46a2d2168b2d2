/*
 * Acts as one shared callback object for many unrelated screens: it implements a long list of
 * listener interfaces, and each override casts the untyped host to the screen class it serves and
 * hands the event to that screen. Where one interface serves several screens, the callbackId fixed
 * at construction picks the branch, so host and callbackId must match or the cast throws
 * ClassCastException. Methods without a switch assume a single host type whatever the id is. Some
 * branches reach the activity through a wrapper object's activity field, others cast host to the
 * activity directly.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.raldelix.miclaro.adapters.AdapterCallback;
import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.AdapterItemListener;
import com.raldelix.miclaro.adapters.AdapterItemMarker2;
import com.raldelix.miclaro.adapters.FavoritesCallback;
import com.raldelix.miclaro.adapters.LeasingsCallback;
import com.raldelix.miclaro.adapters.SectionItemMarker;
import com.raldelix.miclaro.adapters.SelectableAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.adapters.servicesummary.OptionSelectionCallback;
import com.raldelix.miclaro.asynctask.AsyncTaskCompletedCallback;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.controller.pushnotification.PushTokenUpdater;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.formatters.MoneyFormatter;
import com.raldelix.miclaro.fragments.EmailChangeHost;
import com.raldelix.miclaro.fragments.OnLoginGoSubscriptionUpdatedListener;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.StringPairCallback;

import callbacks.CodeScanListener;

public final class ActionListener implements DialogButtonCallback, CodeScanListener, EmailChangeHost, AdapterItemMarker2, AdapterCallback, AdapterItemActionListener, SelectableAdapterItem, AdapterItemListener, LeasingsCallback, PushTokenUpdater, OnLoginGoSubscriptionUpdatedListener, AsyncTaskCompletedCallback, ActivityResultCallback<ActivityResult>, FavoritesCallback, MoneyFormatter.OnTextChanged, OptionSelectionCallback, SectionItemMarker, StringPairCallback {
    /**
     * Selects the branch in onButtonClicked and onActivityResult; an id not listed in a switch is
     * not ignored but falls to that switch's default branch and its host type.
     */
    public final int callbackId;
    /**
     * Typed as Object so one class can serve every screen; it must be an instance of whatever type
     * the invoked callback and the current callbackId cast it to.
     */
    public final Object host;

    public ActionListener(final Object host, final int callbackId) {
        this.callbackId = callbackId;
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        // Every text change of the amount field is forwarded so the refill screen can update its
        // continue button from the current text.
        RefillBalanceActivity.updateContinueButtonState((RefillBalanceActivity) host, s);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog customAlertDialog) {
        // Any id other than 0, 2, 11, 15, 23, 24 or 25 (for example 1) lands in default and
        // requires a WirelessServiceRegistrationActivity host.
        switch (callbackId) {
            case 0: {
                ValidateCreditCardCallback callback = (ValidateCreditCardCallback) host;
                // The dialog is dismissed first, so the activity's confirmation handler runs after
                // the dialog is gone.
                customAlertDialog.dismissDialog();
                callback.activity.onDialogConfirmed();
                break;
            }
            case 2: {
                Activity activity = ((ValidateTransactionRetryListener) host).activity;
                Intent intent = new Intent();
                // RESULT_OK together with the CLOSE_ACTIVITY extra is returned to the launching
                // screen, and finish() then removes this one.
                intent.putExtra("CLOSE_ACTIVITY", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 11:
                ManageCreditCardActivity.onBaseActivityDialogDismiss((ManageCreditCardActivity) host, customAlertDialog);
                break;
            case 15: {
                PaymentConfirmationActivity activity = (PaymentConfirmationActivity) host;
                customAlertDialog.dismissDialog();
                activity.onDialogConfirmed();
                break;
            }
            case 23:
                ShareDataPacketActivity.onBaseActivityDialogDismiss((ShareDataPacketActivity) host, customAlertDialog);
                break;
            case 24: {
                StartOrStopFreeNavigationConfirmationActivity activity = (StartOrStopFreeNavigationConfirmationActivity) host;
                customAlertDialog.dismissDialog();
                // Confirming leaves the screen through normal back navigation rather than a direct
                // finish().
                activity.onBackPressed();
                break;
            }
            case 25:
                TransferBalanceAmountActivity.onBaseActivityDialogDismiss((TransferBalanceAmountActivity) host, customAlertDialog);
                break;
            default: {
                // setResult comes before onBackPressed so the OK result is already set when back
                // navigation runs.
                WirelessServiceRegistrationActivity activity = (WirelessServiceRegistrationActivity) host;
                activity.setResult(Activity.RESULT_OK);
                activity.onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onAdapterItemAction(GenericAdapterItem2 adapterItem, int selectedItemPosition, androidx.recyclerview.widget.RecyclerView.ViewHolder parent) {
        // Only the item reaches the configuration screen; the position and view holder are
        // ignored.
        ConsumptionWidgetConfigurationActivity.onSubscriptionSelected((ConsumptionWidgetConfigurationActivity) host, adapterItem);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Id 14 and the default branch act only on RESULT_OK; id 16 forwards every result
        // unfiltered.
        switch (callbackId) {
            case 14: {
                PaymentAgreementActivity activity = (PaymentAgreementActivity) host;
                if (Activity.RESULT_OK == result.getResultCode()) {
                    // The cached payment-extension info for subscriptions is removed on success so
                    // the next read does not reuse the old entry.
                    CacheFacade.removeCached(CacheKeys.KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS);
                    activity.onDialogConfirmed();
                }
                break;
            }
            case 16:
                PaymentExtensionDetailsActivity.updateRegisteredMethods((PaymentExtensionDetailsActivity) host, result);
                break;
            default: {
                RegisterThirdPartyServiceActivity activity = (RegisterThirdPartyServiceActivity) host;
                // A null result or any code other than RESULT_OK leaves the activity untouched.
                if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.onDialogConfirmed();
                }
                break;
            }
        }
    }

    @Override
    public void onMessageReceived(String message) {
        ValidateTransactionSmsCallback callback = (ValidateTransactionSmsCallback) host;
        ValidateTransactionActivity activity = callback.activity;
        // The message is parsed using the activity's expected code format; a null result means no
        // code was found, and then nothing else happens.
        String smsCode = com.bumptech.glide.g_2.extractSmsCode(activity, message, ValidateTransactionActivity.getCodeFormat(activity));
        if (smsCode != null) {
            // Enter the code one character at a time, as if typed
            for (int i = 1; i <= smsCode.length(); i++) {
                // Each pass writes a longer prefix from index 0, so a code "4821" produces "4",
                // "48", "482", then "4821".
                ValidateTransactionActivity.getPinView(callback.activity).updateDigits(0, smsCode.substring(0, i), true);
            }
            // The full code also goes into the edit text, and the validate button is clicked
            // programmatically so validation starts without a user tap.
            ValidateTransactionActivity.getCodeEditText(callback.activity).setText(smsCode);
            ValidateTransactionActivity.getValidateButton(callback.activity).performClick();
        }
    }

    @Override
    public void onTaskCompleted(final ApiResponse result) {
        MultiplePaymentsActivity.handleBillableSubscriptionsResponse((MultiplePaymentsActivity) host, result);
    }

    @Override
    public void onStringPair(String label, String value) {
        // The label is ignored; only the value is passed on.
        RequestServiceNumberCollectCalls.setFormattedServiceNumber((RequestServiceNumberCollectCalls) host, value);
    }

    @Override
    public void updateToken(final String newToken, String oldToken) {
        LoginActivity.onPushTokenReceived((LoginActivity) host, newToken, oldToken);
    }
}
