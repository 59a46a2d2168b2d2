package com.raldelix.miclaro.fragments.menu;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.domain.models.WifiSubscriptionsListItem;
import com.raldelix.miclaro.fragments.wifimanagement.WifiFragmentsFlowIdentifier;
import com.raldelix.miclaro.utilities.AppUtils;

/**
 * Handles swipe refresh, the go-to-payments dialog button, and taps on subscription rows of a
 * WifiManagementServicesListFragment. A tapped row takes one of three paths. A suspended
 * subscription shows a payments confirm dialog whose button returns here and navigates to
 * payments. A disconnected modem opens WifiManagementActivity in the modem-disconnected flow. A
 * connected modem opens it in the network-list or unsupported-device flow.
 */
public final class WifiSubscriptionsListCallbacks implements
        SwipeRefreshLayout.OnRefreshListener,
        AdapterItemActionListener,
        DialogButtonCallback {

    public final WifiManagementServicesListFragment fragment;

    public WifiSubscriptionsListCallbacks(WifiManagementServicesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadSubscriptions();
    }

    @Override
    public final void onButtonClicked(CustomAlertDialog dialog) {
        // Reached from the confirm dialog built below, which uses a new instance of this class as
        // its button callback.
        WifiManagementServicesListFragment.navigateToPayments(this.fragment, dialog);
    }

    @Override
    public final void onAdapterItemAction(GenericAdapterItem2 adapterItem, int adapterPosition, RecyclerView.ViewHolder holder) {
        WifiManagementServicesListFragment fragment = this.fragment;

        Object itemValue = adapterItem.getItemValue();

        // Rows whose value is not a subscription, such as the header or the empty-state row, fall
        // through and do nothing.
        if(itemValue instanceof WifiSubscriptionsListItem subscription) {
            //If true, show Go to payments alert
            if (Boolean.TRUE.equals(subscription.isSuspendedForPayment())) {
                // The suspended check comes first, so a suspended subscription never opens Wi-Fi
                // management, whatever its modem state.
                AppUtils.showConfirmDialog(
                        fragment.requireActivity(),
                        R.string.empty_title,
                        R.string.empty_title,
                        R.string.cms_mobile_wifi_management_suspended_service_wifi_text,
                        R.string.payment_alert_msg,
                        R.string.go_to_payments,
                        new WifiSubscriptionsListCallbacks(fragment),
                        new androidx.compose.animation.core.h0_2(22));
                return;
            }

            // Assigned only in the connected branch, because the disconnected branch returns. For
            // example, management allowed with a serial number gives NETWORK_LIST, while
            // management allowed with a null serial number gives UNSUPPORTED_DEVICE.
            WifiFragmentsFlowIdentifier flowIdentifier;

            //No modem connected
            if (!subscription.isModemConnected()) {
                String serviceNumber = subscription.getServiceNumber();
                String serialNumber = subscription.getSerialNumber();
                // The disconnected flow gets only the flow identifier, serial number and service
                // number, without the service id that the connected path adds.
                Intent modemNotConnectedIntent = new Intent(fragment.getActivity(), WifiManagementActivity.class);
                modemNotConnectedIntent.putExtra(WifiManagementActivity.WIFI_MANAGEMENT_FLOW_IDENTIFIER_KEY, WifiFragmentsFlowIdentifier.MODEM_DISCONNECTED);
                modemNotConnectedIntent.putExtra(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY, serialNumber);
                modemNotConnectedIntent.putExtra(WifiManagementActivity.MSISDN_KEY, serviceNumber);
                // Request code 2000000 is the same value as REQUEST_CODE_MODEM_DISSCONNECTED in
                // the fragment, and starting from the fragment routes the result back to it.
                fragment.startActivityForResult(modemNotConnectedIntent, 2000000);
                return;
            } else {
                //Modem connected
                flowIdentifier = subscription.isManagementAllowed() && subscription.getSerialNumber() != null ?
                        WifiFragmentsFlowIdentifier.NETWORK_LIST : WifiFragmentsFlowIdentifier.UNSUPPORTED_DEVICE;
            }

            String serviceId = subscription.getServiceId();
            String modemSerialNumber = subscription.getSerialNumber();
            String msisdn = subscription.getServiceNumber();
            Intent nextActivityIntent = new Intent(fragment.getActivity(), WifiManagementActivity.class);
            nextActivityIntent.putExtra(WifiManagementActivity.WIFI_MANAGEMENT_FLOW_IDENTIFIER_KEY, flowIdentifier);
            nextActivityIntent.putExtra(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY, modemSerialNumber);
            nextActivityIntent.putExtra(WifiManagementActivity.MSISDN_KEY, msisdn);
            nextActivityIntent.putExtra(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY, serviceId);
            // Request code 1000000 is the same value as REQUEST_CODE_NETWORK_LIST and is used for
            // both NETWORK_LIST and UNSUPPORTED_DEVICE.
            fragment.startActivityForResult(nextActivityIntent, 1000000);
        }
    }
}
