/*
 * Dead-end screen of the Wi-Fi flow: it inflates its layout, titles the nav bar with the MSISDN
 * argument, and on back finishes the hosting WifiManagementActivity instead of stepping back
 * within the flow.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;

public class WifiUnsupportedDeviceFragment extends WifiBaseFragment {

    public static String TAG = "com.raldelix.miclaro.fragments.wifimanagement.k0";

    @Override
    public void handleBack() {
        ((WifiManagementActivity) activityContract).finish();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_management_unsupported_device_fragment_layout, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the title is left unchanged; with arguments but no MSISDN key, a null
        // title is passed to setNavBarTitle.
        if (getArguments() != null)
            setNavBarTitle(getArguments().getString(WifiManagementActivity.MSISDN_KEY));
    }
}
