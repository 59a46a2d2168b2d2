/*
 * Lists the outage-flow content keys as enum constants, each pairing a resource id for the CMS key
 * with a resource id used as the fallback. Shared code reads both ids from any constant through
 * the CmsKey getters, without knowing which enum it holds. getEntries returns the one object that
 * StringUtils.entriesOf builds from values() when the class loads. Image and animation URL
 * constants fall back to a drawable while text constants fall back to a string, so code reading
 * getPlaceholderResourceId must know which kind of resource it gets.
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;
import cms.CmsKey;

public enum OutageCmsKeys implements CmsKey {
    /**
     * Each constant gives its key resource id first and its fallback second, the order the
     * constructor takes; swapping them would hand the fallback out as the key.
     */
    CREATE_OUTAGE_REPORT(R.string.cms_outage_create_outage_report, R.string.create_outage_report_title),
    /**
     * For this and the other image URL constants the fallback is the broken-image drawable, so the
     * placeholder id names a drawable rather than text.
     */
    ADD_NEW_OUTAGE_REPORT_IMAGE_URL(R.string.cms_add_new_outage_report_image_url, R.drawable.ic_broken_image),
    MODEM_IMAGE_URL(R.string.cms_outage_modem_image_url, R.drawable.ic_broken_image),
    CHECK_MODEM_IS_ONLINE_TEXT(R.string.cms_outage_check_modem_is_online, R.string.check_modem_is_online_text),
    AUTO_DIAGNOSE_WAITING_TEXT(R.string.cms_auto_diagnose_waiting_text, R.string.auto_diagnose_waiting_time),
    OUTAGE_FIXED_QUESTION_IMAGE_URL(R.string.cms_outage_fixed_question_image_url, R.drawable.ic_broken_image),
    OUTAGE_FIXED_SUCCESSFUL_TEXT(R.string.cms_outage_successful_text, R.string.outage_successful_text),
    PICK_SERVICE_TO_CHECK_TEXT(R.string.cms_pick_service_to_check, R.string.pick_service_to_check_text),
    THE_REPORT_NEEDS_ASSISTANCE_TEXT(R.string.cms_reports_needs_assistance, R.string.reports_need_assistance_text),
    VISIT_COORDINATION_TEXT(R.string.cms_technical_assitance_visit_coordination, R.string.technical_assistance_visit_coordination_text),
    TECHNICAL_ASSISTANCE_IMAGE_URL(R.string.cms_technical_assistance_image_url, R.drawable.ic_broken_image),
    OUTAGE_FIXED_QUESTION(R.string.cms_outage_fixed_question, R.string.outage_fixed_question_text),
    OUTAGE_FIXED_QUESTION_CONTEXT(R.string.cms_outage_fixed_question_context, R.string.outage_fixed_question_context_text),
    /**
     * This animation URL constant also falls back to the broken-image drawable, like the image URL
     * constants.
     */
    OUTAGE_DIAGNOSTIC_LOTTIE_URL(R.string.cms_mobile_outage_clock_url, R.drawable.ic_broken_image),
    OUTAGE_DIAGNOSTIC_IN_PROGRESS(R.string.cms_outage_diag_in_progress, R.string.def_outage_diag_in_progress),
    OUTAGE_DIAGNOSTIC_FAILED(R.string.cms_outage_diag_failed, R.string.def_outage_diag_failed),
    OUTAGE_DIAGNOSTIC_TIMEOUT(R.string.cms_outage_diag_timeout, R.string.def_outage_diag_timeout),
    OUTAGE_DIAGNOSTIC_ID_NOT_FOUND(R.string.cms_outage_diag_id_not_found, R.string.def_outage_diag_id_not_found),
    OUTAGE_DIAGNOSTIC_COMPLETED(R.string.cms_outage_diag_completed, R.string.def_outage_diag_completed),
    SERVICE_CHOICE_WARNING_TITLE(R.string.cms_outage_service_choice_warning_title, R.string.important),
    SERVICE_CHOICE_WARNING_DESCRIPTION(R.string.cms_outage_service_choice_warning_description, R.string.service_choice_warning_description),
    OUTAGE_AUTO_FIX_COMPLETED_SUCCESSFULLY(R.string.cms_outage_auto_fix_completed_successfully, R.string.def_outage_auto_fix_completed_successfully),
    OUTAGE_AUTO_FIX_PENDING(R.string.cms_outage_auto_fix_pending, R.string.def_outage_auto_fix_pending),
    OUTAGE_AUTO_FIX_REJECTED(R.string.cms_outage_auto_fix_rejected, R.string.def_outage_auto_fix_rejected),
    OUTAGE_AUTO_FIX_NO_NEEDED(R.string.cms_outage_auto_fix_no_needed, R.string.def_outage_auto_fix_no_needed),
    OUTAGE_AUTO_FIX_FAILED(R.string.cms_outage_auto_fix_failed, R.string.def_outage_auto_fix_failed),
    OUTAGE_NEW_REPORT_NAVBAR_TITLE(R.string.cmd_outage_new_report_navbar_title, R.string.outages),
    OUTAGE_NEW_REPORT_HEADER(R.string.cms_outage_new_report_header, R.string.def_outage_new_report_header),
    OUTAGE_NEW_REPORT_REPORT_NUMBER_PREFIX(R.string.cms_outage_new_report_number_prefix, R.string.def_outage_new_report_number_prefix),

    /**
     * These five constants take their key ids from mobile_troubleshooting_* resources and their
     * fallbacks from the matching def_ resources, and otherwise work like the constants above.
     */
    OUTAGE_TECHNICAL_ASSISTANCE_WARNING_TITLE(R.string.mobile_troubleshooting_technical_assistance_warning_title_text, R.string.def_mobile_troubleshooting_technical_assistance_warning_title_text),
    OUTAGE_TECHNICAL_ASSISTANCE_WARNING_CONTENT(R.string.mobile_troubleshooting_technical_assistance_warning_content_text, R.string.def_mobile_troubleshooting_technical_assistance_warning_content_text),
    OUTAGE_TECHNICAL_ASSISTANCE_BUTTON_REPORT_ISSUE(R.string.mobile_troubleshooting_technical_assistance_button_report_issue_title_text, R.string.def_mobile_troubleshooting_technical_assistance_button_report_issue_title_text),
    OUTAGE_TECHNICAL_ASSISTANCE_BUTTON_RETRY_TEST(R.string.mobile_troubleshooting_technical_assistance_button_retry_tests_title_text, R.string.def_mobile_troubleshooting_technical_assistance_button_retry_tests_title_text),
    OUTAGE_TECHNICAL_ASSISTANCE_BUTTON_TRY_LATER(R.string.mobile_troubleshooting_technical_assistance_button_try_later_title_text, R.string.def_mobile_troubleshooting_technical_assistance_button_try_later_title_text)
    ;

    /**
     * Returned as is by getKeyResourceId; final, so it is set once per constant.
     */
    private final int keyResourceId;
    /**
     * Holds either a string or a drawable resource id, depending on the constant; final like the
     * key id.
     */
    private final int placeholderResourceId;

    /**
     * Enum constructors run once per constant during class initialization, so both ids stay fixed
     * for the life of the process.
     */
    OutageCmsKeys(int keyResourceId, int placeholderResourceId) {
        this.keyResourceId = keyResourceId;
        this.placeholderResourceId = placeholderResourceId;
    }

    /**
     * Returns the cached object built below instead of rebuilding it on each call.
     */
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Enum constants are created before other static fields, so values() already holds every
     * constant when this runs; declaring getEntries above this field does not change that.
     */
    private static final EnumEntries entries = StringUtils.entriesOf(values());

    /**
     * The two getters are the CmsKey methods through which shared code reads each constant's ids.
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
