/*
 * Builds an array at class load that is indexed by CampaignType ordinal and gives switch case
 * numbers: MASSIVE maps to 1, ACQUISITION maps to 2, and every other constant maps to 0.
 */
package com.raldelix.miclaro.ui.composables;

import com.raldelix.miclaro.domain.model.CampaignType;

/** Maps {@link CampaignType} constants to switch case indices. */
public abstract class CampaignTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CampaignType.values().length];
        // A NoSuchFieldError leaves only that slot at 0 and does not fail class initialization.
        try {
            mapping[CampaignType.MASSIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CampaignType.ACQUISITION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
