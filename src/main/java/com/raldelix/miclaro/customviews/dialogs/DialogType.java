/*
 * Lists two dialog types and maps each one to a DialogTextSpec holding local title and subtitle
 * string resources plus CMS keys for the icon, title and subtitle. getConfig branches on
 * ordinal(), so reordering or inserting constants changes which texts each constant gets. Any
 * ordinal other than 0 or 1 throws NoWhenBranchMatchedException.
 */
package com.raldelix.miclaro.customviews.dialogs;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;

public enum DialogType {
    SERVICE_SUSPEND,
    OVERDUE_INVOICE;

    /**
     * Built once from values() through StringUtils.toEnumEntries when the enum class loads.
     */
    private static final EnumEntries entries = StringUtils.toEnumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    public final DialogTextSpec getConfig() {
        DialogTextSpec dialogTextSpec;
        int index = ordinal();
        // Ordinal 0 is SERVICE_SUSPEND and ordinal 1 is OVERDUE_INVOICE.
        if (index == 0) {
            int titleResourceId = R.string.service_suspended_title;
            int subtitleResourceId = R.string.service_suspended_subtitle;
            CmsMessageInformation iconInformation = CmsMessageInformation.ICON_MOBILE_SUSPENDED;
            String iconValue = iconInformation.getValue();
            CmsMessageInformation titleInformation = CmsMessageInformation.PAYMENT_SUSPENDED_SERVICE_TITLE;
            String titleValue = titleInformation.getValue();
            CmsMessageInformation subtitleInformation = CmsMessageInformation.PAYMENT_SUSPENDED_SERVICE_SUB_TITLE;
            // Argument order is title resource, subtitle resource, icon key, title key, subtitle
            // key. Both branches keep this order.
            dialogTextSpec = new DialogTextSpec(titleResourceId, subtitleResourceId, iconValue, titleValue, subtitleInformation.getValue());
        } else {
            if (index != 1) {
                // Reached only if a constant is added without a matching branch here.
                throw new NoWhenBranchMatchedException();
            }
            int titleResourceId = R.string.overdue_invoice_title;
            int subtitleResourceId = R.string.overdue_invoice_subtitle;
            CmsMessageInformation iconInformation = CmsMessageInformation.ICON_OVERDUE_INVOICE;
            String cmsKey = iconInformation.getValue();
            CmsMessageInformation titleInformation = CmsMessageInformation.OVERDUE_INVOICE_TITLE;
            String cmsKeyResourceId = titleInformation.getValue();
            CmsMessageInformation subtitleInformation = CmsMessageInformation.OVERDUE_INVOICE_SUB_TITLE;
            dialogTextSpec = new DialogTextSpec(titleResourceId, subtitleResourceId, cmsKey, cmsKeyResourceId, subtitleInformation.getValue());
        }
        return dialogTextSpec;
    }
}
