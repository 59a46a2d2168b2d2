/*
 * Lists the content keys for the secured-device screens, each constant pairing a key resource id
 * with a string fallback resource id. Shared code reads the pair through the CmsKey getters, and
 * getEntries returns the object StringUtils.entriesOf builds once from values(). Some constants
 * repeat another constant's key id or fallback id, so neither id on its own always picks out a
 * single constant. Adding a constant means giving both ids in the same order as the others.
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;
import cms.CmsKey;

public enum SecuredDeviceCmsKeys implements CmsKey {
    /**
     * Each constant gives its key resource id first and its fallback second, the order the
     * constructor takes.
     */
    SECURITY_VALIDATION_TITLE_TEXT(R.string.mobile_security_validation_cms_key, R.string.security_validation),
    CONFIRM_YOUR_IDENTITY_TEXT(R.string.mobile_secure_device_category_confirmation_cms_key, R.string.confirm_your_id_to_validate_your_service),
    SECURE_DEVICE_CATEGORIES_SELECTION_TEXT(R.string.mobile_secure_device_categories_selection_text, R.string.select_service_to_validate),
    VALIDATE_VALIDATION_SUBHEADER_TEXT(R.string.mobile_service_validation_subheader_text, R.string.validate_your_phone),
    SERVICE_VALIDATION_DISCLAIMER_TEXT(R.string.mobile_service_validation_disclaimer_text, R.string.validate_service_disclaimer),
    INPUT_FIELD_PLACEHOLDER_TEXT(R.string.mobile_input_field_placeholder_text, R.string.placeholder_number),
    MOBILE_SERVICE_VALIDATION_DISCLAIMER_TEXT(R.string.mobile_service_validation_sms_disclaimer_text, R.string.sms_validation_disclaimer),
    RESEND_CODE_TEXT(R.string.mobile_service_validation_sms_resend_token_text, R.string.resend_code),
    COUNTDOWN_INFORMATIVE_TEXT(R.string.mobile_register_confirmation_email_try_again_time, R.string.sms_countdown_informative_text),
    ATTEMPTS_EXHAUSTED_TEXT(R.string.mobile_service_validation_attempts_exhausted_header_text, R.string.retry_attempts_finished),
    ATTEMPTS_ALLOWED_REACHED_TEXT(R.string.mobile_service_validation_attempts_exhausted_message_text, R.string.max_attempts_reached),
    /**
     * Uses the same key resource as ATTEMPTS_EXHAUSTED_TEXT with a different fallback, so the two
     * return equal getKeyResourceId values and differ only in getPlaceholderResourceId.
     */
    ATTEMPTS_EXPIRED_TEXT(R.string.mobile_service_validation_attempts_exhausted_header_text, R.string.code_expired),
    /**
     * Likewise shares its key id with ATTEMPTS_ALLOWED_REACHED_TEXT; only the fallback sets them
     * apart.
     */
    CODE_EXPIRED_MESSAGE_TEXT(R.string.mobile_service_validation_attempts_exhausted_message_text, R.string.code_expired_message),
    SEND_NEW_CODE_BUTTON_TEXT(R.string.mobile_service_validation_send_new_code_text, R.string.send_new_code),
    CANCEL_BUTTON_TEXT(R.string.mobile_service_validation_cancel_text, R.string.cancel),
    TRANSACTION_SUCCESSFUL_HEADER_MESSAGE(R.string.mobile_service_validation_successful_text, R.string.service_successfully_validated),
    CONTINUE_BUTTON_TEXT(R.string.mobile_service_successful_validation_continue_text, R.string.continue_text),
    RETRY_BUTTON_TEXT(R.string.mobile_service_validation_retry_validation_text, R.string.retry_text),
    GENERIC_ERROR_TEXT(R.string.mobile_service_validation_unknown_error_text, R.string.unexpected_error_message),
    SIF_TYPE_VALIDATION_HEADER_TEXT(R.string.mobile_service_validation_mobile_header_text, R.string.select_sif_validation),
    SIM_CARD_VALIDATION_OPTION_TEXT(R.string.mobile_service_validation_sim_type_text, R.string.sim_card_validation),
    /**
     * Has its own key id but the same sim_card_validation fallback as
     * SIM_CARD_VALIDATION_OPTION_TEXT, so the two differ only by key.
     */
    INVOICE_VALIDATION_OPTION_TEXT(R.string.mobile_service_validation_invoice_type_text, R.string.sim_card_validation),
    MULTIPLAN_VALIDATION_HEADER_TEXT(R.string.mobile_service_validation_invoice_header_text, R.string.validate_multiplan_message),
    MULTIPLAN_VALIDATION_DISCLAIMER_TEXT(R.string.mobile_service_validation_invoice_disclaimer_text, R.string.write_invoice_amount),
    /**
     * Uses the same write_invoice_amount fallback as MULTIPLAN_VALIDATION_DISCLAIMER_TEXT while
     * keeping a separate key id.
     */
    MULTIPLAN_VALIDATION_DIALOG_HEADER_TEXT(R.string.mobile_service_validation_invoice_dialog_title_text, R.string.write_invoice_amount),
    SIF_VALIDATION_HEADER_TEXT(R.string.mobile_service_validation_wireless_header_text, R.string.security_multiplan_disclaimer_text),
    SIF_VALIDATION_DISCLAIMER_TEXT(R.string.mobile_service_validation_wireless_disclaimer_text, R.string.sif_validation_disclaimer),
    SAVE_AS_SECURE_DISCLAIMER_TEXT(R.string.save_as_secure_device_text, R.string.secured_device_dialog_message),
    SAVE_AS_SECURE_CONFIRMATION_DIALOG_HEADER_TEXT(R.string.mobile_secure_device_confirmation_dialog_header_text, R.string.secured_device_dialog_question),
    SAVE_AS_SECURE_BUTTON_TEXT(R.string.mobile_secure_device_dialog_save_device_text, R.string.save_as_secured),
    CONTINUE_WITHOUT_SAVE_BUTTON_TEXT(R.string.mobile_secure_device_dialog_continue_without_save_text, R.string.continue_without_save),
    DEVICE_SAVED_SUCCESSFULLY_HEADER_TEXT(R.string.mobile_secure_device_saved_succesfully_text, R.string.device_saved_successfully),
    SECURED_DEVICE_TEXT(R.string.mobile_secured_device_title_text, R.string.secured_device),
    FINISH_BUTTON_TEXT(R.string.mobile_secure_device_finish_button_text, R.string.finish),
    MOBILE_INVALID_SERVICE_ERROR_TEXT(R.string.mobile_invalid_service_error_text, R.string.invalid_service_message_error),
    /**
     * The semicolon after this constant closes the constant list, so new constants go above it and
     * fields and methods stay below.
     */
    MOBILE_UNQUALIFIED_SERVICE_ERROR_TEXT(R.string.mobile_unqualified_service_error_text, R.string.mobile_unqualified_error_text);

    /**
     * Final and set only in the constructor, so a constant's pair cannot change after the class
     * loads.
     */
    private final int keyResourceId;
    private final int placeholderResourceId;

    SecuredDeviceCmsKeys(int keyResourceId, int placeholderResourceId) {
        this.keyResourceId = keyResourceId;
        this.placeholderResourceId = placeholderResourceId;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Static fields are set only after every constant is built, so values() here already holds all
     * of them even though getEntries is declared above.
     */
    private static final EnumEntries entries = StringUtils.entriesOf(values());

    /**
     * Returns the stored id unchanged, so constants that share a key id give equal results here.
     */
    @Override
    public int getKeyResourceId() {
        return this.keyResourceId;
    }

    @Override
    public int getPlaceholderResourceId() {
        return this.placeholderResourceId;
    }
}
