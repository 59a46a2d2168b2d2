/*
 * Lists the two service personalization kinds, each with a fixed transaction id that
 * getTransactionId returns. getEntries returns an entries list built once, when the class loads,
 * from values().
 */
package com.raldelix.miclaro.domain.models;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum ServicePersonalizationTypes {
    /**
     * Transaction ids are 101 for NICKNAME and 102 for PHOTO.
     */
    NICKNAME(101),
    PHOTO(102);
    
    private static final EnumEntries<ServicePersonalizationTypes> $ENTRIES = StringUtils.enumEntriesOf(values());
    private final int transactionId;

    ServicePersonalizationTypes(int transactionId) {
        this.transactionId = transactionId;
    }

    public static EnumEntries<ServicePersonalizationTypes> getEntries() {
        return $ENTRIES;
    }

    public final int getTransactionId() {
        return this.transactionId;
    }
}
