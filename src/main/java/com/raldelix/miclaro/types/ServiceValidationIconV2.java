package com.raldelix.miclaro.types;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

/**
 * Custom data type used to make reference to different service validation icon versions of the same service type
 */
public enum ServiceValidationIconV2 {
	MOBILE_PHONE,
	LAND_LINE_PHONE,
	COMBO,
	CLARO_TV_DEVICE,
	BROAD_BAND_MODEM,
	ADSL_MODEM,
	SIF_DEVICE;

	public static EnumEntries getEntries() {
		return entries;
	}

	/**
	 * Set during class initialization right after the constants, so getEntries never returns null
	 * to callers.
	 */
	private static final EnumEntries entries = StringUtils.enumEntriesOf(ServiceValidationIconV2.values());
}
