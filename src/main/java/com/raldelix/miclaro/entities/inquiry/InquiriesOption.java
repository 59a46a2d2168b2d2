/*
 * Inquiry categories, each with a fixed numeric id from 1 to 3 that getId returns.
 */
package com.raldelix.miclaro.entities.inquiry;

public enum InquiriesOption {
    REQUESTS(1),
    CLAIMS(2),
    EQUIPMENT_UNDER_REPAIR(3);
    private final int id;

    InquiriesOption(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
