/*
 * Shows the devices connected to a modem's Wi-Fi as a pull-to-refresh list. onCreate reads the
 * modem serial number and subscription id from the arguments, and onViewCreated wires the
 * RecyclerView and the SwipeRefreshLayout. onStart then starts a load, so the list reloads every
 * time the fragment is started. A load shows the refresh spinner and runs
 * GetWifiDevicesConnectedListUseCase with a ConnectedDevicesLoadCallback, which stops the spinner
 * and either calls showConnectedDevices or shows an error dialog. Pulling down runs the same load
 * through a WifiFragmentCallbackRouter.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ConnectedDevicesAdapter;
import com.raldelix.miclaro.adapters.adapteritem.EmptyMessageAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.SectionHeaderAdapterItem;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.GetWifiDevicesConnectedListUseCase;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.entities.wifimanagement.WifiDeviceConnected;

import connecteddevices.DeviceConnectedItem;

import java.util.ArrayList;

public class ConnectedDevicesFragment extends WifiBaseFragment {

    public static String TAG = "com.raldelix.miclaro.fragments.wifimanagement.d";

    private String modemSerialNumber;
    private String subscriptionId;

    private RecyclerView devicesConnectedList;
    private SwipeRefreshLayout swipeRefreshLayout;

    public ConnectedDevicesFragment() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required, since without them there is no modem or subscription to query,
        // so creation fails at once with a RuntimeException. A missing key inside a present bundle
        // is not checked and leaves that field null.
        if (this.getArguments() == null) {
            throw new RuntimeException("Args must not be empty/null");
        }
        Bundle args = this.getArguments();
        this.modemSerialNumber = args.getString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY);
        this.subscriptionId = args.getString(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_management_devices_connected_fragment_layout, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.loadConnectedDevices();
    }

    /**
     * Needs onViewCreated to have run, because it touches swipeRefreshLayout; onStart meets this
     * because it follows onViewCreated in the fragment lifecycle. The user id comes from the
     * customer held by UserData, and the outcome goes to ConnectedDevicesLoadCallback, which turns
     * the spinner off.
     */
    public final void loadConnectedDevices() {
        this.swipeRefreshLayout.setRefreshing(true);
        String userId = UserData.getInstance(this.requireActivity()).getCustomer().getUserId();
        GetWifiDevicesConnectedListUseCase useCase = new GetWifiDevicesConnectedListUseCase(this.requireActivity(), userId, this.subscriptionId, this.modemSerialNumber);
        useCase.execute(new ConnectedDevicesLoadCallback(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setNavBarTitle(this.getString(R.string.devices_connected_list_fragment_title));
        this.devicesConnectedList = view.findViewById(R.id.devicesConnectedList);
        this.devicesConnectedList.setLayoutManager(new LinearLayoutManager(this.devicesConnectedList.getContext()));
        this.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Used as a refresh listener, the router ignores kind and calls loadConnectedDevices on
        // this fragment for each pull.
        this.swipeRefreshLayout.setOnRefreshListener(new WifiFragmentCallbackRouter(this, 2));
    }

    @Override
    public final void handleBack() {
        this.goBackInFlow();
    }

    /**
     * Builds a new adapter on each call instead of updating the previous one. The list always
     * starts with a section header. A null or empty device list adds one empty-state message, and
     * each device adds one row with its name and description. For example, two devices give three
     * items (the header plus two rows), and null gives two (the header plus the message).
     */
    public static void showConnectedDevices(ConnectedDevicesFragment fragment, ArrayList<WifiDeviceConnected> devicesConnected) {
        FragmentActivity activity = fragment.requireActivity();
        ArrayList adapterItems = new ArrayList();
        adapterItems.add(new SectionHeaderAdapterItem(R.string.cms_mobile_devices_connected_list_title, R.string.devices_connected_list_title));

        if (devicesConnected == null) {
            String errorString = fragment.getString(R.string.devices_connected_list_empty_list_message);
            adapterItems.add(new EmptyMessageAdapterItem(errorString));
        }
        else {
            if (devicesConnected.isEmpty()) {
                String errorString = fragment.getString(R.string.devices_connected_list_empty_list_message);
                adapterItems.add(new EmptyMessageAdapterItem(errorString));
            }

            for(WifiDeviceConnected deviceConnected : devicesConnected) {
                String nameString = deviceConnected.getDeviceName();
                String description = deviceConnected.getDescription();
                adapterItems.add(new DeviceConnectedItem(nameString, description));
            }
        }

        // The adapter is given the list's own layout manager, so onViewCreated must already have
        // set one.
        ConnectedDevicesAdapter adapter = new ConnectedDevicesAdapter(
                activity,
                fragment.devicesConnectedList.getLayoutManager(),
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                adapterItems
        );
        fragment.devicesConnectedList.setAdapter(adapter);
    }

    /**
     * Static accessor that lets ConnectedDevicesLoadCallback, a separate class, reach the private
     * spinner field.
     */
    public static SwipeRefreshLayout getSwipeRefreshLayout(ConnectedDevicesFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

}
