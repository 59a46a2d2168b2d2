/*
 * A single click listener shared by the Wi-Fi screens. actionId picks the handler and fixes which
 * fragment type target must be: 0 is the success screen's continue, 1 the back arrow, 2 save name,
 * 3 save password, 4 the modem restart prompt, 5 closing the info sheet, and any other id the
 * speed test's back. A mismatched id and fragment throws a ClassCastException when clicked.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.wifimanagement.WifiFlowListener;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.utilities.AppUtils;

public final class WifiActionClickListener implements View.OnClickListener {
    public final Fragment target;
    public final int actionId;

    public WifiActionClickListener(@NonNull final Fragment target,
                                   final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        final Fragment target = this.target;
        switch (actionId) {
            case 0: {
                final WifiSuccessFragment fragment = (WifiSuccessFragment) target;
                final WifiFlowListener activityContract = fragment.activityContract;
                // Without arguments the name is null, and that null goes to popBackStack as is.
                final String fragmentComesFromName =
                        fragment.getArguments() == null
                                ?
                                null
                                :
                                fragment.getArguments().getString(WifiSuccessFragment.FRAGMENT_COMES_FROM_KEY);
                // Return to the fragment the flow started from, removing it as well.
                ((WifiManagementActivity) activityContract).getSupportFragmentManager()
                        .popBackStack(fragmentComesFromName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragment.onFlowFinished();
                break;
            }
            case 1:
                if (!target.isAdded()) {
                    // The arrow is bound by the screen that started last; once that screen has left
                    // the flow, the screen now on top handles it, as the system back does.
                    ((WifiManagementActivity) v.getContext()).onBackPressed();
                    break;
                }
                ((WifiBaseFragment) target).handleBack();
                break;
            case 2:
                EditNetworkNameFragment.onActionClick(((EditNetworkNameFragment) target));
                break;
            case 3:
                WifiEditPasswordFragment.onActionClick(((WifiEditPasswordFragment) target));
                break;
            // This only asks for confirmation: ModemRestartConfirmListener handles accept, and the
            // other button just dismisses the dialog.
            case 4: {
                final WifiNetworkListFragment fragment = (WifiNetworkListFragment) target;
                AppUtils.showCmsWarningDialog(fragment.requireActivity(),
                        R.string.cms_mobile_wifi_management_network_list_restart_warning_title,
                        R.string.reset_modem,
                        R.string.cms_mobile_wifi_management_network_list_restart_warning_message,
                        R.string.restart_modem_alert_message,
                        R.string.accept,
                        new ModemRestartConfirmListener(fragment),
                        (dialog, which) -> dialog.dismiss());
                break;
            }
            case 5:
                ((InfoBottomSheetFragment) target).dismiss();
                break;
            // Every id outside 0 to 5 lands here, so an unrecognised id needs a SpeedTestFragment
            // target.
            default:
                ((SpeedTestFragment) target).goBackInFlow();
                break;
        }
    }
}
