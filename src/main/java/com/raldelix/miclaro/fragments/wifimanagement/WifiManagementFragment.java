/*
 * Builds a one-list Wi-Fi menu for a modem network and routes each tap to a screen or to a modem
 * request. onViewCreated reads the arguments, listens for network changes from child screens and
 * calls loadMenu; the CMS answer comes back through showMenu, which fills two parallel lists,
 * menuItems and menuKeys, that share row positions. onDeviceAction maps a tapped row to its key.
 * Simple rows open a flow screen with flowArguments, while switch rows are flipped at once and
 * sent to the modem by onWifiToggled. The toggle outcome comes back through the static success and
 * failure handlers, and every stored-network change ends in onNetworkUpdated.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.WifiMenuAdapter;
import com.raldelix.miclaro.adapters.adapteritem.wifimanagement.WifiMenuItemActionsKey;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.ActivateAndDeactivateWifiUseCase;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.domain.SSIDVisibilityUseCase;
import com.raldelix.miclaro.entities.gson.body.ActivateDeactivateBodyRequest;
import com.raldelix.miclaro.entities.gson.bodyrequest.HideAndShowSSIDBodyRequest;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.entities.wifimanagement.WifiNetwork;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;
import java.util.Map;

import wifimenu.WifiDeviceItem;

/**
 * The Wi-Fi menu of one network of the modem: rename it, change its password, see the connected
 * devices, turn it on or off, hide it, and run a speed test. The network, the subscription id, the
 * modem's serial number and brand come in the arguments (WifiManagementActivity keys). The menu
 * titles come from the CMS (WifiMenuLoadCallback), with local strings as the fallback.
 */
public class WifiManagementFragment extends WifiBaseFragment implements WifiDeviceItem.DeviceActionListener {

    /** The menu rows in the order they are shown (the order of WifiMenuItemActionsOrdinalMap). */
    private static final WifiMenuItemActionsKey[] MENU_ORDER = {
            WifiMenuItemActionsKey.EDIT_SSID_NETWORK,
            WifiMenuItemActionsKey.EDIT_PASSWORD_NETWORK,
            WifiMenuItemActionsKey.SHOW_DEVICES,
            WifiMenuItemActionsKey.ENABLE_NETWORK,
            WifiMenuItemActionsKey.HIDE_NETWORK,
            WifiMenuItemActionsKey.SPEED_TEST
    };

    private RecyclerView menuList;
    private WifiMenuAdapter menuAdapter;
    /**
     * Kept parallel to menuKeys: index i of menuItems is the row whose action is menuKeys.get(i).
     * showMenu clears and fills both together, and onDeviceAction and onWifiToggled rely on the
     * same positions.
     */
    private final ArrayList<WifiDeviceItem> menuItems = new ArrayList<>();
    private final ArrayList<WifiMenuItemActionsKey> menuKeys = new ArrayList<>();

    /**
     * Replaced, never changed in place. A toggle success builds a new WifiNetwork, and a child
     * screen's result swaps one in. It stays null when the arguments lack it; then both switches
     * get a null state and onWifiToggled sends nothing.
     */
    private WifiNetwork wifiNetwork;
    private String subscriptionId;
    private String modemSerialNumber;
    private String modemBrand;

    public WifiManagementFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole view is this list, built in code without a layout. showMenu checks it for null
        // before using it.
        menuList = new RecyclerView(requireContext());
        menuList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuList.setLayoutManager(new LinearLayoutManager(requireContext()));
        return menuList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view reads the arguments again.
        // handleFragmentResult keeps the network argument current for that reason.
        Bundle args = getArguments();
        if (args != null) {
            wifiNetwork = (WifiNetwork) args.getSerializable(WifiManagementActivity.NETWORK_PARAM_KEY);
            subscriptionId = args.getString(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY);
            modemSerialNumber = args.getString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY);
            modemBrand = args.getString(WifiManagementActivity.MODEM_BRAND_KEY);
        }
        // With no network, the back button and the menu still appear, but the title is left unset.
        showBackButton();
        if (wifiNetwork != null) {
            setNavBarTitle(wifiNetwork.getSsid());
        }
        // Screens opened from this menu (e.g. the rename) send the changed network back here.
        getParentFragmentManager().setFragmentResultListener(
                WifiManagementActivity.FRAGMENT_CHANGES_REQUEST_TO_WIFI_MANAGEMENT_MENU_KEY, this,
                new WifiFragmentCallbackRouter(this, 3));
        // Runs on each view creation, so returning to this screen rebuilds the rows from the
        // current network.
        loadMenu();
    }

    /** Requests the six menu titles; WifiMenuLoadCallback then calls showMenu. */
    @SuppressWarnings("unchecked")
    public final void loadMenu() {
        // Cleared first thing in showMenu, even when that call then builds nothing.
        setLoading(true);
        // One CMS key per row of MENU_ORDER, read from string resources.
        ArrayList<String> cmsKeys = new ArrayList<>();
        cmsKeys.add(getString(R.string.cms_mobile_wifi_management_menu_edit_ssid));
        cmsKeys.add(getString(R.string.cms_mobile_wifi_management_menu_edit_password));
        cmsKeys.add(getString(R.string.cms_mobile_wifi_management_menu_show_connected_devices));
        cmsKeys.add(getString(R.string.cms_mobile_wifi_management_menu_active_network));
        cmsKeys.add(getString(R.string.cms_mobile_wifi_management_menu_hidden_network));
        cmsKeys.add(getString(R.string.cms_mobile_wifi_management_menu_speed_test));
        new GetCMSTextUseCase(requireActivity(), cmsKeys).execute(new WifiMenuLoadCallback(this));
    }

    /** Builds the menu rows with the given titles; the two switches show the network's state. */
    public static void showMenu(WifiManagementFragment fragment, Map<WifiMenuItemActionsKey, String> menuTitles) {
        fragment.setLoading(false);
        // The answer can arrive after the fragment was removed or before the view exists. Then no
        // rows are built, but loading has already been cleared.
        if (!fragment.isAdded() || fragment.menuList == null) {
            return;
        }
        fragment.menuItems.clear();
        fragment.menuKeys.clear();
        WifiNetwork network = fragment.wifiNetwork;
        for (WifiMenuItemActionsKey key : MENU_ORDER) {
            // A title missing from the map gives a null title for that row.
            String title = menuTitles.get(key);
            WifiDeviceItem item;
            // Only the two switch rows carry a state: ENABLE_NETWORK starts at isActive() and
            // HIDE_NETWORK at isHidden(), both null when there is no network. Simple rows pass
            // false.
            if (key == WifiMenuItemActionsKey.ENABLE_NETWORK) {
                item = new WifiDeviceItem(AdapterItemType.WIFI_MENU_WITH_ACTIONS, title,
                        network != null ? network.isActive() : null, true, fragment);
            } else if (key == WifiMenuItemActionsKey.HIDE_NETWORK) {
                item = new WifiDeviceItem(AdapterItemType.WIFI_MENU_WITH_ACTIONS, title,
                        network != null ? network.isHidden() : null, true, fragment);
            } else {
                item = new WifiDeviceItem(AdapterItemType.WIFI_MENU_SIMPLE_ITEM, title, false, true, fragment);
            }
            fragment.menuItems.add(item);
            fragment.menuKeys.add(key);
        }
        // A new adapter replaces any earlier one. onDeviceAction and the toggle handlers use
        // menuAdapter, so they need showMenu to have run once.
        fragment.menuAdapter = new WifiMenuAdapter(fragment.menuItems, fragment.menuList,
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        fragment.menuList.setAdapter(fragment.menuAdapter);
    }

    /** A tap on a row: the simple rows open their screen, a switch row flips its switch. */
    @Override
    public void onDeviceAction(WifiDeviceItem item) {
        // Recovers the row's position from the item itself. An item not in the current list, for
        // example one from an adapter a later showMenu replaced, is ignored.
        int position = menuItems.indexOf(item);
        if (position < 0) {
            return;
        }
        // The host behind activityContract must be a WifiManagementActivity; otherwise this cast
        // throws ClassCastException.
        WifiManagementActivity activity = (WifiManagementActivity) activityContract;
        switch (menuKeys.get(position)) {
            case EDIT_SSID_NETWORK:
                activity.showFlowFragment(WifiFragmentsFlowIdentifier.EDIT_NETWORK_NAME, flowArguments());
                break;
            case EDIT_PASSWORD_NETWORK:
                activity.showFlowFragment(WifiFragmentsFlowIdentifier.EDIT_NETWORK_PASSWORD, flowArguments());
                break;
            case SHOW_DEVICES:
                activity.showFlowFragment(WifiFragmentsFlowIdentifier.DEVICES_CONNECTED_LIST, flowArguments());
                break;
            case SPEED_TEST:
                activity.showFlowFragment(WifiFragmentsFlowIdentifier.SPEED_TEST, flowArguments());
                break;
            // Reached by ENABLE_NETWORK and HIDE_NETWORK. The switch is flipped before the request
            // is sent, for example on to off, and the request then asks for false.
            default: {
                boolean checked = !item.isChecked();
                menuAdapter.setItemChecked(position, checked);
                onWifiToggled(item, position, checked);
                break;
            }
        }
    }

    /** The info button of a switch row: the information sheet the arguments carry. */
    public final void onDeviceSelected(WifiDeviceItem item) {
        // The sheet's title falls back to the row's own title when the arguments carry none. The
        // description comes only from the arguments.
        Bundle args = getArguments();
        if (args == null || activityContract == null) {
            return;
        }
        ((WifiManagementActivity) activityContract).showInfoBottomSheet(
                args.getString(WifiManagementActivity.INFO_ENABLE_DIALOG_TITLE_KEY, item.getTitle()),
                args.getString(WifiManagementActivity.INFO_ENABLE_DIALOG_TITLE_CMS_KEY),
                args.getString(WifiManagementActivity.INFO_ENABLE_DIALOG_DESCRIPTION_KEY),
                args.getString(WifiManagementActivity.INFO_ENABLE_DIALOG_DESCRIPTION_CMS_KEY));
    }

    /** A switch was flipped by the user: the change is sent to the modem. */
    public final void onWifiToggled(WifiDeviceItem item, int position, boolean isChecked) {
        // Needs a position inside menuKeys and a known network; otherwise no request is made.
        if (position < 0 || position >= menuKeys.size() || wifiNetwork == null) {
            return;
        }
        // The signed-in customer's user id identifies the account in the modem requests.
        String customerId = UserData.getInstance(requireContext()).getCustomer().getUserId();
        setLoading(true);
        // Both requests send the network's frequency, the requested state and the modem brand.
        // Each callback gets the row position and the requested state, so its result lands on the
        // same row.
        if (menuKeys.get(position) == WifiMenuItemActionsKey.ENABLE_NETWORK) {
            new ActivateAndDeactivateWifiUseCase(requireActivity(), customerId, subscriptionId, modemSerialNumber,
                    new ActivateDeactivateBodyRequest(wifiNetwork.getFrequency(), isChecked, modemBrand))
                    .execute(new WifiNetworkToggleCallback(this, position, isChecked));
        } else if (menuKeys.get(position) == WifiMenuItemActionsKey.HIDE_NETWORK) {
            new SSIDVisibilityUseCase(requireActivity(), customerId, subscriptionId, modemSerialNumber,
                    new HideAndShowSSIDBodyRequest(wifiNetwork.getFrequency(), isChecked, modemBrand))
                    .execute(new HideNetworkUpdateCallback(this, position, isChecked));
        } else {
            // A row that is not a switch sends nothing, so the loading just shown is cleared
            // again.
            setLoading(false);
        }
    }

    public static void onToggleNetworkSuccess(WifiManagementFragment fragment, int position, Boolean isActuallyEnabled) {
        fragment.setLoading(false);
        // The switch is set to the state the answer reports. The network is rebuilt with that
        // active state, copying its frequency, SSID, hidden flag and channel.
        fragment.menuAdapter.setItemChecked(position, isActuallyEnabled);
        WifiNetwork network = fragment.wifiNetwork;
        fragment.wifiNetwork = new WifiNetwork(network.getFrequency(), network.getSsid(), network.isHidden(),
                isActuallyEnabled, network.getChannel());
        onNetworkUpdated(fragment);
    }

    /** The change failed: the switch goes back and the server error screen is shown. */
    public static void onToggleNetworkFailure(WifiManagementFragment fragment, int position, Boolean isActuallyEnabled) {
        fragment.setLoading(false);
        // Sets the switch to the opposite of the given state: false gives true, true gives false,
        // and null gives true. The error screen appears only while the contract is still set.
        fragment.menuAdapter.setItemChecked(position, isActuallyEnabled == null || !isActuallyEnabled);
        if (fragment.activityContract != null) {
            ((WifiManagementActivity) fragment.activityContract).showServerError(WifiFragmentsFlowIdentifier.WIFI_MANAGEMENT_MENU.name());
        }
    }

    /** The stored network changed: the title follows it and the network list is told. */
    public static void onNetworkUpdated(WifiManagementFragment fragment) {
        // Skipped when there is no network or the fragment is detached; getParentFragmentManager
        // throws IllegalStateException on a fragment that is not attached.
        if (fragment.wifiNetwork == null || !fragment.isAdded()) {
            return;
        }
        fragment.setNavBarTitle(fragment.wifiNetwork.getSsid());
        Bundle bundle = new Bundle();
        // Publishes the whole updated network under the network-list request key, for whichever
        // listener registered that key.
        bundle.putSerializable(WifiManagementActivity.NETWORK_PARAM_KEY, fragment.wifiNetwork);
        fragment.getParentFragmentManager().setFragmentResult(WifiManagementActivity.FRAGMENT_CHANGES_REQUEST_TO_NETWORK_LIST_KEY, bundle);
    }

    /** A screen opened from this menu changed the network (it travels under NETWORK_PARAM_KEY). */
    public static void handleFragmentResult(WifiManagementFragment fragment, Bundle bundle) {
        // A null bundle, or one without a network, changes nothing.
        WifiNetwork network = bundle == null ? null : (WifiNetwork) bundle.getSerializable(WifiManagementActivity.NETWORK_PARAM_KEY);
        if (network != null) {
            fragment.wifiNetwork = network;
            if (fragment.getArguments() != null) {
                // Written back into the arguments so that onViewCreated, run again when the view
                // is recreated, reads the changed network rather than the original.
                fragment.getArguments().putSerializable(WifiManagementActivity.NETWORK_PARAM_KEY, network);
            }
            onNetworkUpdated(fragment);
        }
    }

    /**
     * These static helpers give code outside the instance access to the private adapter and
     * network. setWifiNetwork replaces the network without updating the title or telling the list,
     * unlike handleFragmentResult.
     */
    public static WifiMenuAdapter getMenuAdapter(WifiManagementFragment fragment) {
        return fragment.menuAdapter;
    }

    public static WifiNetwork getWifiNetwork(WifiManagementFragment fragment) {
        return fragment.wifiNetwork;
    }

    public static void setWifiNetwork(WifiManagementFragment fragment, WifiNetwork network) {
        fragment.wifiNetwork = network;
    }

    /** The arguments the screens of this menu read: network, subscription, serial and brand. */
    private Bundle flowArguments() {
        // The same four values and keys that onViewCreated reads, so a screen opened after a
        // toggle gets the current network.
        Bundle bundle = new Bundle();
        bundle.putSerializable(WifiManagementActivity.NETWORK_PARAM_KEY, wifiNetwork);
        bundle.putString(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY, subscriptionId);
        bundle.putString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY, modemSerialNumber);
        bundle.putString(WifiManagementActivity.MODEM_BRAND_KEY, modemBrand);
        return bundle;
    }

    @Override
    public void handleBack() {
        // Back moves through the activity's flow instead of just closing this fragment.
        goBackInFlow();
    }
}
