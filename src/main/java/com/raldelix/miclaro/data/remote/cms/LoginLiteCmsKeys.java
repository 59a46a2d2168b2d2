/*
 * Holds CmsKey entries for the not-registered prompts in the lite login: an image and a title for
 * the register banner, and an image, title and subtitle for the register dialog.
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import cms.CmsKey;
import kotlin.enums.EnumEntries;

public enum LoginLiteCmsKeys implements CmsKey {
    /**
     * For the IMAGE_ entries the placeholder id is a drawable resource rather than a string, so a
     * placeholder id here is not always a string resource.
     */
    IMAGE_REGISTER_FOR_FREE(R.string.cms_mobile_lite_login_not_registered_image, R.drawable.miclaro_circle_icon),
    TITLE_REGISTER_FOR_FREE(R.string.cms_mobile_lite_login_not_registered_title, R.string.register_for_free),
    IMAGE_REGISTER_DIALOG(R.string.cms_mobile_lite_login_not_registered_dialog_image, R.drawable.ic_miclaro_icon),
    TITLE_REGISTER_DIALOG(R.string.cms_mobile_lite_login_not_registered_dialog_title, R.string.functionality_only_user_registered),
    /**
     * Shares its placeholder string with TITLE_REGISTER_FOR_FREE but has its own key resource.
     */
    SUB_TITLE_REGISTER_DIALOG(R.string.cms_mobile_lite_login_not_registered_dialog_sub_title, R.string.register_for_free);

    private static final EnumEntries ENTRIES = StringUtils.toEntries(values());

    private final int keyResourceId;
    private final int placeholderResourceId;

    LoginLiteCmsKeys(int keyResourceId, int placeholderResourceId) {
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
