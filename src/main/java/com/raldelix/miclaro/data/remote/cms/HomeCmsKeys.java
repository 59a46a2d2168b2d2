/*
 * Defines the CmsKey entries for the home screen's greeting, balance, menu and tile titles and
 * subtitles. Each pairs a cms_mobile_home key resource with a local string resource. Both ids are
 * fixed at construction and read back through the CmsKey getters, and getEntries hands out one
 * shared entries object built from values().
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import cms.CmsKey;
import kotlin.enums.EnumEntries;

public enum HomeCmsKeys implements CmsKey {
    /**
     * Each entry pairs a cms_mobile_home_* string id, returned by getKeyResourceId, with a local
     * string id, returned by getPlaceholderResourceId.
     */
    HOME_HELLO_USERNAME(R.string.cms_mobile_home_hello_username, R.string.home_hello_username),
    HOME_MY_SERVICES(R.string.cms_mobile_home_my_services, R.string.my_services_label),
    /**
     * HOME_MY_SERVICE uses the user_lite variant of the key resource, while HOME_MY_SERVICES uses
     * the plain one.
     */
    HOME_MY_SERVICE(R.string.cms_mobile_home_my_service_user_lite, R.string.my_service_label),
    HOME_SERVICES_MANAGEMENT(R.string.cms_mobile_home_services_management, R.string.manage_label),
    HOME_CURRENT_BALANCE(R.string.cms_mobile_home_current_balance, R.string.home_current_balance),
    HOME_EXPANDABLE_MENU_TITLE(R.string.cms_mobile_home_expandable_menu_title, R.string.home_menu_title),
    HOME_GO_PAYMENTS_BUTTON_TEXT(R.string.cms_mobile_home_go_payments_button_text, R.string.home_go_payments_button_text),
    HOME_EMPTY_SERVICE_TEXT(R.string.cms_mobile_home_empty_service_text, R.string.home_empty_services_text),
    HOME_EMPTY_SERVICE_ICON(R.string.cms_mobile_home_go_payments_button_text, R.string.home_go_payments_button_text),
    /**
     * Tile entries come in title and subtitle pairs, each with its own key and placeholder ids.
     */
    HOME_WIFI_TITLE(R.string.cms_mobile_home_wifi_title, R.string.home_wifi_title),
    HOME_WIFI_SUBTITLE(R.string.cms_mobile_home_wifi_subtitle, R.string.home_wifi_subtitle),
    HOME_STATUS_TITLE(R.string.cms_mobile_home_status_title, R.string.home_status_title),
    HOME_STATUS_SUBTITLE(R.string.cms_mobile_home_status_subtitle, R.string.home_status_subtitle),
    HOME_SHOP_TITLE(R.string.cms_mobile_home_shop_title, R.string.home_shop_title),
    HOME_SHOP_SUBTITLE(R.string.cms_mobile_home_shop_subtitle, R.string.home_shop_subtitle),
    HOME_SUBSCRIPTIONS_TITLE(R.string.cms_mobile_home_subscriptions_title, R.string.home_subscriptions_title),
    HOME_SUBSCRIPTIONS_SUBTITLE(R.string.cms_mobile_home_subscriptions_subtitle, R.string.home_subscriptions_subtitle),
    HOME_SUSPENSION_TITLE(R.string.cms_mobile_home_suspension_title, R.string.home_suspension_title),
    HOME_SUSPENSION_SUBTITLE(R.string.cms_mobile_home_suspension_subtitle, R.string.home_suspension_subtitle),
    HOME_HELP_TITLE(R.string.cms_mobile_home_help_title, R.string.home_help_title),
    HOME_HELP_SUBTITLE(R.string.cms_mobile_home_help_subtitle, R.string.home_help_subtitle);

    /**
     * Runs during class initialization after all constants exist, so values() is complete here.
     */
    private static final EnumEntries ENTRIES = StringUtils.toEntries(values());

    private final int keyResourceId;
    private final int placeholderResourceId;

    /**
     * Stores both ids unchanged, with no validation, so any int passed here is returned as is.
     */
    HomeCmsKeys(int keyResourceId, int placeholderResourceId) {
        this.keyResourceId = keyResourceId;
        this.placeholderResourceId = placeholderResourceId;
    }

    @Override
    public int getKeyResourceId() {
        return keyResourceId;
    }

    @Override
    public int getPlaceholderResourceId() {
        return placeholderResourceId;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
