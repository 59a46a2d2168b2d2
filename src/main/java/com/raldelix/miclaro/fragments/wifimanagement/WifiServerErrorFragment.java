/*
 * Shows a server error screen inside the Wi-Fi management flow, with retry and cancel buttons. The
 * buttons are found in onViewCreated, given listeners in onStart and cleared in onStop, so they
 * respond only while the fragment is started. Their actions depend on the fragment-comes-from
 * argument. Without it, cancel closes the activity; with it, retry steps back once and cancel pops
 * the back stack through the named entry.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;

public class WifiServerErrorFragment extends WifiBaseFragment {

    public static String TAG = "com.raldelix.miclaro.fragments.wifimanagement.h0";

    public static String FRAGMENT_COMES_FROM_KEY = "fragment_comes_from_key";

    private Button retryButton;
    private Button cancelButton;

    public WifiServerErrorFragment() {
       super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_management_server_error_fragment_layout, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Bundle args = this.getArguments();
        String fragmentComesFromName = args == null ? null : args.getString(FRAGMENT_COMES_FROM_KEY);

        // With no origin entry, the retry button gets no listener, and cancel (kind 0) finishes
        // the activity.
        if (fragmentComesFromName == null) {
            this.cancelButton.setOnClickListener(new WifiFragmentClickListener(this, 0));
        }
        else {
            this.retryButton.setOnClickListener(new WifiFragmentClickListener(this, 2));
            this.cancelButton.setOnClickListener(new WifiFragmentClickListener(this, 1));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.retryButton = view.findViewById(R.id.retryButton);
        this.cancelButton = view.findViewById(R.id.cancelButton);

        if (this.getArguments() != null) {
            this.setNavBarTitle(this.getArguments().getString(WifiManagementActivity.SUBSCRIPTION_SERVICE_NUMBER_KEY));
        }
        this.setNavBarTitle(this.getString(R.string.wifi_management));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removing the listeners here pairs with setting them in onStart, so each restart attaches
        // new listeners built from the current arguments.
        this.retryButton.setOnClickListener(null);
        this.cancelButton.setOnClickListener(null);
    }

    @Override
    public final void handleBack() {
        this.goBackInFlow();
    }
}
