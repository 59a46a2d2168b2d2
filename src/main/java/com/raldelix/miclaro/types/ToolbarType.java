package com.raldelix.miclaro.types;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

/**
 * Custom data type used to make reference to the toolbar type presented to the user
 */
public enum ToolbarType {
	// view toolbar types
	HOME,
	/**
	 * Grouped by toolbar kind; getEntries lists them in this declaration order.
	 */
	NAVIGATION,
	ADD,
	EDIT,
	EDIT_CANCELLABLE,
	DELETE,
	DELETE_CANCELLABLE,
	INFO,
	MULTI_ACTION,
	// transaction toolbar types
	TRANSACTION_PERFORMED,
	INVOICE,
	// progress toolbar types
	REGISTER_OR_RECOVER;

	public static EnumEntries getEntries() {
		return entries;
	}

	private static final EnumEntries entries = StringUtils.enumEntriesOf(ToolbarType.values());
}
