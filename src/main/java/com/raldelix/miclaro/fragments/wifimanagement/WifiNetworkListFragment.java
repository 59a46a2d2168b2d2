/*
 * Shows the modem's wifi networks under a section header and offers a modem restart. onCreate
 * reads the service id, modem serial number and MSISDN from mandatory arguments and retains the
 * instance. onViewCreated restores state and binds views, then either redraws cached modem info or
 * requests it through GetWifiModemInfoUseCase, whose ModemInfoCallback reports back. The static
 * helpers are the entry points that callbacks use to store modem info, replace an edited network,
 * open a network's menu or restart the modem.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.WifiNetworksAdapter;
import com.raldelix.miclaro.adapters.adapteritem.SectionHeaderAdapterItem;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.wifimanagement.WifiFlowListener;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.GetWifiModemInfoUseCase;
import com.raldelix.miclaro.domain.RestartUserModemUseCase;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.entities.wifimanagement.WifiModemInfo;
import com.raldelix.miclaro.entities.wifimanagement.WifiNetwork;
import com.raldelix.miclaro.utilities.AppUtils;

import wifi.WifiNetworkItem;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Fragment that shows the network list and the action to restart the modem.
 */
public class WifiNetworkListFragment extends WifiBaseFragment {
    public static String TAG = "com.raldelix.miclaro.fragments.wifimanagement.a0";
    private static final String IS_DATA_REQUESTED_SAVED_INSTANCE_KEY = "isDataRequested";
    private String subscriptionId;
    private String modemSerialNumber;
    private String headerTitle;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView wifiNetworkListRV;
    private Button restartModemButton;
    /**
     * Set to true when the request starts, not when it succeeds, so a recreated view redraws
     * wifiModemInfo instead of reloading; if the reply had not arrived, that info is null and
     * nothing is drawn.
     */
    private Boolean isDataRequested = false;
    private WifiModemInfo wifiModemInfo;

    /**
     * Opens the wifi management menu for the selected network.
     */
    public static void openNetworkMenu(WifiNetworkListFragment fragment, WifiNetworkItem item) {
        // Precondition: wifiModemInfo has been set, since its brand is read below; ids come from
        // the arguments, the same keys that onCreate reads.
        String serviceId = fragment.getArguments().getString(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY);
        String serialNumber = fragment.getArguments().getString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY);
        WifiFlowListener flowListener = fragment.activityContract;
        // Rebuilds the domain network from the list item, field for field.
        WifiNetwork network = new WifiNetwork(item.getFrequency(), item.getSsid(), item.isHidden(), item.isActive(), item.getChannel());
        String brand = fragment.wifiModemInfo.getBrand();
        WifiManagementActivity activity = (WifiManagementActivity) flowListener;
        Bundle bundle = new Bundle();
        bundle.putSerializable(WifiManagementActivity.NETWORK_PARAM_KEY, network);
        bundle.putString(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY, serviceId);
        bundle.putString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY, serialNumber);
        bundle.putString(WifiManagementActivity.MODEM_BRAND_KEY, brand);
        // The menu receives the network, both ids and the modem brand.
        activity.showFlowFragment(WifiFragmentsFlowIdentifier.WIFI_MANAGEMENT_MENU, bundle);
    }

    public static void setRefreshing(WifiNetworkListFragment fragment, Boolean isRefreshing) {
        // Touches the view directly, so it must run on the main thread; setRefreshingAsync posts
        // it for callers that may not be.
        fragment.swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * Requests the restart of the user's modem.
     */
    public static void restartModem(WifiNetworkListFragment fragment) {
        // Loading is shown before the request; NetworkListNavigationCallback handles the outcome.
        fragment.showLoading(true);
        String userId = UserData.getInstance(fragment.requireContext()).getCustomer().getUserId();
        new RestartUserModemUseCase(fragment.requireActivity(), userId, fragment.subscriptionId, fragment.modemSerialNumber)
                .execute(new NetworkListNavigationCallback(fragment));
    }

    /**
     * Replaces the networks with the same frequency as the network in the given bundle and shows the list again.
     */
    public static void updateNetwork(WifiNetworkListFragment fragment, Bundle bundle) {
        // Precondition: the bundle carries a WifiNetwork under NETWORK_PARAM_KEY.
        WifiNetwork updatedNetwork = (WifiNetwork) bundle.getSerializable(WifiManagementActivity.NETWORK_PARAM_KEY);
        ArrayList<WifiNetwork> networks = fragment.wifiModemInfo.getNetworks();
        // Without networks there is nothing to replace and the list is not redrawn.
        if (networks == null) {
            return;
        }
        // Every network with the same frequency is replaced; for example [2.4 GHz "A", 5 GHz "B"]
        // updated with 5 GHz "C" gives [2.4 GHz "A", 5 GHz "C"]. Objects.equals lets two null
        // frequencies match.
        for (int i = 0; i < networks.size(); i++) {
            if (Objects.equals(networks.get(i).getFrequency(), updatedNetwork.getFrequency())) {
                networks.set(i, updatedNetwork);
            }
        }
        WifiModemInfo modemInfo = fragment.wifiModemInfo;
        // Brand, serial number and dual band are kept; only the network list is swapped for the
        // edited one.
        fragment.wifiModemInfo = modemInfo.copy(modemInfo.getBrand(), fragment.wifiModemInfo.getSerialNumber(),
                fragment.wifiModemInfo.getDualBand(), networks);
        // Rebuilds the whole adapter from the updated info.
        fragment.showNetworks(fragment.wifiModemInfo);
    }

    public static void setWifiModemInfo(WifiNetworkListFragment fragment, WifiModemInfo modemInfo) {
        fragment.wifiModemInfo = modemInfo;
    }

    public final void setRefreshingAsync(final Boolean isRefreshing) {
        // Posting to the layout's message queue defers the change to the main thread, after any
        // pending layout.
        swipeRefreshLayout.post(() -> setRefreshing(this, isRefreshing));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three values below come from the arguments, so the fragment cannot start without
        // them.
        if (getArguments() == null) {
            throw new RuntimeException("Args must no be empty/null");
        }
        subscriptionId = getArguments().getString(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY);
        modemSerialNumber = getArguments().getString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY);
        headerTitle = getArguments().getString(WifiManagementActivity.MSISDN_KEY);
        // The retained instance keeps fields such as wifiModemInfo across configuration changes;
        // the saved state below covers process recreation.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_management_netwok_list_fragment_layout, container, false);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_DATA_REQUESTED_SAVED_INSTANCE_KEY, isDataRequested);
        // Read back under the same "wifiinfodata" key in onViewCreated.
        outState.putSerializable("wifiinfodata", wifiModemInfo);
    }

    @Override
    public final void onStart() {
        super.onStart();
        swipeRefreshLayout.setOnRefreshListener(new ModemStateFragmentCallbacks(this));
        // Listeners are set in onStart and removed in onStop, so no clicks or refreshes reach a
        // stopped fragment; action code 4 is passed with this fragment.
        restartModemButton.setOnClickListener(new WifiActionClickListener(this, 4));
    }

    @Override
    public final void onStop() {
        super.onStop();
        swipeRefreshLayout.setOnRefreshListener(null);
        restartModemButton.setOnClickListener(null);
    }

    @Override
    public final void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Passing this fragment as lifecycle owner delivers results for this key only while it is
        // active.
        getParentFragmentManager().setFragmentResultListener(WifiManagementActivity.FRAGMENT_CHANGES_REQUEST_TO_NETWORK_LIST_KEY, this, new ModemStateFragmentCallbacks(this));
        /* Modem info back up */
        if (savedInstanceState != null) {
            // Saved state, when present, overrides the retained field values.
            isDataRequested = savedInstanceState.getBoolean(IS_DATA_REQUESTED_SAVED_INSTANCE_KEY, false);
            wifiModemInfo = (WifiModemInfo) savedInstanceState.getSerializable("wifiinfodata");
        }
        /* views binding */
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        AppUtils.configureSwipeRefreshLayout(swipeRefreshLayout);
        wifiNetworkListRV = v.findViewById(R.id.networkListRV);
        wifiNetworkListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        restartModemButton = v.findViewById(R.id.restartModemButton);
        /* navigation bar */
        setNavBarTitle(headerTitle);
        // First creation loads from the network; a recreation after a request redraws the cached
        // info.
        if (isDataRequested) {
            showNetworks(wifiModemInfo);
        } else {
            loadModemInfo();
        }
    }

    @Override
    public final void handleBack() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        // For example, with only this screen on the stack (count 1) the activity finishes; with a
        // screen above it, one entry is popped.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Creates the object that controls the data displayed by the network list and initialize it with
     * the given modem info, on top there is a section header.
     * @param modemInfo The modem info that contains the network list.
     */
    public final void showNetworks(WifiModemInfo modemInfo) {
        // Null when the view is recreated before the first reply arrived.
        if (modemInfo == null) {
            return;
        }
        ArrayList<WifiNetwork> networks = modemInfo.getNetworks();
        FragmentActivity activity = requireActivity();
        // Add the header title item
        ArrayList<Object> wifiNetworkListItemList = new ArrayList<>();
        // The header is item 0, so networks start at adapter position 1.
        SectionHeaderAdapterItem sectionHeaderAdapterItem = new SectionHeaderAdapterItem(
                R.string.cms_mobile_wifi_management_network_list_title,
                R.string.pickup_network
        );
        wifiNetworkListItemList.add(sectionHeaderAdapterItem);
        // Add the items mapping into the list displayed item list.
        for (WifiNetwork networkListItem : networks) {
            // state data mapping
            Boolean isActive = networkListItem.isActive();
            // item mapping
            String frequency = networkListItem.getFrequency();
            String networkName = networkListItem.getSsid();
            Boolean hidden = networkListItem.isHidden();
            Integer channel = networkListItem.getChannel();
            // Argument order matches the WifiNetwork rebuilt in openNetworkMenu.
            WifiNetworkItem wifiNetworkItem = new WifiNetworkItem(frequency, networkName, hidden, isActive, channel);
            wifiNetworkListItemList.add(wifiNetworkItem);
        }
        WifiNetworksAdapter adapter = new WifiNetworksAdapter(
                activity,
                wifiNetworkListItemList,
                wifiNetworkListRV,
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                new ModemStateFragmentCallbacks(this)
        );
        // Each call replaces the previous adapter.
        wifiNetworkListRV.setAdapter(adapter);
        // The restart button appears only once a list is shown; loadModemInfo hides it while
        // loading.
        restartModemButton.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the request of the wifi modem info
     */
    public final void loadModemInfo() {
        // The assignment sets the flag and passes true to the refresh indicator in one step.
        setRefreshingAsync(isDataRequested = true);
        restartModemButton.setVisibility(View.GONE);
        UserData userData = UserData.getInstance(requireActivity());
        // The customer's user id is sent as the session id.
        String sessionId = userData.getCustomer().getUserId();
        GetWifiModemInfoUseCase wifiModemInfoUseCase = new GetWifiModemInfoUseCase(requireActivity(),
                sessionId, subscriptionId, modemSerialNumber);
        wifiModemInfoUseCase.execute(new ModemInfoCallback(this));
    }

    /** The loading state while the modem restarts (the same as setLoading). */
    public final void showLoading(boolean loading) {
        // Delegates to setLoading from the base fragment.
        setLoading(loading);
    }

    /* The names ModemStateFragmentCallbacks calls. */

    public static void updateNetworkFromBundle(WifiNetworkListFragment fragment, Bundle bundle) {
        // Aliases kept for ModemStateFragmentCallbacks; each forwards unchanged.
        updateNetwork(fragment, bundle);
    }

    public static void navigateToNetworkMenu(WifiNetworkListFragment fragment, WifiNetworkItem item) {
        openNetworkMenu(fragment, item);
    }
}
