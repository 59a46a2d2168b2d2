/*
 * Gathers the profile screen's CmsKey entries: section headers, account, preference and deletion
 * labels, icon URLs, notification menu items, biometric messages, password dialog texts and image
 * picker labels. Each entry stores a key resource id and a placeholder resource id, which the two
 * CmsKey getters return unchanged. Most entries use R.string.empty_title as their placeholder.
 * Only the biometric success messages and the password, loading, button and image picker entries
 * have their own placeholder strings. getEntries returns one EnumEntries object built at class
 * initialization.
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import cms.CmsKey;
import kotlin.enums.EnumEntries;

public enum MyProfileCmsKeys implements CmsKey {
    // User personal information
    USER_PERSONAL_INFO(R.string.mobile_profile_section1_header_title_text, R.string.empty_title),
    /**
     * The identifier entry takes its key from the document disclaimer resource rather than from a
     * section header.
     */
    USER_IDENTIFIER(R.string.mobile_profile_document_disclaimer_text, R.string.empty_title),

    // User password and email options
    USER_PASSWORD_AND_EMAIL(R.string.mobile_profile_section2_header_title_text, R.string.empty_title),
    USER_EMAIL(R.string.mobile_user_email, R.string.empty_title),
    USER_PASSWORD(R.string.mobile_user_password, R.string.empty_title),

    // User manage service options
    USER_MANAGE_SERVICE(R.string.mobile_profile_section3_header_title_text, R.string.empty_title),
    USER_MANAGE_SERVICE_DISCLAIMER(R.string.mobile_profile_manage_service_cell_disclaimer_text, R.string.empty_title),

    // User preferences options
    USER_PREFERENCES(R.string.mobile_profile_section4_header_title_text, R.string.empty_title),
    USER_NOTIFICATIONS(R.string.mobile_user_notifications, R.string.empty_title),
    USER_FACE_ID(R.string.mobile_user_face_id, R.string.empty_title),
    USER_BIOMETRIC(R.string.mobile_user_biometric, R.string.empty_title),
    USER_USERNAME(R.string.mobile_user_username, R.string.empty_title),
    /**
     * CLARO_TV reuses the manage-service cell title key resource, while
     * USER_MANAGE_SERVICE_DISCLAIMER uses the disclaimer key.
     */
    CLARO_TV(R.string.mobile_profile_manage_service_cell_title_text, R.string.empty_title),

    // User account deletion usage
    DELETE_ACCOUNT_TEXT(R.string.mobile_delete_account_text, R.string.empty_title),

    // Icons
    USER_IDENTIFICATION_ICON_URL(R.string.mobile_user_identification_svg_icon_url, R.string.empty_title),
    USER_ICON_URL(R.string.mobile_user_svg_icon_url, R.string.empty_title),
    EMAIL_ICON_URL(R.string.mobile_email_svg_icon_url, R.string.empty_title),
    PASSWORD_ICON_URL(R.string.mobile_password_svg_icon_url, R.string.empty_title),
    EDIT_ICON_URL(R.string.mobile_edit_svg_icon_url, R.string.empty_title),
    CLARO_TV_ICON_URL(R.string.mobile_claro_tv_svg_icon_url, R.string.empty_title),
    BIOMETRIC_ICON_URL(R.string.mobile_biometric_svg_icon_url, R.string.empty_title),
    NOTIFICATIONS_ICON_URL(R.string.mobile_notifications_svg_icon_url, R.string.empty_title),
    TRASH_CAN_ICON_URL(R.string.mobile_trash_can_svg_icon_url, R.string.empty_title),

    // Notification menu profile
    NOTIFICATION_PROFILE_TEXT(R.string.mobile_notification_menu_profile_text, R.string.empty_title),
    NOTIFICATION_PROFILE_ICON(R.string.mobile_notification_icon_menu_profile_svg, R.string.empty_title),

    // Biometric authentication custom messages
    BIOMETRIC_AUTH_ACTIVATION_MESSAGE(R.string.mobile_biometric_auth_activation_message, R.string.empty_title),
    BIOMETRIC_AUTH_DEACTIVATION_MESSAGE(R.string.mobile_biometric_auth_deactivation_message, R.string.empty_title),
    /**
     * Only the success messages get a non-empty placeholder; the activation and deactivation
     * prompts above fall back to empty_title.
     */
    BIOMETRIC_AUTH_ACTIVATION_SUCCESSFUL_MESSAGE(R.string.mobile_biometric_auth_activation_successful_message, R.string.fingerprint_enabled_for_user),
    BIOMETRIC_AUTH_DEACTIVATION_SUCCESSFUL_MESSAGE(R.string.mobile_biometric_auth_deactivation_successful_message, R.string.fingerprint_disabled_for_user),

    // Password, loading and button texts
    PASSWORD_LABEL(R.string.mobile_insert_password_text, R.string.insert_password),
    SUB_PASSWORD_LABEL(R.string.mobile_insert_password_sub_text, R.string.sub_title_password),

    /**
     * PASSWORD_INVALID_LABEL, like the entries below it, has its own placeholder string rather
     * than empty_title.
     */
    PASSWORD_INVALID_LABEL(R.string.mobile_invalid_password_text, R.string.invalit_password),
    LOADING_LABEL(R.string.mobile_loading_text, R.string.loading),
    SUCCESFUL_LABEL(R.string.mobile_save_successful_text, R.string.save_success),
    OK_BUTTON_TEXT(R.string.mobile_ok_button_text, R.string.ok_button_text),
    CANCEL_BUTTON_TEXT(R.string.mobile_cancel_button_text, R.string.cancel_button_text),

    // Image picker
    IMAGE_PICKER_TITLE(R.string.mobile_change_photo_user, R.string.change_image_user),
    IMAGE_PICKER_TAKE_PHOTO_TITLE(R.string.mobile_take_photo_user, R.string.take_photo_image_user),
    IMAGE_PICKER_GALLERY_TEXT(R.string.mobile_gallery_text, R.string.gallery_text),
    IMAGE_PICKER_REMOVE_TEXT(R.string.mobile_delete_photo_user_text, R.string.detele_profile_image),
    /**
     * Uses the same key and placeholder ids as CANCEL_BUTTON_TEXT, so both entries return
     * identical values from the getters.
     */
    IMAGE_PICKER_CANCEL_TEXT(R.string.mobile_cancel_button_text, R.string.cancel_button_text);


    /**
     * Initialized after all constants, so values() returns the full list in declaration order; the
     * result is reused on every getEntries call.
     */
    private static final EnumEntries ENTRIES =  StringUtils.toEntries(values());

    private final int keyResourceId;
    private final int placeholderResourceId;

    /**
     * The key comes first and the placeholder second; swapping them would make each getter return
     * the other's id.
     */
    MyProfileCmsKeys(int keyResourceId, int placeholderResourceId) {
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
