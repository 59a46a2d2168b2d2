/*
 * Build types, each paired with a lowercase name that getBuildType returns, so QA gives "qa".
 * getEntries returns an EnumEntries built once from values() by StringUtils.enumEntriesOf.
 */
package com.raldelix.miclaro.types;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

/**
 * Custom data type used to specify build types
 */
public enum BuildTypes {
	RELEASE("release"),
	RELEASE_DEBUG("release_debug"),
	DEBUG("debug"),
	QA("qa"),
	CERT("cert");

	private static final EnumEntries entries = StringUtils.enumEntriesOf(BuildTypes.values());
	final private String buildType;

	BuildTypes(String buildType) {
		this.buildType = buildType;
	}

	public static EnumEntries getEntries() {
		return entries;
	}

	public final String getBuildType() {
		return buildType;
	}
}
