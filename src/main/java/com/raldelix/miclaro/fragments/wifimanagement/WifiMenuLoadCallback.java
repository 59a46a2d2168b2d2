/*
 * Builds the titles of the six Wi-Fi management menu actions and hands them to
 * WifiManagementFragment.showMenu. On success the titles come from a translation map returned by
 * the use case. On failure the app's string resources are used instead, so the menu is shown
 * either way with one entry per action key.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.wifimanagement.WifiMenuItemActionsKey;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

public final class WifiMenuLoadCallback implements UseCaseExecuteCallback {
    final WifiManagementFragment fragment;

    public WifiMenuLoadCallback(WifiManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // The map is looked up using the value of a cms_mobile_wifi_management_menu string
        // resource as the key for each action.
        @SuppressWarnings("unchecked") Map<String, String> menuTitlesTranslations = (Map<String, String>) result;
        HashMap<WifiMenuItemActionsKey, String> menuTitles = new HashMap<WifiMenuItemActionsKey, String>();
        // Each looked-up title goes through HtmlUtils.fromHtml and then toString to become a plain
        // String. A key absent from the map makes get return null, which is then passed to
        // fromHtml.
        menuTitles.put(WifiMenuItemActionsKey.EDIT_SSID_NETWORK, HtmlUtils.fromHtml(menuTitlesTranslations.get(this.fragment.getString(R.string.cms_mobile_wifi_management_menu_edit_ssid))).toString());
        menuTitles.put(WifiMenuItemActionsKey.EDIT_PASSWORD_NETWORK, HtmlUtils.fromHtml(menuTitlesTranslations.get(this.fragment.getString(R.string.cms_mobile_wifi_management_menu_edit_password))).toString());
        menuTitles.put(WifiMenuItemActionsKey.SHOW_DEVICES, HtmlUtils.fromHtml(menuTitlesTranslations.get(this.fragment.getString(R.string.cms_mobile_wifi_management_menu_show_connected_devices))).toString());
        menuTitles.put(WifiMenuItemActionsKey.ENABLE_NETWORK, HtmlUtils.fromHtml(menuTitlesTranslations.get(this.fragment.getString(R.string.cms_mobile_wifi_management_menu_active_network))).toString());
        menuTitles.put(WifiMenuItemActionsKey.HIDE_NETWORK, HtmlUtils.fromHtml(menuTitlesTranslations.get(this.fragment.getString(R.string.cms_mobile_wifi_management_menu_hidden_network))).toString());
        menuTitles.put(WifiMenuItemActionsKey.SPEED_TEST, HtmlUtils.fromHtml(menuTitlesTranslations.get(this.fragment.getString(R.string.cms_mobile_wifi_management_menu_speed_test))).toString());
        WifiManagementFragment.showMenu(this.fragment, menuTitles);
    }

    @Override
    public final void onFailure(UseCaseErrorTypes errorType) {
        // Fallback titles from the app's own resources cover the same six keys, so showMenu
        // receives a full map on both paths.
        HashMap<WifiMenuItemActionsKey, String> menuTitles = new HashMap<WifiMenuItemActionsKey, String>();
        menuTitles.put(WifiMenuItemActionsKey.EDIT_SSID_NETWORK, this.fragment.getString(R.string.edit_ssid_network));
        menuTitles.put(WifiMenuItemActionsKey.EDIT_PASSWORD_NETWORK, this.fragment.getString(R.string.edit_password));
        menuTitles.put(WifiMenuItemActionsKey.SHOW_DEVICES, this.fragment.getString(R.string.show_connected_devices));
        menuTitles.put(WifiMenuItemActionsKey.ENABLE_NETWORK, this.fragment.getString(R.string.enable_network));
        menuTitles.put(WifiMenuItemActionsKey.HIDE_NETWORK, this.fragment.getString(R.string.hide_network));
        menuTitles.put(WifiMenuItemActionsKey.SPEED_TEST, this.fragment.getString(R.string.speed_test));
        WifiManagementFragment.showMenu(this.fragment, menuTitles);
    }
}
