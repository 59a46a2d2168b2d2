package com.raldelix.miclaro.types;

/**
 * Custom data type used to identify the item types shown by list adapters
 */
public enum AdapterItemType {
	/**
	 * Declaration order sets ordinal() and the values() order. Any code that depends on either
	 * changes if entries are reordered.
	 */
	SUBSCRIPTION,
	HEADER_VIEW,
	HEADER_VIEW_WITH_SPACING,
	HEADER_VIEW_TITLE_DESCRIPTION,
	ROW_VIEW,
	EXTRA_ACTION,
	EMPTY_VIEW,
	THIRD_PARTY_SUBSCRIPTION,
	FOOTER_VIEW,
	SECTION_HEADER,
	SIMPLE_ROW,
	SUBSCRIPTION_SUSPENDED,
	SUBSCRIPTION_SINGLE_SELECT,
	PHONE_VIEW,
	EMAIL_VIEW,
	MULTIPLE_SUBSCRIPTIONS,
	DISCLAIMER_VIEW,
	PROMOTION_VIEW,
	BILL_PAYMENT_GROUPED,
	WIFI_MENU_SIMPLE_ITEM,
	WIFI_MENU_WITH_ACTIONS,
	WIFI_DEVICE_CONNECTED,
	EXTERNAL_SUBSCRIPTION,
	WIFI_NETWORK_ITEM,
	WIFI_EMPTY_VIEW

}
