/*
 * Supplies CmsKey entries for the biometric prompt texts; each carries only a placeholder string
 * resource, and getKeyResourceId returns 0 for all four.
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import cms.CmsKey;
import kotlin.enums.EnumEntries;

public enum BiometricCmsKeys implements CmsKey {
    PROMPT_TITLE(R.string.confirm),
    PROMPT_DESCRIPTION(R.string.use_your_fingerprints_to_unlock_your_password),
    PROMPT_PASSWORD_DESCRIPTION(R.string.type_your_password_to_continue),
    PROMPT_CANCEL_BUTTON(R.string.cancel_uppercase);

    /**
     * Built once from values() in declaration order; getEntries returns this same instance on
     * every call.
     */
    private static final EnumEntries ENTRIES = StringUtils.toEntries(values());

    private final int keyResourceId;
    private final int placeholderResourceId;

    BiometricCmsKeys(int placeholderResourceId) {
        // Every entry gets key id 0, which Android treats as no resource, so only the placeholder
        // id carries a real resource.
        this.keyResourceId = 0;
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
