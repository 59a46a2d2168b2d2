/*
 * Lists the store web-page URL keys, and the one-argument constructor gives each constant its own
 * key resource but the same claro_store_url fallback.
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;
import cms.CmsKey;

public enum WebViewCmsKeys implements CmsKey {
    CLARO_STORE_FULL_USER_URL(R.string.claro_store_full_user_url),
    CLARO_STORE_LITE_USER_URL(R.string.claro_store_lite_user_url),
    CLARO_STORE_FULL_USER_CAMBIAZO_URL(R.string.claro_store_full_user_cambiazo_url);

    private final int keyResourceId;
    private final int placeholderResourceId;

    /**
     * Unlike the other key enums, constants give only the key id here, so a constant that needs
     * another fallback would need a second constructor.
     */
    WebViewCmsKeys(int keyResourceId) {
        this.keyResourceId = keyResourceId;
        this.placeholderResourceId = R.string.claro_store_url;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = StringUtils.entriesOf(values());

    @Override
    public int getKeyResourceId() {
        return this.keyResourceId;
    }

    @Override
    public int getPlaceholderResourceId() {
        return this.placeholderResourceId;
    }
}
