/*
 * Token generation error codes with fixed integers: UNQUALIFIED_SERVICE is 1 and INVALID_SERVICE
 * is 2.
 */
package com.raldelix.miclaro.types;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum TokenGenerationErrorCodes {
	UNQUALIFIED_SERVICE(1),
	INVALID_SERVICE(2);

	final private int code;

	TokenGenerationErrorCodes(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

	public static EnumEntries getEntries() {
		return entries;
	}

	/**
	 * This is declared after the constants, but enum constants are created first, so values() is
	 * complete here.
	 */
	private static final EnumEntries entries = StringUtils.enumEntriesOf(TokenGenerationErrorCodes.values());
}
