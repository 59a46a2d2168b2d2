/*
 * Lists the login screen's CmsKey entries for the username and password hints and the lite OTP box
 * texts. Each pairs a cms_mobile_login key resource with a local string resource, read back
 * through the CmsKey getters.
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import cms.CmsKey;
import kotlin.enums.EnumEntries;

public enum LoginCmsKeys implements CmsKey {
    LOGIN_USERNAME_HINT(R.string.cms_mobile_login_user_name_hint, R.string.user_name),
    LOGIN_PASSWORD_HINT(R.string.cms_mobile_login_password_hint, R.string.insert_your_password),
    /**
     * The two LOGIN_LITE entries cover the OTP waiting box title and its countdown message.
     */
    LOGIN_LITE_OTP_BOX_TITLE(R.string.cms_mobile_login_lite_otp_box_title, R.string.waiting_for_sms),
    LOGIN_LITE_OTP_COUNT_DOWN_MSG(R.string.cms_mobile_login_lite_otp_count_down_msg, R.string.did_not_receive_sms);

    /**
     * Built once from values(), so its order matches the declaration order above.
     */
    private static final EnumEntries ENTRIES = StringUtils.toEntries(values());

    private final int keyResourceId;
    private final int placeholderResourceId;

    LoginCmsKeys(int keyResourceId, int placeholderResourceId) {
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
