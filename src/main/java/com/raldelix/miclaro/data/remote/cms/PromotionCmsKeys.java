/*
 * Lists the promotion message keys, each constant pairing a CMS key resource with a string
 * fallback resource of the same name plus a _placeholder suffix, read through the CmsKey getters
 * and listed by a cached getEntries value.
 */
package com.raldelix.miclaro.data.remote.cms;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;
import cms.CmsKey;

public enum PromotionCmsKeys implements CmsKey {
    PROMOTION_CONGRATS_MESSAGE(R.string.promotion_congrats_message, R.string.promotion_congrats_message_placeholder),
    MASSIVE_SINGLE_SERVICE(R.string.promotion_massive_single_service, R.string.promotion_massive_single_service_placeholder),
    MASSIVE_MULTIPLE_SERVICES(R.string.promotion_massive_multiple_services, R.string.promotion_massive_multiple_services_placeholder),
    ACQUISITION_SINGLE_SERVICE(R.string.promotion_acquisition_single_service, R.string.promotion_acquisition_single_service_placeholder),
    ACQUISITION_MULTIPLE_ONE_ELIGIBLE(R.string.promotion_acquisition_multiple_one_eligible, R.string.promotion_acquisition_multiple_one_eligible_placeholder),
    ACQUISITION_MULTIPLE_ALL_ELIGIBLE(R.string.promotion_acquisition_multiple_all_eligible, R.string.promotion_acquisition_multiple_all_eligible_placeholder);

    /**
     * Runs after every constant is built, so values() is complete when entriesOf gets it, and
     * getEntries returns this one shared object on each call.
     */
    private static final EnumEntries entries = StringUtils.entriesOf(values());
    public static EnumEntries getEntries() { return entries; }

    /**
     * Both ids are final and set only by the constructor, so each constant's pair is fixed once
     * the class loads.
     */
    private final int keyResourceId;
    private final int placeholderResourceId;

    PromotionCmsKeys(int keyResourceId, int placeholderResourceId) {
        this.keyResourceId = keyResourceId;
        this.placeholderResourceId = placeholderResourceId;
    }

    @Override
    public int getKeyResourceId() {
        return this.keyResourceId;
    }

    @Override
    public int getPlaceholderResourceId() {
        return this.placeholderResourceId;
    }
}
