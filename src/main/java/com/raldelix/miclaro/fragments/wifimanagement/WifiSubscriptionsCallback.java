/*
 * Handles the internet subscriptions list requested for WifiModemStateFragment. Both outcomes
 * clear loading and re-enable the retry button. On success the first entry whose service number
 * equals the fragment's msisdn decides the next step: a payment suspension shows an alert, a
 * disconnected modem reveals the screen and logs the modem condition, and otherwise the activity
 * is asked to show the network list or the unsupported-device flow. A failure or no matching entry
 * shows the generic processing-error alert.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.LogConditionPperativeModemUseCase;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.domain.models.WifiSubscriptionsListItem;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

public final class WifiSubscriptionsCallback implements UseCaseExecuteCallback {
    final WifiModemStateFragment fragment;

    public WifiSubscriptionsCallback(final WifiModemStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(final UseCaseErrorTypes useCaseErrorTypes) {
        this.fragment.setLoading(false);
        WifiModemStateFragment.getRetryButton(this.fragment).setEnabled(true);
        AppUtils.showAlertDialog(this.fragment.requireActivity(), R.string.empty_title, this.fragment.getString(R.string.error_processing_request), R.string.accept);
    }

    @Override
    public final void onSuccess(final Object o) {
        // Unchecked cast: the use case must deliver an ArrayList of WifiSubscriptionsListItem, or
        // a ClassCastException follows.
        final ArrayList<WifiSubscriptionsListItem> list = (ArrayList<WifiSubscriptionsListItem>) o;
        this.fragment.setLoading(false);
        WifiModemStateFragment.getRetryButton(this.fragment).setEnabled(true);

        WifiSubscriptionsListItem wifiSubscriptionsListItem = null;
        for (final WifiSubscriptionsListItem object : list) {
            // The first match wins; an entry with a null service number throws
            // NullPointerException here.
            if (object.getServiceNumber().equals(WifiModemStateFragment.getMsisdn(this.fragment))) {
                wifiSubscriptionsListItem = object;
                break;
            }
        }

        if (wifiSubscriptionsListItem != null) {
            // Boolean.TRUE.equals treats a null flag as not suspended; the alert's accept action
            // goes to WifiFragmentCallbackRouter with code 1.
            if (Boolean.TRUE.equals(wifiSubscriptionsListItem.isSuspendedForPayment())) {
                AppUtils.showAlertDialogWithAction(this.fragment.requireActivity(), R.string.empty_title, this.fragment.getString(R.string.cms_mobile_wifi_management_suspended_service_wifi_text), R.string.accept, new WifiFragmentCallbackRouter(this, 1));
            } else if (Boolean.FALSE.equals(wifiSubscriptionsListItem.isModemConnected())) {
                final View[] viewsToToggle = WifiModemStateFragment.getViewsToToggle(this.fragment);
                ReboundAnimations.animateViews(this.fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, viewsToToggle);
                final WifiModemStateFragment fragment = this.fragment;
                final String serialNumber = WifiModemStateFragment.getSerialNumber(fragment);
                // ModemLogCallback receives the log result; the screen stays on the modem state
                // view.
                new LogConditionPperativeModemUseCase(fragment.requireActivity(), serialNumber).execute(new ModemLogCallback(this.fragment));
            } else {
                WifiFragmentsFlowIdentifier id;
                // Both conditions are needed: an entry with management allowed but a null serial
                // number goes to UNSUPPORTED_DEVICE.
                if (wifiSubscriptionsListItem.isManagementAllowed() && wifiSubscriptionsListItem.getSerialNumber() != null) {
                    id = WifiFragmentsFlowIdentifier.NETWORK_LIST;
                } else {
                    id = WifiFragmentsFlowIdentifier.UNSUPPORTED_DEVICE;
                }
                final Bundle arguments = new Bundle();
                arguments.putString(WifiManagementActivity.WIFI_MANAGEMENT_FLOW_IDENTIFIER_KEY, id.name());
                arguments.putString(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY, wifiSubscriptionsListItem.getServiceId());
                arguments.putString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY, wifiSubscriptionsListItem.getSerialNumber());
                arguments.putString(WifiManagementActivity.MSISDN_KEY, wifiSubscriptionsListItem.getServiceNumber());
                // The origin key is NETWORK_LIST for both targets; the activity contract is then
                // cast to WifiManagementActivity, which throws if it is another type.
                arguments.putString(WifiModemStateFragment.FRAGMENT_COMES_FROM_KEY, WifiFragmentsFlowIdentifier.NETWORK_LIST.name());
                ((WifiManagementActivity) WifiModemStateFragment.getActivityContract(this.fragment)).showFlowFragment(id, arguments);
                final View[] viewsToToggle2 = WifiModemStateFragment.getViewsToToggle(this.fragment);
                ReboundAnimations.animateViews(this.fragment.requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, viewsToToggle2);
            }
        } else {
            // Reached when no entry matches the msisdn, including an empty list.
            AppUtils.showAlertDialog(this.fragment.requireActivity(), R.string.empty_title, this.fragment.getString(R.string.error_processing_request), R.string.accept);
        }
    }
}
